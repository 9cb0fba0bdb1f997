/*
 * Plain data holders for a list of scene records, nested three levels deep, with no logic beyond
 * field access. SmartSceneBean wraps a list of SmartListBean. Each SmartListBean carries string
 * settings, a loosely typed condition map, its own lists of EventListBean and ActionListBean, and
 * an optional Sub that holds a second pair of lists with the same two element types. Every getter
 * returns the stored reference and every setter stores its argument as given, so lists and maps
 * are shared with the caller rather than copied, and null passes straight through.
 */
package cn.soltera.marshmallow_family.bean;

import com.kookong.app.data.IrData;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SmartSceneBean {
    /**
     * Null until setSmartList is called. The list passed in is kept by reference, so later changes
     * the caller makes to that list show up here.
     */
    private List<SmartListBean> smartList;

    public List<SmartListBean> getSmartList() {
        return smartList;
    }

    /**
     * Accepts null and empty lists alike, with no check and no copy.
     */
    public void setSmartList(List<SmartListBean> smartList) {
        this.smartList = smartList;
    }

    /**
     * One scene record. Its fields are independent: no setter checks or adjusts another field, so
     * keeping smartValidStime and smartValidEtime, or the safety fields, consistent with each
     * other is up to the callers.
     */
    public static class SmartListBean implements Serializable {
        /**
         * Fixed stream version for Java serialization. A stored instance can only be read back by
         * a class with the same value, so changing it makes earlier serialized records unreadable.
         */
        private static final long serialVersionUID = -7894443974263978057L;

        /**
         * Plain boolean flag that starts false. Through isChoice and setChoice it is exposed as
         * the bean property choice. It is not transient, so it is serialized with the data fields.
         */
        private boolean isChoice = false;

        /**
         * These strings start null. The class imposes no format on them, so any parsing of their
         * text happens outside this class.
         */
        private String smartId;
        private String smartUkey;
        private String smartName;
        private String smartType;
        private String smartCondition;
        private String smartEnable;
        private String smartSafetyType;
        private String smartSafetyDate;
        private String smartSafetyStime;
        private String smartSafetyEtime;
        /**
         * One of three fields with a non-null starting value: a new record reads "1" here and
         * "00:00" in smartValidStime and smartValidEtime until a setter replaces them. Java
         * deserialization restores the stored values instead of rerunning these initializers.
         */
        private String smartValidType = "1";
        private String smartValidDate;
        /**
         * Both times start as the same string "00:00", so a fresh record has equal start and end
         * values. Code comparing them should expect that case.
         */
        private String smartValidStime = "00:00";
        private String smartValidEtime = "00:00";
        private String smartAlarmTime;
        private String smartValidExec;
        /**
         * Values are typed Object, so readers must cast each entry themselves. A missing key
         * yields null from Map.get.
         */
        private Map<String, Object> smartConditionEventValue;
        /**
         * Both lists are null until set. If the same list object is passed to two records, or to a
         * record and its Sub, they share it.
         */
        private List<EventListBean> eventList;
        private List<ActionListBean> actionList;
        /**
         * Refers to the outer class's nested Sub type, which carries a second eventList and
         * actionList with the same element types as the two fields above. It stays null until
         * setSub is called.
         */
        private Sub sub;

        /**
         * Returns the live map, so edits made through the result change this record.
         */
        public Map<String, Object> getSmartConditionEventValue() {
            return smartConditionEventValue;
        }

        public void setSmartConditionEventValue(Map<String, Object> smartConditionEventValue) {
            this.smartConditionEventValue = smartConditionEventValue;
        }

        public Sub getSub() {
            return sub;
        }

        public void setSub(Sub sub) {
            this.sub = sub;
        }

        public String getSmartValidExec() {
            return smartValidExec;
        }

        public void setSmartValidExec(String smartValidExec) {
            this.smartValidExec = smartValidExec;
        }

        public String getSmartAlarmTime() {
            return smartAlarmTime;
        }

        public void setSmartAlarmTime(String smartAlarmTime) {
            this.smartAlarmTime = smartAlarmTime;
        }

        /**
         * Follows the boolean is-prefix convention, so the property name is choice rather than
         * isChoice.
         */
        public boolean isChoice() {
            return isChoice;
        }

        /**
         * The parameter name differs from the field, so the assignment needs no this prefix.
         */
        public void setChoice(boolean choice) {
            isChoice = choice;
        }

        public String getSmartId() {
            return smartId;
        }

        public void setSmartId(String smartId) {
            this.smartId = smartId;
        }

        public String getSmartUkey() {
            return smartUkey;
        }

        public void setSmartUkey(String smartUkey) {
            this.smartUkey = smartUkey;
        }

        public String getSmartName() {
            return smartName;
        }

        public void setSmartName(String smartName) {
            this.smartName = smartName;
        }

        public String getSmartType() {
            return smartType;
        }

        public void setSmartType(String smartType) {
            this.smartType = smartType;
        }

        public String getSmartCondition() {
            return smartCondition;
        }

        public void setSmartCondition(String smartCondition) {
            this.smartCondition = smartCondition;
        }

        public String getSmartEnable() {
            return smartEnable;
        }

        public void setSmartEnable(String smartEnable) {
            this.smartEnable = smartEnable;
        }

        public String getSmartSafetyType() {
            return smartSafetyType;
        }

        public void setSmartSafetyType(String smartSafetyType) {
            this.smartSafetyType = smartSafetyType;
        }

        public String getSmartSafetyDate() {
            return smartSafetyDate;
        }

        public void setSmartSafetyDate(String smartSafetyDate) {
            this.smartSafetyDate = smartSafetyDate;
        }

        public String getSmartSafetyStime() {
            return smartSafetyStime;
        }

        public void setSmartSafetyStime(String smartSafetyStime) {
            this.smartSafetyStime = smartSafetyStime;
        }

        public String getSmartSafetyEtime() {
            return smartSafetyEtime;
        }

        public void setSmartSafetyEtime(String smartSafetyEtime) {
            this.smartSafetyEtime = smartSafetyEtime;
        }

        public String getSmartValidType() {
            return smartValidType;
        }

        /**
         * Replaces the default "1". Passing null leaves the field null rather than restoring the
         * default.
         */
        public void setSmartValidType(String smartValidType) {
            this.smartValidType = smartValidType;
        }

        public String getSmartValidDate() {
            return smartValidDate;
        }

        public void setSmartValidDate(String smartValidDate) {
            this.smartValidDate = smartValidDate;
        }

        public String getSmartValidStime() {
            return smartValidStime;
        }

        /**
         * Overwrites the "00:00" default. Null is stored as given.
         */
        public void setSmartValidStime(String smartValidStime) {
            this.smartValidStime = smartValidStime;
        }

        public String getSmartValidEtime() {
            return smartValidEtime;
        }

        public void setSmartValidEtime(String smartValidEtime) {
            this.smartValidEtime = smartValidEtime;
        }

        /**
         * Returns the stored list itself, possibly null. Adding to it changes the record.
         */
        public List<EventListBean> getEventList() {
            return eventList;
        }

        public void setEventList(List<EventListBean> eventList) {
            this.eventList = eventList;
        }

        public List<ActionListBean> getActionList() {
            return actionList;
        }

        public void setActionList(List<ActionListBean> actionList) {
            this.actionList = actionList;
        }

        /**
         * One event entry of a record: a flat set of independent strings plus two maps, with no
         * rule linking them. Every instance field starts null.
         */
        public static class EventListBean implements Serializable {
            /**
             * A separate version constant from the enclosing record's, because each Serializable
             * class is versioned on its own.
             */
            private static final long serialVersionUID = -839603911061043939L;
            /**
             * Kept as a String rather than a boolean, so this class gives it no true or false
             * meaning. Callers compare its text.
             */
            private String disabled;


            private String smartEventId;
            private String smartEventType;
            private String smartEventSn;
            private String smartEventEvent;
            private String smartEventName;
            private String smartEventSub;
            private String smartEventKey;
            private String smartEventCondition;
            private String smartEventValue;
            private String smartEventTimerTime;
            private String smartEventTimerType;
            private String smartEventTimerDate;
            private String smartEventIdentify;
            private String sensorName;
            private String sensorIdentify;
            private String sensorFunc;
            /**
             * String-to-String map, unlike smartConditionEventValue below, whose values are
             * Object.
             */
            private Map<String, String> sensorContent;
            private String smartEventTimerExec;
            private String imgSrc;

            /**
             * Same name and type as the field on the enclosing record, but it is a separate field:
             * setting one does not touch the other.
             */
            private Map<String, Object> smartConditionEventValue;


            public Map<String, Object> getSmartConditionEventValue() {
                return smartConditionEventValue;
            }

            public void setSmartConditionEventValue(Map<String, Object> smartConditionEventValue) {
                this.smartConditionEventValue = smartConditionEventValue;
            }

            public String getDisabled() {
                return disabled;
            }

            public void setDisabled(String disabled) {
                this.disabled = disabled;
            }

            public String getSmartEventSub() {
                return smartEventSub;
            }

            public void setSmartEventSub(String smartEventSub) {
                this.smartEventSub = smartEventSub;
            }

            public String getSmartEventEvent() {
                return smartEventEvent;
            }

            public void setSmartEventEvent(String smartEventEvent) {
                this.smartEventEvent = smartEventEvent;
            }

            public String getSmartEventSn() {
                return smartEventSn;
            }

            public void setSmartEventSn(String smartEventSn) {
                this.smartEventSn = smartEventSn;
            }

            public String getSmartEventIdentify() {
                return smartEventIdentify;
            }

            public void setSmartEventIdentify(String smartEventIdentify) {
                this.smartEventIdentify = smartEventIdentify;
            }

            public String getSmartEventCondition() {
                return smartEventCondition;
            }

            public void setSmartEventCondition(String smartEventCondition) {
                this.smartEventCondition = smartEventCondition;
            }

            public String getSmartEventName() {
                return smartEventName;
            }

            public void setSmartEventName(String smartEventName) {
                this.smartEventName = smartEventName;
            }

            public Map<String, String> getSensorContent() {
                return sensorContent;
            }

            /**
             * Stores the map as given, and null is accepted.
             */
            public void setSensorContent(Map<String, String> sensorContent) {
                this.sensorContent = sensorContent;
            }

            public String getSmartEventTimerTime() {
                return smartEventTimerTime;
            }

            public void setSmartEventTimerTime(String smartEventTimerTime) {
                this.smartEventTimerTime = smartEventTimerTime;
            }

            public String getSmartEventTimerExec() {
                return smartEventTimerExec;
            }

            public void setSmartEventTimerExec(String smartEventTimerExec) {
                this.smartEventTimerExec = smartEventTimerExec;
            }

            public String getSmartEventId() {
                return smartEventId;
            }

            public void setSmartEventId(String smartEventId) {
                this.smartEventId = smartEventId;
            }

            public String getSmartEventType() {
                return smartEventType;
            }

            public void setSmartEventType(String smartEventType) {
                this.smartEventType = smartEventType;
            }

            public String getSmartEventKey() {
                return smartEventKey;
            }

            public void setSmartEventKey(String smartEventKey) {
                this.smartEventKey = smartEventKey;
            }

            /**
             * Returns the text as stored. Any numeric or boolean reading of it is done by the
             * caller.
             */
            public String getSmartEventValue() {
                return smartEventValue;
            }

            public void setSmartEventValue(String smartEventValue) {
                this.smartEventValue = smartEventValue;
            }

            public String getSensorName() {
                return sensorName;
            }

            public void setSensorName(String sensorName) {
                this.sensorName = sensorName;
            }

            public String getSensorIdentify() {
                return sensorIdentify;
            }

            public void setSensorIdentify(String sensorIdentify) {
                this.sensorIdentify = sensorIdentify;
            }

            public String getSensorFunc() {
                return sensorFunc;
            }

            public void setSensorFunc(String sensorFunc) {
                this.sensorFunc = sensorFunc;
            }

            public String getSmartEventTimerType() {
                return smartEventTimerType;
            }

            public void setSmartEventTimerType(String smartEventTimerType) {
                this.smartEventTimerType = smartEventTimerType;
            }

            public String getSmartEventTimerDate() {
                return smartEventTimerDate;
            }

            public void setSmartEventTimerDate(String smartEventTimerDate) {
                this.smartEventTimerDate = smartEventTimerDate;
            }

            public String getImgSrc() {
                return imgSrc;
            }

            public void setImgSrc(String imgSrc) {
                this.imgSrc = imgSrc;
            }

            /**
             * Static accessor for this class's version constant. It is the only nested class here
             * with one, so the other classes' constants cannot be read this way.
             */
            public static long getSerialVersionUID() {
                return serialVersionUID;
            }
        }

        /**
         * One action entry of a record. It holds strings, two maps, an IrData reference and a sort
         * flag. As with the other classes, no setter validates or links fields.
         */
        public static class ActionListBean implements Serializable {
            /**
             * Version constant for this class alone. Changing it makes previously serialized
             * actions unreadable.
             */
            private static final long serialVersionUID = -465547935687584535L;
            /**
             * Boolean flag that starts false, exposed as the property sort through isSort and
             * setSort. It is not transient, so it is serialized along with the data fields.
             */
            private boolean isSort = false;

            private String smartActionId;
            private String smartActionName;
            private String smartActionType;
            private String smartActionSn;
            private String smartActionSub;
            private String smartActionAction;
            private String smartActionDelaytime;
            private String smartActionIdentify;
            /**
             * Object-valued map, so each entry must be cast by the reader. Compare sensorContent,
             * which is typed String to String.
             */
            private Map<String, Object> smartActionValue;
            private String sensorName;
            private String sensorFunc;
            private Map<String, String> sensorContent;
            private String sensorSwName;
            private String imgSrc;
            private String gwName;
            private String controlId;
            private String wifi;
            private String msplugWall;
            private String ctainName;
            private String airRemoteId;
            private String airBrandId;
            /**
             * IrData is a type from the com.kookong.app.data library, and the action keeps only
             * the reference. Java serialization of an action also writes this object, so at that
             * moment it must be null or itself serializable.
             */
            private IrData airCode;
            /**
             * A String flag like the one on EventListBean, held separately for each action.
             */
            private String disabled;

            public String getDisabled() {
                return disabled;
            }

            public void setDisabled(String disabled) {
                this.disabled = disabled;
            }

            public String getMsplugWall() {
                return msplugWall;
            }

            public void setMsplugWall(String msplugWall) {
                this.msplugWall = msplugWall;
            }

            public String getControlId() {
                return controlId;
            }

            public void setControlId(String controlId) {
                this.controlId = controlId;
            }

            public String getWifi() {
                return wifi;
            }

            public void setWifi(String wifi) {
                this.wifi = wifi;
            }

            public String getCtainName() {
                return ctainName;
            }

            public void setCtainName(String ctainName) {
                this.ctainName = ctainName;
            }

            public String getAirRemoteId() {
                return airRemoteId;
            }

            public void setAirRemoteId(String airRemoteId) {
                this.airRemoteId = airRemoteId;
            }

            public String getAirBrandId() {
                return airBrandId;
            }

            public void setAirBrandId(String airBrandId) {
                this.airBrandId = airBrandId;
            }

            /**
             * Returns the stored IrData reference unchanged, possibly null.
             */
            public IrData getAirCode() {
                return airCode;
            }

            public void setAirCode(IrData airCode) {
                this.airCode = airCode;
            }

            public String getSmartActionSub() {
                return smartActionSub;
            }

            public void setSmartActionSub(String smartActionSub) {
                this.smartActionSub = smartActionSub;
            }

            public boolean isSort() {
                return isSort;
            }

            public void setSort(boolean sort) {
                isSort = sort;
            }

            public String getSmartActionName() {
                return smartActionName;
            }

            public void setSmartActionName(String smartActionName) {
                this.smartActionName = smartActionName;
            }

            /**
             * Returns the live map; callers that modify it change this action.
             */
            public Map<String, Object> getSmartActionValue() {
                return smartActionValue;
            }

            public void setSmartActionValue(Map<String, Object> smartActionValue) {
                this.smartActionValue = smartActionValue;
            }

            public Map<String, String> getSensorContent() {
                return sensorContent;
            }

            public void setSensorContent(Map<String, String> sensorContent) {
                this.sensorContent = sensorContent;
            }

            public String getSensorSwName() {
                return sensorSwName;
            }

            public void setSensorSwName(String sensorSwName) {
                this.sensorSwName = sensorSwName;
            }

            public String getSmartActionId() {
                return smartActionId;
            }

            public void setSmartActionId(String smartActionId) {
                this.smartActionId = smartActionId;
            }


            public String getSmartActionSn() {
                return smartActionSn;
            }

            public void setSmartActionSn(String smartActionSn) {
                this.smartActionSn = smartActionSn;
            }


            public String getSmartActionIdentify() {
                return smartActionIdentify;
            }

            public void setSmartActionIdentify(String smartActionIdentify) {
                this.smartActionIdentify = smartActionIdentify;
            }

            public String getSmartActionType() {
                return smartActionType;
            }

            public void setSmartActionType(String smartActionType) {
                this.smartActionType = smartActionType;
            }

            public String getSmartActionAction() {
                return smartActionAction;
            }

            public void setSmartActionAction(String smartActionAction) {
                this.smartActionAction = smartActionAction;
            }

            public String getSmartActionDelaytime() {
                return smartActionDelaytime;
            }

            /**
             * The delay is stored as text with no numeric check here. Any conversion, and how bad
             * text is handled, is up to the caller.
             */
            public void setSmartActionDelaytime(String smartActionDelaytime) {
                this.smartActionDelaytime = smartActionDelaytime;
            }

            public String getSensorFunc() {
                return sensorFunc;
            }

            public void setSensorFunc(String sensorFunc) {
                this.sensorFunc = sensorFunc;
            }

            public String getSensorName() {
                return sensorName;
            }

            public void setSensorName(String sensorName) {
                this.sensorName = sensorName;
            }

            public String getGwName() {
                return gwName;
            }

            public void setGwName(String gwName) {
                this.gwName = gwName;
            }

            public String getImgSrc() {
                return imgSrc;
            }

            public void setImgSrc(String imgSrc) {
                this.imgSrc = imgSrc;
            }
        }
    }

    /**
     * Nested directly in SmartSceneBean, not in SmartListBean, yet its lists use SmartListBean's
     * element types. Entries can therefore be moved between a record's own lists and its sub
     * without conversion. Both lists are null until set.
     */
    public static class Sub implements Serializable {
        /**
         * Stream version for this class. Its instances are written out as part of any serialized
         * record that references them.
         */
        private static final long serialVersionUID = -7364482041786902344L;
        private List<SmartListBean.EventListBean> eventList;
        private List<SmartListBean.ActionListBean> actionList;

        /**
         * Returns the stored list itself, which is null when never set.
         */
        public List<SmartListBean.EventListBean> getEventList() {
            return eventList;
        }

        public void setEventList(List<SmartListBean.EventListBean> eventList) {
            this.eventList = eventList;
        }

        public List<SmartListBean.ActionListBean> getActionList() {
            return actionList;
        }

        /**
         * Stores the list by reference. Passing a record's own actionList here makes both fields
         * point to one list, so edits through either show in the other.
         */
        public void setActionList(List<SmartListBean.ActionListBean> actionList) {
            this.actionList = actionList;
        }
    }
}

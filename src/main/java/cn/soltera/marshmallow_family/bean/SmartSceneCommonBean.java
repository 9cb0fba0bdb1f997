/*
 * Holds smart-scene entries as plain data with no logic of its own. The top level is a list of
 * CommonListBean entries. Each entry carries display strings, validity strings, a list of
 * EventListBean triggers and a list of ActionListBean actions. It also carries a Sub holding a
 * second pair of event and action lists of the same types. Event entries link to
 * SmartSceneConditionBean's sensor type, and action entries link to SmartSceneExecuteBean,
 * SmartSceneBean and SmartCommonAntiBean types. Every accessor reads or writes its field directly
 * without copies or checks, so lists and maps are shared with callers and may be null.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Root holder whose only state is commonList; unlike its nested entry types it does not implement
 * Serializable, so Java serialization applies to the entries and not to this wrapper.
 */
public class SmartSceneCommonBean {
    /**
     * Null until setCommonList is called; the setter keeps the caller's list reference, so later
     * changes made to that list by the caller show up here.
     */
    private List<CommonListBean> commonList;

    public List<CommonListBean> getCommonList() {
        return commonList;
    }

    public void setCommonList(List<CommonListBean> commonList) {
        this.commonList = commonList;
    }

    /**
     * One scene entry; because it implements Serializable, writing it with Java serialization also
     * writes its nested lists, Sub and their elements, so every object reachable from it must be
     * serializable at runtime or the write fails.
     */
    public static class CommonListBean implements Serializable {
        /**
         * Fixed stream version id: keeping it unchanged lets compatible field additions still read
         * previously serialized entries, while changing it makes those older streams fail with
         * InvalidClassException.
         */
        private static final long serialVersionUID = -2917491124434373392L;
        private String imgSrc;
        private String imgSrcBg;
        private String smartName;// 场景名称
        private String smartKey;
        private String smartDesc;// 描述
        /**
         * smartCondition, smartType and the smartValid* values are kept as raw strings; nothing
         * here parses or validates them, so no format or range is enforced at this level.
         */
        private String smartCondition;
        private String smartType;
        private String smartValidType;
        private String smartValidDate;
        private String smartValidStime;
        private String smartValidEtime;
        /**
         * Top-level events and actions; Sub holds a separate pair of lists of the same element
         * types, and nothing here keeps the two pairs in step.
         */
        private List<EventListBean> eventList;
        private List<ActionListBean> actionList;
        /**
         * Null until set, so code reaching through getSub() into its lists must handle a null Sub
         * first.
         */
        private Sub sub;
        private String fontColor;

        /**
         * Returns the stored Sub reference itself, so edits made through it change this entry.
         */
        public Sub getSub() {
            return sub;
        }

        public void setSub(Sub sub) {
            this.sub = sub;
        }

        public String getSmartKey() {
            return smartKey;
        }

        public void setSmartKey(String smartKey) {
            this.smartKey = smartKey;
        }

        public String getFontColor() {
            return fontColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public String getSmartName() {
            return smartName;
        }

        public void setSmartName(String smartName) {
            this.smartName = smartName;
        }

        public String getSmartDesc() {
            return smartDesc;
        }

        public void setSmartDesc(String smartDesc) {
            this.smartDesc = smartDesc;
        }

        public String getImgSrc() {
            return imgSrc;
        }

        public void setImgSrc(String imgSrc) {
            this.imgSrc = imgSrc;
        }

        public String getImgSrcBg() {
            return imgSrcBg;
        }

        public void setImgSrcBg(String imgSrcBg) {
            this.imgSrcBg = imgSrcBg;
        }

        public String getSmartCondition() {
            return smartCondition;
        }

        public void setSmartCondition(String smartCondition) {
            this.smartCondition = smartCondition;
        }

        public String getSmartType() {
            return smartType;
        }

        public void setSmartType(String smartType) {
            this.smartType = smartType;
        }

        public String getSmartValidType() {
            return smartValidType;
        }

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

        public void setSmartValidStime(String smartValidStime) {
            this.smartValidStime = smartValidStime;
        }

        public String getSmartValidEtime() {
            return smartValidEtime;
        }

        public void setSmartValidEtime(String smartValidEtime) {
            this.smartValidEtime = smartValidEtime;
        }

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
         * Nested container with only an event list and an action list, reusing the parent entry's
         * EventListBean and ActionListBean types; it has its own serialVersionUID, so its stream
         * compatibility is tracked apart from the parent's.
         */
        public static class Sub implements Serializable {
            private static final long serialVersionUID = -2216540994571906324L;
            private List<EventListBean> eventList;
            private List<ActionListBean> actionList;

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
        }

        /**
         * Trigger entry inside an event list; besides its data strings it holds a selection flag,
         * section rows and a link to a SensorListBean from SmartSceneConditionBean.
         */
        public static class EventListBean implements Serializable {
            private static final long serialVersionUID = -8705352582496473887L;
            /**
             * Selection flag, false for each new instance; exposed as isChoice() and setChoice(),
             * so under JavaBeans naming the property is choice rather than isChoice.
             */
            private boolean isChoice = false;
            private String smartEventType;
            private String smartEventName;
            private String smartEventEvent;
            private String smartEventKey;
            private String smartEventValue;
            private String smartEventCondition;
            /**
             * Single field behind two accessor pairs, getSensorBean/setSensorBean and
             * getSensorListBean/setSensorListBean; writing through either pair replaces the value
             * both pairs read.
             */
            private SmartSceneConditionBean.EventListBean.SensorListBean sensorBean;
            private String imgSrc;
            private String smartEventFunc;
            private String smartEventStatus;
            private String smartEventTimerType;
            private String smartEventTimerDate;
            private String smartEventTimerTime;
            /**
             * Section rows kept with the event; the list reference is stored and returned as
             * given, so the caller owns and can change its contents.
             */
            private List<SectionEntity> sectionEntities;
            private String smartEventSub;

            public String getSmartEventSub() {
                return smartEventSub;
            }

            public void setSmartEventSub(String smartEventSub) {
                this.smartEventSub = smartEventSub;
            }

            public SmartSceneConditionBean.EventListBean.SensorListBean getSensorBean() {
                return sensorBean;
            }

            public void setSensorBean(SmartSceneConditionBean.EventListBean.SensorListBean sensorBean) {
                this.sensorBean = sensorBean;
            }

            /**
             * Alias of getSensorBean: it reads the same sensorBean field, so both getters return
             * the same object.
             */
            public SmartSceneConditionBean.EventListBean.SensorListBean getSensorListBean() {
                return sensorBean;
            }

            /**
             * Alias of setSensorBean: it assigns the same field, so a later call to either setter
             * overwrites what the other stored.
             */
            public void setSensorListBean(SmartSceneConditionBean.EventListBean.SensorListBean sensorBean) {
                this.sensorBean = sensorBean;
            }


            public String getSmartEventStatus() {
                return smartEventStatus;
            }

            public void setSmartEventStatus(String smartEventStatus) {
                this.smartEventStatus = smartEventStatus;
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

            public String getSmartEventTimerTime() {
                return smartEventTimerTime;
            }

            public void setSmartEventTimerTime(String smartEventTimerTime) {
                this.smartEventTimerTime = smartEventTimerTime;
            }

            public String getSmartEventFunc() {
                return smartEventFunc;
            }

            public void setSmartEventFunc(String smartEventFunc) {
                this.smartEventFunc = smartEventFunc;
            }

            public String getSmartEventKey() {
                return smartEventKey;
            }

            public void setSmartEventKey(String smartEventKey) {
                this.smartEventKey = smartEventKey;
            }

            public String getSmartEventValue() {
                return smartEventValue;
            }

            public void setSmartEventValue(String smartEventValue) {
                this.smartEventValue = smartEventValue;
            }

            public String getSmartEventCondition() {
                return smartEventCondition;
            }

            public void setSmartEventCondition(String smartEventCondition) {
                this.smartEventCondition = smartEventCondition;
            }

            public List<SectionEntity> getSectionEntities() {
                return sectionEntities;
            }

            public void setSectionEntities(List<SectionEntity> sectionEntities) {
                this.sectionEntities = sectionEntities;
            }

            public boolean isChoice() {
                return isChoice;
            }

            public void setChoice(boolean choice) {
                isChoice = choice;
            }

            public String getSmartEventType() {
                return smartEventType;
            }

            public void setSmartEventType(String smartEventType) {
                this.smartEventType = smartEventType;
            }

            public String getSmartEventName() {
                return smartEventName;
            }

            public void setSmartEventName(String smartEventName) {
                this.smartEventName = smartEventName;
            }

            public String getSmartEventEvent() {
                return smartEventEvent;
            }

            public void setSmartEventEvent(String smartEventEvent) {
                this.smartEventEvent = smartEventEvent;
            }

            public String getImgSrc() {
                return imgSrc;
            }

            public void setImgSrc(String imgSrc) {
                this.imgSrc = imgSrc;
            }
        }

        /**
         * Action entry inside an action list; it carries raw action strings, two maps for content
         * and values, a selection flag and several optional lists taken from other scene, anti and
         * execute beans.
         */
        public static class ActionListBean implements Serializable {
            private static final long serialVersionUID = 7068805605340350155L;
            private String smartActionType;
            private String smartActionName;
            private String smartActionAction;
            /**
             * String-to-string content map, while smartActionValue below allows Object values;
             * both are stored by reference, so the caller and this bean see each other's edits.
             */
            private Map<String, String> smartActionContent;
            private Map<String, Object> smartActionValue;
            private String imgSrc;
            private String smartActionDelaytime;
            private String smartActionFunc;
            private String smartActionStatus;
            private String smartActionSub;
            /**
             * Selection flag, false for each new instance; read with isChoice() and written with
             * setChoice().
             */
            private boolean isChoice = false;
            /**
             * Each list or bean field from here down starts null and is filled only by its own
             * setter; none is derived from another, so an action can carry any mix of them.
             */
            private List<SmartSceneBean.SmartListBean> smartSceneListBean;
            private List<SmartCommonAntiBean.SmartListBean> smartAntiListBeen;
            private List<SmartSceneExecuteBean.ActionListBean.SensorListBean> actionListSensorBean;
            /**
             * Single sensor entry kept apart from actionListSensorBean: setting one leaves the
             * other unchanged.
             */
            private SmartSceneExecuteBean.ActionListBean.SensorListBean airConditionActionBean;
            /**
             * Adapter items typed only as MultiItemEntity; nothing here checks which concrete
             * types the caller puts in.
             */
            private List<MultiItemEntity> multiItemEntitiesBean;
            private List<SectionEntity> sectionEntityList;
            /**
             * Holds SmartSceneExecuteBean.ActionListBean, a different class from this
             * ActionListBean despite the shared simple name; the qualified type keeps them apart.
             */
            private List<SmartSceneExecuteBean.ActionListBean> actionListBean;

            public String getSmartActionSub() {
                return smartActionSub;
            }

            public void setSmartActionSub(String smartActionSub) {
                this.smartActionSub = smartActionSub;
            }

            public List<SmartSceneExecuteBean.ActionListBean.SensorListBean> getActionListSensorBean() {
                return actionListSensorBean;
            }

            public void setActionListSensorBean(List<SmartSceneExecuteBean.ActionListBean.SensorListBean> actionListSensorBean) {
                this.actionListSensorBean = actionListSensorBean;
            }

            public SmartSceneExecuteBean.ActionListBean.SensorListBean getAirConditionActionBean() {
                return airConditionActionBean;
            }

            public void setAirConditionActionBean(SmartSceneExecuteBean.ActionListBean.SensorListBean airConditionActionBean) {
                this.airConditionActionBean = airConditionActionBean;
            }

            public List<SectionEntity> getSectionEntityList() {
                return sectionEntityList;
            }

            public void setSectionEntityList(List<SectionEntity> sectionEntityList) {
                this.sectionEntityList = sectionEntityList;
            }

            public String getSmartActionStatus() {
                return smartActionStatus;
            }

            public void setSmartActionStatus(String smartActionStatus) {
                this.smartActionStatus = smartActionStatus;
            }

            public List<MultiItemEntity> getMultiItemEntitiesBean() {
                return multiItemEntitiesBean;
            }

            public void setMultiItemEntitiesBean(List<MultiItemEntity> multiItemEntitiesBean) {
                this.multiItemEntitiesBean = multiItemEntitiesBean;
            }

            public List<SmartSceneBean.SmartListBean> getSmartSceneListBean() {
                return smartSceneListBean;
            }

            public void setSmartSceneListBean(List<SmartSceneBean.SmartListBean> smartSceneListBean) {
                this.smartSceneListBean = smartSceneListBean;
            }

            public List<SmartCommonAntiBean.SmartListBean> getSmartAntiListBeen() {
                return smartAntiListBeen;
            }

            public void setSmartAntiListBeen(List<SmartCommonAntiBean.SmartListBean> smartAntiListBeen) {
                this.smartAntiListBeen = smartAntiListBeen;
            }

            public List<SmartSceneExecuteBean.ActionListBean> getActionListBean() {
                return actionListBean;
            }

            public void setActionListBean(List<SmartSceneExecuteBean.ActionListBean> actionListBean) {
                this.actionListBean = actionListBean;
            }

            public boolean isChoice() {
                return isChoice;
            }

            public void setChoice(boolean choice) {
                isChoice = choice;
            }

            public Map<String, String> getSmartActionContent() {
                return smartActionContent;
            }

            public void setSmartActionContent(Map<String, String> smartActionContent) {
                this.smartActionContent = smartActionContent;
            }

            /**
             * Returns the live value map, not a copy; entries added through the result change this
             * bean.
             */
            public Map<String, Object> getSmartActionValue() {
                return smartActionValue;
            }

            public void setSmartActionValue(Map<String, Object> smartActionValue) {
                this.smartActionValue = smartActionValue;
            }

            public String getSmartActionName() {
                return smartActionName;
            }

            public void setSmartActionName(String smartActionName) {
                this.smartActionName = smartActionName;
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

            /**
             * Delay kept as a string; no unit or numeric range is checked here, so an empty or
             * non-numeric value passes through unchanged.
             */
            public String getSmartActionDelaytime() {
                return smartActionDelaytime;
            }

            public void setSmartActionDelaytime(String smartActionDelaytime) {
                this.smartActionDelaytime = smartActionDelaytime;
            }

            public String getImgSrc() {
                return imgSrc;
            }

            public void setImgSrc(String imgSrc) {
                this.imgSrc = imgSrc;
            }

            public String getSmartActionFunc() {
                return smartActionFunc;
            }

            public void setSmartActionFunc(String smartActionFunc) {
                this.smartActionFunc = smartActionFunc;
            }
        }
    }
}

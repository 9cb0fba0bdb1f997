/*
 * Holds the security home data in three nested levels of plain getter/setter objects. The outer
 * bean carries the overall status, alarm and summary strings and a list of rules. Each
 * SafetyListBean carries one rule's id, key, name, validity window, default and a list of
 * EventListBean entries for its linked scenes or executors. No method computes or checks anything:
 * each getter returns the stored reference and each setter overwrites it, so a field that was
 * never set reads as null.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;
import java.util.Map;

/**
 * The three status strings are independent fields. Each setter changes only its own field, so
 * nothing here keeps statusName, alarmStatus and safetyStatus consistent with each other.
 */
public class SafetyHomeBean {
    // 状态  离家布防安防/在家留守安防/安防撤防
    /**
     * arm：离家布防
     * display：在家留守
     * disarm：安防撤防
     */
    // statusName:离家布防安防/在家留守安防/安防撤防  显示英文名称
    private String statusName;
    // 报警状态：已触发报警/已撤销报警
    private String alarmStatus;
    // 安防统计状态：布防/留守/正常/撤防
    private String safetyStatus;

    // 安防列表
    private List<SafetyListBean> safetyList;

    /**
     * Returns the code text exactly as stored, such as one of the arm, display or disarm values
     * listed on the field; no translation to a label happens in this class.
     */
    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(String alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public String getSafetyStatus() {
        return safetyStatus;
    }

    public void setSafetyStatus(String safetyStatus) {
        this.safetyStatus = safetyStatus;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing through the result changes
     * this bean. It is null until setSafetyList has been called.
     */
    public List<SafetyListBean> getSafetyList() {
        return safetyList;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list show
     * through getSafetyList.
     */
    public void setSafetyList(List<SafetyListBean> safetyList) {
        this.safetyList = safetyList;
    }

    /**
     * Static nested class, so it can be created without an outer SafetyHomeBean.
     * SafetyListDetailBean reuses it to hold a single rule. The validity fields (type, date,
     * start, end, exec) are separate strings, and nothing here checks that they agree with
     * smartValidType.
     */
    public static class SafetyListBean {
        // 安防id
        private String smartId;
        // 网关唯一码
        private String smartUkey;
        // 安防名称
        private String smartName;
        // 报警场景
        private String smartType;
        // 执行场景
        private String smartCondition;
        // 安防状态开关：Y静，N动
        private String smartEnable;
        // 安防规则有效期有效期：1有效期，2长期有效
        private String smartValidType;
        // 有效期
        private String smartValidDate;
        // 开始时间
        private String smartValidStime;
        // 结束时间
        private String smartValidEtime;
        // 结束时间操作指令
        private String smartValidExec;
        // 静音缺省字段Y静音，N报警
        private String smartSafetyDefault;
        // 启用并消警的场景
        private List<EventListBean> eventList;

        /**
         * The accessors come before the field's declaration below; Java allows this because
         * declaration order inside a class does not affect access.
         */
        public String getSmartAlarmTime() {
            return smartAlarmTime;
        }

        public void setSmartAlarmTime(String smartAlarmTime) {
            this.smartAlarmTime = smartAlarmTime;
        }

        /**
         * Held as plain text with no parsing, so any formatting or comparison with the validity
         * start and end times is left to the caller.
         */
        private String smartAlarmTime;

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

        /**
         * The switch is a String holding Y or N per the field comment, so callers must compare
         * with equals rather than == and must handle null before comparing.
         */
        public String getSmartEnable() {
            return smartEnable;
        }

        public void setSmartEnable(String smartEnable) {
            this.smartEnable = smartEnable;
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

        /**
         * Only stores the end-time text; it is not compared with smartValidStime, so an end
         * earlier than the start is accepted.
         */
        public String getSmartValidEtime() {
            return smartValidEtime;
        }

        public void setSmartValidEtime(String smartValidEtime) {
            this.smartValidEtime = smartValidEtime;
        }

        public String getSmartValidExec() {
            return smartValidExec;
        }

        public void setSmartValidExec(String smartValidExec) {
            this.smartValidExec = smartValidExec;
        }

        /**
         * Like smartEnable, this is Y or N as text, so equals is needed for comparison, and an
         * unset value reads as null rather than either flag.
         */
        public String getSmartSafetyDefault() {
            return smartSafetyDefault;
        }

        public void setSmartSafetyDefault(String smartSafetyDefault) {
            this.smartSafetyDefault = smartSafetyDefault;
        }
        /**
         * Returns a String count that is stored separately from eventList, not computed from
         * eventList.size().
         */
        public String getEventListCount() {
            return eventListCount;
        }

        public void setEventListCount(String eventListCount) {
            this.eventListCount = eventListCount;
        }

        /**
         * Setting or editing eventList does not update this value, and it is text rather than a
         * number, so it must be parsed before any arithmetic.
         */
        private String eventListCount;

        /**
         * Returns the stored list by reference; it is null until setEventList has been called.
         */
        public List<EventListBean> getEventList() {
            return eventList;
        }

        public void setEventList(List<EventListBean> eventList) {
            this.eventList = eventList;
        }

        /**
         * Static nested class describing one event of a rule. The per-type requirements in the
         * field comments are not enforced here, so any field may be null whatever smartEventType
         * holds.
         */
        public static class EventListBean {
            // 场景id
            private String smartEventId;
            // 执行者类型
            private String smartEventType;
            // 设备唯一码Z_SmartEventType==Y时必须
            private String smartEventSn;
            // 设备方案编号
            private String smartEventIdentify;
            // 被触发的场景Z_SmartEventType==M时必须
            private String smartEventKey;
            // 执行条件
            private String smartEventCondition;
            // 触发值Z_SmartEventType==Y时必须
            private String smartEventValue;
            // key_pair的值
            private Map<String,Object> smartConditionEventValue;
            // RGB值
            private Map<String,String> sensorContent;

            /**
             * Values are typed Object, so each entry must be tested or cast before use. The map
             * comes back by reference, so changes made through it alter this bean.
             */
            public Map<String, Object> getSmartConditionEventValue() {
                return smartConditionEventValue;
            }

            public void setSmartConditionEventValue(Map<String, Object> smartConditionEventValue) {
                this.smartConditionEventValue = smartConditionEventValue;
            }

            /**
             * Unlike smartConditionEventValue, values here are typed String, so reading them needs
             * no cast.
             */
            public Map<String, String> getSensorContent() {
                return sensorContent;
            }

            public void setSensorContent(Map<String, String> sensorContent) {
                this.sensorContent = sensorContent;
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

            public String getSmartEventKey() {
                return smartEventKey;
            }

            public void setSmartEventKey(String smartEventKey) {
                this.smartEventKey = smartEventKey;
            }

            public String getSmartEventCondition() {
                return smartEventCondition;
            }

            public void setSmartEventCondition(String smartEventCondition) {
                this.smartEventCondition = smartEventCondition;
            }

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

            // 执行者名称
            private String sensorName;

            /**
             * Kept apart from smartEventIdentify; neither value is copied from the other, so both
             * must be set where both are needed.
             */
            public String getSensorIdentify() {
                return sensorIdentify;
            }

            public void setSensorIdentify(String sensorIdentify) {
                this.sensorIdentify = sensorIdentify;
            }

            /**
             * The field is declared after its accessors, which Java permits.
             */
            private String sensorIdentify;

            public String getSensorFunc() {
                return sensorFunc;
            }

            public void setSensorFunc(String sensorFunc) {
                this.sensorFunc = sensorFunc;
            }

            // 事件图片的key
            private String sensorFunc;

            /**
             * The timer fields are plain text. The date, time and exec values are not checked
             * against the timer type here, so a caller must look at the timer type before relying
             * on them.
             */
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

            public String getSmartEventTimerExec() {
                return smartEventTimerExec;
            }

            public void setSmartEventTimerExec(String smartEventTimerExec) {
                this.smartEventTimerExec = smartEventTimerExec;
            }

            /**
             * The name is stored as given; it is not looked up from smartEventKey or smartEventId.
             */
            public String getSmartEventName() {
                return smartEventName;
            }

            public void setSmartEventName(String smartEventName) {
                this.smartEventName = smartEventName;
            }

            // 网关zigbee选择手动生效的天数，Z_SmartEventType==Z时必须
            private String smartEventTimerType;
            // 指定日期Z_SmartEventTimerType==1时必须
            private String smartEventTimerDate;
            // 执行时间点Z_SmartEventTimerType==1时必须
            private String smartEventTimerTime;
            // 执行指令Z_SmartEventTimerType==1时必须
            private String smartEventTimerExec;
            // 触发该规则的场景
            private String smartEventName;
        }
    }
}

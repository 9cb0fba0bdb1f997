/*
 * Holds enable-log entries in the same three-level shape as SmartAlarmLogBean. It is a list of
 * SafetyEnableLogListBean, each with status, time, content, three validity fields and a list of
 * SafetyEnableOtherBean groups, and each group holds SensorListBean name and status pairs. All
 * classes are static nested with plain get and set. Lists pass by reference and read as null until
 * set.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;

public class SmartAntiLogBean {

    private List<SafetyEnableLogListBean> safetyEnableLogList;

    public List<SafetyEnableLogListBean> getSafetyEnableLogList() {
        return safetyEnableLogList;
    }

    public void setSafetyEnableLogList(List<SafetyEnableLogListBean> safetyEnableLogList) {
        this.safetyEnableLogList = safetyEnableLogList;
    }

    /**
     * Static nested, so an entry can be created without an outer SmartAntiLogBean.
     */
    public static class SafetyEnableLogListBean {
        /**
         * safetyEnableStatus : 静音
         * safetyEnableTime : 2018/11/27 14:42
         * smartValidStime : null
         * smartValidEtime : null
         * smartSafetyDefault : null
         * safetyEnableContent : 内容
         * safetyEnableOther : [{"name":"大厅","sensorList":[{"name":"大厅门磁","status":"开门"},{"name":"大厅人体","status":"有人移动"}]},{"name":"住房A","sensorList":[{"name":"住房A门磁","status":"开门"},{"name":"住房A人体","status":"有人移动"}]}]
         */

        private String safetyEnableStatus;
        private String safetyEnableTime;
        /**
         * These three fields are typed Object, unlike the String fields of the same names in
         * SafetyHomeBean.SafetyListBean, so values cannot move between the two without a cast or
         * conversion. Callers must also expect null, as the sample shows.
         */
        private Object smartValidStime;
        private Object smartValidEtime;
        private Object smartSafetyDefault;
        private String safetyEnableContent;
        private List<SafetyEnableOtherBean> safetyEnableOther;

        /**
         * The status is text such as the sample's value, so callers compare it with equals, and it
         * is null when absent.
         */
        public String getSafetyEnableStatus() {
            return safetyEnableStatus;
        }

        public void setSafetyEnableStatus(String safetyEnableStatus) {
            this.safetyEnableStatus = safetyEnableStatus;
        }

        /**
         * The time is returned as received with no parsing or formatting applied.
         */
        public String getSafetyEnableTime() {
            return safetyEnableTime;
        }

        public void setSafetyEnableTime(String safetyEnableTime) {
            this.safetyEnableTime = safetyEnableTime;
        }

        public Object getSmartValidStime() {
            return smartValidStime;
        }

        public void setSmartValidStime(Object smartValidStime) {
            this.smartValidStime = smartValidStime;
        }

        public Object getSmartValidEtime() {
            return smartValidEtime;
        }

        public void setSmartValidEtime(Object smartValidEtime) {
            this.smartValidEtime = smartValidEtime;
        }

        public Object getSmartSafetyDefault() {
            return smartSafetyDefault;
        }

        public void setSmartSafetyDefault(Object smartSafetyDefault) {
            this.smartSafetyDefault = smartSafetyDefault;
        }

        public String getSafetyEnableContent() {
            return safetyEnableContent;
        }

        public void setSafetyEnableContent(String safetyEnableContent) {
            this.safetyEnableContent = safetyEnableContent;
        }

        public List<SafetyEnableOtherBean> getSafetyEnableOther() {
            return safetyEnableOther;
        }

        public void setSafetyEnableOther(List<SafetyEnableOtherBean> safetyEnableOther) {
            this.safetyEnableOther = safetyEnableOther;
        }

        /**
         * This group type is separate from SmartAlarmLogBean's SafetyAlarmOtherBean even though
         * both have a name and a sensor list.
         */
        public static class SafetyEnableOtherBean {
            /**
             * name : 大厅
             * sensorList : [{"name":"大厅门磁","status":"开门"},{"name":"大厅人体","status":"有人移动"}]
             */

            private String name;
            private List<SensorListBean> sensorList;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<SensorListBean> getSensorList() {
                return sensorList;
            }

            public void setSensorList(List<SensorListBean> sensorList) {
                this.sensorList = sensorList;
            }

            /**
             * This is its own SensorListBean type, distinct from the same-named class in
             * SmartAlarmLogBean, so lists of one cannot be assigned to the other.
             */
            public static class SensorListBean {
                /**
                 * name : 大厅门磁
                 * status : 开门
                 */

                private String name;
                /**
                 * The status is free text, and no set of allowed values is enforced here.
                 */
                private String status;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }
            }
        }
    }
}

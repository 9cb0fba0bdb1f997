/*
 * Holds alarm log entries in three nested levels: a list of SafetyAlarmLogListBean, each with
 * name, time, content and a list of SafetyAlarmOtherBean groups. Each group is a name with a list
 * of SensorListBean name and status pairs. Every level is a static nested class with plain get and
 * set, so any level can be built on its own. Lists are stored and returned by reference and are
 * null until set.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;

public class SmartAlarmLogBean {

    private List<SafetyAlarmLogListBean> safetyAlarmLogList;

    public List<SafetyAlarmLogListBean> getSafetyAlarmLogList() {
        return safetyAlarmLogList;
    }

    public void setSafetyAlarmLogList(List<SafetyAlarmLogListBean> safetyAlarmLogList) {
        this.safetyAlarmLogList = safetyAlarmLogList;
    }

    public static class SafetyAlarmLogListBean {
        /**
         * safetyAlarmName : 报警名称1
         * safetyAlarmTime : 2018/11/27 14:42
         * safetyAlarmContent : 内容
         * safetyAlarmOther : [{"name":"大厅","sensorList":[{"name":"大厅门磁","status":"开"},{"name":"大厅人体","status":"有人移动"}]},{"name":"住房A","sensorList":[{"name":"住房A门磁","status":"门磁开门"},{"name":"住房A人体","status":"有人移动"},{"name":"住房A水浸","status":"有水"},{"name":"住房A烟感","status":"高于阀值"}]}]
         */

        private String safetyAlarmName;
        /**
         * The time stays as text and is not parsed here, so ordering entries by time is left to
         * the caller.
         */
        private String safetyAlarmTime;
        private String safetyAlarmContent;
        /**
         * Groups keep the order of the list that is passed in; nothing here sorts them or removes
         * duplicates.
         */
        private List<SafetyAlarmOtherBean> safetyAlarmOther;

        public String getSafetyAlarmName() {
            return safetyAlarmName;
        }

        public void setSafetyAlarmName(String safetyAlarmName) {
            this.safetyAlarmName = safetyAlarmName;
        }

        public String getSafetyAlarmTime() {
            return safetyAlarmTime;
        }

        public void setSafetyAlarmTime(String safetyAlarmTime) {
            this.safetyAlarmTime = safetyAlarmTime;
        }

        public String getSafetyAlarmContent() {
            return safetyAlarmContent;
        }

        public void setSafetyAlarmContent(String safetyAlarmContent) {
            this.safetyAlarmContent = safetyAlarmContent;
        }

        public List<SafetyAlarmOtherBean> getSafetyAlarmOther() {
            return safetyAlarmOther;
        }

        public void setSafetyAlarmOther(List<SafetyAlarmOtherBean> safetyAlarmOther) {
            this.safetyAlarmOther = safetyAlarmOther;
        }

        public static class SafetyAlarmOtherBean {
            /**
             * name : 大厅
             * sensorList : [{"name":"大厅门磁","status":"开"},{"name":"大厅人体","status":"有人移动"}]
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
             * This SensorListBean is a different type from the one in SmartAntiLogBean despite
             * having the same shape, so instances cannot be passed between the two structures
             * without copying their fields.
             */
            public static class SensorListBean {
                /**
                 * name : 大厅门磁
                 * status : 开
                 */

                private String name;
                /**
                 * The status is free text shown as received; it is not mapped to any fixed set of
                 * values.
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

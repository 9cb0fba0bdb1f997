/*
 * Holds a list of window records, each a WindowRecordListBean with event, time, alarm, type and
 * content kept as strings. The list is stored and returned by reference and is null until set, so
 * callers check it before iterating.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;

public class WindowRecordBean {

    private List<WindowRecordListBean> windowRecordList;

    public List<WindowRecordListBean> getWindowRecordList() {
        return windowRecordList;
    }

    public void setWindowRecordList(List<WindowRecordListBean> windowRecordList) {
        this.windowRecordList = windowRecordList;
    }

    /**
     * Declared static, so a record can be created without a WindowRecordBean instance, and
     * WindowRecordSectionEntry wraps these records as list items.
     */
    public static class WindowRecordListBean {
        private String windowRecordEvent;
        /**
         * The time is plain text, and nothing here parses it or orders records by it.
         */
        private String windowRecordTime;
        private String windowRecordAlarm;
        private String windowRecordType;
        private String windowRecordContent;

        public String getWindowRecordContent() {
            return windowRecordContent;
        }

        public void setWindowRecordContent(String windowRecordContent) {
            this.windowRecordContent = windowRecordContent;
        }

        public String getWindowRecordEvent() {
            return windowRecordEvent;
        }

        public void setWindowRecordEvent(String windowRecordEvent) {
            this.windowRecordEvent = windowRecordEvent;
        }

        public String getWindowRecordTime() {
            return windowRecordTime;
        }

        public void setWindowRecordTime(String windowRecordTime) {
            this.windowRecordTime = windowRecordTime;
        }

        public String getWindowRecordAlarm() {
            return windowRecordAlarm;
        }

        public void setWindowRecordAlarm(String windowRecordAlarm) {
            this.windowRecordAlarm = windowRecordAlarm;
        }

        public String getWindowRecordType() {
            return windowRecordType;
        }

        public void setWindowRecordType(String windowRecordType) {
            this.windowRecordType = windowRecordType;
        }
    }


}

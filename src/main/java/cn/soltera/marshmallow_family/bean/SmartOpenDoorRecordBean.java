/*
 * Wraps a list of record entries, each a flat object of text fields plus one Object-typed field,
 * all read and written through getter/setter pairs. getSlockRecordList returns the stored list
 * itself, not a copy, and it stays null until set. No method parses the time, type, event or alarm
 * text.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;

public class SmartOpenDoorRecordBean {

    private List<SlockRecordListBean> slockRecordList;

    public List<SlockRecordListBean> getSlockRecordList() {
        return slockRecordList;
    }

    public void setSlockRecordList(List<SlockRecordListBean> slockRecordList) {
        this.slockRecordList = slockRecordList;
    }

    public static class SlockRecordListBean {

        /**
         * Typed Object, so it may hold any value. Readers must check its runtime type before
         * casting.
         */
        private Object slockRecordSlockkey;
        private String slockRecordContent;
        private String slockRecordEvent;
        /**
         * Kept as text, so sorting or grouping records by time requires the caller to parse it
         * first.
         */
        private String slockRecordTime;
        private String slockRecordAlarm;
        private String slockRecordType;

        public Object getSlockRecordSlockkey() {
            return slockRecordSlockkey;
        }

        public void setSlockRecordSlockkey(Object slockRecordSlockkey) {
            this.slockRecordSlockkey = slockRecordSlockkey;
        }

        public String getSlockRecordContent() {
            return slockRecordContent;
        }

        public void setSlockRecordContent(String slockRecordContent) {
            this.slockRecordContent = slockRecordContent;
        }

        public String getSlockRecordEvent() {
            return slockRecordEvent;
        }

        public void setSlockRecordEvent(String slockRecordEvent) {
            this.slockRecordEvent = slockRecordEvent;
        }

        public String getSlockRecordTime() {
            return slockRecordTime;
        }

        public void setSlockRecordTime(String slockRecordTime) {
            this.slockRecordTime = slockRecordTime;
        }

        public String getSlockRecordAlarm() {
            return slockRecordAlarm;
        }

        public void setSlockRecordAlarm(String slockRecordAlarm) {
            this.slockRecordAlarm = slockRecordAlarm;
        }

        public String getSlockRecordType() {
            return slockRecordType;
        }

        public void setSlockRecordType(String slockRecordType) {
            this.slockRecordType = slockRecordType;
        }
    }
}

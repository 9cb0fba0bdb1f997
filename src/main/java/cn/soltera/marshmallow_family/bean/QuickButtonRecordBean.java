/*
 * Holds a list of record entries, each with a count, a time and a content string. The list field
 * stays null until it is set.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;

public class QuickButtonRecordBean {

    /**
     * The setter keeps the given list itself, so later edits to that list appear here.
     */
    private List<ScutRecordListBean> scutRecordList;

    public List<ScutRecordListBean> getScutRecordList() {
        return scutRecordList;
    }

    public void setScutRecordList(List<ScutRecordListBean> scutRecordList) {
        this.scutRecordList = scutRecordList;
    }

    public static class ScutRecordListBean {

        /**
         * The count is a String, not a number. Code that adds or compares counts must parse it
         * first and handle text that is not a number.
         */
        private String scutRecordCount;

        private String scutRecordTime;
        private String scutRecordContent;

        public String getScutRecordCount() {
            return scutRecordCount;
        }

        public void setScutRecordCount(String scutRecordCount) {
            this.scutRecordCount = scutRecordCount;
        }

        public String getScutRecordTime() {
            return scutRecordTime;
        }

        public void setScutRecordTime(String scutRecordTime) {
            this.scutRecordTime = scutRecordTime;
        }

        public String getScutRecordContent() {
            return scutRecordContent;
        }

        public void setScutRecordContent(String scutRecordContent) {
            this.scutRecordContent = scutRecordContent;
        }
    }
}

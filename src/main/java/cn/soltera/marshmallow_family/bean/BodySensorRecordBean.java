/*
 * Holds a list of IrmanRecordListBean entries, each three Strings for an event, a time and
 * content. BodySensorRecordSectionEntry wraps these one at a time as list rows.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;

public class BodySensorRecordBean {
    /**
     * Null until setIrmanRecordList runs. The list object is returned as stored, so changes made
     * through the getter alter this bean.
     */
    private List<IrmanRecordListBean> irmanRecordList;

    public List<IrmanRecordListBean> getIrmanRecordList() {
        return irmanRecordList;
    }

    public void setIrmanRecordList(List<IrmanRecordListBean> irmanRecordList) {
        this.irmanRecordList = irmanRecordList;
    }

    public static class IrmanRecordListBean {
        private String irmanRecordEvent;
        /**
         * The time is text, so sorting records by it compares characters. That matches time order
         * only when every entry uses the same fixed-width format.
         */
        private String irmanRecordTime;
        private String irmanRecordContent;

        public String getIrmanRecordEvent() {
            return irmanRecordEvent;
        }

        public void setIrmanRecordEvent(String irmanRecordEvent) {
            this.irmanRecordEvent = irmanRecordEvent;
        }

        public String getIrmanRecordTime() {
            return irmanRecordTime;
        }

        public void setIrmanRecordTime(String irmanRecordTime) {
            this.irmanRecordTime = irmanRecordTime;
        }

        public String getIrmanRecordContent() {
            return irmanRecordContent;
        }

        public void setIrmanRecordContent(String irmanRecordContent) {
            this.irmanRecordContent = irmanRecordContent;
        }
    }
}

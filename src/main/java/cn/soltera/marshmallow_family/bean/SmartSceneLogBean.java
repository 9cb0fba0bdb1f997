/*
 * Models execution log data as plain mutable objects: a root holding a list of log records, each
 * record holding its own list of detail rows. Getters return the stored references, so lists are
 * shared with the caller that set them, and fields stay null or zero until set. Status, time and
 * content values are kept as raw values, with no parsing or checking here.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;

public class SmartSceneLogBean {


    /**
     * Null until setExecLogList runs; the getter returns this same list, not a copy.
     */
    private List<ExecLogListBean> execLogList;

    public List<ExecLogListBean> getExecLogList() {
        return execLogList;
    }

    public void setExecLogList(List<ExecLogListBean> execLogList) {
        this.execLogList = execLogList;
    }

    /**
     * Static nested class, so records can be created without a SmartSceneLogBean instance.
     */
    public static class ExecLogListBean {
        private String execLogId;
        private String execLogTitle;
        /**
         * Time kept as text; any formatting or parsing is up to the reader.
         */
        private String execLogExectime;
        /**
         * An int, so it reads 0 when never set, which cannot be told apart from a real 0. The
         * detail status further down is a String and reads null when unset.
         */
        private int execLogStatus;
        /**
         * Rows for this record; null until set and shared by reference with the caller.
         */
        private List<ExecLogDetailListBean> execLogDetailList;

        public String getExecLogId() {
            return execLogId;
        }

        public void setExecLogId(String execLogId) {
            this.execLogId = execLogId;
        }

        public String getExecLogTitle() {
            return execLogTitle;
        }

        public void setExecLogTitle(String execLogTitle) {
            this.execLogTitle = execLogTitle;
        }

        public String getExecLogExectime() {
            return execLogExectime;
        }

        public void setExecLogExectime(String execLogExectime) {
            this.execLogExectime = execLogExectime;
        }

        public int getExecLogStatus() {
            return execLogStatus;
        }

        public void setExecLogStatus(int execLogStatus) {
            this.execLogStatus = execLogStatus;
        }

        public List<ExecLogDetailListBean> getExecLogDetailList() {
            return execLogDetailList;
        }

        public void setExecLogDetailList(List<ExecLogDetailListBean> execLogDetailList) {
            this.execLogDetailList = execLogDetailList;
        }

        /**
         * One detail row belonging to a log record.
         */
        public static class ExecLogDetailListBean {
            private String execLogDetailId;
            /**
             * Repeats the owning record's id. Nothing here checks that it matches the execLogId of
             * the ExecLogListBean whose list holds this row.
             */
            private String execLogId;
            private String execLogDetailStatus;
            private String execLogDetailTitle;
            private String execLogDetailName;
            private String execLogDetailType;
            /**
             * Typed as Object, so the content can have any shape, and readers must check its
             * runtime type before casting.
             */
            private Object execLogDetailContent;
            private String execLogDetailExectime;

            public String getExecLogDetailId() {
                return execLogDetailId;
            }

            public void setExecLogDetailId(String execLogDetailId) {
                this.execLogDetailId = execLogDetailId;
            }

            public String getExecLogId() {
                return execLogId;
            }

            public void setExecLogId(String execLogId) {
                this.execLogId = execLogId;
            }

            public String getExecLogDetailStatus() {
                return execLogDetailStatus;
            }

            public void setExecLogDetailStatus(String execLogDetailStatus) {
                this.execLogDetailStatus = execLogDetailStatus;
            }

            public String getExecLogDetailTitle() {
                return execLogDetailTitle;
            }

            public void setExecLogDetailTitle(String execLogDetailTitle) {
                this.execLogDetailTitle = execLogDetailTitle;
            }

            public String getExecLogDetailName() {
                return execLogDetailName;
            }

            public void setExecLogDetailName(String execLogDetailName) {
                this.execLogDetailName = execLogDetailName;
            }

            public String getExecLogDetailType() {
                return execLogDetailType;
            }

            public void setExecLogDetailType(String execLogDetailType) {
                this.execLogDetailType = execLogDetailType;
            }

            public Object getExecLogDetailContent() {
                return execLogDetailContent;
            }

            public void setExecLogDetailContent(Object execLogDetailContent) {
                this.execLogDetailContent = execLogDetailContent;
            }

            public String getExecLogDetailExectime() {
                return execLogDetailExectime;
            }

            public void setExecLogDetailExectime(String execLogDetailExectime) {
                this.execLogDetailExectime = execLogDetailExectime;
            }
        }
    }
}

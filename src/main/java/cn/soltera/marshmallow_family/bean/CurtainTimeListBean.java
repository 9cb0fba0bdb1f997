/*
 * Carries a list of curtain timers, one CtainTimerListBean per timer, each naming its curtain unit
 * and holding its schedule as strings. A timer's action and perc appear twice: once directly in
 * CtainTimerConfigBean, and once under CtainTimerCommandBean, then data, then ctl. These are
 * separate objects, and no code keeps them equal, so whoever fills a timer must set each one that
 * is read. Every nested level starts null, so a chain like
 * getCtainTimerCommand().getData().getCtl().getPerc() needs a null check at each step.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;

/**
 * 窗帘定时获取列表bean
 */
public class CurtainTimeListBean {

    /**
     * Null until set and stored by reference, so edits made through the getter change this bean's
     * list.
     */
    private List<CtainTimerListBean> ctainTimerList;


    public List<CtainTimerListBean> getCtainTimerList() {
        return ctainTimerList;
    }

    public void setCtainTimerList(List<CtainTimerListBean> ctainTimerList) {
        this.ctainTimerList = ctainTimerList;
    }

    public static class CtainTimerListBean {
        /**
         * ctainTimerId is kept apart from sensorId, sensorIdentify and sensorName, which describe
         * the unit. Setting any one of these never changes another.
         */
        private String ctainTimerId;
        private String ctainTimerEnable;// 定时器开启状态
        private String ctainTimerFunc;
        private String ctainTimerType;// 定时类型
        private String ctainTimerDate;// 周期日期
        private String ctainTimerTime;// 定时时间
        private String ctainTimerExec;//下次执行
        private String sensorIdentify;
        private String sensorName;// 窗帘单元名字
        /**
         * Like every field here, it is a String with no length or format rule, and it stays null
         * unless set.
         */
        private String ctainRemark;
        private String sensorId;


        public String getSensorId() {
            return sensorId;
        }

        public void setSensorId(String sensorId) {
            this.sensorId = sensorId;
        }

        public String getCtainTimerId() {
            return ctainTimerId;
        }

        public void setCtainTimerId(String ctainTimerId) {
            this.ctainTimerId = ctainTimerId;
        }

        public String getCtainTimerEnable() {
            return ctainTimerEnable;
        }

        public void setCtainTimerEnable(String ctainTimerEnable) {
            this.ctainTimerEnable = ctainTimerEnable;
        }

        public String getCtainTimerFunc() {
            return ctainTimerFunc;
        }

        public void setCtainTimerFunc(String ctainTimerFunc) {
            this.ctainTimerFunc = ctainTimerFunc;
        }

        public String getCtainTimerType() {
            return ctainTimerType;
        }

        public void setCtainTimerType(String ctainTimerType) {
            this.ctainTimerType = ctainTimerType;
        }

        public String getCtainTimerDate() {
            return ctainTimerDate;
        }

        public void setCtainTimerDate(String ctainTimerDate) {
            this.ctainTimerDate = ctainTimerDate;
        }

        public String getCtainTimerTime() {
            return ctainTimerTime;
        }

        public void setCtainTimerTime(String ctainTimerTime) {
            this.ctainTimerTime = ctainTimerTime;
        }

        public String getCtainTimerExec() {
            return ctainTimerExec;
        }

        public void setCtainTimerExec(String ctainTimerExec) {
            this.ctainTimerExec = ctainTimerExec;
        }

        public String getSensorIdentify() {
            return sensorIdentify;
        }

        public void setSensorIdentify(String sensorIdentify) {
            this.sensorIdentify = sensorIdentify;
        }

        public String getSensorName() {
            return sensorName;
        }

        public void setSensorName(String sensorName) {
            this.sensorName = sensorName;
        }

        public String getCtainRemark() {
            return ctainRemark;
        }

        public void setCtainRemark(String ctainRemark) {
            this.ctainRemark = ctainRemark;
        }

        /**
         * Declared after the accessors above, but like every field it is null until its setter
         * runs. It has no link to ctainTimerCommand.
         */
        private CtainTimerConfigBean ctainTimerConfig;
        private CtainTimerCommandBean ctainTimerCommand;

        public CtainTimerConfigBean getCtainTimerConfig() {
            return ctainTimerConfig;
        }

        public void setCtainTimerConfig(CtainTimerConfigBean ctainTimerConfig) {
            this.ctainTimerConfig = ctainTimerConfig;
        }

        public CtainTimerCommandBean getCtainTimerCommand() {
            return ctainTimerCommand;
        }

        public void setCtainTimerCommand(CtainTimerCommandBean ctainTimerCommand) {
            this.ctainTimerCommand = ctainTimerCommand;
        }

        /**
         * Wraps the command in two levels, data then ctl, so action and perc sit three getter
         * calls below the timer.
         */
        public static class CtainTimerCommandBean {
            private DataBean data;

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            public static class DataBean {
                private CtlBean ctl;

                public CtlBean getCtl() {
                    return ctl;
                }

                public void setCtl(CtlBean ctl) {
                    this.ctl = ctl;
                }

                /**
                 * Holds the same action and perc pair as CtainTimerConfigBean but is a distinct
                 * type. Moving values between the two means copying them field by field.
                 */
                public static class CtlBean {
                    private String action;
                    private String perc;

                    public String getAction() {
                        return action;
                    }

                    public void setAction(String action) {
                        this.action = action;
                    }

                    public String getPerc() {
                        return perc;
                    }

                    public void setPerc(String perc) {
                        this.perc = perc;
                    }
                }
            }
        }

        /**
         * Flat holder for action and perc. perc is a String, so a percentage must be parsed before
         * any arithmetic, and no range is enforced here.
         */
        public static class CtainTimerConfigBean {
            private String action;
            private String perc;

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getPerc() {
                return perc;
            }

            public void setPerc(String perc) {
                this.perc = perc;
            }
        }
    }
}

package cn.soltera.marshmallow_family.bean;

import java.io.Serializable;

/**
 * Curtain command sent as JSON (SensorUtil.getCurtainCommand): data holds one of ctl (move:
 * action and position perc), cfg (configure: mode and values) or set (setup mode). The parts
 * also go into scene action values, which travel in Bundles, so they are Serializable.
 */
public class CurtainCommandBean {

    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private CtlBean ctl;
        private CfgBean cfg;
        private SetBean set;

        public void setCtl(CtlBean ctl) {
            this.ctl = ctl;
        }

        public void setCfg(CfgBean cfg) {
            this.cfg = cfg;
        }

        public void setSet(SetBean set) {
            this.set = set;
        }

        public static class CtlBean implements Serializable {
            private String action;
            private String perc;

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

        public static class CfgBean implements Serializable {
            private String mode;
            private String[] value;

            public void setMode(String mode) {
                this.mode = mode;
            }

            public void setValue(String[] value) {
                this.value = value;
            }
        }

        public static class SetBean implements Serializable {
            private String mode;

            public void setMode(String mode) {
                this.mode = mode;
            }
        }
    }
}

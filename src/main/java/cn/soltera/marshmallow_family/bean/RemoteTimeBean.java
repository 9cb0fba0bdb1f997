/*
 * Holds a list of timer entries. Each TimerListBean combines timerId, timerEnable, timerFunc,
 * timerType, timerDate, timerTime and timerExec strings with the same control fields found in
 * RemoteHomeBean.RemoteidListBean. The command sits in TimerCommandBean. Its DataBean holds
 * remote_id, key_args and crl_args, the same three strings that
 * RmoteExecCommandBean.RemoteCommandBean carries. The two types are unrelated, so copying between
 * them means moving each field by hand. Every field is null until set.
 */
package cn.soltera.marshmallow_family.bean;

import com.kookong.app.data.IrData;

import java.util.List;
import java.util.Map;

public class RemoteTimeBean {

    private List<TimerListBean> timerList;

    public List<TimerListBean> getTimerList() {
        return timerList;
    }

    public void setTimerList(List<TimerListBean> timerList) {
        this.timerList = timerList;
    }

    public static class TimerListBean {


        private String timerId;
        /**
         * timerEnable is a String, not a boolean, and this class places no limit on its values.
         * Readers must compare it against whatever strings the data uses.
         */
        private String timerEnable;
        private String timerFunc;
        private String timerType;
        private String timerDate;
        private String timerTime;
        private String timerExec;
        /**
         * The command is kept as its own object rather than as flat fields. Readers must
         * null-check it before reaching its data or config.
         */
        private TimerCommandBean timerCommand;
        private String controlId;
        private String controlName;
        private String controlType;
        private String controlRemoteId;
        private String controlBrandId;
        private IrData controlCode;
        /**
         * Typed as Object, unlike the map-typed timerConfig here and airConfig in RemoteHomeBean,
         * so it can hold any value. Code must check its runtime type before casting.
         */
        private Object controlConfig;
        /**
         * The string-to-string map is kept by reference, and the setter does not copy it.
         */
        private Map<String, String> timerConfig;

        public String getTimerId() {
            return timerId;
        }

        public void setTimerId(String timerId) {
            this.timerId = timerId;
        }

        public String getTimerEnable() {
            return timerEnable;
        }

        public void setTimerEnable(String timerEnable) {
            this.timerEnable = timerEnable;
        }

        public String getTimerFunc() {
            return timerFunc;
        }

        public void setTimerFunc(String timerFunc) {
            this.timerFunc = timerFunc;
        }

        public String getTimerType() {
            return timerType;
        }

        public void setTimerType(String timerType) {
            this.timerType = timerType;
        }

        public String getTimerDate() {
            return timerDate;
        }

        public void setTimerDate(String timerDate) {
            this.timerDate = timerDate;
        }

        public String getTimerTime() {
            return timerTime;
        }

        public void setTimerTime(String timerTime) {
            this.timerTime = timerTime;
        }

        public String getTimerExec() {
            return timerExec;
        }

        public void setTimerExec(String timerExec) {
            this.timerExec = timerExec;
        }

        public Map<String, String> getTimerConfig() {
            return timerConfig;
        }

        public void setTimerConfig(Map<String, String> timerConfig) {
            this.timerConfig = timerConfig;
        }

        public TimerCommandBean getTimerCommand() {
            return timerCommand;
        }

        public void setTimerCommand(TimerCommandBean timerCommand) {
            this.timerCommand = timerCommand;
        }

        public String getControlId() {
            return controlId;
        }

        public void setControlId(String controlId) {
            this.controlId = controlId;
        }

        public String getControlName() {
            return controlName;
        }

        public void setControlName(String controlName) {
            this.controlName = controlName;
        }

        public String getControlType() {
            return controlType;
        }

        public void setControlType(String controlType) {
            this.controlType = controlType;
        }

        public String getControlRemoteId() {
            return controlRemoteId;
        }

        public void setControlRemoteId(String controlRemoteId) {
            this.controlRemoteId = controlRemoteId;
        }

        public String getControlBrandId() {
            return controlBrandId;
        }

        public void setControlBrandId(String controlBrandId) {
            this.controlBrandId = controlBrandId;
        }

        public IrData getControlCode() {
            return controlCode;
        }

        public void setControlCode(IrData controlCode) {
            this.controlCode = controlCode;
        }

        public Object getControlConfig() {
            return controlConfig;
        }

        public void setControlConfig(Object controlConfig) {
            this.controlConfig = controlConfig;
        }

        /**
         * A static nested class, so it can be built without a TimerListBean or RemoteTimeBean
         * instance.
         */
        public static class TimerCommandBean {

            private DataBean data ;

            /**
             * config is separate from TimerListBean's own timerConfig. The two maps are distinct,
             * and nothing here keeps them in step.
             */
            private Map<String, String> config;

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            public Map<String, String> getConfig() {
                return config;
            }

            public void setConfig(Map<String, String> config) {
                this.config = config;
            }


            /**
             * No parsing happens here. key_args and crl_args are stored exactly as given, so any
             * structure inside them is for the caller to decode.
             */
            public static class DataBean {

                private String remote_id ;
                private String key_args ;
                private String crl_args ;

                public String getRemote_id() {
                    return remote_id;
                }

                public void setRemote_id(String remote_id) {
                    this.remote_id = remote_id;
                }

                public String getKey_args() {
                    return key_args;
                }

                public void setKey_args(String key_args) {
                    this.key_args = key_args;
                }

                public String getCrl_args() {
                    return crl_args;
                }

                public void setCrl_args(String crl_args) {
                    this.crl_args = crl_args;
                }


            }
        }
    }
}

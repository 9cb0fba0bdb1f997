/*
 * Holds the list of remote entries. Each RemoteidListBean has controlId, controlName, controlType,
 * controlRemoteId and controlBrandId strings, a Kookong IrData code and a free-form airConfig map.
 * RemoteBean and RemotTimeCombineBean each hold one RemoteidListBean, and
 * RemoteTimeBean.TimerListBean repeats its control fields.
 */
package cn.soltera.marshmallow_family.bean;

import com.kookong.app.data.IrData;

import java.util.List;
import java.util.Map;

public class RemoteHomeBean {

    private List<RemoteidListBean> remoteidList;

    public List<RemoteidListBean> getRemoteidList() {
        return remoteidList;
    }

    public void setRemoteidList(List<RemoteidListBean> remoteidList) {
        this.remoteidList = remoteidList;
    }

    /**
     * A static nested type, so other beans can refer to it as RemoteHomeBean.RemoteidListBean
     * without an enclosing instance.
     */
    public static class RemoteidListBean {


        private String controlId;
        private String controlName;
        private String controlType;
        private String controlRemoteId;
        private String controlBrandId;
        private IrData controlCode;

        /**
         * The values are plain Objects, so their runtime types depend on whatever fills the map,
         * and callers must check before casting. Both accessors pass the same map reference
         * through.
         */
        private Map<String, Object> airConfig;

        public Map<String, Object> getAirConfig() {
            return airConfig;
        }

        public void setAirConfig(Map<String, Object> airConfig) {
            this.airConfig = airConfig;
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
    }
}

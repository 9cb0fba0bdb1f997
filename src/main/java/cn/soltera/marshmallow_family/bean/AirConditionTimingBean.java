/*
 * Holds an air-conditioner timer list. Each AirTimerListBean entry has twelve String fields, among
 * them an id, the sensorIdentify it belongs to, enable, action, type, date and time, plus a
 * free-form String-to-String airTimerConfig map. The list and the map are stored and returned as
 * the same objects, with no copy, so a change a caller makes through a getter is seen by every
 * holder of the bean. AirConditionTimeDetailBean reuses the nested type for a single timer.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;
import java.util.Map;

public class AirConditionTimingBean {

    /**
     * Null until setAirTimerList runs. Null and an empty list are different states here, so a loop
     * over getAirTimerList() needs a null check first.
     */
    private List<AirTimerListBean> airTimerList;

    public List<AirTimerListBean> getAirTimerList() {
        return airTimerList;
    }

    public void setAirTimerList(List<AirTimerListBean> airTimerList) {
        this.airTimerList = airTimerList;
    }

    public static class AirTimerListBean {

        /**
         * Held as a String like every scalar field in this class, so a flag, time or number must
         * be parsed by the reader. Parsing null or non-numeric text throws.
         */
        private String airTimerEnable;
        private String airTimerAction;
        private String airTimerType;
        private String airTimerDate;
        private String airTimerTime;
        private String airTimerExec;
        private String airTimerTem;
        private String airTimerModel;
        private String airTimerWindSpeed;
        private String airTimerWindSwept;
        private String airTimerId;
        private String sensorIdentify;
        /**
         * Extra settings kept beside the fixed fields. Keys and values are both strings, and
         * Map.get returns null for a missing key rather than raising an error.
         */
        private Map<String, String> airTimerConfig;

        public Map<String, String> getAirTimerConfig() {
            return airTimerConfig;
        }

        public void setAirTimerConfig(Map<String, String> airTimerConfig) {
            this.airTimerConfig = airTimerConfig;
        }

        public String getAirTimerId() {
            return airTimerId;
        }

        public void setAirTimerId(String airTimerId) {
            this.airTimerId = airTimerId;
        }

        public String getSensorIdentify() {
            return sensorIdentify;
        }

        public void setSensorIdentify(String sensorIdentify) {
            this.sensorIdentify = sensorIdentify;
        }

        public String getAirTimerEnable() {
            return airTimerEnable;
        }

        public void setAirTimerEnable(String airTimerEnable) {
            this.airTimerEnable = airTimerEnable;
        }

        public String getAirTimerAction() {
            return airTimerAction;
        }

        public void setAirTimerAction(String airTimerAction) {
            this.airTimerAction = airTimerAction;
        }

        public String getAirTimerType() {
            return airTimerType;
        }

        public void setAirTimerType(String airTimerType) {
            this.airTimerType = airTimerType;
        }

        public String getAirTimerDate() {
            return airTimerDate;
        }

        public void setAirTimerDate(String airTimerDate) {
            this.airTimerDate = airTimerDate;
        }

        public String getAirTimerTime() {
            return airTimerTime;
        }

        public void setAirTimerTime(String airTimerTime) {
            this.airTimerTime = airTimerTime;
        }

        public String getAirTimerExec() {
            return airTimerExec;
        }

        public void setAirTimerExec(String airTimerExec) {
            this.airTimerExec = airTimerExec;
        }

        public String getAirTimerTem() {
            return airTimerTem;
        }

        public void setAirTimerTem(String airTimerTem) {
            this.airTimerTem = airTimerTem;
        }

        public String getAirTimerModel() {
            return airTimerModel;
        }

        public void setAirTimerModel(String airTimerModel) {
            this.airTimerModel = airTimerModel;
        }

        public String getAirTimerWindSpeed() {
            return airTimerWindSpeed;
        }

        public void setAirTimerWindSpeed(String airTimerWindSpeed) {
            this.airTimerWindSpeed = airTimerWindSpeed;
        }

        public String getAirTimerWindSwept() {
            return airTimerWindSwept;
        }

        public void setAirTimerWindSwept(String airTimerWindSwept) {
            this.airTimerWindSwept = airTimerWindSwept;
        }
    }
}

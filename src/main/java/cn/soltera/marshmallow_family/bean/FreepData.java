package cn.soltera.marshmallow_family.bean;

import java.util.Map;

/**
 * Reply of getFreepDetail: the switches bound to one switch-partner key, keyed by device.
 */
public class FreepData extends BaseJson<Map<String, FreepData.FreepChildData>> {

    /**
     * One bound switch device. swData maps each of its keys to 0 (not bindable), 1 (bound) or
     * another value (not bound). The app stamps the partner key and device it was asked for.
     */
    public static class FreepChildData {
        private String sensorName;
        private Map<String, Integer> swData;
        private String freepSwitchName;
        private String sensoridentify;

        public String getSensorName() {
            return sensorName;
        }

        public Map<String, Integer> getSwData() {
            return swData;
        }

        public void setFreepSwitchName(String freepSwitchName) {
            this.freepSwitchName = freepSwitchName;
        }

        public void setSensoridentify(String sensoridentify) {
            this.sensoridentify = sensoridentify;
        }
    }
}

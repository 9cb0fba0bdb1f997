/*
 * Models a host configuration: a management password string, two loosely typed maps for wifi and
 * internal settings, and a PowerSave that holds a list of time-window rules. Each PowerSaveData
 * rule stores an action, start and end hour and minute, and ports, all as strings. It also holds
 * satellite data in two separate forms, a nested map and a list of F1HomeBean, and nothing keeps
 * these two in step.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;
import java.util.Map;

/**
 * F1主机配置接口bean
 */
public class F1ConfigBean {

    private String manage_pass;
    /**
     * Values are typed Object, so a reader must cast or check each value's type. The map is stored
     * and returned as the same instance.
     */
    private Map<String, Object> wifiSimpleCfg;
    private Map<String, String> internalCfg;
    private PowerSave powerSave;

    public String getManage_pass() {
        return manage_pass;
    }

    public void setManage_pass(String manage_pass) {
        this.manage_pass = manage_pass;
    }

    public Map<String, Object> getWifiSimpleCfg() {
        return wifiSimpleCfg;
    }

    public void setWifiSimpleCfg(Map<String, Object> wifiSimpleCfg) {
        this.wifiSimpleCfg = wifiSimpleCfg;
    }

    public Map<String, String> getInternalCfg() {
        return internalCfg;
    }

    public void setInternalCfg(Map<String, String> internalCfg) {
        this.internalCfg = internalCfg;
    }

    public PowerSave getPowerSave() {
        return powerSave;
    }

    public void setPowerSave(PowerSave powerSave) {
        this.powerSave = powerSave;
    }

    /**
     * This inner class is not static, so each instance belongs to an enclosing F1ConfigBean and
     * must be created through one, for example config.new PowerSave(). PowerSaveData, by contrast,
     * is static.
     */
    public class PowerSave {
        private List<PowerSaveData> list;

        public List<PowerSaveData> getList() {
            return list;
        }

        public void setList(List<PowerSaveData> list) {
            this.list = list;
        }
    }

    public static class PowerSaveData {

        /**
         * A map keyed by string to inner string maps, independent of satelist below. Setting one
         * leaves the other as it was.
         */
        private Map<String, Map<String, String>> satelistes;

        private List<F1HomeBean> satelist;

        public List<F1HomeBean> getSatelist() {
            return satelist;
        }

        public void setSatelist(List<F1HomeBean> satelist) {
            this.satelist = satelist;
        }

        public Map<String, Map<String, String>> getSatelistes() {
            return satelistes;
        }

        public void setSatelistes(Map<String, Map<String, String>> satelistes) {
            this.satelistes = satelistes;
        }

        private String action;
        /**
         * Hour and minute are kept as separate strings with no range checks. A window from 22:30
         * to 6:00 is start_hour "22", start_min "30", end_hour "6", end_min "0", and nothing here
         * rejects an end earlier than the start.
         */
        private String start_hour;
        private String start_min;
        private String end_hour;
        private String end_min;
        /**
         * A single string with no parsing, so any list structure inside it must be split by the
         * caller.
         */
        private String ports;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getStart_hour() {
            return start_hour;
        }

        public void setStart_hour(String start_hour) {
            this.start_hour = start_hour;
        }

        public String getStart_min() {
            return start_min;
        }

        public void setStart_min(String start_min) {
            this.start_min = start_min;
        }

        public String getEnd_hour() {
            return end_hour;
        }

        public void setEnd_hour(String end_hour) {
            this.end_hour = end_hour;
        }

        public String getEnd_min() {
            return end_min;
        }

        public void setEnd_min(String end_min) {
            this.end_min = end_min;
        }

        public String getPorts() {
            return ports;
        }

        public void setPorts(String ports) {
            this.ports = ports;
        }

    }
}

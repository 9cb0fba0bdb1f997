package cn.soltera.marshmallow_family.bean;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * F1 router firmware check (getF1update): the router and its satellites with their firmware, and
 * the update commands that updateF1 sends back unchanged (kept as raw JSON for that).
 */
public class FoneUpdateInfo {

    private List<DevicesBean> devices;
    private JsonElement cmds;

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public JsonElement getCmds() {
        return cmds;
    }

    /**
     * One device; the router itself has no parent_device_id. updating is 1 while it updates.
     */
    public static class DevicesBean {
        private String parent_device_id;
        private String firmware;
        private String new_firmware;
        private int updating;

        public String getParent_device_id() {
            return parent_device_id;
        }

        public String getFirmware() {
            return firmware;
        }

        public String getNew_firmware() {
            return new_firmware;
        }

        public int getUpdating() {
            return updating;
        }
    }
}

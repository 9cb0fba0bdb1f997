package cn.soltera.marshmallow_family.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * A switch state message from MQTT: ret maps each channel to "on"/"off" (and may hold "ID").
 */
public class SyncFreepData implements Serializable {

    private String deviceIdentify;
    private Map<String, String> ret;

    public String getDeviceIdentify() {
        return deviceIdentify;
    }

    public Map<String, String> getRet() {
        return ret;
    }
}

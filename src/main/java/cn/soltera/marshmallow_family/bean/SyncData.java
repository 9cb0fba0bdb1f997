package cn.soltera.marshmallow_family.bean;

import java.io.Serializable;

/**
 * A gateway state message from MQTT, read for its light settings. tID is the task it answers.
 */
public class SyncData implements Serializable {

    private String deviceIdentify;
    private String tID;
    private Ret ret;

    public String getDeviceIdentify() {
        return deviceIdentify;
    }

    public String gettID() {
        return tID;
    }

    public Ret getRet() {
        return ret;
    }

    /**
     * Gateway light: brightness, switch ("on"/"off") and colour (index or "#rrggbb"). light is
     * null when the message is about the gateway's sounds instead.
     */
    public static class Ret implements Serializable {
        private String light;
        private String sw;
        private String color;

        public String getLight() {
            return light;
        }

        public String getSw() {
            return sw;
        }

        public String getColor() {
            return color;
        }
    }
}

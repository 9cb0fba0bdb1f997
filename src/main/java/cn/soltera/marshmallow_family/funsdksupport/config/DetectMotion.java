package cn.soltera.marshmallow_family.funsdksupport.config;

import com.google.gson.annotations.SerializedName;

/**
 * Motion detection: on/off, sensitivity level (2 low, 4 middle, 6 high) and what an alarm does, with the time
 * sections per weekday (7, Sunday first) of 6 entries "E hh:mm:ss-hh:mm:ss" (E 1 on, 0 off; entry 0 all day).
 */
public class DetectMotion extends BaseConfig {

    public static final String CONFIG_NAME = "Detect.MotionDetect";

    public static class EventHandler {
        public boolean MessageEnable;
        public boolean MsgtoNetEnable;
        public boolean SnapEnable;
        public boolean RecordEnable;
        public String SnapShotMask;
        public String RecordMask;
        public String[][] TimeSection;
    }

    public boolean Enable;
    public int Level;
    @SerializedName("EventHandler")
    public EventHandler event;

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }
}

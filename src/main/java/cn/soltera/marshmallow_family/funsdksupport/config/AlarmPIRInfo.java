package cn.soltera.marshmallow_family.funsdksupport.config;

/** A doorbell's body (PIR) detection: on/off and how long a presence must last, in seconds. */
public class AlarmPIRInfo extends BaseConfig {

    public static final String CONFIG_NAME = "Alarm.PIR";

    public boolean Enable;
    public float PIRCheckTime;

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    public void setEnable(boolean enable) {
        Enable = enable;
    }

    public float getPIRCheckTime() {
        return PIRCheckTime;
    }

    public void setPIRCheckTime(float pirCheckTime) {
        PIRCheckTime = pirCheckTime;
    }
}

package cn.soltera.marshmallow_family.funsdksupport.config;

/** Alarm push: the least time between two pushes, in seconds. */
public class NetWorkPMS extends BaseConfig {

    public static final String CONFIG_NAME = "NetWork.PMS";

    private int PushInterval;

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    public int getPushInterval() {
        return PushInterval;
    }

    public void setPushInterval(int pushInterval) {
        PushInterval = pushInterval;
    }
}

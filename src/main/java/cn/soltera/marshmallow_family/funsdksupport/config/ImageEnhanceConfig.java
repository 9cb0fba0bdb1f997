package cn.soltera.marshmallow_family.funsdksupport.config;

/** Smart H.264 encoding of a channel (the screen shows image enhancement as its opposite). */
public class ImageEnhanceConfig extends BaseConfig {

    public static final String CONFIG_NAME = "AVEnc.SmartH264";

    private boolean SmartH264;

    @Override
    public String getConfigName() {
        return CONFIG_NAME;
    }

    public boolean isSmartH264() {
        return SmartH264;
    }

    public void setSmartH264(boolean smartH264) {
        SmartH264 = smartH264;
    }
}

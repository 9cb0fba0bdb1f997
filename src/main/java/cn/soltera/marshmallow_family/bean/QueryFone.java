package cn.soltera.marshmallow_family.bean;

/**
 * The F1 router's getDeviceInfo reply on the local network. state "1" means it already has a
 * service; factory names its manufacturer.
 */
public class QueryFone {

    private String deviceSn;
    private String deviceMac;
    private String state;
    private String factory;

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getState() {
        return state;
    }

    public String getFactory() {
        return factory;
    }
}

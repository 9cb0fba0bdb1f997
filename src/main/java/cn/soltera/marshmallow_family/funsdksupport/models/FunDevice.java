package cn.soltera.marshmallow_family.funsdksupport.models;

import java.util.HashMap;
import java.util.Map;

/** A camera as FunSupport knows it: what the SDK told of it and the configs fetched from it. */
public class FunDevice {

    /** Channel information, known once the channel names were fetched. */
    public static class Channel {
        public int nChnCount;
    }

    private final int id;
    public final String devSn;
    public String devName;
    public String devIp;
    public String devMac;
    public FunDevType devType = FunDevType.EE_DEV_NORMAL_MONITOR;
    public FunDevStatus devStatus = FunDevStatus.STATUS_OFFLINE;
    /** Reached through the cloud (by serial) rather than on the local network (by address). */
    public boolean isRemote;
    public String loginName = "admin";
    public String loginPsw = "";
    public int CurrChannel;
    public Channel channel;
    /** Configs by name; a per-channel config is kept as "name.[channel]". */
    private final Map<String, Object> configs = new HashMap<>();

    public FunDevice(int id, String devSn) {
        this.id = id;
        this.devSn = devSn;
    }

    public int getId() {
        return id;
    }

    public String getDevSn() {
        return devSn;
    }

    public String getSerialNo() {
        return devSn;
    }

    public String getDevIP() {
        return devIp;
    }

    public String getDevMac() {
        return devMac;
    }

    /** Pan/tilt: the fixed and the pan/tilt cameras turn; the drum camera and the doorbell do not. */
    public boolean isSupportPTZ() {
        return devType == FunDevType.EE_DEV_NORMAL_MONITOR || devType == FunDevType.EE_DEV_BOUTIQUEROTOT;
    }

    /** The config last fetched or set under this name, or null. */
    public synchronized Object getConfig(String name) {
        return configs.get(name);
    }

    public synchronized void setConfig(String name, Object config) {
        configs.put(name, config);
    }

    /** Forgets a config so that the next getConfig waits for a fresh one. */
    public synchronized void invalidConfig(String name) {
        configs.remove(name);
    }
}

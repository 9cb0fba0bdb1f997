/*
 * Carries a sync reply: a boolean status, a text status, a reply string, a task id, a device type
 * and identifier, and a GwAudio payload. All are plain stored values with no checks.
 */
package cn.soltera.marshmallow_family.bean;

public class SyncDataVol {
    private boolean status;
    private GwAudio ret;

    public GwAudio getRet() {
        return ret;
    }

    public void setRet(GwAudio ret) {
        this.ret = ret;
    }

    /**
     * Reached through gettID and settID; null until set.
     */
    private String tID;

    public String gettID() {
        return tID;
    }

    public void settID(String tID) {
        this.tID = tID;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getStatus_int() {
        return status_int;
    }

    public void setStatus_int(String status_int) {
        this.status_int = status_int;
    }

    private String reply;
    /**
     * Kept as a String alongside the boolean status. The two are set separately, and nothing here
     * keeps them in agreement.
     */
    private String status_int;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceIdentify() {
        return deviceIdentify;
    }

    public void setDeviceIdentify(String deviceIdentify) {
        this.deviceIdentify = deviceIdentify;
    }

    private String deviceType;
    private String deviceIdentify;
}

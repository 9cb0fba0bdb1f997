/*
 * Plain mutable holder for one row: the screen fills it through setters and reads it back through
 * getters when drawing the row. Fields start as Java's defaults, null for the strings and false
 * for the flags, so a row that is only partly filled shows those values.
 */
package cn.soltera.marshmallow_family.bean;

/**
 * One device row of the one-key firmware upgrade list. type is the device's status code (online
 * check), tips the line under its name (its version, or the "updating" note), expand whether its
 * description is open.
 */
public class HelperUpdateFirmwareTwo {

    private String name;
    private String type;
    private String tips;
    private boolean gateway;
    /**
     * Plain flag set by the caller; nothing in this class derives it from the two versions.
     */
    private boolean firmwareUpdate;
    private String firmwareDesc;
    private String firmwareVersion;
    /**
     * Stored apart from firmwareVersion; this class neither compares the two nor sets
     * firmwareUpdate from them.
     */
    private String cloudVersion;
    private boolean expand;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setGateway(boolean gateway) {
        this.gateway = gateway;
    }

    public boolean isFirmwareUpdate() {
        return firmwareUpdate;
    }

    public void setFirmwareUpdate(boolean firmwareUpdate) {
        this.firmwareUpdate = firmwareUpdate;
    }

    public String getFirmwareDesc() {
        return firmwareDesc;
    }

    public void setFirmwareDesc(String firmwareDesc) {
        this.firmwareDesc = firmwareDesc;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getCloudVersion() {
        return cloudVersion;
    }

    public void setCloudVersion(String cloudVersion) {
        this.cloudVersion = cloudVersion;
    }

    public boolean isExpand() {
        return expand;
    }

    /**
     * Each row keeps its own expand state, so rows open and close independently; nothing here
     * closes the others.
     */
    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}

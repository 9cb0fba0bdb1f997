/*
 * Gathers the data for one scene action row: three int codes (atype, atime, dtype), nine strings
 * including the gateway and sensor serials, and a nested map, sensorswContent. Every field is set
 * and read only through plain accessors, and no value is derived from another. HelperAddActionData
 * wraps instances of this class as section list items.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.Map;

public class HelperAddActionDataOne {
    private int atype;
    /**
     * Set to 0 explicitly, which matches the int default, so an action built without calling
     * setAtime carries an atime of 0.
     */
    private int atime = 0;
    private int dtype;

    private String gwsn;
    private String sensorsn;
    private String name;
    private String image;
    private String sensorsw;
    private String func;
    private String said;
    private String switchName;
    /**
     * A two-level lookup: an outer string key selects an inner string-to-string map. The reference
     * is stored and returned without copying, and it is null until set.
     */
    private Map<String, Map<String, String>> sensorswContent;

    /**
     * Text for the action row; it is null until set, so display code must handle a missing value.
     */
    private String scenesActionDesc;

    public String getSwitchName() {
        return switchName;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    public Map<String, Map<String, String>> getSensorswContent() {
        return sensorswContent;
    }

    public String getScenesActionDesc() {
        return scenesActionDesc;
    }

    public void setScenesActionDesc(String scenesActionDesc) {
        this.scenesActionDesc = scenesActionDesc;
    }

    public void setSensorswContent(Map<String, Map<String, String>> sensorswContent) {
        this.sensorswContent = sensorswContent;
    }


    public String getSaid() {
        return said;
    }

    public String getFunc() {
        return func;
    }

    public void setFunc(String func) {
        this.func = func;
    }

    public void setSaid(String said) {
        this.said = said;
    }

    public int getAtype() {
        return atype;
    }

    public void setAtype(int atype) {
        this.atype = atype;
    }

    public int getAtime() {
        return atime;
    }

    public void setAtime(int atime) {
        this.atime = atime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getDtype() {
        return dtype;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    public String getGwsn() {
        return gwsn;
    }

    public void setGwsn(String gwsn) {
        this.gwsn = gwsn;
    }

    public String getSensorsn() {
        return sensorsn;
    }

    public void setSensorsn(String sensorsn) {
        this.sensorsn = sensorsn;
    }

    public String getSensorsw() {
        return sensorsw;
    }

    public void setSensorsw(String sensorsw) {
        this.sensorsw = sensorsw;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

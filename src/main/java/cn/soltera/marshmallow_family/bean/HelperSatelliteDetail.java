/*
 * Holds a satellite's id, serial and name along with three int switches whose defaults are sw 1,
 * lightSw 0 and powerSaveSw 1.
 */
package cn.soltera.marshmallow_family.bean;

public class HelperSatelliteDetail {
    public String satelliteId;
    public String satelliteSn;
    public String name;
    /**
     * The fields are public and also have setters, so both paths write the same storage. Nothing
     * limits the switches to 0 or 1.
     */
    public int sw = 1;
    public int lightSw = 0;
    public int powerSaveSw = 1;

    public String getSatelliteId() {
        return satelliteId;
    }

    public void setSatelliteId(String satelliteId) {
        this.satelliteId = satelliteId;
    }

    public String getSatelliteSn() {
        return satelliteSn;
    }

    public void setSatelliteSn(String satelliteSn) {
        this.satelliteSn = satelliteSn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSw() {
        return sw;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }

    public int getLightSw() {
        return lightSw;
    }

    public void setLightSw(int lightSw) {
        this.lightSw = lightSw;
    }

    public int getPowerSaveSw() {
        return powerSaveSw;
    }

    public void setPowerSaveSw(int powerSaveSw) {
        this.powerSaveSw = powerSaveSw;
    }


}

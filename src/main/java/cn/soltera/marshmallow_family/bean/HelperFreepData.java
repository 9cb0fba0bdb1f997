package cn.soltera.marshmallow_family.bean;

/**
 * One key of a wall switch or switch partner as listed on SwitchActivity and FreepActivity: the
 * key id (sensorsw), its name, whether it is on, and the device it belongs to. type "0" is an own
 * device, "1" a shared one.
 */
public class HelperFreepData {

    private String sensorid;
    private String sensoridentify;
    private String sensorsw;
    private String name;
    private String type;
    private boolean open;

    public String getSensorid() {
        return sensorid;
    }

    public void setSensorid(String sensorid) {
        this.sensorid = sensorid;
    }

    public String getSensoridentify() {
        return sensoridentify;
    }

    public void setSensoridentify(String sensoridentify) {
        this.sensoridentify = sensoridentify;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}

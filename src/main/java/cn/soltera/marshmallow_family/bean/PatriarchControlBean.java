package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One terminal on the F1 router. The item type is set by the screen that lists it;
 * speedPercent is filled in from the terminalSpeed MQTT pushes.
 */
public class PatriarchControlBean implements MultiItemEntity {

    private String id;
    private String mac;
    private String ip;
    private String name;
    private String brand;
    private String brand_logo;
    private String online;
    /** "1" when the usage limit is on, "0" when off. */
    private String use_control_sw;
    /** JSON holding startTime and endTime, or empty. */
    private String use_control;
    /** Seconds the terminal has been connected. */
    private long runtime;
    private String speedPercent;
    private int itemType;

    public String getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public String getIp() {
        return ip;
    }

    public String getName() {
        return name;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public String getOnline() {
        return online;
    }

    public String getUse_control_sw() {
        return use_control_sw;
    }

    public String getUse_control() {
        return use_control;
    }

    public long getRuntime() {
        return runtime;
    }

    public String getSpeedPercent() {
        return speedPercent;
    }

    public void setSpeedPercent(String speedPercent) {
        this.speedPercent = speedPercent;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}

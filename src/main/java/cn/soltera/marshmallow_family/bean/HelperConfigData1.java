/*
 * Turns a ConfigFreepBean.SensorSWInfo and a key into a multi-type adapter item, keeping both in
 * public fields.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HelperConfigData1 implements MultiItemEntity {
    public ConfigFreepBean.SensorSWInfo mSensorSwInfo;
    public String key;
    public HelperConfigData1(ConfigFreepBean.SensorSWInfo sensorSWInfo,String key) {
        mSensorSwInfo=sensorSWInfo;
        this.key=key;
    }

    /**
     * Always returns type 1, so the adapter binds every instance with the layout registered for
     * that type.
     */
    @Override
    public int getItemType() {
        return 1;
    }

}

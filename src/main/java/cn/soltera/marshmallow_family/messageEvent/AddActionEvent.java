/*
 * Mutable event holder pairing an `F1ConfigBean.PowerSaveData` entry with an
 * `F1ConfigBean.PowerSave` configuration. Both fields stay null until their setters are called,
 * and getters return the stored references directly.
 */
package cn.soltera.marshmallow_family.messageEvent;

import cn.soltera.marshmallow_family.bean.F1ConfigBean;

/**
 * 描述： 添加
 */
public class AddActionEvent {
    private F1ConfigBean.PowerSaveData data;
    private F1ConfigBean.PowerSave powerSave;

    public F1ConfigBean.PowerSaveData getData() {
        return data;
    }

    public void setData(F1ConfigBean.PowerSaveData data) {
        this.data = data;
    }

    public F1ConfigBean.PowerSave getPowerSave() {
        return powerSave;
    }

    public void setPowerSave(F1ConfigBean.PowerSave powerSave) {
        this.powerSave = powerSave;
    }
}

/*
 * Event holder for the first add-action step, carrying a list of `F1HomeBean` satellites together
 * with an `F1ConfigBean.PowerSave`. Both are plain fields set and read through accessors, null
 * until set.
 */
package cn.soltera.marshmallow_family.messageEvent;

import cn.soltera.marshmallow_family.bean.F1ConfigBean;
import cn.soltera.marshmallow_family.bean.F1HomeBean;

import java.util.List;

/**
 * 描述： 添加动作页面 第一步 添加电源不的bean
 */
public class AddActionOneEvent {


    /**
     * The list reference is stored and returned as given, so changes by either side are shared.
     */
    private List<F1HomeBean> satellites;

    private F1ConfigBean.PowerSave powerSave;

    public List<F1HomeBean> getSatellites() {
        return satellites;
    }

    public void setSatellites(List<F1HomeBean> satellites) {
        this.satellites = satellites;
    }

    public F1ConfigBean.PowerSave getPowerSave() {
        return powerSave;
    }

    public void setPowerSave(F1ConfigBean.PowerSave powerSave) {
        this.powerSave = powerSave;
    }


}

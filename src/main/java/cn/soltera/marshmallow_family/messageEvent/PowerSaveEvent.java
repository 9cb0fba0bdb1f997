/*
 * Event holder carrying one `F1HomeBean` and a list of `F1HomeBean` satellites for power-save
 * handling. Both fields are set and read through plain accessors and stay null until assigned.
 */
package cn.soltera.marshmallow_family.messageEvent;

import cn.soltera.marshmallow_family.bean.F1HomeBean;

import java.util.List;

/**
 * 描述： 省电
 */
public class PowerSaveEvent {

    private F1HomeBean f1HomeBean;
    private List<F1HomeBean> satellites;

    public List<F1HomeBean> getSatellites() {
        return satellites;
    }

    public void setSatellites(List<F1HomeBean> satellites) {
        this.satellites = satellites;
    }

    public F1HomeBean getF1HomeBean() {
        return f1HomeBean;
    }

    public void setF1HomeBean(F1HomeBean f1HomeBean) {
        this.f1HomeBean = f1HomeBean;
    }
}

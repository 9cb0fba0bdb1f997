/*
 * Wraps one timer record in the same AirTimerListBean type that AirConditionTimingBean uses for
 * each entry of its list.
 */
package cn.soltera.marshmallow_family.bean;

public class AirConditionTimeDetailBean {

    private AirConditionTimingBean.AirTimerListBean airTimerInfo;

    public AirConditionTimingBean.AirTimerListBean getAirTimerInfo() {
        return airTimerInfo;
    }

    public void setAirTimerInfo(AirConditionTimingBean.AirTimerListBean airTimerInfo) {
        this.airTimerInfo = airTimerInfo;
    }

}

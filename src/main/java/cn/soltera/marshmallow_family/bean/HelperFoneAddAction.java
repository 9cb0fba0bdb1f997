package cn.soltera.marshmallow_family.bean;

/**
 * One power-saving rule as HealthSave and AddAction send it in {"list":[...]}: the same fields as
 * F1ConfigBean.PowerSaveData (action, start/end hour and minute, ports). Its satellite fields stay
 * null and are left out of the JSON.
 */
public class HelperFoneAddAction extends F1ConfigBean.PowerSaveData {
}

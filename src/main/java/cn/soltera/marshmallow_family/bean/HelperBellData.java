/*
 * Describes one bell list entry: an int type code, a gateway id, a switch string, an int volume, a
 * key/value pair, an optional AllGatewayBellBean.GwListBean, a choice flag and an alarm map. Only
 * isChoice has an initial value; the others stay null or 0 until set. HelperGatewayAlarmBellBean
 * wraps these entries as section list items.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.Map;

public class HelperBellData {
    private int type;
    private String gwid;
    private String gwsw;
    /**
     * No range check is applied, so any int is stored as the volume.
     */
    private int gwvol;

    private String key;
    private String value;
    private AllGatewayBellBean.GwListBean gwListBean;
    /**
     * Starts false, so a newly built entry is unselected until setChoice(true) is called.
     */
    private boolean isChoice=false;
    private Map<String,String> alarm;

    public Map<String, String> getAlarm() {
        return alarm;
    }

    public void setAlarm(Map<String, String> alarm) {
        this.alarm = alarm;
    }

    public AllGatewayBellBean.GwListBean getGwListBean() {
        return gwListBean;
    }

    public void setGwListBean(AllGatewayBellBean.GwListBean gwListBean) {
        this.gwListBean = gwListBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGwid() {
        return gwid;
    }

    public void setGwid(String gwid) {
        this.gwid = gwid;
    }

    public String getGwsw() {
        return gwsw;
    }

    public void setGwsw(String gwsw) {
        this.gwsw = gwsw;
    }

    public int getGwvol() {
        return gwvol;
    }

    public void setGwvol(int gwvol) {
        this.gwvol = gwvol;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }
}

/*
 * Holds one scene action as three int codes and three strings, with a plain getter and setter for
 * each field and no validation.
 */
package cn.soltera.marshmallow_family.bean;

public class HelperActionListData {

    /**
     * dtype : 设备类型
     * gwsn : 设备sn
     * sensorsn : 传感器SN
     * sensorsw : 开关状态
     * atype : 动作类型
     * atime : 延时
     */

    private int dtype;
    private String gwsn;
    private String sensorsn;
    /**
     * A free-form string; no check limits it to particular switch values.
     */
    private String sensorsw;
    private int atype;
    /**
     * An int with no unit or bounds check; if it is never set it reads 0, as do dtype and atype,
     * so an unset action is indistinguishable from one explicitly given zeros.
     */
    private int atime;

    public int getDtype() {
        return dtype;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    public String getGwsn() {
        return gwsn;
    }

    public void setGwsn(String gwsn) {
        this.gwsn = gwsn;
    }

    public String getSensorsn() {
        return sensorsn;
    }

    public void setSensorsn(String sensorsn) {
        this.sensorsn = sensorsn;
    }

    public String getSensorsw() {
        return sensorsw;
    }

    public void setSensorsw(String sensorsw) {
        this.sensorsw = sensorsw;
    }

    public int getAtype() {
        return atype;
    }

    public void setAtype(int atype) {
        this.atype = atype;
    }

    public int getAtime() {
        return atime;
    }

    public void setAtime(int atime) {
        this.atime = atime;
    }
}

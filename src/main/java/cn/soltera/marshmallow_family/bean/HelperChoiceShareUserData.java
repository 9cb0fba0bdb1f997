/*
 * Holds three strings naming a gateway serial, a sensor type and a sensor serial. Unlike in
 * HelperActionListData, dtype is a String here rather than an int.
 */
package cn.soltera.marshmallow_family.bean;

public class HelperChoiceShareUserData {

    /**
     * gwsn : 设备SN
     * dtype : 传感器类型
     * dsn : 传感器SN
     */

    private String gwsn;
    private String dtype;
    private String dsn;

    public String getGwsn() {
        return gwsn;
    }

    public void setGwsn(String gwsn) {
        this.gwsn = gwsn;
    }

    public String getDtype() {
        return dtype;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public String getDsn() {
        return dsn;
    }

    public void setDsn(String dsn) {
        this.dsn = dsn;
    }
}

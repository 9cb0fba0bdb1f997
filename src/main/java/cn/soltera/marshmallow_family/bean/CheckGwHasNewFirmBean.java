/*
 * Holds two Strings, gwUpdateStatus and gwUpdateDesc, each null until set. The status is text, so
 * callers compare it as a string.
 */
package cn.soltera.marshmallow_family.bean;

public class CheckGwHasNewFirmBean {

    private String gwUpdateStatus;
    private String gwUpdateDesc;

    public String getGwUpdateStatus() {
        return gwUpdateStatus;
    }

    public void setGwUpdateStatus(String gwUpdateStatus) {
        this.gwUpdateStatus = gwUpdateStatus;
    }

    public String getGwUpdateDesc() {
        return gwUpdateDesc;
    }

    public void setGwUpdateDesc(String gwUpdateDesc) {
        this.gwUpdateDesc = gwUpdateDesc;
    }
}

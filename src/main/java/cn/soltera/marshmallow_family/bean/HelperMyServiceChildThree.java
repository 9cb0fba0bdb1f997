/*
 * Holds three optional references: a HomeBean.ShareUserGWList, a HomeBean.ShareUserSensorList and
 * a ChildServiceData. Each has a plain getter and setter and stays null until set, so a caller
 * must check each reference before use.
 */
package cn.soltera.marshmallow_family.bean;

public class HelperMyServiceChildThree{
    private HomeBean.ShareUserGWList shareUserGWList;
    private HomeBean.ShareUserSensorList shareUserSensorList;

    public ChildServiceData getShareWifiDeviceList() {
        return shareWifiDeviceList;
    }

    public void setShareWifiDeviceList(ChildServiceData shareWifiDeviceList) {
        this.shareWifiDeviceList = shareWifiDeviceList;
    }

    /**
     * Declared after its accessors; the position of a field in the class has no effect on
     * behaviour.
     */
    private ChildServiceData shareWifiDeviceList;
    public HomeBean.ShareUserSensorList getShareUserSensorList() {
        return shareUserSensorList;
    }

    public void setShareUserSensorList(HomeBean.ShareUserSensorList shareUserSensorList) {
        this.shareUserSensorList = shareUserSensorList;
    }
    public HomeBean.ShareUserGWList getShareUserGWList() {
        return shareUserGWList;
    }

    public void setShareUserGWList(HomeBean.ShareUserGWList shareUserGWList) {
        this.shareUserGWList = shareUserGWList;
    }
}

/*
 * Wraps one SmartSceneBean.SmartListBean as smartInfo; its getter and setter pass the same
 * reference through unchanged.
 */
package cn.soltera.marshmallow_family.bean;

public class SmartSceneDetailBean {
    
    private SmartSceneBean.SmartListBean smartInfo;
    
    public SmartSceneBean.SmartListBean getSmartInfo() {
        return smartInfo;
    }
    
    public void setSmartInfo(SmartSceneBean.SmartListBean smartInfo) {
        this.smartInfo = smartInfo;
    }
}

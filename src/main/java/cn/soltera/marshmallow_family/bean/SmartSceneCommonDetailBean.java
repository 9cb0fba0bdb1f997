/*
 * Wraps one SmartSceneCommonBean.CommonListBean as commonInfo, so detail and list payloads share a
 * single entry type.
 */
package cn.soltera.marshmallow_family.bean;

public class SmartSceneCommonDetailBean {
    private SmartSceneCommonBean.CommonListBean commonInfo;

    public SmartSceneCommonBean.CommonListBean getCommonInfo() {
        return commonInfo;
    }

    public void setCommonInfo(SmartSceneCommonBean.CommonListBean commonInfo) {
        this.commonInfo = commonInfo;
    }

}

/*
 * Wraps a single SmartSceneCommonBean.CommonListBean as conditionInfo, held by reference and null
 * until set.
 */
package cn.soltera.marshmallow_family.bean;

public class ComfortBranchBean {
    private SmartSceneCommonBean.CommonListBean conditionInfo;

    public SmartSceneCommonBean.CommonListBean getConditionInfo() {
        return conditionInfo;
    }

    public void setConditionInfo(SmartSceneCommonBean.CommonListBean conditionInfo) {
        this.conditionInfo = conditionInfo;
    }
}

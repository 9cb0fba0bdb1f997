/*
 * Wraps a single SafetyHomeBean.SafetyListBean under safetyInfo, so a one-rule view shares the
 * list item's shape; the field is null until set.
 */
package cn.soltera.marshmallow_family.bean;

public class SafetyListDetailBean {

    private SafetyHomeBean.SafetyListBean safetyInfo;

    public SafetyHomeBean.SafetyListBean getSafetyInfo() {
        return safetyInfo;
    }

    public void setSafetyInfo(SafetyHomeBean.SafetyListBean safetyInfo) {
        this.safetyInfo = safetyInfo;
    }

}

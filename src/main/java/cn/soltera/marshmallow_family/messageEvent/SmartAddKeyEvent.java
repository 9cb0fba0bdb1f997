/*
 * Event holder for an add-key status string; the field is public as well as exposed through
 * accessors.
 */
package cn.soltera.marshmallow_family.messageEvent;

/**
 * @描述 添加钥匙状态事件
 */
public class SmartAddKeyEvent {

    public String addKyeStatue; //添加钥匙标识

    public String getAddKyeStatue() {
        return addKyeStatue;
    }

    public void setAddKyeStatue(String addKyeStatue) {
        this.addKyeStatue = addKyeStatue;
    }
}

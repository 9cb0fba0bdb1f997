package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Device row of the switch/curtain action list, holding one SensorListBean per switch key.
 * Item type 1.
 */
public class CommonLevelItem1 extends AbstractExpandableItem<SmartSceneExecuteBean.ActionListBean.SensorListBean> implements MultiItemEntity {
    public String title;

    public CommonLevelItem1(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}

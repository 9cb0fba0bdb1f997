package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Top row (a room or gateway) of the switch/curtain action list, holding its devices. Item type 0;
 * CommonLevelItem1 is 1 and the switch rows (SensorListBean) are 2.
 */
public class CommonLevelItem0 extends AbstractExpandableItem<CommonLevelItem1> implements MultiItemEntity {
    public String title;

    public CommonLevelItem0(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}

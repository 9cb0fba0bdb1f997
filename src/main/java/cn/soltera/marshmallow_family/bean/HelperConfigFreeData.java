package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Header row of the switch-partner configuration list: one partner key (title is its name),
 * opening to one HelperConfigData1 row per switch. Item type 0; the body rows are 1.
 */
public class HelperConfigFreeData extends AbstractExpandableItem<HelperConfigData1> implements MultiItemEntity {
    public String title;

    public HelperConfigFreeData(String title) {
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

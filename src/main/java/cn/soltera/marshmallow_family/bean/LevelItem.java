/*
 * A top-level expandable list row whose sub-items are Level0Item objects. It reports item type 4
 * and expansion level 0 to the adapter.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LevelItem extends AbstractExpandableItem<Level0Item> implements MultiItemEntity {


    @Override
    public int getItemType() {
        return 4;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}

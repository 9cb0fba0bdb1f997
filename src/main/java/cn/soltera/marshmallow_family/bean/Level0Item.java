/*
 * An expandable row whose children are Level1Item rows; it carries a time value and a separate
 * display string for it, both stored as given.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity{
    private String safetyEnableTime;
    private String safetyEnableTimeString;

    public String getSafetyEnableTime() {
        return safetyEnableTime;
    }

    public void setSafetyEnableTime(String safetyEnableTime) {
        this.safetyEnableTime = safetyEnableTime;
    }

    public String getSafetyEnableTimeString() {
        return safetyEnableTimeString;
    }

    public void setSafetyEnableTimeString(String safetyEnableTimeString) {
        this.safetyEnableTimeString = safetyEnableTimeString;
    }

    /**
     * Type 0 picks this row's layout in a multi-type adapter; Level1Item and Level2Item answer 1
     * and 2.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}

/*
 * An expandable row whose children are Level3Item rows, holding a gateway name, an execution time,
 * three execution detail strings and a display string for a time, all stored as given. It reports
 * item type 2 and level 1.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Level2Item extends AbstractExpandableItem<Level3Item> implements MultiItemEntity {
    /**
     * The field and its accessors keep the spelling Gatway, so any lookup by name must use it as
     * written.
     */
    private String safetyEnableGatwayName;
    private String execLogExectime;
    private String execLogDetailTitle;
    private String execLogDetailType;
    /**
     * Status held as a String here, unlike Level1Item's int execLogStatus, so comparing the two
     * needs a conversion.
     */
    private String execLogDetailStatus;
    private String safetyEnableTimeString;

    public String getSafetyEnableTimeString() {
        return safetyEnableTimeString;
    }

    public void setSafetyEnableTimeString(String safetyEnableTimeString) {
        this.safetyEnableTimeString = safetyEnableTimeString;
    }

    public String getSafetyEnableGatwayName() {
        return safetyEnableGatwayName;
    }

    public void setSafetyEnableGatwayName(String safetyEnableGatwayName) {
        this.safetyEnableGatwayName = safetyEnableGatwayName;
    }

    public String getExecLogExectime() {
        return execLogExectime;
    }

    public void setExecLogExectime(String execLogExectime) {
        this.execLogExectime = execLogExectime;
    }

    public String getExecLogDetailTitle() {
        return execLogDetailTitle;
    }

    public void setExecLogDetailTitle(String execLogDetailTitle) {
        this.execLogDetailTitle = execLogDetailTitle;
    }

    public String getExecLogDetailType() {
        return execLogDetailType;
    }

    public void setExecLogDetailType(String execLogDetailType) {
        this.execLogDetailType = execLogDetailType;
    }

    public String getExecLogDetailStatus() {
        return execLogDetailStatus;
    }

    public void setExecLogDetailStatus(String execLogDetailStatus) {
        this.execLogDetailStatus = execLogDetailStatus;
    }

    /**
     * Type 2 selects the layout registered for this row in a multi-type adapter.
     */
    @Override
    public int getItemType() {
        return 2;

    }

    @Override
    public int getLevel() {
        return 1;
    }

}

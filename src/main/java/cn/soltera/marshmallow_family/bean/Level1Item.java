/*
 * An expandable row whose children are Level2Item rows, carrying two groups of values: an
 * execution log entry with title, time and an int status, and a safety enable entry with status,
 * time, content and a display string for the time. All values are stored as given, and the row
 * reports item type 1 and level 0.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Level1Item extends AbstractExpandableItem<Level2Item> implements MultiItemEntity {
    private String execLogTitle;
    private String execLogExectime;
    /**
     * Int status that reads 0 when never set; the safety status declared next to it is a String
     * instead.
     */
    private int execLogStatus;
    private String safetyEnableStatus;
    private String safetyEnableTime;
    private String safetyEnableContent;
    private String safetyEnableTimeString;

    public String getSafetyEnableTimeString() {
        return safetyEnableTimeString;
    }

    public void setSafetyEnableTimeString(String safetyEnableTimeString) {
        this.safetyEnableTimeString = safetyEnableTimeString;
    }

    public String getSafetyEnableStatus() {
        return safetyEnableStatus;
    }

    public void setSafetyEnableStatus(String safetyEnableStatus) {
        this.safetyEnableStatus = safetyEnableStatus;
    }

    public String getSafetyEnableTime() {
        return safetyEnableTime;
    }

    public void setSafetyEnableTime(String safetyEnableTime) {
        this.safetyEnableTime = safetyEnableTime;
    }

    public String getSafetyEnableContent() {
        return safetyEnableContent;
    }

    public void setSafetyEnableContent(String safetyEnableContent) {
        this.safetyEnableContent = safetyEnableContent;
    }

    public String getExecLogTitle() {
        return execLogTitle;
    }

    public void setExecLogTitle(String execLogTitle) {
        this.execLogTitle = execLogTitle;
    }

    public String getExecLogExectime() {
        return execLogExectime;
    }

    public void setExecLogExectime(String execLogExectime) {
        this.execLogExectime = execLogExectime;
    }

    public int getExecLogStatus() {
        return execLogStatus;
    }

    public void setExecLogStatus(int execLogStatus) {
        this.execLogStatus = execLogStatus;
    }

    /**
     * Type 1 selects the layout a multi-type adapter registered for this row type.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Level 0, while Level0Item and Level2Item both report level 1.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}

/*
 * A row model for a BaseRecyclerViewAdapterHelper multi-type list. It always reports item type 3
 * and holds plain string fields plus one string-to-string map. Nothing checks what the setters are
 * given, so every field stays null until its setter runs.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Map;

public class Level3Item implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 3;
    }


    private String safetyEnableTimeString ;

    public String getSafetyEnableTimeString() {
        return safetyEnableTimeString;
    }

    public void setSafetyEnableTimeString(String safetyEnableTimeString) {
        this.safetyEnableTimeString = safetyEnableTimeString;
    }

    private String name;

    private String status;

    private String execLogExectime;

    private String execLogDetailName;

    /**
     * The setter keeps the caller's map reference and the getter hands that same map back, so
     * later edits made through either side show up in this item.
     */
    private Map<String, String> execLogDetailContent;

    private String execLogDetailStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExecLogExectime() {
        return execLogExectime;
    }

    public void setExecLogExectime(String execLogExectime) {
        this.execLogExectime = execLogExectime;
    }

    public String getExecLogDetailName() {
        return execLogDetailName;
    }

    public void setExecLogDetailName(String execLogDetailName) {
        this.execLogDetailName = execLogDetailName;
    }

    public Map<String, String> getExecLogDetailContent() {
        return execLogDetailContent;
    }

    public void setExecLogDetailContent(Map<String, String> execLogDetailContent) {
        this.execLogDetailContent = execLogDetailContent;
    }

    public String getExecLogDetailStatus() {
        return execLogDetailStatus;
    }

    public void setExecLogDetailStatus(String execLogDetailStatus) {
        this.execLogDetailStatus = execLogDetailStatus;
    }
}

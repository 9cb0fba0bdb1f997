/*
 * Holds the state of one condition dialog: a key, title and open flag, a selection flag, and the
 * settings of a smart rule. The rule settings are its id, name, validity window and execute type,
 * plus a light sensor condition and a temperature and humidity condition. Each sensor condition is
 * a key, condition and value triple kept as strings. The bean only stores values and checks
 * nothing, such as whether a triple is complete or a start time comes before an end time.
 */
package cn.soltera.marshmallow_family.bean;

public class DialogConditionBean {
    /**
     * 选中标识
     */
    private String key;
    /**
     * 开关
     */
    private String isOpen;
    /**
     * 对话框标题
     */
    private String title;

    /**
     * This is the only primitive field, so it defaults to false rather than null, and setChecked
     * can only switch it between true and false.
     */
    private boolean isChecked = false;
    /**
     * 光照传感器关联 key
     */
    private String lumEventKey;

    /**
     * Together with lumEventKey and lumEventValue, this forms the light condition. All three are
     * set separately, so a half-filled condition is possible and readers should check each one for
     * null.
     */
    private String lumEventCondition;

    /**
     * Held as a String, so a numeric threshold must be parsed by the caller before comparing.
     */
    private String lumEventValue;

    /**
     * 智能 id
     */

    private String smartId;

    /**
     * 温湿度传感器关联 key
     */
    private String temAndHumEventKey;

    private String temAndHumEventCondition;// 条件

    /**
     * Completes the temperature and humidity triple. Like the light value, it is text, and its
     * condition and key may still be null when this is set.
     */
    private String temAndHumEventValue;

    /**
     * 有效期
     */
    private String smartValidDate; // 周几
    /**
     * Kept separate from smartValidDate and the custom start and end times. This bean does not
     * decide which of them applies.
     */
    private String smartValidType;
    private String smartName;
    private String smartValidStime; // 自定义开始执行时间
    private String smartValidEtime; // 自定义结束执行时间
    private String smartValidSafetyDefault;

    /**
     * A plain String like the rest, with no fixed set of allowed values enforced.
     */
    private String executeType;
    
    public String getExecuteType() {
		return executeType;
	}

	public void setExecuteType(String executeType) {
		this.executeType = executeType;
	}

	public String getSmartValidSafetyDefault() {
        return smartValidSafetyDefault;
    }

    public void setSmartValidSafetyDefault(String smartValidSafetyDefault) {
        this.smartValidSafetyDefault = smartValidSafetyDefault;
    }

    public String getSmartValidStime() {
        return smartValidStime;
    }

    public void setSmartValidStime(String smartValidStime) {
        this.smartValidStime = smartValidStime;
    }

    public String getSmartValidEtime() {
        return smartValidEtime;
    }

    public void setSmartValidEtime(String smartValidEtime) {
        this.smartValidEtime = smartValidEtime;
    }

    public String getSmartName() {
        return smartName;
    }

    public void setSmartName(String smartName) {
        this.smartName = smartName;
    }

    public String getSmartValidType() {
        return smartValidType;
    }

    public void setSmartValidType(String smartValidType) {
        this.smartValidType = smartValidType;
    }

    public String getSmartValidDate() {
        return smartValidDate;
    }

    public void setSmartValidDate(String smartValidDate) {
        this.smartValidDate = smartValidDate;
    }

    public String getTemAndHumEventKey() {
        return temAndHumEventKey;
    }

    public void setTemAndHumEventKey(String temAndHumEventKey) {
        this.temAndHumEventKey = temAndHumEventKey;
    }

    public String getTemAndHumEventCondition() {
        return temAndHumEventCondition;
    }

    public void setTemAndHumEventCondition(String temAndHumEventCondition) {
        this.temAndHumEventCondition = temAndHumEventCondition;
    }

    public String getTemAndHumEventValue() {
        return temAndHumEventValue;
    }

    public void setTemAndHumEventValue(String temAndHumEventValue) {
        this.temAndHumEventValue = temAndHumEventValue;
    }

    public String getSmartId() {
        return smartId;
    }

    public void setSmartId(String smartId) {
        this.smartId = smartId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * isOpen is a String, not a boolean, so checks must compare text and must allow for null,
     * unlike isChecked.
     */
    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getLumEventKey() {
        return lumEventKey;
    }

    public void setLumEventKey(String lumEventKey) {
        this.lumEventKey = lumEventKey;
    }

    public String getLumEventCondition() {
        return lumEventCondition;
    }

    public void setLumEventCondition(String lumEventCondition) {
        this.lumEventCondition = lumEventCondition;
    }

    public String getLumEventValue() {
        return lumEventValue;
    }

    public void setLumEventValue(String lumEventValue) {
        this.lumEventValue = lumEventValue;
    }

}

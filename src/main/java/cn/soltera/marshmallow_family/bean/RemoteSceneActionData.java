package cn.soltera.marshmallow_family.bean;

import java.util.Map;

/**
 * Remote or air-conditioner action picked for a scene, posted on the EventBus back to the scene
 * screen. position is the index of the action row it belongs to.
 */
public class RemoteSceneActionData {

    private int position;
    private Map<String, String> action;
    private Map<String, Object> actionValue;
    private String controlId;
    private String controlName;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Map<String, String> getAction() {
        return action;
    }

    public void setAction(Map<String, String> action) {
        this.action = action;
    }

    public Map<String, Object> getActionValue() {
        return actionValue;
    }

    public void setActionValue(Map<String, Object> actionValue) {
        this.actionValue = actionValue;
    }

    public String getControlId() {
        return controlId;
    }

    public void setControlId(String controlId) {
        this.controlId = controlId;
    }

    public String getControlName() {
        return controlName;
    }

    public void setControlName(String controlName) {
        this.controlName = controlName;
    }
}

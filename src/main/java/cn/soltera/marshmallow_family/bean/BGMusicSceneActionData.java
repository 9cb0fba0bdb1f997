package cn.soltera.marshmallow_family.bean;

import java.util.Map;

/**
 * EventBus event from BGMusicSceneActivity: the background-music action chosen for the scene
 * action row at position. action holds "play" ("1" play, "0" stop); actionValue holds the
 * "actionlist" sent to the panel.
 */
public class BGMusicSceneActionData {

    private Map<String, String> action;
    private Map<String, Object> actionValue;
    private int position;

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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

/*
 * Bundles an event list and an action list from SmartSceneBean.SmartListBean. Each list is stored
 * and returned by reference without copying. Both stay null until their setter runs, so a caller
 * that iterates them must first check for null.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;

public class HelperComfortableSubBean {

    private List<SmartSceneBean.SmartListBean.EventListBean> eventList;

    private List<SmartSceneBean.SmartListBean.ActionListBean> actionList;

    public List<SmartSceneBean.SmartListBean.EventListBean> getEventList() {
        return eventList;
    }

    public void setEventList(List<SmartSceneBean.SmartListBean.EventListBean> eventList) {
        this.eventList = eventList;
    }

    public List<SmartSceneBean.SmartListBean.ActionListBean> getActionList() {
        return actionList;
    }

    public void setActionList(List<SmartSceneBean.SmartListBean.ActionListBean> actionList) {
        this.actionList = actionList;
    }
}

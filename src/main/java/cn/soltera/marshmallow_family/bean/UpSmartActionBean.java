/*
 * Plain holder for one smart action: a type, serial, identifier, action and delay as strings, plus
 * a map of values. It holds no logic, so each getter returns exactly what its setter last stored,
 * or null if never set.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.Map;

public class UpSmartActionBean {
    private String smartActionType;
    private String smartActionSn;
    private String smartActionIdentify;
    /**
     * The values are typed Object, so a reader must check or cast each entry, and the map is kept
     * by reference, so later changes by the caller show through.
     */
    private Map<String,Object> smartActionValue;
    private String smartActionAction;
    /**
     * The delay is kept as text, and no parsing or range check happens here.
     */
    private String smartActionDelaytime;
    public String getSmartActionType() {
        return smartActionType;
    }

    public void setSmartActionType(String smartActionType) {
        this.smartActionType = smartActionType;
    }

    public String getSmartActionSn() {
        return smartActionSn;
    }

    public void setSmartActionSn(String smartActionSn) {
        this.smartActionSn = smartActionSn;
    }

    public String getSmartActionIdentify() {
        return smartActionIdentify;
    }

    public void setSmartActionIdentify(String smartActionIdentify) {
        this.smartActionIdentify = smartActionIdentify;
    }

    public Map<String, Object> getSmartActionValue() {
        return smartActionValue;
    }

    public void setSmartActionValue(Map<String, Object> smartActionValue) {
        this.smartActionValue = smartActionValue;
    }

    public String getSmartActionAction() {
        return smartActionAction;
    }

    public void setSmartActionAction(String smartActionAction) {
        this.smartActionAction = smartActionAction;
    }

    public String getSmartActionDelaytime() {
        return smartActionDelaytime;
    }

    public void setSmartActionDelaytime(String smartActionDelaytime) {
        this.smartActionDelaytime = smartActionDelaytime;
    }
}

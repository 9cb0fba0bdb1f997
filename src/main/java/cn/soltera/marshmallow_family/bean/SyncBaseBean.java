package cn.soltera.marshmallow_family.bean;

import java.io.Serializable;

/**
 * An F1 router message from MQTT. action names it (taskRes, terminalSpeed, internalSpeed,
 * onlineStatus, deviceAdd...), from is the sender's sn or the task id it answers, code a status
 * and content the payload, typed by the caller's TypeToken (a Gson map when parsed raw).
 */
public class SyncBaseBean<T> implements Serializable {

    private String action;
    private String from;
    private String code;
    private T content;

    public String getAction() {
        return action;
    }

    public String getFrom() {
        return from;
    }

    public String getCode() {
        return code;
    }

    public T getContent() {
        return content;
    }
}

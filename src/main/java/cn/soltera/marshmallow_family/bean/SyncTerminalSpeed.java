/*
 * Read-only holder for one terminal's entry in a terminalSpeed message: its MAC, down speed, up
 * speed and speed percent, each kept as the text received, with getters and no checks.
 */
package cn.soltera.marshmallow_family.bean;

import java.io.Serializable;

/**
 * One terminal's entry in a terminalSpeed message.
 */
public class SyncTerminalSpeed implements Serializable {

    private String mac;
    private String downSpeed;
    private String upSpeed;
    private String speedPercent;

    public String getMac() {
        return mac;
    }

    public String getDownSpeed() {
        return downSpeed;
    }

    public String getUpSpeed() {
        return upSpeed;
    }

    public String getSpeedPercent() {
        return speedPercent;
    }
}

/*
 * Holds a task id and two string-to-string maps of speed values, one labelled terminal and one
 * internal. The maps are stored and returned by reference, so callers share them, and each is null
 * until set.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.Map;

public class Syncf1Speed {
    private String taskId;
    private Map<String, String> terminalSpeed;
    private Map<String, String> internalSpeed;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }


    public Map<String, String> getTerminalSpeed() {
        return terminalSpeed;
    }

    public void setTerminalSpeed(Map<String, String> terminalSpeed) {
        this.terminalSpeed = terminalSpeed;
    }

    public Map<String, String> getInternalSpeed() {
        return internalSpeed;
    }

    public void setInternalSpeed(Map<String, String> internalSpeed) {
        this.internalSpeed = internalSpeed;
    }
}

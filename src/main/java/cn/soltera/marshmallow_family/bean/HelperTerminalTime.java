package cn.soltera.marshmallow_family.bean;

/**
 * A terminal's use_control JSON (PatriarchControlBean): the allowed time window, "HH-mm".
 */
public class HelperTerminalTime {

    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}

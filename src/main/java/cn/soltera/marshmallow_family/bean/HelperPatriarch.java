package cn.soltera.marshmallow_family.bean;

import java.util.Map;

/**
 * One terminal's parental-control setting as sent to the F1 router (a JSON array of these).
 * Field names follow the router's terminal list (PatriarchControlBean): use_control_sw is 1 when
 * the limit is on, use_control holds startTime and endTime ("HH-mm").
 */
public class HelperPatriarch {

    private String id;
    private String mac;
    private String name;
    private int use_control_sw;
    private Map<String, String> use_control;

    public void setId(String id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUseControlSw(int useControlSw) {
        this.use_control_sw = useControlSw;
    }

    public void setUseControl(Map<String, String> useControl) {
        this.use_control = useControl;
    }
}

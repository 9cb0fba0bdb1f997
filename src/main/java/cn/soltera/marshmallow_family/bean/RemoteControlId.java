package cn.soltera.marshmallow_family.bean;

/**
 * Id of a remote panel just added.
 */
public class RemoteControlId {

    private String controlId;

    public String getControlId() {
        return controlId;
    }
}

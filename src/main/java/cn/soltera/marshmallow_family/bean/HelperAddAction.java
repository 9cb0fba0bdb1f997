/*
 * Pairs a port number string with a checked flag that starts false, so a new instance reads as
 * unchecked until setCheck(true) is called.
 */
package cn.soltera.marshmallow_family.bean;

public class HelperAddAction {
    private String portNum;
    private boolean isCheck=false;

    public String getPortNum() {
        return portNum;
    }

    public void setPortNum(String portNum) {
        this.portNum = portNum;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}

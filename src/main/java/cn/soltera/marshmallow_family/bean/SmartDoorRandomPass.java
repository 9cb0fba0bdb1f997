/*
 * Carries one text value, slockKeyPwd, which is stored and returned unchanged.
 */
package cn.soltera.marshmallow_family.bean;

public class SmartDoorRandomPass {

    private String slockKeyPwd;

    public String getSlockKeyPwd() {
        return slockKeyPwd;
    }

    public void setSlockKeyPwd(String slockKeyPwd) {
        this.slockKeyPwd = slockKeyPwd;
    }
}

/*
 * Carries three gateway strings, gwMd5, gwKey and gwSn, as a mutable bean. Each stays null until
 * its setter runs, and nothing here checks that they agree.
 */
package cn.soltera.marshmallow_family.bean;

public class HelperAcceptShareKeyBean {

    private String gwMd5;
    private String gwKey;
    private String gwSn;

    public String getGwMd5() {
        return gwMd5;
    }

    public void setGwMd5(String gwMd5) {
        this.gwMd5 = gwMd5;
    }

    public String getGwKey() {
        return gwKey;
    }

    public void setGwKey(String gwKey) {
        this.gwKey = gwKey;
    }

    public String getGwSn() {
        return gwSn;
    }

    public void setGwSn(String gwSn) {
        this.gwSn = gwSn;
    }
}

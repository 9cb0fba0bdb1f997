package cn.soltera.marshmallow_family.bean;

/**
 * Data of api/securityauth: how many verification attempts are left.
 */
public class SmartAuthNumBean {

    private int cnt;

    public int getCnt() {
        return cnt;
    }
}

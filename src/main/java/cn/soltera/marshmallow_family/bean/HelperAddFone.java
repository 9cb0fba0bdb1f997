package cn.soltera.marshmallow_family.bean;

/**
 * The extra JSON sent when an F1 router is added: the user's id and key, the project key and the
 * registration id (a timestamp that also names the add task).
 */
public class HelperAddFone {

    private String uid;
    private String ukey;
    private String pkey;
    private String regid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    public void setPkey(String pkey) {
        this.pkey = pkey;
    }

    public void setRegid(String regid) {
        this.regid = regid;
    }
}

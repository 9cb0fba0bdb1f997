package cn.soltera.marshmallow_family.bean;

/**
 * Count of unread inbox messages, as text.
 */
public class NotifyNumBean {

    private String num;

    public String getNum() {
        return num;
    }
}

package cn.soltera.marshmallow_family.bean;

/**
 * One inbox message. send_timestamp is in seconds as text; readed "0" means unread.
 */
public class NotifyMessageBean {

    private String id;
    private String title;
    private String message;
    private String readed;
    private String send_timestamp;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getReaded() {
        return readed;
    }

    public String getSend_timestamp() {
        return send_timestamp;
    }
}

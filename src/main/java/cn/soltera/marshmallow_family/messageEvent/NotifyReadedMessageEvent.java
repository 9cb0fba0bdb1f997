/*
 * Event holder with one boolean read flag, false until `setReaded` is called.
 */
package cn.soltera.marshmallow_family.messageEvent;

/**
 * @描述 通知消息界面 用于通知 通知消息item已读
 */
public class NotifyReadedMessageEvent {

    private boolean readed;

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }
}

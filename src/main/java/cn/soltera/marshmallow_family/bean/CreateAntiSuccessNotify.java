/*
 * Holds two boolean flags, notify and new-create, both false when constructed, with plain
 * accessors and no logic linking them.
 */
package cn.soltera.marshmallow_family.bean;

public class CreateAntiSuccessNotify {
    private boolean isNotify = false;
    private boolean isNewCreate = false;

    public boolean isNewCreate() {
        return isNewCreate;
    }

    public void setNewCreate(boolean newCreate) {
        isNewCreate = newCreate;
    }

    public boolean isNotify() {
        return isNotify;
    }

    public void setNotify(boolean notify) {
        isNotify = notify;
    }

}

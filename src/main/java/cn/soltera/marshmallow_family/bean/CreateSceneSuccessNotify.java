/*
 * Holds notify and new-create boolean flags that start false and are read and set independently
 * through plain accessors.
 */
package cn.soltera.marshmallow_family.bean;

public class CreateSceneSuccessNotify {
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

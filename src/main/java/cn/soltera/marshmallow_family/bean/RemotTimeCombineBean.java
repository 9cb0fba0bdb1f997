/*
 * Pairs a HelperRemoteCodeBean with a RemoteHomeBean.RemoteidListBean and adds a checked flag, so
 * one object holds both beans and a selection state.
 */
package cn.soltera.marshmallow_family.bean;

public class RemotTimeCombineBean {
    /**
     * Starts unchecked, and setChecked is the only way to change it.
     */
    private boolean isChecked = false;
    private HelperRemoteCodeBean codeBean;

    private RemoteHomeBean.RemoteidListBean controlBean;

    public HelperRemoteCodeBean getCodeBean() {
        return codeBean;
    }

    public void setCodeBean(HelperRemoteCodeBean codeBean) {
        this.codeBean = codeBean;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public RemoteHomeBean.RemoteidListBean getControlBean() {
        return controlBean;
    }

    public void setControlBean(RemoteHomeBean.RemoteidListBean controlBean) {
        this.controlBean = controlBean;
    }
}

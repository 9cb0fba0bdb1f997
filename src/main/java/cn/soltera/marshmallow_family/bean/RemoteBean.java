/*
 * Wraps a single RemoteHomeBean.RemoteidListBean under the name remoteidInfo. It stays null until
 * set.
 */
package cn.soltera.marshmallow_family.bean;

public class RemoteBean {

    private  RemoteHomeBean.RemoteidListBean remoteidInfo ;

    public RemoteHomeBean.RemoteidListBean getRemoteidInfo() {
        return remoteidInfo;
    }

    public void setRemoteidInfo(RemoteHomeBean.RemoteidListBean remoteidInfo) {
        this.remoteidInfo = remoteidInfo;
    }
}

/*
 * Callback interface with one no-argument method, `onIsConnent`, for network status.
 */
package cn.soltera.marshmallow_family.listener;

public interface NetWorkListener {

    /**
     * 获取当前网络状态
     */
    void onIsConnent();

}

/*
 * Forwards network-change broadcasts to a listener, but only when NetworkUtils reports a live
 * connection, so disconnections produce no callback.
 */
package cn.soltera.marshmallow_family.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.soltera.marshmallow_family.listener.NetWorkListener;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * 网络变化的广播接收器
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    private NetWorkListener mNetWorkListener;

    public NetWorkStateReceiver(NetWorkListener mNetWorkListener){
        this.mNetWorkListener = mNetWorkListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not inspected; connectivity is queried again on each broadcast, and the
        // listener must be non-null because it is called directly.
        if (NetworkUtils.isConnected()) {
            mNetWorkListener.onIsConnent();
        }
    }
}

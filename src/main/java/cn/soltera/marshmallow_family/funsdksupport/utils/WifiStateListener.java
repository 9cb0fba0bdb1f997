package cn.soltera.marshmallow_family.funsdksupport.utils;

import android.net.NetworkInfo;

public interface WifiStateListener {

    /**
     *
     * @param netState 网络连接状态
     * @param netType  连接的网络类型
     * @param ssid 连接设备的ssid 或者 移动网络没有ssid
     */
    void onNetWorkState( NetworkInfo.State netState ,int netType,String ssid);

    int DISCONNECT = 0 ;
    int CONNECTING = 1 ;
    int CONNECTED = 2 ;
}

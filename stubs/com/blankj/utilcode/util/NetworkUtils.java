// Stand-in for utilcode's NetworkUtils, written for this app: answers from Android's connectivity and Wi-Fi services.
package com.blankj.utilcode.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean getWifiEnabled() {
        WifiManager wm = wifi();
        return wm != null && wm.isWifiEnabled();
    }

    public static void setWifiEnabled(boolean enabled) {
        WifiManager wm = wifi();
        if (wm != null && enabled != wm.isWifiEnabled()) wm.setWifiEnabled(enabled);
    }

    private static WifiManager wifi() {
        return (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}

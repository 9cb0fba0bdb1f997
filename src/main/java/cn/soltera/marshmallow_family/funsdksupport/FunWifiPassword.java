package cn.soltera.marshmallow_family.funsdksupport;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** Wi-Fi passwords given for camera set-up, by network name, kept in SharedPreferences. */
public final class FunWifiPassword {

    private static FunWifiPassword sInstance;
    private final SharedPreferences mPrefs;

    private FunWifiPassword() {
        mPrefs = Utils.getApp().getSharedPreferences("fun_wifi_password", Context.MODE_PRIVATE);
    }

    public static synchronized FunWifiPassword getInstance() {
        if (sInstance == null) {
            sInstance = new FunWifiPassword();
        }
        return sInstance;
    }

    /** The password saved for ssid, "" when none. */
    public String getPassword(String ssid) {
        return mPrefs.getString(String.valueOf(ssid), "");
    }

    public void saveWifiPassword(String ssid, String password) {
        mPrefs.edit().putString(String.valueOf(ssid), password).apply();
    }
}

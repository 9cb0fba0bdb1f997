/*
 * Screen where the user confirms the Wi-Fi network and password that a device should join.
 * initData reads func, model and deviceType from the intent extras, picks a title and registers a
 * receiver for Wi-Fi network state; each broadcast re-reads the connected SSID and its frequency,
 * enables the connect button only for a network outside the 5 GHz band, and prefills a password
 * stored for that SSID. Pressing connect hands ssid, password and bssid to CountDowCircleActivity
 * when func is set, otherwise to AddCameraCountDownActivity along with model and deviceType. The
 * receiver registered in initData is unregistered in onDestroy, so the two calls must stay paired.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.funsdksupport.FunWifiPassword;
import cn.soltera.marshmallow_family.utils.DeviceUtils;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.ClearEditText;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

/**
 * 函数Key配网
 * 连接Wi-Fi
 */
public class AddConnWifiActivity extends SmartActivity {
    /**
     * 当前连接Wi-Fi的频率，用于判断是否为5G
     */
    private int freq;
    /**
     * Filled as a side effect of getConnectWifiSSID and forwarded on connect; it stays null until
     * the first network broadcast is handled.
     */
    private String bssid;
    private String func, model, deviceType;
    private Bundle bundle;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.app_activity_add_camera_conn_wifi_bt_conn)
    Button mBtnConn;
    @BindView(R.id.app_activity_add_camera_conn_wifi_et_password)
    ClearEditText mEtPassword;
    @BindView(R.id.app_activity_add_camera_conn_wifi_tv_wifi)
    TextView mTvWifi;
    @BindView(R.id.app_activity_add_camera_conn_wifi_tv_tips)
    TextView mTvTips;
    @BindView(R.id.app_activity_add_camera_conn_wifi_tv_change_net)
    TextView mTvChangeNet;
    @BindView(R.id.img_back)
    TextView imgBack;

    @Override
    public int initView() {
        return R.layout.app_activity_add_camera_conn_wifi;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void initData() {
        super.initData();

        bundle = getIntent().getExtras();
        if (bundle != null) {
            // func and model fall back to "" when their keys are absent, but deviceType may be
            // null; with no extras at all, all three stay null.
            func = bundle.getString("func", "");
            model = bundle.getString("model", "");
            deviceType = bundle.getString("deviceType");
        }

        // The func checks run first and the model checks below run after them, so a model match
        // overrides; for example a func matching air conditioning together with model "7" ends
        // with the camera title.
        if (SensorUtil.isAirConditon(func)) {
            title.setText(getString(R.string.app_air_condition_add));
        } else if (SensorUtil.isSmartSocket(func)) {
            title.setText(getString(R.string.app_socket_add));
        } else if (SensorUtil.isRemote(func)) {
            title.setText(getString(R.string.app_remote_add));
        }

        // Model codes are compared as strings with the literal first, so a null model simply
        // matches none of the branches.
        if ("7".equals(model)) {
            title.setText(getString(R.string.app_camera_add));
        } else if ("23".equals(model)) {
            title.setText(R.string.app_camera_add_drum);
        } else if ("21".equals(model)) {
            // For model "21" the title changes only when deviceType passes one of the two doorbell
            // checks; otherwise it keeps whatever was set above or in the layout.
            if (DeviceUtils.isDoorbell(deviceType)) {
                title.setText(R.string.app_camera_add_doorbell);
            } else if (DeviceUtils.isDoorBellLow(deviceType)) {
                title.setText(R.string.app_camera_add_doorbell);
            }
        }
        // 注册网络相关广播
        registerBroadcastReceiver();

    }

    /**
     * 注册广播监听网络的状态
     */
    private void registerBroadcastReceiver() {
        //注册wifi状态监听
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // NETWORK_STATE_CHANGED_ACTION is a sticky broadcast, so the receiver fires right after
        // registration with the current state, and that first call fills the SSID, password and
        // button state.
        registerReceiver(mNetWorkStateReceiver, filter);
    }

    /**
     * 取消注册网络广播
     */
    private void unregisterBroadcastReceiver() {
        // Must match the registration in initData; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(mNetWorkStateReceiver);
    }


    /**
     * Checked again when connect is pressed, independent of the button state left by the last
     * broadcast.
     */
    private static boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 网络状态改变广播接收器
     */
    private BroadcastReceiver mNetWorkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            String action = intent.getAction();

            switch (action) {
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    onWifiChanged(intent);
                    break;
                default:
                    break;
            }
        }
    };

    private void onWifiChanged(final Intent intent) {

        //-------------------判断WiFi-----------------------
        String netSSID = getConnectWifiSSID();

        // getConnectWifiSSID returns "" on any failure, so a failed read is handled here the same
        // as having no Wi-Fi connection.
        if (netSSID == null || TextUtils.isEmpty(netSSID)) {
            mBtnConn.setEnabled(false);
            hideOrShow5GTips(false);
            //未连接WiFi   或   连接的网络不是WiFi
        } else {
            // freq is the field updated by the getConnectWifiSSID call just above, so that call
            // must come first; on API below 21 with no matching scan result, freq keeps its
            // previous value, initially 0, which counts as 2.4 GHz.
            if (wifiIs5GHz(freq)) {
                mBtnConn.setEnabled(false);
                //5G wifi
                hideOrShow5GTips(true);
            } else {
                //2.4G wifi
                mBtnConn.setEnabled(true);
                hideOrShow5GTips(false);
            }
        }
        // Runs in every branch, so an empty SSID also empties the network label.
        mTvWifi.setText(netSSID);
        mEtPassword.setText(FunWifiPassword.getInstance().getPassword(netSSID));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBroadcastReceiver();
    }


    /**
     * INVISIBLE rather than GONE keeps the tips' layout space, so the surrounding views do not
     * shift when the tips toggle.
     */
    private void hideOrShow5GTips(boolean visible) {
        if (visible) {
            mTvTips.setVisibility(View.VISIBLE);
            mTvChangeNet.setVisibility(View.VISIBLE);
        } else {
            mTvTips.setVisibility(View.INVISIBLE);
            mTvChangeNet.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取连接的wifi SSID
     */
    private String getConnectWifiSSID() {
        try {
            String targetSsidStr = "";
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            bssid = wifiManager.getConnectionInfo().getBSSID();

            // WifiInfo.getFrequency exists from API 21; older versions fall back to finding the
            // connected network's frequency in the scan results by SSID.
            if (Build.VERSION.SDK_INT >= 21) {
                freq = wifiManager.getConnectionInfo().getFrequency();
            } else {
                targetSsidStr = wifiManager.getConnectionInfo().getSSID();

                if (null != targetSsidStr && targetSsidStr.length() > 2) {
                    //去掉SSID两端的引号，再从扫描结果中查找频率
                    targetSsidStr = targetSsidStr.substring(1, targetSsidStr.length() - 1);
                    List<ScanResult> scanResults = wifiManager.getScanResults();
                    for (ScanResult scanResult : scanResults) {
                        if (scanResult.SSID.equals(targetSsidStr)) {
                            freq = scanResult.frequency;
                            break;
                        }
                    }
                }
            }

            // Strips every quote character, so "\"Home\"" gives Home; this is the value shown and
            // used for the password lookup.
            return wifiManager.getConnectionInfo().getSSID().replace("\"", "");
        } catch (Exception e) {
            e.printStackTrace();
            // An empty SSID here leaves the connect button disabled in onWifiChanged.
            return "";
        }
    }

    @OnClick({R.id.img_back, R.id.app_activity_add_camera_conn_wifi_bt_conn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.img_back:
                finish();
                break;
            //连接
            case R.id.app_activity_add_camera_conn_wifi_bt_conn:
                if (!isWifi(this)) {
                    ToastUtils.showShort(getString(R.string.app_common_please_connect_wifi));
                    return;
                }
                Bundle bundle = new Bundle();
                // Both values are trimmed, so leading or trailing spaces typed into the password
                // are not passed on.
                bundle.putString("ssid", mTvWifi.getText().toString().trim());
                bundle.putString("password", mEtPassword.getText().toString().trim());
                bundle.putString("bssid", bssid);
                // A non-empty func selects the function-key flow; otherwise the camera flow
                // receives model and deviceType instead.
                if (!TextUtils.isEmpty(func)) {
                    bundle.putString("func", func);
                    //函数key
                    startActivity(bundle, CountDowCircleActivity.class);
                } else {
                    //摄像头
                    bundle.putString("model", model);
                    bundle.putString("deviceType", deviceType);
                    startActivity(bundle, AddCameraCountDownActivity.class);
                }
                // Finishing removes this screen, so going back from the countdown screen does not
                // return here.
                finish();
                break;
        }
    }

    //跳转到系统wifi管理
    @OnClick(R.id.app_activity_add_camera_conn_wifi_tv_change_net)
    public void onViewClicked() {
        // A network change made in system settings reaches the receiver, which stays registered
        // until onDestroy, and updates this screen.
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * Bounds are exclusive: 5180 gives true, 2437 gives false, and 0 for an unknown frequency
     * gives false.
     */
    private boolean wifiIs5GHz(int freq) {
        return freq > 4900 && freq < 5900;
    }
}

/*
 * Guides the user to join a specific Wi-Fi network and moves on once the phone is on it. The go
 * button opens the system Wi-Fi settings and re-arms mCheckOnResume. onResume then compares the
 * current SSID with the expected quoted name and starts ConnentWifiActivity when they match.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.base.BaseActivity;
import cn.soltera.marshmallow_family.R;

public class ConnectGatewayWifiActivity extends BaseActivity {

    @BindView(R.id.activity_connect_gateway_back)
    TextView nConnectGatewayBack;
    @BindView(R.id.activity_connect_gateway_tips)
    TextView mConnectGatewayTips;
    @BindView(R.id.activity_connect_gateway_go)
    Button mConnectGatewayGo;
    private String mWifiName;
    /**
     * Starts true so the very first onResume also checks the network.
     */
    private boolean mCheckOnResume = true;

    @Override
    public int initView() {
        return R.layout.activity_connect_gateway_wifi;
    }

    @Override
    public void initData() {
        setStatusBarColor(Color.parseColor("#31b573"));
    }

    @Override
    public void onClick(View view) {


    }

    @OnClick({R.id.activity_connect_gateway_back, R.id.activity_connect_gateway_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_connect_gateway_back:
                finish();
                break;
            case R.id.activity_connect_gateway_go:
                //跳转到WiFi列表
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                // Set before leaving so the SSID check runs when the user returns from settings.
                mCheckOnResume = true;
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取android设备当前连接的WiFi名称
     *
     * @return 当前连接WiFi的SSID
     */
    private String checkWiFiConnectSuccess() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Service.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // getSSID wraps a readable network name in double quotes, which is why the comparison in
        // onResume includes the quote characters.
        return wifiInfo.getSSID();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on the first resume and after coming back from Wi-Fi settings. A match starts
        // the next activity once, until the user goes to Wi-Fi settings again.
        if (!mCheckOnResume) {
            return;
        }
        mWifiName = checkWiFiConnectSuccess();
        if (mWifiName != null && "\"netmoon_IOT\"".equals(mWifiName)) {
            mCheckOnResume = false;
            startActivity(ConnentWifiActivity.class);
        }
    }

}

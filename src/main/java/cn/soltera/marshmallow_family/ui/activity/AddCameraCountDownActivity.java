/*
 * Runs a camera Wi-Fi quick configuration while a 180-second countdown fills a progress arc, then
 * registers any camera it finds with the server. `initData` reads ssid, password, model and
 * deviceType from the intent, registers this activity as three `FunSupport` listeners, and starts
 * both the timer and the configuration. Control then moves through SDK callbacks: a configured
 * device is asked to log in; each logged-in device is stored and an add is requested; on add
 * success, or on error code -604101, every stored device is posted to the server. The first
 * response with code 200 reopens `MainActivity` after 500 ms. `onDestroy` stops configuration,
 * removes the listeners and cancels the timer and any pending navigation.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.funsdksupport.FunSupport;
import cn.soltera.marshmallow_family.funsdksupport.FunWifiPassword;
import cn.soltera.marshmallow_family.funsdksupport.OnFunDeviceListener;
import cn.soltera.marshmallow_family.funsdksupport.OnFunDeviceOptListener;
import cn.soltera.marshmallow_family.funsdksupport.OnFunDeviceWiFiConfigListener;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevice;
import cn.soltera.marshmallow_family.funsdksupport.sdk.struct.H264_DVR_FILE_DATA;
import cn.soltera.marshmallow_family.funsdksupport.utils.DeviceWifiManager;
import cn.soltera.marshmallow_family.funsdksupport.utils.MyUtils;
import cn.soltera.marshmallow_family.funsdksupport.utils.StringUtils;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.ColorArcProgressBar;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

/**
 * 配网倒计时
 */
public class AddCameraCountDownActivity extends SmartActivity implements OnFunDeviceWiFiConfigListener, OnFunDeviceListener, OnFunDeviceOptListener {

    @BindView(R.id.app_activity_add_camera_count_down_iv_del)
    ImageView mIvDel;
    @BindView(R.id.app_activity_add_camera_count_down_tv_tips)
    TextView mTvTips;
    @BindView(R.id.app_activity_add_camera_count_down_progress)
    ColorArcProgressBar mProgress;
    @BindView(R.id.app_activity_add_camera_count_down_tv_reload)
    TextView mTvReload;

    /**
     * Handle of the running countdown subscription. Reload disposes it before starting a new one
     * so two timers never drive the arc at once, and `onDestroy` disposes it too.
     */
    private Disposable mDisposable;

    private boolean isSuccess = false;
    /**
     * Several devices can each get a 200 response. This flag lets only the first one schedule the
     * navigation to `MainActivity`.
     */
    private boolean isFirstSuccess = true;
    /**
     * Devices that logged in. It is cleared only in `onDestroy`, so it keeps growing across reload
     * presses.
     */
    private List<FunDevice> mFunDeviceList = new ArrayList<>();

    private String ssid;
    private String password;
    private String model;
    private String deviceType;

    private Bundle mBundle;
    /**
     * Carries the 500 ms delayed navigation. `onDestroy` empties its queue so a pending navigation
     * does not start an activity after this one is destroyed.
     */
    private final Handler mHandler = new Handler();

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public int initView() {
        return R.layout.app_activity_add_camera_count_down;
    }

    @Override
    public void initData() {
        super.initData();
        // Without extras, the four values stay null.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            ssid = mBundle.getString("ssid");
            password = mBundle.getString("password");
            model = mBundle.getString("model");
            deviceType = mBundle.getString("deviceType");
        }

        // Listeners are registered before the configuration starts so its callbacks reach this
        // activity.
        FunSupport.getInstance().registerOnFunDeviceWiFiConfigListener(this);
        FunSupport.getInstance().registerOnFunDeviceListener(this);
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);

        startCountDownTime();
        startQuickSetting();
    }

    @Override
    protected void onDestroy() {
        // Configuration is stopped before the listeners are removed.
        stopQuickSetting();

        FunSupport.getInstance().removeOnFunDeviceListener(this);
        FunSupport.getInstance().removeOnFunDeviceWiFiConfigListener(this);

        FunSupport.getInstance().removeOnFunDeviceOptListener(this);

        if (mDisposable != null)
            mDisposable.dispose();
        mDisposable = null;

        if (mFunDeviceList != null)
            mFunDeviceList.clear();
        mFunDeviceList = null;
        mHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 配网倒计时
     */
    public void startCountDownTime() {
        // `interval` emits 0, 1, 2… once per second starting immediately, and `take(180)` ends
        // after 180 items (0 to 179). The map turns n into 180 − n, and `onNext` turns it back, so
        // the arc shows elapsed seconds. For example, tick 5 maps to 175 and the arc shows 5.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(180).map(new Function<Long, Long>() {
            @Override
            public Long apply(Long aLong) throws Exception {
                return (180 - aLong);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                mProgress.setCurrentValues(180 - aLong);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Runs after the 180th tick, about 179 s after starting, and closes the screen
                // whether or not a camera was added.
                finish();
            }
        });
    }


    /**
     * 开始配网
     */
    private void startQuickSetting() {
        // Any exception during setup is only printed, leaving the countdown running with no
        // configuration in progress.
        try {
            WifiManager mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            DhcpInfo dhcpInfo = mWifiManager.getDhcpInfo();
            // With no Wi-Fi connection info, the method returns without showing any message.
            if (wifiInfo == null) {
                return;
            }

            if (StringUtils.isStringNULL(ssid)) {
                ToastUtils.showShort(R.string.device_opt_set_wifi_info_error);
                return;
            }

            // The scan result for the chosen ssid supplies its security capabilities. If the
            // network is not in the scan, setup aborts with an error toast.
            ScanResult scanResult = DeviceWifiManager.getInstance(getApplicationContext()).getCurScanResult(ssid);
            if (scanResult == null) {
                ToastUtils.showShort(R.string.device_opt_set_wifi_info_error);
                return;
            }

            int type = MyUtils.getEncrypPasswordType(scanResult.capabilities);
            // A nonzero encryption type means the network needs a password, so an empty one aborts
            // setup.
            if (0 != type && StringUtils.isStringNULL(password)) { // 有密码，但是密码为空
                ToastUtils.showShort(R.string.device_opt_set_wifi_info_error);
                return;
            }

            StringBuffer sb = new StringBuffer();
            // Builds the configuration string, e.g. ssid "home", password "abc" and type 2 give
            // "S:homePabcT:2" with the "P:" marker, i.e. "S:homeP:abcT:2".
            sb.append("S:").append(ssid).append("P:").append(password).append("T:").append(type);

            // 子网掩码
            int ip = dhcpInfo.netmask;
            String subnetmask = "";
            if (ip == 0) {
                subnetmask = "255.255.255.0";
            } else {
                subnetmask = MyUtils.formatIpAddress(dhcpInfo.netmask);
            }
            String mac = wifiInfo.getMacAddress();
            // Packs gateway, own IP, mask, both DNS servers and the MAC as space-separated
            // key:value pairs for the SDK.
            String other = "gateway:" + MyUtils.formatIpAddress(dhcpInfo.gateway) + " " + "ip:"
                    + MyUtils.formatIpAddress(dhcpInfo.ipAddress) + " " + "submask:" + subnetmask + " " + "dns1:"
                    + MyUtils.formatIpAddress(dhcpInfo.dns1) + " " + "dns2:" + MyUtils.formatIpAddress(dhcpInfo.dns2)
                    + " " + "mac:" + mac + " ";

            FunSupport.getInstance().startWiFiQuickConfig(ssid, sb.toString(), other,
                    MyUtils.formatIpAddress(dhcpInfo.gateway), type, 0, mac, -1);

            // The password is saved for this ssid only when every check above passed and the
            // configuration call returned.
            FunWifiPassword.getInstance().saveWifiPassword(ssid, password);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAPDeviceListChanged() {

    }

    @Override
    public void onDeviceWiFiConfigSetted(FunDevice devInfo) {
        // Each configured device is asked to log in. The login success callback then continues the
        // add step.
        FunSupport.getInstance().requestDeviceLogin(devInfo);
    }

    /**
     * 停止配网
     */
    private void stopQuickSetting() {
        FunSupport.getInstance().stopWiFiQuickConfig();
    }

    @Override
    public void onDeviceListChanged() {

    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceRemovedSuccess() {

    }

    @Override
    public void onDeviceRemovedFailed(Integer errCode) {

    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String option) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String option, Integer errCode) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int nSeq) {

    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {

    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer errCode) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] data) {

    }

    @Override
    public void onDeviceLoginSuccess(FunDevice FunDevice) {
        // The device is recorded before the add is requested so the add callbacks can find it.
        mFunDeviceList.add(FunDevice);
        FunSupport.getInstance().requestDeviceAdd(FunDevice);
    }

    @Override
    public void onDeviceLoginFailed(FunDevice FunDevice, Integer errCode) {

    }

    @Override
    public void onDeviceStatusChanged(FunDevice FunDevice) {

    }

    @Override
    public void onDeviceAddedSuccess() {
        // Posts every device collected so far, not just the newest, so earlier devices are sent
        // again each time an add succeeds.
        if (mFunDeviceList.size() > 0) {
            for (FunDevice device : mFunDeviceList) {
                addCameraToServer(device);
            }
        }
    }

    @Override
    public void onDeviceAddedFailed(Integer errCode) {
        // Error code -604101 is handled like a success. The `Integer` is unboxed for this
        // comparison.
        if (-604101 == errCode && mFunDeviceList.size() > 0) {
            for (FunDevice device : mFunDeviceList) {
                addCameraToServer(device);
            }
        }
    }

    @Override
    public void onLanDeviceListChanged() {

    }

    /**
     * 添加摄像头
     */
    private synchronized void addCameraToServer(FunDevice device) {
        // Runs the request on an IO thread and handles the result on the main thread, using the
        // RxJava 1 schedulers rather than the RxJava 2 ones used by the countdown. The method is
        // synchronized on the activity.
        mUserService
                .addCameraDevice(device.getDevSn(), device.getDevMac(), device.getDevIP(),
                        device.loginName, device.loginPsw, model, deviceType)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseSubscriber<BaseJson>() {
                            @Override
                            public void onNext(BaseJson baseJson) {
                                if (baseJson.getResult_code() == 200) {
                                    if (isFirstSuccess) {
                                        isFirstSuccess = false;
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent intent = new Intent(AddCameraCountDownActivity.this, MainActivity.class);
                                                // `NEW_TASK` with `CLEAR_TASK` makes `MainActivity`
                                                // the root of a fresh task, removing this screen and
                                                // everything behind it from the back stack.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }, 500);
                                    }
                                } else
                                    ToastUtils.showShort(baseJson.getResult_desc());
                            }
                        }
                );
    }

    /**
     * Butter Knife binds these two ids to this handler.
     */
    @OnClick({R.id.app_activity_add_camera_count_down_iv_del, R.id.app_activity_add_camera_count_down_tv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_activity_add_camera_count_down_iv_del:
                // The delete icon abandons setup, returning to `MainActivity` and closing this
                // screen.
                startActivity(MainActivity.class);
                finish();
                break;
            case R.id.app_activity_add_camera_count_down_tv_reload:
                // Reload resets the arc's unit text and hides the reload button, then restarts the
                // countdown and the quick configuration.
                mProgress.setUnit(getString(R.string.connecting));
                mTvReload.setVisibility(View.INVISIBLE);

                if (mDisposable != null)
                    mDisposable.dispose();
                startCountDownTime();
                startQuickSetting();
                break;
        }
    }
}

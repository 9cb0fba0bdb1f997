/*
 * Startup screen that hides the navigation bar, asks for read/write permission, fetches an
 * app-init config from the server and saves its values in the "config" preferences, then opens
 * MainActivity or LoginActivity. Both permission outcomes lead to requestConfig, and both the
 * error and completion callbacks of that request lead to jumpActivity. jumpActivity waits 3
 * seconds and then chooses the next screen from the "islogin" flag in the "login" preferences.
 * onDestroy cancels the request and any pending delayed jump, so neither reaches an activity that
 * is already gone.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.Service.ServiceGuidePushAlarmNotification;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.FirstData;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.utils.PermissionUtil;

import com.blankj.utilcode.util.SPUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.lang.reflect.Method;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description:开机页面
 */
public class SplashActivity extends PopupPushActivity {

    /**
     * Shared config Retrofit manager, used here only to build mUserService; jumpActivity calls
     * removeRetrofitManger before leaving this screen.
     */
    private ConfigRetrofitManager mManager;
    private UserService mUserService;
    private RxPermissions mRxPermissions;
    /**
     * Holds the in-flight config request so onDestroy can cancel it.
     */
    private Subscription subscription;
    /**
     * Main-thread handler that runs the delayed jump; onDestroy clears all of its callbacks.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
        mUserService = mManager.create(UserService.class);
        mRxPermissions = new RxPermissions(this);
        hideBottomUIMenu();
        // Starts the chain: permission request, then config request, then the delayed jump.
        getPermissions();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first stops a late onError or onCompleted from scheduling a new jump after
        // the pending ones are cleared on the next line.
        if (subscription != null)
            subscription.unsubscribe();
        subscription = null;
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected void hideBottomUIMenu() {
        // Devices without an on-screen navigation bar keep their default system UI flags.
        if (!hasNavBar(this)) return;
        // API levels 12 to 18 only get the hide-navigation flag, which Android clears again as
        // soon as the user touches the screen.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            // From API 19 on, IMMERSIVE_STICKY keeps the bars hidden; a swipe shows them only for
            // a short time.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION//隐藏navigation bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public void requestConfig() {

        // Debug builds use the test host only when the "isFormalEnvironment" preference is
        // explicitly false, because it defaults to true; release builds always use the formal
        // host. The random num parameter, such as num=0.7312, gives each request a different URL.
        String url = "";
        if (isDebug(SplashActivity.this)) {
            url = "http://iot-api-test.example/appinit.php?version=v1.4.15&model=android&num=" + Math.random();
            boolean isTfEnvironment = SPUtils.getInstance("config").getBoolean("isFormalEnvironment", true);
            if (isTfEnvironment)
                url = "http://iot-api.example/appinit.php?version=v1.4.15&model=android&num=" + Math.random();
        } else
            url = "http://iot-api.example/appinit.php?version=v1.4.15&model=android&num=" + Math.random();

        // The request runs on the IO scheduler, and its callbacks run on the main thread, where
        // the preferences and handler are used.
        subscription = mUserService.getBaseUrl(url)
                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new BaseSubscriber<FirstData>() {


                    @Override
                    public void onError(Throwable e) {
                        // A failed request still moves on to the next screen, so startup never
                        // stops on the splash.
                        jumpActivity();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // In RxJava onError and onCompleted exclude each other, so each request
                        // schedules exactly one jump.
                        jumpActivity();
                    }

                    @Override
                    public void onNext(FirstData data) {
                        // A response without a gateway URL is ignored as a whole, and the values
                        // saved earlier stay in place.
                        if (data.getGetway_url() != null) {

                            SPUtils configPrefs = SPUtils.getInstance("config");
                            // The server and port entries are optional, and each one is written
                            // only when its key is present.
                            if (data.getWifi_conn() != null) {
                                if (data.getWifi_conn().containsKey("server"))
                                    configPrefs.put("server_url", data.getWifi_conn().get("server"));
                                if (data.getWifi_conn().containsKey("port"))
                                    configPrefs.put("server_port", data.getWifi_conn().get("port"));
                            }
                            configPrefs.put("app_url", data.getApp_url());
                            configPrefs.put("getway_url", data.getGetway_url());
                            configPrefs.put("update_status", data.getUpdate_status());
                            configPrefs.put("update_desc", data.getUpdate_desc());
                            // Unlike the fields above, update_url is overwritten only with a
                            // non-empty value, so an empty reply keeps the last stored link.
                            if (!TextUtils.isEmpty(data.getUpdate_url()))
                                configPrefs.put("update_url", data.getUpdate_url());

                        }
                    }
                });
    }

    public void jumpActivity() {
        // The delay is counted from the end of the request, so the splash shows for the request
        // time plus 3 seconds.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SPUtils loginPrefs = SPUtils.getInstance("login");
                // When the key is missing, SPUtils returns false, so a fresh install goes to
                // LoginActivity.
                boolean isLogin = loginPrefs.getBoolean("islogin");
                if (isLogin) {
                    //跳转到首页activty
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    ConfigRetrofitManager.removeRetrofitManger();
                    startActivity(intent);
                } else {
                    //跳转到LoginActivty
                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                    ConfigRetrofitManager.removeRetrofitManger();
                    startActivity(intent);
                }
                // Finishing the splash means Back from the next screen does not return here.
                finish();
            }
        }, 3000);
    }

    public void getReadPhoneState() {
        // Asks for phone-state permission; only the failure callback goes on to requestConfig, and
        // the success callback does nothing.
        PermissionUtil.readPhoneState(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {

            }

            @Override
            public void onRequestPermissionFail() {
                requestConfig();
            }
        }, mRxPermissions, null);
    }

    public void getPermissions() {
        // Success and denial both call requestConfig, so refusing the permission does not block
        // startup.
        PermissionUtil.readAndWritePermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                requestConfig();
            }

            @Override
            public void onRequestPermissionFail() {
                requestConfig();
            }
        }, mRxPermissions, null);
    }

    /**
     * Uses the framework resource config_showNavigationBar when it exists, with the emulator
     * property qemu.hw.mainkeys able to override it: "1" (hardware keys) forces false and "0"
     * forces true. If the resource id is 0, it reports a navigation bar whenever the device has no
     * permanent menu key.
     */
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);

            String sNavBarOverride = getNavBarOverride();
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else {
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * Reads the hidden android.os.SystemProperties.get through reflection, only on KitKat and
     * later. Any failure is swallowed and gives null, which means no override.
     */
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return sNavBarOverride;
    }

    public boolean isDebug(Context context) {
        // True only when application info exists and its FLAG_DEBUGGABLE bit is set.
        boolean isDebug = (context.getApplicationInfo() != null)
                && (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        return isDebug;
    }
    private void startPushAlarmNotification() {
        // Starts the service with the NEW_TASK flag added to its intent.
        Intent firstIntent = new Intent(this, ServiceGuidePushAlarmNotification.class);
        firstIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startService(firstIntent);
    }
}

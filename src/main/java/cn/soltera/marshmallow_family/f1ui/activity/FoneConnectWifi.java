/*
 * Walks the user through joining the router's Wi-Fi and registering it with the logged-in account.
 * Each time the screen resumes, checkHasF1Servcie fetches device info and shows its MAC and SN. If
 * the device state is not "1", queryService then runs a second lookup by serial number. The next
 * button reads the stored mQueryFone and the managerPassword received over EventBus, then opens
 * the web view, the password screen, or requestSave with the JSON payload built in initData.
 * requestSave passes the same taskId that went into that payload on to ActivityLoading.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.F1ServcieInfo;
import cn.soltera.marshmallow_family.bean.HelperAddFone;
import cn.soltera.marshmallow_family.bean.MqttConfigBean;
import cn.soltera.marshmallow_family.bean.QueryFone;
import cn.soltera.marshmallow_family.mqtt.Installation;
import cn.soltera.marshmallow_family.mqtt.MqttManager;
import cn.soltera.marshmallow_family.ui.activity.ActivityFoneWebView;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.LoadingDialog;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class FoneConnectWifi extends SmartActivity {


    public String projectKey;
    public String userKey;
    public String userId;
    /**
     * JSON form of HelperAddFone built in initData; stays null when any login value is missing,
     * and then the save branch of the next button does nothing.
     */
    public String extra;

    private MqttConfigBean mMqttConfigBean;
    private LoadingDialog mDialog;
    /**
     * Set to true by queryService when the lookup returns result code 200; nothing in this class
     * sets it back to false.
     */
    private boolean isSeverHasF1 =false;
    /**
     * Current time string taken once in initData; sent as regid inside extra and later handed to
     * ActivityLoading, so both carry the same value.
     */
    private String taskId;
    /**
     * Filled only by the EventBus handler getManagerPassword; while it is empty, the next button
     * opens AdminPasswordSetting instead of saving.
     */
    private String managerPassword;
    /**
     * Limits the automatic jump to the web view to once per activity instance, even though
     * checkHasF1Servcie runs again on every resume.
     */
    private boolean isFirst =true ;

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ly_main_actionbar)
    FrameLayout lyMainActionbar;

    @BindView(R.id.activity_fone_connect_wifi_next)
    ImageView mNext;
    @BindView(R.id.activity_fone_connect_wifi_go)
    Button mGo;
    @BindView(R.id.activity_fone_connect_wifi_image)
    ImageView mImage;
    @BindView(R.id.activity_fone_connect_wifi_tips)
    TextView mTips;
    @BindView(R.id.activity_fone_connect_wifi_mac)
    TextView mMac;
    @BindView(R.id.activity_fone_connect_wifi_sn)
    TextView mWifiSn;

    /**
     * Latest device info from checkHasF1Servcie; null until the first successful response, and a
     * later error does not clear it.
     */
    public QueryFone mQueryFone;

    @Override
    public void initData() {
        super.initData();
        setTitle(getString(R.string.add_soltera_router));
        setStatusBarColor(Color.parseColor("#02b6f3"));
        lyMainActionbar.setBackgroundColor(Color.parseColor("#02b6f3"));
        toolbar.setBackgroundColor(Color.parseColor("#02b6f3"));

        // All three values come from the "login" preferences file and are read once here, not on
        // each resume.
        userKey = SPUtils.getInstance("login").getString("userKey");
        userId = SPUtils.getInstance("login").getString("userid");
        projectKey = SPUtils.getInstance("login").getString("projectKey");

        // The payload is built only when all three values are non-empty, so extra can remain null
        // for the rest of the screen's life.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userKey) && !TextUtils.isEmpty(projectKey)) {
            HelperAddFone helperAddFone = new HelperAddFone();
            helperAddFone.setUid(userId);
            helperAddFone.setUkey(userKey);
            helperAddFone.setPkey(projectKey);
            taskId = TimeUtils.getNowString();
            helperAddFone.setRegid(taskId);
            Gson gson =new Gson();
            extra = gson.toJson(helperAddFone);
        }
        // The bean is freshly created, so connectMQTT connects only if its host and group id are
        // already non-empty.
        mMqttConfigBean = new MqttConfigBean();
        connectMQTT();

        // Both checkHasF1Servcie and queryService call isShowing on this dialog when they
        // subscribe.
        mDialog = new LoadingDialog(this);

    }



    public void setTitle(String title) {
        if (this.title != null) {
            this.title.setText(title);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int initView() {
        return R.layout.activity_fone_connect_wifi;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Running the device check on every resume refreshes the screen after the user returns
        // from the Wi-Fi settings opened by the go button.
        checkHasF1Servcie();

    }

    @Override
    public void onClick(View view) {

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After being nulled, the dialog is skipped by every subscriber callback that checks it
        // for null first.
        mDialog.dismiss();
        mDialog = null ;
    }

    /**
     * EventBus matches events by type, so any String event posted on the bus becomes the manager
     * password.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getManagerPassword(String password) {
        managerPassword = password;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void changeToolbarColor() {
    }

    @OnClick({R.id.activity_fone_connect_wifi_go, R.id.activity_fone_connect_wifi_next, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_fone_connect_wifi_go:
                // Opens the system Wi-Fi settings; when the user comes back, onResume runs the
                // device check again.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.id.activity_fone_connect_wifi_next:
                // Clicks are ignored until at least one device lookup has succeeded.
                if (mQueryFone == null) return;
                if ("1".equals(mQueryFone.getState()) ) {
                     startActivity(ActivityFoneWebView.class);
                }else {
                    if (TextUtils.isEmpty(managerPassword)) {
                        startActivity(AdminPasswordSetting.class);
                    }else {
                        // All four values must be non-empty. Before sending, replaceAll puts a
                        // backslash before each quote, so {"uid":"7"} becomes {\"uid\":\"7\"}.
                        if (!TextUtils.isEmpty(userKey) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(managerPassword) && !TextUtils.isEmpty(extra)) {
                            // the JSON payload is sent with its quotes escaped
                            requestSave("http://router.example/setProjectKey.htm", userKey, managerPassword , extra.replaceAll("\"","\\\\\""));
                        }
                    }
                }
                break;
            case R.id.img_back:
                FoneConnectWifi.this.finish();
                break;

        }
    }



    /**
     * Requests device info on an IO thread and handles the result on the main thread.
     * bindToLifecycle ties the request to this activity's lifecycle.
     */
    public void checkHasF1Servcie() {
            mUserService.getFoneConfigs("http://router.example/getDeviceInfo.htm").subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // The loading dialog is shown only if it is not already visible, so
                            // stacked requests share one dialog.
                            if (!mDialog.isShowing()) {
                                showLoading();
                            }
                        }
                    }).compose(this.<QueryFone>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<QueryFone>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // The error screen appears only while the loading dialog is up. It
                            // hides next, MAC and SN and shows the go button so the user can reach
                            // Wi-Fi settings.
                            if (mDialog != null && mDialog.isShowing()) {
                                hideLoading();
                                mImage.setVisibility(View.VISIBLE);
                                mTips.setVisibility(View.VISIBLE);
                                mNext.setVisibility(View.INVISIBLE);
                                mGo.setVisibility(View.VISIBLE);
                                mMac.setVisibility(View.INVISIBLE);
                                mWifiSn.setVisibility(View.INVISIBLE);
                                mTips.setText(getString(R.string.not_connect_router_please_again));
                                mImage.setImageResource(R.drawable.f1_service_not_connect);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onNext(QueryFone fone) {
                           // A non-null response is stored for the next button and switches the
                           // screen to the found-device layout before the state is checked.
                           if (fone != null) {
                                mQueryFone = fone;
                                mImage.setVisibility(View.VISIBLE);
                                mTips.setVisibility(View.VISIBLE);
                                mGo.setVisibility(View.INVISIBLE);
                                mMac.setVisibility(View.VISIBLE);
                               mWifiSn.setVisibility(View.VISIBLE);
                                mNext.setVisibility(View.VISIBLE);
                                mImage.setImageResource(R.drawable.f1_service);
                                mMac.setText("MAC:" + fone.getDeviceMac());
                               mWifiSn.setText("SN:" + fone.getDeviceSn());
                                mTips.setText(R.string.The_next);
                                // For state "1", the loading dialog is closed here. Any other
                                // state leaves it open so queryService can close it when it
                                // completes.
                                if ("1".equals(fone.getState())) {
                                    if (mDialog != null && mDialog.isShowing()) {
                                        hideLoading();
                                    }
                                    if (isFirst) {
                                        isFirst=false;
                                        startActivity(ActivityFoneWebView.class);
                                    }

                                } else {
                                    // TextUtils.isEmpty is true for both null and "", so a missing
                                    // factory is always sent as an empty string.
                                    if (!TextUtils.isEmpty(fone.getFactory())) {
                                        queryService(fone.getDeviceSn(), fone.getFactory());
                                    } else {
                                        queryService(fone.getDeviceSn(), "");
                                    }
                                }
                            }
                        }
                    });
        }


    /**
     * Looks up the device by serial number and manufacturer, using the same threading and
     * loading-dialog pattern as checkHasF1Servcie.
     */
    public void queryService(String sn, String manufacturer) {
        mUserService.getDeviceInfo(sn, manufacturer)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (!mDialog.isShowing()) {
                            showLoading();
                        }
                    }
                })
                .compose(this.<BaseJson<F1ServcieInfo>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<F1ServcieInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shows the "router not connected to internet" tip and hides both the next
                        // and go buttons, leaving no action button on screen.
                        if (mDialog != null && mDialog.isShowing()) {
                            hideLoading();
                            mImage.setVisibility(View.VISIBLE);
                            mTips.setVisibility(View.VISIBLE);
                            mNext.setVisibility(View.INVISIBLE);
                            mGo.setVisibility(View.INVISIBLE);
                            mMac.setVisibility(View.INVISIBLE);
                            mWifiSn.setVisibility(View.INVISIBLE);
                            mTips.setText(getString(R.string.router_not_connect_internet_please_check));
                            mImage.setImageResource(R.drawable.f1_service_not_connect);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Closes the dialog left open by checkHasF1Servcie for states other than
                        // "1", since this request did not show a second one.
                        if (mDialog != null && mDialog.isShowing()) {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onNext(BaseJson<F1ServcieInfo> baseJson) {
                        // Only code 200 changes anything; any other code leaves isSeverHasF1 and
                        // the screen as they were.
                        if (baseJson.getResult_code() == 200) {
                            isSeverHasF1 = true ;
                        }

                    }
                });
    }

    /**
     * 保存数据到服务器
     */
    public void requestSave(final String url,String userKey, String password, String extra) {
        // Sends the user key, manager password and escaped payload to url. The next screen is
        // chosen from the result code.
        mUserService.addFoneService(url, userKey, password, extra)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Uses plain show() without the loading text that showLoading passes.
                        if (mDialog != null && !mDialog.isShowing()) {
                            mDialog.show();
                        }

                    }
                }).compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure, reruns the device check so the screen reflects whether the
                        // router can still be reached.
                        checkHasF1Servcie();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {

                        // Code 200 opens ActivityLoading with taskId in the bundle, and code 201
                        // opens AdminPasswordSetting; any other code leaves the user on this
                        // screen.
                        if (baseJson.getResult_code() == 200) {
                            Bundle bundle = new Bundle();
                            bundle.putString("taskId", taskId);
                            startActivity(bundle, ActivityLoading.class);
                        } else if (baseJson.getResult_code() == 201) {
                            startActivity(AdminPasswordSetting.class);
                        }
                    }
                });
    }


    public void connectMQTT() {
        if (mMqttConfigBean != null && !TextUtils.isEmpty(mMqttConfigBean.getHost()) && !TextUtils.isEmpty(mMqttConfigBean.getGroupId())) {
            // The client id is the group id followed by the Installation id of the application
            // context.
            MqttManager.getInstance().creatConnect(mMqttConfigBean.getHost(), mMqttConfigBean.getGroupId()+ Installation.id(getApplicationContext()),getApplicationContext());
        }
    }


    /**
     * Shows the dialog with the load string, unlike requestSave, which calls show() without text.
     */
    public void showLoading() {
        mDialog.show(getString(R.string.load));
    }


    public void hideLoading() {
        mDialog.dismiss();
    }
}

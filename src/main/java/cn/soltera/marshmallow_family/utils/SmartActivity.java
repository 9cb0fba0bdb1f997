/*
 * An abstract activity base. In initData it creates the shared UserService, the progress and
 * status dialogs and an empty-state view, and it offers null-guarded helpers for dialogs, swipe
 * refresh and PageManager pages. It also runs the smart-door verification flow. needVerify chooses
 * between a fingerprint prompt and the AuthDialogActivity screen, and authPassword sends a
 * successful fingerprint or password check to the server. The server's result code then decides
 * whether to post a refresh event, show the remaining tries, or open SmartDoorHomeActivity.
 * Subclasses must implement changeToolbarColor, which initData calls.
 */
package cn.soltera.marshmallow_family.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import cn.soltera.library.base.BaseActivity;
import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.SmartAuthNumBean;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.ui.activity.AuthDialogActivity;
import cn.soltera.marshmallow_family.ui.activity.SmartDoorHomeActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.hss01248.pagestate.PageManager;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.MStatusDialog;

import java.util.HashMap;
import java.util.Map;

import moe.feng.support.biometricprompt.BiometricPromptCompat;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * activity基类 继承自BaseActivity
 */

public abstract class SmartActivity extends BaseActivity{
    /**
     * 程序网络管理对象
     */

    public ConfigRetrofitManager mManager;
    public UserService mUserService;

    protected View mSmartEmpty;

    /**
     * A hook for subclasses to read saved state. It is called before super.onCreate, so it runs
     * before any base-class setup in onCreate.
     */
    public void getSaveInstanceStateData(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getSaveInstanceStateData(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // 创建对象
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
        // authPassword uses mUserService, so initData must have run before any verification
        // request is made.
        mUserService = mManager.create(UserService.class);
        changeToolbarColor();
        // A fixed green status bar is set right after the subclass colours its toolbar.
        setStatusBarColor(Color.parseColor("#31b573"));
        // The dialogs are created here, so every show or dismiss helper below does nothing until
        // initData has run.
        mProgressDialog = new MProgressDialog(this);

        mStatusDialog = new MStatusDialog(this);

        // Inflated with no parent and not attached to the page; onDestroy drops this reference.
        mSmartEmpty = getLayoutInflater().inflate(R.layout.f1_empty_view, null, false);
    }

    /**
     * toolbar 可变色
     */
    public abstract void changeToolbarColor();


    public MProgressDialog mProgressDialog;
    public MStatusDialog mStatusDialog;

    protected void progressDialogDismiss() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    protected void showProgressDialog() {
        if (mProgressDialog != null)
            mProgressDialog.show();
    }

    protected void showProgressDialogNoText() {
        if (mProgressDialog != null)
            mProgressDialog.showNoText();
    }

    protected void showProgressDialog(String text) {
        // Null or empty text shows nothing at all, not even a plain spinner.
        if (mProgressDialog != null && !TextUtils.isEmpty(text))
            mProgressDialog.show(text);

    }

    protected void showStatusDialog(String text, int res) {
        // Skipped while the activity is finishing. The 1000 argument is the time the status dialog
        // stays on screen.
        if (mStatusDialog != null && !isFinishing()) {
            mStatusDialog.show(text, getResources().getDrawable(res), 1000);
        }
    }

    protected void showStatusDialog(int textId, int  res) {
        if (mStatusDialog != null && !isFinishing()) {
            mStatusDialog.show(getString(textId), getResources().getDrawable(res), 1000);
        }
    }

    protected void freshFalse(SwipeRefreshLayout swipeRefreshLayout) {


        // Stops only a refresh that is running, and does nothing once the activity is finishing.
        if (!isFinishing() && swipeRefreshLayout!=null && swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    protected boolean isFreshing(SwipeRefreshLayout swipeRefreshLayout) {


        // Reports false when the layout is null or the activity is finishing, even if a spinner is
        // still showing.
        if (!isFinishing() && swipeRefreshLayout!=null)
             return   swipeRefreshLayout.isRefreshing();

        return false;
    }

    protected void freshing(SwipeRefreshLayout swipeRefreshLayout) {


        // Starts the spinner only if it is not already running and the activity is still alive.
        if (!isFinishing() && swipeRefreshLayout!=null && !swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // After the base teardown, the empty view is released and the progress dialog is dismissed
        // and dropped, so later helper calls do nothing.
        mSmartEmpty=null;
        progressDialogDismiss();
        if (mProgressDialog != null) {
            mProgressDialog = null;
        }
    }

    protected void showLoadingPage(PageManager manager) {
        if (manager != null)
            manager.showLoading();
    }

    protected void showErrorPage(PageManager manager) {
        if (manager != null)
            manager.showError();
    }

    protected void showContentPage(PageManager manager) {
        if (manager != null)
            manager.showContent();
    }

    protected void showEmptyPage(PageManager manager) {
        if (manager != null)
            manager.showEmpty();
    }

    protected void needVerify() {
        // DeviceUtils.isOpenBiometricProm decides the path: true opens the fingerprint prompt,
        // false opens AuthDialogActivity.
        if (DeviceUtils.isOpenBiometricProm(this)){
            openBiometricProm();
        }else {
            // 跳转到验证界面
            startActivity(AuthDialogActivity.class);
        }
    }

    /**
     * @Description
     * 指纹验证
     */
    protected void openBiometricProm() {
        BiometricPromptCompat.Builder builder = new BiometricPromptCompat.Builder(this);

        builder.setTitle(getString(R.string.Tips))
                .setNegativeButton(getString(R.string.use_password), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到密码验证界面
                        startActivity(AuthDialogActivity.class);
                    }
                });

        BiometricPromptCompat mBiometricPrompt = builder.build();
        // A new CancellationSignal is made for each prompt and is not stored, so no code here
        // cancels the prompt.
        CancellationSignal cancelationSignal = new CancellationSignal();
        BiometricPromptCompat.IAuthenticationCallback callback =
                new BiometricPromptCompat.IAuthenticationCallback() {
                    /**
                     * 出错
                     * @param errMsgId
                     * @param errString
                     */
                    @Override
                    public void onAuthenticationError(int errMsgId, @Nullable CharSequence errString) {
                        // 11: 未录入指纹, 打开设置界面, 添加录入指纹
                        if (errMsgId == 11){
                            // Any error code other than 11 is ignored.
                            showGoAddBiometric();
                        }
        }

                    /**
                     * 成功
                     * @param result
                     */
                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPromptCompat.IAuthenticationResult result) {
                        // 验证成功 验证值为""  验证类型为指纹验证
                        authPassword("", "2");
                    }

                    // Single failed matches and help messages are ignored here.
                    @Override
                    public void onAuthenticationFailed() {
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, @Nullable CharSequence helpString) {
                    }
                };
        // Shows the prompt. Code 11 leads to the settings dialog, and success leads to the server
        // check with auth type "2".
        mBiometricPrompt.authenticate(cancelationSignal, callback);
    }

    /**
     *
     * @Description 密码验证
     */
    public void authPassword(final String password, final String authType) {

        // Auth type "1" is the password path and is the only one that sends loginpass. The
        // fingerprint path passes "2" with an empty password, which is never put into the request.
        Map<String,String> params =new HashMap<>();
        params.put("authtype",authType);
        if ("1".equals(authType))
            params.put("loginpass",password);
        // The request runs on the io scheduler and is composed with the base class's
        // bindToLifecycle. Its result is handled on the main thread.
        mUserService.smartDoorOpenAndCloseAuth(params).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseJson<SmartAuthNumBean>>(){
            @Override
            public void onNext(BaseJson<SmartAuthNumBean> data) {
                // On 200, the string "refresh" is posted on the default EventBus. Only the
                // password path ("1") then finishes this activity.
                if (200 == data.getResult_code()) {        // 验证成功
                    // 通知刷新
                    EventBus.getDefault().post("refresh");
                    if ("1".equals(authType))
                        finish();
                } else if(201 == data.getResult_code()){        // 验证失败还剩*次
                    // On 201, the count from getData().getCnt() is turned into a string and
                    // formatted into the message, so getData() must not be null here.
                    ToastUtils.showShort(String.format(getString(R.string.Security_verification_rest_several_times),data.getData().getCnt()+""));
                }else{        // 密码错误
                    // Any code other than 200 or 201 shows the wrong-password message and opens
                    // SmartDoorHomeActivity.
                    ToastUtils.showShort(getString(R.string.wrong_password_please_try_again_later));
                    startActivity(SmartDoorHomeActivity.class);
                }
            }
        });
    }

    /**
     * @Description 显示前往添加指纹对话框
     */
    public void showGoAddBiometric() {
        new MaterialDialog.Builder(this)
                .title(getString(R.string.Tips))
                .content(getString(R.string.add_finger_tips))
                .negativeText(R.string.Cancel)
                .positiveText(R.string.app_common_go_setting)
                .positiveColorRes(R.color.tv_31b573)
                .negativeColorRes(R.color.bg_666666)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        // 打开系统设置
                        Intent intent = new Intent();
                        // Opens the system security settings. No result is awaited, and the
                        // fingerprint prompt is not shown again afterwards.
                        intent.setAction("android.settings.SECURITY_SETTINGS");
                        startActivity(intent);
                    }
                })
                .show();
    }
}

/*
 * Lists the lock keys that are linked to no user in a pull-to-refresh list, using the ids passed
 * in the fragment arguments. requestKeyList is the one loader. It runs from initData,
 * pull-to-refresh, a "refresh" EventBus event and a successful delete, and it drives the refresh
 * spinner on and off. A result code of 904 leads to needVerify, which shows the biometric prompt
 * or the password dialog activity. A successful check in authPassword posts "refresh", which
 * reloads this list and reaches any other subscriber too. Each request is bound to the fragment
 * lifecycle.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.soltera.library.base.BaseFragment;
import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.SmartAuthNumBean;
import cn.soltera.marshmallow_family.bean.SmartSlockKeyBean;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.ui.activity.AuthDialogActivity;
import cn.soltera.marshmallow_family.ui.activity.SDAddKeyActivity;
import cn.soltera.marshmallow_family.ui.activity.SmartDoorHomeActivity;
import cn.soltera.marshmallow_family.ui.adapter.SDManagerUnidentificaitonAdapter;
import cn.soltera.marshmallow_family.utils.DeviceUtils;
import cn.soltera.marshmallow_family.utils.RSAUtil;
import cn.soltera.marshmallow_family.widget.CommomDialog;
import cn.soltera.marshmallow_family.widget.DashlineDecoration;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.security.PrivateKey;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moe.feng.support.biometricprompt.BiometricPromptCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * The lock's keys that belong to no user yet (second generation lock only). Tapping a key opens
 * SDAddKeyActivity to link it to a user; its delete button removes it from the lock. A 904 reply
 * starts identity verification, as in SDManagerIdentifiedFragment.
 */
public class SDManagerUnidentificationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView mRecyclerview;
    public SwipeRefreshLayout mRefresh;

    /**
     * sensorid and sensoridentify identify the lock in every request; while either is empty, no
     * list is requested.
     */
    public String sensorid;
    public String sensoridentify;
    /**
     * Also the key under which the gateway's private key is read from the "gwData" preferences
     * when deleting.
     */
    public String gwSn;
    private String model;
    public UserService mUserService;
    /**
     * Holds the last list the server returned; the same list object is handed to the adapter.
     */
    public List<SmartSlockKeyBean.SlockKeyListBean> mDatas;
    public SDManagerUnidentificaitonAdapter mAdapter;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_manager_unidentification, null, false);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.fragment_manager_unidentification);
        mRefresh = (SwipeRefreshLayout) view.findViewById(R.id.fragment_manager_unidentification_refresh);
        return view;
    }

    @Override
    public void initData() {
        // Must exist before requestKeyList, which can run at the end of this method.
        mUserService = ConfigRetrofitManager.getmConfigRetrofitManager().create(UserService.class);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        Bundle bundle = getArguments();
        // Without arguments the ids stay null: no load happens, and a swipe only stops the
        // spinner.
        if (bundle != null) {
            sensorid = bundle.getString("sensorid");
            sensoridentify = bundle.getString("sensoridentify");
            gwSn = bundle.getString("gwSn");
            model = bundle.getString("model");
        }

        mAdapter = new SDManagerUnidentificaitonAdapter(0, null);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        mRecyclerview.addItemDecoration(new DashlineDecoration());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data. The delete button removes the key, and any
                // other child view opens linking for it.
                SmartSlockKeyBean.SlockKeyListBean key = mAdapter.getData().get(position);
                if (view.getId() == R.id.item_sd_manager_unidentified_common_del) {
                    confirmDelete(key.getSlockKeyId());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("sensorid", sensorid);
                    bundle.putString("sensoridentify", sensoridentify);
                    bundle.putString("gwSn", gwSn);
                    bundle.putString("model", model);
                    bundle.putString("keyId", key.getSlockKeyId());
                    // Passes the same four lock values plus the key id, so SDAddKeyActivity can
                    // address the same lock.
                    startActivity(bundle, SDAddKeyActivity.class);
                }
            }
        });

        if (!TextUtils.isEmpty(sensorid) && !TextUtils.isEmpty(sensoridentify))
            requestKeyList();
    }

    @Override
    public boolean useEventBus() {
        // Lets this fragment take part in EventBus, which is how onEventNewData receives the
        // "refresh" posts.
        return true;
    }

    /**
     * "refresh" comes after a successful identity check and after SDAddKeyActivity linked a key.
     */
    @Subscribe
    public void onEventNewData(String event) {
        // Every String posted on EventBus arrives here; only "refresh" reloads, and only when the
        // lock ids are known.
        if ("refresh".equals(event) && !TextUtils.isEmpty(sensorid) && !TextUtils.isEmpty(sensoridentify))
            requestKeyList();
    }

    @Override
    public void onRefresh() {
        if (!TextUtils.isEmpty(sensorid) && !TextUtils.isEmpty(sensoridentify)) {
            requestKeyList();
        } else {
            // The swipe already turned the spinner on, and no request will end it, so it is turned
            // off here.
            mRefresh.setRefreshing(false);
        }
    }

    public void requestKeyList() {
        // doOnSubscribe turns the spinner on for loads not started by a swipe. onCompleted and
        // onError turn it off again, so it stops whether the call succeeds or fails.
        mUserService.smartUnKnownUserList(sensorid, sensoridentify).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (mRefresh != null && !mRefresh.isRefreshing())
                            mRefresh.setRefreshing(true);
                    }
                })
                .compose(this.<BaseJson<SmartSlockKeyBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<SmartSlockKeyBean>>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (mRefresh != null && mRefresh.isRefreshing())
                            mRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mRefresh != null && mRefresh.isRefreshing())
                            mRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onNext(BaseJson<SmartSlockKeyBean> json) {
                        if (json.getResult_code() == 200) {
                            mDatas = json.getData().getSlockKeyList();
                            // A 200 reply replaces the whole list, so keys linked or deleted
                            // elsewhere drop out.
                            mAdapter.setNewData(mDatas);
                        } else if (json.getResult_code() == 904) {
                            // Both tabs load at once; the one on screen asks for the check, so the
                            // user is asked once.
                            if (getUserVisibleHint())
                                needVerify();
                        } else {
                            // Any other code only shows the server's message, and the list stays
                            // as it was.
                            ToastUtils.showShort(json.getResult_desc());
                        }
                    }
                });
    }

    /**
     * The dialog is dismissed before the delete starts; a cancel, or an empty key id, sends
     * nothing.
     */
    private void confirmDelete(final String keyId) {
        new CommomDialog(getActivity(), R.style.dialog, getString(R.string.Confirm_to_delete_the_key),
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                        if (confirm && !TextUtils.isEmpty(keyId))
                            deleteKey(keyId);
                    }
                }).setTitle(getString(R.string.Tips)).setNegativeButton(getString(R.string.Cancel))
                .setPositiveButton(getString(R.string.makesure)).show();
    }

    /**
     * Signed with the gateway's private key like every lock command; on 200 the list is reloaded.
     */
    public void deleteKey(String keyId) {
        // A fresh random string is signed with the gateway's private key, and both are sent so the
        // request can be checked.
        String random = RSAUtil.getRandom();
        PrivateKey key = RSAUtil.keyStrToPrivate(SPUtils.getInstance("gwData").getString(gwSn));
        String sign = RSAUtil.encryptDataByPrivateKey(random.getBytes(), key);
        mUserService.smartDeleteKey(keyId, sensorid, sensoridentify, random, sign, model).subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            requestKeyList();
                        } else if (baseJson.getResult_code() == 904) {
                            // Unlike the list load, this asks for verification whether or not the
                            // tab is visible, since the user has just acted here.
                            needVerify();
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    //----------------------------------生物识别代码------------------------------
    protected void needVerify() {
        // DeviceUtils.isOpenBiometricProm decides between the biometric prompt and the password
        // activity.
        if (DeviceUtils.isOpenBiometricProm(getActivity())) {
            openBiometricProm();
        } else {
            startActivity(AuthDialogActivity.class);
        }
    }

    /**
     * The negative button falls back to the password dialog; success checks with type "2".
     */
    protected void openBiometricProm() {
        new BiometricPromptCompat.Builder(getActivity())
                .setTitle(getString(R.string.Tips))
                .setNegativeButton(getString(R.string.use_password), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(AuthDialogActivity.class);
                    }
                })
                .build()
                .authenticate(new CancellationSignal(), new BiometricPromptCompat.IAuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, @Nullable CharSequence errString) {
                        // Only error code 11 leads to the dialog that offers the security
                        // settings; all other errors are ignored.
                        if (errorCode == 11) {
                            showGoAddBiometric();
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, @Nullable CharSequence helpString) {

                    }

                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPromptCompat.IAuthenticationResult result) {
                        // A biometric success is sent as authtype "2" with no password; only type
                        // "1" adds loginpass.
                        authPassword("", "2");
                    }

                    @Override
                    public void onAuthenticationFailed() {

                    }
                });
    }

    /**
     * 200 posts "refresh"; 201 shows the attempts left; anything else returns to the lock's home.
     */
    public void authPassword(String password, String type) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("authtype", type);
        if ("1".equals(type)) {
            mMap.put("loginpass", password);
        }
        mUserService.smartDoorOpenAndCloseAuth(mMap)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson<SmartAuthNumBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<SmartAuthNumBean>>() {
                    @Override
                    public void onNext(BaseJson<SmartAuthNumBean> json) {
                        if (json.getResult_code() == 200) {
                            // The post reaches this fragment's onEventNewData and any other
                            // subscriber, so each one reloads its own list.
                            EventBus.getDefault().post("refresh");
                        } else if (json.getResult_code() == 201) {
                            // The string's placeholder is filled with the count of attempts the
                            // server says are left.
                            ToastUtils.showShort(String.format(getString(R.string.Security_verification_rest_several_times), json.getData().getCnt() + ""));
                        } else {
                            ToastUtils.showShort(getString(R.string.wrong_password_please_try_again_later));
                            // Every code other than 200 and 201 ends verification by opening
                            // SmartDoorHomeActivity.
                            startActivity(SmartDoorHomeActivity.class);
                        }
                    }
                });
    }

    public void showGoAddBiometric() {
        // Only the positive button acts; it opens the system security settings.
        new MaterialDialog.Builder(getActivity())
                .title(getString(R.string.Tips))
                .content(getString(R.string.add_finger_tips))
                .negativeText(R.string.Cancel)
                .positiveText(R.string.app_common_go_setting)
                .positiveColorRes(R.color.tv_31b573)
                .negativeColorRes(R.color.bg_666666)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
                        startActivity(intent);
                    }
                })
                .show();
    }
}

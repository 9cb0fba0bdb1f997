/*
 * Shows the list of lock users for one smart door sensor and lets the user add a user, open one,
 * or delete one. initData reads the sensor identifiers, gateway serial and model from the fragment
 * arguments and then loads the list through requestUserList. A swipe refresh, a String event on
 * EventBus and a successful delete all reload the list the same way. A delete signs a random value
 * with a private key stored per gateway serial. When a reply carries code 904, needVerify asks the
 * user to verify by biometric prompt or by password screen, and a successful biometric check posts
 * "refresh" so the list reloads.
 */
package cn.soltera.marshmallow_family.ui.fragment;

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
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.base.BaseFragment;
import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.SmartAuthNumBean;
import cn.soltera.marshmallow_family.bean.SmartSlockUserBean;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.ui.activity.AuthDialogActivity;
import cn.soltera.marshmallow_family.ui.activity.SDManagerActivity;
import cn.soltera.marshmallow_family.ui.activity.SmartDoorHomeActivity;
import cn.soltera.marshmallow_family.ui.activity.UserInformationDetailActivity;
import cn.soltera.marshmallow_family.ui.adapter.SDManagerIdentifiedAdapter;
import cn.soltera.marshmallow_family.utils.DeviceUtils;
import cn.soltera.marshmallow_family.utils.RSAUtil;
import cn.soltera.marshmallow_family.widget.DashlineDecoration;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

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
 * Acts both as the adapter's row click listener and as the swipe layout's refresh listener, so
 * taps and pull-to-refresh both land in methods of this class.
 */
public class SDManagerIdentifiedFragment extends BaseFragment implements SDManagerIdentifiedAdapter.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.fragment_manager_identification)
    RecyclerView mRecyclerview;
    @BindView(R.id.fragment_manager_identification_add)
    LinearLayout mAdd;
    @BindView(R.id.fragment_manager_identification_refresh)
    SwipeRefreshLayout mRefresh;

    /**
     * Load and delete run only when both sensorid and sensoridentify are non-empty; every caller
     * of requestUserList and deleteUser checks both first.
     */
    public String sensorid;
    public String sensoridentify;
    public UserService mUserService;
    public ConfigRetrofitManager mManager;
    public Map<String, Integer> emptyMap;
    /**
     * Holds the list from the last reply with code 200 and stays null until then, which the click
     * handler checks before indexing.
     */
    public List<SmartSlockUserBean.SlockUserListBean> mDatas;
    public View mHeaderView;
    public SDManagerIdentifiedAdapter mAdapter;
    public LinearLayoutManager mLayoutManager;
    public Bundle mBundle;
    private String model;

    /**
     * Gateway serial, used in deleteUser as the key for the stored private key and passed on to
     * the screens this fragment opens.
     */
    public String gwSn;

    @Override
    public View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_manager_identification, null, false);
    }

    @Override
    public void initData() {
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
        mUserService = mManager.create(UserService.class);
        emptyMap = new HashMap<>();

        // Arguments may be absent; the identifiers then stay null and initData makes no first
        // request.
        mBundle = getArguments();
        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        if (mBundle != null) {
            sensorid = mBundle.getString("sensorid");
            sensoridentify = mBundle.getString("sensoridentify");
            gwSn = mBundle.getString("gwSn");
            model = mBundle.getString("model");
        }


        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.header_manager_identified, null, false);

        mLayoutManager = new LinearLayoutManager(getActivity());
        // The adapter starts with no data; setNewData fills it after the first reply with code
        // 200.
        mAdapter = new SDManagerIdentifiedAdapter(0, null, this);

        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setAdapter(mAdapter);
        mRecyclerview.setHasFixedSize(true);

        mRecyclerview.addItemDecoration(new DashlineDecoration());

        // The header takes adapter position 0, which is why onClick subtracts one from the
        // position to index mDatas.
        mAdapter.addHeaderView(mHeaderView);

        if (!TextUtils.isEmpty(sensorid) && !TextUtils.isEmpty(sensoridentify))
            requestUserList(sensorid, sensoridentify);

    }


    /**
     * Reacts only to the exact string "refresh", which authPassword posts after a successful
     * verification.
     */
    @Subscribe
    public void onEventNewData(String event) {

        if ("refresh".equals(event)) {
            if (!TextUtils.isEmpty(sensorid) && !TextUtils.isEmpty(sensoridentify))
                requestUserList(sensorid, sensoridentify);
        }
    }

    /**
     * Reloads on any String posted to the bus, whatever its content.
     */
    @Subscribe
    public void onEventNewDatas(String event) {
        if (!TextUtils.isEmpty(sensorid) && !TextUtils.isEmpty(sensoridentify))
            requestUserList(sensorid, sensoridentify);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHeaderView = null;
        emptyMap = null;
    }

    /**
     * Passes the same four arguments on, so the detail screen works on this sensor and gateway.
     */
    @OnClick(R.id.fragment_manager_identification_add)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("sensorid", sensorid);
        bundle.putString("sensoridentify", sensoridentify);
        bundle.putString("gwSn", gwSn);
        bundle.putString("model", model);
        startActivity(bundle, UserInformationDetailActivity.class);
    }

    @Override
    public void onClick(int postion, View view) {
        // A Button in the row starts a delete, and any other view in the row opens the manager
        // screen. Example: tapping the first data row gives postion 1, which reads mDatas.get(0).
        if (view instanceof Button) {
            if (mDatas != null && mDatas.size() > 0)
                if (!TextUtils.isEmpty(sensorid) && !TextUtils.isEmpty(sensoridentify))
                    if (!TextUtils.isEmpty(mDatas.get(postion - 1).getSlockUserId()))
                        deleteUser(sensorid, sensoridentify, mDatas.get(postion - 1).getSlockUserId(), model);
        } else {
            if (mDatas != null && mDatas.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("slockuserid", mDatas.get(postion - 1).getSlockUserId());
                bundle.putString("sensorid", sensorid);
                bundle.putString("sensoridentify", sensoridentify);
                // The user's key count is passed as the string the server returned.
                bundle.putString("keynum", mDatas.get(postion - 1).getSlockKeyCnt());
                bundle.putString("gwSn", gwSn);
                bundle.putString("model", model);
                startActivity(bundle, SDManagerActivity.class);
            }
        }

    }

    /**
     * Fetches the users on an IO thread, delivers the reply on the main thread, and is bound to
     * the fragment lifecycle. The spinner starts when the request is subscribed and stops on
     * completion or on error.
     */
    public void requestUserList(String sensorid, String sensoridentify) {
        mUserService.smartUserList(sensorid, sensoridentify).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // A swipe gesture has already turned the spinner on, so it is only
                        // switched on here when the load was started another way.
                        if (!mRefresh.isRefreshing()) {
                            mRefresh.setRefreshing(true);
                        }
                    }
                })
                .compose(this.<BaseJson<SmartSlockUserBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<SmartSlockUserBean>>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Stopping the spinner in both onCompleted and onError keeps it from
                        // spinning after a failed request; the null check guards against the
                        // layout being gone.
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
                    public void onNext(BaseJson<SmartSlockUserBean> smartSlockUserBeanBaseJson) {
                        // Code 200 replaces the whole adapter list, code 904 starts verification,
                        // and any other code shows the server's description as a toast.
                        if (smartSlockUserBeanBaseJson.getResult_code() == 200) {
                            mDatas = smartSlockUserBeanBaseJson.getData().getSlockUserList();
                            mAdapter.setNewData(mDatas);
                        } else if (smartSlockUserBeanBaseJson.getResult_code() == 904) {
                            needVerify();
                        } else {
                            ToastUtils.showShort(smartSlockUserBeanBaseJson.getResult_desc());
                        }
                    }
                });
    }

    public void deleteUser(String sensorid, String sensoridentify, String slockUserId, String model) {

        // Each delete gets a fresh random value, and the request carries that value together with
        // its signature.
        String mRandomSecret = RSAUtil.getRandom();
        // The private key string is read from the "gwData" preferences under the gateway serial,
        // so a delete depends on a key having been stored for this gwSn.
        String privateKeyString = SPUtils.getInstance("gwData").getString(gwSn);
        PrivateKey key = RSAUtil.keyStrToPrivate(privateKeyString);
        // 生成签名
        String sign = RSAUtil.encryptDataByPrivateKey(mRandomSecret.getBytes(), key);

        mUserService.smartDeleteUser(sensorid, sensoridentify, slockUserId, mRandomSecret, sign, model).subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson smartDeleteUserBeanBaseJson) {
                        if (smartDeleteUserBeanBaseJson.getResult_code() == 200) {
                            // On success the full list is fetched again instead of removing the
                            // row locally.
                            requestUserList(sensorid, sensoridentify);
                        } else if (smartDeleteUserBeanBaseJson.getResult_code() == 904) {
                            needVerify();
                        } else {
                            ToastUtils.showShort(smartDeleteUserBeanBaseJson.getResult_desc());
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        if (!TextUtils.isEmpty(sensorid) && !TextUtils.isEmpty(sensoridentify))
            requestUserList(sensorid, sensoridentify);
    }

    //----------------------------------生物识别代码------------------------------
    protected void needVerify() {
        // Uses the biometric prompt when DeviceUtils reports it is enabled; otherwise the password
        // screen opens directly.
        boolean ok = DeviceUtils.isOpenBiometricProm(getActivity());
        if (ok) {
            openBiometricProm();
        } else {
            startActivity(AuthDialogActivity.class);
        }
    }

    protected void openBiometricProm() {
        // The negative button lets the user switch from the biometric prompt to the password
        // screen.
        new BiometricPromptCompat.Builder(getActivity())
                .setTitle(getString(R.string.Tips))
                .setNegativeButton(getString(R.string.use_password), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 使用密码验证
                        startActivity(AuthDialogActivity.class);
                    }
                })
                .build()
                .authenticate(new CancellationSignal(), new BiometricPromptCompat.IAuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, @Nullable CharSequence errString) {
                        // Any other error code is ignored here.
                        if (errorCode == 11) {
                            // 未设置指纹，展示前往添加指纹的dialog
                            showGoAddBiometric();
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, @Nullable CharSequence helpString) {

                    }

                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPromptCompat.IAuthenticationResult result) {
                        // Sends type "2" with an empty password, because authPassword adds
                        // loginpass only for type "1".
                        authPassword("", "2");
                    }

                    @Override
                    public void onAuthenticationFailed() {

                    }
                });
    }

    /**
     * Builds the request map with authtype and adds loginpass only when the type is "1", then
     * sends it on an IO thread and handles the reply on the main thread.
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
                    public void onNext(BaseJson<SmartAuthNumBean> smartAuthNumBeanBaseJson) {
                        // Code 200 posts "refresh", which makes onEventNewData reload the list.
                        // Code 201 puts the remaining count from the reply into the localized
                        // message. Any other code shows a toast and opens SmartDoorHomeActivity.
                        if (smartAuthNumBeanBaseJson.getResult_code() == 200) {
                            EventBus.getDefault().post("refresh");
                        } else if (smartAuthNumBeanBaseJson.getResult_code() == 201) {
                            String num = smartAuthNumBeanBaseJson.getData().getCnt() + "";
                            ToastUtils.showShort(String.format(getString(R.string.Security_verification_rest_several_times), num));
                        } else {
                            ToastUtils.showShort(getString(R.string.wrong_password_please_try_again_later));
                            startActivity(SmartDoorHomeActivity.class);
                        }
                    }
                });
    }

    /**
     * Offers to open the system security settings so the user can add a fingerprint; only the
     * positive button has an action.
     */
    public void showGoAddBiometric() {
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
                        Intent systemServiceSettingIntent = new Intent();
                        systemServiceSettingIntent.setAction(Settings.ACTION_SECURITY_SETTINGS);
                        startActivity(systemServiceSettingIntent);
                    }
                })
                .show();
    }
}

/*
 * Shows a device's serial number and LAN address and offers four actions: reboot, factory reset,
 * password change and opening the device's web page. A sticky F1HomeBean event fills the
 * identifiers and parses the device configuration. Each onResume probes a fixed local address to
 * decide whether the phone is on the device's network, and the web-page link colour follows that
 * result. A reboot sends a request, stores the returned taskId and waits up to 10 seconds for an
 * MQTT message from that task. Codes "5" and "9" in that message disable or re-enable the reboot
 * and reset rows. initData must run before onResume, because both network calls use mUserService.
 */
package cn.soltera.marshmallow_family.f1ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.base.BaseFragment;
import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.F1ConfigBean;
import cn.soltera.marshmallow_family.bean.F1HomeBean;
import cn.soltera.marshmallow_family.bean.QueryFone;
import cn.soltera.marshmallow_family.bean.SyncBaseBean;
import cn.soltera.marshmallow_family.f1ui.activity.ChangPassword;
import cn.soltera.marshmallow_family.f1ui.activity.RecoverFactory;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.widget.CommomDialog;
import cn.soltera.marshmallow_family.widget.SureDialog;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.maning.mndialoglibrary.MProgressDialog;

import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentSystemMaintain extends BaseFragment {

    /**
     * Filled from the last F1HomeBean; stays null until one arrives with those values.
     */
    public String mLanIp;
    public String mDeviceSn;
    public String msgCenterLan;
    @BindView(R.id.fragment_system_maintain_sn)
    TextView mSn;
    @BindView(R.id.fragment_system_maintain_ip)
    TextView mIp;
    @BindView(R.id.fragment_system_maintain_restart)
    RelativeLayout mRestart;
    @BindView(R.id.fragment_system_maintain_refactory)
    RelativeLayout mRefactory;
    @BindView(R.id.fragment_system_maintain_chang_password)
    RelativeLayout mChangPassword;
    @BindView(R.id.fragment_system_maintain_to_web)
    RelativeLayout mToWeb;
    @BindView(R.id.fragment_system_maintain_tips)
    TextView mTips;
    @BindView(R.id.fragment_system_maintain_jump_web)
    TextView mJumpWeb;
    public F1HomeBean f1HomeBean;
    private MProgressDialog mProgressDialog;
    private ConfigRetrofitManager mManager;
    private UserService mUserService;

    /**
     * Set only by the result of checkHasF1Servcie; the web-page action opens the browser only when
     * this is true.
     */
    private boolean isConnectF1Wifi = false;

    private String deviceId;
    /**
     * taskId and isAccess are shared by reBoot, its timeout runnable and onEventMqtt. taskId picks
     * which MQTT replies count, and isAccess records that a reply came in.
     */
    private String taskId;
    private boolean isAccess = false;
    private String managePass;
    private Map<String, Object> map1;
    private String wifiPass;
    /**
     * Non-null only after a home bean with non-empty configs; until then onEventMqtt ignores every
     * message.
     */
    private Gson mGson;

    @Override
    public View initView() {
        // Inflated with no parent, so the root's layout parameters are decided by whoever attaches
        // the returned view.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_system_maintain, null, false);
        return inflate;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqtt(MqttMessage mqttMessage) throws IllegalStateException {
        LogUtils.d(mqttMessage.toString());
        // A message is dropped when mGson is still null or no reboot has set taskId yet.
        if (!TextUtils.isEmpty(mqttMessage.toString()) && mGson != null) {
            if (!TextUtils.isEmpty(taskId)) {
                //回调消息处理
                SyncBaseBean syncBaseBean = new Gson().fromJson(mqttMessage.toString(), SyncBaseBean.class);
                String from = syncBaseBean.getFrom();
                // Only a reply whose sender matches the latest task is handled; replies to other
                // tasks are ignored.
                if (from.equals(taskId)) {
                    // Setting this before anything else stops the pending 10-second timeout from
                    // showing the failure toast.
                    isAccess = true;
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    // "5" shows the tip and locks the reboot and reset rows; "9" hides the tip and
                    // unlocks them. Any other code only dismisses the progress dialog.
                    if (syncBaseBean.getCode().equals("5")) {
                        mTips.setVisibility(View.VISIBLE);
                        mRefactory.setEnabled(false);
                        mRestart.setEnabled(false);
                    } else if (syncBaseBean.getCode().equals("9")) {
                        mTips.setVisibility(View.INVISIBLE);
                        mRefactory.setEnabled(true);
                        mRestart.setEnabled(true);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecovery(int flag) {
        // Only flag 0 acts. It locks the rows and schedules an unlock after 60 s on the main
        // looper, because this runs on the main thread. Other values change nothing.
        if (flag == 0) {
            mTips.setVisibility(View.VISIBLE);
            mRefactory.setEnabled(false);
            mRestart.setEnabled(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTips.setVisibility(View.INVISIBLE);
                    mRefactory.setEnabled(true);
                    mRestart.setEnabled(true);
                }
            }, 60000);
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventHomeBean(F1HomeBean f1HomeBean) {
        this.f1HomeBean = f1HomeBean;
        if (f1HomeBean != null) {
            mDeviceSn = f1HomeBean.getSn();
            mLanIp = f1HomeBean.getDevice_lan();
            deviceId = f1HomeBean.getId();
            msgCenterLan = f1HomeBean.getMsg_center_lan();
            mSn.setText(mDeviceSn);
            mIp.setText(mLanIp);
            String s = f1HomeBean.getConfigs();
            // With empty configs, managePass, map1, wifiPass and mGson keep whatever an earlier
            // bean set.
            if (!TextUtils.isEmpty(s)) {
                mGson = new Gson();
                F1ConfigBean f1ConfigBean = mGson.fromJson(s, F1ConfigBean.class);
                managePass = f1ConfigBean.getManage_pass();
                map1 = f1ConfigBean.getWifiSimpleCfg();
                // wifiPass is null when the config has no wifi map; a missing "pass" key also
                // gives null.
                wifiPass = map1 != null ? (String) map1.get("pass") : null;
            }
        }
    }

    /**
     * 该界面是否使用EventBus
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData() {
        // Creates the service and the progress dialog used by reBoot, the reboot dialog and
        // checkHasF1Servcie.
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
        mUserService = mManager.create(UserService.class);
        mProgressDialog = new MProgressDialog(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Probes again on every resume, so the link state follows network changes made while the
        // app was in the background.
        checkHasF1Servcie();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void reConfigNetworking() {
        // Marks the phone as off the device network and greys the web-page link.
        isConnectF1Wifi = false;
        mJumpWeb.setTextColor(getResources().getColor(R.color.tv_999999));
    }

    @OnClick({R.id.fragment_system_maintain_restart, R.id.fragment_system_maintain_refactory, R.id.fragment_system_maintain_chang_password, R.id.fragment_system_maintain_to_web})
    public void onViewClicked(View view) {
        // Reboot asks for confirmation first. Reset and password change open their activities with
        // the identifiers as extras, which may still be null if no home bean has arrived. The
        // web-page row opens the browser only after a matching probe, and otherwise shows a hint
        // dialog.
        switch (view.getId()) {
            case R.id.fragment_system_maintain_restart:
                CommomDialog dialog = new CommomDialog(getActivity(), R.style.dialog, getString(R.string.app_router_reboot_device), new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            //确认该设备
                            if (!TextUtils.isEmpty(mDeviceSn) && !TextUtils.isEmpty(msgCenterLan)) {
                                if (mProgressDialog != null) {
                                    mProgressDialog.showNoText();
                                }
                                reBoot(mDeviceSn, msgCenterLan);
                            }
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setTitle(getString(R.string.Tips)).setNegativeButton(getString(R.string.Cancel))
                        .setPositiveButton(getString(R.string.makesure)).show();
                break;
            case R.id.fragment_system_maintain_refactory:
                Bundle bundle2 = new Bundle();
                bundle2.putString("deviceSn", mDeviceSn);
                bundle2.putString("msgCenterLan", msgCenterLan);
                startActivity(bundle2, RecoverFactory.class);
                break;
            case R.id.fragment_system_maintain_chang_password:
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", deviceId);
                bundle.putString("msgCenterLan", msgCenterLan);
                startActivity(bundle, ChangPassword.class);
                break;
            case R.id.fragment_system_maintain_to_web:
                /**
                 * 如果手机连上了F1 Wi-Fi 则直接跳转
                 * 否则弹出一个 dialog 提示用户连接上F1
                 */
                if (isConnectF1Wifi) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("http://router.example");
                    intent.setData(content_url);
                    startActivity(intent);
                } else {
                    new SureDialog(getActivity(), R.style.dialog, getString(R.string.app_router_go_web_tips), new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(getString(R.string.makesure)).setTitle(getString(R.string.Tips)).show();
                }
                break;
        }
    }


    /**
     * Runs the request on the io scheduler and handles the result on the main thread.
     * bindToLifecycle stops delivery once the fragment's lifecycle ends. onError only hides the
     * progress dialog after the base handling.
     */
    public void reBoot(String deviceSn, String msgCenterLan) {
        mUserService.reBoot(deviceSn, msgCenterLan)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        Map<String, String> data1 = (Map<String, String>) baseJson.getData();
                        // The reply's data must be a map holding "taskId"; this id is what
                        // onEventMqtt matches against.
                        taskId = data1.get("taskId");
                        // The timer captures the id of this request. If a second reboot returns
                        // "B" within 10 s of a first one that returned "A", the first timer sees
                        // taskId == "B" and stays silent, so only the latest request can report a
                        // failure.
                        final String requestTaskId = taskId;
                        isAccess = false;
                        /**
                         * 处理10 s 内 是否收到回调
                         */
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Reports failure only when no matching reply arrived and no newer
                                // request replaced this task.
                                if (!isAccess && TextUtils.equals(requestTaskId, taskId)) {
                                    if (mProgressDialog != null) {
                                        mProgressDialog.dismiss();
                                    }
                                    ToastUtils.showShort(R.string.app_router_reboot_fail);
                                }
                            }
                        }, 10 * 1000);
                    }
                });
    }


    public void checkHasF1Servcie() {
        // The request goes to a fixed address that only answers on the device's own network. Any
        // error means the phone is not on it.
        mUserService.getFoneConfigs("http://router.example/getDeviceInfo.htm")
                .subscribeOn(Schedulers.io())
                .compose(this.<QueryFone>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<QueryFone>() {
                    @Override
                    public void onError(Throwable e) {
                        /**
                         * 未找到F1的服务
                         * 手机上并未使用F1的网络 所以无法调用到该接口
                         */
                        reConfigNetworking();
                    }

                    @Override
                    public void onNext(QueryFone queryFone) {
                        // Reachable is not enough: the serial that answers must equal this
                        // fragment's device, or the link stays greyed.
                        if (queryFone.getDeviceSn().equals(mDeviceSn)) {
                            //如果获取到的设备sn与当前设备一致
                            isConnectF1Wifi = true;
                            mJumpWeb.setTextColor(getResources().getColor(R.color.tv_333333));
                        } else {
                            reConfigNetworking();
                        }
                    }
                });
    }

}

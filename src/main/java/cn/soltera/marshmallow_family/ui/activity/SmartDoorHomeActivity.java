/*
 * Runs the home screen of one smart door lock: it shows the lock's state and battery, opens
 * sub-screens, and sends remote unlock or lock commands. initData copies the intent extras into
 * fields, hides controls by lock generation and by ownership, and calls requestData, whose result
 * showLock puts on screen. A swipe, a posted "refresh" string and a successful command all load
 * the state again through requestData. A command goes from a tap through confirmRemote's dialog to
 * remoteCommand, which signs and sends it. sensorId and sensorIdentify gate every request, and
 * sensorStatus, updated by each load, decides whether a command may be sent.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.SmartDoorHomeBean;
import cn.soltera.marshmallow_family.utils.RSAUtil;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.CommomDialog;
import cn.soltera.marshmallow_family.widget.DoorElectricityView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.security.PrivateKey;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 智能门锁首页: lock and door state, battery, remote unlock (and remote lock on the second
 * generation lock), and the entries to keys, the open-door log, user management and scene
 * settings. Started with the extras "sensorId", "sensorIdentify", "sensorStatus", "sensorName",
 * "gwSn", "model" (lock version "1"/"2") and "type" ("0" own lock, "1" shared with this user).
 * The sub-screens get "sensorid", "sensoridentify", "gwSn" and "model".
 */
public class SmartDoorHomeActivity extends SmartActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_smart_door_home_tip)
    TextView mDoorStatusTip;
    @BindView(R.id.activity_smart_door_home_lock)
    ImageView mLockImage;
    @BindView(R.id.activity_smart_door_home_door_open_close)
    LinearLayout mOpenTheDoor;
    @BindView(R.id.activity_smart_door_home_door_image)
    ImageView mDoorImage;
    @BindView(R.id.activity_smart_door_home_door_status)
    TextView mDoorStatus;
    @BindView(R.id.activity_smart_door_home_open)
    RelativeLayout mDoorHomeOpen;
    @BindView(R.id.activity_smart_door_home_record)
    RelativeLayout mtDoorHomeRecord;
    @BindView(R.id.activity_smart_door_home_manage)
    RelativeLayout mDoorHomeManage;
    @BindView(R.id.activity_smart_door_home_scene)
    RelativeLayout mDoorHomeScene;
    @BindView(R.id.activity_smart_door_home_time)
    TextView mSmartDoorTime;
    @BindView(R.id.activity_smart_door_home_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.app_activity_smart_door_home_door_electricity1)
    DoorElectricityView mElectricityView1;
    @BindView(R.id.app_activity_smart_door_home_door_electricity2)
    DoorElectricityView mElectricityView2;
    @BindView(R.id.activity_smart_door_home_iv_lock)
    ImageView mIvSecondLock;

    /**
     * Kept from the intent for the screen's lifetime; requestData, remoteCommand and lockBundle
     * all read these values.
     */
    private String sensorId;
    private String sensorIdentify;
    /**
     * Starts as the intent value and is replaced by any non-empty status from a load, so
     * confirmRemote and showLock check the latest known online state.
     */
    private String sensorStatus;
    private String gwSn;
    private String model;
    /**
     * Only the value "1" changes behaviour; anything else, null included, is handled as the user's
     * own lock.
     */
    private String type;

    @Override
    public int initView() {
        return R.layout.activity_smart_door_home;
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        sensorId = getIntent().getStringExtra("sensorId");
        sensorIdentify = getIntent().getStringExtra("sensorIdentify");
        sensorStatus = getIntent().getStringExtra("sensorStatus");
        gwSn = getIntent().getStringExtra("gwSn");
        model = getIntent().getStringExtra("model");
        type = getIntent().getStringExtra("type");
        // A placeholder until a load brings a non-empty sensor name, which showLock writes over
        // it.
        title.setText(getIntent().getStringExtra("sensorName"));

        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));

        // Only the second generation lock can be locked remotely and has a second battery.
        boolean second = SensorUtil.isTheSeondDoor(model);
        // Example: a second generation lock opened from a share (type "1") keeps its second
        // battery bar but hides the lock button.
        mIvSecondLock.setVisibility(second && !"1".equals(type) ? View.VISIBLE : View.GONE);
        mElectricityView2.setVisibility(second ? View.VISIBLE : View.GONE);
        // A shared lock can be opened and its log read; keys, users and scenes stay with the owner.
        if ("1".equals(type)) {
            mDoorHomeOpen.setVisibility(View.GONE);
            mDoorHomeManage.setVisibility(View.GONE);
            mDoorHomeScene.setVisibility(View.GONE);
        }

        // With either identifier missing nothing is loaded, and the views keep their layout
        // defaults.
        if (!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentify))
            requestData();
    }

    /**
     * "refresh" is posted once the identity check (AuthDialogActivity or fingerprint) succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(String event) {
        // Any other string posted on the bus is ignored, and the same identifier check as in
        // initData applies.
        if ("refresh".equals(event) && !TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentify))
            requestData();
    }

    @Override
    public void onRefresh() {
        if (!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentify)) {
            requestData();
        } else {
            // No request will run, so the spinner the swipe started is stopped here instead of in
            // a subscriber callback.
            freshFalse(mRefresh);
        }
    }

    @OnClick({R.id.img_back, R.id.activity_smart_door_home_door_open_close, R.id.activity_smart_door_home_open,
            R.id.activity_smart_door_home_record, R.id.activity_smart_door_home_manage,
            R.id.activity_smart_door_home_scene, R.id.activity_smart_door_home_iv_lock})
    public void onViewClicked(View view) {
        // The two remote controls differ only in the flag passed on: the open/close area unlocks
        // and the lock icon locks. The four entry rows pass the same lockBundle to their screens.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.activity_smart_door_home_door_open_close:
                confirmRemote(true);
                break;
            case R.id.activity_smart_door_home_iv_lock:
                confirmRemote(false);
                break;
            case R.id.activity_smart_door_home_open:
                startActivity(lockBundle(), SDOpenDoorAuthActivity.class);
                break;
            case R.id.activity_smart_door_home_record:
                startActivity(lockBundle(), SDOpenDoorRecordActivity.class);
                break;
            case R.id.activity_smart_door_home_manage:
                startActivity(lockBundle(), SDUserManageActivity.class);
                break;
            case R.id.activity_smart_door_home_scene:
                startActivity(lockBundle(), SDSceneSetActivity.class);
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Built again on each tap, so a sub-screen gets the field values of that moment; its keys are
     * lower case, unlike the extras this screen reads.
     */
    private Bundle lockBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("sensorid", sensorId);
        bundle.putString("sensoridentify", sensorIdentify);
        bundle.putString("gwSn", gwSn);
        bundle.putString("model", model);
        return bundle;
    }

    /**
     * Asks before unlocking (open) or locking; an offline lock only gets the offline notice.
     */
    private void confirmRemote(final boolean open) {
        // Returns without any message when the lock isn't identified, so such a tap does nothing.
        if (TextUtils.isEmpty(sensorId) || TextUtils.isEmpty(sensorIdentify))
            return;
        // The status checked here is the one from the latest load, not only the one from the
        // intent.
        if (!SensorUtil.checkSensorStatus(sensorStatus)) {
            ToastUtils.showShort(R.string.app_device_is_offline_and_cannot_be_operated);
            return;
        }
        new CommomDialog(this, R.style.dialog,
                getString(open ? R.string.activity_smart_door_home_sure_unlock : R.string.activity_smart_door_home_sure_lock),
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // The dialog closes on either button; only confirm leads to a request.
                        dialog.dismiss();
                        if (confirm) {
                            remoteCommand(open);
                        }
                    }
                }).setTitle(getString(R.string.Tips)).setNegativeButton(getString(R.string.Cancel))
                .setPositiveButton(getString(R.string.makesure)).show();
    }

    /**
     * Remote unlock or lock, signed like every lock command: a fresh random value and that value
     * encrypted with the gateway's private key kept in "gwData" under gwSn. 904 asks for the
     * identity check first.
     */
    private void remoteCommand(final boolean open) {
        // A new random value is drawn for each command, so each request carries its own value and
        // sign.
        String random = RSAUtil.getRandom();
        PrivateKey privateKey = RSAUtil.keyStrToPrivate(SPUtils.getInstance("gwData").getString(gwSn));
        // The random text's bytes, in the platform's default charset, are what gets signed; both
        // the plain text and the sign go into the service call.
        String sign = RSAUtil.encryptDataByPrivateKey(random.getBytes(), privateKey);
        (open ? mUserService.smartDoorOpenTheDoor(sensorId, sensorIdentify, random, sign, model)
                : mUserService.smartSecondLocked(sensorId, sensorIdentify, random, sign))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This doOnSubscribe sits after subscribeOn, so it runs on the thread that
                        // subscribes, the main thread for a dialog tap, and the progress dialog
                        // can be shown there. The request itself runs on the io scheduler, and
                        // bindToLifecycle ties the subscription to the activity's lifecycle.
                        showProgressDialogNoText();
                    }
                })
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onCompleted() {
                        // Both terminal events close the progress dialog, since the stream ends
                        // with one or the other; super is called first to keep BaseSubscriber's
                        // own handling.
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        // On success the status dialog confirms the action, and a reload then
                        // shows the lock's new state.
                        if (baseJson.getResult_code() == 200) {
                            showStatusDialog(open ? R.string.activity_smart_door_home_unlocked : R.string.activity_smart_door_home_locked,
                                    R.drawable.operationsuccessful);
                            requestData();
                        } else if (baseJson.getResult_code() == 904) {
                            // The command is not resent after the identity check; the "refresh"
                            // event that follows only reloads the state, so sending it again takes
                            // another tap.
                            needVerify();
                        } else {
                            // Any other code shows the server's own description.
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Loads the lock's state without asking for the identity check; the sub-screens ask for it.
     */
    public void requestData() {
        // Each call sends its own request and nothing merges them, so overlapping loads each
        // update the views when their answer arrives.
        mUserService.getSmartDoorData(sensorId, sensorIdentify)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the subscribing thread, as in remoteCommand, so the spinner also
                        // starts for loads that no swipe began.
                        freshing(mRefresh);
                    }
                })
                .compose(this.<BaseJson<SmartDoorHomeBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<SmartDoorHomeBean>>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The spinner stops whether the load ends normally or with an error.
                        freshFalse(mRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        freshFalse(mRefresh);
                    }

                    @Override
                    public void onNext(BaseJson<SmartDoorHomeBean> json) {
                        if (json.getResult_code() == 200) {
                            // A success without lock info changes nothing on screen.
                            if (json.getData() != null && json.getData().getSlockInfo() != null)
                                showLock(json.getData().getSlockInfo());
                        } else if (json.getResult_code() == 904) {
                            // A 904 here leads to the same identity check as a command does;
                            // afterwards the "refresh" event reloads the state.
                            needVerify();
                        } else {
                            ToastUtils.showShort(json.getResult_desc());
                        }
                    }
                });
    }

    private void showLock(SmartDoorHomeBean.SlockInfoBean info) {
        // Each empty value from the server keeps what is already shown or stored, so a partial
        // answer doesn't blank the title, status or time.
        if (!TextUtils.isEmpty(info.getSensorName()))
            title.setText(info.getSensorName());
        if (!TextUtils.isEmpty(info.getSensorStatus()))
            sensorStatus = info.getSensorStatus();
        if (!TextUtils.isEmpty(info.getSlockTime()))
            mSmartDoorTime.setText(String.format(getString(R.string.activity_smart_door_home_format_time), info.getSlockTime()));

        SmartDoorHomeBean.SlockInfoBean.SlockStatusBean status = info.getSlockStatus();
        // Offline takes priority over any lock state in the same answer, and this check uses the
        // status just stored.
        if (!SensorUtil.checkSensorStatus(sensorStatus)) {
            mDoorStatusTip.setText(R.string.app_common_device_offline);
            mDoorStatus.setText(R.string.app_common_device_offline);
        } else if ("1".equals(info.getSlock2Hidden()) || status == null) {
            // The lock hides its state: only "online" is shown.
            mDoorStatusTip.setText(R.string.app_equipment_online);
            // Both the tip and the status line show the same text in this case.
            mDoorStatus.setText(R.string.app_equipment_online);
        } else {
            // "0" picks the first label of each pair, as in the device lists: door closed,
            // bolt unlocked, double-locked.
            String tongue = getString("0".equals(status.getTongue()) ? R.string.app_door_unlock : R.string.app_door_locked);
            String lock = getString("0".equals(status.getLock()) ? R.string.app_door_antilocked : R.string.app_door_unantilock);
            // Example: tongue "0", lock "1" and door "1" give app_door_unlock·app_door_unantilock
            // in the tip and app_door_opened in the status line.
            mDoorStatusTip.setText(tongue + "·" + lock);
            mDoorStatus.setText("0".equals(status.getDoor()) ? R.string.app_door_closed : R.string.app_door_opened);
        }

        // The model decides which battery fields are read: electric1 and electric2 for the second
        // generation, otherwise the single electric value, which leaves the hidden second bar
        // untouched.
        if (SensorUtil.isTheSeondDoor(model)) {
            setElectricity(mElectricityView1, info.getSlockElectric1());
            setElectricity(mElectricityView2, info.getSlockElectric2());
        } else {
            setElectricity(mElectricityView1, info.getSlockElectric());
        }
    }

    /**
     * The battery comes as a percentage in text; anything else leaves the bar as it is.
     */
    private void setElectricity(DoorElectricityView view, String percent) {
        // Example: "85" sets the bar to 85, while "85%" or "-5" fail isDigitsOnly and are skipped;
        // a null or empty value is skipped before any parsing.
        if (!TextUtils.isEmpty(percent) && TextUtils.isDigitsOnly(percent))
            view.setElectricityNum(Integer.parseInt(percent));
    }
}

/*
 * Shows and changes two power settings of a smart plug, using the values passed in the extras that
 * opened the screen. Each change is one request through executeCommand. The stored string is
 * replaced only when the server answers 200, and then both rows and the switch are redrawn from
 * the stored strings. The switch's listener is removed while code sets it, so only a user's flip
 * becomes a btnCmd request.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 智能插座通电设置: the relay state after power returns (msplugRlysave "0" stays off, "1" restores
 * the last state, sent as saveCmd) and the lock of the plug's own button (msplugBtnstu "1" locked,
 * sent as btnCmd). ActivitySmartSocket reloads the plug when this screen closes.
 */
public class ActivitySmartSocketStatus extends SmartActivity implements CompoundButton.OnCheckedChangeListener {

    private TextView imgBack;
    private RelativeLayout mRlOff;
    private RelativeLayout mRlMemory;
    private TextView mTvOff;
    private TextView mTvMemory;
    private Switch mSwitchButton;

    /**
     * All come from the extras; any of them is null when its extra is absent.
     */
    private String sensorid;
    private String sensoridentify;
    private String wifi;
    private String msplugRlysave;
    private String msplugBtnstu;

    @Override
    public int initView() {
        return R.layout.activity_smart_socket_status;
    }

    @Override
    public void initData() {
        super.initData();
        imgBack = (TextView) findViewById(R.id.img_back);
        mRlOff = (RelativeLayout) findViewById(R.id.activity_smart_socket_status_rl_off);
        mRlMemory = (RelativeLayout) findViewById(R.id.activity_smart_socket_status_rl_memory);
        mTvOff = (TextView) findViewById(R.id.activity_smart_socket_status_tv_off);
        mTvMemory = (TextView) findViewById(R.id.activity_smart_socket_status_tv_memory);
        mSwitchButton = (Switch) findViewById(R.id.activity_smart_socket_status_switch_button);
        imgBack.setOnClickListener(this);
        mRlOff.setOnClickListener(this);
        mRlMemory.setOnClickListener(this);

        // Without extras all fields stay null: neither row is marked, the switch shows unlocked,
        // and every command stops before sending.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sensorid = bundle.getString("sensorid");
            sensoridentify = bundle.getString("sensoridentify");
            wifi = bundle.getString("wifi");
            msplugRlysave = bundle.getString("msplugRlysave");
            msplugBtnstu = bundle.getString("msplugBtnstu");
        }
        // The listener is attached only inside setButtonLockUI, after the first setChecked, so the
        // initial state sends nothing.
        setPowerOnUI();
        setButtonLockUI();
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.activity_smart_socket_status_rl_off:
                // Tapping the row that is already chosen sends nothing.
                if (!"0".equals(msplugRlysave)) {
                    executeCommand("saveCmd", "0");
                }
                break;
            case R.id.activity_smart_socket_status_rl_memory:
                if (!"1".equals(msplugRlysave)) {
                    executeCommand("saveCmd", "1");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // For example, flipping the switch on sends btnCmd "1", and the switch stays on only if
        // the server answers 200.
        executeCommand("btnCmd", isChecked ? "1" : "0");
    }

    /**
     * Marks the chosen power-on state; an unknown value marks neither row.
     */
    private void setPowerOnUI() {
        mTvOff.setVisibility("0".equals(msplugRlysave) ? View.VISIBLE : View.GONE);
        mTvMemory.setVisibility("1".equals(msplugRlysave) ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the switch without reporting it, so only a user's flip sends a command.
     */
    private void setButtonLockUI() {
        mSwitchButton.setOnCheckedChangeListener(null);
        mSwitchButton.setChecked("1".equals(msplugBtnstu));
        mSwitchButton.setOnCheckedChangeListener(this);
    }

    /**
     * Sends one setting to the plug. On 200 the screen keeps the new value; otherwise (or on an
     * error) it shows the value it had, which puts a flipped switch back.
     */
    private void executeCommand(final String key, final String value) {
        if (TextUtils.isEmpty(sensorid) || TextUtils.isEmpty(sensoridentify)) {
            // Without the plug's ids no request is made, and the switch is put back to the stored
            // msplugBtnstu.
            setButtonLockUI();
            return;
        }
        // A copy: factoryUpDataMap hands out one shared map.
        Map<String, String> upMap = new HashMap<>(SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi));
        // Adds this one setting on top of the device keys.
        upMap.put(key, value);
        // The progress dialog shows when the request is subscribed; bindToLifecycle ties the
        // request to the screen's lifecycle.
        mUserService.executeSmartSocket(upMap)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialogNoText();
                    }
                })
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure the stored values are unchanged, so resetting the switch
                        // undoes a flip; the power rows were never changed and need no redraw.
                        super.onError(e);
                        progressDialogDismiss();
                        setButtonLockUI();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        // For example, tapping the memory row while msplugRlysave is "0": a 200
                        // answer stores "1" and marks the memory row, while any other answer shows
                        // result_desc and keeps the off row marked.
                        if (baseJson.getResult_code() == 200) {
                            if ("saveCmd".equals(key)) {
                                msplugRlysave = value;
                            } else {
                                msplugBtnstu = value;
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                        // Both are redrawn whichever key was sent, since each reads only the
                        // stored strings.
                        setPowerOnUI();
                        setButtonLockUI();
                    }
                });
    }
}

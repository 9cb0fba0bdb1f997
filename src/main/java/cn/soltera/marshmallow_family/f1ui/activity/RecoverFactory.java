/*
 * Sends a factory reset for a device, covering whichever of three scopes the user has ticked. Each
 * scope's checkmark visibility serves as its selected state. The reset button turns the visible
 * checkmarks into a JSON array and sends it through requestRecover, then stores the returned
 * taskId and starts a ten-second timer on mHandler. MQTT messages arrive through EventBus; one
 * whose sender equals taskId sets isAccess, and if its code is "5" the activity posts 0 on
 * EventBus and closes. Otherwise the timer reports failure, and onDestroy removes any pending
 * timer.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.SyncBaseBean;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecoverFactory extends SmartActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_recover_factory_choice)
    ImageView mChoice;
    @BindView(R.id.activity_recover_factory_net)
    RelativeLayout mFactoryNet;
    @BindView(R.id.activity_recover_factory_net_tip)
    TextView mNetTip;
    @BindView(R.id.activity_recover_factory_choice1)
    ImageView mChoice1;
    @BindView(R.id.activity_recover_factory_wifi)
    RelativeLayout mFactoryWifi;
    @BindView(R.id.activity_recover_factory_wifi_tip)
    TextView mWifiTip;
    @BindView(R.id.activity_recover_factory_recover)
    Button mRecover;
    @BindView(R.id.activity_recover_factory_choice2)
    ImageView mChoice2;
    @BindView(R.id.activity_recover_factory_other)
    RelativeLayout mFactoryOther;
    @BindView(R.id.activity_recover_factory_other_tip)
    TextView mOtherTip;
    private List<String> strings;
    /**
     * JSON array of the selected scope names, as last sent.
     */
    private String reset;
    /**
     * Id from the last accepted reset request; it stays empty until then, so earlier MQTT messages
     * are ignored.
     */
    private String taskId;
    /**
     * Set by any MQTT message from the current task and cleared when a new reset is sent; the
     * timeout reads it.
     */
    private boolean isAccess=false;
    private String deviceSn;
    private String msgCenterLan;
    /**
     * One shared handler, so onDestroy can cancel every pending timeout at once.
     */
    private final Handler mHandler = new Handler();

    @Override
    public int initView() {
        return R.layout.activity_recover_factory;
    }

    @Override
    public void onClick(View v) {

    }
    @Override
    public void initData() {
        super.initData();
        setTitle(getString(R.string.app_router_restore_factory));
        setStatusBarColor(Color.parseColor("#02b6f3"));
        // deviceSn and msgCenterLan must both be present, or the reset button never sends a
        // request.
        if (getIntent().getExtras()!=null){
            deviceSn = getIntent().getExtras().getString("deviceSn");
            msgCenterLan= getIntent().getExtras().getString("msgCenterLan");
        }
    }

    public void setTitle(String title1){
        if (title !=null){
            title.setText(title1);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqtt(MqttMessage mqttBaseBean) throws IllegalStateException {
        LogUtils.d(mqttBaseBean.toString());
        if (!TextUtils.isEmpty(mqttBaseBean.toString())&&!TextUtils.isEmpty(taskId)) {
            SyncBaseBean mqttUpStatus = new Gson().fromJson(mqttBaseBean.toString(), SyncBaseBean.class);
            // Any message from the task marks it answered and silences the timer. Only code "5"
            // also hides the progress dialog, notifies other subscribers and closes this screen.
            if (mqttUpStatus.getFrom().equals(taskId)){
                isAccess=true;
                if (mqttUpStatus.getCode().equals("5")){
                    progressDialogDismiss();
                    EventBus.getDefault().post(0);
                    finish();
                }
            }
        }

    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    protected void onDestroy() {
        // Drops pending timeouts so none runs against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.img_back, R.id.activity_recover_factory_net, R.id.activity_recover_factory_wifi,  R.id.activity_recover_factory_recover, R.id.activity_recover_factory_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.activity_recover_factory_net:
                // Each row toggles its checkmark and tip together. INVISIBLE keeps the row layout
                // stable, and the reset button later reads these visibilities as the selection.
                if (mChoice.getVisibility()==View.VISIBLE){
                    mChoice.setVisibility(View.INVISIBLE);
                    mNetTip.setVisibility(View.INVISIBLE);
                }else {
                    mChoice.setVisibility(View.VISIBLE);
                    mNetTip.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.activity_recover_factory_wifi:
                if(mChoice1.getVisibility()==View.VISIBLE){
                    mChoice1.setVisibility(View.INVISIBLE);
                    mWifiTip.setVisibility(View.INVISIBLE);
                }else {
                    mChoice1.setVisibility(View.VISIBLE);
                    mWifiTip.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.activity_recover_factory_other:
                if (mChoice2.getVisibility()==View.VISIBLE){
                    mChoice2.setVisibility(View.INVISIBLE);
                    mOtherTip.setVisibility(View.INVISIBLE);
                }else {
                    mChoice2.setVisibility(View.VISIBLE);
                    mOtherTip.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.activity_recover_factory_recover:
                strings=new ArrayList<>();
                // For example, with the net and other rows ticked, strings becomes
                // ["internalCfg","other"].
                if (mChoice.getVisibility()==View.VISIBLE){
                    strings.add("internalCfg");
                }
                if(mChoice1.getVisibility()==View.VISIBLE){
                    strings.add("wifiSimpleCfg");
                }
                if (mChoice2.getVisibility()==View.VISIBLE){
                    strings.add("other");
                }
                // With nothing ticked, only a hint toast is shown and no request is made.
                if (strings.size()>0){
                    reset=new Gson().toJson(strings);
                    // If deviceSn or msgCenterLan is missing, the tap does nothing, with no dialog
                    // or message.
                    if(!TextUtils.isEmpty(reset)&&!TextUtils.isEmpty(deviceSn)&&!TextUtils.isEmpty(msgCenterLan)){
                        showProgressDialogNoText();
                        requestRecover(reset,deviceSn,msgCenterLan);
                    }
                }else {
                    ToastUtils.showShort(R.string.app_router_restore_tips);
                }
                break;
        }
    }

    public void requestRecover(final String reset1, final String deviceSn1, final String msgCenterLan1) {
        mUserService.f1Reset(reset1, deviceSn1, msgCenterLan1).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseJson>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressDialogDismiss();
            }
            @Override
            public void onNext(BaseJson baseJson) {
                // Any code other than 200 fails at once. On success, the real outcome comes
                // through the MQTT message for taskId.
                if (baseJson.getResult_code() == 200) {
                    Map<String, String> map = (Map<String, String>) baseJson.getData();
                    taskId = map.get("taskId");
                    isAccess=false;
                    // Report failure if no task response arrives over MQTT within 10 seconds
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Nothing to do here: a message from the task arrived in time.
                            if (isAccess){

                            }else {
                                progressDialogDismiss();
                                ToastUtils.showShort(R.string.app_router_restore_fail);
                            }
                        }
                    },10*1000);

                } else {
                    progressDialogDismiss();
                    ToastUtils.showShort(R.string.app_router_restore_fail);
                }
            }
        });
    }
}

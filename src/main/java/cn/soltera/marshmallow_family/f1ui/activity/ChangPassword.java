/*
 * Changes the device's management password in two stages: an HTTP call that returns a task id,
 * then an MQTT message, delivered through EventBus, that confirms the task. Save checks the three
 * fields in order and shows the first failing rule in the tip row. A form that passes shows a
 * progress dialog and calls requestSave. On a 200 reply the task id is stored and a ten-second
 * timer starts. onEventMqtt sets isAccess and closes the screen when a message from that task
 * arrives, and the timer reports failure only if that has not happened. The device id and
 * msgCenterLan come from the launching intent.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.graphics.Color;
import android.os.Bundle;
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
import cn.soltera.marshmallow_family.widget.PasswordEditText;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Discription: 修改密码界面
 */

public class ChangPassword extends SmartActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_changpassword_tip)
    TextView mChangpasswordTip;
    @BindView(R.id.activity_changpassword_old)
    PasswordEditText mpasswordOld;
    @BindView(R.id.activity_changpassword_new)
    PasswordEditText mpasswordNew;
    @BindView(R.id.activity_changpassword_new_repeat)
    PasswordEditText mpasswordNewRepeat;
    @BindView(R.id.activity_changpassword_save)
    Button mpasswordSave;
    @BindView(R.id.relativelayout3)
    RelativeLayout relativelayout3;

    public String msgCenterLan;
    public Gson mGson;
    /**
     * Empty until a 200 reply arrives, and onEventMqtt ignores every message while it is empty.
     */
    private String taskId;
    /**
     * Shared by onEventMqtt and the timeout runnable: set to true on confirmation and reset to
     * false each time a new task id is stored.
     */
    public boolean isAccess=false;
    private String deviceId;

    @Override
    public void initData() {
        super.initData();
        setTitle(getString(R.string.change_Password));
        setStatusBarColor(Color.parseColor("#02b6f3"));
        mGson=new Gson();
        if(getIntent().getExtras()!=null){
            Bundle bundle=getIntent().getExtras();
            deviceId = bundle.getString("deviceId");
            msgCenterLan = bundle.getString("msgCenterLan");
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void changeToolbarColor(){
    }

    @Override
    public int initView() {
        return R.layout.activity_changpassword;
    }
    public void setTitle(String s) {
        if (title != null) {
            title.setText(s);
        }
    }

    /**
     * mqtt接受事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqtt(MqttMessage message) throws IllegalStateException {
        LogUtils.d(message.toString());
        // A body is parsed only when it is non-empty and a task is pending; a body that is not
        // valid JSON makes fromJson throw.
        if(!TextUtils.isEmpty(message.toString())&&mGson!=null&&!TextUtils.isEmpty(taskId)){
            SyncBaseBean syncBaseBean= new Gson().fromJson(message.toString(), SyncBaseBean.class);
            // Messages from other senders are ignored. A match dismisses the progress dialog, sets
            // isAccess so the pending timer stays silent, and closes the screen.
            if(syncBaseBean.getFrom().equals(taskId)){
                progressDialogDismiss();
                ToastUtils.showShort(getString(R.string.change_successful));
                isAccess=true;
                finish();
            }
        }
    }

    @OnClick({R.id.activity_changpassword_save, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.activity_changpassword_save://保存
                String passwordNew = mpasswordNew.getText().toString();
                String passwordNewRepeat= mpasswordNewRepeat.getText().toString();
                String passwordOld= mpasswordOld.getText().toString();
                // Without both deviceId and msgCenterLan the click does nothing and shows no tip.
                if(deviceId!=null&&!TextUtils.isEmpty(deviceId)&&msgCenterLan!=null&&!TextUtils.isEmpty(msgCenterLan)) {
                    // The checks run in order and only the first failure is shown: empty old
                    // password gives tip four, an empty new or repeat field gives tip three, and a
                    // mismatch gives tip two.
                    if (!TextUtils.isEmpty(passwordOld)) {
                        if (!TextUtils.isEmpty(passwordNew) && !TextUtils.isEmpty(passwordNewRepeat)) {
                            if (passwordNew.equals(passwordNewRepeat)) {
                                // Accepts 5 to 16 characters, each a letter, digit, underscore or
                                // '#'. For example "abc_1" passes, while "abc1" (four characters)
                                // and "abc-12" (hyphen) fail with tip one.
                                if (passwordNew.matches("^[0-9a-zA-Z_#]{5,16}$")) {
                                    relativelayout3.setVisibility(View.INVISIBLE);
                                    showProgressDialogNoText();
                                    // Argument order matters: the new password comes before the
                                    // old one, and deviceId is passed as sn.
                                    requestSave("manage_pass", passwordNew, passwordOld, deviceId, msgCenterLan);//调用修改方法
                                } else {
                                    mChangpasswordTip.setText(R.string.app_router_change_password_tips_one);
                                    relativelayout3.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mChangpasswordTip.setText(R.string.app_router_change_password_tips_two);
                                relativelayout3.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mChangpasswordTip.setText(R.string.app_router_change_password_tips_three);
                            relativelayout3.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mChangpasswordTip.setText(R.string.app_router_change_password_tips_four);
                        relativelayout3.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Calls changePass with the action name, new password, old password, device serial and
     * msgCenterLan in that order. The call runs on an IO thread, the reply is handled on the main
     * thread, and the subscription is bound to the lifecycle.
     */
    public void requestSave(String action, String newPass,String oldPass,String sn,String msgCenterLan) {

        //调用修改密码的接口
        mUserService.changePass(action,newPass,oldPass,sn,msgCenterLan)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        // Besides the base handling, an error only dismisses the progress dialog.
                        super.onError(e);
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson json) {
                        if(json.getResult_code() == 200){
                            // The reply's data is cast to a string map and read for "taskId",
                            // which onEventMqtt then matches against the sender of incoming
                            // messages.
                            Map<String,String> map= (Map<String, String>) json.getData();
                            taskId=map.get("taskId");
                            isAccess=false;
                            // The Handler is created in onNext, which runs on the main thread, so
                            // the runnable runs there after 10 000 ms. If isAccess is still false
                            // by then, the dialog is dismissed and a failure toast is shown.
                            Handler handler=new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(!isAccess){
                                        progressDialogDismiss();
                                        ToastUtils.showShort(R.string.change_fail);
                                    }
                                }
                            },10000);
                        }else if(json.getResult_code()==203){
                            // For a 203 reply the server's description goes into the tip row; any
                            // other code ends in a failure toast.
                            progressDialogDismiss();
                            relativelayout3.setVisibility(View.VISIBLE);
                            mChangpasswordTip.setText(json.getResult_desc());
                        }else{
                            progressDialogDismiss();
                            ToastUtils.showShort(R.string.change_fail);
                        }
                    }
                });
    }

    @OnClick(R.id.title)
    public void onViewClicked() {
    }

    @Override
    public void onClick(View v) {

    }
}

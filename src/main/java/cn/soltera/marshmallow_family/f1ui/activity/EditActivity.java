/*
 * Edits one terminal's display name and its start and end time, sends the change, then waits for
 * an MQTT confirmation. initData fills the form from intent extras: the name field gets the name,
 * then the brand, then the MAC, and the times come from the use_control JSON. The time fields open
 * an hour-and-minute picker built by initPickerView. Save serializes a one-element HelperPatriarch
 * list and passes it to request. A 200 reply stores a task id and starts a three-second timer.
 * onEventMqtt marks success when a "taskRes" message from that task arrives, and the timer reports
 * failure only if none did and no newer task has replaced it.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.HelperPatriarch;
import cn.soltera.marshmallow_family.bean.HelperTerminalTime;
import cn.soltera.marshmallow_family.bean.SyncBaseBean;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Discription: 编辑界面
 */

public class EditActivity extends SmartActivity {
    @BindView(R.id.img_back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_edit_name)
    EditText mName;
    @BindView(R.id.activity_edit_start_time)
    TextView mStartTime;
    @BindView(R.id.activity_edit_end_time)
    TextView mEndTime;
    @BindView(R.id.activity_edit_save)
    Button mEditSave;
    /**
     * Rebuilt on every time-field click so that its selection callback writes into the field that
     * was tapped.
     */
    private TimePickerView mPickerView;
    private String msgCenterLan;
    private String deviceSn;
    private String id;
    private String mac;
    private String name;
    /**
     * JSON sent by request. It is rebuilt only when both times are set, so otherwise it keeps the
     * value from an earlier save.
     */
    private String details;
    private String brand;
    private Gson mGson;
    private String use_control;
    private String use_control_sw;
    /**
     * Replaced by each 200 reply, and MQTT messages are ignored while it is empty.
     */
    private String taskId;
    /**
     * Set by onEventMqtt on confirmation and reset to false when a new task starts; the timeout
     * runnable reads it.
     */
    private boolean isAccess=false;

    @Override
    public void initData() {
        super.initData();
        setTitle(getString(R.string.app_router_edit));
        setStatusBarColor(Color.parseColor("#02b6f3"));
        mGson=new Gson();

        if(getIntent().getExtras()!=null){
            Bundle bundle=getIntent().getExtras();
            msgCenterLan=bundle.getString("msgCenterLan");
            deviceSn=bundle.getString("deviceSn");
            id=bundle.getString("id");
            mac=bundle.getString("mac");
            name=bundle.getString("name");
            brand=bundle.getString("brand");
            use_control=bundle.getString("use_control");
            use_control_sw=bundle.getString("use_control_sw");
        }
        // Fallback order for the shown name is name, then brand, then MAC; for example, an empty
        // name with brand "X" shows "X".
        if(!TextUtils.isEmpty(name)){
            mName.setText(name);
        }else if(!TextUtils.isEmpty(brand)){
            mName.setText(brand);
        }else {
            mName.setText(mac);
        }

        // Stored times use '-' between hour and minute and are shown with ':', so "08-30" appears
        // as "08:30". Both must be non-empty, or both fields keep their layout text.
        if(!TextUtils.isEmpty(use_control)){
            HelperTerminalTime time=mGson.fromJson(use_control,HelperTerminalTime.class);
            if(!TextUtils.isEmpty(time.getEndTime())&&!TextUtils.isEmpty(time.getStartTime())) {
                mStartTime.setText(time.getStartTime().replace("-",":"));
                mEndTime.setText(time.getEndTime().replace("-",":"));
            }
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqtt(MqttMessage message) throws IllegalStateException {
        LogUtils.d(message.toString());
        if(!TextUtils.isEmpty(message.toString())&&mGson!=null&&!TextUtils.isEmpty(taskId)) {
            SyncBaseBean syncBaseBean = mGson.fromJson(message.toString(), SyncBaseBean.class);
            // Requires both the action "taskRes" and a sender equal to the pending taskId. A match
            // shows the success dialog and sets RESULT_OK for the caller, but the screen stays
            // open.
            if (syncBaseBean.getAction().equals("taskRes")&& syncBaseBean.getFrom().equals(taskId)) {
                isAccess=true;
                progressDialogDismiss();
                showStatusDialog(getString(R.string.change_successful),R.drawable.operationsuccessful);
                setResult(RESULT_OK);
            }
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
        return R.layout.activity_edit;
    }
    public void setTitle(String s) {
        if (title != null) {
            title.setText(s);
        }
    }

    /**
     * Builds the picker without showing it, with only the hour and minute wheels. The callback
     * formats each part with two digits, so 7:05 is written into the target field as "07:05".
     */
    public void initPickerView(final TextView delayTime){

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // All three calendars use Calendar.set(year, month, date, hour, minute) with the same
        // date, so the range runs from 00:00 to 23:59 and the initial selection is 00:00.
        startDate.set(0,0,0,0,0);
        selectedDate.set(0,0,0,0,0);
        endDate.set(0,0,0,23,59);
        mPickerView=new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format1=new SimpleDateFormat("HH");
                SimpleDateFormat format2=new SimpleDateFormat("mm");
                String hour= format1.format(date);
                String minute=format2.format(date);
                delayTime.setText(hour+":"+minute);
            }
        }).setType(new boolean[]{false,false,false,true,true,false})// 只显示时、分
                .setCancelText(getString(R.string.Cancel))//取消按钮文字
                .setSubmitText(getString(R.string.makesure))//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText(getString(R.string.Choice_Time))//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                .setRangDate(startDate,endDate)//起始终止年月日设定
                .setLabel(getString(R.string.app_common_year),getString(R.string.app_common_month),getString(R.string.app_common_day),getString(R.string.app_common_hour_),getString(R.string.app_common_min),getString(R.string.app_common_second))//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    @OnClick({R.id.img_back, R.id.activity_edit_start_time,R.id.activity_edit_end_time, R.id.activity_edit_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_edit_end_time:
                initPickerView(mEndTime);
                // The picker has to be built before show(), and each click replaces the previous
                // one.
                mPickerView.show();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.activity_edit_save:
                List<HelperPatriarch> lists=new ArrayList<>();
                HelperPatriarch patriarch=new HelperPatriarch();

                // An empty name ends save with a toast, and nothing is sent.
                String names = mName.getText().toString();
                if(!TextUtils.isEmpty(names)) {
                    name=names;
                }else{
                    ToastUtils.showShort(R.string.app_router_edit_tips_two);
                    return;
                }
                patriarch.setMac(mac);
                if(!TextUtils.isEmpty(name)){
                    patriarch.setName(name);
                }else if(!TextUtils.isEmpty(brand)){
                    patriarch.setName(brand);
                }else {
                    patriarch.setName(mac);
                }
                patriarch.setId(id);
                // The control switch is sent as 1 on every save.
                patriarch.setUseControlSw(1);
                // Shown times such as "07:05" are turned back into the stored form "07-05".
                String startTime=mStartTime.getText().toString().replace(":","-");
                String endTime=mEndTime.getText().toString().replace(":","-");
                Map<String, String> maps=new HashMap<>();
                // Equal start and end times end the save with a toast, for example when both are
                // "08-00".
                if(!TextUtils.isEmpty(startTime)&&!TextUtils.isEmpty(endTime)){
                    if(startTime.equals(endTime)){
                        ToastUtils.showShort(R.string.app_router_edit_tips_one);
                        return;
                    }
                    maps.put("startTime",startTime);
                    maps.put("endTime",endTime);
                    patriarch.setUseControl(maps);

                    // The list holds exactly this one terminal.
                    lists.add(patriarch);
                    details=new Gson().toJson(lists);
                }
                // A request goes out only if details has a value and deviceSn and msgCenterLan are
                // set; with an empty time, details keeps whatever an earlier save stored.
                if(!TextUtils.isEmpty(details)&&!TextUtils.isEmpty(deviceSn)&&!TextUtils.isEmpty(msgCenterLan)){
                    showProgressDialogNoText();
                    request(details,deviceSn,msgCenterLan);
                }
                break;
            case R.id.activity_edit_start_time:
                initPickerView(mStartTime);
                mPickerView.show();
                break;
        }
    }

    /**
     * Calls changeTerminal on an IO thread, handles the reply on the main thread, and binds the
     * subscription to the lifecycle.
     */
    public void request(String details,String deviceSN,String msgCenterLan) {
        mUserService.changeTerminal(details,deviceSN,msgCenterLan)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        // A transport error dismisses the progress dialog and shows the failure
                        // dialog.
                        super.onError(e);
                        progressDialogDismiss();
                        showStatusDialog(getString(R.string.change_fail),R.drawable.operationfail);
                    }

                    @Override
                    public void onNext(BaseJson json) {

                        if(json.getResult_code() == 200){
                            Map<String,String> map= (Map<String, String>) json.getData();
                            taskId=map.get("taskId");
                            // The id is captured so the timer can tell whether a later save
                            // replaced it. If task A's timer fires after task B's id was stored,
                            // TextUtils.equals(A, B) is false and A's timer stays silent.
                            final String requestTaskId = taskId;
                            isAccess=false;
                            Handler handler=new Handler();
                            // Runs on the main thread 3000 ms after the reply, and shows failure
                            // only if no matching confirmation arrived in that time.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(!isAccess && TextUtils.equals(requestTaskId, taskId)){
                                        progressDialogDismiss();
                                        showStatusDialog(getString(R.string.change_fail),R.drawable.operationfail);
                                    }
                                }
                            },3000);
                        }else{
                            // Any code other than 200 is treated as failure.
                            progressDialogDismiss();
                            showStatusDialog(getString(R.string.change_fail),R.drawable.operationfail);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }
}

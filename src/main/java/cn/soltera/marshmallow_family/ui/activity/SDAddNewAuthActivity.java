/*
 * Lets the user name a new lock authorization and choose either a permanent grant or a start and
 * end time, then opens SDOpenDoorPassActivity with those choices plus the sensor and gateway
 * identifiers received in the Intent extras. initData reads the extras, builds the name dialog and
 * wires the permanent switch, whose listener moves the time rows between enabled and greyed-out.
 * Taps on the name row, the time rows and the button all arrive in onViewClicked. The name dialog
 * and each TimePickerView write their result straight into TextViews, and checkNull later copies
 * those TextViews into the string fields that get sent on. A String "refresh" posted on the
 * EventBus closes the screen.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.utils.DateUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.utils.SpannableStringUtils;
import cn.soltera.marshmallow_family.widget.EditRemarkDialog;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * the new authorization
 */

public class SDAddNewAuthActivity extends SmartActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_add_new_auth_remarks)
    RelativeLayout mAddNewAuthRemarks;
    @BindView(R.id.activity_add_new_auth_start_time)
    RelativeLayout mStartTime;
    @BindView(R.id.activity_add_new_auth_tv_end_time)
    TextView mAddNewAuthTvEndTime;
    @BindView(R.id.activity_add_new_auth_end_time)
    RelativeLayout mEndTime;
    @BindView(R.id.activity_add_new_auth_create_password)
    Button mCreatePassword;
    @BindView(R.id.activity_add_new_auth_tv_remarks)
    TextView mRemarks;
    @BindView(R.id.activity_add_new_auth_tv_start_time)
    TextView mAddNewAuthTvStartTime;
    @BindView(R.id.img_back)
    TextView imgBack;
    /**
     * Snapshots of the name and time TextViews, refreshed only by checkNull, so they lag behind
     * the screen until the create button is pressed.
     */
    public String mRemarksString;
    public String mStartTimeString;
    public String mEndTimeString;
    /**
     * Built once in initDialog and reused for every tap on the name row.
     */
    public EditRemarkDialog mDidlog;
    /**
     * Replaced on every tap of a time row, so it always writes into the TextView of the row tapped
     * last.
     */
    public TimePickerView mPickerView;
    public Bundle mBundle;
    @BindView(R.id.activity_add_new_auth_forever_tip)
    TextView mForeverTip;
    @BindView(R.id.activity_add_new_auth_forever_switch)
    Switch mSwitch;
    @BindView(R.id.activity_add_new_auth_start_tip)
    TextView mStartTip;
    @BindView(R.id.activity_add_new_auth_end_tip)
    TextView mEndTip;
    /**
     * These identifiers are copied from the Intent extras and forwarded unchanged to
     * SDOpenDoorPassActivity; they stay null when no extras were supplied.
     */
    private String gwSn;//网关的sn
    public String sensorId;
    public String sensorIdentify;

    private String model;//新增的智能锁型号

    @Override
    public int initView() {
        return R.layout.activity_add_new_auth;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void initData() {
        super.initData();
        // Goes through this class's setTitle, which writes into the bound title view rather than
        // the window title.
        setTitle(getString(R.string.The_new_authorization));

        mBundle = getIntent().getExtras();

        if(mBundle!=null) {
            sensorId = mBundle.getString("sensorid");
            sensorIdentify = mBundle.getString("sensoridentify");
            gwSn = mBundle.getString("gwSn");

            model = mBundle.getString("model");
        }

        initDialog();
        // The time rows start disabled; the switch listener fires only on a change, so this is
        // what sets their first state.
        mStartTime.setEnabled(false);
        mEndTime.setEnabled(false);
        // Builds the label as the Permanent text followed by the default text in parentheses,
        // coloured #999999.
        mForeverTip.setText(SpannableStringUtils.getBuilder(getResources().getString(R.string.Permanent)).append("(" + getResources().getString(R.string.The_default) + ")").setForegroundColor(Color.parseColor("#999999")).create());
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    foreverChecked();
                } else {
                    foreverNotChecked();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String str) {
        // Every String posted to the EventBus is delivered here on the main thread; only the exact
        // text "refresh" finishes the screen.
        if ("refresh".equals(str)) {
            finish();

        }

    }


    @Override
    public boolean useEventBus() {
        return true;
    }


    public void setTitle(String name) {
        title.setText(name);
    }


    @OnClick({R.id.activity_add_new_auth_remarks, R.id.img_back, R.id.activity_add_new_auth_start_time, R.id.activity_add_new_auth_end_time, R.id.activity_add_new_auth_create_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_add_new_auth_create_password://生成密码
                // checkNull must run first because it is the step that copies the TextViews into
                // mRemarksString, mStartTimeString and mEndTimeString, which the code below reads.
                if (!checkNull()) {
                    ToastUtils.showShort(R.string.Please_fill_in_the_user_name);
                    break;
                }
                if (mSwitch.isChecked()) {//表示授权时效为永久
                    // The permanent bundle carries no startTime or endTime keys; apart from those
                    // it holds the same keys as the timed bundle below.
                    Bundle bundle = new Bundle();
                    bundle.putString("remarks", mRemarksString);
                    bundle.putString("sensorid", sensorId);
                    bundle.putString("sensoridentify", sensorIdentify);
                    bundle.putString("gwSn", gwSn);

                    bundle.putString("model", model);
                    startActivity(bundle, SDOpenDoorPassActivity.class);
                    break;
                }
                // When either time is still empty, control falls through to the break with neither
                // a toast nor navigation.
                if (!TextUtils.isEmpty(mStartTimeString) && !TextUtils.isEmpty(mEndTimeString)) {

                    try {
                        // The >= test also rejects equal values, so a start and end both at 10:00
                        // on the same day show this toast. Both strings come from getTime, so they
                        // share one pattern.
                        if (DateUtil.stringTwolong(mStartTimeString) >= DateUtil.stringTwolong(mEndTimeString)) {
                            ToastUtils.showShort(getString(R.string.Start_time_shall_not_be_later_than_the_end_of_time));
                            break;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("remarks", mRemarksString);
                        bundle.putString("startTime", mStartTimeString);
                        bundle.putString("endTime", mEndTimeString);
                        bundle.putString("sensorid", sensorId);
                        bundle.putString("sensoridentify", sensorIdentify);
                        bundle.putString("gwSn", gwSn);
                        bundle.putString("model", model);
                        startActivity(bundle, SDOpenDoorPassActivity.class);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.img_back:
                finish();
                break;

            case R.id.activity_add_new_auth_remarks://为手机用户设置名称
                if (mDidlog != null) {
                    mDidlog.show();
                    // The keyboard request runs 300 ms after show() rather than in the same step.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mDidlog.showKeyboard();
                        }
                    }, 300);
                }
                break;
            case R.id.activity_add_new_auth_start_time://开始时间
                // The picker is rebuilt on each tap, so its selection resets to the current time
                // instead of remembering the previous choice.
                initPickerView(mAddNewAuthTvStartTime, "");
                mPickerView.show();
                break;
            case R.id.activity_add_new_auth_end_time://结束时间
                initPickerView(mAddNewAuthTvEndTime, "");
                mPickerView.show();
                break;

        }
    }

    /**
     * 初始用户名弹框
     */
    public void initDialog() {

        // On confirm with text, the name TextView is updated; on confirm with empty text, the old
        // name stays and a toast appears. The dialog is dismissed in every case, cancel included.
        mDidlog = new EditRemarkDialog(SDAddNewAuthActivity.this, R.style.dialog, new EditRemarkDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, String content) {
                if (confirm) {
                    if (!TextUtils.isEmpty(content)) {
                        mRemarks.setText(content);
                    } else {
                        ToastUtils.showShort(getString(R.string.Please_enter_the_content));
                    }
                }
                dialog.dismiss();
            }
        }).setPositiveButton(getString(R.string.makesure)).setNegativeButton(getString(R.string.Cancel)).setTitles(getString(R.string.User_name));
    }

    /**
     * 初始时间选择器
     *
     * @param time   用于展示时间的TextView
     * @param titles 未使用
     */
    public void initPickerView(final TextView time, String titles) {
        // The initial selection and the lower bound are both the moment of this call, so a time
        // earlier than now can't be picked; the upper bound is the fixed endDate below.
        Calendar selectedDate = Calendar.getInstance();//设置当前时间

        Calendar startDate = Calendar.getInstance();//开始时间,现在写死的是当前时间

        Calendar endDate = Calendar.getInstance();//结束时间
        endDate.set(2099, 11, 31, 0, 0);

        mPickerView = new TimePickerView.Builder(SDAddNewAuthActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The picked time goes only into the given TextView; the string fields pick it up
                // on the next checkNull.
                time.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})//显示年月日时分

                .setCancelText(getString(R.string.Cancel))//取消按钮文字
                .setSubmitText(getString(R.string.makesure))//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小

                .setTitleText(getString(R.string.Choice_Time))//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)
                /**设置全：true true true true true true  选中：年月日时分秒*/
                /**设置全：true false false false false false  选中：年*/
                /**设置全：true true false false false false  选中：年月*/
                /**设置全：true true true false false false  选中：年月日*/
                /**设置全：false false false true true false  选中：时分*/
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel(getString(R.string.app_common_year), getString(R.string.app_common_month), getString(R.string.app_common_day), getString(R.string.app_common_hour_), getString(R.string.app_common_min), getString(R.string.app_common_second))
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    /**
     * 检查是否为空
     *
     * @return 为空或null返回false
     */
    public boolean checkNull() {
        // Returns true only when the name is non-empty; empty times don't make it fail, because
        // the caller checks them apart. Refreshing the three fields is a side effect the create
        // button relies on.
        mRemarksString = mRemarks.getText().toString();
        mStartTimeString = mAddNewAuthTvStartTime.getText().toString();
        mEndTimeString = mAddNewAuthTvEndTime.getText().toString();
        return !TextUtils.isEmpty(mRemarksString);
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter on each call, using the default locale and time zone, gives strings such
        // as 14:05 with zero-padded fields.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }


    /**
     * Disables both time rows and greys their labels and values with tv_999999; foreverNotChecked
     * below is its exact mirror using tv_333333.
     */
    public void foreverChecked() {
        mStartTime.setEnabled(false);
        mEndTime.setEnabled(false);
        mStartTip.setTextColor(getResources().getColor(R.color.tv_999999));
        mEndTip.setTextColor(getResources().getColor(R.color.tv_999999));

        mAddNewAuthTvStartTime.setTextColor(getResources().getColor(R.color.tv_999999));
        mAddNewAuthTvEndTime.setTextColor(getResources().getColor(R.color.tv_999999));
    }

    public void foreverNotChecked() {
        mStartTime.setEnabled(true);
        mEndTime.setEnabled(true);
        mStartTip.setTextColor(getResources().getColor(R.color.tv_333333));
        mEndTip.setTextColor(getResources().getColor(R.color.tv_333333));

        mAddNewAuthTvStartTime.setTextColor(getResources().getColor(R.color.tv_333333));
        mAddNewAuthTvEndTime.setTextColor(getResources().getColor(R.color.tv_333333));
    }
}

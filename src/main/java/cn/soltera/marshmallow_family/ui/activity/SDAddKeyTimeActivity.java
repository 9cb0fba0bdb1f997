/*
 * Lets the user choose how long a key is valid: either permanently, or between a start time and an
 * end time picked on a wheel picker. The switch selects the mode, and while it is on, the start
 * and end rows are disabled. Complete returns result code 1 to the caller. For permanent validity
 * it sends no data; for a period it first checks that both times are set and in order, then sends
 * them as startTime and endTime extras.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SDAddKeyTimeActivity extends SmartActivity {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_sd_add_key_time_start)
    RelativeLayout mStart;
    @BindView(R.id.activity_sd_add_key_time_start_time)
    TextView mStartTime;
    @BindView(R.id.activity_sd_add_key_time_end)
    RelativeLayout mEnd;
    @BindView(R.id.activity_sd_add_key_time_end_time)
    TextView mEndTime;
    @BindView(R.id.activity_sd_add_key_time_switch)
    Switch mSwitch;
    @BindView(R.id.activity_sd_add_key_time_complete)
    Button mComplete;
    /**
     * Rebuilt on every tap of the start or end row, and bound to the TextView that row fills.
     */
    public TimePickerView mPickerView;

    @Override
    public int initView() {
        return R.layout.activity_sd_add_key_time;
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getString(R.string.Valid_time));
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEnd.setEnabled(false);
                    mStart.setEnabled(false);
                } else {
                    mEnd.setEnabled(true);
                    mStart.setEnabled(true);
                }
            }
        });
        // Set after the listener is attached, so the listener runs and the screen opens in
        // permanent mode with both rows disabled.
        mSwitch.setChecked(true);
    }

    @Override
    public void onClick(View v) {

    }

    //title
    public void setTitle(String titleHeader) {
        title.setText(titleHeader);
    }

    @OnClick({R.id.img_back, R.id.activity_sd_add_key_time_end, R.id.activity_sd_add_key_time_start, R.id.activity_sd_add_key_time_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.activity_sd_add_key_time_end://结束时间
                initPickerView(mEndTime);
                mPickerView.show();
                break;
            case R.id.activity_sd_add_key_time_start://开始时间
                initPickerView(mStartTime);
                mPickerView.show();
                break;
            case R.id.activity_sd_add_key_time_complete:
                //时间段
                if (mSwitch.isChecked()) {//开启为永久
                    // Permanent validity returns result code 1 with no intent, so no times are
                    // sent.
                    setResult(1);
                    finish();
                } else {//关闭 为时间段
                    // The times are read back from the TextViews that the picker filled through
                    // getTime.
                    String startTime = mStartTime.getText().toString();
                    String endTime = mEndTime.getText().toString();
                    if (TextUtils.isEmpty(startTime)) {
                        ToastUtils.showShort(R.string.Please_select_start_time);
                        return;
                    }
                    if (TextUtils.isEmpty(endTime)) {
                        ToastUtils.showShort(R.string.Please_select_the_end_time);
                        return;
                    }
                    try {
                        // A start equal to the end is rejected as well as a start after it. If
                        // DateUtil.stringTwolong throws ParseException, the trace is printed and
                        // the period is returned without the order check.
                        if (DateUtil.stringTwolong(startTime) >= DateUtil.stringTwolong(endTime)) {
                            ToastUtils.showShort(getString(R.string.Start_time_shall_not_be_later_than_the_end_of_time));
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The caller receives both strings unparsed, under the keys startTime and
                    // endTime.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("startTime", startTime);
                    bundle.putString("endTime", endTime);
                    intent.putExtras(bundle);
                    setResult(1, intent);
                    finish();
                }
                break;
        }
    }

    public void initPickerView(final TextView time) {
        // The wheel starts at the current moment and cannot go earlier. endDate's month 11 is
        // December because Calendar months count from zero, so the latest choice is midnight at
        // the start of the last day of 2099.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31, 0, 0);
        mPickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writes the chosen time into whichever TextView this picker was built for.
                time.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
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
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)// 默认选中当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel(getString(R.string.app_common_year), getString(R.string.app_common_month), getString(R.string.app_common_day), getString(R.string.app_common_hour_), getString(R.string.app_common_min), getString(R.string.app_common_second))//年月日时分秒的label
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    /**
     * 格式化时间
     *
     * @param date 选中的时间
     * @return yyyy-MM-dd HH:mm 格式的时间
     */
    private String getTime(Date date) {
        // A new SimpleDateFormat is made on each call. The pattern has minutes but no seconds,
        // which matches the picker, whose seconds column is hidden.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
}

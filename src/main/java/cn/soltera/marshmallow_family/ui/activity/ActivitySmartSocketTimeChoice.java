/*
 * Lets the user create or edit a timer for a smart socket. An hour wheel and a minute wheel pick
 * the time, and a bottom dialog picks either a one-time run or a set of weekdays. initData reads
 * the socket and any existing timer from the intent extras, fills the wheels and the repeat label,
 * and then moves the wheels to the stored time or to the current clock time. The timer fields are
 * shared state: the dialog's confirm button rewrites the type and date fields. The title-bar
 * confirm button reads the wheels into the time field and sends everything to the add or the edit
 * request, chosen by whether a timer id was passed in.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.utils.BottomDialog;
import cn.soltera.marshmallow_family.utils.DateUtil;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.utils.StringUtil;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weigan.loopview.LoopView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The layout comes from initView, and view fields are bound through ButterKnife annotations.
 * mUserService and bindToLifecycle come from the base activity.
 */
public class ActivitySmartSocketTimeChoice extends SmartActivity {

    /**
     * Wheel item lists built in initTimePicker. getSetTime looks up each wheel's selected index in
     * these lists, so they must hold the same items that were given to the wheels.
     */
    private List<String> mHourList;
    private List<String> mMinList;
    @BindView(R.id.activity_smart_scene_choice_time_repeat_mode)
    TextView mRepeatMode;
    @BindView(R.id.activity_smart_scene_choice_time_click)
    RelativeLayout mChoiceTimeClick;
    /**
     * Holds the most recently opened repeat dialog. The dialog's own buttons dismiss it through
     * this field.
     */
    public BottomDialog mBottomDialog;
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.loop_view_hour)
    LoopView loopViewHour;
    @BindView(R.id.loop_view_min)
    LoopView loopViewMin;
    private String sensorid;
    private String sensoridentify;
    /**
     * Non-empty only when an existing timer is being edited. It decides whether type, date and
     * time are loaded from the extras, and whether the edit or the add request is sent.
     */
    private String msplugTimerId;
    /**
     * Repeat type: "0" runs once, and "1" repeats on the days listed in msplugTimerDate. The
     * default is repeating.
     */
    private String msplugTimerType = "1";
    /**
     * Comma-separated day indices, where 0 is Sunday through 6 for Saturday, matching the labels
     * built in the dialog. The default is every day.
     */
    private String msplugTimerDate = "0,1,2,3,4,5,6";
    /**
     * Time in HH:mm form. For a new timer it is overwritten by the current time, and on submit it
     * is overwritten by the wheels.
     */
    private String msplugTimerTime = "00:00";
    private String msplugTimerAction;
    private Bundle mBundle;
    private String wifi;
    /**
     * Request parameters, rebuilt from scratch on each submit.
     */
    private Map<String, String> upMap;


    @Override
    public int initView() {
        return R.layout.activity_smart_scene_choice_time;
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getString(R.string.timing));

        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            sensorid = mBundle.getString("sensorid");
            sensoridentify = mBundle.getString("sensoridentify");
            msplugTimerId = mBundle.getString("msplugTimerId");
            // Type, date and time are taken from the extras only when editing, so a new timer
            // keeps the field defaults. Action and wifi are read in both cases.
            if (!TextUtils.isEmpty(msplugTimerId)) {
                msplugTimerDate = mBundle.getString("msplugTimerDate");
                msplugTimerType = mBundle.getString("msplugTimerType");
                msplugTimerTime = mBundle.getString("msplugTimerTime");
            }
            msplugTimerAction = mBundle.getString("msplugTimerAction");
            wifi = mBundle.getString("wifi");
        }
        // Items must be on the wheels before setTime moves them. setUIData shows the repeat label
        // for the loaded or default type and date.
        initTimePicker();
        setUIData();
        // A new timer starts at the current clock time instead of the 00:00 default.
        if (TextUtils.isEmpty(msplugTimerId)) {
            setCurrentTime();
        }
        setTime();
    }

    public void setCurrentTime() {
        // Formats the current moment as two-digit 24-hour time in the default time zone, e.g.
        // 14:05, which is the form setTime splits on ':'.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        msplugTimerTime = TimeUtils.millis2String(System.currentTimeMillis(), simpleDateFormat);
    }

    /**
     * Besides setting the title, turns the edit button into a visible confirm button, whose click
     * submits the timer.
     */
    private void setTitle(String title) {
        imgEdit.setText(getResources().getString(R.string.makesure));
        imgEdit.setVisibility(View.VISIBLE);
        if (this.title != null) {
            this.title.setText(title);
        }
    }


    public void setTime() {
        if (!TextUtils.isEmpty(msplugTimerTime)) {
            // Uses each parsed number directly as a wheel position, so '07:45' selects index 7 on
            // the hour wheel and index 45 on the minute wheel. This relies on index n of each list
            // holding the value n.
            String[] msplugTimerTimes = msplugTimerTime.split(":");
            loopViewHour.setCurrentPosition(Integer.parseInt(msplugTimerTimes[0]));
            loopViewMin.setCurrentPosition(Integer.parseInt(msplugTimerTimes[1]));
        }
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 显示重复模式
     */
    private void setUIData() {
        // StringUtil builds the label text from type and date. If either is empty, the label keeps
        // its layout text.
        if (!TextUtils.isEmpty(msplugTimerType) && !TextUtils.isEmpty(msplugTimerDate)) {
            mRepeatMode.setText(StringUtil.factoryAirConditionTime(msplugTimerType, msplugTimerDate));
        }
    }

    /**
     * 获取设置的时间
     */
    private void getSetTime() {
        // Returns without changing msplugTimerTime if the wheels or lists are not ready.
        if (loopViewHour == null || loopViewMin == null || mHourList == null || mMinList == null) {
            return;
        }
        // Strips the hour and minute unit strings from the selected items and joins the rest with
        // ':'. For example, an hour item '08' plus the hour unit and a minute item '30' plus the
        // minute unit give '08:30'.
        String s = mHourList.get(loopViewHour.getSelectedItem()).replace(getString(R.string.app_common_hour_), "") + ":" +
                mMinList.get(loopViewMin.getSelectedItem()).replace(getString(R.string.app_common_min), "");
        msplugTimerTime = s;
    }


    /**
     * 修改和新增
     */
    private void factoryUpMapParams() {
        //拼接参数
        getSetTime();
        // getSetTime runs just before this, so the submitted time is the one shown on the wheels,
        // not the loaded or current time.
        upMap = new HashMap<>();
        // Socket-identifying parameters come from SensorUtil. Timer fields are added after them,
        // and only when non-empty, so an empty action is simply left out of the request.
        upMap.putAll(SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi));
        // 编辑参数
        if (!TextUtils.isEmpty(msplugTimerId)) {
            upMap.put("msplugTimerId", msplugTimerId);
        }
        if (!TextUtils.isEmpty(msplugTimerType)) {
            upMap.put("msplugTimerType", msplugTimerType);
        }
        if (!TextUtils.isEmpty(msplugTimerDate)) {
            upMap.put("msplugTimerDate", msplugTimerDate);
        }
        if (!TextUtils.isEmpty(msplugTimerTime)) {
            upMap.put("msplugTimerTime", msplugTimerTime);
        }
        if (!TextUtils.isEmpty(msplugTimerAction)) {
            upMap.put("msplugTimerAction", msplugTimerAction);
        }

        // The same id check as in initData picks the request: edit for an existing timer, add for
        // a new one.
        if (!TextUtils.isEmpty(msplugTimerId)) {
            editSmartSocketTime(upMap);
        } else {
            addSmartSocketTime(upMap);
        }
    }

    /**
     * 修改定时
     */
    private void editSmartSocketTime(Map<String, String> upMap) {
        // The request runs on the io scheduler and is composed with bindToLifecycle. It delivers
        // its reply on the main thread, so finish and the toast run on the UI thread.
        mUserService.editSmartSocketTime(upMap)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        // Code 200 closes the screen. Any other code shows the server's
                        // description and keeps the screen open, so the user can change the timer
                        // and submit again.
                        if (baseJson.getResult_code() == 200) {
                            finish();
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 添加定时
     */
    private void addSmartSocketTime(Map<String, String> upMap) {
        // Same threading and result handling as editSmartSocketTime, but against the add endpoint.
        mUserService.addSmartSocketTime(upMap)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            finish();
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    //初始化时间选择器
    public void initTimePicker() {
        // The lists are kept in fields because getSetTime maps the wheels' selected indices back
        // to these items.
        mHourList = DateUtil.create24hour();
        mMinList = DateUtil.create60min();
        loopViewHour.setCenterTextColor(getResources().getColor(R.color.tv_31b573));
        loopViewMin.setCenterTextColor(getResources().getColor(R.color.tv_31b573));
        loopViewHour.setItems(mHourList);
        loopViewMin.setItems(mMinList);
    }

    @OnClick({R.id.activity_smart_scene_choice_time_click, R.id.img_edit, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_smart_scene_choice_time_click://选择重复模式
                showDialogForRepeat(mRepeatMode);
                break;
            case R.id.img_back://返回
                finish();
                break;
            case R.id.img_edit://设置
                // Builds the parameters and sends the request. The screen stays open until the
                // reply reports success.
                factoryUpMapParams();
                break;
        }
    }

    public void showDialogForRepeat(TextView mRepeatMode) {
        // A new dialog is built on every open, and bindView restores the checkboxes from the
        // current fields. Unconfirmed changes from a dialog closed with cancel are therefore
        // discarded.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels -
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_week_repeat_choice)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView mTitle = v.findViewById(R.id.dialog_bottom_condition_title);
                        Button mSure = v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView mCancel = v.findViewById(R.id.dialog_bottom_condition_cancel);
                        mTitle.setText(getString(R.string.app_camera_set_alarm_custom_repeat_time));
                        //rl
                        RelativeLayout relativelayout1 = v.findViewById(R.id.relativelayout1);
                        // The once option and the seven day checkboxes exclude each other: tapping
                        // the once row clears all days, and tapping any day row clears once.
                        RadioButton mDialogBottomWeekRepeatOnce = v.findViewById(R.id.dialog_bottom_week_repeat_once);
                        RelativeLayout mDialogBottomWeekRepeatRl_0 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_0);
                        RelativeLayout mDialogBottomWeekRepeatRl_1 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_1);
                        RelativeLayout mDialogBottomWeekRepeatRl_2 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_2);
                        RelativeLayout mDialogBottomWeekRepeatRl_3 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_3);
                        RelativeLayout mDialogBottomWeekRepeatRl_4 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_4);
                        RelativeLayout mDialogBottomWeekRepeatRl_5 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_5);
                        RelativeLayout mDialogBottomWeekRepeatRl_6 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_6);

                        //Checkbox
                        CheckBox mDialogBottomWeekRepeat_0 = v.findViewById(R.id.dialog_bottom_week_repeat_0);
                        CheckBox mDialogBottomWeekRepeat_1 = v.findViewById(R.id.dialog_bottom_week_repeat_1);
                        CheckBox mDialogBottomWeekRepeat_2 = v.findViewById(R.id.dialog_bottom_week_repeat_2);
                        CheckBox mDialogBottomWeekRepeat_3 = v.findViewById(R.id.dialog_bottom_week_repeat_3);
                        CheckBox mDialogBottomWeekRepeat_4 = v.findViewById(R.id.dialog_bottom_week_repeat_4);
                        CheckBox mDialogBottomWeekRepeat_5 = v.findViewById(R.id.dialog_bottom_week_repeat_5);
                        CheckBox mDialogBottomWeekRepeat_6 = v.findViewById(R.id.dialog_bottom_week_repeat_6);


                        //checkBox点击事件

                        mDialogBottomWeekRepeatRl_0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping a day row unchecks once and toggles that day's checkbox.
                                // The same pattern repeats for rows 1 to 6 below.
                                mDialogBottomWeekRepeatOnce.setChecked(false);
                                if (mDialogBottomWeekRepeat_0.isChecked()) {
                                    mDialogBottomWeekRepeat_0.setChecked(false);
                                } else {
                                    mDialogBottomWeekRepeat_0.setChecked(true);
                                }
                            }
                        });

                        mDialogBottomWeekRepeatRl_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialogBottomWeekRepeatOnce.setChecked(false);
                                if (mDialogBottomWeekRepeat_1.isChecked()) {
                                    mDialogBottomWeekRepeat_1.setChecked(false);
                                } else {
                                    mDialogBottomWeekRepeat_1.setChecked(true);
                                }
                            }
                        });
                        mDialogBottomWeekRepeatRl_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialogBottomWeekRepeatOnce.setChecked(false);
                                if (mDialogBottomWeekRepeat_2.isChecked()) {
                                    mDialogBottomWeekRepeat_2.setChecked(false);
                                } else {
                                    mDialogBottomWeekRepeat_2.setChecked(true);
                                }
                            }
                        });
                        mDialogBottomWeekRepeatRl_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialogBottomWeekRepeatOnce.setChecked(false);
                                if (mDialogBottomWeekRepeat_3.isChecked()) {
                                    mDialogBottomWeekRepeat_3.setChecked(false);
                                } else {
                                    mDialogBottomWeekRepeat_3.setChecked(true);
                                }
                            }
                        });
                        mDialogBottomWeekRepeatRl_4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialogBottomWeekRepeatOnce.setChecked(false);
                                if (mDialogBottomWeekRepeat_4.isChecked()) {
                                    mDialogBottomWeekRepeat_4.setChecked(false);
                                } else {
                                    mDialogBottomWeekRepeat_4.setChecked(true);
                                }
                            }
                        });
                        mDialogBottomWeekRepeatRl_5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialogBottomWeekRepeatOnce.setChecked(false);
                                if (mDialogBottomWeekRepeat_5.isChecked()) {
                                    mDialogBottomWeekRepeat_5.setChecked(false);
                                } else {
                                    mDialogBottomWeekRepeat_5.setChecked(true);
                                }
                            }
                        });
                        mDialogBottomWeekRepeatRl_6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialogBottomWeekRepeatOnce.setChecked(false);
                                if (mDialogBottomWeekRepeat_6.isChecked()) {
                                    mDialogBottomWeekRepeat_6.setChecked(false);
                                } else {
                                    mDialogBottomWeekRepeat_6.setChecked(true);
                                }
                            }
                        });


                        // Pre-checks the boxes from the current fields. Type '0' checks once; type
                        // '1' checks each day in the date string and ignores values outside 0 to
                        // 6. With type '0', the stored all-days date does not check any day box.
                        if (!TextUtils.isEmpty(msplugTimerType)) {
                            if ("0".equals(msplugTimerType)) {
                                mDialogBottomWeekRepeatOnce.setChecked(true);
                            } else {
                                if ("1".equals(msplugTimerType)) {
                                    if (!TextUtils.isEmpty(msplugTimerDate)) {
                                        // For example, the date '1,3' checks the Monday and
                                        // Wednesday boxes.
                                        for (String s : msplugTimerDate.split(",")) {
                                            if ("0".equals(s)) {
                                                mDialogBottomWeekRepeat_0.setChecked(true);
                                            } else if ("1".equals(s)) {
                                                mDialogBottomWeekRepeat_1.setChecked(true);
                                            } else if ("2".equals(s)) {
                                                mDialogBottomWeekRepeat_2.setChecked(true);
                                            } else if ("3".equals(s)) {
                                                mDialogBottomWeekRepeat_3.setChecked(true);
                                            } else if ("4".equals(s)) {
                                                mDialogBottomWeekRepeat_4.setChecked(true);
                                            } else if ("5".equals(s)) {
                                                mDialogBottomWeekRepeat_5.setChecked(true);
                                            } else if ("6".equals(s)) {
                                                mDialogBottomWeekRepeat_6.setChecked(true);
                                            }
                                        }
                                    }
                                }
                            }
                        }


                        //点击取消
                        mCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //关闭dialog弹框
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        //点击确定
                        mSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Type, date and label are computed together. The fields change
                                // only when a valid selection is confirmed.
                                String repeatModes;
                                if (mDialogBottomWeekRepeatOnce.isChecked()) {
                                    // Once still stores all seven days as the date, so the date
                                    // field keeps a non-empty value in every branch.
                                    msplugTimerType = "0";
                                    repeatModes = getResources().getString(R.string.only_one);
                                    msplugTimerDate = "0,1,2,3,4,5,6";
                                } else {
                                    // Boxes are scanned in order 0 to 6, each appending ',' plus
                                    // its index and ',' plus its day name. Indices therefore come
                                    // out sorted whatever order the user tapped them in.
                                    StringBuffer stringBufferNo = new StringBuffer();
                                    StringBuffer stringBufferYes = new StringBuffer();
                                    if (mDialogBottomWeekRepeat_0.isChecked()) {
                                        stringBufferNo.append(",").append("0");
                                        stringBufferYes.append(",").append(getString(R.string.Sunday));
                                    }
                                    if (mDialogBottomWeekRepeat_1.isChecked()) {
                                        stringBufferNo.append(",").append("1");
                                        stringBufferYes.append(",").append(getString(R.string.Monday));
                                    }
                                    if (mDialogBottomWeekRepeat_2.isChecked()) {
                                        stringBufferNo.append(",").append("2");
                                        stringBufferYes.append(",").append(getString(R.string.Tuesday));
                                    }
                                    if (mDialogBottomWeekRepeat_3.isChecked()) {
                                        stringBufferNo.append(",").append("3");
                                        stringBufferYes.append(",").append(getString(R.string.Wednesday));
                                    }
                                    if (mDialogBottomWeekRepeat_4.isChecked()) {
                                        stringBufferNo.append(",").append("4");
                                        stringBufferYes.append(",").append(getString(R.string.Thursday));
                                    }
                                    if (mDialogBottomWeekRepeat_5.isChecked()) {
                                        stringBufferNo.append(",").append("5");
                                        stringBufferYes.append(",").append(getString(R.string.Friday));
                                    }
                                    if (mDialogBottomWeekRepeat_6.isChecked()) {
                                        stringBufferNo.append(",").append("6");
                                        stringBufferYes.append(",").append(getString(R.string.Saturday));
                                    }
                                    // With neither once nor any day checked, it shows a toast and
                                    // returns without closing, leaving all fields untouched.
                                    if (stringBufferNo.length() <= 0) {
                                        ToastUtils.showShort(R.string.Please_select_at_least_one_custom_option);
                                        return;
                                    }
                                    // Drops the leading comma: Monday and Wednesday build ',1,3',
                                    // which is stored as '1,3'.
                                    stringBufferNo.deleteCharAt(0);
                                    // All seven days, and Monday to Friday, get named labels. Any
                                    // other set shows the joined day names, e.g. Monday,Wednesday.
                                    if (stringBufferNo.toString().equals("0,1,2,3,4,5,6")) {
                                        msplugTimerType = "1";
                                        repeatModes = getString(R.string.everyday);
                                        msplugTimerDate = "0,1,2,3,4,5,6";
                                    } else if (stringBufferNo.toString().equals("1,2,3,4,5")) {
                                        msplugTimerType = "1";
                                        msplugTimerDate = "1,2,3,4,5";
                                        repeatModes = getString(R.string.Working_day);
                                    } else {
                                        msplugTimerType = "1";
                                        msplugTimerDate = stringBufferNo.toString();
                                        // The label buffer is trimmed only here, because the other
                                        // branches use fixed labels.
                                        stringBufferYes.deleteCharAt(0);
                                        repeatModes = stringBufferYes.toString();
                                    }
                                }
                                // Only the label changes on screen. The new type and date are sent
                                // on the next title-bar confirm.
                                mRepeatMode.setText(repeatModes);

                                //关闭dialog弹框
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });

                        relativelayout1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Selecting once forces it checked rather than toggling it, and
                                // clears all seven day boxes.
                                mDialogBottomWeekRepeatOnce.setChecked(true);
                                mDialogBottomWeekRepeat_0.setChecked(false);
                                mDialogBottomWeekRepeat_1.setChecked(false);
                                mDialogBottomWeekRepeat_2.setChecked(false);
                                mDialogBottomWeekRepeat_3.setChecked(false);
                                mDialogBottomWeekRepeat_4.setChecked(false);
                                mDialogBottomWeekRepeat_5.setChecked(false);
                                mDialogBottomWeekRepeat_6.setChecked(false);
                            }
                        });


                    }
                });
        // The dialog is shown only after its view listener is attached, so bindView wires the
        // buttons and restores the checks for this instance.
        mBottomDialog.show();
    }
}

/*
 * Provides the screen for creating or editing one curtain schedule: an execution time picked on
 * two wheel pickers, a repeat rule, an open, close or percentage action, and the target curtain.
 * initData reads the launch extras, and a non-empty timer id switches the screen into edit mode
 * and pre-fills every value. The picker lists must be filled by initTimePicker before setTime
 * moves the wheels. The repeat and curtain choices come from bottom dialogs that write straight
 * into the shared fields, while the action arrives through an EventBus map event after the
 * operation screen has been opened. The confirm button reads the wheels, assembles a parameter map
 * and posts it to the add or edit endpoint, closing the screen only on a 200 result code.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import cn.soltera.marshmallow_family.bean.CurtainCommandBean;
import cn.soltera.marshmallow_family.bean.CurtainHomeBean;
import cn.soltera.marshmallow_family.ui.adapter.CurtainTimeDetailDialogAdapter;
import cn.soltera.marshmallow_family.utils.BottomDialog;
import cn.soltera.marshmallow_family.utils.DateUtil;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.utils.StringUtil;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.weigan.loopview.LoopView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 窗帘定时详情页面（编辑/添加定时页面）
 */

public class CurtainTimeDetailOrAddActivity extends SmartActivity {

    /**
     * Each option row opens a chooser when tapped (see onViewClicked), and the TextView next to it
     * shows the current choice.
     */
    @BindView(R.id.app_activity_curtain_time_detail_or_add_rl_repeat)
    RelativeLayout mRlRepeat;//重复周期
    @BindView(R.id.app_activity_curtain_time_detail_or_add_tv_repeat)
    TextView mTvRepeat;
    @BindView(R.id.app_activity_curtain_time_detail_or_add_rl_operation)
    RelativeLayout mRlOperation;//定时操作
    @BindView(R.id.app_activity_curtain_time_detail_or_add_tv_operation)
    TextView mTvOperation;
    @BindView(R.id.app_activity_curtain_time_detail_or_add_rl_type)
    RelativeLayout mRlType;//类型
    @BindView(R.id.app_activity_curtain_time_detail_or_add_tv_type)
    TextView mTvType;

    /**
     * Holds the launch extras read in initData; onViewClicked builds its own local Bundle with the
     * same name to pass to the operation screen.
     */
    private Bundle mBundle;
    /**
     * Toolbar back and confirm controls; the confirm one is made visible and relabelled in
     * setToolBar and starts the submission.
     */
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.title)
    TextView title;

    /**
     * Both wheels get their items from initTimePicker; setTime writes a position to them and
     * getSetTime reads the selected index back.
     */
    @BindView(R.id.loop_view_hour)
    LoopView loopViewHour;
    @BindView(R.id.loop_view_min)
    LoopView loopViewMin;
    /**
     * Wheel labels; in getSetTime each selected label, with the hour or minute suffix string
     * removed, becomes one half of ctainTimerTime.
     */
    private List<String> mMinList;
    private List<String> mHourList;
    /**
     * In showDialogForRepeat every weekday-based choice stores "1" here and keeps the actual days
     * in ctainTimerDate, so "1" also covers custom day sets, not only every day.
     */
    private String ctainTimerType = "1"; //类型，0 一次 ，1 每天
    /**
     * Non-empty means edit mode: it sets the edit title, skips the current-time default and is
     * added to the submitted map.
     */
    private String ctainTimerId;//窗帘定时id
    /**
     * Kept as "HH:mm"; setTime splits it at the colon and parses both halves as integers.
     */
    private String ctainTimerTime = "00:00";//执行时间
    /**
     * The repeat dialog writes this in ascending order and compares the whole string with
     * "0,1,2,3,4,5,6" and "1,2,3,4,5" to choose the everyday and working-day labels.
     */
    private String ctainTimerDate = "0,1,2,3,4,5,6";//0:周日 1:周一 2:周二 ...
    /**
     * The device the screen was opened for; only used to request the list of curtains that can be
     * bound.
     */
    private String sensorId;
    private String sensorIdentify;
    /**
     * Rebuilt on each submit, so no values from an earlier attempt carry over.
     */
    private Map<String, String> upMap;
    /**
     * Shared by both bottom dialogs; the cancel and confirm buttons dismiss whichever dialog was
     * assigned here last.
     */
    private BottomDialog mBottomDialog;
    private CurtainHomeBean homeBean;
    /**
     * The chosen target curtain, filled from the extras in edit mode or from the curtain dialog; a
     * non-empty upSensorIdentify is what lets a submission go ahead.
     */
    private String upSensorId;
    private String upSensorIdentify;

    @Override
    public void initData() {
        super.initData();
        mBundle = getIntent().getExtras();
        // Without extras every field keeps its default and the timer id stays null, so the screen
        // runs in add mode.
        if (null != mBundle) {
            sensorId = mBundle.getString("sensorId");
            sensorIdentify = mBundle.getString("sensorIdentify");
            ctainTimerId = mBundle.getString("ctainTimerId");//id
            // The two-argument getString falls back to "0" (open) when the extra is absent, in
            // both add and edit mode.
            ctainTimerAction = mBundle.getString("ctainTimerAction", "0");//开关类型 0:开 1:关 3:打开百分比
            // The remaining values are read only when editing; in add mode the defaults stay: type
            // "1", all seven days, and a time set below.
            if (!TextUtils.isEmpty(ctainTimerId)) {
                ctainTimerDate = mBundle.getString("ctainTimerDate");//0:周日 1:周一  ...
                ctainTimerType = mBundle.getString("ctainTimerType");//0:一次  1:每天
                ctainTimerTime = mBundle.getString("ctainTimerTime");//00:00  ...
                ctainTimerPercent = mBundle.getString("ctainTimerPercent");//百分比
                ctainRemark = mBundle.getString("ctainRemark");//父窗帘名称
                upSensorId = mBundle.getString("upSensorId");//父窗帘Id
                upSensorIdentify = mBundle.getString("upSensorIdentify");//父窗帘Identify

            }
        }
        // Order matters: initTimePicker fills the wheel items before setTime positions them, and
        // initUIData needs the edit-mode values loaded above.
        setToolBar();
        initTimePicker();
        initUIData();
        // Only new timers take the current clock time; edited ones keep the stored time from the
        // extras.
        if (TextUtils.isEmpty(ctainTimerId)) {
            setCurrentTime();
        }
        // For "07:45" this moves the hour wheel to index 7 and the minute wheel to index 45.
        setTime();
    }

    /**
     * These are declared after initData, but instance field initializers run at construction, so
     * the "0" action default is in place before initData runs.
     */
    private String ctainRemark;
    private String ctainTimerAction = "0";//开关类型 0:开 1:关 3:打开百分比
    private String ctainTimerPercent;//百分比


    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread for a posted map. Both keys are overwritten even when absent, so a
     * missing key leaves the field null, and initUIData then leaves the operation label as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventACWorkModeData(Map<String, String> map) {
        if (null != map) {
            ctainTimerPercent = map.get("ctainTimerPercent");//百分比
            ctainTimerAction = map.get("ctainTimerAction");//开关类型 0:开 1:关 3:打开百分比
            initUIData();
        }
    }

    /**
     * 获取当前时间
     */
    public void setCurrentTime() {
        // "HH:mm" gives a zero-padded 24-hour value, the same shape setTime parses; 9:05 pm
        // becomes "21:05".
        ctainTimerTime = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("HH:mm", Locale.getDefault()));
    }

    /**
     * 设置时间到控件上面
     */
    public void setTime() {
        // An empty time leaves the wheels where they are. The parsed numbers are used directly as
        // wheel indexes, so index n of each list has to be the value n.
        if (!TextUtils.isEmpty(ctainTimerTime)) {
            String[] split = ctainTimerTime.split(":");
            int hour = Integer.parseInt(split[0]);
            int minute = Integer.parseInt(split[1]);
            loopViewHour.setCurrentPosition(hour);
            loopViewMin.setCurrentPosition(minute);
        }
    }

    @Override
    public void changeToolbarColor() {
    }

    @Override
    public int initView() {

        return R.layout.app_activity_curtain_time_detail_or_add;
    }

    private void setToolBar() {
        // The title depends on the mode; the right-hand toolbar text becomes the confirm button
        // that calls factoryUpMapParams.
        if (!TextUtils.isEmpty(ctainTimerId)) {
            title.setText(getString(R.string.app_curtain_timing_detail_edit_time));//编辑时间
        } else {
            title.setText(getString(R.string.app_curtain_timing_detail_add_time));//添加时间
        }
        imgEdit.setVisibility(View.VISIBLE);
        imgEdit.setText(getString(R.string.makesure));

    }

    @Override
    public void onClick(View view) {
    }

    /**
     * 添加定时
     */
    public void addTime(Map<String, String> map) {
        // The request runs on the io scheduler and the result is delivered on the main thread,
        // where finish and the toast run. Only result code 200 closes the screen; any other code
        // shows the server's description and keeps the form open for another try.
        mUserService.addCurtainTime(map)
                .subscribeOn(Schedulers.io())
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

    /**
     * 修改定时
     */
    public void editTime(Map<String, String> map) {
        // Same flow as addTime against the edit endpoint; when it is called from
        // factoryUpMapParams the map carries ctainTimerId.
        mUserService.editCurtainTime(map)
                .subscribeOn(Schedulers.io())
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

    /**
     * 编辑绑定窗帘
     */
    public void getCurtainBindList(String sensorId, String sensorIdentify) {
        // Fetches the curtains that can be bound to the given device. On 200 the slave list goes
        // straight into showDialogBindCurtain; otherwise the server message is shown and no dialog
        // opens.
        mUserService.getCurtainEditList(sensorId, sensorIdentify)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<CurtainHomeBean>>() {
                    @Override
                    public void onNext(BaseJson<CurtainHomeBean> baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            homeBean = baseJson.getData();
                            showDialogBindCurtain(getString(R.string.Select_curtains), baseJson.getData().getSlaveCtainList());
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }

                    }
                });
    }

    /**
     * 组装提交参数并提交
     */
    private void factoryUpMapParams() {
        // Reads the wheels first so the submitted time is what is on screen now; without this step
        // the time loaded at start, or the current-clock default, would be sent.
        getSetTime();
        upMap = new HashMap<>();
        // sensorid is optional, but the request is only sent when upSensorIdentify is set; without
        // it the user is asked to pick a curtain and nothing is sent.
        if (!TextUtils.isEmpty(upSensorId)) {
            upMap.put("sensorid", upSensorId);//父窗帘 Id
        }

        if (!TextUtils.isEmpty(upSensorIdentify)) {
            upMap.put("sensoridentify", upSensorIdentify);//父窗帘 Identify
            if (!TextUtils.isEmpty(ctainTimerId)) {
                upMap.put("ctainTimerId", ctainTimerId);//窗帘定时Id 修改必传
            }
            if (!TextUtils.isEmpty(ctainTimerType)) {
                upMap.put("ctainTimerType", ctainTimerType); // 类型，'0' 一次 ，'1' 每天
            }
            if (!TextUtils.isEmpty(ctainTimerDate)) {//每天默认为 0,1,2,3,4,5,6
                upMap.put("ctainTimerDate", ctainTimerDate);
            }
            if (!TextUtils.isEmpty(ctainTimerTime)) {
                upMap.put("ctainTimerTime", ctainTimerTime);//执行时间 HH:mm
            }
            // The config holds perc and action as JSON, next to a separate command string built by
            // SensorUtil.
            upMap.put("ctainTimerConfig", getCurtainTimerConfig());
            String curtainCommand;
            // The percentage is passed to the command builder only for action "3"; open and close
            // send none.
            if ("3".equals(ctainTimerAction)) {
                curtainCommand = SensorUtil.getCurtainCommand(ctainTimerAction, ctainTimerPercent, null, null, null);
            } else {
                curtainCommand = SensorUtil.getCurtainCommand(ctainTimerAction, null, null, null, null);
            }
            upMap.put("ctainTimerCommand", curtainCommand);
            // Same id check as the title: an id present means edit, and an absent id means add.
            if (!TextUtils.isEmpty(ctainTimerId)) {//修改
                editTime(upMap);
            } else {//添加
                addTime(upMap);
            }
        } else {
            ToastUtils.showShort(R.string.Please_select_the_curtain);
        }

    }

    private String getCurtainTimerConfig() {
        // Gson serialises the bean's fields; with default Gson settings a null percent (open or
        // close with no percentage chosen) is left out of the JSON.
        CurtainCommandBean.DataBean.CtlBean bean = new CurtainCommandBean.DataBean.CtlBean();
        bean.setPerc(ctainTimerPercent);
        bean.setAction(ctainTimerAction);
        Gson gson = new Gson();
        return gson.toJson(bean);

    }

    /**
     * 解析数据
     */
    private void initUIData() {
        // The repeat label needs both the type and the date; StringUtil turns the pair into
        // display text.
        if (!TextUtils.isEmpty(ctainTimerType) && !TextUtils.isEmpty(ctainTimerDate)) {
            String timeStr = StringUtil.factoryAirConditionTime(ctainTimerType, ctainTimerDate);
            mTvRepeat.setText(timeStr);
        }

        // Only "0", "1", and "3" with a percentage change the label; any other action, or "3"
        // without a percent, keeps the previous text. Action "3" with "40" formats the percent
        // string resource with 40.
        if (!TextUtils.isEmpty(ctainTimerAction)) {
            if ("0".equals(ctainTimerAction)) {
                mTvOperation.setText(getString(R.string.app_curtain_timing_operation_open));
            } else if ("1".equals(ctainTimerAction)) {
                mTvOperation.setText(getString(R.string.app_curtain_timing_operation_close));
            } else if ("3".equals(ctainTimerAction) && !TextUtils.isEmpty(ctainTimerPercent)) {
                int i = Integer.parseInt(ctainTimerPercent);
                String str = getResources().getString(R.string.app_curtain_open_percent, i);
                mTvOperation.setText(str);
            }
        }
        // Target curtain name; empty in add mode until a curtain is picked, and the dialog's
        // confirm sets mTvType itself.
        if (!TextUtils.isEmpty(ctainRemark)) {
            mTvType.setText(ctainRemark);
        }
    }


    /**
     * 设置选中的时间
     */
    private void getSetTime() {
        // The guard means a call before initTimePicker changes nothing. The selected index is
        // looked up in the label list, the localized hour or minute suffix is stripped, and both
        // halves are joined as "hour:min".
        if (null != loopViewHour && null != loopViewMin && null != mHourList && null != mMinList) {
            String hour1 = mHourList.get(loopViewHour.getSelectedItem()).replace(getString(R.string.app_common_hour_), "");//时
            String min1 = mMinList.get(loopViewMin.getSelectedItem()).replace(getString(R.string.app_common_min), "");//分
            ctainTimerTime = hour1 + ":" + min1;
        }

    }


    @OnClick({R.id.app_activity_curtain_time_detail_or_add_rl_repeat,
            R.id.app_activity_curtain_time_detail_or_add_rl_operation,
            R.id.app_activity_curtain_time_detail_or_add_rl_type, R.id.img_back, R.id.img_edit})
    public void onViewClicked(View view) {
        // Handles the three option rows and both toolbar buttons.
        switch (view.getId()) {
            case R.id.app_activity_curtain_time_detail_or_add_rl_repeat://重复
                showDialogForRepeat(mTvRepeat);
                break;
            case R.id.app_activity_curtain_time_detail_or_add_rl_operation://定时操作
                // A fresh local Bundle passes the current action and percent to the operation
                // screen; a new choice is applied when a map event reaches onEventACWorkModeData.
                Bundle mBundle = new Bundle();
                mBundle.putString("ctainTimerAction", ctainTimerAction);//开关类型
                mBundle.putString("ctainTimerPercent", ctainTimerPercent);//百分比
                startActivity(mBundle, CurtainTimeOperationActivity.class);
                break;
            case R.id.app_activity_curtain_time_detail_or_add_rl_type://选择窗帘列表
                // Without the launching device's ids there is nothing to query, so the tap does
                // nothing.
                if (!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentify)) {
                    getCurtainBindList(sensorId, sensorIdentify);
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_edit:
                // Confirm reads the wheels, checks that a curtain is chosen and submits.
                factoryUpMapParams();
                break;
        }
    }

    public void initTimePicker() {
        // The same lists are indexed later in getSetTime, so they must stay the wheels' items.
        mHourList = DateUtil.create24hour();
        mMinList = DateUtil.create60min();

        //设置中间文字颜色
        loopViewHour.setCenterTextColor(getResources().getColor(R.color.tv_31b573));
        loopViewMin.setCenterTextColor(getResources().getColor(R.color.tv_31b573));

        loopViewHour.setItems(mHourList);
        loopViewMin.setItems(mMinList);

    }


    public void showDialogBindCurtain(String titles, final List<CurtainHomeBean.SlaveCtainListBean> list) {
        // The dialog is the screen width minus 16dp converted to pixels; on a 1080px screen at
        // density 3 that is 1080 - 48 = 1032px.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView curtain_list_title = v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView curtain_list_recycler = v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button curtain_list_sure = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView curtain_list_cancel = v.findViewById(R.id.dialog_bottom_condition_cancel);
                        curtain_list_title.setText(titles);
                        // size is captured once and reused by the click handlers below, which
                        // assume the list does not change while the dialog is open.
                        final int size = list.size();
                        // Pre-checks the curtain already chosen, matched by identify, so reopening
                        // the dialog shows the current target.
                        for (int i = 0; i < size; i++) {
                            if (null != upSensorIdentify && upSensorIdentify.equals(list.get(i).getSensorIdentify())) {
                                list.get(i).setChecked(true);
                            }
                        }

                        LinearLayoutManager manager = new LinearLayoutManager(CurtainTimeDetailOrAddActivity.this);
                        CurtainTimeDetailDialogAdapter adapter = new CurtainTimeDetailDialogAdapter(0, list);
                        curtain_list_recycler.setLayoutManager(manager);
                        curtain_list_recycler.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Single choice: the tapped row is checked, every other row is
                                // unchecked, and the whole list redraws.
                                for (int i = 0; i < size; i++) {
                                    if (position == i) {
                                        ((CurtainHomeBean.SlaveCtainListBean) adapter.getData().get(i)).setChecked(true);
                                    } else {
                                        ((CurtainHomeBean.SlaveCtainListBean) adapter.getData().get(i)).setChecked(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                        curtain_list_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the dialog; the chosen curtain fields stay as
                                // they were.
                                if (null != mBottomDialog) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        curtain_list_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Scans every row; if more than one is checked the last one wins.
                                // A value of -1 means nothing was chosen, which shows a toast and
                                // keeps the dialog open.
                                int selection = -1;
                                for (int i = 0; i < size; i++) {
                                    if (list.get(i).isChecked()) {
                                        selection = i;
                                    }
                                }
                                if (selection != -1) {
                                    // Stores both the id and the identify of the chosen curtain;
                                    // these become sensorid and sensoridentify on submit.
                                    mTvType.setText(list.get(selection).getCtainRemark());
                                    upSensorId = list.get(selection).getSensorId();
                                    upSensorIdentify = list.get(selection).getSensorIdentify();
                                    if (null != mBottomDialog) {
                                        mBottomDialog.dismiss();
                                    }
                                } else {
                                    ToastUtils.showShort(getString(R.string.no_curtain_selected));
                                }
                            }
                        });
                    }
                });

        // Shows the dialog held in mBottomDialog, so later dismiss calls act on it.
        mBottomDialog.show();
    }

    /**
     * 显示选择重复周期Dialog
     */
    public void showDialogForRepeat(final TextView mRepeatMode) {
        // Uses the same width rule as the curtain dialog, with a one-time option and seven weekday
        // rows indexed from 0 (Sunday) to 6 (Saturday).
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_week_repeat_choice)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView title = v.findViewById(R.id.dialog_bottom_condition_title);
                        Button bt_sure = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView cancel = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);
                        title.setText(getString(R.string.app_camera_set_alarm_custom_repeat_time));

                        RelativeLayout rl_once;
                        final RadioButton repeat_once;
                        RelativeLayout rl_custom0;
                        RelativeLayout rl_custom1;
                        RelativeLayout rl_custom2;
                        RelativeLayout rl_custom3;
                        RelativeLayout rl_custom4;
                        RelativeLayout rl_custom5;
                        RelativeLayout rl_custom6;
                        final CheckBox mCheckBox_0;
                        final CheckBox mCheckBox_1;
                        final CheckBox mCheckBox_2;
                        final CheckBox mCheckBox_3;
                        final CheckBox mCheckBox_4;
                        final CheckBox mCheckBox_5;
                        final CheckBox mCheckBox_6;

                        // The one-time row; its listener near the end clears every weekday box.
                        rl_once = (RelativeLayout) v.findViewById(R.id.relativelayout1);
                        //只响一次
                        repeat_once = (RadioButton) v.findViewById(R.id.dialog_bottom_week_repeat_once);
                        //选择星期
                        rl_custom0 = (RelativeLayout) v.findViewById(R.id.dialog_bottom_week_repeat_rl_0);
                        rl_custom1 = (RelativeLayout) v.findViewById(R.id.dialog_bottom_week_repeat_rl_1);
                        rl_custom2 = (RelativeLayout) v.findViewById(R.id.dialog_bottom_week_repeat_rl_2);
                        rl_custom3 = (RelativeLayout) v.findViewById(R.id.dialog_bottom_week_repeat_rl_3);
                        rl_custom4 = (RelativeLayout) v.findViewById(R.id.dialog_bottom_week_repeat_rl_4);
                        rl_custom5 = (RelativeLayout) v.findViewById(R.id.dialog_bottom_week_repeat_rl_5);
                        rl_custom6 = (RelativeLayout) v.findViewById(R.id.dialog_bottom_week_repeat_rl_6);
                        mCheckBox_0 = (CheckBox) v.findViewById(R.id.dialog_bottom_week_repeat_0);
                        mCheckBox_1 = (CheckBox) v.findViewById(R.id.dialog_bottom_week_repeat_1);
                        mCheckBox_2 = (CheckBox) v.findViewById(R.id.dialog_bottom_week_repeat_2);
                        mCheckBox_3 = (CheckBox) v.findViewById(R.id.dialog_bottom_week_repeat_3);
                        mCheckBox_4 = (CheckBox) v.findViewById(R.id.dialog_bottom_week_repeat_4);
                        mCheckBox_5 = (CheckBox) v.findViewById(R.id.dialog_bottom_week_repeat_5);
                        mCheckBox_6 = (CheckBox) v.findViewById(R.id.dialog_bottom_week_repeat_6);

                        // Each weekday row toggles its own checkbox and clears the one-time
                        // option, so picking a day always means a repeating timer. Rows 1 to 6
                        // below follow the same pattern.
                        rl_custom0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                repeat_once.setChecked(false);
                                if (mCheckBox_0.isChecked()) {
                                    mCheckBox_0.setChecked(false);
                                } else {
                                    mCheckBox_0.setChecked(true);
                                }

                            }
                        });
                        rl_custom1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                repeat_once.setChecked(false);
                                if (mCheckBox_1.isChecked()) {
                                    mCheckBox_1.setChecked(false);
                                } else {
                                    mCheckBox_1.setChecked(true);
                                }

                            }
                        });
                        rl_custom2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                repeat_once.setChecked(false);
                                if (mCheckBox_2.isChecked()) {
                                    mCheckBox_2.setChecked(false);
                                } else {
                                    mCheckBox_2.setChecked(true);
                                }
                            }
                        });
                        rl_custom3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                repeat_once.setChecked(false);
                                if (mCheckBox_3.isChecked()) {
                                    mCheckBox_3.setChecked(false);
                                } else {
                                    mCheckBox_3.setChecked(true);
                                }

                            }
                        });
                        rl_custom4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                repeat_once.setChecked(false);
                                if (mCheckBox_4.isChecked()) {
                                    mCheckBox_4.setChecked(false);
                                } else {
                                    mCheckBox_4.setChecked(true);
                                }

                            }
                        });
                        rl_custom5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                repeat_once.setChecked(false);
                                if (mCheckBox_5.isChecked()) {
                                    mCheckBox_5.setChecked(false);
                                } else {
                                    mCheckBox_5.setChecked(true);
                                }

                            }
                        });
                        rl_custom6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                repeat_once.setChecked(false);
                                if (mCheckBox_6.isChecked()) {
                                    mCheckBox_6.setChecked(false);
                                } else {
                                    mCheckBox_6.setChecked(true);
                                }

                            }
                        });
                        //显示已经勾选的
                        if (!TextUtils.isEmpty(ctainTimerType)) {
                            // Pre-fills from the current fields: "0" checks only the one-time
                            // option, and "1" checks the box for each listed day index; unknown
                            // entries are ignored.
                            if ("0".equals(ctainTimerType)) {//只响一次
                                repeat_once.setChecked(true);

                            } else if ("1".equals(ctainTimerType) && !TextUtils.isEmpty(ctainTimerDate)) {
                                //星期
                                String[] split = ctainTimerDate.split(",");
                                // "1,3,5" checks boxes 1, 3 and 5.
                                for (String day : split) {
                                    if ("0".equals(day)) {
                                        mCheckBox_0.setChecked(true);
                                    } else if ("1".equals(day)) {
                                        mCheckBox_1.setChecked(true);
                                    } else if ("2".equals(day)) {
                                        mCheckBox_2.setChecked(true);
                                    } else if ("3".equals(day)) {
                                        mCheckBox_3.setChecked(true);
                                    } else if ("4".equals(day)) {
                                        mCheckBox_4.setChecked(true);
                                    } else if ("5".equals(day)) {
                                        mCheckBox_5.setChecked(true);
                                    } else if ("6".equals(day)) {
                                        mCheckBox_6.setChecked(true);
                                    }
                                }
                            }
                        }

                        // Cancel only closes; the type and date change only when confirm is
                        // pressed.
                        cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (null != mBottomDialog) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        bt_sure.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The label for mRepeatMode is set on every path that does not
                                // return early.
                                String repeat = "";
                                // One-time still resets the days to all seven, so the date field
                                // is never empty on submit.
                                if (repeat_once.isChecked()) {//只响一次
                                    ctainTimerType = "0";
                                    repeat = getString(R.string.only_one);
                                    ctainTimerDate = "0,1,2,3,4,5,6";
                                } else {
                                    // sb collects day indexes and sbCHn the matching localized
                                    // names; each entry starts with a comma that is dropped
                                    // afterwards.
                                    StringBuffer sb = new StringBuffer();
                                    StringBuffer sbCHn = new StringBuffer();

                                    // The boxes are read from 0 to 6, so the day list is always
                                    // ascending, which the equality tests below depend on.
                                    if (mCheckBox_0.isChecked()) {
                                        sb.append(",");
                                        sb.append("0");
                                        sbCHn.append(",");
                                        sbCHn.append(getString(R.string.Sunday));
                                    }
                                    if (mCheckBox_1.isChecked()) {
                                        sb.append(",");
                                        sb.append("1");
                                        sbCHn.append(",");
                                        sbCHn.append(getString(R.string.Monday));
                                    }
                                    if (mCheckBox_2.isChecked()) {
                                        sb.append(",");
                                        sb.append("2");
                                        sbCHn.append(",");
                                        sbCHn.append(getString(R.string.Tuesday));
                                    }
                                    if (mCheckBox_3.isChecked()) {
                                        sb.append(",");
                                        sb.append("3");
                                        sbCHn.append(",");
                                        sbCHn.append(getString(R.string.Wednesday));
                                    }
                                    if (mCheckBox_4.isChecked()) {
                                        sb.append(",");
                                        sb.append("4");
                                        sbCHn.append(",");
                                        sbCHn.append(getString(R.string.Thursday));
                                    }
                                    if (mCheckBox_5.isChecked()) {
                                        sb.append(",");
                                        sb.append("5");
                                        sbCHn.append(",");
                                        sbCHn.append(getString(R.string.Friday));
                                    }
                                    if (mCheckBox_6.isChecked()) {
                                        sb.append(",");
                                        sb.append("6");
                                        sbCHn.append(",");
                                        sbCHn.append(getString(R.string.Saturday));
                                    }
                                    // If neither a day nor one-time is chosen, the dialog stays
                                    // open and the fields are left untouched.
                                    if (sb.length() <= 0) {
                                        ToastUtils.showShort(getString(R.string.Please_select_at_least_one_custom_option));
                                        return;
                                    }
                                    // Monday and Wednesday give ",1,3", trimmed to "1,3"; that
                                    // matches neither preset, so the date becomes "1,3" and the
                                    // label is the two day names joined by a comma.
                                    sb.deleteCharAt(0);
                                    // All seven days get the everyday label and Monday to Friday
                                    // the working-day label; every weekday choice stores type "1".
                                    if (sb.toString().equals("0,1,2,3,4,5,6")) {//每天执行
                                        ctainTimerType = "1";
                                        repeat = getString(R.string.everyday);
                                        ctainTimerDate = "0,1,2,3,4,5,6";

                                    } else if (sb.toString().equals("1,2,3,4,5")) {
                                        ctainTimerType = "1";
                                        ctainTimerDate = "1,2,3,4,5";

                                        repeat = getString(R.string.Working_day);
                                    } else {
                                        ctainTimerType = "1";
                                        ctainTimerDate = sb.toString();
                                        // The leading comma is dropped from the names as well, and
                                        // the result is used as the label for a custom day set.
                                        repeat = sbCHn.deleteCharAt(0).toString();
                                    }
                                }
                                // Only the passed label is updated here; the new type and date are
                                // sent on the next submit.
                                mRepeatMode.setText(repeat);
                                if (null != mBottomDialog) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });

                        // Choosing one-time clears every weekday box, the reverse of the rule on
                        // the day rows.
                        rl_once.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                repeat_once.setChecked(true);
                                mCheckBox_0.setChecked(false);
                                mCheckBox_1.setChecked(false);
                                mCheckBox_2.setChecked(false);
                                mCheckBox_3.setChecked(false);
                                mCheckBox_4.setChecked(false);
                                mCheckBox_5.setChecked(false);
                                mCheckBox_6.setChecked(false);
                            }
                        });
                    }
                });

        mBottomDialog.show();
    }
}

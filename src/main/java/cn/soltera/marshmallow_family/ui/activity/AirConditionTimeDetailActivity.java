/*
 * Edits one air-conditioner timer. The user picks a time on two wheels and a repeat pattern in a
 * bottom dialog. The action is either a common one (power off, or power on with mode, temperature,
 * wind speed and swing) or a custom one chosen from the remote's keys. Starting values come from
 * the Intent extras; when a timer id and both sensor values are present, the saved timer is
 * fetched and overwrites the defaults, otherwise the current time and the defaults are shown. On
 * confirm, factoryRemoteParmas pushes the choices into the KKACZipManagerV2 loaded by getACRemote,
 * and factoryUpParmas reads its IR bytes into a JSON command. It then posts every choice held in
 * the shared string fields to the edit or add endpoint; a result code of 200 closes the screen.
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
import cn.soltera.marshmallow_family.bean.AirConditionTimeDetailBean;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.HelperRemoteCodeBean;
import cn.soltera.marshmallow_family.bean.RemotTimeCombineBean;
import cn.soltera.marshmallow_family.bean.RemoteCustomButtonBean;
import cn.soltera.marshmallow_family.bean.RmoteExecCommandBean;
import cn.soltera.marshmallow_family.ui.adapter.RemoteTimeActionAdapter;
import cn.soltera.marshmallow_family.utils.BottomDialog;
import cn.soltera.marshmallow_family.utils.DateUtil;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.utils.StringUtil;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.hzy.tvmao.KKACZipManagerV2;
import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.hzy.tvmao.ir.ac.ACStateV2;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrDataList;
import com.weigan.loopview.LoopView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 空调定时详情页面
 */
public class AirConditionTimeDetailActivity extends SmartActivity {
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_edit)
    TextView imgEdit;

    /**
     * Rows for close, open, repeat and work status. The open, close and work-status rows are
     * hidden on the custom tab, and the work-status row is also hidden whenever the action is
     * close.
     */
    @BindView(R.id.activity_air_condition_time_detail_close)
    RelativeLayout mDetailClose;
    @BindView(R.id.activity_air_condition_time_detail_open)
    RelativeLayout mDetailOpen;
    @BindView(R.id.activity_air_condition_time_detail_repeat)
    RelativeLayout mRepeat;
    @BindView(R.id.activity_air_condition_time_detail_work_status)
    RelativeLayout mWorkStatus;

    /**
     * Radio buttons that mirror airTimerAction. setACOpenOrClose and the click handler keep them
     * exclusive by unchecking the other one in code.
     */
    @BindView(R.id.activity_air_condition_time_detail_close_rb)
    RadioButton mCloseRb;
    @BindView(R.id.activity_air_condition_time_detail_open_rb)
    RadioButton mOpenRb;

    @BindView(R.id.activity_air_condition_time_detail_repeat_tv)
    TextView mRepeatTv;
    @BindView(R.id.activity_air_condition_time_detail_work_status_tv)
    TextView mWorkStatusTv;
    /**
     * Hour and minute wheels. setTime positions them by the numeric value of the time, so the item
     * at index n must stand for n.
     */
    @BindView(R.id.loop_view_hour)
    LoopView loopViewHour;
    @BindView(R.id.loop_view_min)
    LoopView loopViewMin;
    /**
     * Labels shown on the wheels, built by DateUtil in initTimePicker. getSetTime reads the
     * selected labels back from these same lists, so the lists and the wheel items must stay in
     * step.
     */
    private List<String> mHourList;
    private List<String> mMinList;
    /**
     * Remote id from the extras. When it is non-empty, initData passes it to getACRemote to load
     * the IR data.
     */
    private String mRemoteId; //当前的id

    /**
     * Extras of the launching Intent. They are read once in initData and may be null, in which
     * case every id below stays null.
     */
    private Bundle mBundle;

    //弹窗
    public BottomDialog mBottomDialog;
    /**
     * Tab 0 is the common mode and tab 1 the custom mode. isCustom follows the selected tab, and
     * the detail response can also set it.
     */
    @BindView(R.id.app_activity_air_condition_time_detail_tab)
    SegmentTabLayout mTabLayout;
    /**
     * Row and label for the custom action. The label shows customName after a detail load or after
     * a choice in showChoiceTypeOrAction.
     */
    @BindView(R.id.app_activity_air_condition_time_detail_rl_action)
    RelativeLayout mRlAction;
    @BindView(R.id.app_activity_air_condition_time_detail_tv_action)
    TextView mTvAction;

    //默认值
    public String airTimerType = "1";              //执行次数类型
    /**
     * Comma-separated weekday indexes from 0 to 6; the repeat dialog pairs 0 with Sunday and 6
     * with Saturday. airTimerType, declared above, is 0 for a one-shot timer and 1 for a repeating
     * one, as the dialog writes them. A one-shot timer still carries all seven days.
     */
    public String airTimerDate = "0,1,2,3,4,5,6";              //执行周期
    /**
     * Time as HH:mm. It is replaced by the current time for a new timer and read back from the
     * wheels by getSetTime on every confirm.
     */
    public String airTimerTime = "00:00";                //执行时间
    private String airTimerTem = "25";            //温度
    /**
     * Mode code 0 to 4. setWorkStatusString shows it as a label, and factoryRemoteParmas maps it
     * to the manager's model numbers, where codes 3 and 4 swap places.
     */
    private String airTimerModel = "2";           //模式
    /**
     * Wind speed code 0 to 3. factoryRemoteParmas passes it to setTargetWindSpeed unchanged; any
     * other value sets no speed.
     */
    private String airTimerWindSpeed = "0";          //风速
    /**
     * 0 sets a fixed vertical wind direction and 1 sets swing in factoryRemoteParmas; any other
     * value leaves the direction as it is.
     */
    private String airTimerWindSwept = "0"; //扫风
    /**
     * A value other than 0 or 1 leaves both radio buttons untouched and makes factoryRemoteParmas
     * change no power, mode or wind state.
     */
    private String airTimerAction = "1";             //自动开合 1 开 0关
    /**
     * Sensor id and identifier from the extras. factoryUpParmas sends them as sensorgwid and
     * sensorgwsn for Wi-Fi devices and under their own names otherwise.
     */
    private String sensorid;
    private String sensoridentify;
    /**
     * Empty for a new timer. Its presence decides whether initData fetches details and whether
     * confirm calls the edit or the add request.
     */
    private String airTimerId; //定时的id

    /**
     * Built only after getACRemote succeeds with at least one IrData. While it is null, a
     * common-mode submit carries no airTimerCommand, and onResume and onPause skip it.
     */
    private KKACZipManagerV2 mKKACManager;
    /**
     * First IrData returned for mRemoteId, with its keys cleared. A control entry picked in the
     * action dialog can replace it.
     */
    private IrData mIrData;

    /**
     * Request parameters. factoryUpParmas builds a fresh map on every confirm, so no key carries
     * over from an earlier attempt.
     */
    private Map<String, String> upData;

    /**
     * Device flag from the extras. It is passed to SensorUtil both for the detail request and for
     * choosing the parameter names on submit.
     */
    private String wifi;

    //检测是否是自定义的传感器 true 自定义模式 false 正常模式
    private boolean isCustom = false;
    /**
     * Mark and name of the chosen custom action. An empty mark makes a custom-mode submit stop
     * with a toast instead of sending.
     */
    private String customMark;
    private String customName;
    /**
     * Id used to load the custom keys and sent inside the custom command. It comes from the extras
     * and is replaced when a control entry is picked in the action dialog.
     */
    private String controlId;
    private String airTimerCommand;

    @Override
    public int initView() {
        return R.layout.activity_air_condition_time_detail;
    }

    @Override
    public void initData() {
        // The order matters here. The tabs and wheels are set up first so that setTablayout and
        // setTime, which run later here or in the detail callback, find the wheel items in place.
        super.initData();
        setTitle(getString(R.string.timing));
        // The extras are optional. Without them the remote and detail loads are skipped, and the
        // screen opens as a new timer with the defaults.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            sensorid = mBundle.getString("sensorid");
            sensoridentify = mBundle.getString("sensoridentify");
            airTimerId = mBundle.getString("airTimerId");
            mRemoteId = mBundle.getString("remoteId");
            wifi = mBundle.getString("wifi");
            controlId = mBundle.getString("controlId"); //定制模式的Id
        }

        //滑动tab
        String[] sensorTitles = {getString(R.string.app_common_common), getString(R.string.app_customize)};
        mTabLayout.setTabData(sensorTitles);
        // A tab switch only flips isCustom and the row visibility. The values stored for the other
        // mode stay in the fields and are still sent by factoryUpParmas.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    isCustom = false;
                    mDetailOpen.setVisibility(View.VISIBLE);
                    mDetailClose.setVisibility(View.VISIBLE);
                    mWorkStatus.setVisibility(View.VISIBLE);
                    mRlAction.setVisibility(View.GONE);
                } else if (position == 1) {
                    isCustom = true;
                    mRlAction.setVisibility(View.VISIBLE);
                    mDetailOpen.setVisibility(View.GONE);
                    mDetailClose.setVisibility(View.GONE);
                    mWorkStatus.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        //时间滚轮
        initTimePicker();

        //取得遥控数据
        if (!TextUtils.isEmpty(mRemoteId)) {
            // The remote load runs in the background and can finish before or after the detail
            // request. Nothing in initData waits for mKKACManager; only the confirm path uses it.
            getACRemote(mRemoteId);
        }

        //取得详情
        if (!TextUtils.isEmpty(airTimerId) && !TextUtils.isEmpty(sensorid) && !TextUtils.isEmpty(sensoridentify)) {
            // Details are fetched only when the timer id, sensor id and identifier are all
            // present. The callback overwrites the defaults and redraws the rows.
            getDetailTimeInfo(SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi), airTimerId);
        } else {
            // New timer: setCurrentTime replaces the default 00:00 before setTime moves the
            // wheels. For example, a timer opened at 14:05 starts with hour 14 and minute 5
            // selected.
            setTablayout();
            setCurrentTime();
            setTime();
            setACOpenOrClose();
            setmRepeatString();
            setWorkStatusString();
        }

    }

    /**
     * EventBus delivers by parameter type on the main thread, so any Map posted on the bus arrives
     * here. The expected keys are the four this screen passes to AirConditionWorkStatusActivity. A
     * missing key sets its field to null; factoryUpParmas then leaves that key out, and
     * setWorkStatusString skips a null mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventACWorkModeData(Map<String, String> map) {
        if (map != null) {
            airTimerTem = map.get("airTimerTem");//温度
            airTimerModel = map.get("airTimerModel");
            airTimerWindSpeed = map.get("airTimerWindSpeed");//风速
            airTimerWindSwept = map.get("airTimerWindSwept");//扫风
            setWorkStatusString();
        }
    }

    /**
     * Maps mode codes 0 to 4 to their labels. An empty or unknown code, or a view that is not
     * bound yet, leaves the text unchanged.
     */
    public void setWorkStatusString() {
        if (!TextUtils.isEmpty(airTimerModel) && mWorkStatusTv != null) {
            if ("0".equals(airTimerModel)) {
                mWorkStatusTv.setText(getString(R.string.create_cold));
            } else if ("1".equals(airTimerModel)) {
                mWorkStatusTv.setText(getString(R.string.create_hot));
            } else if ("2".equals(airTimerModel)) {
                mWorkStatusTv.setText(getString(R.string.automatic));
            } else if ("3".equals(airTimerModel)) {
                mWorkStatusTv.setText(getString(R.string.dehumidify));
            } else if ("4".equals(airTimerModel)) {
                mWorkStatusTv.setText(getString(R.string.air_supply));
            }

        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void changeToolbarColor() {
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onResume() {
        // The manager learns about resume and pause only once getACRemote has built it. In both
        // methods the call is made before super.
        if (mKKACManager != null) {
            mKKACManager.onResume();
        }
        super.onResume();

    }

    @Override
    protected void onPause() {
        if (mKKACManager != null) {
            mKKACManager.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A private String overload beside the framework's setTitle methods; initData passes a String,
     * so this one runs. It also labels the edit button as the confirm button, whose click starts
     * factoryUpParmas.
     */
    private void setTitle(String title) {

        if (this.title != null) {
            this.title.setText(title);
        }

        if (imgEdit != null) {
            imgEdit.setText(getString(R.string.makesure));
            imgEdit.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Syncs the radio buttons with airTimerAction after a load. An empty or unknown value leaves
     * them as they are.
     */
    public void setACOpenOrClose() {
        if (!TextUtils.isEmpty(airTimerAction)) {
            if ("0".equals(airTimerAction)) {
                mCloseRb.setChecked(true);
                mOpenRb.setChecked(false);
            } else if ("1".equals(airTimerAction)) {
                mCloseRb.setChecked(false);
                mOpenRb.setChecked(true);
            }
        }
    }

    public void setCurrentTime() {
        // Formats the present moment in the device's default locale as 24-hour HH:mm, for example
        // 09:07.
        airTimerTime = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("HH:mm", Locale.getDefault()));
    }

    public void setTime() {
        // Example: 07:30 splits into 7 and 30, the positions given to the two wheels. A value
        // without a colon would make times[1] throw ArrayIndexOutOfBoundsException, and a
        // non-numeric part would make parseInt throw.
        if (!TextUtils.isEmpty(airTimerTime)) {
            String[] times = airTimerTime.split(":");
            loopViewHour.setCurrentPosition(Integer.parseInt(times[0]));
            loopViewMin.setCurrentPosition(Integer.parseInt(times[1]));
        }
    }


    public void initTimePicker() {
        // Must run before setTime, because setCurrentPosition needs the items to be set. Both
        // wheels highlight the centre item in the same colour.
        mHourList = DateUtil.create24hour();
        mMinList = DateUtil.create60min();
        loopViewHour.setCenterTextColor(getResources().getColor(R.color.tv_31b573));
        loopViewMin.setCenterTextColor(getResources().getColor(R.color.tv_31b573));
        loopViewHour.setItems(mHourList);
        loopViewMin.setItems(mMinList);
    }

    public void addNewAirConditionTime(Map<String, String> params) {
        // Adds a new timer. The request runs on the io scheduler, is bound to this activity's
        // lifecycle and is handled on the main thread. Only a result code of 200 closes the
        // screen; any other code shows the server's description and keeps the form open for
        // another try.
        mUserService.addAirConditionTime(params)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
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

    public void editAirConditonTime(Map<String, String> params) {
        // Same handling as addNewAirConditionTime, but against the edit endpoint. factoryUpParmas
        // calls this only when the map carries an airTimerId.
        mUserService.editAirConditionTime(params)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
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


    public void getDetailTimeInfo(Map<String, String> params, String airTimerId) {
        // Loads one saved timer by id using the sensor parameters built by SensorUtil. On 200 it
        // copies the record into the fields and redraws the rows; on any other code it shows the
        // server's description and keeps the defaults.
        mUserService.getDetailAirConditionTime(params, airTimerId)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson<AirConditionTimeDetailBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<AirConditionTimeDetailBean>>() {
                    @Override
                    public void onNext(BaseJson<AirConditionTimeDetailBean> baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            // Type, date and time always come from the record. The repeat text and
                            // the wheels are redrawn from them at the end of the callback.
                            airTimerType = baseJson.getData().getAirTimerInfo().getAirTimerType();
                            airTimerDate = baseJson.getData().getAirTimerInfo().getAirTimerDate();
                            airTimerTime = baseJson.getData().getAirTimerInfo().getAirTimerTime();
                            // A config with airTimerAction is a common-mode timer. For action 0
                            // only the action is read, and the mode, temperature, wind speed and
                            // swing keep their defaults.
                            if (baseJson.getData().getAirTimerInfo().getAirTimerConfig().containsKey("airTimerAction")) {
                                isCustom = false;
                                airTimerAction = baseJson.getData().getAirTimerInfo().getAirTimerConfig().get("airTimerAction");
                                if ("0".equals(airTimerAction)) {
                                    mWorkStatus.setVisibility(View.GONE);
                                } else if ("1".equals(airTimerAction)) {
                                    airTimerTem = baseJson.getData().getAirTimerInfo().getAirTimerConfig().get("airTimerTem");
                                    airTimerModel = baseJson.getData().getAirTimerInfo().getAirTimerConfig().get("airTimerModel");
                                    airTimerWindSpeed = baseJson.getData().getAirTimerInfo().getAirTimerConfig().get("airTimerWindSpeed");
                                    airTimerWindSwept = baseJson.getData().getAirTimerInfo().getAirTimerConfig().get("airTimerWindSwept");
                                    setWorkStatusString();//设置工作状态
                                }
                            }
                            // customMark is checked after airTimerAction, so a config that has
                            // both keys ends up as a custom timer.
                            if (baseJson.getData().getAirTimerInfo().getAirTimerConfig().containsKey("customMark")) {
                                isCustom = true;
                                customMark = baseJson.getData().getAirTimerInfo().getAirTimerConfig().get("customMark");
                                customName = baseJson.getData().getAirTimerInfo().getAirTimerConfig().get("customName");
                                mTvAction.setText(customName);
                            }
                            setTablayout();
                            // setTablayout has just made the work-status row visible for the
                            // common mode, so a close timer must hide it again here.
                            if (!isCustom && "0".equals(airTimerAction)) {
                                mWorkStatus.setVisibility(View.GONE);
                            }
                            // Only the wheels, radio buttons and repeat text are redrawn here. For
                            // a close timer the work-status text is not set.
                            setTime();
                            setACOpenOrClose();
                            setmRepeatString();
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 包含自定义或者是常用
     */
    private void setTablayout() {
        // Selects the tab in code and applies the same visibility rules as the tab listener
        // directly, so the rows match isCustom whatever the listener does.
        if (isCustom) {
            mTabLayout.setCurrentTab(1);
            mDetailOpen.setVisibility(View.GONE);
            mDetailClose.setVisibility(View.GONE);
            mWorkStatus.setVisibility(View.GONE);
            mRlAction.setVisibility(View.VISIBLE);
        } else {
            mTabLayout.setCurrentTab(0);
            mDetailOpen.setVisibility(View.VISIBLE);
            mDetailClose.setVisibility(View.VISIBLE);
            mWorkStatus.setVisibility(View.VISIBLE);
            mRlAction.setVisibility(View.GONE);
        }
    }


    /*
    给重复的文字赋值
     */
    private void setmRepeatString() {
        // The text comes from StringUtil.factoryAirConditionTime. If either field is empty, the
        // previous text stays.
        if (!TextUtils.isEmpty(airTimerType) && !TextUtils.isEmpty(airTimerDate)) {
            mRepeatTv.setText(StringUtil.factoryAirConditionTime(airTimerType, airTimerDate));
        }
    }

    /*定时重复的dialog*/
    public void showDialogForRepeat(final TextView mRepeatMode) {
        // The dialog width is the screen width minus 16dp. For example, a 1080px screen at density
        // 3 gives 1080 - 48 = 1032px. mBottomDialog is shared with showChoiceTypeOrAction, and
        // whichever dialog was built last is the one dismissed.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_week_repeat_choice)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View view) {
                        TextView title = view.findViewById(R.id.dialog_bottom_condition_title);
                        Button sureBtn = view.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView cancelImg = view.findViewById(R.id.dialog_bottom_condition_cancel);
                        title.setText(getString(R.string.app_camera_set_alarm_custom_repeat_time));
                        RelativeLayout onceRl = (RelativeLayout) view.findViewById(R.id.relativelayout1);
                        RadioButton onceCheckRb = (RadioButton) view.findViewById(R.id.dialog_bottom_week_repeat_once);
                        RelativeLayout everyDay0 = (RelativeLayout) view.findViewById(R.id.dialog_bottom_week_repeat_rl_0);
                        RelativeLayout everyDay1 = (RelativeLayout) view.findViewById(R.id.dialog_bottom_week_repeat_rl_1);
                        RelativeLayout everyDay2 = (RelativeLayout) view.findViewById(R.id.dialog_bottom_week_repeat_rl_2);
                        RelativeLayout everyDay3 = (RelativeLayout) view.findViewById(R.id.dialog_bottom_week_repeat_rl_3);
                        RelativeLayout everyDay4 = (RelativeLayout) view.findViewById(R.id.dialog_bottom_week_repeat_rl_4);
                        RelativeLayout everyDay5 = (RelativeLayout) view.findViewById(R.id.dialog_bottom_week_repeat_rl_5);
                        RelativeLayout everyDay6 = (RelativeLayout) view.findViewById(R.id.dialog_bottom_week_repeat_rl_6);

                        final CheckBox cbEvery0 = view.findViewById(R.id.dialog_bottom_week_repeat_0);
                        final CheckBox cbEvery1 = view.findViewById(R.id.dialog_bottom_week_repeat_1);
                        final CheckBox cbEvery2 = view.findViewById(R.id.dialog_bottom_week_repeat_2);
                        final CheckBox cbEvery3 = view.findViewById(R.id.dialog_bottom_week_repeat_3);
                        final CheckBox cbEvery4 = view.findViewById(R.id.dialog_bottom_week_repeat_4);
                        final CheckBox cbEvery5 = view.findViewById(R.id.dialog_bottom_week_repeat_5);
                        final CheckBox cbEvery6 = view.findViewById(R.id.dialog_bottom_week_repeat_6);

                        // Tapping a day row toggles its checkbox and clears the once radio, so
                        // once and specific days are never both selected.
                        everyDay0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onceCheckRb.setChecked(false);
                                if (cbEvery0.isChecked()) {
                                    cbEvery0.setChecked(false);
                                } else {
                                    cbEvery0.setChecked(true);
                                }
                            }
                        });
                        everyDay1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onceCheckRb.setChecked(false);
                                if (cbEvery1.isChecked()) {
                                    cbEvery1.setChecked(false);
                                } else {
                                    cbEvery1.setChecked(true);
                                }
                            }
                        });

                        everyDay2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onceCheckRb.setChecked(false);
                                if (cbEvery2.isChecked()) {
                                    cbEvery2.setChecked(false);
                                } else {
                                    cbEvery2.setChecked(true);
                                }
                            }
                        });

                        everyDay3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onceCheckRb.setChecked(false);
                                if (cbEvery3.isChecked()) {
                                    cbEvery3.setChecked(false);
                                } else {
                                    cbEvery3.setChecked(true);
                                }
                            }
                        });
                        everyDay4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onceCheckRb.setChecked(false);
                                if (cbEvery4.isChecked()) {
                                    cbEvery4.setChecked(false);
                                } else {
                                    cbEvery4.setChecked(true);
                                }
                            }
                        });

                        everyDay5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onceCheckRb.setChecked(false);
                                if (cbEvery5.isChecked()) {
                                    cbEvery5.setChecked(false);
                                } else {
                                    cbEvery5.setChecked(true);
                                }
                            }
                        });
                        everyDay6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onceCheckRb.setChecked(false);
                                if (cbEvery6.isChecked()) {
                                    cbEvery6.setChecked(false);
                                } else {
                                    cbEvery6.setChecked(true);
                                }
                            }
                        });

                        //一次的状态
                        if (!TextUtils.isEmpty(airTimerType)) {
                            // Pre-fills the dialog from the current fields. Type 0 checks only the
                            // once radio, and type 1 checks each listed day. Unknown tokens are
                            // ignored, so 1,3,9 checks Monday and Wednesday.
                            if ("0".equals(airTimerType)) {
                                onceCheckRb.setChecked(true);
                            } else if ("1".equals(airTimerType)) {
                                if (!TextUtils.isEmpty(airTimerDate)) {
                                    String[] split = airTimerDate.split(",");
                                    for (String aSplit : split) {
                                        if ("0".equals(aSplit)) {
                                            cbEvery0.setChecked(true);
                                        } else if ("1".equals(aSplit)) {
                                            cbEvery1.setChecked(true);
                                        } else if ("2".equals(aSplit)) {
                                            cbEvery2.setChecked(true);
                                        } else if ("3".equals(aSplit)) {
                                            cbEvery3.setChecked(true);
                                        } else if ("4".equals(aSplit)) {
                                            cbEvery4.setChecked(true);
                                        } else if ("5".equals(aSplit)) {
                                            cbEvery5.setChecked(true);
                                        } else if ("6".equals(aSplit)) {
                                            cbEvery6.setChecked(true);
                                        }
                                    }
                                }
                            }
                        }


                        // Cancel dismisses the dialog without touching airTimerType, airTimerDate
                        // or the repeat text.
                        cancelImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });

                        sureBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String repeatString;
                                // A one-shot timer still sends all seven days in airTimerDate.
                                if (onceCheckRb.isChecked()) {
                                    airTimerType = "0";
                                    repeatString = getString(R.string.only_one);
                                    airTimerDate = "0,1,2,3,4,5,6";//执行日期
                                } else {
                                    // days collects the day indexes and daysTemp the day names,
                                    // each entry prefixed with a comma. The leading comma is
                                    // removed afterwards.
                                    StringBuffer days = new StringBuffer();
                                    StringBuffer daysTemp = new StringBuffer();
                                    if (cbEvery0.isChecked()) {
                                        days.append(",").append("0");
                                        daysTemp.append(",").append(getString(R.string.Sunday));
                                    }
                                    if (cbEvery1.isChecked()) {
                                        days.append(",").append("1");
                                        daysTemp.append(",").append(getString(R.string.Monday));
                                    }
                                    if (cbEvery2.isChecked()) {
                                        days.append(",").append("2");
                                        daysTemp.append(",").append(getString(R.string.Tuesday));
                                    }
                                    if (cbEvery3.isChecked()) {
                                        days.append(",").append("3");
                                        daysTemp.append(",").append(getString(R.string.Wednesday));
                                    }
                                    if (cbEvery4.isChecked()) {
                                        days.append(",").append("4");
                                        daysTemp.append(",").append(getString(R.string.Thursday));
                                    }
                                    if (cbEvery5.isChecked()) {
                                        days.append(",").append("5");
                                        daysTemp.append(",").append(getString(R.string.Friday));
                                    }
                                    if (cbEvery6.isChecked()) {
                                        days.append(",").append("6");
                                        daysTemp.append(",").append(getString(R.string.Saturday));
                                    }
                                    // With once unchecked and no day checked, a toast is shown and
                                    // the handler returns, so the dialog stays open and the fields
                                    // are unchanged.
                                    if (days.length() > 0) {
                                        days.deleteCharAt(0);
                                    } else {
                                        ToastUtils.showShort(getString(R.string.Please_select_at_least_one_custom_option));
                                        return;
                                    }
                                    // Days are always appended in the order 0 to 6, so exact
                                    // string tests can detect every day and Monday to Friday.
                                    // Example: Sunday and Saturday give days 0,6 and the two day
                                    // labels joined by a comma as the text.
                                    if (days.toString().equals("0,1,2,3,4,5,6")) {
                                        airTimerType = "1";
                                        repeatString = getString(R.string.everyday);
                                        airTimerDate = "0,1,2,3,4,5,6";
                                    } else if (days.toString().equals("1,2,3,4,5")) {
                                        airTimerType = "1";
                                        airTimerDate = "1,2,3,4,5";
                                        repeatString = getString(R.string.Working_day);
                                    } else {
                                        airTimerType = "1";
                                        airTimerDate = days.toString();
                                        daysTemp.deleteCharAt(0);
                                        repeatString = daysTemp.toString();
                                    }
                                }

                                // The repeat text is set here from repeatString, not through
                                // setmRepeatString.
                                mRepeatMode.setText(repeatString);
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        // Tapping the once row checks the radio and clears every day checkbox.
                        onceRl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onceCheckRb.setChecked(true);
                                cbEvery0.setChecked(false);
                                cbEvery1.setChecked(false);
                                cbEvery2.setChecked(false);
                                cbEvery3.setChecked(false);
                                cbEvery4.setChecked(false);
                                cbEvery5.setChecked(false);
                                cbEvery6.setChecked(false);
                            }
                        });
                    }
                });
        mBottomDialog.show();
    }


    @OnClick({R.id.img_back, R.id.img_edit, R.id.activity_air_condition_time_detail_close,
            R.id.activity_air_condition_time_detail_open, R.id.activity_air_condition_time_detail_repeat, R.id.activity_air_condition_time_detail_work_status,
            R.id.app_activity_air_condition_time_detail_rl_action})
    public void onViewClicked(View view) {
        // A single handler for all bound rows. Clicks on the main content go through here, while
        // the overridden onClick(View) does nothing.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_edit:
                // Confirm: builds the request from the current fields and sends it. A missing
                // custom action stops it early.
                factoryUpParmas();
                break;
            case R.id.activity_air_condition_time_detail_close:
                // Close hides the work-status row and sets the action to 0. Open shows the row
                // again and sets the action to 1.
                mWorkStatus.setVisibility(View.GONE);
                airTimerAction = "0";
                mCloseRb.setChecked(true);
                if (mOpenRb.isChecked()) {
                    mOpenRb.setChecked(false);
                }
                break;
            case R.id.activity_air_condition_time_detail_open:
                mWorkStatus.setVisibility(View.VISIBLE);
                airTimerAction = "1";
                mOpenRb.setChecked(true);
                if (mCloseRb.isChecked()) {
                    mCloseRb.setChecked(false);
                }
                break;
            case R.id.activity_air_condition_time_detail_repeat:
                showDialogForRepeat(mRepeatTv);
                break;
            case R.id.activity_air_condition_time_detail_work_status:
                // Opens the work-status screen with the current values. New values come back
                // through onEventACWorkModeData.
                Bundle bundle = new Bundle();
                bundle.putString("airTimerTem", airTimerTem);
                bundle.putString("airTimerModel", airTimerModel);
                bundle.putString("airTimerWindSpeed", airTimerWindSpeed);
                bundle.putString("airTimerWindSwept", airTimerWindSwept);
                startActivity(bundle, AirConditionWorkStatusActivity.class);
                break;
            case R.id.app_activity_air_condition_time_detail_rl_action:
                // Needs a controlId to load the keys; without one, the click does nothing.
                if (!TextUtils.isEmpty(controlId)) {
                    getCustomCode(controlId);
                }

                break;
        }
    }

    /*getid*/
    private void getACRemote(String strId) {
        // Asks KookongSDK for the IR data of strId and uses only the first entry of the list. Its
        // keys are cleared before the manager is initialised, and the values returned by
        // getRemoteId and getAcParams here are not kept. An empty list leaves mKKACManager null.
        KookongSDK.testIRDataById(strId, 5, true, new IRequestResult<IrDataList>() {
            @Override
            public void onSuccess(String remoteId, IrDataList irDataList) {
                List<IrData> mList = irDataList.getIrDataList();

                if (mList.size() > 0) {
                    mIrData = mList.get(0);
                    mIrData.keys = null;
                    mKKACManager = new KKACZipManagerV2();
                    mKKACManager.initIRData(mIrData);
                    mKKACManager.getRemoteId();
                    mKKACManager.getAcParams();
                    mKKACManager.setACStateV2FromString("");
                }
            }

            @Override
            public void onFail(Integer integer, String s) {

            }
        });
    }

    /**
     * 获得点击的时间
     */
    private void getSetTime() {
        // Reads the selected labels back from the same lists and strips the hour and minute suffix
        // strings. For example, a label made of 08 plus the hour suffix becomes 08, giving a time
        // such as 08:30.
        if (loopViewHour != null && loopViewMin != null && mHourList != null && mMinList != null) {
            String hour = mHourList.get(loopViewHour.getSelectedItem()).replace(getString(R.string.app_common_hour_), "");
            String min = mMinList.get(loopViewMin.getSelectedItem()).replace(getString(R.string.app_common_min), "");
            airTimerTime = hour + ":" + min;
        }
    }


    /**
     * 提交参数
     */
    private void factoryUpParmas() {
        // factoryRemoteParmas must run first, so that getACKeyIr and getAcParams below read the
        // state the user chose. getSetTime then refreshes airTimerTime from the wheels.
        factoryRemoteParmas();
        getSetTime();
        upData = new HashMap<>();

        //需要的传感器数据
        if (!TextUtils.isEmpty(airTimerId)) {
            upData.put("airTimerId", airTimerId);
        }
        // Wi-Fi devices send the sensor values as sensorgwid and sensorgwsn plus the wifi flag.
        // Other devices use sensorid and sensoridentify.
        if (SensorUtil.isWifiDevice(wifi)) {
            if (!TextUtils.isEmpty(sensorid)) {
                upData.put("sensorgwid", sensorid);
            }
            if (!TextUtils.isEmpty(sensoridentify)) {
                upData.put("sensorgwsn", sensoridentify);
            }

            upData.put("wifi", wifi);
        } else {
            if (!TextUtils.isEmpty(sensorid)) {
                upData.put("sensorid", sensorid);
            }
            if (!TextUtils.isEmpty(sensoridentify)) {
                upData.put("sensoridentify", sensoridentify);
            }
        }
        // Each non-empty common-mode value is sent in both modes. The custom tab differs only in
        // how airTimerCommand is built and in its early stop.
        if (!TextUtils.isEmpty(airTimerAction)) {
            upData.put("airTimerAction", airTimerAction);
        }

        if (!TextUtils.isEmpty(airTimerType)) {
            upData.put("airTimerType", airTimerType);
        }

        if (!TextUtils.isEmpty(airTimerDate)) {
            upData.put("airTimerDate", airTimerDate);
        }

        if (!TextUtils.isEmpty(airTimerTime)) {
            upData.put("airTimerTime", airTimerTime);
        }

        if (!TextUtils.isEmpty(airTimerTem)) {
            upData.put("airTimerTem", airTimerTem);
        }

        if (!TextUtils.isEmpty(airTimerModel)) {
            upData.put("airTimerModel", airTimerModel);
        }

        if (!TextUtils.isEmpty(airTimerWindSpeed)) {
            upData.put("airTimerWindSpeed", airTimerWindSpeed);
        }

        if (!TextUtils.isEmpty(airTimerWindSwept)) {
            upData.put("airTimerWindSwept", airTimerWindSwept);
        }


        // Custom mode needs a chosen mark; otherwise a toast is shown and nothing is sent. The
        // command wraps the mark, controlId and name into an RmoteExecCommandBean.
        if (isCustom) {
            if (TextUtils.isEmpty(customMark)) {
                ToastUtils.showShort(getString(R.string.please_choice_action));
                return;
            } else {
                RmoteExecCommandBean commandBean = new RmoteExecCommandBean();
                RmoteExecCommandBean.RemoteCommandBean beanData = new RmoteExecCommandBean.RemoteCommandBean();
                beanData.setCustomMark(customMark);
                beanData.setControlId(controlId);
                beanData.setCustomName(customName);
                commandBean.setData(beanData);
                Gson gson = new Gson();
                // Gson output is already compact, so customName and the other string values keep
                // their spaces.
                String json = gson.toJson(commandBean);
                upData.put("airTimerCommand", json);
            }
        } else {
            // The command is built only from a manager that exists and reports a non-empty state.
            // Otherwise no airTimerCommand is added, but the request is still sent.
            if (mKKACManager != null && !mKKACManager.stateIsEmpty()) {
                int remoteId = mKKACManager.getRemoteId(); //设备的id
                // The IR key bytes and the AC parameter bytes are both sent as hex strings made by
                // StringUtil.byte2Hexstr.
                byte[] key_args_str_single = mKKACManager.getACKeyIr(); //红外码
                RmoteExecCommandBean commandBean = new RmoteExecCommandBean();
                RmoteExecCommandBean.RemoteCommandBean beanData = new RmoteExecCommandBean.RemoteCommandBean();
                beanData.setRemote_id(remoteId + "");
                beanData.setKey_args(StringUtil.byte2Hexstr(key_args_str_single));
                beanData.setCrl_args(StringUtil.byte2Hexstr(mKKACManager.getAcParams()));
                commandBean.setData(beanData);
                Gson gson = new Gson();
                // Here every space in the whole JSON is removed, unlike in the custom branch.
                String json = gson.toJson(commandBean).replace(" ", "");
                upData.put("airTimerCommand", json);
            }
        }

        // An existing timer id selects the edit request; otherwise a new timer is added.
        if (!TextUtils.isEmpty(airTimerId)) {
            editAirConditonTime(upData);
        } else {
            addNewAirConditionTime(upData);
        }
    }


    private void factoryRemoteParmas() {
        // Applies the chosen settings to mKKACManager before factoryUpParmas reads its bytes. It
        // does nothing without a manager, a non-empty state and IR data, and nothing for an action
        // other than 0 or 1.
        if (mKKACManager != null && !mKKACManager.stateIsEmpty() && mIrData != null) {
            if (!TextUtils.isEmpty(airTimerAction)) {
                if ("0".equals(airTimerAction)) {//关闭
                    // For close, changePowerState runs only when getPowerState returns 0.
                    if (mKKACManager.getPowerState() != 1 && mKKACManager.getPowerState() == 0) {
                        mKKACManager.changePowerState();
                    }
                } else if ("1".equals(airTimerAction)) {//打开
                    // For open, changePowerState runs when getPowerState returns 1; any other
                    // value leaves the power state as it is. The mode, wind, temperature and swing
                    // changes below apply only to open.
                    if (mKKACManager.getPowerState() == 1) {
                        mKKACManager.changePowerState();
                    } else {
                        mKKACManager.getPowerState();
                    }
                    //工作状态
                    if (!TextUtils.isEmpty(airTimerModel)) {
                        // Codes 0, 1 and 2 pass through unchanged. Code 3, labelled dehumidify in
                        // setWorkStatusString, goes to the manager as 4, and code 4, labelled air
                        // supply, goes as 3.
                        if ("0".equals(airTimerModel)) {//制冷
                            mKKACManager.changeACTargetModel(0);
                        } else if ("1".equals(airTimerModel)) {//制热
                            mKKACManager.changeACTargetModel(1);
                        } else if ("2".equals(airTimerModel)) {//自动
                            mKKACManager.changeACTargetModel(2);
                        } else if ("3".equals(airTimerModel)) {//除湿
                            mKKACManager.changeACTargetModel(4);
                        } else if ("4".equals(airTimerModel)) {//送风
                            mKKACManager.changeACTargetModel(3);
                        }
                    }

                    //风速
                    if (!TextUtils.isEmpty(airTimerWindSpeed)) {
                        if ("0".equals(airTimerWindSpeed)) {
                            mKKACManager.setTargetWindSpeed(0);
                        } else if ("1".equals(airTimerWindSpeed)) {
                            mKKACManager.setTargetWindSpeed(1);
                        } else if ("2".equals(airTimerWindSpeed)) {
                            mKKACManager.setTargetWindSpeed(2);
                        } else if ("3".equals(airTimerWindSpeed)) {
                            mKKACManager.setTargetWindSpeed(3);
                        }
                    }

                    //温度
                    if (!TextUtils.isEmpty(airTimerTem)) {
                        // The temperature string must be an integer, such as the default 25;
                        // anything else makes parseInt throw NumberFormatException.
                        mKKACManager.setTargetTemp(Integer.parseInt(airTimerTem));
                    }

                    //扫风
                    if (!TextUtils.isEmpty(airTimerWindSwept)) {
                        if ("0".equals(airTimerWindSwept)) {
                            mKKACManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_FIX);
                        } else if ("1".equals(airTimerWindSwept)) {
                            mKKACManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_SWING);
                        }
                    }

                }
            }

        } else {
            return;
        }
    }


    /**
     * 加载自定义按键
     */
    protected void getCustomCode(String remoteId) {
        // Fetches the remote's IR keys and its custom keys, merges them into one action list and
        // opens the choice dialog. On an empty merge it shows a toast; on a non-200 code it shows
        // the server's description.
        mUserService.getRemoteCustomButtonData(remoteId, "1")
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson<RemoteCustomButtonBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<RemoteCustomButtonBean>>() {
                    @Override
                    public void onNext(BaseJson<RemoteCustomButtonBean> baseJson) {

                        if (baseJson.getResult_code() == 200) {
                            List<HelperRemoteCodeBean> datas = new ArrayList<>();
                            // Both maps are LinkedHashMap, so entries keep the server's order. A
                            // repeated key replaces the stored value but keeps its first position.
                            Map<String, IrData.IrKey> map = new LinkedHashMap<>();
                            Map<String, RemoteCustomButtonBean.CustomKeyListBean> map2 = new LinkedHashMap<>();
                            if (baseJson.getData().getControlCode() != null) {
                                if (baseJson.getData().getControlCode().keys != null) {
                                    for (IrData.IrKey key : baseJson.getData().getControlCode().keys) {
                                        map.put(key.fkey, key);
                                    }
                                }
                            }

                            if (baseJson.getData().getCustomKeyList() != null) {
                                for (RemoteCustomButtonBean.CustomKeyListBean bean : baseJson.getData().getCustomKeyList()) {
                                    // Custom keys are indexed by customKey when it is non-empty,
                                    // otherwise by customMark. This lets a custom entry pair with
                                    // the IR key whose fkey matches.
                                    if (bean.getCustomKey() != null && !TextUtils.isEmpty(bean.getCustomKey())) {
                                        map2.put(bean.getCustomKey(), bean);
                                    } else {
                                        map2.put(bean.getCustomMark(), bean);
                                    }
                                }
                            }

                            // IR keys come first. Example: IR keys A and B with custom keys B and
                            // C give A as type 3 and B as type 2 holding both beans; C is then
                            // added below with only the custom bean and no type.
                            if (!map.isEmpty()) {
                                for (Map.Entry<String, IrData.IrKey> keyTemp : map.entrySet()) {

                                    if (!map2.isEmpty()) {
                                        if (map2.containsKey(keyTemp.getKey())) {
                                            HelperRemoteCodeBean helperRemoteCodeBean = new HelperRemoteCodeBean();
                                            helperRemoteCodeBean.setType("2");
                                            helperRemoteCodeBean.setIrKey(keyTemp.getValue());
                                            helperRemoteCodeBean.setCustomKey(map2.get(keyTemp.getKey()));
                                            datas.add(helperRemoteCodeBean);
                                        } else {
                                            HelperRemoteCodeBean helperRemoteCodeBean = new HelperRemoteCodeBean();
                                            helperRemoteCodeBean.setType("3");
                                            helperRemoteCodeBean.setIrKey(keyTemp.getValue());
                                            datas.add(helperRemoteCodeBean);
                                        }

                                    } else {
                                        HelperRemoteCodeBean helperRemoteCodeBean = new HelperRemoteCodeBean();
                                        helperRemoteCodeBean.setType("3");
                                        helperRemoteCodeBean.setIrKey(keyTemp.getValue());
                                        datas.add(helperRemoteCodeBean);
                                    }
                                }
                            }

                            // Adds the custom keys that matched no IR key, after all the IR-key
                            // entries.
                            if (!map2.isEmpty()) {
                                for (Map.Entry<String, RemoteCustomButtonBean.CustomKeyListBean> customKeyTemp : map2.entrySet()) {

                                    if (!map.isEmpty()) {
                                        if (!map.containsKey(customKeyTemp.getKey())) {
                                            HelperRemoteCodeBean helperRemoteCodeBean = new HelperRemoteCodeBean();
                                            helperRemoteCodeBean.setCustomKey(customKeyTemp.getValue());
                                            datas.add(helperRemoteCodeBean);
                                        }

                                    } else {
                                        HelperRemoteCodeBean helperRemoteCodeBean = new HelperRemoteCodeBean();
                                        helperRemoteCodeBean.setCustomKey(customKeyTemp.getValue());
                                        datas.add(helperRemoteCodeBean);
                                    }
                                }
                            }

                            // factoryActionDatas runs twice, and the second result feeds the
                            // dialog. An empty merge shows the no-action toast.
                            if (factoryActionDatas(datas).size() > 0) {
                                showChoiceTypeOrAction(getString(R.string.app_remote_time_execute), factoryActionDatas(datas));
                            } else {
                                ToastUtils.showShort(getString(R.string.app_no_action));
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });

    }


    /**
     * 给适配器提供的数据
     *
     * @param datas
     * @return
     */
    private List<RemotTimeCombineBean> factoryActionDatas(List<HelperRemoteCodeBean> datas) {
        // Wraps each merged entry and pre-checks the entry whose custom mark equals customMark, so
        // reopening the dialog shows the current choice. Entries without a custom bean are never
        // pre-checked.
        List<RemotTimeCombineBean> code = new ArrayList<>();
        for (HelperRemoteCodeBean data : datas) {
            RemotTimeCombineBean remotTimeCombineBean = new RemotTimeCombineBean();
            if (!TextUtils.isEmpty(customMark)) {
                if (data.getCustomKey() != null && customMark.equals(data.getCustomKey().getCustomMark())) {
                    remotTimeCombineBean.setChecked(true);
                }
            }
            remotTimeCombineBean.setCodeBean(data);
            code.add(remotTimeCombineBean);
        }
        return code;
    }


    /**
     * 打开动作选择弹窗
     *
     * @param title
     */
    public void showChoiceTypeOrAction(final String title, final List<RemotTimeCombineBean> datas) {
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View view) {
                        TextView mTitle = view.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView mGroupRecycler = view.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button mSure = view.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView mCancle = view.findViewById(R.id.dialog_bottom_condition_cancel);
                        mTitle.setText(title);
                        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AirConditionTimeDetailActivity.this);
                        final RemoteTimeActionAdapter remoteTimeActionAdapter = new RemoteTimeActionAdapter(0, datas);
                        mGroupRecycler.setLayoutManager(linearLayoutManager);
                        mGroupRecycler.setAdapter(remoteTimeActionAdapter);
                        // The row count is taken once, when the dialog view is bound. Both the
                        // item listener and the confirm loop walk that many rows.
                        final int size = datas.size();
                        mCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });

                        remoteTimeActionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Single-select: the tapped row is checked and every other row
                                // unchecked, then the whole list is redrawn.
                                for (int i = 0; i < size; i++) {
                                    if (position == i) {
                                        ((RemotTimeCombineBean) adapter.getData().get(i)).setChecked(true);
                                    } else {
                                        ((RemotTimeCombineBean) adapter.getData().get(i)).setChecked(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });

                        mSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Every checked row is processed in turn, so if more than one is
                                // checked, the last one's values remain.
                                boolean isHas = false;
                                for (int i = 0; i < size; i++) {
                                    if (datas.get(i).isChecked()) {
                                        // An entry with a custom bean sets the mark and name. An
                                        // IR-only entry clears both, which makes a later
                                        // custom-mode submit stop with the choose-action toast.
                                        if (remoteTimeActionAdapter.getData().get(i).getCodeBean() != null) {   //自定义模式
                                            if (remoteTimeActionAdapter.getData().get(i).getCodeBean().getCustomKey() != null) {
                                                customMark = remoteTimeActionAdapter.getData().get(i).getCodeBean().getCustomKey().getCustomMark();
                                                customName = remoteTimeActionAdapter.getData().get(i).getCodeBean().getCustomKey().getCustomName();
                                            } else {
                                                customMark = "";
                                                customName = "";
                                            }

                                        } else if (remoteTimeActionAdapter.getData().get(i).getControlBean() != null) {
                                            // A control entry clears the custom mark and name and
                                            // takes its control code into mIrData and its id into
                                            // controlId, which is later sent in the custom
                                            // command.
                                            customMark = "";
                                            customName = "";
                                            mIrData = remoteTimeActionAdapter.getData().get(i).getControlBean().getControlCode();
                                            controlId = remoteTimeActionAdapter.getData().get(i).getControlBean().getControlId(); //用于上传
                                        }
                                        isHas = true;
                                    }
                                }
                                if (isHas) {
                                    // The action row shows customName, which is empty for entries
                                    // without a custom key. With no row checked, a toast asks for
                                    // a choice and the dialog stays open.
                                    mTvAction.setText(customName);
                                    if (mBottomDialog != null) {
                                        mBottomDialog.dismiss();
                                    }
                                } else {
                                    ToastUtils.showShort(R.string.please_choice_action);
                                }
                            }
                        });
                    }
                });
        mBottomDialog.show();
    }
}

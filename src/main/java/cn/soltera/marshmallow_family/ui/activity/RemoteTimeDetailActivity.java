/*
 * Creates or edits a timed infrared remote action, or picks an action that is handed back to a
 * scene instead of being saved. initData reads the intent extras, then either fetches a saved
 * timer through getDetailTimeInfo or starts from the current time. changeUI then draws either the
 * air-conditioner layout (deviceType 5) or the generic key layout from the shared fields. The
 * repeat dialog, the remote/action choice dialog, the open/close rows and the work-mode event all
 * write into those same fields, which feed the next changeUI and the save. On confirm,
 * factoryUpData prepares the IR encoder, reads the time wheels, builds the request map, and then
 * either posts it over EventBus or sends an add or edit request.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.HelperRemoteCodeBean;
import cn.soltera.marshmallow_family.bean.RemotTimeCombineBean;
import cn.soltera.marshmallow_family.bean.RemoteCustomButtonBean;
import cn.soltera.marshmallow_family.bean.RemoteHomeBean;
import cn.soltera.marshmallow_family.bean.RemoteSceneActionData;
import cn.soltera.marshmallow_family.bean.RemoteTimeInfoBean;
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
import com.hzy.tvmao.KKNonACManager;
import com.hzy.tvmao.ir.ac.ACStateV2;
import com.kookong.app.data.IrData;
import com.weigan.loopview.LoopView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class RemoteTimeDetailActivity extends SmartActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_back)
    TextView imgBack;
    /**
     * Used as the confirm button; initToolbar gives it the confirm text, and tapping it runs
     * factoryUpData.
     */
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.app_activity_remote_time_detail_tv_type)
    TextView mTvType;
    @BindView(R.id.app_activity_remote_time_detail_tv_repeat)
    TextView mTvRepeat;
    @BindView(R.id.app_activity_remote_time_detail_rl_repeat)
    RelativeLayout mRlRepeat;
    @BindView(R.id.app_activity_remote_time_detail_rl_type)
    RelativeLayout mRlType;
    @BindView(R.id.app_activity_remote_time_detail_rl_action)
    RelativeLayout mRlAction;
    @BindView(R.id.app_activity_remote_time_detail_tv_action)
    TextView mTvAction;
    @BindView(R.id.loop_view_hour)
    LoopView mHour;
    @BindView(R.id.loop_view_min)
    LoopView mMin;
    @BindView(R.id.app_activity_remote_time_detail_tv_status)
    TextView mTvStatus;
    @BindView(R.id.app_activity_remote_time_detail_tv_start)
    TextView mTvStart;
    @BindView(R.id.app_activity_remote_time_detail_rl_status)
    RelativeLayout mRlStatus;
    @BindView(R.id.app_activity_remote_time_detail_tab)
    SegmentTabLayout mTabLayout;
    @BindView(R.id.app_activity_remote_time_detail_ll_open_close)
    LinearLayout mLlOpenClose;
    @BindView(R.id.app_activity_remote_time_detail_rb_open)
    RadioButton mRbOpen;
    @BindView(R.id.app_activity_remote_time_detail_rl_open)
    RelativeLayout mRlOpen;
    @BindView(R.id.app_activity_remote_time_detail_rb_close)
    RadioButton mRbClose;
    @BindView(R.id.app_activity_remote_time_detail_rl_close)
    RelativeLayout mRlClose;
    @BindView(R.id.text)
    TextView mTvText;
    @BindView(R.id.app_activity_remote_time_detail_rl_action_type)
    RelativeLayout mRlACType;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.app_activity_remote_time_detail_ll_bottom)
    LinearLayout mLlBottom;
    private Bundle mBundle;
    /**
     * wifi, mSn and sensorId identify the sensor for SensorUtil.factoryUpDataMap, which is used
     * both by the remote list request and by the save of a new timer.
     */
    private String wifi;
    private String mSn;
    private String sensorId;
    /**
     * Repeat mode: "0" runs once, and "1" repeats on the days in timerDate. Together with the
     * default timerDate, a new timer starts as an every-day repeat.
     */
    public String timerType = "1";
    /**
     * Comma-separated weekday codes 0 to 6; the repeat dialog labels 0 as Sunday and 6 as
     * Saturday. The value stays at the full week even in once mode.
     */
    public String timerDate = "0,1,2,3,4,5,6";
    /**
     * Time of day as HH:mm. setTime parses it into wheel positions, and getSetTime rebuilds it
     * from the wheels.
     */
    public String timerTime = "00:00";
    /**
     * Non-empty when an existing timer is edited. It selects getDetailTimeInfo on start and
     * editRemoteTime on save, and it is then the only identifying key sent.
     */
    private String timerId;
    private String controlId;
    private String controlName;
    /**
     * Remote type. The value 5 switches the layout, the IR encoding and the saved config to the
     * air-conditioner path. It is overwritten by the server detail and by a remote picked in the
     * choice dialog.
     */
    private int deviceType;
    /**
     * Built by factoryRemoteParmas only when mIrData exists. factoryUpData needs it to attach an
     * IR command for a generic key.
     */
    protected KKNonACManager mKKNonAcManager;
    private IrData mIrData;
    /**
     * Rebuilt on each save. The upData parameters of addRemoteTime, editRemoteTime and requestData
     * shadow this field.
     */
    private Map<String, String> upData;
    /**
     * Selected IR key of a generic remote, held as text. fid, fkey and fname are set and cleared
     * together, and a non-empty fid takes priority over customMark when saving.
     */
    private String fid;
    private String fkey;
    private String fname;
    /**
     * Selected custom button. customMark is what marks a custom action as chosen, and customName
     * is the text shown. customKey is saved only on the generic-remote path.
     */
    private String customName;
    private String customMark;
    private String customKey;
    /**
     * Air-conditioner settings kept as text codes: temperature in degrees, model 0 to 4, wind
     * speed 0 to 3, and swing 0 or 1. These defaults seed a new timer.
     */
    private String airTimerTem = "25";
    private String airTimerModel = "2";
    private String airTimerWindSpeed = "0";
    private String airTimerWindSwept = "0";
    /**
     * Air-conditioner encoder. It is replaced on every factoryRemoteParmas call, so no encoder
     * state carries over between saves, and it stays null until the first air-conditioner save.
     */
    private KKACZipManagerV2 mKKACManager;
    /**
     * "1" turns the air conditioner on with the settings above. "0" turns it off and hides the
     * settings row.
     */
    private String airTimerAction = "1";
    /**
     * Holds whichever bottom dialog was shown last. The cancel and confirm handlers of both
     * dialogs dismiss through this field.
     */
    public BottomDialog mBottomDialog;
    /**
     * Wheel item lists. setTime and getSetTime both assume that item i stands for value i.
     */
    private List<String> mHourList;
    private List<String> mMinList;
    /**
     * The value air makes this screen name an air-conditioner action. The title, the type row text
     * and its label change, and the type row stops opening the remote list.
     */
    private String airOrControl;
    /**
     * Non-empty when the screen picks an action for a scene. The repeat row and bottom area are
     * hidden, and confirming posts the result over EventBus instead of saving. The value 2 also
     * locks the type row.
     */
    private String sceneAction;
    /**
     * Passed back untouched in the scene result.
     */
    private int position;
    /**
     * Shown as the title, and as the type row text in air mode.
     */
    private String sensorName;

    @Override
    public void changeToolbarColor() {
    }

    @Override
    public int initView() {
        return R.layout.app_activity_remote_time_detail;
    }

    /**
     * Reads the launch extras, sets up the title, the wheels and the two-tab switch, then loads
     * either the saved timer or a fresh one. changeUI runs only once the data it draws is in
     * place, so for an edit it waits for the network reply.
     */
    @Override
    public void initData() {
        super.initData();
        // Every extra is optional. Without a bundle each field keeps its default, and controlId
        // stays null.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            wifi = mBundle.getString("wifi");
            mSn = mBundle.getString("sn");
            sensorId = mBundle.getString("sensorid");
            deviceType = mBundle.getInt("deviceType");
            timerId = mBundle.getString("timerId", "");
            controlId = mBundle.getString("controlId", "");
            controlName = mBundle.getString("controlName", "");
            // IR code set of the remote. factoryRemoteParmas needs it later to encode the command.
            mIrData = (IrData) mBundle.getSerializable("irData");
            sceneAction = mBundle.getString("sceneAction", "");
            position = mBundle.getInt("position");
            sensorName = mBundle.getString("sensorName");
            airOrControl = mBundle.getString("airOrControl");
            // Previous choice passed in by the caller. Each group is read only when its marker key
            // is present. The other keys of that group are turned into text with + "", so an
            // absent key becomes the string null rather than a Java null.
            Map<String, Object> action = (Map<String, Object>) mBundle.getSerializable("action");
            if (action != null) {
                if (action.containsKey("fid")) {
                    fid = action.get("fid") + "";
                    fkey = action.get("fkey") + "";
                    fname = action.get("fname") + "";
                }
                if (action.containsKey("customMark")) {
                    customMark = action.get("customMark") + "";
                    customName = action.get("customName") + "";
                    customKey = action.get("customKey") + "";
                }
                if (action.containsKey("airTimerAction")) {
                    airTimerAction = action.get("airTimerAction") + "";
                    airTimerModel = action.get("airTimerModel") + "";
                    airTimerWindSwept = action.get("airTimerWindSwept") + "";
                    airTimerTem = action.get("airTimerTem") + "";
                    airTimerWindSpeed = action.get("airTimerWindSpeed") + "";
                }
            }
        }
        // The wheels must hold their item lists before changeUI calls setTime to position them.
        initToolbar();
        initTimePicker();
        // Tab 0 is the power and mode setup, and tab 1 is a custom button. factoryUpData reads the
        // current tab to choose what to save.
        String[] strings = {getString(R.string.app_common_common), getString(R.string.app_customize)};
        mTabLayout.setTabData(strings);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs only toggles rows. The stored air and custom fields keep their
                // values until a new choice overwrites them.
                if (position == 0) {
                    mLlOpenClose.setVisibility(View.VISIBLE);
                    mRlStatus.setVisibility(View.VISIBLE);
                    mRlAction.setVisibility(View.GONE);
                } else if (position == 1) {
                    mRlAction.setVisibility(View.VISIBLE);
                    mLlOpenClose.setVisibility(View.GONE);
                    mRlStatus.setVisibility(View.GONE);
                    // Entering tab 1 clears only the shown text. customMark stays set, so the
                    // previous custom choice is still saved if no new one is picked.
                    mTvAction.setText("");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // For an edit, the fields and layout come from the server. For a new timer, the current
        // time is used and the layout is drawn at once.
        if (!TextUtils.isEmpty(timerId)) {
            getDetailTimeInfo(timerId);
        } else {
            setCurrentTime();
            changeUI();
        }
    }

    /**
     * Title priority: air mode gets the fixed air-conditioner title, otherwise the sensor name,
     * otherwise the generic timing title.
     */
    private void initToolbar() {
        if (title != null) {
            if ("air".equals(airOrControl)) {
                title.setText(getString(R.string.app_air_condition_action_set));
            } else {
                if (sensorName != null && !TextUtils.isEmpty(sensorName)) {
                    title.setText(sensorName);
                } else {
                    title.setText(getString(R.string.timing));
                }
            }
        }
        if (imgEdit != null) {
            imgEdit.setText(getString(R.string.makesure));
            imgEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches a saved timer and copies its schedule, remote and action into the fields before
     * redrawing. Only one action group is read from timerConfig, checked in the order
     * airTimerAction, fid, customMark. The other groups keep their values from the extras or the
     * defaults.
     */
    public void getDetailTimeInfo(String timerId) {
        // The request runs on the IO scheduler, its reply is handled on the main thread, and the
        // subscription is tied to this activity through bindToLifecycle.
        mUserService.getRemoteTimeInfo(timerId)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<RemoteTimeInfoBean>>() {
                    @Override
                    public void onNext(BaseJson<RemoteTimeInfoBean> remoteTimeInfoBeanBaseJson) {
                        if (remoteTimeInfoBeanBaseJson.getResult_code() == 200) {
                            timerType = remoteTimeInfoBeanBaseJson.getData().getTimerInfo().getTimerType();
                            timerDate = remoteTimeInfoBeanBaseJson.getData().getTimerInfo().getTimerDate();
                            timerTime = remoteTimeInfoBeanBaseJson.getData().getTimerInfo().getTimerTime();
                            // controlType must be numeric text. Integer.parseInt throws otherwise,
                            // before changeUI is reached.
                            deviceType = Integer.parseInt(remoteTimeInfoBeanBaseJson.getData().getTimerInfo().getControlType());
                            controlId = remoteTimeInfoBeanBaseJson.getData().getTimerInfo().getControlId();
                            if (remoteTimeInfoBeanBaseJson.getData().getTimerInfo().getTimerConfig().containsKey("airTimerAction")) {
                                airTimerAction = remoteTimeInfoBeanBaseJson.getData().getTimerInfo().getTimerConfig().get("airTimerAction");
                                airTimerTem = remoteTimeInfoBeanBaseJson.getData().getTimerInfo().getTimerConfig().get("airTimerTem");
                                airTimerModel = remoteTimeInfoBeanBaseJson.getData().getTimerInfo().getTimerConfig().get("airTimerModel");
                                airTimerWindSpeed = remoteTimeInfoBeanBaseJson.getData().getTimerInfo().getTimerConfig().get("airTimerWindSpeed");
                                airTimerWindSwept = remoteTimeInfoBeanBaseJson.getData().getTimerInfo().getTimerConfig().get("airTimerWindSwept");
                            } else if (remoteTimeInfoBeanBaseJson.getData().getTimerInfo().getTimerConfig().containsKey("fid")) {
                                fid = remoteTimeInfoBeanBaseJson.getData().getTimerInfo().getTimerConfig().get("fid");
                                fkey = remoteTimeInfoBeanBaseJson.getData().getTimerInfo().getTimerConfig().get("fkey");
                                fname = remoteTimeInfoBeanBaseJson.getData().getTimerInfo().getTimerConfig().get("fname");
                            } else if (remoteTimeInfoBeanBaseJson.getData().getTimerInfo().getTimerConfig().containsKey("customMark")) {
                                customMark = remoteTimeInfoBeanBaseJson.getData().getTimerInfo().getTimerConfig().get("customMark");
                                customName = remoteTimeInfoBeanBaseJson.getData().getTimerInfo().getTimerConfig().get("customName");
                                customKey = remoteTimeInfoBeanBaseJson.getData().getTimerInfo().getTimerConfig().get("customKey");
                            }
                            changeUI();
                        } else {
                            // On a non-200 reply changeUI is not called; only the server's message
                            // is shown.
                            ToastUtils.showShort(remoteTimeInfoBeanBaseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Receives work-mode settings as a map on the main thread. Only the four setting keys are
     * read, so airTimerAction is unchanged, and a key missing from the map sets its field to null.
     * Only the status text is refreshed, not the whole layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventACWorkModeData(Map<String, String> workMode) {
        if (workMode != null) {
            airTimerTem = workMode.get("airTimerTem");
            airTimerModel = workMode.get("airTimerModel");
            airTimerWindSpeed = workMode.get("airTimerWindSpeed");
            airTimerWindSwept = workMode.get("airTimerWindSwept");
            setWorkStatusString();
        }
    }

    /**
     * Fills the hour and minute wheels and colours the centred item. The lists are kept so
     * getSetTime can map selections back to text.
     */
    public void initTimePicker() {
        mHourList = DateUtil.create24hour();
        mMinList = DateUtil.create60min();
        mHour.setCenterTextColor(getResources().getColor(R.color.tv_31b573));
        mMin.setCenterTextColor(getResources().getColor(R.color.tv_31b573));
        mHour.setItems(mHourList);
        mMin.setItems(mMinList);
    }

    /**
     * Mirrors airTimerAction on the two radio buttons. An empty or other value leaves both buttons
     * as they were.
     */
    public void setACOpenOrClose() {
        if (!TextUtils.isEmpty(airTimerAction)) {
            if ("0".equals(airTimerAction)) {
                mRbClose.setChecked(true);
                mRbOpen.setChecked(false);
            } else if ("1".equals(airTimerAction)) {
                mRbClose.setChecked(false);
                mRbOpen.setChecked(true);
            }
        }
    }

    /**
     * Seeds timerTime with the device's current time in 24-hour HH:mm, for example 14:05 at five
     * past two in the afternoon, so a new timer's wheels open at the present time.
     */
    public void setCurrentTime() {
        timerTime = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("HH:mm", Locale.getDefault()));
    }

    /**
     * Opts this activity into the base class's event-bus handling, which onEventACWorkModeData
     * relies on.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Redraws the whole screen from the fields: the name row, repeat text, wheels and scene-mode
     * visibility, then either the air-conditioner section or the generic action row. It is called
     * after loading and after each dialog choice, so any field change that should appear on screen
     * must be followed by this call.
     */
    protected void changeUI() {

        if ("air".equals(airOrControl)) {
            mTvType.setText(sensorName);
            mTvText.setText(getString(R.string.name));
        } else {
            mTvType.setText(controlName);
            mTvText.setText(getString(R.string.remote));
        }
        setmRepeatString();
        setTime();
        // Scene mode hides the repeat row and bottom area, because the scene result carries no
        // schedule.
        if (!TextUtils.isEmpty(sceneAction)) {
            mLlBottom.setVisibility(View.GONE);
            mRlRepeat.setVisibility(View.GONE);
            // With value 1 the type row's drawables are cleared only in air mode, while value 2
            // clears them in every mode. This matches onViewClicked, which blocks the type row for
            // value 2 and in air mode.
            if ("1".equals(sceneAction)) {
                if ("air".equals(airOrControl)) {
                    mTvType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            } else if ("2".equals(sceneAction)) {
                mTvType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            mLlBottom.setVisibility(View.VISIBLE);
            mRlRepeat.setVisibility(View.VISIBLE);
        }
        // 5 is the air conditioner device type
        if (deviceType == 5) {
            mRlACType.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
            // Tab choice for an air conditioner. A custom mark wins and selects tab 1. Otherwise a
            // power action selects tab 0 and shows the settings row only for action 1.
            if (!TextUtils.isEmpty(customMark)) {
                mTabLayout.setCurrentTab(1);
                mRlAction.setVisibility(View.VISIBLE);
                mLlOpenClose.setVisibility(View.GONE);
                mRlStatus.setVisibility(View.GONE);
                mTvAction.setText(customName);
            } else if (!TextUtils.isEmpty(airTimerAction)) {
                mTabLayout.setCurrentTab(0);
                mLlOpenClose.setVisibility(View.VISIBLE);
                mRlStatus.setVisibility(View.VISIBLE);
                mRlAction.setVisibility(View.GONE);
                if ("1".equals(airTimerAction)) {
                    mRlStatus.setVisibility(View.VISIBLE);
                } else if ("0".equals(airTimerAction)) {
                    mRlStatus.setVisibility(View.GONE);
                }
            } else {
                mTabLayout.setCurrentTab(0);
                mLlOpenClose.setVisibility(View.VISIBLE);
                mRlStatus.setVisibility(View.VISIBLE);
                mRlAction.setVisibility(View.GONE);
                mTvAction.setText("");
            }
            // The radio buttons and mode text are refreshed even when tab 1 is showing.
            setACOpenOrClose();
            setWorkStatusString();
        } else {
            // Generic remotes have only the action row. An IR key name wins over a custom button
            // name.
            mRlACType.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
            mLlOpenClose.setVisibility(View.GONE);
            mRlAction.setVisibility(View.VISIBLE);
            mRlStatus.setVisibility(View.GONE);
            if (fname != null && !TextUtils.isEmpty(fname)) {
                mTvAction.setText(fname);
            } else if (customName != null && !TextUtils.isEmpty(customName)) {
                mTvAction.setText(customName);
            } else {
                mTvAction.setText("");
            }
        }
    }

    /**
     * Maps model codes 0 to 4 to the label resources create_cold, create_hot, automatic,
     * dehumidify and air_supply. Any other code leaves the text as it was, and the null check
     * guards against an unbound view.
     */
    public void setWorkStatusString() {
        if (!TextUtils.isEmpty(airTimerModel) && mTvStatus != null) {
            if ("0".equals(airTimerModel)) {
                mTvStatus.setText(getString(R.string.create_cold));
            } else if ("1".equals(airTimerModel)) {
                mTvStatus.setText(getString(R.string.create_hot));
            } else if ("2".equals(airTimerModel)) {
                mTvStatus.setText(getString(R.string.automatic));
            } else if ("3".equals(airTimerModel)) {
                mTvStatus.setText(getString(R.string.dehumidify));
            } else if ("4".equals(airTimerModel)) {
                mTvStatus.setText(getString(R.string.air_supply));
            }
        }
    }

    /**
     * Splits HH:mm and uses each number directly as a wheel position. For example, 07:30 selects
     * hour item 7 and minute item 30. Both parts must be numeric, and a value without a colon
     * throws.
     */
    public void setTime() {
        if (!TextUtils.isEmpty(timerTime)) {
            String[] split = timerTime.split(":");
            mHour.setCurrentPosition(Integer.parseInt(split[0]));
            mMin.setCurrentPosition(Integer.parseInt(split[1]));
        }
    }

    /**
     * The repeat label is built by StringUtil.factoryAirConditionTime from the type and the day
     * list. When either is empty, the previous text stays.
     */
    private void setmRepeatString() {
        if (!TextUtils.isEmpty(timerType) && !TextUtils.isEmpty(timerDate)) {
            mTvRepeat.setText(StringUtil.factoryAirConditionTime(timerType, timerDate));
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Row and toolbar taps. The type row opens the remote list unless the scene value is 2 or the
     * screen is in air mode. The action row lists the current remote's buttons and does nothing
     * while controlId is empty.
     */
    @OnClick({R.id.app_activity_remote_time_detail_rl_repeat, R.id.app_activity_remote_time_detail_rl_type,
            R.id.app_activity_remote_time_detail_rl_action, R.id.img_edit, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.app_activity_remote_time_detail_rl_type:
                //选择类型
                if (!"2".equals(sceneAction)) {
                    if (!"air".equals(airOrControl)) {
                        requestData(SensorUtil.factoryUpDataMap(sensorId, mSn, wifi));
                    }
                }
                break;
            case R.id.img_edit:
                factoryUpData();
                break;
            case R.id.app_activity_remote_time_detail_rl_action:
                //选择动作
                if (!TextUtils.isEmpty(controlId)) {
                    getCustomCode(controlId);
                }
                break;
            case R.id.app_activity_remote_time_detail_rl_repeat:
                showDialogForRepeat(mTvRepeat);
                break;
        }
    }

    /**
     * Week-repeat picker. Checkbox i stands for weekday code i, and the dialog opens with the
     * boxes matching timerType and timerDate. Confirm writes timerType, timerDate and the label
     * straight into the fields and mRepeatMode without calling changeUI; cancel changes nothing.
     */
    public void showDialogForRepeat(TextView mRepeatMode) {
        // Width is the screen width less 32 / 2 dp; the integer division gives 16 dp.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32 / 2, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_week_repeat_choice)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView title = v.findViewById(R.id.dialog_bottom_condition_title);
                        Button mButton = v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView mImageView = v.findViewById(R.id.dialog_bottom_condition_cancel);
                        title.setText(getString(R.string.app_camera_set_alarm_custom_repeat_time));
                        RelativeLayout mRlOnce = v.findViewById(R.id.relativelayout1);
                        RadioButton mRbOnce = v.findViewById(R.id.dialog_bottom_week_repeat_once);
                        RelativeLayout rl0 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_0);
                        RelativeLayout rl1 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_1);
                        RelativeLayout rl2 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_2);
                        RelativeLayout rl3 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_3);
                        RelativeLayout rl4 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_4);
                        RelativeLayout rl5 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_5);
                        RelativeLayout rl6 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_6);
                        CheckBox cb0 = v.findViewById(R.id.dialog_bottom_week_repeat_0);
                        CheckBox cb1 = v.findViewById(R.id.dialog_bottom_week_repeat_1);
                        CheckBox cb2 = v.findViewById(R.id.dialog_bottom_week_repeat_2);
                        CheckBox cb3 = v.findViewById(R.id.dialog_bottom_week_repeat_3);
                        CheckBox cb4 = v.findViewById(R.id.dialog_bottom_week_repeat_4);
                        CheckBox cb5 = v.findViewById(R.id.dialog_bottom_week_repeat_5);
                        CheckBox cb6 = v.findViewById(R.id.dialog_bottom_week_repeat_6);
                        // Each day row toggles its checkbox and clears the once option, so tapping
                        // a day leaves once mode.
                        rl0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mRbOnce.setChecked(false);
                                if (cb0.isChecked()) {
                                    cb0.setChecked(false);
                                } else {
                                    cb0.setChecked(true);
                                }
                            }
                        });
                        rl1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mRbOnce.setChecked(false);
                                if (cb1.isChecked()) {
                                    cb1.setChecked(false);
                                } else {
                                    cb1.setChecked(true);
                                }
                            }
                        });
                        rl2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mRbOnce.setChecked(false);
                                if (cb2.isChecked()) {
                                    cb2.setChecked(false);
                                } else {
                                    cb2.setChecked(true);
                                }
                            }
                        });
                        rl3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mRbOnce.setChecked(false);
                                if (cb3.isChecked()) {
                                    cb3.setChecked(false);
                                } else {
                                    cb3.setChecked(true);
                                }
                            }
                        });
                        rl4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mRbOnce.setChecked(false);
                                if (cb4.isChecked()) {
                                    cb4.setChecked(false);
                                } else {
                                    cb4.setChecked(true);
                                }
                            }
                        });
                        rl5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mRbOnce.setChecked(false);
                                if (cb5.isChecked()) {
                                    cb5.setChecked(false);
                                } else {
                                    cb5.setChecked(true);
                                }
                            }
                        });
                        rl6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mRbOnce.setChecked(false);
                                if (cb6.isChecked()) {
                                    cb6.setChecked(false);
                                } else {
                                    cb6.setChecked(true);
                                }
                            }
                        });
                        // Opens in the saved state: type 0 checks once, and type 1 checks each
                        // listed day. Unknown codes in timerDate are ignored.
                        if (!TextUtils.isEmpty(timerType)) {
                            if ("0".equals(timerType)) {
                                mRbOnce.setChecked(true);
                            } else if ("1".equals(timerType)) {
                                if (!TextUtils.isEmpty(timerDate)) {
                                    String[] split = timerDate.split(",");
                                    for (String s : split) {
                                        if ("0".equals(s)) {
                                            cb0.setChecked(true);
                                        } else if ("1".equals(s)) {
                                            cb1.setChecked(true);
                                        } else if ("2".equals(s)) {
                                            cb2.setChecked(true);
                                        } else if ("3".equals(s)) {
                                            cb3.setChecked(true);
                                        } else if ("4".equals(s)) {
                                            cb4.setChecked(true);
                                        } else if ("5".equals(s)) {
                                            cb5.setChecked(true);
                                        } else if ("6".equals(s)) {
                                            cb6.setChecked(true);
                                        }
                                    }
                                }
                            }
                        }
                        mImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        // Confirm. Once stores type 0 with the full week as the day list.
                        // Otherwise days are collected in the fixed order 0 to 6, each with a
                        // leading comma, so the first character is dropped and the text can be
                        // compared with the two presets.
                        mButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String s = "";
                                if (mRbOnce.isChecked()) {
                                    timerType = "0";
                                    s = getString(R.string.only_one);
                                    timerDate = "0,1,2,3,4,5,6";
                                } else {
                                    StringBuffer sb = new StringBuffer();
                                    StringBuffer sb1 = new StringBuffer();
                                    if (cb0.isChecked()) {
                                        sb.append(",").append("0");
                                        sb1.append(",").append(getString(R.string.Sunday));
                                    }
                                    if (cb1.isChecked()) {
                                        sb.append(",").append("1");
                                        sb1.append(",").append(getString(R.string.Monday));
                                    }
                                    if (cb2.isChecked()) {
                                        sb.append(",").append("2");
                                        sb1.append(",").append(getString(R.string.Tuesday));
                                    }
                                    if (cb3.isChecked()) {
                                        sb.append(",").append("3");
                                        sb1.append(",").append(getString(R.string.Wednesday));
                                    }
                                    if (cb4.isChecked()) {
                                        sb.append(",").append("4");
                                        sb1.append(",").append(getString(R.string.Thursday));
                                    }
                                    if (cb5.isChecked()) {
                                        sb.append(",").append("5");
                                        sb1.append(",").append(getString(R.string.Friday));
                                    }
                                    if (cb6.isChecked()) {
                                        sb.append(",").append("6");
                                        sb1.append(",").append(getString(R.string.Saturday));
                                    }
                                    // With no day checked and once not chosen, a toast is shown
                                    // and the dialog stays open.
                                    if (sb.length() <= 0) {
                                        ToastUtils.showShort(getString(R.string.Please_select_at_least_one_custom_option));
                                        return;
                                    }
                                    // Example: Monday and Wednesday give ,1,3, which becomes 1,3,
                                    // labelled with the Monday and Wednesday strings joined by a
                                    // comma. All seven days give the everyday label, and 1 to 5
                                    // give the working-day label.
                                    sb.deleteCharAt(0);
                                    if (sb.toString().equals("0,1,2,3,4,5,6")) {
                                        timerType = "1";
                                        s = getString(R.string.everyday);
                                        timerDate = "0,1,2,3,4,5,6";
                                    } else if (sb.toString().equals("1,2,3,4,5")) {
                                        timerType = "1";
                                        timerDate = "1,2,3,4,5";
                                        s = getString(R.string.Working_day);
                                    } else {
                                        timerType = "1";
                                        timerDate = sb.toString();
                                        s = sb1.deleteCharAt(0).toString();
                                    }
                                }
                                mRepeatMode.setText(s);
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        // The once row checks once and clears all seven days.
                        mRlOnce.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {
                                                           mRbOnce.setChecked(true);
                                                           cb0.setChecked(false);
                                                           cb1.setChecked(false);
                                                           cb2.setChecked(false);
                                                           cb3.setChecked(false);
                                                           cb4.setChecked(false);
                                                           cb5.setChecked(false);
                                                           cb6.setChecked(false);
                                                       }
                                                   }
                        );
                    }
                });
        mBottomDialog.show();
    }

    /**
     * Creates a new timer. A 200 reply closes the screen; otherwise the server message is shown
     * and the screen stays open for another try.
     */
    private void addRemoteTime(Map<String, String> upData) {
        mUserService.addRemoteTime(upData)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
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
     * Same handling as addRemoteTime, but updates the timer named by the timerId in upData.
     */
    private void editRemoteTime(Map<String, String> upData) {
        mUserService.editRemoteTime(upData)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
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
     * Rebuilds timerTime from the wheel selections. It removes the localized hour and minute
     * suffix strings from the item text and joins the rest with a colon. It is skipped when a
     * wheel or list is missing, which leaves the previous timerTime.
     */
    private void getSetTime() {
        if (mHour != null && mMin != null && mHourList != null && mMinList != null) {
            timerTime = mHourList.get(mHour.getSelectedItem())
                    .replace(getString(R.string.app_common_hour_), "")
                    + ":"
                    +
                    mMinList.get(mMin.getSelectedItem())
                            .replace(getString(R.string.app_common_min), "");
        }
    }

    /**
     * Prepares the IR encoder for the current remote before saving. For deviceType 5, a fresh
     * manager is loaded with mIrData and adjusted to the stored action. For other remotes, a
     * generic manager is made only when mIrData exists. Nothing is sent here; factoryUpData reads
     * the encoded bytes afterwards.
     */
    private void factoryRemoteParmas() {
        if (deviceType == 5) {
            mKKACManager = new KKACZipManagerV2();
            mKKACManager.initIRData(mIrData);
            mKKACManager.setACStateV2FromString("");
            // Settings are applied only when the manager reports a state and IR data exists. With
            // an empty state, factoryUpData later sends no timerCommand either.
            if (!mKKACManager.stateIsEmpty() && mIrData != null) {
                if (!TextUtils.isEmpty(airTimerAction)) {
                    // Action 0 toggles the power only when it reads 0. Action 1 toggles it only
                    // when it reads 1, then applies model, speed, temperature and swing.
                    if ("0".equals(airTimerAction)) {
                        if (mKKACManager.getPowerState() != 1) {
                            if (mKKACManager.getPowerState() == 0) {
                                mKKACManager.changePowerState();
                            }
                        }
                    } else if ("1".equals(airTimerAction)) {
                        if (mKKACManager.getPowerState() == 1) {
                            mKKACManager.changePowerState();
                        } else {
                            mKKACManager.getPowerState();
                        }
                        // Model codes pass through unchanged except 3 and 4, which are swapped.
                        // Stored 3 (shown as dehumidify) sends 4, and stored 4 (air supply) sends
                        // 3.
                        if (!TextUtils.isEmpty(airTimerModel)) {
                            if ("0".equals(airTimerModel)) {
                                mKKACManager.changeACTargetModel(0);
                            } else if ("1".equals(airTimerModel)) {
                                mKKACManager.changeACTargetModel(1);
                            } else if ("2".equals(airTimerModel)) {
                                mKKACManager.changeACTargetModel(2);
                            } else if ("3".equals(airTimerModel)) {
                                mKKACManager.changeACTargetModel(4);
                            } else if ("4".equals(airTimerModel)) {
                                mKKACManager.changeACTargetModel(3);
                            }
                        }
                        // Wind speed codes 0 to 3 pass through. Any other value keeps the
                        // manager's speed.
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
                        // Temperature text is parsed as an int, so 25 sends 25. Non-numeric text
                        // throws NumberFormatException.
                        if (!TextUtils.isEmpty(airTimerTem)) {
                            mKKACManager.setTargetTemp(Integer.parseInt(airTimerTem));
                        }
                        // Swing 0 sends the steady up-down vane key, and 1 sends the swing key.
                        // Other values leave the vane as it is.
                        if (!TextUtils.isEmpty(airTimerWindSwept)) {
                            if ("0".equals(airTimerWindSwept)) {
                                mKKACManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_FIX);
                            } else if ("1".equals(airTimerWindSwept)) {
                                mKKACManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_SWING);
                            }
                        }
                    }
                }
            }
        } else {
            // Without IR data, the previous mKKNonAcManager, if there is one, is kept.
            if (mIrData != null) {
                mKKNonAcManager = new KKNonACManager(mIrData);
            }
        }
    }

    /**
     * Lists the actions of one remote by merging its IR keys and custom buttons into one list. The
     * list is shown in the choice dialog with the current action pre-checked, and an empty result
     * only shows a toast.
     */
    protected void getCustomCode(String controlId) {
        mUserService.getRemoteCustomButtonData(controlId, "1")
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<RemoteCustomButtonBean>>() {
                    @Override
                    public void onNext(BaseJson<RemoteCustomButtonBean> remoteCustomButtonBeanBaseJson) {
                        if (remoteCustomButtonBeanBaseJson.getResult_code() == 200) {
                            List<HelperRemoteCodeBean> dates = new ArrayList<>();
                            // Linked maps keep server order. A repeated fkey or custom key keeps
                            // its first position but takes the later value.
                            Map<String, IrData.IrKey> keys = new LinkedHashMap<>();
                            Map<String, RemoteCustomButtonBean.CustomKeyListBean> mapData = new LinkedHashMap<>();
                            if (remoteCustomButtonBeanBaseJson.getData().getControlCode() != null) {
                                if (remoteCustomButtonBeanBaseJson.getData().getControlCode().keys != null) {
                                    for (IrData.IrKey key : remoteCustomButtonBeanBaseJson.getData().getControlCode().keys) {
                                        keys.put(key.fkey, key);
                                    }
                                }
                            }
                            if (remoteCustomButtonBeanBaseJson.getData().getCustomKeyList() != null) {
                                for (RemoteCustomButtonBean.CustomKeyListBean customKeyListBean : remoteCustomButtonBeanBaseJson.getData().getCustomKeyList()) {
                                    // Custom buttons are keyed by customKey, or by customMark when
                                    // customKey is empty, so they can match an IR key's fkey.
                                    if (customKeyListBean.getCustomKey() != null && !TextUtils.isEmpty(customKeyListBean.getCustomKey())) {
                                        mapData.put(customKeyListBean.getCustomKey(), customKeyListBean);
                                    } else {
                                        mapData.put(customKeyListBean.getCustomMark(), customKeyListBean);
                                    }
                                }
                            }
                            // IR keys come first: type 2 when a custom button has the same key,
                            // type 3 otherwise.
                            if (!keys.isEmpty()) {
                                Set<Map.Entry<String, IrData.IrKey>> maps = keys.entrySet();
                                for (Map.Entry<String, IrData.IrKey> map : maps) {
                                    if (!mapData.isEmpty()) {
                                        if (mapData.containsKey(map.getKey())) {
                                            HelperRemoteCodeBean bean = new HelperRemoteCodeBean();
                                            bean.setType("2");
                                            bean.setIrKey(map.getValue());
                                            bean.setCustomKey(mapData.get(map.getKey()));
                                            dates.add(bean);
                                        } else {
                                            HelperRemoteCodeBean bean = new HelperRemoteCodeBean();
                                            bean.setType("3");
                                            bean.setIrKey(map.getValue());
                                            dates.add(bean);
                                        }
                                    } else {
                                        HelperRemoteCodeBean bean = new HelperRemoteCodeBean();
                                        bean.setType("3");
                                        bean.setIrKey(map.getValue());
                                        dates.add(bean);
                                    }
                                }
                            }
                            // Then come custom buttons with no matching IR key, added with no
                            // type. Example: keys A and B with custom buttons B and C give A as
                            // type 3, B as type 2 with its custom button, then C.
                            if (!mapData.isEmpty()) {
                                Set<Map.Entry<String, RemoteCustomButtonBean.CustomKeyListBean>> entries = mapData.entrySet();
                                for (Map.Entry<String, RemoteCustomButtonBean.CustomKeyListBean> entry : entries) {
                                    if (!keys.isEmpty()) {
                                        if (!keys.containsKey(entry.getKey())) {
                                            HelperRemoteCodeBean bean = new HelperRemoteCodeBean();
                                            bean.setCustomKey(entry.getValue());
                                            dates.add(bean);
                                        }
                                    } else {
                                        HelperRemoteCodeBean bean = new HelperRemoteCodeBean();
                                        bean.setCustomKey(entry.getValue());
                                        dates.add(bean);
                                    }
                                }
                            }
                            // factoryActionDatas runs twice. The list shown comes from the second
                            // call, which is built from the same entries.
                            if (factoryActionDatas(dates).size() > 0) {
                                showChoiceTypeOrAction(getString(R.string.app_remote_time_execute), factoryActionDatas(dates));
                            } else {
                                ToastUtils.showShort(getString(R.string.app_no_action));
                            }
                        } else {
                            ToastUtils.showShort(remoteCustomButtonBeanBaseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Clears the IR key, customName, customMark and every air setting to empty text; customKey
     * keeps its value. A later changeUI then shows an empty action on tab 0.
     */
    public void resetAllData() {
        fid = "";
        fname = "";
        fkey = "";
        customName = "";
        customMark = "";
        airTimerTem = "";
        airTimerWindSpeed = "";
        airTimerWindSwept = "";
        airTimerModel = "";
        airTimerAction = "";
    }

    /**
     * Single-choice bottom list, used both for picking a remote (entries holding a control bean)
     * and for picking an action (entries holding a code bean). Confirm copies the checked entry
     * into the fields and redraws; closing without a choice changes nothing.
     */
    public void showChoiceTypeOrAction(String titles, List<RemotTimeCombineBean> list) {
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32 / 2, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView title = v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView mRecyclerView = v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button mButton = v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView mImageView = v.findViewById(R.id.dialog_bottom_condition_cancel);
                        title.setText(titles);
                        final LinearLayoutManager layoutManager = new LinearLayoutManager(RemoteTimeDetailActivity.this);
                        final RemoteTimeActionAdapter mAdapter = new RemoteTimeActionAdapter(0, list);
                        mRecyclerView.setLayoutManager(layoutManager);
                        mRecyclerView.setAdapter(mAdapter);
                        // The size is fixed when the dialog binds, and the handlers below index
                        // the list up to it.
                        int size = list.size();
                        mImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        // A tap checks only that entry and unchecks every other.
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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
                        mButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm scans for checked entries, and each one overwrites the
                                // fields, so with one checked entry the result is that entry.
                                boolean isCheck = false;
                                for (int i = 0; i < size; i++) {
                                    if (list.get(i).isChecked()) {
                                        isCheck = true;
                                        // An action entry with a custom button sets the custom
                                        // fields and clears the IR ones. Without one, it takes the
                                        // IR key's id, key and name and clears the custom fields,
                                        // so only one kind of action is stored at a time.
                                        if (mAdapter.getData().get(i).getCodeBean() != null) {
                                            if (mAdapter.getData().get(i).getCodeBean().getCustomKey() != null) {
                                                customMark = mAdapter.getData().get(i).getCodeBean().getCustomKey().getCustomMark();
                                                customName = mAdapter.getData().get(i).getCodeBean().getCustomKey().getCustomName();
                                                customKey = mAdapter.getData().get(i).getCodeBean().getCustomKey().getCustomKey();
                                                fid = "";
                                                fkey = "";
                                                fname = "";
                                            } else {
                                                fid = mAdapter.getData().get(i).getCodeBean().getIrKey().fid + "";
                                                fkey = mAdapter.getData().get(i).getCodeBean().getIrKey().fkey;
                                                fname = mAdapter.getData().get(i).getCodeBean().getIrKey().fname;
                                                customMark = "";
                                                customName = "";
                                                customKey = "";
                                            }
                                        } else if (mAdapter.getData().get(i).getControlBean() != null) {
                                            fid = "";
                                            fkey = "";
                                            fname = "";
                                            customKey = "";
                                            customMark = "";
                                            customName = "";
                                            deviceType = Integer.parseInt(mAdapter.getData().get(i).getControlBean().getControlType());
                                            mIrData = mAdapter.getData().get(i).getControlBean().getControlCode();
                                            controlId = mAdapter.getData().get(i).getControlBean().getControlId();
                                            controlName = mAdapter.getData().get(i).getControlBean().getControlName();
                                        }
                                    }
                                }
                                if (isCheck) {
                                    changeUI();
                                    if (mBottomDialog != null) {
                                        mBottomDialog.dismiss();
                                    }
                                } else {
                                    // With nothing checked, the dialog stays open with a prompt.
                                    ToastUtils.showShort(R.string.please_choice_action);
                                }
                            }
                        });
                    }
                });
        mBottomDialog.show();
    }

    /**
     * Builds and sends the save. factoryRemoteParmas must run first so the encoder reflects the
     * stored action, and getSetTime must run before timerTime is read. An edit sends timerId; a
     * new timer sends the sensor map plus timerFunc 2.
     */
    private void factoryUpData() {
        factoryRemoteParmas();
        getSetTime();
        upData = new HashMap<>();
        if (!TextUtils.isEmpty(timerId)) {
            upData.put("timerId", timerId);
        } else {
            upData.putAll(SensorUtil.factoryUpDataMap(sensorId, mSn, wifi));
            upData.put("timerFunc", "2");
        }
        // Schedule fields are added only when non-empty.
        if (!TextUtils.isEmpty(controlId)) {
            upData.put("controlId", controlId);
        }
        if (!TextUtils.isEmpty(timerType)) {
            upData.put("timerType", timerType);
        }
        if (!TextUtils.isEmpty(timerDate)) {
            upData.put("timerDate", timerDate);
        }
        if (!TextUtils.isEmpty(timerTime)) {
            upData.put("timerTime", timerTime);
        }
        // action becomes timerConfig. actionValue pairs the command data with that config for the
        // scene result.
        Map<String, String> action = new HashMap<>();
        Map<String, Object> actionValue = new HashMap<>();
        if (deviceType == 5) {
            // Tab 0 saves the power action and settings. The IR command is added only when the
            // encoder has a state.
            if (mTabLayout.getCurrentTab() == 0) {
                if (!TextUtils.isEmpty(airTimerTem)) {
                    action.put("airTimerTem", airTimerTem);
                }
                if (!TextUtils.isEmpty(airTimerModel)) {
                    action.put("airTimerModel", airTimerModel);
                }
                if (!TextUtils.isEmpty(airTimerWindSpeed)) {
                    action.put("airTimerWindSpeed", airTimerWindSpeed);
                }
                if (!TextUtils.isEmpty(airTimerWindSwept)) {
                    action.put("airTimerWindSwept", airTimerWindSwept);
                }
                if (!TextUtils.isEmpty(airTimerAction)) {
                    action.put("airTimerAction", airTimerAction);
                }
                if (mKKACManager != null) {
                    if (!mKKACManager.stateIsEmpty()) {
                        // The command carries the remote id and the encoded key and parameter
                        // bytes as hex text, serialized with Gson. replace then removes every
                        // space from the JSON, including any inside values.
                        int remoteId = mKKACManager.getRemoteId();
                        byte[] tem = mKKACManager.getACKeyIr();
                        RmoteExecCommandBean bean = new RmoteExecCommandBean();
                        RmoteExecCommandBean.RemoteCommandBean data = new RmoteExecCommandBean.RemoteCommandBean();
                        data.setRemote_id(remoteId + "");
                        data.setKey_args(StringUtil.byte2Hexstr(tem));
                        data.setCrl_args(StringUtil.byte2Hexstr(mKKACManager.getAcParams()));
                        bean.setData(data);
                        String s = new Gson().toJson(bean);
                        s = s.replace(" ", "");
                        upData.put("timerCommand", s);
                        actionValue.put("data", data);
                        actionValue.put("config", action);
                    }
                }
            } else if (mTabLayout.getCurrentTab() == 1) {
                if (!TextUtils.isEmpty(customMark)) {
                    action.put("customMark", customMark);
                    action.put("customName", customName);
                    action.put("controlId", controlId);
                    RmoteExecCommandBean bean = new RmoteExecCommandBean();
                    RmoteExecCommandBean.RemoteCommandBean data = new RmoteExecCommandBean.RemoteCommandBean();
                    data.setCustomMark(customMark);
                    bean.setData(data);
                    String s = new Gson().toJson(bean);
                    s = s.replace(" ", "");
                    upData.put("timerCommand", s);
                    actionValue.put("data", data);
                    actionValue.put("config", action);
                } else {
                    ToastUtils.showShort(getString(R.string.please_choice_action));
                    return;
                }
            }
        } else {
            // Generic remote: an IR key has priority over a custom button, and with neither the
            // save stops.
            if (!TextUtils.isEmpty(fid) || !TextUtils.isEmpty(customMark)) {
                if (!TextUtils.isEmpty(fid)) {
                    action.put("fid", fid);
                    action.put("fkey", fkey);
                    action.put("fname", fname);
                    // Without an encoder (no IR data), the key is saved in timerConfig but no
                    // timerCommand is sent.
                    if (mKKNonAcManager != null) {
                        int remoteId = mKKNonAcManager.getRemoteId();
                        // fid is parsed as an int to fetch that key's IR bytes.
                        byte[] keyIr = mKKNonAcManager.getKeyIr(Integer.parseInt(fid));
                        RmoteExecCommandBean bean = new RmoteExecCommandBean();
                        RmoteExecCommandBean.RemoteCommandBean data = new RmoteExecCommandBean.RemoteCommandBean();
                        data.setRemote_id(remoteId + "");
                        data.setKey_args(StringUtil.byte2Hexstr(keyIr));
                        data.setCrl_args(StringUtil.byte2Hexstr(mKKNonAcManager.getParams()));
                        bean.setData(data);
                        String s = new Gson().toJson(bean);
                        s = s.replace(" ", "");
                        upData.put("timerCommand", s);
                        actionValue.put("data", data);
                        actionValue.put("config", action);
                    }
                } else if (!TextUtils.isEmpty(customMark)) {
                    action.put("customMark", customMark);
                    action.put("customName", customName);
                    action.put("controlId", controlId);
                    // Unlike the air-conditioner custom path, customKey is included here.
                    action.put("customKey", customKey);
                    RmoteExecCommandBean bean = new RmoteExecCommandBean();
                    RmoteExecCommandBean.RemoteCommandBean data = new RmoteExecCommandBean.RemoteCommandBean();
                    data.setCustomMark(customMark);
                    bean.setData(data);
                    String s = new Gson().toJson(bean);
                    s = s.replace(" ", "");
                    upData.put("timerCommand", s);
                    actionValue.put("data", data);
                    actionValue.put("config", action);
                }
            } else {
                ToastUtils.showShort(getString(R.string.please_choice_action));
                return;
            }
        }
        // timerConfig is the action map as JSON on every path that reaches here, even when empty,
        // for example {} on tab 0 with every setting cleared.
        upData.put("timerConfig", new Gson().toJson(action));
        // Scene mode hands position, action, command data and remote back through EventBus and
        // closes without any request. Otherwise timerId picks edit or add.
        if (!TextUtils.isEmpty(sceneAction)) {
            RemoteSceneActionData datas = new RemoteSceneActionData();
            datas.setPosition(position);
            datas.setAction(action);
            datas.setActionValue(actionValue);
            datas.setControlId(controlId);
            datas.setControlName(controlName);
            EventBus.getDefault().post(datas);
            finish();
        } else {
            if (!TextUtils.isEmpty(timerId)) {
                editRemoteTime(upData);
            } else {
                addRemoteTime(upData);
            }
        }
    }

    /**
     * Loads the remotes for this sensor and offers them in the choice dialog under the remote
     * title. The progress dialog opens on subscribe and is dismissed on completion or on error.
     */
    private void requestData(Map<String, String> upData) {
        mUserService.getRemoteList(upData)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialog();
                    }
                })
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<RemoteHomeBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson<RemoteHomeBean> remoteHomeBeanBaseJson) {
                        if (remoteHomeBeanBaseJson.getResult_code() == 200) {
                            // An empty or missing list only shows the no-remote toast.
                            if (remoteHomeBeanBaseJson.getData().getRemoteidList() != null
                                    && remoteHomeBeanBaseJson.getData().getRemoteidList().size() > 0) {
                                showChoiceTypeOrAction(getString(R.string.app_remote), factoryActionData(remoteHomeBeanBaseJson.getData().getRemoteidList()));
                            } else {
                                ToastUtils.showShort(R.string.app_remote_no);
                            }
                        } else {
                            ToastUtils.showShort(remoteHomeBeanBaseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Wraps each remote for the dialog and pre-checks the one whose id equals controlId. controlId
     * must not be null here.
     */
    private List<RemotTimeCombineBean> factoryActionData(List<RemoteHomeBean.RemoteidListBean> list) {
        List<RemotTimeCombineBean> data = new ArrayList<>();
        for (RemoteHomeBean.RemoteidListBean listBean : list) {
            RemotTimeCombineBean bean = new RemotTimeCombineBean();
            bean.setControlBean(listBean);
            if (controlId.equals(listBean.getControlId())) {
                bean.setChecked(true);
            }
            data.add(bean);
        }
        return data;
    }

    /**
     * Wraps each action entry and pre-checks it when its IR key id equals fid or its custom mark
     * equals customMark. Both tests can apply, so a type 2 entry may be checked by either. fid
     * must be numeric text when non-empty.
     */
    private List<RemotTimeCombineBean> factoryActionDatas(List<HelperRemoteCodeBean> list) {
        List<RemotTimeCombineBean> data = new ArrayList<>();
        for (HelperRemoteCodeBean listBean : list) {
            RemotTimeCombineBean bean = new RemotTimeCombineBean();
            if (!TextUtils.isEmpty(fid)) {
                if (listBean.getIrKey() != null) {
                    if (listBean.getIrKey().fid == Integer.parseInt(fid)) {
                        bean.setChecked(true);
                    }
                }
            }
            if (!TextUtils.isEmpty(customMark)) {
                if (listBean.getCustomKey() != null) {
                    if (customMark.equals(listBean.getCustomKey().getCustomMark())) {
                        bean.setChecked(true);
                    }
                }
            }
            bean.setCodeBean(listBean);
            data.add(bean);
        }
        return data;
    }

    /**
     * Air-conditioner rows. The status row opens the work-mode screen seeded with the current four
     * settings. The open and close rows set the power action, toggle the settings row and refresh
     * the radio buttons without a full changeUI.
     */
    @OnClick({R.id.app_activity_remote_time_detail_rl_close,
            R.id.app_activity_remote_time_detail_rl_open,
            R.id.app_activity_remote_time_detail_rl_status}
    )
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.app_activity_remote_time_detail_rl_status:
                //设置模式
                Bundle bundle = new Bundle();
                bundle.putString("airTimerTem", airTimerTem);
                bundle.putString("airTimerModel", airTimerModel);
                bundle.putString("airTimerWindSpeed", airTimerWindSpeed);
                bundle.putString("airTimerWindSwept", airTimerWindSwept);
                startActivity(bundle, AirConditionWorkStatusActivity.class);
                break;
            case R.id.app_activity_remote_time_detail_rl_open:
                // The settings row is shown for open because the encoder applies the settings only
                // for action 1.
                airTimerAction = "1";
                mRlStatus.setVisibility(View.VISIBLE);
                setACOpenOrClose();
                break;
            case R.id.app_activity_remote_time_detail_rl_close:
                airTimerAction = "0";
                mRlStatus.setVisibility(View.GONE);
                setACOpenOrClose();
                break;
        }
    }
}

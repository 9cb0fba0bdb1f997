/*
 * Lets the user view and change a camera's motion-detection alarm settings: the on/off switch,
 * message upload, the MsgtoNetEnable switch, alarm way (snapshot and record), sensitivity, and
 * push interval, plus a link to the time-frame page. initData looks up the device by the serial
 * number from the intent and picks which configs to fetch. It then registers this page as a device
 * listener and requests "Detect.MotionDetect" and "NetWork.PMS". Each matching get-config success
 * re-renders the rows from the device's cached config objects. The switch and sensitivity setters
 * edit those cached objects in place and send them with requestDeviceSetConfig, but only when the
 * value differs, so re-rendering through setChecked never echoes a write back. The interval
 * arrives as an Integer event-bus event, and set successes re-render the page.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.DialogConditionBean;
import cn.soltera.marshmallow_family.funsdksupport.FunError;
import cn.soltera.marshmallow_family.funsdksupport.FunSupport;
import cn.soltera.marshmallow_family.funsdksupport.OnFunDeviceOptListener;
import cn.soltera.marshmallow_family.funsdksupport.config.DetectMotion;
import cn.soltera.marshmallow_family.funsdksupport.config.DeviceConfigType;
import cn.soltera.marshmallow_family.funsdksupport.config.NetWorkPMS;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevice;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDeviceSocket;
import cn.soltera.marshmallow_family.funsdksupport.sdk.struct.H264_DVR_FILE_DATA;
import cn.soltera.marshmallow_family.ui.adapter.DialogConditionAdapter;
import cn.soltera.marshmallow_family.utils.BottomDialog;
import cn.soltera.marshmallow_family.utils.DeviceUtils;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.utils.StringUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 摄像机报警设置页面
 */
public class CameraSetAlarmActivity extends SmartActivity implements OnFunDeviceOptListener {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    /**
     * Bound to DetectMotion.Enable; toggling it also shows or hides mSetAlarmLl before the setter
     * runs.
     */
    @BindView(R.id.app_activity_camera_set_base_sw_open_light)
    Switch mSwOpenLight;
    @BindView(R.id.app_activity_camera_set_rl_alarm_way)
    RelativeLayout mRlAlarmWay;
    /**
     * Shows the alarm way that refreshAlarmConfig builds from SnapEnable and RecordEnable.
     */
    @BindView(R.id.app_activity_camera_set_tv_alarm_way)
    TextView mTvAlarmWay;
    //报警时间间隔
    @BindView(R.id.app_activity_camera_set_alarm_rl_interval)
    RelativeLayout mRlInterval;
    /**
     * Its tag holds the raw push interval, set only when the device reports a value above zero,
     * and is forwarded to the interval page as the "interval" extra.
     */
    @BindView(R.id.app_activity_camera_set_alarm_tv_interval)
    TextView mTvInterval;
    @BindView(R.id.app_activity_camera_set_alarm_rl_time_frame)
    RelativeLayout mRlTimeFrame;
    @BindView(R.id.app_activity_camera_set_alarm_tv_time_frame)
    TextView mTvTimeFrame;
    @BindView(R.id.app_activity_camera_set_alarm_rl_sensitivity)
    RelativeLayout mRlSensitivity;
    /**
     * Its tag holds the UI sensitivity index (0 to 2 for device levels 1 to 6); the sensitivity
     * row opens its dialog only once this tag is set.
     */
    @BindView(R.id.app_activity_camera_set_alarm_tv_sensitivity)
    TextView mTvSensitivity;
    @BindView(R.id.app_activity_camera_set_alarm_sw_message_up)
    Switch mSwMessageUp;
    /**
     * Bound to event.MsgtoNetEnable through setDistrubing.
     */
    @BindView(R.id.app_activity_camera_set_alarm_disturbing)
    Switch mSwDisturbing;
    @BindView(R.id.app_activity_camera_set_alarm_rl_disturbing)
    RelativeLayout mRlDisturbing;

    @BindView(R.id.app_activity_camera_set_alarm_ll)
    LinearLayout mSetAlarmLl;

    /**
     * Serial number from the intent extras; also forwarded to the time-frame page.
     */
    private String cameraSn;
    private Bundle mBundle;
    private FunDevice mFunDevice;
    /**
     * Configs this page fetches and waits for; it stays empty for FunDeviceSocket devices, which
     * makes fetching and rendering no-ops for them.
     */
    private String[] DEV_CONFIGS = new String[0];
    //摄像机所需要请求的报警配置
    private final String[] DEV_CONFIGS_FOR_CAMERA = new String[]{
            "Detect.MotionDetect",//移动侦测
            "NetWork.PMS"//平台信息
    };

    //通道所需要请求的报警配置
    private final String[] DEV_CONFIGS_FOR_CHANNELS = new String[]{
            "Detect.MotionDetect",
            "NetWork.PMS"
    };

    /**
     * Most recently shown bottom dialog; both dialog builders overwrite it, and their cancel and
     * confirm buttons dismiss through it.
     */
    private BottomDialog mBottomDialog;

    @Override
    public void initData() {
        super.initData();
        title.setText(getString(R.string.app_camera_set_alarm_setting));
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            cameraSn = mBundle.getString("cameraSn");
        }
        mFunDevice = FunSupport.getInstance().findDeviceBySn(cameraSn);
        // No other step on this page can work without the device, so the activity closes before
        // any listener is registered.
        if (mFunDevice == null) {
            finish();
            return;
        }
        // A single-channel device uses the camera list and any other device the channel list; both
        // lists hold the same two names, so the fetched configs are the same either way.
        if (!(mFunDevice instanceof FunDeviceSocket)) {
            DEV_CONFIGS = DEV_CONFIGS_FOR_CHANNELS;
            if (mFunDevice.channel != null && mFunDevice.channel.nChnCount == 1)
                DEV_CONFIGS = DEV_CONFIGS_FOR_CAMERA;

        }

        // setChecked calls in refreshAlarmConfig also fire these listeners when the state changes;
        // the setters compare against the cached config, so no request is sent then.
        mSwOpenLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mSetAlarmLl.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE hides the settings block but keeps its space in the layout.
                    mSetAlarmLl.setVisibility(View.INVISIBLE);
                }
                setOpenOrCloseAlarm();

            }
        });
        mSwMessageUp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setIsUpMessage();
            }
        });
        mSwDisturbing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setDistrubing();
            }
        });
        // Registered before the fetch so no config callback is missed; removed again in onDestroy.
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        tryGetAlarmConfig();
    }

    @Override
    protected void onDestroy() {
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        super.onDestroy();
    }

    /**
     * Any Integer posted to the event bus reaches this method on the main thread; zero or negative
     * values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInterval(Integer interval) {
        if (interval > 0) {
            setCameraInterval(interval);
        }
    }

    private void tryGetAlarmConfig() {
        if (mFunDevice == null || DEV_CONFIGS.length == 0) {
            return;
        }
        // The progress dialog is closed by onDeviceGetConfigSuccess once every listed config is
        // cached, or by onDeviceGetConfigFailed.
        showProgressDialogNoText();
        for (String config : DEV_CONFIGS) {
            // Dropping the cached copy first makes isAllConfigGetted wait for fresh answers
            // instead of counting stale ones.
            mFunDevice.invalidConfig(config);
            // Common configs are requested for the whole device and per-channel ones for
            // CurrChannel; a name in neither type list is not requested.
            if (contains(DeviceConfigType.DeviceConfigCommon, config)) {
                FunSupport.getInstance().requestDeviceConfig(mFunDevice, config);
            } else if (contains(DeviceConfigType.DeviceConfigByChannel, config)) {
                FunSupport.getInstance().requestDeviceConfig(mFunDevice, config, mFunDevice.CurrChannel);
            }
        }
    }

    /**
     * Matches by equals over the whole array, so order and duplicates in the array do not matter.
     */
    public boolean contains(String[] strArr, String targetValue) {
        return Arrays.asList(strArr).contains(targetValue);
    }

    /**
     * The listener is shared across the app, so this narrows callbacks down to the configs this
     * page asked for.
     */
    private boolean isCurrentUsefulConfig(String config) {
        for (int i = 0; i < DEV_CONFIGS.length; i++) {
            if (DEV_CONFIGS[i].equals(config))
                return true;
        }
        return false;
    }

    /**
     * True once every listed config is cached; with an empty list it is true at once.
     */
    private boolean isAllConfigGetted() {
        for (String config : DEV_CONFIGS) {
            if (mFunDevice.getConfig(config) == null)
                return false;
        }
        return true;
    }

    private void refreshAlarmConfig() {
        // Socket devices have no alarm configs here, so the rows keep their layout defaults.
        if (mFunDevice instanceof FunDeviceSocket)
            return;
        NetWorkPMS pmsNet = (NetWorkPMS) mFunDevice.getConfig("NetWork.PMS");
        if (pmsNet != null) {
            // A zero interval leaves the row text and tag unchanged, so the interval page then
            // gets no "interval" extra.
            if (pmsNet.getPushInterval() > 0) {
                mTvInterval.setText(StringUtil.cameraAlarmFormatTimes(pmsNet.getPushInterval()));
                mTvInterval.setTag(pmsNet.getPushInterval());
            }
        }
        DetectMotion mDetectMotions = (DetectMotion) mFunDevice.getConfig("Detect.MotionDetect");
        if (mDetectMotions != null) {
            // These setChecked calls fire the switch listeners, whose setters find the value
            // unchanged and send nothing.
            mSwOpenLight.setChecked(mDetectMotions.Enable);
            mSwMessageUp.setChecked(mDetectMotions.event.MessageEnable);
            mTvSensitivity.setTag(changeLevelToUI(mDetectMotions.Level));
            mSwDisturbing.setChecked(mDetectMotions.event.MsgtoNetEnable);
            // Example: device Level 4 gives UI index 1, so the second entry of the level array is
            // shown.
            mTvSensitivity.setText(getResources().getStringArray(R.array.app_camera_set_alarm_level)[changeLevelToUI(mDetectMotions.Level)]);
            // Snapshot and record labels are joined with a space; with both flags off the row text
            // is empty.
            StringBuffer stringBuffer = new StringBuffer();
            if (mDetectMotions.event.SnapEnable) {
                stringBuffer.append(getString(R.string.app_camera_set_alarm_snap_picture) + " ");
            }
            if (mDetectMotions.event.RecordEnable) {
                stringBuffer.append(getString(R.string.app_camera_set_alarm_shot_video));
            }
            // Only TimeSection[0][0] decides between the all-day and custom labels.
            if (DeviceUtils.isCameraOpenOrClose(mDetectMotions.event.TimeSection[0][0])) {
                mTvTimeFrame.setText(getString(R.string.app_camera_set_alarm_time_frame_all_day));
            } else {
                mTvTimeFrame.setText(getString(R.string.app_camera_set_alarm_time_frame_all_custom));
            }
            mTvAlarmWay.setText(stringBuffer.toString());
        }
    }

    private void setOpenOrCloseAlarm() {
        if (mFunDevice == null) {
            return;
        }
        DetectMotion detectMotion = (DetectMotion) mFunDevice.getConfig("Detect.MotionDetect");
        // Skips the request when the switch already matches the cached value, which is the case
        // right after refreshAlarmConfig sets it.
        if (detectMotion != null && mSwOpenLight.isChecked() != detectMotion.Enable) {
            detectMotion.Enable = mSwOpenLight.isChecked();
            FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, detectMotion);
        }
    }

    private void setCameraInterval(int interval) {
        if (mFunDevice == null) {
            return;
        }
        NetWorkPMS pmsNet = (NetWorkPMS) mFunDevice.getConfig("NetWork.PMS");
        // Sends only a changed interval; the cached NetWorkPMS is edited before the request, and
        // the row text updates in onDeviceSetConfigSuccess.
        if (pmsNet != null && pmsNet.getPushInterval() != interval) {
            pmsNet.setPushInterval(interval);
            FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, pmsNet);
        }
    }

    private void setIsUpMessage() {
        if (mFunDevice == null) {
            return;
        }

        DetectMotion detectMotion = (DetectMotion) mFunDevice.getConfig("Detect.MotionDetect");
        // Same compare-then-send pattern as setOpenOrCloseAlarm, applied to event.MessageEnable.
        if (detectMotion != null && mSwMessageUp.isChecked() != detectMotion.event.MessageEnable) {
            detectMotion.event.MessageEnable = mSwMessageUp.isChecked();
            FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, detectMotion);
        }
    }

    private void setDistrubing() {
        if (mFunDevice == null) {
            return;
        }

        DetectMotion detectMotion = (DetectMotion) mFunDevice.getConfig("Detect.MotionDetect");
        // Same compare-then-send pattern, applied to event.MsgtoNetEnable.
        if (detectMotion != null && mSwDisturbing.isChecked() != detectMotion.event.MsgtoNetEnable) {
            detectMotion.event.MsgtoNetEnable = mSwDisturbing.isChecked();
            FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, detectMotion);
        }
    }

    private void setSensitivity(int changeLevel) {
        if (mFunDevice == null) {
            return;
        }
        // 界面等级需转换为设备等级后再下发
        DetectMotion detectMotion = (DetectMotion) mFunDevice.getConfig("Detect.MotionDetect");
        // Compares in UI terms, so picking the index the device already maps to sends nothing:
        // device Level 3 shows as index 1, and choosing index 1 keeps Level 3 rather than
        // rewriting it as 4.
        if (detectMotion != null && changeLevel != changeLevelToUI(detectMotion.Level)) {
            detectMotion.Level = changeLevelToDetect(changeLevel);
            FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, detectMotion);
        }
    }

    /**
     * Builds one row for each of the first three entries of the level array and pre-checks the row
     * at the given UI index; any other index leaves all rows unchecked until the user taps one.
     */
    private void readyDialogData(int level) {
        List<DialogConditionBean> mData = new ArrayList<>();
        DialogConditionBean mConditionBean = new DialogConditionBean();
        String[] strings = getResources().getStringArray(R.array.app_camera_set_alarm_level);
        mConditionBean.setTitle(strings[0]);
        mData.add(mConditionBean);
        DialogConditionBean mConditionBean1 = new DialogConditionBean();
        mConditionBean1.setTitle(strings[1]);
        mData.add(mConditionBean1);
        DialogConditionBean mConditionBean2 = new DialogConditionBean();
        mConditionBean2.setTitle(strings[2]);
        mData.add(mConditionBean2);
        if (level == 0) {
            mData.get(0).setChecked(true);
        } else if (level == 1) {
            mData.get(1).setChecked(true);
        } else if (level == 2) {
            mData.get(2).setChecked(true);
        }
        showSetSensitivityDialog(getString(R.string.app_camera_set_alarm_set_sensitivity), mData);

    }

    public void showSetAlarmWayDialog(String title) {
        // Dialog width is the screen width minus 16 dp, converted to pixels with applyDimension.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.app_dialog_camera_alarm_style)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView mTvTitle = v.findViewById(R.id.app_dialog_camera_alarm_style_tv_title);
                        Button mBtSure = v.findViewById(R.id.app_dialog_camera_alarm_style_bt_sure);
                        ImageView mIvCancel = v.findViewById(R.id.app_dialog_camera_alarm_style_iv_cancel);
                        RelativeLayout mRlPicture = v.findViewById(R.id.app_dialog_camera_alarm_style_rl_picture);
                        RelativeLayout mRlVideo = v.findViewById(R.id.app_dialog_camera_alarm_style_rl_video);
                        CheckBox picCb = v.findViewById(R.id.app_dialog_camera_alarm_style_cb_picture);
                        CheckBox videoCb = v.findViewById(R.id.app_dialog_camera_alarm_style_cb_video);
                        mTvTitle.setText(title);
                        // Checkboxes start from the cached config; without it, both keep the
                        // layout's default state.
                        if (mFunDevice != null) {
                            DetectMotion detectMotion = (DetectMotion) mFunDevice.getConfig("Detect.MotionDetect");
                            if (detectMotion != null) {
                                picCb.setChecked(detectMotion.event.SnapEnable);
                                videoCb.setChecked(detectMotion.event.RecordEnable);
                            }
                        }

                        // Tapping anywhere on the row toggles its checkbox.
                        mRlPicture.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (picCb.isChecked()) {
                                    picCb.setChecked(false);
                                } else {
                                    picCb.setChecked(true);
                                }
                            }
                        });
                        mRlVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (videoCb.isChecked()) {
                                    videoCb.setChecked(false);
                                } else {
                                    videoCb.setChecked(true);
                                }
                            }
                        });
                        mIvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        mBtSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm sends even when nothing changed; each mask string
                                // follows its checkbox, "0x1" when checked and "0x0" when not,
                                // alongside the boolean flags.
                                if (mFunDevice == null) {
                                    return;
                                }
                                DetectMotion detectMotion = (DetectMotion) mFunDevice.getConfig("Detect.MotionDetect");
                                if (detectMotion != null) {
                                    detectMotion.event.SnapEnable = picCb.isChecked();
                                    detectMotion.event.RecordEnable = videoCb.isChecked();
                                    if (picCb.isChecked()) {
                                        detectMotion.event.SnapShotMask = "0x1";
                                    } else {
                                        detectMotion.event.SnapShotMask = "0x0";
                                    }
                                    if (videoCb.isChecked()) {
                                        detectMotion.event.RecordMask = "0x1";
                                    } else {
                                        detectMotion.event.RecordMask = "0x0";
                                    }
                                    FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, detectMotion);
                                }
                                // Also dismisses when the cached config is missing and nothing was
                                // sent.
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });


                    }
                });
        mBottomDialog.show();
    }

    /**
     * Row order equals the UI sensitivity index, so the confirmed position goes straight to
     * setSensitivity.
     */
    public void showSetSensitivityDialog(String title, List<DialogConditionBean> conditionBeans) {
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView mTvTitle = v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView mRecycler = v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button mBtSure = v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView mIvCancel = v.findViewById(R.id.dialog_bottom_condition_cancel);
                        mTvTitle.setText(title);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CameraSetAlarmActivity.this);
                        DialogConditionAdapter mAdapter = new DialogConditionAdapter(0, conditionBeans);
                        mRecycler.setLayoutManager(linearLayoutManager);
                        mRecycler.setAdapter(mAdapter);
                        // Row count is fixed when the view is bound; both listeners below loop
                        // over this many beans.
                        int length = conditionBeans.size();
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Single choice: the tapped row is checked, every other row is
                                // cleared, and the whole list is redrawn.
                                for (int i = 0; i < length; i++) {
                                    if (position == i) {
                                        ((DialogConditionBean) adapter.getData().get(i)).setChecked(true);
                                    } else {
                                        ((DialogConditionBean) adapter.getData().get(i)).setChecked(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                        mIvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        mBtSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Takes the last checked row; with none checked, nowPosition stays
                                // -1 and no request is made.
                                int nowPosition = -1;
                                for (int i = 0; i < length; i++) {
                                    if (conditionBeans.get(i).isChecked()) {
                                        nowPosition = i;
                                    }
                                }
                                if (nowPosition != -1) {
                                    setSensitivity(nowPosition);
                                }
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });


                    }
                });
        mBottomDialog.show();

    }

    // 设备灵敏度等级与界面等级之间的转换
    private int changeLevelToUI(int level) {
        // Device levels pair up onto UI indices: 1 and 2 give 0, 3 and 4 give 1, 5 and 6 give 2,
        // which is ceil(level / 2) - 1.
        int mLevel;
        // Level 0 is treated like level 1 and gives index 0.
        if (level == 0) {
            mLevel = 1;
        } else {
            mLevel = level % 2 + level / 2;
        }
        // The floor at 0 catches negative levels: -1 gives -1 % 2 + (-1) / 2 = -1, minus 1 is -2,
        // clamped to 0.
        return Math.max(0, mLevel - 1);
    }

    /**
     * Maps onto the even level of each pair: indices 0, 1 and 2 become 2, 4 and 6, which
     * changeLevelToUI maps back to the same index.
     */
    private int changeLevelToDetect(int level) {
        return 2 * (level + 1);
    }

    /**
     * Layout resource for this page, returned to the base class.
     */
    @Override
    public int initView() {
        return R.layout.app_activity_camera_set_alarm;
    }

    /**
     * No toolbar color change on this page.
     */
    @Override
    public void changeToolbarColor() {

    }

    /**
     * Returns true to the base class's event-bus query; onEventInterval is this page's subscriber.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.app_activity_camera_set_rl_alarm_way, R.id.img_back,
            R.id.app_activity_camera_set_alarm_rl_interval, R.id.app_activity_camera_set_alarm_rl_sensitivity,
            R.id.app_activity_camera_set_alarm_rl_time_frame})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_activity_camera_set_rl_alarm_way:
                showSetAlarmWayDialog(getString(R.string.app_camera_set_alarm_way));
                break;
            case R.id.app_activity_camera_set_alarm_rl_interval:
                Bundle bundle = new Bundle();
                // The tag exists only after refreshAlarmConfig saw a positive push interval;
                // otherwise the interval page starts without an "interval" extra.
                if (mTvInterval.getTag() != null) {
                    bundle.putInt("interval", (int) mTvInterval.getTag());
                }
                startActivity(bundle, CameraAlarmIntervalActivity.class);
                break;
            case R.id.app_activity_camera_set_alarm_rl_time_frame:
                Bundle bundle1 = new Bundle();
                // The time-frame page gets the same serial number this page was opened with.
                bundle1.putString("cameraSn", cameraSn);
                startActivity(bundle1, CameraSetAlarmTimeFrameActivity.class);
                break;
            case R.id.app_activity_camera_set_alarm_rl_sensitivity:
                // The tag is set only after Detect.MotionDetect is loaded, so taps before then do
                // nothing.
                if (mTvSensitivity.getTag() != null) {
                    readyDialogData((int) mTvSensitivity.getTag());
                }
                break;
            case R.id.img_back:
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * Clicks are handled through onViewClicked, so this override does nothing.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * No action on device login events.
     */
    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice device, String config, int seq) {
        // Callbacks for other devices and for configs this page did not ask for are ignored;
        // rendering runs after each matching config, so partial data shows before the progress
        // dialog closes.
        if (mFunDevice != null && device.getId() == mFunDevice.getId() && isCurrentUsefulConfig(config)) {
            if (isAllConfigGetted()) {
                progressDialogDismiss();
            }
            refreshAlarmConfig();
        }
    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {
        // A failed fetch shows a toast and closes the progress dialog. The config stays
        // invalidated, so isAllConfigGetted keeps returning false.
        progressDialogDismiss();
        // This callback makes no device check, so a failure from any device shows its error text
        // here.
        ToastUtils.showShort(FunError.getErrorStr(errCode));
    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice device, String config) {
        // Re-renders from the cached config the setter already edited, so labels such as the
        // interval text follow the new values.
        if (mFunDevice != null && device.getId() == mFunDevice.getId()) {
            progressDialogDismiss();
            refreshAlarmConfig();
        }
    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer errCode) {
        // Shows only a toast with no re-render, so the controls keep what the user chose.
        ToastUtils.showShort(FunError.getErrorStr(errCode));

    }

    /**
     * No action on info-change events.
     */
    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {

    }

    /**
     * No action on option events.
     */
    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String option) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String option, Integer errCode) {

    }

    /**
     * No action on file-list events.
     */
    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] datas) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }
}

/*
 * Shows and edits a network camera's advanced settings: audio recording, image quality, image
 * enhancement, pre-record time, record segment length and record style. initData finds the device
 * by the serial in the intent extras, registers this activity as a device listener and requests a
 * list of named configs. Each get-config success calls refreshConfig, which copies whatever
 * configs mFunDevice now returns from getConfig into the widgets. The bottom dialogs store the
 * chosen index in view tags. Save runs trySaveConfig, which writes widget values back into those
 * config objects and sends set requests; the listener is removed in onDestroy.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.DialogConditionBean;
import cn.soltera.marshmallow_family.funsdksupport.FunError;
import cn.soltera.marshmallow_family.funsdksupport.FunSupport;
import cn.soltera.marshmallow_family.funsdksupport.OnFunDeviceOptListener;
import cn.soltera.marshmallow_family.funsdksupport.config.DeviceConfigType;
import cn.soltera.marshmallow_family.funsdksupport.config.ImageEnhanceConfig;
import cn.soltera.marshmallow_family.funsdksupport.config.RecordParam;
import cn.soltera.marshmallow_family.funsdksupport.config.SimplifyEncode;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevice;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDeviceSocket;
import cn.soltera.marshmallow_family.funsdksupport.sdk.struct.H264_DVR_FILE_DATA;
import cn.soltera.marshmallow_family.funsdksupport.utils.MyUtils;
import cn.soltera.marshmallow_family.ui.adapter.DialogConditionAdapter;
import cn.soltera.marshmallow_family.utils.BottomDialog;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 摄像头高级设置界面
 */
public class CameraSetAdvanceActivity extends SmartActivity implements OnFunDeviceOptListener {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.app_activity_camera_set_advance_sw_audio)
    Switch mSwAudio;
    @BindView(R.id.app_activity_camera_set_advance_tv_image_quality)
    TextView mTvImageQuality;
    @BindView(R.id.app_activity_camera_set_advance_tv_image_enhancement)
    Switch mSwEnhancement;
    @BindView(R.id.app_activity_camera_set_advance_record_seekbar_prerecord)
    SeekBar mSeekbarPrerecord;
    @BindView(R.id.app_activity_camera_set_advance_record_tv_pre_time)
    TextView mTvPreTime;
    @BindView(R.id.app_activity_camera_set_advance_record_seekbar_segment)
    SeekBar mSeekbarSegment;
    @BindView(R.id.app_activity_camera_set_advance_record_tv_time)
    TextView mTvTime;
    @BindView(R.id.app_activity_camera_more_set_advance_rl_style)
    RelativeLayout mRlStyle;
    @BindView(R.id.app_activity_camera_set_advance_record_tv_style)
    TextView mTvStyle;

    /**
     * Holds the dialog last opened by showDialogRecordStyle so its cancel and confirm handlers can
     * dismiss it; each new dialog replaces the reference.
     */
    private BottomDialog mBottomDialog;
    /**
     * 设备信息
     */
    private Bundle mBundle;
    private FunDevice mFunDevice;
    /**
     * Read from the "cameraSn" extra; stays null when the intent carries no extras.
     */
    private String cameraSn;
    /**
     * Names of the configs to fetch. It starts empty and only initData replaces it, so for a
     * FunDeviceSocket nothing is requested and isAllConfigGetted returns true at once.
     */
    private String[] DEV_CONFIGS = {};
    /**
     * Labels for image quality, indexed by Quality minus one; readyImageQualityData reads the
     * first six entries.
     */
    private String[] mImageQuality = null;
    /**
     * The full set of four configs, used only when the device reports exactly one channel.
     */
    private final String[] DEV_CONFIGS_FOR_CAMERA = {
            "Simplify.Encode", "Record", "ExtRecord", "AVEnc.SmartH264"};
    /**
     * Used for any other non-socket device, including one whose channel info is null, so only the
     * record settings load.
     */
    private final String[] DEV_CONFIGS_FOR_CHANNELS = {"Record"};
    /**
     * Collects the names of configs sent by trySaveConfig; each add happens inside a synchronized
     * block on the list itself.
     */
    private List<String> mSettingConfigs = new ArrayList();

    @Override
    public void initData() {
        super.initData();
        title.setText(getString(R.string.app_camera_setting_advance));
        imgEdit.setText(getString(R.string.Save));
        imgEdit.setVisibility(View.VISIBLE);
        // Extras may be null, in which case cameraSn stays null and the lookup below runs with a
        // null serial.
        mBundle = getIntent().getExtras();
        mImageQuality = getResources().getStringArray(R.array.app_camera_image_quality_array);
        if (mBundle != null) {
            cameraSn = mBundle.getString("cameraSn");
        }
        // When no device matches, the activity closes and returns early, so no listener is
        // registered, no config is requested and the seek bar listeners are never attached.
        mFunDevice = FunSupport.getInstance().findDeviceBySn(cameraSn);
        if (mFunDevice == null) {
            finish();
            return;
        }
        // 注册设备信息回调函数
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        // Picks the config list by device type and channel count; see DEV_CONFIGS_FOR_CAMERA and
        // DEV_CONFIGS_FOR_CHANNELS.
        if (!(mFunDevice instanceof FunDeviceSocket)) {
            DEV_CONFIGS = DEV_CONFIGS_FOR_CHANNELS;
            if (mFunDevice.channel != null && mFunDevice.channel.nChnCount == 1) {
                DEV_CONFIGS = DEV_CONFIGS_FOR_CAMERA;
            }
        }
        // Requests are sent before the seek bar listeners are attached; the replies arrive through
        // the listener callbacks below.
        tryGetConfig();

        mSeekbarPrerecord.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The pre-record label shows the raw progress value, matching how refreshConfig
                // and trySaveConfig treat this bar with no offset.
                mTvPreTime.setText(String.format(getString(R.string.app_camera_set_advance_pre_time), progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mSeekbarSegment.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The segment bar is offset by 5: progress 0 shows 5 and progress 10 shows 15,
                // mirroring the minus 5 in refreshConfig and the plus 5 in trySaveConfig.
                mTvTime.setText(String.format(getString(R.string.app_camera_set_advance_record_time), progress + 5));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    /**
     * Removing the listener keeps the shared FunSupport instance from calling back into this
     * activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        // 注销设备信息回调函数
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        super.onDestroy();
    }

    private void tryGetConfig() {
        // Shows a progress dialog, then for each config invalidates it on the device and asks for
        // it. Common configs are requested without a channel; per-channel ones use CurrChannel. A
        // name in neither list is invalidated but never requested. The dialog is dismissed by
        // onDeviceGetConfigFailed or by onDeviceGetConfigSuccess once isAllConfigGetted is true.
        if (mFunDevice != null && DEV_CONFIGS.length > 0) {
            showProgressDialogNoText();
            for (String config : DEV_CONFIGS) {
                // Invalidating first presumably keeps a stale copy from counting as loaded in
                // isAllConfigGetted before the new reply arrives.
                mFunDevice.invalidConfig(config);
                if (contains(DeviceConfigType.DeviceConfigCommon, config)) {
                    FunSupport.getInstance().requestDeviceConfig(mFunDevice, config);
                } else if (contains(DeviceConfigType.DeviceConfigByChannel, config)) {
                    FunSupport.getInstance().requestDeviceConfig(mFunDevice, config, mFunDevice.CurrChannel);
                }
            }
        }
    }

    private void refreshConfig() {
        // Each block is guarded by a null check, so refreshConfig can run after every single
        // config arrives and update only what is available so far.
        SimplifyEncode simplifyEncode = (SimplifyEncode) mFunDevice.getConfig("Simplify.Encode");
        if (simplifyEncode != null) {
            mSwAudio.setChecked(simplifyEncode.mainFormat.AudioEnable);
            if (mImageQuality != null) {
                // Quality is stored one-based and the label array zero-based: Quality 3 shows
                // mImageQuality[2], and tag 2 is kept for the dialog and for trySaveConfig.
                mTvImageQuality.setText(mImageQuality[simplifyEncode.mainFormat.video.Quality - 1]);
                mTvImageQuality.setTag(simplifyEncode.mainFormat.video.Quality - 1);
            }
        }

        // The SmartH264 config is requested as "AVEnc.SmartH264" but read back under the key with
        // the ".[0]" suffix.
        ImageEnhanceConfig imageEnhanceConfig = (ImageEnhanceConfig) mFunDevice.getConfig("AVEnc.SmartH264.[0]");
        if (imageEnhanceConfig != null) {
            // The enhancement switch shows the inverse of the SmartH264 flag: a device with
            // SmartH264 on shows the switch off.
            mSwEnhancement.setChecked(!imageEnhanceConfig.isSmartH264());
        }
        RecordParam recordParam = (RecordParam) mFunDevice.getConfig("Record");
        if (recordParam != null) {
            mTvPreTime.setText(String.format(getString(R.string.app_camera_set_advance_pre_time),
                    recordParam.getPreRecordTime()));
            mSeekbarPrerecord.setProgress(recordParam.getPreRecordTime());
            mTvTime.setText(String.format(getString(R.string.app_camera_set_advance_record_time),
                    recordParam.getPacketLength()));
            // Packet length 10 sets progress 5, which the segment listener then shows as 10 again.
            mSeekbarSegment.setProgress(recordParam.getPacketLength() - 5);

            // Modes map to 0 for "ClosedRecord", 1 for "ManualRecord" and 2 for anything else.
            // Only mode 2 inspects the mask; the other modes are shown as normal recording.
            int state = getIntRecordMode(recordParam.getRecordMode());
            // 2: 配置录像，按掩码区分普通录像
            if (state == 2) {
                // Normal recording means the first mask entry of the first row decodes to 7; any
                // other value, such as 6, sets tag 1 and the other label.
                boolean isNormalRecord = MyUtils.getIntFromHex(recordParam.mask[0][0]) == 7;
                if (isNormalRecord) {
                    mTvStyle.setTag(0);
                    mTvStyle.setText(getString(R.string.app_camera_set_advance_normal_record));
                } else {
                    mTvStyle.setTag(1);
                    mTvStyle.setText(getString(R.string.app_camera_set_advance_not_normal_record));
                }
            } else {
                mTvStyle.setTag(0);
                mTvStyle.setText(getString(R.string.app_camera_set_advance_normal_record));
            }
        }
    }

    /**
     * Compares each loaded config with the widgets, changes the config objects in place and sends
     * one set request per changed config. The image quality part casts the tag of mTvImageQuality,
     * so refreshConfig or the quality dialog must already have set it.
     */
    private void trySaveConfig() {
        boolean isConfigChanged = false;
        SimplifyEncode simplifyEncode = (SimplifyEncode) mFunDevice.getConfig("Simplify.Encode");
        if (simplifyEncode != null) {
            // 录音使能
            if (simplifyEncode.mainFormat.AudioEnable !=  mSwAudio.isChecked()) {
                simplifyEncode.mainFormat.AudioEnable = mSwAudio.isChecked();
                isConfigChanged = true;
            }

            // 画质
            int framePosition = (int) mTvImageQuality.getTag();
            // Converts the zero-based tag back to one-based Quality: tag 2 gives Quality 3.
            if (simplifyEncode.mainFormat.video.Quality != framePosition + 1) {
                simplifyEncode.mainFormat.video.Quality = framePosition + 1;
                isConfigChanged = true;
            }
        }

        boolean isImageEnhanceFlag = false;
        // SmartH264 图像增强
        ImageEnhanceConfig imageEnhanceConfig = (ImageEnhanceConfig) mFunDevice.getConfig("AVEnc.SmartH264.[0]");
        if (imageEnhanceConfig != null) {
            // Equality between switch and flag means the user flipped the switch, because
            // refreshConfig shows the inverse. Example: SmartH264 true was shown as switch off;
            // switching it on makes both true, so SmartH264 is set to false.
            if (mSwEnhancement.isChecked() == imageEnhanceConfig.isSmartH264()) {
                if (mSwEnhancement.isChecked()) {
                    imageEnhanceConfig.setSmartH264(false);
                } else {
                    imageEnhanceConfig.setSmartH264(true);
                }
                isImageEnhanceFlag = true;
            }
        }

        boolean isRecordFlag = false;
        // 录像参数
        RecordParam recordParam = (RecordParam) mFunDevice.getConfig("Record");
        // Pre-record time and packet length are only changed when they differ, but isRecordFlag is
        // set whenever the Record config is loaded, so Record is sent on every save.
        if (recordParam != null) {
            if (mSeekbarPrerecord.getProgress() != recordParam.getPreRecordTime()) {
                recordParam.setPreRecordTime(mSeekbarPrerecord.getProgress());
            }
            if (mSeekbarSegment.getProgress() + 5 != recordParam.getPacketLength()) {
                recordParam.setPacketLength(mSeekbarSegment.getProgress() + 5);
            }
            int state = (int) mTvStyle.getTag();
            String recordMode = getStringRecordMode(state);
            // Tag 0 gives "ManualRecord" and tag 1 gives "ConfigRecord"; see getStringRecordMode.
            recordParam.recordMode = recordMode;
            // Writes the first entry of each of the seven mask rows: 6 for tag 1 and 7 for tag 0,
            // which is the value refreshConfig checks to recognize normal recording.
            for (int i = 0; i < 7; i++) {
                recordParam.mask[i][0] = state == 1 ? MyUtils.getHexFromInt(6) : MyUtils.getHexFromInt(7);
            }
            isRecordFlag = true;
        }


        // No progress dialog or request is shown or sent when nothing has changed and Record is
        // not loaded.
        if (isConfigChanged || isRecordFlag || isImageEnhanceFlag) {
            showProgressDialogNoText();
            if (isConfigChanged) {
                // Each name is recorded before its set request goes out; the replies come back
                // through onDeviceSetConfigSuccess or onDeviceSetConfigFailed.
                synchronized (mSettingConfigs) {
                    mSettingConfigs.add(simplifyEncode.getConfigName());
                }
                FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, simplifyEncode);
            }
            if (isImageEnhanceFlag) {
                synchronized (mSettingConfigs) {
                    mSettingConfigs.add(imageEnhanceConfig.getConfigName());
                }
                FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, imageEnhanceConfig);
            }
            if (isRecordFlag) {
                synchronized (mSettingConfigs) {
                    mSettingConfigs.add(recordParam.getConfigName());
                }
                FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, recordParam);
            }
        }
    }

    /**
     * Builds six option rows from the first six quality labels and checks the row at position. A
     * position of -1 or beyond 5 leaves every row unchecked; flags 1 tells the dialog to write
     * into the quality view.
     */
    private void readyImageQualityData(int position) {
        if (mImageQuality == null) {
            return;
        }
        List<DialogConditionBean> beans = new ArrayList<>();
        DialogConditionBean dialogConditionBean = new DialogConditionBean();
        dialogConditionBean.setTitle(mImageQuality[0]);
        beans.add(dialogConditionBean);
        dialogConditionBean = new DialogConditionBean();
        dialogConditionBean.setTitle(mImageQuality[1]);
        beans.add(dialogConditionBean);
        dialogConditionBean = new DialogConditionBean();
        dialogConditionBean.setTitle(mImageQuality[2]);
        beans.add(dialogConditionBean);
        dialogConditionBean = new DialogConditionBean();
        dialogConditionBean.setTitle(mImageQuality[3]);
        beans.add(dialogConditionBean);
        dialogConditionBean = new DialogConditionBean();
        dialogConditionBean.setTitle(mImageQuality[4]);
        beans.add(dialogConditionBean);
        dialogConditionBean = new DialogConditionBean();
        dialogConditionBean.setTitle(mImageQuality[5]);
        beans.add(dialogConditionBean);
        // Only an index from 0 to 5 marks a row; -1 comes from onViewClicked when no tag was set
        // yet.
        if (position == 0) {
            beans.get(0).setChecked(true);
        } else if (position == 1) {
            beans.get(1).setChecked(true);
        } else if (position == 2) {
            beans.get(2).setChecked(true);
        } else if (position == 3) {
            beans.get(3).setChecked(true);
        } else if (position == 4) {
            beans.get(4).setChecked(true);
        } else if (position == 5) {
            beans.get(5).setChecked(true);
        }
        showDialogRecordStyle(getString(R.string.app_camera_image_quality), beans, 1);
    }

    /**
     * Two rows, normal and not-normal recording, with the current tag checked; flags 0 tells the
     * dialog to write into the style view.
     */
    private void readyRecordStyleData(int position) {
        List<DialogConditionBean> beans = new ArrayList<>();
        DialogConditionBean dialogConditionBean = new DialogConditionBean();
        dialogConditionBean.setTitle(getString(R.string.app_camera_set_advance_normal_record));
        beans.add(dialogConditionBean);
        dialogConditionBean = new DialogConditionBean();
        dialogConditionBean.setTitle(getString(R.string.app_camera_set_advance_not_normal_record));
        beans.add(dialogConditionBean);
        if (position == 0) {
            beans.get(0).setChecked(true);
        } else if (position == 1) {
            beans.get(1).setChecked(true);
        }
        showDialogRecordStyle(getString(R.string.app_camera_record_video_style), beans, 0);
    }


    /**
     * Opens a bottom dialog listing the beans. flags 0 writes the choice into mTvStyle, flags 1
     * into mTvImageQuality, and any other value only closes the dialog. Changes reach the device
     * only when Save is pressed later.
     */
    public void showDialogRecordStyle(String title, List<DialogConditionBean> beans, int flags) {
        // Width is the screen width minus 16 dp converted to pixels; tapping outside closes the
        // dialog.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels
                        - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        final TextView dialogBottomConditionTitle = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        final RecyclerView dialogBottomConditionRecycler = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button dialogBottomConditionSure = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView dialogBottomConditionCancel = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);
                        dialogBottomConditionTitle.setText(title);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(CameraSetAdvanceActivity.this);
                        final DialogConditionAdapter dialogConditionAdapter = new DialogConditionAdapter(0, beans);
                        dialogBottomConditionRecycler.setLayoutManager(layoutManager);
                        dialogBottomConditionRecycler.setAdapter(dialogConditionAdapter);
                        final int size = beans.size();
                        // Single choice: a tap checks the tapped row, unchecks all others and
                        // redraws the list.
                        dialogConditionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                for (int i = 0; i < size; i++) {
                                    if (position == i) {
                                        ((DialogConditionBean) adapter.getData().get(i)).setChecked(true);
                                    } else {
                                        ((DialogConditionBean) adapter.getData().get(i)).setChecked(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                        dialogBottomConditionCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null)
                                    mBottomDialog.dismiss();
                            }
                        });

                        dialogBottomConditionSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Takes the last checked row; with the single-choice handler above
                                // at most one is checked. With none checked, the views keep their
                                // values and the dialog just closes.
                                int checkedPosition = -1;
                                for (int i = 0; i < size; i++) {
                                    if (beans.get(i).isChecked()) {
                                        checkedPosition = i;
                                    }
                                }
                                if (checkedPosition != -1) {
                                    if (flags == 0) {
                                        mTvStyle.setTag(checkedPosition);
                                        if (checkedPosition == 0) {
                                            mTvStyle.setText(getString(R.string.app_camera_set_advance_normal_record));
                                        } else if (checkedPosition == 1) {

                                            mTvStyle.setText(getString(R.string.app_camera_set_advance_not_normal_record));
                                        }
                                    } else if (flags == 1) {
                                        mTvImageQuality.setText(mImageQuality[checkedPosition]);
                                        mTvImageQuality.setTag(checkedPosition);
                                    }
                                }
                                if (mBottomDialog != null)
                                    mBottomDialog.dismiss();
                            }
                        });
                    }
                });
        mBottomDialog.show();
    }

    /**
     * Returns 0 for "ClosedRecord", 1 for "ManualRecord" and 2 for any other string; refreshConfig
     * only looks at the mask for 2.
     */
    private int getIntRecordMode(String strRecordMode) {
        int iState;
        if (strRecordMode.equals("ClosedRecord")) {
            iState = 0;
        } else if (strRecordMode.equals("ManualRecord")) {
            iState = 1;
        } else {
            iState = 2;
        }
        return iState;
    }

    /**
     * Linear search through the array by equals, used to decide whether a config is requested with
     * or without a channel.
     */
    public boolean contains(String[] areaTypeArr, String areaType){
        List<String> list = Arrays.asList(areaTypeArr);
        return list.contains(areaType);
    }
    /**
     * True only for an exact match with one of the requested names in DEV_CONFIGS.
     */
    private boolean isCurrentUsefulConfig(String configName) {
        for (int i = 0; i < DEV_CONFIGS.length; i++) {
            if (DEV_CONFIGS[i].equals(configName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否所有要获取的参数就绪
     */
    private boolean isAllConfigGetted() {
        // Returns false at the first requested config that getConfig still returns as null.
        // "AVEnc.SmartH264" is checked under its ".[0]" key, as refreshConfig reads it.
        boolean ret = true;
        for (String config : DEV_CONFIGS) {
            if (config.equals("AVEnc.SmartH264")) {
                if (mFunDevice.getConfig("AVEnc.SmartH264.[0]") == null) {
                    ret = false;
                    break;
                }
            } else {
                if (mFunDevice.getConfig(config) == null) {
                    ret = false;
                    break;
                }
            }
        }

        return ret;
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public int initView() {
        return R.layout.app_activity_camera_set_advance;
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.app_activity_camera_more_set_advance_rl_quality, R.id.app_activity_camera_more_set_advance_rl_style, R.id.img_back, R.id.img_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_activity_camera_more_set_advance_rl_quality:
                // A tag that was never set passes -1, so the dialog opens with no row checked.
                readyImageQualityData(mTvImageQuality.getTag() != null ? (Integer) mTvImageQuality.getTag() : -1);
                break;
            case R.id.app_activity_camera_more_set_advance_rl_style:
                readyRecordStyleData(mTvStyle.getTag() != null ? (Integer) mTvStyle.getTag() : -1);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_edit:
                trySaveConfig();
                break;
        }
    }

    /**
     * 获取配置成功
     *
     * @param funDevice
     * @param szJsonName
     * @param nSeq
     */
    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String szJsonName, int nSeq) {
        // The listener is registered on the shared FunSupport instance, so replies for other
        // devices are filtered out by comparing ids.
        if (mFunDevice == null || funDevice.getId() != mFunDevice.getId()) {
            return;
        }
        // Refreshes on every matching reply, but dismisses the progress dialog only once all
        // requested configs are present.
        if (isCurrentUsefulConfig(szJsonName)) {
            if (isAllConfigGetted()) {
                progressDialogDismiss();
            }
            refreshConfig();
        }

    }

    /**
     * 获取配置失败
     *
     * @param funDevice
     * @param errCode
     */
    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {
        // Does not check which device failed: any failure shows the error text and closes the
        // progress dialog, even with other requests pending.
        ToastUtils.showShort(FunError.getErrorStr(errCode));
        progressDialogDismiss();
    }

    /**
     * 设置配置成功
     *
     * @param funDevice
     * @param szJsonName
     */
    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String szJsonName) {
        if (mFunDevice == null || funDevice.getId() != mFunDevice.getId()) {
            return;
        }
        // Closes the progress dialog on the first success for this device, even if other set
        // requests sent in the same save have not replied yet.
        progressDialogDismiss();
        refreshConfig();
    }

    /**
     * 设置配置失败
     *
     * @param funDevice
     * @param szJsonName
     * @param errCode
     */
    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String szJsonName, Integer errCode) {
        ToastUtils.showShort(FunError.getErrorStr(errCode));
        progressDialogDismiss();
    }

    /**
     * Returns "ConfigRecord" only for 1; 0 and any other value give "ManualRecord".
     */
    private String getStringRecordMode(int iState) {
        String strState;
        if (iState == 0) {
            strState = "ManualRecord";
        } else if (iState == 1) {
            strState = "ConfigRecord";
        } else {
            strState = "ManualRecord";
        }
        return strState;
    }

    /**
     * 设备登录成功
     *
     * @param funDevice
     */
    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    /**
     * 设备登录失败
     *
     * @param funDevice
     * @param errCode
     */
    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] file_datas) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String option) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String option, Integer errCode) {

    }

}

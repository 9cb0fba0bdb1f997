/*
 * Edits a camera's PIR motion-alarm settings: an enable switch, and a check time chosen on a seek
 * bar. initData resolves the device from the "cameraSn" extra, picks the config list and builds
 * the seek bar's index-to-seconds table. It then registers for option callbacks and requests the
 * configs, and each get-config success refills the controls through refreshAlarmConfig. The save
 * button compares the controls with the cached AlarmPIRInfo and sends it only when a value
 * differs; a set-config success refreshes the controls again. sparseFloatArray is the shared
 * mapping used both to show a stored time and to write a new one.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.funsdksupport.FunError;
import cn.soltera.marshmallow_family.funsdksupport.FunSupport;
import cn.soltera.marshmallow_family.funsdksupport.OnFunDeviceOptListener;
import cn.soltera.marshmallow_family.funsdksupport.config.AlarmPIRInfo;
import cn.soltera.marshmallow_family.funsdksupport.config.DeviceConfigType;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevice;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDeviceSocket;
import cn.soltera.marshmallow_family.funsdksupport.sdk.struct.H264_DVR_FILE_DATA;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;

import java.util.Arrays;

public class CameraDetectionActivity extends SmartActivity implements OnFunDeviceOptListener {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.app_activity_camera_detection_ll_expand)
    ExpandableLinearLayout mLlExpand;
    @BindView(R.id.app_activity_camera_detection_sw_alarm)
    Switch mSwAlarm;
    @BindView(R.id.app_activity_camera_detection_tv_time)
    TextView mDetectionTvTime;
    @BindView(R.id.app_activity_camera_detection_sb_time)
    SeekBar mSbTime;
    private String cameraSn;
    private Bundle mBundle;
    private FunDevice mFunDevice;
    /**
     * Stays null for FunDeviceSocket devices; otherwise set in initData.
     */
    private String[] DEV_CONFIGS = null;
    /**
     * Seek bar index (0–25) to check time in seconds; filled by initSeekBarData.
     */
    private SparseArray<Float> sparseFloatArray = new SparseArray<Float>();

    /**
     * Both arrays hold the same single entry, so the channel-count check in initData yields the
     * same list either way.
     */
    private final String[] DEV_CONFIGS_FOR_CAMERA = {"Alarm.PIR"};
    private final String[] DEV_CONFIGS_FOR_CHANNELS = {"Alarm.PIR"};

    @Override
    public int initView() {
        return R.layout.app_activity_camera_detection;
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void initData() {
        super.initData();
        title.setText(getString(R.string.app_camera_setting_detection));
        imgEdit.setVisibility(View.VISIBLE);
        imgEdit.setText(R.string.Save);
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            cameraSn = mBundle.getString("cameraSn");
        }
        mFunDevice = FunSupport.getInstance().findDeviceBySn(cameraSn);
        if (mFunDevice == null) {
            finish();
            return;
        }
        // Socket devices leave DEV_CONFIGS null, which makes tryGetConfig request nothing.
        if (!(mFunDevice instanceof FunDeviceSocket)) {
            DEV_CONFIGS = DEV_CONFIGS_FOR_CHANNELS;
            if (mFunDevice.channel != null && mFunDevice.channel.nChnCount == 1) {
                DEV_CONFIGS = DEV_CONFIGS_FOR_CAMERA;
            }
        }
        // The table must be filled before the seek bar listener or refreshAlarmConfig reads from
        // it.
        initSeekBarData();
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        tryGetConfig();
        mSbTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows the seconds for the chosen index. For example, progress 12 gives 10 + 2 ×
                // 5 = 20, shown as "20.0" followed by the seconds label.
                mDetectionTvTime.setText(String.valueOf(sparseFloatArray.get
                        (progress)) + getString(R.string.second));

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
     * Builds 26 increasing steps: index 0 is 0.6 s, 1–10 are 1–10 s, and 11–14 go up in fives (15,
     * 20, 25, 30). Indices 15–21 go up in tens (40 to 100), and 22–25 go up in twenties (120, 140,
     * 160, 180). Because the values strictly increase, each time matches at most one index.
     */
    private void initSeekBarData() {
        for (int i = 0; i < 26; i++) {
            if (i < 1) {
                sparseFloatArray.put(i, (float) 0.6);
            } else if (i < 11) {
                sparseFloatArray.put(i, (float) i);
            } else if (i < 15) {
                sparseFloatArray.put(i, 10 + (i - 10) * 5f);
            } else if (i < 22) {
                sparseFloatArray.put(i, 30 + (i - 14) * 10f);
            } else {
                sparseFloatArray.put(i, 100 + (i - 21) * 20f);
            }
        }
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
    }

    /**
     * For each config, the cached copy is invalidated first, so isAllConfigGetted waits for fresh
     * data. It is then requested device-wide or for CurrChannel, depending on which
     * DeviceConfigType list holds it; a name in neither list is not requested. The single progress
     * dialog is dismissed when all configs arrive or when a get fails.
     */
    private void tryGetConfig() {
        if (mFunDevice != null && DEV_CONFIGS != null) {
            showProgressDialogNoText();
            for (String config : DEV_CONFIGS) {
                mFunDevice.invalidConfig(config);
                if (contains(DeviceConfigType.DeviceConfigCommon, config)) {
                    FunSupport.getInstance().requestDeviceConfig(mFunDevice, config);
                } else if (contains(DeviceConfigType.DeviceConfigByChannel, config)) {
                    FunSupport.getInstance().requestDeviceConfig(mFunDevice, config, mFunDevice.CurrChannel);
                }
            }
        }
    }

    /**
     * Each field that differs from the cached "Alarm.PIR.[0]" entry is written into it and
     * counted, and the config is sent only if the count is above zero. The check time is compared
     * as a Float: a stored 5 and index 5 (5.0) compare equal, so nothing changes. If no config is
     * cached, nothing is sent.
     */
    private void trySaveConfig() {
        int effect = 0;
        AlarmPIRInfo configit = (AlarmPIRInfo) mFunDevice.getConfig("Alarm.PIR.[0]");
        if (configit != null) {
            if (mSwAlarm.isChecked() != configit.Enable) {
                configit.setEnable(mSwAlarm.isChecked());
                effect++;
            }
            if (!Float.valueOf(Float.parseFloat(configit.getPIRCheckTime() + "")).equals(sparseFloatArray.get
                    (mSbTime.getProgress()))) {
                configit.setPIRCheckTime(sparseFloatArray.get(mSbTime.getProgress()));
                effect++;
            }
        }
        if (effect != 0) {
            showProgressDialogNoText();
            FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, configit);
        }
    }

    /**
     * Searches the table for the index whose value equals the stored time. A time with no entry,
     * such as 7.5, leaves realIndex at 0.
     */
    private void refreshAlarmConfig() {
        if (!(mFunDevice instanceof FunDeviceSocket)) {
            AlarmPIRInfo configit = (AlarmPIRInfo) mFunDevice.getConfig("Alarm.PIR.[0]");
            if (configit != null) {
                mSwAlarm.setChecked(configit.Enable);

                float time = Float.parseFloat(configit.getPIRCheckTime() + "");
                int realIndex = 0;
                for (int i = 0; i < sparseFloatArray.size(); i++) {
                    if (Float.valueOf(time).equals(sparseFloatArray.get(i))) {
                        realIndex = i;
                    }
                }
                // setProgress fires onProgressChanged, which writes the table value as the text;
                // the next statement then overwrites it with the stored raw value.
                mSbTime.setProgress(realIndex);

                mDetectionTvTime.setText(configit.PIRCheckTime + getString(R.string.second));
            }
        }
    }


    public boolean contains(String[] arr, String targetValue) {
        return Arrays.asList(arr).contains(targetValue);
    }


    /**
     * Filters callbacks down to config names this screen asked for.
     */
    private boolean isCurrentUsefulConfig(String config) {
        for (int i = 0; i < DEV_CONFIGS.length; i++) {
            if (DEV_CONFIGS[i].equals(config)) {
                return true;
            }
        }
        return false;
    }

    /**
     * "Alarm.PIR" is cached under the key "Alarm.PIR.[0]", so that key is checked for it; any
     * other name is looked up as is.
     */
    private boolean isAllConfigGetted() {
        for (String config : DEV_CONFIGS) {
            if (config.equals("Alarm.PIR")) {
                Object alarm = mFunDevice.getConfig("Alarm.PIR.[0]");
                if (alarm == null) {
                    return false;
                }
                continue;
            }
            Object obj = mFunDevice.getConfig(config);
            if (obj == null) {
                return false;
            }
        }
        return true;
    }
    //-----------------------------------------------------------------------------FUNCTION Callback------------------------------------------------------------------------------------

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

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
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] files) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int nSeq) {
        // Callbacks for other devices are ignored by comparing ids.
        if (mFunDevice == null || (funDevice.getId() != mFunDevice.getId())) {
            return;
        }
        if (isCurrentUsefulConfig(configName)) {
            if (isAllConfigGetted()) {
                progressDialogDismiss();
            }
            // The controls are refreshed on every matching reply, even before all configs have
            // arrived.
            refreshAlarmConfig();
        }

    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {
        // Failures are not filtered by device: any failure dismisses the dialog and shows the
        // error text.
        progressDialogDismiss();
        ToastUtils.showShort(FunError.getErrorStr(errCode));
    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {
        if (mFunDevice == null || (funDevice.getId() != mFunDevice.getId())) {
            return;
        }
        progressDialogDismiss();
        refreshAlarmConfig();
    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer errCode) {
        progressDialogDismiss();
        ToastUtils.showShort(FunError.getErrorStr(errCode));
    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String option) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String option, Integer errCode) {

    }

    @OnClick({R.id.img_back, R.id.img_edit, R.id.app_activity_camera_detection_ll_expand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_edit:
                trySaveConfig();
                break;
        }
    }


}

/*
 * Shows and edits three settings of one camera: picture flip, picture mirror and a status light.
 * The camera is found by the serial number passed in the launching intent. initData looks up the
 * device, registers the activity as a device-operation listener, which onDestroy removes, and
 * requests each config in DEV_CONFIGS unless the device is a socket device. Each successful get
 * for this device refreshes the switches from the device's cached configs. A switch toggle changes
 * the cached config object and sends it to the device only when the new value differs from the
 * cached one.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.funsdksupport.FunSupport;
import cn.soltera.marshmallow_family.funsdksupport.OnFunDeviceOptListener;
import cn.soltera.marshmallow_family.funsdksupport.config.CameraParam;
import cn.soltera.marshmallow_family.funsdksupport.config.DeviceConfigType;
import cn.soltera.marshmallow_family.funsdksupport.config.FbExtraStateCtrl;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevice;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDeviceSocket;
import cn.soltera.marshmallow_family.funsdksupport.sdk.struct.H264_DVR_FILE_DATA;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CameraSetBaseActivity extends SmartActivity implements OnFunDeviceOptListener {

    //device configs requested; stays null for socket devices
    private String[] DEV_CONFIGS = null;
    /**
     * Config names requested for non-socket devices; tryGetCameraConfig checks each against the
     * config-type tables to choose a device-wide or per-channel request.
     */
    private final String[] DEV_CONFIGS_FOR_CAMERA = new String[]{
            "Camera.Param",
            "General.General",
            "FbExtraStateCtrl",
    };

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.app_activity_camera_set_base_sw_upside_down)
    Switch mSwUpsideDown;
    @BindView(R.id.app_activity_camera_set_base_tv_head_speed)
    TextView mTvHeadSpeed;
    @BindView(R.id.app_activity_camera_set_base_rl_head_speed)
    RelativeLayout mRlHeadSpeed;
    @BindView(R.id.app_activity_camera_set_base_sw_upside_flip)
    Switch mSwUpsideFlip;
    @BindView(R.id.app_activity_camera_set_base_sw_open_light)
    Switch mSwOpenLight;

    private String cameraSn;
    private FunDevice mFunDevice;
    private Bundle mBundle;

    //用于存储需要更新的配置名称,如果在设置过程中一旦有设置失败的，就关闭对话框
    private List<String> mSettingConfigs = new ArrayList<>();

    @Override
    public int initView() {
        return R.layout.app_activity_camera_set_base;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        super.initData();
        title.setText(getString(R.string.app_camera_setting_base));

        // Without extras cameraSn stays null and is passed to the lookup as is.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            cameraSn = mBundle.getString("cameraSn");
        }

        mFunDevice = FunSupport.getInstance().findDeviceBySn(cameraSn);
        // Returns before registering the listener or requesting configs, so an unknown serial
        // number only closes the screen.
        if (mFunDevice == null) {
            finish();
            return;
        }
        // Registration comes before the config requests so that their callbacks reach this
        // activity.
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);

        // Socket devices keep DEV_CONFIGS null, so tryGetCameraConfig sends nothing and shows no
        // dialog.
        if (!(mFunDevice instanceof FunDeviceSocket)) {
            DEV_CONFIGS = DEV_CONFIGS_FOR_CAMERA;
        }
        tryGetCameraConfig();
    }

    /**
     * Detaches all three switch listeners so that setChecked calls in refreshCameraConfig do not
     * trigger set requests.
     */
    private void clearListener() {
        mSwUpsideFlip.setOnCheckedChangeListener(null);
        mSwUpsideDown.setOnCheckedChangeListener(null);
        mSwOpenLight.setOnCheckedChangeListener(null);
    }

    /**
     * Each listener ignores the checked flag it is passed; the setter reads the switch state
     * itself and compares it with the cached config.
     */
    private void setListener() {
        mSwOpenLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setStatusLight();
            }
        });
        mSwUpsideDown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setUpsideDown();
            }
        });
        mSwUpsideFlip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setUpsideFlip();
            }
        });
    }

    @Override
    protected void onDestroy() {
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        super.onDestroy();
    }

    /**
     * 获取配置信息
     */
    private void tryGetCameraConfig() {
        // Needs both a device and a non-null config list; otherwise no dialog is shown and nothing
        // is requested.
        if (mFunDevice != null && DEV_CONFIGS != null) {
            showProgressDialogNoText();
            //设备是否在线都继续向下尝试
            for (String DEV_CONFIG : DEV_CONFIGS) {
                mFunDevice.invalidConfig(DEV_CONFIG);
                // Names in DeviceConfigCommon are requested for the whole device; names in
                // DeviceConfigByChannel also carry the device's current channel. A name in neither
                // table is invalidated but not requested.
                if (contains(DeviceConfigType.DeviceConfigCommon, DEV_CONFIG)) {
                    FunSupport.getInstance().requestDeviceConfig(mFunDevice, DEV_CONFIG);
                } else if (contains(DeviceConfigType.DeviceConfigByChannel, DEV_CONFIG)) {
                    FunSupport.getInstance().requestDeviceConfig(mFunDevice, DEV_CONFIG, mFunDevice.CurrChannel);
                }
            }
        }
    }

    /**
     * Linear membership test over a list view of the array, matching with equals.
     */
    public static boolean contains(String[] arr, String targetValue) {
        return Arrays.asList(arr).contains(targetValue);
    }

    /**
     * 判断请求的配置项是否都已经获取到值
     */
    private boolean isAllConfigGetted() {
        // Returns false at the first name whose cached config is still null, so the progress
        // dialog stays up until every requested config is cached.
        boolean isAllConfigGetted = true;
        for (String DEV_CONFIG : DEV_CONFIGS) {
            Object ability = mFunDevice.getConfig(DEV_CONFIG);
            if (ability == null) {
                isAllConfigGetted = false;
                break;
            }
        }
        return isAllConfigGetted;
    }

    /**
     * 判断当前配置是否是需要的配置
     */
    private boolean isCurrentUsefulConfig(String name) {
        // Exact, case-sensitive match against DEV_CONFIGS; filters out callbacks for configs this
        // screen did not ask for.
        boolean isContain = false;
        for (int i = 0; i < DEV_CONFIGS.length; i++) {
            if (DEV_CONFIGS[i].equals(name)) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    /**
     * Listeners are cleared before any setChecked call and reattached at the end. A config that is
     * not cached leaves its switches unchanged.
     */
    private synchronized void refreshCameraConfig() {
        if (!(mFunDevice instanceof FunDeviceSocket)) {
            clearListener();
            CameraParam cameraParam = (CameraParam) mFunDevice.getConfig("Camera.Param");
            if (cameraParam != null) {
                //这里不存在获取到的isPictureFlip不准确，因为上下翻转跟左右镜像都是两个独立的配置
                mSwUpsideDown.setChecked(cameraParam.getPictureFlip());
                mSwUpsideFlip.setChecked(cameraParam.getPictureMirror());
            }

            FbExtraStateCtrl mFbExtraStateCtrl = (FbExtraStateCtrl) mFunDevice.getConfig("FbExtraStateCtrl");
            if (mFbExtraStateCtrl != null) {
                // Only ison values 0 and 1 change the switch; any other value leaves it as it was.
                if (0 == mFbExtraStateCtrl.getIson()) {
                    mSwOpenLight.setChecked(false);
                } else if (1 == mFbExtraStateCtrl.getIson()) {
                    mSwOpenLight.setChecked(true);
                }

            }
            setListener();
        }
    }

    /**
     * 设置上下颠倒
     */
    private void setUpsideDown() {
        // Equal values mean the change came from a refresh, so nothing is sent. Example: cached
        // flip is false and the user checks the switch, so flip is set to true on the cached
        // object and sent; the refresh after the set success then finds true and keeps the switch
        // checked.
        CameraParam config = (CameraParam) mFunDevice.getConfig("Camera.Param");
        if (config != null && mSwUpsideDown.isChecked() != config.getPictureFlip()) {
            config.setPictureFlip(mSwUpsideDown.isChecked());
            FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, config);
        }
    }

    /**
     * 设置左右翻转
     */
    private void setUpsideFlip() {
        CameraParam config = (CameraParam) mFunDevice.getConfig("Camera.Param");
        if (config != null && mSwUpsideFlip.isChecked() != config.getPictureMirror()) {
            config.setPictureMirror(mSwUpsideFlip.isChecked());
            FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, config);
        }
    }

    /**
     * 开启关闭小灯状态灯
     */
    private void setStatusLight() {
        // Maps checked to 1 and unchecked to 0. Example: ison is 1 and the user unchecks, so
        // status is 0, differs, and 0 is written and sent.
        FbExtraStateCtrl config = (FbExtraStateCtrl) mFunDevice.getConfig("FbExtraStateCtrl");
        if (config != null) {
            int status = mSwOpenLight.isChecked() ? 1 : 0;
            if(status != config.getIson()){
                config.setIson(mSwOpenLight.isChecked() ? 1 : 0);
                FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, config);
            }
        }
    }

    /**
     * 设置摇头摇头快慢  目前没用
     */
    private void setShakeHeadSpeed() {
    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String cmd, int nSeq) {
        // Reacts only to this device's id and to names in DEV_CONFIGS; the refresh runs after
        // every such reply, so switches fill in as configs arrive.
        if (mFunDevice != null && funDevice.getId() == mFunDevice.getId() && isCurrentUsefulConfig(cmd)) {
            if (isAllConfigGetted()) {
                progressDialogDismiss();
            }
            refreshCameraConfig();
        }
    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {
        // Runs for a failure on any device: the dialog is dismissed and a toast is shown.
        progressDialogDismiss();
        ToastUtils.showShort(getString(R.string.app_camera_get_config_fail));
    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String cmd) {
        if (mFunDevice != null && funDevice.getId() == mFunDevice.getId()) {
            // Removal, size check and dismissal happen under one lock on the list.
            synchronized (mSettingConfigs) {
                if (mSettingConfigs.contains(cmd)) {
                    mSettingConfigs.remove(cmd);
                }
                if (mSettingConfigs.size() == 0) {
                    progressDialogDismiss();
                }
            }
            // Re-renders the switches from the cached config that was just sent.
            refreshCameraConfig();
        }
    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String cmd, Integer errCode) {
        // Runs for any device and any config name.
        progressDialogDismiss();
        ToastUtils.showShort(getString(R.string.app_camera_save_config_fail));
    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] datas) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String option) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String option, Integer errCode) {

    }

    @OnClick({R.id.img_back, R.id.app_activity_camera_set_base_rl_head_speed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back button closes the activity.
            case R.id.img_back:
                finish();
                break;

        }
    }

    @Override
    public void changeToolbarColor() {

    }
}

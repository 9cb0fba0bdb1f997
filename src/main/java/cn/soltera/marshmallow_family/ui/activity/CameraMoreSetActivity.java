/*
 * Shows the extra settings screen for one camera and runs its firmware upgrade. The camera is
 * found by the serial number in the launching intent. initData chooses which setting rows to show
 * from the device type, registers this activity with FunSDK for a handle, and asks the device to
 * check for an upgrade. Results arrive in OnFunSDKResult, which updates the tip text and the
 * shared checkUpgrade and isUpdating fields. onUpdate reads those two fields to decide whether a
 * tap on the update row opens a confirm dialog. Other rows open sub-screens with the serial
 * number, and onDestroy releases the handle.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.funsdksupport.FunSupport;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevType;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevice;
import cn.soltera.marshmallow_family.utils.DeviceUtils;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.hss01248.pagestate.PageListener;
import com.hss01248.pagestate.PageManager;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;

/**
 * @desc 摄像机更多设置
 */
public class CameraMoreSetActivity extends SmartActivity implements IFunSDKResult {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.app_activity_camera_more_set_base)
    RelativeLayout mSetBase;
    @BindView(R.id.app_activity_camera_more_set_net)
    RelativeLayout mSetNet;
    @BindView(R.id.app_activity_camera_more_set_storage)
    RelativeLayout mSetStorage;
    @BindView(R.id.app_activity_camera_more_set_advance)
    RelativeLayout mRlAdvance;

    @BindView(R.id.app_activity_camera_more_set_update_tip)
    TextView mUpdateTip;

    @BindView(R.id.app_activity_camera_more_set_detection)
    RelativeLayout mRlDetection;

    @BindView(R.id.app_activity_camera_more_set_alarm)
    RelativeLayout mSetAlarm;
    private Bundle mBundle;
    private String cameraSn;
    private String deviceType;
    private FunDevice mFunDevice;
    /**
     * Handle returned by FunSDK.RegUser. The check, start and release calls all pass it, and
     * results for this screen reach OnFunSDKResult through it.
     */
    private int mHandle;
    /**
     * Stays -1 until a check result arrives, becomes 0 when the device reports nothing to install,
     * and otherwise holds the positive value that DevStartUpgrade later receives unchanged.
     */
    private int checkUpgrade = -1;
    private PageManager mPageManager;

    @Override
    public int initView() {
        return R.layout.app_activity_camera_more_set;
    }

    @Override
    public void initData() {
        super.initData();

        mBundle = getIntent().getExtras();
        title.setText(getString(R.string.app_camera_setting_more));

        if (mBundle != null) {
            cameraSn = mBundle.getString("cameraSn");
            deviceType = mBundle.getString("deviceType");
        }

        // With no device for this serial number the screen closes before RegUser, so no check
        // request is ever sent.
        mFunDevice = FunSupport.getInstance().findDeviceBySn(cameraSn);
        if (mFunDevice == null) {
            finish();
            return;
        }

        // For EE_DEV_IDR devices, only doorbells get the detection row, and the advance and alarm
        // rows are hidden. Every other type gets the reverse: advance and alarm shown, detection
        // hidden.
        if (mFunDevice.devType == FunDevType.EE_DEV_IDR) {
            if (DeviceUtils.isDoorbell(deviceType)) {
                mRlDetection.setVisibility(View.VISIBLE);
            } else {
                mRlDetection.setVisibility(View.GONE);
            }
            mRlAdvance.setVisibility(View.GONE);
            mSetAlarm.setVisibility(View.GONE);
        } else {
            mRlDetection.setVisibility(View.GONE);
            mRlAdvance.setVisibility(View.VISIBLE);
            mSetAlarm.setVisibility(View.VISIBLE);
        }

        mHandle = FunSDK.RegUser(this);

        // The loading state covers only the update tip text, so the setting rows stay usable while
        // the check runs.
        mPageManager = PageManager.generate(mUpdateTip, true, new PageListener() {
            @Override
            public void onRetry(View v) {
            }
        });
        // The spinner is shown only when the request was accepted (return value 0). Otherwise the
        // tip keeps the text from the layout.
        int ret = FunSDK.DevCheckUpgrade(this.mHandle, mFunDevice.devSn, 0);
        if (ret == 0) {
            mPageManager.showLoading();
        }
    }

    /**
     * Set once the device confirms an upgrade has started and cleared when it reports the end.
     * While set, onUpdate ignores taps.
     */
    private boolean isUpdating = false;

    @OnClick({R.id.app_activity_camera_more_set_update, R.id.img_back,
            R.id.app_activity_camera_more_set_base, R.id.app_activity_camera_more_set_alarm,
            R.id.app_activity_camera_more_set_storage, R.id.app_activity_camera_more_set_advance,
            R.id.app_activity_camera_more_set_net, R.id.app_activity_camera_more_set_detection})
    public void onViewClicked(View view) {
        // Sub-screens receive only the serial number, not the device type, so they must look the
        // device up again themselves.
        Bundle bundle = new Bundle();
        bundle.putString("cameraSn", cameraSn);
        switch (view.getId()) {
            case R.id.app_activity_camera_more_set_update:
                onUpdate();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.app_activity_camera_more_set_base:
                startActivity(bundle, CameraSetBaseActivity.class);
                break;
            case R.id.app_activity_camera_more_set_net:
                break;
            case R.id.app_activity_camera_more_set_alarm:
                startActivity(bundle, CameraSetAlarmActivity.class);
                break;
            case R.id.app_activity_camera_more_set_detection:
                startActivity(bundle, CameraDetectionActivity.class);
                break;
            case R.id.app_activity_camera_more_set_storage:
                startActivity(bundle, CameraStorageManagerActivity.class);
                break;
            case R.id.app_activity_camera_more_set_advance:
                startActivity(bundle, CameraSetAdvanceActivity.class);
                break;
            default:
                break;
        }
    }

    public void onUpdate() {
        // The early return blocks taps during an upgrade or when the version is already latest. If
        // checkUpgrade is still -1 (no result yet, or a failed check), neither branch runs and the
        // tap also does nothing.
        if (isUpdating || checkUpgrade == 0) {
            return;
        }
        // Example: a check result of 2 stores 2, so this tap opens the dialog and confirming calls
        // DevStartUpgrade with 2.
        if (checkUpgrade > 0) {
            new MaterialDialog.Builder(this)
                    .content(R.string.is_sure_update)
                    .negativeColorRes(R.color.tv_31b573)
                    .positiveColorRes(R.color.tv_31b573)
                    .negativeText(R.string.Cancel)
                    .positiveText(R.string.makesure)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Reads checkUpgrade at the moment of confirmation, so it uses the
                            // value of the latest check result.
                            FunSDK.DevStartUpgrade(mHandle, mFunDevice.devSn, checkUpgrade, 0);
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        FunSDK.UnRegUser(mHandle);
        super.onDestroy();
    }

    @Override
    public int OnFunSDKResult(Message msg, MsgContent msgContent) {
        // Every incoming message hides the loading state, whichever id it carries.
        mPageManager.showContent();
        int id = msg.what;
        int result = msg.arg1;

        switch (id) {
            // upgrade check result
            case 5125:
                // On a negative result checkUpgrade keeps its previous value, so after a failed
                // first check taps on the update row keep doing nothing.
                if (result < 0) {
                    mUpdateTip.setText(R.string.device_setup_devcheckupdate_failed);
                } else {
                    checkUpgrade = result;
                    if (checkUpgrade == 0) {
                        mUpdateTip.setText(R.string.device_setup_devcheckupdate_versionlast);
                    } else {
                        mUpdateTip.setText(R.string.device_setup_devcheckupdate_clickupdate);
                    }
                }
                break;
            // upgrade started
            case 5119:
                // A negative result only shows a toast. isUpdating stays false, so the user can
                // tap again.
                if (msg.arg1 < 0) {
                    ToastUtils.showShort(R.string.update_fail);
                } else {
                    isUpdating = true;
                }

                break;
            // upgrade progress
            case 5120:
                // Here arg1 chooses which stage text to show, and arg2 is a percentage shown
                // inside that text.
                int upstatus = msg.arg1;
                switch (upstatus) {
                    case 1:
                        // Out-of-range percentages are logged and the tip is left unchanged. For
                        // example, arg2 = 45 fills the download string with 45, but arg2 = 120 is
                        // dropped.
                        if (msg.arg2 < 0 || msg.arg2 > 100) {
                            Log.e("devicedewnload", "Error");
                            break;
                        }
                        mUpdateTip.setText(String.format(getString(R.string.app_camera_downloading_update_package), msg.arg2));
                        break;
                    case 2:
                        if (msg.arg2 < 0 || msg.arg2 > 100) {
                            Log.e("deviceupdoad", "Error");
                            break;
                        }
                        mUpdateTip.setText(String.format(getString(R.string.app_camera_uploading_update_package), msg.arg2));
                        break;
                    case 3:
                        if (msg.arg2 < 0 || msg.arg2 > 100) {
                            Log.e("deviceupdate", "Error");
                            break;
                        }
                        mUpdateTip.setText(String.format(getString(R.string.app_camera__updating_package), msg.arg2));
                        break;
                    // Only a negative arg2 is rejected here; there is no upper bound on this
                    // stage.
                    case 10:
                        if (msg.arg2 < 0) {
                            System.out.println("complete1");
                            Log.e("deviceupdatecomplete", "Error");
                            break;
                        }
                        mUpdateTip.setText(R.string.device_setup_devcheckupdate_versionlast);

                        // Refreshes the shared device list, and setting checkUpgrade to 0 makes
                        // onUpdate ignore any later taps on this screen.
                        FunSupport.getInstance().requestDeviceList();
                        checkUpgrade = 0;
                        break;
                    default:
                        break;
                }
                break;
            // upgrade finished
            case 5121:
                int state = msg.arg1;
                // Only this message clears isUpdating, whatever state arg1 carries.
                isUpdating = false;
                break;
            default:
                break;
        }
        return 0;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void changeToolbarColor() {

    }
}

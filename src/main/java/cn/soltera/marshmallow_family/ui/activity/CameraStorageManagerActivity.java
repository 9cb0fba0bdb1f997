/*
 * Shows one camera's storage use and lets the user choose between overwriting old recordings and
 * stopping recording when storage is full. It can also clear the storage partition by partition.
 * initData finds the device by the serial number from the intent, registers as a listener and
 * requests "StorageInfo" and "General.General"; each successful get for this device re-renders the
 * capacity ring, labels and radio group. Clearing starts at partition 0 after confirmation, and
 * each successful "OPStorageManager" set moves on to the next partition until the number reaches
 * PartNumber. At that point the storage configs are fetched again. A radio change writes the
 * overwrite mode into the cached General.General config and sends it.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.funsdksupport.FunError;
import cn.soltera.marshmallow_family.funsdksupport.FunPath;
import cn.soltera.marshmallow_family.funsdksupport.FunSupport;
import cn.soltera.marshmallow_family.funsdksupport.OnFunDeviceOptListener;
import cn.soltera.marshmallow_family.funsdksupport.config.GeneralGeneral;
import cn.soltera.marshmallow_family.funsdksupport.config.OPStorageManager;
import cn.soltera.marshmallow_family.funsdksupport.config.StorageInfo;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevice;
import cn.soltera.marshmallow_family.funsdksupport.sdk.struct.H264_DVR_FILE_DATA;
import cn.soltera.marshmallow_family.funsdksupport.utils.FileUtils;
import cn.soltera.marshmallow_family.funsdksupport.utils.MyUtils;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.RingProgressBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

/**
 * 存储管理
 */

public class CameraStorageManagerActivity extends SmartActivity implements OnFunDeviceOptListener {

    //device configs requested
    private final String[] DEV_CONFIGS = new String[]{
            "StorageInfo",
            "General.General"
    };

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.app_activity_camera_storage_manager_tv_picture_capacity)
    TextView mTvPictureCapacity;
    @BindView(R.id.app_activity_camera_storage_manager_tv_video_capacity)
    TextView mTvVideoCapacity;
    @BindView(R.id.app_activity_camera_storage_manager_tv_used_tip)
    TextView mTvUsedTip;
    @BindView(R.id.app_activity_camera_storage_manager_tv_used)
    TextView mTvUsedCapacity;
    @BindView(R.id.app_activity_camera_storage_manager_tv_percent)
    TextView mTvPercent;
    @BindView(R.id.app_activity_camera_storage_tv_format)
    TextView mTvFormat;
    @BindView(R.id.app_activity_camera_storage_manager_progress)
    RingProgressBar mProgress;
    @BindView(R.id.app_activity_camera_storage_manager_rg)
    RadioGroup mRg;

    private Bundle mBundle;

    private String cameraSn;
    private FunDevice mFunDevice;
    /**
     * Created on the first clear request and reused afterwards; its part number tells
     * onDeviceSetConfigSuccess which partition comes next.
     */
    private OPStorageManager mOPStorageManager;

    @Override
    public int initView() {
        return R.layout.app_activity_camera_storage_manager;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        super.initData();
        title.setText(getString(R.string.app_camera_storage_manager));

        // Without extras cameraSn stays null and is passed to the lookup as is.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            cameraSn = mBundle.getString("cameraSn");
        }

        mFunDevice = FunSupport.getInstance().findDeviceBySn(cameraSn);


        // Returns before registering the listener, requesting configs or attaching the radio
        // listener.
        if (mFunDevice == null) {
            finish();
            return;
        }
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);

        tryGetStorageConfig();

        // mRg.check in refreshStorageConfig also fires this listener when the checked button
        // changes, so showing the device's mode leads to a trySetOverWrite call with that same
        // mode.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.app_activity_camera_storage_manager_rb_recycle) {
                    trySetOverWrite(true);
                } else {
                    trySetOverWrite(false);
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        super.onDestroy();
    }

    /**
     * 获取存储配置信息
     */
    private void tryGetStorageConfig() {
        // Shows the progress dialog on every call, including the re-fetch after clearing ends; a
        // get success with all configs cached dismisses it.
        if (mFunDevice != null) {
            showProgressDialogNoText();
            //设备是否在线都继续向下尝试
            for (String DEV_CONFIG : DEV_CONFIGS) {
                mFunDevice.invalidConfig(DEV_CONFIG);
                FunSupport.getInstance().requestDeviceConfig(mFunDevice, DEV_CONFIG);
            }
        }
    }

    /**
     * 设置存储管理配置信息
     */
    private void refreshStorageConfig() {
        // Sums TotalSpace and RemainSpace, parsed from hex strings, over partitions flagged
        // IsCurrent. Example: totals 1000 and remain 250 give used 750 and percent 750 * 100 /
        // 1000 = 75. When StorageInfo is not cached, nothing on screen changes.
        StorageInfo info = (StorageInfo) mFunDevice.getConfig("StorageInfo");

        int TotalCapacity = 0;
        int TotalRemain = 0;

        if (info != null) {
            for (StorageInfo.Partition partition : info.getPartitions()) {
                if (partition.IsCurrent) {
                    int totalSpace = MyUtils.getIntFromHex(partition.TotalSpace);
                    int remainSpace = MyUtils.getIntFromHex(partition.RemainSpace);
                    // Types 4 and 0 each set their own label; a partition of another type still
                    // counts toward the totals.
                    if (partition.DirverType == 4) {//pictures
                        mTvPictureCapacity.setText(FileUtils.FormetFileSize(totalSpace, 2));
                    } else if (partition.DirverType == 0) {//normal file
                        mTvVideoCapacity.setText(FileUtils.FormetFileSize(totalSpace, 2));

                    }

                    TotalCapacity += totalSpace;
                    TotalRemain += remainSpace;

                }
            }

            // With no current capacity the screen shows the no-storage tip, hides the used size,
            // disables the radios and returns before the ring and overwrite mode are set. This
            // also avoids dividing by zero below.
            if (TotalCapacity == 0) {
                mTvUsedTip.setText(R.string.app_camera_no_storage);
                mTvUsedCapacity.setVisibility(View.GONE);
                setRadioGroupEnabled(false);
                return;
            }
            mProgress.setMax(100);
            int used = TotalCapacity - TotalRemain;
            // Integer division truncates; for example, used 1 of 3 gives 33.
            int percent = used * 100 / TotalCapacity;
            mProgress.setProgress(percent);
            mTvUsedTip.setText(R.string.used);
            mTvUsedCapacity.setVisibility(View.VISIBLE);
            mTvUsedCapacity.setText(FileUtils.FormetFileSize((long) used, 2));
            mTvPercent.setText(FileUtils.FormetFileSize((long) used, 2) + "/" + FileUtils.FormetFileSize(TotalCapacity, 2));

            GeneralGeneral generalGeneral = (GeneralGeneral) mFunDevice.getConfig("General.General");

            // The radios are enabled even when General.General is not cached yet; in that case no
            // button is checked from here.
            setRadioGroupEnabled(true);
            if(generalGeneral!=null){
                if (GeneralGeneral.OverWriteType.OverWrite==generalGeneral.getOverWrite()) {
                    mRg.check(R.id.app_activity_camera_storage_manager_rb_recycle);
                } else {
                    mRg.check(R.id.app_activity_camera_storage_manager_rb_stop);
                }
            }
        }
    }


    /**
     * Disabling a RadioGroup does not disable its buttons, so each child is also set.
     */
    private void setRadioGroupEnabled(boolean enabled) {
        mRg.setEnabled(enabled);
        for (int i = 0; i < mRg.getChildCount(); i++) {
            mRg.getChildAt(i).setEnabled(enabled);
        }
    }

    /**
     * Changes the cached object in place and sends it; does nothing while General.General is not
     * cached.
     */
    private void trySetOverWrite(boolean isOverWrite) {
        GeneralGeneral generalGeneral = (GeneralGeneral) mFunDevice.getConfig("General.General");
        if (generalGeneral != null) {
            if (isOverWrite) {
                generalGeneral.setOverWrite(GeneralGeneral.OverWriteType.OverWrite);
            } else {
                generalGeneral.setOverWrite(GeneralGeneral.OverWriteType.StopRecord);
            }
            FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, generalGeneral);
        }
    }

    //请求清除指定分区，分区号超出范围时返回false
    private boolean requestFormatPartition(int partitionNo) {
        // Returns false when StorageInfo is not cached or partitionNo is not below PartNumber.
        // Example: with PartNumber 2, partitions 0 and 1 are accepted and 2 ends the chain.
        // Action, serial number and type are set only when the object is created; later calls
        // change only the part number.
        StorageInfo info = (StorageInfo) mFunDevice.getConfig("StorageInfo");
        if (info != null && partitionNo < info.PartNumber) {
            if (mOPStorageManager == null) {
                mOPStorageManager = new OPStorageManager();
                mOPStorageManager.setAction("Clear");           //操作分区，Format:格式化分区 Clear:清除分区 Scan:修复文件 Create:创建分区
                mOPStorageManager.setSerialNo(0);               //操作记录号
                mOPStorageManager.setType("Data");              //分区操作的对象存储媒质，如Data：录像，图像分区   Snapshot：快照分区
            }
            mOPStorageManager.setPartNo(partitionNo);      //操作的分区号
            // The result is whatever the set request reports, so the caller only shows the dialog
            // if the request was accepted.
            return FunSupport.getInstance().requestDeviceSetConfig(mFunDevice, mOPStorageManager);
        }
        return false;
    }

    /**
     * Exact match against DEV_CONFIGS; filters out get replies this screen did not ask for.
     */
    private boolean isCurrentUsefulConfig(String name) {
        boolean isConfigUseful = false;
        for (int i = 0; i < DEV_CONFIGS.length; i++) {
            if (DEV_CONFIGS[i].equals(name)) {
                isConfigUseful = true;
                break;
            }
        }
        return isConfigUseful;
    }

    /**
     * Recurses into subdirectories and deletes only files; directories themselves are kept. With
     * deleteIfFile false, a plain file at the top path is kept too.
     */
    private void deleteFile(@NonNull String path, boolean deleteIfFile) {
        File file = new File(path);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                deleteFile(f.getAbsolutePath(), true);
            }
        }
        // A directory is never deleted, even when deleteIfFile is true.
        if (deleteIfFile && !file.isDirectory()) {
            file.delete();
        }
    }


    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {

    }

    /**
     * 判断所有配置是否都已经获取到
     */
    private boolean isAllConfigGetted() {
        // Returns false at the first requested config not yet cached, so the dialog stays up until
        // both have arrived.
        boolean isAllConfigGetted = true;
        for (String DEV_CONFIG : DEV_CONFIGS) {
            Object obj = mFunDevice.getConfig(DEV_CONFIG);
            if (obj == null) {
                isAllConfigGetted = false;
                break;
            }
        }
        return isAllConfigGetted;
    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String cmd, int nSeq) {
        // Filters by device id and config name; the display is re-rendered after each reply, even
        // before both configs have arrived.
        if (mFunDevice != null && funDevice.getId() == mFunDevice.getId() && isCurrentUsefulConfig(cmd)) {

            if (isAllConfigGetted()) {
                progressDialogDismiss();
            }
            refreshStorageConfig();
        }
    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {
        // Any get failure dismisses the dialog, with no message and no device check.
        progressDialogDismiss();
    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String cmd) {
        if (mFunDevice != null && funDevice.getId() == mFunDevice.getId()) {
            // Advances the clear chain. With PartNumber 2: clearing 0 succeeds, 1 is requested,
            // that succeeds, 2 is rejected, and the storage configs are fetched again to show the
            // new usage.
            if ("OPStorageManager".equals(cmd) && mOPStorageManager != null) {
                if (!requestFormatPartition(mOPStorageManager.getPartNo() + 1)) {
                    tryGetStorageConfig();
                }
            } else if ("General.General".equals(cmd)) {
                refreshStorageConfig();
            }
        }
    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String cmd, Integer errCode) {
        // Every set failure shows the error text. Only a failed clear on this device triggers a
        // re-fetch, which also ends the chain because no next partition is requested.
        ToastUtils.showShort(FunError.getErrorStr(errCode));
        progressDialogDismiss();
        if (mFunDevice != null && funDevice.getId() == mFunDevice.getId() && "OPStorageManager".equals(cmd)) {
            tryGetStorageConfig();
        }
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

    /**
     * Confirming starts with partition 0; the progress dialog and the local cache deletion happen
     * only if that first request is accepted.
     */
    private void showFormatDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.app_camera_storage_format_tips)
                .negativeColorRes(R.color.tv_31b573)
                .positiveColorRes(R.color.tv_31b573)
                .negativeText(R.string.Cancel)
                .positiveText(R.string.makesure)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (requestFormatPartition(0)) {
                            showProgressDialogNoText();
                            //格式化后把缓存也删除
                            deleteFile(FunPath.PATH_PHOTO_TEMP, false);
                            deleteFile(FunPath.PATH_DOWNLOAD_CACHE, false);
                        }
                    }
                }).show();
    }

    @OnClick({R.id.img_back, R.id.app_activity_camera_storage_tv_format})
    public void onViewClicked(View view) {
        // Back closes the activity; the format label opens the confirmation dialog.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.app_activity_camera_storage_tv_format:
                showFormatDialog();
                break;
        }
    }

    @Override
    public void changeToolbarColor() {

    }
}

/*
 * Plays back the recordings stored on one camera for a single chosen day. initData looks up the
 * device from the "cameraSn" extra, registers for SDK callbacks and runs onSearchFile, which asks
 * FunSupport for that day's file list filtered by mFileType. onDeviceFileListChanged fills the
 * horizontal list and starts the newest entry, and tapping another entry plays it through
 * playRecordVideoByFile. The date dialog and the two checkboxes change mCalendar or mFileType and
 * search again. The controls over the video take snapshots and record clips into DCIM/Camera once
 * storage permission is granted, pause or resume, toggle sound, and switch between the portrait
 * layout and a full-screen landscape layout.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.funsdksupport.FunSupport;
import cn.soltera.marshmallow_family.funsdksupport.OnFunDeviceFileListener;
import cn.soltera.marshmallow_family.funsdksupport.OnFunDeviceOptListener;
import cn.soltera.marshmallow_family.funsdksupport.OnFunDeviceRecordListener;
import cn.soltera.marshmallow_family.funsdksupport.config.OPCompressPic;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevRecordFile;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevice;
import cn.soltera.marshmallow_family.funsdksupport.models.FunFileData;
import cn.soltera.marshmallow_family.funsdksupport.models.FunStreamType;
import cn.soltera.marshmallow_family.funsdksupport.sdk.struct.H264_DVR_FILE_DATA;
import cn.soltera.marshmallow_family.funsdksupport.sdk.struct.H264_DVR_FINDINFO;
import cn.soltera.marshmallow_family.funsdksupport.widget.FunVideoView;
import cn.soltera.marshmallow_family.ui.adapter.CameraRecordAdapter;
import cn.soltera.marshmallow_family.utils.CameraAlarmTimeDialog;
import cn.soltera.marshmallow_family.utils.DateUtil;
import cn.soltera.marshmallow_family.utils.PermissionUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.HorizontalDividerItemDecoration;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hdl.ruler.RulerView;
import com.maning.mndialoglibrary.MProgressDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the SDK device, record and file listener interfaces so FunSupport can deliver results
 * here. The device and record listeners are registered in initData and removed in onDestroy; the
 * video view's media and time callbacks are attached to FunVideoView in initData.
 */
public class CameraRecordActivity extends SmartActivity implements
        OnFunDeviceOptListener, OnFunDeviceRecordListener, OnFunDeviceFileListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, FunVideoView.OnCallBack {

    @BindView(R.id.app_activity_camera_record_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.app_activity_camera_record_fun_video_view)
    FunVideoView mFunVideoView;
    @BindView(R.id.app_activity_camera_record_tv_date)
    TextView mTvDate;
    @BindView(R.id.app_activity_camera_record_cb_alarm)
    CheckBox mCbAlarm;
    @BindView(R.id.app_activity_camera_record_cb_normal)
    CheckBox mCbNormal;
    @BindView(R.id.app_activity_camera_record_recycle)
    RecyclerView mRecordRecycle;
    @BindView(R.id.app_activity_camera_record_iv_control_snap)
    ImageView mRecordIvControlSnap;
    @BindView(R.id.app_activity_camera_record_iv_control_record)
    ImageView mRecordIvControlRecord;
    @BindView(R.id.app_activity_camera_record_iv_control_stop)
    ImageView mRecordIvControlStop;
    @BindView(R.id.app_activity_camera_record_iv_control_vol)
    ImageView mRecordIvControlVol;
    @BindView(R.id.app_activity_camera_record_iv_control_change_screen)
    ImageView mRecordIvControlChangeScreen;
    @BindView(R.id.app_activity_camera_record_rl_top)
    RelativeLayout mRLTop;
    @BindView(R.id.app_activity_camera_record_tv_video_start)
    TextView mTvVideoStart;
    @BindView(R.id.app_activity_camera_record_chronometer)
    Chronometer mChronometer;
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.ly_main_actionbar)
    FrameLayout mActionbar;
    @BindView(R.id.app_activity_camera_record_ll_control)
    LinearLayout mLLControl;
    @BindView(R.id.app_activity_camera_record_ruler_view)
    RulerView mRulerView;
    @BindView(R.id.app_activity_camera_record_tv_time)
    TextView mTvTime;

    /**
     * Tracks the orientation last reported to onConfigurationChanged. hideVideoControl,
     * showVideoControl and onBackPressed branch on it.
     */
    private boolean isPortrait = true;
    /**
     * Set when the activity starts in landscape and is forced to portrait. The first file search
     * is then deferred until onConfigurationChanged reports portrait, and the flag is cleared so
     * that search runs only once.
     */
    private boolean isNeedChangePortrait = true;
    private RecyclerView.LayoutManager mLayoutManager;
    private CameraRecordAdapter mAdapter;
    /**
     * Day whose recordings are listed. It starts as today, is changed only by the date dialog, and
     * is read by onSearchFile and setDateString.
     */
    private Calendar mCalendar;
    private FunDevice mFunDevice;
    private Bundle mBundle;
    private String mCameraSn;
    private CameraAlarmTimeDialog mDateDialog;
    /**
     * Recording type sent as st_1_nFileType in each search. It starts at 0 (all files), and the
     * checkboxes switch it between 0, 2 and 3.
     */
    private int mFileType;
    /**
     * Remembered sound setting. onInfo re-applies it to the video view each time buffering ends.
     */
    private boolean haveVoice;

    @Override
    public void onClick(View v) {

    }

    @Override
    public int initView() {
        return R.layout.app_activity_camera_record;
    }

    @Override
    public void initData() {
        super.initData();
        initToolbar();

        // The extras can be absent. mCameraSn then stays null, the lookup below finds nothing, and
        // the activity finishes.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mCameraSn = mBundle.getString("cameraSn", "");
        }
        mFunDevice = FunSupport.getInstance().findDeviceBySn(mCameraSn);
        // Without a device nothing else can work. Returning here skips listener registration and
        // adapter setup, which is why onDestroy null-checks mAdapter.
        if (mFunDevice == null) {
            finish();
            return;
        }

        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        FunSupport.getInstance().registerOnFunDeviceRecordListener(this);
        mFunVideoView.setOnInfoListener(this);
        mFunVideoView.setOnCallBack(this);
        //如果当前设备不支持子码流肯定会触发U8_PARAMETER_NOT_SUPPORT错误的回调
        mFunVideoView.setOnErrorListener(this);
        mFunVideoView.setOnPreparedListener(this);

        mCalendar = Calendar.getInstance();
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecordRecycle.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).margin(8).build());
        mAdapter = new CameraRecordAdapter(0, null);
        mRecordRecycle.setLayoutManager(mLayoutManager);
        mAdapter.bindToRecyclerView(mRecordRecycle);
        mAdapter.init(mFunDevice);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Plays the file at the tapped position in the adapter's current data list.
                playRecordVideoByFile((FunFileData) adapter.getData().get(position));
            }
        });

        // Reads the "voice" flag from the "cameraConfig" preferences, defaulting to muted. The
        // chosen drawable id is also stored as the view's tag, because getDrawableId later reads
        // the tag to tell the two icon states apart.
        boolean cameraVoice = SPUtils.getInstance("cameraConfig").getBoolean("voice", false);
        if (cameraVoice) {//开启声音
            mRecordIvControlVol.setImageResource(R.drawable.app_camera_open_voice);
            mRecordIvControlVol.setTag(R.drawable.app_camera_open_voice);
            haveVoice = true;
        } else {//关闭声音
            mRecordIvControlVol.setImageResource(R.drawable.app_camera_no_voice);
            mRecordIvControlVol.setTag(R.drawable.app_camera_no_voice);
            mFunVideoView.setMediaSound(false);
            haveVoice = false;
        }

        mFileType = 0;
        // A landscape start requests portrait and leaves the search to onConfigurationChanged. In
        // portrait the search starts right away.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isNeedChangePortrait = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            isNeedChangePortrait = false;
            onSearchFile();
        }

        //选择显示报警录像
        mCbAlarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each checkbox changes the filter only while the other box is checked. When one
                // box is unchecked, the other is disabled so it cannot be unchecked too. Example:
                // both checked, then alarm unchecked gives type 3 with normal locked; checking
                // alarm again gives type 0 and unlocks normal.
                if (mCbNormal.isChecked()) {
                    if (isChecked) {//两个都有效
                        mFileType = 0;

                        mCbNormal.setEnabled(true);
                    } else {//只有正常录像
                        mCbNormal.setEnabled(false);
                        mFileType = 3;
                    }
                    onSearchFile();
                } else {
                    ToastUtils.showShort(R.string.app_camera_record_not_all_cancel);
                }
            }
        });

        //选择显示正常录像
        mCbNormal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirror of the alarm listener: unchecking normal leaves alarm locked and selects
                // type 2, and re-checking restores type 0.
                if (mCbAlarm.isChecked()) {
                    if (isChecked) {//两个都有效
                        mCbAlarm.setEnabled(true);

                        mFileType = 0;
                    } else {//只有报警录像
                        mCbAlarm.setEnabled(false);

                        mFileType = 2;
                    }
                    onSearchFile();
                } else {
                    ToastUtils.showShort(R.string.app_camera_record_not_all_cancel);
                }
            }
        });

        mFunVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A finger lift toggles the toolbar. Returning false leaves the touch event
                // unconsumed.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (mToolbar.getVisibility() == View.VISIBLE) {
                            hideVideoControl();
                        } else {
                            showVideoControl();
                        }
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Playback is stopped, the adapter released, and the listeners registered in initData
        // removed. The null checks cover the early finish in initData.
        if (mFunVideoView != null) {
            mFunVideoView.stopPlayback();
        }
        if (mAdapter != null) {
            mAdapter.relase();
        }

        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        FunSupport.getInstance().removeOnFunDeviceRecordListener(this);
    }

    /**
     * This method is called by the system when the device configuration
     * changes while your activity is running.  Note that this will
     * <em>only</em> be called if you have selected configurations you would
     * like to handle with the
     * {@link android.R.attr#configChanges} attribute in your manifest.  If
     * any configuration change occurs that is not selected to be reported
     * by that attribute, then instead of reporting it the system will stop
     * and restart the activity (to have it launched with the new
     * configuration).
     * <p>
     * <p>At the time that this function has been called, your Resources
     * object will have been updated to return resource values matching the
     * new configuration.
     *
     * @param newConfig The new device configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A new progress dialog is assigned to the inherited mProgressDialog field for each
        // orientation, so later progress calls use a dialog built for the current window.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mProgressDialog = new MProgressDialog(this);
            isPortrait = false;
            showAsLandscape();
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
            mProgressDialog = new MProgressDialog(this);

            // This is where the deferred first search runs after a landscape start was forced to
            // portrait.
            if (isNeedChangePortrait) {
                isNeedChangePortrait = false;
                onSearchFile();
            }
            showAsPortrait();
        }
        // The superclass is called after the layout has already been rebuilt for the new
        // orientation.
        super.onConfigurationChanged(newConfig);
    }

    private void showVideoControl() {
        mLLControl.getVisibility();

        // Only in landscape does the toolbar slide in from above its own height over 200 ms. In
        // portrait it is simply made visible.
        if (!isPortrait) {
            TranslateAnimation animation = new TranslateAnimation(0, 0, -mToolbar.getHeight(), 0);
            animation.setDuration(200);
            mToolbar.startAnimation(animation);
            mToolbar.setVisibility(View.VISIBLE);
        } else {
            mToolbar.setVisibility(View.VISIBLE);
        }
    }

    private void hideVideoControl() {
        mLLControl.getVisibility();
        // In portrait nothing is hidden, so the toolbar always stays on screen there.
        if (!isPortrait) {
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -mToolbar.getHeight());
            animation.setDuration(200);
            mToolbar.startAnimation(animation);
            mToolbar.setVisibility(View.INVISIBLE);
        }
    }

    private void setDateString() {
        if (mCalendar != null) {
            Calendar today = Calendar.getInstance();
            // Compares year and day-of-year so only the current calendar day shows the "today"
            // text; any other day is shown in year-month-day form.
            if (mCalendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && mCalendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                mTvDate.setText(getString(R.string.app_camera_record_today_video));
            } else {
                mTvDate.setText(DateUtil.formatDateYMD(mCalendar.getTime()));
            }
        }
    }

    private void showAsLandscape() {
        // Full-screen landscape: the video container is pinned to all four parent edges with zero
        // height, so it fills the screen. The action bar gets a translucent dark background so it
        // can overlay the video.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mRecordIvControlChangeScreen.setImageResource(R.drawable.app_camera_small_screen);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRLTop.getLayoutParams();
        layoutParams.height = 0;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        mRLTop.setLayoutParams(layoutParams);

        mActionbar.setBackgroundColor(0x40000000);
    }

    private void showAsPortrait() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mActionbar.setBackgroundColor(getResources().getColor(R.color.tv_31b573));
        mToolbar.setVisibility(View.VISIBLE);
        mRecordIvControlChangeScreen.setImageResource(R.drawable.app_camera_full_screen);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRLTop.getLayoutParams();
        // Restores the portrait layout: a fixed 298 dp tall container under the toolbar, about 894
        // px at density 3.0. The top and bottom parent constraints set in landscape are removed
        // with UNSET, otherwise the container would stay stretched to the full height.
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 298,
                getResources().getDisplayMetrics());
        layoutParams.width = 0;
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToBottom = R.id.app_activity_camera_record_toolbar;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.topMargin = 0;
        mRLTop.setLayoutParams(layoutParams);
    }

    private void switchOrientation() {
        // Any landscape request, fixed or sensor, switches back to portrait; every other state
        // switches to landscape.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            //先横屏(0)再恢复传感器(6)(不然可能是反向横屏)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /*协助方法区*/
    private void initToolbar() {
        // The right-hand toolbar text view is reused as the date button, with a calendar icon
        // drawn at its start.
        imgEdit.setVisibility(View.VISIBLE);
        Drawable rightDrawable = ResourcesCompat.getDrawable(getResources(),
                R.mipmap.app_camera_video_date, null);
        imgEdit.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, null, null, null);

        title.setText(getString(R.string.app_camera_record_play_back));
    }

    @OnClick({R.id.app_activity_camera_record_iv_control_change_screen, R.id.app_activity_camera_record_iv_control_record,
            R.id.app_activity_camera_record_iv_control_snap, R.id.app_activity_camera_record_iv_control_stop,
            R.id.app_activity_camera_record_iv_control_vol, R.id.img_back, R.id.img_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_edit:
                showDatePicker(mCalendar);
                break;
            case R.id.app_activity_camera_record_iv_control_snap://截屏
                tryToCapture();
                break;
            case R.id.app_activity_camera_record_iv_control_record://录制
                tryToRecord();
                break;
            case R.id.app_activity_camera_record_iv_control_stop:
                // A recording in progress is ended first through tryToRecord, before the pause
                // state changes.
                if (mFunVideoView.bRecord) {
                    tryToRecord();
                }

                // The icon shows the action the next tap will perform: a stop icon while playing
                // and a play icon while paused.
                if (mFunVideoView.isPaused()) {
                    mRecordIvControlStop.setImageResource(R.drawable.app_camera_video_stop);
                    mFunVideoView.resume();
                } else {
                    mRecordIvControlStop.setImageResource(R.drawable.app_camera_video_play);
                    mFunVideoView.pause();
                }
                break;
            case R.id.app_activity_camera_record_iv_control_change_screen:
                switchOrientation();
                break;
            case R.id.app_activity_camera_record_iv_control_vol:
                // The current state is read from the tag set alongside each icon, not from the
                // drawable itself. A missing tag gives -1, which falls into the else branch and
                // mutes.
                if (getDrawableId(mRecordIvControlVol) == R.drawable.app_camera_no_voice) {//关闭声音
                    mRecordIvControlVol.setImageResource(R.drawable.app_camera_open_voice);
                    mRecordIvControlVol.setTag(R.drawable.app_camera_open_voice);

                    if (mFunVideoView != null) {
                        haveVoice = true;
                        mFunVideoView.setMediaSound(true);
                    }
                } else {//打开声音
                    mRecordIvControlVol.setImageResource(R.drawable.app_camera_no_voice);
                    mRecordIvControlVol.setTag(R.drawable.app_camera_no_voice);

                    if (mFunVideoView != null) {
                        haveVoice = false;
                        mFunVideoView.setMediaSound(false);
                    }
                }
                break;
        }
    }

    private void tryToCapture() {

        PermissionUtil.readAndWritePermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                // No snapshot is taken while the opening or buffering text is showing, since no
                // frame is on screen yet.
                if (mTvVideoStart.getVisibility() == View.VISIBLE) {
                    return;
                }

                String dirPath = Environment.getExternalStorageDirectory() +
                        File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera";
                isFolderExists(dirPath);

                // captureImage returns the saved path. A null result makes sendNotifyUpdateDCIM
                // return without a toast or scan.
                sendNotifyUpdateDCIM(mFunVideoView.captureImage(
                        dirPath + File.separator + creatPictureName()));
            }

            @Override
            public void onRequestPermissionFail() {
                ToastUtils.showShort(R.string.app_need_storage_permission);
            }
        }, new RxPermissions(this), this);
    }

    private void tryToRecord() {

        PermissionUtil.readAndWritePermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                // Recording starts or stops only while a video is actually playing, not paused,
                // and not still opening or buffering.
                if (!mFunVideoView.isPlaying() || mFunVideoView.isPaused() || mTvVideoStart.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (mFunVideoView.bRecord) {//录制中，停止录制
                    mFunVideoView.stopRecordVideo();
                    mRecordIvControlRecord.setImageResource(R.drawable.app_camera_record);

                    mChronometer.setVisibility(View.GONE);
                    mChronometer.stop();

                    // The finished file is passed to the media scanner so it appears in the
                    // gallery.
                    sendNotifyUpdateDCIM(mFunVideoView.getFilePath());
                } else {//未录制，开始录制
                    String dirPath = Environment.getExternalStorageDirectory() +
                            File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera";
                    isFolderExists(dirPath);

                    mRecordIvControlRecord.setImageResource(R.drawable.app_camera_redording);
                    mChronometer.setBase(SystemClock.elapsedRealtime());
                    // The base was set a moment earlier, so this division always yields 0 here.
                    // The format becomes "00:%s", which puts "00:" before the chronometer's own
                    // minutes and seconds, for example "00:00:05".
                    int minute = (int) ((SystemClock.elapsedRealtime() - mChronometer.getBase()) / 1000 / 60);
                    mChronometer.setFormat("0" + String.valueOf(minute) + ":%s");
                    mChronometer.setVisibility(View.VISIBLE);
                    mChronometer.start();

                    mFunVideoView.startRecordVideo(dirPath + File.separator + creatVideoName());
                }
            }

            @Override
            public void onRequestPermissionFail() {
                ToastUtils.showShort(R.string.app_need_storage_permission);
            }
        }, new RxPermissions(this), null);
    }

    //---------------------截图录像工具-------------------------
    //将图片通知系统相册刷新
    public void sendNotifyUpdateDCIM(String filePath) {
        // A null path, such as a failed capture, skips both the toast and the scan. Otherwise a
        // media-scanner broadcast with the file's Uri lets the gallery index the new file.
        if (filePath == null) return;
        ToastUtils.showShort(R.string.app_camera_save_pic_success);
        File file = new File(filePath);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        sendBroadcast(intent);
    }

    private String creatPictureName() {
        // The name is a 14-digit local timestamp followed directly by the epoch milliseconds. Two
        // captures within the same second therefore still get different names.
        String name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        long l = System.currentTimeMillis();
        name += l;
        name += ".jpg";
        return name;
    }

    private String creatVideoName() {
        String name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        long l = System.currentTimeMillis();
        name += l;
        name += ".mp4";
        return name;
    }

    private boolean isFolderExists(String strFolder) {
        File file = new File(strFolder);
        // Returns true when the folder already exists or was created by mkdirs, and false only
        // when creation fails.
        if (!file.exists()) {
            if (file.mkdirs()) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    private int getDrawableId(ImageView imageView) {
        // Returns the drawable id stored as an Integer tag, or -1 when the view is null, has no
        // tag, or has a tag of another type.
        if (imageView == null) return -1;
        if (imageView.getTag() != null) {
            if (imageView.getTag() instanceof Integer) {
                return (int) imageView.getTag();
            }
        }
        return -1;
    }

    /**
     * 通过当前选择的日期查找录像文件列表
     */
    private void onSearchFile() {
        // Shows a progress dialog that is dismissed by either onDeviceFileListChanged or
        // onDeviceFileListGetFailed.
        showProgressDialogNoText();
        // Calendar months are zero-based while the device expects 1 to 12, so the month is raised
        // by one; March comes out of Calendar as 2 and is sent as 3. The range then covers the
        // whole day, from 00:00:00 to 23:59:59.
        int[] datas = new int[]{mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DAY_OF_MONTH)};

        H264_DVR_FINDINFO info = new H264_DVR_FINDINFO();
        info.st_1_nFileType = mFileType;//选择文件录像类型 0导入所有的录像文件，1为定时录像，2为报警录像，3为手动录像
        info.st_2_startTime.st_0_dwYear = datas[0];
        info.st_2_startTime.st_1_dwMonth = datas[1];
        info.st_2_startTime.st_2_dwDay = datas[2];
        info.st_2_startTime.st_3_dwHour = 0;
        info.st_2_startTime.st_4_dwMinute = 0;
        info.st_2_startTime.st_5_dwSecond = 0;
        info.st_3_endTime.st_0_dwYear = datas[0];
        info.st_3_endTime.st_1_dwMonth = datas[1];
        info.st_3_endTime.st_2_dwDay = datas[2];
        info.st_3_endTime.st_3_dwHour = 23;
        info.st_3_endTime.st_4_dwMinute = 59;
        info.st_3_endTime.st_5_dwSecond = 59;
        // The search is limited to the device's current channel, which is also used when a file is
        // played.
        info.st_0_nChannelN0 = mFunDevice.CurrChannel;
        FunSupport.getInstance().requestDeviceFileList(mFunDevice, info);
    }

    /**
     * 按录像文件播放
     */
    private void playRecordVideoByFile(FunFileData fileData) {
        mTvVideoStart.setText(R.string.app_camera_open_video_ing);
        mTvVideoStart.setVisibility(View.VISIBLE);
        // The "opening" text is hidden straight away when another video was already playing.
        // Otherwise it stays until onInfo reports that buffering has ended.
        if (mFunVideoView.isPlaying()) {
            mTvVideoStart.setVisibility(View.GONE);
        }

        // The previous playback is stopped before the new file starts, and the stop icon is reset
        // to its playing state.
        mFunVideoView.stopPlayback();
        mRecordIvControlStop.setImageResource(R.drawable.app_camera_video_stop);
        mFunVideoView.playRecordByFile(mFunDevice.getDevSn(), fileData.getFileData(), mFunDevice.CurrChannel);
    }

    public void showDatePicker(Calendar calendar) {
        int windowWidth = getResources().getDisplayMetrics().widthPixels;
        // The dialog is the screen width minus 16 dp. For example, a 1080 px wide screen at
        // density 3.0 gives 1080 − 48 = 1032 px.
        int dialogWidth = (int) (windowWidth - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics()));

        mDateDialog = CameraAlarmTimeDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth(dialogWidth)
                .setLayoutRes(R.layout.app_dialog_camera_record_date)
                .setViewListener(new CameraAlarmTimeDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView title = (TextView) v.findViewById(R.id.app_dialog_camera_record_date_tv_title);
                        ImageView iv_cancel = (ImageView) v.findViewById(R.id.app_dialog_camera_record_date_iv_cancel);
                        final DatePicker datePicker = (DatePicker) v.findViewById(R.id.app_dialog_camera_record_date_picker);
                        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
                        // The picker opens on the date currently shown, passing Calendar's
                        // zero-based month directly because DatePicker uses the same base.
                        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
                        Button sure = (Button) v.findViewById(R.id.app_dialog_camera_record_date_bt_sure);
                        title.setText(getString(R.string.app_camera_set_alarm_custom_time_choice));

                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mDateDialog != null) {
                                    mDateDialog.dismiss();
                                }
                            }
                        });
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // DatePicker's getMonth is zero-based like Calendar, so the value
                                // is stored without adjustment before the new search is run.
                                mCalendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                                onSearchFile();
                                if (mDateDialog != null) {
                                    mDateDialog.dismiss();
                                }
                            }
                        });
                    }
                });
        mDateDialog.show();
    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String option) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String option, Integer errCode) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String config, int nSeq) {
        // Each successful configuration read from the device starts a fresh file search for the
        // selected day and type.
        onSearchFile();
    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {

    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer errCode) {

    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onRequestRecordListSuccess(List<FunDevRecordFile> sdRecords) {

    }

    @Override
    public void onRequestRecordListFailed(Integer errCode) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] datas) {
        // The date label is refreshed only after results arrive, so it always describes the list
        // currently shown.
        progressDialogDismiss();
        setDateString();
        List<FunFileData> funFileDatas = new ArrayList<>();
        // Results for any other device are ignored by comparing ids. Each file is wrapped with a
        // new OPCompressPic for the adapter.
        if (funDevice != null && mFunDevice != null && funDevice.getId() == mFunDevice.getId()) {
            for (H264_DVR_FILE_DATA data : datas) {
                OPCompressPic picture = new OPCompressPic();
                FunFileData file = new FunFileData(data, picture);
                funFileDatas.add(file);
            }
            // An empty result clears the previous list from the adapter, and nothing new is played.
            if (mAdapter != null) {
                mAdapter.setNewData(funFileDatas);
                if (funFileDatas.size() != 0) {
                    // Scrolls to the last entry, which is the same file that is played
                    // automatically below.
                    mRecordRecycle.scrollToPosition(funFileDatas.size() - 1);
                }
            }
            if (funFileDatas.size() > 0) {
                playRecordVideoByFile(funFileDatas.get(funFileDatas.size() - 1));
            }
        }
    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {
        // On failure only the dialog is dismissed. The previous list and playback stay as they
        // were.
        progressDialogDismiss();
    }

    @Override
    public void onDeviceFileDownStart(boolean isStarted, int seq) {

    }

    @Override
    public void onDeviceFileDownProgress(int progress, int total, int seq) {

    }

    @Override
    public void onDeviceFileDownCompleted(FunDevice funDevice, String path, int seq) {

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Either of these two extra codes switches the view to the secondary stream type.
        if (-210009 == extra || -210008 == extra) {
            //如果当前设备不支持子码流肯定会触发U8_PARAMETER_NOT_SUPPORT错误的回调
            if (mFunVideoView != null) {
                mFunVideoView.setStreamType(FunStreamType.STREAM_SECONDARY);
            }
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // The "buffering" text is shown while the stream buffers. Once buffering ends, the text is
        // hidden and the remembered sound setting is applied again.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            mTvVideoStart.setText(R.string.app_camera_open_video_buffing);
            mTvVideoStart.setVisibility(View.VISIBLE);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            mTvVideoStart.setVisibility(View.GONE);
            mFunVideoView.setMediaSound(haveVoice);
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait instead of leaving the activity.
        if (!isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 时间显示
     */
    @Override
    public void getTime(String showTime) {
        // The playback time reported by the video view is copied into the time label; the null
        // check covers a callback arriving while no label is bound.
        if (mTvTime != null) {
            mTvTime.setText(showTime);
        }
    }

    @Override
    public void changeToolbarColor() {

    }
}

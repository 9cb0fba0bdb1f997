/*
 * Shows a live video feed for one camera, chosen by serial number, and lets the user steer it,
 * take snapshots, record, talk, and switch quality, aspect ratio and orientation. Startup is a
 * chain of callbacks: initData logs in with the passed account, onDeviceListChanged runs initOther
 * to find the device and request its login, onDeviceLoginSuccess asks for "SystemInfo", and
 * onDeviceGetConfigSuccess sets mCanToPlay and starts playback. After that, onResume restarts the
 * feed that onStop stopped. Ratio, mute and stream choices are read from the "cameraConfig"
 * preferences when playback starts and written back in onDestroy from the tags and label text on
 * the controls. Orientation changes rewrite the container's constraints and set isPortrait, which
 * the control-bar show and hide methods read.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.funsdksupport.FunSupport;
import cn.soltera.marshmallow_family.funsdksupport.OnFunDeviceListener;
import cn.soltera.marshmallow_family.funsdksupport.OnFunDeviceOptListener;
import cn.soltera.marshmallow_family.funsdksupport.OnFunDoorBellListener;
import cn.soltera.marshmallow_family.funsdksupport.OnFunLoginListener;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevStatus;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevStatusType;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevType;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevice;
import cn.soltera.marshmallow_family.funsdksupport.models.FunStreamType;
import cn.soltera.marshmallow_family.funsdksupport.sdk.struct.H264_DVR_FILE_DATA;
import cn.soltera.marshmallow_family.funsdksupport.utils.TalkManager;
import cn.soltera.marshmallow_family.funsdksupport.widget.FunVideoView;
import cn.soltera.marshmallow_family.utils.ColorUtil;
import cn.soltera.marshmallow_family.utils.DeviceUtils;
import cn.soltera.marshmallow_family.utils.PermissionUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.CameraDirectionView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lib.FunSDK;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 首页预览画面
 */
public class CameraHomeActivity extends SmartActivity implements OnFunDeviceOptListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, FunVideoView.OnCallBack, OnFunDeviceListener, OnFunLoginListener, OnFunDoorBellListener {


    /**
     * ButterKnife binds each field to the view with the matching id. mHomeRl is the container
     * whose ConstraintLayout parameters the orientation handlers rewrite, and mLlControl is the
     * bar that slides in and out over the video.
     */
    @BindView(R.id.app_activity_camera_home_rl)
    RelativeLayout mHomeRl;
    @BindView(R.id.app_activity_camera_home_ll_control)
    LinearLayout mLlControl;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.app_activity_camera_home_tv_time)
    TextView mTvTime;
    @BindView(R.id.app_activity_camera_home_tv_name)
    TextView mTvName;
    @BindView(R.id.app_activity_camera_home_tv_control_quality)
    TextView mTvControlQuality;
    @BindView(R.id.app_activity_camera_home_tv_control_ratio)
    TextView mTvControlRatio;
    @BindView(R.id.app_activity_camera_home_iv_control_record)
    ImageView mIvControlRecord;
    @BindView(R.id.app_activity_camera_home_iv_control_vol)
    ImageView mIvControlVol;
    @BindView(R.id.app_activity_camera_home_iv_control_change_screen)
    ImageView mIvControlChangeScreen;
    /**
     * The landscape snapshot button; onViewClicked handles it exactly like the portrait photo
     * button.
     */
    @BindView(R.id.app_activity_camera_home_iv_land_photo)
    ImageView mvLandPhoto;
    /**
     * Direction pad in the portrait direction area; it sends the same PTZ codes as
     * mDirectionView1.
     */
    @BindView(R.id.app_activity_camera_home_control_direction)
    CameraDirectionView mDirectionView;
    /**
     * Second direction pad, shown over the video in landscape only for EE_DEV_BOUTIQUEROTOT
     * devices.
     */
    @BindView(R.id.app_activity_camera_home_control_direction1)
    CameraDirectionView mDirectionView1;
    @BindView(R.id.app_activity_camera_home_ll_direction)
    LinearLayout mLLDirection;
    /**
     * Status label over the video. While it is visible, capture and recording do nothing; onInfo
     * hides it when buffering ends.
     */
    @BindView(R.id.app_activity_camera_home_tv_video_start)
    TextView mTvVideoStart;
    @BindView(R.id.app_activity_camera_home_ll_land_photo_voice)
    LinearLayout mLlLandPhotoVoice;
    @BindView(R.id.app_activity_camera_home_ll_control_direction)
    LinearLayout mLLBottomControl;
    /**
     * Voice and snapshot containers that changeBottomLayout pushes to opposite sides for drum and
     * IDR devices.
     */
    @BindView(R.id.app_activity_camera_home_iv_voice1)
    LinearLayout mLLOnlineVoice;
    @BindView(R.id.app_activity_camera_home_iv_photo1)
    LinearLayout mLLSnapPhoto;
    /**
     * Hold-to-talk button; initFun gives it and mIvLandVoice the same touch listener.
     */
    @BindView(R.id.app_activity_camera_home_iv_voice_iv)
    ImageView mIvOnlineVoice;
    @BindView(R.id.app_activity_camera_home_video_view)
    FunVideoView mVideoView;
    /**
     * Shows the elapsed recording time; tryToRecord starts it with recording and stops it when
     * recording stops.
     */
    @BindView(R.id.app_activity_camera_home_chronometer)
    Chronometer mChronometer;
    @BindView(R.id.app_activity_camera_home_iv_land_voice)
    ImageView mIvLandVoice;
    @BindView(R.id.ly_main_actionbar)
    RelativeLayout mActionbar;
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.img_edit)
    TextView mEdit;
    @BindView(R.id.img_edit_two)
    TextView mEditTwo;


    /**
     * Credentials and identity read from the launching intent. The activity logs in only when both
     * account and password are non-empty, and cameraSn selects the device in initOther.
     */
    private String cameraPassword;
    private String cameraAccount;
    private String cameraName;
    private String cameraSn;
    /**
     * Defaults to "" when absent. It decides which toolbar and direction controls initData shows;
     * onNewIntent does not change it.
     */
    private String deviceType;
    /**
     * Null until initOther finds the device by serial; while null, isOnline returns false and
     * every guarded action is skipped.
     */
    private FunDevice mFunDevice;
    private Bundle mBundle;
    /**
     * Created again each time initOther runs, for the device found at that time.
     */
    private TalkManager mTalkManager = null;
    /**
     * Written only when SystemInfo reports more than one channel, so it stays 0 for a
     * single-channel device.
     */
    private int mChannelCount;
    /**
     * Menu items for the playback chooser, loaded from resources on first use and then reused.
     */
    private CharSequence[] strings;

    /**
     * Gates playback in onResume; initOther resets it to false and onDeviceGetConfigSuccess sets
     * it.
     */
    private boolean mCanToPlay = false;
    /**
     * Lets onDeviceGetConfigSuccess act only on the first SystemInfo that carries channel data
     * after each initOther.
     */
    private boolean isGetSysFirst = true;
    /**
     * Mirrors the last orientation handled in onConfigurationChanged. It starts true to match the
     * portrait lock set in initData.
     */
    private boolean isPortrait = true;
    /**
     * Follows the mute button, and onInfo applies it to the player each time buffering ends.
     */
    private boolean haveVoice;

    // 自动隐藏控制条间隔时间
    private final int AUTO_HIDE_CONTROL_BAR_DURATION = 1000 * 10;
    /**
     * The toolbar slides together with the control bar in landscape; in portrait showAsPortrait
     * anchors mHomeRl below this id.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbarTwoEdit;

    @Override
    public int initView() {
        // Layout resource that supplies every bound view above.
        return R.layout.app_activity_camera_home;
    }

    @Override
    public void initData() {
        // initToolbar makes mEditTwo visible, so the device-type branch below must run after it to
        // set the final visibility.
        super.initData();
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            cameraAccount = mBundle.getString("cameraAccount");
            cameraPassword = mBundle.getString("cameraPassword");
            cameraSn = mBundle.getString("cameraSn");
            cameraName = mBundle.getString("cameraName", getString(R.string.app_camera));
            deviceType = mBundle.getString("deviceType", "");
        }
        initToolbar();

        // Doorbell types hide both the playback button and the direction area, drum cameras hide
        // only the direction area, and every other type shows both.
        if (DeviceUtils.isDoorbell(deviceType) || DeviceUtils.isDoorBellLow(deviceType)) {
            mEditTwo.setVisibility(View.GONE);
            mLLDirection.setVisibility(View.GONE);
        } else if (DeviceUtils.isDrumCamera(deviceType)) {
            mLLDirection.setVisibility(View.GONE);
            mEditTwo.setVisibility(View.VISIBLE);
        } else {
            mLLDirection.setVisibility(View.VISIBLE);
            mEditTwo.setVisibility(View.VISIBLE);
        }

        // Listeners registered here are removed in onDestroy. The login listener is registered
        // only when logging in, but onDestroy always removes it.
        FunSupport.getInstance().registerOnFunDeviceListener(this);
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        FunSupport.getInstance().registerOnFunDoorBellListener(this);
        // The screen starts locked to portrait; landscape is entered only through
        // switchOrientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (!TextUtils.isEmpty(cameraAccount) && !TextUtils.isEmpty(cameraPassword)) {
            FunSupport.getInstance().registerOnFunLoginListener(this);
            FunSupport.getInstance().login(cameraAccount, cameraPassword);
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        // Reuses this instance for a new launch. It re-reads account, password, serial and name,
        // locks portrait again and logs in again; an intent without extras changes nothing.
        super.onNewIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            cameraAccount = bundle.getString("cameraAccount");
            cameraPassword = bundle.getString("cameraPassword");
            cameraSn = bundle.getString("cameraSn");
            cameraName = bundle.getString("cameraName", getString(R.string.app_camera));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (!TextUtils.isEmpty(cameraAccount) && !TextUtils.isEmpty(cameraPassword)) {
                FunSupport.getInstance().registerOnFunLoginListener(this);
                FunSupport.getInstance().login(cameraAccount, cameraPassword);
            }
        }
    }
    private void changeBottomLayout(FunDevType funDevType){
        // Only drum and IDR devices are rearranged: snapshot moves right and voice moves left,
        // each with a 16dp margin (48 px at density 3.0); other types keep the layout defaults.
        if (funDevType == FunDevType.EE_DEV_DRUM || funDevType == FunDevType.EE_DEV_IDR) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLLSnapPhoto.getLayoutParams();
            lp.gravity = Gravity.RIGHT;
            lp.rightMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            mLLSnapPhoto.setLayoutParams(lp);
            lp = (LinearLayout.LayoutParams) mLLOnlineVoice.getLayoutParams();
            lp.gravity = Gravity.LEFT;
            lp.leftMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            mLLOnlineVoice.setLayoutParams(lp);
        }
    }


    private void initOther(){
        // Runs on every device-list change. With an empty serial or a serial not in the list, the
        // activity closes. Otherwise it resets the play gates so that playback waits for a fresh
        // SystemInfo after requestDeviceLogin.
        if (!TextUtils.isEmpty(cameraSn)) {
            mFunDevice = FunSupport.getInstance().findDeviceBySn(cameraSn);
            if (mFunDevice == null) {
                finish();
                return;
            }
            initFun();
            changeBottomLayout(mFunDevice.devType);
            mTalkManager = new TalkManager(mFunDevice);
            mCanToPlay = false;
            isGetSysFirst = true;
            FunSupport.getInstance().requestDeviceLogin(mFunDevice);
            // For EE_DEV_IDR the SDK state for DevStatus_IDR decides the path. A value of 3 only
            // sets the label; 2 sets the label, shows progress and sends a wake-up; any other
            // value sends a wake-up only for isDoorbell types, then labels from devStatus. A
            // wake-up ends in onDoorBellWakeUpSuccess or onDoorBellWakeUpFail, and both dismiss
            // the progress dialog.
            if (mFunDevice.devType == FunDevType.EE_DEV_IDR) {
                int battery = FunSDK.GetDevState(mFunDevice.getDevSn(), FunDevStatusType.DevStatus_IDR.getStatusId());
                if (3 == battery) {
                    mTvName.setText(FunDevStatus.getStatus(battery).getStatusResId());
                } else if (2 == battery) {
                    mTvName.setText(FunDevStatus.getStatus(battery).getStatusResId());
                    showProgressDialogNoText();
                    FunSupport.getInstance().wakeUpDoorbell(mFunDevice);
                } else {
                    if (DeviceUtils.isDoorbell(deviceType)) {
                        showProgressDialogNoText();
                        FunSupport.getInstance().wakeUpDoorbell(mFunDevice);
                    } else if (DeviceUtils.isDoorBellLow(deviceType)) {
                    }
                    mTvName.setText(mFunDevice.devStatus.getStatusResId());
                }
            } else if (mFunDevice.devType == FunDevType.EE_DEV_DRUM) {
                mTvName.setText(mFunDevice.devStatus.getStatusResId());
            } else {
                mTvName.setText(mFunDevice.devStatus.getStatusResId());
            }
            FunSupport.getInstance().requestDeviceStatus(mFunDevice);
            mDirectionView.setmFunDevice(mFunDevice);
            // The mute preference defaults to false, so the first run is muted. The tag is set
            // with the image because getDrawableId and onDestroy read the tag, not the drawable.
            if (SPUtils.getInstance("cameraConfig").getBoolean("voice", false)) {
                mIvControlVol.setImageResource(R.drawable.app_camera_open_voice);
                mIvControlVol.setTag(R.drawable.app_camera_open_voice);
                haveVoice = true;
            } else {
                mIvControlVol.setImageResource(R.drawable.app_camera_no_voice);
                mIvControlVol.setTag(R.drawable.app_camera_no_voice);
                mVideoView.setMediaSound(false);
                haveVoice = false;
            }

            // 点击屏幕显示控制条
            mVideoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Toggles only on finger lift and checks the landscape bar rather than
                    // mLlControl. In portrait that bar is GONE, so every tap calls
                    // showVideoControl. Returning false leaves the event to the view as well.
                    if (motionEvent.getAction() == KeyEvent.ACTION_UP) {
                        if (mLlLandPhotoVoice.getVisibility() == View.VISIBLE) {
                            hideVideoControl();
                        } else {
                            showVideoControl();
                        }
                    }
                    return false;
                }
            });
            // 云台方向控制：按下开始转动，抬起停止
            mDirectionView1.setClickListener(new CameraDirectionView.onClick() {
                @Override
                public void onUp(MotionEvent pressType) {
                    // Pressing sends the direction code with status false and releasing sends the
                    // same code with true. The codes are up 1, down 0, left 3 and right 2. Presses
                    // while offline are ignored.
                    if (!isOnline()) {
                        return;
                    }
                    switch (pressType.getAction()) {
                        case KeyEvent.ACTION_DOWN:
                            onContrlPTZ1(1, false);
                            break;
                        case KeyEvent.ACTION_UP:
                            onContrlPTZ1(1, true);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onDown(MotionEvent pressType) {
                    if (!isOnline()) {
                        return;
                    }
                    switch (pressType.getAction()) {
                        case KeyEvent.ACTION_DOWN:
                            onContrlPTZ1(0, false);
                            break;
                        case KeyEvent.ACTION_UP:
                            onContrlPTZ1(0, true);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onLeft(MotionEvent pressType) {
                    if (!isOnline()) {
                        return;
                    }
                    switch (pressType.getAction()) {
                        case KeyEvent.ACTION_DOWN:
                            onContrlPTZ1(3, false);
                            break;
                        case KeyEvent.ACTION_UP:
                            onContrlPTZ1(3, true);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onRight(MotionEvent pressType) {
                    if (!isOnline()) {
                        return;
                    }
                    switch (pressType.getAction()) {
                        case KeyEvent.ACTION_DOWN:
                            onContrlPTZ1(2, false);
                            break;
                        case KeyEvent.ACTION_UP:
                            onContrlPTZ1(2, true);
                            break;
                        default:
                            break;
                    }
                }
            });
            // Same code mapping as mDirectionView1, so the portrait and landscape pads steer the
            // same way.
            mDirectionView.setClickListener(new CameraDirectionView.onClick() {
                @Override
                public void onUp(MotionEvent pressType) {
                    if (!isOnline()) {
                        return;
                    }
                    switch (pressType.getAction()) {
                        case KeyEvent.ACTION_DOWN:
                            onContrlPTZ1(1, false);
                            break;
                        case KeyEvent.ACTION_UP:
                            onContrlPTZ1(1, true);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onDown(MotionEvent pressType) {
                    if (!isOnline()) {
                        return;
                    }
                    switch (pressType.getAction()) {
                        case KeyEvent.ACTION_DOWN:
                            onContrlPTZ1(0, false);
                            break;
                        case KeyEvent.ACTION_UP:
                            onContrlPTZ1(0, true);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onLeft(MotionEvent pressType) {
                    if (!isOnline()) {
                        return;
                    }
                    switch (pressType.getAction()) {
                        case KeyEvent.ACTION_DOWN:
                            onContrlPTZ1(3, false);
                            break;
                        case KeyEvent.ACTION_UP:
                            onContrlPTZ1(3, true);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onRight(MotionEvent pressType) {
                    if (!isOnline()) {
                        return;
                    }
                    switch (pressType.getAction()) {
                        case KeyEvent.ACTION_DOWN:
                            onContrlPTZ1(2, false);
                            break;
                        case KeyEvent.ACTION_UP:
                            onContrlPTZ1(2, true);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            // An empty serial leaves nothing to show, so the activity closes.
            finish();
        }
    }


    @Override
    protected void onResume() {
        // Before the first SystemInfo, mCanToPlay is false, so the first resume after launch does
        // not play; onDeviceGetConfigSuccess starts that playback instead. Playback starts before
        // super.onResume.
        if (mCanToPlay) {
            playRealMedia(0);
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Stops both playback and any recording, so the next onResume starts a fresh stream.
        stopMedia();
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // isPortrait must be set before the relayout, because showAsPortrait calls
        // showVideoControl, which reads it to decide whether to animate the toolbar. Orientations
        // that are neither landscape nor portrait change nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
            showAsLandscape();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
            showAsPortrait();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait instead of closing the screen.
        if (!isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Tints the back and more icons white on the green bar; mutate gives each drawable its own
     * state, so tinting does not alter other users of the same resource.
     */
    public void initToolbar() {
        mActionbar.setBackgroundColor(getResources().getColor(R.color.tv_31b573));
        title.setTextColor(getResources().getColor(R.color.bg_ffffff));
        title.setText(cameraName);
        Drawable backarrow = imgBack.getCompoundDrawables()[0].mutate();
        backarrow = ColorUtil.tintDrawable(backarrow, ColorStateList.valueOf(getResources().getColor(R.color.bg_ffffff)));
        imgBack.setCompoundDrawablesWithIntrinsicBounds(backarrow, null, null, null);
        Drawable edit = getResources().getDrawable(R.drawable.app_curtain_more_bg).mutate();
        edit = ColorUtil.tintDrawable(edit, ColorStateList.valueOf(getResources().getColor(R.color.bg_ffffff)));
        mEdit.setCompoundDrawablesWithIntrinsicBounds(edit, null, null, null);
        mEditTwo.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.app_camera_playback), null, null, null);
        mEditTwo.setVisibility(View.VISIBLE);
        mEdit.setVisibility(View.VISIBLE);
    }


    public void initFun() {
        // Routes the player's error, prepared, info and time callbacks to this activity, and
        // attaches the hold-to-talk listener to both voice buttons.
        if (mVideoView != null) {
            mVideoView.setOnErrorListener(this);
            mVideoView.setOnPreparedListener(this);
            mVideoView.setOnInfoListener(this);
            mVideoView.setOnCallBack(this);
        }
        if (mIvLandVoice != null) {
            mIvLandVoice.setOnTouchListener(mOnTouchLister);
        }
        if (mIvOnlineVoice != null) {
            mIvOnlineVoice.setOnTouchListener(mOnTouchLister);
        }
    }

    private void onContrlPTZ1(int mode, boolean status) {
        // Sends the code for the device's current channel; status is false on press and true on
        // release.
        FunSupport.getInstance().requestDevicePTZControl(mFunDevice, mode, status, mFunDevice.CurrChannel);
    }

    /**
     * 设置视频画面比例
     *
     * @param ratio "1:1" 或 "16:9"
     */
    private void setVideoViewRatio(String ratio) {
        // For "16:9", height is screen width times 9 divided by 16 in integer math; a width of
        // 1080 gives 607. Any other string leaves the size unchanged but is still stored as the
        // tag that onDestroy saves.
        ViewGroup.LayoutParams params = mVideoView.getLayoutParams();
        if ("1:1".equals(ratio)) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if ("16:9".equals(ratio)) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ScreenUtils.getScreenWidth() * 9 / 16;
        }
        mVideoView.setTag(ratio);
        mVideoView.setLayoutParams(params);
    }


    public void setmTvTime(String time) {
        // Called from getTime; the null check covers callbacks that arrive when the label is not
        // bound.
        if (mTvTime != null) {
            mTvTime.setText(time);
        }
    }


    private void showVideoControl() {
        // Slides the bar up from its own height to 0 over 200 ms, only when it is hidden, so
        // repeated calls do not restart the animation.
        if (mLlControl.getVisibility() != View.VISIBLE) {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, mLlControl.getHeight(),
                    Animation.ABSOLUTE, 0);
            animation.setDuration(200);
            mLlControl.startAnimation(animation);
            mLlControl.setVisibility(View.VISIBLE);
        }

        // In landscape the toolbar slides down from above and the snapshot/voice bar appears; in
        // portrait the toolbar is only made visible.
        if (!isPortrait) {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, -mToolbarTwoEdit.getHeight(),
                    Animation.ABSOLUTE, 0);
            animation.setDuration(200);
            mToolbarTwoEdit.startAnimation(animation);
            mToolbarTwoEdit.setVisibility(View.VISIBLE);
            mLlLandPhotoVoice.setVisibility(View.VISIBLE);
            if (mFunDevice.devType == FunDevType.EE_DEV_BOUTIQUEROTOT) {
                mDirectionView1.setVisibility(View.VISIBLE);
            }
        } else {
            mToolbarTwoEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏控制条
     */
    private void hideVideoControl() {
        // Mirrors showVideoControl. INVISIBLE keeps the bar's space, so the layout does not shift;
        // in portrait the toolbar stays shown.
        if (mLlControl.getVisibility() != View.INVISIBLE) {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, mLlControl.getHeight());
            animation.setDuration(200);
            mLlControl.startAnimation(animation);
            mLlControl.setVisibility(View.INVISIBLE);
        }
        if (!isPortrait) {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, -mToolbarTwoEdit.getHeight());
            animation.setDuration(200);
            mToolbarTwoEdit.startAnimation(animation);
            mToolbarTwoEdit.setVisibility(View.INVISIBLE);
            mLlLandPhotoVoice.setVisibility(View.INVISIBLE);
            if (mFunDevice.devType == FunDevType.EE_DEV_BOUTIQUEROTOT) {
                mDirectionView1.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * 横屏
     */
    private void showAsLandscape() {
        // Goes full screen, sets the 1:1 ratio, hides the bottom controls and constrains the
        // container to all four parent edges.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setVideoViewRatio("1:1");
        mTvControlRatio.setText("1:1");
        mLLBottomControl.setVisibility(View.GONE);
        if (mFunDevice != null && mFunDevice.devType == FunDevType.EE_DEV_BOUTIQUEROTOT) {
            mDirectionView1.setVisibility(View.VISIBLE);
        }

        mLlLandPhotoVoice.setVisibility(View.VISIBLE);
        mIvControlChangeScreen.setImageResource(R.drawable.app_camera_small_screen);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mHomeRl.getLayoutParams();
        lp.dimensionRatio = "0";
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        mHomeRl.setLayoutParams(lp);
        mActionbar.setBackgroundColor(Color.parseColor("#40000000"));
    }

    /**
     * 竖屏
     */
    private void showAsPortrait() {
        // Leaves full screen and sets width and height to 0 with dimensionRatio "1", which makes
        // the container a square below the toolbar. It also brings the control bar back.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setVideoViewRatio("16:9");
        showVideoControl();
        mTvControlRatio.setText("16:9");
        mActionbar.setBackgroundColor(getResources().getColor(R.color.tv_31b573));
        mIvControlChangeScreen.setImageResource(R.drawable.app_camera_full_screen);
        mLLBottomControl.setVisibility(View.VISIBLE);
        if (mFunDevice != null && mFunDevice.devType == FunDevType.EE_DEV_BOUTIQUEROTOT) {
            mDirectionView1.setVisibility(View.GONE);
        }
        mLlLandPhotoVoice.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mHomeRl.getLayoutParams();
        lp.width = 0;
        lp.height = 0;
        lp.topToBottom = R.id.toolbar;
        lp.topToTop = ConstraintLayout.LayoutParams.UNSET;
        lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.dimensionRatio = "1";
        lp.topMargin = 0;
        mHomeRl.setLayoutParams(lp);
    }


    /**
     * 横竖屏翻转
     */
    private void switchOrientation() {
        // Reads the requested orientation, not the device's physical one, so the choice follows
        // what this screen last asked for.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            // 如果当前是横屏
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            // 否则切换为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * 按保存的比例与码流配置播放视频
     */
    private void playRealMedia(int status) {
        // Applies the saved ratio (default "16:9") and stream. A stream value of 1, the default,
        // selects the secondary stream and the low label; any other value selects the main stream
        // and the high label. status is not read.
        LogUtils.e("--------->play");
        setVideoViewRatio(SPUtils.getInstance("cameraConfig").getString("ratio", "16:9"));
        mTvControlRatio.setText(SPUtils.getInstance("cameraConfig").getString("ratio", "16:9"));
        if (SPUtils.getInstance("cameraConfig").getInt("stream", 1) == 1) {
            mTvControlQuality.setText(getString(R.string.app_camera_low_definition));
            mVideoView.setStreamType(FunStreamType.STREAM_SECONDARY);
        } else {
            mTvControlQuality.setText(getString(R.string.app_camera_high_definition));
            mVideoView.setStreamType(FunStreamType.STREAM_MAIN);
        }
        playRealMedia();
    }

    private void playRealMedia() {
        // The opening label is shown, then hidden at once if the player is already running. Remote
        // devices are opened by serial; others by the gateway IP of the current Wi-Fi.
        mTvVideoStart.setText(R.string.app_camera_open_video_ing);
        mTvVideoStart.setVisibility(View.VISIBLE);
        if (mVideoView.isPlaying()) {
            mTvVideoStart.setVisibility(View.GONE);
        }
        if (mFunDevice != null && mFunDevice.isRemote) {
            mVideoView.setRealDevice(mFunDevice.getDevSn(), mFunDevice.CurrChannel);
        } else {
            String ip = FunSupport.getInstance().getDeviceWifiManager().getGatewayIp();
            mVideoView.setRealDevice(ip, mFunDevice.CurrChannel);
        }
    }

    private void stopMedia() {
        // Stops the stream and any recording in progress; used by onStop and onDestroy.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.stopRecordVideo();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

    }

    @Override
    protected void onDestroy() {
        // Settings are saved only when a device was found. Voice is saved false only when the mute
        // tag is present; stream is saved as 1 when the label reads low definition, otherwise 0.
        // Listeners are removed, and the account is logged out if logged in.
        if (mFunDevice != null) {
            if (mVideoView != null) {
                SPUtils.getInstance("cameraConfig").put("ratio", (String) mVideoView.getTag());
            }
            if (mIvControlVol != null && mIvControlVol.getTag() instanceof Integer && ((int) mIvControlVol.getTag()) == R.drawable.app_camera_no_voice) {
                SPUtils.getInstance("cameraConfig").put("voice", false);
            } else {
                SPUtils.getInstance("cameraConfig").put("voice", true);
            }
            if (mTvControlQuality != null && mTvControlQuality.getText().toString().equals(getString(R.string.app_camera_low_definition))) {
                SPUtils.getInstance("cameraConfig").put("stream", 1);
            } else {
                SPUtils.getInstance("cameraConfig").put("stream", 0);
            }
            stopMedia();
        }
        FunSupport.getInstance().removeOnFunDoorBellListener(this);
        FunSupport.getInstance().removeOnFunDeviceListener(this);
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        FunSupport.getInstance().removeOnFunLoginListener(this);
        if (FunSupport.getInstance().hasLogin()) {
            FunSupport.getInstance().logout();
        }
        super.onDestroy();
    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {
        // Acts only for the device this screen shows, matched by serial, and asks it for
        // SystemInfo.
        if (mFunDevice != null && funDevice != null && mFunDevice.getDevSn().equals(funDevice.getDevSn())) {
            FunSupport.getInstance().requestDeviceConfig(mFunDevice, "SystemInfo");
        }
    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int seq) {
        // While channel data is missing, it asks for channel names and SystemInfo again, repeating
        // until channel data arrives. Later SystemInfo replies are ignored once isGetSysFirst is
        // false.
        if ("SystemInfo".equals(configName)) {
            if (!isGetSysFirst) {
                return;
            }
            if (funDevice.channel == null) {
                FunSupport.getInstance().requestGetDevChnName(funDevice);
                FunSupport.getInstance().requestDeviceConfig(mFunDevice, "SystemInfo");
            } else {
                int chnCount = funDevice.channel.nChnCount;
                if (chnCount > 1) {
                    mChannelCount = chnCount;
                }
                mCanToPlay = true;
                isGetSysFirst = false;
                // mCanToPlay becomes true only here, after the first SystemInfo that carries
                // channel data; until then onResume does not start playback. isGetSysFirst makes
                // this setup run once per device setup in initOther.
                playRealMedia(0);
                // 支持云台就获取
                if (mFunDevice.isSupportPTZ()) {
                    // The PTZ preset config is requested only for devices that support PTZ; its
                    // reply changes nothing here.
                    FunSupport.getInstance().requestDeviceConfig(mFunDevice, "Uart.PTZPreset", 0);
                }
            }
        } else if ("Uart.PTZPreset".equals(configName)) {

        } else if ("OPPTZControl".equals(configName)) {

        }
    }


    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {
        // For this one error code, the device's "Uart.PTZPreset" config is marked invalid,
        // whichever config failed.
        if (errCode == -11406) {
            funDevice.invalidConfig("Uart.PTZPreset");
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // For either of these two extra codes, it falls back to the secondary stream and replays.
        // The low label it sets is what onDestroy later saves as the stream preference.
        if (-210009 == extra || -210008 == extra) {
            if (mVideoView != null) {
                mVideoView.setStreamType(FunStreamType.STREAM_SECONDARY);
                mTvControlQuality.setText(getString(R.string.app_camera_low_definition));
                playRealMedia();
            }
        }
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Buffering start shows the buffering label. Buffering end hides it, applies the saved
        // sound setting and marks the device online.
        if (what == 701) {//MediaPlayer.MEDIA_INFO_BUFFERING_START
            mTvVideoStart.setText(R.string.app_camera_open_video_buffing);
            mTvVideoStart.setVisibility(View.VISIBLE);
        } else if (what == 702) {//MediaPlayer.MEDIA_INFO_BUFFERING_END
            mTvVideoStart.setVisibility(View.GONE);
            mVideoView.setMediaSound(haveVoice);
            // The device is marked online, then the label is set from that status.
            mFunDevice.devStatus = FunDevStatus.STATUS_ONLINE;
            mTvName.setText(mFunDevice.devStatus.getStatusResId());
        }
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    private void tryToCapture() {
        // 前端抓拍
        PermissionUtil.readAndWritePermission(new PermissionUtil.RequestPermission() {
                                                  @Override
                                                  public void onRequestPermissionSuccess() {
                                                      if (mVideoView.isPlaying() && mTvVideoStart.getVisibility() != View.VISIBLE) {
                                                          String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera";
                                                          isFolderExists(path);
                                                          path += File.separator + creatPictureName();
                                                          sendNotifyUpdateDCIM(mVideoView.captureImage(path));
                                                      }
                                                  }

                                                  @Override
                                                  public void onRequestPermissionFail() {
                                                      ToastUtils.showShort(R.string.app_need_storage_permission);
                                                  }
                                              }
                , new RxPermissions(this), this);
    }

    /**
     * 判断文件夹是否存在，不存在则创建
     */
    private boolean isFolderExists(String strFolder) {
        // Returns true when the folder exists or was created, and false when mkdirs fails.
        File file = new File(strFolder);
        if (!file.exists()) {
            if (file.mkdirs()) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 抓拍、或录像后需要调用通知系统更新相册
     *
     * @param path
     */
    public void sendNotifyUpdateDCIM(String path) {
        // Also used after recording, so the same saved toast appears for videos. It then asks the
        // media scanner to index the file so it shows in the gallery.
        if (path == null) return;
        ToastUtils.showShort(R.string.app_camera_save_pic_success);
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        sendBroadcast(intent);
    }

    private String creatVideoName() {
        // The name is the 14-digit local time from the pattern followed by the
        // System.currentTimeMillis digits.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + System.currentTimeMillis();
        return timestamp + ".mp4";
    }

    private String creatPictureName() {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + System.currentTimeMillis();
        return timestamp + ".jpg";
    }

    private void tryToRecord() {
        // Toggles recording using bRecord. It needs playback running, not paused, and the status
        // label hidden. Stopping resets the icon, hides and stops the timer, and announces the
        // file.
        PermissionUtil.readAndWritePermission(new PermissionUtil.RequestPermission() {
                                                  @Override
                                                  public void onRequestPermissionSuccess() {
                                                      if (mVideoView.isPlaying() && !mVideoView.isPaused() && mTvVideoStart.getVisibility() != View.VISIBLE) {
                                                          if (mVideoView.bRecord) {
                                                              mVideoView.stopRecordVideo();
                                                              mIvControlRecord.setImageResource(R.drawable.app_camera_record);
                                                              mChronometer.setVisibility(View.GONE);
                                                              mChronometer.stop();
                                                              sendNotifyUpdateDCIM(mVideoView.getFilePath());
                                                          } else {
                                                              String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera";
                                                              isFolderExists(path);
                                                              mIvControlRecord.setImageResource(R.drawable.app_camera_redording);
                                                              // Base is set to now, so minute computes to 0 and
                                                              // the format becomes "00:%s" in front of the
                                                              // chronometer's own time text.
                                                              mChronometer.setBase(SystemClock.elapsedRealtime());
                                                              int minute = (int) ((SystemClock.elapsedRealtime() - mChronometer.getBase()) / 1000 / 60);
                                                              mChronometer.setFormat("0" + String.valueOf(minute) + ":%s");
                                                              mChronometer.setVisibility(View.VISIBLE);
                                                              mChronometer.start();
                                                              mVideoView.startRecordVideo(path + File.separator + creatVideoName());
                                                          }
                                                      }
                                                  }

                                                  @Override
                                                  public void onRequestPermissionFail() {
                                                      ToastUtils.showShort(R.string.app_need_storage_permission);
                                                  }
                                              }
                , new RxPermissions(this), null);
    }

    private void switchMediaStream() {
        // Flips between main and secondary streams and replays so the change takes effect. The
        // label text set here is what onDestroy saves.
        if (mVideoView != null) {
            if (FunStreamType.STREAM_MAIN == mVideoView.getStreamType()) {
                // 当前是主码流，就切换为辅码流
                mVideoView.setStreamType(FunStreamType.STREAM_SECONDARY);
                mTvControlQuality.setText(getString(R.string.app_camera_low_definition));
            } else {
                mVideoView.setStreamType(FunStreamType.STREAM_MAIN);
                mTvControlQuality.setText(getString(R.string.app_camera_high_definition));
            }
            mVideoView.stopPlayback();
            playRealMedia();
        }
    }

    @OnClick({R.id.app_activity_camera_home_iv_control_change_screen, R.id.app_activity_camera_home_iv_control_record,
            R.id.app_activity_camera_home_iv_control_vol, R.id.app_activity_camera_home_iv_photo, R.id.app_activity_camera_home_iv_land_photo,
            R.id.app_activity_camera_home_tv_control_quality, R.id.app_activity_camera_home_tv_control_ratio, R.id.img_back, R.id.img_edit,
            R.id.img_edit_two})
    public void onViewClicked(View view) {
        // Back, orientation, ratio and volume work offline; every other action first passes
        // isOnline.
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_edit_two:
                if (!isOnline()) {
                    return;
                }
                showLookViedoOrImage();
                break;
            case R.id.img_edit:
                if (!isOnline()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("cameraSn", cameraSn);
                bundle.putString("deviceType", deviceType);
                startActivity(bundle, CameraMoreSetActivity.class);
                break;
            case R.id.app_activity_camera_home_iv_control_change_screen:
                switchOrientation();
                break;
            case R.id.app_activity_camera_home_iv_photo:
                if (!isOnline()) {
                    return;
                }
                tryToCapture();
                break;
            case R.id.app_activity_camera_home_iv_land_photo:
                if (!isOnline()) {
                    return;
                }
                tryToCapture();
                break;
            case R.id.app_activity_camera_home_iv_control_record:
                if (!isOnline()) {
                    return;
                }
                tryToRecord();
                break;
            case R.id.app_activity_camera_home_tv_control_quality:
                if (!isOnline()) {
                    return;
                }
                switchMediaStream();
                break;
            case R.id.app_activity_camera_home_tv_control_ratio:
                // In portrait the ratio toggles by measured size. A video shorter than its
                // container switches to 1:1; otherwise it goes back to 16:9.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // 横屏下固定为1:1(全屏比例)
                    setVideoViewRatio("1:1");
                    mTvControlRatio.setText("1:1");
                    return;
                }
                // 先判断控件比例是否等于全屏
                if (mVideoView != null && mHomeRl != null) {
                    if (mVideoView.getHeight() < mHomeRl.getHeight()) {
                        // 如果目前控件大小不是全屏大小就改变宽高比例
                        setVideoViewRatio("1:1");
                        mTvControlRatio.setText("1:1");
                    } else {
                        mTvControlRatio.setText("16:9");
                        setVideoViewRatio("16:9");
                    }
                }
                break;
            case R.id.app_activity_camera_home_iv_control_vol:
                // Reads the mute state from the tag through getDrawableId; haveVoice changes only
                // when the video view is bound.
                if (getDrawableId(mIvControlVol) == R.drawable.app_camera_no_voice) {//当前为静音，切换为有声
                    mIvControlVol.setImageResource(R.drawable.app_camera_open_voice);
                    mIvControlVol.setTag(R.drawable.app_camera_open_voice);
                    if (mVideoView != null) {
                        haveVoice = true;
                        mVideoView.setMediaSound(true);
                    }
                } else {
                    mIvControlVol.setImageResource(R.drawable.app_camera_no_voice);
                    mIvControlVol.setTag(R.drawable.app_camera_no_voice);
                    if (mVideoView != null) {
                        haveVoice = false;
                        mVideoView.setMediaSound(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showLookViedoOrImage() {
        // Builds a centered list dialog from the cached items; each choice opens a screen and
        // passes the serial.
        if (strings == null) {
            strings = getResources().getStringArray(R.array.app_camera_look_video_image);
        }
        new MaterialDialog.Builder(this)
                .items(strings).itemsColorRes(R.color.tv_31b573)
                .itemsGravity(GravityEnum.CENTER)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        Bundle bundle = new Bundle();
                        bundle.putString("cameraSn", cameraSn);
                        // Item 0 opens recordings, item 1 the album and item 2 the media kept on
                        // the phone; any other index does nothing.
                        if (which == 0) {
                            startActivity(bundle, CameraRecordActivity.class);
                        } else if (which == 1) {
                            startActivity(bundle, CameraAlbumActivity.class);
                        } else if (which == 2) {
                            startActivity(bundle, CameraLocalMediaActivity.class);
                        }
                    }
                }).show();
    }


    private boolean isOnline() {
        // A missing device fails silently, while an offline device shows a toast first. Any other
        // status counts as online.
        if (mFunDevice == null) {
            return false;
        } else if (mFunDevice.devStatus == FunDevStatus.STATUS_OFFLINE) {
            ToastUtils.showShort(R.string.app_camera_device_off_online);
            return false;
        }
        return true;
    }

    /**
     * Press-to-talk: down starts talking and up stops it. Returning true consumes every event,
     * including while offline, and exceptions are printed rather than passed on.
     */
    private View.OnTouchListener mOnTouchLister = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!isOnline()) {
                return true;
            }
            try {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startTalk();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    stopTalk(500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    };

    private void startTalk() {
        // The microphone permission is requested first, and talking starts only in the success
        // callback. The thread starts after the talk, and talk sound is switched off while
        // speaking.
        PermissionUtil.getMICROPHONEPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                if (mTalkManager != null) {
                    mTalkManager.onStartTalk();
                    mTalkManager.onStartThread();
                    mTalkManager.setTalkSound(false);
                }
            }

            @Override
            public void onRequestPermissionFail() {
                ToastUtils.showShort(R.string.app_need_microphone_permisson);
            }
        },new RxPermissions(this));
    }

    private void stopTalk(final int delayTime) {
        // Undoes startTalk in reverse: the thread stops before the talk, then talk sound is
        // switched back on.
        if (mTalkManager != null) {
            mTalkManager.onStopThread();
            mTalkManager.onStopTalk();
            mTalkManager.setTalkSound(true);
        }
    }

    private int getDrawableId(ImageView view) {
        // Returns -1 when the view is null or has no Integer tag, so callers treat an untagged
        // button as not muted.
        int id = -1;
        if (view != null && view.getTag() != null && view.getTag() instanceof Integer) {
            id = (int) view.getTag();
        }
        return id;
    }

    @Override
    public void changeToolbarColor() {

    }

    /**
     * Player time callback; it forwards the time text to the time label.
     */
    @Override
    public void getTime(String time) {
        setmTvTime(time);
    }

    @Override
    public void onAPDeviceListChanged() {

    }

    @Override
    public void onDeviceListChanged() {
        // Runs initOther only when the list has at least one device, so an empty list neither
        // searches nor closes the screen.
        if (FunSupport.getInstance().getDeviceList() != null && FunSupport.getInstance().getDeviceList().size() > 0) {
            initOther();
        }
    }

    @Override
    public void onDeviceStatusChanged(FunDevice funDevice) {
        // For every type except IDR, the label is refreshed from the held device's status rather
        // than the argument; IDR labels come from initOther and the wake-up callbacks.
        if (mFunDevice.devType != FunDevType.EE_DEV_IDR) {
            mTvName.setText(mFunDevice.devStatus.getStatusResId());
        }
    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String option) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String option, Integer errCode) {

    }

    @Override
    public void onDoorBellWakeUpSuccess(FunDevice pDev) {
        progressDialogDismiss();
        mTvName.setText(R.string.device_stauts_online);
        playRealMedia();
    }

    @Override
    public void onDoorBellWakeUpFail(FunDevice pDev, int errorId) {
        progressDialogDismiss();
    }

    /**
     * Dialog for a doorbell that cannot be woken. Confirm or the back key closes the activity, and
     * touches outside do not dismiss it.
     */
    private void showDialogWakeUpError() {
        new MaterialDialog.Builder(this)
                .itemsGravity(GravityEnum.CENTER)
                .title(R.string.Tips)
                .content(R.string.app_camera_low_doorbell_tips)
                .negativeText(R.string.makesure)
                .negativeColorRes(R.color.tv_31b573)
                .keyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                            finish();
                        }
                        return false;
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                finish();
            }
        }).show().setCanceledOnTouchOutside(false);
    }

    /**
     * Add, remove, info-change and file-list results of the device listeners need no action on
     * this screen.
     */
    @Override
    public void onDeviceAddedSuccess() {

    }

    @Override
    public void onDeviceAddedFailed(Integer errCode) {

    }

    @Override
    public void onDeviceRemovedSuccess() {

    }

    @Override
    public void onDeviceRemovedFailed(Integer errCode) {

    }

    @Override
    public void onDeviceChangeInfoSuccess(FunDevice device) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice device, Integer errCode) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] mDatas) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {

    }

    /**
     * A failed device login is not handled, so playback for that device never starts.
     */
    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onLogout() {

    }

    /**
     * Account login results are not acted on; setup continues only when onDeviceListChanged fires.
     */
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFailed(Integer errCode) {

    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {

    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer errCode) {

    }


    /**
     * LAN device list changes are ignored; the device comes from the list searched by serial in
     * initOther.
     */
    @Override
    public void onLanDeviceListChanged() {

    }
}

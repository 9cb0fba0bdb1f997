/*
 * Shows and edits a camera's motion-detection alarm schedule. initData takes the serial number
 * from the intent extras, finds the device, registers this screen for device callbacks, and fills
 * five slot rows from the TimeSection table of the "Detect.MotionDetect" config, which is kept in
 * time. Tapping a row posts a sticky CameraAlarmCustomEvent carrying time and the row's index,
 * then opens CameraSetAlarmCustomActivity. A String[][] later posted on the EventBus replaces time
 * and redraws the rows. Save writes enable flags into time according to the radio choice and sends
 * the config to the device; the screen closes on the success callback and shows a toast on
 * failure.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.CameraAlarmCustomEvent;
import cn.soltera.marshmallow_family.funsdksupport.FunError;
import cn.soltera.marshmallow_family.funsdksupport.FunSupport;
import cn.soltera.marshmallow_family.funsdksupport.OnFunDeviceOptListener;
import cn.soltera.marshmallow_family.funsdksupport.config.DetectMotion;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevice;
import cn.soltera.marshmallow_family.funsdksupport.sdk.struct.H264_DVR_FILE_DATA;
import cn.soltera.marshmallow_family.utils.DeviceUtils;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.utils.StringUtil;

import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own device-operation listener; only the two set-config callbacks do anything.
 */
public class CameraSetAlarmTimeFrameActivity extends SmartActivity implements OnFunDeviceOptListener {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.app_activity_camera_set_alarm_time_frame_rg)
    RadioGroup mRg;
    @BindView(R.id.app_activity_camera_set_alarm_time_frame_tv_time_one)
    TextView mTvTimeOne;
    @BindView(R.id.app_activity_camera_set_alarm_time_frame_tv_week_one)
    TextView mTvWeekOne;
    @BindView(R.id.app_activity_camera_set_alarm_time_frame_tv_open_one)
    TextView mTvOpenOne;
    @BindView(R.id.app_activity_camera_set_alarm_time_frame_rl_one)
    LinearLayout mRlOne;
    @BindView(R.id.app_activity_camera_set_alarm_time_frame_tv_time_two)
    TextView mTvTimeTwo;
    @BindView(R.id.app_activity_camera_set_alarm_time_frame_tv_week_two)
    TextView mTvWeekTwo;
    @BindView(R.id.app_activity_camera_set_alarm_time_frame_tv_open_two)
    TextView mTvOpenTwo;
    @BindView(R.id.app_activity_camera_set_alarm_time_frame_rl_two)
    LinearLayout mRlTwo;
    @BindView(R.id.app_activity_camera_set_alarm_time_frame_tv_time_three)
    TextView mTvTimeThree;
    @BindView(R.id.app_activity_camera_set_alarm_time_frame_tv_week_three)
    TextView mTvWeekThree;
    @BindView(R.id.app_activity_camera_set_alarm_time_frame_tv_open_three)
    TextView mTvOpenThree;
    @BindView(R.id.app_activity_camera_set_alarm_time_frame_rl_three)
    LinearLayout mRlThree;
    @BindView(R.id.app_activity_camera_set_alarm_time_frame_tv_time_four)
    TextView mTvTimeFour;
    @BindView(R.id.app_activity_camera_set_alarm_time_frame_tv_week_four)
    TextView mTvWeekFour;
    @BindView(R.id.app_activity_camera_set_alarm_time_frame_tv_open_four)
    TextView mTvOpenFour;
    @BindView(R.id.app_activity_camera_set_alarm_time_frame_rl_four)
    LinearLayout mRlFour;
    @BindView(R.id.app_activity_camera_set_alarm_time_frame_tv_time_five)
    TextView mTvTimeFive;
    @BindView(R.id.app_activity_camera_set_alarm_time_frame_tv_week_five)
    TextView mTvWeekFive;
    @BindView(R.id.app_activity_camera_set_alarm_time_frame_tv_open_five)
    TextView mTvOpenFive;
    @BindView(R.id.app_activity_camera_set_alarm_time_frame_rl_five)
    LinearLayout mRlFive;

    @BindView(R.id.app_activity_camera_set_alarm_time_frame_ll)
    LinearLayout mLlFrame;

    private Bundle mBundle;
    private String cameraSn;
    private FunDevice mFunDevice;
    /**
     * Working schedule table whose row 0 feeds the five slots; it stays null when the device has
     * no motion-detect config, and then Save does nothing.
     */
    private String[][] time = null;
    /**
     * Created on first click and reused, so every row tap mutates and re-posts this same object.
     */
    private CameraAlarmCustomEvent event;

    @Override
    public int initView() {
        return R.layout.app_activity_camera_set_alarm_time_frame;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void initData() {
        super.initData();
        title.setText(getString(R.string.app_camera_set_alarm_time_frame));
        imgEdit.setVisibility(View.VISIBLE);
        imgEdit.setText(getString(R.string.Save));
        // With no extras, cameraSn stays null and is passed to the lookup unchanged.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            cameraSn = mBundle.getString("cameraSn");
        }
        mFunDevice = FunSupport.getInstance().findDeviceBySn(cameraSn);
        // Without a device there is nothing to edit, so the screen closes before any listener is
        // registered or any view is filled.
        if (mFunDevice == null) {
            finish();
            return;
        }
        FunSupport.getInstance().registerOnFunDeviceOptListener(this);
        // The first radio hides the slot list with INVISIBLE, which keeps its space in the layout;
        // the second shows it again.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.app_activity_camera_set_alarm_time_frame_rb_one) {
                    mLlFrame.setVisibility(View.INVISIBLE);
                } else if (checkedId == R.id.app_activity_camera_set_alarm_time_frame_rb_two) {
                    mLlFrame.setVisibility(View.VISIBLE);
                }
            }
        });
        freshUi(mFunDevice);
    }

    private void freshUi(FunDevice funDevice) {
        if (funDevice == null) {
            return;
        }
        // The config is read from mFunDevice; the parameter is used only for the null check.
        DetectMotion detectMotion = (DetectMotion) mFunDevice.getConfig("Detect.MotionDetect");
        if (detectMotion != null) {
            String[][] cloneTime = detectMotion.event.TimeSection;
            // Array clone copies only the outer array, so the inner rows stay shared with the
            // device config's TimeSection.
            time = cloneTime.clone();
            freshUi(cloneTime);
        }
    }


    /**
     * The radio choice depends only on source[0][0]: if DeviceUtils.isCameraOpenOrClose returns
     * true the first button is checked, which hides the list through the listener set in initData;
     * otherwise the second is checked.
     */
    private void freshUi(String[][] source) {
        String s = source[0][0];
        if (DeviceUtils.isCameraOpenOrClose(s)) {
            mRg.check(R.id.app_activity_camera_set_alarm_time_frame_rb_one);
        } else {
            mRg.check(R.id.app_activity_camera_set_alarm_time_frame_rb_two);
        }
        setCustomTime(source);

    }

    /**
     * Row 0 must hold at least six entries, because columns 1 to 5 are read for slots one to five.
     * Each recovered time array must have at least two elements, which are shown as "start-end".
     */
    private void setCustomTime(String[][] source) {
        String[] tempTime1 = StringUtil.recoveryCameraAlarmTime(source[0][1]);
        String[] tempTime2 = StringUtil.recoveryCameraAlarmTime(source[0][2]);
        String[] tempTime3 = StringUtil.recoveryCameraAlarmTime(source[0][3]);
        String[] tempTime4 = StringUtil.recoveryCameraAlarmTime(source[0][4]);
        String[] tempTime5 = StringUtil.recoveryCameraAlarmTime(source[0][5]);
        mTvTimeOne.setText(tempTime1[0] + "-" + tempTime1[1]);
        mTvTimeTwo.setText(tempTime2[0] + "-" + tempTime2[1]);
        mTvTimeThree.setText(tempTime3[0] + "-" + tempTime3[1]);
        mTvTimeFour.setText(tempTime4[0] + "-" + tempTime4[1]);
        mTvTimeFive.setText(tempTime5[0] + "-" + tempTime5[1]);
        // The second argument is the slot number, 1 to 5, matching the column read above.
        String tempWeek1 = StringUtil.recoveryCameraAlarmWeek(source,1);
        String tempWeek2 = StringUtil.recoveryCameraAlarmWeek(source,2);
        String tempWeek3 = StringUtil.recoveryCameraAlarmWeek(source,3);
        String tempWeek4 = StringUtil.recoveryCameraAlarmWeek(source,4);
        String tempWeek5 = StringUtil.recoveryCameraAlarmWeek(source,5);
        // A non-empty week string is shown and marks the slot opened. An empty one marks it closed
        // and leaves the week text from any earlier fill unchanged; the same rule repeats for
        // slots two to five.
        if (!TextUtils.isEmpty(tempWeek1)) {
            mTvWeekOne.setText(tempWeek1);
            mTvOpenOne.setText(getString(R.string.app_camera_set_alarm_time_frame_opened));
        } else {
            mTvOpenOne.setText(getString(R.string.app_camera_set_alarm_time_frame_closed));
        }
        if (!TextUtils.isEmpty(tempWeek2)) {
            mTvWeekTwo.setText(tempWeek2);
            mTvOpenTwo.setText(getString(R.string.app_camera_set_alarm_time_frame_opened));
        } else {
            mTvOpenTwo.setText(getString(R.string.app_camera_set_alarm_time_frame_closed));
        }
        if (!TextUtils.isEmpty(tempWeek3)) {
            mTvWeekThree.setText(tempWeek3);
            mTvOpenThree.setText(getString(R.string.app_camera_set_alarm_time_frame_opened));
        } else {
            mTvOpenThree.setText(getString(R.string.app_camera_set_alarm_time_frame_closed));
        }
        if (!TextUtils.isEmpty(tempWeek4)) {
            mTvWeekFour.setText(tempWeek4);
            mTvOpenFour.setText(getString(R.string.app_camera_set_alarm_time_frame_opened));
        } else {
            mTvOpenFour.setText(getString(R.string.app_camera_set_alarm_time_frame_closed));
        }
        if (!TextUtils.isEmpty(tempWeek5)) {
            mTvWeekFive.setText(tempWeek5);
            mTvOpenFive.setText(getString(R.string.app_camera_set_alarm_time_frame_opened));
        } else {
            mTvOpenFive.setText(getString(R.string.app_camera_set_alarm_time_frame_closed));
        }
    }

    /******************************** EventBus Start *******************************************/
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEventGetEvent(String[][] strings) {
        // Runs on the main thread and ignores null. The posted array replaces time by reference,
        // without a copy, and only the slot rows are redrawn; the radio choice keeps its current
        // state.
        if (strings != null) {
            time = strings;
            setCustomTime(time);
        }
    }
    /******************************** EventBus End *********************************************/

    @Override
    protected void onDestroy() {
        // Unregisters before super so that no device callback reaches a destroyed screen.
        FunSupport.getInstance().removeOnFunDeviceOptListener(this);
        super.onDestroy();
    }


    /**
     * A null time means no config was loaded, so nothing is sent and no message is shown.
     */
    private void saveTimeConfig() {
        if (time != null) {
            // The first radio passes true and the second passes false, for each i from 0 to 6 with
            // 0 as the second argument. If neither button is checked, time is sent unchanged.
            switch (mRg.getCheckedRadioButtonId()) {
                case R.id.app_activity_camera_set_alarm_time_frame_rb_one:
                    for (int i = 0; i < 7; i++) {
                        DeviceUtils.changeCameraAlarmEnable(time, 0, i, true);
                    }
                    break;
                case R.id.app_activity_camera_set_alarm_time_frame_rb_two:
                    for (int i = 0; i < 7; i++) {
                        DeviceUtils.changeCameraAlarmEnable(time, 0, i, false);
                    }
                    break;
            }
            // The config is fetched again and its TimeSection is replaced by time. The request is
            // asynchronous: the outcome arrives in onDeviceSetConfigSuccess or
            // onDeviceSetConfigFailed. If the config is missing, nothing is sent and the screen
            // stays open.
            DetectMotion detectMotion = (DetectMotion) mFunDevice.getConfig("Detect.MotionDetect");
            if(detectMotion != null){
                detectMotion.event.TimeSection = time;
                FunSupport.getInstance().requestDeviceSetConfig(mFunDevice,detectMotion);
            }
        }
    }

    @OnClick({R.id.img_back, R.id.app_activity_camera_set_alarm_time_frame_rl_one,
            R.id.app_activity_camera_set_alarm_time_frame_rl_two,
            R.id.app_activity_camera_set_alarm_time_frame_rl_three,
            R.id.app_activity_camera_set_alarm_time_frame_rl_four,
            R.id.app_activity_camera_set_alarm_time_frame_rl_five, R.id.img_edit
    })
    public void onViewClicked(View view) {
        // The event is posted sticky so that the launched activity can still receive it after it
        // starts. The index, 1 to 5, matches the column setCustomTime reads for that row.
        if (event == null) {
            event = new CameraAlarmCustomEvent();
        }
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.app_activity_camera_set_alarm_time_frame_rl_one:
                // time may still be null here if no config was loaded, and it is posted as is.
                event.setStrings(time);
                event.setIndex(1);
                EventBus.getDefault().postSticky(event);
                startActivity(CameraSetAlarmCustomActivity.class);
                break;
            case R.id.app_activity_camera_set_alarm_time_frame_rl_two:
                event.setStrings(time);
                event.setIndex(2);
                EventBus.getDefault().postSticky(event);
                startActivity(CameraSetAlarmCustomActivity.class);
                break;
            case R.id.app_activity_camera_set_alarm_time_frame_rl_three:
                event.setStrings(time);
                event.setIndex(3);
                EventBus.getDefault().postSticky(event);
                startActivity(CameraSetAlarmCustomActivity.class);
                break;
            case R.id.app_activity_camera_set_alarm_time_frame_rl_four:
                event.setStrings(time);
                event.setIndex(4);
                EventBus.getDefault().postSticky(event);
                startActivity(CameraSetAlarmCustomActivity.class);
                break;
            case R.id.app_activity_camera_set_alarm_time_frame_rl_five:
                event.setStrings(time);
                event.setIndex(5);
                EventBus.getDefault().postSticky(event);
                startActivity(CameraSetAlarmCustomActivity.class);
                break;
            case R.id.img_edit:
                // Only starts the request; whether the screen closes depends on the device
                // callback.
                saveTimeConfig();
                break;
        }
    }


    /**
     * The empty callbacks only satisfy OnFunDeviceOptListener; this screen ignores them.
     */
    @Override
    public void onDeviceChangeInfoSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceLoginSuccess(FunDevice funDevice) {

    }

    @Override
    public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceGetConfigSuccess(FunDevice funDevice, String config, int sequence) {
    }

    @Override
    public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {

    }

    @Override
    public void onDeviceSetConfigSuccess(FunDevice funDevice, String config) {
        // The config name is not checked, so any successful set-config report delivered to this
        // listener closes the screen.
        finish();

    }

    @Override
    public void onDeviceSetConfigFailed(FunDevice funDevice, String config, Integer errCode) {
        // Turns the error code into readable text; the screen stays open so Save can be tapped
        // again.
        ToastUtils.showShort(FunError.getErrorStr(errCode));
    }

    @Override
    public void onDeviceOptionSuccess(FunDevice funDevice, String option) {

    }

    @Override
    public void onDeviceOptionFailed(FunDevice funDevice, String option, Integer errCode) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice) {

    }

    @Override
    public void onDeviceFileListGetFailed(FunDevice funDevice) {
    }

    /**
     * Does nothing; clicks on the bound views go to onViewClicked through the binding class.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] files) {

    }
}

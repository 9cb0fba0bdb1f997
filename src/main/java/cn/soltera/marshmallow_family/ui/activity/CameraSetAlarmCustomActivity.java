/*
 * Edits one time slot of a camera alarm schedule held as a two-dimensional string array, where
 * rows 0 to 6 match the seven weekday checkboxes and a slot index picks the column. A sticky event
 * delivers the array and index, onEventTime deep-copies them into mEvent, and freshUi renders the
 * switch, start time, end time and repeat text from that copy. The time picker dialog and the
 * weekday dialog each write their result into mEvent through DeviceUtils and then call freshUi
 * again. The confirm button posts the edited array back over EventBus and closes the screen. Every
 * click path reads mEvent's array, so onEventTime must have run before the user interacts.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.CameraAlarmCustomEvent;
import cn.soltera.marshmallow_family.utils.BottomDialog;
import cn.soltera.marshmallow_family.utils.CameraAlarmTimeDialog;
import cn.soltera.marshmallow_family.utils.DeviceUtils;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.utils.StringUtil;

import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//摄像头自定义时间段
public class CameraSetAlarmCustomActivity extends SmartActivity {
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    /**
     * Reused as the confirm button: initData gives it the confirm label and makes it visible, and
     * the img_edit branch of onViewClicked handles its clicks.
     */
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.app_activity_camera_set_alarm_custom_rl_start_time)
    RelativeLayout mRlStartTime;
    @BindView(R.id.app_activity_camera_set_alarm_custom_rl_end_time)
    RelativeLayout mRlEndTime;
    @BindView(R.id.app_activity_camera_set_alarm_custom_rl_repeat_time)
    RelativeLayout mRlRepeatTime;
    /**
     * Only freshUi sets this switch from the data. Its state when confirming decides between
     * requiring a weekday and clearing every weekday flag for the slot.
     */
    @BindView(R.id.app_activity_camera_set_alarm_custom_sw_open)
    Switch mSwOpen;
    @BindView(R.id.app_activity_camera_set_alarm_custom_tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.app_activity_camera_set_alarm_custom_tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.app_activity_camera_set_alarm_custom_tv_repeat_time)
    TextView mTvRepeatTime;

    /**
     * Kept in a field so the cancel and confirm listeners built inside the dialog can dismiss it.
     * showTimeForRepeat replaces it on each call.
     */
    private CameraAlarmTimeDialog mTimeDialog;
    private BottomDialog mBottomDialog;
    /**
     * The working copy that every edit on this screen writes into. Its array and index come from
     * onEventTime, and the same array object is what confirm posts.
     */
    private CameraAlarmCustomEvent mEvent = new CameraAlarmCustomEvent();

    /**
     * Sets the toolbar title and turns the right-hand text view into a visible confirm action.
     */
    @Override
    public void initData() {
        super.initData();
        title.setText(getString(R.string.app_camera_set_alarm_custom));
        imgEdit.setText(getString(R.string.makesure));
        imgEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered once it
     * registers. MAIN mode is needed because freshUi writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventTime(CameraAlarmCustomEvent event) {
        // The outer array and each day row are copied, so elements written through mEvent are not
        // seen by the sticky event.
        mEvent.setStrings(event.getStrings().clone());
        for (int i = 0; i < mEvent.getStrings().length; i++) {
            mEvent.getStrings()[i] = mEvent.getStrings()[i].clone();
        }
        // The index is set after the array so that freshUi, which indexes the array by it, sees
        // both values together.
        mEvent.setIndex(event.getIndex());
        freshUi(mEvent);
    }

    /**
     * Null input leaves the UI untouched. The repeat text comes from the week helper over all rows
     * at the slot, and the switch is checked exactly when that text is non-empty.
     */
    private void freshUi(CameraAlarmCustomEvent event) {
        if (event != null) {
            String time1 = StringUtil.recoveryCameraAlarmWeek(event.getStrings(), event.getIndex());
            // The displayed start and end are read only from row 0's entry at the slot index. The
            // other day rows are not consulted for the times.
            String[] timeForDuration = StringUtil.recoveryCameraAlarmTime(event.getStrings()[0][event.getIndex()]);
            if (!TextUtils.isEmpty(time1)) {
                mSwOpen.setChecked(true);
            } else {
                mSwOpen.setChecked(false);
            }
            mTvRepeatTime.setText(time1);
            // If the helper returns null, the previous start and end texts stay as they were
            // rather than being cleared.
            if (timeForDuration != null) {
                mTvStartTime.setText(timeForDuration[0]);
                mTvEndTime.setText(timeForDuration[1]);
            }
        }
    }

    /**
     * Row clicks open dialogs, back closes without posting anything, and img_edit validates, posts
     * and closes.
     */
    @OnClick({R.id.app_activity_camera_set_alarm_custom_rl_start_time, R.id.app_activity_camera_set_alarm_custom_rl_end_time,
            R.id.app_activity_camera_set_alarm_custom_rl_repeat_time, R.id.img_back, R.id.img_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_activity_camera_set_alarm_custom_rl_start_time:
                // The picker's initial value is parsed from the shown "HH:mm" text. For example,
                // "08:30" splits into 8 and 30 and opens the start picker with type 0. The guard
                // skips opening the picker when the text is empty or has no colon.
                String string = mTvStartTime.getText().toString();
                if (!TextUtils.isEmpty(string) && string.contains(":")) {
                    String[] split = string.split(":");
                    showTimeForRepeat(Integer.parseInt(split[0]), Integer.parseInt(split[1]), 0);
                }
                break;
            case R.id.app_activity_camera_set_alarm_custom_rl_end_time:
                String string1 = mTvEndTime.getText().toString();
                if (!TextUtils.isEmpty(string1) && string1.contains(":")) {
                    // An end of "24:00" is shown as the end of the day, but a 24-hour TimePicker
                    // only offers hours 0 to 23, so the picker opens at 00:00 instead. The confirm
                    // listener maps "00:00" back to "24:00".
                    if (string1.equals("24:00")) {
                        string1 = "00:00";
                    }
                    String[] split1 = string1.split(":");
                    showTimeForRepeat(Integer.parseInt(split1[0]), Integer.parseInt(split1[1]), 1);
                }
                break;
            case R.id.app_activity_camera_set_alarm_custom_rl_repeat_time:
                showDialogForRepeat();
                break;
            case R.id.img_back:
                this.finish();
                break;
            // With the switch on, the slot must have at least one enabled weekday (non-empty week
            // text); otherwise a toast appears and the screen stays open. With the switch off, all
            // seven day flags at the slot are set to false before posting.
            case R.id.img_edit:
                if (mSwOpen.isChecked()) {
                    String week = StringUtil.recoveryCameraAlarmWeek(mEvent.getStrings(), mEvent.getIndex());
                    if (TextUtils.isEmpty(week)) {
                        ToastUtils.showShort(getString(R.string.app_camera_set_alarm_custom_choice_week));
                        return;
                    }
                } else {
                    for (int i = 0; i < 7; i++) {
                        DeviceUtils.changeCameraAlarmEnable(mEvent.getStrings(), mEvent.getIndex(), i, false);
                    }
                }
                // The array itself is posted, not a CameraAlarmCustomEvent, so receivers must
                // subscribe to the array's type. The post is not sticky.
                EventBus.getDefault().post(mEvent.getStrings());
                this.finish();
                break;
        }
    }

    /**
     * Type 0 edits the start time and type 1 the end time. The dialog is the screen width minus
     * 16dp converted to pixels. For example, a 1080px screen at density 3 gives 1080 - 48 =
     * 1032px.
     */
    public void showTimeForRepeat(int hour, int min, int type) {
        mTimeDialog = CameraAlarmTimeDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.app_dialog_camera_alarm_set_time)
                .setViewListener(new CameraAlarmTimeDialog.ViewListener() {
                    @Override
                    public void bindView(final View v) {
                        TextView tvTitle = v.findViewById(R.id.app_dialog_camera_alarm_set_time_tv_title);
                        final ImageView cancel = v.findViewById(R.id.app_dialog_camera_alarm_set_time_iv_cancel);
                        final TimePicker timePicker = v.findViewById(R.id.app_dialog_camera_alarm_set_time_picker);
                        timePicker.setDescendantFocusability(393216);
                        Button btn = v.findViewById(R.id.app_dialog_camera_alarm_set_time_bt_sure);
                        tvTitle.setText(getString(R.string.app_camera_set_alarm_custom_time_choice));
                        timePicker.setIs24HourView(true);
                        // setHour and setMinute exist from API 23 (M) onward. Older devices use
                        // the deprecated setCurrentHour and setCurrentMinute, which take the same
                        // values.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            timePicker.setMinute(min);
                            timePicker.setHour(hour);
                        } else {
                            timePicker.setCurrentHour(hour);
                            timePicker.setCurrentMinute(min);
                        }

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mTimeDialog != null) {
                                    mTimeDialog.dismiss();
                                }
                            }
                        });

                        // Builds zero-padded "HH:mm" text, so hour 7 and minute 5 become "07:05".
                        // It writes that into the start or end field, then re-reads both fields so
                        // the side that was not edited keeps its current value in the stored
                        // range.
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String s1;
                                String s2;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (timePicker.getHour() < 10) {
                                        s1 = "0" + timePicker.getHour();
                                    } else {
                                        s1 = timePicker.getHour() + "";
                                    }
                                    if (timePicker.getMinute() < 10) {
                                        s2 = "0" + timePicker.getMinute();
                                    } else {
                                        s2 = timePicker.getMinute() + "";
                                    }
                                } else {
                                    if (timePicker.getCurrentHour() < 10) {
                                        s1 = "0" + timePicker.getCurrentHour();
                                    } else {
                                        s1 = timePicker.getCurrentHour() + "";
                                    }
                                    if (timePicker.getCurrentMinute() < 10) {
                                        s2 = "0" + timePicker.getCurrentMinute();
                                    } else {
                                        s2 = timePicker.getCurrentMinute() + "";
                                    }
                                }
                                // Any type other than 0 or 1 changes neither text, but the current
                                // texts are still written into mEvent below.
                                if (type == 0) {
                                    mTvStartTime.setText(s1 + ":" + s2);
                                } else if (type == 1) {
                                    mTvEndTime.setText(s1 + ":" + s2);
                                }
                                String fristTime = mTvStartTime.getText().toString();
                                String secondTime = mTvEndTime.getText().toString();
                                // An end time of midnight is stored as "24:00" so the slot runs to
                                // the end of the day. Picking 00:00 as the end stores "24:00"; a
                                // start of "00:00" is left unchanged.
                                if (secondTime.equals("00:00")) {
                                    secondTime = "24:00";
                                }
                                // This writes the time range into mEvent's array at the slot.
                                // freshUi then redisplays from the array, so the shown text is
                                // whatever the recovery helper derives from the stored value.
                                DeviceUtils.changeCameraAlarmTime(mEvent.getStrings(), mEvent.getIndex(), fristTime, secondTime);
                                freshUi(mEvent);
                                if (mTimeDialog != null) {
                                    mTimeDialog.dismiss();
                                }
                            }
                        });
                    }
                });
        mTimeDialog.show();
    }

    /**
     * Lets the user pick which of the seven days the slot repeats on. The checkboxes start from
     * the current flags, cancel discards changes, and confirm writes all seven flags back into
     * mEvent.
     */
    public void showDialogForRepeat() {
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_week_repeat_choice)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView tvTitle = v.findViewById(R.id.dialog_bottom_condition_title);
                        Button btn = v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView ivCancel = v.findViewById(R.id.dialog_bottom_condition_cancel);
                        tvTitle.setText(getString(R.string.app_camera_set_alarm_custom_repeat_time));
                        RelativeLayout rl1 = v.findViewById(R.id.relativelayout1);
                        rl1.setVisibility(View.GONE);
                        RelativeLayout rl11 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_0);
                        RelativeLayout rl12 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_1);
                        RelativeLayout rl13 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_2);
                        RelativeLayout rl14 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_3);
                        RelativeLayout rl15 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_4);
                        RelativeLayout rl16 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_5);
                        RelativeLayout rl17 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_6);
                        final CheckBox cb1 = v.findViewById(R.id.dialog_bottom_week_repeat_0);
                        final CheckBox cb2 = v.findViewById(R.id.dialog_bottom_week_repeat_1);
                        final CheckBox cb3 = v.findViewById(R.id.dialog_bottom_week_repeat_2);
                        final CheckBox cb4 = v.findViewById(R.id.dialog_bottom_week_repeat_3);
                        final CheckBox cb5 = v.findViewById(R.id.dialog_bottom_week_repeat_4);
                        final CheckBox cb6 = v.findViewById(R.id.dialog_bottom_week_repeat_5);
                        final CheckBox cb7 = v.findViewById(R.id.dialog_bottom_week_repeat_6);
                        // Tapping anywhere on a row toggles that row's checkbox, in addition to
                        // tapping the box itself. cb1 to cb7 correspond to day indices 0 to 6 in
                        // the array.
                        rl11.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cb1.isChecked()) {
                                    cb1.setChecked(false);
                                } else {
                                    cb1.setChecked(true);
                                }
                            }
                        });
                        rl12.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cb2.isChecked()) {
                                    cb2.setChecked(false);
                                } else {
                                    cb2.setChecked(true);
                                }
                            }
                        });
                        rl13.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cb3.isChecked()) {
                                    cb3.setChecked(false);
                                } else {
                                    cb3.setChecked(true);
                                }
                            }
                        });
                        rl14.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cb4.isChecked()) {
                                    cb4.setChecked(false);
                                } else {
                                    cb4.setChecked(true);
                                }
                            }
                        });
                        rl15.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cb5.isChecked()) {
                                    cb5.setChecked(false);
                                } else {
                                    cb5.setChecked(true);
                                }
                            }
                        });
                        rl16.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cb6.isChecked()) {
                                    cb6.setChecked(false);
                                } else {
                                    cb6.setChecked(true);
                                }
                            }
                        });
                        rl17.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cb7.isChecked()) {
                                    cb7.setChecked(false);
                                } else {
                                    cb7.setChecked(true);
                                }
                            }
                        });

                        //初始取值进行显示
                        if (DeviceUtils.isCameraOpenOrClose(mEvent.getStrings()[0][mEvent.getIndex()])) {
                            cb1.setChecked(true);
                        } else {
                            cb1.setChecked(false);
                        }
                        // Each checkbox starts from the enable state of its own day row at the
                        // slot index, checked through isCameraOpenOrClose. Row n feeds checkbox
                        // cb(n+1).
                        if (DeviceUtils.isCameraOpenOrClose(mEvent.getStrings()[1][mEvent.getIndex()])) {
                            cb2.setChecked(true);
                        } else {
                            cb2.setChecked(false);
                        }
                        if (DeviceUtils.isCameraOpenOrClose(mEvent.getStrings()[2][mEvent.getIndex()])) {
                            cb3.setChecked(true);
                        } else {
                            cb3.setChecked(false);
                        }
                        if (DeviceUtils.isCameraOpenOrClose(mEvent.getStrings()[3][mEvent.getIndex()])) {
                            cb4.setChecked(true);
                        } else {
                            cb4.setChecked(false);
                        }
                        if (DeviceUtils.isCameraOpenOrClose(mEvent.getStrings()[4][mEvent.getIndex()])) {
                            cb5.setChecked(true);
                        } else {
                            cb5.setChecked(false);
                        }
                        if (DeviceUtils.isCameraOpenOrClose(mEvent.getStrings()[5][mEvent.getIndex()])) {
                            cb6.setChecked(true);
                        } else {
                            cb6.setChecked(false);
                        }
                        if (DeviceUtils.isCameraOpenOrClose(mEvent.getStrings()[6][mEvent.getIndex()])) {
                            cb7.setChecked(true);
                        } else {
                            cb7.setChecked(false);
                        }

                        // Dismissing here writes nothing, because mEvent is changed only by the
                        // confirm listener. Toggles made in the dialog are therefore lost.
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });

                        // All seven flags are written on every confirm, with unchecked days set
                        // explicitly to false. After this, the slot's enable state matches the
                        // dialog exactly.
                        View.OnClickListener clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (cb1.isChecked()) {
                                    DeviceUtils.changeCameraAlarmEnable(mEvent.getStrings(), mEvent.getIndex(), 0, true);
                                } else {
                                    DeviceUtils.changeCameraAlarmEnable(mEvent.getStrings(), mEvent.getIndex(), 0, false);
                                }
                                if (cb2.isChecked()) {
                                    DeviceUtils.changeCameraAlarmEnable(mEvent.getStrings(), mEvent.getIndex(), 1, true);
                                } else {
                                    DeviceUtils.changeCameraAlarmEnable(mEvent.getStrings(), mEvent.getIndex(), 1, false);
                                }
                                if (cb3.isChecked()) {
                                    DeviceUtils.changeCameraAlarmEnable(mEvent.getStrings(), mEvent.getIndex(), 2, true);
                                } else {
                                    DeviceUtils.changeCameraAlarmEnable(mEvent.getStrings(), mEvent.getIndex(), 2, false);
                                }
                                if (cb4.isChecked()) {
                                    DeviceUtils.changeCameraAlarmEnable(mEvent.getStrings(), mEvent.getIndex(), 3, true);
                                } else {
                                    DeviceUtils.changeCameraAlarmEnable(mEvent.getStrings(), mEvent.getIndex(), 3, false);
                                }
                                if (cb5.isChecked()) {
                                    DeviceUtils.changeCameraAlarmEnable(mEvent.getStrings(), mEvent.getIndex(), 4, true);
                                } else {
                                    DeviceUtils.changeCameraAlarmEnable(mEvent.getStrings(), mEvent.getIndex(), 4, false);
                                }
                                if (cb6.isChecked()) {
                                    DeviceUtils.changeCameraAlarmEnable(mEvent.getStrings(), mEvent.getIndex(), 5, true);
                                } else {
                                    DeviceUtils.changeCameraAlarmEnable(mEvent.getStrings(), mEvent.getIndex(), 5, false);
                                }
                                if (cb7.isChecked()) {
                                    DeviceUtils.changeCameraAlarmEnable(mEvent.getStrings(), mEvent.getIndex(), 6, true);
                                } else {
                                    DeviceUtils.changeCameraAlarmEnable(mEvent.getStrings(), mEvent.getIndex(), 6, false);
                                }
                                // Refreshes so the repeat text and the switch follow the new
                                // selection. If the helper yields empty text after every day is
                                // unchecked, the switch turns off.
                                freshUi(mEvent);
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        };
                        btn.setOnClickListener(clickListener);
                    }
                });
        mBottomDialog.show();
    }

    /**
     * Reports to SmartActivity that this screen uses EventBus; onEventTime is its subscriber.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Left empty because the bound views' clicks are routed to onViewClicked through the OnClick
     * annotation.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * The returned layout must contain every id used by the BindView fields and the OnClick list.
     */
    @Override
    public int initView() {
        return R.layout.app_activity_camera_set_alarm_custom;
    }

    @Override
    public void changeToolbarColor() {

    }
}

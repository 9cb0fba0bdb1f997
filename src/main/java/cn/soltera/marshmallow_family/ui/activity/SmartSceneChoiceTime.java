/*
 * An Android screen for picking the time and weekly repeat of a timer condition in a smart scene.
 * initData reads the launch extras (mode, scene bean, edit-only flag, position and, in mode "2",
 * the current timer values), fills two LoopView wheels with hour and minute labels and positions
 * them. The repeat row opens a bottom dialog whose confirm button rewrites smartEventTimerType,
 * smartEventTimerDate and the shown label. The title-bar confirm then either writes the wheels'
 * time into the existing event at position, or appends a time event with addTimerData and fills it
 * with factoryData, before opening the next screen or returning the values as a result. The three
 * smartEventTimer* fields are the shared state that all these steps read and write.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmartSceneBean;
import cn.soltera.marshmallow_family.utils.BottomDialog;
import cn.soltera.marshmallow_family.utils.DateUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides initView, initData, changeToolbarColor and onClick from its base class, and uses the
 * startActivity(Bundle, Class) helper it inherits to move between scene screens.
 */
public class SmartSceneChoiceTime extends SmartActivity {
    /**
     * Bound as a TextView, not an image; a tap runs the img_back branch of onViewClicked.
     */
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    /**
     * setTitle gives this view the confirm text and makes it visible; a tap runs the img_edit
     * branch of onViewClicked.
     */
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.loop_view_hour)
    LoopView loopViewHour;
    @BindView(R.id.loop_view_min)
    LoopView loopViewMin;
    /**
     * The repeat row; a tap opens the weekday dialog through showDialogForRepeat.
     */
    @BindView(R.id.activity_smart_scene_choice_time_click)
    RelativeLayout mChoiceTimeClick;
    /**
     * Shows the current repeat label. factoryData copies this text into the event name, so it
     * should match smartEventTimerType before confirm is tapped.
     */
    @BindView(R.id.activity_smart_scene_choice_time_repeat_mode)
    TextView mRepeatMode;

    /**
     * Hour labels. factoryData reads the label at the wheel's selected index, while
     * setRepeatModeString uses the parsed hour itself as the wheel index, so index i must hold
     * hour i for the two to agree.
     */
    private List<String> mHourList;
    /**
     * Minute labels, with the same rule: index i must hold minute i, because setRepeatModeString
     * positions the wheel by the parsed minute.
     */
    private List<String> mMinList;

    /**
     * Kept in a field so the dialog's cancel and confirm listeners can dismiss it; each call to
     * showDialogForRepeat replaces it with a new dialog.
     */
    public BottomDialog mBottomDialog;

    //是否是新增智能场景   0标示新增  1标示修改  2标示新增条件
    public String isNewSmartScene;

    //是否是只修改时间的，（如果是修改时间的话，就不增加新的数据，因为已经添加好了）
    public String isOnlyChangeTime;

    //当前修改是哪一个,条件集合中
    public int position = -1;

    //本页面是否已经追加过时间条件
    private boolean mTimerAdded;

    //新的智能场景对象
    public SmartSceneBean.SmartListBean newSmartSceneBean;

    //先设置默认值
    //默认是每天    0标示只有一次   1标示天天   2标示工作日   3标示自定义
    public String smartEventTimerType = "1";
    //默认全部都选中  0标示周的，1234567
    public String smartEventTimerDate = "0,1,2,3,4,5,6";
    //默认是00:00
    public String smartEventTimerTime = "00:00";

    //接收数据的对象
    public Bundle mBundle;

    @Override
    public int initView() {
        return R.layout.activity_smart_scene_choice_time;
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Mode "2" takes its timer values straight from the extras. Any other mode with a non-empty
     * isOnlyChangeTime copies them from the event at position. Otherwise the defaults stay (type
     * "1", all seven days, "00:00") and both wheels start at index 0.
     */
    @Override
    public void initData() {
        super.initData();

        // Calls the String overload below, which also turns imgEdit into the confirm button.
        setTitle(getString(R.string.app_timing));

        // getExtras returns null when the intent carried no extras; then every field keeps its
        // declared default and position stays -1.
        mBundle = getIntent().getExtras();

        if (mBundle != null) {
            isNewSmartScene = mBundle.getString("isNewSmartScene");
            newSmartSceneBean = (SmartSceneBean.SmartListBean) mBundle.getSerializable("newSmartScene");
            isOnlyChangeTime = mBundle.getString("isOnlyChangeTime");
            // Bundle.getInt returns 0 for a missing key, so a bundle without "position" points at
            // the first event instead of leaving -1.
            position = mBundle.getInt("position");

            // In mode "2" the caller passes the current timer values directly; any key missing
            // from the bundle comes back as null and replaces the default.
            if ("2".equals(isNewSmartScene)) {
                smartEventTimerType = mBundle.getString("smartEventTimerType");
                smartEventTimerDate = mBundle.getString("smartEventTimerDate");
                smartEventTimerTime = mBundle.getString("smartEventTimerTime");
            }
        }

        // Both lists are built before the wheels get their items; factoryData reads labels from
        // them by selected index.
        mHourList = DateUtil.create24hour();
        mMinList = DateUtil.create60min();

        // Colours only the selected centre item of each wheel, using a colour resource.
        loopViewHour.setCenterTextColor(getResources().getColor(R.color.tv_31b573));
        loopViewMin.setCenterTextColor(getResources().getColor(R.color.tv_31b573));

        loopViewHour.setItems(mHourList);
        loopViewMin.setItems(mMinList);

        if ("2".equals(isNewSmartScene)) {//新增条件的时候
            setRepeatModeString();

        } else {
            // Edit-only path: with a valid position, the event's stored type, date and time
            // replace the defaults before the label and wheels are set. With position -1 nothing
            // is loaded, and the wheels and label keep their layout defaults.
            if (!TextUtils.isEmpty(isOnlyChangeTime)) {//只修改时间的话，就不需要去更新数据
                if (position != -1) {
                    smartEventTimerType = newSmartSceneBean.getEventList().get(position).getSmartEventTimerType();
                    smartEventTimerDate = newSmartSceneBean.getEventList().get(position).getSmartEventTimerDate();
                    smartEventTimerTime = newSmartSceneBean.getEventList().get(position).getSmartEventTimerTime();

                    //设置重复模式和时间
                    setRepeatModeString();
                }

            } else {
                // A fresh condition starts both wheels at their first item; with index i holding
                // value i, that is 00:00.
                loopViewMin.setInitPosition(0);
                loopViewHour.setInitPosition(0);
            }
        }

    }

    //直接把数据添加到集合中
    public void addTimerData() {
        // Ensures the scene ends with a time-type event (type "1"), with condition "0" and smart
        // type "1" set on the scene. A null bean gets a new one with a one-event list. A list
        // whose first event is a time event gets the new event appended. A list that starts with
        // any other type is replaced by a list holding only the new event. A null or empty list
        // gets a fresh one-event list. The new event has only a name and a type; factoryData fills
        // in its timer values.
        if (newSmartSceneBean == null) {
            newSmartSceneBean = new SmartSceneBean.SmartListBean();
            List<SmartSceneBean.SmartListBean.EventListBean> mEventList = new ArrayList<>();

            SmartSceneBean.SmartListBean.EventListBean mBean = new SmartSceneBean.SmartListBean.EventListBean();
            mBean.setSmartEventName(getString(R.string.time_execute));//时间执行  设备执行   并行执行
            mBean.setSmartEventType("1");//0设备执行  1时间执行  2并行执行

            mEventList.add(mBean);

            //如果为空就新增默认的
            newSmartSceneBean.setSmartCondition("0");//并行执行
            newSmartSceneBean.setSmartType("1");//智能执行
            newSmartSceneBean.setEventList(mEventList);
        } else {
            SmartSceneBean.SmartListBean.EventListBean mBean = new SmartSceneBean.SmartListBean.EventListBean();
            mBean.setSmartEventName(getString(R.string.time_execute));//时间执行  设备执行   并行执行
            mBean.setSmartEventType("1");//0设备执行  1时间执行  2并行执行

            // Only the first entry's type decides the branch. For example, [time event] becomes
            // [time event, new time event], while [device event, time event] becomes [new time
            // event].
            if (newSmartSceneBean.getEventList() != null && newSmartSceneBean.getEventList().size() > 0) {
                String smartEventType = newSmartSceneBean.getEventList().get(0).getSmartEventType();

                if ("1".equals(smartEventType)) {
                    //追加一条数据
                    newSmartSceneBean.setSmartCondition("0");//并行执行
                    newSmartSceneBean.setSmartType("1");//智能执行
                    newSmartSceneBean.getEventList().add(mBean);
                } else {
                    // The old list is dropped, not edited, so earlier events of other types are no
                    // longer in the bean once this branch runs.
                    newSmartSceneBean.setEventList(null);

                    List<SmartSceneBean.SmartListBean.EventListBean> mEventList = new ArrayList<>();
                    newSmartSceneBean.setSmartCondition("0");//并行执行
                    newSmartSceneBean.setSmartType("1");//智能执行
                    mEventList.add(mBean);
                    newSmartSceneBean.setEventList(mEventList);
                }

            } else {
                newSmartSceneBean.setSmartCondition("0");//并行执行
                newSmartSceneBean.setSmartType("1");//智能执行

                List<SmartSceneBean.SmartListBean.EventListBean> mEventList = new ArrayList<>();
                mEventList.add(mBean);
                newSmartSceneBean.setEventList(mEventList);
            }
        }
    }

    /**
     * This overload takes a String, so the call in initData binds here and not to
     * Activity.setTitle(CharSequence); it writes to the bound title view and shows the confirm
     * button.
     */
    public void setTitle(String commonTitle) {
        title.setText(commonTitle);

        imgEdit.setText(getString(R.string.makesure));
        imgEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Builds smartEventTimerTime from the wheels, then writes type, date, time and a display name
     * into one event. Edit-only mode writes to the event at position and stops early when position
     * is -1; otherwise it writes to the last event in the list. The name is the timing label
     * followed by the shown repeat label and the time in parentheses.
     */
    public void factoryData() {
        if (mMinList != null && mHourList != null) {
            // Strips each unit text and joins the two parts with a colon. For example, if the
            // selected hour label is "08" plus the hour unit and the minute label is "05" plus the
            // minute unit, the result is "08:05".
            smartEventTimerTime = mHourList.get(loopViewHour.getSelectedItem()).replace(getString(R.string.app_common_hour_), "") + ":" + mMinList.get(loopViewMin.getSelectedItem()).replace(getString(R.string.app_common_min), "");
        }

        if (newSmartSceneBean != null) {
            // A non-empty isOnlyChangeTime means the event already exists, so it is edited in
            // place and nothing is appended.
            if (!TextUtils.isEmpty(isOnlyChangeTime)) {
                if (position == -1) {
                    return;
                }

                newSmartSceneBean.getEventList().get(position).setSmartEventTimerType(smartEventTimerType);
                newSmartSceneBean.getEventList().get(position).setSmartEventTimerDate(smartEventTimerDate);
                newSmartSceneBean.getEventList().get(position).setSmartEventTimerTime(smartEventTimerTime);

                newSmartSceneBean.getEventList().get(position).setSmartEventName(getString(R.string.app_timing) + "(" + mRepeatMode.getText().toString() + " " + smartEventTimerTime + ")");

            } else {
                // Here the target is the last event, which addTimerData appended just before; an
                // empty list is left unchanged.
                int eventSize = newSmartSceneBean.getEventList().size();

                if (eventSize > 0) {
                    //更新最后一条数据
                    newSmartSceneBean.getEventList().get(eventSize - 1).setSmartEventTimerType(smartEventTimerType);
                    newSmartSceneBean.getEventList().get(eventSize - 1).setSmartEventTimerDate(smartEventTimerDate);
                    newSmartSceneBean.getEventList().get(eventSize - 1).setSmartEventTimerTime(smartEventTimerTime);

                    newSmartSceneBean.getEventList().get(eventSize - 1).setSmartEventName(getString(R.string.app_timing) + "(" + mRepeatMode.getText().toString() + " " + smartEventTimerTime + ")");
                }
            }
        }
    }

    /**
     * Runs the base back handling, then removes the last event from newSmartSceneBean in every
     * mode, as the title-bar back button does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        deleteLastData();
    }

    /**
     * Removes the final entry of the event list. It does nothing when the bean is null or the list
     * is null or empty. It removes by position, so whichever event is last is taken off.
     */
    public void deleteLastData() {
        if (newSmartSceneBean != null && newSmartSceneBean.getEventList() != null && newSmartSceneBean.getEventList().size() > 0) {
            newSmartSceneBean.getEventList().remove(newSmartSceneBean.getEventList().size() - 1);
        }
    }

    /**
     * Picks the repeat label from the current type and date, then positions the wheels from a
     * stored "H:M" time. Type "0" is checked first. After that, an exact all-seven-days date gives
     * the every-day label and "1,2,3,4,5" gives working days. Anything else, including a null
     * date, gives the custom label.
     */
    public void setRepeatModeString() {
        String stringRepeatMode;

        if ("0".equals(smartEventTimerType)) {
            stringRepeatMode = getString(R.string.only_one);

        } else if (smartEventTimerDate != null && "0,1,2,3,4,5,6".equals(smartEventTimerDate)) {
            stringRepeatMode = getString(R.string.everyday);

        } else if (smartEventTimerDate != null && "1,2,3,4,5".equals(smartEventTimerDate)) {
            stringRepeatMode = getString(R.string.Working_day);

        } else {
            stringRepeatMode = getString(R.string.app_customize);
        }

        mRepeatMode.setText(stringRepeatMode);

        String[] split;

        // When a bean exists, the time comes from the event at position and not from the field;
        // this local shadows the field. So in mode "2" with a bean, the wheels follow the stored
        // event rather than the time passed in the extras.
        if (newSmartSceneBean != null) {
            String smartEventTimerTime = newSmartSceneBean.getEventList().get(position).getSmartEventTimerTime();
            split = smartEventTimerTime.split(":");

        } else {
            split = smartEventTimerTime.split(":");
        }

        // The time must be two numeric parts around a colon. parseInt accepts leading zeros, so
        // "08:05" gives wheel indexes 8 and 5.
        int hour = Integer.parseInt(split[0]);
        int min = Integer.parseInt(split[1]);

        loopViewHour.setInitPosition(hour);
        loopViewMin.setInitPosition(min);
    }

    /**
     * Dispatches the three bound clicks: back, confirm and the repeat row.
     */
    @OnClick({R.id.img_back, R.id.img_edit, R.id.activity_smart_scene_choice_time_click})
    public void onViewClicked(View view) {
        Bundle toBundle;

        switch (view.getId()) {
            case R.id.img_back:
                // Back drops the last event before closing, the same as onBackPressed.
                deleteLastData();

                finish();

                break;
            case R.id.img_edit:
                // Edit-only: factoryData updates the event at position in place, and the whole
                // bean goes to the detail screen with the mode unchanged.
                if (!TextUtils.isEmpty(isOnlyChangeTime)) {//只更新时间
                    factoryData();
                    toBundle = new Bundle();
                    toBundle.putString("isNewSmartScene", isNewSmartScene);
                    toBundle.putSerializable("newSmartScene", newSmartSceneBean);
                    startActivity(toBundle, SmartSceneDetailActivity.class);

                } else {
                    // addTimerData must run before factoryData, because factoryData writes the
                    // chosen timer values into the last event of the list, and that last event is
                    // the one addTimerData has appended. It appends only once per screen.
                    if (!mTimerAdded) {
                        addTimerData();
                        mTimerAdded = true;
                    }
                    factoryData();

                    // Mode "0", a new scene: the bean, which now ends with the filled time event,
                    // goes on to the execute screen.
                    if ("0".equals(isNewSmartScene)) {
                        toBundle = new Bundle();
                        toBundle.putString("isNewSmartScene", isNewSmartScene);
                        toBundle.putSerializable("newSmartScene", newSmartSceneBean);
                        startActivity(toBundle, SmartSceneExecuteActivity.class);

                    } else {
                        // Mode "2" hands the chosen values and position back to the caller through
                        // the result intent. The bean changed by the append and factoryData above
                        // is not returned.
                        if ("2".equals(isNewSmartScene)) {//新增条件，把结果返回上一页
                            Intent intent = new Intent();
                            intent.putExtra("smartEventTimerType", smartEventTimerType);
                            intent.putExtra("smartEventTimerDate", smartEventTimerDate);
                            intent.putExtra("smartEventTimerTime", smartEventTimerTime);
                            intent.putExtra("position", position);

                            setResult(RESULT_OK, intent);
                            finish();

                        } else {
                            // Any other mode, including "1" or a null mode, passes the bean to the
                            // detail screen.
                            toBundle = new Bundle();
                            toBundle.putString("isNewSmartScene", isNewSmartScene);
                            toBundle.putSerializable("newSmartScene", newSmartSceneBean);
                            startActivity(toBundle, SmartSceneDetailActivity.class);
                        }
                    }
                }

                break;
            case R.id.activity_smart_scene_choice_time_click:
                // The dialog's confirm writes its label straight into mRepeatMode, the view passed
                // here.
                showDialogForRepeat(mRepeatMode);

                break;
        }
    }

    /**
     * Builds a bottom dialog that closes on outside taps and lets the user pick "once" or any set
     * of weekdays. Check states are preloaded from smartEventTimerType and smartEventTimerDate.
     * Confirm writes new values to those fields and the label to tvResult; cancel or an outside
     * tap leaves them unchanged. The width is the screen width minus 16dp, so a 1080px-wide screen
     * at density 3 gives 1080 - 48 = 1032px.
     */
    public void showDialogForRepeat(TextView tvResult) {
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_week_repeat_choice)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView tvTitle = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        Button btn_sure = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        tvTitle.setText(getString(R.string.app_camera_set_alarm_custom_repeat_time));

                        RelativeLayout relativelayout1 = (RelativeLayout) v.findViewById(R.id.relativelayout1);
                        final RadioButton dialog_bottom_week_repeat_once = (RadioButton) v.findViewById(R.id.dialog_bottom_week_repeat_once);
                        RelativeLayout dialog_bottom_week_repeat_rl_0 = (RelativeLayout) v.findViewById(R.id.dialog_bottom_week_repeat_rl_0);
                        RelativeLayout dialog_bottom_week_repeat_rl_1 = (RelativeLayout) v.findViewById(R.id.dialog_bottom_week_repeat_rl_1);
                        RelativeLayout dialog_bottom_week_repeat_rl_2 = (RelativeLayout) v.findViewById(R.id.dialog_bottom_week_repeat_rl_2);
                        RelativeLayout dialog_bottom_week_repeat_rl_3 = (RelativeLayout) v.findViewById(R.id.dialog_bottom_week_repeat_rl_3);
                        RelativeLayout dialog_bottom_week_repeat_rl_4 = (RelativeLayout) v.findViewById(R.id.dialog_bottom_week_repeat_rl_4);
                        RelativeLayout dialog_bottom_week_repeat_rl_5 = (RelativeLayout) v.findViewById(R.id.dialog_bottom_week_repeat_rl_5);
                        RelativeLayout dialog_bottom_week_repeat_rl_6 = (RelativeLayout) v.findViewById(R.id.dialog_bottom_week_repeat_rl_6);
                        final CheckBox dialog_bottom_week_repeat_0 = (CheckBox) v.findViewById(R.id.dialog_bottom_week_repeat_0);
                        final CheckBox dialog_bottom_week_repeat_1 = (CheckBox) v.findViewById(R.id.dialog_bottom_week_repeat_1);
                        final CheckBox dialog_bottom_week_repeat_2 = (CheckBox) v.findViewById(R.id.dialog_bottom_week_repeat_2);
                        final CheckBox dialog_bottom_week_repeat_3 = (CheckBox) v.findViewById(R.id.dialog_bottom_week_repeat_3);
                        final CheckBox dialog_bottom_week_repeat_4 = (CheckBox) v.findViewById(R.id.dialog_bottom_week_repeat_4);
                        final CheckBox dialog_bottom_week_repeat_5 = (CheckBox) v.findViewById(R.id.dialog_bottom_week_repeat_5);
                        final CheckBox dialog_bottom_week_repeat_6 = (CheckBox) v.findViewById(R.id.dialog_bottom_week_repeat_6);

                        // Each weekday row toggles its own checkbox and always clears "once", so
                        // picking any day leaves one-time mode. Row n pairs with checkbox n, and
                        // checkbox 0 is Sunday through 6 Saturday, matching the names appended on
                        // confirm.
                        dialog_bottom_week_repeat_rl_0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_bottom_week_repeat_once.setChecked(false);

                                if (dialog_bottom_week_repeat_0.isChecked()) {
                                    dialog_bottom_week_repeat_0.setChecked(false);

                                } else {
                                    dialog_bottom_week_repeat_0.setChecked(true);
                                }
                            }
                        });

                        dialog_bottom_week_repeat_rl_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_bottom_week_repeat_once.setChecked(false);

                                if (dialog_bottom_week_repeat_1.isChecked()) {
                                    dialog_bottom_week_repeat_1.setChecked(false);

                                } else {
                                    dialog_bottom_week_repeat_1.setChecked(true);
                                }
                            }
                        });

                        dialog_bottom_week_repeat_rl_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_bottom_week_repeat_once.setChecked(false);

                                if (dialog_bottom_week_repeat_2.isChecked()) {
                                    dialog_bottom_week_repeat_2.setChecked(false);

                                } else {
                                    dialog_bottom_week_repeat_2.setChecked(true);
                                }
                            }
                        });

                        dialog_bottom_week_repeat_rl_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_bottom_week_repeat_once.setChecked(false);

                                if (dialog_bottom_week_repeat_3.isChecked()) {
                                    dialog_bottom_week_repeat_3.setChecked(false);

                                } else {
                                    dialog_bottom_week_repeat_3.setChecked(true);
                                }
                            }
                        });

                        dialog_bottom_week_repeat_rl_4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_bottom_week_repeat_once.setChecked(false);

                                if (dialog_bottom_week_repeat_4.isChecked()) {
                                    dialog_bottom_week_repeat_4.setChecked(false);

                                } else {
                                    dialog_bottom_week_repeat_4.setChecked(true);
                                }
                            }
                        });

                        dialog_bottom_week_repeat_rl_5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_bottom_week_repeat_once.setChecked(false);

                                if (dialog_bottom_week_repeat_5.isChecked()) {
                                    dialog_bottom_week_repeat_5.setChecked(false);

                                } else {
                                    dialog_bottom_week_repeat_5.setChecked(true);
                                }
                            }
                        });

                        dialog_bottom_week_repeat_rl_6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_bottom_week_repeat_once.setChecked(false);

                                if (dialog_bottom_week_repeat_6.isChecked()) {
                                    dialog_bottom_week_repeat_6.setChecked(false);

                                } else {
                                    dialog_bottom_week_repeat_6.setChecked(true);
                                }
                            }
                        });

                        //按当前的重复类型设置选中状态
                        if (!TextUtils.isEmpty(smartEventTimerType)) {
                            // Type "0" ticks only "once". Type "1" ticks all seven days. Type "2"
                            // ticks Monday to Friday (1 to 5) and clears Sunday and Saturday. Type
                            // "3" ticks each day listed in the date string. An empty type leaves
                            // the layout's default states.
                            if ("0".equals(smartEventTimerType)) {//只有一次
                                dialog_bottom_week_repeat_once.setChecked(true);

                            } else if ("1".equals(smartEventTimerType)) {
                                dialog_bottom_week_repeat_0.setChecked(true);
                                dialog_bottom_week_repeat_1.setChecked(true);
                                dialog_bottom_week_repeat_2.setChecked(true);
                                dialog_bottom_week_repeat_3.setChecked(true);
                                dialog_bottom_week_repeat_4.setChecked(true);
                                dialog_bottom_week_repeat_5.setChecked(true);
                                dialog_bottom_week_repeat_6.setChecked(true);

                            } else if ("2".equals(smartEventTimerType)) {
                                dialog_bottom_week_repeat_0.setChecked(false);
                                dialog_bottom_week_repeat_1.setChecked(true);
                                dialog_bottom_week_repeat_2.setChecked(true);
                                dialog_bottom_week_repeat_3.setChecked(true);
                                dialog_bottom_week_repeat_4.setChecked(true);
                                dialog_bottom_week_repeat_5.setChecked(true);
                                dialog_bottom_week_repeat_6.setChecked(false);

                            } else if ("3".equals(smartEventTimerType)) {
                                // For example, the date "0,3,6" ticks Sunday, Wednesday and
                                // Saturday; entries outside 0 to 6 are ignored, and days not
                                // listed keep their layout default.
                                if (!TextUtils.isEmpty(smartEventTimerDate)) {
                                    String[] splitTimerDate = smartEventTimerDate.split(",");

                                    for (String timerDate : splitTimerDate) {
                                        if ("0".equals(timerDate)) {
                                            dialog_bottom_week_repeat_0.setChecked(true);

                                        } else if ("1".equals(timerDate)) {
                                            dialog_bottom_week_repeat_1.setChecked(true);

                                        } else if ("2".equals(timerDate)) {
                                            dialog_bottom_week_repeat_2.setChecked(true);

                                        } else if ("3".equals(timerDate)) {
                                            dialog_bottom_week_repeat_3.setChecked(true);

                                        } else if ("4".equals(timerDate)) {
                                            dialog_bottom_week_repeat_4.setChecked(true);

                                        } else if ("5".equals(timerDate)) {
                                            dialog_bottom_week_repeat_5.setChecked(true);

                                        } else if ("6".equals(timerDate)) {
                                            dialog_bottom_week_repeat_6.setChecked(true);
                                        }
                                    }
                                }
                            }
                        }

                        // Cancel only closes the dialog; the timer fields and the shown label are
                        // untouched.
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });

                        btn_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String stringRepeatMode;

                                // "Once" wins even if days are still ticked; it stores type "0"
                                // together with the full seven-day date string.
                                if (dialog_bottom_week_repeat_once.isChecked()) {
                                    smartEventTimerType = "0";
                                    stringRepeatMode = getString(R.string.only_one);

                                    smartEventTimerDate = "0,1,2,3,4,5,6";

                                } else {
                                    // sbJson collects day numbers and sbString the matching day
                                    // names, each entry prefixed by a comma so the first comma can
                                    // be removed at the end. Days are visited from Sunday to
                                    // Saturday, so the numbers come out in ascending order, which
                                    // the exact string comparisons below rely on.
                                    StringBuffer sbJson = new StringBuffer();
                                    StringBuffer sbString = new StringBuffer();

                                    if (dialog_bottom_week_repeat_0.isChecked()) {//星期天
                                        sbJson.append(",");
                                        sbJson.append("0");

                                        sbString.append(",");
                                        sbString.append(getString(R.string.Sunday));
                                    }

                                    if (dialog_bottom_week_repeat_1.isChecked()) {//星期一
                                        sbJson.append(",");
                                        sbJson.append("1");

                                        sbString.append(",");
                                        sbString.append(getString(R.string.Monday));
                                    }

                                    if (dialog_bottom_week_repeat_2.isChecked()) {//星期二
                                        sbJson.append(",");
                                        sbJson.append("2");

                                        sbString.append(",");
                                        sbString.append(getString(R.string.Tuesday));
                                    }

                                    if (dialog_bottom_week_repeat_3.isChecked()) {//星期三
                                        sbJson.append(",");
                                        sbJson.append("3");

                                        sbString.append(",");
                                        sbString.append(getString(R.string.Wednesday));
                                    }

                                    if (dialog_bottom_week_repeat_4.isChecked()) {//星期四
                                        sbJson.append(",");
                                        sbJson.append("4");

                                        sbString.append(",");
                                        sbString.append(getString(R.string.Thursday));
                                    }

                                    if (dialog_bottom_week_repeat_5.isChecked()) {//星期五
                                        sbJson.append(",");
                                        sbJson.append("5");

                                        sbString.append(",");
                                        sbString.append(getString(R.string.Friday));
                                    }

                                    if (dialog_bottom_week_repeat_6.isChecked()) {//星期六
                                        sbJson.append(",");
                                        sbJson.append("6");

                                        sbString.append(",");
                                        sbString.append(getString(R.string.Saturday));
                                    }

                                    // Neither "once" nor any day is chosen: a toast asks for a
                                    // choice, and the dialog stays open with the fields unchanged.
                                    if (sbJson.length() <= 0) {
                                        ToastUtils.showShort(getString(R.string.Please_select_at_least_one_custom_option));
                                        return;
                                    }

                                    //去除逗号
                                    sbJson.deleteCharAt(0);

                                    String strSbJson = sbJson.toString();

                                    // For example, ticking Monday to Friday builds ",1,2,3,4,5",
                                    // trimmed to "1,2,3,4,5", giving type "2" and the working-day
                                    // label. Ticking Monday and Wednesday gives type "3", date
                                    // "1,3" and the two day names joined by a comma.
                                    if (strSbJson.equals("0,1,2,3,4,5,6")) {
                                        smartEventTimerType = "1";
                                        stringRepeatMode = getString(R.string.everyday);

                                        smartEventTimerDate = "0,1,2,3,4,5,6";

                                    } else if (strSbJson.equals("1,2,3,4,5")) {
                                        smartEventTimerType = "2";
                                        stringRepeatMode = getString(R.string.Working_day);

                                        smartEventTimerDate = "1,2,3,4,5";

                                    } else {//自定义
                                        smartEventTimerType = "3";
                                        // sbString's leading comma is removed only in this branch,
                                        // because the other branches use fixed labels.
                                        stringRepeatMode = sbString.deleteCharAt(0).toString();

                                        smartEventTimerDate = strSbJson;
                                    }
                                }

                                // The new label lands in the view passed in; factoryData later
                                // copies it into the event name.
                                tvResult.setText(stringRepeatMode);

                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });

                        // Tapping the "once" row ticks it and unticks every weekday, the reverse
                        // of the weekday rows' rule.
                        relativelayout1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_bottom_week_repeat_once.setChecked(true);

                                dialog_bottom_week_repeat_0.setChecked(false);
                                dialog_bottom_week_repeat_1.setChecked(false);
                                dialog_bottom_week_repeat_2.setChecked(false);
                                dialog_bottom_week_repeat_3.setChecked(false);
                                dialog_bottom_week_repeat_4.setChecked(false);
                                dialog_bottom_week_repeat_5.setChecked(false);
                                dialog_bottom_week_repeat_6.setChecked(false);
                            }
                        });
                    }
                });

        // Shows the dialog; all changes to the timer fields happen later, in its confirm listener.
        mBottomDialog.show();


    }

}

/*
 * Lets the user choose the daily time window and weekly repeat pattern for a smart scene, linked
 * arming or smart combination, then sends the result back to the screen that matches the caller's
 * mode. initData reads the incoming values from the Intent extras, fills two hour wheels and shows
 * the current repeat label and time range. Scrolling either wheel calls factoryData, which turns
 * the wheel positions into "HH:00" strings, copies them into the scene bean if there is one, and
 * refreshes the range text. The repeat pattern is edited in a bottom dialog whose confirm button
 * rewrites smartValidType and smartValidDate. Pressing the confirm item in the title bar forwards
 * all four values to the next screen.
 */
package cn.soltera.marshmallow_family.ui.activity;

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
import com.weigan.loopview.OnItemSelectedListener;

import java.util.List;

/**
 * Every field below is shared by initData, the wheel listeners, factoryData and the repeat dialog,
 * so a change made in one place shows up in the others.
 */
public class SmartSceneRepeatTimeActivity extends SmartActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.activity_smart_scene_repeat_time_repeat_mode)
    TextView mRepeatMode;
    @BindView(R.id.activity_smart_scene_repeat_time_tips)
    TextView mTips;
    @BindView(R.id.repeat_loop_view_hour)
    LoopView mLoopViewHour;
    @BindView(R.id.repeat_loop_view_hour1)
    LoopView mLoopViewHour1;
    @BindView(R.id.activity_smart_scene_repeat_time_click)
    RelativeLayout mRepeatTimeClick;

    /**
     * Mode code from the caller: "0" scene with a bean, "1" linked arming, "2" and "3" smart
     * combination. It decides the title, where the values come from, whether the once option is
     * visible, and which screen receives the result.
     */
    public String isSmartSceneOrAnti;
    public String isNewSmartScene;
    private List<String> mHourList;
    private List<String> mHour1List;
    public BottomDialog mBottomDialog;
    /**
     * Repeat type code: "0" once, "1" every day, "2" Monday to Friday, "3" custom days. These
     * defaults stay in place when the caller supplies nothing.
     */
    public String smartValidType = "1";
    /**
     * Comma-separated day indexes in ascending order, with 0 paired with the Sunday label and 6
     * with the Saturday label by the dialog.
     */
    public String smartValidDate = "0,1,2,3,4,5,6";
    public String smartValidSTime = "00:00";
    /**
     * The end time is held as "24:00" for display, and factoryData turns it into "00:00" only when
     * it writes to the scene bean.
     */
    public String smartValidETime = "24:00";
    /**
     * In mode "0" this bean is edited in place by factoryData and passed on whole, instead of as
     * four separate strings.
     */
    public SmartSceneBean.SmartListBean newSmartSceneBean;
    public Bundle mBundle;


    @Override
    public int initView() {
        return R.layout.activity_smart_scene_repeat_time;
    }

    @Override
    public void initData() {
        super.initData();
        // If there are no extras, or the mode code is not one of the four known values, the
        // default fields above are used unchanged.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            isSmartSceneOrAnti = mBundle.getString("isSmartSceneOrAnti");
            if ("0".equals(isSmartSceneOrAnti)) {//智能场景从上个界面传过来
                setTitle(getString(R.string.effective_time_period));
                isNewSmartScene = mBundle.getString("isNewSmartScene");
                // If the bean is missing, the defaults stay. If it is present, its four values
                // replace them, null values included.
                newSmartSceneBean = (SmartSceneBean.SmartListBean) mBundle.getSerializable("newSmartScene");
                if (newSmartSceneBean != null) {
                    smartValidType = newSmartSceneBean.getSmartValidType();
                    smartValidETime = newSmartSceneBean.getSmartValidEtime();
                    smartValidSTime = newSmartSceneBean.getSmartValidStime();
                    smartValidDate = newSmartSceneBean.getSmartValidDate();
                }
            } else if ("1".equals(isSmartSceneOrAnti)) {//联动布防从上个界面传过来
                setTitle(getString(R.string.Arming_time));
                // Modes "1", "2" and "3" receive the four values as flat strings under the same
                // keys they are later sent back with.
                smartValidType = mBundle.getString("smartValidType");
                smartValidETime = mBundle.getString("smartValidETime");
                smartValidSTime = mBundle.getString("smartValidSTime");
                smartValidDate = mBundle.getString("smartValidDate");
            } else if ("2".equals(isSmartSceneOrAnti) || "3".equals(isSmartSceneOrAnti)) {//智能组合从上个界面传过来
                setTitle(getString(R.string.effective_time_period));
                smartValidType = mBundle.getString("smartValidType");
                smartValidETime = mBundle.getString("smartValidETime");
                smartValidSTime = mBundle.getString("smartValidSTime");
                smartValidDate = mBundle.getString("smartValidDate");
            }
        }
        // The end wheel has no slot for hour zero, so a stored "00:00" end is read as midnight at
        // the end of the day. This lets the index arithmetic below select the last slot.
        if (smartValidETime.equals("00:00")) {
            smartValidETime = "24:00";
        }

        mHourList = DateUtil.create24hour();
        mHour1List = DateUtil.create24hour();
        // The first entry is removed from the end list and "24" plus the hour suffix is appended.
        // This shifts every label down one slot compared with the start list, so the end wheel
        // cannot select the same first hour as the start wheel.
        mHour1List.remove(0);
        mHour1List.add("24" + getString(R.string.app_common_hour_));
        mLoopViewHour.setCenterTextColor(getResources().getColor(R.color.tv_31b573));
        mLoopViewHour1.setCenterTextColor(getResources().getColor(R.color.tv_31b573));
        mLoopViewHour.setItems(mHourList);
        mLoopViewHour1.setItems(mHour1List);
        // An unknown type code leaves the repeat label showing the layout's default text.
        if ("1".equals(smartValidType)) {
            mRepeatMode.setText(getString(R.string.everyday));
        } else if ("2".equals(smartValidType)) {
            mRepeatMode.setText(getString(R.string.Working_day));
        } else if ("3".equals(smartValidType)) {
            mRepeatMode.setText(getString(R.string.app_customize));
        } else if ("0".equals(smartValidType)) {
            mRepeatMode.setText(getString(R.string.only_one));
        }
        // Both times must start with a two-digit hour, because only the first two characters are
        // parsed. Minutes are ignored, since the wheels pick whole hours.
        int startIndex = Integer.parseInt(smartValidSTime.substring(0, 2));
        int endIndex = Integer.parseInt(smartValidETime.substring(0, 2));
        mLoopViewHour.setInitPosition(startIndex);
        // One is subtracted because of the shift in the end list. For example "18:00" parses to 18
        // and selects position 17, and "24:00" selects position 23.
        mLoopViewHour1.setInitPosition(endIndex - 1);

        // Each scroll writes the picked hours straight into the fields (and the bean in mode "0"),
        // so the confirm button always forwards what the wheels show.
        mLoopViewHour1.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                factoryData();
            }
        });
        mLoopViewHour.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                factoryData();
            }
        });
        // Shows the initial range before any wheel has moved, using the values as loaded.
        setTipsString();
    }

    /**
     * Apart from setting the title, this turns the right-hand title item into the visible confirm
     * button that onViewClicked handles.
     */
    public void setTitle(String oldText) {
        title.setText(oldText);
        imgEdit.setText(getString(R.string.makesure));
        imgEdit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lists are cleared and set to null here, which is why factoryData checks mHourList
        // before it reads them.
        if (mHour1List != null) {
            mHour1List.clear();
        }
        if (mHourList != null) {
            mHourList.clear();
        }
        mHour1List = null;
        mHourList = null;
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Back closes the screen without sending anything. Confirm forwards the values to a screen
     * chosen by the mode code. The row opens the repeat dialog.
     */
    @OnClick({R.id.img_back, R.id.img_edit, R.id.activity_smart_scene_repeat_time_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_edit:
                if ("0".equals(isSmartSceneOrAnti)) {

                    // factoryData runs first so that the wheel positions are captured even if no
                    // scroll event has fired since the screen opened.
                    factoryData();
                    Bundle bundle = new Bundle();
                    bundle.putString("isNewSmartScene", isNewSmartScene);
                    bundle.putSerializable("newSmartScene", newSmartSceneBean);
                    // In mode "0" only the edited bean and the new-scene flag are passed, because
                    // the times and days already live inside the bean.
                    startActivity(bundle, SmartSceneDetailActivity.class);

                } else if ("1".equals(isSmartSceneOrAnti)) {
                    factoryData();
                    Bundle bundle = new Bundle();
                    bundle.putString("smartValidType", smartValidType);
                    bundle.putString("smartValidDate", smartValidDate);
                    bundle.putString("smartValidSTime", smartValidSTime);
                    bundle.putString("smartValidETime", smartValidETime);
                    // Modes "1" to "3" pass the same four keys they were opened with, each to its
                    // own target screen.
                    startActivity(bundle, SmartAddAntiActivity.class);
                } else if ("2".equals(isSmartSceneOrAnti)) {
                    factoryData();
                    Bundle bundle = new Bundle();
                    bundle.putString("smartValidType", smartValidType);
                    bundle.putString("smartValidDate", smartValidDate);
                    bundle.putString("smartValidSTime", smartValidSTime);
                    bundle.putString("smartValidETime", smartValidETime);
                    startActivity(bundle, RecommendActivity.class);
                } else if ("3".equals(isSmartSceneOrAnti)) {
                    factoryData();
                    Bundle bundle = new Bundle();
                    bundle.putString("smartValidType", smartValidType);
                    bundle.putString("smartValidDate", smartValidDate);
                    bundle.putString("smartValidSTime", smartValidSTime);
                    bundle.putString("smartValidETime", smartValidETime);
                    startActivity(bundle, ActivityComfortScene.class);
                }
                break;
            case R.id.activity_smart_scene_repeat_time_click:
                // The dialog changes only the repeat type and days. The time fields are left as
                // they are.
                showDialogForRepeat(mRepeatMode);
                break;
        }
    }

    /**
     * 设置数据
     */
    public void factoryData() {
        // Reads the selected position of each wheel, removes the localized hour suffix and adds
        // ":00". For example the last end slot, "24" plus the suffix, becomes "24:00".
        if (mHourList != null) {
            String startTime = mHourList.get(mLoopViewHour.getSelectedItem())
                    .replace(getString(R.string.app_common_hour_), "");
            // The end list is read at its own index, so the shift made in initData is undone here
            // without any arithmetic.
            String endTime = mHour1List.get(mLoopViewHour1.getSelectedItem())
                    .replace(getString(R.string.app_common_hour_), "");
            //smartValidType    0立即触发  1每天  2周一到周五3自定义
            smartValidSTime = startTime + ":00";
            smartValidETime = endTime + ":00";
        }
        if (newSmartSceneBean != null) {
            // Only the copy sent in the bean uses "00:00" for midnight. Because this rewrites the
            // shared field, the range text that follows then shows such a window as ending at
            // 00:00 the next day.
            if (smartValidETime.equals("24:00")) {
                smartValidETime = "00:00";
            }
            newSmartSceneBean.setSmartValidType(smartValidType);
            newSmartSceneBean.setSmartValidDate(smartValidDate);
            newSmartSceneBean.setSmartValidStime(smartValidSTime);
            newSmartSceneBean.setSmartValidEtime(smartValidETime);
        }

        // Refreshes the range text after every wheel change so it always matches the fields.
        setTipsString();
    }

    /**
     * Builds the range text. Nothing happens if either time is empty.
     */
    public void setTipsString() {
        //如果开始时间大于结束时间为次日24:00
        if (!TextUtils.isEmpty(smartValidSTime) && !TextUtils.isEmpty(smartValidETime)) {
            // Removes the colon and compares the times as numbers. For example 22:00 to 06:00
            // gives 2200 >= 600, so the end is marked as the next day. Equal times, such as 08:00
            // and 08:00, are also treated as spanning into the next day.
            if (Integer.parseInt(smartValidSTime.replace(":", "")) >=
                    Integer.parseInt(smartValidETime.replace(":", ""))) {
                mTips.setText(smartValidSTime + " - " + getString(R.string.app_security_the_next_day) + smartValidETime);
            } else {
                mTips.setText(smartValidSTime + " - " + smartValidETime);
            }
        }
    }

    /**
     * 重复模式
     */
    public void showDialogForRepeat(TextView mRepeatMode) {
        // The dialog is kept in mBottomDialog so that its cancel and confirm handlers can dismiss
        // it. Its width is the screen width minus 16dp, converted to pixels.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels -
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                                getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_week_repeat_choice)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView textView = v.findViewById(R.id.dialog_bottom_condition_title);
                        Button button = v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView cancle = v.findViewById(R.id.dialog_bottom_condition_cancel);
                        textView.setText(getString(R.string.app_camera_set_alarm_custom_repeat_time));

                        // This row holds the once option. It is shown only in mode "1", so in
                        // every other mode the once button can only become checked through the
                        // preset below.
                        final RelativeLayout relativeLayout1 = v.findViewById(R.id.relativelayout1);
                        final RadioButton onceRepeat = v.findViewById(R.id.dialog_bottom_week_repeat_once);

                        final RelativeLayout mRlRepeatOfWeek0 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_0);
                        final RelativeLayout mRlRepeatOfWeek1 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_1);
                        final RelativeLayout mRlRepeatOfWeek2 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_2);
                        final RelativeLayout mRlRepeatOfWeek3 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_3);
                        final RelativeLayout mRlRepeatOfWeek4 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_4);
                        final RelativeLayout mRlRepeatOfWeek5 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_5);
                        final RelativeLayout mRlRepeatOfWeek6 = v.findViewById(R.id.dialog_bottom_week_repeat_rl_6);


                        final CheckBox checkBoxWeek_0 = v.findViewById(R.id.dialog_bottom_week_repeat_0);
                        final CheckBox checkBoxWeek_1 = v.findViewById(R.id.dialog_bottom_week_repeat_1);
                        final CheckBox checkBoxWeek_2 = v.findViewById(R.id.dialog_bottom_week_repeat_2);
                        final CheckBox checkBoxWeek_3 = v.findViewById(R.id.dialog_bottom_week_repeat_3);
                        final CheckBox checkBoxWeek_4 = v.findViewById(R.id.dialog_bottom_week_repeat_4);
                        final CheckBox checkBoxWeek_5 = v.findViewById(R.id.dialog_bottom_week_repeat_5);
                        final CheckBox checkBoxWeek_6 = v.findViewById(R.id.dialog_bottom_week_repeat_6);

                        // Tapping a day row flips that day's checkbox and clears once, so a day
                        // choice and the once option are never both active after a tap.
                        mRlRepeatOfWeek0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onceRepeat.setChecked(false);
                                if (checkBoxWeek_0.isChecked()) {
                                    checkBoxWeek_0.setChecked(false);
                                } else {
                                    checkBoxWeek_0.setChecked(true);
                                }
                            }
                        });
                        mRlRepeatOfWeek1.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                onceRepeat.setChecked(false);
                                if (checkBoxWeek_1.isChecked()) {
                                    checkBoxWeek_1.setChecked(false);
                                } else {
                                    checkBoxWeek_1.setChecked(true);
                                }
                            }
                        });

                        mRlRepeatOfWeek2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onceRepeat.setChecked(false);
                                if (checkBoxWeek_2.isChecked()) {
                                    checkBoxWeek_2.setChecked(false);
                                } else {
                                    checkBoxWeek_2.setChecked(true);
                                }
                            }
                        });
                        mRlRepeatOfWeek3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onceRepeat.setChecked(false);
                                if (checkBoxWeek_3.isChecked()) {
                                    checkBoxWeek_3.setChecked(false);
                                } else {
                                    checkBoxWeek_3.setChecked(true);
                                }
                            }
                        });

                        mRlRepeatOfWeek4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onceRepeat.setChecked(false);
                                if (checkBoxWeek_4.isChecked()) {
                                    checkBoxWeek_4.setChecked(false);
                                } else {
                                    checkBoxWeek_4.setChecked(true);
                                }
                            }
                        });
                        mRlRepeatOfWeek5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onceRepeat.setChecked(false);
                                if (checkBoxWeek_5.isChecked()) {
                                    checkBoxWeek_5.setChecked(false);
                                } else {
                                    checkBoxWeek_5.setChecked(true);
                                }
                            }
                        });
                        mRlRepeatOfWeek6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onceRepeat.setChecked(false);
                                if (checkBoxWeek_6.isChecked()) {
                                    checkBoxWeek_6.setChecked(false);
                                } else {
                                    checkBoxWeek_6.setChecked(true);
                                }
                            }
                        });
                        // In any other mode code the row keeps whatever visibility the layout
                        // gives it.
                        if ("0".equals(isSmartSceneOrAnti)) {
                            relativeLayout1.setVisibility(View.GONE);
                        } else if ("1".equals(isSmartSceneOrAnti)) {
                            relativeLayout1.setVisibility(View.VISIBLE);
                        } else if ("2".equals(isSmartSceneOrAnti)) {
                            relativeLayout1.setVisibility(View.GONE);
                        } else if ("3".equals(isSmartSceneOrAnti)) {
                            relativeLayout1.setVisibility(View.GONE);
                        }

                        // Preselects the controls from the current type: once checks only the once
                        // button, types "1" and "2" check fixed day sets, and type "3" checks the
                        // days listed in smartValidDate.
                        if (!TextUtils.isEmpty(smartValidType)) {
                            if ("0".equals(smartValidType)) {
                                onceRepeat.setChecked(true);
                            } else if ("1".equals(smartValidType)) {
                                checkBoxWeek_0.setChecked(true);
                                checkBoxWeek_1.setChecked(true);
                                checkBoxWeek_2.setChecked(true);
                                checkBoxWeek_3.setChecked(true);
                                checkBoxWeek_4.setChecked(true);
                                checkBoxWeek_5.setChecked(true);
                                checkBoxWeek_6.setChecked(true);
                            } else if ("2".equals(smartValidType)) {
                                checkBoxWeek_0.setChecked(false);
                                checkBoxWeek_1.setChecked(true);
                                checkBoxWeek_2.setChecked(true);
                                checkBoxWeek_3.setChecked(true);
                                checkBoxWeek_4.setChecked(true);
                                checkBoxWeek_5.setChecked(true);
                                checkBoxWeek_6.setChecked(false);
                            } else if ("3".equals(smartValidType)) {
                                if (!TextUtils.isEmpty(smartValidDate)) {
                                    // Values outside 0 to 6, and duplicates, are skipped or simply
                                    // check the same box again, so a malformed date string cannot
                                    // throw here.
                                    for (String s : smartValidDate.split(",")) {
                                        if ("0".equals(s)) {
                                            checkBoxWeek_0.setChecked(true);
                                        } else if ("1".equals(s)) {
                                            checkBoxWeek_1.setChecked(true);
                                        } else if ("2".equals(s)) {
                                            checkBoxWeek_2.setChecked(true);
                                        } else if ("3".equals(s)) {
                                            checkBoxWeek_3.setChecked(true);
                                        } else if ("4".equals(s)) {
                                            checkBoxWeek_4.setChecked(true);
                                        } else if ("5".equals(s)) {
                                            checkBoxWeek_5.setChecked(true);
                                        } else if ("6".equals(s)) {
                                            checkBoxWeek_6.setChecked(true);
                                        }
                                    }
                                }
                            }
                        }

                        // Cancel closes the dialog and leaves the type, the days and the label
                        // unchanged.
                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        View.OnClickListener clickListener;
                        button.setOnClickListener(clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String oldText = "";
                                // The once option takes priority over any checked days, because
                                // the day boxes are only read when it is unchecked.
                                if (onceRepeat.isChecked()) {
                                    smartValidType = "0";
                                    oldText = getString(R.string.only_one);
                                    // The date is reset to all seven days, so a later switch back
                                    // to a day-based type starts from a complete list.
                                    smartValidDate = "0,1,2,3,4,5,6";

                                } else {
                                    // Each checked day adds a comma and its index, checked in
                                    // ascending order. This keeps the numbers sorted and the day
                                    // labels in step with them.
                                    StringBuffer sb = new StringBuffer();
                                    StringBuffer tip = new StringBuffer();
                                    if (checkBoxWeek_0.isChecked()) {
                                        sb.append(",").append("0");
                                        tip.append(",").append(getString(R.string.Sunday));
                                    }
                                    if (checkBoxWeek_1.isChecked()) {
                                        sb.append(",").append("1");
                                        tip.append(",").append(getString(R.string.Monday));
                                    }
                                    if (checkBoxWeek_2.isChecked()) {
                                        sb.append(",").append("2");
                                        tip.append(",").append(getString(R.string.Tuesday));
                                    }
                                    if (checkBoxWeek_3.isChecked()) {
                                        sb.append(",").append("3");
                                        tip.append(",").append(getString(R.string.Wednesday));
                                    }
                                    if (checkBoxWeek_4.isChecked()) {
                                        sb.append(",").append("4");
                                        tip.append(",").append(getString(R.string.Thursday));
                                    }
                                    if (checkBoxWeek_5.isChecked()) {
                                        sb.append(",").append("5");
                                        tip.append(",").append(getString(R.string.Friday));
                                    }
                                    if (checkBoxWeek_6.isChecked()) {
                                        sb.append(",").append("6");
                                        tip.append(",").append(getString(R.string.Saturday));
                                    }
                                    // If no day is checked, a message is shown and the method
                                    // returns early, so the dialog stays open and the fields keep
                                    // their old values.
                                    if (sb.length() <= 0) {
                                        ToastUtils.showShort(R.string.Please_select_at_least_one_custom_option);
                                        return;
                                    } else {
                                        // Removes the leading comma. For example Monday to Friday
                                        // builds ",1,2,3,4,5", which becomes "1,2,3,4,5".
                                        sb.deleteCharAt(0);
                                        // Because the order is always ascending, simple string
                                        // matches find the named patterns. All seven days become
                                        // type "1" and Monday to Friday becomes type "2". Anything
                                        // else, such as "2,4", becomes type "3", with a label like
                                        // "Tuesday,Thursday".
                                        if (sb.toString().equals("0,1,2,3,4,5,6")) {
                                            smartValidType = "1";
                                            oldText = getString(R.string.everyday);
                                            smartValidDate = "0,1,2,3,4,5,6";
                                        } else if (sb.toString().equals("1,2,3,4,5")) {
                                            smartValidType = "2";
                                            smartValidDate = "1,2,3,4,5";
                                            oldText = getString(R.string.Working_day);
                                        } else {
                                            smartValidType = "3";
                                            smartValidDate = sb.toString();
                                            oldText = tip.deleteCharAt(0).toString();
                                        }
                                    }
                                }
                                // Only the row label is updated here. The new type and days are
                                // read from the fields when the confirm button in the title bar is
                                // pressed.
                                mRepeatMode.setText(oldText);
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        // Choosing once clears every day box, the opposite of what the day rows
                        // do.
                        relativeLayout1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onceRepeat.setChecked(true);
                                checkBoxWeek_0.setChecked(false);
                                checkBoxWeek_1.setChecked(false);
                                checkBoxWeek_2.setChecked(false);
                                checkBoxWeek_3.setChecked(false);
                                checkBoxWeek_4.setChecked(false);
                                checkBoxWeek_5.setChecked(false);
                                checkBoxWeek_6.setChecked(false);
                            }
                        });
                    }
                });
        // The view listener fills in the dialog's controls when its layout is inflated, so the
        // state shown always reflects the current field values.
        mBottomDialog.show();
    }
}

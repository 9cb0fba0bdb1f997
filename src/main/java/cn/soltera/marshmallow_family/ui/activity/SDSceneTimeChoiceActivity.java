/*
 * Lets the user add, edit or delete a time-window care rule for a sensor. A rule has a label,
 * start and end times, either one date or a set of weekdays, and an associated lock user or key.
 * initData reads the intent extras, and the "type" flag picks add mode or edit mode; edit mode
 * loads the stored rule through getCareData. Pickers and dialogs write into the on-screen
 * TextViews, and the add and save handlers read those views back, check them, and send a request
 * signed with a random value encrypted by the private key stored for gwSn. The switch chooses date
 * mode (type 0) or weekday mode (type 1). A 200 result sets result 1 and finishes, and 904 calls
 * needVerify.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.HelperSmartWeekBean;
import cn.soltera.marshmallow_family.bean.SlockCareDetailBean;
import cn.soltera.marshmallow_family.bean.SmartConnectUserBean;
import cn.soltera.marshmallow_family.ui.adapter.SmartWeekAdapter;
import cn.soltera.marshmallow_family.utils.RSAUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.EditRemarkDialog;
import cn.soltera.marshmallow_family.widget.SmartConnectUserListDialog;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.security.PrivateKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.bottomdialog.BottomDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SDSceneTimeChoiceActivity extends SmartActivity {


    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_sd_scene_time_choice_switch)
    Switch mSwitch;
    @BindView(R.id.activity_sd_scene_time_choice_date)
    RelativeLayout mChoiceDate;
    @BindView(R.id.activity_sd_scene_time_choice_start)
    RelativeLayout mChoiceStart;
    @BindView(R.id.activity_sd_scene_time_choice_end)
    RelativeLayout mChoiceEnd;
    @BindView(R.id.relativelayout)
    RelativeLayout relativelayout;
    @BindView(R.id.activity_sd_scene_time_choice_remarks)
    TextView mRemarks;
    @BindView(R.id.activity_sd_scene_time_choice_start_time)
    TextView mStartTime;
    @BindView(R.id.activity_sd_scene_time_choice_end_time)
    TextView mChoiceEndTime;
    @BindView(R.id.activity_sd_scene_time_choice_user)
    TextView mUserName;
    @BindView(R.id.activity_sd_scene_time_choice_date_type)
    TextView mDateType;
    @BindView(R.id.activity_sd_scene_time_choice_date_or_week)
    TextView mDateOrWeek;
    @BindView(R.id.activity_sd_scene_time_choice_del_complete)
    Button mDelComplete;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    /**
     * Sensor id from the "sensorid" extra; every server call needs it together with
     * sensorIdentify.
     */
    public String sensorId;
    public String sensorIdentify;
    public Bundle mBundle;
    /**
     * Id of the rule being edited, from the "slockcareid" extra; edit, delete and refresh need it,
     * but adding does not.
     */
    public String slockcareid;
    /**
     * True means add mode: the header button cancels and the bottom button submits a new rule.
     * False means edit mode: the header button saves and the bottom button deletes.
     */
    public boolean isType = false;
    /**
     * Id of the user or key already tied to the rule being edited; getConnectUserList uses it to
     * preselect that entry.
     */
    public String id;
    /**
     * Replaced by a new picker on each initPickerView call, so it always belongs to the last
     * TextView that was tapped.
     */
    public TimePickerView mPickerView;
    public EditRemarkDialog mDidlog;
    public SmartConnectUserListDialog mListDialog;
    /**
     * Last rule detail returned by getCareData.
     */
    public SlockCareDetailBean baseBean;
    public String mRemarksString;
    public String mStartTimeString;
    public String mEndTimeString;
    /**
     * Maps weekday codes "0" to "6" to localized day names, with Sunday as "0"; used to build the
     * display text from the choice flags.
     */
    public Map<String, String> weekContainer;
    public BottomDialog mWeekDialog;
    public SmartWeekAdapter mWekkAdapter;
    /**
     * Display text of the chosen weekdays, joined by "、"; closeOnce puts it back into mDateOrWeek
     * when the switch turns off.
     */
    public StringBuffer mWeeksBuffer;
    /**
     * Seven weekday entries in Sunday-first order. Their choice flags are the single source for
     * both the displayed weekdays and the week string sent to the server.
     */
    public List<HelperSmartWeekBean> mWeeksData;
    public LinearLayoutManager mWeekLayoutManager;
    /**
     * Date chosen in the picker as yyyy-MM-dd, or the stored rule date. The add and save handlers
     * overwrite it with whatever mDateOrWeek currently shows.
     */
    public String mDateOrWeekString;
    /**
     * Reused request map that holds one key, either the user id or the key id of the selection; it
     * is cleared before each fill.
     */
    public Map<String, Integer> integerMap;
    /**
     * Users and keys returned by the server for the user dialog. It stays null until a successful,
     * non-empty response arrives, and the dialog will not open before then.
     */
    public List<SmartConnectUserBean.SlockUserAndKeyListBean> data;
    /**
     * Currently selected user or key. Every add or save path stops with a toast while this is
     * null.
     */
    public SmartConnectUserBean.SlockUserAndKeyListBean slockUserAndKeyListBean;
    public String gwSn;
    public String mConnectUserString;
    private String model;

    @Override
    public void initData() {
        super.initData();
        mBundle = getIntent().getExtras();
        integerMap = new HashMap<>();
        if (mBundle != null) {
            sensorId = mBundle.getString("sensorid");
            sensorIdentify = mBundle.getString("sensoridentify");
            slockcareid = mBundle.getString("slockcareid");
            isType = mBundle.getBoolean("type");
            id = mBundle.getString("id");
            gwSn = mBundle.getString("gwSn");
            model = mBundle.getString("model");
        }
        initListener();
        initListDialog();
        initDialog();
        initWeekData();
        initContainer();
        // Add mode turns the header into Cancel and the bottom button into Complete. Edit mode
        // shows Save and a red delete button, then loads the existing rule.
        if (isType) {
            imgEdit.setText(getResources().getString(R.string.Cancel));
            mDelComplete.setText(getString(R.string.complete));
            mDelComplete.setBackgroundResource(R.drawable.btn_bg_choice_share_user);
            setTitle(getResources().getString(R.string.add_guanhuai_mode));
        } else {
            imgEdit.setText(getString(R.string.Save));
            mDelComplete.setText(R.string.Delete_this_setting);
            mDelComplete.setTextColor(getResources().getColor(R.color.bg_ff3b30));
            mDelComplete.setBackgroundResource(R.drawable.btn_bg_choice_red);
            setTitle(getResources().getString(R.string.edit_guanhuai_mode));
            // The rule is loaded only when all three ids are present; otherwise the form stays
            // empty.
            if (!TextUtils.isEmpty(sensorId)
                    && !TextUtils.isEmpty(sensorIdentify)
                    && !TextUtils.isEmpty(slockcareid)) {
                showProgressDialog();
                getCareData(sensorId, sensorIdentify,
                        slockcareid);
            }
        }
        // The user or key list is fetched in both modes, but only when the sensor ids exist.
        if (!TextUtils.isEmpty(sensorId)
                && !TextUtils.isEmpty(sensorIdentify)) {
            getConnectUserList(sensorId, sensorIdentify);
        }
    }

    // 监听刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String string) {
        // Reacts only to the exact string "refresh". All three ids are required, so in add mode,
        // where slockcareid is normally absent, the event does nothing.
        if ("refresh".equals(string)) {
            if (!TextUtils.isEmpty(sensorId)
                    && !TextUtils.isEmpty(sensorIdentify)
                    && !TextUtils.isEmpty(slockcareid)) {
                // The progress dialog may never have been created here, so it is shown only if it
                // exists; getCareData dismisses it when the request ends.
                if (mProgressDialog != null)
                    mProgressDialog.show();
                getCareData(sensorId, sensorIdentify,
                        slockcareid);
                getConnectUserList(sensorId, sensorIdentify);
            }
        }
    }

    /**
     * 设置标题栏
     *
     * @param string 标题
     */
    public void setTitle(String string) {
        title.setText(string);
        imgEdit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (integerMap != null) {
            integerMap.clear();
        }
        if (mDidlog != null) {
            mDidlog.cancel();
        }
        if (mListDialog != null) {
            mListDialog.cancel();
        }
        if (data != null) {
            data.clear();
        }
        if (mWeeksData != null) {
            mWeeksData.clear();
        }
        if (weekContainer != null) {
            weekContainer.clear();
        }
        baseBean = null;
        mWeeksBuffer = null;
        weekContainer = null;
        mWeeksData = null;
        data = null;
        mListDialog = null;
        mDidlog = null;
        slockUserAndKeyListBean = null;
        if (mPickerView != null) {
            mPickerView = null;
        }
        super.onDestroy();
    }

    public void initListener() {
        // Toggling the switch swaps the date or weekday label and restores that mode's own text.
        // The setChecked calls in getCareData reach this listener only when the checked state
        // actually changes.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    openOnce();
                } else {
                    closeOnce();
                }
            }
        });
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In add mode the header button is Cancel and simply closes the screen without
                // sending anything.
                if (isType) {
                    finish();
                } else {
                    // 保存
                    mRemarksString = mRemarks.getText().toString();
                    mStartTimeString = mStartTime.getText().toString();
                    mEndTimeString = mChoiceEndTime.getText().toString();
                    mDateOrWeekString = mDateOrWeek.getText().toString();
                    if (TextUtils.isEmpty(mRemarksString)) {
                        ToastUtils.showShort(R.string.Please_fill_in_the_label);
                        return;
                    }
                    if (TextUtils.isEmpty(mStartTimeString)) {
                        ToastUtils.showShort(getString(R.string.Please_select_start_time));
                        return;
                    }
                    if (TextUtils.isEmpty(mEndTimeString)) {
                        ToastUtils.showShort(getString(R.string.Please_select_the_end_time));
                        return;
                    }

                    // Checked means a rule for one date (type 0); unchecked means a weekly rule
                    // (type 1).
                    if (mSwitch.isChecked()) {
                        if (!TextUtils
                                .isEmpty(sensorId)
                                && !TextUtils
                                .isEmpty(sensorIdentify)
                                & !TextUtils.isEmpty(slockcareid)) {
                            if (TextUtils.isEmpty(mDateOrWeekString)) {
                                ToastUtils.showShort((R.string.Please_select_a_date));
                                return;
                            }
                            // An entry of type "user" sends its id as slockcareslockuserid, and
                            // any other type sends it as slockcareslockkeyid. Integer.parseInt
                            // throws if the id is not a decimal integer.
                            if (slockUserAndKeyListBean != null) {
                                integerMap.clear();
                                if ("user".equals(slockUserAndKeyListBean.getType())) {
                                    integerMap.put("slockcareslockuserid", Integer.parseInt(slockUserAndKeyListBean.getId()));
                                } else {
                                    integerMap.put("slockcareslockkeyid", Integer.parseInt(slockUserAndKeyListBean.getId()));
                                }
                                showProgressDialogNoText();
                                // 按天 // 保存编辑
                                changeCareMode(sensorId,
                                        sensorIdentify,
                                        slockcareid, mRemarksString,
                                        mStartTimeString,
                                        mEndTimeString, 0,
                                        mDateOrWeekString, null, integerMap, model);
                            } else {
                                ToastUtils.showShort((R.string.Please_select_an_associated_user));
                            }
                        }

                    } else {
                        if (!TextUtils
                                .isEmpty(sensorId)
                                && !TextUtils
                                .isEmpty(sensorIdentify)
                                && !TextUtils.isEmpty(slockcareid)
                                ) {
                            // In weekday mode this check only looks at the shown text; the actual
                            // days still come from the choice flags below.
                            if (TextUtils.isEmpty(mDateOrWeekString)) {
                                ToastUtils.showShort((getString(R.string.app_camera_set_alarm_custom_choice_week)));
                                return;
                            }
                            if (slockUserAndKeyListBean != null) {
                                integerMap.clear();
                                if ("user".equals(slockUserAndKeyListBean.getType())) {
                                    integerMap.put("slockcareslockuserid", Integer.parseInt(slockUserAndKeyListBean.getId()));
                                } else {
                                    integerMap.put("slockcareslockkeyid", Integer.parseInt(slockUserAndKeyListBean.getId()));
                                }
                                // 按周 保存
                                StringBuffer stringBuffer = new StringBuffer();
                                if (mWeeksData != null && mWeeksData.size() > 0) {
                                    for (int i = 0; i < mWeeksData.size(); i++) {
                                        if (mWeeksData.get(i).isChoice()) {
                                            stringBuffer.append(mWeeksData.get(i).getWeekString());
                                            stringBuffer.append(",");
                                        }
                                    }
                                }
                                // If no day is flagged, the buffer is empty, so the handler shows
                                // a toast and stops before deleteCharAt could run on an empty
                                // buffer.
                                if (stringBuffer.length() == 0) {
                                    ToastUtils.showShort((getString(R.string.app_camera_set_alarm_custom_choice_week)));
                                    return;
                                }
                                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                                showProgressDialog();
                                // Sends type 1 with a null date and the comma-joined weekday
                                // codes.
                                changeCareMode(sensorId,
                                        sensorIdentify,
                                        slockcareid, mRemarksString,
                                        mStartTimeString,
                                        mEndTimeString, 1, null, stringBuffer.toString(), integerMap, model);
                            } else {
                                ToastUtils.showShort((R.string.Please_select_an_associated_user));
                            }

                        }
                    }

                }
            }
        });
    }

    /**
     * 切换为按周显示
     */
    public void closeOnce() {
        mDateType.setText(getString(R.string.What_day));
        if (mWeeksBuffer != null) {
            mDateOrWeek.setText(mWeeksBuffer.toString());
        } else {
            mDateOrWeek.setText("");
        }
    }

    /**
     * 切换为按日期显示
     */
    public void openOnce() {
        mDateType.setText(getString(R.string.Date));
        if (!TextUtils.isEmpty(mDateOrWeekString)) {
            mDateOrWeek.setText(mDateOrWeekString);
        } else {
            mDateOrWeek.setText("");
        }

    }

    /**
     * 初始化用户列表
     */
    public void initListDialog() {
        // Confirming stores the chosen entry and shows its name. Cancelling keeps the previous
        // selection. The dialog is dismissed either way.
        mListDialog = new SmartConnectUserListDialog(this, R.style.dialog, new SmartConnectUserListDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, SmartConnectUserBean.SlockUserAndKeyListBean slockUserAndKeyListBean) {
                if (confirm) {
                    mUserName.setText(slockUserAndKeyListBean.getName());
                    SDSceneTimeChoiceActivity.this.slockUserAndKeyListBean = slockUserAndKeyListBean;
                }
                dialog.dismiss();
            }
        }).setPositiveButton(getString(R.string.makesure)).setNegativeButton(getString(R.string.Cancel));
    }

    /**
     * 初始化标签
     */
    public void initDialog() {
        // Confirming with text replaces the label. Confirming with empty text only shows a toast
        // and keeps the old label. Both outcomes dismiss the dialog.
        mDidlog = new EditRemarkDialog(this, R.style.dialog, new EditRemarkDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, String edit) {
                if (confirm) {
                    if (!TextUtils.isEmpty(edit)) {
                        mRemarks.setText(edit);
                    } else {
                        ToastUtils.showShort((R.string.Please_enter_the_content));
                    }
                }
                dialog.dismiss();
            }
        })
                .setPositiveButton(getString(R.string.makesure))
                .setNegativeButton(getString(R.string.Cancel))
                .setTitles(getString(R.string.The_label));
    }

    /**
     * 初始化时间选择
     *
     * @param time
     */
    public void initPickerView(final TextView time, boolean[] type, final int which) {
        // The six booleans in type choose which wheels appear, in the order year, month, day,
        // hour, minute, second. The allowed range runs from the current moment to the end of 2099.
        Calendar from = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        from.set(0, 0, 0, 0, 0, 0);
        // Calendar months are zero-based, so 11 is December and the upper bound is 2099-12-31
        // 23:59.
        end.set(2099, 11, 31, 23, 59, 0);
        mPickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // which 0 is the date picker: it writes yyyy-MM-dd, such as 2030-05-01, and also
                // stores the value in mDateOrWeekString. Any other value writes hours and minutes
                // as HH:mm, such as 08:05, and stores nothing.
                if (which == 0) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    mDateOrWeekString = format.format(date);
                    time.setText(format.format(date));
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    time.setText(format.format(date));
                }
            }
        }).setType(type)
                .setCancelText(getString(R.string.Cancel))
                .setSubmitText(getString(R.string.makesure))
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText(getString(R.string.Choice_Time))
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(from)
                .setRangDate(start, end)
                .setLabel(getString(R.string.app_common_year),
                        getString(R.string.app_common_month),
                        getString(R.string.app_common_day),
                        getString(R.string.app_common_hour_),
                        getString(R.string.app_common_min),
                        getString(R.string.app_common_second))
                .isCenterLabel(false)
                .isDialog(false)
                .build();
    }

    /**
     * 点击事件
     *
     * @param view 被点击的控件
     */
    @OnClick({R.id.relativelayout_connect_user, R.id.img_back, R.id.img_edit, R.id.relativelayout, R.id.linearLayout, R.id.activity_sd_scene_time_choice_start, R.id.activity_sd_scene_time_choice_end, R.id.activity_sd_scene_time_choice_date, R.id.activity_sd_scene_time_choice_del_complete})
    public void onViewClicked(View view) {
        // Routes the bound views' clicks; ids in the binding list without a case fall through and
        // do nothing.
        switch (view.getId()) {
            case R.id.relativelayout_connect_user:
                // 选择关联用户
                if (mListDialog != null && data != null) {
                    mListDialog.show();
                    mListDialog.setItems(data);
                    mListDialog.getWindow().setGravity(Gravity.CENTER);
                    Display defaultDisplay = getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams attributes = mListDialog.getWindow().getAttributes();
                    attributes.width = defaultDisplay.getWidth();
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    mListDialog.getWindow().setAttributes(attributes);
                }
                break;
            case R.id.activity_sd_scene_time_choice_date:
                // Date mode opens a picker with only the year, month and day wheels; weekday mode
                // opens the bottom weekday dialog.
                if (mSwitch.isChecked()) {
                    // 显示或者按天
                    initPickerView(mDateOrWeek, new boolean[]{true, true, true, false, false, false}, 0);
                    mPickerView.show();
                } else {
                    // 按周
                    initWeekPickerView();
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.activity_sd_scene_time_choice_del_complete:
                // Add mode follows the same checks as saving in edit mode, except that no
                // slockcareid is needed and the request goes to addCareMode.
                if (isType) {
                    // 完成添加
                    mRemarksString = mRemarks.getText().toString();
                    mStartTimeString = mStartTime.getText().toString();
                    mEndTimeString = mChoiceEndTime.getText().toString();
                    mDateOrWeekString = mDateOrWeek.getText().toString();
                    if (TextUtils.isEmpty(mRemarksString)) {
                        ToastUtils.showShort((R.string.Please_fill_in_the_label));
                        return;
                    }
                    if (TextUtils.isEmpty(mStartTimeString)) {
                        ToastUtils.showShort((R.string.Please_select_start_time));
                        return;
                    }
                    if (TextUtils.isEmpty(mEndTimeString)) {
                        ToastUtils.showShort((R.string.Please_select_the_end_time));
                        return;
                    }

                    if (mSwitch.isChecked()) {
                        // 按天添加
                        if (!TextUtils.isEmpty(sensorId)
                                && !TextUtils.isEmpty(sensorIdentify)) {
                            if (TextUtils.isEmpty(mDateOrWeekString)) {
                                ToastUtils.showShort((R.string.Please_select_a_date));
                                return;
                            }
                            // The same rule applies as in saving: type "user" maps to
                            // slockcareslockuserid and anything else to slockcareslockkeyid.
                            if (slockUserAndKeyListBean != null) {
                                integerMap.clear();
                                if ("user".equals(slockUserAndKeyListBean.getType())) {
                                    integerMap.put("slockcareslockuserid", Integer.parseInt(slockUserAndKeyListBean.getId()));
                                } else {
                                    integerMap.put("slockcareslockkeyid", Integer.parseInt(slockUserAndKeyListBean.getId()));
                                }
                                showProgressDialog();
                                addCareMode(sensorId,
                                        sensorIdentify,
                                        mRemarksString,
                                        mStartTimeString,
                                        mEndTimeString, 0,
                                        mDateOrWeekString, null, integerMap, model);
                            } else {
                                ToastUtils.showShort((R.string.Please_select_an_associated_user));
                            }
                        }

                    } else {
                        // 按周添加
                        if (!TextUtils
                                .isEmpty(sensorId)
                                && !TextUtils
                                .isEmpty(sensorIdentify)) {
                            if (TextUtils.isEmpty(mDateOrWeekString)) {
                                ToastUtils.showShort((R.string.app_camera_set_alarm_custom_choice_week));
                                return;
                            }
                            if (slockUserAndKeyListBean != null) {
                                integerMap.clear();
                                if ("user".equals(slockUserAndKeyListBean.getType())) {
                                    integerMap.put("slockcareslockuserid", Integer.parseInt(slockUserAndKeyListBean.getId()));
                                } else {
                                    integerMap.put("slockcareslockkeyid", Integer.parseInt(slockUserAndKeyListBean.getId()));
                                }
                                // Builds the comma-joined weekday codes from the choice flags,
                                // such as "0,6" for Sunday and Saturday, then removes the trailing
                                // comma.
                                StringBuffer stringBuffer = new StringBuffer();
                                if (mWeeksData != null && mWeeksData.size() > 0) {
                                    for (int i = 0; i < mWeeksData.size(); i++) {
                                        if (mWeeksData.get(i).isChoice()) {
                                            stringBuffer.append(mWeeksData.get(i).getWeekString());
                                            stringBuffer.append(",");
                                        }
                                    }
                                }
                                if (stringBuffer.length() == 0) {
                                    ToastUtils.showShort((R.string.app_camera_set_alarm_custom_choice_week));
                                    return;
                                }
                                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                                showProgressDialog();
                                addCareMode(sensorId,
                                        sensorIdentify,
                                        mRemarksString,
                                        mStartTimeString,
                                        mEndTimeString, 1, null,
                                        stringBuffer.toString(), integerMap, model);
                            } else {
                                ToastUtils.showShort((R.string.Please_select_an_associated_user));
                            }
                        }
                    }

                } else {
                    // 完成编辑 删除设置
                    if (!TextUtils
                            .isEmpty(sensorId)
                            && !TextUtils
                            .isEmpty(sensorIdentify)
                            && !TextUtils.isEmpty(slockcareid)
                            ) {
                        showProgressDialogNoText();
                        deleteCare(sensorId, sensorIdentify,
                                slockcareid, model);
                    }
                }
                break;
            case R.id.activity_sd_scene_time_choice_start:
                // The start and end pickers show only the hour and minute wheels and write HH:mm
                // into their own TextView.
                initPickerView(mStartTime, new boolean[]{false, false, false, true, true, false}, 1);
                mPickerView.show();
                break;
            case R.id.activity_sd_scene_time_choice_end:
                initPickerView(mChoiceEndTime, new boolean[]{false, false, false, true, true, false}, 1);
                mPickerView.show();
                break;
            case R.id.relativelayout:
                // 选择标签
                if (mDidlog != null) {
                    mDidlog.show();
                    // Calls showKeyboard 300 ms after show(), through a Handler posted on the main
                    // thread, so that it runs after the dialog has been shown.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mDidlog.showKeyboard();
                        }
                    }, 300);

                }
                break;
        }
    }

    /**
     * Runs only once, because it returns if the map already exists. The keys match the weekString
     * codes set in initWeekData.
     */
    public void initContainer() {
        if (weekContainer != null) {
            return;
        }
        weekContainer = new HashMap<>();
        weekContainer.put("0", getString(R.string.Sunday));
        weekContainer.put("1", getString(R.string.Monday));
        weekContainer.put("2", getString(R.string.Tuesday));
        weekContainer.put("3", getString(R.string.Wednesday));
        weekContainer.put("4", getString(R.string.Thursday));
        weekContainer.put("5", getString(R.string.Friday));
        weekContainer.put("6", getString(R.string.Saturday));
    }

    /**
     * Runs only once, because it returns if the list exists. Each entry pairs a localized name
     * with a code from "0" for Sunday to "6" for Saturday, and the index in the list equals the
     * code.
     */
    public void initWeekData() {
        if (mWeeksData != null) {
            return;
        }
        mWeeksData = new ArrayList<>();
        HelperSmartWeekBean bean1 = new HelperSmartWeekBean();
        bean1.setWeek(getString(R.string.Sunday));
        bean1.setWeekString("0");
        mWeeksData.add(bean1);

        HelperSmartWeekBean bean2 = new HelperSmartWeekBean();
        bean2.setWeek(getString(R.string.Monday));
        bean2.setWeekString("1");
        mWeeksData.add(bean2);

        HelperSmartWeekBean bean3 = new HelperSmartWeekBean();
        bean3.setWeek(getString(R.string.Tuesday));
        bean3.setWeekString("2");
        mWeeksData.add(bean3);

        HelperSmartWeekBean bean4 = new HelperSmartWeekBean();
        bean4.setWeek(getString(R.string.Wednesday));
        bean4.setWeekString("3");
        mWeeksData.add(bean4);

        HelperSmartWeekBean bean5 = new HelperSmartWeekBean();
        bean5.setWeek(getString(R.string.Thursday));
        bean5.setWeekString("4");
        mWeeksData.add(bean5);

        HelperSmartWeekBean bean6 = new HelperSmartWeekBean();
        bean6.setWeek(getString(R.string.Friday));
        bean6.setWeekString("5");
        mWeeksData.add(bean6);

        HelperSmartWeekBean bean7 = new HelperSmartWeekBean();
        bean7.setWeek(getString(R.string.Saturday));
        bean7.setWeekString("6");
        mWeeksData.add(bean7);
    }

    /**
     * 弹出周
     */
    public void initWeekPickerView() {
        // A new bottom dialog is created on every open. Its adapter is given mWeeksData itself, so
        // the rows and the save code read the same choice flags.
        mWeekDialog = BottomDialog.create(getSupportFragmentManager());
        mWeekDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView sureView = (TextView) v.findViewById(R.id.dialog_smart_weeks_choice_sure);
                TextView cancelView = (TextView) v.findViewById(R.id.dialog_smart_weeks_choice_cancel);
                RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.dialog_smart_weeks_choice_recycler);
                mWeekLayoutManager = new LinearLayoutManager(SDSceneTimeChoiceActivity.this);
                if (mWeeksData != null && mWeeksData.size() > 0) {
                    mWekkAdapter = new SmartWeekAdapter(0, mWeeksData);
                    recyclerView.setLayoutManager(mWeekLayoutManager);
                    recyclerView.setAdapter(mWekkAdapter);
                }
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mWeekDialog != null) {
                            mWeekDialog.dismiss();
                        }
                    }
                });
                sureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On confirm, rebuilds the display text from the flagged days in
                        // Sunday-first order, such as Monday and Friday giving "Monday、Friday" in
                        // the current language.
                        mWeeksBuffer = new StringBuffer();
                        if (mWeeksData != null && mWeeksData.size() > 0) {
                            for (int i = 0; i < mWeeksData.size(); i++) {
                                if (mWeeksData.get(i).isChoice()) {
                                    mWeeksBuffer.append(weekContainer.get(mWeeksData.get(i).getWeekString()));
                                    mWeeksBuffer.append("、");
                                }
                            }
                            // If no day is flagged, the buffer stays empty and the field keeps its
                            // previous text; otherwise the trailing "、" is removed before the text
                            // is shown.
                            if (mWeeksBuffer != null && mWeeksBuffer.length() > 1) {
                                mWeeksBuffer.deleteCharAt(mWeeksBuffer.length() - 1);
                                mDateOrWeek.setText(mWeeksBuffer.toString());
                            }
                        }
                        if (mWeekDialog != null) {
                            mWeekDialog.dismiss();
                        }

                    }
                });
            }
        }).setLayoutRes(R.layout.dialog_smart_weeks_choice).setCancelOutside(true).show();
    }


    /**
     * 添加关怀模式
     *
     * @param sensorid
     * @param sensoridentify
     * @param slockcareremark
     * @param slockcarestarttime
     * @param slockcareendtime
     * @param slockcaretype
     * @param slockcaredate
     * @param slockcareweek
     */
    public void addCareMode(String sensorid,
                            String sensoridentify, String slockcareremark,
                            String slockcarestarttime, String slockcareendtime,
                            int slockcaretype, String slockcaredate, String slockcareweek, Map<String, Integer> params, String model) {
        // Signs the request: a fresh random value is encrypted with the private key read from the
        // "gwData" preferences under gwSn, and both the value and its encrypted form are sent. The
        // call runs on the IO scheduler, delivers results on the main thread and is bound to the
        // activity lifecycle.
        String random = RSAUtil.getRandom();
        PrivateKey privateKey;
        privateKey = RSAUtil.keyStrToPrivate(SPUtils.getInstance("gwData").getString(gwSn));
        mUserService.smartCareAddDetail(sensorid,
                sensoridentify, slockcareremark,
                slockcarestarttime, slockcareendtime,
                slockcaretype, slockcaredate,
                slockcareweek, params, random, RSAUtil.encryptDataByPrivateKey(random.getBytes(), privateKey), model)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The progress dialog is dismissed on both error and completion, so it
                        // closes however the request ends.
                        progressDialogDismiss();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson baseBean) {
                        // 200 sets result 1 for the caller and closes the screen; 904 calls
                        // needVerify; any other code shows the server's description as a toast.
                        if (baseBean.getResult_code() == 200) {
                            setResult(1);
                            finish();
                        } else if (baseBean.getResult_code() == 904) {
                            needVerify();
                        } else {
                            ToastUtils.showShort(baseBean.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 编辑关怀模式
     *
     * @param sensorid
     * @param sensoridentify
     * @param slockcareid
     * @param slockcareremark
     * @param slockcarestarttime
     * @param slockcareendtime
     * @param slockcaretype
     * @param slockcaredate
     * @param slockcareweek
     */
    public void changeCareMode(String sensorid,
                               String sensoridentify, String slockcareid,
                               String slockcareremark, String slockcarestarttime,
                               String slockcareendtime, int slockcaretype,
                               String slockcaredate, String slockcareweek, Map<String, Integer> params, String model) {
        // Works like addCareMode with the same signing and the same result handling, but also
        // sends slockcareid and calls the edit endpoint.
        String random = RSAUtil.getRandom();
        PrivateKey privateKey;
        privateKey = RSAUtil.keyStrToPrivate(SPUtils.getInstance("gwData").getString(gwSn));
        mUserService.smartCareEditDetail(sensorid,
                sensoridentify, slockcareid,
                slockcareremark, slockcarestarttime,
                slockcareendtime, slockcaretype,
                slockcaredate, slockcareweek, params, random, RSAUtil.encryptDataByPrivateKey(random.getBytes(), privateKey), model)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson baseBean) {
                        if (baseBean.getResult_code() == 200) {
                            setResult(1);
                            finish();
                        } else if (baseBean.getResult_code() == 904) {
                            needVerify();
                        } else {
                            ToastUtils.showShort(baseBean.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 获取关联用户
     *
     * @param sensorid
     * @param sensoridentify
     */
    public void getConnectUserList(String sensorid,
                                   String sensoridentify) {
        // Does not touch the progress dialog. Responses other than 200 and 904 are ignored, and a
        // 200 with an empty list leaves data unchanged.
        mUserService.smartCareConnectUser(sensorid,
                sensoridentify).subscribeOn(Schedulers.io())
                .compose(this.<BaseJson<SmartConnectUserBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<SmartConnectUserBean>>() {

                    @Override
                    public void onNext(BaseJson<SmartConnectUserBean> smartConnectUserBeanBaseBean) {
                        if (smartConnectUserBeanBaseBean.getResult_code() == 200) {
                            if (smartConnectUserBeanBaseBean.getData() != null && smartConnectUserBeanBaseBean.getData().getSlockUserAndKeyList().size() > 0) {
                                // In add mode the first entry is marked checked inside the list,
                                // but neither slockUserAndKeyListBean nor the name view is set, so
                                // the user still has to confirm a choice in the dialog before
                                // adding.
                                if (isType) {
                                    // 添加模式
                                    data = smartConnectUserBeanBaseBean.getData().getSlockUserAndKeyList();
                                    data.get(0).setChecked(true);

                                } else {
                                    data = smartConnectUserBeanBaseBean.getData().getSlockUserAndKeyList();
                                    // In edit mode the entry whose id equals the "id" extra is
                                    // checked, shown and selected. If no entry matches, or id is
                                    // null, nothing is preselected.
                                    if (id != null) {
                                        for (int i = 0; i < data.size(); i++) {
                                            if (id.equals(data.get(i).getId())) {
                                                data.get(i).setChecked(true);
                                                mUserName.setText(data.get(i).getName());
                                                slockUserAndKeyListBean = data.get(i);
                                            }
                                        }
                                    }
                                }
                            }

                        } else if (smartConnectUserBeanBaseBean.getResult_code() == 904) {
                            // 验证失败
                            needVerify();
                        }
                    }

                });
    }

    /**
     * 详情
     *
     * @param sensorid
     * @param sensoridentify
     * @param slockcareid
     */
    public void getCareData(String sensorid,
                            String sensoridentify, String slockcareid) {
        // Fills the form from the stored rule. The weekday branch runs whenever the rule has a
        // week list; otherwise the rule's date is used.
        mUserService.smartCareDetail(sensorid,
                sensoridentify, slockcareid).subscribeOn(Schedulers.io())
                .compose(this.<BaseJson<SlockCareDetailBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<SlockCareDetailBean>>() {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson<SlockCareDetailBean> slockCareDetailBeanBaseBean) {
                        if (slockCareDetailBeanBaseBean.getResult_code() == 200) {
                            baseBean = slockCareDetailBeanBaseBean.getData();
                            mRemarks.setText(slockCareDetailBeanBaseBean.getData().getSlockCareInfo().getSlockCareRemark());
                            mStartTime.setText(slockCareDetailBeanBaseBean.getData().getSlockCareInfo().getSlockCareStarttime());
                            mChoiceEndTime.setText(slockCareDetailBeanBaseBean.getData().getSlockCareInfo().getSlockCareEndtime());
                            if (mWeeksData != null && slockCareDetailBeanBaseBean.getData().getSlockCareInfo().getSlockCareWeek() != null) {
                                // The week values become the keys of a lookup map; the stored
                                // index values are never read. A weekday is flagged when its code
                                // equals one of these keys, so ["1","3"] flags Monday and
                                // Wednesday.
                                List array = (List) slockCareDetailBeanBaseBean.getData().getSlockCareInfo().getSlockCareWeek();
                                Map container = new HashMap<>();
                                for (int i = 0; i < array.size(); i++) {
                                    container.put(array.get(i), i + "");
                                }
                                for (int i = 0; i < mWeeksData.size(); i++) {
                                    if (container.containsKey(mWeeksData.get(i).getWeekString())) {
                                        mWeeksData.get(i).setChoice(true);
                                    }
                                }
                                // Builds the weekday display text the same way the week dialog
                                // does; this branch does not write it to the field itself.
                                mWeeksBuffer = new StringBuffer();
                                if (mWeeksData != null && mWeeksData.size() > 0) {
                                    for (int i = 0; i < mWeeksData.size(); i++) {
                                        if (mWeeksData.get(i).isChoice()) {
                                            mWeeksBuffer.append(weekContainer.get(mWeeksData.get(i).getWeekString()));
                                            mWeeksBuffer.append("、");
                                        }
                                    }
                                }
                                // 去掉末尾的分隔符
                                if (mWeeksBuffer.length() > 0) {
                                    mWeeksBuffer.deleteCharAt(mWeeksBuffer.length() - 1);
                                }

                            } else {
                                // Date rule: keeps the date in mDateOrWeekString so that openOnce
                                // can show it again later, and shows it now.
                                mDateOrWeekString = slockCareDetailBeanBaseBean.getData().getSlockCareInfo().getSlockCareDate();
                                mDateOrWeek.setText(slockCareDetailBeanBaseBean.getData().getSlockCareInfo().getSlockCareDate());
                            }
                            // Type "0" selects date mode. Setting the switch triggers openOnce or
                            // closeOnce only when the state changes, and that is what puts the
                            // date or weekday text into mDateOrWeek.
                            if ("0".equals(slockCareDetailBeanBaseBean.getData().getSlockCareInfo().getSlockCareType())) {
                                mSwitch.setChecked(true);
                            } else {
                                mSwitch.setChecked(false);
                            }

                        } else if (slockCareDetailBeanBaseBean.getResult_code() == 904) {
                            needVerify();
                        } else {
                            ToastUtils.showShort(slockCareDetailBeanBaseBean.getResult_desc());

                        }
                    }
                });
    }

    /**
     * 删除关怀
     *
     * @param sensorid
     * @param sensoridentify
     * @param slockcareid
     */
    public void deleteCare(String sensorid,
                           String sensoridentify, String slockcareid, String model) {
        // Signs the request the same way as adding and editing, and sends the rule ids to the
        // delete endpoint.
        String random = RSAUtil.getRandom();
        PrivateKey privateKey;
        privateKey = RSAUtil.keyStrToPrivate(SPUtils.getInstance("gwData").getString(gwSn));
        mUserService.smartCareDeleteDetail(sensorid,
                sensoridentify, slockcareid, random, RSAUtil.encryptDataByPrivateKey(random.getBytes(), privateKey), model)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson baseBean) {
                        // 删除关怀
                        if (baseBean.getResult_code() == 200) {
                            setResult(1);
                            finish();
                        } else if (baseBean.getResult_code() == 904) {
                            needVerify();
                        } else {
                            ToastUtils.showShort(baseBean.getResult_desc());
                        }
                    }
                });
    }

    @Override
    public int initView() {
        return R.layout.activity_sd_scene_time_choice;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void changeToolbarColor() {
    }
}

/*
 * Builds the screen that adds a door-lock key for one lock user. It reads user and device
 * identifiers from the launching Intent. It then lets the user choose a password, chip card or
 * fingerprint, an optional validity period, a remark and an unlock-alert switch. On submit, a
 * password goes straight to the user service in requesetKeyPass, together with a random string
 * signed by a stored gateway key, and the response opens SDResultShow or shows a toast. Card and
 * fingerprint instead pass the same values on to SDKeyAuthCountDownActivity. stylePosition, set by
 * the picker, decides both which input rows are visible and which submit branch runs. The time
 * screen and the emergency-phone screen report back through onActivityResult, and an EventBus
 * string closes the screen.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.utils.DateUtil;
import cn.soltera.marshmallow_family.utils.RSAUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.utils.SpannableStringUtils;
import cn.soltera.marshmallow_family.widget.EditRemarkDialog;
import cn.soltera.marshmallow_family.widget.PasswordEditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.security.PrivateKey;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类说明:首页 - 门锁 - 设置钥匙（密码/卡）
 */
public class SDDoorKeySetActivity extends SmartActivity {


    /**
     * The views below are assigned by SDDoorKeySetActivity_ViewBinding and set back to null by its
     * unbind, so they can only be used between those two calls.
     */
    @BindView(R.id.activity_door_key_set_name)
    TextView mNameTextView;
    @BindView(R.id.activity_door_key_set_type)
    TextView mType;
    @BindView(R.id.activity_door_key_set_style)
    TextView mKeySetStyle;
    @BindView(R.id.activity_door_key_set_choice_style)
    RelativeLayout mSetChoiceStyle;
    /**
     * Password entry read on submit when stylePosition is 0; its text must be 6 to 11 characters
     * long to be sent.
     */
    @BindView(R.id.activity_manager_user_name)
    PasswordEditText mPassword;
    /**
     * Row made visible only by showPassword; showCard hides it and showFinger removes it from the
     * layout.
     */
    @BindView(R.id.relativelayout1)
    RelativeLayout relativelayout1;
    /**
     * Row made visible only by showCard.
     */
    @BindView(R.id.relativelayout4)
    RelativeLayout relativelayout4;
    @BindView(R.id.activity_door_key_set_tv_remarks)
    TextView mRemarks;
    @BindView(R.id.activity_door_key_set_remarks)
    RelativeLayout mKeySetRemarks;
    /**
     * Its checked state is sent with the key as the slockalarm value, and the listener set in
     * initData forces it back off while hasPhone is false.
     */
    @BindView(R.id.activity_door_key_set_switch)
    Switch mSwitch;
    /**
     * Disabled at the start of each submit and enabled again on every early exit or when the
     * request stream ends, so a second tap cannot start a duplicate submit in between.
     */
    @BindView(R.id.activity_door_key_set_tv_choice_next)
    Button next;
    /**
     * Time-selection row; only showFinger makes it INVISIBLE.
     */
    @BindView(R.id.activity_door_key_set_choice_time)
    ConstraintLayout mChoiceTime;
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    /**
     * The start time's text is also its stored value: submit parses this text, so it holds either
     * the default Permanent label or a start time returned by SDAddKeyTimeActivity.
     */
    @BindView(R.id.activity_door_key_set_tv_choice_start_time)
    TextView mStartTime;
    @BindView(R.id.imageView6)
    ImageView imageView6;
    /**
     * Submit adds time fields only when this text is non-empty, which is why every path that
     * resets the period also clears it.
     */
    @BindView(R.id.activity_door_key_set_tv_choice_end_time)
    TextView mEndTime;
    //是密码还是卡
    public int stylePosition = 0;
    //用户名
    public String mName;
    //用户类型
    public String mUserType;
    //选择框
    public OptionsPickerView mPickerView;
    //选择类型（密码，卡，指纹。。。）
    public ArrayList<String> style;
    //接收数据的bundle
    public Bundle mBundle;
    //备注的Dialog
    public EditRemarkDialog mDidlog;
    //时间参数
    public Map<String, String> timeMap;
    //判断是否有紧急联系人
    public boolean hasPhone;
    /**
     * Device model from the Intent, passed unchanged to the password request and to every screen
     * started from here.
     */
    private String model;
    //新增参数
    public String slockuserid;
    /**
     * These identifiers come only from the Intent extras; a password request needs slockuserid,
     * sensoridentify and sensorid all non-empty, and slockuserid must parse as an int there.
     */
    public String sensoridentify;
    public String sensorid;
    /**
     * Key into the gwData preferences store under which the gateway private key used to sign
     * password requests is kept.
     */
    public String gwSn;


    /**
     * Sets up the screen: reads the extras, fills the labels with their defaults and wires the
     * alert switch. initStyleData runs here, before any click can build the picker, because the
     * picker and its listener index into style.
     */
    @Override
    public void initData() {
        super.initData();


        setTitle(getResources().getString(R.string.add_new_key));
        //接收数据
        mBundle = this.getIntent().getExtras();
        //style数据初始化
        initStyleData();
        // Without extras every identifier stays null and hasPhone stays false, so a password
        // submit stops at the empty-id check and the switch cannot stay on.
        if (mBundle != null) {
            sensorid = mBundle.getString("sensorid");
            sensoridentify = mBundle.getString("sensoridentify");
            mName = mBundle.getString("userName");
            mUserType = mBundle.getString("userType");
            slockuserid = mBundle.getString("slockuserid");
            // Bundle.getBoolean returns false when the key is absent, so a missing flag is treated
            // as having no emergency contact.
            hasPhone = mBundle.getBoolean("hasphone");
            gwSn = mBundle.getString("gwSn");
            model = mBundle.getString("model");
        }


        //判断是用户还是管理员
        if ("0".equals(mUserType)) {
            mType.setText(getString(R.string.user));
        } else {
            // Any value other than the exact string "0" lands here, including null from a missing
            // extra.
            mType.setText(getString(R.string.The_administrator));
        }
        //用户信息
        mNameTextView.setText(mName);
        // The start time begins as the Permanent label with a default suffix in a fixed color, the
        // same text onActivityResult restores when the time screen returns nothing. The end time
        // stays empty, so submitting with these defaults sends no time fields.
        mStartTime.setText(SpannableStringUtils.getBuilder(getResources().getString(R.string.Permanent))
                .append("(" + getResources().getString(R.string.The_default) + ")")
                .setForegroundColor(Color.parseColor("#999999"))
                .create());
        // The type label starts on password with the default suffix, matching the initial
        // stylePosition of 0.
        mKeySetStyle.setText(SpannableStringUtils.getBuilder(getResources().getString(R.string.Password))
                .append("(" + getResources().getString(R.string.The_default) + ")")
                .setForegroundColor(Color.parseColor("#999999"))
                .create());
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener runs on every checked change; with no emergency phone the switch is
                // set back to off and a dialog offers to open UserInformationDetailActivity.
                if (!hasPhone) {
                    mSwitch.setChecked(false);
                    new MaterialDialog.Builder(SDDoorKeySetActivity.this)
                            .negativeColorRes(R.color.dialog_btn_negative_color)
                            .positiveColorRes(R.color.dialog_btn_positive_color)
                            .negativeText(R.string.Cancel)
                            .positiveText(R.string.go_configuration)
                            .title(R.string.Tips)
                            .content(R.string.need_have_emergency_phone)
                            .onAny(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // onAny fires for every button, so this check is what makes
                                    // Cancel do nothing while the positive button opens the detail
                                    // screen.
                                    if (which != DialogAction.NEGATIVE) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("sensorid", sensorid);
                                        bundle.putString("sensoridentify", sensoridentify);
                                        bundle.putString("slockuserid", slockuserid);
                                        bundle.putString("gwSn", gwSn);
                                        bundle.putString("model", model);
                                        // Request code 10 is what onActivityResult matches to set
                                        // hasPhone once the emergency phone has been configured.
                                        startActivityForResult(bundle, 10, UserInformationDetailActivity.class);
                                    }
                                }
                            })
                            .show();
                }
            }
        });
    }

    /**
     * 设置标题头
     *
     * @param hint
     */
    public void setTitle(String hint) {
        title.setText(hint);
    }

    @Subscribe
    public void onEventNewData(String flag) {
        // Only the exact string addkeysuccess closes the screen; any other posted string is
        // ignored.
        if ("addkeysuccess".equals(flag)) {
            finish();
        }
    }


    /**
     * Handles two results. Request code 0 with result code 1 comes from SDAddKeyTimeActivity, and
     * request code 10 with RESULT_OK comes from the emergency-phone screen; any other combination
     * changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == 1) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // With data, both times come from its extras, and the end-time text and its image
                // are made visible.
                mEndTime.setVisibility(View.VISIBLE);
                imageView6.setVisibility(View.VISIBLE);
                mStartTime.setText(bundle.getString("startTime"));
                mEndTime.setText(bundle.getString("endTime"));
            } else {
                // Without data the display goes back to the initial Permanent state; clearing the
                // end text is what makes the next submit send no time fields.
                mStartTime.setText(SpannableStringUtils.getBuilder(getResources().getString(R.string.Permanent))
                        .append("(" + getResources().getString(R.string.The_default) + ")")
                        .setForegroundColor(Color.parseColor("#999999"))
                        .create());
                mEndTime.setVisibility(View.INVISIBLE);
                imageView6.setVisibility(View.INVISIBLE);
                mEndTime.setText("");
            }
        } else if (requestCode == 10 && resultCode == RESULT_OK) {
            // From here on the switch listener lets the alert stay on.
            hasPhone = true;
        }

    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.activity_door_key_set_remarks, R.id.activity_door_key_set_tv_choice_next, R.id.activity_door_key_set_choice_style, R.id.relativelayout1, R.id.relativelayout4, R.id.img_back, R.id.activity_door_key_set_choice_time})
    public void onViewClicked(View view) {
        // Dispatches by view id. relativelayout1 and relativelayout4 are also routed here but have
        // no case, so their clicks do nothing.
        switch (view.getId()) {
            case R.id.activity_door_key_set_choice_style:
                //选择密码，卡
                if (mPickerView == null) {
                    // The picker is built on first use and reused afterwards; setSelectOptions
                    // then opens it on the current stylePosition.
                    initChoiceStyle();
                }
                mPickerView.setSelectOptions(stylePosition);
                mPickerView.show();
                break;
            case R.id.activity_door_key_set_choice_time:
                //选择开始时间和结束时间
                startActivityForResult(0, SDAddKeyTimeActivity.class);
                break;
            case R.id.activity_door_key_set_remarks:
                if (mDidlog == null) {
                    initRemarkDialog();
                }
                //弹出编辑框
                mDidlog.show();
                // The keyboard request runs 300 ms after show() rather than at once, so it comes
                // after the dialog has been displayed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDidlog.showKeyboard();
                    }
                }, 300);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.activity_door_key_set_tv_choice_next:
                // Disabled first; every path below either enables it again itself or leaves that
                // to the request's onError or onCompleted.
                next.setEnabled(false);
                //获取备注
                String remarks = mRemarks.getText().toString();
                //得到开始时间
                String startTime = mStartTime.getText().toString();
                String endTime = mEndTime.getText().toString();

                // timeMap is reused across taps and cleared each time, so values from an earlier
                // period never carry over into a later request.
                if (timeMap == null) {
                    timeMap = new HashMap<>();
                } else {
                    timeMap.clear();
                }
                //结束时间为空表示长期有效
                if (!TextUtils.isEmpty(endTime)) {
                    try {
                        // Each time is sent as the result of DateUtil.stringTwolong divided by
                        // 1000 with integer division, so 12345678 becomes "12345". If parsing
                        // throws, the trace is printed and submit continues with whatever entry
                        // was already put.
                        timeMap.put("slockstarttime", DateUtil.stringTwolong(startTime) / 1000 + "");
                        timeMap.put("slockendtime", DateUtil.stringTwolong(endTime) / 1000 + "");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (stylePosition == 0) {
                    //密码
                    String password = mPassword.getText().toString();
                    // Accepted passwords are 6 to 11 characters: length 6 passes because it is
                    // above 5, length 12 fails because it is above 11, and an empty entry gets its
                    // own toast.
                    if (TextUtils.isEmpty(password)) {
                        ToastUtils.showShort(getResources().getString(R.string.password));
                        next.setEnabled(true);
                        return;
                    } else if (password.length() > 5 && password.length() <= 11) {
                        //请求添加密码
                        if (!TextUtils.isEmpty(slockuserid) && !TextUtils.isEmpty(sensoridentify) && !TextUtils.isEmpty(sensorid)) {
                            // Uses the remark text as currently displayed and the switch state at
                            // the moment of the tap; Next stays disabled until the request stream
                            // ends.
                            requesetKeyPass(mSwitch.isChecked(), Integer.parseInt(slockuserid), sensorid, remarks, sensoridentify, password, timeMap, model);
                        } else {
                            next.setEnabled(true);
                        }

                    } else {
                        ToastUtils.showShort(getResources().getString(R.string.The_password_is_illegal_7_to_11));
                        next.setEnabled(true);
                        return;
                    }
                } else if (stylePosition == 1) {

                    // Card and fingerprint are not sent from here. The same values go to
                    // SDKeyAuthCountDownActivity with the start and end times as their displayed
                    // text rather than seconds, and type "1" for card or "2" for fingerprint.
                    Bundle bundle = new Bundle();
                    bundle.putString("slockuserid", slockuserid);
                    bundle.putString("sensoridentify", sensoridentify);
                    bundle.putString("sensorid", sensorid);
                    bundle.putString("remarks", remarks);
                    bundle.putBoolean("slockalarm", mSwitch.isChecked());
                    bundle.putString("starttime", startTime);
                    bundle.putString("endtime", endTime);
                    bundle.putString("type", "1");
                    bundle.putString("gwSn", gwSn);
                    bundle.putString("model", model);
                    // Enabled again before leaving, since nothing comes back to this screen to do
                    // it.
                    next.setEnabled(true);
                    startActivity(bundle, SDKeyAuthCountDownActivity.class);
                    //授权卡
                } else if (stylePosition == 2) {

                    Bundle bundle = new Bundle();
                    bundle.putString("slockuserid", slockuserid);
                    bundle.putString("sensoridentify", sensoridentify);
                    bundle.putString("sensorid", sensorid);
                    bundle.putString("remarks", remarks);
                    bundle.putBoolean("slockalarm", mSwitch.isChecked());
                    bundle.putString("starttime", startTime);
                    bundle.putString("endtime", endTime);
                    bundle.putString("type", "2");
                    bundle.putString("gwSn", gwSn);
                    bundle.putString("model", model);
                    next.setEnabled(true);
                    startActivity(bundle, SDKeyAuthCountDownActivity.class);
                    //授权指纹
                }
                break;
        }
    }


    /**
     * Empty override; this screen changes no toolbar color.
     */
    @Override
    public void changeToolbarColor() {

    }

    /**
     * The three show methods set row visibility for the chosen type; only showFinger uses GONE,
     * and only it hides the time row.
     */
    public void showPassword() {
        relativelayout1.setVisibility(View.VISIBLE);
        relativelayout4.setVisibility(View.INVISIBLE);
        mChoiceTime.setVisibility(View.VISIBLE);
    }

    public void showCard() {
        relativelayout1.setVisibility(View.INVISIBLE);
        relativelayout4.setVisibility(View.VISIBLE);
        mChoiceTime.setVisibility(View.VISIBLE);
    }

    public void showFinger() {
        relativelayout1.setVisibility(View.GONE);
        relativelayout4.setVisibility(View.GONE);
        mChoiceTime.setVisibility(View.INVISIBLE);
    }

    /**
     * 选择密码，卡
     */
    public void initChoiceStyle() {
        mPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The chosen index becomes stylePosition, which both the submit branches and the
                // next opening of the picker read; index 0 gets the default suffix, as in the
                // initData label.
                stylePosition = options1;
                if (options1 == 0) {
                    mKeySetStyle.setText(SpannableStringUtils.getBuilder(style.get(options1))
                            .append("(" + getResources().getString(R.string.The_default) + ")")
                            .setForegroundColor(Color.parseColor("#999999"))
                            .create());
                } else {
                    mKeySetStyle.setText(style.get(options1));
                }

                if (options1 == 0) {
                    showPassword();
                } else if (options1 == 1) {
                    showCard();
                } else if (options1 == 2) {
                    showFinger();
                }

            }
        }).build();
        // The options are the style list, so picker index 0, 1 and 2 mean password, card and
        // fingerprint, in the order set by initStyleData.
        mPickerView.setPicker(style);
    }

    /**
     * 备注的弹出框
     */
    public void initRemarkDialog() {
        mDidlog = new EditRemarkDialog(this, R.style.dialog, new EditRemarkDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, String content) {
                // Confirm with non-empty text replaces the remark, while cancel or empty text
                // keeps the previous remark; the dialog is dismissed either way.
                if (confirm && !TextUtils.isEmpty(content) && content.length() > 0) {
                    mRemarks.setText(content);
                }
                dialog.dismiss();
            }
        }).setPositiveButton(getResources().getString(R.string.makesure))
                .setNegativeButton(getResources().getString(R.string.Cancel));


    }

    /**
     * 添加数据（密码，卡，指纹）
     */
    public void initStyleData() {
        // Order matters: stylePosition and the submit branches treat index 0 as password, 1 as
        // card and 2 as fingerprint.
        style = new ArrayList<>();
        style.add(getResources().getString(R.string.Password));
        style.add(getResources().getString(R.string.The_chip_card));
        style.add(getResources().getString(R.string.Finger));
    }


    @Override
    public int initView() {
        // Layout resource for this screen.
        return R.layout.activity_door_key_set;
    }

    @Override
    public boolean useEventBus() {
        // Reports that this screen uses EventBus; onEventNewData is its subscriber.
        return true;
    }


    /**
     * Empty; view clicks go to onViewClicked instead.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 请求添加密码
     *
     * @param slockalarm   是否开锁提醒
     * @param userId
     * @param sensorId
     * @param remarks
     * @param sensoridentify
     * @param password
     * @param timeMap
     */
    public void requesetKeyPass(boolean slockalarm, int userId, String sensorId, String remarks, String sensoridentify, String password, Map<String, String> timeMap, String model) {
        //生成随机数
        String random = RSAUtil.getRandom();
        //生成私钥
        String gwKey = SPUtils.getInstance("gwData").getString(gwSn);
        // The gateway key stored under gwSn in the gwData preferences is turned into a PrivateKey.
        // The fresh random string is then signed with it as platform-default bytes, so the request
        // carries both random and sign.
        PrivateKey key = RSAUtil.keyStrToPrivate(gwKey);
        //生成签名
        String sign = RSAUtil.encryptDataByPrivateKey(random.getBytes(), key);

        // The call runs on the io scheduler, its result is handled on the main thread, and it is
        // tied to the activity lifecycle.
        mUserService.smartAddKeyPwd(slockalarm, userId, sensorId, remarks, sensoridentify, password, timeMap, random, sign, model)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    // Next is enabled again only when the stream ends, by error here or by
                    // completion below; onNext leaves it alone.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        next.setEnabled(true);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        next.setEnabled(true);
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        Bundle bundle = new Bundle();
                        // Each result_code picks one outcome. 200 opens SDResultShow with
                        // resultstyle "0" and the password, 408 opens it with "2", and 904 calls
                        // needVerify. 207, 209, 204 and 210 only toast result_desc, and any other
                        // code opens SDResultShow with "1"; every SDResultShow launch passes style
                        // "0".
                        if (baseJson.getResult_code() == 200) {
                            bundle.putString("style", "0");
                            bundle.putString("resultstyle", "0");
                            bundle.putString("password", password);
                            startActivity(bundle, SDResultShow.class);
                        } else if (baseJson.getResult_code() == 207) {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        } else if (baseJson.getResult_code() == 408) {
                            //设置失败
                            bundle.putString("style", "0");
                            bundle.putString("resultstyle", "2");
                            startActivity(bundle, SDResultShow.class);
                        } else if (baseJson.getResult_code() == 904) {
                            needVerify();
                        } else if (baseJson.getResult_code() == 209) {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        } else if (baseJson.getResult_code() == 204) {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        } else if (baseJson.getResult_code() == 210) {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        } else {
                            //设置失败
                            bundle.putString("style", "0");
                            bundle.putString("resultstyle", "1");
                            startActivity(bundle, SDResultShow.class);
                        }

                    }
                });

    }
}

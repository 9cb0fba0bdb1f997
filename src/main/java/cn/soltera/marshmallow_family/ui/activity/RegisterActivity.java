/*
 * Registration screen that offers two parallel flows, phone and email, and the two tabs swap which
 * input panel is visible. In each flow the user requests a verification code, fills in the rest of
 * the form and submits it. A code request disables its button. After a 200 reply it runs a
 * 60-second countdown, and the button becomes usable again when the countdown ends or the request
 * fails. The isClick and isEailClick flags decide whether typing in the address box may toggle
 * that button. onViewClicked copies the view text into string fields first; the validation methods
 * and network calls read those fields. onDestroy cancels both countdowns and the pending handler
 * callback so no timer touches the screen after it is gone.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.base.BaseActivity;
import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.BaseStatus;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.widget.ClearEditText;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Activity holding both registration flows; all network calls go through mUserService, which
 * initData creates, so no request may be made before initData has run.
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Phone-panel views sit inside mPhoneAuth. The fields from mCellMail down to mEmailReqister
     * are their email counterparts inside mEmailAuth.
     */
    @BindView(R.id.activity_register_cellphone)
    ClearEditText mCellphone;
    @BindView(R.id.activity_register_cellphone_error)
    TextView mCellphoneError;
    @BindView(R.id.activity_register_auth_code)
    ClearEditText mAuthCode;
    @BindView(R.id.activity_register_get_auth_code)
    TextView mGetAuthCode;
    @BindView(R.id.activity_register_password)
    ClearEditText mPassword;
    @BindView(R.id.activity_register_repassword)
    ClearEditText mRepassword;
    @BindView(R.id.activity_login_bt_register)
    Button mBtRegister;
    @BindView(R.id.activity_register_go_login)
    TextView mGoLogin;
    @BindView(R.id.activity_register_password_error)
    TextView mPasswordError;
    @BindView(R.id.activity_register_back)
    TextView mBack;
    @BindView(R.id.activity_register_input_code)
    TextView mInputCode;
    /**
     * The two tab labels; their background and text colours mark which flow is active.
     */
    @BindView(R.id.activity_phone_change_tab)
    TextView mPhoneTab;
    @BindView(R.id.activity_email_change_tab)
    TextView mEmailTab;
    @BindView(R.id.activity_register_cellmail)
    ClearEditText mCellMail;
    @BindView(R.id.activity_register_cellmial_error)
    TextView mCellMailError;
    @BindView(R.id.activity_register_get_email_auth_code)
    TextView mGetEmailAuthCode;
    @BindView(R.id.activity_register_email_auth_code)
    ClearEditText mEmailAuthCode;
    @BindView(R.id.activity_register_input_email_code)
    TextView mInputEmailCode;
    @BindView(R.id.activity_register_email_password)
    ClearEditText mEmailPwd;
    @BindView(R.id.activity_register_email_repassword)
    ClearEditText mEmailRePwd;
    @BindView(R.id.activity_register_email_password_error)
    TextView mEmailPwdError;
    @BindView(R.id.activity_login_bt_email_register)
    TextView mEmailReqister;
    @BindView(R.id.phone_auth)
    LinearLayout mPhoneAuth;
    @BindView(R.id.email_auth)
    LinearLayout mEmailAuth;

    /**
     * Retrofit manager obtained once in initData and used only to build the UserService proxy.
     */
    private ConfigRetrofitManager mManager;
    private UserService          mUserService;
    /**
     * Countdown timers kept in fields so onDestroy can cancel them; each stays null until its
     * flow's first successful code request.
     */
    private CountDownTimer       mTimer;
    private CountDownTimer       mEmailTimer;
    /**
     * Snapshots of the input text, taken in onViewClicked just before validation or a request. The
     * later methods read these fields, not the views, so they must be refreshed before each call.
     */
    private String               phoneNum;
    private String               authcode;
    private String               password;
    private String               repassword;
    private String               emailNum;
    private String               emailAuthCode;
    private String               emailPwd;
    private String               emailRepwd;
    /**
     * Handler and runnable used to start a countdown. timerStart and timerEmailStart both
     * overwrite them, so only the most recently posted runnable is held here.
     */
    private Handler              mHandler;
    private Runnable             mRunnable;
    private RxPermissions        mRxPermissions;
    /**
     * True while typing in the phone box may enable or disable the get-code button. It is false
     * from the moment a request is sent until the request fails, a non-200 reply arrives or the
     * countdown ends.
     */
    private boolean              isClick  = true;
    /**
     * Same role as isClick, for the email get-code button and the email address box.
     */
    private boolean              isEailClick = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Color.parseColor turns the hex literal into an ARGB int and throws
        // IllegalArgumentException for a malformed string, so the literal must stay a valid
        // colour.
        setStatusBarColor(Color.parseColor("#eeeeee"));
    }

    @Override
    public int initView() {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {
        // Opens in phone mode, with the same visibility and tab colours that the phone-tab click
        // sets. The two places must change together.
        mPhoneAuth.setVisibility(View.VISIBLE);
        mEmailAuth.setVisibility(View.GONE);
        //设置两个切换按钮的背景以及字体颜色
        mPhoneTab.setBackgroundColor(getResources().getColor(R.color.bg_eeeeee));
        mPhoneTab.setTextColor(getResources().getColor(R.color.tv_31b573));

        mEmailTab.setBackgroundColor(getResources().getColor(R.color.bg_dddddd));
        mEmailTab.setTextColor(getResources().getColor(R.color.tv_333333));
        //运行时权限设置
        mRxPermissions = new RxPermissions(this);
        //retrofit设置
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
        // Builds the service proxy that every code request and registration call below uses.
        mUserService = mManager.create(UserService.class);
        //设置输入框输入的内容变化监听

        //手机输入框监听
        mCellphone.addTextChangedListener(new TextWatcher() {
            // Runs before every edit, so any change to the number hides the previous number error.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //隐藏手机号码错误提示
                mCellphoneError.setVisibility(View.GONE);
                mCellphoneError.setText("");
            }

            // Only the emptiness of the box is checked here; the number format is checked when the
            // button is tapped. While isClick is false the request or countdown code owns the
            // button, so typing during the 60 seconds never re-enables it.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //防止重复点击
                if (isClick) {
                    //手机号码输入框有效时，获取验证码按钮才可用，
                    if (!TextUtils.isEmpty(s)) {
                        mGetAuthCode.setEnabled(true);
                    } else {
                        mGetAuthCode.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //验证码输入框
        mAuthCode.addTextChangedListener(new TextWatcher() {
            // mInputCode shows both the empty-code prompt and server replies 202/203, and any edit
            // of the code clears it.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mInputCode.setText("");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //第一次输入密码框
        mPassword.addTextChangedListener(new TextWatcher() {
            // Both password boxes write to the single mPasswordError label, so an edit in either
            // one clears it.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mPasswordError.setText("");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //第二次输入密码框
        mRepassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mPasswordError.setText("");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //邮件输入框
        mCellMail.addTextChangedListener(new TextWatcher() {
            // Email mirror of the phone-number watcher: any edit hides the address error.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //隐藏邮箱错误提示
                mCellMailError.setVisibility(View.GONE);
                mCellMailError.setText("");
            }

            // Enables the email get-code button only for a non-empty box, and only while
            // isEailClick allows it.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //防止重复点击
                if (isEailClick) {
                    //邮箱输入框有效时，获取验证码按钮才可用，
                    if (!TextUtils.isEmpty(s)) {
                        mGetEmailAuthCode.setEnabled(true);
                    } else {
                        mGetEmailAuthCode.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //验证码输入框
        mEmailAuthCode.addTextChangedListener(new TextWatcher() {
            // Clears the email code message, which holds the empty-code prompt or server text from
            // a 202/203 reply.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mInputEmailCode.setText("");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //第一次输入密码框
        mEmailPwd.addTextChangedListener(new TextWatcher() {
            // The two email password boxes share mEmailPwdError, so an edit in either clears it.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mEmailPwdError.setText("");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //第二次输入密码框
        mEmailRePwd.addTextChangedListener(new TextWatcher() {
            // Second email password box; it clears the same shared error label.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mEmailPwdError.setText("");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * One handler for all eight clickable ids, dispatched on the view id.
     */
    @OnClick({R.id.activity_register_go_login, R.id.activity_register_get_auth_code, R.id.activity_login_bt_register, R.id.activity_register_back, R.id.activity_phone_change_tab, R.id.activity_email_change_tab, R.id.activity_register_get_email_auth_code, R.id.activity_login_bt_email_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //前往登录界面
            case R.id.activity_register_go_login:
                startActivity(LoginActivity.class);
                break;
            //返回界面
            case R.id.activity_register_back:
                finish();
                break;
            //手机验证码注册
            case R.id.activity_phone_change_tab:
                // Shows the phone panel and wipes the email panel. Each setText("") on an email
                // input fires its watcher, which clears the messages again. When isEailClick is
                // true, the watcher also disables the email get-code button because the box is now
                // empty.
                mPhoneAuth.setVisibility(View.VISIBLE);
                mEmailAuth.setVisibility(View.GONE);
                //清空邮箱的信息
                mCellMailError.setVisibility(View.GONE);
                mCellMailError.setText("");
                mInputEmailCode.setText("");
                mEmailPwdError.setText("");
                mCellMail.setText("");
                mEmailAuthCode.setText("");
                mEmailPwd.setText("");
                mEmailRePwd.setText("");
                //设置两个切换按钮的背景以及字体颜色
                mPhoneTab.setBackgroundColor(getResources().getColor(R.color.bg_eeeeee));
                mPhoneTab.setTextColor(getResources().getColor(R.color.tv_31b573));

                mEmailTab.setBackgroundColor(getResources().getColor(R.color.bg_dddddd));
                mEmailTab.setTextColor(getResources().getColor(R.color.tv_333333));

                break;
            //邮箱验证码注册
            case R.id.activity_email_change_tab:
                // Mirror of the phone tab. Emptying mCellphone through setText makes its watcher
                // disable the phone get-code button while isClick is true.
                mPhoneAuth.setVisibility(View.GONE);
                mEmailAuth.setVisibility(View.VISIBLE);
                //清空手机号码的信息
                mCellphoneError.setVisibility(View.GONE);
                mCellphoneError.setText("");
                mInputCode.setText("");
                mPasswordError.setText("");
                mCellphone.setText("");
                mAuthCode.setText("");
                mPassword.setText("");
                mRepassword.setText("");

                //设置两个切换按钮的背景以及字体颜色
                mPhoneTab.setBackgroundColor(getResources().getColor(R.color.bg_dddddd));
                mPhoneTab.setTextColor(getResources().getColor(R.color.tv_333333));

                mEmailTab.setBackgroundColor(getResources().getColor(R.color.bg_eeeeee));
                mEmailTab.setTextColor(getResources().getColor(R.color.tv_31b573));
                break;
            //手机端获取验证码
            case R.id.activity_register_get_auth_code:
                // getAuthCode reads phoneNum, so it is copied from the box first.
                phoneNum = mCellphone.getText().toString();
                getAuthCode();
                break;
            //邮箱端获取验证码
            case R.id.activity_register_get_email_auth_code:
                emailNum = mCellMail.getText().toString();
                getEmailAuthCode();
                break;
            //手机注册
            case R.id.activity_login_bt_register:
                // All four values are captured at tap time. isLegal then checks them in order and
                // calls requestRegister only when every check passes.
                phoneNum = mCellphone.getText().toString();
                authcode = mAuthCode.getText().toString();
                password = mPassword.getText().toString();
                repassword = mRepassword.getText().toString();
                isLegal();
                break;
            //邮箱注册
            case R.id.activity_login_bt_email_register:
                // Same capture for the email flow before isEmailLegal.
                emailNum = mCellMail.getText().toString();
                emailAuthCode = mEmailAuthCode.getText().toString();
                emailPwd = mEmailPwd.getText().toString();
                emailRepwd = mEmailRePwd.getText().toString();
                isEmailLegal();
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    //生命周期
    @Override
    protected void onDestroy() {
        if (mRxPermissions != null) {
            mRxPermissions = null;
        }
        // Cancels both countdowns so onTick and onFinish cannot run against a destroyed screen.
        timerStop();
        timerEmailStop();
        // Removes the posted runnable in case it has not run yet. Only the last posted one is
        // held, because both timer-start methods share these fields.
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
        }
        // The superclass teardown runs after this class's own cleanup.
        super.onDestroy();
    }

    //    获取验证码
    public void getAuthCode() {
        // This check uses RegexUtils.isMobileSimple, while isLegal later uses isMobileExact. A
        // number accepted here can therefore still be rejected at registration.
        if ((null != phoneNum) && (RegexUtils.isMobileSimple(phoneNum))) {
            //设置固定type 请求验证码
            String type = "phone";
            String register = "register";
            // bindToLifecycle ties the request to this activity's lifecycle, so a reply that
            // arrives after the screen is gone does not reach these callbacks. The network call
            // runs on the io scheduler and the results come back on the main thread.
            //防止重复点击
            isClick = false;
            // The flag and button are switched off before the request is sent. While it is in
            // flight, neither a second tap nor an edit of the number can fire a duplicate request.
            mGetAuthCode.setEnabled(false);
            mUserService.getAuthPhoneCode(type, register, phoneNum)
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseStatus>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // On a network or parse failure the button and flag are restored so
                            // the user can retry at once.
                            if (mGetAuthCode != null) {
                                mGetAuthCode.setEnabled(true);
                                //防止重复点击
                                isClick = true;
                            }
                        }

                        @Override
                        public void onNext(BaseStatus status) {
                            // A 200 reply means the code was sent. The flag stays false and the
                            // 60-second countdown takes over the button. The 201 branch and every
                            // other code behave the same way: they show the server text and make
                            // the button usable again.
                            if (status.getResult_code() == 200) {
                                ToastUtils.showShort(status.getResult_desc());
                                //防止重复点击
                                isClick = false;
                                timerStart();
                            } else {
                                if (status.getResult_code() == 201) {
                                    ToastUtils.showShort(status.getResult_desc());
                                    mGetAuthCode.setEnabled(true);
                                    //防止重复点击
                                    isClick = true;
                                } else {
                                    ToastUtils.showShort(status.getResult_desc());
                                    mGetAuthCode.setEnabled(true);
                                    //防止重复点击
                                    isClick = true;
                                }
                            }
                        }
                    });
        } else {
            //手机号码错误
            mCellphoneError.setVisibility(View.VISIBLE);
            mCellphoneError.setText(getString(R.string.Phone_number_error));
        }
    }

    //验证码获取成功之后时间控件开始计时
    public void timerStart() {
        // new Handler() binds to the calling thread's Looper. This method is called from onNext on
        // the main thread, so the timer is created on the next turn of the main loop.
        mHandler = new Handler();
        mHandler.post(mRunnable = new Runnable() {
            @Override
            public void run() {
                //倒计时
                mTimer = new CountDownTimer(60000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Label updates are skipped once the activity is finishing, which keeps
                        // ticks from writing to a closing screen.
                        if (!isFinishing()) {
                            mGetAuthCode.setText(getString(R.string.app_add_equipments_send_verify_code_again)
                                    + String.valueOf(millisUntilFinished / 1000).concat("s"));
                            // Each tick disables the button again, which overrides anything that
                            // re-enabled it during the countdown.
                            mGetAuthCode.setEnabled(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the label changes to the reacquire text, the
                        // button is enabled and isClick is set back to true. From then on, typing
                        // in the number box controls the button again.
                        if (mGetAuthCode != null) {
                            mGetAuthCode.setText(getString(R.string.Reacquire_verification_code));
                            mGetAuthCode.setEnabled(true);
                            //防止重复点击
                            isClick = true;
                        }
                    }
                }.start();
            }
        });
    }

    //    获取邮箱验证码
    public void getEmailAuthCode() {
        // The email flow uses RegexUtils.isEmail both here and in isEmailLegal, so the two checks
        // agree.
        if ((null != emailNum) && (RegexUtils.isEmail(emailNum))) {
            //设置固定type 请求验证码
            String type = "email";
            String register = "register";
            //防止重复点击
            isEailClick = false;
            // Blocks a duplicate email code request in the same way as the phone flow.
            mGetEmailAuthCode.setEnabled(false);
            mUserService.getAuthEmailCode(type, register, emailNum)
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseStatus>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // On failure the email button and flag are restored so the user can
                            // retry.
                            if (mGetEmailAuthCode != null) {
                                mGetEmailAuthCode.setEnabled(true);
                                //防止重复点击
                                isEailClick = true;
                            }
                        }

                        @Override
                        public void onNext(BaseStatus status) {
                            // As in the phone flow, only 200 starts the countdown. 201 and all
                            // other codes show the server text and make the button usable again.
                            if (status.getResult_code() == 200) {
                                ToastUtils.showShort(status.getResult_desc());
                                //防止重复点击
                                isEailClick = false;
                                timerEmailStart();
                            } else {
                                if (status.getResult_code() == 201) {
                                    ToastUtils.showShort(status.getResult_desc());
                                    mGetEmailAuthCode.setEnabled(true);
                                    //防止重复点击
                                    isEailClick = true;
                                } else {
                                    ToastUtils.showShort(status.getResult_desc());
                                    mGetEmailAuthCode.setEnabled(true);
                                    //防止重复点击
                                    isEailClick = true;
                                }
                            }
                        }
                    });
        } else {
            //邮箱错误
            mCellMailError.setVisibility(View.VISIBLE);
            mCellMailError.setText(getString(R.string.email_number_error));
        }
    }

    //验证码获取成功之后时间控件开始计时
    public void timerEmailStart() {
        // Overwrites the same mHandler and mRunnable that timerStart uses.
        mHandler = new Handler();
        mHandler.post(mRunnable = new Runnable() {
            @Override
            public void run() {
                //倒计时
                mEmailTimer = new CountDownTimer(60000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isFinishing()) {
                            // Same truncating seconds label as the phone countdown, written to the
                            // email button.
                            mGetEmailAuthCode.setText(getString(R.string.app_add_equipments_send_verify_code_again)
                                    + String.valueOf(millisUntilFinished / 1000).concat("s"));
                            mGetEmailAuthCode.setEnabled(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Ends the email countdown: restores the label, enables the button and
                        // lets typing control it again.
                        if (mGetEmailAuthCode != null) {
                            mGetEmailAuthCode.setText(getString(R.string.Reacquire_verification_code));
                            mGetEmailAuthCode.setEnabled(true);
                            //防止重复点击
                            isEailClick = true;
                        }
                    }
                }.start();
            }
        });
    }

    //destroy之后停止时间控件计时
    public void timerEmailStop() {
        // Does nothing until the first successful email code request. cancel() stops any further
        // onTick or onFinish calls.
        if (null != mEmailTimer) {
            mEmailTimer.cancel();
        }
    }

    public void timerStop() {
        // Does nothing until the first successful phone code request; otherwise it stops the phone
        // countdown.
        if (null != mTimer) {
            mTimer.cancel();
        }
    }

    //检测手机密码数据的合法性
    public void isLegal() {
        //判断手机号码的合法性
        if (TextUtils.isEmpty(phoneNum) || !RegexUtils.isMobileExact(phoneNum)) {
            // The checks run in order and stop at the first failure: number format, code present,
            // both passwords present, then the passwords equal. Only one message appears per tap.
            // For example, an empty code plus mismatched passwords shows only the code prompt.
            mCellphoneError.setVisibility(View.VISIBLE);
            mCellphoneError.setText(getString(R.string.Phone_number_error));

        } else if (TextUtils.isEmpty(authcode)) {
            //判断验证码的合法性
            mInputCode.setText(getString(R.string.app_add_equipments_please_input_verify_code));

        } else if (TextUtils.isEmpty(password) || TextUtils.isEmpty(repassword)) {
            //密码的合法性
            mPasswordError.setText(R.string.password_can_not_be_blank);

        } else {
            // Both strings are known to be non-empty here. equals is an exact, case-sensitive
            // comparison, so "abc" and "ABC" count as different.
            if (!password.equals(repassword)) {
                mPasswordError.setText(R.string.Two_passwords_are_inconsistent);
            } else {
                // Reached only when all four checks pass, using the snapshots taken in
                // onViewClicked.
                requestRegister();
            }
        }
    }

    //检测邮箱密码数据的合法性
    public void isEmailLegal() {
        //判断邮箱号码的合法性
        if (TextUtils.isEmpty(emailNum) || !RegexUtils.isEmail(emailNum)) {
            // Same ordered checks for the email form: address, code, both passwords present, then
            // equality.
            mCellMailError.setVisibility(View.VISIBLE);
            mCellMailError.setText(getString(R.string.email_number_error));

        } else if (TextUtils.isEmpty(emailAuthCode)) {
            //判断验证码的合法性
            mInputEmailCode.setText(getString(R.string.app_add_equipments_please_input_verify_code));

        } else if (TextUtils.isEmpty(emailPwd) || TextUtils.isEmpty(emailRepwd)) {
            //密码的合法性
            mEmailPwdError.setText(R.string.password_can_not_be_blank);

        } else {
            // Exact comparison of the two email passwords; both are non-empty at this point.
            if (!emailPwd.equals(emailRepwd)) {
                mEmailPwdError.setText(R.string.Two_passwords_are_inconsistent);
            } else {
                requestEmailRegister();
            }
        }
    }


    //手机注册
    public void requestRegister() {
        //注册
        mUserService.register("phone", phoneNum, password, repassword, authcode)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    // Registers in "phone" mode with both password copies and the code. This
                    // subscriber overrides only onNext, so failures go to BaseSubscriber's own
                    // onError.
                    @Override
                    public void onNext(BaseStatus status) {
                        // On 200 the screen shows the message, opens the login screen, stops the
                        // phone countdown and finishes. finish removes this screen from the back
                        // stack, so Back does not return to the filled form.
                        if (status.getResult_code() == 200) {
                            ToastUtils.showShort(status.getResult_desc());
                            startActivity(LoginActivity.class);
                            timerStop();
                            finish();
                        } else {
                            // Replies 202 and 203 both put the server text under the code input;
                            // the code watcher clears it on the next edit. Any other failure code
                            // is shown as a toast.
                            if (status.getResult_code() == 202) {
                                mInputCode.setText(status.getResult_desc());
                            } else if (status.getResult_code() == 203) {
                                mInputCode.setText(status.getResult_desc());
                            } else {
                                ToastUtils.showShort(status.getResult_desc());
                            }
                        }
                    }
                });
    }

    //邮箱注册
    public void requestEmailRegister() {
        //注册
        mUserService.registerEmail("email", emailNum, emailPwd, emailRepwd, emailAuthCode)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    // Email registration follows the same reply handling as the phone flow,
                    // writing to the email code label.
                    @Override
                    public void onNext(BaseStatus status) {
                        if (status.getResult_code() == 200) {
                            ToastUtils.showShort(status.getResult_desc());
                            startActivity(LoginActivity.class);
                            // This call stops the phone countdown. The email countdown is
                            // cancelled when finish leads to onDestroy, which calls
                            // timerEmailStop.
                            timerStop();
                            finish();
                        } else {
                            // Replies 202 and 203 show their text under the email code input;
                            // other failure codes are shown as a toast.
                            if (status.getResult_code() == 202) {
                                mInputEmailCode.setText(status.getResult_desc());
                            } else if (status.getResult_code() == 203) {
                                mInputEmailCode.setText(status.getResult_desc());
                            } else {
                                ToastUtils.showShort(status.getResult_desc());
                            }
                        }

                    }
                });
    }
}

/*
 * Drives a password-reset screen with two modes, phone and email, and shows one at a time through
 * the tab clicks in onViewClicked. Both modes follow the same path. Text watchers clear the error
 * label and enable the send button, and a send click checks the input format and asks UserService
 * for a code. A 200 reply starts a 60-second countdown that keeps the button disabled. A confirm
 * click sends the code to checkCode and, on success, opens the next screen with the phone number
 * or email in a Bundle. Requests run on the io scheduler, are bound to the activity lifecycle and
 * report back on the main thread, and onDestroy cancels both countdowns.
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
import cn.soltera.marshmallow_family.utils.PermissionUtil;
import cn.soltera.marshmallow_family.widget.ClearEditText;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 重置密码页
 */
public class FindPasswordActivity extends BaseActivity {
    /**
     * The view fields below are left non-private because the binding class assigns them directly
     * and sets them back to null in unbind.
     */
    @BindView(R.id.activity_find_password_back)
    TextView mBack;
    @BindView(R.id.activity_find_password_cellphone)
    ClearEditText mCellphone;
    @BindView(R.id.activity_find_password_auth_code)
    ClearEditText mAuthCode;
    @BindView(R.id.activity_find_password_get_auth_code)
    TextView mGetAuthCode;
    @BindView(R.id.activity_login_error)
    TextView mError;
    @BindView(R.id.activity_find_password_sure)
    Button mSure;
    @BindView(R.id.activity_find_password_go_login)
    TextView mGoLogin;
    @BindView(R.id.activity_phone_change_tab)
    TextView mPhoneTab;
    @BindView(R.id.activity_email_change_tab)
    TextView mEmailTab;
    @BindView(R.id.phone_auth)
    LinearLayout mPhoneAuth;
    @BindView(R.id.email_auth)
    LinearLayout mEmailAuth;
    @BindView(R.id.activity_find_password_cellemail)
    ClearEditText mCellMail;
    @BindView(R.id.activity_find_password_email_auth_code)
    ClearEditText mCellMailAuthCode;
    @BindView(R.id.activity_find_password_get_email_auth_code)
    TextView mGetCellMailAuthCode;
    @BindView(R.id.activity_login_email_error)
    TextView mCellMailError;
    @BindView(R.id.activity_find_password_email_sure)
    Button mSureEmail;
    /**
     * Set in initData, so every request method below needs initData to have run before any click
     * arrives.
     */
    private ConfigRetrofitManager mManager;
    private UserService mUserService;
    /**
     * Snapshot of the phone field, taken in onViewClicked just before getAuthCode or requestNext
     * runs, so those methods read these fields rather than the edit text.
     */
    private String mPhoneNum;
    private String authcode;
    /**
     * The phone and email countdowns are held separately so each send button locks and unlocks on
     * its own, and timerStop and timerEmailStop cancel them through these references.
     */
    private CountDownTimer mTimer;
    /**
     * Created in initData and read only by getSMSPermissions.
     */
    private RxPermissions rxPermissions;
    /**
     * Email counterparts of mPhoneNum and authcode, filled in onViewClicked before
     * getAuthEmailCode or requestEmailNext runs.
     */
    private String mEmailNum;
    private String mEmailAuthCode;
    private CountDownTimer mEmailTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏的颜色
        setStatusBarColor(Color.parseColor("#eeeeee"));
    }

    /**
     * Only supplies the layout id; widget setup and listeners are done in initData.
     */
    @Override
    public int initView() {

        return R.layout.activity_find_password;
    }


    @Override
    public void initData() {
        // The screen opens in phone mode, and these visibility and colour calls repeat the
        // phone-tab branch of onViewClicked, so the two must be changed together.
        mPhoneAuth.setVisibility(View.VISIBLE);
        mEmailAuth.setVisibility(View.GONE);
        mPhoneTab.setBackgroundColor(getResources().getColor(R.color.bg_eeeeee));
        mPhoneTab.setTextColor(getResources().getColor(R.color.tv_31b573));
        mEmailTab.setBackgroundColor(getResources().getColor(R.color.bg_dddddd));
        mEmailTab.setTextColor(getResources().getColor(R.color.tv_333333));
        // 实例化改写网络层的service
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
        mUserService = mManager.create(UserService.class);
        //获取SMS权限
        rxPermissions = new RxPermissions(this);
        // Any edit to the phone field clears the shared error label first, and the send button is
        // enabled only while the field is non-empty; for example, deleting the last digit disables
        // it again.
        mCellphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mError.setText("");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 手机号码不为空时按钮可点击
                if (!TextUtils.isEmpty(s)) {
                    mGetAuthCode.setEnabled(true);
                } else {
                    mGetAuthCode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The code field only clears the error label and does not enable or disable the confirm
        // button.
        mAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mError.setText("");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same pattern as the phone field, but for the email error label and the email send
        // button.
        mCellMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mCellMailError.setText("");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 邮箱不为空时按钮可点击
                if (!TextUtils.isEmpty(s)) {
                    mGetCellMailAuthCode.setEnabled(true);
                } else {
                    mGetCellMailAuthCode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Clears the email error label on each edit of the email code field and has no other
        // effect.
        mCellMailAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mCellMailError.setText("");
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
     * Left empty because clicks reach onViewClicked through the bound listeners instead.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Single entry point for all eight clickable views; the binding class attaches a listener to
     * each one that forwards the click here.
     */
    @OnClick({R.id.activity_find_password_back, R.id.activity_find_password_get_auth_code, R.id.activity_find_password_sure
            , R.id.activity_find_password_go_login, R.id.activity_phone_change_tab, R.id.activity_email_change_tab,
            R.id.activity_find_password_get_email_auth_code, R.id.activity_find_password_email_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_find_password_back:
                finish();
                break;
            // Switching tabs empties the inputs and error label of the hidden mode so stale text
            // is not shown after switching back, while any running countdown keeps going.
            case R.id.activity_phone_change_tab:
                mPhoneAuth.setVisibility(View.VISIBLE);
                mEmailAuth.setVisibility(View.GONE);
                mCellMail.setText("");
                mCellMailAuthCode.setText("");
                mCellMailError.setText("");
                mPhoneTab.setBackgroundColor(getResources().getColor(R.color.bg_eeeeee));
                mPhoneTab.setTextColor(getResources().getColor(R.color.tv_31b573));
                mEmailTab.setBackgroundColor(getResources().getColor(R.color.bg_dddddd));
                mEmailTab.setTextColor(getResources().getColor(R.color.tv_333333));
                break;
            case R.id.activity_email_change_tab:
                mPhoneAuth.setVisibility(View.GONE);
                mEmailAuth.setVisibility(View.VISIBLE);
                mCellphone.setText("");
                mAuthCode.setText("");
                mError.setText("");
                mPhoneTab.setBackgroundColor(getResources().getColor(R.color.bg_dddddd));
                mPhoneTab.setTextColor(getResources().getColor(R.color.tv_333333));
                mEmailTab.setBackgroundColor(getResources().getColor(R.color.bg_eeeeee));
                mEmailTab.setTextColor(getResources().getColor(R.color.tv_31b573));
                break;
            case R.id.activity_find_password_get_auth_code:
                // 获取验证码
                mPhoneNum = mCellphone.getText().toString();
                getAuthCode();
                break;

            // Both values are read again at click time, so a number edited after the code was sent
            // is the one that gets checked.
            case R.id.activity_find_password_sure:
                mPhoneNum = mCellphone.getText().toString();
                authcode = mAuthCode.getText().toString();
                requestNext();
                break;
            // Calling finish after starting the login screen removes this screen from the back
            // stack.
            case R.id.activity_find_password_go_login:
                startActivity(LoginActivity.class);
                finish();
                break;
            case R.id.activity_find_password_get_email_auth_code:
                // 获取验证码
                mEmailNum = mCellMail.getText().toString();
                getAuthEmailCode();

                break;

            case R.id.activity_find_password_email_sure:
                mEmailNum = mCellMail.getText().toString();
                mEmailAuthCode = mCellMailAuthCode.getText().toString();
                requestEmailNext();

                break;
        }
    }

    /**
     * 网络请求，获取验证码
     */
    public void getAuthCode() {
        //如果手机号存在，而且是正确的手机号
        if (mPhoneNum != null && RegexUtils.isMobileSimple(mPhoneNum)) {
            // 给用户的手机发送验证码(app类型，验证类型，手机号)
            mUserService.getAuthPhoneCode("phone", "resetpass", mPhoneNum)
                    .subscribeOn(Schedulers.io())
                    .compose(this.<BaseStatus>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseStatus>() {
                        @Override
                        public void onNext(BaseStatus baseStatus) {
                            // Only 200 disables the button and starts the countdown; 201 and every
                            // other code show the server text and re-enable the button so the user
                            // can retry at once.
                            if (baseStatus.getResult_code() == 200) {
                                // 发送验证码成功
                                ToastUtils.showShort(baseStatus.getResult_desc());
                                // 验证码按钮不可点击
                                mGetAuthCode.setEnabled(false);
                                // 开启计时器
                                timerStart();
                            } else if (baseStatus.getResult_code() == 201) {
                                ToastUtils.showShort(baseStatus.getResult_desc());
                                // 验证码按钮可以点击
                                mGetAuthCode.setEnabled(true);
                            } else {
                                // 验证码按钮可以点击
                                mGetAuthCode.setEnabled(true);
                                ToastUtils.showShort(baseStatus.getResult_desc());
                            }
                        }
                    });
        } else {
            // 手机号为空或是手机号不是正确的编码，将视图的提示改为'手机号码格式错误'
            mError.setText(R.string.Phone_number_error);
        }
    }

    /**
     * 网络请求，获取邮箱验证码
     */
    public void getAuthEmailCode() {
        //如果邮箱存在，而且是正确的邮箱地址
        if (mEmailNum != null && RegexUtils.isEmail(mEmailNum)) {
            // 给用户的邮箱发送验证码(app类型，验证类型，邮箱)
            mUserService.getAuthEmailCode("email", "resetpass", mEmailNum)
                    .subscribeOn(Schedulers.io())
                    .compose(this.<BaseStatus>bindToLifecycle())// 绑定生命周期
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseStatus>() {
                        @Override
                        public void onNext(BaseStatus baseStatus) {
                            // Same branching as the phone request, but it acts on the email send
                            // button and starts mEmailTimer through timerEmailStart.
                            if (baseStatus.getResult_code() == 200) {
                                // 发送验证码成功
                                ToastUtils.showShort(baseStatus.getResult_desc());
                                // 验证码按钮不可点击
                                mGetCellMailAuthCode.setEnabled(false);
                                // 开启邮箱计时器
                                timerEmailStart();
                            } else if (baseStatus.getResult_code() == 201) {
                                ToastUtils.showShort(baseStatus.getResult_desc());
                                // 验证码按钮可以点击
                                mGetCellMailAuthCode.setEnabled(true);
                            } else {
                                // 验证码按钮可以点击
                                mGetCellMailAuthCode.setEnabled(true);
                                ToastUtils.showShort(baseStatus.getResult_desc());
                            }
                        }
                    });
        } else {
            // 邮箱为空或是邮箱格式不正确，将视图的提示改为邮箱格式错误
            mCellMailError.setText(R.string.email_number_error);
        }
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        // Both countdowns are cancelled before the base class teardown so that no later tick or
        // finish callback updates this screen after it is destroyed.
        timerStop();
        timerEmailStop();
        super.onDestroy();
    }

    /**
     * 获取SMS权限
     */
    public void getSMSPermissions() {
        // 不可点击
        mGetAuthCode.setEnabled(false);
        // 获取SMS权限
        PermissionUtil.getSMSPermission(new PermissionUtil.RequestPermission() {
            // On success the send button stays disabled, because only the failure branch enables
            // it again.
            @Override
            public void onRequestPermissionSuccess() {
            }

            @Override
            public void onRequestPermissionFail() {
                ToastUtils.showShort(R.string.Need_to_get_SMS_permission);
                // 再次点击可以发送
                mGetAuthCode.setEnabled(true);
            }
        }, rxPermissions, this);
    }

    /**
     * 请求下一步,判断验证码是否正确
     */
    public void requestNext() {
        // Uses the phone number and code taken at click time. On 200 it cancels the phone
        // countdown and opens SetNewPasswordActivity with the number under the key phoneNum, and
        // this screen stays on the back stack.
        if (authcode != null && mPhoneNum != null) {
            mUserService.checkCode(mPhoneNum, authcode)
                    .subscribeOn(Schedulers.io())
                    .compose(this.<BaseStatus>bindToLifecycle())// 绑定生命周期
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseStatus>() {
                        @Override
                        public void onNext(BaseStatus baseStatus) {
                            if (baseStatus.getResult_code() == 200) {
                                // 验证码正确,定时器销毁
                                timerStop();
                                Bundle bundle = new Bundle();
                                bundle.putString("phoneNum", mPhoneNum);
                                startActivity(bundle, SetNewPasswordActivity.class);
                                // 跳转不finish
                            } else {
                                // 验证码错误,显示错误提示
                                mError.setText(baseStatus.getResult_desc());
                            }
                        }
                    });
        }
    }

    /**
     * 邮箱请求下一步,判断验证码是否正确
     */
    public void requestEmailNext() {
        // Uses the same checkCode call as the phone path, with the email in place of the number.
        // On 200 it cancels only the email countdown and passes the address under the key
        // mEmailNum.
        if (mEmailAuthCode != null && mEmailNum != null) {
            mUserService.checkCode(mEmailNum, mEmailAuthCode)
                    .subscribeOn(Schedulers.io())
                    .compose(this.<BaseStatus>bindToLifecycle())// 绑定生命周期
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseStatus>() {
                        @Override
                        public void onNext(BaseStatus baseStatus) {
                            if (baseStatus.getResult_code() == 200) {
                                // 验证码正确,定时器销毁
                                timerEmailStop();
                                Bundle bundle = new Bundle();
                                bundle.putString("mEmailNum", mEmailNum);
                                startActivity(bundle, SetNewEmailPasswordActivity.class);
                                // 跳转不会销毁activity
                            } else {
                                // 验证码错误,显示错误提示
                                mCellMailError.setText(baseStatus.getResult_desc());
                            }
                        }
                    });
        }
    }

    /**
     * 开启计时器
     */
    public void timerStart() {
        // The countdown is built inside a Runnable posted to a Handler on the calling thread's
        // looper. onNext runs on the main thread, so the timer and its callbacks run there too.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // 60000 ms in total, one tick per 1000 ms. The reference is kept so timerStop and
                // onDestroy can cancel it. Any earlier countdown is cancelled first.
                timerStop();
                mTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long l) {
                        // l is the remaining time in milliseconds. Since l / 1000 is integer
                        // division, 59400 ms left gives 59 and the label reads the resend text
                        // followed by 59s. The isFinishing check skips label updates once the
                        // activity is closing.
                        if (!isFinishing()) {
                            mGetAuthCode.setText(getString(R.string.app_add_equipments_send_verify_code_again) + String.valueOf(l / 1000).concat("s"));
                            // 不可点击，防止屏幕点击2次
                            mGetAuthCode.setEnabled(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The null check covers the case where unbind has already cleared the
                        // bound view.
                        if (mGetAuthCode != null) {
                            mGetAuthCode.setText(R.string.Reacquire_verification_code);
                            // 一分钟后恢复按钮可点击
                            mGetAuthCode.setEnabled(true);
                        }
                    }
                }.start();
            }
        });
    }

    /**
     * 停止计时器
     */
    public void timerStop() {
        // Does nothing when no countdown was ever started. The field is not cleared, so a later
        // call cancels the same timer again.
        if (mTimer != null) {
            // 停止计时器计时
            mTimer.cancel();
        }
    }

    /**
     * 开启邮箱计时器
     */
    public void timerEmailStart() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Any earlier email countdown is cancelled before the new one replaces the
                // reference, so two timers never drive the same button.
                timerEmailStop();
                mEmailTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long l) {
                        // Same seconds formula as the phone timer: with 30999 ms left, 30999 /
                        // 1000 gives 30s.
                        if (!isFinishing()) {
                            mGetCellMailAuthCode.setText(getString(R.string.app_add_equipments_send_verify_code_again) + String.valueOf(l / 1000).concat("s"));
                            // 不可点击，防止屏幕点击2次
                            mGetCellMailAuthCode.setEnabled(false);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Guards against the email send button having been nulled by unbind before
                        // the minute ends.
                        if (mGetCellMailAuthCode != null) {
                            mGetCellMailAuthCode.setText(R.string.Reacquire_verification_code);
                            // 一分钟后恢复按钮可点击
                            mGetCellMailAuthCode.setEnabled(true);
                        }
                    }
                }.start();
            }
        });
    }

    /**
     * 停止邮箱计时器
     */
    public void timerEmailStop() {
        // Same as timerStop, for the email countdown only.
        if (mEmailTimer != null){
            mEmailTimer.cancel();
        }
    }
}

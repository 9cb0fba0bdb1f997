/*
 * Lets the user set a new password for the phone number passed in the launching intent, then
 * submits it to the server. initData reads phoneNum from the extras and builds the UserService
 * proxy, and both input fields clear the error line whenever their text is about to change.
 * Tapping confirm copies both fields into password and repassword, then isLegal checks them in a
 * fixed order (blank, format, equality) and calls requestChange only when every check passes. A
 * 200 result code sends the user to LoginActivity and closes this screen; any other code only
 * shows the server's message.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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

import com.blankj.utilcode.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能描述:修改密码
 */
public class SetNewPasswordActivity extends BaseActivity {

    @BindView(R.id.activity_set_new_password_back)
    TextView mBack;
    @BindView(R.id.activity_set_new_password)
    ClearEditText mPassword;
    @BindView(R.id.activity_set_new_password_again)
    ClearEditText mPasswordAgain;
    @BindView(R.id.activity_set_new_password_sure)
    Button mSure;
    @BindView(R.id.activity_set_new_password_go_login)
    TextView mGoLogin;
    /**
     * Single error line shared by the screen: isLegal writes messages into it and both text
     * watchers blank it.
     */
    @BindView(R.id.activity_login_error)
    TextView mError;

    /**
     * 该界面需要的数据
     */
    private String phoneNum;
    /**
     * Filled from the two inputs on each confirm tap; requestChange sends these fields rather than
     * isLegal's parameters, so they must be assigned before isLegal runs.
     */
    private String password;
    private String repassword;

    /**
     * 网络请求相关
     */
    private ConfigRetrofitManager mManager;
    private UserService mUserService;

    @Override
    public int initView() {
        return R.layout.activity_set_new_password;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(Color.parseColor("#eeeeee"));
    }

    @Override
    public void initData() {
        //获取数据
        Bundle extras = getIntent().getExtras();
        // Without extras phoneNum stays null and is passed as null to changeNewPassword.
        if (extras != null) {
            phoneNum = extras.getString("phoneNum");
        }
        //网络请求相关
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
        // 构建Api接口的代理对象
        mUserService = mManager.create(UserService.class);
        // Blanking the error in beforeTextChanged makes a stale message disappear as soon as the
        // user starts editing either field.
        mPassword.addTextChangedListener(new TextWatcher() {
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
        mPasswordAgain.addTextChangedListener(new TextWatcher() {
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


    }

    /**
     * Clicks on this screen reach onViewClicked through the annotation bindings, so this required
     * override does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.activity_set_new_password_back, R.id.activity_set_new_password_go_login, R.id.activity_set_new_password_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_set_new_password_back:
                finish();
                break;
            case R.id.activity_set_new_password_sure:
                // Both fields are read at tap time, so the values checked are exactly the ones
                // later sent by requestChange.
                password = mPassword.getText().toString();
                repassword = mPasswordAgain.getText().toString();
                //判断密码是否合理，两次输入是否一致
                isLegal(password, repassword);
                break;
            case R.id.activity_set_new_password_go_login:
                startActivity(LoginActivity.class);
                break;
        }
    }

    /**
     * 密码是否合法，两次密码是否一致
     */
    public void isLegal(String password, String repassword) {
        //判空
        if (TextUtils.isEmpty(password) | TextUtils.isEmpty(repassword)) {
            // The blank check runs first; if either field is empty, the format and match checks
            // are skipped.
            mError.setText(getString(R.string.password_can_not_be_blank));
        } else {
            // Each entry must be 6 to 16 characters drawn from ASCII letters, digits, underscore
            // or '#': "abc12#" passes, while "abc12" (five characters) and "abc 123" (contains a
            // space) fail.
            boolean passwordInvalid = !password.matches("^[0-9a-zA-Z_#]{6,16}$");
            boolean repeatInvalid = !repassword.matches("^[0-9a-zA-Z_#]{6,16}$");
            if (repeatInvalid | passwordInvalid) {
                mError.setText(getString(R.string.password_not_legal));
            } else {
                // Reached only when both entries are well formed; for example, "abc123" against
                // "abc124" shows the mismatch message and sends nothing.
                if (!password.equals(repassword)) {
                    mError.setText(getString(R.string.Two_passwords_are_inconsistent));
                } else {
                    requestChange();
                }
            }
        }
    }

    /**
     * 请求接口修改密码
     */
    public void requestChange() {

        // The request runs on the io scheduler, its result is handled on the main thread, and
        // bindToLifecycle ties the subscription to this activity.
        mUserService.changeNewPassword(phoneNum, password, repassword)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {

                    @Override
                    public void onNext(BaseStatus baseStatus) {
                        //如果接口返回成功
                        if (baseStatus.getResult_code() == 200) {
                            //跳转到登陆界面重新进行登陆，销毁当前activity
                            ToastUtils.showShort(baseStatus.getResult_desc());
                            // On success the activity finishes after opening login, so Back does
                            // not return to this form.
                            startActivity(LoginActivity.class);
                            SetNewPasswordActivity.this.finish();
                        } else {
                            //显示错误信息
                            ToastUtils.showShort(baseStatus.getResult_desc());
                        }
                    }
                });
    }
}

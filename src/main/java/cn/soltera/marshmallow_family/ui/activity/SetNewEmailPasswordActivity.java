/*
 * Lets the user set a new password after recovering it by email. Two fields are checked locally
 * and, if they are valid and equal, sent to the server together with the value read from the
 * "mEmailNum" extra. initData must run first, because it reads that extra and creates the
 * UserService that requestChange uses. Typing in either field clears the error text. A 200 result
 * toasts the server message and opens LoginActivity, while any other code only toasts it.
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
 * Depiction：邮箱找回密码
 */

public class SetNewEmailPasswordActivity extends BaseActivity {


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
    @BindView(R.id.activity_login_error)
    TextView mError;

    private ConfigRetrofitManager mManager;
    private UserService mUserService;
    /**
     * Filled from the "mEmailNum" extra. It stays null when the intent has no extras and is passed
     * to changeNewPassword as it is.
     */
    private String phoneNum;
    /**
     * Set in onViewClicked just before validation and read by requestChange, so validation must
     * always go through that click path.
     */
    private String password;
    private String repassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(Color.parseColor("#eeeeee"));
    }

    @Override
    public int initView() {
        return R.layout.activity_set_new_password;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            phoneNum = extras.getString("mEmailNum");
        }
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
        mUserService = mManager.create(UserService.class);
        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears the error as soon as the text is about to change, so an old message does
                // not stay while the user corrects the input.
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


    @OnClick({R.id.activity_set_new_password_back, R.id.activity_set_new_password_go_login, R.id.activity_set_new_password_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_set_new_password_back:
                finish();
                break;
            // Opens login without finishing this screen, so it stays on the back stack.
            case R.id.activity_set_new_password_go_login:
                startActivity(LoginActivity.class);
                break;
            case R.id.activity_set_new_password_sure:
                password = mPassword.getText().toString();
                repassword = mPasswordAgain.getText().toString();
                isLegal(password,repassword);
                break;
        }
    }

    /**
     * Checks run in order: both fields non-empty, then the pattern (6 to 16 letters, digits, '_'
     * or '#') on both, then equality. Only the first failing check is shown. For example, "abc12"
     * fails the pattern because it has 5 characters, and "abc123" against "abc124" fails only the
     * equality check.
     */
    public void isLegal(String pwd, String rePwd) {
        if (TextUtils.isEmpty(pwd) | TextUtils.isEmpty(rePwd)) {
            mError.setText(getString(R.string.password_can_not_be_blank));
        } else {
            boolean matches = pwd.matches("^[0-9a-zA-Z_#]{6,16}$");
            boolean matches2 = rePwd.matches("^[0-9a-zA-Z_#]{6,16}$");
            boolean illegal = !matches;
            if (((!matches2) | illegal)) {
                mError.setText(getString(R.string.password_not_legal));
            } else if (!pwd.equals(rePwd)) {
                mError.setText(getString(R.string.Two_passwords_are_inconsistent));
            } else {
                requestChange();

            }
        }
    }

    /**
     * Sends the fields saved by onViewClicked. Errors reaching the subscriber are handled by
     * BaseSubscriber, since onError is not overridden here.
     */
    public void requestChange() {
        mUserService.changeNewPassword(phoneNum, password, repassword)
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseStatus>() {
                        @Override
                        public void onNext(BaseStatus baseStatus) {
                            // Both outcomes show the server's description. Only a 200 result moves
                            // on to login and closes this screen.
                            if (baseStatus.getResult_code() == 200) {
                                ToastUtils.showShort(baseStatus.getResult_desc());
                                startActivity(LoginActivity.class);
                                finish();

                            } else {
                                ToastUtils.showShort(baseStatus.getResult_desc());
                            }
                        }
                    });
    }
}

/*
 * Password prompt that the back key cannot leave: cancel starts SmartDoorHomeActivity, and submit
 * passes a non-empty password to the inherited authPassword with the argument "1", or shows the
 * password hint as a toast when the field is empty.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.PasswordEditText;

import com.blankj.utilcode.util.ToastUtils;

public class AuthDialogActivity extends SmartActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    PasswordEditText content;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.submit)
    TextView submit;

    @Override
    public int initView() {
        return R.layout.activity_auth_dialog;
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void changeToolbarColor() {

    }


    @OnClick({R.id.cancel, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                startActivity(SmartDoorHomeActivity.class);
                break;
            case R.id.submit:
                String pwd = content.getText().toString();
                if (!TextUtils.isEmpty(pwd)) {
                    authPassword(pwd, "1");
                } else {
                    ToastUtils.showShort(getString(R.string.app_login_password_tv_hint));
                }
                break;
        }
    }

    /**
     * Without a call to super, the back key does nothing, so the cancel and submit buttons are the
     * only way out of this screen.
     */
    @Override
    public void onBackPressed() {
        //不响应返回键
    }

    @Override
    public void onClick(View v) {

    }
}

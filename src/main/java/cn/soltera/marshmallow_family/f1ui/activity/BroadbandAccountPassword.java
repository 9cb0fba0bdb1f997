/*
 * Shows a form for a broadband account name and password with two action buttons. Only the back
 * button has behaviour, closing the screen, while clicks on the other two buttons reach empty
 * cases. The title comes from a fixed string set before the base class's initData runs.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.utils.WeActivity;
import cn.soltera.marshmallow_family.widget.ClearEditText;

/**
 * @Discription: 宽带账户密码获取
 */

public class BroadbandAccountPassword extends WeActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_broadband_account_password_name)
    ClearEditText mName;
    @BindView(R.id.activity_wifi_setting_password)
    ClearEditText mPassword;
    @BindView(R.id.activity_wifi_setting_password_from_sever)
    Button mFromSever;
    @BindView(R.id.activity_wifi_setting_password_next)
    Button mNext;

    @Override
    public void initData() {
        setTitle("宽带账户密码");
        super.initData();

    }



    @Override
    public int initView() {
        return R.layout.activity_broadband_account_password;
    }
    /**
     * Tolerates a null title view, since it is called before super.initData().
     */
    public void setTitle(String s) {
        if (title != null) {
            title.setText(s);
        }
    }

    @OnClick({R.id.activity_wifi_setting_password_from_sever, R.id.activity_wifi_setting_password_next, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.activity_wifi_setting_password_from_sever:
                break;
            case R.id.activity_wifi_setting_password_next:
                break;
        }
    }


    @Override
    public void onClick(View v) {

    }
}

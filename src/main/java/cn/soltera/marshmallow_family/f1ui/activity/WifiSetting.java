/*
 * Shows the router Wi-Fi settings screen, with a name field, a password field, a tip and a next
 * button bound from activity_wifi_setting. initData sets the title and then runs the base setup.
 * Of the clicks bound in onViewClicked, only the back image is handled; it finishes the activity.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.utils.WeActivity;
import cn.soltera.marshmallow_family.widget.ClearEditText;

public class WifiSetting extends WeActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.activity_wifi_setting_name)
    ClearEditText mWifiSettingName;
    @BindView(R.id.activity_wifi_setting_password)
    ClearEditText mWifiSettingPassword;
    @BindView(R.id.activity_wifi_setting_tip)
    TextView mWifiSettingTip;
    @BindView(R.id.activity_wifi_setting_next)
    Button mWifiSettingNext;

    @Override
    public void initData() {

        // The title is set before super.initData here; setTitle skips it if the view is not yet
        // bound.
        setTitle(getString(R.string.app_router_wifi_settings));

        super.initData();
    }

    @Override
    public int initView() {
        return R.layout.activity_wifi_setting;
    }

    @Override
    public void onClick(View v) {

    }

    public void setTitle(String titleStr) {
        if (title != null) {
            title.setText(titleStr);
        }
    }


    /**
     * The next button is bound but has no case, so tapping it does nothing.
     */
    @OnClick({R.id.img_back, R.id.activity_wifi_setting_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}

/*
 * Shows the activity_card_auth_countdown_timer layout through SmartActivity's initView hook, and
 * adds no data loading, toolbar styling or click handling of its own.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.view.View;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.utils.SmartActivity;

/**
 * 卡片授权倒计时页面
 */
public class SDCardAuthCountTimerActivity extends SmartActivity {

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public int initView() {
        return R.layout.activity_card_auth_countdown_timer;
    }

    @Override
    public void onClick(View v) {

    }
}

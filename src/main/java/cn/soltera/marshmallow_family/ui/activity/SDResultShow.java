/*
 * Shows the outcome of an add-key attempt. The "resultstyle" extra, "0", "1" or "2", picks the
 * image, tip and button text. Any other value keeps the layout's defaults. An optional "password"
 * extra is appended to a reminder line. Both buttons post EventBus events, whose type tells
 * subscribers the outcome, and then close the screen.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.messageEvent.SmartAddKeyEvent;
import cn.soltera.marshmallow_family.utils.ColorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import org.greenrobot.eventbus.EventBus;

public class SDResultShow extends SmartActivity {
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ly_main_actionbar)
    FrameLayout lyMainActionbar;
    @BindView(R.id.activity_result_show_image)
    ImageView mImage;
    @BindView(R.id.activity_result_show_tip)
    TextView mTip;
    @BindView(R.id.activity_result_show_retry)
    Button mRetry;
    @BindView(R.id.activity_result_show_tip_password)
    TextView mPasswordTip;

    public Bundle mBundle;
    public String style;
    public String resutlstyle;

    /**
     * Built anew in each click branch that posts it, carrying status "0" for result "0" and "1"
     * for any other result on retry.
     */
    public SmartAddKeyEvent smartAddKeyEvent;
    public String password;

    @Override
    public void initData() {
        super.initData();
        setStatusBarColor(Color.parseColor("#ffffff"));
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            style = mBundle.getString("style");
            resutlstyle = mBundle.getString("resultstyle");
            password = mBundle.getString("password");
        }
        setStatusBarColor(getResources().getColor(R.color.bg_ffffff), 90);
        setTitle("");
        // Only these three strings are handled; a missing extra leaves image, tip and button as
        // defined in the layout.
        if ("0".equals(resutlstyle)) {
            mImage.setImageResource(R.mipmap.smart_successes);
            mTip.setText(getResources().getString(R.string.successful));
            mRetry.setText(getResources().getString(R.string.know));
        } else if ("1".equals(resutlstyle)) {
            mImage.setImageResource(R.mipmap.smart_error);
            mTip.setText(getResources().getString(R.string.failure));
            mRetry.setText(getResources().getString(R.string.please_try_again));
        } else if ("2".equals(resutlstyle)) {
            mImage.setImageResource(R.mipmap.smart_chaoshi);
            mTip.setText(getResources().getString(R.string.mission_timeouts));
            mRetry.setText(getResources().getString(R.string.please_try_again));
        }

        // A null or empty password leaves the reminder text as the layout defines it.
        if (password != null && !TextUtils.isEmpty(password))
            mPasswordTip.setText(getString(R.string.please_forget_this_password) + password);

    }

    @Override
    public void changeToolbarColor() {
        // The toolbar and action bar are set to the same white as the status bar so the header
        // reads as one strip.
        toolbar.setBackgroundColor(getResources().getColor(R.color.bg_ffffff));
        lyMainActionbar.setBackgroundColor(getResources().getColor(R.color.bg_ffffff));
    }


    @Override
    public int initView() {
        return R.layout.activity_result_show;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Title and back arrow are drawn dark to show on the white bar. mutate() gives this view its
     * own drawable state, so the tint does not change other users of the same icon.
     */
    public void setTitle(String titleStr) {
        title.setTextColor(getResources().getColor(R.color.tv_333333));
        imgBack.setTextColor(getResources().getColor(R.color.tv_333333));
        title.setText(titleStr);
        Drawable drawablePush = ColorUtil.tintDrawable(getResources().getDrawable(R.mipmap.back_white).mutate(),
                ColorStateList.valueOf(getResources().getColor(R.color.tv_333333)));
        imgBack.setCompoundDrawablesWithIntrinsicBounds(drawablePush, null, null, null);
    }


    @OnClick({R.id.img_back, R.id.activity_result_show_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back after result "0" posts the string "addkeysuccess" and a status-"0"
                // SmartAddKeyEvent. After any other result it posts only Boolean true, so
                // subscribers tell the cases apart by event type.
                if ("0".equals(resutlstyle)) {
                    smartAddKeyEvent = new SmartAddKeyEvent();
                    smartAddKeyEvent.setAddKyeStatue("0");
                    EventBus.getDefault().post("addkeysuccess");
                    EventBus.getDefault().post(smartAddKeyEvent);
                } else {
                    EventBus.getDefault().post(true);
                }
                finish();
                break;
            case R.id.activity_result_show_retry:
                // Retry after result "0" posts the same pair as back. Otherwise it posts a
                // status-"1" SmartAddKeyEvent instead of the Boolean that back posts.
                if ("0".equals(resutlstyle)) {
                    smartAddKeyEvent = new SmartAddKeyEvent();
                    smartAddKeyEvent.setAddKyeStatue("0");
                    EventBus.getDefault().post("addkeysuccess");
                    EventBus.getDefault().post(smartAddKeyEvent);
                    finish();
                } else {
                    smartAddKeyEvent = new SmartAddKeyEvent();
                    smartAddKeyEvent.setAddKyeStatue("1");
                    EventBus.getDefault().post(smartAddKeyEvent);
                    finish();
                }
                break;
        }
    }
}

/*
 * Lets the user pick an alarm time from four radio buttons and passes the choice on to
 * SmartAddAntiActivity. The current value arrives as the smartAlarmTime extra and pre-checks the
 * matching button. After that, each selection is mapped back to its string and sent onward in a
 * bundle under the same key.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.utils.SmartActivity;

public class ActivityChoiceAlarmTime extends SmartActivity {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_choice_alarm_time_radio0)
    RadioButton mRadio0;
    @BindView(R.id.activity_choice_alarm_time_radio1)
    RadioButton mRadio1;
    @BindView(R.id.activity_choice_alarm_time_radio2)
    RadioButton mRadio2;
    @BindView(R.id.activity_choice_alarm_time_radio3)
    RadioButton mRadio3;
    @BindView(R.id.activity_choice_alarm_time_radio_group)
    RadioGroup mRadioGroup;
    /**
     * Holds the incoming extra or the latest selection. It stays null when there is no extra and
     * nothing has been picked.
     */
    public String smartAlarmTime;
    public Bundle mBundle;

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public int initView() {
        return R.layout.activity_choice_alarm_time;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Takes a String, so it is a separate overload from the framework's CharSequence setTitle. It
     * only sets the bound title view's text.
     */
    public void setTitle(String title) {
        this.title.setText(title);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getString(R.string.Alarm_time));

        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            smartAlarmTime = mBundle.getString("smartAlarmTime");
        }

        // An empty or unrecognised value leaves no button checked. Presetting happens before the
        // listener is attached below, so it does not launch the next screen.
        if (!TextUtils.isEmpty(smartAlarmTime)) {
            if ("00:00:15".equals(smartAlarmTime)) {
                mRadioGroup.check(R.id.activity_choice_alarm_time_radio0);
            } else if ("00:01:00".equals(smartAlarmTime)) {
                mRadioGroup.check(R.id.activity_choice_alarm_time_radio1);
            } else if ("00:05:00".equals(smartAlarmTime)) {
                mRadioGroup.check(R.id.activity_choice_alarm_time_radio2);
            } else if ("always".equals(smartAlarmTime)) {
                mRadioGroup.check(R.id.activity_choice_alarm_time_radio3);
            }
        }

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps each button back to the same string used for presetting. An unknown id
                // keeps the previous value, which is then sent unchanged.
                switch (checkedId) {
                    case R.id.activity_choice_alarm_time_radio0:
                        smartAlarmTime = "00:00:15";
                        break;
                    case R.id.activity_choice_alarm_time_radio1:
                        smartAlarmTime = "00:01:00";
                        break;
                    case R.id.activity_choice_alarm_time_radio2:
                        smartAlarmTime = "00:05:00";
                        break;
                    case R.id.activity_choice_alarm_time_radio3:
                        smartAlarmTime = "always";
                        break;
                    default:
                        break;
                }
                // The choice is passed forward in a new bundle under the same key that initData
                // reads.
                Bundle mBundle = new Bundle();
                mBundle.putString("smartAlarmTime", smartAlarmTime);
                startActivity(mBundle, SmartAddAntiActivity.class);
            }
        });


    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}

package cn.soltera.marshmallow_family.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.blankj.utilcode.util.SPUtils;

import moe.feng.support.biometricprompt.BiometricPromptCompat;

/**
 * 指纹验证设置: one switch, kept as "biometric" in the "config" preferences, where
 * DeviceUtils.isOpenBiometricProm reads it. While it is on (and a fingerprint is enrolled) the
 * identity checks of the door lock and of sharing use the fingerprint instead of the password.
 */
public class BiometricActivity extends SmartActivity implements CompoundButton.OnCheckedChangeListener {

    private Switch mSwitch;

    @Override
    public int initView() {
        return R.layout.activity_biometric;
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void initData() {
        super.initData();
        findViewById(R.id.activity_biometric_back).setOnClickListener(this);
        mSwitch = (Switch) findViewById(R.id.activity_biometric_switch);
        TextView tips = (TextView) findViewById(R.id.activity_biometric_tips);
        // Without fingerprint hardware the setting cannot take effect, so it is not offered.
        if (BiometricPromptCompat.isHardwareDetected(this)) {
            mSwitch.setChecked(SPUtils.getInstance("config").getBoolean("biometric", false));
            mSwitch.setOnCheckedChangeListener(this);
        } else {
            mSwitch.setChecked(false);
            mSwitch.setEnabled(false);
            tips.setText(R.string.activity_biometric_no_hardware);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning it on needs an enrolled fingerprint; otherwise SmartActivity offers the system
        // settings to add one.
        if (isChecked && !BiometricPromptCompat.hasEnrolledFingerprints(this)) {
            mSwitch.setChecked(false);
            showGoAddBiometric();
            return;
        }
        SPUtils.getInstance("config").put("biometric", isChecked);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_biometric_back) {
            finish();
        }
    }
}

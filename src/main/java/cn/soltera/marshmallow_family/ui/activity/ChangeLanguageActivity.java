package cn.soltera.marshmallow_family.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.RadioGroup;

import cn.soltera.library.SPUtil;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import java.util.Locale;

/**
 * 语言切换: follow the system, 简体中文 or English. The choice is kept by SPUtil (type "default",
 * "zh" or "en", and the language code the requests send), applied to the app's resources as
 * App.applyLanguage does at start, and the app restarts into MainActivity.
 */
public class ChangeLanguageActivity extends SmartActivity implements RadioGroup.OnCheckedChangeListener {

    @Override
    public int initView() {
        return R.layout.activity_change_language;
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void initData() {
        super.initData();
        findViewById(R.id.activity_change_language_back).setOnClickListener(this);
        RadioGroup group = (RadioGroup) findViewById(R.id.activity_change_language_group);
        String type = SPUtil.getInstance(this).getSelectLanguageType();
        if ("zh".equals(type)) {
            group.check(R.id.activity_change_language_zh);
        } else if ("en".equals(type)) {
            group.check(R.id.activity_change_language_en);
        } else {
            group.check(R.id.activity_change_language_system);
        }
        // Set after the current choice is shown, so only the user's choice switches the language.
        group.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.activity_change_language_zh:
                changeLanguage("zh");
                break;
            case R.id.activity_change_language_en:
                changeLanguage("en");
                break;
            case R.id.activity_change_language_system:
                changeLanguage("default");
                break;
        }
    }

    /**
     * "default" takes the system's locale; the code saved for the requests is then "zh" for a
     * Chinese system and "en" for any other.
     */
    private void changeLanguage(String type) {
        Locale locale = "default".equals(type)
                ? Resources.getSystem().getConfiguration().locale : new Locale(type);
        SPUtil sp = SPUtil.getInstance(this);
        sp.saveLanguageType(type);
        sp.saveLanguage("zh".equals(locale.getLanguage()) ? "zh" : "en");

        Locale.setDefault(locale);
        Resources res = getApplicationContext().getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());

        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_change_language_back) {
            finish();
        }
    }
}

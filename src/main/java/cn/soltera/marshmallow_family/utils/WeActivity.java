/*
 * Base activity whose initData gets the Retrofit manager, creates a UserService from it, sets the
 * status bar color and inflates an empty-state view for subclasses to reuse. onDestroy drops that
 * view reference.
 */
package cn.soltera.marshmallow_family.utils;

import android.graphics.Color;
import android.view.View;

import cn.soltera.library.base.BaseActivity;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;

/**
 * 存放一些业务逻辑的基类
 */

public abstract class WeActivity extends BaseActivity {

    public UserService mUserService;
    public ConfigRetrofitManager mManager;

    protected View mFoneEmpty;

    @Override
    public void initData() {
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
        mUserService = mManager.create(UserService.class);
        setStatusBarColor(Color.parseColor("#02b6f3"));
        // The view is inflated with no parent, so it has no layout params until a subclass
        // attaches it.
        mFoneEmpty = getLayoutInflater().inflate(R.layout.f1_empty_view, null, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFoneEmpty = null;
    }
}

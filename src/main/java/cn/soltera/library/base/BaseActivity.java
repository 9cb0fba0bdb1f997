/*
 * Gives each activity a fixed create and destroy order. It also has shortcuts that start another
 * activity by its class, with optional Bundle extras and an optional request code, and thin
 * wrappers that style the status bar through StatusBarCompat.
 */
package cn.soltera.library.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import qiu.niorgai.StatusBarCompat;

/**
 * activity基类: sets the layout from initView(), binds the views, registers with EventBus when
 * useEventBus() says so, then calls initData(); onDestroy undoes the binding and the registration.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements View.OnClickListener {

    /**
     * Held from onCreate until onDestroy, where unbind clears the bound view fields.
     */
    private Unbinder mUnbinder;

    /** The layout of the screen. */
    public abstract int initView();

    public abstract void initData();

    public boolean useEventBus() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks the views up
        // in it; initView's value is used as a layout resource id.
        setContentView(initView());
        mUnbinder = ButterKnife.bind(this);
        // The isRegistered check stops a second register call, which EventBus rejects with an
        // exception; EventBus also rejects a subscriber with no @Subscribe method, so useEventBus
        // should return true only in such subclasses.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs last, so it can use the bound views and already receive events.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // Checked whatever useEventBus returns, so a registration made elsewhere in the subclass
        // is removed too.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(null, cls);
    }

    public void startActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivityForResult(int requestCode, Class<?> cls) {
        startActivityForResult(null, requestCode, cls);
    }

    public void startActivityForResult(Bundle bundle, int requestCode, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void setStatusBarColor(int color) {
        StatusBarCompat.setStatusBarColor(this, color);
    }

    /** The colour with the given alpha (0 to 255). */
    public void setStatusBarColor(int color, int alpha) {
        StatusBarCompat.setStatusBarColor(this, color, alpha);
    }

    /** Content under a translucent status bar. */
    public void setStatusBarTranslucent() {
        StatusBarCompat.translucentStatusBar(this);
    }

    public void setStatusBarTranslucent(boolean hideStatusBarBackground) {
        StatusBarCompat.translucentStatusBar(this, hideStatusBarBackground);
    }
}

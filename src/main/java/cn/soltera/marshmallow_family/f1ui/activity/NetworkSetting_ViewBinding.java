/*
 * Connects the NetworkSetting screen's layout to its fields. The constructor finds the back image,
 * title, tab layout and view pager by id in source, stores them in the target, and gives back a
 * debounced listener that calls onViewClicked with no argument. unbind may be called once; it
 * nulls those fields and drops the listener.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

/**
 * Binds NetworkSetting's tabs and pager; back goes to onViewClicked.
 */
public class NetworkSetting_ViewBinding<T extends NetworkSetting> implements Unbinder {
    protected T target;

    private View imgBackClickView;

    @UiThread
    public NetworkSetting_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of another class at castView, makes the constructor throw with
        // the field named in the message.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only one view reaches this handler, so it takes no view argument.
                target.onViewClicked();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.activity_network_setting_tab, "field 'mTab'", TabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.activity_network_setting_viewpager, "field 'mViewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After the first unbind target is null, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.title = null;
        target.mTab = null;
        target.mViewpager = null;

        // The listener captured target, so it is removed before the reference is dropped.
        imgBackClickView.setOnClickListener(null);
        imgBackClickView = null;

        this.target = null;
    }
}

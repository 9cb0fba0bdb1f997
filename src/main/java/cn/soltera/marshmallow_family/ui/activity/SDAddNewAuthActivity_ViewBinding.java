/*
 * Binds each annotated field of SDAddNewAuthActivity to its view inside a given root view, and
 * sends clicks on five of those views to the activity's onViewClicked. The constructor does all
 * lookups at once. It keeps the five clickable views in their own fields, so that unbind can later
 * detach their listeners. unbind then nulls every activity field and this binding's own
 * references, and throws if it is called a second time.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class SDAddNewAuthActivity_ViewBinding<T extends SDAddNewAuthActivity> implements Unbinder {
    protected T target;

    /**
     * The five views that received click listeners, held only so unbind can remove those
     * listeners.
     */
    private View view2131297541;
    private View view2131296327;
    private View view2131296328;
    private View view2131296323;
    private View view2131296322;

    @UiThread
    public SDAddNewAuthActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
        view2131297541 = view;
        // DebouncingOnClickListener ignores a second click until the main thread re-enables
        // clicks, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that only display or toggle state are bound by type with no listener, so they need
        // no saved reference.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mRemarks = Utils.findRequiredViewAsType(source, R.id.activity_add_new_auth_tv_remarks, "field 'mRemarks'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_add_new_auth_remarks, "field 'mAddNewAuthRemarks' and method 'onViewClicked'");
        target.mAddNewAuthRemarks = Utils.castView(view, R.id.activity_add_new_auth_remarks, "field 'mAddNewAuthRemarks'", RelativeLayout.class);
        view2131296327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mAddNewAuthTvStartTime = Utils.findRequiredViewAsType(source, R.id.activity_add_new_auth_tv_start_time, "field 'mAddNewAuthTvStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_add_new_auth_start_time, "field 'mStartTime' and method 'onViewClicked'");
        target.mStartTime = Utils.castView(view, R.id.activity_add_new_auth_start_time, "field 'mStartTime'", RelativeLayout.class);
        view2131296328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mAddNewAuthTvEndTime = Utils.findRequiredViewAsType(source, R.id.activity_add_new_auth_tv_end_time, "field 'mAddNewAuthTvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_add_new_auth_end_time, "field 'mEndTime' and method 'onViewClicked'");
        target.mEndTime = Utils.castView(view, R.id.activity_add_new_auth_end_time, "field 'mEndTime'", RelativeLayout.class);
        view2131296323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_add_new_auth_create_password, "field 'mCreatePassword' and method 'onViewClicked'");
        target.mCreatePassword = Utils.castView(view, R.id.activity_add_new_auth_create_password, "field 'mCreatePassword'", Button.class);
        view2131296322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mForeverTip = Utils.findRequiredViewAsType(source, R.id.activity_add_new_auth_forever_tip, "field 'mForeverTip'", TextView.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.activity_add_new_auth_forever_switch, "field 'mSwitch'", Switch.class);
        target.mStartTip = Utils.findRequiredViewAsType(source, R.id.activity_add_new_auth_start_tip, "field 'mStartTip'", TextView.class);
        target.mEndTip = Utils.findRequiredViewAsType(source, R.id.activity_add_new_auth_end_tip, "field 'mEndTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first allows one null check to detect a repeated unbind,
        // which throws IllegalStateException.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.title = null;
        target.mRemarks = null;
        target.mAddNewAuthRemarks = null;
        target.mAddNewAuthTvStartTime = null;
        target.mStartTime = null;
        target.mAddNewAuthTvEndTime = null;
        target.mEndTime = null;
        target.mCreatePassword = null;
        target.mForeverTip = null;
        target.mSwitch = null;
        target.mStartTip = null;
        target.mEndTip = null;

        // Detaching the listeners stops them from keeping the activity reachable through target
        // after unbind.
        view2131297541.setOnClickListener(null);
        view2131297541 = null;
        view2131296327.setOnClickListener(null);
        view2131296327 = null;
        view2131296328.setOnClickListener(null);
        view2131296328 = null;
        view2131296323.setOnClickListener(null);
        view2131296323 = null;
        view2131296322.setOnClickListener(null);
        view2131296322 = null;

        // Clearing target last is what makes a later unbind call fail the check above.
        this.target = null;
    }
}

/*
 * Binds FreepActivity's view fields to views found under a root view and routes clicks on the back
 * and bind views to onViewClicked; unbind reverses all of it. The constructor must run before the
 * activity touches any bound field, and unbind may run once.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

/**
 * Keeps the target and the two clickable views so unbind can clear fields and detach listeners.
 */
public class FreepActivity_ViewBinding<T extends FreepActivity> implements Unbinder {
    protected T target;

    private View view2131296434;

    private View view2131296499;

    /**
     * Each lookup fails with an exception naming the field if the view is missing or has the wrong
     * type.
     */
    @UiThread
    public FreepActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.activity_control_gateway_back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = Utils.castView(view, R.id.activity_control_gateway_back, "field 'mBack'", TextView.class);
        view2131296434 = view;
        // Debouncing listener forwards the click to onViewClicked, which tells back and bind apart
        // by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are only looked up and cast.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.activity_control_gateway_title, "field 'mTitle'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.activity_freep_service_name, "field 'mName'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_freep_recycler, "field 'mRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.activity_freep_bind, "field 'mBind' and method 'onViewClicked'");
        target.mBind = Utils.castView(view, R.id.activity_freep_bind, "field 'mBind'", Button.class);
        view2131296499 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRelativelayout = Utils.findRequiredViewAsType(source, R.id.relativelayout1, "field 'mRelativelayout'", RelativeLayout.class);
        target.mTips = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTips'", TextView.class);
        target.mPopupFreepRecycler = Utils.findRequiredViewAsType(source, R.id.popup_freep_recycler, "field 'mPopupFreepRecycler'", RecyclerView.class);
        target.mPopupFreepName = Utils.findRequiredViewAsType(source, R.id.popup_freep_name, "field 'mPopupFreepName'", TextView.class);
        target.mFreepPop = Utils.findRequiredViewAsType(source, R.id.activity_freep_pop, "field 'mFreepPop'", LinearLayout.class);
    }

    /**
     * CallSuper requires subclasses that override unbind to call this version.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBack = null;
        target.mTitle = null;
        target.mName = null;
        target.mRecycler = null;
        target.mBind = null;
        target.mRelativelayout = null;
        target.mTips = null;
        target.mPopupFreepRecycler = null;
        target.mPopupFreepName = null;
        target.mFreepPop = null;


        // Listeners are detached from the kept views so they no longer call into the activity.
        view2131296434.setOnClickListener(null);
        view2131296434 = null;
        view2131296499.setOnClickListener(null);
        view2131296499 = null;

        // Clearing target marks these bindings as released.
        this.target = null;
    }
}

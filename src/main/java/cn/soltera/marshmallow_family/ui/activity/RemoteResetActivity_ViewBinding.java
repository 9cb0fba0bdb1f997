/*
 * Generated-style view binder for RemoteResetActivity. The constructor finds each required view in
 * the source and assigns it to the activity's fields. It also wires img_back to onViewClicked
 * through a debouncing click listener. unbind clears those fields and the click listener, and it
 * throws if called twice.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class RemoteResetActivity_ViewBinding<T extends RemoteResetActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from the same view later.
     */
    private View imgBackView;

    @UiThread
    public RemoteResetActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
        imgBackView = view;
        // The debouncing listener ignores rapid repeat taps, so finish is not triggered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.app_activity_remote_reset_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.app_activity_remote_reset_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call fails here instead of clearing
        // already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.title = null;
        target.imgEdit = null;
        target.mRecycler = null;
        target.mRefresh = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;

        this.target = null;
    }
}

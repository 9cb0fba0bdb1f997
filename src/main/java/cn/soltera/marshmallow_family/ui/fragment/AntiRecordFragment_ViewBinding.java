/*
 * Finds the record list, the swipe-refresh layout and the container of AntiRecordFragment's layout
 * by id and assigns them to the fragment's fields. unbind clears those fields and drops the
 * target; it may run only once, because a second call finds the target null and throws.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class AntiRecordFragment_ViewBinding<T extends AntiRecordFragment> implements Unbinder {
    protected T target;

    @UiThread
    public AntiRecordFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view has
        // a different type.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_anti_record_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_anti_record_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.fragment_anti_record_container, "field 'mContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecycler = null;
        target.mRefresh = null;
        target.mContainer = null;

        // Cleared last, so calling unbind again throws at the check above.
        this.target = null;
    }
}

/*
 * Fills AlarmRecordFragment's recycler, refresh layout and container fields by view id from the
 * given source view, and unbind sets them back to null.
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

public class AlarmRecordFragment_ViewBinding<T extends AlarmRecordFragment> implements Unbinder {
    protected T target;

    @UiThread
    public AlarmRecordFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // string names the field in that error.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_alarm_record_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_alarm_record_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.fragment_alarm_record_container, "field 'mContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call throws instead of silently
        // doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.mRecycler = null;
        target.mRefresh = null;
        target.mContainer = null;

        this.target = null;
    }
}

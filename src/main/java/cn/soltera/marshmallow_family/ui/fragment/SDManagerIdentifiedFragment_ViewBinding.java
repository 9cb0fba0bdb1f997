/*
 * Connects the fragment's recycler view, add row and swipe layout fields to views found under the
 * given root view, and sends clicks on the add row to onViewClicked through a debouncing listener.
 * unbind reverses all of this and drops the target, so a second call throws IllegalStateException.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class SDManagerIdentifiedFragment_ViewBinding<T extends SDManagerIdentifiedFragment> implements Unbinder {

    protected T target;
    /**
     * Keeps the add row so that unbind can remove its click listener.
     */
    private View view2131297394;

    @UiThread
    public SDManagerIdentifiedFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_manager_identification, "field 'mRecyclerview'", RecyclerView.class);
        // The description string names the field and the method bound to this id and is used in
        // the error thrown when the view is missing.
        View view = Utils.findRequiredView(source, R.id.fragment_manager_identification_add, "field 'mAdd' and method 'onViewClicked'");
        target.mAdd = Utils.castView(view, R.id.fragment_manager_identification_add, "field 'mAdd'", LinearLayout.class);
        view2131297394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_manager_identification_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mRecyclerview = null;
        target.mAdd = null;
        target.mRefresh = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // into the fragment.
        view2131297394.setOnClickListener(null);
        view2131297394 = null;

        this.target = null;
    }
}

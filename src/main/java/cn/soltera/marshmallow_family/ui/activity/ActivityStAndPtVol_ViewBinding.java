/*
 * Wires the back button, title, recycler list and swipe-refresh layout of the voltage list screen
 * onto the activity's fields. The constructor resolves each required id under `source`, casting to
 * the declared type, and hooks a debouncing click on the back button. `unbind` clears those fields
 * and the listener, then drops `target`, after which any further call throws.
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

public class ActivityStAndPtVol_ViewBinding<T extends ActivityStAndPtVol> implements Unbinder {
    protected T target;

    /**
     * The only clickable view here, stored privately because `unbind` nulls `target.imgBack`
     * before removing its listener.
     */
    private View clickedImgBack;

    @UiThread
    public ActivityStAndPtVol_ViewBinding(final T target, View source) {
        this.target = target;

        View current;
        current = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(current, R.id.img_back, "field 'imgBack'", TextView.class);
        clickedImgBack = current;
        current.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The no-argument handler is enough since only the back button routes to it.
                target.onViewClicked();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // These ids differ from the bell screen's, so the two bindings cannot share a layout.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_st_and_pt_vol_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_st_and_pt_vol_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Prevents a double `unbind` from reaching `clickedImgBack`, which is null after the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.title = null;
        target.mRecycler = null;
        target.mRefresh = null;

        clickedImgBack.setOnClickListener(null);
        clickedImgBack = null;

        this.target = null;
    }
}

/*
 * Binds the security-bell list screen's back button, title, `RecyclerView` and swipe-refresh
 * layout onto the target activity's fields. The constructor finds and casts each required view and
 * attaches a debouncing click listener to the back button. `unbind` nulls the fields, detaches
 * that listener and clears `target`, so it can run only once per binding.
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

public class ActivityStAndPtBell_ViewBinding<T extends ActivityStAndPtBell> implements Unbinder {
    protected T target;

    /**
     * Kept so `unbind` can still remove the listener after `target.imgBack` has been set to null.
     */
    private View clickedImgBack;

    @UiThread
    public ActivityStAndPtBell_ViewBinding(final T target, View source) {
        this.target = target;

        View current;
        current = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(current, R.id.img_back, "field 'imgBack'", TextView.class);
        clickedImgBack = current;
        current.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the socket screen, the handler here takes no argument, because only one
                // view is bound to it.
                target.onViewClicked();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Both list views are required: a missing id or wrong widget type under `source` throws
        // during construction.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_security_protection_bell_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_security_protection_bell_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null `target` means `unbind` already ran. Throwing here stops a second pass from
        // calling methods on the nulled `clickedImgBack`.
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

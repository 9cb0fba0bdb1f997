/*
 * Connects the HealthSave screen's layout to its fields and click handler. The constructor looks
 * up each view by id in source, checks its class and stores it in the target's field. The back and
 * add views get debounced click listeners that pass the tapped view to onViewClicked. unbind
 * undoes all of this, may run only once, and leaves the target holding no views.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

/**
 * Binds HealthSave's list; back and "add" go to onViewClicked.
 */
public class HealthSave_ViewBinding<T extends HealthSave> implements Unbinder {
    /**
     * The bound screen; it becomes null after unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can take the listener off the back view.
     */
    private View imgBackClickView;

    private View activityHealthSaveAddActionClickView;

    @UiThread
    public HealthSave_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id, so the layout and the target's fields
        // must change together; the text names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on so the one handler can tell back from add by its
                // id.
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_health_save_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_health_save_recycler, "field 'mRecycler'", RecyclerView.class);
        // Same lookup as for back; castView throws if the view with this id is not a Button.
        view = Utils.findRequiredView(source, R.id.activity_health_save_add_action, "field 'mAddAction' and method 'onViewClicked'");
        target.mAddAction = Utils.castView(view, R.id.activity_health_save_add_action, "field 'mAddAction'", Button.class);
        activityHealthSaveAddActionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.title = null;
        target.mRefresh = null;
        target.mRecycler = null;
        target.mAddAction = null;

        // The anonymous listeners capture target, so they are taken off the views to let the
        // screen be released.
        imgBackClickView.setOnClickListener(null);
        imgBackClickView = null;
        activityHealthSaveAddActionClickView.setOnClickListener(null);
        activityHealthSaveAddActionClickView = null;

        this.target = null;
    }
}

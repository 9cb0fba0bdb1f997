/*
 * Connects the PatriarchControl screen's layout to its fields. The constructor finds the back
 * image, title, swipe refresh layout and recycler by id in source, stores them in the target, and
 * gives back a debounced listener calling onViewClicked with no argument. unbind reverses this
 * once; a second call throws.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

/**
 * Binds PatriarchControl's list and refresh layout; back goes to onViewClicked.
 */
public class PatriarchControl_ViewBinding<T extends PatriarchControl> implements Unbinder {
    protected T target;

    private View imgBackClickView;

    @UiThread
    public PatriarchControl_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws when the layout lacks this id; the text names the field and handler for that
        // error.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Debounced, so a burst of taps on back does not reach the handler for each tap.
                target.onViewClicked();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // This id differs in form from the health screen's refresh id, so each binding must use
        // its own layout's name.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_patriarch_control_fresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_patriarch_control_recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.title = null;
        target.mRefresh = null;
        target.mRecycler = null;

        // The anonymous listener holds target, so it is removed to let the screen be released.
        imgBackClickView.setOnClickListener(null);
        imgBackClickView = null;

        this.target = null;
    }
}

/*
 * Connects AddAction's views to its fields and sends the back and save clicks to its
 * onViewClicked(View). The constructor needs a source view that holds every listed id with the
 * listed type, or a lookup throws. unbind() reverses the work and may run only once; afterwards
 * the activity's view fields are null.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

/**
 * Binds AddAction's port list, tip bar and save; back and save go to onViewClicked.
 */
public class AddAction_ViewBinding<T extends AddAction> implements Unbinder {
    protected T target;

    private View imgBackClickView;

    private View activityAddActionSaveClickView;

    /**
     * Each clickable view is first found as a plain View, then cast, so the same reference can
     * also be kept for removing its listener in unbind().
     */
    @UiThread
    public AddAction_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception thrown when img_back is missing
        // from source.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackClickView = view;
        // The debouncing listener ignores a click that arrives before the previous debounced
        // click's re-enable post has run, so a quick double tap on back and save yields one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.relativelayout3 = Utils.findRequiredViewAsType(source, R.id.relativelayout3, "field 'relativelayout3'", RelativeLayout.class);
        target.mTip = Utils.findRequiredViewAsType(source, R.id.activity_add_action_tip, "field 'mTip'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_add_action_recycler, "field 'mRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.activity_add_action_save, "field 'mSave' and method 'onViewClicked'");
        target.mSave = Utils.castView(view, R.id.activity_add_action_save, "field 'mSave'", Button.class);
        activityAddActionSaveClickView = view;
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
        // A second unbind() finds target null and throws here, instead of failing on the already
        // cleared click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.title = null;
        target.relativelayout3 = null;
        target.mTip = null;
        target.mRecycler = null;
        target.mSave = null;

        // Removing the listeners lets go of the anonymous classes that capture target, so the
        // views stop keeping the activity reachable.
        imgBackClickView.setOnClickListener(null);
        imgBackClickView = null;
        activityAddActionSaveClickView.setOnClickListener(null);
        activityAddActionSaveClickView = null;

        // Cleared last, so the check above only marks the binding as spent once every field and
        // listener has been released.
        this.target = null;
    }
}

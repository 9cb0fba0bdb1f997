/*
 * Binds the views of a CountDownSensorActivity layout into the activity's fields and sends clicks
 * on the delete icon and the reload text to the activity's onViewClicked. The constructor does all
 * of the binding work at once. unbind reverses it by nulling the fields and detaching both
 * listeners. unbind can succeed only once, because a second call finds target already null and
 * throws.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.ColorArcProgressBar;

public class CountDownSensorActivity_ViewBinding<T extends CountDownSensorActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener set on the delete view. reloadClickView below
     * serves the same purpose for the reload view.
     */
    private View delClickView;
    private View reloadClickView;

    @UiThread
    public CountDownSensorActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted description if the layout has no such id, so a renamed id shows up
        // when the screen opens rather than as a later null.
        view = Utils.findRequiredView(source, R.id.activity_count_sensor_del, "field 'mSensorDel' and method 'onViewClicked'");
        target.mSensorDel = Utils.castView(view, R.id.activity_count_sensor_del, "field 'mSensorDel'", ImageView.class);
        delClickView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked. The
        // same handler serves both clickable views, and the activity tells them apart by the
        // clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These two views are only looked up and cast to their type; no listener is attached to
        // either.
        target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.activity_count_sensor_del_progress, "field 'mCircleProgress'", ColorArcProgressBar.class);
        target.mTips = Utils.findRequiredViewAsType(source, R.id.activity_count_sensor_tips, "field 'mTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_count_sensor_reload, "field 'mReload' and method 'onViewClicked'");
        target.mReload = Utils.castView(view, R.id.activity_count_sensor_reload, "field 'mReload'", TextView.class);
        reloadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind, because every field access below needs a live target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSensorDel = null;
        target.mCircleProgress = null;
        target.mTips = null;
        target.mReload = null;

        // Listeners are cleared before the references are dropped, so the views no longer hold the
        // anonymous listeners that point back at the activity.
        delClickView.setOnClickListener(null);
        delClickView = null;
        reloadClickView.setOnClickListener(null);
        reloadClickView = null;

        this.target = null;
    }
}

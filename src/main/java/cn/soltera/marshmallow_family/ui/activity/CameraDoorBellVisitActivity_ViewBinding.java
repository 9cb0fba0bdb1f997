/*
 * Wires the doorbell visit layout to CameraDoorBellVisitActivity: the constructor looks up each
 * view by id, stores it in the activity's fields and routes taps on the refuse and look views to
 * onViewClicked, and unbind later reverses every assignment.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CameraDoorBellVisitActivity_ViewBinding<T extends CameraDoorBellVisitActivity> implements Unbinder {

    /**
     * Cleared to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;
    /**
     * Kept only so unbind can detach the click listener it set.
     */
    private View refuseView;
    private View lookView;

    @UiThread
    public CameraDoorBellVisitActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // The required lookups throw if the id is absent from source or the view is not of the
        // named type, with the quoted field name in the message.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_door_bell_visit_tv_name, "field 'mTvName'", TextView.class);
        target.mTvRing = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_door_bell_visit_tv_ring, "field 'mTvRing'", TextView.class);
        target.mChronometer = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_door_bell_visit_chronometer, "field 'mChronometer'", Chronometer.class);
        View view = Utils.findRequiredView(source, R.id.app_activity_camera_door_bell_tv_refuse, "field 'mTvRefuse' and method 'onViewClicked'");
        target.mTvRefuse = Utils.castView(view, R.id.app_activity_camera_door_bell_tv_refuse, "field 'mTvRefuse'", TextView.class);
        refuseView = view;
        // The debouncing listener drops a repeat tap that arrives before the previous one has been
        // handled, so a quick double tap on refuse or look reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_activity_camera_door_bell_tv_look, "field 'mTvLook' and method 'onViewClicked'");
        target.mTvLook = Utils.castView(view, R.id.app_activity_camera_door_bell_tv_look, "field 'mTvLook'", TextView.class);
        lookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mImage = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_door_bell_visit_thumbnail, "field 'mImage'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice fails here instead of working on already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTvName = null;
        target.mTvRing = null;
        target.mChronometer = null;
        target.mTvRefuse = null;
        target.mTvLook = null;
        target.mImage = null;

        // Detaching the listeners stops the views from holding a reference back to the activity
        // through the anonymous listeners.
        refuseView.setOnClickListener(null);
        refuseView = null;
        lookView.setOnClickListener(null);
        lookView = null;

        this.target = null;
    }
}

/*
 * Connects EditActivity's views to its fields and sends four clicks, back, start time, end time
 * and save, to onViewClicked(View), which must tell them apart by the clicked view. Only the name
 * field is bound without a listener. Each lookup throws if its id is missing or has another type,
 * and unbind() releases all four listeners and throws on a second call.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

/**
 * Binds EditActivity's name and time fields; back, the two times and save go to onViewClicked.
 */
public class EditActivity_ViewBinding<T extends EditActivity> implements Unbinder {
    /**
     * Holds the activity between construction and unbind(); null afterwards.
     */
    protected T target;

    private View imgBackClickView;

    private View activityEditStartTimeClickView;

    private View activityEditEndTimeClickView;

    private View activityEditSaveClickView;

    /**
     * Runs on the UI thread with a source already holding the layout; the final target is captured
     * by all four listeners.
     */
    @UiThread
    public EditActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The back view is bound to the field mBack here, not imgBack as in the sibling screens.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = Utils.castView(view, R.id.img_back, "field 'mBack'", ImageView.class);
        imgBackClickView = view;
        // The debouncing listener ignores a click that arrives before the previous debounced
        // click's re-enable post has run, so two taps in one frame make one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.activity_edit_name, "field 'mName'", EditText.class);
        // The start and end times are text views made clickable, so both are found as plain Views,
        // cast, and kept for removal.
        view = Utils.findRequiredView(source, R.id.activity_edit_start_time, "field 'mStartTime' and method 'onViewClicked'");
        target.mStartTime = Utils.castView(view, R.id.activity_edit_start_time, "field 'mStartTime'", TextView.class);
        activityEditStartTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same handling as the start time; onViewClicked sees a different view for each.
        view = Utils.findRequiredView(source, R.id.activity_edit_end_time, "field 'mEndTime' and method 'onViewClicked'");
        target.mEndTime = Utils.castView(view, R.id.activity_edit_end_time, "field 'mEndTime'", TextView.class);
        activityEditEndTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Save goes to the same handler as the three other click views.
        view = Utils.findRequiredView(source, R.id.activity_edit_save, "field 'mEditSave' and method 'onViewClicked'");
        target.mEditSave = Utils.castView(view, R.id.activity_edit_save, "field 'mEditSave'", Button.class);
        activityEditSaveClickView = view;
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
        // A second call throws here because target is cleared only at the end of a completed
        // unbind().
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBack = null;
        target.title = null;
        target.mName = null;
        target.mStartTime = null;
        target.mEndTime = null;
        target.mEditSave = null;

        // Each of the four listeners captures target, so removing them keeps the views from
        // holding the activity.
        imgBackClickView.setOnClickListener(null);
        imgBackClickView = null;
        activityEditStartTimeClickView.setOnClickListener(null);
        activityEditStartTimeClickView = null;
        activityEditEndTimeClickView.setOnClickListener(null);
        activityEditEndTimeClickView = null;
        activityEditSaveClickView.setOnClickListener(null);
        activityEditSaveClickView = null;

        // Set last so the null check at the top only reports a binding that has been fully
        // released.
        this.target = null;
    }
}

/*
 * Binds SDAddKeyTimeActivity's views from a source view. Four clickable views (back, start row,
 * end row and the complete button) each get a listener that calls onViewClicked(View), and five
 * display views are only looked up. unbind() nulls all nine fields and detaches the four
 * listeners, and may run only once after the constructor.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.soltera.marshmallow_family.R;

/**
 * The view binding ButterKnife's processor makes for SDAddKeyTimeActivity (this build runs no processor).
 */
public class SDAddKeyTimeActivity_ViewBinding implements Unbinder {
  private SDAddKeyTimeActivity target;

  /**
   * Own references to the four clickable views; unbind() detaches their listeners through these,
   * because the activity's fields are already null by then.
   */
  private View viewImgBack;

  private View viewActivitySdAddKeyTimeEnd;

  private View viewActivitySdAddKeyTimeStart;

  private View viewActivitySdAddKeyTimeComplete;

  @UiThread
  public SDAddKeyTimeActivity_ViewBinding(final SDAddKeyTimeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is absent, and
    // castView throws if the view is not of the expected class.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the clicked view to the one handler, which must tell them apart
        // by that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sd_add_key_time_end, "field 'mEnd' and method 'onViewClicked'");
    // Start and end are whole RelativeLayout rows, so a tap anywhere on the row reaches the
    // handler.
    target.mEnd = Utils.castView(view, R.id.activity_sd_add_key_time_end, "field 'mEnd'", RelativeLayout.class);
    viewActivitySdAddKeyTimeEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sd_add_key_time_start, "field 'mStart' and method 'onViewClicked'");
    target.mStart = Utils.castView(view, R.id.activity_sd_add_key_time_start, "field 'mStart'", RelativeLayout.class);
    viewActivitySdAddKeyTimeStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sd_add_key_time_complete, "field 'mComplete' and method 'onViewClicked'");
    target.mComplete = Utils.castView(view, R.id.activity_sd_add_key_time_complete, "field 'mComplete'", Button.class);
    viewActivitySdAddKeyTimeComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are only assigned to fields; mSwitch gets no listener in this binding.
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.activity_sd_add_key_time_start_time, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.activity_sd_add_key_time_end_time, "field 'mEndTime'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.activity_sd_add_key_time_switch, "field 'mSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SDAddKeyTimeActivity target = this.target;
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgEdit = null;
    target.title = null;
    target.mStart = null;
    target.mStartTime = null;
    target.mEnd = null;
    target.mEndTime = null;
    target.mSwitch = null;
    target.mComplete = null;

    // Removing the listeners drops their hold on the constructor's target, which the anonymous
    // classes captured.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewActivitySdAddKeyTimeEnd.setOnClickListener(null);
    viewActivitySdAddKeyTimeEnd = null;
    viewActivitySdAddKeyTimeStart.setOnClickListener(null);
    viewActivitySdAddKeyTimeStart = null;
    viewActivitySdAddKeyTimeComplete.setOnClickListener(null);
    viewActivitySdAddKeyTimeComplete = null;
  }
}

/*
 * Wires the views of a camera alarm-settings layout into a CameraSetAlarmActivity and sends clicks
 * on the back button and four setting rows to its onViewClicked. The constructor looks up each
 * view in the source by id and stores it in the matching activity field. The five clickable views
 * are also kept in this object's own fields so unbind can detach their listeners. unbind then
 * clears the activity fields and the listeners, and finally drops the target, so it may be called
 * only once per binding.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

/**
 * The type parameter lets a subclass of the activity be bound with the same code, since every
 * access goes through fields and methods declared on CameraSetAlarmActivity.
 */
public class CameraSetAlarmActivity_ViewBinding<T extends CameraSetAlarmActivity> implements Unbinder {
  /**
   * Stays set from construction until unbind; null is what marks the binding as already cleared.
   */
  protected T target;

  /**
   * Each clickable view is held separately from the activity field so unbind can still remove its
   * listener after the field has been nulled.
   */
  private View imgBackView;

  private View rlIntervalView;

  private View rlAlarmWayView;

  private View rlTimeFrameView;

  private View rlSensitivityView;

  /**
   * Every id must exist in source with the expected view type; otherwise Butter Knife's Utils
   * throws, with the quoted field description in its message.
   */
  @UiThread
  public CameraSetAlarmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is looked up, cast into the activity field,
    // saved for unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    imgBackView = view;
    // Butter Knife's debouncing listener ignores a tap that arrives before the previously accepted
    // one has been released, so rapid double taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five clickable views share this one handler, so onViewClicked must tell them apart
        // by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are found and cast in a single call and need no separate
    // reference.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mSwOpenLight = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_base_sw_open_light, "field 'mSwOpenLight'", Switch.class);
    target.mTvInterval = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_tv_interval, "field 'mTvInterval'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_activity_camera_set_alarm_rl_interval, "field 'mRlInterval' and method 'onViewClicked'");
    target.mRlInterval = Utils.castView(view, R.id.app_activity_camera_set_alarm_rl_interval, "field 'mRlInterval'", RelativeLayout.class);
    rlIntervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvAlarmWay = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_tv_alarm_way, "field 'mTvAlarmWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_activity_camera_set_rl_alarm_way, "field 'mRlAlarmWay' and method 'onViewClicked'");
    target.mRlAlarmWay = Utils.castView(view, R.id.app_activity_camera_set_rl_alarm_way, "field 'mRlAlarmWay'", RelativeLayout.class);
    rlAlarmWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTimeFrame = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_tv_time_frame, "field 'mTvTimeFrame'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_activity_camera_set_alarm_rl_time_frame, "field 'mRlTimeFrame' and method 'onViewClicked'");
    target.mRlTimeFrame = Utils.castView(view, R.id.app_activity_camera_set_alarm_rl_time_frame, "field 'mRlTimeFrame'", RelativeLayout.class);
    rlTimeFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvSensitivity = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_tv_sensitivity, "field 'mTvSensitivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_activity_camera_set_alarm_rl_sensitivity, "field 'mRlSensitivity' and method 'onViewClicked'");
    target.mRlSensitivity = Utils.castView(view, R.id.app_activity_camera_set_alarm_rl_sensitivity, "field 'mRlSensitivity'", RelativeLayout.class);
    rlSensitivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSwMessageUp = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_sw_message_up, "field 'mSwMessageUp'", Switch.class);
    target.mSwDisturbing = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_disturbing, "field 'mSwDisturbing'", Switch.class);
    target.mSetAlarmLl = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_ll, "field 'mSetAlarmLl'", LinearLayout.class);
    target.mRlDisturbing = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_rl_disturbing, "field 'mRlDisturbing'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from keeping the view hierarchy reachable after
    // unbinding.
    target.imgBack = null;
    target.title = null;
    target.mSwOpenLight = null;
    target.mTvInterval = null;
    target.mRlInterval = null;
    target.mTvAlarmWay = null;
    target.mRlAlarmWay = null;
    target.mTvTimeFrame = null;
    target.mRlTimeFrame = null;
    target.mTvSensitivity = null;
    target.mRlSensitivity = null;
    target.mSwMessageUp = null;
    target.mSwDisturbing = null;
    target.mSetAlarmLl = null;
    target.mRlDisturbing = null;

    // The anonymous listeners capture target, so removing them breaks the views' path back to the
    // activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlIntervalView.setOnClickListener(null);
    rlIntervalView = null;
    rlAlarmWayView.setOnClickListener(null);
    rlAlarmWayView = null;
    rlTimeFrameView.setOnClickListener(null);
    rlTimeFrameView = null;
    rlSensitivityView.setOnClickListener(null);
    rlSensitivityView = null;

    // Cleared last so the null check above holds only after everything else has been released.
    this.target = null;
  }
}

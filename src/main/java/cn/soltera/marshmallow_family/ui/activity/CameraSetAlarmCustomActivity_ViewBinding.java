/*
 * Binds CameraSetAlarmCustomActivity's header, an on/off Switch and three rows that each pair a
 * TextView with a clickable RelativeLayout, and forwards clicks on five views to onViewClicked.
 * The constructor finds the views in layout order, casting each one and assigning it to target. It
 * saves the clickable views privately for unbind. unbind nulls the ten target fields, detaches all
 * five listeners and clears target, so it may be called only once.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class CameraSetAlarmCustomActivity_ViewBinding<T extends CameraSetAlarmCustomActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; subclasses can read it because it is protected.
   */
  protected T target;

  private View imgBackView;

  private View imgEditView;

  private View repeatTimeView;

  private View startTimeView;

  private View endTimeView;

  @UiThread
  public CameraSetAlarmCustomActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", TextView.class);
    imgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The Switch is only fetched and gets no listener from this binding.
    target.mSwOpen = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_custom_sw_open, "field 'mSwOpen'", Switch.class);
    target.mTvRepeatTime = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_custom_tv_repeat_time, "field 'mTvRepeatTime'", TextView.class);
    // Each row's RelativeLayout is both a field and a click source, while the TextView beside it
    // is a plain field; for example, a tap on the repeat-time row calls onViewClicked with
    // mRlRepeatTime as v.
    view = Utils.findRequiredView(source, R.id.app_activity_camera_set_alarm_custom_rl_repeat_time, "field 'mRlRepeatTime' and method 'onViewClicked'");
    target.mRlRepeatTime = Utils.castView(view, R.id.app_activity_camera_set_alarm_custom_rl_repeat_time, "field 'mRlRepeatTime'", RelativeLayout.class);
    repeatTimeView = view;
    // The debouncing listener ignores a second tap that arrives before it re-enables itself, so a
    // very quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_custom_tv_start_time, "field 'mTvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_activity_camera_set_alarm_custom_rl_start_time, "field 'mRlStartTime' and method 'onViewClicked'");
    target.mRlStartTime = Utils.castView(view, R.id.app_activity_camera_set_alarm_custom_rl_start_time, "field 'mRlStartTime'", RelativeLayout.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_alarm_custom_tv_end_time, "field 'mTvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_activity_camera_set_alarm_custom_rl_end_time, "field 'mRlEndTime' and method 'onViewClicked'");
    target.mRlEndTime = Utils.castView(view, R.id.app_activity_camera_set_alarm_custom_rl_end_time, "field 'mRlEndTime'", RelativeLayout.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail with a NullPointerException on
    // the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.title = null;
    target.imgEdit = null;
    target.mSwOpen = null;
    target.mTvRepeatTime = null;
    target.mRlRepeatTime = null;
    target.mTvStartTime = null;
    target.mRlStartTime = null;
    target.mTvEndTime = null;
    target.mRlEndTime = null;

    // Listeners are removed from the saved views, not from target fields, because those fields
    // were just nulled above.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;
    repeatTimeView.setOnClickListener(null);
    repeatTimeView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    this.target = null;
  }
}

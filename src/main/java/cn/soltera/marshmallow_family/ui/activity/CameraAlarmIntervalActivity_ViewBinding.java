/*
 * Binds the camera alarm interval screen. The back and edit text buttons both forward clicks to
 * the activity's onViewClicked(View), while a SeekBar and a time TextView are stored for the
 * activity to drive. unbind() clears all five fields and both listeners once; calling it again
 * throws IllegalStateException.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class CameraAlarmIntervalActivity_ViewBinding<T extends CameraAlarmIntervalActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View imgEditView;

  @UiThread
  public CameraAlarmIntervalActivity_ViewBinding(final T target, View source) {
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
    // Edit shares the back button's handler, so onViewClicked must compare v's id with
    // R.id.img_back and R.id.img_edit to act.
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", TextView.class);
    imgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No seek listener is attached here, so the activity must itself set up reading progress
    // changes and updating mTvTime.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_alarm_interval_seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_alarm_interval_tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBack = null;
    target.title = null;
    target.imgEdit = null;
    target.mSeekBar = null;
    target.mTvTime = null;

    // Detaching through imgBackView and imgEditView works even though target.imgBack and
    // target.imgEdit were already nulled.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;

    this.target = null;
  }
}

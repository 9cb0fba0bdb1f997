/*
 * Binds CameraSetAdvanceActivity's header views, two SeekBars with their text labels, two Switches
 * and several text fields to views in a layout, and routes clicks on four views to the activity's
 * onViewClicked. The constructor resolves every id against source, casting each view to its
 * field's type, and keeps the four clickable views in private fields. The SeekBars and Switches
 * get no listeners from this binding. unbind undoes the assignments and detaches the listeners,
 * and can succeed only once.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class CameraSetAdvanceActivity_ViewBinding<T extends CameraSetAdvanceActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View imgEditView;

  private View styleView;

  private View qualityView;

  /**
   * Must run on the UI thread, after source holds all these ids; a missing one aborts the binding
   * partway, leaving the fields and listeners set before it in place.
   */
  @UiThread
  public CameraSetAdvanceActivity_ViewBinding(final T target, View source) {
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
    target.mTvStyle = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_advance_record_tv_style, "field 'mTvStyle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_activity_camera_more_set_advance_rl_style, "field 'mRlStyle' and method 'onViewClicked'");
    target.mRlStyle = Utils.castView(view, R.id.app_activity_camera_more_set_advance_rl_style, "field 'mRlStyle'", RelativeLayout.class);
    styleView = view;
    // Tapping the style row reaches the same onViewClicked as the header buttons; the handler can
    // tell them apart only by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both SeekBars are only looked up; progress changes are not wired here.
    target.mSeekbarSegment = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_advance_record_seekbar_segment, "field 'mSeekbarSegment'", SeekBar.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_advance_record_tv_time, "field 'mTvTime'", TextView.class);
    target.mSeekbarPrerecord = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_advance_record_seekbar_prerecord, "field 'mSeekbarPrerecord'", SeekBar.class);
    target.mTvPreTime = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_advance_record_tv_pre_time, "field 'mTvPreTime'", TextView.class);
    target.mSwAudio = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_advance_sw_audio, "field 'mSwAudio'", Switch.class);
    target.mTvImageQuality = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_advance_tv_image_quality, "field 'mTvImageQuality'", TextView.class);
    target.mSwEnhancement = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_advance_tv_image_enhancement, "field 'mSwEnhancement'", Switch.class);
    // The quality row has no target field, only a click route, so qualityView is the sole
    // reference unbind uses to detach it.
    view = Utils.findRequiredView(source, R.id.app_activity_camera_more_set_advance_rl_quality, "method 'onViewClicked'");
    qualityView = view;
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
    // Throws on a second call because this.target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.title = null;
    target.imgEdit = null;
    target.mTvStyle = null;
    target.mRlStyle = null;
    target.mSeekbarSegment = null;
    target.mTvTime = null;
    target.mSeekbarPrerecord = null;
    target.mTvPreTime = null;
    target.mSwAudio = null;
    target.mTvImageQuality = null;
    target.mSwEnhancement = null;

    // Each listener holds target, so removing them ends the views' hold on the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;
    styleView.setOnClickListener(null);
    styleView = null;
    qualityView.setOnClickListener(null);
    qualityView = null;
    // Set last, after all clearing has succeeded.
    this.target = null;
  }
}

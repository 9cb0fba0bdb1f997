/*
 * Binds CameraDetectionActivity's views and click handlers from a source view in the ButterKnife
 * Unbinder pattern. The constructor looks up each required view by id, casts it into the target's
 * field, and attaches debouncing click listeners to back, save and the expandable layout; all
 * three route to onViewClicked(View). unbind reverses this by nulling the fields and detaching the
 * listeners, and it throws if called a second time.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;

public class CameraDetectionActivity_ViewBinding<T extends CameraDetectionActivity> implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a null target is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View imgBackView;

  private View imgEditView;

  private View llExpandView;

  @UiThread
  public CameraDetectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and ButterKnife puts it in the error
    // raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener drops clicks arriving in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", TextView.class);
    imgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwAlarm = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_detection_sw_alarm, "field 'mSwAlarm'", Switch.class);
    target.mDetectionTvTime = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_detection_tv_time, "field 'mDetectionTvTime'", TextView.class);
    target.mSbTime = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_detection_sb_time, "field 'mSbTime'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.app_activity_camera_detection_ll_expand, "field 'mLlExpand' and method 'onViewClicked'");
    target.mLlExpand = Utils.castView(view, R.id.app_activity_camera_detection_ll_expand, "field 'mLlExpand'", ExpandableLinearLayout.class);
    llExpandView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.title = null;
    target.imgEdit = null;
    target.mSwAlarm = null;
    target.mDetectionTvTime = null;
    target.mSbTime = null;
    target.mLlExpand = null;

    // Detaching the listeners stops the views from keeping the target reachable through the
    // anonymous classes.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;
    llExpandView.setOnClickListener(null);
    llExpandView = null;

    this.target = null;
  }
}

/*
 * Binds CameraMoreSetActivity's back button, title, six RelativeLayout rows and mUpdateTip to
 * views in a layout, and sends clicks on eight of those views to the activity's one onViewClicked
 * method. The constructor finds each view by id, casts it to the field's type and assigns it to
 * the target. For clickable views it also keeps the view privately so unbind can later detach its
 * listener. unbind clears the target's fields, removes every listener it set and drops the target,
 * after which a further call throws.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class CameraMoreSetActivity_ViewBinding<T extends CameraMoreSetActivity> implements Unbinder {
  protected T target;

  /**
   * Each private View field below keeps a clicked view so unbind can remove its listener; they are
   * set only in the constructor.
   */
  private View imgBackView;

  private View setBaseView;

  private View setAlarmView;

  private View setStorageView;

  private View setNetView;

  private View advanceView;

  private View detectionView;

  private View updateView;

  @UiThread
  public CameraMoreSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because the same reference is both cast into target.imgBack
    // and given a listener; a missing id or wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    imgBackView = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // clears it; the debouncing base class drops repeated clicks that arrive before it re-enables
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_activity_camera_more_set_base, "field 'mSetBase' and method 'onViewClicked'");
    target.mSetBase = Utils.castView(view, R.id.app_activity_camera_more_set_base, "field 'mSetBase'", RelativeLayout.class);
    setBaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same method, so the id of v is the only thing that tells
        // the tapped views apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_activity_camera_more_set_alarm, "field 'mSetAlarm' and method 'onViewClicked'");
    target.mSetAlarm = Utils.castView(view, R.id.app_activity_camera_more_set_alarm, "field 'mSetAlarm'", RelativeLayout.class);
    setAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_activity_camera_more_set_storage, "field 'mSetStorage' and method 'onViewClicked'");
    target.mSetStorage = Utils.castView(view, R.id.app_activity_camera_more_set_storage, "field 'mSetStorage'", RelativeLayout.class);
    setStorageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_activity_camera_more_set_net, "field 'mSetNet' and method 'onViewClicked'");
    target.mSetNet = Utils.castView(view, R.id.app_activity_camera_more_set_net, "field 'mSetNet'", RelativeLayout.class);
    setNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mUpdateTip is display-only: it gets no listener and no private view field.
    target.mUpdateTip = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_more_set_update_tip, "field 'mUpdateTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_activity_camera_more_set_advance, "field 'mRlAdvance' and method 'onViewClicked'");
    target.mRlAdvance = Utils.castView(view, R.id.app_activity_camera_more_set_advance, "field 'mRlAdvance'", RelativeLayout.class);
    advanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_activity_camera_more_set_detection, "field 'mRlDetection' and method 'onViewClicked'");
    target.mRlDetection = Utils.castView(view, R.id.app_activity_camera_more_set_detection, "field 'mRlDetection'", RelativeLayout.class);
    detectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is bound only for its click; the target gets no field for it, so unbind clears
    // just its listener.
    view = Utils.findRequiredView(source, R.id.app_activity_camera_more_set_update, "method 'onViewClicked'");
    updateView = view;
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
    // Copied to a local so the null check and the field resets all read one value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.title = null;
    target.mSetBase = null;
    target.mSetAlarm = null;
    target.mSetStorage = null;
    target.mSetNet = null;
    target.mUpdateTip = null;
    target.mRlAdvance = null;
    target.mRlDetection = null;

    // Listeners are cleared after the target's fields, and this.target is set to null last so the
    // check above catches any repeat call.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    setBaseView.setOnClickListener(null);
    setBaseView = null;
    setAlarmView.setOnClickListener(null);
    setAlarmView = null;
    setStorageView.setOnClickListener(null);
    setStorageView = null;
    setNetView.setOnClickListener(null);
    setNetView = null;
    advanceView.setOnClickListener(null);
    advanceView = null;
    detectionView.setOnClickListener(null);
    detectionView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    this.target = null;
  }
}

/*
 * Binds ActivityAddSensorGuide's view fields and click handling to a view hierarchy, and clears
 * them again. The constructor looks up each annotated view in source and writes it into the
 * target's fields. It also attaches debouncing click listeners to the back and next views, and
 * both listeners call target.onViewClicked. The two clickable views are kept here so that unbind
 * can remove their listeners after nulling the target's fields; unbind may run only once per
 * binding.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class ActivityAddSensorGuide_ViewBinding<T extends ActivityAddSensorGuide> implements Unbinder {
  /**
   * The bound Activity; unbind sets it to null, and that is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept apart from the target's fields so that unbind can still reach the clickable views to
   * remove their listeners.
   */
  private View imgBackView;

  private View guideNextView;

  @UiThread
  public ActivityAddSensorGuide_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error; castView likewise throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    imgBackView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on back or next
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", TextView.class);
    target.mSensorType = Utils.findRequiredViewAsType(source, R.id.activity_add_sensor_guide_sensor_type, "field 'mSensorType'", TextView.class);
    target.mGuideTips = Utils.findRequiredViewAsType(source, R.id.activity_add_sensor_guide_tips, "field 'mGuideTips'", TextView.class);
    target.mSensorImage = Utils.findRequiredViewAsType(source, R.id.activity_add_sensor_guide_sensor_image, "field 'mSensorImage'", ImageView.class);
    target.mShareCheck = Utils.findRequiredViewAsType(source, R.id.item_choice_service_share_check, "field 'mShareCheck'", CheckBox.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_add_sensor_guide_next, "field 'mGuideNext' and method 'onViewClicked'");
    target.mGuideNext = Utils.castView(view, R.id.activity_add_sensor_guide_next, "field 'mGuideNext'", Button.class);
    guideNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.doorBackground = Utils.findRequiredViewAsType(source, R.id.activity_add_sensor_guide_door_image, "field 'doorBackground'", ImageView.class);
    target.mGuideTips1 = Utils.findRequiredViewAsType(source, R.id.activity_add_sensor_guide_tips1, "field 'mGuideTips1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.title = null;
    target.imgEdit = null;
    target.mSensorType = null;
    target.mGuideTips = null;
    target.mSensorImage = null;
    target.mShareCheck = null;
    target.linearLayout = null;
    target.mGuideNext = null;
    target.doorBackground = null;
    target.mGuideTips1 = null;

    // The target's fields are already null here, so the saved view references are the only way
    // left to remove these listeners.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    guideNextView.setOnClickListener(null);
    guideNextView = null;

    this.target = null;
  }
}

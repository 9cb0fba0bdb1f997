/*
 * Binds ActivityChoiceAlarmTime's title, four radio buttons and radio group from the source view.
 * Debounced clicks on the back view are sent to onViewClicked. The back view is the only one given
 * a listener, so it is the only view stored for unbind to detach. unbind clears the target's
 * fields and then its own reference.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class ActivityChoiceAlarmTime_ViewBinding<T extends ActivityChoiceAlarmTime> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public ActivityChoiceAlarmTime_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails binding when the id is missing from the layout, and the message
    // names the field and method.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no parameter, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRadio0 = Utils.findRequiredViewAsType(source, R.id.activity_choice_alarm_time_radio0, "field 'mRadio0'", RadioButton.class);
    target.mRadio1 = Utils.findRequiredViewAsType(source, R.id.activity_choice_alarm_time_radio1, "field 'mRadio1'", RadioButton.class);
    target.mRadio2 = Utils.findRequiredViewAsType(source, R.id.activity_choice_alarm_time_radio2, "field 'mRadio2'", RadioButton.class);
    target.mRadio3 = Utils.findRequiredViewAsType(source, R.id.activity_choice_alarm_time_radio3, "field 'mRadio3'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.activity_choice_alarm_time_radio_group, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws IllegalStateException instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.title = null;
    target.mRadio0 = null;
    target.mRadio1 = null;
    target.mRadio2 = null;
    target.mRadio3 = null;
    target.mRadioGroup = null;

    // The listener is detached before the reference is dropped, so the view no longer points back
    // to this binding.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}

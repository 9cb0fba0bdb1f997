/*
 * Wires the condition screen's views into its activity. Four value text views and a confirm view
 * are stored in fields, and eight clickable views, among them the back button, three row layouts
 * and three delete buttons, all forward to onClickView. Construction performs every lookup. One
 * later unbind call clears the fields, removes the listeners and releases the activity.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class MutiAlarmConditionActivity_ViewBinding<T extends MutiAlarmConditionActivity> implements Unbinder {
  /**
   * The bound activity. Nulling it in unbind marks the binding as spent.
   */
  protected T target;

  /**
   * Private view references let unbind remove listeners even from views the activity has no field
   * for, and even after its own fields are cleared.
   */
  private View sureView;

  private View bodyRelativeLayoutView;

  private View temRelativeLayoutView;

  private View lumRelativeLayoutView;

  private View backView;

  private View bodyDeleteView;

  private View temDeleteView;

  private View humDeleteView;

  @UiThread
  public MutiAlarmConditionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a non-TextView here throws during construction, and the quoted text names
    // the field in the error.
    target.mutiTitle = Utils.findRequiredViewAsType(source, R.id.muti_condition_title, "field 'mutiTitle'", TextView.class);
    target.mBodyValue = Utils.findRequiredViewAsType(source, R.id.body_value, "field 'mBodyValue'", TextView.class);
    target.mTemValue = Utils.findRequiredViewAsType(source, R.id.tem_value, "field 'mTemValue'", TextView.class);
    target.mLumValue = Utils.findRequiredViewAsType(source, R.id.lum_value, "field 'mLumValue'", TextView.class);
    // mSure is found once and used twice: cast into the field, then given a click listener.
    view = Utils.findRequiredView(source, R.id.activity_scene_muti_sure, "field 'mSure' and method 'onClickView'");
    target.mSure = Utils.castView(view, R.id.activity_scene_muti_sure, "field 'mSure'", TextView.class);
    sureView = view;
    // Every tap goes through a debouncing listener into onClickView. A second tap that arrives
    // before the first has been handled is discarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // Bound for clicking only, so the description lists just the method and no field is assigned.
    view = Utils.findRequiredView(source, R.id.body_relativilayout, "method 'onClickView'");
    bodyRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tem_relativilayout, "method 'onClickView'");
    temRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lum_relativilayout, "method 'onClickView'");
    lumRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_muti_alarm_back, "method 'onClickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // The three delete buttons also go to onClickView, which must branch on the clicked view to
    // know which condition was chosen.
    view = Utils.findRequiredView(source, R.id.item_smart_body_delete, "method 'onClickView'");
    bodyDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_smart_tem_delete, "method 'onClickView'");
    temDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_smart_hum_delete, "method 'onClickView'");
    humDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  /**
   * Must be called at most once. The order is fields, then listeners, then the target reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here with nothing changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mutiTitle = null;
    target.mBodyValue = null;
    target.mTemValue = null;
    target.mLumValue = null;
    target.mSure = null;

    // Clearing each listener removes the view's indirect hold on target through the anonymous
    // listener.
    sureView.setOnClickListener(null);
    sureView = null;
    bodyRelativeLayoutView.setOnClickListener(null);
    bodyRelativeLayoutView = null;
    temRelativeLayoutView.setOnClickListener(null);
    temRelativeLayoutView = null;
    lumRelativeLayoutView.setOnClickListener(null);
    lumRelativeLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    bodyDeleteView.setOnClickListener(null);
    bodyDeleteView = null;
    temDeleteView.setOnClickListener(null);
    temDeleteView = null;
    humDeleteView.setOnClickListener(null);
    humDeleteView = null;

    this.target = null;
  }
}

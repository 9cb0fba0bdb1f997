/*
 * Connects the air-conditioner status screen's layout to its activity. The constructor looks up
 * each view by resource id in the source view and stores it in the activity's fields. It attaches
 * click listeners that all go to the activity's single onViewClicked(View) handler. The binding
 * keeps its own references to the five clickable views, so unbind() can detach their listeners
 * after the activity's fields are cleared. The layout with these ids must be in place before
 * construction, and unbind() may run only once; a second call throws.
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

/**
 * T lets the same binding serve the activity or any subclass of it. The target field is nulled by
 * unbind() and also serves as the already-unbound flag.
 */
public class AirConditionWorkStatusActivity_ViewBinding<T extends AirConditionWorkStatusActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View imgEditView;

  private View statusTemView;

  private View statusModeView;

  private View statusBlastCapacityView;

  @UiThread
  public AirConditionWorkStatusActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, using the quoted field
    // and method names in its message. castView then checks that the view is a TextView before it
    // is assigned.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    imgBackView = view;
    // The debouncing listener drops a click that arrives while another debounced click in the same
    // frame is still being handled, so a double tap calls onViewClicked once. The handler gets the
    // clicked view and must tell the five sources apart by id.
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
    target.mStatusTemTv = Utils.findRequiredViewAsType(source, R.id.activity_air_condition_work_status_tem_tv, "field 'mStatusTemTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_air_condition_work_status_tem, "field 'mStatusTem' and method 'onViewClicked'");
    target.mStatusTem = Utils.castView(view, R.id.activity_air_condition_work_status_tem, "field 'mStatusTem'", RelativeLayout.class);
    statusTemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mStatusModeTv = Utils.findRequiredViewAsType(source, R.id.activity_air_condition_work_status_mode_tv, "field 'mStatusModeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_air_condition_work_status_mode, "field 'mStatusMode' and method 'onViewClicked'");
    target.mStatusMode = Utils.castView(view, R.id.activity_air_condition_work_status_mode, "field 'mStatusMode'", RelativeLayout.class);
    statusModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mStatusBlastCapacityTv = Utils.findRequiredViewAsType(source, R.id.activity_air_condition_work_status_blast_capacity_tv, "field 'mStatusBlastCapacityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_air_condition_work_status_blast_capacity, "field 'mStatusBlastCapacity' and method 'onViewClicked'");
    target.mStatusBlastCapacity = Utils.castView(view, R.id.activity_air_condition_work_status_blast_capacity, "field 'mStatusBlastCapacity'", RelativeLayout.class);
    statusBlastCapacityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The swing-flap switch is bound without a listener, so the activity must attach any change
    // listener itself.
    target.mStatusSwingFlapSwitch = Utils.findRequiredViewAsType(source, R.id.activity_air_condition_work_status_swing_flap_switch, "field 'mStatusSwingFlapSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: a second unbind() finds it null and throws instead of
    // dereferencing the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBack = null;
    target.title = null;
    target.imgEdit = null;
    target.mStatusTemTv = null;
    target.mStatusTem = null;
    target.mStatusModeTv = null;
    target.mStatusMode = null;
    target.mStatusBlastCapacityTv = null;
    target.mStatusBlastCapacity = null;
    target.mStatusSwingFlapSwitch = null;

    // Listeners are removed through the binding's saved views rather than the activity's fields,
    // which are already null here. This drops the anonymous listeners that capture target, so the
    // views no longer keep the activity reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;
    statusTemView.setOnClickListener(null);
    statusTemView = null;
    statusModeView.setOnClickListener(null);
    statusModeView = null;
    statusBlastCapacityView.setOnClickListener(null);
    statusBlastCapacityView = null;

    this.target = null;
  }
}

/*
 * Binds the condition-editing screen to its activity. Four text views and a confirm view fill
 * fields, and eight views, including three delete buttons and three row layouts, route taps to
 * onClickView. The constructor does every lookup and listener setup. unbind must follow exactly
 * once: it nulls the five fields, detaches all eight listeners and drops the target.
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

public class MutiAlarmAntiConditionActivity_ViewBinding<T extends MutiAlarmAntiConditionActivity> implements Unbinder {
  /**
   * Activity being bound. It is nulled by unbind and checked there to reject a second call.
   */
  protected T target;

  private View sureView;

  /**
   * Views that have only a click handler and no field are kept only in these members. Without them
   * unbind could not reach them to detach their listeners.
   */
  private View bodyRelativeLayoutView;

  private View temRelativeLayoutView;

  private View lumRelativeLayoutView;

  private View backView;

  private View bodyDeleteView;

  private View temDeleteView;

  private View humDeleteView;

  @UiThread
  public MutiAlarmAntiConditionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks that it is a TextView. A missing id or
    // a wrong type fails here with the quoted field name in the message.
    target.mutiTitle = Utils.findRequiredViewAsType(source, R.id.muti_condition_title, "field 'mutiTitle'", TextView.class);
    target.mBodyValue = Utils.findRequiredViewAsType(source, R.id.body_value, "field 'mBodyValue'", TextView.class);
    target.mTemValue = Utils.findRequiredViewAsType(source, R.id.tem_value, "field 'mTemValue'", TextView.class);
    target.mLumValue = Utils.findRequiredViewAsType(source, R.id.lum_value, "field 'mLumValue'", TextView.class);
    // The confirm view is both stored as mSure and given a listener, so it is looked up once and
    // the same view is used for both.
    view = Utils.findRequiredView(source, R.id.activity_scene_muti_sure, "field 'mSure' and method 'onClickView'");
    target.mSure = Utils.castView(view, R.id.activity_scene_muti_sure, "field 'mSure'", TextView.class);
    sureView = view;
    // All eight listeners call the single onClickView. The activity tells the views apart by the
    // clicked view, and the debouncing drops extra taps until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // The description names only the method because this view is bound for clicks alone and
    // nothing is written to target.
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
    // The back view shares onClickView with the rows and delete buttons rather than having its own
    // handler.
    view = Utils.findRequiredView(source, R.id.activity_muti_alarm_back, "method 'onClickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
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
   * Field clearing comes before listener removal, and target is nulled last, so the guard below
   * stays valid throughout.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, before any view or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mutiTitle = null;
    target.mBodyValue = null;
    target.mTemValue = null;
    target.mLumValue = null;
    target.mSure = null;

    // Each detached listener releases its reference to target, so these views no longer keep the
    // activity reachable.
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

/*
 * Binds an AirConditionTimingActivity's back control, title, a recycler view, a swipe-refresh
 * layout and an add row to the activity's fields. Clicks on back and add go to onViewClicked with
 * the clicked view. Both clickable views are kept privately for unbind, which nulls the five
 * fields, removes both listeners and clears the target; calling it twice throws.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class AirConditionTimingActivity_ViewBinding<T extends AirConditionTimingActivity> implements Unbinder {
  protected T target;

  private View backClickView;

  private View addClickView;

  @UiThread
  public AirConditionTimingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_air_condition_timing_recycler, "field 'mRecycler'", RecyclerView.class);
    // The refresh layout is bound only as a field; no refresh listener is set here.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_air_condition_timing_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_air_condition_timing_add, "field 'mTimingAdd' and method 'onViewClicked'");
    target.mTimingAdd = Utils.castView(view, R.id.activity_air_condition_timing_add, "field 'mTimingAdd'", RelativeLayout.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Back and add share this handler, so the activity tells the add row from back by the view
        // it is passed.
        target.onViewClicked(v);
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
    target.mRecycler = null;
    target.mRefresh = null;
    target.mTimingAdd = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    // addClickView is used here because target.mTimingAdd, which holds the same view, was already
    // nulled above.
    addClickView.setOnClickListener(null);
    addClickView = null;

    this.target = null;
  }
}

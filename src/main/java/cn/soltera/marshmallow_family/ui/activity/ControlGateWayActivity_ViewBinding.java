/*
 * Connects ControlGateWayActivity's view fields and back-button click to views found in a source
 * layout, and undoes those links on unbind.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

import com.viewpagerindicator.CirclePageIndicator;

public class ControlGateWayActivity_ViewBinding<T extends ControlGateWayActivity> implements Unbinder {
  protected T target;

  private View mBackView;

  @UiThread
  public ControlGateWayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back view is required. Its click goes through a debouncing listener to onViewClicked,
    // and the view is kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.activity_control_gateway_back, "field 'mControlGatewayBack' and method 'onViewClicked'");
    target.mControlGatewayBack = Utils.castView(view, R.id.activity_control_gateway_back, "field 'mControlGatewayBack'", TextView.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each remaining field is looked up as required and cast to its declared type.
    target.mControlGatewayTitle = Utils.findRequiredViewAsType(source, R.id.activity_control_gateway_title, "field 'mControlGatewayTitle'", TextView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.activity_control_gateway_viewpager, "field 'mPager'", ViewPager.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_control_gateway_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.activity_control_gateway_indicator, "field 'mIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mControlGatewayBack = null;
    target.mControlGatewayTitle = null;
    target.mPager = null;
    target.mRecycler = null;
    target.mIndicator = null;

    // Detaching the listener drops the reference to target held by the click callback.
    mBackView.setOnClickListener(null);
    mBackView = null;

    this.target = null;
  }
}

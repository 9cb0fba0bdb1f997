/*
 * Connects MyserviceFragment's view fields to its layout and sends add-button clicks to its
 * no-argument onViewClicked. Only the add button gets a listener here; the refresh layout, list
 * and top layout are bound as fields only. Required-view lookups throw if an id is missing or has
 * the wrong type, and unbind clears the fields and the listener.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.SmartSwipeRefreshLayout;

public class MyserviceFragment_ViewBinding<T extends MyserviceFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View mDownView;

  @UiThread
  public MyserviceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_myservice_down, "field 'mDown' and method 'onViewClicked'");
    target.mDown = Utils.castView(view, R.id.fragment_myservice_down, "field 'mDown'", ImageView.class);
    mDownView = view;
    // A debounced click calls onViewClicked with no view argument, because this target's handler
    // takes none.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.relativelayout = Utils.findRequiredViewAsType(source, R.id.relativelayout1, "field 'relativelayout'", RelativeLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_myservice_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_myservice_refresh, "field 'mRefresh'", SmartSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDown = null;
    target.relativelayout = null;
    target.mRecyclerview = null;
    target.mRefresh = null;

    mDownView.setOnClickListener(null);
    mDownView = null;

    this.target = null;
  }
}

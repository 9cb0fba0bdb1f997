/*
 * Connects MyserviceFragment2's annotated view fields and its click handler to the views in its
 * layout, and undoes both in unbind. The add button and the room entry both forward to the single
 * onViewClicked(View), which tells them apart by id. Each lookup uses ButterKnife's required-view
 * helpers, so a missing id or a wrong view type fails with an exception while binding.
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

/**
 * Holds the target and both clicked views until unbind, so their listeners can be removed.
 */
public class MyserviceFragment2_ViewBinding<T extends MyserviceFragment2> implements Unbinder {
  protected T target;

  private View mDownView;

  private View mRoomView;

  @UiThread
  public MyserviceFragment2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_myservice_down, "field 'mDown' and method 'onViewClicked'");
    target.mDown = Utils.castView(view, R.id.fragment_myservice_down, "field 'mDown'", ImageView.class);
    mDownView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativelayout = Utils.findRequiredViewAsType(source, R.id.relativelayout1, "field 'relativelayout'", RelativeLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_myservice_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_myservice_refresh, "field 'mRefresh'", SmartSwipeRefreshLayout.class);
    // The room entry has no field and is kept only to clear its listener later.
    view = Utils.findRequiredView(source, R.id.fragment_myservice_room, "method 'onViewClicked'");
    mRoomView = view;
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
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDown = null;
    target.relativelayout = null;
    target.mRecyclerview = null;
    target.mRefresh = null;

    // Removing the listeners stops the views from keeping the fragment alive through their click
    // handlers.
    mDownView.setOnClickListener(null);
    mDownView = null;
    mRoomView.setOnClickListener(null);
    mRoomView = null;

    this.target = null;
  }
}

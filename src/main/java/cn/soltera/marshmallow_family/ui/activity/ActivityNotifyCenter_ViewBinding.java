/*
 * Binds the notification-center views to an ActivityNotifyCenter target. The back and delete views
 * get debounced click listeners that call onViewClicked(View); the list and the refresh layout are
 * only looked up and cast. unbind() clears those fields and listeners once, and a second call
 * throws because target is already null.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class ActivityNotifyCenter_ViewBinding<T extends ActivityNotifyCenter> implements Unbinder {
  protected T target;

  private View mCenterBackView;

  private View mCenterDelView;

  @UiThread
  public ActivityNotifyCenter_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back and delete views are also kept in this binding, so unbind can remove their
    // listeners after the target's fields are nulled.
    view = Utils.findRequiredView(source, R.id.activity_notify_center_back, "field 'mCenterBack' and method 'onViewClicked'");
    target.mCenterBack = Utils.castView(view, R.id.activity_notify_center_back, "field 'mCenterBack'", TextView.class);
    mCenterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_notify_center_del, "field 'mCenterDel' and method 'onViewClicked'");
    target.mCenterDel = Utils.castView(view, R.id.activity_notify_center_del, "field 'mCenterDel'", ImageView.class);
    mCenterDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views have no click handler, so only the target field is set.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_notify_center_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_notify_center_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCenterBack = null;
    target.mCenterDel = null;
    target.mRecyclerview = null;
    target.mRefresh = null;

    mCenterBackView.setOnClickListener(null);
    mCenterBackView = null;
    mCenterDelView.setOnClickListener(null);
    mCenterDelView = null;

    this.target = null;
  }
}

/*
 * Connects AcceptShareActivity's annotated fields to the back text view, the list and the refresh
 * layout found under the source view. It also sends back-view clicks to onViewClicked. Every
 * lookup is required and throws if the id is missing or the view has the wrong type. The back view
 * is kept so unbind can detach its listener. unbind nulls the target's fields, and calling it a
 * second time throws IllegalStateException.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class AcceptShareActivity_ViewBinding<T extends AcceptShareActivity> implements Unbinder {
  protected T target;

  private View view2131296304;

  @UiThread
  public AcceptShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mAcceptShareBack field and its click binding.
    view = Utils.findRequiredView(source, R.id.activity_accept_share_back, "field 'mAcceptShareBack' and method 'onViewClicked'");
    target.mAcceptShareBack = Utils.castView(view, R.id.activity_accept_share_back, "field 'mAcceptShareBack'", TextView.class);
    // Kept only so unbind can remove the click listener from this view.
    view2131296304 = view;
    // The debouncing listener drops rapid repeat clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mAcceptShareRecycler = Utils.findRequiredViewAsType(source, R.id.activity_accept_share_recycler, "field 'mAcceptShareRecycler'", RecyclerView.class);
    target.mAcceptShareRefresh = Utils.findRequiredViewAsType(source, R.id.activity_accept_share_refresh, "field 'mAcceptShareRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAcceptShareBack = null;
    target.mAcceptShareRecycler = null;
    target.mAcceptShareRefresh = null;

    // Removing the listener stops a later click from calling into the finished activity.
    view2131296304.setOnClickListener(null);
    view2131296304 = null;

    this.target = null;
  }
}

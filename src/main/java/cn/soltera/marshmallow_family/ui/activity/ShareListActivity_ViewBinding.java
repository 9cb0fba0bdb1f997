/*
 * Attaches ShareListActivity's back label, recycler and refresh layout to the views with matching
 * IDs, and forwards back-label clicks to the no-argument onViewClicked. Only the back view is kept
 * in a field, because its listener is the one unbind must clear. unbind nulls the three target
 * fields, removes that listener and throws IllegalStateException if called a second time.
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

public class ShareListActivity_ViewBinding<T extends ShareListActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public ShareListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_share_list_back, "field 'mShareListBack' and method 'onViewClicked'");
    target.mShareListBack = Utils.castView(view, R.id.activity_share_list_back, "field 'mShareListBack'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because this handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.mShareListRecycler = Utils.findRequiredViewAsType(source, R.id.activity_share_list_recycler, "field 'mShareListRecycler'", RecyclerView.class);
    target.mShareListRefresh = Utils.findRequiredViewAsType(source, R.id.activity_share_list_refresh, "field 'mShareListRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShareListBack = null;
    target.mShareListRecycler = null;
    target.mShareListRefresh = null;

    // Detaches the click listener through the stored view, because the target's field was already
    // nulled above.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}

/*
 * Connects VersionInfoActivity's annotated fields and its click handler to the views under a given
 * root. The constructor finds each required view, casts it, stores it on the target and routes
 * clicks on the back and refresh views through debouncing listeners to onViewClicked; unbind
 * reverses all of this. unbind may run only once per instance.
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

public class VersionInfoActivity_ViewBinding<T extends VersionInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back view's click listener.
   */
  private View view2131296737;

  /**
   * Kept so unbind can remove the refresh view's click listener.
   */
  private View view2131296739;

  @UiThread
  public VersionInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.activity_version_info_back, "field 'mVersionInfoBack' and method 'onViewClicked'");
    target.mVersionInfoBack = Utils.castView(view, R.id.activity_version_info_back, "field 'mVersionInfoBack'", TextView.class);
    view2131296737 = view;
    // The debouncing listener drops clicks that come too soon after an accepted one, so quick
    // repeated taps don't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVersionInfoRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_version_info_recyclerview, "field 'mVersionInfoRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_version_info_refalsh, "field 'mRefalsh' and method 'onViewClicked'");
    target.mRefalsh = Utils.castView(view, R.id.activity_version_info_refalsh, "field 'mRefalsh'", TextView.class);
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAcceptShareRefresh = Utils.findRequiredViewAsType(source, R.id.activity_accept_share_refresh, "field 'mAcceptShareRefresh'", SwipeRefreshLayout.class);
  }

  /**
   * Subclasses overriding unbind must call this version so these bindings are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVersionInfoBack = null;
    target.mVersionInfoRecyclerview = null;
    target.mRefalsh = null;
    target.mAcceptShareRefresh = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;

    this.target = null;
  }
}

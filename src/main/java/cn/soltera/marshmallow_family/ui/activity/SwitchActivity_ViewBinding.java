/*
 * Butter Knife view binding for SwitchActivity: the constructor looks up each required view in
 * source and assigns it to the matching activity field. The back view's click goes to
 * onViewClicked. unbind clears those fields and the click listener, and it may run only once.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class SwitchActivity_ViewBinding<T extends SwitchActivity> implements Unbinder {
  protected T target;

  /**
   * The back view is kept so unbind can detach its click listener.
   */
  private View view2131296712;

  @UiThread
  public SwitchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.activity_switch_back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.activity_switch_back, "field 'mBack'", TextView.class);
    view2131296712 = view;
    // The debouncing listener collapses rapid repeat clicks into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.activity_switch_title, "field 'mTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.activity_switch_name, "field 'mName'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_switch_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTips'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mName = null;
    target.mRecycler = null;
    target.mTips = null;

    view2131296712.setOnClickListener(null);
    view2131296712 = null;
  }
}

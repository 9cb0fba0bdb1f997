/*
 * Binds RemoteBrandActivity's back view, title and RecyclerView from the layout, and sends
 * back-view clicks to the activity's no-argument onViewClicked. unbind clears those fields and the
 * one listener, and may run only once.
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

public class RemoteBrandActivity_ViewBinding<T extends RemoteBrandActivity> implements Unbinder {
  protected T target;

  /**
   * The back view, kept so that unbind can remove its click listener.
   */
  private View view2131297541;

  @UiThread
  public RemoteBrandActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if img_back is missing under source or is not a TextView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    view2131297541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.app_activity_remote_brand_recycler, "field 'mRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.title = null;
    target.mRecycle = null;

    // Detaching the listener drops the reference it holds to the activity through the captured
    // target.
    view2131297541.setOnClickListener(null);
    view2131297541 = null;

    this.target = null;
  }
}

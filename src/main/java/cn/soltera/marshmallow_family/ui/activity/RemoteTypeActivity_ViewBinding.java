/*
 * Binds the back, title, grid, cancel-icon and tip views of RemoteTypeActivity onto its fields and
 * sends clicks on the back view to onViewClicked. The constructor fills the fields and throws if
 * an id is missing or has another type. unbind may run once: it clears the fields, detaches the
 * back listener and drops the target, and a second call throws.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class RemoteTypeActivity_ViewBinding<T extends RemoteTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so unbind can remove its listener.
   */
  private View view2131297541;

  @UiThread
  public RemoteTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    view2131297541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, because the back view is the only click target
        // bound here; the cancel icon gets its listener in initData instead.
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.app_activity_remote_type_recycle, "field 'mRecycle'", RecyclerView.class);
    target.mIvCancel = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mIvCancel'", ImageView.class);
    target.mRlTip = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'mRlTip'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.title = null;
    target.mRecycle = null;
    target.mIvCancel = null;
    target.mRlTip = null;

    view2131297541.setOnClickListener(null);
    view2131297541 = null;

    // A null target marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}

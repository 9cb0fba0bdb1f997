/*
 * Binds an AddServiceTransferActivity's back control, title, recycler view and a linear layout to
 * the activity's fields, and routes back-control clicks to the activity's no-argument
 * onViewClicked. Only the back view is kept for unbind. unbind clears the four fields and that one
 * listener, then nulls the target, so a second call throws.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class AddServiceTransferActivity_ViewBinding<T extends AddServiceTransferActivity> implements Unbinder {
  protected T target;

  private View backClickView;

  @UiThread
  public AddServiceTransferActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed to the handler; back is the only view this binding gives a listener.
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_add_service_transfer_recycler, "field 'mRecycler'", RecyclerView.class);
    // The f1 id maps to mF1 without a listener; like every lookup here, it must exist and be a
    // LinearLayout, or binding throws.
    target.mF1 = Utils.findRequiredViewAsType(source, R.id.f1, "field 'mF1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBack = null;
    target.title = null;
    target.mRecycler = null;
    target.mF1 = null;

    backClickView.setOnClickListener(null);
    backClickView = null;

    this.target = null;
  }
}

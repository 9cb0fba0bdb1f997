/*
 * Binds the bell screen's back button and record list to the activity and routes a back click to
 * the activity's no-argument onViewClicked(). unbind() clears both fields and the listener, and
 * may be called only once.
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

public class BellActivity_ViewBinding<T extends BellActivity> implements Unbinder {
  protected T target;

  private View bellBackView;

  @UiThread
  public BellActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_bell_back, "field 'mBellBack' and method 'onViewClicked'");
    target.mBellBack = Utils.castView(view, R.id.activity_bell_back, "field 'mBellBack'", TextView.class);
    bellBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view, so if another clickable view shared it, the activity could
        // not tell the sources apart.
        target.onViewClicked();
      }
    });
    // The RecyclerView gets no adapter or listener here.
    target.mBellRecycler = Utils.findRequiredViewAsType(source, R.id.activity_bell_recycler, "field 'mBellRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mBellBack = null;
    target.mBellRecycler = null;

    bellBackView.setOnClickListener(null);
    bellBackView = null;

    this.target = null;
  }
}

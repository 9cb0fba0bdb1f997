/*
 * Wires an SDSceneSetActivity to its back view, title and recycler view under a source view, and
 * clears those references in unbind. A click on the back view goes to the target's onViewClicked,
 * which takes no parameter, so the handler cannot tell which view was clicked; here the back view
 * is the only one.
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

public class SDSceneSetActivity_ViewBinding<T extends SDSceneSetActivity> implements Unbinder {
  protected T target;

  private View view2131297541;

  @UiThread
  public SDSceneSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    view2131297541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // No clicked view is passed, which matches an onViewClicked on the target that takes no
        // arguments.
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_scene_set_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.title = null;
    target.mRecyclerView = null;

    // The listener is removed as well as the reference because it captures the target and would
    // otherwise keep the activity reachable from the back view.
    view2131297541.setOnClickListener(null);
    view2131297541 = null;

    this.target = null;
  }
}

/*
 * Wires ActivityLoading's views after its layout is inflated and releases them later. The
 * constructor finds the delete icon and the progress bar by id, failing if either is missing or
 * has the wrong type. Clicks on the icon reach onViewClicked through a debouncing listener. unbind
 * clears the target's fields and the click listener, and a second call throws.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.ColorArcProgressBar;

public class ActivityLoading_ViewBinding<T extends ActivityLoading> implements Unbinder {
  protected T target;

  private View delView;

  @UiThread
  public ActivityLoading_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method, so a missing view produces a readable error.
    view = Utils.findRequiredView(source, R.id.activity_loading_del, "field 'mDel' and method 'onViewClicked'");
    target.mDel = Utils.castView(view, R.id.activity_loading_del, "field 'mDel'", ImageView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.activity_loading_progress, "field 'mProgress'", ColorArcProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDel = null;
    target.mProgress = null;

    // Removing the listener drops the anonymous listener's reference to the target activity.
    delView.setOnClickListener(null);
    delView = null;

    this.target = null;
  }
}

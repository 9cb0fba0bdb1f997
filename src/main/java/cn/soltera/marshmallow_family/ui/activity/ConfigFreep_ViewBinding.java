/*
 * Connects ConfigFreep's fields to the views of its layout. The back and confirm views also get
 * click listeners that forward to onViewClicked, while the recycler and the swipe-refresh layout
 * are only stored. The constructor keeps the two clickable views so unbind can take their
 * listeners off, and unbind may be called only once.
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

/**
 * The view binding ButterKnife's processor makes for ConfigFreep (this build runs no processor).
 */
public class ConfigFreep_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the check that makes a second unbind throw.
   */
  private ConfigFreep target;

  private View viewActivityConfigFreepBack;

  private View viewActivityConfigFreepSure;

  @UiThread
  public ConfigFreep_ViewBinding(final ConfigFreep target, View source) {
    this.target = target;

    View view;
    // The description string is what the error message shows when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.activity_config_freep_back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.activity_config_freep_back, "field 'mBack'", TextView.class);
    viewActivityConfigFreepBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_config_freep_sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.activity_config_freep_sure, "field 'mSure'", TextView.class);
    viewActivityConfigFreepSure = view;
    // Both listeners call the same onViewClicked, which has to switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_config_freep_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefrsh = Utils.findRequiredViewAsType(source, R.id.activity_config_freep_refresh, "field 'mRefrsh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigFreep target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mSure = null;
    target.mRecycler = null;
    target.mRefrsh = null;

    // Removes the listeners, which capture the activity, from views that may still be referenced
    // elsewhere.
    viewActivityConfigFreepBack.setOnClickListener(null);
    viewActivityConfigFreepBack = null;
    viewActivityConfigFreepSure.setOnClickListener(null);
    viewActivityConfigFreepSure = null;
  }
}

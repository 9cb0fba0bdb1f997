/*
 * Looks up CurtainTimingActivity's views in a source view and stores them in the activity's
 * fields, and sends back-button clicks to its onViewClicked(). unbind() later nulls those fields
 * and removes the click listener. unbind() may run only once after the constructor.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.soltera.marshmallow_family.R;

/**
 * The view binding ButterKnife's processor makes for CurtainTimingActivity (this build runs no processor).
 */
public class CurtainTimingActivity_ViewBinding implements Unbinder {
  private CurtainTimingActivity target;

  /**
   * Kept so unbind() can still remove the back view's listener after target.imgBack has been
   * nulled.
   */
  private View viewImgBack;

  @UiThread
  public CurtainTimingActivity_ViewBinding(final CurtainTimingActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field in its message, if the layout has no
    // img_back; castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    viewImgBack = view;
    // The listener captures the constructor's target parameter, not the field, so it keeps the
    // activity reachable until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mCurtainTimingRv = Utils.findRequiredViewAsType(source, R.id.app_activity_curtain_timing_rv, "field 'mCurtainTimingRv'", RecyclerView.class);
    target.mAddTiming = Utils.findRequiredViewAsType(source, R.id.app_activity_curtain_timing_rl_all, "field 'mAddTiming'", RelativeLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.app_activity_curtain_timing_swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurtainTimingActivity target = this.target;
    // A second call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imgBack = null;
    target.mCurtainTimingRv = null;
    target.mAddTiming = null;
    target.mSwipeRefresh = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}

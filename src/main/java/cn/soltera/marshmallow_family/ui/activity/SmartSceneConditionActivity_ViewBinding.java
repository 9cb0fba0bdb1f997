/*
 * Wires SmartSceneConditionActivity's fields to views of its layout and undoes that in unbind.
 * Taps on the back view and the next button reach onViewClicked. The list, its container and the
 * refresh layout are only looked up. Between the constructor and the single allowed unbind, the
 * binding holds the activity and both clickable views.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.soltera.marshmallow_family.R;

/**
 * The view binding ButterKnife's processor makes for SmartSceneConditionActivity (this build runs no processor).
 */
public class SmartSceneConditionActivity_ViewBinding implements Unbinder {
  private SmartSceneConditionActivity target;

  private View viewImgBack;

  /**
   * Kept only so unbind can take the listener off the next button.
   */
  private View viewActivitySmartSceneConditionNext;

  /**
   * Call on the UI thread with the inflated layout; any required id that is missing, or has the
   * wrong view class, aborts with an exception naming the field.
   */
  @UiThread
  public SmartSceneConditionActivity_ViewBinding(final SmartSceneConditionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    viewImgBack = view;
    // The debouncing listener ignores further taps until the main thread has handled the current
    // one, so a quick double tap on next reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_smart_scene_condition_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.activity_smart_scene_condition_next, "field 'mNext'", Button.class);
    viewActivitySmartSceneConditionNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler, its surrounding layout and the refresh layout get no click handling from the
    // binding.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_smart_scene_condition_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mConditionRl = Utils.findRequiredViewAsType(source, R.id.activity_smart_scene_condition_rl, "field 'mConditionRl'", RelativeLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_smart_scene_condition_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartSceneConditionActivity target = this.target;
    // Throws on a second call; target is set to null before anything else, so the check stays
    // reliable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.title = null;
    target.mRecycler = null;
    target.mConditionRl = null;
    target.mNext = null;
    target.mRefresh = null;

    // Clearing the listeners lets the views stop referring to the activity through target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewActivitySmartSceneConditionNext.setOnClickListener(null);
    viewActivitySmartSceneConditionNext = null;
  }
}

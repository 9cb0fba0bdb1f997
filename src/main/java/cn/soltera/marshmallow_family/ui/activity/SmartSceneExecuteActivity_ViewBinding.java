/*
 * Binds SmartSceneExecuteActivity's fields to its layout and releases them in unbind. The next
 * button and the back view forward taps to onViewClicked. The recycler, refresh layout, title and
 * container are only looked up. The binding keeps the activity and both clickable views until its
 * one permitted unbind.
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
 * The view binding ButterKnife's processor makes for SmartSceneExecuteActivity (this build runs no processor).
 */
public class SmartSceneExecuteActivity_ViewBinding implements Unbinder {
  private SmartSceneExecuteActivity target;

  /**
   * Kept only so unbind can detach the next button's listener; the activity holds its own
   * reference as mExecuteNext.
   */
  private View viewActivitySmartSceneExecuteNext;

  private View viewImgBack;

  /**
   * Must run on the UI thread once the layout is inflated; a required view that is missing, or of
   * the wrong class, throws with the field named.
   */
  @UiThread
  public SmartSceneExecuteActivity_ViewBinding(final SmartSceneExecuteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_smart_scene_execute_next, "field 'mExecuteNext' and method 'onViewClicked'");
    target.mExecuteNext = Utils.castView(view, R.id.activity_smart_scene_execute_next, "field 'mExecuteNext'", Button.class);
    viewActivitySmartSceneExecuteNext = view;
    // Both listeners pass the tapped view to onViewClicked; the debouncing base swallows taps that
    // arrive before the main thread has handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling need only a typed lookup.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_smart_scene_execute_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_smart_scene_execute_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mExecuteRl = Utils.findRequiredViewAsType(source, R.id.activity_smart_scene_execute_rl, "field 'mExecuteRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartSceneExecuteActivity target = this.target;
    // A second call fails here, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.mRecycler = null;
    target.mRefresh = null;
    target.title = null;
    target.mExecuteNext = null;
    target.mExecuteRl = null;

    // Detaching the listeners drops the views' link back to the activity through target.
    viewActivitySmartSceneExecuteNext.setOnClickListener(null);
    viewActivitySmartSceneExecuteNext = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}

/*
 * Connects SmartSceneDetailActivity to its layout views and later disconnects them. Only the back
 * view and the time row get click listeners, and both lead to onViewClicked. The edit view, title,
 * three recyclers and valid-time text are plain lookups. unbind nulls all eight fields and removes
 * both listeners, and it can run once.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.soltera.marshmallow_family.R;

/**
 * The view binding ButterKnife's processor makes for SmartSceneDetailActivity (this build runs no processor).
 */
public class SmartSceneDetailActivity_ViewBinding implements Unbinder {
  private SmartSceneDetailActivity target;

  private View viewImgBack;

  /**
   * Held so unbind can remove the time row's listener; the row is a RelativeLayout, so a tap
   * anywhere on the row counts.
   */
  private View viewActivitySmartSceneDetailTime;

  /**
   * Needs the UI thread and the inflated layout; a missing id, or a view of another class, stops
   * it with an exception that names the field.
   */
  @UiThread
  public SmartSceneDetailActivity_ViewBinding(final SmartSceneDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    viewImgBack = view;
    // Taps go through the debouncing listener, which drops repeats arriving before the main thread
    // finishes the current one. They then reach the one onViewClicked, which separates the two
    // views by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_smart_scene_detail_time, "field 'mTime' and method 'onViewClicked'");
    target.mTime = Utils.castView(view, R.id.activity_smart_scene_detail_time, "field 'mTime'", RelativeLayout.class);
    viewActivitySmartSceneDetailTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here img_edit is bound without a listener, unlike on SmartSceneChoiceTime, so taps on it
    // reach no handler from this binding.
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecyclerTop = Utils.findRequiredViewAsType(source, R.id.activity_smart_scene_detail_recycler_top, "field 'mRecyclerTop'", RecyclerView.class);
    target.mRecyclerBottom = Utils.findRequiredViewAsType(source, R.id.activity_smart_scene_detail_recycler_bottom, "field 'mRecyclerBottom'", RecyclerView.class);
    target.mRecyclerSave = Utils.findRequiredViewAsType(source, R.id.activity_smart_scene_detail_recycler_save, "field 'mRecyclerSave'", RecyclerView.class);
    target.mValidTime = Utils.findRequiredViewAsType(source, R.id.activity_smart_scene_valid_time, "field 'mValidTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartSceneDetailActivity target = this.target;
    // The activity reference is cleared first, so a second unbind fails this check before touching
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgEdit = null;
    target.title = null;
    target.mRecyclerTop = null;
    target.mRecyclerBottom = null;
    target.mRecyclerSave = null;
    target.mTime = null;
    target.mValidTime = null;

    // Removing the listeners ends each view's reference to the activity, held by its anonymous
    // listener.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewActivitySmartSceneDetailTime.setOnClickListener(null);
    viewActivitySmartSceneDetailTime = null;
  }
}

/*
 * Connects the record screen's layout views to the activity's fields and sends clicks on the back
 * and delete views to the activity's onViewClicked. Each click goes through a debouncing listener,
 * so quick repeated taps are filtered. unbind clears the fields and the listeners; calling it a
 * second time throws IllegalStateException.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class ActivityWindowSceneRecord_ViewBinding<T extends ActivityWindowSceneRecord> implements Unbinder {
  protected T target;

  /**
   * The back and delete views are kept so unbind can remove their click listeners.
   */
  private View mBackView;

  private View mDelView;

  @UiThread
  public ActivityWindowSceneRecord_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.activity_window_scene_record_back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.activity_window_scene_record_back, "field 'mBack'", TextView.class);
    mBackView = view;
    // Both click listeners call the same onViewClicked, which tells the two views apart by their
    // ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_window_scene_record_del, "field 'mDel' and method 'onViewClicked'");
    target.mDel = Utils.castView(view, R.id.activity_window_scene_record_del, "field 'mDel'", ImageView.class);
    mDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound without listeners and are cast to the declared types.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_window_scene_record_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_window_scene_record_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.activity_window_scene_record_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mDel = null;
    target.mRecyclerview = null;
    target.mRefresh = null;
    target.mTitle = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
    mDelView.setOnClickListener(null);
    mDelView = null;

    // Nulling target marks this binding as cleared and releases the activity reference.
    this.target = null;
  }
}

/*
 * Fills the fragment's recycler and refresh-layout fields by looking up their ids in the inflated
 * view, failing if either is missing or of the wrong type. unbind clears both fields and the
 * target again.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class FragmentSceneCommon_ViewBinding<T extends FragmentSceneCommon> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentSceneCommon_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_scene_child_common_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mFresh = Utils.findRequiredViewAsType(source, R.id.fragment_scene_child_common_fresh, "field 'mFresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycler = null;
    target.mFresh = null;

    this.target = null;
  }
}

/*
 * Looks up the four views ScenesFragment uses (its segmented tab bar, its pager, and its add and
 * delete buttons) and stores them in the fragment's fields. unbind clears those fields and forgets
 * the fragment; a second call throws. No listeners are attached here, because the fragment
 * subscribes its own click handlers to these views.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

import com.flyco.tablayout.SegmentTabLayout;

public class ScenesFragment_ViewBinding<T extends ScenesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ScenesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.fragment_scenes_tablayout, "field 'mTablayout'", SegmentTabLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.fragment_scenes_container, "field 'mContainer'", ViewPager.class);
    target.mAddScene = Utils.findRequiredViewAsType(source, R.id.fragment_scene_add_scene, "field 'mAddScene'", ImageView.class);
    target.mDelScene = Utils.findRequiredViewAsType(source, R.id.fragment_scene_del_scene, "field 'mDelScene'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTablayout = null;
    target.mContainer = null;
    target.mAddScene = null;
    target.mDelScene = null;

    this.target = null;
  }
}

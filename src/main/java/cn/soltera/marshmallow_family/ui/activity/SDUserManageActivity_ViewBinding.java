/*
 * Binds an SDUserManageActivity to its back view, title, tab layout and NoSlideViewPager under a
 * source view, and releases them in unbind. Only the back view is clickable here. Its debounced
 * listener calls the target's onViewClicked with no argument, and the view is kept in
 * view2131297541 so that unbind can remove that listener.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.NoSlideViewPager;

public class SDUserManageActivity_ViewBinding<T extends SDUserManageActivity> implements Unbinder {
  protected T target;

  private View view2131297541;

  @UiThread
  public SDUserManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    view2131297541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_user_manage_tab_layout, "field 'mTabLayout'", TabLayout.class);
    // This lookup requires the view at this id to be a NoSlideViewPager or a subclass; a plain
    // ViewPager in the layout makes binding fail with IllegalStateException.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.activity_user_manage_viewpager, "field 'mViewpager'", NoSlideViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.title = null;
    target.mTabLayout = null;
    target.mViewpager = null;

    view2131297541.setOnClickListener(null);
    view2131297541 = null;

    this.target = null;
  }
}

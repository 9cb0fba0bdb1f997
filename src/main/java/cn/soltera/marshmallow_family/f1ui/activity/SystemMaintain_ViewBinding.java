/*
 * Binds the SystemMaintain screen's back view, title, tab layout and view pager from a source view
 * into the target, and sends back-view clicks to the target's no-argument onViewClicked. unbind
 * reverses this once, and calling it again throws.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class SystemMaintain_ViewBinding<T extends SystemMaintain> implements Unbinder {
  protected T target;

  private View imgBackView;

  @UiThread
  public SystemMaintain_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The click is passed on without the clicked view, because back is the only view this binding
    // listens to.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.activity_system_maintain_tab, "field 'mTab'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.activity_system_maintain_viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBack = null;
    target.title = null;
    target.mTab = null;
    target.mViewpager = null;

    // Detaching the listener drops its captured reference to target before the stored view is
    // cleared.
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}

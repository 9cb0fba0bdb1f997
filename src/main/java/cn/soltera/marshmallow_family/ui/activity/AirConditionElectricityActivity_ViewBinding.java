/*
 * Binds an AirConditionElectricityActivity's back control, title, a sliding tab layout and a
 * non-swiping view pager to the activity's fields. Back clicks go to the activity's no-argument
 * onViewClicked. unbind clears the four fields and the back listener once; a second call throws.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.NoSlideViewPager;

import com.flyco.tablayout.SlidingTabLayout;

public class AirConditionElectricityActivity_ViewBinding<T extends AirConditionElectricityActivity> implements Unbinder {
  protected T target;

  private View backClickView;

  @UiThread
  public AirConditionElectricityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The tab layout and the pager are only looked up and cast here; no link between them is made
    // in this binding.
    target.mEleTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_air_condition_ele_tab_layout, "field 'mEleTabLayout'", SlidingTabLayout.class);
    target.mEleViewpager = Utils.findRequiredViewAsType(source, R.id.activity_air_condition_ele_viewpager, "field 'mEleViewpager'", NoSlideViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBack = null;
    target.title = null;
    target.mEleTabLayout = null;
    target.mEleViewpager = null;

    backClickView.setOnClickListener(null);
    backClickView = null;

    this.target = null;
  }
}

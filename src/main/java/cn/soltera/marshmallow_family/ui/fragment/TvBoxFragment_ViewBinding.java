/*
 * Connects a TvBoxFragment to its layout. The constructor finds eight views by id, writes them
 * into the fragment, and gives seven of them a listener that forwards taps to onViewClicked. Those
 * seven views are also held in private fields so unbind can detach their listeners. unbind clears
 * the fragment fields, then the listeners, then the target, and throws if it is called a second
 * time.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.RemoteDirectionView;

public class TvBoxFragment_ViewBinding<T extends TvBoxFragment> implements Unbinder {
  /**
   * The fragment being bound. It is nulled at the end of unbind, which lets a repeated call be
   * detected.
   */
  protected T target;

  /**
   * Each of these seven fields keeps one clicked view so its listener can be removed in unbind.
   */
  private View view2131757243;

  private View view2131757248;

  private View view2131757247;

  private View view2131757249;

  private View view2131757244;

  private View view2131757245;

  private View view2131757246;

  /**
   * All lookups are required: a missing id or a view of the wrong type ends binding with an
   * exception naming the quoted field, so the box layout must contain all eight ids.
   */
  @UiThread
  public TvBoxFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The direction pad needs no click binding, so it is looked up and cast in one step. Its
    // listener comes from TvBoxFragment.initData.
    target.mDirection = Utils.findRequiredViewAsType(source, R.id.app_fragment_tv_box_direction, "field 'mDirection'", RemoteDirectionView.class);
    view = Utils.findRequiredView(source, R.id.app_fragment_tv_box_iv_power, "field 'mIvPower' and method 'onViewClicked'");
    target.mIvPower = Utils.castView(view, R.id.app_fragment_tv_box_iv_power, "field 'mIvPower'", ImageView.class);
    view2131757243 = view;
    // The debouncing listener drops rapid repeat clicks and hands the tapped view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_tv_box_rl_home, "field 'mRlHome' and method 'onViewClicked'");
    target.mRlHome = Utils.castView(view, R.id.app_fragment_tv_box_rl_home, "field 'mRlHome'", RelativeLayout.class);
    view2131757248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_tv_box_rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.app_fragment_tv_box_rl_back, "field 'mRlBack'", RelativeLayout.class);
    view2131757247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_tv_box_rl_menu, "field 'mRlMenu' and method 'onViewClicked'");
    target.mRlMenu = Utils.castView(view, R.id.app_fragment_tv_box_rl_menu, "field 'mRlMenu'", RelativeLayout.class);
    view2131757249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_tv_box_play_iv_plus, "field 'mIvPlus' and method 'onViewClicked'");
    target.mIvPlus = Utils.castView(view, R.id.app_fragment_tv_box_play_iv_plus, "field 'mIvPlus'", ImageView.class);
    view2131757244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_tv_box_play_iv_subtract, "field 'mIvSubtract' and method 'onViewClicked'");
    target.mIvSubtract = Utils.castView(view, R.id.app_fragment_tv_box_play_iv_subtract, "field 'mIvSubtract'", ImageView.class);
    view2131757245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_tv_box_pull_up, "field 'mTvPullUp' and method 'onViewClicked'");
    target.mTvPullUp = Utils.castView(view, R.id.app_fragment_tv_box_pull_up, "field 'mTvPullUp'", TextView.class);
    view2131757246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call methods on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the fragment's references lets the released layout be freed; after this the
    // fragment's view fields read null.
    target.mDirection = null;
    target.mIvPower = null;
    target.mRlHome = null;
    target.mRlBack = null;
    target.mRlMenu = null;
    target.mIvPlus = null;
    target.mIvSubtract = null;
    target.mTvPullUp = null;

    // The listeners capture target, so they are cleared from the stored views before those
    // references are dropped.
    view2131757243.setOnClickListener(null);
    view2131757243 = null;
    view2131757248.setOnClickListener(null);
    view2131757248 = null;
    view2131757247.setOnClickListener(null);
    view2131757247 = null;
    view2131757249.setOnClickListener(null);
    view2131757249 = null;
    view2131757244.setOnClickListener(null);
    view2131757244 = null;
    view2131757245.setOnClickListener(null);
    view2131757245 = null;
    view2131757246.setOnClickListener(null);
    view2131757246 = null;

    // Marks the binding as released for the guard at the top.
    this.target = null;
  }
}

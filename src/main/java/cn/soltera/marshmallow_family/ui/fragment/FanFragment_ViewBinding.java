/*
 * Binds five views from the fan fragment's layout into its fields and sends clicks on each of them
 * to the fragment's single onViewClicked handler. The constructor finds each view by resource id,
 * casts it to the field's type, keeps it in a private field and attaches a ButterKnife debouncing
 * click listener. unbind undoes this: it nulls the fragment's fields, removes every listener and
 * drops its own references. Create one binding per inflated view and call unbind only once,
 * because a second call throws.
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

/**
 * target stays non-null from construction until unbind, and unbind uses a null target to detect
 * that bindings were already cleared.
 */
public class FanFragment_ViewBinding<T extends FanFragment> implements Unbinder {
  protected T target;

  /**
   * Each private view field keeps a clicked view so unbind can still remove its listener after the
   * fragment's matching field has been set to null.
   */
  private View view2131297107;

  private View view2131297166;

  private View view2131297164;

  private View view2131297168;

  private View view2131297108;

  @UiThread
  public FanFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error; castView also throws when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.app_fragment_fan_iv_power, "field 'mIvPower' and method 'onViewClicked'");
    target.mIvPower = Utils.castView(view, R.id.app_fragment_fan_iv_power, "field 'mIvPower'", ImageView.class);
    view2131297107 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks; all five listeners call the same
    // onViewClicked, so that method must tell the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_tv_rl_shake_head, "field 'mRlShakeHead' and method 'onViewClicked'");
    target.mRlShakeHead = Utils.castView(view, R.id.app_fragment_tv_rl_shake_head, "field 'mRlShakeHead'", RelativeLayout.class);
    view2131297166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_tv_rl_positon, "field 'mRlPositon' and method 'onViewClicked'");
    target.mRlPositon = Utils.castView(view, R.id.app_fragment_tv_rl_positon, "field 'mRlPositon'", RelativeLayout.class);
    view2131297164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_tv_rl_type, "field 'mRlType' and method 'onViewClicked'");
    target.mRlType = Utils.castView(view, R.id.app_fragment_tv_rl_type, "field 'mRlType'", RelativeLayout.class);
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_fan_tv_pull_up, "field 'mTvPullUp' and method 'onViewClicked'");
    target.mTvPullUp = Utils.castView(view, R.id.app_fragment_fan_tv_pull_up, "field 'mTvPullUp'", TextView.class);
    view2131297108 = view;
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
    // Calling unbind twice fails here instead of hitting null view fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPower = null;
    target.mRlShakeHead = null;
    target.mRlPositon = null;
    target.mRlType = null;
    target.mTvPullUp = null;

    // Listeners are removed through the private copies because the fragment's fields were already
    // nulled above.
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131297164.setOnClickListener(null);
    view2131297164 = null;
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
    view2131297108.setOnClickListener(null);
    view2131297108 = null;

    this.target = null;
  }
}

/*
 * Connects a GeyserFragment to its inflated layout. The constructor finds eight required child
 * views by id and stores each one in a matching field of the fragment. It routes every one of
 * their clicks to the fragment's single onViewClicked handler, which tells them apart by the view
 * it receives. The binder keeps its own reference to each view so that unbind can detach the
 * listeners later, and unbind may run only once.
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
import cn.soltera.marshmallow_family.widget.ImageTextRelativeLayout;

public class GeyserFragment_ViewBinding<T extends GeyserFragment> implements Unbinder {
  protected T target;

  /**
   * These are private copies of the bound views. unbind needs them because it clears the
   * fragment's fields before it removes the click listeners.
   */
  private View modeView;

  private View reView;

  private View powerView;

  private View plusView;

  private View subtractView;

  private View settingView;

  private View sureView;

  private View pullUpView;

  /**
   * Call this on the UI thread, with source being a root that contains every listed id. A missing
   * id or a view of the wrong class makes the lookup or the cast throw, and the quoted field and
   * method names in each description string go into that error message.
   */
  @UiThread
  public GeyserFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.app_fragment_geyser_rl_mode, "field 'mRlMode' and method 'onViewClicked'");
    target.mRlMode = Utils.castView(view, R.id.app_fragment_geyser_rl_mode, "field 'mRlMode'", RelativeLayout.class);
    modeView = view;
    // The debouncing listener drops any further click that arrives before the main thread gets
    // back to its queue. A fast double tap on any of these views therefore reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_tv_rl_re, "field 'mRlRe' and method 'onViewClicked'");
    target.mRlRe = Utils.castView(view, R.id.app_fragment_tv_rl_re, "field 'mRlRe'", RelativeLayout.class);
    reView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_rl_power, "field 'mRlPower' and method 'onViewClicked'");
    // The power control is cast to the app's ImageTextRelativeLayout rather than a plain
    // RelativeLayout like the other containers. The layout must declare that widget class for this
    // id.
    target.mRlPower = Utils.castView(view, R.id.app_fragment_rl_power, "field 'mRlPower'", ImageTextRelativeLayout.class);
    powerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_tv_iv_plus, "field 'mPlus' and method 'onViewClicked'");
    target.mPlus = Utils.castView(view, R.id.app_fragment_tv_iv_plus, "field 'mPlus'", ImageView.class);
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_tv_iv_subtract, "field 'mSubtract' and method 'onViewClicked'");
    target.mSubtract = Utils.castView(view, R.id.app_fragment_tv_iv_subtract, "field 'mSubtract'", ImageView.class);
    subtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_geyser_rl_setting, "field 'mRlSetting' and method 'onViewClicked'");
    target.mRlSetting = Utils.castView(view, R.id.app_fragment_geyser_rl_setting, "field 'mRlSetting'", RelativeLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_geyser_rl_sure, "field 'mRlSure' and method 'onViewClicked'");
    target.mRlSure = Utils.castView(view, R.id.app_fragment_geyser_rl_sure, "field 'mRlSure'", RelativeLayout.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_geyser_tv_pull_up, "field 'mTvPullUp' and method 'onViewClicked'");
    target.mTvPullUp = Utils.castView(view, R.id.app_fragment_geyser_tv_pull_up, "field 'mTvPullUp'", TextView.class);
    pullUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor when the fragment is torn down. Afterwards the fragment's view fields
   * are null, so its code must not touch them until a new binding is made.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing this.target at the end lets this check reject a repeated unbind, instead of failing
    // with a null view further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlMode = null;
    target.mRlRe = null;
    target.mRlPower = null;
    target.mPlus = null;
    target.mSubtract = null;
    target.mRlSetting = null;
    target.mRlSure = null;
    target.mTvPullUp = null;

    // Removing each listener drops the anonymous listener's hold on the fragment, so the views no
    // longer keep the fragment reachable.
    modeView.setOnClickListener(null);
    modeView = null;
    reView.setOnClickListener(null);
    reView = null;
    powerView.setOnClickListener(null);
    powerView = null;
    plusView.setOnClickListener(null);
    plusView = null;
    subtractView.setOnClickListener(null);
    subtractView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    pullUpView.setOnClickListener(null);
    pullUpView = null;

    this.target = null;
  }
}

/*
 * Connects a TVFragment to its inflated layout. The constructor looks up ten views by id and
 * stores them in the fragment's fields. For nine of them it also installs a listener that forwards
 * taps to onViewClicked, and it keeps each of those nine views in a private field so unbind can
 * later detach its listener. unbind clears the fragment fields, then the listeners, then the
 * target, and may run only once per instance.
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

public class TVFragment_ViewBinding<T extends TVFragment> implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and nulled at the end of unbind, and
   * that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This field and the ones after it each hold one clickable view, so unbind can clear its
   * listener without a second lookup.
   */
  private View view2131757224;

  private View view2131756210;

  private View view2131756213;

  private View view2131756214;

  private View view2131756212;

  private View view2131757226;

  private View view2131757228;

  private View view2131757225;

  private View view2131757223;

  /**
   * Every lookup here is required: a missing id or a view of the wrong class stops binding with an
   * exception that quotes the field description. The layout must therefore contain all ten ids.
   */
  @UiThread
  public TVFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The direction pad is found and cast in one step because it gets no click binding here. Its
    // listener is set in TVFragment.initData instead.
    target.mDirection = Utils.findRequiredViewAsType(source, R.id.app_fragment_tv_direction, "field 'mDirection'", RemoteDirectionView.class);
    // For clickable views the lookup and the cast are separate, so the uncast view can be both
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.app_fragment_tv_power, "field 'mPower' and method 'onViewClicked'");
    target.mPower = Utils.castView(view, R.id.app_fragment_tv_power, "field 'mPower'", ImageView.class);
    view2131757224 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession. Each listener
    // passes the tapped view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_tv_rl_home, "field 'mRlHome' and method 'onViewClicked'");
    target.mRlHome = Utils.castView(view, R.id.app_fragment_tv_rl_home, "field 'mRlHome'", RelativeLayout.class);
    view2131756210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_tv_rl_signal, "field 'mRlSignal' and method 'onViewClicked'");
    target.mRlSignal = Utils.castView(view, R.id.app_fragment_tv_rl_signal, "field 'mRlSignal'", RelativeLayout.class);
    view2131756213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_tv_iv_plus, "field 'mIvPlus' and method 'onViewClicked'");
    target.mIvPlus = Utils.castView(view, R.id.app_fragment_tv_iv_plus, "field 'mIvPlus'", ImageView.class);
    view2131756214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_tv_iv_subtract, "field 'mIvSubtract' and method 'onViewClicked'");
    target.mIvSubtract = Utils.castView(view, R.id.app_fragment_tv_iv_subtract, "field 'mIvSubtract'", ImageView.class);
    view2131756212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_rl_return, "field 'mRlReturn' and method 'onViewClicked'");
    target.mRlReturn = Utils.castView(view, R.id.app_fragment_rl_return, "field 'mRlReturn'", RelativeLayout.class);
    view2131757226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_rl_menu, "field 'mRlMenu' and method 'onViewClicked'");
    target.mRlMenu = Utils.castView(view, R.id.app_fragment_rl_menu, "field 'mRlMenu'", RelativeLayout.class);
    view2131757228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_rl_mute, "field 'mRlMute' and method 'onViewClicked'");
    target.mRlMute = Utils.castView(view, R.id.app_fragment_rl_mute, "field 'mRlMute'", RelativeLayout.class);
    view2131757225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_tv_pull_up, "field 'mTvPullUp' and method 'onViewClicked'");
    target.mTvPullUp = Utils.castView(view, R.id.app_fragment_tv_pull_up, "field 'mTvPullUp'", TextView.class);
    view2131757223 = view;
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
    // A second call finds target null and throws here rather than working on bindings that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the fragment's references to the released layout. mDirection is
    // cleared too, even though it never had a listener here.
    target.mDirection = null;
    target.mPower = null;
    target.mRlHome = null;
    target.mRlSignal = null;
    target.mIvPlus = null;
    target.mIvSubtract = null;
    target.mRlReturn = null;
    target.mRlMenu = null;
    target.mRlMute = null;
    target.mTvPullUp = null;

    // The anonymous listeners capture target, so they are removed from the stored views to stop
    // those views keeping the fragment reachable.
    view2131757224.setOnClickListener(null);
    view2131757224 = null;
    view2131756210.setOnClickListener(null);
    view2131756210 = null;
    view2131756213.setOnClickListener(null);
    view2131756213 = null;
    view2131756214.setOnClickListener(null);
    view2131756214 = null;
    view2131756212.setOnClickListener(null);
    view2131756212 = null;
    view2131757226.setOnClickListener(null);
    view2131757226 = null;
    view2131757228.setOnClickListener(null);
    view2131757228 = null;
    view2131757225.setOnClickListener(null);
    view2131757225 = null;
    view2131757223.setOnClickListener(null);
    view2131757223 = null;

    // Nulling the field marks the binding as released for the check at the top.
    this.target = null;
  }
}

/*
 * Connects the FragmentSystemMaintain layout's views to its fields. The constructor looks up eight
 * views under the root; the reboot, reset, password and web-page rows also forward clicks to the
 * fragment's onViewClicked. unbind clears the fields and listeners and can run once.
 */
package cn.soltera.marshmallow_family.f1ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class FragmentSystemMaintain_ViewBinding<T extends FragmentSystemMaintain> implements Unbinder {
  /**
   * Non-null until unbind; a second unbind call sees null and throws.
   */
  protected T target;

  /**
   * The four clickable rows are kept here so unbind can remove their listeners.
   */
  private View view2131297456;

  private View view2131297455;

  private View view2131297452;

  private View view2131297459;

  @UiThread
  public FragmentSystemMaintain_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSn = Utils.findRequiredViewAsType(source, R.id.fragment_system_maintain_sn, "field 'mSn'", TextView.class);
    target.mIp = Utils.findRequiredViewAsType(source, R.id.fragment_system_maintain_ip, "field 'mIp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_system_maintain_restart, "field 'mRestart' and method 'onViewClicked'");
    target.mRestart = Utils.castView(view, R.id.fragment_system_maintain_restart, "field 'mRestart'", RelativeLayout.class);
    view2131297456 = view;
    // Debouncing collapses quick repeated taps into one call, so a double tap does not open two
    // dialogs or start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_system_maintain_refactory, "field 'mRefactory' and method 'onViewClicked'");
    target.mRefactory = Utils.castView(view, R.id.fragment_system_maintain_refactory, "field 'mRefactory'", RelativeLayout.class);
    view2131297455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_system_maintain_chang_password, "field 'mChangPassword' and method 'onViewClicked'");
    target.mChangPassword = Utils.castView(view, R.id.fragment_system_maintain_chang_password, "field 'mChangPassword'", RelativeLayout.class);
    view2131297452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_system_maintain_to_web, "field 'mToWeb' and method 'onViewClicked'");
    target.mToWeb = Utils.castView(view, R.id.fragment_system_maintain_to_web, "field 'mToWeb'", RelativeLayout.class);
    view2131297459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tip and link text fields are display-only and get no listener.
    target.mTips = Utils.findRequiredViewAsType(source, R.id.fragment_system_maintain_tips, "field 'mTips'", TextView.class);
    target.mJumpWeb = Utils.findRequiredViewAsType(source, R.id.fragment_system_maintain_jump_web, "field 'mJumpWeb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSn = null;
    target.mIp = null;
    target.mRestart = null;
    target.mRefactory = null;
    target.mChangPassword = null;
    target.mToWeb = null;
    target.mTips = null;
    target.mJumpWeb = null;

    // Detaching each listener releases the captured fragment even if the views outlive it.
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
    view2131297455.setOnClickListener(null);
    view2131297455 = null;
    view2131297452.setOnClickListener(null);
    view2131297452 = null;
    view2131297459.setOnClickListener(null);
    view2131297459 = null;

    this.target = null;
  }
}

/*
 * Connects the views of a FragmentNetSetting layout to the fragment's fields, and sends clicks on
 * seven of them to the fragment's onViewClicked. The constructor looks up every view under the
 * given root, casts it to the declared widget type and stores it on the target. For each clickable
 * view it also keeps its own reference so the listener can be removed later. unbind reverses all
 * of this and may run only once per instance; a second call throws.
 */
package cn.soltera.marshmallow_family.f1ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

/**
 * Holds the target and the clickable views between construction and unbind, so it can detach
 * exactly what it attached.
 */
public class FragmentNetSetting_ViewBinding<T extends FragmentNetSetting> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Only views that got a click listener are kept in these fields. Display-only views are stored
   * on the target alone, because there is no listener to remove from them later.
   */
  private View view2131297404;

  private View view2131297409;

  private View view2131297403;

  private View view2131297407;

  private View view2131297406;

  private View view2131297410;

  private View view2131297411;

  @UiThread
  public FragmentNetSetting_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_net_setting_connect_style, "field 'mConnectStyle' and method 'onViewClicked'");
    target.mConnectStyle = Utils.castView(view, R.id.fragment_net_setting_connect_style, "field 'mConnectStyle'", RelativeLayout.class);
    view2131297404 = view;
    // The listener captures the final target, so the fragment stays reachable from this view until
    // unbind clears the listener. DebouncingOnClickListener drops a repeated click that arrives
    // before its reset has run, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The address, subnet, gateway and DNS edit fields also go to the same onViewClicked; the
    // handler has to tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.fragment_net_setting_ip_address, "field 'mIpAddress' and method 'onViewClicked'");
    target.mIpAddress = Utils.castView(view, R.id.fragment_net_setting_ip_address, "field 'mIpAddress'", EditText.class);
    view2131297409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_net_setting_child_net, "field 'mChildNet' and method 'onViewClicked'");
    target.mChildNet = Utils.castView(view, R.id.fragment_net_setting_child_net, "field 'mChildNet'", EditText.class);
    view2131297403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_net_setting_gateway, "field 'mGateway' and method 'onViewClicked'");
    target.mGateway = Utils.castView(view, R.id.fragment_net_setting_gateway, "field 'mGateway'", EditText.class);
    view2131297407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_net_setting_first_dns, "field 'mFirstDns' and method 'onViewClicked'");
    target.mFirstDns = Utils.castView(view, R.id.fragment_net_setting_first_dns, "field 'mFirstDns'", EditText.class);
    view2131297406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_net_setting_last_dns, "field 'mLastDns' and method 'onViewClicked'");
    target.mLastDns = Utils.castView(view, R.id.fragment_net_setting_last_dns, "field 'mLastDns'", EditText.class);
    view2131297410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The account and account-password fields are looked up without a listener, so no view field
    // is kept for them.
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.fragment_net_setting_ip_account, "field 'mAccount'", EditText.class);
    target.mAccountpass = Utils.findRequiredViewAsType(source, R.id.fragment_net_setting_account_pass, "field 'mAccountpass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_net_setting_save, "field 'mSave' and method 'onViewClicked'");
    target.mSave = Utils.castView(view, R.id.fragment_net_setting_save, "field 'mSave'", Button.class);
    view2131297411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups only fill display fields: labels, row containers and the tip area.
    target.mTvStyle = Utils.findRequiredViewAsType(source, R.id.fragment_net_setting_connect_tv_style, "field 'mTvStyle'", TextView.class);
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
    target.mOne = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'mOne'", RelativeLayout.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    target.mTwo = Utils.findRequiredViewAsType(source, R.id.relativelayout1, "field 'mTwo'", RelativeLayout.class);
    target.mThree = Utils.findRequiredViewAsType(source, R.id.relativelayout2, "field 'mThree'", RelativeLayout.class);
    target.mFour = Utils.findRequiredViewAsType(source, R.id.relativelayout3, "field 'mFour'", RelativeLayout.class);
    target.mFive = Utils.findRequiredViewAsType(source, R.id.relativelayout5, "field 'mFive'", RelativeLayout.class);
    target.mBohaoaccount = Utils.findRequiredViewAsType(source, R.id.relativelayout11, "field 'mBohaoaccount'", RelativeLayout.class);
    target.mBohanopass = Utils.findRequiredViewAsType(source, R.id.relativelayout12, "field 'mBohanopass'", RelativeLayout.class);
    target.mTipsLayout = Utils.findRequiredViewAsType(source, R.id.relativelayout_tip, "field 'mTipsLayout'", RelativeLayout.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.fragment_net_setting_tip, "field 'mTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mConnectStyle = null;
    target.mIpAddress = null;
    target.mChildNet = null;
    target.mGateway = null;
    target.mFirstDns = null;
    target.mLastDns = null;
    target.mAccount = null;
    target.mAccountpass = null;
    target.mSave = null;
    target.mTvStyle = null;
    target.mTextView1 = null;
    target.mOne = null;
    target.mTextView2 = null;
    target.mTwo = null;
    target.mThree = null;
    target.mFour = null;
    target.mFive = null;
    target.mBohaoaccount = null;
    target.mBohanopass = null;
    target.mTipsLayout = null;
    target.mTips = null;

    // Removing each listener drops the listener's hidden reference to the target, so the fragment
    // can be collected while these views still exist.
    view2131297404.setOnClickListener(null);
    view2131297404 = null;
    view2131297409.setOnClickListener(null);
    view2131297409 = null;
    view2131297403.setOnClickListener(null);
    view2131297403 = null;
    view2131297407.setOnClickListener(null);
    view2131297407 = null;
    view2131297406.setOnClickListener(null);
    view2131297406 = null;
    view2131297410.setOnClickListener(null);
    view2131297410 = null;
    view2131297411.setOnClickListener(null);
    view2131297411 = null;

    this.target = null;
  }
}

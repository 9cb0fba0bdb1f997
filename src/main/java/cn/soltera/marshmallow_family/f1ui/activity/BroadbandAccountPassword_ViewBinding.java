/*
 * Connects BroadbandAccountPassword's views to its fields and sends three clicks, "from server",
 * next and back, to one onViewClicked(View). Each lookup throws if its id is missing or the view
 * has another type. Unlike the sibling bindings, this one is not generic, keeps its target private
 * and clears it before the field clean-up, working from a local copy.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.ClearEditText;

/**
 * The view binding ButterKnife's processor makes for BroadbandAccountPassword (this build runs no processor).
 */
public class BroadbandAccountPassword_ViewBinding implements Unbinder {
  /**
   * Only the constructor sets it and only unbind() clears it; null means the binding has already
   * been released.
   */
  private BroadbandAccountPassword target;

  /**
   * The three stored views exist only so unbind() can take their listeners off again.
   */
  private View viewActivityWifiSettingPasswordFromSever;

  private View viewActivityWifiSettingPasswordNext;

  private View viewImgBack;

  /**
   * The captured target, not the field, is what the listeners call, so they keep working until
   * they are removed in unbind().
   */
  @UiThread
  public BroadbandAccountPassword_ViewBinding(final BroadbandAccountPassword target, View source) {
    this.target = target;

    View view;
    // Requires the from-sever button id; the string names the field and method only for the error
    // message.
    view = Utils.findRequiredView(source, R.id.activity_wifi_setting_password_from_sever, "field 'mFromSever' and method 'onViewClicked'");
    target.mFromSever = Utils.castView(view, R.id.activity_wifi_setting_password_from_sever, "field 'mFromSever'", Button.class);
    viewActivityWifiSettingPasswordFromSever = view;
    // The debouncing listener skips a click that lands before the last debounced click's re-enable
    // post runs, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_wifi_setting_password_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.activity_wifi_setting_password_next, "field 'mNext'", Button.class);
    viewActivityWifiSettingPasswordNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the two text fields are bound without listeners; the activity reads mName and
    // mPassword itself.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.activity_broadband_account_password_name, "field 'mName'", ClearEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.activity_wifi_setting_password, "field 'mPassword'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadbandAccountPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a call re-entering during the clean-up already sees the
    // binding as spent; the local copy keeps the fields reachable.
    this.target = null;

    target.imgBack = null;
    target.title = null;
    target.mName = null;
    target.mPassword = null;
    target.mFromSever = null;
    target.mNext = null;

    // Removing each listener releases the anonymous class holding target, so the views no longer
    // keep the activity alive.
    viewActivityWifiSettingPasswordFromSever.setOnClickListener(null);
    viewActivityWifiSettingPasswordFromSever = null;
    viewActivityWifiSettingPasswordNext.setOnClickListener(null);
    viewActivityWifiSettingPasswordNext = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}

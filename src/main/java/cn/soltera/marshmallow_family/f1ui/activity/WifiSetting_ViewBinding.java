/*
 * Binds the WifiSetting screen's back view, title, toolbar, the name and password inputs, the tip
 * text and the next button from a source view into the target. Clicks on back and next both call
 * onViewClicked with the clicked view, so the target decides what to do from which view was
 * tapped. Typing in the inputs is not wired here; the target reads them through its fields. unbind
 * undoes the binding once, and calling it again throws.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.ClearEditText;

public class WifiSetting_ViewBinding<T extends WifiSetting> implements Unbinder {
  protected T target;

  private View imgBackView;

  /**
   * Holds the next button only so unbind can remove its listener.
   */
  private View nextView;

  @UiThread
  public WifiSetting_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Both inputs are cast to ClearEditText, so if the layout puts another view type at these ids,
    // the cast in Utils throws.
    target.mWifiSettingName = Utils.findRequiredViewAsType(source, R.id.activity_wifi_setting_name, "field 'mWifiSettingName'", ClearEditText.class);
    target.mWifiSettingPassword = Utils.findRequiredViewAsType(source, R.id.activity_wifi_setting_password, "field 'mWifiSettingPassword'", ClearEditText.class);
    target.mWifiSettingTip = Utils.findRequiredViewAsType(source, R.id.activity_wifi_setting_tip, "field 'mWifiSettingTip'", TextView.class);
    // Fetched as a plain View so the same object can be cast into mWifiSettingNext and also given
    // the click listener below.
    view = Utils.findRequiredView(source, R.id.activity_wifi_setting_next, "field 'mWifiSettingNext' and method 'onViewClicked'");
    target.mWifiSettingNext = Utils.castView(view, R.id.activity_wifi_setting_next, "field 'mWifiSettingNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so this call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBack = null;
    target.title = null;
    target.toolbar = null;
    target.mWifiSettingName = null;
    target.mWifiSettingPassword = null;
    target.mWifiSettingTip = null;
    target.mWifiSettingNext = null;

    // Listeners are detached after the fields are nulled, because each one still captures target
    // until it is removed.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}

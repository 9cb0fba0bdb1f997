/*
 * Looks up the SatelliteDetail screen's views inside a source view, stores them in the target's
 * fields, and sends clicks on four of them (back, name, delete and img_edit) to the target's
 * single onViewClicked method. That method receives the clicked view, so it has to tell the four
 * apart itself. The constructor runs first, on the UI thread, and unbind then clears everything
 * once; a second unbind throws.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class SatelliteDetail_ViewBinding<T extends SatelliteDetail> implements Unbinder {
  /**
   * Holds the bound screen until unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener from this view; the other three View fields below
   * serve the same purpose.
   */
  private View imgBackView;

  private View mNameView;

  private View mDelView;

  private View imgEditView;

  @UiThread
  public SatelliteDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found in source, and the quoted text names the field and method in
    // that error. Fetching the view as a plain View first lets the same object be cast into the
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    imgBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mDetailType = Utils.findRequiredViewAsType(source, R.id.activity_satellite_detail_type, "field 'mDetailType'", TextView.class);
    target.mDetailSn = Utils.findRequiredViewAsType(source, R.id.activity_satellite_detail_sn, "field 'mDetailSn'", TextView.class);
    target.mDetailIp = Utils.findRequiredViewAsType(source, R.id.activity_satellite_detail_ip, "field 'mDetailIp'", TextView.class);
    target.mDetailMac = Utils.findRequiredViewAsType(source, R.id.activity_satellite_detail_mac, "field 'mDetailMac'", TextView.class);
    target.mDetailVersion = Utils.findRequiredViewAsType(source, R.id.activity_satellite_detail_version, "field 'mDetailVersion'", TextView.class);
    target.mDetailSwitch = Utils.findRequiredViewAsType(source, R.id.activity_satellite_detail_switch, "field 'mDetailSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.activity_satellite_detail_name, "field 'mName' and method 'onViewClicked'");
    target.mName = Utils.castView(view, R.id.activity_satellite_detail_name, "field 'mName'", TextView.class);
    mNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // mEdit is bound only as a field: unlike img_edit it gets no click listener, so taps on it
    // never reach onViewClicked.
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.activity_satellite_detail_edit, "field 'mEdit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_satellite_detail_del, "field 'mDel' and method 'onViewClicked'");
    target.mDel = Utils.castView(view, R.id.activity_satellite_detail_del, "field 'mDel'", Button.class);
    mDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", TextView.class);
    imgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lyMainActionbar = Utils.findRequiredViewAsType(source, R.id.ly_main_actionbar, "field 'lyMainActionbar'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets this.target to null at its end, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling each field stops the activity from holding on to the views once unbound.
    target.imgBack = null;
    target.title = null;
    target.mDetailType = null;
    target.mDetailSn = null;
    target.mDetailIp = null;
    target.mDetailMac = null;
    target.mDetailVersion = null;
    target.mDetailSwitch = null;
    target.mName = null;
    target.mEdit = null;
    target.mDel = null;
    target.imgEdit = null;
    target.lyMainActionbar = null;
    target.toolbar = null;

    // Each listener captures target, so it is detached before the view reference is dropped;
    // otherwise the views would keep the activity reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    mNameView.setOnClickListener(null);
    mNameView = null;
    mDelView.setOnClickListener(null);
    mDelView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;

    // Cleared last, so the guard at the top catches any later unbind.
    this.target = null;
  }
}

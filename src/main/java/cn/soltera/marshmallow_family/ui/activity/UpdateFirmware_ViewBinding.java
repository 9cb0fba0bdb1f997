/*
 * Connects UpdateFirmware's three view fields to views found in the inflated layout and routes
 * clicks on the back and start views to its onViewClicked. The constructor looks up each view as
 * required and casts it to its field's type. It keeps the two clickable views so unbind can detach
 * their listeners. unbind clears the fields, then the listeners, then the target, and a second
 * call throws because target is already null.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class UpdateFirmware_ViewBinding<T extends UpdateFirmware> implements Unbinder {
  protected T target;

  /**
   * The clickable back view, kept only so unbind can remove its listener; the next field does the
   * same for the start view.
   */
  private View view2131296728;

  private View view2131296730;

  @UiThread
  public UpdateFirmware_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_update_firmware_back, "field 'mUpdateFirmwareBack' and method 'onViewClicked'");
    target.mUpdateFirmwareBack = Utils.castView(view, R.id.activity_update_firmware_back, "field 'mUpdateFirmwareBack'", TextView.class);
    view2131296728 = view;
    // The listener passes each accepted click to doClick, which forwards the clicked view so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUpdateFirmwareRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_update_firmware_recyclerview, "field 'mUpdateFirmwareRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_update_firmware_start, "field 'mStart' and method 'onViewClicked'");
    target.mStart = Utils.castView(view, R.id.activity_update_firmware_start, "field 'mStart'", TextView.class);
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reading target into a local first lets the null check reject a repeated unbind before any
    // field is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUpdateFirmwareBack = null;
    target.mUpdateFirmwareRecyclerview = null;
    target.mStart = null;

    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;

    this.target = null;
  }
}

/*
 * Binds the back, "other" and next controls and a check box of an AddGatewayActivity's layout to
 * the activity's fields. Clicks on the three controls go to the activity's onViewClicked along
 * with the clicked view. The constructor resolves each id against source, stores the typed view on
 * the target and keeps each clickable view privately. unbind clears the fields and listeners in
 * one pass and may be called only once.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class AddGatewayActivity_ViewBinding<T extends AddGatewayActivity> implements Unbinder {
  protected T target;

  private View backClickView;

  private View otherClickView;

  private View nextClickView;

  @UiThread
  public AddGatewayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description when the id is missing, and castView
    // also fails if the view is not the declared type, here TextView.
    view = Utils.findRequiredView(source, R.id.activity_add_gateway_back, "field 'mAddGatewayBack' and method 'onViewClicked'");
    target.mAddGatewayBack = Utils.castView(view, R.id.activity_add_gateway_back, "field 'mAddGatewayBack'", TextView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_gateway_other, "field 'mAddGatewayOther' and method 'onViewClicked'");
    target.mAddGatewayOther = Utils.castView(view, R.id.activity_add_gateway_other, "field 'mAddGatewayOther'", TextView.class);
    otherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The check box gets no listener, so its state is only read through the field.
    target.mAddGatewayCheck = Utils.findRequiredViewAsType(source, R.id.activity_add_gateway_check, "field 'mAddGatewayCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.activity_add_gateway_next, "field 'mAddGatewayNext' and method 'onViewClicked'");
    target.mAddGatewayNext = Utils.castView(view, R.id.activity_add_gateway_next, "field 'mAddGatewayNext'", Button.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here also avoids calling setOnClickListener
    // on listener fields that the first call nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mAddGatewayBack = null;
    target.mAddGatewayOther = null;
    target.mAddGatewayCheck = null;
    target.mAddGatewayNext = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    otherClickView.setOnClickListener(null);
    otherClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;

    this.target = null;
  }
}

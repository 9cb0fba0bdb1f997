/*
 * Connects SetNewPasswordActivity's annotated fields to the views with matching IDs in the given
 * source view, and sends clicks on the back, confirm and go-to-login views to onViewClicked. The
 * constructor looks up each required view by ID and casts it to the field's type. It keeps the
 * three clickable views so that unbind can later detach their listeners. unbind nulls every bound
 * field on the target, then clears those listeners; a second call throws IllegalStateException
 * because target is already null.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.ClearEditText;

public class SetNewPasswordActivity_ViewBinding<T extends SetNewPasswordActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  protected T target;

  private View backView;

  private View sureView;

  private View goLoginView;

  @UiThread
  public SetNewPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_set_new_password_back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.activity_set_new_password_back, "field 'mBack'", TextView.class);
    backView = view;
    // The debouncing listener drops rapid repeat clicks and forwards the clicked view, so
    // onViewClicked can tell the buttons apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.activity_set_new_password, "field 'mPassword'", ClearEditText.class);
    target.mPasswordAgain = Utils.findRequiredViewAsType(source, R.id.activity_set_new_password_again, "field 'mPasswordAgain'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.activity_set_new_password_sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.activity_set_new_password_sure, "field 'mSure'", Button.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_new_password_go_login, "field 'mGoLogin' and method 'onViewClicked'");
    target.mGoLogin = Utils.castView(view, R.id.activity_set_new_password_go_login, "field 'mGoLogin'", TextView.class);
    goLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mError has no click handler, so unlike the clickable views it needs no stored reference for
    // unbind.
    target.mError = Utils.findRequiredViewAsType(source, R.id.activity_login_error, "field 'mError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mPassword = null;
    target.mPasswordAgain = null;
    target.mSure = null;
    target.mGoLogin = null;
    target.mError = null;

    // Listeners are removed through the stored views because the target's fields were already
    // nulled above.
    backView.setOnClickListener(null);
    backView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    goLoginView.setOnClickListener(null);
    goLoginView = null;

    this.target = null;
  }
}

/*
 * Connects SetNewEmailPasswordActivity's fields to views in the layout and sends clicks on the
 * back, confirm and go-to-login views to onViewClicked. The three clickable views are kept in
 * fields so that unbind can clear their listeners. The two password fields and the error text are
 * only looked up. unbind nulls every bound field and throws if it is called again after the
 * bindings were cleared.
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

public class SetNewEmailPasswordActivity_ViewBinding<T extends SetNewEmailPasswordActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View sureView;

  private View goLoginView;

  /**
   * findRequiredView and findRequiredViewAsType fail with a message built from the description
   * when an id is missing or has the wrong type. castView checks the type of a view that was
   * already found for a click binding.
   */
  @UiThread
  public SetNewEmailPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_set_new_password_back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.activity_set_new_password_back, "field 'mBack'", TextView.class);
    backView = view;
    // All three listeners call the same onViewClicked, which tells them apart by view id.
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
    // The error text is the view that the activity's text watchers clear and isLegal writes to.
    target.mError = Utils.findRequiredViewAsType(source, R.id.activity_login_error, "field 'mError'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mPassword = null;
    target.mPasswordAgain = null;
    target.mSure = null;
    target.mGoLogin = null;
    target.mError = null;

    backView.setOnClickListener(null);
    backView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    goLoginView.setOnClickListener(null);
    goLoginView = null;

    // Clearing target last makes any later unbind call hit the "Bindings already cleared" check.
    this.target = null;
  }
}

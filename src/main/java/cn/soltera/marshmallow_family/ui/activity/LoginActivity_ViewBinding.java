/*
 * Connects LoginActivity's annotated fields to views found under a source view, and forwards
 * clicks on the login, forgot-password and register views to onViewClicked. The constructor has to
 * run before the activity uses those fields. unbind reverses it by clearing each field and
 * listener, and it can succeed only once.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.ClearEditText;
import cn.soltera.marshmallow_family.widget.DropdownEditText;

/**
 * target is held until unbind; the three view fields are kept only so that unbind can detach their
 * listeners.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View viewBtLogin;

  private View viewForgetPassword;

  private View viewRegister;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife's lookup throws, naming the quoted field, when the id is missing or the view
    // has a different type.
    target.mCellphone = Utils.findRequiredViewAsType(source, R.id.activity_login_cellphone, "field 'mCellphone'", DropdownEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.activity_login_password, "field 'mPassword'", ClearEditText.class);
    target.mAuthCode = Utils.findRequiredViewAsType(source, R.id.activity_login_auth_code, "field 'mAuthCode'", ClearEditText.class);
    target.mFrescoAuthCode = Utils.findRequiredViewAsType(source, R.id.activity_login_fresco_auth_code, "field 'mFrescoAuthCode'", ImageView.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.activity_login_error, "field 'mError'", TextView.class);
    // Each clickable view is looked up once, cast into its field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.activity_login_bt_login, "field 'mBtLogin' and method 'onViewClicked'");
    target.mBtLogin = Utils.castView(view, R.id.activity_login_bt_login, "field 'mBtLogin'", Button.class);
    viewBtLogin = view;
    // A DebouncingOnClickListener drops repeated clicks until the next frame, so a double tap does
    // not send two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_forget_password, "field 'mForgetPassword' and method 'onViewClicked'");
    target.mForgetPassword = Utils.castView(view, R.id.activity_login_forget_password, "field 'mForgetPassword'", TextView.class);
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_tv_register, "field 'mRegister' and method 'onViewClicked'");
    target.mRegister = Utils.castView(view, R.id.activity_login_tv_register, "field 'mRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener; initData adds one only on debuggable builds.
    target.changeEnvieonment = Utils.findRequiredViewAsType(source, R.id.activity_login_tv_return_environment, "field 'changeEnvieonment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCellphone = null;
    target.mPassword = null;
    target.mAuthCode = null;
    target.mFrescoAuthCode = null;
    target.linearLayout2 = null;
    target.mError = null;
    target.mBtLogin = null;
    target.mForgetPassword = null;
    target.mRegister = null;
    target.changeEnvieonment = null;

    // Removing the listeners stops the views from holding on to the activity through these click
    // handlers.
    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;

    this.target = null;
  }
}

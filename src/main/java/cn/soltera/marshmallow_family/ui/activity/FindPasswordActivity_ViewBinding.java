/*
 * Connects FindPasswordActivity's annotated fields to the views under a given root and routes
 * clicks to onViewClicked. The constructor looks up each view by id, fails with a message naming
 * the field if a view is missing or of the wrong type, and assigns it straight to the target's
 * field. For each of the eight clickable views it also keeps its own reference and attaches a
 * debouncing listener. unbind reverses this by clearing every target field and detaching each
 * stored listener, and it may be called only once.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.ClearEditText;

public class FindPasswordActivity_ViewBinding<T extends FindPasswordActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its marker that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here as well as in the target so unbind can still detach their
   * listeners after the target fields are set to null.
   */
  private View mBackView;

  private View mGetAuthCodeView;

  private View mSureView;

  private View mGoLoginView;

  private View mPhoneTabView;

  private View mEmailTabView;

  private View mGetCellMailAuthCodeView;

  private View mSureEmailView;

  @UiThread
  public FindPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_find_password_back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.activity_find_password_back, "field 'mBack'", TextView.class);
    mBackView = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread resets
    // its shared flag, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which finds and casts in one call
    // and keeps no extra reference.
    target.mCellphone = Utils.findRequiredViewAsType(source, R.id.activity_find_password_cellphone, "field 'mCellphone'", ClearEditText.class);
    target.mAuthCode = Utils.findRequiredViewAsType(source, R.id.activity_find_password_auth_code, "field 'mAuthCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.activity_find_password_get_auth_code, "field 'mGetAuthCode' and method 'onViewClicked'");
    target.mGetAuthCode = Utils.castView(view, R.id.activity_find_password_get_auth_code, "field 'mGetAuthCode'", TextView.class);
    mGetAuthCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mError = Utils.findRequiredViewAsType(source, R.id.activity_login_error, "field 'mError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_find_password_sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.activity_find_password_sure, "field 'mSure'", Button.class);
    mSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_find_password_go_login, "field 'mGoLogin' and method 'onViewClicked'");
    target.mGoLogin = Utils.castView(view, R.id.activity_find_password_go_login, "field 'mGoLogin'", TextView.class);
    mGoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_phone_change_tab, "field 'mPhoneTab' and method 'onViewClicked'");
    target.mPhoneTab = Utils.castView(view, R.id.activity_phone_change_tab, "field 'mPhoneTab'", TextView.class);
    mPhoneTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_email_change_tab, "field 'mEmailTab' and method 'onViewClicked'");
    target.mEmailTab = Utils.castView(view, R.id.activity_email_change_tab, "field 'mEmailTab'", TextView.class);
    mEmailTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPhoneAuth = Utils.findRequiredViewAsType(source, R.id.phone_auth, "field 'mPhoneAuth'", LinearLayout.class);
    target.mEmailAuth = Utils.findRequiredViewAsType(source, R.id.email_auth, "field 'mEmailAuth'", LinearLayout.class);
    target.mCellMail = Utils.findRequiredViewAsType(source, R.id.activity_find_password_cellemail, "field 'mCellMail'", ClearEditText.class);
    target.mCellMailAuthCode = Utils.findRequiredViewAsType(source, R.id.activity_find_password_email_auth_code, "field 'mCellMailAuthCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.activity_find_password_get_email_auth_code, "field 'mGetCellMailAuthCode' and method 'onViewClicked'");
    target.mGetCellMailAuthCode = Utils.castView(view, R.id.activity_find_password_get_email_auth_code, "field 'mGetCellMailAuthCode'", TextView.class);
    mGetCellMailAuthCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCellMailError = Utils.findRequiredViewAsType(source, R.id.activity_login_email_error, "field 'mCellMailError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_find_password_email_sure, "field 'mSureEmail' and method 'onViewClicked'");
    target.mSureEmail = Utils.castView(view, R.id.activity_find_password_email_sure, "field 'mSureEmail'", Button.class);
    mSureEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mCellphone = null;
    target.mAuthCode = null;
    target.mGetAuthCode = null;
    target.mError = null;
    target.mSure = null;
    target.mGoLogin = null;
    target.mPhoneTab = null;
    target.mEmailTab = null;
    target.mPhoneAuth = null;
    target.mEmailAuth = null;
    target.mCellMail = null;
    target.mCellMailAuthCode = null;
    target.mGetCellMailAuthCode = null;
    target.mCellMailError = null;
    target.mSureEmail = null;

    // Listeners are removed through the stored references, since the matching target fields were
    // set to null just above.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mGetAuthCodeView.setOnClickListener(null);
    mGetAuthCodeView = null;
    mSureView.setOnClickListener(null);
    mSureView = null;
    mGoLoginView.setOnClickListener(null);
    mGoLoginView = null;
    mPhoneTabView.setOnClickListener(null);
    mPhoneTabView = null;
    mEmailTabView.setOnClickListener(null);
    mEmailTabView = null;
    mGetCellMailAuthCodeView.setOnClickListener(null);
    mGetCellMailAuthCodeView = null;
    mSureEmailView.setOnClickListener(null);
    mSureEmailView = null;

    // Clearing target last marks the binding as released, so later unbind calls fail fast.
    this.target = null;
  }
}

/*
 * Connects RegisterActivity's view fields to the views of its inflated layout, and sends clicks on
 * eight of those views to the activity's onViewClicked. The constructor looks up each view by id
 * under the source view, casts it to the field's type and stores it on the target. Views that also
 * take clicks are kept in private fields so that unbind can later detach their listeners. unbind
 * may run only once; afterwards the activity's view fields are null and the binding holds no
 * reference to the activity.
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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Each of the eight View fields in this class holds a view that was given a click listener. The
   * binding keeps them only so that unbind can remove those listeners again.
   */
  private View view2131296584;

  private View view2131296593;

  private View view2131296516;

  private View view2131296595;

  private View view2131296562;

  private View view2131296465;

  private View view2131296594;

  private View view2131296514;

  /**
   * Touches views, so it must run on the main thread. Every lookup throws if the id is missing
   * under source or the view has another type, so the layout must contain all of these ids. The
   * quoted description is the text the error message uses to name the field or method.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_register_back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.activity_register_back, "field 'mBack'", TextView.class);
    view2131296584 = view;
    // Every click listener here forwards the clicked view to the single onViewClicked(View), so
    // the activity tells the controls apart by the view's id. ButterKnife's debouncing listener
    // drops further clicks until a task it posts to the main thread runs, so a fast double tap
    // fires the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in one call. They are not tracked in a
    // private field; unbind only nulls the activity's field for them.
    target.mCellphone = Utils.findRequiredViewAsType(source, R.id.activity_register_cellphone, "field 'mCellphone'", ClearEditText.class);
    target.mCellphoneError = Utils.findRequiredViewAsType(source, R.id.activity_register_cellphone_error, "field 'mCellphoneError'", TextView.class);
    target.mAuthCode = Utils.findRequiredViewAsType(source, R.id.activity_register_auth_code, "field 'mAuthCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.activity_register_get_auth_code, "field 'mGetAuthCode' and method 'onViewClicked'");
    target.mGetAuthCode = Utils.castView(view, R.id.activity_register_get_auth_code, "field 'mGetAuthCode'", TextView.class);
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInputCode = Utils.findRequiredViewAsType(source, R.id.activity_register_input_code, "field 'mInputCode'", TextView.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.activity_register_password, "field 'mPassword'", ClearEditText.class);
    target.mRepassword = Utils.findRequiredViewAsType(source, R.id.activity_register_repassword, "field 'mRepassword'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.activity_login_bt_register, "field 'mBtRegister' and method 'onViewClicked'");
    target.mBtRegister = Utils.castView(view, R.id.activity_login_bt_register, "field 'mBtRegister'", Button.class);
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPasswordError = Utils.findRequiredViewAsType(source, R.id.activity_register_password_error, "field 'mPasswordError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_register_go_login, "field 'mGoLogin' and method 'onViewClicked'");
    target.mGoLogin = Utils.castView(view, R.id.activity_register_go_login, "field 'mGoLogin'", TextView.class);
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone and email tab views use the same onViewClicked(View) handler as the register,
    // auth-code and back controls.
    view = Utils.findRequiredView(source, R.id.activity_phone_change_tab, "field 'mPhoneTab' and method 'onViewClicked'");
    target.mPhoneTab = Utils.castView(view, R.id.activity_phone_change_tab, "field 'mPhoneTab'", TextView.class);
    view2131296562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_email_change_tab, "field 'mEmailTab' and method 'onViewClicked'");
    target.mEmailTab = Utils.castView(view, R.id.activity_email_change_tab, "field 'mEmailTab'", TextView.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mPhoneAuth and mEmailAuth are bound as plain LinearLayouts with no listener. The email
    // fields after them mirror the phone fields above, each group with its own input, error text,
    // code button, password pair and register control.
    target.mPhoneAuth = Utils.findRequiredViewAsType(source, R.id.phone_auth, "field 'mPhoneAuth'", LinearLayout.class);
    target.mEmailAuth = Utils.findRequiredViewAsType(source, R.id.email_auth, "field 'mEmailAuth'", LinearLayout.class);
    target.mCellMail = Utils.findRequiredViewAsType(source, R.id.activity_register_cellmail, "field 'mCellMail'", ClearEditText.class);
    target.mCellMailError = Utils.findRequiredViewAsType(source, R.id.activity_register_cellmial_error, "field 'mCellMailError'", TextView.class);
    target.mEmailAuthCode = Utils.findRequiredViewAsType(source, R.id.activity_register_email_auth_code, "field 'mEmailAuthCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.activity_register_get_email_auth_code, "field 'mGetEmailAuthCode' and method 'onViewClicked'");
    target.mGetEmailAuthCode = Utils.castView(view, R.id.activity_register_get_email_auth_code, "field 'mGetEmailAuthCode'", TextView.class);
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInputEmailCode = Utils.findRequiredViewAsType(source, R.id.activity_register_input_email_code, "field 'mInputEmailCode'", TextView.class);
    target.mEmailPwd = Utils.findRequiredViewAsType(source, R.id.activity_register_email_password, "field 'mEmailPwd'", ClearEditText.class);
    target.mEmailRePwd = Utils.findRequiredViewAsType(source, R.id.activity_register_email_repassword, "field 'mEmailRePwd'", ClearEditText.class);
    // Here the register control is cast to TextView, while the phone one is cast to Button, so the
    // activity's mEmailReqister field must accept a TextView.
    view = Utils.findRequiredView(source, R.id.activity_login_bt_email_register, "field 'mEmailReqister' and method 'onViewClicked'");
    target.mEmailReqister = Utils.castView(view, R.id.activity_login_bt_email_register, "field 'mEmailReqister'", TextView.class);
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEmailPwdError = Utils.findRequiredViewAsType(source, R.id.activity_register_email_password_error, "field 'mEmailPwdError'", TextView.class);
  }

  /**
   * Releases the activity's view references and the click listeners. CallSuper requires any
   * subclass override to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws a clear IllegalStateException instead of
    // a NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mCellphone = null;
    target.mCellphoneError = null;
    target.mAuthCode = null;
    target.mGetAuthCode = null;
    target.mInputCode = null;
    target.mPassword = null;
    target.mRepassword = null;
    target.mBtRegister = null;
    target.mPasswordError = null;
    target.mGoLogin = null;
    target.mPhoneTab = null;
    target.mEmailTab = null;
    target.mPhoneAuth = null;
    target.mEmailAuth = null;
    target.mCellMail = null;
    target.mCellMailError = null;
    target.mEmailAuthCode = null;
    target.mGetEmailAuthCode = null;
    target.mInputEmailCode = null;
    target.mEmailPwd = null;
    target.mEmailRePwd = null;
    target.mEmailReqister = null;
    target.mEmailPwdError = null;

    // Each anonymous listener captures target. Removing the listeners stops a view that outlives
    // the binding from keeping the activity reachable.
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296562.setOnClickListener(null);
    view2131296562 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;

    // Cleared last, so the null check at the top rejects any later call.
    this.target = null;
  }
}

/*
 * Binds the authorization dialog screen. It stores the title, a PasswordEditText input and two
 * text buttons in the activity. Clicks on cancel and submit go to the activity's
 * onViewClicked(View), which receives the clicked view to decide between them.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.PasswordEditText;

public class AuthDialogActivity_ViewBinding<T extends AuthDialogActivity> implements Unbinder {
  protected T target;

  private View cancelView;

  private View submitView;

  @UiThread
  public AuthDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The input is cast to the app's PasswordEditText, so changing the layout's element to a plain
    // EditText makes binding throw.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // A fast double tap on cancel or submit is debounced to a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title = null;
    target.content = null;
    target.cancel = null;
    target.submit = null;

    // Only cancel and submit carry listeners; title and content were bound without one and need
    // only their fields nulled.
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}

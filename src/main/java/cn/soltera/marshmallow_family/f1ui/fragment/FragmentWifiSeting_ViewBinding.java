/*
 * Binds the four views of the wifi settings layout into the fragment's fields and routes taps on
 * the next button to onViewClicked. Construction follows inflation on the UI thread. unbind clears
 * the fields and may run only once.
 */
package cn.soltera.marshmallow_family.f1ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.ClearEditText;
import cn.soltera.marshmallow_family.widget.PasswordEditText;

public class FragmentWifiSeting_ViewBinding<T extends FragmentWifiSeting> implements Unbinder {
  /**
   * Set to null by unbind, so a second call throws IllegalStateException.
   */
  protected T target;

  /**
   * Kept so that unbind can detach the next button's click listener.
   */
  private View view2131297466;

  @UiThread
  public FragmentWifiSeting_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.mName = Utils.findRequiredViewAsType(source, R.id.fragment_wifi_setting_name, "field 'mName'", ClearEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.fragment_wifi_setting_password, "field 'mPassword'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.fragment_wifi_setting_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.fragment_wifi_setting_next, "field 'mNext'", Button.class);
    view2131297466 = view;
    // Debouncing drops a repeat tap that arrives before the next frame, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mCbBroadcast = Utils.findRequiredViewAsType(source, R.id.fragment_wifi_setting_cb_broadcast, "field 'mCbBroadcast'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.mPassword = null;
    target.mNext = null;
    target.mCbBroadcast = null;

    // Detaching the listener stops later taps from reaching the fragment after unbind.
    view2131297466.setOnClickListener(null);
    view2131297466 = null;

    this.target = null;
  }
}

/*
 * Binds the five views of the update fragment's layout into its fields and routes taps on the
 * start button to onViewClicked. The constructor runs on the UI thread after the layout is
 * inflated. unbind undoes the binding and may be called only once.
 */
package cn.soltera.marshmallow_family.f1ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class FragmentSystemUpdate_ViewBinding<T extends FragmentSystemUpdate> implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the start button's click listener.
   */
  private View view2131297461;

  @UiThread
  public FragmentSystemUpdate_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from the layout or the view has another type; the quoted text
    // names the field in that error.
    target.mUpdateVersion = Utils.findRequiredViewAsType(source, R.id.fragment_system_update_version, "field 'mUpdateVersion'", TextView.class);
    target.mUpdateVersionLast = Utils.findRequiredViewAsType(source, R.id.fragment_system_update_version_last, "field 'mUpdateVersionLast'", TextView.class);
    target.mUpdateFourTip = Utils.findRequiredViewAsType(source, R.id.fragment_system_update_four_tip, "field 'mUpdateFourTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_system_update_start, "field 'mUpdateStart' and method 'onViewClicked'");
    target.mUpdateStart = Utils.castView(view, R.id.fragment_system_update_start, "field 'mUpdateStart'", Button.class);
    view2131297461 = view;
    // The debouncing listener drops a repeat tap that arrives before the next frame, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.textView, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUpdateVersion = null;
    target.mUpdateVersionLast = null;
    target.mUpdateFourTip = null;
    target.mUpdateStart = null;
    target.name = null;

    // The listener is cleared before the reference is dropped, so the button stops calling into
    // the fragment.
    view2131297461.setOnClickListener(null);
    view2131297461 = null;

    this.target = null;
  }
}

/*
 * Binds an AddCameraCountDownActivity's delete icon, progress bar, tips text and reload text from
 * the source view into its fields. It also sends clicks on the icon and the reload text to the
 * activity's onViewClicked. The constructor must run before unbind, which clears those fields and
 * both listeners.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.ColorArcProgressBar;

public class AddCameraCountDownActivity_ViewBinding<T extends AddCameraCountDownActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the delete icon's click listener; the field below does the same
   * for the reload text.
   */
  private View view2131296795;

  private View view2131296797;

  @UiThread
  public AddCameraCountDownActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is absent
    // from source.
    view = Utils.findRequiredView(source, R.id.app_activity_add_camera_count_down_iv_del, "field 'mIvDel' and method 'onViewClicked'");
    target.mIvDel = Utils.castView(view, R.id.app_activity_add_camera_count_down_iv_del, "field 'mIvDel'", ImageView.class);
    view2131296795 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both views share this handler, so onViewClicked tells them apart by the clicked view.
        target.onViewClicked(clickedView);
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.app_activity_add_camera_count_down_progress, "field 'mProgress'", ColorArcProgressBar.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.app_activity_add_camera_count_down_tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_activity_add_camera_count_down_tv_reload, "field 'mTvReload' and method 'onViewClicked'");
    target.mTvReload = Utils.castView(view, R.id.app_activity_add_camera_count_down_tv_reload, "field 'mTvReload'", TextView.class);
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvDel = null;
    target.mProgress = null;
    target.mTvTips = null;
    target.mTvReload = null;

    // Clearing the listeners drops the anonymous classes' reference to target.
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
    view2131296797.setOnClickListener(null);
    view2131296797 = null;

    this.target = null;
  }
}

/*
 * Binds an SDResultShow to the views found under a source view: a back button, title, action bar
 * frame, toolbar, result image, tip texts and a retry button. unbind undoes the binding. Only the
 * back and retry views get click listeners, and both pass the clicked view to the target's
 * onViewClicked. Only those two views are kept in fields of this class, so that their listeners
 * can be detached later.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class SDResultShow_ViewBinding<T extends SDResultShow> implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws instead of touching views that were already
   * released.
   */
  protected T target;

  private View view2131297541;

  private View view2131296605;

  @UiThread
  public SDResultShow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    view2131297541 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click's
    // re-enable has been posted back to the view. A quick double tap on back or retry therefore
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lyMainActionbar = Utils.findRequiredViewAsType(source, R.id.ly_main_actionbar, "field 'lyMainActionbar'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.activity_result_show_image, "field 'mImage'", ImageView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.activity_result_show_tip, "field 'mTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_result_show_retry, "field 'mRetry' and method 'onViewClicked'");
    target.mRetry = Utils.castView(view, R.id.activity_result_show_retry, "field 'mRetry'", Button.class);
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // As with every required lookup, a missing or wrongly typed view throws IllegalStateException.
    // Since this lookup comes last, the fields above are already assigned when it fails.
    target.mPasswordTip = Utils.findRequiredViewAsType(source, R.id.activity_result_show_tip_password, "field 'mPasswordTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.title = null;
    target.lyMainActionbar = null;
    target.toolbar = null;
    target.mImage = null;
    target.mTip = null;
    target.mRetry = null;
    target.mPasswordTip = null;

    view2131297541.setOnClickListener(null);
    view2131297541 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;

    this.target = null;
  }
}

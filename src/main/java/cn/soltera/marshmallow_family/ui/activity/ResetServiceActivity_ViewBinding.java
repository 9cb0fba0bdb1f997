/*
 * Finds ResetServiceActivity's back view, next button and check box in a source view and assigns
 * them to its fields. Clicks on the first two go to onViewClicked(View). unbind() reverses this,
 * and only once.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.soltera.marshmallow_family.R;

/**
 * The view binding ButterKnife's processor makes for ResetServiceActivity (this build runs no processor).
 */
public class ResetServiceActivity_ViewBinding implements Unbinder {
  private ResetServiceActivity target;

  /**
   * Kept, with the next-button reference below, so unbind() can detach both listeners after the
   * activity's fields are nulled.
   */
  private View viewActivityScenelogBack;

  private View viewActivityAddGatewayNext;

  @UiThread
  public ResetServiceActivity_ViewBinding(final ResetServiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_scenelog_back, "field 'mScenelogBack' and method 'onViewClicked'");
    target.mScenelogBack = Utils.castView(view, R.id.activity_scenelog_back, "field 'mScenelogBack'", TextView.class);
    viewActivityScenelogBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method with the clicked view, so onViewClicked must tell
        // back from next by that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_gateway_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.activity_add_gateway_next, "field 'mNext'", Button.class);
    viewActivityAddGatewayNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check box is only looked up; no click handler is attached to it here.
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.item_choice_service_share_check, "field 'mCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetServiceActivity target = this.target;
    // Calling unbind() twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScenelogBack = null;
    target.mNext = null;
    target.mCheck = null;

    // The listeners hold the constructor's target, so they are removed to let the activity go.
    viewActivityScenelogBack.setOnClickListener(null);
    viewActivityScenelogBack = null;
    viewActivityAddGatewayNext.setOnClickListener(null);
    viewActivityAddGatewayNext = null;
  }
}

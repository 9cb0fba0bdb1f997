/*
 * Connects CurtainMoreActivity's fields to the views of its inflated layout and sends clicks on
 * two of them to the activity. The constructor looks up each id in source, casts the view and
 * writes it into the target's field; for img_back and img_edit it also keeps the view and sets a
 * DebouncingOnClickListener that calls onViewClicked. unbind reverses this, nulling the fields and
 * removing both listeners, and it can run only once.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.soltera.marshmallow_family.R;

/**
 * The view binding ButterKnife's processor makes for CurtainMoreActivity (this build runs no processor).
 */
public class CurtainMoreActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null and uses that as the sign that bindings are already
   * cleared.
   */
  private CurtainMoreActivity target;

  /**
   * Kept so unbind can remove the click listener the constructor set.
   */
  private View viewImgBack;

  private View viewImgEdit;

  @UiThread
  public CurtainMoreActivity_ViewBinding(final CurtainMoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and this text names the field and method in
    // that message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    viewImgBack = view;
    // The debouncing listener drops a click that arrives before the previous one was handled, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", TextView.class);
    viewImgEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.app_activity_curtain_more_swipe_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mMoreRl = Utils.findRequiredViewAsType(source, R.id.app_activity_curtain_more_rl, "field 'mMoreRl'", RecyclerView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.app_activity_curtain_more_tv_tips, "field 'mTips'", TextView.class);
    target.mTips1 = Utils.findRequiredViewAsType(source, R.id.app_activity_curtain_more_tv_tips1, "field 'mTips1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurtainMoreActivity target = this.target;
    // A second unbind throws instead of failing on the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgEdit = null;
    target.title = null;
    target.mRefresh = null;
    target.mMoreRl = null;
    target.mTips = null;
    target.mTips1 = null;

    // Removing the listeners drops their reference to the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgEdit.setOnClickListener(null);
    viewImgEdit = null;
  }
}

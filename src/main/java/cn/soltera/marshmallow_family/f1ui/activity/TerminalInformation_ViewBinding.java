/*
 * Binds the TerminalInformation screen's back view, title, recycler, edit view and swipe-refresh
 * layout from a source view into the target's fields. Clicks on back and edit both go to
 * onViewClicked with the clicked view, so the target tells them apart by that view. The
 * constructor runs on the UI thread before any click can arrive, and unbind clears fields and
 * listeners exactly once.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class TerminalInformation_ViewBinding<T extends TerminalInformation> implements Unbinder {
  protected T target;

  private View imgBackView;

  /**
   * Remembered only so unbind can remove the listener from the edit view.
   */
  private View editView;

  @UiThread
  public TerminalInformation_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_terminal_information_recycler, "field 'mRecycler'", RecyclerView.class);
    // A missing edit id makes this lookup throw, and the error names the field and method from
    // this text.
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The refresh layout is bound only as a field; no listener is attached to it here.
    target.mFresh = Utils.findRequiredViewAsType(source, R.id.activity_terminal_information_fresh, "field 'mFresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBack = null;
    target.title = null;
    target.mRecycler = null;
    target.edit = null;
    target.mFresh = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    // Removing this listener releases its captured target, just as for the back view above.
    editView.setOnClickListener(null);
    editView = null;

    this.target = null;
  }
}

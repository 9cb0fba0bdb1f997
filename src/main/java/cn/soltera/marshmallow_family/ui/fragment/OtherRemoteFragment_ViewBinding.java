/*
 * Connects OtherRemoteFragment's three view fields to its layout and sends clicks on the bottom
 * bar to onViewClicked. The bottom bar is both a field and the only clickable view, so it is
 * looked up once and cast. The list and the footer text are bound as fields only. unbind clears
 * the fields and the listener, and calling it twice throws.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class OtherRemoteFragment_ViewBinding<T extends OtherRemoteFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the bottom bar.
   */
  private View mLlBottomActionView;

  @UiThread
  public OtherRemoteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.app_fragment_other_remote_learn_ll, "field 'mLlBottomAction' and method 'onViewClicked'");
    target.mLlBottomAction = Utils.castView(view, R.id.app_fragment_other_remote_learn_ll, "field 'mLlBottomAction'", LinearLayout.class);
    mLlBottomActionView = view;
    // The debounced listener ignores a click that follows another too closely, so one double tap
    // opens only one add dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.app_fragment_other_remote_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.app_recycle_item_footer_add_tv_action, "field 'mTvAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlBottomAction = null;
    target.mRecycler = null;
    target.mTvAction = null;

    mLlBottomActionView.setOnClickListener(null);
    mLlBottomActionView = null;

    this.target = null;
  }
}

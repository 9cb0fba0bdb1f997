/*
 * Binds an AirConditionMoreActivity's back control, title, a match row, a text view and a reset
 * row to the activity's fields. Clicks on back, match and reset go to onViewClicked with the
 * clicked view. The constructor keeps each clickable view privately so unbind can remove its
 * listener. unbind clears the five fields, the three listeners and the target, and throws if it
 * runs a second time.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class AirConditionMoreActivity_ViewBinding<T extends AirConditionMoreActivity> implements Unbinder {
  protected T target;

  private View backClickView;

  private View matchClickView;

  private View resetClickView;

  @UiThread
  public AirConditionMoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_air_condition_more_match, "field 'mMoreMatch' and method 'onViewClicked'");
    // The match and reset rows are bound as RelativeLayouts that take clicks; castView fails if
    // the layout declares another type at these ids.
    target.mMoreMatch = Utils.castView(view, R.id.activity_air_condition_more_match, "field 'mMoreMatch'", RelativeLayout.class);
    matchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mTvRe is bound without a listener, so the activity only reads it or writes to it.
    target.mTvRe = Utils.findRequiredViewAsType(source, R.id.activity_air_condition_more_tv_re, "field 'mTvRe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_air_condition_more_rl_reset, "field 'mRlButtonReset' and method 'onViewClicked'");
    target.mRlButtonReset = Utils.castView(view, R.id.activity_air_condition_more_rl_reset, "field 'mRlButtonReset'", RelativeLayout.class);
    resetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Back, match and reset share this handler, so the activity has to tell the reset row from
        // the others by the view it is passed.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBack = null;
    target.title = null;
    target.mMoreMatch = null;
    target.mTvRe = null;
    target.mRlButtonReset = null;

    // Removal goes through the private copies because the target's matching fields were nulled
    // just above.
    backClickView.setOnClickListener(null);
    backClickView = null;
    matchClickView.setOnClickListener(null);
    matchClickView = null;
    resetClickView.setOnClickListener(null);
    resetClickView = null;

    this.target = null;
  }
}

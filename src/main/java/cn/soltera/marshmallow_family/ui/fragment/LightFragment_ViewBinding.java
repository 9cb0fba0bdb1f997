/*
 * Connects a LightFragment to its layout by looking up six required views by id and storing them
 * in the fragment's fields. The power icon and the four numbered buttons forward clicks to
 * onViewClicked with the clicked view, while the pull-up text calls onPullClick with no argument.
 * The binder holds its own references to these views so that unbind can strip the listeners.
 * unbind must be called only once, after construction.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class LightFragment_ViewBinding<T extends LightFragment> implements Unbinder {
  protected T target;

  /**
   * These are kept apart from the fragment's fields, which unbind clears first, so the listeners
   * can still be removed afterwards.
   */
  private View powerView;

  private View pullUpView;

  private View buttonOneView;

  private View buttonTwoView;

  private View buttonThreeView;

  private View buttonFourView;

  /**
   * Runs on the UI thread. source must contain all six ids, each with a view of the class it is
   * cast to, or the lookup throws with the quoted field and method names in its message.
   */
  @UiThread
  public LightFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.app_fragment_light_iv_power, "field 'mIvPower' and method 'onViewClicked'");
    target.mIvPower = Utils.castView(view, R.id.app_fragment_light_iv_power, "field 'mIvPower'", ImageView.class);
    powerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_light_tv_pull_up, "field 'mTvPullUp' and method 'onPullClick'");
    target.mTvPullUp = Utils.castView(view, R.id.app_fragment_light_tv_pull_up, "field 'mTvPullUp'", TextView.class);
    pullUpView = view;
    // Pull-up clicks go to onPullClick, since onViewClicked has no case for this id. Like the
    // other clicks they are debounced, so a second tap before the main thread's next pass over its
    // queue is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPullClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_light_bt_one, "field 'button1' and method 'onViewClicked'");
    target.button1 = Utils.castView(view, R.id.app_fragment_light_bt_one, "field 'button1'", Button.class);
    buttonOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_light_bt_two, "field 'button2' and method 'onViewClicked'");
    target.button2 = Utils.castView(view, R.id.app_fragment_light_bt_two, "field 'button2'", Button.class);
    buttonTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_light_bt_three, "field 'button3' and method 'onViewClicked'");
    target.button3 = Utils.castView(view, R.id.app_fragment_light_bt_three, "field 'button3'", Button.class);
    buttonThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_light_bt_four, "field 'button4' and method 'onViewClicked'");
    target.button4 = Utils.castView(view, R.id.app_fragment_light_bt_four, "field 'button4'", Button.class);
    buttonFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor. It nulls the six fragment fields, then detaches every listener so the
   * views stop referring to the fragment. Finally it clears target, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPower = null;
    target.mTvPullUp = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.button4 = null;

    powerView.setOnClickListener(null);
    powerView = null;
    pullUpView.setOnClickListener(null);
    pullUpView = null;
    buttonOneView.setOnClickListener(null);
    buttonOneView = null;
    buttonTwoView.setOnClickListener(null);
    buttonTwoView = null;
    buttonThreeView.setOnClickListener(null);
    buttonThreeView = null;
    buttonFourView.setOnClickListener(null);
    buttonFourView = null;

    this.target = null;
  }
}

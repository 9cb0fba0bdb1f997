/*
 * Binds the views of the remote timer-detail screen onto fields of a RemoteTimeDetailActivity and
 * sends taps on its clickable rows to the activity's two handlers. The constructor finds every
 * view once in the source view, casts it to the field's type and attaches a debouncing click
 * listener to eight of them. It keeps those eight views in its own fields so that unbind can later
 * detach their listeners. unbind must run exactly once after the constructor: it clears every
 * bound field on the target, removes the listeners and drops the target, and a second call throws.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

import com.flyco.tablayout.SegmentTabLayout;
import com.weigan.loopview.LoopView;

/**
 * 远程控制定时设置
 */

public class RemoteTimeDetailActivity_ViewBinding<T extends RemoteTimeDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is set in the constructor and nulled by unbind, which
   * uses null as its "already unbound" marker.
   */
  protected T target;

  /**
   * Keeps the back view so unbind can remove the click listener attached to it; each of the
   * following view fields does the same for one other clickable view.
   */
  private View view2131297541;

  private View view2131297542;

  private View view2131296994;

  private View view2131296988;

  private View view2131296992;

  private View view2131296991;

  private View view2131296990;

  private View view2131296993;

  @UiThread
  public RemoteTimeDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, cast into the target field, stored in a
    // listener field and given a listener, in that order.
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    view2131297541 = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has moved
    // on from the first one, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the single onViewClicked(View) handler can tell the back,
        // edit, type, action and repeat views apart.
        target.onViewClicked(p0);
      }
    });
    // The title is display-only, so it is cast directly and gets no listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", TextView.class);
    view2131297542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.app_activity_remote_time_detail_tv_type, "field 'mTvType'", TextView.class);
    // The row layout, not its inner text view, receives the click, so a tap anywhere in the row
    // reaches the handler.
    view = Utils.findRequiredView(source, R.id.app_activity_remote_time_detail_rl_type, "field 'mRlType' and method 'onViewClicked'");
    target.mRlType = Utils.castView(view, R.id.app_activity_remote_time_detail_rl_type, "field 'mRlType'", RelativeLayout.class);
    view2131296994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.app_activity_remote_time_detail_tv_action, "field 'mTvAction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_activity_remote_time_detail_rl_action, "field 'mRlAction' and method 'onViewClicked'");
    target.mRlAction = Utils.castView(view, R.id.app_activity_remote_time_detail_rl_action, "field 'mRlAction'", RelativeLayout.class);
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRepeat = Utils.findRequiredViewAsType(source, R.id.app_activity_remote_time_detail_tv_repeat, "field 'mTvRepeat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_activity_remote_time_detail_rl_repeat, "field 'mRlRepeat' and method 'onViewClicked'");
    target.mRlRepeat = Utils.castView(view, R.id.app_activity_remote_time_detail_rl_repeat, "field 'mRlRepeat'", RelativeLayout.class);
    view2131296992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.app_activity_remote_time_detail_tv_start, "field 'mTvStart'", TextView.class);
    // The hour and minute wheels are LoopView widgets and get no listener here.
    target.mHour = Utils.findRequiredViewAsType(source, R.id.loop_view_hour, "field 'mHour'", LoopView.class);
    target.mMin = Utils.findRequiredViewAsType(source, R.id.loop_view_min, "field 'mMin'", LoopView.class);
    target.mRbOpen = Utils.findRequiredViewAsType(source, R.id.app_activity_remote_time_detail_rb_open, "field 'mRbOpen'", RadioButton.class);
    // The open, close and status rows call onClicked(View) instead of onViewClicked, so the
    // screen's taps are split between two handlers.
    view = Utils.findRequiredView(source, R.id.app_activity_remote_time_detail_rl_open, "field 'mRlOpen' and method 'onClicked'");
    target.mRlOpen = Utils.castView(view, R.id.app_activity_remote_time_detail_rl_open, "field 'mRlOpen'", RelativeLayout.class);
    view2131296991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mRbClose = Utils.findRequiredViewAsType(source, R.id.app_activity_remote_time_detail_rb_close, "field 'mRbClose'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.app_activity_remote_time_detail_rl_close, "field 'mRlClose' and method 'onClicked'");
    target.mRlClose = Utils.castView(view, R.id.app_activity_remote_time_detail_rl_close, "field 'mRlClose'", RelativeLayout.class);
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mLlOpenClose = Utils.findRequiredViewAsType(source, R.id.app_activity_remote_time_detail_ll_open_close, "field 'mLlOpenClose'", LinearLayout.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.app_activity_remote_time_detail_tv_status, "field 'mTvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_activity_remote_time_detail_rl_status, "field 'mRlStatus' and method 'onClicked'");
    target.mRlStatus = Utils.castView(view, R.id.app_activity_remote_time_detail_rl_status, "field 'mRlStatus'", RelativeLayout.class);
    view2131296993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.app_activity_remote_time_detail_ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.app_activity_remote_time_detail_tab, "field 'mTabLayout'", SegmentTabLayout.class);
    target.mRlACType = Utils.findRequiredViewAsType(source, R.id.app_activity_remote_time_detail_rl_action_type, "field 'mRlACType'", RelativeLayout.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTvText'", TextView.class);
    // Bound as a plain View with no type check, so any widget with this id is accepted.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field to a local lets the null check and the clearing below work on one
    // reference.
    T target = this.target;
    // A second unbind finds target already null and throws, so the owner must call unbind only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields means the activity holds no references to the views after unbind.
    target.imgBack = null;
    target.title = null;
    target.imgEdit = null;
    target.mTvType = null;
    target.mRlType = null;
    target.mTvAction = null;
    target.mRlAction = null;
    target.mTvRepeat = null;
    target.mRlRepeat = null;
    target.mTvStart = null;
    target.mHour = null;
    target.mMin = null;
    target.mRbOpen = null;
    target.mRlOpen = null;
    target.mRbClose = null;
    target.mRlClose = null;
    target.mLlOpenClose = null;
    target.mTvStatus = null;
    target.mRlStatus = null;
    target.mLlBottom = null;
    target.mTabLayout = null;
    target.mRlACType = null;
    target.mTvText = null;
    target.mDivider = null;

    // These fields were all set in the constructor, so they are non-null here; removing the
    // listeners stops the anonymous listeners, which capture the target, from calling the activity
    // after unbind.
    view2131297541.setOnClickListener(null);
    view2131297541 = null;
    view2131297542.setOnClickListener(null);
    view2131297542 = null;
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
    view2131296991.setOnClickListener(null);
    view2131296991 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296993.setOnClickListener(null);
    view2131296993 = null;

    // Clearing target last marks the binding as used up for the check at the top.
    this.target = null;
  }
}

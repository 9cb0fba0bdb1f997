/*
 * Binds AirConditionTimeDetailActivity's views to its fields and sends their clicks to it. The
 * constructor looks up each view by id in the source view and assigns it to the matching field.
 * For the seven clickable rows and buttons, it keeps the view and attaches a listener that calls
 * target.onViewClicked. The activity then tells clicks apart by view id. unbind undoes all of
 * this, and a second call throws.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

import com.flyco.tablayout.SegmentTabLayout;
import com.weigan.loopview.LoopView;

public class AirConditionTimeDetailActivity_ViewBinding<T extends AirConditionTimeDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as "already cleared".
   */
  protected T target;

  /**
   * These fields keep the clickable views so unbind can remove their listeners without searching
   * the layout again.
   */
  private View view2131297541;

  private View view2131297542;

  private View view2131296355;

  private View view2131296353;

  private View view2131296359;

  private View view2131296357;

  private View view2131296799;

  @UiThread
  public AirConditionTimeDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the failure that is raised if the id is
    // missing from the layout. castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    view2131297541 = view;
    // Each anonymous listener captures target, and the debouncing base class drops rapid repeat
    // clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // title takes no clicks, so it is bound directly and no view is kept for it.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", TextView.class);
    view2131297542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The radio button is bound for display only; clicks are taken by its surrounding row, bound
    // next.
    target.mOpenRb = Utils.findRequiredViewAsType(source, R.id.activity_air_condition_time_detail_open_rb, "field 'mOpenRb'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.activity_air_condition_time_detail_open, "field 'mDetailOpen' and method 'onViewClicked'");
    target.mDetailOpen = Utils.castView(view, R.id.activity_air_condition_time_detail_open, "field 'mDetailOpen'", RelativeLayout.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCloseRb = Utils.findRequiredViewAsType(source, R.id.activity_air_condition_time_detail_close_rb, "field 'mCloseRb'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.activity_air_condition_time_detail_close, "field 'mDetailClose' and method 'onViewClicked'");
    target.mDetailClose = Utils.castView(view, R.id.activity_air_condition_time_detail_close, "field 'mDetailClose'", RelativeLayout.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mWorkStatusTv = Utils.findRequiredViewAsType(source, R.id.activity_air_condition_time_detail_work_status_tv, "field 'mWorkStatusTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_air_condition_time_detail_work_status, "field 'mWorkStatus' and method 'onViewClicked'");
    target.mWorkStatus = Utils.castView(view, R.id.activity_air_condition_time_detail_work_status, "field 'mWorkStatus'", RelativeLayout.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRepeatTv = Utils.findRequiredViewAsType(source, R.id.activity_air_condition_time_detail_repeat_tv, "field 'mRepeatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_air_condition_time_detail_repeat, "field 'mRepeat' and method 'onViewClicked'");
    target.mRepeat = Utils.castView(view, R.id.activity_air_condition_time_detail_repeat, "field 'mRepeat'", RelativeLayout.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The hour and minute wheels and the tab layout are bound without click handling.
    target.loopViewHour = Utils.findRequiredViewAsType(source, R.id.loop_view_hour, "field 'loopViewHour'", LoopView.class);
    target.loopViewMin = Utils.findRequiredViewAsType(source, R.id.loop_view_min, "field 'loopViewMin'", LoopView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.app_activity_air_condition_time_detail_tab, "field 'mTabLayout'", SegmentTabLayout.class);
    view = Utils.findRequiredView(source, R.id.app_activity_air_condition_time_detail_rl_action, "field 'mRlAction' and method 'onViewClicked'");
    target.mRlAction = Utils.castView(view, R.id.app_activity_air_condition_time_detail_rl_action, "field 'mRlAction'", RelativeLayout.class);
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.app_activity_air_condition_time_detail_tv_action, "field 'mTvAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the stored views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity holding on to views after unbinding.
    target.imgBack = null;
    target.title = null;
    target.imgEdit = null;
    target.mOpenRb = null;
    target.mDetailOpen = null;
    target.mCloseRb = null;
    target.mDetailClose = null;
    target.mWorkStatusTv = null;
    target.mWorkStatus = null;
    target.mRepeatTv = null;
    target.mRepeat = null;
    target.loopViewHour = null;
    target.loopViewMin = null;
    target.mTabLayout = null;
    target.mRlAction = null;
    target.mTvAction = null;

    // The listeners are detached because each one holds target; leaving them would keep the
    // activity reachable from its views.
    view2131297541.setOnClickListener(null);
    view2131297541 = null;
    view2131297542.setOnClickListener(null);
    view2131297542 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    this.target = null;
  }
}

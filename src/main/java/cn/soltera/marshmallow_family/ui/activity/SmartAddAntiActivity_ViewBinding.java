/*
 * Binds a SmartAddAntiActivity to the views found under a source view: back and edit controls, a
 * title, a recycler, a refresh layout, two tip texts and two time rows. unbind releases them.
 * Back, edit and both time rows each get a debounced listener that passes the clicked view to the
 * target's onViewClicked, so that handler has to branch on the view id. Those four views are also
 * kept in this class so that unbind can detach their listeners after nulling the nine target
 * fields.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class SmartAddAntiActivity_ViewBinding<T extends SmartAddAntiActivity> implements Unbinder {
  /**
   * Null once unbind has run, and used as the sign that the bindings were already cleared.
   */
  protected T target;

  private View view2131297541;

  private View view2131297542;

  private View view2131296657;

  private View view2131296654;

  @UiThread
  public SmartAddAntiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    view2131297541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
    // imgEdit is cast to TextView in this binding; if the layout's img_edit were a different view
    // type, castView would throw at bind time.
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", TextView.class);
    view2131297542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_smart_add_anti_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTimeTips = Utils.findRequiredViewAsType(source, R.id.activity_smart_add_anti_time_tips, "field 'mTimeTips'", TextView.class);
    // mAntiTime and mAntiAlarmTime are the clickable rows. Their tip TextViews, mTimeTips and
    // mTimeAlarmTips, are bound without listeners.
    view = Utils.findRequiredView(source, R.id.activity_smart_add_anti_time, "field 'mAntiTime' and method 'onViewClicked'");
    target.mAntiTime = Utils.castView(view, R.id.activity_smart_add_anti_time, "field 'mAntiTime'", RelativeLayout.class);
    view2131296657 = view;
    // Because of debouncing, a second tap that arrives before the first click's re-enable is
    // posted back to the view is ignored. One tap on a time row therefore leads to one handler
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_smart_add_anti_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mTimeAlarmTips = Utils.findRequiredViewAsType(source, R.id.activity_smart_add_anti_time_alarm_tips, "field 'mTimeAlarmTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_smart_add_anti_alarm_time, "field 'mAntiAlarmTime' and method 'onViewClicked'");
    target.mAntiAlarmTime = Utils.castView(view, R.id.activity_smart_add_anti_alarm_time, "field 'mAntiAlarmTime'", RelativeLayout.class);
    view2131296654 = view;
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
    // Throws if unbind has already run, because by then every field below has been cleared and the
    // view fields would be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.title = null;
    target.imgEdit = null;
    target.mRecycler = null;
    target.mTimeTips = null;
    target.mAntiTime = null;
    target.mRefresh = null;
    target.mTimeAlarmTips = null;
    target.mAntiAlarmTime = null;

    view2131297541.setOnClickListener(null);
    view2131297541 = null;
    view2131297542.setOnClickListener(null);
    view2131297542 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;

    this.target = null;
  }
}

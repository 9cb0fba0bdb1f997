/*
 * Attaches the views of the multi-alarm screen to fields of the given activity and sends taps on
 * two of them to its onViewClicked. The constructor does all lookups and listener setup from the
 * source view tree. unbind clears those fields, removes both click listeners and drops the target,
 * so it may run only once per binding.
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
import cn.soltera.marshmallow_family.widget.SmartSwipeRefreshLayout;

import com.github.mikephil.charting.charts.LineChart;

public class MultiAlarmActivity_ViewBinding<T extends MultiAlarmActivity> implements Unbinder {
  /**
   * Activity that receives the views. It is set to null at the end of unbind, which is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * Holds the back view separately from target.mBack so unbind can still reach it to remove the
   * listener after that field has been nulled.
   */
  private View backView;

  private View relativeLayout1View;

  @UiThread
  public MultiAlarmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails at bind time with the quoted description in the error if the layout lacks this id,
    // instead of leaving a null field. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.activity_muti_alarm_back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.activity_muti_alarm_back, "field 'mBack'", TextView.class);
    backView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.activity_muti_alarm_title, "field 'mTitle'", TextView.class);
    target.mTvTem = Utils.findRequiredViewAsType(source, R.id.activity_temperature_humidity_bt_tem_value, "field 'mTvTem'", TextView.class);
    target.mTvHum = Utils.findRequiredViewAsType(source, R.id.activity_temperature_humidity_bt_hum_value, "field 'mTvHum'", TextView.class);
    target.mTvBodyTitle = Utils.findRequiredViewAsType(source, R.id.app_activity_muti_body_title, "field 'mTvBodyTitle'", TextView.class);
    target.temLineChart = Utils.findRequiredViewAsType(source, R.id.activity_temperature_linechart, "field 'temLineChart'", LineChart.class);
    target.humLineChart = Utils.findRequiredViewAsType(source, R.id.activity_humidity_linechart, "field 'humLineChart'", LineChart.class);
    // Both click targets share onViewClicked, so that method has to tell them apart by the clicked
    // view it receives.
    view = Utils.findRequiredView(source, R.id.relativelayout1, "field 'relativelayout1' and method 'onViewClicked'");
    target.relativelayout1 = Utils.castView(view, R.id.relativelayout1, "field 'relativelayout1'", RelativeLayout.class);
    relativeLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.muti_alarm_refresh, "field 'mRefresh'", SmartSwipeRefreshLayout.class);
  }

  /**
   * Call once when the activity's views go away. The fields are nulled first, then the listeners
   * are detached, and the target is dropped last.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mBack = null;
    target.mTitle = null;
    target.mTvTem = null;
    target.mTvHum = null;
    target.mTvBodyTitle = null;
    target.temLineChart = null;
    target.humLineChart = null;
    target.relativelayout1 = null;
    target.mRefresh = null;

    // Removing the listener drops the anonymous class that holds target, so the view no longer
    // keeps the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    relativeLayout1View.setOnClickListener(null);
    relativeLayout1View = null;

    this.target = null;
  }
}

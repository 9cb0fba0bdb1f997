/*
 * Binds the chart fragment's image, its two text views and its bar chart from the inflated layout
 * into the fragment's fields by resource id, with no click listeners. unbind nulls those fields
 * and then clears the target, so a second call throws.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

import com.github.mikephil.charting.charts.BarChart;

public class FragmentAirConditionChart_ViewBinding<T extends FragmentAirConditionChart> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentAirConditionChart_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // message names the field.
    target.mAirConditionChartIv = Utils.findRequiredViewAsType(source, R.id.fragment_air_condition_chart_iv, "field 'mAirConditionChartIv'", ImageView.class);
    target.mAirConditionChartTvNum = Utils.findRequiredViewAsType(source, R.id.fragment_air_condition_chart_tv_num, "field 'mAirConditionChartTvNum'", TextView.class);
    target.mAirConditionChartTv = Utils.findRequiredViewAsType(source, R.id.fragment_air_condition_chart_tv, "field 'mAirConditionChartTv'", TextView.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.fragment_air_condition_chart_bar_chart, "field 'mBarChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so this call fails instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAirConditionChartIv = null;
    target.mAirConditionChartTvNum = null;
    target.mAirConditionChartTv = null;
    target.mBarChart = null;

    this.target = null;
  }
}

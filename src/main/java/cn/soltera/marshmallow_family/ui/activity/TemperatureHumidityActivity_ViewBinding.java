/*
 * Butter Knife binding for `TemperatureHumidityActivity`. The constructor looks up each required
 * view by id, casts it, and assigns it to the activity's fields. The back button's debounced click
 * listener routes to `onViewClicked()`, and both toggle buttons' listeners route to
 * `onViewClicked(View)` with the clicked view. `unbind` clears those fields and listeners, and a
 * second call throws.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

import com.github.mikephil.charting.charts.LineChart;

public class TemperatureHumidityActivity_ViewBinding<T extends TemperatureHumidityActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so `unbind` can detach their listeners after the activity's
   * fields are nulled.
   */
  private View mBackView;

  private View mTemView;

  private View mHumView;

  @UiThread
  public TemperatureHumidityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvTem = Utils.findRequiredViewAsType(source, R.id.app_activity_temperature_humidity_tv_tem, "field 'mTvTem'", TextView.class);
    target.mTvHum = Utils.findRequiredViewAsType(source, R.id.app_activity_temperature_humidity_tv_hum, "field 'mTvHum'", TextView.class);
    View view;
    // The description string is used in the error Butter Knife raises when the id is not found in
    // `source`.
    view = Utils.findRequiredView(source, R.id.activity_temperature_humidity_back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.activity_temperature_humidity_back, "field 'mBack'", TextView.class);
    mBackView = view;
    // A `DebouncingOnClickListener` drops a click that comes while another click from the same
    // kind of listener is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.activity_temperature_humidity_title, "field 'mTitle'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.activity_temperature_humidity_linechart, "field 'mChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.activity_temperature_humidity_bt_tem, "field 'mBtTem' and method 'onViewClicked'");
    target.mBtTem = Utils.castView(view, R.id.activity_temperature_humidity_bt_tem, "field 'mBtTem'", TextView.class);
    mTemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the activity's switch on `getId()` can tell the
        // temperature and humidity buttons apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_temperature_humidity_bt_hum, "field 'mBtHum' and method 'onViewClicked'");
    target.mBtHum = Utils.castView(view, R.id.activity_temperature_humidity_bt_hum, "field 'mBtHum'", TextView.class);
    mHumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // `target` is cleared at the end of this method, so only the first call passes this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTem = null;
    target.mTvHum = null;
    target.mBack = null;
    target.mTitle = null;
    target.mChart = null;
    target.mBtTem = null;
    target.mBtHum = null;

    // Clearing the listeners drops the anonymous listener objects, which hold references to the
    // activity.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mTemView.setOnClickListener(null);
    mTemView = null;
    mHumView.setOnClickListener(null);
    mHumView = null;

    this.target = null;
  }
}

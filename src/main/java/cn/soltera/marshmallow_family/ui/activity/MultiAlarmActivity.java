/*
 * Shows one sensor's current temperature and illuminance readings, plus a line chart of the
 * history of each, fetched from the user service. The sensor's id, serial and name come from a
 * sticky EventBus event or from the saved-instance bundle. initData and the pull-to-refresh
 * handler both call requestData once id and serial are non-empty. On the main thread, requestData
 * fills the three text views and then builds each chart in a fixed order: configure the chart,
 * build its data, then set up its axes. The data builders store the time lists that the x-axis
 * label formatters read later, so they must run before the axis setup. Tapping relativelayout1
 * opens ActivityBodySensor for the same sensor.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.ChoiceServiceShareRoomData;
import cn.soltera.marshmallow_family.bean.MutiAlarmBean;
import cn.soltera.marshmallow_family.utils.DateUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.MyMarkerView;
import cn.soltera.marshmallow_family.widget.SmartSwipeRefreshLayout;

import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * As the refresh listener, this activity receives swipe-down gestures in onRefresh, which repeats
 * the same request with the stored sensor identity.
 */
public class MultiAlarmActivity extends SmartActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.activity_muti_alarm_back)
    TextView mBack;
    @BindView(R.id.activity_muti_alarm_title)
    TextView mTitle;
    @BindView(R.id.activity_temperature_linechart)
    LineChart temLineChart;
    /**
     * Despite its name, this chart plots the lum list built by factoryLumData, and the text next
     * to it is shown in lux.
     */
    @BindView(R.id.activity_humidity_linechart)
    LineChart humLineChart;
    @BindView(R.id.muti_alarm_refresh)
    SmartSwipeRefreshLayout mRefresh;
    @BindView(R.id.app_activity_muti_body_title)
    TextView mTvBodyTitle;
    @BindView(R.id.activity_temperature_humidity_bt_tem_value)
    TextView mTvTem;
    /**
     * Shows the "lum" reading with " lux" appended, not a humidity value.
     */
    @BindView(R.id.activity_temperature_humidity_bt_hum_value)
    TextView mTvHum;
    @BindView(R.id.relativelayout1)
    RelativeLayout relativelayout1;

    /**
     * Temperature data set, rebuilt from scratch on every successful response.
     */
    private LineDataSet set1;
    private LineDataSet set2;
    /**
     * Map from x position to raw value string; as a TreeMap it yields entries in ascending x order
     * when the chart entries are built.
     */
    private Map<Integer, String> dateTem;
    private Map<Integer, String> dateHum;
    /**
     * Raw time strings from the last response, kept so the x-axis formatters can turn an x index
     * back into a time label; null until the first successful response.
     */
    private List<String> mTemDates, mHumDates;
    /**
     * Markers created anew in each config method and attached to their chart only after a gesture
     * ends.
     */
    private MyMarkerView mv, mvLum;
    /**
     * Icons attached to every Entry; both are loaded from the same drawable resource.
     */
    private Drawable mTemDrawable, mHumDrawable;
    /**
     * Sensor identity, set by the sticky event or restored from the bundle; no request is made
     * unless id and serial are both non-empty.
     */
    private String sensorId, sensorSn, sensorName;

    @Override
    public int initView() {
        return R.layout.activity_multialarm;
    }

    @Override
    public boolean useEventBus() {
        // Answers true to the base class's EventBus switch; getFreepData depends on the activity
        // receiving events.
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        setStatusBarTranslucent();
        // A pull gesture now calls onRefresh, which re-runs requestData.
        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        // The back control keeps its view but shows no text.
        mBack.setText("");
        mTitle.setTextColor(getResources().getColor(R.color.bg_ffffff));
        mTemDrawable = ContextCompat.getDrawable(this, R.drawable.app_tem_marker_bg);
        mHumDrawable = ContextCompat.getDrawable(this, R.drawable.app_tem_marker_bg);
        // The title is replaced only when a name is known, so an empty name leaves the layout's
        // default title.
        if (!TextUtils.isEmpty(sensorName)) {
            mTitle.setText(sensorName);
        }
        // Both id and serial must be present, because getLumtemInfo needs both; otherwise the
        // screen stays unfilled until identity arrives and the user refreshes.
        if (!TextUtils.isEmpty(sensorSn) && !TextUtils.isEmpty(sensorId)) {
            requestData(sensorId, sensorSn);
        }
    }

    /**
     * As a sticky subscriber it also receives the last event posted before registration, on the
     * main thread; a null event leaves the current identity unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getFreepData(ChoiceServiceShareRoomData.Data data) {
        if (data != null) {
            sensorId = data.getSensorId();
            // The sensor identify value is stored as sensorSn and is later sent on as the
            // "sensorIdentify" extra.
            sensorSn = data.getSensorIdentify();
            sensorName = data.getSensorName();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in getSaveInstanceStateData, or the identity is lost
        // when the activity is recreated.
        outState.putString("sensorId", sensorId);
        outState.putString("sensorSn", sensorSn);
        outState.putString("sensorName", sensorName);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void getSaveInstanceStateData(Bundle savedInstanceState) {
        // The bundle is null on a fresh start, so the fields keep whatever the sticky event set.
        if (savedInstanceState != null) {
            sensorId = savedInstanceState.getString("sensorId");
            sensorSn = savedInstanceState.getString("sensorSn");
            sensorName = savedInstanceState.getString("sensorName");
        }
        super.getSaveInstanceStateData(savedInstanceState);
    }

    /**
     * Runs the network call on the IO scheduler and ties it to the activity lifecycle through
     * bindToLifecycle. Results are delivered on the main thread, because every callback touches
     * views.
     */
    public void requestData(String id, String sn) {
        mUserService.getLumtemInfo(id, sn).subscribeOn(Schedulers.io())
                .compose(this.<MutiAlarmBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<MutiAlarmBean>() {
                    @Override
                    public void onCompleted() {
                        // Both terminal callbacks stop the spinner; the null check covers the case
                        // where the bound view is not available.
                        if (mRefresh != null && mRefresh.isRefreshing()) {
                            mRefresh.setRefreshing(false);
                        }
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mRefresh != null && mRefresh.isRefreshing()) {
                            mRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onNext(MutiAlarmBean mutiAlarmBean) {
                        // Only result code 200 updates the screen; any other code leaves earlier
                        // values and charts in place while onCompleted still stops the spinner.
                        if (mutiAlarmBean.getResult_code() == 200) {
                            // The title, "tem" and "lum" entries of the sensor content go to three
                            // text views, with " ˚C" and " lux" appended to the readings.
                            mTvBodyTitle.setText((CharSequence) mutiAlarmBean.getData().getSensorInfo().getSensorContent().get("title"));
                            mTvTem.setText(mutiAlarmBean.getData().getSensorInfo().getSensorContent().get("tem") + " ˚C");
                            mTvHum.setText(mutiAlarmBean.getData().getSensorInfo().getSensorContent().get("lum") + " lux");
                            // A ParseException thrown by a data builder ends the rest of the chart
                            // setup here. Parse failures inside the label formatters are handled
                            // inside each formatter.
                            try {
                                // The order matters: factoryData assigns mTemDates, which the
                                // label count and the formatter below read. Calling them in a
                                // different order would read stale or null dates.
                                configLineChart();
                                //数据处理
                                factoryData(mutiAlarmBean.getData().getTemList());
                                XAxis xAxis = temLineChart.getXAxis();
                                xAxis.setDrawAxisLine(true);
                                xAxis.setDrawGridLines(true);
                                xAxis.setDrawLabels(true);
                                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                                xAxis.setTextSize(8f);
                                xAxis.setAxisLineColor(Color.parseColor("#cce198"));
                                xAxis.setAxisLineWidth(2f);
                                // One label per time point, for example 12 readings give 12
                                // labels.
                                xAxis.setLabelCount(mTemDates.size() > 0 ? mTemDates.size() : 0);
                                xAxis.setCenterAxisLabels(false);
                                xAxis.setGridColor(Color.parseColor("#bdbdbd"));
                                xAxis.setGridDashedLine(new DashPathEffect(new float[]{2f, 4f}, 0f));
                                xAxis.setTextColor(Color.parseColor("#999999"));
                                // A granularity of 1 keeps labels on whole x values, so the int
                                // cast in the formatter lands on a real data index while zooming.
                                xAxis.setGranularity(1f);
                                xAxis.setValueFormatter(new IAxisValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float value, AxisBase axis) {
                                        String time = "";
                                        // factoryData placed source value i at x = n-1-i, so the
                                        // label for x reads time n-1-x. For example, with 3
                                        // points, x=0 reads time 2 and x=2 reads time 0, which
                                        // keeps each label matched to its value.
                                        int index = (int) value;
                                        // Indexes outside the data, such as axis padding, get an
                                        // empty label.
                                        if (index < 0 || index >= mTemDates.size())
                                            return time;
                                        else {
                                            try {
                                                // DateUtil.string2long turns the time string into
                                                // millis. The inline DateFormat then prints
                                                // hour:minute, a comma, and month-day, ignoring the
                                                // buffer and field position it is given.
                                                return TimeUtils.millis2String(DateUtil.string2long(mTemDates.get(mTemDates.size() - index - 1)), new DateFormat() {
                                                    @Override
                                                    public StringBuffer format(Date date, StringBuffer stringBuffer, FieldPosition fieldPosition) {
                                                        SimpleDateFormat dfHour = new SimpleDateFormat("HH:mm");
                                                        SimpleDateFormat dfDate = new SimpleDateFormat("MM-dd");
                                                        return new StringBuffer(dfHour.format(date)).append(",").append(dfDate.format(date).toString());
                                                    }

                                                    @Override
                                                    public Date parse(String s, ParsePosition parsePosition) {
                                                        return null;
                                                    }
                                                });
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            // Reached only when string2long throws; after the
                                            // stack trace is printed, the label is left empty.
                                            return "";
                                        }
                                    }
                                });
                                // The left axis carries temperature, because set1 is bound to
                                // AxisDependency.LEFT.
                                YAxis yAxis = temLineChart.getAxisLeft();
                                yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                                yAxis.setAxisLineColor(Color.parseColor("#cce198"));
                                yAxis.setDrawGridLines(true);
                                yAxis.setAxisLineWidth(2f);
                                yAxis.setGranularityEnabled(true);
                                yAxis.setValueFormatter(new IAxisValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float value, AxisBase axis) {
                                        // The cast truncates toward zero, so 23.7 prints as
                                        // "23°C".
                                        return (int) value + "°C";
                                    }
                                });
                                yAxis.setGridColor(Color.parseColor("#bdbdbd"));
                                yAxis.setGridDashedLine(new DashPathEffect(new float[]{2f, 4f}, 0f));
                                yAxis.setTextColor(Color.parseColor("#999999"));
                                YAxis axisRight = temLineChart.getAxisRight();
                                axisRight.setEnabled(false);
                                axisRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                                axisRight.setAxisLineWidth(2f);
                                axisRight.setGridColor(Color.parseColor("#bdbdbd"));
                                axisRight.setAxisLineColor(Color.parseColor("#cce198"));
                                axisRight.setDrawGridLines(true);
                                axisRight.setValueFormatter(new IAxisValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float value, AxisBase axis) {
                                        return (int) value + "%";
                                    }
                                });
                                axisRight.setGranularityEnabled(true);
                                axisRight.setGridDashedLine(new DashPathEffect(new float[]{2f, 4f}, 0f));
                                axisRight.setTextColor(Color.parseColor("#999999"));

                                // The lum chart follows the same sequence; factoryLumData must run
                                // before mHumDates is read for the label count below.
                                configLumLineChart();
                                factoryLumData(mutiAlarmBean.getData().getLumList());
                                XAxis xAxisLum = humLineChart.getXAxis();
                                xAxisLum.setDrawAxisLine(true);
                                xAxisLum.setDrawGridLines(true);
                                xAxisLum.setDrawLabels(true);
                                xAxisLum.setPosition(XAxis.XAxisPosition.BOTTOM);
                                xAxisLum.setTextSize(8f);
                                xAxisLum.setAxisLineColor(Color.parseColor("#cce198"));
                                xAxisLum.setAxisLineWidth(2f);
                                xAxisLum.setLabelCount(mHumDates.size() > 0 ? mHumDates.size() : 0);
                                xAxisLum.setCenterAxisLabels(false);
                                xAxisLum.setGridColor(Color.parseColor("#bdbdbd"));
                                xAxisLum.setGridDashedLine(new DashPathEffect(new float[]{2f, 4f}, 0f));
                                xAxisLum.setTextColor(Color.parseColor("#999999"));
                                xAxisLum.setGranularity(1f);
                                xAxisLum.setValueFormatter(new IAxisValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float value, AxisBase axis) {
                                        String time = "";
                                        // With more than 10 points, only even indexes get a label
                                        // to avoid crowding; for 14 points, labels appear at 0, 2,
                                        // …, 12.
                                        if (mHumDates.size() > 10) {
                                            // with many points only every second label is shown
                                            int index = (int) value;
                                            if (index < 0 || index >= mHumDates.size())
                                                return time;
                                            else {
                                                if (index % 2 == 0) {
                                                    try {
                                                        // No index reversal is needed here, because
                                                        // factoryLumData keeps source value k at x = k, so
                                                        // time k belongs to that point.
                                                        return TimeUtils.millis2String(DateUtil.string2long(mHumDates.get(index)), new DateFormat() {
                                                            @Override
                                                            public StringBuffer format(Date date, StringBuffer stringBuffer, FieldPosition fieldPosition) {
                                                                SimpleDateFormat dfHour = new SimpleDateFormat("HH:mm");
                                                                SimpleDateFormat dfDate = new SimpleDateFormat("MM-dd");
                                                                return new StringBuffer(dfHour.format(date)).append(",").append(dfDate.format(date).toString());
                                                            }

                                                            @Override
                                                            public Date parse(String s, ParsePosition parsePosition) {
                                                                return null;
                                                            }
                                                        });
                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                // Returned for odd indexes and whenever string2long
                                                // fails.
                                                return "";
                                            }
                                        } else {
                                            // With 10 or fewer points, every in-range index gets a
                                            // label, using the same mapping as above.
                                            int index = (int) value;
                                            if (index < 0 || index >= mHumDates.size())
                                                return time;
                                            else {
                                                try {
                                                    return TimeUtils.millis2String(DateUtil.string2long(mHumDates.get(index)), new DateFormat() {
                                                        @Override
                                                        public StringBuffer format(Date date, StringBuffer stringBuffer, FieldPosition fieldPosition) {
                                                            SimpleDateFormat dfHour = new SimpleDateFormat("HH:mm");
                                                            SimpleDateFormat dfDate = new SimpleDateFormat("MM-dd");
                                                            return new StringBuffer(dfHour.format(date)).append(",").append(dfDate.format(date).toString());
                                                        }

                                                        @Override
                                                        public Date parse(String s, ParsePosition parsePosition) {
                                                            return null;
                                                        }
                                                    });
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                                return "";
                                            }
                                        }
                                    }
                                });
                                // Lum values are drawn against the left axis, because set2 is
                                // bound to AxisDependency.LEFT.
                                YAxis yAxisLum = humLineChart.getAxisLeft();
                                yAxisLum.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                                yAxisLum.setAxisLineColor(Color.parseColor("#cce198"));
                                yAxisLum.setDrawGridLines(true);
                                yAxisLum.setAxisLineWidth(2f);
                                yAxisLum.setGranularityEnabled(true);
                                yAxisLum.setValueFormatter(new IAxisValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float value, AxisBase axis) {
                                        // Plain truncated number with no unit, so 350.9 prints as
                                        // "350".
                                        return (int) value + "";
                                    }
                                });
                                yAxisLum.setGridColor(Color.parseColor("#bdbdbd"));
                                yAxisLum.setGridDashedLine(new DashPathEffect(new float[]{2f, 4f}, 0f));
                                yAxisLum.setTextColor(Color.parseColor("#999999"));
                                YAxis axisRightLum = humLineChart.getAxisRight();
                                axisRightLum.setEnabled(false);
                                axisRightLum.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                                axisRightLum.setAxisLineWidth(2f);
                                axisRightLum.setGridColor(Color.parseColor("#bdbdbd"));
                                axisRightLum.setAxisLineColor(Color.parseColor("#cce198"));
                                axisRightLum.setDrawGridLines(true);
                                axisRightLum.setValueFormatter(new IAxisValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float value, AxisBase axis) {
                                        return (int) value + "%";
                                    }
                                });
                                axisRightLum.setGranularityEnabled(true);
                                axisRightLum.setGridDashedLine(new DashPathEffect(new float[]{2f, 4f}, 0f));
                                axisRightLum.setTextColor(Color.parseColor("#999999"));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Builds the temperature data set. The source and time lists must have equal length, or no
     * points are added, although mTemDates is still replaced. Every source value must be a numeric
     * string, since Float.parseFloat throws NumberFormatException otherwise.
     */
    public void factoryData(MutiAlarmBean.TemListData temListData) throws ParseException {
        if (temListData.getSourceData().size() < 0)
            return;
        // A fresh map on each call makes a refresh replace the earlier points instead of merging
        // with them.
        dateTem = new TreeMap<>();
        // Assigned before the size check, so the label formatter always sees the newest time list.
        mTemDates = temListData.getTimeData();
        if (temListData.getSourceData().size() == temListData.getTimeData().size()) {
            for (int i = 0; i < temListData.getTimeData().size(); i++) {
                // Reverses the order: for values [a, b, c], the map becomes {0: c, 1: b, 2: a}, so
                // the last list item is drawn leftmost.
                dateTem.put(temListData.getTimeData().size() - i - 1, temListData.getSourceData().get(i));
            }
        }
        ArrayList<Entry> values1 = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        // TreeMap iteration gives ascending keys, so the entries are added in x order.
        Iterator<Map.Entry<Integer, String>> it = dateTem.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, String> entry = it.next();
            float floatValue1 = entry.getKey();
            float floatValue = Float.parseFloat(entry.getValue());
            values1.add(new Entry(floatValue1, floatValue, mTemDrawable, 0));
        }
        // The label is empty; the legend form is set to NONE in configLineChart in any case.
        set1 = new LineDataSet(values1, "");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.parseColor("#e86922"));
        set1.setLineWidth(2f);
        // The line is drawn as a cubic Bezier curve, with solid circles in the line colour and no
        // value text at the points.
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setFillAlpha(65);
        set1.setDrawCircles(true);
        set1.setDrawValues(false);
        set1.setDrawCircleHole(false);
        set1.setCircleColor(Color.parseColor("#e86922"));
        // Setting a new single-set LineData replaces the previous data. notifyDataSetChanged
        // recomputes the axis ranges and invalidate redraws the chart.
        LineData data1 = new LineData(set1);
        temLineChart.setData(data1);
        temLineChart.getDescription().setEnabled(false);
        temLineChart.notifyDataSetChanged();
        temLineChart.invalidate();
    }

    /**
     * Sets up touch behaviour, the no-data text and the legend for the temperature chart. It runs
     * on every successful response, so the marker and gesture listener are replaced each time.
     */
    public void configLineChart() {
        temLineChart.setTouchEnabled(true);
        temLineChart.setDragDecelerationFrictionCoef(0.9f);
        // enable dragging
        temLineChart.setDragEnabled(true);
        temLineChart.setScaleEnabled(true);
        temLineChart.setDrawGridBackground(false);
        // Dragging across the chart moves the highlight from point to point.
        temLineChart.setHighlightPerDragEnabled(true);

        temLineChart.setNoDataText(getString(R.string.no_data));
        temLineChart.setNoDataTextColor(Color.GRAY);
        temLineChart.setBackgroundColor(Color.WHITE);
        Legend lengend = temLineChart.getLegend();
        lengend.setForm(Legend.LegendForm.NONE);
        // The legend text is white, the same colour as the chart background set just above.
        lengend.setTextColor(Color.WHITE);
        // A new marker view is inflated on each call, using the shared tem/hum marker layout.
        mv = new MyMarkerView(this, R.layout.app_custom_marker_tem_hum_view);
        mv.setChartView(temLineChart); // For bounds control
        temLineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // The marker is attached only when a gesture ends, so highlights before the first
                // touch gesture show no marker; later gestures set the same object again.
                temLineChart.setMarker(mv);
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }
        });
    }

    /**
     * Builds the lum data set under the same rules as factoryData: the lists must have equal
     * length and every value must parse as a float. Unlike factoryData, it keeps the list order.
     */
    public void factoryLumData(MutiAlarmBean.LumListData lumList) throws ParseException {
        if (lumList.getSourceData().size() < 0)
            return;
        // A new map on each call, so a refresh replaces the earlier points.
        dateHum = new TreeMap<>();
        mHumDates = lumList.getTimeData();
        if (lumList.getSourceData().size() == lumList.getTimeData().size()) {
            for (int i = 0; i < lumList.getTimeData().size(); i++) {
                // The key and the source index are both n-1-i, so x = k holds source value k;
                // values [a, b, c] give {0: a, 1: b, 2: c}, and the reverse loop order is undone
                // by the TreeMap.
                dateHum.put(lumList.getTimeData().size() - i - 1, lumList.getSourceData().get(lumList.getTimeData().size() - i - 1));
            }
        }
        ArrayList<Entry> values1 = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        // Ascending keys, so the entries go to the chart in x order.
        Iterator<Map.Entry<Integer, String>> it = dateHum.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, String> entry = it.next();
            float floatValue1 = entry.getKey();
            float floatValue = 0;
            floatValue = Float.parseFloat(entry.getValue());
            values1.add(new Entry(floatValue1, floatValue, mHumDrawable, 3));
        }
        // This set carries the label "lux", and is drawn in its own colour with solid circles, a
        // smoothed line and no value text.
        set2 = new LineDataSet(values1, "lux");
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setColor(Color.parseColor("#f1b90c"));
        set2.setLineWidth(2f);
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set2.setFillAlpha(65);
        set2.setDrawCircles(true);
        set2.setDrawValues(false);
        set2.setDrawCircleHole(false);
        set2.setCircleColor(Color.parseColor("#f1b90c"));
        // Replaces the lum chart's data, then recomputes its ranges and redraws it.
        LineData data1 = new LineData(set2);
        humLineChart.setData(data1);
        humLineChart.getDescription().setEnabled(false);
        humLineChart.notifyDataSetChanged();
        humLineChart.invalidate();
    }

    /**
     * Mirrors configLineChart for the lum chart, with its own marker instance.
     */
    public void configLumLineChart() {
        humLineChart.setTouchEnabled(true);
        humLineChart.setDragDecelerationFrictionCoef(0.9f);
        // enable dragging
        humLineChart.setDragEnabled(true);
        humLineChart.setScaleEnabled(true);
        humLineChart.setDrawGridBackground(false);
        humLineChart.setHighlightPerDragEnabled(true);
        humLineChart.setNoDataText(getString(R.string.no_data));
        humLineChart.setNoDataTextColor(Color.GRAY);
        humLineChart.setBackgroundColor(Color.WHITE);
        Legend lengend = humLineChart.getLegend();
        lengend.setForm(Legend.LegendForm.NONE);
        lengend.setTextColor(Color.WHITE);
        mvLum = new MyMarkerView(this, R.layout.app_custom_marker_tem_hum_view);
        mvLum.setChartView(humLineChart); // For bounds control
        // Of all these callbacks, only the end of a gesture does anything.
        humLineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // As on the temperature chart, the marker is attached only after the first gesture
                // ends.
                humLineChart.setMarker(mvLum);
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }
        });
    }

    @Override
    public void changeToolbarColor() {
    }

    /**
     * Clicks on the bound views are handled by onViewClicked through ButterKnife, not by this
     * method.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Back closes the screen. relativelayout1 opens ActivityBodySensor, passing the serial under
     * "sensorIdentify" rather than "sensorSn", so the receiving screen must read that key.
     */
    @OnClick({R.id.activity_muti_alarm_back, R.id.relativelayout1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_muti_alarm_back:
                finish();
                break;
            case R.id.relativelayout1:
                Intent intent = new Intent(this, ActivityBodySensor.class);
                intent.putExtra("sensorId", sensorId);
                intent.putExtra("sensorIdentify", sensorSn);
                intent.putExtra("sensorName", sensorName);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Uses the same guard as initData: a refresh made before the sensor identity is known
        // sends no request.
        if (!TextUtils.isEmpty(sensorSn) && !TextUtils.isEmpty(sensorId)) {
            requestData(sensorId, sensorSn);
        }
    }
}

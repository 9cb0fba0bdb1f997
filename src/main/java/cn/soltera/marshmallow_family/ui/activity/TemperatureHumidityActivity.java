/*
 * Shows one sensor's temperature and humidity history as a two-line chart, with the latest
 * readings shown as text above it. The sensor id, name and readings come either from a sticky
 * EventBus event (`getFreepData` and `getFreepData1`) or from the saved Bundle. `initData` then
 * fills the text views and, when an id is known, calls `getTemHumData`. A 200 response runs
 * `configLineChart`, then `factoryData` to build both datasets from the time, temperature and
 * humidity lists, then sets up the axis labels. The two toggle buttons remove or re-add the kept
 * `set1`/`set2` instances in the chart's dataset list.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.ChoiceServiceShareRoomData;
import cn.soltera.marshmallow_family.bean.TemAndHumData;
import cn.soltera.marshmallow_family.utils.DateUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.MyMarkerView;

import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TemperatureHumidityActivity extends SmartActivity {
    @BindView(R.id.activity_temperature_humidity_back)
    TextView mBack;
    @BindView(R.id.activity_temperature_humidity_title)
    TextView mTitle;
    @BindView(R.id.app_activity_temperature_humidity_tv_tem)
    TextView mTvTem;
    @BindView(R.id.app_activity_temperature_humidity_tv_hum)
    TextView mTvHum;

    @BindView(R.id.activity_temperature_humidity_linechart)
    LineChart mChart;
    @BindView(R.id.activity_temperature_humidity_bt_tem)
    TextView mBtTem;
    @BindView(R.id.activity_temperature_humidity_bt_hum)
    TextView mBtHum;
    /**
     * Sensor id, name and latest readings, written by the sticky event handlers or by
     * `getSaveInstanceStateData`. `onSaveInstanceState` stores them under the same keys.
     */
    private String sensorSn;
    private String sensorName;
    private String tem;
    private String hum;
    /**
     * Timestamps as received from the server. The x-axis formatter reads them in reverse order of
     * chart position, so they must stay in step with the keys built in `factoryData`.
     */
    private List<String> mDates;
    /**
     * The temperature (`set1`) and humidity (`set2`) datasets are kept as fields so the toggle
     * handler can remove the exact same instance and add it back later.
     */
    private LineDataSet set1,set2;
    /**
     * Icons attached to every temperature or humidity `Entry` in `factoryData`.
     */
    private Drawable mTemDrawable;
    private Drawable mHumDrawable;
    private MyMarkerView mv;
    private Map<String,String> map;
    /**
     * Reading strings keyed by reversed chart x position. A `TreeMap` is used so iteration yields
     * ascending x.
     */
    private Map<Integer, String> dateTem;
    private Map<Integer, String> dateHum;

    @Override
    public int initView() {
        return R.layout.temperature_humidity_switch;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        setStatusBarTranslucent();
        // The text views change only when both readings are present; one reading alone is not
        // shown.
        if(!TextUtils.isEmpty(tem)&& !TextUtils.isEmpty(hum)){
            mTvTem.setText(tem);
            mTvHum.setText(hum);
        }
        if(!TextUtils.isEmpty(sensorName)) {
            mTitle.setText(sensorName);
        }
        mBack.setText("");
        // Both toggles start selected because `factoryData` puts both datasets into the chart.
        mBtHum.setSelected(true);
        mBtTem.setSelected(true);
        // These must be loaded before the response arrives, since `factoryData` passes them into
        // every `Entry`.
        mTemDrawable = ContextCompat.getDrawable(this, R.drawable.app_tem_marker_bg);
        mHumDrawable = ContextCompat.getDrawable(this, R.drawable.app_hum_marker_bg);
        mTitle.setTextColor(getResources().getColor(R.color.bg_ffffff));
        // Without a sensor id no request is made, so the chart never receives data.
        if(!TextUtils.isEmpty(sensorSn)){
            getTemHumData(sensorSn);
        }

    }
    @Override
    public void onClick(View v) {
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void getSaveInstanceStateData(Bundle savedInstanceState) {
        // On a first launch there is no Bundle, and the fields keep whatever the sticky event
        // handlers stored.
        if(savedInstanceState!=null){
            sensorSn=savedInstanceState.getString("sensorSn");
            sensorName=savedInstanceState.getString("sensorName");
            tem=savedInstanceState.getString("tem");
            hum=savedInstanceState.getString("hum");
        }
        super.getSaveInstanceStateData(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in `getSaveInstanceStateData`, or the values are
        // lost on recreation.
        outState.putString("sensorSn",sensorSn);
        outState.putString("sensorName",sensorName);
        outState.putString("tem",tem);
        outState.putString("hum",hum);
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.activity_temperature_humidity_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Sets up touch, drag and scale behaviour and the no-data text, and creates the marker view.
     * The marker is not attached here but only when a gesture ends.
     */
    public void configLineChart(){
        mChart.setTouchEnabled(true);
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);
        mChart.setNoDataText(getString(R.string.no_data));
        mChart.setNoDataTextColor(Color.GRAY);
        mChart.setBackgroundColor(Color.WHITE);
        mv= new MyMarkerView(this, R.layout.app_custom_marker_tem_hum_view);
        mv.setChartView(mChart);
        mChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            // The marker is re-attached after every gesture while at least one toggle is selected.
            // The toggle handler removes it, so it stays hidden until the next touch gesture.
            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                if(mBtTem.isSelected()||mBtHum.isSelected()) {
                    mChart.setMarker(mv);
                }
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
     * Sticky subscription on the main thread. It copies the sensor id and name, and takes
     * `tem`/`hum` from the content map only when both keys exist. Otherwise the earlier readings
     * stay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getFreepData (ChoiceServiceShareRoomData.Data data) {
        if (null != data) {
            sensorSn = data.getSensorIdentify();
            sensorName = data.getSensorName();
            map = data.getSensorContent();
            if(map!=null&&map.containsKey("tem")&&map.containsKey("hum")){
                hum=map.get("hum");
                tem=map.get("tem");
            }
        }
    }
    /**
     * Does the same work as `getFreepData` for the same event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getFreepData1 (ChoiceServiceShareRoomData.Data data) {
        if (null != data) {
            sensorSn = data.getSensorIdentify();
            sensorName = data.getSensorName();
            map = data.getSensorContent();
            if(map!=null&&map.containsKey("tem")&&map.containsKey("hum")){
                hum=map.get("hum");
                tem=map.get("tem");
            }
        }
    }


    /**
     * Requests the history on the IO scheduler and handles the result on the main thread.
     * `bindToLifecycle` ties the subscription to this activity's lifecycle.
     */
    public void getTemHumData(String sensorSn){
        mUserService.getTemHumData(sensorSn)
                .subscribeOn(Schedulers.io())
                .compose(this.<TemAndHumData>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TemAndHumData>() {
                    @Override
                    public void onNext(TemAndHumData temAndHumData) {
                        // Any other result code is ignored, and the chart is left unconfigured and
                        // empty.
                        if(temAndHumData.getResult_code() == 200){
                            try {
                                // `configLineChart` runs before `factoryData`. `factoryData` also
                                // sets `mDates`, which the x formatter below reads when it draws
                                // labels.
                                configLineChart();
                                factoryData(temAndHumData.getData());
                                XAxis xAxis = mChart.getXAxis();
                                xAxis.setDrawAxisLine(true);
                                xAxis.setDrawGridLines(true);
                                xAxis.setDrawLabels(true);
                                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                                xAxis.setTextSize(8);
                                xAxis.setAxisLineColor(Color.parseColor("#cce198"));
                                xAxis.setAxisLineWidth(2f);
                                // Granularity 1 keeps labels on whole x positions, which are the
                                // only positions the formatter maps to a timestamp.
                                xAxis.setLabelCount(10);
                                xAxis.setCenterAxisLabels(false);
                                xAxis.setGridColor(Color.parseColor("#bdbdbd"));
                                xAxis.setGridDashedLine(new DashPathEffect(new float[]{2,4},0));
                                xAxis.setTextColor(Color.parseColor("#999999"));
                                xAxis.setGranularity(1f);
                                xAxis.setValueFormatter(new IAxisValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float value, AxisBase axis) {
                                        // This is the inverse of the key mapping in factoryData: x
                                        // position p reads mDates[size - p - 1]. With 12 times, p
                                        // = 0 reads mDates[11]. Only positions 0 to size - 1 get a
                                        // label; any other position returns empty.
                                        int positon = (int) value;
                                        if(positon<0||positon>=mDates.size()){
                                            return "";
                                        }
                                        String str = "";
                                        try {
                                            // labels are shown as "HH:mm,MM-dd"
                                            str = TimeUtils.millis2String(DateUtil.string2long(mDates.get(mDates.size() - positon - 1)), new DateFormat(){
                                                @Override
                                                public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
                                                    SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
                                                    SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
                                                    return new StringBuffer(sdf1.format(date)).append(",").append(sdf2.format(date).toString());
                                                }

                                                @Override
                                                public Date parse(String s, ParsePosition parsePosition) {
                                                    return null;
                                                }
                                            });
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        return str;
                                    }
                                });

                                YAxis yAxis = mChart.getAxisLeft();
                                yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                                yAxis.setAxisLineColor(Color.parseColor("#cce198"));
                                yAxis.setDrawGridLines(true);
                                yAxis.setAxisLineWidth(2f);
                                yAxis.setGranularityEnabled(true);
                                yAxis.setValueFormatter(new IAxisValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float value, AxisBase axis) {
                                        // The value is truncated, not rounded: 23.7 becomes
                                        // "23°C". Temperature uses the left axis (see `set1`).
                                        int val = (int) value;
                                        return "" + val + "°C";
                                    }
                                });
                                yAxis.setGridColor(Color.parseColor("#bdbdbd"));
                                yAxis.setGridDashedLine(new DashPathEffect(new float[]{2,4},0));
                                yAxis.setTextColor(Color.parseColor("#999999"));

                                YAxis rightYAxis = mChart.getAxisRight();
                                rightYAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                                rightYAxis.setAxisLineWidth(2f);
                                rightYAxis.setGridColor(Color.parseColor("#bdbdbd"));
                                rightYAxis.setAxisLineColor(Color.parseColor("#cce198"));
                                rightYAxis.setDrawGridLines(true);
                                rightYAxis.setValueFormatter(new IAxisValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float value, AxisBase axis) {
                                        // Truncated the same way: 64.9 becomes "64%". Humidity
                                        // uses the right axis (see `set2`).
                                        int val = (int) value;
                                        return ""+ val + "%";
                                    }
                                });
                                rightYAxis.setGranularityEnabled(true);
                                rightYAxis.setGridDashedLine(new DashPathEffect(new float[]{2,4},0));
                                rightYAxis.setTextColor(Color.parseColor("#999999"));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * Builds the temperature and humidity datasets and installs them as the chart's data. It also
     * stores the time list in `mDates` for the x-axis labels.
     */
    public void factoryData(TemAndHumData.Data data) throws ParseException {
        // With fewer than two temperature points nothing is built and the chart data stays null.
        // The toggle handler then returns early on every click.
        if(data.getTemData().size()<2){
            return;
        }
        dateTem=new TreeMap<>();
        dateHum=new TreeMap<>();
        mDates=data.getTimeData();
        // A series whose length differs from the time list leaves its map empty, so its dataset
        // has no points.
        if(data.getTemData().size()==data.getTimeData().size()){
            for (int i=0;i<data.getTimeData().size();i++){
                // The key is the reversed index. With times [t0,t1,t2] and temperatures [a,b,c],
                // the keys are 2→a, 1→b and 0→c. So x = 0 holds the last reading, and the
                // formatter's `mDates[size-0-1]` gives t2, which matches it.
                dateTem.put(data.getTimeData().size()-i - 1,data.getTemData().get(i));
            }
        }
        if(data.getTimeData().size()==data.getHumData().size()){
            for (int i=0;i<data.getTimeData().size();i++){
                dateHum.put(data.getTimeData().size()-i - 1,data.getHumData().get(i));
            }
        }
        ArrayList<Entry> values1 = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();
        float x,y;
        // `TreeMap` iteration gives x = 0, 1, 2 in ascending order, which the line chart expects
        // for its entries.
        for (Map.Entry<Integer, String> temi: dateTem.entrySet()) {
            x = temi.getKey();
            // `Float.parseFloat` throws an unchecked `NumberFormatException` for a non-numeric
            // reading. It is not a `ParseException`.
            y = Float.parseFloat(temi.getValue()  );
            // The last argument tags each point as temperature (0) or humidity (1).
            values1.add(new Entry(x, y, mTemDrawable,0));
        }
        for (Map.Entry<Integer, String> humi: dateHum.entrySet()) {
            x = humi.getKey();
            y = Float.parseFloat(humi.getValue()  );
            values2.add(new Entry(x, y, mHumDrawable,1));
        }
        // create the temperature and humidity datasets
         set1 = new LineDataSet(values1, getString(R.string.temperature));
         set2 = new LineDataSet(values2, getString(R.string.app_humidity));
        // Temperature is plotted against the left axis and humidity against the right, matching
        // the °C and % formatters in `getTemHumData`.
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.parseColor("#e86922"));
        set1.setLineWidth(2f);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setFillAlpha(65);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setDrawCircleHole(false);
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set2.setColor(Color.parseColor("#00a8ec"));
        set2.setLineWidth(2f);
        set2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set2.setFillAlpha(65);
        set2.setDrawCircles(false);
        set2.setDrawValues(false);
        set2.setDrawCircleHole(false);
        // Both sets start in the chart, which matches the initial selected state of both toggles.
        LineData data1 = new LineData(set1,set2);
        mChart.setData(data1);
        mChart.getDescription().setEnabled(false);
    }

    /**
     * Each button toggles its dataset. If the set is in the chart's list it is removed and the
     * button deselected; otherwise it is added and the button selected.
     */
    @OnClick({R.id.activity_temperature_humidity_bt_tem, R.id.activity_temperature_humidity_bt_hum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_temperature_humidity_bt_tem:
                if (mChart.getData() == null) {
                    return;
                }
                List<ILineDataSet> sets = mChart.getData().getDataSets();
                // `contains` and `remove` find the same instance stored in `set1`. This is why the
                // datasets are kept as fields.
                if (sets.contains(set1)) {
                    sets.remove(set1);
                    mBtTem.setSelected(false);
                }
                else {
                    // A re-added set goes to the end of the list, so it is drawn after the other
                    // set.
                    sets.add(set1);
                    mBtTem.setSelected(true);
                }
                // The marker is detached on each toggle and comes back only through
                // `onChartGestureEnd`.
                mChart.setMarker(null);
                mChart.invalidate();
                break;
            case R.id.activity_temperature_humidity_bt_hum:
                if (mChart.getData() == null) {
                    return;
                }
                List<ILineDataSet> listSet = mChart.getData().getDataSets();
                if (listSet.contains(set2)) {
                    listSet.remove(set2);
                    mBtHum.setSelected(false);
                }
                else {
                    listSet.add(set2);
                    mBtHum.setSelected(true);
                }
                mChart.setMarker(null);
                mChart.invalidate();
                break;
        }
    }
}

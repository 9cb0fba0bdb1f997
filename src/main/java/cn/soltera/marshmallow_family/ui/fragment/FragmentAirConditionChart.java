/*
 * Shows an air conditioner's usage as a bar chart, either energy for today ("0") or the month
 * ("1"), or power in one of two forms ("2", "3"). initData reads the sensor ids, type and wifi
 * from the fragment arguments, configures the chart, starts the request chosen by type, and sets
 * the header icon and caption. On the main thread the response list goes to setEleData or
 * setPowerData, which turn item i into a bar at x = i and pass it to setLineData for styling,
 * viewport and x-axis labels. The type field is read at every step, so the request, the bars and
 * the labels must all see the same value.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.ACEleBean;
import cn.soltera.marshmallow_family.bean.ACPowerBean;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartFragment;
import cn.soltera.marshmallow_family.utils.SpannableStringUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registers itself as the chart's gesture listener in configLineChart, but every gesture callback
 * is empty, so the chart keeps its default touch handling.
 */
public class FragmentAirConditionChart extends SmartFragment implements OnChartGestureListener {
    @BindView(R.id.fragment_air_condition_chart_bar_chart)
    BarChart mBarChart;
    @BindView(R.id.fragment_air_condition_chart_iv)
    ImageView mAirConditionChartIv;
    @BindView(R.id.fragment_air_condition_chart_tv)
    TextView mAirConditionChartTv;
    @BindView(R.id.fragment_air_condition_chart_tv_num)
    TextView mAirConditionChartTvNum;
    Unbinder unbinder;
    /**
     * These four values come from the argument bundle and stay null when the bundle or a key is
     * missing.
     */
    private String sensorid;
    private String sensoridentify;
    private String type;
    private String wifi;
    private Bundle mBundle;

    @Override
    public View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_air_condition_chart, null, false);
    }

    @Override
    public void initData() {
        super.initData();
        // getArguments returns null for a fragment created without arguments, which leaves every
        // parameter null, so no request is made below.
        mBundle = getArguments();
        if (mBundle != null) {
            sensorid = mBundle.getString("sensorid");
            sensoridentify = mBundle.getString("sensoridentify");
            type = mBundle.getString("type");
            wifi = mBundle.getString("wifi");
        }
        // setOtherData runs even when the parameters are incomplete; with a null or unknown type
        // it leaves the header as the layout defines it.
        checkParamsNull();
        setOtherData(type);
    }

    private void checkParamsNull() {
        // When sensorid, sensoridentify or type is empty, the chart is not configured and nothing
        // is requested; an empty wifi does not block the request.
        if (TextUtils.isEmpty(sensorid) || TextUtils.isEmpty(sensoridentify) || TextUtils.isEmpty(type)) {
        } else {
            configLineChart();
            // Type maps to request and tag: "0" to electricity with tag 0, "1" to electricity with
            // tag 1, "2" to power with tag 0, "3" to power with tag 1; any other type configures
            // the chart but requests nothing.
            if ("0".equals(type)) {
                getElectricityData(SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi), 0);
            } else if ("1".equals(type)) {
                getElectricityData(SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi), 1);
            } else if ("2".equals(type)) {
                getPowerData(SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi), 0);
            } else if ("3".equals(type)) {
                getPowerData(SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi), 1);
            }
        }
    }

    private void getElectricityData(Map<String, String> params, int tag) {
        // The request runs on the io scheduler, its result is delivered on the main thread where
        // views may be touched, and bindToLifecycle ties the subscription to the fragment's
        // lifecycle.
        mUserService.getACEle(params, tag)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson<ACEleBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<ACEleBean>>() {
                    @Override
                    public void onNext(BaseJson<ACEleBean> baseJson) {
                        // Only result code 200 updates the screen, and a 200 with null data
                        // changes nothing; any other code shows the server's result_desc as a
                        // short toast.
                        if (baseJson.getResult_code() == 200) {
                            if (baseJson.getData() != null) {
                                setEleData(baseJson.getData().getAirElesumStatList());
                                // The total is turned into text by string concatenation, after the
                                // bars have been set.
                                mAirConditionChartTvNum.setText(baseJson.getData().getAirElesumStatNum() + "");
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    private void getPowerData(Map<String, String> params, int tag) {
        mUserService.getACPower(params, tag)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson<ACPowerBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<ACPowerBean>>() {
                    @Override
                    public void onNext(BaseJson<ACPowerBean> baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            if (baseJson.getData() != null) {
                                setPowerData(baseJson.getData().getAirPowerStatList());
                                mAirConditionChartTvNum.setText(baseJson.getData().getAirPowerStatNum() + "");
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Dragging is on and scaling is off, so the user can only scroll across the fixed-width window
     * set in setLineData. The left axis starts at 0 and draws dashed grid lines, 2 pixels on and 2
     * off.
     */
    private void configLineChart() {
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setTouchEnabled(true);
        mBarChart.setDragEnabled(true);
        mBarChart.setScaleEnabled(false);
        //设置没有数据时的文字显示
        mBarChart.setNoDataText(getString(R.string.no_data));
        mBarChart.setNoDataTextColor(Color.GRAY);
        // 白色背景
        mBarChart.setBackgroundColor(Color.WHITE);
        //是否显示表格颜色
        mBarChart.setDrawGridBackground(false);

        mBarChart.getAxisRight().setEnabled(false);

        mBarChart.getAxisLeft().setEnabled(true);
        mBarChart.getAxisLeft().setGridDashedLine(new DashPathEffect(new float[]{2, 2}, 0));
        mBarChart.getAxisLeft().setAxisMinimum(0);
        mBarChart.getAxisRight().setAxisMinimum(0);
        mBarChart.setOnChartGestureListener(this);

        mBarChart.getXAxis().setDrawGridLines(false);

        mBarChart.setDrawBarShadow(false);

        mBarChart.setDrawValueAboveBar(true);

        // Granularity 1 keeps x labels on whole values, which match the bar positions 0, 1, 2…
        // that the axis formatters use as list indices.
        mBarChart.getXAxis().setGranularity(1f);
        mBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mBarChart.getLegend().setEnabled(false);
    }

    private void setEleData(final List<ACEleBean.AirElesumStatListBean> mList) {
        //添加数据
        List<BarEntry> entries = new ArrayList<>();
        // A null or empty list returns early and leaves any earlier chart data in place.
        if ((mList == null) || (mList.size() < 1)) {
            return;
        } else {
            if (TextUtils.isEmpty(type)) {
                return;
            } else {
                for (int i = 0; i < mList.size(); i++) {
                    // Each string value is parsed as a float, so a non-numeric value throws
                    // NumberFormatException; for example, values "1.5" and "2" become bars (0,
                    // 1.5) and (1, 2).
                    entries.add(new BarEntry(i, Float.parseFloat(mList.get(i).getAirEleSum())));
                }
                BarDataSet dataSet = new BarDataSet(entries, getString(R.string.energy_used));
                // The energy list goes in the third parameter and the power slot is null, because
                // the formatters for types "0" and "1" read only that parameter.
                setLineData(dataSet, null, mList);
            }
        }
    }

    private void setPowerData(final List<ACPowerBean.AirPowerStatListBean> mLists) {
        //添加数据
        List<BarEntry> entries = new ArrayList<>();
        if ((mLists == null) || (mLists.size() < 1)) {
            return;
        } else {
            if (TextUtils.isEmpty(type)) {
                return;
            } else {
                for (int i = 0; i < mLists.size(); i++) {
                    entries.add(new BarEntry(i, Float.parseFloat(mLists.get(i).getAirPower())));
                }
                BarDataSet dataSet = new BarDataSet(entries, getString(R.string.app_air_condition_power));
                // The power list goes in the second parameter with the energy slot null, matching
                // the formatters for types "2" and "3".
                setLineData(dataSet, mLists, null);
            }
        }
    }

    /**
     * Gives the data set its value labels and color, puts it on the chart, scrolls to the newest
     * bars and installs an x-axis formatter that looks up a label by type. Each bar's value label
     * is the float's string form, so 2 is shown as "2.0".
     */
    private void setLineData(BarDataSet dataSet, final List<ACPowerBean.AirPowerStatListBean> mLists, final List<ACEleBean.AirElesumStatListBean> mList) {
        dataSet.setDrawValues(true);
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value + "";
            }
        });
        dataSet.setValueTextColor(Color.parseColor("#333333"));
        // The color string is in #AARRGGBB form, so the bars are drawn about 65% opaque (0xA6 =
        // 166 of 255).
        dataSet.setColor(Color.parseColor("#A631b573"));
        BarData data = new BarData(dataSet);
        // Each bar takes 0.65 of one x unit, leaving a 0.35 gap between neighbouring bars.
        data.setBarWidth(0.65f);
        //添加数据
        mBarChart.setData(data);
        mBarChart.invalidate();
        // Equal minimum and maximum fix the window at 8 x units; these calls come after setData
        // because the chart works out the visible range from its current data.
        mBarChart.setVisibleXRangeMaximum(8);
        mBarChart.setVisibleXRangeMinimum(8);
        //进入默认X坐标的位置
        mBarChart.moveViewToX(mBarChart.getData().getEntryCount());
        // Every formatter truncates the axis value to an index and returns "" past the end of the
        // list; for example, with 5 items the value 5 fails 5 >= 6. Types "0" and "2" label bars
        // by hour, "1" and "3" by day.
        if ("0".equals(type)) {
            mBarChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    if (mList != null) {
                        if ((mList.size() >= ((int) value + 1))) {
                            return mList.get((int) value).getAirHour();
                        }
                    }
                    return "";
                }
            });
        } else if ("1".equals(type)) {
            mBarChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    if (mList != null) {
                        if ((mList.size() >= ((int) value + 1))) {
                            return mList.get((int) value).getAirDay();
                        }
                    }
                    return "";
                }
            });
        } else if ("2".equals(type)) {
            mBarChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    if (mLists != null) {
                        if ((mLists.size() >= ((int) value + 1))) {
                            return mLists.get((int) value).getAirHour();
                        }
                    }
                    return "";
                }
            });
        } else if ("3".equals(type)) {
            mBarChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    if (mLists != null) {
                        if ((mLists.size() >= ((int) value + 1))) {
                            return mLists.get((int) value).getAirDay();
                        }
                    }
                    return "";
                }
            });
        }
    }

    /**
     * Sets the header icon and caption from type, with the unit suffix at 0.6 size in the lighter
     * color; other types leave both as the layout defines them.
     */
    public void setOtherData(String type) {
        if ("0".equals(type) || "1".equals(type)) {
            mAirConditionChartIv.setImageResource(R.drawable.ac_electricity);
            // Starts empty, but the enclosing check means one of the two branches below always
            // replaces it.
            String electricity = "";
            if ("0".equals(type)) {
                electricity = getString(R.string.app_air_condition_electricity_today);
            } else if ("1".equals(type)) {
                electricity = getString(R.string.app_air_condition_electricity_month);
            }
            mAirConditionChartTv.setText(SpannableStringUtils.getBuilder(electricity)
                    .setForegroundColor(getResources().getColor(R.color.tv_333333))
                    .append("(kw·h)")
                    .setForegroundColor(getResources().getColor(R.color.tv_999999))
                    .setProportion(0.6f)
                    .create());
        } else if ("2".equals(type) || "3".equals(type)) {
            mAirConditionChartIv.setImageResource(R.drawable.ac_power);
            mAirConditionChartTv.setText(SpannableStringUtils.getBuilder(getString(R.string.app_air_condition_current_power))
                    .setForegroundColor(getResources().getColor(R.color.tv_333333))
                    .append("(W)")
                    .setForegroundColor(getResources().getColor(R.color.tv_999999))
                    .setProportion(0.6f)
                    .create());
        }
    }


    /**
     * All eight chart gesture callbacks are empty, so gestures only have the chart's built-in
     * effects.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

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

}

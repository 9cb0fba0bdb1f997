/*
 * Shows a device's live download and upload speeds as a rolling two-line chart, with current and
 * peak figures in text. initData reads deviceSn and msgCenterLan from the intent extras, sends one
 * start request, seeds the chart with zero points and starts a 60-second timer that repeats the
 * request. Speed samples arrive as MqttMessage events on the main thread. Each sample for this
 * device slides both chart lines forward by one point and refreshes the text views, converting raw
 * values by times 8 divided by 1000 for display. The timer's Disposable is kept in mDisposable and
 * released in onDestroy.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.SyncBaseBean;
import cn.soltera.marshmallow_family.bean.SyncInternalSpeed;
import cn.soltera.marshmallow_family.utils.NumberUtil;
import cn.soltera.marshmallow_family.utils.SpannableStringUtils;
import cn.soltera.marshmallow_family.utils.WeActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 流量统计
 */
public class FlowActivity extends WeActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_back)
    ImageView imgBack;
    //当前下载速率
    @BindView(R.id.activity_flow_download_current_num)
    TextView mCurrentDownloadNum;
    //下载峰值速率
    @BindView(R.id.activity_flow_download_num)
    TextView mDownloadNum;
    @BindView(R.id.activity_flow_line_chart)
    LineChart mChart;
    //当前上传速率
    @BindView(R.id.activity_flow_upload_current_num)
    TextView mCurrentUploadNum;
    //上传峰值速率
    @BindView(R.id.activity_flow_upload_num)
    TextView mUploadNum;

    /**
     * Created again on each incoming MQTT event and used only to parse that payload.
     */
    private Gson mGson;
    /**
     * Overwritten by every successful start response, including those from the periodic timer.
     */
    private String taskId;
    /**
     * Both ids come from the intent extras; deviceSn is also matched against each message's
     * sender, so samples from other devices are dropped.
     */
    private String deviceSn;
    private String msgCenterLan;
    //上下行峰值
    public double maxDownLoad = 0;
    /**
     * Peaks hold the raw received values, not Mbps, and start at 0, so the first non-negative
     * sample always sets them.
     */
    public double maxUpLoad = 0;
    /**
     * set1 is the download line and set2 the upload line; they sit at indexes 0 and 1 of the chart
     * data, which factoryData relies on when it fetches them back.
     */
    private LineDataSet set1;
    private LineDataSet set2;
    /**
     * True until the first speed sample arrives; that sample fixes firstTime, the baseline for
     * every later x coordinate.
     */
    private boolean isFirst = true;
    private long firstTime;
    private Disposable mDisposable;

    @Override
    public int initView() {
        // Layout resource this activity inflates.
        return R.layout.activity_flow;
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.flow_picture));
        super.initData();
        // Without extras both ids stay null: no request is sent and every timer tick returns
        // early, but the chart is still built.
        if (getIntent().getExtras() != null) {
            deviceSn = getIntent().getExtras().getString("deviceSn");
            msgCenterLan = getIntent().getExtras().getString("msgCenterLan");
        }
        // Styles the axes and formatters before any data is attached.
        configLineChart();
        if (!TextUtils.isEmpty(deviceSn) && !TextUtils.isEmpty(msgCenterLan)) {
            getFlowData(deviceSn, msgCenterLan);
        }
        //折线图的初始化数据
        Entry first_down_entry = new Entry(0, 0);
        Entry first_up_entry = new Entry(0, 0);
        // The chart has no data yet, so factoryData takes its build branch: these two entries are
        // ignored and 100 zero points at x = 0, 3, …, 297 are created instead.
        factoryData(first_down_entry, first_up_entry);
        //定时任务执行
        doNext(60000 * 1);

        // Placeholder "0.0 Mbps" text for all four labels until the first sample; current rates
        // use accent colours, peaks use grey.
        mCurrentDownloadNum.setText(SpannableStringUtils.getBuilder(getString(R.string.app_router_flow_current)+" ")
                .setForegroundColor(getResources().getColor(R.color.bg_666666))
                .append("0.0").setForegroundColor(getResources().getColor(R.color.tv_e78d41)).setProportion(2f)
                .append(" Mbps").setForegroundColor(getResources().getColor(R.color.tv_cc333333))
                .create());

        mDownloadNum.setText(SpannableStringUtils.getBuilder(getString(R.string.app_router_flow_peak) + " ")
                .setForegroundColor(getResources().getColor(R.color.bg_666666))
                .append("0.0").setForegroundColor(getResources().getColor(R.color.bg_666666)).setProportion(2f)
                .append(" Mbps").setForegroundColor(getResources().getColor(R.color.tv_cc333333))
                .create());
        mUploadNum.setText(SpannableStringUtils.getBuilder(getString(R.string.app_router_flow_peak) + " ")
                .setForegroundColor(getResources().getColor(R.color.bg_666666))
                .append("0.0").setForegroundColor(getResources().getColor(R.color.bg_666666)).setProportion(2f)
                .append(" Mbps").setForegroundColor(getResources().getColor(R.color.tv_cc333333))
                .create());

        mCurrentUploadNum.setText(SpannableStringUtils.getBuilder(getString(R.string.app_router_flow_current) + " ")
                .setForegroundColor(getResources().getColor(R.color.bg_666666))
                .append("0.0").setForegroundColor(getResources().getColor(R.color.tv_acbdca)).setProportion(2f)
                .append(" Mbps").setForegroundColor(getResources().getColor(R.color.tv_cc333333))
                .create());

    }

    @Override
    public boolean useEventBus() {
        // Returns true so this activity takes part in EventBus delivery, which onEventMqtt depends
        // on.
        return true;
    }

    /*根据Mqtt消息刷新折线图和流量数据*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqtt(MqttMessage s) throws IllegalStateException {
        LogUtils.d(s.toString());
        // An empty payload is ignored before any parsing.
        if (TextUtils.isEmpty(s.toString())) return;
        mGson = new Gson();

        // The TypeToken keeps the generic argument, so content deserialises as SyncInternalSpeed
        // and the cast below holds.
        SyncBaseBean bean = mGson.fromJson(s.toString(), new TypeToken<SyncBaseBean<SyncInternalSpeed>>() {
        }.getType());
        // Only "internalSpeed" messages sent by the device this screen was opened for are
        // processed.
        if (bean.getAction().equals("internalSpeed") && bean.getFrom().equals(deviceSn)) {
            SyncInternalSpeed speed = (SyncInternalSpeed) bean.getContent();
            Map<String, String> internal = speed.getInternal();
            // Both keys must be present; a sample with only one direction is skipped entirely,
            // chart included.
            if (internal.containsKey("downSpeed") && internal.containsKey("upSpeed")) {
                //返回单位为KB
                String downSpeed = internal.get("downSpeed");
                String upSpeed = internal.get("upSpeed");
                //折线图流量数据刷新流程
                if (isFirst) {
                    // The first sample goes at x = 300, just after the last seeded point at 297,
                    // so the line continues without overlapping the zero points.
                    isFirst = false;
                    firstTime = TimeUtils.getNowMills();
                    Entry down_entry = new Entry(300, Float.parseFloat(downSpeed));
                    Entry up_entry = new Entry(300, Float.parseFloat(upSpeed));
                    factoryData(down_entry, up_entry);
                } else {
                    //本地算出x坐标
                    long time1 = TimeUtils.getNowMills();
                    // Elapsed milliseconds become whole seconds by integer division; a sample
                    // 7,500 ms after the first gives 7 and lands at x = 307.
                    long time = time1 - firstTime;
                    time = time / 1000;
                    Entry down_entry = new Entry(300 + time, Float.parseFloat(downSpeed));
                    Entry up_entry = new Entry(300 + time, Float.parseFloat(upSpeed));
                    factoryData(down_entry, up_entry);
                }

                //显示流量数据
                if (!TextUtils.isEmpty(downSpeed)) {
                    // Raw value times 8 divided by 1000: "1250" gives 10000 / 1000 = 10.0 Mbps,
                    // then rounded by NumberUtil.getTwoDecimal.
                    double v = Double.parseDouble(downSpeed) * 8 / 1000;//kb转化为Mb流量数据
                    v = NumberUtil.getTwoDecimal(v);
                    //当前下载速率
                    mCurrentDownloadNum.setText(SpannableStringUtils.getBuilder(getString(R.string.app_router_flow_current) + " ")
                            .setForegroundColor(getResources().getColor(R.color.bg_666666))
                            .append(v + "").setForegroundColor(getResources().getColor(R.color.tv_e78d41)).setProportion(2f)
                            .append(" Mbps").setForegroundColor(getResources().getColor(R.color.tv_cc333333))
                            .create());
                    //下载峰值速率
                    double maxDown = Double.parseDouble(downSpeed);
                    // The comparison uses the raw value, while the label shows the converted one;
                    // with >=, an equal sample rewrites the peak label with the same figure.
                    if (maxDown >= maxDownLoad) {
                        maxDownLoad = Double.parseDouble(downSpeed);
                        mDownloadNum.setText(SpannableStringUtils.getBuilder(getString(R.string.app_router_flow_peak) + " ")
                                .setForegroundColor(getResources().getColor(R.color.bg_666666))
                                .append(v + "").setForegroundColor(getResources().getColor(R.color.bg_666666)).setProportion(2f)
                                .append(" Mbps").setForegroundColor(getResources().getColor(R.color.tv_cc333333))
                                .create());
                    }
                }
                // Upload mirrors download, except that the peak label is updated before the
                // current label.
                if (!TextUtils.isEmpty(upSpeed)) {
                    double u_v = Double.parseDouble(upSpeed) * 8 / 1000;
                    u_v = NumberUtil.getTwoDecimal(u_v);
                    //上传峰值速率
                    double maxUp = Double.parseDouble(upSpeed);
                    if (maxUp >= maxUpLoad) {
                        maxUpLoad = Double.parseDouble(upSpeed);
                        mUploadNum.setText(SpannableStringUtils.getBuilder(getString(R.string.app_router_flow_peak) + " ")
                                .setForegroundColor(getResources().getColor(R.color.bg_666666))
                                .append(u_v + "").setForegroundColor(getResources().getColor(R.color.bg_666666)).setProportion(2f)
                                .append(" Mbps").setForegroundColor(getResources().getColor(R.color.tv_cc333333))
                                .create());
                    }
                    //当前上传速率
                    mCurrentUploadNum.setText(SpannableStringUtils.getBuilder(getString(R.string.app_router_flow_current) + " ")
                            .setForegroundColor(getResources().getColor(R.color.bg_666666))
                            .append(u_v + "").setForegroundColor(getResources().getColor(R.color.tv_acbdca)).setProportion(2f)
                            .append(" Mbps").setForegroundColor(getResources().getColor(R.color.tv_cc333333))
                            .create());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Does nothing when the title view was not bound.
     */
    public void setTitle(String mTitle) {
        if (title != null) title.setText(mTitle);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the interval so that no further getFlowData calls fire after the activity is
        // destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.img_back})
    public void onViewClicked() {
        // The back icon closes this screen.
        finish();
    }

    /*请求开始测速，并记录返回的taskId*/
    public void getFlowData(String deviceSn, String msgCenterLan) {
        // The request runs on the io scheduler and its result is handled on the main thread;
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        mUserService.startF1Speed(deviceSn, msgCenterLan)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson s) {
                        // taskId is stored only for result code 200; data is cast unchecked to a
                        // string map.
                        if (s.getResult_code() == 200) {
                            Map<String, String> data = (Map<String, String>) s.getData();
                            taskId = data.get("taskId");
                        }
                    }
                });
    }

    /**
     * 配置折线图样式
     */
    public void configLineChart() {
        // Touch, drag and scale are all turned off, so the chart is display-only.
        mChart.setTouchEnabled(false);
        mChart.setDragDecelerationFrictionCoef(0.9f);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);
        mChart.setNoDataText(getString(R.string.no_data));
        mChart.setNoDataTextColor(Color.parseColor("#1e71b1"));
        mChart.setBackgroundColor(Color.parseColor("#02b6f3"));
        //不显示右侧的Y轴
        mChart.getAxisRight().setEnabled(false);
        //标签
        XAxis xAxis = mChart.getXAxis();//下侧
        //设置X轴是否可见
        xAxis.setDrawAxisLine(true);
        //显示网格线，不显示标签，X轴位于底部
        xAxis.setDrawGridLines(true);
        // X labels are hidden; the formatter below also returns an empty string for every value.
        xAxis.setDrawLabels(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置X轴字体的大小
        xAxis.setTextSize(10);
        //设置X轴轴线的颜色
        xAxis.setAxisLineColor(Color.parseColor("#cce198"));
        xAxis.setAxisLineWidth(2);
        //刻度在中间or格子一边？
        xAxis.setCenterAxisLabels(false);
        xAxis.setGridColor(Color.parseColor("#b2b3b4"));
        xAxis.setGridDashedLine(new DashPathEffect(new float[]{2, 4}, 0f));
        xAxis.setTextColor(Color.parseColor("#dddddd"));

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "";
            }
        });
        // Granularity 1 keeps x-axis steps at least one unit apart.
        xAxis.setGranularity(1f);
        YAxis leftAxis = mChart.getAxisLeft();//左侧
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisLineColor(Color.parseColor("#cce198"));
        //显示网格线
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisLineWidth(2);
        // The y axis is pinned at 0 so idle periods draw along the bottom edge.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Chart values are raw samples, so this applies the same times 8 divided by 1000
                // as the text labels: 1250 becomes 10.0 and is shown as "10.0Mbps" after rounding.
                double v = value * 8 / 1000;
                v = NumberUtil.getTwoDecimal(v);
                return v + "Mbps";
            }
        });
        leftAxis.setGridColor(Color.parseColor("#b2b3b4"));
        leftAxis.setGridDashedLine(new DashPathEffect(new float[]{2, 4}, 0f));
        leftAxis.setTextColor(Color.parseColor("#dddddd"));
    }

    /*
     * 上下行数据
     * */
    public void factoryData(Entry down_entry, Entry up_entry) {
        // factoryData works in two modes: it builds and styles both datasets when the chart is
        // empty, and otherwise it slides the existing lines forward by one entry each.
        ArrayList<Entry> entries_down = new ArrayList<>();
        ArrayList<Entry> entries_up = new ArrayList<>();
        // The down_entry and up_entry arguments are used only in the else branch; the build branch
        // ignores them.
        if (mChart.getData() == null || mChart.getData().getDataSetCount() <= 0) {

            for (int i = 0; i < 100; i++) {
                // 初始数据全部为0
                Entry entry = new Entry(i * 3, 0);
                entries_down.add(entry);
                entries_up.add(entry);
            }
            // 创建一个数据集,并给它一个类型
            set1 = new LineDataSet(entries_down, getString(R.string.app_common_download_speed));
            set2 = new LineDataSet(entries_up, getString(R.string.app_common_upload_speed));
        } else {
            // Dropping the oldest point before appending keeps each set at 100 entries, a sliding
            // window over the most recent samples.
            set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set2 = (LineDataSet) mChart.getData().getDataSetByIndex(1);
            set2.removeFirst();
            set1.removeFirst();//删除首个数据
            set1.addEntry(down_entry);
            set2.addEntry(up_entry);
            // notifyDataChanged recalculates the data bounds, notifyDataSetChanged recomputes the
            // axes, and invalidate redraws; without them the new point would not appear.
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();
            // Returns before the styling code below, which runs only once when the datasets are
            // created.
            return;
        }

        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.parseColor("#e86922"));
        set1.setLineWidth(2f);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setFillAlpha(65);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setDrawFilled(true);

        // Gradient fill drawables need API 18 or higher; older devices get a solid fill colour
        // instead.
        if (Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
            set1.setFillDrawable(drawable);
        } else {
            set1.setFillColor(Color.parseColor("#e86922"));
        }

        set1.setDrawCircleHole(false);

        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setColor(Color.parseColor("#ffffff"));
        set2.setLineWidth(2f);
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set2.setFillAlpha(65);
        set2.setDrawCircles(false);
        set2.setDrawValues(false);
        set2.setDrawCircleHole(false);
        set2.setDrawFilled(true);
        if (Utils.getSDKInt() >= 18) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_white);
            set2.setFillDrawable(drawable);
        } else {
            set2.setFillColor(Color.WHITE);
        }

        // 创建一个数据集的数据
        LineData data = new LineData(set1, set2);
        // 设置数据
        mChart.setData(data);

        mChart.getDescription().setEnabled(false);

        mChart.getLegend().setEnabled(true);
        Legend legend = mChart.getLegend();
        legend.setTextColor(Color.parseColor("#dddddd"));
        legend.setXOffset(0f);
        legend.setYOffset(0f);
        legend.setFormToTextSpace(0);
        legend.setTextSize(8);
        // A custom legend replaces the automatic dataset entries with a single text label that has
        // an empty form and no colour swatch.
        LegendEntry legendEntryPre = new LegendEntry(getString(R.string.app_router_flow_five_minutes_ago), Legend.LegendForm.EMPTY, 0f, 0f, null, Color.parseColor("#dddddd"));
        legend.setCustom(new LegendEntry[]{legendEntryPre});
    }

    /**
     * 执行定时任务
     *
     * @param milliseconds 间隔毫秒数
     */
    public void doNext(long milliseconds) {
        // interval emits its first tick after one full period and then every period after that;
        // ticks are observed on the RxJava 2 main-thread scheduler.
        Observable.interval(milliseconds, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each FlowActivity keeps its own handle, which its onDestroy disposes.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long tick) {
                        // When either id is missing, the tick is skipped but the timer keeps
                        // running.
                        if (TextUtils.isEmpty(deviceSn) || TextUtils.isEmpty(msgCenterLan)) {
                            return;
                        }
                        getFlowData(deviceSn, msgCenterLan);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Disposes the stored handle; the same applies on completion.
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                    }
                });
    }

}

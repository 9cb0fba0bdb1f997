/*
 * Shows a smart socket's relay state, power draw, night-light control and an electricity bar
 * chart, and sends switch commands to the server. The sensor ids and wifi value come from the
 * intent extras read in initData, and each request builds its parameter map from them with
 * SensorUtil.factoryUpDataMap. Every resume and every accepted command call checkNullParams, which
 * reloads the home data and redraws the switch and night light through setUIData. Checking a radio
 * button calls getEleData, which fills the total label and passes the list through setEleData to
 * setLineData for the chart. The msplug values cached by setUIData are forwarded to the status
 * screen from the edit button.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.SmartSocketBean;
import cn.soltera.marshmallow_family.bean.SmartSocketEletricityBean;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;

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
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 智能插座界面
 */
public class ActivitySmartSocket extends SmartActivity implements OnChartGestureListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ly_main_actionbar)
    FrameLayout lyMainActionbar;
    @BindView(R.id.activity_smart_socket_iv_switch)
    ImageView mIvSwitch;
    @BindView(R.id.activity_smart_socket_switch_tv)
    TextView mSwitchTv;
    @BindView(R.id.activity_smart_socket_switch_tv_power)
    TextView mSwitchTvPower;
    @BindView(R.id.activity_smart_socket_bar_chart)
    BarChart mBarChart;
    @BindView(R.id.activity_smart_socket_radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.activity_smart_socket_tv_ele)
    TextView mTvEle;
    @BindView(R.id.activity_smart_socket_tv_night_light)
    TextView mNightLight;
    @BindView(R.id.activity_smart_socket_time_open)
    RelativeLayout mTimeOpen;
    @BindView(R.id.activity_smart_socket_time_close)
    RelativeLayout mTimeClose;

    /**
     * Set only from the intent extras in initData and stays null without them, in which case every
     * request guarded by an emptiness check is skipped.
     */
    private String sensorid;
    private String sensoridentify;
    private String sensorName;
    /**
     * These three are copied from the latest home data in setUIData and stay null until a load
     * succeeds, so the edit screen receives nulls if it is opened before that.
     */
    private String msplugWall;
    private String msplugBtnstu;
    private String msplugRlysave;
    private Bundle mBundle;
    private String wifi;

    @Override
    public void onClick(View view) {

    }

    @Override
    public int initView() {
        return R.layout.activity_smart_socket;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume rather than once, so the switch and night-light views are
        // refreshed each time the user returns to this screen.
        checkNullParams();
    }

    @Override
    public void initData() {
        super.initData();
        // With no extras, every id stays null and the guarded requests below never fire.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            sensorid = mBundle.getString("sensorid");
            sensoridentify = mBundle.getString("sensoridentify");
            sensorName = mBundle.getString("sensorName");
            wifi = mBundle.getString("wifi");
        }
        setStatusBarColor(Color.WHITE, 90);
        setToolbar();
        configLineChart();
        // The checked button selects the query type: today sends type 0, which later labels bars
        // by hour, and month sends type 1, which labels them by day.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                if (id == R.id.activity_smart_socket_rb_today) {
                    // 今日
                    if (!TextUtils.isEmpty(sensoridentify) && !TextUtils.isEmpty(sensorid)) {
                        Map<String, String> upMap = SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi);
                        getEleData(upMap, 0);
                    }
                } else if (id == R.id.activity_smart_socket_rb_month) {
                    // 月
                    if (!TextUtils.isEmpty(sensoridentify) && !TextUtils.isEmpty(sensorid)) {
                        Map<String, String> upMap = SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi);
                        getEleData(upMap, 1);
                    }
                }
            }
        });
        // This call fires the listener above when today was not already checked, so today's data
        // loads on open. The listener has to be attached first, or that first load would be
        // missed.
        mRadioGroup.check(R.id.activity_smart_socket_rb_today);
    }

    @OnClick({R.id.img_back, R.id.img_edit, R.id.activity_smart_socket_iv_switch, R.id.activity_smart_socket_time_open, R.id.activity_smart_socket_time_close, R.id.activity_smart_socket_tv_night_light})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            case R.id.img_edit:
                // The status screen receives the msplug values cached by the last setUIData, not
                // fresh ones.
                Bundle bl = new Bundle();
                bl.putString("sensorid", sensorid);
                bl.putString("sensoridentify", sensoridentify);
                bl.putString("msplugRlysave", msplugRlysave);
                bl.putString("wifi", wifi);
                bl.putString("msplugBtnstu", msplugBtnstu);
                bl.putString("msplugWall", msplugWall);
                startActivity(bl, ActivitySmartSocketStatus.class);
                break;
            case R.id.activity_smart_socket_iv_switch:
                // setUIData makes the power label visible for relay state 1 and invisible for 0,
                // so its visibility stands for the current state. Visible sends rlyCmd 0 and
                // otherwise rlyCmd 1, which flips the relay.
                if (mSwitchTvPower.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(sensorid) && !TextUtils.isEmpty(sensoridentify)) {
                        Map<String, String> upMap = SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi);
                        upMap.put("rlyCmd", "0");
                        executeSmartSocketOder(upMap);
                    }
                } else {
                    if (!TextUtils.isEmpty(sensorid) && !TextUtils.isEmpty(sensoridentify)) {
                        Map<String, String> upMap = SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi);
                        upMap.put("rlyCmd", "1");
                        executeSmartSocketOder(upMap);
                    }
                }
                break;
            case R.id.activity_smart_socket_time_open:
                Bundle mbundleO = new Bundle();
                mbundleO.putString("sensorid", sensorid);
                mbundleO.putString("sensoridentify", sensoridentify);
                // The time screen is told apart only by type: the open row sends "1" and the close
                // row below sends "0".
                mbundleO.putString("type", "1");
                mbundleO.putString("wifi", wifi);
                startActivity(mbundleO, ActivitySmartSocketTime.class);
                break;
            case R.id.activity_smart_socket_time_close:
                Bundle mbundleC = new Bundle();
                mbundleC.putString("sensorid", sensorid);
                mbundleC.putString("sensoridentify", sensoridentify);
                mbundleC.putString("type", "0");
                mbundleC.putString("wifi", wifi);
                startActivity(mbundleC, ActivitySmartSocketTime.class);
                break;
            case R.id.activity_smart_socket_tv_night_light:
                // setUIData sets this tag to 0 when the light is off and to 1 otherwise, so tag 0
                // sends ledCmd 1 and tag 1 sends ledCmd 0, which toggles the light.
                if ((int) mNightLight.getTag() == 0) {
                    Map<String, String> upMap = SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi);
                    upMap.put("ledCmd", "1");
                    executeSmartSocketOder(upMap);
                } else if ((int) mNightLight.getTag() == 1) {
                    Map<String, String> upMap = SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi);
                    upMap.put("ledCmd", "0");
                    executeSmartSocketOder(upMap);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void changeToolbarColor() {

    }

    private void checkNullParams() {
        // The home request runs only when both ids are non-empty; otherwise nothing is sent and
        // the views keep whatever they last showed.
        if (!TextUtils.isEmpty(sensorid) && !TextUtils.isEmpty(sensoridentify)) {
            Map<String, String> upMap = SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi);
            getHomeData(upMap);
        }
    }

    /**
     * 获取智能插座的主页数据
     *
     * @param upMap
     */
    private void getHomeData(Map<String, String> upMap) {
        // The request runs on the io scheduler, is tied to the activity lifecycle and delivers
        // results on the main thread, where the views are updated. The loading dialog shown on
        // subscribe is dismissed in both onError and onCompleted, so it closes however the stream
        // ends.
        mUserService.getSmartSocketData(upMap).
                subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                showProgressDialog(getString(R.string.load));
            }
        }).compose(this.<BaseJson<SmartSocketBean>>bindToLifecycle()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseJson<SmartSocketBean>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressDialogDismiss();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                progressDialogDismiss();
            }

            @Override
            public void onNext(BaseJson<SmartSocketBean> baseJson) {
                // Only result code 200 updates the screen. Any other code shows the server's
                // description as a toast and leaves the previous state on screen.
                if (baseJson.getResult_code() == 200) {
                    setUIData(baseJson.getData());
                } else {
                    ToastUtils.showShort(baseJson.getResult_desc());
                }
            }
        });
    }

    /**
     * 获取智能插座的电量数据
     *
     * @param upMap
     * @param type  查询类型 0: 查询当天  1: 查询当月
     */
    private void getEleData(Map<String, String> upMap, final int type) {
        // type is final because the subscriber still needs it after the response arrives, to
        // choose hour or day labels for the x axis. No progress dialog is shown for this request.
        mUserService.getSmartSocketEle(upMap, type).subscribeOn(Schedulers.io()).
                compose(this.<BaseJson<SmartSocketEletricityBean>>bindToLifecycle()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseSubscriber<BaseJson<SmartSocketEletricityBean>>() {
                    @Override
                    public void onNext(BaseJson<SmartSocketEletricityBean> baseJson) {
                        if (baseJson.getResult_code() == 200 && baseJson.getData() != null) {
                            String ele = "0.0";
                            // The total may arrive as a String or a Double. A Double 12.5 becomes
                            // the text 12.5, and any other type, including null, leaves the label
                            // at 0.0.
                            if (baseJson.getData().getMsplugElesumStatNum() instanceof String) {
                                ele = (String) baseJson.getData().getMsplugElesumStatNum();
                            } else if (baseJson.getData().getMsplugElesumStatNum() instanceof Double) {
                                ele = baseJson.getData().getMsplugElesumStatNum() + "";
                            }
                            mTvEle.setText(String.format(getString(R.string.format_total_electricity_consumption_xx_degree), ele));
                            // The total label is set even when the list is empty. In that case
                            // setEleData returns early, so the chart keeps whatever bars it
                            // already had.
                            setEleData(baseJson.getData().getMsplugElesumStatList(), type);
                        }
                    }
                });
    }

    /**
     * 设置Toolbar
     */
    private void setToolbar() {
        // Both icons are tinted with MULTIPLY so they take on gray text colors. The back icon is
        // mutated first, so its tint stays on this copy of the drawable.
        title.setTextColor(getResources().getColor(R.color.tv_333333));
        imgEdit.setVisibility(View.VISIBLE);
        Drawable editImg = getResources().getDrawable(R.drawable.edit_bt);
        // setCompoundDrawables uses the drawable's own bounds, and a drawable without bounds draws
        // at zero size, so the bounds are set to its intrinsic size first.
        editImg.setBounds(0, 0, editImg.getIntrinsicWidth(), editImg.getIntrinsicHeight());
        editImg.setColorFilter(getResources().getColor(R.color.tv_999999), PorterDuff.Mode.MULTIPLY);
        imgEdit.setCompoundDrawables(null, null, editImg, null); //设置右图标
        // sensorName comes from the extras, so initData must read them before calling this.
        // Otherwise the title keeps its layout text.
        if (!TextUtils.isEmpty(sensorName)) {
            title.setText(sensorName);
        }
        Drawable back = getResources().getDrawable(R.mipmap.back).mutate();
        back.setColorFilter(getResources().getColor(R.color.tv_333333), PorterDuff.Mode.MULTIPLY);
        back.setBounds(0, 0, back.getIntrinsicWidth(), back.getIntrinsicHeight());
        imgBack.setCompoundDrawables(back, null, null, null); //设置左图标
        toolbar.setBackgroundColor(Color.WHITE);
        lyMainActionbar.setBackgroundColor(Color.WHITE);
    }

    /**
     * 设置界面数据
     *
     * @param data
     */
    private void setUIData(SmartSocketBean data) {
        // A null body leaves every view and every cached field unchanged.
        if (data == null) return;
        msplugWall = data.getMsplugInfo().getMsplugWall();
        msplugBtnstu = data.getMsplugInfo().getMsplugBtnstu();
        msplugRlysave = data.getMsplugInfo().getMsplugRlysave();
        // Relay state "0" shows the off image and the open label and hides the power. "1" shows
        // the on image, the close label and the formatted power. Any other value leaves all three
        // views as they were.
        if ("0".equals(data.getMsplugInfo().getMsplugRlystu())) {
            // 插座状态 关
            mIvSwitch.setImageResource(R.drawable.zncz_gb);
            mSwitchTv.setText(R.string.app_socket_open);
            mSwitchTvPower.setVisibility(View.INVISIBLE);
        } else if ("1".equals(data.getMsplugInfo().getMsplugRlystu())) {
            // 插座状态 开
            mIvSwitch.setImageResource(R.drawable.zncz_kq);
            mSwitchTv.setText(R.string.app_socket_close);
            mSwitchTvPower.setText(String.format(getString(R.string.format_discharge_power), data.getMsplugInfo().getMsplugPower()));
            mSwitchTvPower.setVisibility(View.VISIBLE);
        }

        // Only sockets whose wall value is "1" show the night-light control. The tag set here is
        // what onViewClicked reads to pick the next ledCmd, and any Ledstu value other than "0" is
        // treated as on.
        if ("1".equals(data.getMsplugInfo().getMsplugWall())) {
            //  可控夜灯的插座
            mNightLight.setVisibility(View.VISIBLE);
            if ("0".equals(data.getMsplugInfo().getMsplugLedstu())) {
                Drawable top = ContextCompat.getDrawable(this, R.drawable.remote_power_close);
                mNightLight.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                mNightLight.setText(getString(R.string.app_socket_open_small_nightlight));
                mNightLight.setTag(0);
            } else {
                Drawable top = ContextCompat.getDrawable(this, R.drawable.remote_power_open);
                mNightLight.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                mNightLight.setText(getString(R.string.app_socket_close_small_nightlight));
                mNightLight.setTag(1);
            }
        } else {
            // 不可控夜灯的插座
            mNightLight.setVisibility(View.GONE);
        }
    }

    /**
     * 配置图表
     */
    private void configLineChart() {
        // Scaling is off but dragging is on. Together with the fixed eight-bar window set in
        // setLineData, this lets the user scroll sideways through the bars without zooming.
        mBarChart.getDescription().setEnabled(false);
        // 设置是否可以触摸
        mBarChart.setTouchEnabled(true);
        // 是否可以拖拽
        mBarChart.setDragEnabled(true);
        // 是否可以缩放
        mBarChart.setScaleEnabled(false);
        // 设置无数据提示文字
        mBarChart.setNoDataText(getString(R.string.no_data));
        mBarChart.setNoDataTextColor(Color.GRAY);

        mBarChart.setBackgroundColor(Color.WHITE);
        mBarChart.setDrawGridBackground(false);
        // 设置阴影
        mBarChart.setDrawBarShadow(false);

        mBarChart.setDrawValueAboveBar(true);
        // 是否显示右侧的轴
        mBarChart.getAxisRight().setEnabled(false);
        // 显示左侧的轴
        mBarChart.getAxisLeft().setEnabled(true);
        // 设置左侧轴的网格线为虚线
        mBarChart.getAxisLeft().setGridDashedLine(new DashPathEffect(new float[]{4, 5}, 0));
        // Both y axes start at zero, so bar heights are always measured from a zero baseline
        // rather than from the smallest value.
        mBarChart.getAxisLeft().setAxisMinimum(0f);
        mBarChart.getAxisRight().setAxisMinimum(0f);
        mBarChart.setOnChartGestureListener(this);

        // 设置不显示竖线网格
        mBarChart.getXAxis().setDrawGridLines(false);
        // 设置x轴显示间隔为1
        mBarChart.getXAxis().setGranularity(1f);
        // 设置x轴显示的位置
        mBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // 设置x轴字体大小
        mBarChart.getXAxis().setTextSize(4f);
        // 设置不显示图例
        mBarChart.getLegend().setEnabled(false);
    }

    /**
     * 设置电量以及图表数据
     *
     * @param msplugElesumStatBeanList
     * @param type                     电量图表的显示类型
     */
    private void setEleData(List<SmartSocketEletricityBean.MsplugElesumStatListBean> msplugElesumStatBeanList, int type) {
        // Each list item becomes one bar whose x is its index. For example, sums "1.5" and "0"
        // give bars at (0, 1.5) and (1, 0), and the axis formatter later maps each index back to
        // that item's hour or day. Float.parseFloat throws on a null or non-numeric sum.
        List<BarEntry> yVals1 = new ArrayList<>();
        // A null or empty list returns before the chart is touched.
        if (msplugElesumStatBeanList == null || msplugElesumStatBeanList.size() < 1) {
            return;
        }
        for (int i = 0; i < msplugElesumStatBeanList.size(); i++) {
            BarEntry barEntry = new BarEntry(i, Float.parseFloat(msplugElesumStatBeanList.get(i).getMsplugEleSum()));
            yVals1.add(barEntry);
        }

        // 表
        BarDataSet barDataSet = new BarDataSet(yVals1, getString(R.string.energy_used));
        setLineData(barDataSet, type, msplugElesumStatBeanList);
    }

    /**
     * 设置图表数据
     *
     * @param barDataSet
     * @param type       0:当日   1:当月
     */
    private void setLineData(BarDataSet barDataSet, int type, final List<SmartSocketEletricityBean.MsplugElesumStatListBean> mList) {
        barDataSet.setDrawValues(true);
        // Bar labels show the raw float through Float.toString, so 1.5 shows as 1.5 and 2 shows as
        // 2.0.
        barDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value + "";
            }
        });
        barDataSet.setValueTextColor(Color.parseColor("#333333"));
        barDataSet.setColor(Color.parseColor("#A631b573"));
        BarData barData = new BarData(barDataSet);
        // Bar width is in x units. At an x spacing of 1, a width of 0.65 leaves a gap of 0.35
        // between neighbouring bars.
        barData.setBarWidth(0.65f);
        barData.setHighlightEnabled(false);
        mBarChart.setData(barData);
        mBarChart.invalidate();
        // Setting both the maximum and minimum visible x range to 8 fixes the window at eight
        // bars, so with 24 hourly bars the user drags to see the rest. These calls come after
        // setData because the range is worked out from the loaded data.
        mBarChart.setVisibleXRangeMaximum(8);
        mBarChart.setVisibleXRangeMinimum(8);
        // The previous formatter is reset first, so a type other than 0 or 1 does not keep the
        // earlier hour or day labels.
        mBarChart.getXAxis().setValueFormatter(null);
        if (type == 0) {
            // 设置x轴的数据显示  当日的时间
            mBarChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The float x is cut to an int index and used only when it lies inside the
                    // list. With 24 items, x 3.0 gives the fourth item's hour, and an x past the
                    // end gives an empty label.
                    if (mList != null && mList.size() >= (int) value + 1) {
                        return mList.get((int) value).getMsplugHour();
                    }
                    return "";
                }
            });
        } else if (1 == type) {
            // 当月的天数
            mBarChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    if (mList != null && mList.size() >= (int) value + 1) {
                        return mList.get((int) value).getMsplugDay();
                    }
                    return "";
                }
            });
        }
        // Moving to the entry count, which is one past the last bar's x (24 versus 23), brings the
        // newest bars into view on open.
        mBarChart.moveViewToX(mBarChart.getData().getEntryCount());
    }

    /**
     * The chart sends its gestures here because configLineChart registers this activity as the
     * listener, but no gesture triggers any action.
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

    /**
     * 执行智能插座的命令
     *
     * @param upMap 上传参数
     */
    private void executeSmartSocketOder(Map<String, String> upMap) {
        // On result code 200 the home data is reloaded through checkNullParams, so the switch and
        // night light show the state the server reports instead of being flipped locally. Any
        // other code only shows the server's description as a toast.
        mUserService.executeSmartSocket(upMap).subscribeOn(Schedulers.io()).
                compose(this.<BaseJson>bindToLifecycle()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseJson>() {
            @Override
            public void onNext(BaseJson baseJson) {
                if (baseJson.getResult_code() == 200) {
                    checkNullParams();
                } else {
                    ToastUtils.showShort(baseJson.getResult_desc());
                }
            }
        });
    }
}

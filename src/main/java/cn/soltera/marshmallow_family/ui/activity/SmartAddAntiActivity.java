/*
 * Creates or edits an arming rule: loads sensors grouped by room, lets the user tick sensors and
 * set trigger conditions, and posts the result. initData reads the extras, where a non-empty
 * smartId means edit mode, and calls getData. Its success fills mConditionData and, in edit mode,
 * chains getSmartAntiDetail to re-check saved sensors and restore the time fields. Dialogs and the
 * EventBus handler write conditions directly onto the SensorListBean objects held in the adapter's
 * data. The confirm button runs factoryUpData to rebuild mUpParmasMap and, only if it returns
 * true, calls addNewAnti or editAnti.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.CreateAntiSuccessNotify;
import cn.soltera.marshmallow_family.bean.DialogConditionBean;
import cn.soltera.marshmallow_family.bean.HelpSmartSceneConditionBean;
import cn.soltera.marshmallow_family.bean.MutiAlarmSceneActionData;
import cn.soltera.marshmallow_family.bean.SafetyHomeBean;
import cn.soltera.marshmallow_family.bean.SafetyListDetailBean;
import cn.soltera.marshmallow_family.bean.SmartSceneBean;
import cn.soltera.marshmallow_family.bean.SmartSceneConditionBean;
import cn.soltera.marshmallow_family.listener.HumiturePickerCallback;
import cn.soltera.marshmallow_family.ui.adapter.DialogConditionAdapter;
import cn.soltera.marshmallow_family.ui.adapter.SmartAddAntiAdapter;
import cn.soltera.marshmallow_family.utils.BottomDialog;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.utils.StringUtil;
import cn.soltera.marshmallow_family.widget.HumiturePickerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.hss01248.pagestate.PageListener;
import com.hss01248.pagestate.PageManager;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新建/编辑布防
 */
public class SmartAddAntiActivity extends SmartActivity implements SwipeRefreshLayout.OnRefreshListener, SmartAddAntiAdapter.OnCallBack {
    /**
     * Back control; onViewClicked finishes the screen for it without building or sending anything,
     * so unsaved choices are dropped.
     */
    @BindView(R.id.img_back)
    TextView imgBack;
    /**
     * Title text, set by setTitle to the add or edit caption depending on whether smartId is
     * empty.
     */
    @BindView(R.id.title)
    TextView title;
    /**
     * Right-hand toolbar button: initData makes it visible with a confirm or save label, and
     * onViewClicked treats its click as the submit action.
     */
    @BindView(R.id.img_edit)
    TextView imgEdit;
    /**
     * Pull-to-refresh container; initData registers this activity as its listener, so a pull calls
     * onRefresh and reloads the whole sensor list.
     */
    @BindView(R.id.activity_smart_add_anti_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.activity_smart_add_anti_recycler)
    RecyclerView mRecycler;
    /**
     * Row that opens the alarm-duration picker; showOrHintAlarmAndTime hides it whenever no sensor
     * list could be shown.
     */
    @BindView(R.id.activity_smart_add_anti_alarm_time)
    RelativeLayout mAntiAlarmTime;
    /**
     * Row that opens the repeat/validity-time picker; hidden for a default-on rule in edit mode
     * and whenever no sensor list is shown.
     */
    @BindView(R.id.activity_smart_add_anti_time)
    RelativeLayout mAntiTime;
    /**
     * Shows the validity period as formatted by StringUtil.smartSceneValidTime from the four
     * smartValid* fields.
     */
    @BindView(R.id.activity_smart_add_anti_time_tips)
    TextView mTimeTips;
    /**
     * Shows the label for smartAlarmTime; setValidTimeString maps only four exact values to text.
     */
    @BindView(R.id.activity_smart_add_anti_time_alarm_tips)
    TextView mTimeAlarmTips;
    /**
     * Name input inside the list header, found with findViewById because the header is inflated in
     * initData rather than bound by ButterKnife; factoryUpData reads it and getSmartAntiDetail
     * fills it.
     */
    private EditText nameEditText;
    /**
     * Switches the screen between content, empty and error states; its retry and empty-view
     * callbacks both reload the same sensor set.
     */
    private PageManager mPageManager;
    private LinearLayoutManager mLayoutManager;
    /**
     * Section adapter whose data mixes room headers and sensor entries; it also carries one header
     * view, so adapter positions are shifted by getHeaderLayoutCount relative to indices in
     * getData().
     */
    private SmartAddAntiAdapter mAdapter;
    /**
     * Flat list rebuilt on each successful getData; it is the same list handed to the adapter, so
     * mutating its entries in getSmartAntiDetail changes what the adapter shows after a notify.
     */
    private List<SectionEntity> mConditionData;//需要显示的条件布防数据
    /**
     * Holds whichever bottom dialog was shown last; each show method replaces it, and the cancel
     * and confirm handlers dismiss through this field.
     */
    public BottomDialog mBottomDialog;//底部Dialog
    private Bundle mBundle;//获取Extras
    /**
     * Empty or null selects create mode; otherwise it picks the edit title, triggers the detail
     * load, is sent as a parameter and routes saving to editAnti.
     */
    private String smartId;//赋值后说明是编辑，是空的话说明是新建
    /**
     * Only the value "1" matters here: in edit mode it hides the validity-time row and the name
     * input.
     */
    public String smartSafetyDefault; //是否是默认开启
    /**
     * Recreated at the start of every factoryUpData call, so parameters from an earlier failed
     * attempt never leak into the next request.
     */
    private Map<String, String> mUpParmasMap;//上传数据
    /**
     * Tab labels for the temperature/humidity dialog; that dialog's tab listener and confirm
     * handler act on positions 0 to 3.
     */
    private String[] titles;//温湿度选项

    //公共属性
    //24小时生效标记为1表示全天执行，0表示间隔时间执行。
    public String smartValidType = "1";
    //设备智能生效时间  周日-周六 0-6
    public String smartValidDate = "0,1,2,3,4,5,6";
    //间隔起始时间
    public String smartValidSTime = "00:00";
    //间隔结束时间
    public String smartValidETime = "00:00";
    //热成像/低功耗发生事件后发生警报的时长
    public String smartAlarmTime = "00:01:00";

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Order matters: extras are read before the title and header visibility are decided, the
     * adapter is attached before the header is added, and getData runs last so the list exists
     * before any detail load.
     */
    @Override
    public void initData() {
        super.initData();
        // Loaded once here so every temperature/humidity dialog opened later reuses the same tab
        // labels.
        titles = getResources().getStringArray(R.array.humAndTemStyle);
        // Extras may be null when the screen is started without a bundle; smartId then stays null
        // and the screen behaves as create mode.
        mBundle = getIntent().getExtras();
        //设置刷新颜色
        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        //设置刷新监听
        mRefresh.setOnRefreshListener(this);
        if (mBundle != null) {
            smartId = mBundle.getString("smartId");
            smartSafetyDefault = mBundle.getString("smartSafetyDefault");
        }
        // The adapter starts with no data and receives this activity as its OnCallBack, which is
        // how row taps reach onShowTemAndHumDialog.
        mLayoutManager = new LinearLayoutManager(this);
        mAdapter = new SmartAddAntiAdapter(0, 0, null, this);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mAdapter);

        //头部视图
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_smart_add_anti, ((ViewGroup) mRecycler.getParent()), false);
        nameEditText = headerView.findViewById(R.id.header_smart_add_anti_name);
        LinearLayout linearLayout = headerView.findViewById(R.id.header_smart_add_anti_linear);
        // Edit mode: the title says edit and the button says save; the time labels are left for
        // getSmartAntiDetail to fill once the saved rule arrives.
        if (!TextUtils.isEmpty(smartId)) {
            //编辑情况
            setTitle(getString(R.string.Edit_Arming), getString(R.string.Save));
            // A default-on rule keeps its validity time and name fixed here, so both the time row
            // and the name input are hidden.
            if ("1".equals(smartSafetyDefault)) {
                //如果是默认开启 则隐藏主动防护生效时间 和设备名称编辑框
                mAntiTime.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
            } else {
                mAntiTime.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Create mode: the title says add, and setValidTimeString immediately shows the
            // initial field values, all-day on every weekday with one-minute alarm time.
            setTitle(getString(R.string.Add_Arming), getString(R.string.makesure));
            setValidTimeString();
        }
        mAdapter.setHeaderView(headerView);
        // Both the retry action and a click on the empty view request the same sensor codes as the
        // first load and pull-to-refresh.
        mPageManager = PageManager.generate(this, false, new PageListener() {
            @Override
            public void onRetry(View retryView) {
                getData("3,7,8,9,14,15");
            }

            @Override
            public void onEmtptyViewClicked(View retryView) {
                super.onEmtptyViewClicked(retryView);
                getData("3,7,8,9,14,15");
            }
        });
        // First load; the comma-separated codes select which sensor function types the server
        // returns, including the codes "3", "9", "14" and "15" that this class branches on.
        getData("3,7,8,9,14,15");
    }

    /**
     * true shows the alarm-time row and, except for a default-on rule in edit mode, the
     * validity-time row; false hides both, used when the list is empty or the host cannot be
     * resolved.
     */
    public void showOrHintAlarmAndTime(boolean type) {
        if (type) {
            if (!TextUtils.isEmpty(smartId)) {
                //编辑情况
                if ("1".equals(smartSafetyDefault)) {
                    //如果是默认开启 则隐藏主动防护生效时间
                    mAntiTime.setVisibility(View.GONE);
                } else {
                    mAntiTime.setVisibility(View.VISIBLE);
                }
                mAntiAlarmTime.setVisibility(View.VISIBLE);
            } else {
                mAntiTime.setVisibility(View.VISIBLE);
                mAntiAlarmTime.setVisibility(View.VISIBLE);
            }
        } else {
            mAntiTime.setVisibility(View.GONE);
            mAntiAlarmTime.setVisibility(View.GONE);
        }
    }

    /**
     * 切换模式 设置标题
     */
    public void setTitle(String titleString, String btnString) {
        // Makes the right-hand button visible and labels it; the same button triggers saving in
        // onViewClicked, so both modes must call this.
        title.setText(titleString);
        imgEdit.setVisibility(View.VISIBLE);
        imgEdit.setText(btnString);
    }

    /**
     * Handles the four bound clicks; the two picker screens receive the current values, and
     * onNewIntent reads the same keys back when they return.
     */
    @OnClick({R.id.activity_smart_add_anti_alarm_time, R.id.activity_smart_add_anti_time, R.id.img_back, R.id.img_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                //返回
                finish();
                break;
            case R.id.activity_smart_add_anti_time:
                // The bundle carries the current validity settings so the repeat-time screen opens
                // preselected; the "isSmartSceneOrAnti" flag is passed as "1" from this screen.
                Bundle bundle = new Bundle();
                bundle.putString("isSmartSceneOrAnti", "1");
                bundle.putString("smartValidType", smartValidType);
                bundle.putString("smartValidDate", smartValidDate);
                bundle.putString("smartValidSTime", smartValidSTime);
                bundle.putString("smartValidETime", smartValidETime);
                startActivity(bundle, SmartSceneRepeatTimeActivity.class);
                //选择重复时间
                break;
            case R.id.activity_smart_add_anti_alarm_time:
                // Passes the current alarm duration, for example "00:01:00", so the duration
                // screen can preselect it.
                Bundle bundle1 = new Bundle();
                bundle1.putString("smartAlarmTime", smartAlarmTime);
                startActivity(bundle1, ActivityChoiceAlarmTime.class);
                //Bell时长选择
                break;
            // factoryUpData fills mUpParmasMap as a side effect and returns false on missing
            // conditions, so it must run, and succeed, before the map is sent; smartId chooses the
            // edit or create request.
            case R.id.img_edit:
                //确定
                if (!TextUtils.isEmpty(smartId)) {
                    //编辑状态
                    if (factoryUpData()) {
                        editAnti(mUpParmasMap);
                    }
                } else {
                    //新建状态
                    if (factoryUpData()) {
                        addNewAnti(mUpParmasMap);
                    }
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            // A repeat-time result replaces all four validity fields together; any other intent
            // with extras is treated as an alarm-time result, so one lacking "smartAlarmTime" sets
            // the field to null, which the label update and factoryUpData then skip.
            if (intent.getExtras().getString("smartValidType") != null) {
                //选择生效时间结束
                smartValidType = intent.getExtras().getString("smartValidType");
                smartValidDate = intent.getExtras().getString("smartValidDate");
                smartValidSTime = intent.getExtras().getString("smartValidSTime");
                smartValidETime = intent.getExtras().getString("smartValidETime");
            } else {
                //选择alarmTime 结束
                smartAlarmTime = intent.getExtras().getString("smartAlarmTime");
            }
            // Refreshes both labels after either kind of result so the row text matches the stored
            // fields.
            setValidTimeString();
        }
    }

    /**
     * 设置生效时间结果
     */
    public void setValidTimeString() {
        // Only the exact strings "00:05:00", "00:01:00", "00:00:15" and "always" have labels; any
        // other value, or null, leaves the previous label text in place.
        if (!TextUtils.isEmpty(smartAlarmTime)) {
            if ("00:05:00".equals(smartAlarmTime)) {
                mTimeAlarmTips.setText(getString(R.string._5_minute));
            } else if ("00:01:00".equals(smartAlarmTime)) {
                mTimeAlarmTips.setText(getString(R.string._1_minute));
            } else if ("00:00:15".equals(smartAlarmTime)) {
                mTimeAlarmTips.setText(getString(R.string._15_seconds));
            } else if ("always".equals(smartAlarmTime)) {
                mTimeAlarmTips.setText(getString(R.string.always));
            }
        }
        // The validity text is always recomputed from the four smartValid* fields, e.g. type "1"
        // with days "0,1,2,3,4,5,6" as set at creation.
        mTimeTips.setText(StringUtil.smartSceneValidTime(smartValidSTime, smartValidETime, smartValidType, smartValidDate));
    }

    /**
     * 获取数据
     */
    public void getData(String sensorIdentify) {
        // Work runs on the IO scheduler and results arrive on the main thread; the refresh spinner
        // starts on subscribe and bindToLifecycle ties the request to this screen's lifecycle.
        mUserService.getSmartSceneConditionDataRoom(sensorIdentify)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> freshing(mRefresh))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<SmartSceneConditionBean>>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        freshFalse(mRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        freshFalse(mRefresh);
                        // Only an unresolvable host hides the time rows and shows the error page;
                        // other errors just stop the spinner and keep the current view.
                        if (e instanceof UnknownHostException) {
                            showOrHintAlarmAndTime(false);
                            showErrorPage(mPageManager);
                        }
                    }

                    @Override
                    public void onNext(BaseJson<SmartSceneConditionBean> smartSceneConditionBeanBaseJson) {
                        // A non-200 result code only shows the server's description; the list and
                        // page state stay as they were.
                        if (smartSceneConditionBeanBaseJson.getResult_code() == 200) {
                            // Flattens rooms into one list: each room with devices adds a header
                            // entry carrying the room name and one entry per device, while rooms
                            // without devices add nothing. Rooms A(2 devices), B(0), C(1) give
                            // five entries: A, a1, a2, C, c1.
                            if (smartSceneConditionBeanBaseJson.getData() != null && smartSceneConditionBeanBaseJson.getData().getEventList().size() > 0) {
                                mConditionData = new ArrayList<>();
                                for (int i = 0; i < smartSceneConditionBeanBaseJson.getData().getEventList().size(); i++) {
                                    SmartSceneConditionBean.EventListBean eventListBean = smartSceneConditionBeanBaseJson.getData().getEventList().get(i);
                                    if (eventListBean.getDeviceList().size() > 0) {
                                        HelpSmartSceneConditionBean head = new HelpSmartSceneConditionBean(true, eventListBean.getRoomName());
                                        mConditionData.add(head);
                                        for (int j = 0; j < eventListBean.getDeviceList().size(); j++) {
                                            HelpSmartSceneConditionBean data = new HelpSmartSceneConditionBean(eventListBean.getDeviceList().get(j));
                                            mConditionData.add(data);
                                        }
                                    }
                                }
                                // The flat list can still be empty when every room has zero
                                // devices; that case shows the empty page like a missing event
                                // list.
                                if (mConditionData.size() > 0) {
                                    showOrHintAlarmAndTime(true);
                                    showContentPage(mPageManager);
                                    // setNewData replaces all entries with fresh beans from this
                                    // response, so checks and conditions chosen earlier are
                                    // discarded on every reload.
                                    mAdapter.setNewData(mConditionData);
                                    // The detail request waits until the list is in place because
                                    // getSmartAntiDetail marks entries of mConditionData; in edit
                                    // mode every reload therefore also restores the saved rule.
                                    if (!TextUtils.isEmpty(smartId)) {
                                        getSmartAntiDetail(smartId);
                                    }
                                } else {
                                    showOrHintAlarmAndTime(false);
                                    showEmptyPage(mPageManager);
                                }
                            } else {
                                showOrHintAlarmAndTime(false);
                                showEmptyPage(mPageManager);
                            }
                        } else {
                            ToastUtils.showShort(smartSceneConditionBeanBaseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 处理上传数据
     */
    public boolean factoryUpData() {
        // Builds the request map: each scalar field is added only when non-empty, then each
        // checked sensor becomes one or more event objects serialized as JSON under "eventList".
        // Returns false without sending when the adapter is missing or no event was produced.
        mUpParmasMap = new HashMap<>();
        //数据扒皮
        List<SmartSceneBean.SmartListBean.EventListBean> conditionList = new ArrayList<>();
        // This check comes after the map was reset, so a false return here leaves mUpParmasMap
        // empty.
        if (mAdapter == null) {
            return false;
        }
        // Present only in edit mode, which is how the server-side edit call identifies the rule.
        if (!TextUtils.isEmpty(smartId)) {
            //编辑的布防id
            mUpParmasMap.put("smartId", smartId);
        }
        if (nameEditText != null) {
            // An empty name is omitted from the map rather than sent as an empty value.
            String name = nameEditText.getText().toString();
            if (!TextUtils.isEmpty(name)) {
                //主动防护设备名称
                mUpParmasMap.put("smartName", name);
            }
        }
        if (!TextUtils.isEmpty(smartValidType)) {
            //设备智能生效标记为1表示全天执行，0表示间隔时间执行。
            mUpParmasMap.put("smartValidType", smartValidType);
        }
        if (!TextUtils.isEmpty(smartValidDate)) {
            //设备智能生效时间  周日-周六 0-6
            mUpParmasMap.put("smartValidDate", smartValidDate);
        }
        // The map keys use lower-case "Stime"/"Etime" although the fields use "STime"/"ETime";
        // getSmartAntiDetail reads the same lower-case spelling back.
        if (!TextUtils.isEmpty(smartValidSTime)) {
            //间隔起始时间
            mUpParmasMap.put("smartValidStime", smartValidSTime);
        }
        if (!TextUtils.isEmpty(smartValidETime)) {
            //间隔结束时间
            mUpParmasMap.put("smartValidEtime", smartValidETime);
        }
        if (!TextUtils.isEmpty(smartAlarmTime)) {
            //热成像/低功耗发生事件后发生警报的时长
            mUpParmasMap.put("smartAlarmTime", smartAlarmTime);
        }
        // Adapter data mixes room headers and sensors; header entries are skipped and only checked
        // sensor entries contribute events.
        for (SectionEntity sectionEntity : mAdapter.getData()) {
            if (!sectionEntity.isHeader) {
                // Every non-header entry carries a SensorListBean, as built in getData, so the
                // cast holds for list entries.
                SmartSceneConditionBean.EventListBean.SensorListBean bean = (SmartSceneConditionBean.EventListBean.SensorListBean) sectionEntity.t;
                if (bean.isChecked) {
                    List<Map<String, Object>> mapList = new ArrayList<>();
                    // smartConditionEventValue is set by getRemoteActionData or rebuilt by
                    // getSmartAntiDetail for function "15"; its "eventList" value is a list of
                    // single-key maps such as {"bodyList": bean}.
                    if (bean.getSmartConditionEventValue() != null) {
                        List<Map<String, SmartSceneConditionBean.EventListBean.SensorListBean>> eventLists = (List<Map<String, SmartSceneConditionBean.EventListBean.SensorListBean>>) bean.getSmartConditionEventValue().get("eventList");
                        // Each map in the list can yield one event per entry; a key other than
                        // bodyList, temList or lumList produces nothing.
                        for (int j = 0; j < eventLists.size(); j++) {
                            Map<String, SmartSceneConditionBean.EventListBean.SensorListBean> eventMap = eventLists.get(j);
                            for (Map.Entry<String, SmartSceneConditionBean.EventListBean.SensorListBean> mapEntry : eventMap.entrySet()) {
                                SmartSceneConditionBean.EventListBean.SensorListBean eachEventBean = mapEntry.getValue();
                                Map<String, String> customConditionData = eachEventBean.getCustomConditionData();
                                // Body-sensor event: key "irman" with fixed condition "eq" and the
                                // stored irman value, named by "bodyContent".
                                if (mapEntry.getKey().equals("bodyList")) {
                                    //人体红外
                                    SmartSceneBean.SmartListBean.EventListBean eachEvent = new SmartSceneBean.SmartListBean.EventListBean();
                                    Map<String, String> body = new HashMap<>();
                                    body.put("irman", customConditionData.get("irman"));
                                    eachEvent.setSensorContent(body);
                                    eachEvent.setSensorFunc(bean.getSensorFunc());
                                    eachEvent.setSensorIdentify(bean.getSensorIdentify());
                                    eachEvent.setSmartEventSn(bean.getSensorGwSn());
                                    eachEvent.setSmartEventName(customConditionData.get("bodyContent"));
                                    eachEvent.setImgSrc(bean.getImgSrc());
                                    eachEvent.setSensorName(bean.getSensorName());
                                    eachEvent.setSmartConditionEventValue(bean.getSmartConditionEventValue());
                                    eachEvent.setSmartEventIdentify(bean.getSensorIdentify());
                                    eachEvent.setSmartEventType(bean.getSmartEventType());
                                    eachEvent.setSmartEventKey("irman");
                                    eachEvent.setSmartEventCondition("eq");
                                    eachEvent.setSmartEventValue(customConditionData.get("irman"));
                                    conditionList.add(eachEvent);
                                }
                                // Temperature event: key "tem", with condition and value taken
                                // from the stored "eventCondition" and "eventValue", and
                                // "temContent" used as both name and content.
                                if (mapEntry.getKey().equals("temList")) {
                                    //温湿度
                                    SmartSceneBean.SmartListBean.EventListBean eachEvent = new SmartSceneBean.SmartListBean.EventListBean();
                                    Map<String, String> temHum = new HashMap<>();
                                    temHum.put("tem", customConditionData.get("temContent"));
                                    eachEvent.setSensorContent(temHum);
                                    eachEvent.setSensorFunc(bean.getSensorFunc());
                                    eachEvent.setSensorIdentify(bean.getSensorIdentify());
                                    eachEvent.setSmartEventSn(bean.getSensorGwSn());
                                    eachEvent.setSmartEventName(customConditionData.get("temContent"));
                                    eachEvent.setImgSrc(bean.getImgSrc());
                                    eachEvent.setSensorName(bean.getSensorName());
                                    eachEvent.setSmartConditionEventValue(bean.getSmartConditionEventValue());
                                    eachEvent.setSmartEventIdentify(bean.getSensorIdentify());
                                    eachEvent.setSmartEventType(bean.getSmartEventType());
                                    eachEvent.setSmartEventKey("tem");
                                    eachEvent.setSmartEventCondition(customConditionData.get("eventCondition"));
                                    eachEvent.setSmartEventValue(customConditionData.get("eventValue"));
                                    conditionList.add(eachEvent);
                                }
                                // Light event: key "lum", built like the temperature case from
                                // "lumContent", "eventCondition" and "eventValue".
                                if (mapEntry.getKey().equals("lumList")) {
                                    //光线传感器
                                    SmartSceneBean.SmartListBean.EventListBean eachEvent = new SmartSceneBean.SmartListBean.EventListBean();
                                    Map<String, String> lum = new HashMap<>();
                                    lum.put("lum", customConditionData.get("lumContent"));
                                    eachEvent.setSensorContent(lum);
                                    eachEvent.setSensorFunc(bean.getSensorFunc());
                                    eachEvent.setSensorIdentify(bean.getSensorIdentify());
                                    eachEvent.setSmartEventSn(bean.getSensorGwSn());
                                    eachEvent.setSmartEventName(customConditionData.get("lumContent"));
                                    eachEvent.setImgSrc(bean.getImgSrc());
                                    eachEvent.setSensorName(bean.getSensorName());
                                    eachEvent.setSmartConditionEventValue(bean.getSmartConditionEventValue());
                                    eachEvent.setSmartEventIdentify(bean.getSensorIdentify());
                                    eachEvent.setSmartEventType(bean.getSmartEventType());
                                    eachEvent.setSmartEventKey("lum");
                                    eachEvent.setSmartEventCondition(customConditionData.get("eventCondition"));
                                    eachEvent.setSmartEventValue(customConditionData.get("eventValue"));
                                    conditionList.add(eachEvent);
                                }
                            }
                        }
                    } else {
                        // Sensors without an eventList send a single event copied from the bean's
                        // own smartEvent* fields, which getSmartAntiDetail fills from the saved
                        // rule; customConditionData is not read in this branch.
                        SmartSceneBean.SmartListBean.EventListBean eventListBean = new SmartSceneBean.SmartListBean.EventListBean();
                        eventListBean.setSensorFunc(bean.getSensorFunc());
                        eventListBean.setSmartEventCondition(bean.getSmartEventCondition());
                        eventListBean.setSmartEventValue(bean.getSmartEventValue());
                        eventListBean.setSmartEventIdentify(bean.getSensorIdentify());
                        eventListBean.setSmartEventSn(bean.getSensorGwSn());
                        eventListBean.setSmartEventKey(bean.getSmartEventKey());
                        eventListBean.setSmartEventType(bean.getSmartEventType());
                        eventListBean.setSmartEventName(bean.getSensorEventName());
                        conditionList.add(eventListBean);
                    }
                }
            }
        }
        // No checked sensor, or only unrecognized eventList keys, shows a prompt and stops before
        // any request is made.
        if (conditionList.isEmpty()) {
            ToastUtils.showShort(R.string.please_choice_execute_condition);
            return false;
        }
        // Gson turns the whole list into one JSON string, since every map value must be a String;
        // one checked door sensor gives a one-element JSON array.
        Gson gson = new Gson();
        String conditionListServerData = gson.toJson(conditionList);
        if (!TextUtils.isEmpty(conditionListServerData)) {
            mUpParmasMap.put("eventList", conditionListServerData);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 新建布防
     */
    public void addNewAnti(Map<String, String> params) {
        // The progress dialog opens on subscribe and closes on error or completion; a 200 result
        // posts CreateAntiSuccessNotify over EventBus and starts MainActivity, while any other
        // code shows the server's description.
        mUserService.addNewSmartAnti(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showProgressDialogNoText())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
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
                    public void onNext(BaseJson safetyCreateBeanBaseJson) {
                        // This screen is not finished here; returning to the main screen relies on
                        // starting MainActivity after the notify event is posted.
                        if (safetyCreateBeanBaseJson.getResult_code() == 200) {
                            //新建成功
                            CreateAntiSuccessNotify notify = new CreateAntiSuccessNotify();
                            notify.setNotify(true);
                            EventBus.getDefault().post(notify);
                            startActivity(MainActivity.class);
                        } else {
                            ToastUtils.showShort(safetyCreateBeanBaseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 编辑保存布防
     */
    public void editAnti(Map<String, String> params) {
        // Same flow as addNewAnti against the edit endpoint; the map already contains smartId
        // because factoryUpData adds it in edit mode.
        mUserService.editSmartAnti(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showProgressDialogNoText())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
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
                    public void onNext(BaseJson baseJson) {
                        // Success posts the same CreateAntiSuccessNotify event as creation, so
                        // listeners cannot tell a save from a create.
                        if (baseJson.getResult_code() == 200) {
                            //保存成功
                            CreateAntiSuccessNotify notify = new CreateAntiSuccessNotify();
                            notify.setNotify(true);
                            EventBus.getDefault().post(notify);
                            startActivity(MainActivity.class);
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 获取编辑安防详情
     */
    public void getSmartAntiDetail(String smartId) {
        // Runs without a spinner and only after getData filled the list. On 200 it overwrites the
        // five time fields and the name, then marks every list entry whose sensorIdentify matches
        // a saved event as checked and copies the saved event fields onto it.
        mUserService.getAntiDetail(smartId)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<SafetyListDetailBean>>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseJson<SafetyListDetailBean> safetyListDetailBeanBaseJson) {
                        if (safetyListDetailBeanBaseJson.getResult_code() == 200) {
                            //生效时间
                            smartValidDate = safetyListDetailBeanBaseJson.getData().getSafetyInfo().getSmartValidDate();
                            smartValidType = safetyListDetailBeanBaseJson.getData().getSafetyInfo().getSmartValidType();

                            smartValidETime = safetyListDetailBeanBaseJson.getData().getSafetyInfo().getSmartValidEtime();
                            smartValidSTime = safetyListDetailBeanBaseJson.getData().getSafetyInfo().getSmartValidStime();

                            smartAlarmTime = safetyListDetailBeanBaseJson.getData().getSafetyInfo().getSmartAlarmTime();
                            if (nameEditText != null && safetyListDetailBeanBaseJson.getData().getSafetyInfo().getSmartName() != null) {
                                nameEditText.setText(safetyListDetailBeanBaseJson.getData().getSafetyInfo().getSmartName());
                            }
                            //显示生效/报警时间
                            setValidTimeString();
                            if (safetyListDetailBeanBaseJson.getData().getSafetyInfo().getEventList() != null
                                    && safetyListDetailBeanBaseJson.getData().getSafetyInfo().getEventList().size() > 0) {
                                List<SafetyHomeBean.SafetyListBean.EventListBean> eventLists = safetyListDetailBeanBaseJson.getData().getSafetyInfo().getEventList();
                                // Nested scan over saved events times list entries; a sensor
                                // listed in several saved events receives the fields of the last
                                // one in this loop.
                                int size = eventLists.size();

                                // Groups rebuilt condition maps per sensorIdentify so several
                                // saved events of the same function-"15" sensor accumulate into
                                // one shared list.
                                Map<String, List<Map<String, SmartSceneConditionBean.EventListBean.SensorListBean>>> eventMapLists = new HashMap<>();
                                for (int i = 0; i < size; i++) {
                                    if (mConditionData != null && mConditionData.size() > 0) {
                                        int count = mConditionData.size();
                                        for (int j = 0; j < count; j++) {
                                            if (!mConditionData.get(j).isHeader) {
                                                if (eventLists.get(i).getSensorIdentify().equals(((SmartSceneConditionBean.EventListBean.SensorListBean) mConditionData.get(j).t).getSensorIdentify())) {
                                                    ((SmartSceneConditionBean.EventListBean.SensorListBean) mConditionData.get(j).t).setChecked(true);
                                                    ((SmartSceneConditionBean.EventListBean.SensorListBean) mConditionData.get(j).t).setSmartEventType(eventLists.get(i).getSmartEventType());
                                                    ((SmartSceneConditionBean.EventListBean.SensorListBean) mConditionData.get(j).t).setSmartEventCondition(eventLists.get(i).getSmartEventCondition());
                                                    ((SmartSceneConditionBean.EventListBean.SensorListBean) mConditionData.get(j).t).setSmartEventKey(eventLists.get(i).getSmartEventKey());
                                                    ((SmartSceneConditionBean.EventListBean.SensorListBean) mConditionData.get(j).t).setSmartEventValue(eventLists.get(i).getSmartEventValue());
                                                    ((SmartSceneConditionBean.EventListBean.SensorListBean) mConditionData.get(j).t).setSensorEventName(eventLists.get(i).getSmartEventName());
                                                    ((SmartSceneConditionBean.EventListBean.SensorListBean) mConditionData.get(j).t).setSensorContent(eventLists.get(i).getSensorContent());
                                                    // Only function "15" entries whose saved event lacks
                                                    // smartConditionEventValue get an eventList rebuilt;
                                                    // others keep the flat fields copied above.
                                                    if ("15".equals(eventLists.get(i).getSensorFunc()) && eventLists.get(i).getSmartConditionEventValue() == null) {
                                                        Map<String, SmartSceneConditionBean.EventListBean.SensorListBean> bodyEventMap = new HashMap<>();
                                                        SmartSceneConditionBean.EventListBean.SensorListBean bodyBean = new SmartSceneConditionBean.EventListBean.SensorListBean();
                                                        Map<String, Object> eqStatusData = new HashMap<>();
                                                        // The same list is reused across iterations for one
                                                        // sensor, so a sensor saved with "irman" and "lum"
                                                        // events ends up with [{bodyList}, {lumList}].
                                                        List<Map<String, SmartSceneConditionBean.EventListBean.SensorListBean>> eventMapList = eventMapLists.get(eventLists.get(i).getSensorIdentify());
                                                        if (eventMapList == null) {
                                                            eventMapList = new ArrayList<>();
                                                            eventMapLists.put(eventLists.get(i).getSensorIdentify(), eventMapList);
                                                        }

                                                        // Rebuilds the map shape factoryUpData reads back
                                                        // for the body case: "irman" holds the value and
                                                        // "bodyContent" the event name.
                                                        if (eventLists.get(i).getSmartEventKey().equals("irman")) {
                                                            Map<String, String> bodyConditionMap = new HashMap<>();
                                                            bodyConditionMap.put("irman", eventLists.get(i).getSmartEventValue());
                                                            bodyConditionMap.put("bodyContent", eventLists.get(i).getSmartEventName());
                                                            Map<String, SmartSceneConditionBean.EventListBean.SensorListBean> bodyMap = new HashMap<>();
                                                            bodyBean.setCustomConditionData(bodyConditionMap);
                                                            bodyMap.put("bodyList", bodyBean);
                                                            eventMapList.add(bodyMap);
                                                        }

                                                        // Temperature shape with "temContent",
                                                        // "eventCondition" and "eventValue"; the + ""
                                                        // concatenation turns a null saved value into the
                                                        // text "null".
                                                        if (eventLists.get(i).getSmartEventKey().equals("tem")) {
                                                            Map<String, String> bodyConditionMap = new HashMap<>();
                                                            bodyConditionMap.put("eventKey", "tem");
                                                            bodyConditionMap.put("temContent", eventLists.get(i).getSmartEventName());
                                                            bodyConditionMap.put("eventCondition", eventLists.get(i).getSmartEventCondition());
                                                            bodyConditionMap.put("eventValue", eventLists.get(i).getSmartEventValue() + "");
                                                            Map<String, SmartSceneConditionBean.EventListBean.SensorListBean> bodyMap = new HashMap<>();
                                                            bodyBean.setCustomConditionData(bodyConditionMap);
                                                            bodyMap.put("temList", bodyBean);
                                                            eventMapList.add(bodyMap);
                                                        }

                                                        // Light shape mirrors the temperature one with
                                                        // "lumContent", matching the keys factoryUpData
                                                        // reads under "lumList".
                                                        if (eventLists.get(i).getSmartEventKey().equals("lum")) {
                                                            Map<String, String> bodyConditionMap = new HashMap<>();
                                                            bodyConditionMap.put("eventKey", "lum");
                                                            bodyConditionMap.put("lumContent", eventLists.get(i).getSmartEventName());
                                                            bodyConditionMap.put("eventCondition", eventLists.get(i).getSmartEventCondition());
                                                            bodyConditionMap.put("eventValue", eventLists.get(i).getSmartEventValue() + "");
                                                            Map<String, SmartSceneConditionBean.EventListBean.SensorListBean> bodyMap = new HashMap<>();
                                                            bodyBean.setCustomConditionData(bodyConditionMap);
                                                            bodyMap.put("lumList", bodyBean);
                                                            eventMapList.add(bodyMap);
                                                        }

                                                        // A new wrapper map is made on each pass but it
                                                        // points at the shared list, so the last pass leaves
                                                        // the entry with every rebuilt event for that
                                                        // sensor.
                                                        eqStatusData.put("eventList", eventMapList);
                                                        ((SmartSceneConditionBean.EventListBean.SensorListBean) mConditionData.get(j).t).setSmartConditionEventValue(eqStatusData);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // One full refresh after all entries are marked, instead of
                                // per-item notifications with header-shifted positions.
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public int initView() {
        // Layout resource for this screen, containing the views bound by the @BindView fields
        // above.
        return R.layout.activity_smart_add_anti;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with the same codes; in edit mode this also refetches the
        // detail, so saved selections and times replace unsaved edits.
        getData("3,7,8,9,14,15");
    }


    @Override
    public void onClick(View view) {

    }


    /**
     * 展示温湿度设置Dialog
     */
    public void showConditionForTemAndHum(SmartSceneConditionBean.EventListBean.SensorListBean data, int position) {
        // Opens the temperature/humidity dialog at screen width minus 16dp, e.g. 1080px at density
        // 3 gives 1032px. Four pickers map to tabs: 0 temperature above (tem gt), 1 below (tem
        // lt), 2 humidity below (hum lt), 3 above (hum gt). Confirm stores the choice on data.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels -
                        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()))))
                .setLayoutRes(R.layout.dialog_bottom_condition_tem_hum)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View views) {
                        SegmentTabLayout mTabLayout = views.findViewById(R.id.dialog_bottom_condition_tem_hum_tablayout);
                        ImageView cancel = views.findViewById(R.id.dialog_bottom_condition_tem_hum_cancel);
                        Button sure = views.findViewById(R.id.dialog_bottom_condition_tem_hum_sure);
                        TextView title = views.findViewById(R.id.dialog_bottom_condition_tem_hum_title);
                        TextView tip = views.findViewById(R.id.dialog_bottom_condition_tem_hum_tip);
                        TextView unit = views.findViewById(R.id.dialog_bottom_condition_tem_hum_unit);
                        TextView temNum = views.findViewById(R.id.dialog_bottom_condition_tem_hum_num);
                        TextView temMinNum = views.findViewById(R.id.dialog_bottom_condition_tem_hum_num1);
                        TextView humMinNum = views.findViewById(R.id.dialog_bottom_condition_tem_hum_num2);
                        TextView humMaxNum = views.findViewById(R.id.dialog_bottom_condition_tem_hum_num3);
                        HumiturePickerView temPicker = views.findViewById(R.id.dialog_bottom_condition_tem_hum_picker);
                        HumiturePickerView temMinPicker = views.findViewById(R.id.dialog_bottom_condition_tem_hum_picker1);
                        HumiturePickerView humMinPicker = views.findViewById(R.id.dialog_bottom_condition_tem_hum_picker2);
                        HumiturePickerView humMaxPicker = views.findViewById(R.id.dialog_bottom_condition_tem_hum_picker3);
                        // The tabs come from the string array read in initData; the listener below
                        // only reacts to positions 0 to 3.
                        mTabLayout.setTabData(titles);
                        title.setText(data.getSensorName());
                        //配置温湿度选择器
                        temPicker.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float scale) {
                                temNum.setText(((int) scale) + "");
                            }
                        });
                        temMinPicker.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float scale) {
                                temMinNum.setText(((int) scale) + "");
                            }
                        });
                        humMinPicker.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float scale) {
                                humMinNum.setText(((int) scale) + "");
                            }
                        });
                        humMaxPicker.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float scale) {
                                humMaxNum.setText(((int) scale) + "");
                            }
                        });
                        //设置TabLayout
                        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                            @Override
                            public void onTabSelect(int position) {
                                if (position == 0) {
                                    tip.setText(getString(R.string.when_the_temperature_is_higher));
                                    temPicker.setVisibility(View.VISIBLE);
                                    temMinPicker.setVisibility(View.INVISIBLE);
                                    humMinPicker.setVisibility(View.INVISIBLE);
                                    humMaxPicker.setVisibility(View.INVISIBLE);

                                    temNum.setVisibility(View.VISIBLE);
                                    temMinNum.setVisibility(View.INVISIBLE);
                                    humMinNum.setVisibility(View.INVISIBLE);
                                    humMaxNum.setVisibility(View.INVISIBLE);
                                    unit.setText("°");
                                } else if (position == 1) {
                                    tip.setText(getString(R.string.when_the_temperature_is_lower));
                                    temPicker.setVisibility(View.INVISIBLE);
                                    temMinPicker.setVisibility(View.VISIBLE);
                                    humMinPicker.setVisibility(View.INVISIBLE);
                                    humMaxPicker.setVisibility(View.INVISIBLE);

                                    temNum.setVisibility(View.INVISIBLE);
                                    temMinNum.setVisibility(View.VISIBLE);
                                    humMinNum.setVisibility(View.INVISIBLE);
                                    humMaxNum.setVisibility(View.INVISIBLE);
                                    unit.setText("°");
                                } else if (position == 2) {
                                    tip.setText(getString(R.string.when_the_humidity_is_less_than));
                                    temPicker.setVisibility(View.INVISIBLE);
                                    temMinPicker.setVisibility(View.INVISIBLE);
                                    humMinPicker.setVisibility(View.VISIBLE);
                                    humMaxPicker.setVisibility(View.INVISIBLE);

                                    temNum.setVisibility(View.INVISIBLE);
                                    temMinNum.setVisibility(View.INVISIBLE);
                                    humMinNum.setVisibility(View.VISIBLE);
                                    humMaxNum.setVisibility(View.INVISIBLE);
                                    unit.setText("%");
                                } else if (position == 3) {
                                    tip.setText(getString(R.string.when_the_humidity_is_greater_than));
                                    temPicker.setVisibility(View.INVISIBLE);
                                    temMinPicker.setVisibility(View.INVISIBLE);
                                    humMinPicker.setVisibility(View.INVISIBLE);
                                    humMaxPicker.setVisibility(View.VISIBLE);

                                    temNum.setVisibility(View.INVISIBLE);
                                    temMinNum.setVisibility(View.INVISIBLE);
                                    humMinNum.setVisibility(View.INVISIBLE);
                                    humMaxNum.setVisibility(View.VISIBLE);
                                    unit.setText("%");
                                }
                            }

                            @Override
                            public void onTabReselect(int position) {

                            }
                        });
                        //默认温度选择器滑动到25度
                        temPicker.setmCurrentScale(25);
                        temMinPicker.setmCurrentScale(10);
                        humMinPicker.setmCurrentScale(40);
                        humMaxPicker.setmCurrentScale(80);
                        // Without a saved key the dialog opens on the "temperature higher" tab at
                        // 25.
                        if (data == null || data.getSmartEventKey() == null) {
                            mTabLayout.setCurrentTab(0);
                            tip.setText(getString(R.string.when_the_temperature_is_higher));
                            temPicker.setVisibility(View.VISIBLE);
                            temMinPicker.setVisibility(View.INVISIBLE);
                            humMinPicker.setVisibility(View.INVISIBLE);
                            humMaxPicker.setVisibility(View.INVISIBLE);

                            temNum.setVisibility(View.VISIBLE);
                            temMinNum.setVisibility(View.INVISIBLE);
                            humMinNum.setVisibility(View.INVISIBLE);
                            humMaxNum.setVisibility(View.INVISIBLE);
                            unit.setText("°");
                            temPicker.setmCurrentScale(25);
                        } else if ("tem".equals(data.getSmartEventKey())) {
                            if (data.getSmartEventCondition() != null && "lt".equals(data.getSmartEventCondition())) {
                                mTabLayout.setCurrentTab(1);
                                tip.setText(getString(R.string.when_the_temperature_is_lower));
                                temPicker.setVisibility(View.INVISIBLE);
                                temMinPicker.setVisibility(View.VISIBLE);
                                humMinPicker.setVisibility(View.INVISIBLE);
                                humMaxPicker.setVisibility(View.INVISIBLE);

                                temNum.setVisibility(View.INVISIBLE);
                                temMinNum.setVisibility(View.VISIBLE);
                                humMinNum.setVisibility(View.INVISIBLE);
                                humMaxNum.setVisibility(View.INVISIBLE);
                                unit.setText("°");
                                if (data.getSmartEventValue() != null && !TextUtils.isEmpty(data.getSmartEventValue())) {
                                    // parseInt needs plain integer text: a saved "30" puts the
                                    // picker at 30, while text such as "30.5" throws.
                                    int currentSCale = Integer.parseInt(data.getSmartEventValue());
                                    temMinPicker.setmCurrentScale(currentSCale);
                                } else {
                                    temMinPicker.setmCurrentScale(10);
                                }
                            } else if (data.getSmartEventCondition() != null && "gt".equals(data.getSmartEventCondition())) {
                                mTabLayout.setCurrentTab(0);
                                tip.setText(getString(R.string.when_the_temperature_is_higher));
                                temPicker.setVisibility(View.VISIBLE);
                                temMinPicker.setVisibility(View.INVISIBLE);
                                humMinPicker.setVisibility(View.INVISIBLE);
                                humMaxPicker.setVisibility(View.INVISIBLE);
                                temNum.setVisibility(View.VISIBLE);
                                temMinNum.setVisibility(View.INVISIBLE);
                                humMinNum.setVisibility(View.INVISIBLE);
                                humMaxNum.setVisibility(View.INVISIBLE);
                                unit.setText("°");
                                if (data.getSmartEventValue() != null && !TextUtils.isEmpty(data.getSmartEventValue())) {
                                    int currentSCale = Integer.parseInt(data.getSmartEventValue());
                                    temPicker.setmCurrentScale(currentSCale);
                                } else {
                                    temPicker.setmCurrentScale(25);
                                }
                            }
                        } else if ("hum".equals(data.getSmartEventKey())) {
                            if (data.getSmartEventCondition() != null && "lt".equals(data.getSmartEventCondition())) {
                                mTabLayout.setCurrentTab(2);
                                tip.setText(getString(R.string.when_the_humidity_is_less_than));
                                temPicker.setVisibility(View.INVISIBLE);
                                temMinPicker.setVisibility(View.INVISIBLE);
                                humMinPicker.setVisibility(View.VISIBLE);
                                humMaxPicker.setVisibility(View.INVISIBLE);

                                temNum.setVisibility(View.INVISIBLE);
                                temMinNum.setVisibility(View.INVISIBLE);
                                humMinNum.setVisibility(View.VISIBLE);
                                humMaxNum.setVisibility(View.INVISIBLE);
                                unit.setText("%");
                                if (data.getSmartEventValue() != null && !TextUtils.isEmpty(data.getSmartEventValue())) {
                                    int currentSCale = Integer.parseInt(data.getSmartEventValue());
                                    humMinPicker.setmCurrentScale(currentSCale);
                                } else {
                                    humMinPicker.setmCurrentScale(40);
                                }
                            } else if (data.getSmartEventCondition() != null && "gt".equals(data.getSmartEventCondition())) {
                                mTabLayout.setCurrentTab(3);
                                tip.setText(getString(R.string.when_the_humidity_is_greater_than));
                                temPicker.setVisibility(View.INVISIBLE);
                                temMinPicker.setVisibility(View.INVISIBLE);
                                humMinPicker.setVisibility(View.INVISIBLE);
                                humMaxPicker.setVisibility(View.VISIBLE);

                                temNum.setVisibility(View.INVISIBLE);
                                temMinNum.setVisibility(View.INVISIBLE);
                                humMinNum.setVisibility(View.INVISIBLE);
                                humMaxNum.setVisibility(View.VISIBLE);
                                unit.setText("%");
                                if (data.getSmartEventValue() != null && !TextUtils.isEmpty(data.getSmartEventValue())) {
                                    int currentSCale = Integer.parseInt(data.getSmartEventValue());
                                    humMaxPicker.setmCurrentScale(currentSCale);
                                } else {
                                    humMaxPicker.setmCurrentScale(80);
                                }
                            }
                        }
                        // Cancel only dismisses; data stays unchecked or keeps its earlier
                        // condition.
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The value is read from the picker of the selected tab, so moving
                                // a picker on another tab has no effect; tab 1 at 10 gives
                                // eventKey "tem", eventCondition "lt", eventValue "10".
                                switch (mTabLayout.getCurrentTab()) {
                                    case 0: {
                                        if (mAdapter != null) {
                                            data.setChecked(true);
                                            String eventCondition = "gt";
                                            String eventType = "tem";
                                            String eventValue = temPicker.getmCurrentScale() + "";
                                            Map<String, String> conditionMap = new HashMap<>();
                                            conditionMap.put("eventKey", eventType);
                                            conditionMap.put("eventCondition", eventCondition);
                                            conditionMap.put("eventValue", eventValue);
                                            data.setCustomConditionData(conditionMap);
                                        }
                                        break;
                                    }
                                    case 1: {
                                        if (mAdapter != null) {
                                            data.setChecked(true);
                                            String eventCondition = "lt";
                                            String eventType = "tem";
                                            String eventValue = temMinPicker.getmCurrentScale() + "";
                                            Map<String, String> conditionMap = new HashMap<>();
                                            conditionMap.put("eventKey", eventType);
                                            conditionMap.put("eventCondition", eventCondition);
                                            conditionMap.put("eventValue", eventValue);
                                            data.setCustomConditionData(conditionMap);
                                        }
                                        break;
                                    }
                                    case 2: {
                                        if (mAdapter != null) {
                                            data.setChecked(true);
                                            String eventCondition = "lt";
                                            String eventType = "hum";
                                            String eventValue = humMinPicker.getmCurrentScale() + "";
                                            Map<String, String> conditionMap = new HashMap<>();
                                            conditionMap.put("eventKey", eventType);
                                            conditionMap.put("eventCondition", eventCondition);
                                            conditionMap.put("eventValue", eventValue);
                                            data.setCustomConditionData(conditionMap);
                                        }
                                        break;
                                    }
                                    case 3: {
                                        if (mAdapter != null) {
                                            data.setChecked(true);
                                            String eventCondition = "gt";
                                            String eventType = "hum";
                                            String eventValue = humMaxPicker.getmCurrentScale() + "";
                                            Map<String, String> conditionMap = new HashMap<>();
                                            conditionMap.put("eventKey", eventType);
                                            conditionMap.put("eventCondition", eventCondition);
                                            conditionMap.put("eventValue", eventValue);
                                            data.setCustomConditionData(conditionMap);
                                        }
                                        break;
                                    }
                                }
                                // position is the value handed in by the adapter callback, so the
                                // confirmed row is redrawn with its checked state.
                                if (mAdapter != null) {
                                    mAdapter.notifyItemChanged(position);
                                }
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                    }
                });
        mBottomDialog.show();
    }


    /**
     * 门磁的条件设置
     */
    public void showConditionForSmartDoor(SmartSceneConditionBean.EventListBean.SensorListBean data, List<DialogConditionBean> conditionList, int position) {
        // Door-sensor dialog: a single-choice list of the options built in onShowTemAndHumDialog;
        // confirm maps indices 0, 1 and 2 to door values "1", "2" and "3".
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels -
                        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()))))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View view) {
                        TextView title = view.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView mRecycler = view.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button sure = view.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView cancel = view.findViewById(R.id.dialog_bottom_condition_cancel);
                        title.setText(data.getSensorName());
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SmartAddAntiActivity.this);
                        // This local adapter shadows the field of the same name, which is why the
                        // confirm handler reaches the list adapter through
                        // SmartAddAntiActivity.this.
                        DialogConditionAdapter mAdapter = new DialogConditionAdapter(0, conditionList);
                        mRecycler.setLayoutManager(linearLayoutManager);
                        mRecycler.setAdapter(mAdapter);
                        // The option count is captured once; the option list is fixed for the life
                        // of the dialog.
                        final int size = conditionList.size();
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Single-choice behaviour: the tapped row is checked and every
                                // other row unchecked, then the whole list redraws.
                                for (int i = 0; i < size; i++) {
                                    if (position == i) {
                                        ((DialogConditionBean) adapter.getData().get(i)).setChecked(true);
                                    } else {
                                        ((DialogConditionBean) adapter.getData().get(i)).setChecked(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // -1 means nothing is selected; the scan keeps the last checked
                                // index, which is the only one under single choice.
                                int checkedPosition = -1;
                                for (int i = 0; i < size; i++) {
                                    DialogConditionBean dialogConditionBean = conditionList.get(i);
                                    if (dialogConditionBean.isChecked()) {
                                        checkedPosition = i;
                                    }
                                }
                                // Choosing the second option stores {"door": "2"} on data and
                                // checks the sensor.
                                if (checkedPosition == 0) {
                                    data.setChecked(true);
                                    Map<String, String> map = new HashMap<>();
                                    map.put("door", "1");
                                    data.setCustomConditionData(map);
                                } else if (checkedPosition == 1) {
                                    data.setChecked(true);
                                    Map<String, String> map = new HashMap<>();
                                    map.put("door", "2");
                                    data.setCustomConditionData(map);
                                } else if (checkedPosition == 2) {
                                    data.setChecked(true);
                                    Map<String, String> map = new HashMap<>();
                                    map.put("door", "3");
                                    data.setCustomConditionData(map);
                                } else {
                                    ToastUtils.showShort(R.string.Please_select_conditions);
                                    return;
                                }
                                // Qualified access is needed to reach the screen's list adapter
                                // rather than the dialog's shadowing local one.
                                if (SmartAddAntiActivity.this.mAdapter != null) {
                                    SmartAddAntiActivity.this.mAdapter.notifyItemChanged(position);
                                }
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                    }
                });
        mBottomDialog.show();
    }

    /**
     * 烟雾探测器的条件设置
     */
    public void showConditionForSmartSmoke(SmartSceneConditionBean.EventListBean.SensorListBean data, List<DialogConditionBean> conditionList, int position) {
        // Smoke-detector dialog reusing the door layout and single-choice list; confirm maps index
        // 0 to {"alarm": "1"} and index 1 to {"alarm": "0"}.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels -
                        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()))))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View view) {
                        TextView title = view.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView mRecycler = view.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button sure = view.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView cancel = view.findViewById(R.id.dialog_bottom_condition_cancel);
                        title.setText(data.getSensorName());
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SmartAddAntiActivity.this);
                        DialogConditionAdapter mAdapter = new DialogConditionAdapter(0, conditionList);
                        mRecycler.setLayoutManager(linearLayoutManager);
                        mRecycler.setAdapter(mAdapter);
                        // Two options are built by onShowTemAndHumDialog for this dialog, so size
                        // is 2 here.
                        final int size = conditionList.size();
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Same single-choice handling as the door dialog: only the tapped
                                // row remains checked.
                                for (int i = 0; i < size; i++) {
                                    if (position == i) {
                                        ((DialogConditionBean) adapter.getData().get(i)).setChecked(true);
                                    } else {
                                        ((DialogConditionBean) adapter.getData().get(i)).setChecked(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Stays -1 when nothing was tapped, which falls through to the
                                // prompt below.
                                int checkedPosition = -1;
                                for (int i = 0; i < size; i++) {
                                    DialogConditionBean dialogConditionBean = conditionList.get(i);
                                    if (dialogConditionBean.isChecked()) {
                                        checkedPosition = i;
                                    }
                                }
                                // The first option in the list is stored as alarm "1", the second
                                // as alarm "0"; the order of options added in
                                // onShowTemAndHumDialog must match this.
                                if (checkedPosition == 0) {
                                    data.setChecked(true);
                                    Map<String, String> map = new HashMap<>();
                                    map.put("alarm", "1");
                                    data.setCustomConditionData(map);
                                } else if (checkedPosition == 1) {
                                    data.setChecked(true);
                                    Map<String, String> map = new HashMap<>();
                                    map.put("alarm", "0");
                                    data.setCustomConditionData(map);
                                } else {
                                    ToastUtils.showShort(R.string.Please_select_conditions);
                                    return;
                                }
                                // Refreshes the tapped row in the screen's list, not in the dialog
                                // list.
                                if (SmartAddAntiActivity.this.mAdapter != null) {
                                    SmartAddAntiActivity.this.mAdapter.notifyItemChanged(position);
                                }
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                    }
                });
        mBottomDialog.show();
    }

    /**
     * Adapter callback dispatching on the sensor function code: "3" opens the temperature/humidity
     * dialog, "9" the door dialog and "14" the smoke dialog; any other code opens nothing.
     */
    @Override
    public void onShowTemAndHumDialog(SmartSceneConditionBean.EventListBean.SensorListBean data, int position, String func) {
        if ("3".equals(func)) {
            //温湿度的条件设置
            showConditionForTemAndHum(data, position);
        } else if ("9".equals(func)) {
            //门磁的条件设置
            List<DialogConditionBean> conditionList = new ArrayList<>();
            // The three door options are added in the order that showConditionForSmartDoor maps to
            // door values "1", "2" and "3".
            DialogConditionBean bean = new DialogConditionBean();
            bean.setTitle(getString(R.string.open_the_iot_door));
            conditionList.add(bean);

            bean = new DialogConditionBean();
            bean.setTitle(getString(R.string.violence_open_the_iot_door));
            conditionList.add(bean);

            bean = new DialogConditionBean();
            bean.setTitle(getString(R.string.open_the_iot_lock_in_door));
            conditionList.add(bean);

            showConditionForSmartDoor(data, conditionList, position);
        } else if ("14".equals(func)) {
            //烟雾探测器
            List<DialogConditionBean> conditionList = new ArrayList<>();
            // The two smoke options are added in the order that showConditionForSmartSmoke maps to
            // alarm "1" and "0".
            DialogConditionBean bean = new DialogConditionBean();
            bean.setTitle(getString(R.string.app_smoke_warning));
            conditionList.add(bean);

            bean = new DialogConditionBean();
            bean.setTitle(getString(R.string.app_smoke_normal));
            conditionList.add(bean);
            showConditionForSmartSmoke(data, conditionList, position);
        }
    }


    /**
     * Receives eventList results posted over EventBus. The event position is read as an adapter
     * position with one header, so data index is position - 1 and the refresh uses position - 1 +
     * header count; with one header, position 3 touches index 2 and redraws row 3.
     */
    @Subscribe
    public void getRemoteActionData(MutiAlarmSceneActionData data) {
        // A missing action value clears the row: the sensor is unchecked and its eventList
        // removed, so factoryUpData skips it.
        if (data == null || data.getActionValue() == null) {
            int position = data.getPosition();
            SectionEntity haveRemotes = mAdapter.getData().get(position - 1);
            SmartSceneConditionBean.EventListBean.SensorListBean dataBean = (SmartSceneConditionBean.EventListBean.SensorListBean) haveRemotes.t;
            dataBean.setChecked(false);
            haveRemotes = mAdapter.getData().get(position - 1);
            dataBean = (SmartSceneConditionBean.EventListBean.SensorListBean) haveRemotes.t;
            dataBean.setSmartConditionEventValue(null);
            mAdapter.notifyItemChanged(position - 1 + mAdapter.getHeaderLayoutCount());
            return;
        }
        // The "eventList" value is the list of single-key maps that factoryUpData expands.
        List<Map<String, SmartSceneConditionBean.EventListBean.SensorListBean>> pressRemoteList = (List<Map<String, SmartSceneConditionBean.EventListBean.SensorListBean>>) data.getActionValue().get("eventList");
        int position = data.getPosition();
        // A non-empty list is stored and checks the sensor, so factoryUpData turns each entry into
        // an event.
        if (pressRemoteList.size() > 0) {
            SectionEntity haveRemotes = mAdapter.getData().get(position - 1);
            SmartSceneConditionBean.EventListBean.SensorListBean dataBean = (SmartSceneConditionBean.EventListBean.SensorListBean) haveRemotes.t;
            haveRemotes = mAdapter.getData().get(position - 1);
            dataBean = (SmartSceneConditionBean.EventListBean.SensorListBean) haveRemotes.t;
            dataBean.setSmartConditionEventValue(data.getActionValue());
            dataBean.setChecked(true);
            mAdapter.notifyItemChanged(position - 1 + mAdapter.getHeaderLayoutCount());
        } else {
            // An empty list is treated like no value: the sensor is unchecked and its stored
            // eventList cleared.
            SectionEntity haveRemotes = mAdapter.getData().get(position - 1);
            SmartSceneConditionBean.EventListBean.SensorListBean dataBean = (SmartSceneConditionBean.EventListBean.SensorListBean) haveRemotes.t;
            dataBean.setChecked(false);
            haveRemotes = mAdapter.getData().get(position - 1);
            dataBean = (SmartSceneConditionBean.EventListBean.SensorListBean) haveRemotes.t;
            dataBean.setSmartConditionEventValue(null);
            mAdapter.notifyItemChanged(position - 1 + mAdapter.getHeaderLayoutCount());
        }
    }
}

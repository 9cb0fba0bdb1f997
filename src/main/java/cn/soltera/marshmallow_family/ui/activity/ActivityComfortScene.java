/*
 * Loads one comfort scene template from the server by the key in the launching intent, shows its
 * conditions and actions in two lists, lets the user configure them, and posts the result through
 * saveSmartScene. Choosing a temperature or humidity threshold fetches a matching branch that
 * replaces the action list and the optional sub row. Choosing an air conditioner fetches its
 * infrared code and drives a KKACZipManagerV2 to build command bytes, while a smart socket stores
 * a plain open or close command. The loaded detail, both adapters, sub, mKKACManager and mIrData
 * are shared by these flows, and checkAllItemIsChecked re-gates the save button and sub checkbox
 * after each change.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.AirConditionAirCodeBean;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.ComfortBranchBean;
import cn.soltera.marshmallow_family.bean.CommonLevelItem0;
import cn.soltera.marshmallow_family.bean.CommonLevelItem1;
import cn.soltera.marshmallow_family.bean.CreateSceneSuccessNotify;
import cn.soltera.marshmallow_family.bean.DialogConditionBean;
import cn.soltera.marshmallow_family.bean.HelperComfortableSubBean;
import cn.soltera.marshmallow_family.bean.RmoteExecCommandBean;
import cn.soltera.marshmallow_family.bean.SmartCommonAntiBean;
import cn.soltera.marshmallow_family.bean.SmartSceneBean;
import cn.soltera.marshmallow_family.bean.SmartSceneCommonBean;
import cn.soltera.marshmallow_family.bean.SmartSceneCommonDetailBean;
import cn.soltera.marshmallow_family.bean.SmartSceneConditionBean;
import cn.soltera.marshmallow_family.bean.SmartSceneExecuteBean;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.listener.HumiturePickerCallback;
import cn.soltera.marshmallow_family.ui.adapter.ComfortIfAdapter;
import cn.soltera.marshmallow_family.ui.adapter.DialogConditionAdapter;
import cn.soltera.marshmallow_family.ui.adapter.RecommendExecuteAdapter;
import cn.soltera.marshmallow_family.utils.BottomDialog;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.utils.StringUtil;
import cn.soltera.marshmallow_family.widget.HumiturePickerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.hzy.tvmao.KKACZipManagerV2;
import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.ir.ac.ACStateV2;
import com.kookong.app.data.IrData;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ActivityComfortScene extends SmartActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_back)
    ImageView imgBack;
    /**
     * The scroll listener in initData sets this bar's background alpha, so its colour tracks how
     * far the page has scrolled rather than staying fixed.
     */
    @BindView(R.id.activity_comfort_scene_actionbar)
    RelativeLayout mActionbar;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.activity_comfort_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.activity_comfort_recycler1)
    RecyclerView mRecycler1;
    /**
     * Only checkAllItemIsChecked enables this box. When it is checked, tapping the save row opens
     * the temperature picker and factorySceneData adds a "sub" entry; whenever it is disabled it
     * is also unchecked, so no sub is sent.
     */
    @BindView(R.id.activity_comfort_scene_checkbox)
    CheckBox mCheckbox;
    /**
     * Shows the first action name of sub, and mSaveChoice below shows its first event name; both
     * are refreshed by each call to setSaveAndControl.
     */
    @BindView(R.id.activity_comfort_scene_save_name)
    TextView mSaveName;
    @BindView(R.id.activity_comfort_scene_save_choice)
    TextView mSaveChoice;
    @BindView(R.id.activity_comfort_scene_save)
    LinearLayout mSave;
    @BindView(R.id.activity_comfort_scene_background)
    SimpleDraweeView mBackground;
    @BindView(R.id.activity_comfort_scene_tips)
    TextView mTips;
    @BindView(R.id.activity_comfort_scene_choice_time)
    LinearLayout mChoiceTime;
    /**
     * Holds the validity text built by setValidTimeString from the four smartValid fields.
     */
    @BindView(R.id.activity_comfort_time)
    TextView mTime;
    @BindView(R.id.activity_recommend_scene_scroll)
    NestedScrollView mScroll;
    /**
     * The save button; checkAllItemIsChecked enables it only when at least one condition and at
     * least one action count as selected.
     */
    @BindView(R.id.activity_comfort_scene_bt_become)
    Button mBtBecome;
    /*获取参数*/
    private Bundle mBundle;
    /**
     * Scene key read from the intent extras; when it is null or empty, requestData is never called
     * and the page stays empty.
     */
    private String smartKey;
    private String smartName;
    /**
     * Scene detail from requestData, null until a reply with code 200 arrives. factorySceneData
     * returns at once while it is null, and it reads the validity and the other top-level fields
     * from this object rather than from the public smartValid fields.
     */
    private SmartSceneCommonBean.CommonListBean mDetailSceneCommon;
    /*当作为舒适场景时使用*/
    private SmartSceneCommonBean.CommonListBean.Sub sub;

    /**
     * Created by showEventData only when the detail carries at least one event; while it is null,
     * factoryEventListData returns "" and no "eventList" parameter is sent.
     */
    private ComfortIfAdapter mIfAdapter;
    private LinearLayoutManager mIfLayoutManager;

    private LinearLayoutManager mExecuteLayoutManager;
    /**
     * Created once by showActionData; later branch replies swap its data with setNewData instead
     * of building a new adapter. Many callbacks index its data by the action row position they
     * captured, so they assume the list has not been replaced in between.
     */
    private RecommendExecuteAdapter mExecuteAdapter;

    /*底部弹出框*/
    private BottomDialog mBottomDialog;
    private List<SectionEntity> mConditionData;

    /**
     * Four tab labels for the temperature and humidity dialog. Their order must match the tab
     * indices used there: 0 temperature above, 1 temperature below, 2 humidity below, 3 humidity
     * above.
     */
    private String[] titles;
    /**
     * Tab labels for the air conditioner dialog. onTabSelect there expects 0 mode, 1 temperature,
     * 2 wind speed and 3 wind direction, in that order.
     */
    private String[] titlesAir;

    /**
     * Both parameter maps are rebuilt on every save. Only string values are ever added; the
     * integer map is sent empty.
     */
    private Map<String, String> upStringParams;
    private Map<String, Integer> upIntegerParama;

    /*有效期类型*/
    public String smartValidType = "1";
    /*日期*/
    public String smartValidDate = "0,1,2,3,4,5,6";
    /*开始时间*/
    public String smartValidSTime = "00:00";
    /*结束时间*/
    public String smartValidETime = "24:00";


    /*空调 进行重置*/
    private KKACZipManagerV2 mKKACManager;
    /**
     * Infrared code from the latest getAirCode reply. Together with mKKACManager, which
     * initKKACManager replaces each time, it backs the command bytes built by setActionValue and
     * factorySubData. Both keep the last air conditioner handled, so configuring a second device
     * overwrites the first one's state.
     */
    private IrData mIrData;

    @Override
    public void initData() {
        super.initData();
        setStatusBarTranslucent(true);
        // Both tab-title arrays are loaded here, before any dialog can open, because the dialog
        // builders read the fields directly.
        titles = getResources().getStringArray(R.array.humAndTemStyle);
        titlesAir = getResources().getStringArray(R.array.air_condition_comfort_dialog_title);
        // getExtras can be null when the intent has no extras. smartName then stays null and
        // TextView.setText(null) shows an empty title.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            smartKey = mBundle.getString("smartKey");
            smartName = mBundle.getString("smartName");
        }
        title.setText(smartName);
        // With no key nothing is loaded: both lists stay empty, mDetailSceneCommon stays null and
        // the save button does nothing.
        if (!TextUtils.isEmpty(smartKey)) {
            requestData(smartKey);
        }
        mScroll.setNestedScrollingEnabled(false);
        mScroll.smoothScrollBy(0, 0);
        mScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY <= 0) {   //设置标题的背景颜色
                    mActionbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    title.setTextColor(getResources().getColor(R.color.bg_ffffff));
                } else if (scrollY > 0 && scrollY <= ConvertUtils.dp2px(178)) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
                    // scale runs from just above 0 to 1 over the first 178dp of scroll. On a
                    // screen where dp2px(178) is 534: scrollY 200 gives scale 0.375 and alpha 95,
                    // so the bar is faintly white with white title and icon; scrollY 220 gives
                    // alpha 105, which is past 100, so both switch to dark. The switch happens at
                    // about 39 percent of the distance.
                    float scale = (float) scrollY / ConvertUtils.dp2px(178);
                    float alpha = (255 * scale);
                    mActionbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    if (alpha > 100) {
                        title.setTextColor(getResources().getColor(R.color.tv_333333));
                        imgBack.setColorFilter(getResources().getColor(R.color.tv_333333));
                    } else {
                        title.setTextColor(getResources().getColor(R.color.bg_ffffff));
                        imgBack.setColorFilter(getResources().getColor(R.color.bg_ffffff));
                    }
                } else {    //滑动到banner下面设置普通颜色
                    // Past the 178dp band the bar is fully opaque. The back icon keeps whatever
                    // filter the middle band last set.
                    mActionbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    title.setTextColor(getResources().getColor(R.color.tv_333333));
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int initView() {
        return R.layout.activity_comfort_scene;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Reads the same four keys that the time row puts into the bundle it passes to
        // SmartSceneRepeatTimeActivity. Bundle.getString returns null for a missing key, so an
        // intent whose extras lack them leaves these fields null.
        super.onNewIntent(intent);
        /**获取场景有效期信息*/
        if (intent != null && intent.getExtras() != null) {
            smartValidType = intent.getExtras().getString("smartValidType");
            smartValidDate = intent.getExtras().getString("smartValidDate");
            smartValidSTime = intent.getExtras().getString("smartValidSTime");
            smartValidETime = intent.getExtras().getString("smartValidETime");
            // factorySceneData reads the validity from mDetailSceneCommon, not from these fields,
            // so both are updated. Before the scene detail has loaded, only the fields are updated.
            if (mDetailSceneCommon != null) {
                mDetailSceneCommon.setSmartValidDate(smartValidDate);
                mDetailSceneCommon.setSmartValidEtime(smartValidETime);
                mDetailSceneCommon.setSmartValidStime(smartValidSTime);
                mDetailSceneCommon.setSmartValidType(smartValidType);
            }
            // Refreshes mTime from the fields just read, whether or not the detail has loaded.
            setValidTimeString();
        }
    }

    @OnClick({R.id.activity_comfort_scene_save, R.id.img_back, R.id.activity_comfort_scene_choice_time, R.id.activity_comfort_scene_bt_become})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_comfort_scene_save:
                // The save row reacts only while the box is checked and a sub has arrived from the
                // detail or a branch reply; otherwise a tap does nothing.
                if (mCheckbox.isChecked()) {
                    if (sub != null) {
                        showTemChoice(getString(R.string.temperature), sub);
                    }
                }
                break;
            case R.id.activity_comfort_scene_choice_time:
                // Sends the fixed value "3" under isSmartSceneOrAnti, along with the current
                // validity, so the next screen opens on the values already chosen.
                Bundle bundle = new Bundle();
                bundle.putString("isSmartSceneOrAnti", "3");
                bundle.putString("smartValidType", smartValidType);
                bundle.putString("smartValidDate", smartValidDate);
                bundle.putString("smartValidSTime", smartValidSTime);
                bundle.putString("smartValidETime", smartValidETime);
                startActivity(bundle, SmartSceneRepeatTimeActivity.class);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.activity_comfort_scene_bt_become:
                // Builds and posts the save request. The button is only enabled once
                // checkAllItemIsChecked finds both a condition and an action.
                factorySceneData();
                break;
        }
    }

    /**
     * 接口数据请求
     *
     * @param smartkey
     */
    public void requestData(String smartkey) {
        // Runs the request on the io scheduler, shows a progress dialog on subscribe and delivers
        // on the main thread. It is composed with the base class's bindToLifecycle, and the dialog
        // is dismissed on both completion and error.
        mUserService.getSmartSceneCommonDetail(smartkey)
                .subscribeOn(Schedulers.io())  //在哪个线程中执行请求
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialog(getString(R.string.load));
                    }
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())  //在哪个线程中订阅数据
                .subscribe(new BaseSubscriber<BaseJson<SmartSceneCommonDetailBean>>() {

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
                    public void onNext(BaseJson<SmartSceneCommonDetailBean> entity) {
                        // Only code 200 replaces mDetailSceneCommon and redraws. Any other code
                        // shows result_desc as a toast and keeps the previous detail.
                        if (entity.getResult_code() == 200) {
                            mDetailSceneCommon = entity.getData().getCommonInfo();
                            showData();
                        } else {
                            ToastUtils.showShort(entity.getResult_desc());
                        }

                    }
                });
    }


    public void showData() {
        if (mDetailSceneCommon != null) {
            // The image path is joined to the base URL with a single slash, so an imgSrcBg that
            // starts with a slash produces a double slash in the request.
            mBackground.setImageURI(ConfigRetrofitManager.baseurl + "/" + mDetailSceneCommon.getImgSrcBg());
            showEventData(mDetailSceneCommon.getEventList());
            showActionData(mDetailSceneCommon.getActionList());

            // Server validity replaces the field defaults. onNewIntent later writes both these
            // fields and the detail, because saving reads the detail.
            smartValidType = mDetailSceneCommon.getSmartValidType();
            smartValidDate = mDetailSceneCommon.getSmartValidDate();
            smartValidSTime = mDetailSceneCommon.getSmartValidStime();
            smartValidETime = mDetailSceneCommon.getSmartValidEtime();
            setValidTimeString();
            // The tip is shown only when a font colour is provided. Color.parseColor accepts forms
            // such as "#RRGGBB" and throws IllegalArgumentException for a string it cannot read.
            if (!TextUtils.isEmpty(mDetailSceneCommon.getFontColor())) {
                mTips.setTextColor(Color.parseColor(mDetailSceneCommon.getFontColor()));
                mTips.setText(mDetailSceneCommon.getSmartDesc());
            }
            // A null sub makes setSaveAndControl return early, so the sub field keeps any earlier
            // value.
            setSaveAndControl(mDetailSceneCommon.getSub());
        }
    }

    public void setSaveAndControl(SmartSceneCommonBean.CommonListBean.Sub sub) {
        if (sub == null) {
            return;
        }
        // Reads only the first event and first action of the sub, so both lists must hold at least
        // one entry.
        this.sub = sub;
        // The name is rebuilt only for key "tem". Example: condition "gt" and value "26" formats
        // when_the_temperature_is_greater_than_xx with "26", and "lt" uses the less-than string.
        // Any other key or condition keeps the name the server sent.
        if ("tem".equals(sub.getEventList().get(0).getSmartEventKey())) {
            if ("gt".equals(sub.getEventList().get(0).getSmartEventCondition())) {
                sub.getEventList().get(0).setSmartEventName(String.format(getString(R.string.when_the_temperature_is_greater_than_xx), sub.getEventList().get(0).getSmartEventValue()));
            } else if ("lt".equals(sub.getEventList().get(0).getSmartEventCondition())) {
                sub.getEventList().get(0).setSmartEventName(String.format(getString(R.string.when_the_temperature_is_less_than_xx), sub.getEventList().get(0).getSmartEventValue()));
            }
        }
        mSaveName.setText(sub.getActionList().get(0).getSmartActionName());
        mSaveChoice.setText(sub.getEventList().get(0).getSmartEventName());
    }


    public void setValidTimeString() {
        // StringUtil receives start time, end time, type and date in that order, which differs
        // from the order of the fields.
        mTime.setText(StringUtil.smartSceneValidTime(smartValidSTime, smartValidETime, smartValidType, smartValidDate));
    }

    public void showActionData(List<SmartSceneCommonBean.CommonListBean.ActionListBean> actionList) {
        // A null or empty list returns before any adapter is made, so mExecuteAdapter stays as it
        // was, possibly null, and getCommonConditionBranch will call this again for its reply.
        if (actionList == null || actionList.size() <= 0) {
            return;
        }
        mExecuteLayoutManager = new LinearLayoutManager(this);
        mExecuteAdapter = new RecommendExecuteAdapter(0, actionList);
        mRecycler1.setLayoutManager(mExecuteLayoutManager);
        mRecycler1.setAdapter(mExecuteAdapter);
        mExecuteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only function "10", the air conditioner path, and function "11", the smart
                // socket path, react to a tap. Both ask for device type "sensor"; taps on other
                // rows do nothing.
                String smartActionFunc = mExecuteAdapter.getData().get(position).getSmartActionFunc();
                if ("10".equals(smartActionFunc)) {
                    // The row's gateway list, multi-item list and current value are passed along.
                    // This lets the reply restore earlier choices and lets getAirCode read the
                    // stored "config".
                    requestExecuteData("10", "sensor", position, mExecuteAdapter.getData().get(position).getSmartActionName()
                            , mExecuteAdapter.getData().get(position).getActionListBean(), mExecuteAdapter.getData().get(position).getMultiItemEntitiesBean()
                            , mExecuteAdapter.getData().get(position).getSmartActionValue());
                } else if ("11".equals(smartActionFunc)) {
                    requestExecuteData("11", "sensor", position, mExecuteAdapter.getData().get(position).getSmartActionName()
                            , mExecuteAdapter.getData().get(position).getActionListBean(), mExecuteAdapter.getData().get(position).getMultiItemEntitiesBean()
                            , mExecuteAdapter.getData().get(position).getSmartActionValue());
                }

            }
        });
    }

    public void showEventData(final List<SmartSceneCommonBean.CommonListBean.EventListBean> eventList) {
        if (eventList == null || eventList.size() <= 0) {
            return;
        }
        mIfLayoutManager = new LinearLayoutManager(this);
        mIfAdapter = new ComfortIfAdapter(0, eventList);
        mRecycler.setLayoutManager(mIfLayoutManager);
        mRecycler.setAdapter(mIfAdapter);
        mIfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the eventList captured here, which is the list the adapter was built
                // with, so the position maps straight to the tapped row.
                String smartEventFunc = eventList.get(position).getSmartEventFunc();
                if (!TextUtils.isEmpty(smartEventFunc)) {
                    if ("5".equals(smartEventFunc)) {  //时间

                    } else if ("2".equals(smartEventFunc)) {   //位置

                    } else if ("3".equals(smartEventFunc)) {   ///温湿度
                        // Only function "3", the temperature and humidity condition, fetches
                        // sensors. The row position travels through the sensor dialog to the
                        // condition dialog, whose confirm updates this row.
                        getData(eventList.get(position).getSmartEventFunc(), eventList.get(position), position);
                    } else if ("4".equals(smartEventFunc)) {   //传感器

                    }
                }
            }
        });
    }

    public void showDialogList(final List<String> list1, final SmartSceneCommonBean.CommonListBean.EventListBean eventListBean, final int position1, final List<SmartSceneConditionBean.EventListBean.SensorListBean> sensorListBeen) {
        // The names and the beans arrive as parallel lists built in the same order. The dialog's
        // item index therefore picks the matching bean, while position1 stays the condition row
        // being edited.
        new MaterialDialog.Builder(this)
                .title(R.string.please_choice_sensor)
                .titleGravity(GravityEnum.CENTER)
                .items(list1)
                .itemsColorRes(R.color.tv_31b573)
                .itemsGravity(GravityEnum.CENTER)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        showConditionForTemAndHum(eventListBean, text, position1, sensorListBeen.get(position));
                    }
                })
                .show();
    }

    public void getData(String functionId, final SmartSceneCommonBean.CommonListBean.EventListBean listBean, final int position1) {
        mUserService.getSmartSceneConditionData(functionId)
                .subscribeOn(Schedulers.io())  //在哪个线程中执行请求
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Shows the progress dialog with no text, unlike requestData, and
                        // dismisses it on completion or error below.
                        showProgressDialog();
                    }
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())  //在哪个线程中订阅数据
                .subscribe(new BaseSubscriber<BaseJson<SmartSceneConditionBean>>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson<SmartSceneConditionBean> entity) {
                        if (entity.getResult_code() == 200) {
                            if (entity.getData() != null) {
                                // Flattens the sensors of every event group into two parallel
                                // lists. Example: groups [A: s1, s2] and [B: s3] give names s1,
                                // s2, s3, and dialog index 2 selects s3. An empty event list shows
                                // no dialog and no message.
                                if (entity.getData().getEventList().size() > 0) {
                                    List<String> list = new ArrayList<>();
                                    List<SmartSceneConditionBean.EventListBean.SensorListBean> list1 = new ArrayList<>();
                                    for (int i = 0; i < entity.getData().getEventList().size(); i++) {
                                        for (SmartSceneConditionBean.EventListBean.SensorListBean sensorList : entity.getData().getEventList().get(i).getSensorList()) {
                                            list.add(sensorList.getSensorName());
                                            list1.add(sensorList);
                                        }
                                    }
                                    showDialogList(list, listBean, position1, list1);
                                }
                            }
                        } else {
                            ToastUtils.showShort(entity.getResult_desc());
                        }

                    }
                });
    }

    /**
     * 加载执行设备数据
     *
     * @param functionId
     * @param type
     */
    public void requestExecuteData(final String functionId, final String type, final int position, String title, final List<SmartSceneExecuteBean.ActionListBean> actionListBean
            , final List<MultiItemEntity> multiItemEntityList, final Map<String, Object> map
    ) {
        // The third request argument is sent as null.
        mUserService.getSmartSceneExecuteData(functionId, type, null)
                .subscribeOn(Schedulers.io())  //在哪个线程中执行请求
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialog();
                    }
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())  //在哪个线程中订阅数据
                .subscribe(new BaseSubscriber<BaseJson<SmartSceneExecuteBean>>() {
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
                    public void onNext(BaseJson<SmartSceneExecuteBean> entity) {
                        if (entity.getResult_code() == 200) {
                            if (entity.getData() != null) {
                                // Continues only when the reply holds gateways or Wi-Fi devices; a
                                // reply with neither is ignored without a message.
                                if (entity.getData().getActionList().size() > 0 || (entity.getData().getWifiList() != null && entity.getData().getWifiList().size() > 0)) {
                                    // Gateway rows: the reply is marked from the previous
                                    // selection by serial number. Example: previous choices G1 and
                                    // G3 give the key set {G1, G3}, so those gateways in the new
                                    // reply get choice set to true.
                                    if ("4".equals(functionId) && "gw".equals(type)) {   //数据结构已经排好
                                        if (actionListBean != null) {
                                            Map<String, Boolean> mapCurrent = new LinkedHashMap<>();
                                            for (SmartSceneExecuteBean.ActionListBean gwBean : actionListBean) {
                                                if (gwBean.isChoice()) {
                                                    mapCurrent.put(gwBean.getGwSn(), true);
                                                }
                                            }
                                            for (SmartSceneExecuteBean.ActionListBean gwBean : entity.getData().getActionList()) {
                                                if (mapCurrent.containsKey(gwBean.getGwSn())) {
                                                    gwBean.setChoice(true);
                                                }
                                            }
                                        }
                                    } else if ("4".equals(functionId) && "sensor".equals(type)) {  //数据结构开关单独成一行
                                        // Builds a three-level tree: gateway (CommonLevelItem0),
                                        // then sensor (CommonLevelItem1), then one new
                                        // SensorListBean per switch entry. Each leaf carries the
                                        // switch key as swTitle, the display text as title, the
                                        // sensor identify, and a link to the original sensor
                                        // through childSensorListBean.
                                        List<MultiItemEntity> newMultiItemEntityList = new ArrayList<>();
                                        int size = entity.getData().getActionList().size();
                                        for (int i = 0; i < size; i++) {
                                            CommonLevelItem0 item = new CommonLevelItem0(entity.getData().getActionList().get(i).getGwName());
                                            List<SmartSceneExecuteBean.ActionListBean.SensorListBean> list = entity.getData().getActionList().get(i).getSensorList();
                                            for (int j = 0; j < list.size(); j++) {
                                                CommonLevelItem1 item1 = new CommonLevelItem1(list.get(j).getSensorName());
                                                for (Map.Entry<String, String> mapEntry : list.get(j).getSensorSwName().entrySet()) {
                                                    SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean = new SmartSceneExecuteBean.ActionListBean.SensorListBean();
                                                    sensorListBean.setTitle(mapEntry.getValue());
                                                    sensorListBean.setSwTitle(mapEntry.getKey());
                                                    sensorListBean.setSensorIdentify(list.get(j).getSensorIdentify());
                                                    sensorListBean.setChildSensorListBean(list.get(j));
                                                    item1.addSubItem(sensorListBean);
                                                }
                                                item.addSubItem(item1);
                                            }
                                            newMultiItemEntityList.add(item);
                                        }
                                        // Collects the switches chosen earlier, taken from the
                                        // type-2 leaves of the old list, as sensor identify to a
                                        // list of swTitles. Example: sensor X with k1 and k2
                                        // chosen gives {X: [k1, k2]}, and the new leaf X/k2 is
                                        // then marked chosen.
                                        Map<String, List<String>> mapCurrent = new HashMap<>();
                                        if (multiItemEntityList != null) {
                                            for (MultiItemEntity multiItemEntity : multiItemEntityList) {
                                                if (multiItemEntity.getItemType() == 2) {
                                                    SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean = (SmartSceneExecuteBean.ActionListBean.SensorListBean) multiItemEntity;
                                                    if (sensorListBean.isChoice()) {
                                                        if (mapCurrent.containsKey(sensorListBean.getSensorIdentify())) {
                                                            List<String> list = mapCurrent.get(sensorListBean.getSensorIdentify());
                                                            list.add(sensorListBean.getSwTitle());
                                                        } else {
                                                            List<String> list = new ArrayList<>();
                                                            list.add(sensorListBean.getSwTitle());
                                                            mapCurrent.put(sensorListBean.getSensorIdentify(), list);
                                                        }
                                                    }
                                                }

                                            }
                                            for (MultiItemEntity multiItemEntity : newMultiItemEntityList) {
                                                CommonLevelItem0 commonLevelItem0 = (CommonLevelItem0) multiItemEntity;
                                                for (CommonLevelItem1 commonLevelItem1 : commonLevelItem0.getSubItems()) {
                                                    for (SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean : commonLevelItem1.getSubItems()) {

                                                        if (mapCurrent.containsKey(sensorListBean.getSensorIdentify())) {
                                                            List<String> list = mapCurrent.get(sensorListBean.getSensorIdentify());
                                                            for (String str : list) {
                                                                if (str.equals(sensorListBean.getSwTitle())) {
                                                                    sensorListBean.setChoice(true);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else if ("5".equals(functionId) && "sensor".equals(type)) {  //窗帘单按钮
                                        // Builds the same gateway, sensor and switch tree. Here
                                        // the reply's own sensor bean is added as the leaf for
                                        // each switch entry, after setting title and swTitle from
                                        // that entry.
                                        List<MultiItemEntity> newMultiItemEntityList = new ArrayList<>();
                                        int size = entity.getData().getActionList().size();
                                        for (int i = 0; i < size; i++) {
                                            CommonLevelItem0 item = new CommonLevelItem0(entity.getData().getActionList().get(i).getGwName());
                                            List<SmartSceneExecuteBean.ActionListBean.SensorListBean> list = entity.getData().getActionList().get(i).getSensorList();
                                            for (int j = 0; j < list.size(); j++) {
                                                CommonLevelItem1 item1 = new CommonLevelItem1(list.get(j).getSensorName());
                                                for (Map.Entry<String, String> stringStringEntry : list.get(j).getSensorSwName().entrySet()) {
                                                    list.get(j).setTitle(stringStringEntry.getValue());
                                                    list.get(j).setSwTitle(stringStringEntry.getKey());
                                                    item1.addSubItem(list.get(j));
                                                }
                                                item.addSubItem(item1);
                                            }
                                            newMultiItemEntityList.add(item);
                                        }
                                        // Restores earlier choices the same way as the branch
                                        // above, matching by sensor identify and swTitle.
                                        Map<String, List<String>> mapCurrent = new HashMap<>();
                                        if (multiItemEntityList != null) {
                                            for (MultiItemEntity multiItemEntity : multiItemEntityList) {
                                                if (multiItemEntity.getItemType() == 2) {
                                                    SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean = (SmartSceneExecuteBean.ActionListBean.SensorListBean) multiItemEntity;
                                                    if (sensorListBean.isChoice()) {
                                                        if (mapCurrent.containsKey(sensorListBean.getSensorIdentify())) {
                                                            List<String> list = mapCurrent.get(sensorListBean.getSensorIdentify());
                                                            list.add(sensorListBean.getSwTitle());
                                                        } else {
                                                            List<String> list = new ArrayList<>();
                                                            list.add(sensorListBean.getSwTitle());
                                                            mapCurrent.put(sensorListBean.getSensorIdentify(), list);
                                                        }
                                                    }
                                                }

                                            }
                                            for (MultiItemEntity multiItemEntity : newMultiItemEntityList) {
                                                CommonLevelItem0 commonLevelItem0 = (CommonLevelItem0) multiItemEntity;
                                                for (CommonLevelItem1 commonLevelItem1 : commonLevelItem0.getSubItems()) {
                                                    for (SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean : commonLevelItem1.getSubItems()) {

                                                        if (mapCurrent.containsKey(sensorListBean.getSensorIdentify())) {
                                                            List<String> list = mapCurrent.get(sensorListBean.getSensorIdentify());
                                                            for (String str : list) {
                                                                if (str.equals(sensorListBean.getSwTitle())) {
                                                                    sensorListBean.setChoice(true);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else if (SensorUtil.isAirConditon(functionId) && "sensor".equals(type)) {
                                        // 空调数据
                                        if (entity.getData() != null && entity.getData().getActionList().size() > 0 || (entity.getData().getWifiList() != null && entity.getData().getWifiList().size() > 0)) {
                                            // Builds parallel name and bean lists for the chooser
                                            // dialog, so the index picked there maps back to the
                                            // bean.
                                            List<SmartSceneExecuteBean.ActionListBean.SensorListBean> list1 = new ArrayList<>();
                                            List<String> list = new ArrayList<>();
                                            if (entity.getData().getActionList() != null && entity.getData().getActionList().size() >= 1) {
                                                // Wi-Fi devices, when there are any, are grouped as
                                                // one virtual gateway appended after the real
                                                // gateways. When no gateway came back, they become
                                                // the whole list.
                                                if (entity.getData().getWifiList() != null && entity.getData().getWifiList().size() > 0)
                                                    entity.getData().getActionList().add(SensorUtil.structureVirtualGatewayForScene(entity.getData().getWifiList())); //添加虚拟网关
                                            } else {
                                                entity.getData().setActionList(SensorUtil.structureVirtualGatewayListForScene(entity.getData().getWifiList()));// 将新增的 添加后返回这个对应的数据结构
                                            }
                                            // Flattens sensors gateway by gateway, real gateways
                                            // first and then any virtual Wi-Fi gateway, so the
                                            // dialog lists devices in that order.
                                            for (int i = 0; i < entity.getData().getActionList().size(); i++) {
                                                for (SmartSceneExecuteBean.ActionListBean.SensorListBean sensorList : entity.getData().getActionList().get(i).getSensorList()) {
                                                    list1.add(sensorList);
                                                    list.add(sensorList.getSensorName());
                                                }
                                            }
                                            // position is the action row being edited and map is
                                            // its current value; both pass through so a confirm
                                            // can rewrite that row.
                                            showAirConditionDialogList(list, list1, position, map);
                                        } else {
                                            ToastUtils.showShort(R.string.no_equipment);
                                        }
                                    } else if (SensorUtil.isSmartSocket(functionId) && "sensor".equals(type)) { //当是智能插座时
                                        if (entity.getData() != null && entity.getData().getActionList().size() > 0) {
                                            List<String> list = new ArrayList<>();
                                            List<SmartSceneExecuteBean.ActionListBean.SensorListBean> list1 = new ArrayList<>();
                                            for (int i = 0; i < entity.getData().getActionList().size(); i++) {
                                                for (SmartSceneExecuteBean.ActionListBean.SensorListBean sensorList : entity.getData().getActionList().get(i).getSensorList()) {
                                                    list1.add(sensorList);
                                                    list.add(sensorList.getSensorName());
                                                }
                                            }
                                            showAirConditionDialogList(list, list1, position, map);
                                        } else {
                                            ToastUtils.showShort(R.string.no_equipment);
                                        }
                                    }
                                }
                            }
                        } else {
                            ToastUtils.showShort(entity.getResult_desc());
                        }

                    }
                });
    }

    public void showAirConditionDialogList(List<String> list, final List<SmartSceneExecuteBean.ActionListBean.SensorListBean> listBeen, final int position, final Map<String, Object> map) {
        new MaterialDialog.Builder(this)
                .title(R.string.please_choice_sensor)
                .titleGravity(GravityEnum.CENTER)
                .items(list)
                .itemsColorRes(R.color.tv_31b573)
                .itemsGravity(GravityEnum.CENTER)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position1, CharSequence text) {
                        // position1 is the device picked in this dialog, and position stays the
                        // action row captured from the caller.
                        if (listBeen != null && listBeen.size() > 0) {
                            // A device missing either its identify or its id is ignored without a
                            // message.
                            if (!TextUtils.isEmpty(listBeen.get(position1).getSensorIdentify()) && !TextUtils.isEmpty(listBeen.get(position1).getSensorId())) {
                                if ("10".equals(listBeen.get(position1).getSensorFunc())) {  //空调
                                    // The request map comes from SensorUtil.factoryUpDataMap using
                                    // the device id, identify and Wi-Fi flag. The reply's infrared
                                    // code drives the rest of the configuration.
                                    getAirCode(SensorUtil.factoryUpDataMap(listBeen.get(position1).getSensorId(), listBeen.get(position1).getSensorIdentify(), listBeen.get(position1).getWifi()), listBeen.get(position1).getSensorIdentify(), position, map, listBeen, position1);

                                } else if ("11".equals(listBeen.get(position1).getSensorFunc())) {  //智能插座
                                    // Reads the row's current value only to preselect the open or
                                    // close option below.
                                    Map<String, Object> sensorValue = mExecuteAdapter.getData().get(position).getSmartActionValue();
                                    List<DialogConditionBean> list = new ArrayList<>();
                                    DialogConditionBean dialogConditionBean = new DialogConditionBean();
                                    dialogConditionBean.setTitle(getString(R.string.close));
                                    list.add(dialogConditionBean);
                                    DialogConditionBean dialogConditionBean1 = new DialogConditionBean();
                                    dialogConditionBean1.setTitle(getString(R.string.open));
                                    list.add(dialogConditionBean1);

                                    // Gson parses JSON numbers inside a Map<String, Object> as
                                    // Double, so a stored 1 arrives as 1.0. Casting it to int
                                    // before concatenating gives "1", while a plain string is used
                                    // as it is.
                                    if (sensorValue != null && sensorValue.containsKey("rly_cmd")) {
                                        String rly_cmd = null;
                                        if (sensorValue.get("rly_cmd") instanceof String) {
                                            rly_cmd = (String) sensorValue.get("rly_cmd");
                                        } else if (sensorValue.get("rly_cmd") instanceof Double) {
                                            rly_cmd = "" + ((int) (double) sensorValue.get("rly_cmd"));
                                        } else {
                                            rly_cmd = "" + sensorValue.get("rly_cmd");
                                        }
                                        // "0" checks close and "1" checks open; any other value
                                        // leaves both unchecked, and the confirm then asks for a
                                        // choice.
                                        if ("0".equals(rly_cmd)) {
                                            list.get(0).setChecked(true);
                                        } else if ("1".equals(rly_cmd)) {
                                            list.get(1).setChecked(true);
                                        }
                                    }
                                    showSmartSocketAction(listBeen.get(position1), list, position);
                                }
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * 获取编码信息
     */
    private void getAirCode(Map<String, String> map, final String sensoridentify, final int position, final Map<String, Object> sensorValue, final List<SmartSceneExecuteBean.ActionListBean.SensorListBean> listBeen, final int typePosition) { //获取空调code
        // Unlike the other requests, this one shows no progress dialog. A reply other than 200 is
        // dropped without a message.
        mUserService.getRemoteId(map)
                .subscribeOn(Schedulers.io())  //在哪个线程中执行请求
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())  //在哪个线程中订阅数据
                .subscribe(new BaseSubscriber<BaseJson<AirConditionAirCodeBean>>() {
                    @Override
                    public void onNext(BaseJson<AirConditionAirCodeBean> entity) {
                        if (entity.getResult_code() == 200) {
                            // The code is stored before the SDK starts so that initKKACManager,
                            // reached later through changeAirConditionChoiceData, can load it.
                            mIrData = entity.getData().getAirCode();
                            // A false return from KookongSDK.init stops here, and the row stays
                            // unchanged.
                            if (initKooKongSDK(sensoridentify)) {
                                // Continues only when the row's value already holds a "config"
                                // map, as written by setActionValue. Without it, nothing further
                                // happens after the code is fetched.
                                if (sensorValue != null && sensorValue.containsKey("config") && sensorValue.get("config") instanceof Map) {
                                    String airTimerAction = "";
                                    Map<String, Object> value = (Map<String, Object>) sensorValue.get("config");
                                    if (value.containsKey("airTimerAction")) {
                                        // Normalises the stored action the same way as rly_cmd, so
                                        // a Double 1.0 becomes "1".
                                        if (value.get("airTimerAction") instanceof String) {
                                            airTimerAction = (String) value.get("airTimerAction");
                                        } else if (value.get("airTimerAction") instanceof Double) {
                                            airTimerAction = "" + ((int) (double) value.get("airTimerAction"));
                                        } else {
                                            airTimerAction = "" + value.get("airTimerAction");
                                        }
                                    }
                                    // "0" applies the close setting at once without a dialog. "1"
                                    // opens the dialog prefilled from the stored config, and any
                                    // other value does nothing.
                                    if ("0".equals(airTimerAction)) {  //当设置的值为关的时
                                        Map<String, String> mapSensor = new HashMap<>();
                                        mapSensor.put("airTimerAction", "0");
                                        changeAirConditionChoiceData(listBeen.get(typePosition), position, mapSensor);
                                    } else if ("1".equals(airTimerAction)) { //当设置的为开的时
                                        showAirConditionAction(listBeen.get(typePosition), position, value);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 数据需要进行改变设置
     */
    private void changeAirConditionChoiceData(SmartSceneExecuteBean.ActionListBean.SensorListBean listBeen, final int position, Map<String, String> map) {
        // The order matters. A fresh manager is loaded first, then factoryRemoteParmas changes its
        // state and the row name, and only then does setActionValue read the manager's bytes.
        // Reversing the last two would store bytes from the unchanged state.
        if (mExecuteAdapter != null) {
            initKKACManager(position);
            factoryRemoteParmas(map, position);
            setActionValue(position, map);
            mExecuteAdapter.getData().get(position).setAirConditionActionBean(listBeen);
            // Adapter positions include header views, so the data index is shifted by the header
            // count. With one header, data row 2 is adapter position 3.
            mExecuteAdapter.notifyItemChanged(position + mExecuteAdapter.getHeaderLayoutCount());
        }

    }


    //需要 初始化控制类 进行控制
    public boolean initKooKongSDK(String identify) {
        // Returns the result of KookongSDK.init unchanged; the device identify is passed as its
        // third argument.
        boolean result = KookongSDK.init(this, "YOUR_KOOKONG_APP_KEY", identify);
        if (!result)
            return false;
        return true;
    }

    /**
     * Stores the row value as {"data": command, "config": setting}. The command holds the remote
     * id as a decimal string and the key and control bytes as hex. It also marks the row chosen,
     * which checkAllItemIsChecked counts as a selected air conditioner.
     */
    private void setActionValue(int position, Map<String, String> config) {
        Map<String, Object> map = new HashMap<>();
        int remoteId = mKKACManager.getRemoteId();
        byte[] acKeyIr = mKKACManager.getACKeyIr();
        RmoteExecCommandBean.RemoteCommandBean remoteCommandBean = new RmoteExecCommandBean.RemoteCommandBean();
        remoteCommandBean.setRemote_id("" + remoteId);
        remoteCommandBean.setKey_args(StringUtil.byte2Hexstr(acKeyIr));
        remoteCommandBean.setCrl_args(StringUtil.byte2Hexstr(mKKACManager.getAcParams()));
        map.put("data", remoteCommandBean);
        map.put("config", config);
        mExecuteAdapter.getData().get(position).setSmartActionValue(map);
        mExecuteAdapter.getData().get(position).setChoice(true);   //数据被改变
    }


    private void factoryRemoteParmas(Map<String, String> map, int position) {
        if (map == null) {
            return;
        }
        // Each of the five keys defaults to "" when absent, and an empty value leaves that part of
        // the state untouched.
        String airTimerAction = "";
        String airTimerWindSpeed = "";
        String airTimerModel = "";
        String airTimerTem = "";
        String airTimerWindSwept = "";
        if (map.containsKey("airTimerAction")) {
            airTimerAction = map.get("airTimerAction");
        }
        if (map.containsKey("airTimerWindSpeed")) {
            airTimerWindSpeed = map.get("airTimerWindSpeed");
        }
        if (map.containsKey("airTimerModel")) {
            airTimerModel = map.get("airTimerModel");
        }
        if (map.containsKey("airTimerTem")) {
            airTimerTem = map.get("airTimerTem");
        }
        if (map.containsKey("airTimerWindSwept")) {
            airTimerWindSwept = map.get("airTimerWindSwept");
        }
        // Returns after parsing when there is no manager, its state is empty, or no infrared code
        // has arrived. In that case the row name is not updated either.
        if (mKKACManager == null || mKKACManager.stateIsEmpty() || mIrData == null) {
            return;
        }
        if (!TextUtils.isEmpty(airTimerAction)) {
            // The close setting toggles power only when the manager reports state 0. The row name
            // is set only for a real row, since factorySubData passes -1.
            if ("0".equals(airTimerAction)) {
                if (mKKACManager.getPowerState() != 1 && mKKACManager.getPowerState() == 0) {
                    mKKACManager.changePowerState();
                }
                if (position != -1) {
                    mExecuteAdapter.getData().get(position).setSmartActionName(getString(R.string.close_air_condition));
                }
            } else if ("1".equals(airTimerAction)) {
                // The open setting toggles power when the manager reports state 1.
                if (mKKACManager.getPowerState() == 1) {
                    mKKACManager.changePowerState();
                } else {
                    mKKACManager.getPowerState();
                }

                // Dialog mode indexes map to manager modes as 0 to 0, 1 to 1, 2 to 2, 3 to 4 and 4
                // to 3. Each also renames the row, so index 3 (dehumidify) calls
                // changeACTargetModel(4).
                if (!TextUtils.isEmpty(airTimerModel)) {
                    if ("0".equals(airTimerModel)) {
                        mKKACManager.changeACTargetModel(0);
                        mExecuteAdapter.getData().get(position).setSmartActionName(getString(R.string.open_refrigeration));
                    } else if ("1".equals(airTimerModel)) {
                        mKKACManager.changeACTargetModel(1);
                        mExecuteAdapter.getData().get(position).setSmartActionName(getString(R.string.open_heating));
                    } else if ("2".equals(airTimerModel)) {
                        mKKACManager.changeACTargetModel(2);
                        mExecuteAdapter.getData().get(position).setSmartActionName(getString(R.string.turn_on_automatic));
                    } else if ("3".equals(airTimerModel)) {
                        mKKACManager.changeACTargetModel(4);
                        mExecuteAdapter.getData().get(position).setSmartActionName(getString(R.string.open_dehumidification));
                    } else if ("4".equals(airTimerModel)) {
                        mKKACManager.changeACTargetModel(3);
                        mExecuteAdapter.getData().get(position).setSmartActionName(getString(R.string.open_air));
                    }
                }
                if (!TextUtils.isEmpty(airTimerWindSpeed)) {
                    // Speeds "0" to "3" are passed straight through; any other value keeps the
                    // current speed.
                    if ("0".equals(airTimerWindSpeed)) {
                        mKKACManager.setTargetWindSpeed(0);
                    } else if ("1".equals(airTimerWindSpeed)) {
                        mKKACManager.setTargetWindSpeed(1);
                    } else if ("2".equals(airTimerWindSpeed)) {
                        mKKACManager.setTargetWindSpeed(2);
                    } else if ("3".equals(airTimerWindSpeed)) {
                        mKKACManager.setTargetWindSpeed(3);
                    }
                }

                if (!TextUtils.isEmpty(airTimerTem)) {  //目标温度
                    // Integer.parseInt needs a whole number, and the dialog sends "16" to "30"
                    // with the degree sign removed.
                    mKKACManager.setTargetTemp(Integer.parseInt(airTimerTem));
                }
                if (!TextUtils.isEmpty(airTimerWindSwept)) {
                    // "0" sets the vertical wind direction to fixed and "1" to swing.
                    if ("0".equals(airTimerWindSwept)) {
                        mKKACManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_FIX);
                    } else if ("1".equals(airTimerWindSwept)) {
                        mKKACManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_SWING);
                    }
                }
            }

        }

    }

    private void initKKACManager(int position) {
        // A new manager for each configuration keeps state from a previously configured device
        // from carrying over. The infrared code is loaded only when one has arrived.
        mKKACManager = new KKACZipManagerV2();
        if (mIrData != null) {
            mKKACManager.initIRData(mIrData);
        }
        mKKACManager.setACStateV2FromString("");
    }

    /**
     * 底部对话框 选择执行动作
     */
    public void showAirConditionAction(final SmartSceneExecuteBean.ActionListBean.SensorListBean listBeen, final int position, final Map<String, Object> sensorValue) {
        // All bottom dialogs share mBottomDialog. Opening one overwrites the field, and the cancel
        // and confirm handlers dismiss whatever it holds at the moment they run.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))  //宽度为屏幕宽度减16dp
                .setLayoutRes(R.layout.dialog_bottom_execute_air_condition)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        SegmentTabLayout segmentTabLayout = (SegmentTabLayout) v.findViewById(R.id.dialog_bottom_execute_air_condition_tablayout);
                        ImageView cancel = (ImageView) v.findViewById(R.id.dialog_bottom_execute_air_condition_cancel);
                        Button button = (Button) v.findViewById(R.id.dialog_bottom_execute_air_condition_sure);
                        TextView title = (TextView) v.findViewById(R.id.dialog_bottom_execute_air_condition_title);
                        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.dialog_bottom_execute_air_condition_recycler);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityComfortScene.this);
                        // Starts with no data; the mode list is set further down once all three
                        // option lists exist.
                        final DialogConditionAdapter adapter = new DialogConditionAdapter(0, null);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                        // The tab order from titlesAir must match the indices handled in
                        // onTabSelect below.
                        segmentTabLayout.setTabData(titlesAir);
                        title.setText(listBeen.getSensorName());
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                                // Single choice: the tapped entry is checked and all others
                                // cleared. This position is the dialog entry, distinct from the
                                // action row position the confirm uses.
                                for (int i = 0; i < baseQuickAdapter.getData().size(); i++) {
                                    if (position == i) {
                                        ((DialogConditionBean) baseQuickAdapter.getData().get(i)).setChecked(true);
                                    } else {
                                        ((DialogConditionBean) baseQuickAdapter.getData().get(i)).setChecked(false);
                                    }
                                }
                                baseQuickAdapter.notifyDataSetChanged();
                            }
                        });

                        // Inflated once and attached only while tab 1 is shown, so the wheel keeps
                        // its selection across tab switches.
                        final View headerView = getLayoutInflater().inflate(R.layout.header_dialog_tem, (ViewGroup) recyclerView.getParent(), false);
                        final LoopView temView = (LoopView) headerView.findViewById(R.id.loop_view_tem);
                        temView.setCenterTextColor(getResources().getColor(R.color.tv_31b573));

                        final List<String> temData = new ArrayList<>();
                        // Index 9 is the default, which is 16 + 9 = 25°. A stored airTimerTem of
                        // "22" moves it to index 6.
                        int currentPosition = 9;
                        // Builds 15 entries, 16° to 30° inclusive, and checks the stored value
                        // against each step.
                        for (int i = 16; i < 31; i++) {
                            temData.add(i + "°");
                            if (sensorValue != null && sensorValue.containsKey("airTimerTem")) {
                                String value = "";
                                if (sensorValue.get("airTimerTem") instanceof String) {
                                    value = (String) sensorValue.get("airTimerTem");
                                } else if (sensorValue.get("airTimerTem") instanceof Double) {
                                    value = "" + ((int) (double) sensorValue.get("airTimerTem"));
                                } else {
                                    value = "" + sensorValue.get("airTimerTem");
                                }
                                if (!TextUtils.isEmpty(value)) {
                                    if (value.equals("" + i)) { //当当前值是一个值时
                                        currentPosition = i - 16;
                                    }
                                }

                            }
                        }
                        temView.setItems(temData);
                        temView.setCurrentPosition(currentPosition);

                        final List<DialogConditionBean> mlists = new ArrayList<>();
                        DialogConditionBean dialogConditionBean = new DialogConditionBean();
                        dialogConditionBean.setTitle(getString(R.string.create_cold));
                        mlists.add(dialogConditionBean);
                        DialogConditionBean dialogConditionBean1 = new DialogConditionBean();
                        dialogConditionBean1.setTitle(getString(R.string.create_hot));
                        mlists.add(dialogConditionBean1);
                        DialogConditionBean dialogConditionBean2 = new DialogConditionBean();
                        dialogConditionBean2.setTitle(getString(R.string.automatic));
                        mlists.add(dialogConditionBean2);
                        DialogConditionBean dialogConditionBean3 = new DialogConditionBean();
                        dialogConditionBean3.setTitle(getString(R.string.dehumidify));
                        mlists.add(dialogConditionBean3);
                        DialogConditionBean dialogConditionBean4 = new DialogConditionBean();
                        dialogConditionBean4.setTitle(getString(R.string.air_supply));
                        mlists.add(dialogConditionBean4);
                        // Preselects the stored mode and falls back to index 2 (automatic) when
                        // none is stored. A stored value outside 0 to 4 leaves nothing checked,
                        // and airTimerModel is then left out of the confirm map.
                        if (sensorValue != null && sensorValue.containsKey("airTimerModel")) {
                            String value = "";
                            if (sensorValue.get("airTimerModel") instanceof String) {
                                value = (String) sensorValue.get("airTimerModel");
                            } else if (sensorValue.get("airTimerModel") instanceof Double) {
                                value = "" + ((int) (double) sensorValue.get("airTimerModel"));
                            } else {
                                value = "" + sensorValue.get("airTimerModel");
                            }
                            if ("0".equals(value)) {
                                mlists.get(0).setChecked(true);
                            } else if ("1".equals(value)) {
                                mlists.get(1).setChecked(true);
                            } else if ("2".equals(value)) {
                                mlists.get(2).setChecked(true);
                            } else if ("3".equals(value)) {
                                mlists.get(3).setChecked(true);
                            } else if ("4".equals(value)) {
                                mlists.get(4).setChecked(true);
                            }
                        } else {
                            mlists.get(2).setChecked(true);
                        }


                        final List<DialogConditionBean> mlists1 = new ArrayList<>();
                        DialogConditionBean dialogConditionBean10 = new DialogConditionBean();
                        dialogConditionBean10.setTitle(getString(R.string.automatic));
                        mlists1.add(dialogConditionBean10);
                        DialogConditionBean dialogConditionBean11 = new DialogConditionBean();
                        dialogConditionBean11.setTitle(getString(R.string.low_speed));
                        mlists1.add(dialogConditionBean11);
                        DialogConditionBean dialogConditionBean12 = new DialogConditionBean();
                        dialogConditionBean12.setTitle(getString(R.string.medium_speed));
                        mlists1.add(dialogConditionBean12);
                        DialogConditionBean dialogConditionBean13 = new DialogConditionBean();
                        dialogConditionBean13.setTitle(getString(R.string.high_speed));
                        mlists1.add(dialogConditionBean13);
                        // Preselects the stored wind speed, defaulting to index 0 (automatic).
                        if (sensorValue != null && sensorValue.containsKey("airTimerWindSpeed")) {

                            String value = "";
                            if (sensorValue.get("airTimerWindSpeed") instanceof String) {
                                value = (String) sensorValue.get("airTimerWindSpeed");
                            } else if (sensorValue.get("airTimerWindSpeed") instanceof Double) {
                                value = "" + ((int) (double) sensorValue.get("airTimerWindSpeed"));
                            } else {
                                value = "" + sensorValue.get("airTimerWindSpeed");
                            }
                            if ("0".equals(value)) {
                                mlists1.get(0).setChecked(true);
                            } else if ("1".equals(value)) {
                                mlists1.get(1).setChecked(true);
                            } else if ("2".equals(value)) {
                                mlists1.get(2).setChecked(true);
                            } else if ("3".equals(value)) {
                                mlists1.get(3).setChecked(true);
                            }
                        } else {
                            mlists1.get(0).setChecked(true);
                        }

                        final List<DialogConditionBean> mlists2 = new ArrayList<>();
                        DialogConditionBean dialogConditionBean20 = new DialogConditionBean();
                        dialogConditionBean20.setTitle(getString(R.string.close));
                        mlists2.add(dialogConditionBean20);
                        DialogConditionBean dialogConditionBean21 = new DialogConditionBean();
                        dialogConditionBean21.setTitle(getString(R.string.open));
                        mlists2.add(dialogConditionBean21);
                        // Preselects the stored swing setting, defaulting to index 0 (close).
                        if (sensorValue != null && sensorValue.containsKey("airTimerWindSwept")) {
                            String value = "";
                            if (sensorValue.get("airTimerWindSwept") instanceof String) {
                                value = (String) sensorValue.get("airTimerWindSwept");
                            } else if (sensorValue.get("airTimerWindSwept") instanceof Double) {
                                value = "" + ((int) (double) sensorValue.get("airTimerWindSwept"));
                            } else {
                                value = "" + sensorValue.get("airTimerWindSwept");
                            }
                            if ("0".equals(value)) {
                                mlists2.get(0).setChecked(true);
                            } else if ("1".equals(value)) {
                                mlists2.get(1).setChecked(true);
                            }
                        } else {
                            mlists2.get(0).setChecked(true);
                        }

                        // Starts on the mode list, matching tab 0.
                        adapter.setNewData(mlists);

                        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                            @Override
                            public void onTabSelect(int position) {
                                // Switching tabs only swaps which list the adapter shows. The
                                // checked flags live in the three lists, so choices survive tab
                                // changes.
                                if (position == 0) {
                                    adapter.removeAllHeaderView();
                                    adapter.setNewData(mlists);
                                } else if (position == 1) {
                                    // The temperature tab shows just the wheel header over an
                                    // empty list.
                                    adapter.setHeaderView(headerView);
                                    adapter.setNewData(null);
                                } else if (position == 2) {   //风量
                                    adapter.removeAllHeaderView();
                                    adapter.setNewData(mlists1);
                                } else if (position == 3) {     //风向
                                    adapter.removeAllHeaderView();
                                    adapter.setNewData(mlists2);
                                }

                            }

                            @Override
                            public void onTabReselect(int position) {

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
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Example: 24° with dehumidify, speed index 2 and swing open gives
                                // {"airTimerAction": "1", "airTimerTem": "24", "airTimerModel":
                                // "3", "airTimerWindSpeed": "2", "airTimerWindSwept": "1"}. If
                                // several entries in a list are checked, the highest index wins.
                                Map<String, String> map = new HashMap<>();
                                map.put("airTimerAction", "1");
                                map.put("airTimerTem", temData.get(temView.getSelectedItem()).replace("°", ""));
                                for (int i = 0; i < mlists.size(); i++) {
                                    if (mlists.get(i).isChecked()) {
                                        map.put("airTimerModel", "" + i);
                                    }
                                }

                                for (int i = 0; i < mlists1.size(); i++) {
                                    if (mlists1.get(i).isChecked()) {
                                        map.put("airTimerWindSpeed", "" + i);
                                    }
                                }
                                for (int i = 0; i < mlists2.size(); i++) {
                                    if (mlists2.get(i).isChecked()) {
                                        map.put("airTimerWindSwept", "" + i);
                                    }
                                }
                                // position here is the action row passed into
                                // showAirConditionAction, not an entry in the dialog.
                                changeAirConditionChoiceData(listBeen, position, map);
                                checkAllItemIsChecked();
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
     * 智能插座 执行动作操作
     */
    public void showSmartSocketAction(final SmartSceneExecuteBean.ActionListBean.SensorListBean sensorBean, final List<DialogConditionBean> list, final int position) {
        // The layout's ids belong to a condition dialog, but here it shows the prebuilt close and
        // open entries for a socket.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))  //宽度为屏幕宽度减16dp
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {

                        TextView textView = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button button = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView cancel = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);
                        textView.setText(sensorBean.getSensorName());
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityComfortScene.this);
                        final DialogConditionAdapter adapter = new DialogConditionAdapter(0, list);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);

                        // size is fixed when the dialog opens, so both handlers loop over the same
                        // two entries.
                        final int size = list.size();
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                                for (int i = 0; i < size; i++) {
                                    if (position == i) {
                                        ((DialogConditionBean) baseQuickAdapter.getData().get(i)).setChecked(true);
                                    } else {
                                        ((DialogConditionBean) baseQuickAdapter.getData().get(i)).setChecked(false);
                                    }
                                }
                                baseQuickAdapter.notifyDataSetChanged();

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

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The last checked entry wins. If none is checked the value stays
                                // -1, a toast asks for a choice and the dialog stays open.
                                int choicePosition = -1;
                                for (int j = 0; j < size; j++) {
                                    if (list.get(j).isChecked()) {
                                        choicePosition = j;
                                    }
                                }
                                if (choicePosition == 0) {
                                    if (mExecuteAdapter != null) {
                                        Map<String, Object> map = new HashMap<>();
                                        // Replaces the row's whole value with a one-key map;
                                        // rly_cmd is stored as the string "0" or "1".
                                        map.put("rly_cmd", "0");
                                        mExecuteAdapter.getData().get(position).setChoice(true);
                                        mExecuteAdapter.getData().get(position).setSmartActionValue(map);
                                    }
                                } else if (choicePosition == 1) {
                                    if (mExecuteAdapter != null) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("rly_cmd", "1");
                                        mExecuteAdapter.getData().get(position).setChoice(true);
                                        mExecuteAdapter.getData().get(position).setSmartActionValue(map);
                                    }
                                } else {
                                    ToastUtils.showShort(R.string.please_choice_action);
                                    return;
                                }
                                if (mExecuteAdapter != null) {
                                    // The socket's sensor is stored in the same slot the air
                                    // conditioner path uses, because factoryActionListData reads
                                    // it from there for function "11".
                                    mExecuteAdapter.getData().get(position).setAirConditionActionBean(sensorBean);
                                    mExecuteAdapter.notifyItemChanged(position + mExecuteAdapter.getHeaderLayoutCount());
                                }
                                checkAllItemIsChecked();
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
     * Offers four thresholds, one picker and one number label per tab, and writes the chosen one
     * back into the condition row at position. The title is the sensor name picked in
     * showDialogList.
     */
    public void showConditionForTemAndHum(final SmartSceneCommonBean.CommonListBean.EventListBean listBean, final CharSequence title, final int position, final SmartSceneConditionBean.EventListBean.SensorListBean sensorBeen) {

        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_tem_hum)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        final SegmentTabLayout tabLayout = (SegmentTabLayout) v.findViewById(R.id.dialog_bottom_condition_tem_hum_tablayout);
                        ImageView imageView = (ImageView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_cancel);
                        Button button = (Button) v.findViewById(R.id.dialog_bottom_condition_tem_hum_sure);
                        final TextView tvTitle = (TextView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_title);
                        final TextView tvTips = (TextView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_tip);
                        final TextView tvUnit = (TextView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_unit);
                        final TextView tvNum = (TextView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_num);
                        final TextView tvNum1 = (TextView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_num1);
                        final TextView tvNum2 = (TextView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_num2);
                        final TextView tvNum3 = (TextView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_num3);
                        final HumiturePickerView humiturePickerView = (HumiturePickerView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker);
                        final HumiturePickerView humiturePickerView1 = (HumiturePickerView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker1);
                        final HumiturePickerView humiturePickerView2 = (HumiturePickerView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker2);
                        final HumiturePickerView humiturePickerView3 = (HumiturePickerView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker3);

                        // titles must list temperature above, temperature below, humidity below
                        // and humidity above, in that order, to match the tab handling here and in
                        // the confirm.
                        tabLayout.setTabData(titles);
                        tvTitle.setText(title);

                        // Each picker writes only its own label, cutting the float scale to an
                        // int, so the labels keep their values when the tab changes.
                        humiturePickerView.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float scale) {

                                tvNum.setText("" + (int) scale);
                            }
                        });
                        humiturePickerView1.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float scale) {
                                tvNum1.setText("" + (int) scale);

                            }
                        });
                        humiturePickerView2.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float scale) {
                                tvNum2.setText("" + (int) scale);

                            }
                        });
                        humiturePickerView3.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float scale) {
                                tvNum3.setText("" + (int) scale);
                            }
                        });

                        // Each tab shows only its own picker and number. Tabs 0 and 1 use the °
                        // unit and tabs 2 and 3 use %.
                        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                            @Override
                            public void onTabSelect(int position) {
                                if (position == 0) {  //温度
                                    tvTips.setText(R.string.when_the_temperature_is_higher);
                                    humiturePickerView.setVisibility(View.VISIBLE);
                                    humiturePickerView1.setVisibility(View.INVISIBLE);
                                    humiturePickerView2.setVisibility(View.INVISIBLE);
                                    humiturePickerView3.setVisibility(View.INVISIBLE);
                                    tvNum.setVisibility(View.VISIBLE);
                                    tvNum1.setVisibility(View.INVISIBLE);
                                    tvNum2.setVisibility(View.INVISIBLE);
                                    tvNum3.setVisibility(View.INVISIBLE);
                                    tvUnit.setText("°");
                                } else if (position == 1) {
                                    tvTips.setText(R.string.when_the_temperature_is_lower);
                                    humiturePickerView.setVisibility(View.INVISIBLE);
                                    humiturePickerView1.setVisibility(View.VISIBLE);
                                    humiturePickerView2.setVisibility(View.INVISIBLE);
                                    humiturePickerView3.setVisibility(View.INVISIBLE);
                                    tvNum.setVisibility(View.INVISIBLE);
                                    tvNum1.setVisibility(View.VISIBLE);
                                    tvNum2.setVisibility(View.INVISIBLE);
                                    tvNum3.setVisibility(View.INVISIBLE);
                                    tvUnit.setText("°");
                                } else if (position == 2) {
                                    tvTips.setText(R.string.when_the_humidity_is_less_than);
                                    humiturePickerView.setVisibility(View.INVISIBLE);
                                    humiturePickerView1.setVisibility(View.INVISIBLE);
                                    humiturePickerView2.setVisibility(View.VISIBLE);
                                    humiturePickerView3.setVisibility(View.INVISIBLE);
                                    tvNum.setVisibility(View.INVISIBLE);
                                    tvNum1.setVisibility(View.INVISIBLE);
                                    tvNum2.setVisibility(View.VISIBLE);
                                    tvNum3.setVisibility(View.INVISIBLE);
                                    tvUnit.setText("%");

                                } else if (position == 3) {
                                    tvTips.setText(R.string.when_the_humidity_is_greater_than);
                                    humiturePickerView.setVisibility(View.INVISIBLE);
                                    humiturePickerView1.setVisibility(View.INVISIBLE);
                                    humiturePickerView2.setVisibility(View.INVISIBLE);
                                    humiturePickerView3.setVisibility(View.VISIBLE);
                                    tvNum.setVisibility(View.INVISIBLE);
                                    tvNum1.setVisibility(View.INVISIBLE);
                                    tvNum2.setVisibility(View.INVISIBLE);
                                    tvNum3.setVisibility(View.VISIBLE);
                                    tvUnit.setText("%");
                                }
                            }

                            @Override
                            public void onTabReselect(int position) {

                            }
                        });

                        // Defaults are set first: 25 and 10 for the temperature pickers, 40 and 80
                        // for humidity. A stored value then overrides only the picker of the
                        // matching tab.
                        humiturePickerView.setmCurrentScale(25);
                        humiturePickerView1.setmCurrentScale(10);
                        humiturePickerView2.setmCurrentScale(40);
                        humiturePickerView3.setmCurrentScale(80);
                        // Preselects from the row: "tem" with "lt" opens tab 1, "tem" with "gt"
                        // tab 0, "hum" with "lt" tab 2 and "hum" with "gt" tab 3. Stored values go
                        // through Integer.parseInt, so "26" works and "26.5" throws
                        // NumberFormatException. A known key with any other condition leaves the
                        // tab and visibilities untouched.
                        if (listBean != null && listBean.getSmartEventKey() != null) {
                            if ("tem".equals(listBean.getSmartEventKey())) {
                                if (listBean.getSmartEventCondition() != null && "lt".equals(listBean.getSmartEventCondition())) {
                                    tabLayout.setCurrentTab(1);
                                    tvTips.setText(R.string.when_the_temperature_is_lower);
                                    humiturePickerView.setVisibility(View.INVISIBLE);
                                    humiturePickerView1.setVisibility(View.VISIBLE);
                                    humiturePickerView2.setVisibility(View.INVISIBLE);
                                    humiturePickerView3.setVisibility(View.INVISIBLE);
                                    tvNum.setVisibility(View.INVISIBLE);
                                    tvNum1.setVisibility(View.VISIBLE);
                                    tvNum2.setVisibility(View.INVISIBLE);
                                    tvNum3.setVisibility(View.INVISIBLE);
                                    tvUnit.setText("°");
                                    if (listBean.getSmartEventValue() != null && !TextUtils.isEmpty(listBean.getSmartEventValue())) {
                                        humiturePickerView1.setmCurrentScale(Integer.parseInt(listBean.getSmartEventValue()));
                                    } else {
                                        humiturePickerView1.setmCurrentScale(10);
                                    }


                                } else if (listBean.getSmartEventCondition() != null && "gt".equals(listBean.getSmartEventCondition())) {
                                    tabLayout.setCurrentTab(0);
                                    tvTips.setText(R.string.when_the_temperature_is_higher);
                                    humiturePickerView.setVisibility(View.VISIBLE);
                                    humiturePickerView1.setVisibility(View.INVISIBLE);
                                    humiturePickerView2.setVisibility(View.INVISIBLE);
                                    humiturePickerView3.setVisibility(View.INVISIBLE);
                                    tvNum.setVisibility(View.VISIBLE);
                                    tvNum1.setVisibility(View.INVISIBLE);
                                    tvNum2.setVisibility(View.INVISIBLE);
                                    tvNum3.setVisibility(View.INVISIBLE);
                                    tvUnit.setText("°");
                                    if (listBean.getSmartEventValue() != null && !TextUtils.isEmpty(listBean.getSmartEventValue())) {
                                        humiturePickerView.setmCurrentScale(Integer.parseInt(listBean.getSmartEventValue()));
                                    } else {
                                        humiturePickerView.setmCurrentScale(25);
                                    }
                                }

                            } else if ("hum".equals(listBean.getSmartEventKey())) {
                                if (listBean.getSmartEventCondition() != null && "lt".equals(listBean.getSmartEventCondition())) {
                                    tabLayout.setCurrentTab(2);
                                    tvTips.setText(R.string.when_the_humidity_is_less_than);
                                    humiturePickerView.setVisibility(View.INVISIBLE);
                                    humiturePickerView1.setVisibility(View.INVISIBLE);
                                    humiturePickerView2.setVisibility(View.VISIBLE);
                                    humiturePickerView3.setVisibility(View.INVISIBLE);
                                    tvNum.setVisibility(View.INVISIBLE);
                                    tvNum1.setVisibility(View.INVISIBLE);
                                    tvNum2.setVisibility(View.VISIBLE);
                                    tvNum3.setVisibility(View.INVISIBLE);
                                    tvUnit.setText("%");
                                    if (listBean.getSmartEventValue() != null && !TextUtils.isEmpty(listBean.getSmartEventValue())) {
                                        humiturePickerView2.setmCurrentScale(Integer.parseInt(listBean.getSmartEventValue()));
                                    } else {

                                        humiturePickerView2.setmCurrentScale(40);
                                    }

                                } else if (listBean.getSmartEventCondition() != null && "gt".equals(listBean.getSmartEventCondition())) {
                                    tabLayout.setCurrentTab(3);
                                    tvTips.setText(R.string.when_the_humidity_is_greater_than);
                                    humiturePickerView.setVisibility(View.INVISIBLE);
                                    humiturePickerView1.setVisibility(View.INVISIBLE);
                                    humiturePickerView2.setVisibility(View.INVISIBLE);
                                    humiturePickerView3.setVisibility(View.VISIBLE);
                                    tvNum.setVisibility(View.INVISIBLE);
                                    tvNum1.setVisibility(View.INVISIBLE);
                                    tvNum2.setVisibility(View.INVISIBLE);
                                    tvNum3.setVisibility(View.VISIBLE);
                                    tvUnit.setText("%");
                                    if (listBean.getSmartEventValue() != null && !TextUtils.isEmpty(listBean.getSmartEventValue())) {
                                        humiturePickerView3.setmCurrentScale(Integer.parseInt(listBean.getSmartEventValue()));
                                    } else {
                                        humiturePickerView3.setmCurrentScale(80);
                                    }

                                }
                            }
                        } else {
                            // With no row or no stored key, the dialog opens on tab 0 at 25°.
                            tabLayout.setCurrentTab(0);
                            tvTips.setText(R.string.when_the_temperature_is_higher);
                            humiturePickerView.setVisibility(View.VISIBLE);
                            humiturePickerView1.setVisibility(View.INVISIBLE);
                            humiturePickerView2.setVisibility(View.INVISIBLE);
                            humiturePickerView3.setVisibility(View.INVISIBLE);
                            tvNum.setVisibility(View.VISIBLE);
                            tvNum1.setVisibility(View.INVISIBLE);
                            tvNum2.setVisibility(View.INVISIBLE);
                            tvNum3.setVisibility(View.INVISIBLE);
                            tvUnit.setText("°");
                            humiturePickerView.setmCurrentScale(25);
                        }


                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each tab writes its key, condition and value and requests a
                                // branch: tab 0 tem gt "hot", tab 1 tem lt "cold", tab 2 hum lt
                                // "damp", tab 3 hum gt "dry". The branch reply replaces the action
                                // list and the sub.
                                int currentTab = tabLayout.getCurrentTab();
                                switch (currentTab) {
                                    case 0:
                                        if (listBean != null) {
                                            listBean.setSmartEventName(String.format(getResources().getString(R.string.format_when_the_temperature_is_higher_xx), humiturePickerView.getmCurrentScale()));
                                            listBean.setSmartEventKey("tem");
                                            listBean.setSmartEventCondition("gt");
                                            listBean.setSmartEventValue(humiturePickerView.getmCurrentScale() + "");
                                        }
                                        getCommonConditionBranch("hot");

                                        break;
                                    case 1:
                                        if (listBean != null) {
                                            listBean.setSmartEventName(String.format(getResources().getString(R.string.format_when_the_temperature_is_lower_xx), humiturePickerView1.getmCurrentScale()));
                                            listBean.setSmartEventKey("tem");
                                            listBean.setSmartEventCondition("lt");
                                            listBean.setSmartEventValue(humiturePickerView1.getmCurrentScale() + "");
                                        }
                                        getCommonConditionBranch("cold");
                                        break;
                                    case 2:
                                        if (listBean != null) {
                                            listBean.setSmartEventName(String.format(getString(R.string.format_when_the_humidity_is_less_than_xx), humiturePickerView2.getmCurrentScale()));
                                            listBean.setSmartEventKey("hum");
                                            listBean.setSmartEventCondition("lt");
                                            listBean.setSmartEventValue(humiturePickerView2.getmCurrentScale() + "");
                                        }
                                        getCommonConditionBranch("damp");
                                        break;
                                    case 3:
                                        if (listBean != null) {
                                            listBean.setSmartEventName(String.format(getString(R.string.format_when_the_humidity_is_greater_than_xx), humiturePickerView3.getmCurrentScale()));
                                            listBean.setSmartEventKey("hum");
                                            listBean.setSmartEventCondition("gt");
                                            listBean.setSmartEventValue(humiturePickerView3.getmCurrentScale() + "");
                                        }
                                        getCommonConditionBranch("dry");

                                        break;
                                }
                                // Runs before this row is marked chosen below. The branch reply
                                // handler runs the check again after the row has been updated.
                                checkAllItemIsChecked();
                                if (mIfAdapter != null) {
                                    // Only rows that carry a sensor here are emitted by
                                    // factoryEventListData, so this line is what puts the
                                    // condition into the saved scene.
                                    mIfAdapter.getData().get(position).setSensorListBean(sensorBeen);

                                    mIfAdapter.getData().get(position).setChoice(true);
                                    mIfAdapter.notifyDataSetChanged();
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

    public void getCommonConditionBranch(String type) {
        // The reply replaces the sub and the whole action list, so any action configured before
        // the threshold changed is lost and must be set again.
        mUserService.getConditionInfo(type)
                .subscribeOn(Schedulers.io())  //在哪个线程中执行请求
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialog();
                    }
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())  //在哪个线程中订阅数据
                .subscribe(new BaseSubscriber<BaseJson<ComfortBranchBean>>() {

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
                    public void onNext(BaseJson<ComfortBranchBean> entity) {
                        if (entity.getResult_code() == 200) {
                            // A null sub in the reply leaves the previous sub in place, because
                            // setSaveAndControl returns early.
                            setSaveAndControl(entity.getData().getConditionInfo().getSub());
                            if (mExecuteAdapter != null) {
                                // An existing adapter gets the new list; otherwise showActionData
                                // creates one, and that also attaches the tap handler.
                                mExecuteAdapter.setNewData(entity.getData().getConditionInfo().getActionList());
                                mExecuteAdapter.notifyDataSetChanged();
                            } else {
                                showActionData(entity.getData().getConditionInfo().getActionList());
                            }
                            checkAllItemIsChecked();
                        } else {
                            ToastUtils.showShort(entity.getResult_desc());
                        }

                    }
                });

    }


    public void factorySceneData() {
        // Nothing is sent until the detail has loaded, because every top-level field comes from
        // it.
        if (mDetailSceneCommon == null) {
            return;
        }
        upIntegerParama = new HashMap<>();
        upStringParams = new HashMap<>();

        String smartName = mDetailSceneCommon.getSmartName();
        // Each field is added only when non-empty, so a missing value is left out rather than sent
        // as an empty string.
        if (!TextUtils.isEmpty(smartName)) {
            upStringParams.put("smartName", smartName);
        }
        if (mDetailSceneCommon.getSmartType() != null && !TextUtils.isEmpty(mDetailSceneCommon.getSmartType())) {
            upStringParams.put("smartType", mDetailSceneCommon.getSmartType());
        }
        if (mDetailSceneCommon.getSmartCondition() != null && !TextUtils.isEmpty(mDetailSceneCommon.getSmartCondition())) {
            upStringParams.put("smartCondition", mDetailSceneCommon.getSmartCondition());
        }
        if (mDetailSceneCommon.getSmartValidType() != null && !TextUtils.isEmpty(mDetailSceneCommon.getSmartValidType())) {
            upStringParams.put("smartValidType", mDetailSceneCommon.getSmartValidType());
        }
        if (mDetailSceneCommon.getSmartValidDate() != null && !TextUtils.isEmpty(mDetailSceneCommon.getSmartValidDate())) {
            upStringParams.put("smartValidDate", mDetailSceneCommon.getSmartValidDate());
        }
        if (mDetailSceneCommon.getSmartValidStime() != null && !TextUtils.isEmpty(mDetailSceneCommon.getSmartValidStime())) {
            upStringParams.put("smartValidStime", mDetailSceneCommon.getSmartValidStime());
        }
        if (mDetailSceneCommon.getSmartValidEtime() != null && !TextUtils.isEmpty(mDetailSceneCommon.getSmartValidEtime())) {
            upStringParams.put("smartValidEtime", mDetailSceneCommon.getSmartValidEtime());
        }
        // Gson turns an empty list into "[]", which is not empty, so "eventList" is still sent
        // when the adapter exists but no row qualifies. Only a missing adapter gives "" and leaves
        // the key out.
        String eventStr = factoryEventListData();
        if (!TextUtils.isEmpty(eventStr)) {
            upStringParams.put("eventList", eventStr);
        }
        String actionStr = factoryActionListData();
        if (!TextUtils.isEmpty(actionStr)) {
            upStringParams.put("actionList", actionStr);
        }
        // The sub is built only while the box is checked, and checkAllItemIsChecked allows that
        // only with a chosen air conditioner and no humidity condition.
        if (mCheckbox.isChecked()) {
            String subStr = factorySubData();
            if (!TextUtils.isEmpty(subStr)) {
                upStringParams.put("sub", subStr);
            }
        }
        saveSmartScene(upStringParams, upIntegerParama);
    }

    private String factorySubData() {
        if (sub != null) {
            Map<String, String> condition = new HashMap<>();
            condition.put("airTimerAction", "0");
            // Applies the close setting to the current manager; -1 tells factoryRemoteParmas not
            // to rename any row.
            factoryRemoteParmas(condition, -1); //生成关闭空调的指令
            Map<String, Object> map = new HashMap<>();
            // Reads the manager left by the last air conditioner configuration, which is made in
            // initKKACManager. The sub command is therefore built for that device.
            int remoteId = mKKACManager.getRemoteId();
            byte[] acKeyIr = mKKACManager.getACKeyIr();
            RmoteExecCommandBean.RemoteCommandBean remoteCommandBean = new RmoteExecCommandBean.RemoteCommandBean();
            remoteCommandBean.setRemote_id("" + remoteId);
            remoteCommandBean.setKey_args(StringUtil.byte2Hexstr(acKeyIr));
            remoteCommandBean.setCrl_args(StringUtil.byte2Hexstr(mKKACManager.getAcParams()));
            map.put("data", remoteCommandBean);
            map.put("config", condition);
            // The close command overwrites the value of the sub's first action, and the action
            // rows below copy it.
            sub.getActionList().get(0).setSmartActionValue(map);
            List<SmartSceneBean.SmartListBean.EventListBean> eventListBeans = new ArrayList<>();
            List<SmartSceneBean.SmartListBean.ActionListBean> actionListBeans = new ArrayList<>();
            if (mIfAdapter != null) {
                for (SmartSceneCommonBean.CommonListBean.EventListBean eventListBean : mIfAdapter.getData()) {
                    // One event per function "3" row: the device comes from the row's sensor and
                    // the threshold from the sub's first event. The later setSmartEventName call
                    // replaces the sensor's event name with the sub's. Each such row is expected
                    // to carry the sensor set by the condition dialog's confirm.
                    if ("3".equals(eventListBean.getSmartEventFunc())) {
                        SmartSceneBean.SmartListBean.EventListBean eventListBean1 = new SmartSceneBean.SmartListBean.EventListBean();
                        eventListBean1.setSensorContent(eventListBean.getSensorListBean().getSensorContent());
                        eventListBean1.setSensorFunc(eventListBean.getSensorListBean().getSensorFunc());
                        eventListBean1.setSensorIdentify(eventListBean.getSensorListBean().getSensorIdentify());
                        eventListBean1.setSmartEventSn(eventListBean.getSensorListBean().getSensorGwSn());
                        eventListBean1.setSmartEventName(eventListBean.getSensorListBean().getSensorEventName());
                        eventListBean1.setSensorName(eventListBean.getSensorListBean().getSensorName());
                        eventListBean1.setSmartEventIdentify(eventListBean.getSensorListBean().getSensorIdentify());
                        eventListBean1.setSmartEventType(sub.getEventList().get(0).getSmartEventType());
                        eventListBean1.setSmartEventKey(sub.getEventList().get(0).getSmartEventKey());
                        eventListBean1.setSmartEventCondition(sub.getEventList().get(0).getSmartEventCondition());
                        eventListBean1.setSmartEventValue(sub.getEventList().get(0).getSmartEventValue());
                        eventListBean1.setSmartEventName(sub.getEventList().get(0).getSmartEventName());
                        eventListBean1.setSmartEventEvent(sub.getEventList().get(0).getSmartEventEvent());
                        eventListBean1.setSmartEventSub(sub.getEventList().get(0).getSmartEventSub());
                        eventListBeans.add(eventListBean1);
                    }
                }
            }
            if (mExecuteAdapter != null) {
                for (SmartSceneCommonBean.CommonListBean.ActionListBean actionListBean : mExecuteAdapter.getData()) {

                    // One action per air conditioner row: the device comes from the stored sensor
                    // and the command from the sub. A Wi-Fi device sends its identify as the
                    // serial number with no identify; others send both identify and gateway
                    // serial.
                    if (SensorUtil.isAirConditon(actionListBean.getSmartActionFunc())) {
                        SmartSceneBean.SmartListBean.ActionListBean actionListBean1 = new SmartSceneBean.SmartListBean.ActionListBean();
                        actionListBean1.setSensorContent(actionListBean.getAirConditionActionBean().getCustomActionData());
                        actionListBean1.setSensorFunc(actionListBean.getAirConditionActionBean().getSensorFunc());
                        actionListBean1.setSensorName(actionListBean.getAirConditionActionBean().getSensorName());
                        actionListBean1.setSensorSwName(new Gson().toJson(actionListBean.getAirConditionActionBean().getSensorSwName()));
                        actionListBean1.setImgSrc(actionListBean.getAirConditionActionBean().getImgSrc());
                        actionListBean1.setGwName(actionListBean.getAirConditionActionBean().getGwName());
                        if (SensorUtil.isWifiDevice(actionListBean.getAirConditionActionBean().getWifi())) {
                            actionListBean1.setSmartActionSn(actionListBean.getAirConditionActionBean().getSensorIdentify());
                        } else {
                            actionListBean1.setSmartActionIdentify(actionListBean.getAirConditionActionBean().getSensorIdentify());
                            actionListBean1.setSmartActionSn(actionListBean.getAirConditionActionBean().getSensorGwSn());
                        }
                        actionListBean1.setSmartActionDelaytime(sub.getActionList().get(0).getSmartActionDelaytime());
                        actionListBean1.setSmartActionName(sub.getActionList().get(0).getSmartActionName());
                        actionListBean1.setSmartActionValue(sub.getActionList().get(0).getSmartActionValue());
                        actionListBean1.setSmartActionAction(sub.getActionList().get(0).getSmartActionAction());
                        actionListBean1.setSmartActionType(sub.getActionList().get(0).getSmartActionType());
                        actionListBean1.setSmartActionSub(sub.getActionList().get(0).getSmartActionSub());
                        actionListBeans.add(actionListBean1);
                    }
                }
            }
            HelperComfortableSubBean go = new HelperComfortableSubBean();
            go.setActionList(actionListBeans);
            go.setEventList(eventListBeans);
            // Serialises as one object with actionList and eventList. With no sub the method
            // returns "" and no "sub" parameter is added.
            return new Gson().toJson(go);
        }

        return "";

    }


    public void saveSmartScene(Map<String, String> upStringParams, Map<String, Integer> upIntegerParams) {
        mUserService.saveSmartScene(upStringParams, upIntegerParams)
                .subscribeOn(Schedulers.io())  //在哪个线程中执行请求
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())  //在哪个线程中订阅数据
                .subscribe(new BaseSubscriber<BaseJson>() {

                    @Override
                    public void onNext(BaseJson entity) {
                        if (entity.getResult_code() == 200) {
                            CreateSceneSuccessNotify notify = new CreateSceneSuccessNotify();
                            notify.setNotify(true);
                            notify.setNewCreate(true);
                            // On success a CreateSceneSuccessNotify is posted on the default
                            // EventBus with both flags set, before the screen closes; failures
                            // show result_desc.
                            EventBus.getDefault().post(notify);
                            finish();
                        } else {
                            ToastUtils.showShort(entity.getResult_desc());
                        }
                    }
                });
    }

    public String factoryEventListData() {
        if (mIfAdapter != null) {
            List<SmartSceneBean.SmartListBean.EventListBean> eventListBeen = new ArrayList<>();

            for (SmartSceneCommonBean.CommonListBean.EventListBean eventListBean : mIfAdapter.getData()) {
                // A row qualifies when its type is "0" or "1" or it is marked chosen, but it is
                // emitted only if a sensor was attached by the condition dialog.
                if ("0".equals(eventListBean.getSmartEventType()) || "1".equals(eventListBean.getSmartEventType()) || eventListBean.isChoice()) {
                    SmartSceneConditionBean.EventListBean.SensorListBean listBean = eventListBean.getSensorListBean();
                    eventListBean.getSectionEntities();
                    if (listBean != null) {
                        SmartSceneBean.SmartListBean.EventListBean eventListBean1 = new SmartSceneBean.SmartListBean.EventListBean();
                        eventListBean1.setSensorContent(listBean.getSensorContent());
                        eventListBean1.setSensorFunc(listBean.getSensorFunc());
                        eventListBean1.setSensorIdentify(listBean.getSensorIdentify());
                        eventListBean1.setSmartEventSn(listBean.getSensorGwSn());
                        eventListBean1.setSmartEventName(listBean.getSensorEventName());
                        eventListBean1.setSensorName(listBean.getSensorName());
                        eventListBean1.setSmartEventIdentify(listBean.getSensorIdentify());
                        eventListBean1.setSmartEventType(eventListBean.getSmartEventType());
                        eventListBean1.setSmartEventKey(eventListBean.getSmartEventKey());
                        eventListBean1.setSmartEventCondition(eventListBean.getSmartEventCondition());
                        eventListBean1.setSmartEventValue(eventListBean.getSmartEventValue());
                        // Overrides the sensor's event name set a few lines up, so the saved name
                        // is the row's own formatted text.
                        eventListBean1.setSmartEventName(eventListBean.getSmartEventName());
                        eventListBean1.setSmartEventEvent(eventListBean.getSmartEventEvent());
                        eventListBeen.add(eventListBean1);
                    }
                }
            }
            // Returns "[]" when the adapter exists but no row qualifies.
            return new Gson().toJson(eventListBeen);
        }
        return "";
    }

    public String factoryActionListData() {
        if (mExecuteAdapter != null) {
            List<SmartSceneBean.SmartListBean.ActionListBean> actionListBeen = new ArrayList<>();
            for (SmartSceneCommonBean.CommonListBean.ActionListBean actionListBean : mExecuteAdapter.getData()) {
                // Type "1" device rows count only once the row is marked chosen.
                if ("1".equals(actionListBean.getSmartActionType())) {  ///执行网关
                    if (actionListBean.isChoice()) {
                        // Function "1": one action per chosen gateway, with the gateway serial
                        // used as both identify and serial.
                        if ("1".equals(actionListBean.getSmartActionFunc())) {
                            for (SmartSceneExecuteBean.ActionListBean actionListBean1 : actionListBean.getActionListBean()) {
                                SmartSceneBean.SmartListBean.ActionListBean actionListBean2 = new SmartSceneBean.SmartListBean.ActionListBean();
                                if (actionListBean1.isChoice()) {
                                    actionListBean2.setSensorContent(null);
                                    actionListBean2.setSensorFunc(null);
                                    actionListBean2.setSensorSwName(null);
                                    actionListBean2.setImgSrc(actionListBean1.getImgSrc());
                                    actionListBean2.setSensorName(actionListBean1.getGwName());
                                    actionListBean2.setGwName(actionListBean1.getGwName());
                                    actionListBean2.setSmartActionIdentify(actionListBean1.getGwSn());
                                    actionListBean2.setSmartActionSn(actionListBean1.getGwSn());
                                    actionListBean2.setSmartActionName(actionListBean.getSmartActionName());
                                    actionListBean2.setSmartActionDelaytime(actionListBean.getSmartActionDelaytime());
                                    actionListBean2.setSmartActionValue(actionListBean.getSmartActionValue());
                                    actionListBean2.setSmartActionAction(actionListBean.getSmartActionAction());
                                    actionListBean2.setSmartActionType(actionListBean.getSmartActionType());
                                    actionListBeen.add(actionListBean2);
                                }
                            }
                        } else if ("4".equals(actionListBean.getSmartActionFunc()) || "5".equals(actionListBean.getSmartActionFunc())) { //单个开关  窗帘
                            // Function "4" or "5": only sensor-level entries (item type 1) are
                            // examined. A sensor yields one action if any of its switch leaves is
                            // chosen.
                            for (MultiItemEntity multiItemEntity : actionListBean.getMultiItemEntitiesBean()) {
                                if (multiItemEntity.getItemType() == 1) {
                                    CommonLevelItem1 commonLevelItem1 = (CommonLevelItem1) multiItemEntity;
                                    List<SmartSceneExecuteBean.ActionListBean.SensorListBean> sensorListBeen = commonLevelItem1.getSubItems();
                                    boolean flag = false;
                                    for (SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean : sensorListBeen) {
                                        if (sensorListBean.isChoice()) {
                                            flag = true;
                                        }
                                    }
                                    if (flag) {
                                        // Device fields come from the first leaf's linked original
                                        // sensor; leaves built by requestExecuteData for a sensor
                                        // share that link.
                                        SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean = sensorListBeen.get(0);
                                        SmartSceneBean.SmartListBean.ActionListBean actionListBean2 = new SmartSceneBean.SmartListBean.ActionListBean();
                                        actionListBean2.setSensorContent(sensorListBean.getChildSensorListBean().getCustomActionData());
                                        actionListBean2.setSensorFunc(sensorListBean.getChildSensorListBean().getSensorFunc());
                                        actionListBean2.setSensorName(sensorListBean.getChildSensorListBean().getSensorName());
                                        actionListBean2.setSensorSwName(new Gson().toJson(sensorListBean.getChildSensorListBean().getSensorSwName()));
                                        actionListBean2.setImgSrc(sensorListBean.getChildSensorListBean().getImgSrc());
                                        actionListBean2.setGwName(sensorListBean.getChildSensorListBean().getGwName());
                                        actionListBean2.setSmartActionIdentify(sensorListBean.getChildSensorListBean().getSensorIdentify());
                                        actionListBean2.setSmartActionSn(sensorListBean.getChildSensorListBean().getSensorGwSn());
                                        actionListBean2.setSmartActionDelaytime(actionListBean.getSmartActionDelaytime());
                                        // Every chosen switch gets the row's "sw" value. Example:
                                        // "sw" = "1" with switches k1 and k3 chosen gives {k1:
                                        // "1", k3: "1"}. The cast needs "sw" to be stored as a
                                        // string.
                                        String currentChoice = (String) actionListBean.getSmartActionValue().get("sw");
                                        Map<String, Object> map = new HashMap<>();
                                        for (SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean1 : sensorListBeen) {
                                            if (sensorListBean1.isChoice()) {
                                                map.put(sensorListBean1.getSwTitle(), currentChoice);
                                            }
                                        }

                                        actionListBean2.setSmartActionName(actionListBean.getSmartActionName());
                                        actionListBean2.setSmartActionValue(map);
                                        actionListBean2.setSmartActionAction(actionListBean.getSmartActionAction());
                                        actionListBean2.setSmartActionType(actionListBean.getSmartActionType());
                                        actionListBeen.add(actionListBean2);
                                    }

                                }
                            }

                        } else if ("10".equals(actionListBean.getSmartActionFunc())) {    //空调

                            SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean = actionListBean.getAirConditionActionBean(); //只能选择一个所以单存
                            if (sensorListBean != null) {
                                SmartSceneBean.SmartListBean.ActionListBean actionListBean1 = new SmartSceneBean.SmartListBean.ActionListBean();
                                actionListBean1.setSensorContent(sensorListBean.getCustomActionData());
                                actionListBean1.setSensorFunc(sensorListBean.getSensorFunc());
                                actionListBean1.setSensorName(sensorListBean.getSensorName());
                                actionListBean1.setSensorSwName(new Gson().toJson(sensorListBean.getSensorSwName()));
                                actionListBean1.setImgSrc(sensorListBean.getImgSrc());
                                actionListBean1.setGwName(sensorListBean.getGwName());
                                if (SensorUtil.isWifiDevice(sensorListBean.getWifi())) {
                                    actionListBean1.setSmartActionSn(sensorListBean.getSensorIdentify());
                                } else {
                                    actionListBean1.setSmartActionIdentify(sensorListBean.getSensorIdentify());
                                    actionListBean1.setSmartActionSn(sensorListBean.getSensorGwSn());
                                }
                                actionListBean1.setSmartActionDelaytime(actionListBean.getSmartActionDelaytime());
                                actionListBean1.setSmartActionName(actionListBean.getSmartActionName());
                                actionListBean1.setSmartActionValue(actionListBean.getSmartActionValue());
                                actionListBean1.setSmartActionAction(actionListBean.getSmartActionAction());
                                actionListBean1.setSmartActionType(actionListBean.getSmartActionType());
                                actionListBeen.add(actionListBean1);
                            }
                        } else if ("11".equals(actionListBean.getSmartActionFunc())) { //智能插座

                            // Socket actions always send identify and gateway serial, with no
                            // Wi-Fi distinction.
                            SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean = actionListBean.getAirConditionActionBean();
                            if (sensorListBean != null) {
                                SmartSceneBean.SmartListBean.ActionListBean actionListBean1 = new SmartSceneBean.SmartListBean.ActionListBean();
                                actionListBean1.setSensorContent(sensorListBean.getCustomActionData());
                                actionListBean1.setSensorFunc(sensorListBean.getSensorFunc());
                                actionListBean1.setSensorName(sensorListBean.getSensorName());
                                actionListBean1.setSensorSwName(new Gson().toJson(sensorListBean.getSensorSwName()));
                                actionListBean1.setImgSrc(sensorListBean.getImgSrc());
                                actionListBean1.setGwName(sensorListBean.getGwName());
                                actionListBean1.setSmartActionIdentify(sensorListBean.getSensorIdentify());
                                actionListBean1.setSmartActionSn(sensorListBean.getSensorGwSn());
                                actionListBean1.setSmartActionDelaytime(actionListBean.getSmartActionDelaytime());
                                actionListBean1.setSmartActionName(actionListBean.getSmartActionName());
                                actionListBean1.setSmartActionValue(actionListBean.getSmartActionValue());
                                actionListBean1.setSmartActionAction(actionListBean.getSmartActionAction());
                                actionListBean1.setSmartActionType(actionListBean.getSmartActionType());
                                actionListBeen.add(actionListBean1);
                            }
                        }

                    }
                } else if ("0".equals(actionListBean.getSmartActionType())) {    //智能场景 / 安防
                    if (actionListBean.isChoice()) {
                        // Scene actions: one entry per chosen scene, with value {smartId, action,
                        // and value when the row had one}; the row's own value is read only for
                        // "value".
                        if ("smart_enable".equals(actionListBean.getSmartActionAction()) || "smart_exec".equals(actionListBean.getSmartActionAction())) {  //执行智能场景
                            for (SmartSceneBean.SmartListBean listBean : actionListBean.getSmartSceneListBean()) {
                                if (listBean.isChoice()) {
                                    SmartSceneBean.SmartListBean.ActionListBean actionListBean1 = new SmartSceneBean.SmartListBean.ActionListBean();
                                    actionListBean1.setSensorContent(null);
                                    actionListBean1.setSensorFunc(null);
                                    actionListBean1.setSensorName(null);
                                    actionListBean1.setSensorSwName(null);
                                    actionListBean1.setImgSrc(null);
                                    actionListBean1.setGwName(null);
                                    actionListBean1.setSmartActionIdentify(null);
                                    actionListBean1.setSmartActionSn(null);
                                    actionListBean1.setSmartActionName(actionListBean.getSmartActionName());
                                    actionListBean1.setSmartActionDelaytime(actionListBean.getSmartActionDelaytime());
                                    Map<String, Object> beforeMap = actionListBean.getSmartActionValue();
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("smartId", listBean.getSmartId());
                                    map.put("action", actionListBean.getSmartActionAction());
                                    if (beforeMap.containsKey("value")) {
                                        map.put("value", beforeMap.get("value"));
                                    }
                                    actionListBean1.setSmartActionValue(map);
                                    actionListBean1.setSmartActionAction(actionListBean.getSmartActionAction());
                                    actionListBean1.setSmartActionType(actionListBean.getSmartActionType());
                                    actionListBeen.add(actionListBean1);
                                }
                            }
                        } else if ("safety_enable".equals(actionListBean.getSmartActionAction())) {  //安防
                            // Security actions are built like scene actions, but the action is
                            // fixed to "safety_enable".
                            for (SmartCommonAntiBean.SmartListBean listBean : actionListBean.getSmartAntiListBeen()) {
                                if (listBean.isChoice()) {
                                    SmartSceneBean.SmartListBean.ActionListBean actionListBean1 = new SmartSceneBean.SmartListBean.ActionListBean();
                                    actionListBean1.setSensorContent(null);
                                    actionListBean1.setSensorFunc(null);
                                    actionListBean1.setSensorName(null);
                                    actionListBean1.setSensorSwName(null);
                                    actionListBean1.setImgSrc(null);
                                    actionListBean1.setGwName(null);
                                    actionListBean1.setSmartActionIdentify(null);
                                    actionListBean1.setSmartActionSn(null);
                                    actionListBean1.setSmartActionName(actionListBean.getSmartActionName());
                                    actionListBean1.setSmartActionDelaytime(actionListBean.getSmartActionDelaytime());
                                    Map<String, Object> beforeMap = actionListBean.getSmartActionValue();
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("smartId", listBean.getSmartId());
                                    map.put("action", "safety_enable");
                                    if (beforeMap.containsKey("value")) {
                                        map.put("value", beforeMap.get("value"));
                                    }
                                    actionListBean1.setSmartActionValue(map);
                                    actionListBean1.setSmartActionAction(actionListBean.getSmartActionAction());
                                    actionListBean1.setSmartActionType(actionListBean.getSmartActionType());
                                    actionListBeen.add(actionListBean1);
                                }
                            }
                        }
                    }
                } else if ("2".equals(actionListBean.getSmartActionType())) {  //推送
                    // Type "2" rows are sent whether or not they are chosen. The userKey from the
                    // "login" SPUtils store and the action "send_notice" are put into the map
                    // returned by the row's getSmartActionValue.
                    SmartSceneBean.SmartListBean.ActionListBean actionListBean2 = new SmartSceneBean.SmartListBean.ActionListBean();
                    actionListBean2.setSensorContent(null);
                    actionListBean2.setSensorFunc(null);
                    actionListBean2.setSensorName(null);
                    actionListBean2.setSensorSwName(null);
                    actionListBean2.setImgSrc(null);
                    actionListBean2.setGwName(null);
                    actionListBean2.setSmartActionIdentify(null);
                    actionListBean2.setSmartActionSn(null);
                    actionListBean2.setSmartActionName(actionListBean.getSmartActionName());
                    actionListBean2.setSmartActionDelaytime(actionListBean.getSmartActionDelaytime());
                    Map<String, Object> map = actionListBean.getSmartActionValue();
                    map.put("userKey", SPUtils.getInstance("login").getString("userKey"));
                    map.put("action", "send_notice");
                    actionListBean2.setSmartActionValue(map);
                    actionListBean2.setSmartActionAction(actionListBean.getSmartActionAction());
                    actionListBean2.setSmartActionType(actionListBean.getSmartActionType());
                    actionListBeen.add(actionListBean2);
                } else if ("3".equals(actionListBean.getSmartActionType())) { // 检测场景是否执行
                    // Type "3" rows are likewise sent without a choice check, tagged
                    // "check_status" along with the same userKey.
                    SmartSceneBean.SmartListBean.ActionListBean actionListBean2 = new SmartSceneBean.SmartListBean.ActionListBean();
                    actionListBean2.setSensorContent(null);
                    actionListBean2.setSensorFunc(null);
                    actionListBean2.setSensorName(null);
                    actionListBean2.setSensorSwName(null);
                    actionListBean2.setImgSrc(null);
                    actionListBean2.setGwName(null);
                    actionListBean2.setSmartActionIdentify(null);
                    actionListBean2.setSmartActionSn(null);
                    actionListBean2.setSmartActionName(actionListBean.getSmartActionName());
                    actionListBean2.setSmartActionDelaytime(actionListBean.getSmartActionDelaytime());
                    Map<String, Object> map = actionListBean.getSmartActionValue();
                    map.put("userKey", SPUtils.getInstance("login").getString("userKey"));
                    map.put("action", "check_status");
                    actionListBean2.setSmartActionValue(map);
                    actionListBean2.setSmartActionAction(actionListBean.getSmartActionAction());
                    actionListBean2.setSmartActionType(actionListBean.getSmartActionType());
                    actionListBeen.add(actionListBean2);
                }
            }
            // Returns "[]" when no row produced an action.
            return new Gson().toJson(actionListBeen);
        }
        return "";
    }

    public void showTemChoice(final String titles, final SmartSceneCommonBean.CommonListBean.Sub sub) {
        // Edits the threshold of the sub's first event on the same 16° to 30° wheel as the air
        // conditioner dialog.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))  //宽度为屏幕宽度减16dp
                .setLayoutRes(R.layout.dialog_bottom_air_condition_tem)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView title = (TextView) v.findViewById(R.id.dialog_bottom_air_condition_tem_title);
                        Button button = (Button) v.findViewById(R.id.dialog_bottom_air_condition_tem_sure);
                        ImageView imageView = (ImageView) v.findViewById(R.id.dialog_bottom_air_condition_tem_cancel);
                        final LoopView temView = (LoopView) v.findViewById(R.id.loop_view_tem);
                        temView.setCenterTextColor(getResources().getColor(R.color.tv_31b573));
                        title.setText(titles);
                        final List<String> temData = new ArrayList<>();
                        // Index 8 is the default, which is 16 + 8 = 24°. A stored value of "27"
                        // moves it to index 11.
                        int position = 8;
                        for (int i = 16; i < 31; i++) {
                            temData.add(i + "°");
                            if (!TextUtils.isEmpty(sub.getEventList().get(0).getSmartEventValue())) {
                                if (sub.getEventList().get(0).getSmartEventValue().equals("" + i)) { //当当前值是一个值时
                                    position = i - 16;
                                }
                            }
                        }
                        temView.setItems(temData);
                        temView.setCurrentPosition(position);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stores the wheel value without the degree sign, then
                                // setSaveAndControl redraws the save row, reformatting the name
                                // when the key is "tem".
                                sub.getEventList().get(0).setSmartEventValue(temData.get(temView.getSelectedItem()).replace("°", ""));
                                setSaveAndControl(sub);
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
     * 如果发觉选择完成 恢复常态
     */
    public void checkAllItemIsChecked() {

        // humiturePick records whether any condition counts. Types "0" and "1" always count, and
        // type "3" counts once chosen. hasInfru records a chosen humidity condition.
        boolean humiturePick = false;
        boolean hasInfru = false;

        if (mIfAdapter != null) {
            for (SmartSceneCommonBean.CommonListBean.EventListBean eventListBean : mIfAdapter.getData()) {
                if ("0".equals(eventListBean.getSmartEventType()) || "1".equals(eventListBean.getSmartEventType())) {
                    humiturePick = true;
                } else if ("3".equals(eventListBean.getSmartEventType())) {
                    if (eventListBean.isChoice()) {
                        if ("hum".equals(eventListBean.getSmartEventKey())) {  //湿度
                            hasInfru = true;
                            humiturePick = true;
                        } else {
                            humiturePick = true;
                        }

                    }
                }
            }
        }
        // deviceSelect records whether any action counts, and aircondition whether a chosen
        // function "10" row exists.
        boolean deviceSelect = false;

        boolean aircondition = false;
        if (mExecuteAdapter != null) {
            for (SmartSceneCommonBean.CommonListBean.ActionListBean executeListBean : mExecuteAdapter.getData()) {
                // Type "2" rows always count as a selected action.
                if ("2".equals(executeListBean.getSmartActionType())) {
                    deviceSelect = true;
                }
                // Type "3" rows count unless their status is "0"; every other type counts only
                // when chosen.
                if ("3".equals(executeListBean.getSmartActionType())) {
                    if ("0".equals(executeListBean.getSmartActionStatus())) { //不可用
                    } else {
                        deviceSelect = true;
                    }
                } else {
                    if (executeListBean.isChoice()) {
                        if ("10".equals(executeListBean.getSmartActionFunc())) {  //空调
                            aircondition = true;
                            deviceSelect = true;
                        } else {
                            deviceSelect = true;
                        }
                    }
                }


            }
        }
        // Example: a chosen temperature condition with a chosen air conditioner enables both save
        // and the checkbox. The same with a humidity condition enables save but unchecks and
        // disables the checkbox. With no action selected, both are disabled.
        if (humiturePick && deviceSelect) {
            mBtBecome.setEnabled(true);  //这两个条件必须存在否则不容许保存
            if (aircondition && !hasInfru) {
                mCheckbox.setEnabled(true);
            } else {
                mCheckbox.setChecked(false);
                mCheckbox.setEnabled(false);
            }
        } else {
            mCheckbox.setChecked(false);
            mCheckbox.setEnabled(false);
            mBtBecome.setEnabled(false);
        }
    }

    @Override
    public void changeToolbarColor() {

    }
}

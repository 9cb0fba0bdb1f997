/*
 * Loads a recommended scene template by the key passed to this screen, shows its conditions and
 * actions in two lists, lets the user fill each entry through bottom-sheet dialogs, and saves the
 * result as a new scene. requestData stores the template in mDetailSceneCommon, and showData
 * builds the two adapters from it. Each item click fetches fresh choices from mUserService,
 * re-marks what was picked before, and the dialog's confirm button writes the edited list back
 * onto that adapter item, then calls checkAllItemIsChecked to enable or disable the save button.
 * Air-condition actions add a device chooser and an IR-code request, and encode the chosen
 * settings through KKACZipManagerV2 into the item's action value. On save, factorySceneData turns
 * the adapters' data into JSON event and action lists, posts them, broadcasts a
 * CreateSceneSuccessNotify on success and closes the screen.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.AirConditionAirCodeBean;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.CommonLevelItem0;
import cn.soltera.marshmallow_family.bean.CommonLevelItem1;
import cn.soltera.marshmallow_family.bean.CreateSceneSuccessNotify;
import cn.soltera.marshmallow_family.bean.CurtainCommandBean;
import cn.soltera.marshmallow_family.bean.DialogConditionBean;
import cn.soltera.marshmallow_family.bean.HelpSmartSceneConditionBean;
import cn.soltera.marshmallow_family.bean.HelperSmartSceneExecuteInfo;
import cn.soltera.marshmallow_family.bean.RecommendSectionEntry;
import cn.soltera.marshmallow_family.bean.RmoteExecCommandBean;
import cn.soltera.marshmallow_family.bean.SectionEntry;
import cn.soltera.marshmallow_family.bean.SmartCommonAntiBean;
import cn.soltera.marshmallow_family.bean.SmartSceneBean;
import cn.soltera.marshmallow_family.bean.SmartSceneCommonBean;
import cn.soltera.marshmallow_family.bean.SmartSceneCommonDetailBean;
import cn.soltera.marshmallow_family.bean.SmartSceneConditionBean;
import cn.soltera.marshmallow_family.bean.SmartSceneExecuteBean;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.ui.adapter.CommonActionAntiAdapter;
import cn.soltera.marshmallow_family.ui.adapter.CommonActionGatwayAdapter;
import cn.soltera.marshmallow_family.ui.adapter.CommonActionSceneAdapter;
import cn.soltera.marshmallow_family.ui.adapter.CommonActionSwichAdapter;
import cn.soltera.marshmallow_family.ui.adapter.CommonSceneCoditionAdapter;
import cn.soltera.marshmallow_family.ui.adapter.DialogConditionAdapter;
import cn.soltera.marshmallow_family.ui.adapter.RecommendCurtainActionAdapter;
import cn.soltera.marshmallow_family.ui.adapter.RecommendExecuteAdapter;
import cn.soltera.marshmallow_family.ui.adapter.RecommendIfAdapter;
import cn.soltera.marshmallow_family.ui.adapter.RecommendSocketAdapter;
import cn.soltera.marshmallow_family.utils.BottomDialog;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.utils.StringUtil;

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

/**
 * Builds on SmartActivity, which provides the inherited mUserService, the progress dialog helpers,
 * bindToLifecycle and the startActivity and startActivityForResult overloads that take a Bundle
 * and a target class. initView hands back the layout and initData runs the one-time setup. Every
 * network call below is subscribed on the io scheduler, observed on the main thread and bound to
 * this activity's lifecycle, so results are applied to views only on the main thread.
 */
public class RecommendActivity extends SmartActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_recommend_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.activity_recommend_recycler1)
    RecyclerView mRecycler1;
    @BindView(R.id.activity_recommend_scene_tips)
    TextView mTips;
    @BindView(R.id.activity_recommend_scene_background)
    SimpleDraweeView mSceneBackground;
    @BindView(R.id.activity_recommend_scene_actionbar)
    RelativeLayout mSceneActionbar;
    @BindView(R.id.activity_recommend_scene_scroll)
    NestedScrollView mSceneScroll;
    @BindView(R.id.activity_recommend_scene_bt_become)
    Button mBtBecome;
    @BindView(R.id.activity_recommend_time)
    TextView mTime;
    /**
     * Layout manager and adapter for the condition list; mIfAdapter stays null when the template
     * has no events, and every reader checks for that before use.
     */
    private LinearLayoutManager mIfLayoutManager;
    private RecommendIfAdapter mIfAdapter;
    /**
     * Adapter for the action list; its data items are the objects that every action dialog edits
     * in place and that factoryActionListData reads at save time.
     */
    private RecommendExecuteAdapter mExecuteAdapter;
    private LinearLayoutManager mExecuteLayoutManager;
    /**
     * Holds only the most recently created bottom dialog; each dialog's cancel and confirm
     * handlers dismiss through this field, so it must be assigned before show() is called.
     */
    private BottomDialog mBottomDialog;

    /**
     * Tab titles for the air-condition settings dialog, loaded in initData from a string array;
     * the tab listener there reacts to indices 0 to 3 only.
     */
    private String[] titles;
    /**
     * Request code for the timer screen started from a type "1" condition; onActivityResult
     * ignores results that carry any other code.
     */
    public static final int REQUEST_CODE = 0;
    private Bundle mBundle;
    /**
     * Template returned by requestData, null until that call succeeds; factorySceneData reads the
     * scene's valid-time fields from here, which is why onNewIntent copies edited values into it
     * as well as into the smartValid fields.
     */
    private SmartSceneCommonBean.CommonListBean mDetailSceneCommon;
    /**
     * Section list for the most recently opened condition dialog: a header entry per gateway
     * followed by its sensor entries.
     */
    private List<SectionEntity> mConditionData;
    /**
     * Rebuilt on every save by factorySceneData; only the string map is filled, and the integer
     * map is sent empty.
     */
    private Map<String, Integer> upIntegerParama;
    private Map<String, String> upStringParams;
    private String smartKey;
    private String smartName;
    /**
     * Valid-time defaults shown by setValidTimeString and passed to the repeat-time screen until
     * showData or onNewIntent replace them with the template's or the user's values.
     */
    public String smartValidType = "1";
    public String smartValidDate = "0,1,2,3,4,5,6";
    public String smartValidSTime = "00:00";
    public String smartValidETime = "00:00";
    /**
     * IR data for the air conditioner last chosen, set by getAirCode; initKKACManager loads it
     * into the manager and factoryRemoteParmas refuses to change state while it is null.
     */
    private IrData mIrData;
    /**
     * Recreated by initKKACManager for every air-condition choice, so state set for one device or
     * dialog never carries into the next.
     */
    private KKACZipManagerV2 mKKACManager;


    @Override
    public int initView() {
        // Layout resource id that the base class uses for this screen.
        return R.layout.recommend_scene_activity;
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void initData() {
        // The base setup runs first so its view binding and services exist before titles and bound
        // views are touched.
        super.initData();
        titles = getResources().getStringArray(R.array.air_condition_comfort_dialog_title);

        setStatusBarTranslucent(true);
        // With no extras, smartKey stays null, so no template is requested and the lists stay
        // empty.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            smartKey = mBundle.getString("smartKey");
            smartName = mBundle.getString("smartName");
        }
        // The "getup" key starts with the tv_333333 colour on the title here and on the back icon
        // a few lines below; other keys keep the layout's colours until the scroll listener
        // changes them.
        if ("getup".equals(smartKey)) {
            title.setTextColor(getResources().getColor(R.color.tv_333333));
        }
        title.setText(smartName);
        if (!TextUtils.isEmpty(smartKey)) {
            requestData(smartKey);
        }
        if (!TextUtils.isEmpty(smartKey) && "getup".equals(smartKey)) {
            imgBack.setColorFilter(getResources().getColor(R.color.tv_333333));
        }

        mSceneScroll.setNestedScrollingEnabled(false);
        mSceneScroll.smoothScrollBy(0, 0);
        // Fades the toolbar from transparent to opaque white over the first 178dp of scrolling and
        // switches title and back icon between light and dark as the background fills in.
        mSceneScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the top the toolbar is fully transparent and the title returns to its
                // starting colour for the current key.
                if (scrollY <= 0) {
                    mSceneActionbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    if ("getup".equals(smartKey)) {
                        title.setTextColor(getResources().getColor(R.color.tv_333333));
                    } else {
                        title.setTextColor(getResources().getColor(R.color.bg_ffffff));
                    }
                } else if (scrollY > 0 && scrollY <= ConvertUtils.dp2px(178)) {
                    // Alpha grows linearly with scroll distance. Example on a screen where 178dp
                    // is 534px: scrollY 267 gives scale 0.5 and alpha 127.5, cast to 127.
                    float scale = (float) scrollY / ConvertUtils.dp2px(178);
                    float alpha = 255 * scale;
                    mSceneActionbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    // Above alpha 100, about 39 percent of the 178dp range, non-"getup" keys
                    // switch to the dark colour so text stays readable on the lighter background;
                    // below it they use bg_ffffff. "getup" keys keep their dark colours
                    // throughout.
                    if (alpha > 100) {
                        if (!"getup".equals(smartKey)) {
                            title.setTextColor(getResources().getColor(R.color.tv_333333));
                            imgBack.setColorFilter(getResources().getColor(R.color.tv_333333));
                        }
                    } else {
                        if (!"getup".equals(smartKey)) {
                            title.setTextColor(getResources().getColor(R.color.bg_ffffff));
                            imgBack.setColorFilter(getResources().getColor(R.color.bg_ffffff));
                        }
                    }
                } else {
                    // Past the fade range the toolbar is opaque white and the title is dark for
                    // every key; the back icon keeps whatever filter the middle band last set.
                    mSceneActionbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    title.setTextColor(getResources().getColor(R.color.tv_333333));
                }
            }
        });
    }

    public void requestData(String smartKey) {
        // Fetches the template detail for the key; the progress dialog opens on subscribe and is
        // closed in both onCompleted and onError so it does not stay up after a failure.
        mUserService.getSmartSceneCommonDetail(smartKey)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialog(getString(R.string.load));
                    }
                })
                .compose(this.<BaseJson<SmartSceneCommonDetailBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(BaseJson<SmartSceneCommonDetailBean> baseJson) {
                        // Only code 200 fills mDetailSceneCommon and draws the screen; any other
                        // code shows the server's description and leaves the lists empty.
                        if (baseJson.getResult_code() == 200) {
                            mDetailSceneCommon = baseJson.getData().getCommonInfo();

                            showData();
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    public void showData() {
        if (mDetailSceneCommon != null) {
            // The background image URL is the configured base URL, a slash and the template's
            // relative image path; for example base B and path p/q.png give B/p/q.png.
            mSceneBackground.setImageURI(ConfigRetrofitManager.baseurl + "/" + mDetailSceneCommon.getImgSrcBg());
            // The adapters are created here, so checkAllItemIsChecked below runs against populated
            // lists and sets the save button's starting state from the template's own types and
            // flags.
            showEventData(mDetailSceneCommon.getEventList());
            showActionData(mDetailSceneCommon.getActionList());
            // The template's valid-time values replace the field defaults before the label is
            // refreshed by setValidTimeString.
            smartValidType = mDetailSceneCommon.getSmartValidType();
            smartValidDate = mDetailSceneCommon.getSmartValidDate();
            smartValidSTime = mDetailSceneCommon.getSmartValidStime();
            smartValidETime = mDetailSceneCommon.getSmartValidEtime();
            setValidTimeString();
            checkAllItemIsChecked();
            // The description text is set only when a font colour is supplied; Color.parseColor
            // throws IllegalArgumentException on a colour string it cannot parse.
            if (!TextUtils.isEmpty(mDetailSceneCommon.getFontColor())) {
                mTips.setTextColor(Color.parseColor(mDetailSceneCommon.getFontColor()));
                mTips.setText(mDetailSceneCommon.getSmartDesc());
            }
        }
    }

    public void factorySceneData() {
        // Saving is a no-op until a template has loaded.
        if (mDetailSceneCommon == null) return;
        upIntegerParama = new HashMap<>();
        upStringParams = new HashMap<>();
        String smartName = mDetailSceneCommon.getSmartName();
        // Each field is added only when non-empty, so the server receives an absent key rather
        // than an empty string for anything the template left blank.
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
        // A null result, when no condition adapter exists, leaves eventList out; an adapter with
        // nothing qualifying still serialises to "[]", which is non-empty and is sent.
        String eventListStr = factoryEventListData();
        if (!TextUtils.isEmpty(eventListStr)) {
            upStringParams.put("eventList", eventListStr);
        }
        String actionListStr = factoryActionListData();
        if (!TextUtils.isEmpty(actionListStr)) {
            upStringParams.put("actionList", actionListStr);
        }
        // The request goes out with the string map filled and the integer map empty.
        saveSmartScene(upStringParams, upIntegerParama);
    }

    /**
     * Turns the condition list into the event JSON. An event is sent when its type is "0" or "1",
     * or when the user confirmed a selection for it in the condition dialog. Events with a sensor
     * section list produce one entry per checked sensor; events without one produce a single entry
     * carrying the template's own fields, including the timer fields set by onActivityResult.
     */
    public String factoryEventListData() {


        if (mIfAdapter != null) {
            List<SmartSceneBean.SmartListBean.EventListBean> eventListBeens = new ArrayList<>();
            for (SmartSceneCommonBean.CommonListBean.EventListBean eventListBean : mIfAdapter.getData()) {
                if ("0".equals(eventListBean.getSmartEventType()) || "1".equals(eventListBean.getSmartEventType()) || eventListBean.isChoice()) {

                    // The section list is attached by the condition dialog's confirm handler, so
                    // it is null for events the user never edited, such as manual or timer events.
                    List<SectionEntity> sectionEntities = eventListBean.getSectionEntities();
                    if (sectionEntities != null) {
                        for (SectionEntity sectionEntity : sectionEntities) {
                            // Header rows carry only a gateway name and are skipped; every other
                            // row wraps a condition sensor bean.
                            if (sectionEntity.isHeader) {
                                continue;
                            }
                            SmartSceneBean.SmartListBean.EventListBean eventListBeanAo = new SmartSceneBean.SmartListBean.EventListBean();
                            SmartSceneConditionBean.EventListBean.SensorListBean
                                    sensorListBean = (SmartSceneConditionBean.EventListBean.SensorListBean) sectionEntity.t;
                            if (sensorListBean.isChecked) {
                                eventListBeanAo.setSensorContent(sensorListBean.getSensorContent());
                                eventListBeanAo.setSensorFunc(sensorListBean.getSensorFunc());
                                eventListBeanAo.setSensorIdentify(sensorListBean.getSensorIdentify());
                                // The sensor's gateway serial becomes the event serial and its
                                // identifier is used twice, as sensor and as event identifier.
                                eventListBeanAo.setSmartEventSn(sensorListBean.getSensorGwSn());
                                eventListBeanAo.setSmartEventName(sensorListBean.getSensorEventName());
                                eventListBeanAo.setSensorName(sensorListBean.getSensorName());
                                eventListBeanAo.setSmartEventIdentify(sensorListBean.getSensorIdentify());
                                eventListBeanAo.setSmartEventType(eventListBean.getSmartEventType());
                                eventListBeanAo.setSmartEventKey(eventListBean.getSmartEventKey());
                                eventListBeanAo.setSmartEventCondition(eventListBean.getSmartEventCondition());
                                eventListBeanAo.setSmartEventValue(eventListBean.getSmartEventValue());
                                // This second name assignment overwrites the sensor's event name
                                // set above, so the event's own name is what is serialised.
                                eventListBeanAo.setSmartEventName(eventListBean.getSmartEventName());
                                eventListBeanAo.setSmartEventEvent(eventListBean.getSmartEventEvent());
                                eventListBeens.add(eventListBeanAo);
                            }
                        }
                    } else {
                        // Used for events without sensors; the timer type, time and date are
                        // copied so a timer condition keeps the values chosen on the timer screen.
                        SmartSceneBean.SmartListBean.EventListBean eventListBeanAo = new SmartSceneBean.SmartListBean.EventListBean();
                        eventListBeanAo.setSmartEventName(eventListBean.getSmartEventName());
                        eventListBeanAo.setSmartEventType(eventListBean.getSmartEventType());
                        eventListBeanAo.setSmartEventKey(eventListBean.getSmartEventKey());
                        eventListBeanAo.setSmartEventCondition(eventListBean.getSmartEventCondition());
                        eventListBeanAo.setSmartEventValue(eventListBean.getSmartEventValue());
                        eventListBeanAo.setSmartEventTimerType(eventListBean.getSmartEventTimerType());
                        eventListBeanAo.setSmartEventTimerTime(eventListBean.getSmartEventTimerTime());
                        eventListBeanAo.setSmartEventTimerDate(eventListBean.getSmartEventTimerDate());
                        eventListBeanAo.setSmartEventName(eventListBean.getSmartEventName());
                        eventListBeanAo.setSmartEventEvent(eventListBean.getSmartEventEvent());
                        eventListBeens.add(eventListBeanAo);
                    }
                }
            }
            Gson gson = new Gson();
            return gson.toJson(eventListBeens);
        }
        return null;
    }

    /**
     * Turns the action list into the action JSON, choosing a branch by action type and, for device
     * actions, by function. Types "1" and "0" are included only when their item was marked chosen
     * by a dialog; types "2" and "3" are included every time. A null return, when no action
     * adapter exists, leaves actionList out of the request.
     */
    public String factoryActionListData() {
        if (mExecuteAdapter != null) {
            List<SmartSceneBean.SmartListBean.ActionListBean> actionListBeen = new ArrayList<>();
            for (SmartSceneCommonBean.CommonListBean.ActionListBean actionList : mExecuteAdapter.getData()) {
                // Device actions. Each function keeps its chosen devices in a different structure:
                // a section list for gateway, socket and curtain functions, a multi-level item
                // list for switch functions 4 and 5, and a single bean for the air conditioner.
                if ("1".equals(actionList.getSmartActionType())) {
                    if (!actionList.isChoice()) continue;
                    // Gateway actions add one entry per chosen gateway, with the gateway serial as
                    // both identifier and serial and the sensor fields left null.
                    if ("1".equals(actionList.getSmartActionFunc())) {
                        for (SectionEntity sectionEntity : actionList.getSectionEntityList()) {
                            if (sectionEntity.isHeader) {
                                continue;
                            }
                            SmartSceneExecuteBean.ActionListBean.SensorListBean actionListBean = (SmartSceneExecuteBean.ActionListBean.SensorListBean) sectionEntity.t;
                            SmartSceneBean.SmartListBean.ActionListBean actionListBeanAo = new SmartSceneBean.SmartListBean.ActionListBean();
                            if (actionListBean.isChoice()) {
                                actionListBeanAo.setSensorContent(null);
                                actionListBeanAo.setSensorFunc(null);
                                actionListBeanAo.setSensorSwName(null);
                                actionListBeanAo.setImgSrc(actionListBean.getImgSrc());
                                actionListBeanAo.setSensorName(actionListBean.getGwName());
                                actionListBeanAo.setGwName(actionListBean.getGwName());
                                actionListBeanAo.setSmartActionIdentify(actionListBean.getGwSn());
                                actionListBeanAo.setSmartActionSn(actionListBean.getGwSn());
                                actionListBeanAo.setSmartActionName(actionList.getSmartActionName());
                                actionListBeanAo.setSmartActionDelaytime(actionList.getSmartActionDelaytime());
                                actionListBeanAo.setSmartActionValue(actionList.getSmartActionValue());
                                actionListBeanAo.setSmartActionAction(actionList.getSmartActionAction());
                                actionListBeanAo.setSmartActionType(actionList.getSmartActionType());
                                actionListBeen.add(actionListBeanAo);
                            }
                        }
                    } else if ("4".equals(actionList.getSmartActionFunc()) || "5".equals(actionList.getSmartActionFunc())) {
                        // Switch actions walk the expanded tree stored by the switch dialog and
                        // look for type 1 entries, one per device.
                        List<MultiItemEntity> multiItemEntities = actionList.getMultiItemEntitiesBean();
                        for (MultiItemEntity multiItemEntity : multiItemEntities) {
                            if (multiItemEntity.getItemType() == 1) {
                                CommonLevelItem1 commonLevelItem1 = (CommonLevelItem1) multiItemEntity;
                                // A device contributes an action only if at least one of its
                                // switches is chosen.
                                boolean isContainChoice = false;
                                List<SmartSceneExecuteBean.ActionListBean.SensorListBean> switchLists = commonLevelItem1.getSubItems();
                                for (SmartSceneExecuteBean.ActionListBean.SensorListBean switchList : switchLists) {
                                    if (switchList.isChoice()) {
                                        isContainChoice = true;
                                    }
                                }
                                if (isContainChoice) {
                                    SmartSceneBean.SmartListBean.ActionListBean actionListBeanAo = new SmartSceneBean.SmartListBean.ActionListBean();
                                    // Every switch under one type 1 entry was built from the same
                                    // device, so the first switch's child bean supplies the device
                                    // fields for the whole action.
                                    SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean = switchLists.get(0);
                                    actionListBeanAo.setSensorContent(sensorListBean.getChildSensorListBean().getCustomActionData());
                                    actionListBeanAo.setSensorFunc(sensorListBean.getChildSensorListBean().getSensorFunc());
                                    actionListBeanAo.setSensorName(sensorListBean.getChildSensorListBean().getSensorName());
                                    actionListBeanAo.setSensorSwName(new Gson().toJson(sensorListBean.getChildSensorListBean().getSensorSwName()));
                                    actionListBeanAo.setImgSrc(sensorListBean.getChildSensorListBean().getImgSrc());
                                    actionListBeanAo.setGwName(sensorListBean.getChildSensorListBean().getGwName());
                                    actionListBeanAo.setSmartActionIdentify(sensorListBean.getChildSensorListBean().getSensorIdentify());
                                    actionListBeanAo.setSmartActionSn(sensorListBean.getChildSensorListBean().getSensorGwSn());
                                    actionListBeanAo.setSmartActionDelaytime(actionList.getSmartActionDelaytime());
                                    // The value maps each chosen switch key to the template's "sw"
                                    // value. Example: template sw "1" with switches a and b chosen
                                    // out of a, b and c gives {"a":"1","b":"1"}.
                                    Map<String, Object> actionMap = actionList.getSmartActionValue();
                                    String swValue = (String) actionMap.get("sw");
                                    Map<String, Object> valueMap = new HashMap<>();
                                    for (SmartSceneExecuteBean.ActionListBean.SensorListBean bean : switchLists) {
                                        if (bean.isChoice()) {
                                            valueMap.put(bean.getSwTitle(), swValue);
                                        }
                                    }
                                    actionListBeanAo.setSmartActionName(actionList.getSmartActionName());
                                    actionListBeanAo.setSmartActionValue(valueMap);
                                    actionListBeanAo.setSmartActionAction(actionList.getSmartActionAction());
                                    actionListBeanAo.setSmartActionType(actionList.getSmartActionType());
                                    actionListBeen.add(actionListBeanAo);
                                }

                            }
                        }
                    } else if ("10".equals(actionList.getSmartActionFunc())) {
                        // The air-condition bean and the action value were both stored on the item
                        // by changeAirConditionChoiceData; the value holds the encoded IR command
                        // under "data" and the chosen settings under "config".
                        SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean = actionList.getAirConditionActionBean();
                        if (sensorListBean != null) {
                            SmartSceneBean.SmartListBean.ActionListBean actionListBeanAo = new SmartSceneBean.SmartListBean.ActionListBean();
                            actionListBeanAo.setSensorContent(sensorListBean.getCustomActionData());
                            actionListBeanAo.setSensorFunc(sensorListBean.getSensorFunc());
                            actionListBeanAo.setSensorName(sensorListBean.getSensorName());
                            actionListBeanAo.setSensorSwName(new Gson().toJson(sensorListBean.getSensorSwName()));
                            actionListBeanAo.setImgSrc(sensorListBean.getImgSrc());
                            actionListBeanAo.setGwName(sensorListBean.getGwName());
                            // For devices that SensorUtil reports as Wi-Fi, the sensor identifier
                            // is sent as the action serial and no action identifier is set; other
                            // devices send identifier and gateway serial separately.
                            if(SensorUtil.isWifiDevice(sensorListBean.getWifi())){
                                actionListBeanAo.setSmartActionSn(sensorListBean.getSensorIdentify());
                            } else {
                                actionListBeanAo.setSmartActionIdentify(sensorListBean.getSensorIdentify());
                                actionListBeanAo.setSmartActionSn(sensorListBean.getSensorGwSn());
                            }
                            actionListBeanAo.setSmartActionDelaytime(actionList.getSmartActionDelaytime());
                            actionListBeanAo.setSmartActionName(actionList.getSmartActionName());
                            actionListBeanAo.setSmartActionValue(actionList.getSmartActionValue());
                            actionListBeanAo.setSmartActionAction(actionList.getSmartActionAction());
                            actionListBeanAo.setSmartActionType(actionList.getSmartActionType());
                            actionListBeen.add(actionListBeanAo);
                        }
                    } else if ("11".equals(actionList.getSmartActionFunc())) {
                        // Function 11 adds one entry per chosen device from the section list built
                        // in requestExecuteData, with name, value, action and type taken from the
                        // template action.
                        List<SectionEntity> sectionEntityList = actionList.getSectionEntityList();
                        for (SectionEntity sectionEntity : sectionEntityList) {
                            if (sectionEntity.isHeader) {
                                continue;
                            }
                            SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean = (SmartSceneExecuteBean.ActionListBean.SensorListBean) sectionEntity.t;
                            if (sensorListBean.isChoice()) {
                                SmartSceneBean.SmartListBean.ActionListBean actionListBeanAo = new SmartSceneBean.SmartListBean.ActionListBean();
                                actionListBeanAo.setSensorContent(sensorListBean.getCustomActionData());
                                actionListBeanAo.setSensorFunc(sensorListBean.getSensorFunc());
                                actionListBeanAo.setSensorName(sensorListBean.getSensorName());
                                actionListBeanAo.setSensorSwName(new Gson().toJson(sensorListBean.getSensorSwName()));
                                actionListBeanAo.setImgSrc(sensorListBean.getImgSrc());
                                actionListBeanAo.setGwName(sensorListBean.getGwName());
                                actionListBeanAo.setSmartActionIdentify(sensorListBean.getSensorIdentify());
                                actionListBeanAo.setSmartActionSn(sensorListBean.getSensorGwSn());
                                actionListBeanAo.setSmartActionDelaytime(actionList.getSmartActionDelaytime());
                                actionListBeanAo.setSmartActionName(actionList.getSmartActionName());
                                actionListBeanAo.setSmartActionValue(actionList.getSmartActionValue());
                                actionListBeanAo.setSmartActionAction(actionList.getSmartActionAction());
                                actionListBeanAo.setSmartActionType(actionList.getSmartActionType());
                                actionListBeen.add(actionListBeanAo);
                            }
                        }
                    } else if (SensorUtil.isCurtainSensor(actionList.getSmartActionFunc())) {
                        List<SectionEntity> sectionEntityList = actionList.getSectionEntityList();
                        for (SectionEntity sectionEntity : sectionEntityList) {
                            if (sectionEntity.isHeader) {
                                continue;
                            }
                            SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean = (SmartSceneExecuteBean.ActionListBean.SensorListBean) sectionEntity.t;
                            if (sensorListBean.isChoice()) {
                                SmartSceneBean.SmartListBean.ActionListBean actionListBeanAo = new SmartSceneBean.SmartListBean.ActionListBean();
                                actionListBeanAo.setSensorContent(sensorListBean.getCustomActionData());
                                actionListBeanAo.setSensorFunc(sensorListBean.getSensorFunc());
                                actionListBeanAo.setSensorName(sensorListBean.getSensorName());
                                actionListBeanAo.setSensorSwName(new Gson().toJson(sensorListBean.getSensorSwName()));
                                actionListBeanAo.setImgSrc(sensorListBean.getImgSrc());
                                actionListBeanAo.setGwName(sensorListBean.getGwName());
                                actionListBeanAo.setSmartActionIdentify(sensorListBean.getSensorIdentify());
                                actionListBeanAo.setSmartActionSn(sensorListBean.getSensorGwSn());
                                actionListBeanAo.setSmartActionDelaytime(actionList.getSmartActionDelaytime());
                                actionListBeanAo.setSmartActionName(sensorListBean.getSmartActionName());
                                actionListBeanAo.setSmartActionValue(sensorListBean.getSmartActionValue());
                                actionListBeanAo.setSmartActionAction(sensorListBean.getSmartActionAction());
                                actionListBeanAo.setSmartActionType(sensorListBean.getSmartActionType());
                                actionListBeen.add(actionListBeanAo);
                            }
                        }
                    }
                } else if ("0".equals(actionList.getSmartActionType())) {
                    if (!actionList.isChoice()) continue;
                    // Each chosen scene gets a value of its smartId and the action name, plus the
                    // template's "value" when present.
                    if ("smart_enable".equals(actionList.getSmartActionAction()) || "smart_exec".equals(actionList.getSmartActionAction())) {
                        for (SmartSceneBean.SmartListBean smartListBean : actionList.getSmartSceneListBean()) {
                            if (!smartListBean.isChoice()) continue;
                            SmartSceneBean.SmartListBean.ActionListBean actionListBeanAo = new SmartSceneBean.SmartListBean.ActionListBean();
                            actionListBeanAo.setSensorContent(null);
                            actionListBeanAo.setSensorFunc(null);
                            actionListBeanAo.setSensorName(null);
                            actionListBeanAo.setSensorSwName(null);
                            actionListBeanAo.setImgSrc(null);
                            actionListBeanAo.setGwName(null);
                            actionListBeanAo.setSmartActionIdentify(null);
                            actionListBeanAo.setSmartActionSn(null);
                            actionListBeanAo.setSmartActionName(actionList.getSmartActionName());
                            actionListBeanAo.setSmartActionDelaytime(actionList.getSmartActionDelaytime());
                            Map<String, Object> actionMap = actionList.getSmartActionValue();
                            Map<String, Object> valueMap = new HashMap<>();
                            valueMap.put("smartId", smartListBean.getSmartId());
                            valueMap.put("action", actionList.getSmartActionAction());
                            if (actionMap.containsKey("value")) {
                                valueMap.put("value", actionMap.get("value"));
                            }
                            actionListBeanAo.setSmartActionValue(valueMap);
                            actionListBeanAo.setSmartActionAction(actionList.getSmartActionAction());
                            actionListBeanAo.setSmartActionType(actionList.getSmartActionType());
                            actionListBeen.add(actionListBeanAo);
                        }
                    } else if ("safety_enable".equals(actionList.getSmartActionAction())) {
                        for (SmartCommonAntiBean.SmartListBean smartListBean : actionList.getSmartAntiListBeen()) {
                            if (!smartListBean.isChoice()) continue;
                            SmartSceneBean.SmartListBean.ActionListBean actionListBeanAo = new SmartSceneBean.SmartListBean.ActionListBean();
                            actionListBeanAo.setSensorContent(null);
                            actionListBeanAo.setSensorFunc(null);
                            actionListBeanAo.setSensorName(null);
                            actionListBeanAo.setSensorSwName(null);
                            actionListBeanAo.setImgSrc(null);
                            actionListBeanAo.setGwName(null);
                            actionListBeanAo.setSmartActionIdentify(null);
                            actionListBeanAo.setSmartActionSn(null);
                            actionListBeanAo.setSmartActionDelaytime(actionList.getSmartActionDelaytime());
                            Map<String, Object> actionMap = actionList.getSmartActionValue();
                            Map<String, Object> valueMap = new HashMap<>();
                            valueMap.put("smartId", smartListBean.getSmartId());
                            valueMap.put("action", "safety_enable");
                            if (actionMap.containsKey("value")) {
                                valueMap.put("value", actionMap.get("value"));
                                if ("0".equals(actionMap.get("value"))) {
                                    actionListBeanAo.setSmartActionName(String.format(getString(R.string.format_scene_action_close_xx_scene), smartListBean.getTitle()));
                                } else if ("1".equals(actionMap.get("value"))) {
                                    actionListBeanAo.setSmartActionName(String.format(getString(R.string.format_scene_action_open_xx_scene), smartListBean.getTitle()));
                                }
                            }
                            actionListBeanAo.setSmartActionValue(valueMap);
                            actionListBeanAo.setSmartActionAction(actionList.getSmartActionAction());
                            actionListBeanAo.setSmartActionType(actionList.getSmartActionType());
                            actionListBeen.add(actionListBeanAo);
                        }
                    }

                } else if ("2".equals(actionList.getSmartActionType())) {
                    SmartSceneBean.SmartListBean.ActionListBean actionListBeanAo = new SmartSceneBean.SmartListBean.ActionListBean();
                    actionListBeanAo.setSensorContent(null);
                    actionListBeanAo.setSensorFunc(null);
                    actionListBeanAo.setSensorName(null);
                    actionListBeanAo.setSensorSwName(null);
                    actionListBeanAo.setImgSrc(null);
                    actionListBeanAo.setGwName(null);
                    actionListBeanAo.setSmartActionIdentify(null);
                    actionListBeanAo.setSmartActionSn(null);
                    actionListBeanAo.setSmartActionName(actionList.getSmartActionName());
                    actionListBeanAo.setSmartActionDelaytime(actionList.getSmartActionDelaytime());
                    Map<String, Object> actionMap = actionList.getSmartActionValue();
                    actionMap.put("userKey", SPUtils.getInstance("login").getString("userKey"));
                    actionMap.put("action", "send_notice");
                    actionListBeanAo.setSmartActionValue(actionMap);
                    actionListBeanAo.setSmartActionAction(actionList.getSmartActionAction());
                    actionListBeanAo.setSmartActionType(actionList.getSmartActionType());
                    actionListBeen.add(actionListBeanAo);
                } else if ("3".equals(actionList.getSmartActionType())) {
                    SmartSceneBean.SmartListBean.ActionListBean actionListBeanAo = new SmartSceneBean.SmartListBean.ActionListBean();
                    actionListBeanAo.setSensorContent(null);
                    actionListBeanAo.setSensorFunc(null);
                    actionListBeanAo.setSensorName(null);
                    actionListBeanAo.setSensorSwName(null);
                    actionListBeanAo.setImgSrc(null);
                    actionListBeanAo.setGwName(null);
                    actionListBeanAo.setSmartActionIdentify(null);
                    actionListBeanAo.setSmartActionSn(null);
                    actionListBeanAo.setSmartActionName(actionList.getSmartActionName());
                    actionListBeanAo.setSmartActionDelaytime(actionList.getSmartActionDelaytime());
                    Map<String, Object> actionMap = actionList.getSmartActionValue();
                    actionMap.put("userKey", SPUtils.getInstance("login").getString("userKey"));
                    actionMap.put("action", "check_status");
                    actionListBeanAo.setSmartActionValue(actionMap);
                    actionListBeanAo.setSmartActionAction(actionList.getSmartActionAction());
                    actionListBeanAo.setSmartActionType(actionList.getSmartActionType());
                    actionListBeen.add(actionListBeanAo);
                }

            }
            // Gson serialises the whole list; an adapter with nothing chosen yields "[]".
            Gson gson = new Gson();
            return gson.toJson(actionListBeen);
        }
        return null;
    }

    public void saveSmartScene(Map<String, String> params, Map<String, Integer> paramsa) {
        // No progress dialog is shown for the save; failures go to BaseSubscriber's own handling.
        mUserService.saveSmartScene(params, paramsa)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        // On success the notify flags tell EventBus subscribers that a new scene
                        // was created, and the screen closes; any other code shows the server's
                        // description and keeps the screen open for another attempt.
                        if (baseJson.getResult_code() == 200) {
                            CreateSceneSuccessNotify createSceneSuccessNotify = new CreateSceneSuccessNotify();
                            createSceneSuccessNotify.setNotify(true);
                            createSceneSuccessNotify.setNewCreate(true);
                            EventBus.getDefault().post(createSceneSuccessNotify);
                            RecommendActivity.this.finish();
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the four valid-time extras are read; Bundle.getString returns null for any that are
        // missing, and the label is redrawn with whatever arrived.
        super.onNewIntent(intent);

        if (intent != null && intent.getExtras() != null) {
            smartValidType = intent.getExtras().getString("smartValidType");
            smartValidDate = intent.getExtras().getString("smartValidDate");
            smartValidSTime = intent.getExtras().getString("smartValidSTime");
            smartValidETime = intent.getExtras().getString("smartValidETime");
            // Mirrors the values into the template as well, because factorySceneData sends the
            // template's valid-time fields rather than the smartValid fields.
            if (mDetailSceneCommon != null) {
                mDetailSceneCommon.setSmartValidDate(smartValidDate);
                mDetailSceneCommon.setSmartValidEtime(smartValidETime);
                mDetailSceneCommon.setSmartValidStime(smartValidSTime);
                mDetailSceneCommon.setSmartValidType(smartValidType);

            }

            setValidTimeString();
        }


    }

    /**
     * A missing or empty list creates no adapter, so conditions then count as unmet in
     * checkAllItemIsChecked and no eventList is sent.
     */
    public void showEventData(final List<SmartSceneCommonBean.CommonListBean.EventListBean> eventListBeen) {
        if (eventListBeen == null || eventListBeen.size() <= 0) return;
        mIfLayoutManager = new LinearLayoutManager(this);
        mIfAdapter = new RecommendIfAdapter(0, eventListBeen);
        mRecycler.setLayoutManager(mIfLayoutManager);
        mRecycler.setAdapter(mIfAdapter);
        mIfAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click handler reads the same list that was handed to the adapter, so a click
                // position indexes the item shown. Types "2" to "5" all open the sensor chooser
                // for the event's function; type "1" opens the timer screen; other types,
                // including "0", do nothing.
                String smartEventType = eventListBeen.get(position).getSmartEventType();
                if (TextUtils.isEmpty(smartEventType)) return;
                if ("5".equals(smartEventType)) {
                    requesetConditionData(eventListBeen.get(position).getSmartEventFunc(), position
                            , eventListBeen.get(position).getSmartEventName(), eventListBeen.get(position).getSectionEntities());
                } else if ("2".equals(smartEventType)) {
                    requesetConditionData(eventListBeen.get(position).getSmartEventFunc(), position
                            , eventListBeen.get(position).getSmartEventName(), eventListBeen.get(position).getSectionEntities());
                } else if ("3".equals(smartEventType)) {
                    requesetConditionData(eventListBeen.get(position).getSmartEventFunc(), position
                            , eventListBeen.get(position).getSmartEventName(), eventListBeen.get(position).getSectionEntities());
                } else if ("4".equals(smartEventType)) {
                    requesetConditionData(eventListBeen.get(position).getSmartEventFunc(), position
                            , eventListBeen.get(position).getSmartEventName(), eventListBeen.get(position).getSectionEntities());
                } else if ("1".equals(smartEventType)) {
                    // isNewSmartScene "2" and the position travel to the timer screen with the
                    // current timer values, and position must come back in the result for
                    // onActivityResult to know which row to update.
                    Bundle bundle = new Bundle();
                    bundle.putString("isNewSmartScene", "2");
                    bundle.putInt("position", position);
                    bundle.putString("smartEventTimerType", eventListBeen.get(position).getSmartEventTimerType());
                    bundle.putString("smartEventTimerDate", eventListBeen.get(position).getSmartEventTimerDate());
                    bundle.putString("smartEventTimerTime", eventListBeen.get(position).getSmartEventTimerTime());
                    // mDetailSceneCommon is non-null here because the adapter exists only after
                    // showData has run.
                    bundle.putString("sceneName", mDetailSceneCommon.getSmartName());

                    RecommendActivity.this.startActivityForResult(bundle, REQUEST_CODE, SmartSceneChoiceTime.class);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled timer screen, a different request code or a missing intent leaves the
        // condition untouched.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            int position = data.getIntExtra("position", -1);
            String smartEventTimerDate = data.getStringExtra("smartEventTimerDate");
            String smartEventTimerType = data.getStringExtra("smartEventTimerType");
            String smartEventTimerTime = data.getStringExtra("smartEventTimerTime");

            // A result without a position reads as -1 and is ignored.
            if (position != -1 && mIfAdapter != null) {
                // The row's name becomes the chosen time followed by the scene name; for example
                // time 07:30 and scene name X give "07:30X".
                mIfAdapter.getData().get(position).setSmartEventName(smartEventTimerTime + mDetailSceneCommon.getSmartName());
                mIfAdapter.getData().get(position).setSmartEventTimerDate(smartEventTimerDate);
                mIfAdapter.getData().get(position).setSmartEventTimerType(smartEventTimerType);
                mIfAdapter.getData().get(position).setSmartEventTimerTime(smartEventTimerTime);
                mIfAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * As with conditions, an empty or missing list creates no adapter; each click then routes by
     * action type and function to the fetch that fills that row's dialog.
     */
    public void showActionData(final List<SmartSceneCommonBean.CommonListBean.ActionListBean> actionListBeen) {
        if (actionListBeen == null || actionListBeen.size() <= 0) return;
        mExecuteLayoutManager = new LinearLayoutManager(this);
        mExecuteAdapter = new RecommendExecuteAdapter(0, actionListBeen);
        mRecycler1.setLayoutManager(mExecuteLayoutManager);
        mRecycler1.setAdapter(mExecuteAdapter);
        mExecuteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every fetch receives the row's previously confirmed structures, so the dialog
                // can re-mark earlier choices.
                String smartActionType = actionListBeen.get(position).getSmartActionType();
                if (TextUtils.isEmpty(smartActionType)) return;
                if ("1".equals(smartActionType)) {
                    String smartActionFunc = actionListBeen.get(position).getSmartActionFunc();
                    if ("1".equals(smartActionFunc)) {
                        // Function "1" rows ask the server for function "4" in "gw" mode, which
                        // lists gateways rather than switches.
                        requestExecuteData("4", "gw", null, position, actionListBeen.get(position).getSmartActionName(),
                                actionListBeen.get(position).getActionListBean(),
                                actionListBeen.get(position).getMultiItemEntitiesBean(),
                                actionListBeen.get(position).getSectionEntityList(),
                                actionListBeen.get(position).getSmartActionValue());
                    } else if ("4".equals(smartActionFunc)) {
                        requestExecuteData("4", "sensor", null, position, actionListBeen.get(position).getSmartActionName(),
                                actionListBeen.get(position).getActionListBean(),
                                actionListBeen.get(position).getMultiItemEntitiesBean(),
                                actionListBeen.get(position).getSectionEntityList(),
                                actionListBeen.get(position).getSmartActionValue());
                    } else if ("5".equals(smartActionFunc)) {
                        requestExecuteData("5", "sensor", null, position, actionListBeen.get(position).getSmartActionName(),
                                actionListBeen.get(position).getActionListBean(),
                                actionListBeen.get(position).getMultiItemEntitiesBean(),
                                actionListBeen.get(position).getSectionEntityList(),
                                actionListBeen.get(position).getSmartActionValue());
                    } else if ("10".equals(smartActionFunc)) {
                        requestExecuteData("10", "sensor", null, position, actionListBeen.get(position).getSmartActionName(),
                                actionListBeen.get(position).getActionListBean(),
                                actionListBeen.get(position).getMultiItemEntitiesBean(),
                                actionListBeen.get(position).getSectionEntityList(),
                                actionListBeen.get(position).getSmartActionValue());
                    } else if ("11".equals(smartActionFunc)) {
                        requestExecuteData("11", "sensor", null, position, actionListBeen.get(position).getSmartActionName(),
                                actionListBeen.get(position).getActionListBean(),
                                actionListBeen.get(position).getMultiItemEntitiesBean(),
                                actionListBeen.get(position).getSectionEntityList(),
                                actionListBeen.get(position).getSmartActionValue());
                    } else if (SensorUtil.isCurtainSensor(smartActionFunc)) {
                        // Curtain rows pass their own function and the index type "all"; every
                        // other device row passes null.
                        requestExecuteData(smartActionFunc, "sensor", "all", position, actionListBeen.get(position).getSmartActionName(),
                                actionListBeen.get(position).getActionListBean(),
                                actionListBeen.get(position).getMultiItemEntitiesBean(),
                                actionListBeen.get(position).getSectionEntityList(),
                                actionListBeen.get(position).getSmartActionValue());
                    }
                } else if ("0".equals(smartActionType)) {
                    String smartActionAction = actionListBeen.get(position).getSmartActionAction();
                    if ("safety_enable".equals(smartActionAction)) {
                        // A safety row opens its chooser only when its status is "1"; other
                        // statuses ignore the click.
                        if ("1".equals(actionListBeen.get(position).getSmartActionStatus())) {

                            requestCommonActionAnti(position, actionListBeen.get(position).getSmartActionName(),
                                    actionListBeen.get(position).getSmartAntiListBeen());
                        }
                    } else if ("smart_exec".equals(smartActionAction)) {

                        requestSceneData(actionListBeen.get(position).getSmartActionName(), "exec", position, actionListBeen.get(position).getSmartSceneListBean());
                    } else if ("smart_enable".equals(smartActionAction)) {

                        requestSceneData(actionListBeen.get(position).getSmartActionName(), "enable", position, actionListBeen.get(position).getSmartSceneListBean());
                    }

                }
            }
        });
    }

    public void setValidTimeString() {
        // StringUtil formats the label from start time, end time, valid type and day list.
        mTime.setText(StringUtil.smartSceneValidTime(smartValidSTime, smartValidETime, smartValidType, smartValidDate));
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.activity_recommend_scene_choice_time, R.id.img_back, R.id.activity_recommend_scene_bt_become})
    public void onViewClicked(View view) {
        // Single entry point for the three clickable views bound by OnClick.
        switch (view.getId()) {
            case R.id.activity_recommend_scene_choice_time:
                // A valid-time range cannot be edited while the conditions contain a type "0" or
                // type "1" event; each case shows its own message and stops here.
                if ("0".equals(checkConditionHaveHandAndTime())) {
                    ToastUtils.showShort(getResources().getString(R.string.hand_execute_not_set_valid_time));
                    return;
                }
                if ("1".equals(checkConditionHaveHandAndTime())) {
                    ToastUtils.showShort(getResources().getString(R.string.time_execute_not_set_valid_time));
                    return;
                }

                // The repeat-time screen starts with the current four values and
                // isSmartSceneOrAnti "2".
                Bundle bundle = new Bundle();
                bundle.putString("isSmartSceneOrAnti", "2");
                bundle.putString("smartValidType", smartValidType);
                bundle.putString("smartValidDate", smartValidDate);
                bundle.putString("smartValidSTime", smartValidSTime);
                bundle.putString("smartValidETime", smartValidETime);
                startActivity(bundle, SmartSceneRepeatTimeActivity.class);
                break;

            case R.id.img_back:
                finish();
                break;

            case R.id.activity_recommend_scene_bt_become:
                // Saving is allowed only when checkAllItemIsChecked has enabled this button.
                factorySceneData();
                break;

        }
    }

    public void showActionOpenOrCloseScene() {

    }

    /**
     * Fetches the sensors available for a condition function, rebuilds the section list in
     * mConditionData and opens the condition dialog, carrying over checks from the list confirmed
     * last time for this row.
     */
    public void requesetConditionData(final String smartEventFunc, final int position, final String mTitlesa, final List<SectionEntity> mSectionData) {
        mUserService.getSmartSceneConditionData(smartEventFunc)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialog();
                    }
                })
                .compose(this.<BaseJson<SmartSceneConditionBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(BaseJson<SmartSceneConditionBean> baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            if (baseJson.getData() != null) {
                                // An empty event list, or one whose gateways all have no sensors,
                                // opens no dialog and shows no message.
                                if (baseJson.getData().getEventList().size() > 0) {
                                    mConditionData = new ArrayList<SectionEntity>();
                                    for (int i = 0; i < baseJson.getData().getEventList().size(); i++) {
                                        SmartSceneConditionBean.EventListBean eventListBean = baseJson.getData().getEventList().get(i);
                                        if (eventListBean != null) {
                                            if (eventListBean.getSensorList().size() > 0) {
                                                // Each gateway with sensors contributes a header row
                                                // with its name followed by one row per sensor;
                                                // gateways without sensors add nothing, not even a
                                                // header.
                                                mConditionData.add(new HelpSmartSceneConditionBean(true, eventListBean.getGwName()));
                                                for (int j = 0; j < eventListBean.getSensorList().size(); j++) {
                                                    mConditionData.add(new HelpSmartSceneConditionBean(eventListBean.getSensorList().get(j)));
                                                }
                                            }
                                        }
                                    }
                                    if (mConditionData.size() > 0) {
                                        // Previous checks are carried over by sensor identifier.
                                        // Example: old list A checked and B unchecked, new list A,
                                        // B and C gives A checked and B and C unchecked. Checks
                                        // are only ever added here, never cleared.
                                        if (mSectionData != null) {
                                            Map<String, Boolean> listHelp = new LinkedHashMap<>();
                                            for (SectionEntity sectionEntity : mSectionData) {
                                                if (sectionEntity.isHeader) {
                                                    continue;
                                                }
                                                SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean = (SmartSceneConditionBean.EventListBean.SensorListBean) sectionEntity.t;
                                                if (sensorListBean.isChecked) {
                                                    listHelp.put(sensorListBean.getSensorIdentify(), true);
                                                }
                                            }
                                            for (SectionEntity sectionEntity : mConditionData) {
                                                if (sectionEntity.isHeader) {
                                                    continue;
                                                }
                                                SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean = (SmartSceneConditionBean.EventListBean.SensorListBean) sectionEntity.t;
                                                if (listHelp.containsKey(sensorListBean.getSensorIdentify())) {
                                                    sensorListBean.setChecked(true);
                                                }

                                            }
                                        }


                                        // The dialog edits mConditionData in place and its confirm
                                        // handler stores that same list on the row.
                                        showConditionDialog(mTitlesa, mConditionData, smartEventFunc, position);
                                    }
                                }
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Fetches the safety modes for the chooser, re-marking those chosen before by smartId, then
     * opens the safety dialog; an empty list opens nothing.
     */
    public void requestCommonActionAnti(final int position, final String mTitle, final List<SmartCommonAntiBean.SmartListBean> oldData) {
        mUserService.getSmartCommonSafety()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialog();
                    }
                })
                .compose(this.<BaseJson<SmartCommonAntiBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<SmartCommonAntiBean>>() {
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
                    public void onNext(BaseJson<SmartCommonAntiBean> baseJson) {
                        if (200 == baseJson.getResult_code()) {
                            if (baseJson.getData() != null && baseJson.getData().getSmartList().size() > 0) {
                                if (oldData != null) {
                                    Map<String, Boolean> oldDataMap = new LinkedHashMap<>();
                                    for (SmartCommonAntiBean.SmartListBean beanAo : oldData) {
                                        if (beanAo.isChoice()) {
                                            oldDataMap.put(beanAo.getSmartId(), true);
                                        }
                                    }
                                    for (SmartCommonAntiBean.SmartListBean beanAon : baseJson.getData().getSmartList()) {
                                        if (oldDataMap.containsKey(beanAon.getSmartId())) {
                                            beanAon.setChoice(true);
                                        }
                                    }
                                }

                                showActionAntiDialog(position, mTitle, baseJson.getData().getSmartList());
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Fetches the scenes that can be run or enabled, passing "exec" or "enable" from the row's
     * action, re-marks earlier choices by smartId and opens the scene dialog.
     */
    public void requestSceneData(final String mTitle, final String execOrEnable, final int position, final List<SmartSceneBean.SmartListBean> oldData) {
        mUserService.getSmartActionScene(execOrEnable)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialog();
                    }
                })
                .compose(this.<BaseJson<SmartSceneBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<SmartSceneBean>>() {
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
                    public void onNext(BaseJson<SmartSceneBean> baseJson) {
                        if (200 == baseJson.getResult_code()) {
                            if (baseJson.getData().getSmartList() != null && baseJson.getData().getSmartList().size() > 0) {
                                if (oldData != null) {
                                    Map<String, Boolean> haveChoiceList = new LinkedHashMap<>();
                                    for (SmartSceneBean.SmartListBean smartListBean : oldData) {
                                        if (smartListBean.isChoice()) {
                                            haveChoiceList.put(smartListBean.getSmartId(), true);
                                        }
                                    }
                                    for (SmartSceneBean.SmartListBean smartListBean : baseJson.getData().getSmartList()) {
                                        if (haveChoiceList.containsKey(smartListBean.getSmartId())) {
                                            smartListBean.setChoice(true);
                                        }

                                    }

                                }


                                showActionExecuteScene(mTitle, execOrEnable, position, baseJson.getData().getSmartList());
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Bottom sheet listing the condition sensors; unlike the action dialogs, confirming requires
     * at least one checked sensor.
     */
    public void showConditionDialog(final String mTitles, final List<SectionEntity> mConditionData, final String mEventFunc, final int position) {
        // Width is the screen width less 16dp; unit 1 in applyDimension is dip. Example: 1080px at
        // density 3 gives 1080 - 48 = 1032px.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(1, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)     //dialog布局文件
                .setViewListener(new BottomDialog.ViewListener() {    //dialog监听事件，用于绑定控件
                    @Override
                    public void bindView(View v) {
                        TextView mTitle = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView mRecycler = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button mSure = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView mCanle = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        mTitle.setText(mTitles);
                        mRecycler.setLayoutManager(new LinearLayoutManager(RecommendActivity.this));
                        // The adapter toggles check flags on the beans inside mConditionData,
                        // which the confirm handler then reads.
                        mRecycler.setAdapter(new CommonSceneCoditionAdapter(0, 0, mConditionData));
                        mCanle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        mSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean isContainChoice = false;
                                for (SectionEntity sectionEntity : mConditionData) {
                                    if (sectionEntity.isHeader) {
                                        continue;
                                    }
                                    SmartSceneConditionBean.EventListBean.SensorListBean
                                            sensorListBean = (SmartSceneConditionBean.EventListBean.SensorListBean) sectionEntity.t;
                                    if (sensorListBean.isChecked) {
                                        isContainChoice = true;
                                    }
                                }
                                // A confirmed selection replaces the row's section list, marks the
                                // row chosen and refreshes only that row before re-evaluating the
                                // save button.
                                if (isContainChoice) {
                                    if (mIfAdapter != null) {
                                        mIfAdapter.getData().get(position).setSectionEntities(mConditionData);
                                        mIfAdapter.getData().get(position).setChoice(true);
                                        mIfAdapter.notifyItemChanged(position);
                                    }
                                    checkAllItemIsChecked();
                                    if (mBottomDialog != null) {
                                        mBottomDialog.dismiss();
                                    }
                                } else {
                                    // With nothing checked the dialog stays open and the row keeps
                                    // its previous state.
                                    ToastUtils.showShort(R.string.Please_select);
                                }

                            }
                        });

                    }
                });
        mBottomDialog.show();
    }

    /**
     * Fetches devices by room for one action row and builds the structure that row's dialog needs,
     * keyed by function and data type. Previous choices arrive as a section list, as a multi-level
     * list or as the previous action value, depending on function, and are re-marked on the fresh
     * data before the dialog opens.
     */
    public void requestExecuteData(final String smartActionFunc, final String dataType, String indexType, final int position
            , final String titles, final List<SmartSceneExecuteBean.ActionListBean> oldActionDatas
            , final List<MultiItemEntity> multiItemEntities, final List<SectionEntity> sectionEntityList, final Map<String, Object> oldConfig) {
        mUserService.getSmartSceneExecuteRoomData(smartActionFunc, dataType, indexType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialog();
                    }
                })
                .compose(this.<BaseJson<SmartSceneExecuteBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(BaseJson<SmartSceneExecuteBean> baseJson) {
                        if (200 == baseJson.getResult_code()) {
                            // Nothing opens when the server returns no rooms.
                            if (baseJson.getData() != null && baseJson.getData().getActionList().size() > 0) {
                                if ("4".equals(smartActionFunc) && "gw".equals(dataType)) {
                                    List<SectionEntity> mGwList = new ArrayList<SectionEntity>();
                                    for (int i = 0; i < baseJson.getData().getActionList().size(); i++) {
                                        // Gateway mode lists each room as a header followed by its
                                        // devices.
                                        mGwList.add(new SectionEntry(true, baseJson.getData().getActionList().get(i).getRoomName()));
                                        for (SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean : baseJson.getData().getActionList().get(i).getDeviceList()) {
                                            mGwList.add(new HelperSmartSceneExecuteInfo(sensorListBean));
                                        }
                                    }
                                    if (sectionEntityList != null) {
                                        Map<String, Boolean> oldDatas = new LinkedHashMap<>();
                                        for (SectionEntity sectionEntity : sectionEntityList) {
                                            if (sectionEntity.isHeader) {
                                                continue;
                                            }
                                            SmartSceneExecuteBean.ActionListBean.SensorListBean actionListBean = (SmartSceneExecuteBean.ActionListBean.SensorListBean) sectionEntity.t;
                                            if (actionListBean.isChoice()) {

                                                // Gateways are matched across the old and new lists
                                                // by gwId.
                                                oldDatas.put(actionListBean.getGwId(), true);
                                            }
                                        }
                                        for (SectionEntity sectionEntity : mGwList) {
                                            if (sectionEntity.isHeader) {
                                                continue;
                                            }

                                            SmartSceneExecuteBean.ActionListBean.SensorListBean actionListBean = (SmartSceneExecuteBean.ActionListBean.SensorListBean) sectionEntity.t;
                                            if (oldDatas.containsKey(actionListBean.getGwId())) {
                                                actionListBean.setChoice(true);
                                            }
                                        }

                                    }

                                    showActionGateWayDialog(titles, position, mGwList);

                                } else if ("4".equals(smartActionFunc) && "sensor".equals(dataType)) {

                                    // Switch functions build a three-level tree: a
                                    // CommonLevelItem0 per room, a CommonLevelItem1 per device,
                                    // and one leaf per entry of the device's switch-name map, with
                                    // the map value as title and the map key as swTitle.
                                    List<MultiItemEntity> mSwList = new ArrayList<>();
                                    for (int i = 0; i < baseJson.getData().getActionList().size(); i++) {
                                        CommonLevelItem0 commonLevelItem0 = new CommonLevelItem0(baseJson.getData().getActionList().get(i).getRoomName());
                                        List<SmartSceneExecuteBean.ActionListBean.SensorListBean> sensorListBeen = baseJson.getData().getActionList().get(i).getDeviceList();
                                        for (int j = 0; j < sensorListBeen.size(); j++) {
                                            CommonLevelItem1 commonLevelItem1 = new CommonLevelItem1(sensorListBeen.get(j).getSensorName());
                                            for (Map.Entry<String, String> entry : sensorListBeen.get(j).getSensorSwName().entrySet()) {
                                                SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean = new SmartSceneExecuteBean.ActionListBean.SensorListBean();
                                                sensorListBean.setTitle(entry.getValue());
                                                sensorListBean.setSwTitle(entry.getKey());
                                                sensorListBean.setSensorIdentify(sensorListBeen.get(j).getSensorIdentify());
                                                sensorListBean.setChildSensorListBean(sensorListBeen.get(j));
                                                commonLevelItem1.addSubItem(sensorListBean);

                                            }
                                            commonLevelItem0.addSubItem(commonLevelItem1);
                                        }
                                        mSwList.add(commonLevelItem0);
                                    }

                                    // Collects earlier choices as device identifier to chosen
                                    // switch keys, taken from the type 2 leaves of the stored
                                    // list. Example: {dev1: [a]} later marks only dev1's leaf with
                                    // swTitle a.
                                    Map<String, List<String>> oldActions = new HashMap<>();
                                    if (multiItemEntities != null) {
                                        for (MultiItemEntity multiItemEntity : multiItemEntities) {
                                            if (multiItemEntity.getItemType() == 2) {
                                                SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean = (SmartSceneExecuteBean.ActionListBean.SensorListBean) multiItemEntity;
                                                if (sensorListBean.isChoice()) {
                                                    if (oldActions.containsKey(sensorListBean.getSensorIdentify())) {
                                                        oldActions.get(sensorListBean.getSensorIdentify()).add(sensorListBean.getSwTitle());
                                                    } else {
                                                        List<String> mTitles = new ArrayList<String>();
                                                        mTitles.add(sensorListBean.getSwTitle());
                                                        oldActions.put(sensorListBean.getSensorIdentify(), mTitles);
                                                    }
                                                }

                                            }
                                        }

                                        // The fresh tree is walked through its sub-item lists, so
                                        // leaves are found even before the dialog expands it.
                                        for (MultiItemEntity multiItemEntity : mSwList) {
                                            CommonLevelItem0 commonLevelItem0 = (CommonLevelItem0) multiItemEntity;
                                            for (CommonLevelItem1 commonLevelItem1 : commonLevelItem0.getSubItems()) {
                                                for (SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean2 : commonLevelItem1.getSubItems()) {
                                                    if (oldActions.containsKey(sensorListBean2.getSensorIdentify())) {
                                                        List<String> datasa = oldActions.get(sensorListBean2.getSensorIdentify());
                                                        for (String title : datasa) {
                                                            if (title.equals(sensorListBean2.getSwTitle())) {
                                                                sensorListBean2.setChoice(true);
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                    }


                                    showActionSwitchDialog(titles, position, mSwList);


                                } else if ("5".equals(smartActionFunc) && "sensor".equals(dataType)) {
                                    // Function 5 builds and restores the tree exactly as function
                                    // 4 does, then opens the same switch dialog.
                                    List<MultiItemEntity> mSwList = new ArrayList<>();
                                    for (int i = 0; i < baseJson.getData().getActionList().size(); i++) {
                                        CommonLevelItem0 commonLevelItem0 = new CommonLevelItem0(baseJson.getData().getActionList().get(i).getRoomName());
                                        List<SmartSceneExecuteBean.ActionListBean.SensorListBean> sensorListBeen = baseJson.getData().getActionList().get(i).getDeviceList();
                                        for (int j = 0; j < sensorListBeen.size(); j++) {
                                            CommonLevelItem1 commonLevelItem1 = new CommonLevelItem1(sensorListBeen.get(j).getSensorName());
                                            for (Map.Entry<String, String> entry : sensorListBeen.get(j).getSensorSwName().entrySet()) {
                                                // As in the func "4" branch, each switch gets its
                                                // own bean, with the device kept as the child.
                                                SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean = new SmartSceneExecuteBean.ActionListBean.SensorListBean();
                                                sensorListBean.setTitle(entry.getValue());
                                                sensorListBean.setSwTitle(entry.getKey());
                                                sensorListBean.setSensorIdentify(sensorListBeen.get(j).getSensorIdentify());
                                                sensorListBean.setChildSensorListBean(sensorListBeen.get(j));

                                                commonLevelItem1.addSubItem(sensorListBean);

                                            }
                                            commonLevelItem0.addSubItem(commonLevelItem1);
                                        }
                                        mSwList.add(commonLevelItem0);
                                    }

                                    Map<String, List<String>> oldActions = new HashMap<>();
                                    if (multiItemEntities != null) {
                                        for (MultiItemEntity multiItemEntity : multiItemEntities) {
                                            if (multiItemEntity.getItemType() == 2) {
                                                SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean = (SmartSceneExecuteBean.ActionListBean.SensorListBean) multiItemEntity;
                                                if (sensorListBean.isChoice()) {
                                                    if (oldActions.containsKey(sensorListBean.getSensorIdentify())) {
                                                        oldActions.get(sensorListBean.getSensorIdentify()).add(sensorListBean.getSwTitle());
                                                    } else {
                                                        List<String> mTitles = new ArrayList<String>();
                                                        mTitles.add(sensorListBean.getSwTitle());
                                                        oldActions.put(sensorListBean.getSensorIdentify(), mTitles);
                                                    }
                                                }

                                            }
                                        }

                                        for (MultiItemEntity multiItemEntity : mSwList) {
                                            CommonLevelItem0 commonLevelItem0 = (CommonLevelItem0) multiItemEntity;
                                            for (CommonLevelItem1 commonLevelItem1 : commonLevelItem0.getSubItems()) {
                                                for (SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean2 : commonLevelItem1.getSubItems()) {
                                                    if (oldActions.containsKey(sensorListBean2.getSensorIdentify())) {
                                                        List<String> datasa = oldActions.get(sensorListBean2.getSensorIdentify());
                                                        for (String title : datasa) {
                                                            if (title.equals(sensorListBean2.getSwTitle())) {
                                                                sensorListBean2.setChoice(true);
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                    }

                                    showActionSwitchDialog(titles, position, mSwList);
                                } else if ("10".equals(smartActionFunc) && "sensor".equals(dataType)) {
                                    // Air-condition devices are flattened across rooms into
                                    // parallel lists of beans and names, so a name's index in the
                                    // chooser is the index of its bean.
                                    if ((baseJson.getData() != null && baseJson.getData().getActionList().size() > 0) || (baseJson.getData().getWifiList() != null && baseJson.getData().getWifiList().size() > 0)) {
                                        List<String> mActionTitles = new ArrayList<String>();
                                        List<SmartSceneExecuteBean.ActionListBean.SensorListBean> mSocketData = new ArrayList<>();
                                        for (int i = 0; i < baseJson.getData().getActionList().size(); i++) {
                                            for (SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean : baseJson.getData().getActionList().get(i).getDeviceList()) {
                                                mSocketData.add(sensorListBean);
                                                mActionTitles.add(sensorListBean.getSensorName());
                                            }
                                        }
                                        // The row's previous action value is passed on so
                                        // getAirCode can find the earlier settings.
                                        showAirConditionDialogList(mActionTitles, mSocketData, position, oldConfig);

                                    } else {
                                        ToastUtils.showShort(getString(R.string.no_equipment));
                                    }

                                } else if ("11".equals(smartActionFunc) && "sensor".equals(dataType)) {
                                    // Function 11 lists each room as a header followed by its
                                    // devices wrapped as RecommendSectionEntry.
                                    List<SectionEntity> mSecketData = new ArrayList<SectionEntity>();
                                    for (int i = 0; i < baseJson.getData().getActionList().size(); i++) {
                                        mSecketData.add(new SectionEntry(true, baseJson.getData().getActionList().get(i).getRoomName()));
                                        for (SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean : baseJson.getData().getActionList().get(i).getDeviceList()) {
                                            mSecketData.add(new RecommendSectionEntry(sensorListBean));
                                        }
                                    }

                                    // Earlier choices are carried over by sensor identifier, in
                                    // the same way as for gateways.
                                    if (sectionEntityList != null) {
                                        Map<String, Boolean> oldSocketDatas = new LinkedHashMap<>();
                                        for (SectionEntity sectionEntity : sectionEntityList) {
                                            if (sectionEntity.isHeader) {
                                                continue;
                                            }
                                            SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean = (SmartSceneExecuteBean.ActionListBean.SensorListBean) sectionEntity.t;
                                            if (sensorListBean.isChoice()) {
                                                oldSocketDatas.put(sensorListBean.getSensorIdentify(), true);
                                            }
                                        }
                                        for (SectionEntity sectionEntity : mSecketData) {
                                            if (sectionEntity.isHeader) {
                                                continue;
                                            }
                                            SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean = (SmartSceneExecuteBean.ActionListBean.SensorListBean) sectionEntity.t;
                                            if (oldSocketDatas.containsKey(sensorListBean.getSensorIdentify())) {
                                                sensorListBean.setChoice(true);
                                            }
                                        }
                                    }

                                    showActionSocketDialog(titles, position, mSecketData);
                                } else if (SensorUtil.isCurtainSensor(smartActionFunc)) {

                                    // The fresh curtain list is always built, but it is shown only
                                    // when the row has no stored list.
                                    List<SectionEntity> mCurtainData = new ArrayList<SectionEntity>();
                                    for (int i = 0; i < baseJson.getData().getActionList().size(); i++) {
                                        mCurtainData.add(new SectionEntry(true, baseJson.getData().getActionList().get(i).getRoomName()));
                                        for (SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean : baseJson.getData().getActionList().get(i).getDeviceList()) {
                                            mCurtainData.add(new RecommendSectionEntry(sensorListBean));
                                        }
                                    }


                                    // A stored list is reopened as it was, keeping each curtain's
                                    // chosen flag and the values written at the last confirm.
                                    if (sectionEntityList != null) {

                                        showCurtainAction(titles, position, sectionEntityList);
                                    } else {

                                        showCurtainAction(titles, position, mCurtainData);
                                    }


                                }
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }


    /**
     * Gateway chooser. Confirm always closes the dialog: the edited list is stored on the row
     * whether or not anything is chosen, and the row's chosen flag records whether anything was,
     * so reopening restores the same selection.
     */
    public void showActionGateWayDialog(final String mTitles, final int position, final List<SectionEntity> sectionEntityList) {
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(1, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)     //dialog布局文件
                .setViewListener(new BottomDialog.ViewListener() {    //dialog监听事件，用于绑定控件
                    @Override
                    public void bindView(View v) {
                        TextView mTitle = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView mRecycler = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button mSure = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView mCanle = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        mTitle.setText(mTitles);
                        mRecycler.setLayoutManager(new LinearLayoutManager(RecommendActivity.this));
                        mRecycler.setAdapter(new CommonActionGatwayAdapter(0, 0, sectionEntityList));
                        mCanle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        mSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean isContainChoice = false;
                                for (SectionEntity sectionEntity : sectionEntityList) {
                                    if (sectionEntity.isHeader) {
                                        continue;
                                    }
                                    SmartSceneExecuteBean.ActionListBean.SensorListBean s = (SmartSceneExecuteBean.ActionListBean.SensorListBean) sectionEntity.t;
                                    if (s.isChoice()) {
                                        isContainChoice = true;
                                    }
                                }
                                // An empty selection still stores the list, but marks the row
                                // unchosen so factoryActionListData skips it.
                                if (isContainChoice) {
                                    if (mExecuteAdapter != null) {

                                        mExecuteAdapter.getData().get(position).setSectionEntityList(sectionEntityList);
                                        mExecuteAdapter.getData().get(position).setChoice(true);
                                        mExecuteAdapter.notifyItemChanged(position);
                                    }
                                } else {
                                    if (mExecuteAdapter != null) {
                                        mExecuteAdapter.getData().get(position).setSectionEntityList(sectionEntityList);
                                        mExecuteAdapter.getData().get(position).setChoice(false);
                                        mExecuteAdapter.notifyItemChanged(position);
                                    }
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
     * Device chooser for function 11 with the same store-and-flag confirm logic as the gateway
     * dialog.
     */
    public void showActionSocketDialog(final String mTitles, final int position, final List<SectionEntity> sectionEntityList) {
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(1, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)     //dialog布局文件
                .setViewListener(new BottomDialog.ViewListener() {    //dialog监听事件，用于绑定控件
                    @Override
                    public void bindView(View v) {
                        TextView mTitle = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView mRecycler = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button mSure = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView mCanle = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        mTitle.setText(mTitles);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(RecommendActivity.this);
                        mRecycler.setAdapter(new RecommendSocketAdapter(0, 0, sectionEntityList));
                        mRecycler.setLayoutManager(layoutManager);

                        mCanle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        mSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean isContainChoice = false;
                                for (SectionEntity sectionEntity : sectionEntityList) {
                                    if (sectionEntity.isHeader) {
                                        continue;
                                    }
                                    SmartSceneExecuteBean.ActionListBean.SensorListBean s = (SmartSceneExecuteBean.ActionListBean.SensorListBean) sectionEntity.t;
                                    if (s.isChoice()) {
                                        isContainChoice = true;
                                    }
                                }
                                if (isContainChoice) {
                                    if (mExecuteAdapter != null) {
                                        mExecuteAdapter.getData().get(position).setSectionEntityList(sectionEntityList);
                                        mExecuteAdapter.getData().get(position).setChoice(true);
                                        mExecuteAdapter.notifyItemChanged(position);
                                    }
                                } else {
                                    if (mExecuteAdapter != null) {
                                        mExecuteAdapter.getData().get(position).setSectionEntityList(sectionEntityList);
                                        mExecuteAdapter.getData().get(position).setChoice(false);
                                        mExecuteAdapter.notifyItemChanged(position);
                                    }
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
     * Curtain chooser. At confirm, each chosen curtain bean becomes a self-contained action,
     * because factoryActionListData reads the action fields from the beans themselves for curtain
     * rows.
     */
    public void showCurtainAction(final String mTitles, final int position, final List<SectionEntity> sectionEntityList) {
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(1, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)     //dialog布局文件
                .setViewListener(new BottomDialog.ViewListener() {    //dialog监听事件，用于绑定控件
                    @Override
                    public void bindView(View v) {
                        TextView mTitle = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView mRecycler = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button mSure = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView mCanle = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        mTitle.setText(mTitles);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(RecommendActivity.this);
                        RecommendCurtainActionAdapter recommendCurtainActionAdapter = new RecommendCurtainActionAdapter(0, 0, sectionEntityList);
                        mRecycler.setLayoutManager(layoutManager);
                        mRecycler.setAdapter(recommendCurtainActionAdapter);
                        mCanle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        mSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean isContainChoice = false;
                                for (SectionEntity sectionEntity : sectionEntityList) {
                                    if (sectionEntity.isHeader) {
                                        continue;
                                    }
                                    SmartSceneExecuteBean.ActionListBean.SensorListBean s = (SmartSceneExecuteBean.ActionListBean.SensorListBean) sectionEntity.t;
                                    if (s.isChoice()) {
                                        isContainChoice = true;
                                        // Type "1", delay "0" and action "ctain" are written onto
                                        // the bean along with a fresh value map.
                                        s.setSmartActionType("1");
                                        s.setSmartActionDelaytime("0");
                                        s.setSmartActionAction("ctain");
                                        Map<String, Object> actionValue = new HashMap<>();
                                        CurtainCommandBean.DataBean.CtlBean config = new CurtainCommandBean.DataBean.CtlBean();
                                        CurtainCommandBean.DataBean sData = new CurtainCommandBean.DataBean();
                                        config.setAction("3");
                                        // The percentage comes from the "place" entry of the
                                        // bean's sensor content, which the curtain adapter is
                                        // expected to set.
                                        config.setPerc(s.getSensorContent().get("place"));
                                        sData.setCtl(config);
                                        // The same control object is stored under "config" and
                                        // wrapped under "data".
                                        actionValue.put("config", config);
                                        actionValue.put("data", sData);
                                        s.setSmartActionValue(actionValue);
                                    }

                                }
                                if (isContainChoice) {
                                    if (mExecuteAdapter != null) {
                                        mExecuteAdapter.getData().get(position).setSectionEntityList(sectionEntityList);
                                        mExecuteAdapter.getData().get(position).setChoice(true);
                                        mExecuteAdapter.notifyItemChanged(position);
                                    }
                                } else {
                                    // Here the adapter is used without the null check found in the
                                    // chosen branch.
                                    mExecuteAdapter.getData().get(position).setSectionEntityList(sectionEntityList);
                                    mExecuteAdapter.getData().get(position).setChoice(false);
                                    mExecuteAdapter.notifyItemChanged(position);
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
     * Switch chooser laid out as a three-column grid with full-width room and device headers.
     */
    public void showActionSwitchDialog(final String mTitles, final int position, final List<MultiItemEntity> multiItemEntities) {
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(1, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)     //dialog布局文件
                .setViewListener(new BottomDialog.ViewListener() {    //dialog监听事件，用于绑定控件
                    @Override
                    public void bindView(View v) {
                        TextView mTitle = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView mRecycler = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button mSure = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView mCanle = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        mTitle.setText(mTitles);
                        final GridLayoutManager manager = new GridLayoutManager(RecommendActivity.this, 3);
                        CommonActionSwichAdapter commonActionSwichAdapter = new CommonActionSwichAdapter(multiItemEntities);
                        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                // Type 2 leaves take one of three columns and every other row
                                // spans the full width. The lookup indexes the same list the
                                // adapter holds, so it depends on expandAll having placed the
                                // leaves into that list.
                                return multiItemEntities.get(position).getItemType() == 2 ? 1 : manager.getSpanCount();
                            }
                        });
                        mRecycler.setAdapter(commonActionSwichAdapter);
                        mRecycler.setLayoutManager(manager);
                        // Expansion inserts every device row and switch leaf into the list, which
                        // the confirm check and factoryActionListData then rely on.
                        commonActionSwichAdapter.expandAll();

                        mCanle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        mSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only leaves of type 2 can be chosen, so the row counts as chosen
                                // when any leaf is.
                                boolean isContainChoie = false;
                                for (MultiItemEntity multiItemEntity : multiItemEntities) {
                                    if (multiItemEntity.getItemType() == 2) {
                                        SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean = (SmartSceneExecuteBean.ActionListBean.SensorListBean) multiItemEntity;
                                        if (sensorListBean.isChoice()) {
                                            isContainChoie = true;
                                        }
                                    }
                                }
                                if (isContainChoie) {
                                    if (mExecuteAdapter != null) {
                                        mExecuteAdapter.getData().get(position).setMultiItemEntitiesBean(multiItemEntities);
                                        mExecuteAdapter.getData().get(position).setChoice(true);
                                        mExecuteAdapter.notifyItemChanged(position);
                                    }
                                } else {
                                    if (mExecuteAdapter != null) {
                                        mExecuteAdapter.getData().get(position).setMultiItemEntitiesBean(multiItemEntities);
                                        mExecuteAdapter.getData().get(position).setChoice(false);
                                        mExecuteAdapter.notifyItemChanged(position);
                                    }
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
     * Plain list dialog for picking one air conditioner; the chosen index selects the matching
     * bean from mSocketData.
     */
    public void showAirConditionDialogList(final List<String> actionTitles, final List<SmartSceneExecuteBean.ActionListBean.SensorListBean> mSocketData,
                                           final int position, final Map<String, Object> oldData) {
        new MaterialDialog.Builder(this)
                .title(R.string.please_choice_sensor)
                .titleGravity(GravityEnum.CENTER)
                .items(actionTitles)
                .itemsColorRes(R.color.tv_31b573)
                .itemsGravity(GravityEnum.CENTER)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int positiona, CharSequence text) {
                        if (mSocketData != null && mSocketData.size() > 0) {
                            // Devices whose wifi flag is "1" request their IR code by gateway id
                            // and gateway serial, and the serial is used as the SDK product id.
                            if (mSocketData.get(positiona).getWifi().equals("1")) {
                                getAirCode(SensorUtil.factoryUpDataMap(mSocketData.get(positiona).getSensorGwId(), mSocketData.get(positiona).getSensorGwSn(), mSocketData.get(positiona).getWifi()), mSocketData.get(positiona).getSensorGwSn(), position, oldData, mSocketData, positiona);
                            } else {
                                // Other devices need both a sensor identifier and a sensor id;
                                // when either is empty the pick does nothing.
                                if (!TextUtils.isEmpty(mSocketData.get(positiona).getSensorIdentify()) && !TextUtils.isEmpty(mSocketData.get(positiona).getSensorId())) {
                                    getAirCode(SensorUtil.factoryUpDataMap(mSocketData.get(positiona).getSensorId(), mSocketData.get(positiona).getSensorIdentify(), mSocketData.get(positiona).getWifi()), mSocketData.get(positiona).getSensorIdentify(), position, oldData, mSocketData, positiona);
                                }
                            }
                        }


                    }
                }).show();
    }

    /**
     * Settings dialog for an air-condition action, with tabs for mode, temperature, wind speed and
     * wind swing. Values from oldData preselect each tab. On confirm, the four choices go to
     * changeAirConditionChoiceData as an "open" configuration.
     */
    public void showAirConditionAction(final SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean, final int position, final Map<String, Object> oldData) {


        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(1, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_execute_air_condition)     //dialog布局文件
                .setViewListener(new BottomDialog.ViewListener() {    //dialog监听事件，用于绑定控件
                    @Override
                    public void bindView(View v) {
                        SegmentTabLayout mTabLayout = (SegmentTabLayout) v.findViewById(R.id.dialog_bottom_execute_air_condition_tablayout);
                        ImageView mCanle = (ImageView) v.findViewById(R.id.dialog_bottom_execute_air_condition_cancel);
                        Button mSure = (Button) v.findViewById(R.id.dialog_bottom_execute_air_condition_sure);
                        TextView mTitle = (TextView) v.findViewById(R.id.dialog_bottom_execute_air_condition_title);
                        RecyclerView mRecyclerView = (RecyclerView) v.findViewById(R.id.dialog_bottom_execute_air_condition_recycler);


                        LinearLayoutManager layoutManager = new LinearLayoutManager(RecommendActivity.this);
                        // Starts with no data; the mode list is loaded further down and each tab
                        // swaps its own list into this one adapter.
                        final DialogConditionAdapter adapter = new DialogConditionAdapter(0, null);
                        mRecyclerView.setLayoutManager(layoutManager);
                        mRecyclerView.setAdapter(adapter);
                        // Tab titles come from the string array loaded in initData.
                        mTabLayout.setTabData(titles);
                        mTitle.setText(sensorListBean.getSensorName());

                        // Single selection within the list currently shown: the clicked row is
                        // checked and every other row cleared. Inside this listener, position
                        // means the row index and hides the action row position of the outer
                        // method.
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                for (int positionbs = 0; positionbs < adapter.getData().size(); positionbs++) {

                                    if (position == positionbs) {
                                        ((DialogConditionBean) adapter.getData().get(positionbs)).setChecked(true);
                                    } else {
                                        ((DialogConditionBean) adapter.getData().get(positionbs)).setChecked(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });

                        // The temperature wheel is inflated once as a header view and attached
                        // only while the temperature tab is showing.
                        final View mtemView = getLayoutInflater().inflate(R.layout.header_dialog_tem, (ViewGroup) mRecyclerView.getParent(), false);
                        final LoopView loopView = (LoopView) mtemView.findViewById(R.id.loop_view_tem);
                        loopView.setCenterTextColor(getResources().getColor(R.color.tv_31b573));
                        // The wheel holds 16° to 30°, fifteen entries; the default index 9 shows
                        // 25°.
                        int positionLoop = 9;
                        final List<String> temDatas = new ArrayList<>();
                        for (int i = 16; i < 31; i++) {
                            temDatas.add(i + "°");
                            if (oldData != null) {
                                if (oldData.containsKey("airTimerTem")) {
                                    String tem = "";


                                    // Saved values can arrive as strings or, after Gson parsing of
                                    // numbers into a generic map, as Double; the Double case drops
                                    // the fraction so 24.0 becomes "24".
                                    if (oldData.get("airTimerTem") instanceof String) {
                                        tem = (String) oldData.get("airTimerTem");
                                    } else if (oldData.get("airTimerTem") instanceof Double) {
                                        tem = (int) (double) oldData.get("airTimerTem") + "";
                                    } else {
                                        tem = oldData.get("airTimerTem") + "";
                                    }
                                    if (!TextUtils.isEmpty(tem)) {
                                        if (tem.equals(i + "")) {
                                            // A saved temperature of "24" selects index 24 - 16 =
                                            // 8; a value outside 16 to 30 leaves the default.
                                            positionLoop = i - 16;
                                        }

                                    }
                                }
                            }
                        }
                        loopView.setItems(temDatas);
                        loopView.setCurrentPosition(positionLoop);


                        // Mode rows are indexed 0 to 4 in this order, and a row's index is the
                        // mode value saved at confirm.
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

                        if (oldData != null) {

                            if (oldData.containsKey("airTimerModel")) {
                                String mode = "";

                                if (oldData.get("airTimerModel") instanceof String) {
                                    mode = (String) oldData.get("airTimerModel");
                                } else if (oldData.get("airTimerModel") instanceof Double) {
                                    mode = (int) (double) oldData.get("airTimerModel") + "";
                                } else {
                                    mode = oldData.get("airTimerModel") + "";
                                }


                                if ("0".equals(mode)) {
                                    mlists.get(0).setChecked(true);
                                } else if ("1".equals(mode)) {
                                    mlists.get(1).setChecked(true);
                                } else if ("2".equals(mode)) {
                                    mlists.get(2).setChecked(true);
                                } else if ("3".equals(mode)) {
                                    mlists.get(3).setChecked(true);
                                } else if ("4".equals(mode)) {
                                    mlists.get(4).setChecked(true);
                                }
                            } else {
                                // Without a saved mode the third row, titled automatic, is
                                // preselected. A saved value other than "0" to "4" leaves every
                                // row unchecked.
                                mlists.get(2).setChecked(true);
                            }


                        } else {
                            mlists.get(2).setChecked(true);
                        }
                        // Wind-speed rows are indexed 0 to 3; with no saved value the first,
                        // automatic, row is preselected.
                        final List<DialogConditionBean> mlists1 = new ArrayList<>();
                        DialogConditionBean dialogConditionBean5 = new DialogConditionBean();
                        dialogConditionBean5.setTitle(getString(R.string.automatic));
                        mlists1.add(dialogConditionBean5);

                        DialogConditionBean dialogConditionBean6 = new DialogConditionBean();
                        dialogConditionBean6.setTitle(getString(R.string.low_speed));
                        mlists1.add(dialogConditionBean6);

                        DialogConditionBean dialogConditionBean7 = new DialogConditionBean();
                        dialogConditionBean7.setTitle(getString(R.string.medium_speed));
                        mlists1.add(dialogConditionBean7);

                        DialogConditionBean dialogConditionBean8 = new DialogConditionBean();
                        dialogConditionBean8.setTitle(getString(R.string.high_speed));
                        mlists1.add(dialogConditionBean8);


                        if (oldData != null) {

                            if (oldData.containsKey("airTimerWindSpeed")) {
                                String windSpeed = "";

                                if (oldData.get("airTimerWindSpeed") instanceof String) {
                                    windSpeed = (String) oldData.get("airTimerWindSpeed");
                                } else if (oldData.get("airTimerWindSpeed") instanceof Double) {
                                    windSpeed = (int) (double) oldData.get("airTimerWindSpeed") + "";
                                } else {
                                    windSpeed = oldData.get("airTimerWindSpeed") + "";
                                }


                                if ("0".equals(windSpeed)) {
                                    mlists1.get(0).setChecked(true);
                                } else if ("1".equals(windSpeed)) {
                                    mlists1.get(1).setChecked(true);
                                } else if ("2".equals(windSpeed)) {
                                    mlists1.get(2).setChecked(true);
                                } else if ("3".equals(windSpeed)) {
                                    mlists1.get(3).setChecked(true);
                                }
                            } else {
                                mlists1.get(0).setChecked(true);
                            }


                        } else {
                            mlists1.get(0).setChecked(true);
                        }

                        // Swing rows are indexed 0 for close and 1 for open; the default is close.
                        final List<DialogConditionBean> mlists2 = new ArrayList<>();
                        DialogConditionBean dialogConditionBean9 = new DialogConditionBean();
                        dialogConditionBean9.setTitle(getString(R.string.close));
                        mlists2.add(dialogConditionBean9);

                        DialogConditionBean dialogConditionBean10 = new DialogConditionBean();
                        dialogConditionBean10.setTitle(getString(R.string.open));
                        mlists2.add(dialogConditionBean10);

                        if (oldData != null) {

                            if (oldData.containsKey("airTimerWindSwept")) {
                                String windSwept = "";

                                if (oldData.get("airTimerWindSwept") instanceof String) {
                                    windSwept = (String) oldData.get("airTimerWindSwept");
                                } else if (oldData.get("airTimerWindSwept") instanceof Double) {
                                    windSwept = (int) (double) oldData.get("airTimerWindSwept") + "";
                                } else {
                                    windSwept = oldData.get("airTimerWindSwept") + "";
                                }


                                if ("0".equals(windSwept)) {
                                    mlists2.get(0).setChecked(true);
                                } else if ("1".equals(windSwept)) {
                                    mlists2.get(1).setChecked(true);
                                }
                            } else {
                                mlists2.get(0).setChecked(true);
                            }


                        } else {
                            mlists2.get(0).setChecked(true);
                        }

                        adapter.setNewData(mlists);
                        // Tab 1 shows only the temperature header with an empty list; the other
                        // three tabs remove the header and show their own list.
                        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                            @Override
                            public void onTabSelect(int position) {
                                if (position == 0) {
                                    adapter.removeAllHeaderView();
                                    adapter.setNewData(mlists);
                                } else if (position == 1) {
                                    adapter.setHeaderView(mtemView);
                                    adapter.setNewData(null);
                                } else if (position == 2) {
                                    adapter.removeAllHeaderView();
                                    adapter.setNewData(mlists1);
                                } else if (position == 3) {
                                    adapter.removeAllHeaderView();
                                    adapter.setNewData(mlists2);
                                }
                            }

                            @Override
                            public void onTabReselect(int position) {

                            }
                        });
                        mCanle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        mSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirm always sends airTimerAction "1". A list with no checked
                                // row adds no key for that setting.
                                Map<String, String> changeValues = new HashMap<>();
                                changeValues.put("airTimerAction", "1");
                                // The wheel's selected label loses its degree sign, so index 9,
                                // "25°", is saved as "25".
                                changeValues.put("airTimerTem", temDatas.get(loopView.getSelectedItem()).replace("°", ""));
                                for (int i = 0; i < mlists.size(); i++) {
                                    if (mlists.get(i).isChecked()) {
                                        changeValues.put("airTimerModel", i + "");
                                    }
                                }
                                for (int i = 0; i < mlists1.size(); i++) {
                                    if (mlists1.get(i).isChecked()) {
                                        changeValues.put("airTimerWindSpeed", i + "");
                                    }
                                }

                                for (int i = 0; i < mlists2.size(); i++) {
                                    if (mlists2.get(i).isChecked()) {
                                        changeValues.put("airTimerWindSwept", i + "");
                                    }
                                }

                                // The dialog's bean and row position go on to encode the IR
                                // command and store the result on the row.
                                changeAirConditionChoiceData(sensorListBean, position, changeValues);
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
     * Fetches the air conditioner's IR data, initialises the IR SDK for this device, and then acts
     * on the row's previous configuration.
     */
    private void getAirCode(Map<String, String> map, final String sensorIdentify, final int position, final Map<String, Object> oldData, final List<SmartSceneExecuteBean.ActionListBean.SensorListBean> mSocketData, final int positiona) {
        mUserService.getRemoteId(map)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson<AirConditionAirCodeBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<AirConditionAirCodeBean>>() {
                    @Override
                    public void onNext(BaseJson<AirConditionAirCodeBean> airConditionAirCodeBeanBaseJson) {
                        if (airConditionAirCodeBeanBaseJson.getResult_code() == 200) {
                            // The IR data is kept in mIrData for the state manager built later in
                            // changeAirConditionChoiceData.
                            mIrData = airConditionAirCodeBeanBaseJson.getData().getAirCode();

                            // When the SDK fails to initialise nothing further happens.
                            if (initKooKongSDK(sensorIdentify)) {
                                // The previous value must hold a "config" map; without one neither
                                // a dialog nor a command follows.
                                if (oldData != null && oldData.containsKey("config") && oldData.get("config") instanceof Map) {
                                    String airTimerAction = "";
                                    Map<String, Object> oldMap = (Map<String, Object>) oldData.get("config");
                                    if (oldMap.containsKey("airTimerAction")) {

                                        // As in the settings dialog, a numeric action parsed from
                                        // JSON arrives as a Double such as 1.0 and is turned into
                                        // "1".
                                        if (oldMap.get("airTimerAction") instanceof String) {
                                            airTimerAction = (String) oldMap.get("airTimerAction");
                                        } else if (oldMap.get("airTimerAction") instanceof Double) {
                                            airTimerAction = (int) (double) oldMap.get("airTimerAction") + "";
                                        } else {
                                            airTimerAction = oldMap.get("airTimerAction") + "";
                                        }
                                    }

                                    // A saved action "0" reapplies the close configuration at once
                                    // without opening the settings dialog.
                                    if ("0".equals(airTimerAction)) {
                                        Map<String, String> airConditionConfig = new HashMap<>();
                                        airConditionConfig.put("airTimerAction", "0");
                                        changeAirConditionChoiceData(mSocketData.get(positiona), position, airConditionConfig);
                                        checkAllItemIsChecked();
                                    } else if ("1".equals(airTimerAction)) {
                                        // A saved action "1" opens the settings dialog preselected
                                        // from the saved config map.
                                        showAirConditionAction(mSocketData.get(positiona), position, oldMap);
                                    }


                                }
                            }

                        }
                    }
                });
    }

    /**
     * 初始化SDK
     */
    public boolean initKooKongSDK(String pid) {
        // KookongSDK.init receives this activity, the app key and the product id passed in; its
        // result is returned unchanged.
        if (!KookongSDK.init(this, "YOUR_KOOKONG_APP_KEY", pid)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 设置空调状态值
     */
    private void setActionValue(int position, Map<String, String> configValue) {
        // Encodes the manager's current state into the row's action value: "data" holds the remote
        // id with the key and parameter bytes as hex strings, and "config" holds the settings map.
        // This "config" entry is what getAirCode reads back the next time the row is opened.
        Map<String, Object> actionValue = new HashMap<>();
        int acId = mKKACManager.getRemoteId();
        byte[] keyArgs = mKKACManager.getACKeyIr();
        byte[] bCmd = mKKACManager.getAcParams();
        RmoteExecCommandBean.RemoteCommandBean remoteCommandBean = new RmoteExecCommandBean.RemoteCommandBean();
        remoteCommandBean.setRemote_id(acId + "");
        remoteCommandBean.setKey_args(StringUtil.byte2Hexstr(keyArgs));
        remoteCommandBean.setCrl_args(StringUtil.byte2Hexstr(bCmd));
        actionValue.put("data", remoteCommandBean);
        actionValue.put("config", configValue);
        // Replacing the value and marking the row chosen makes factoryActionListData include it at
        // save time.
        mExecuteAdapter.getData().get(position).setSmartActionValue(actionValue);
        mExecuteAdapter.getData().get(position).setChoice(true);
    }

    private void initKKACManager(int position) {
        mKKACManager = new KKACZipManagerV2();
        // The manager receives IR data only once getAirCode has stored it.
        if (mIrData != null) {
            mKKACManager.initIRData(mIrData);
        }
        // The state is set from an empty string before factoryRemoteParmas checks stateIsEmpty.
        mKKACManager.setACStateV2FromString("");
    }

    /**
     * Applies a settings map to mKKACManager and renames the row for the chosen action or mode.
     * Missing keys are read as empty strings and change nothing.
     */
    private void factoryRemoteParmas(Map<String, String> oldData, int position) {
        if (oldData == null) return;
        String airTimerAction = "";
        String airTimerWindSpeed = "";
        String airTimerModel = "";
        String airTimerTem = "";
        String airTimerWindSwept = "";
        if (oldData.containsKey("airTimerAction")) {
            airTimerAction = oldData.get("airTimerAction");
        }
        if (oldData.containsKey("airTimerWindSpeed")) {
            airTimerWindSpeed = oldData.get("airTimerWindSpeed");
        }
        if (oldData.containsKey("airTimerModel")) {
            airTimerModel = oldData.get("airTimerModel");
        }

        if (oldData.containsKey("airTimerTem")) {
            airTimerTem = oldData.get("airTimerTem");
        }

        if (oldData.containsKey("airTimerWindSwept")) {
            airTimerWindSwept = oldData.get("airTimerWindSwept");
        }

        // Without a manager, a state or IR data, neither the state nor the row name changes;
        // setActionValue still runs afterwards in changeAirConditionChoiceData.
        if (mKKACManager == null || mKKACManager.stateIsEmpty() || mIrData == null) {


            return;

        } else {
            if (!TextUtils.isEmpty(airTimerAction)) {
                // A close request calls changePowerState when the reported power state is 0 and
                // names the row with the close string.
                if ("0".equals(airTimerAction)) {
                    if (mKKACManager.getPowerState() == 0) {
                        mKKACManager.changePowerState();
                    }
                    mExecuteAdapter.getData().get(position).setSmartActionName(getString(R.string.close_air_condition));
                } else if ("1".equals(airTimerAction)) {
                    // An open request calls changePowerState when the reported power state is 1,
                    // then applies mode, wind speed, temperature and swing in that order.
                    if (mKKACManager.getPowerState() == 1) {
                        mKKACManager.changePowerState();
                    }

                    // Mode indices 0 to 2 pass straight to the SDK, while index 3, dehumidify, is
                    // sent as model 4 and index 4, air supply, as model 3.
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


                    // Temperatures from the dialog are "16" to "30"; Integer.parseInt throws
                    // NumberFormatException on any non-numeric value.
                    if (!TextUtils.isEmpty(airTimerTem)) {
                        mKKACManager.setTargetTemp(Integer.parseInt(airTimerTem));
                    }


                    // Swing 0 fixes the vertical vane and 1 sets it to swing; other values change
                    // nothing.
                    if (!TextUtils.isEmpty(airTimerWindSwept)) {
                        if ("0".equals(airTimerWindSwept)) {
                            mKKACManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_FIX);
                        } else if ("1".equals(airTimerWindSwept)) {
                            mKKACManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_SWING);
                        }
                    }


                }
            }

        }
    }

    /**
     * The order matters: a fresh manager must exist before the settings are applied, and the IR
     * command must be encoded after they are applied so it carries the new state.
     */
    private void changeAirConditionChoiceData(SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean, int position, Map<String, String> changeValue) {
        if (mExecuteAdapter != null) {
            initKKACManager(position);

            factoryRemoteParmas(changeValue, position);

            setActionValue(position, changeValue);

            mExecuteAdapter.getData().get(position).setAirConditionActionBean(sensorListBean);
            // The refresh adds the adapter's header count to the position so the notified row
            // matches the one displayed.
            mExecuteAdapter.notifyItemChanged(position + mExecuteAdapter.getHeaderLayoutCount());
        }
    }


    /**
     * Safety-mode chooser with the store-and-flag confirm logic shared by the action dialogs; the
     * list edited by the adapter becomes the row's safety list.
     */
    public void showActionAntiDialog(final int mposition, final String mTitle, final List<SmartCommonAntiBean.SmartListBean> mSmartData) {
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(1, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)     //dialog布局文件
                .setViewListener(new BottomDialog.ViewListener() {    //dialog监听事件，用于绑定控件
                    @Override
                    public void bindView(View v) {
                        TextView mTitles = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView mRecycler = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button mSure = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView mCanle = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        mTitles.setText(mTitle);
                        mRecycler.setLayoutManager(new LinearLayoutManager(RecommendActivity.this));
                        mRecycler.setAdapter(new CommonActionAntiAdapter(0, mSmartData));
                        mCanle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        mSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean isContainChoice = false;
                                for (SmartCommonAntiBean.SmartListBean smartListBean : mSmartData) {
                                    if (smartListBean.isChoice()) {
                                        isContainChoice = true;

                                    }
                                }
                                if (isContainChoice) {
                                    if (mExecuteAdapter != null) {
                                        mExecuteAdapter.getData().get(mposition).setSmartAntiListBeen(mSmartData);
                                        mExecuteAdapter.getData().get(mposition).setChoice(true);
                                        mExecuteAdapter.notifyItemChanged(mposition);
                                    }
                                } else {
                                    if (mExecuteAdapter != null) {
                                        mExecuteAdapter.getData().get(mposition).setSmartAntiListBeen(mSmartData);
                                        mExecuteAdapter.getData().get(mposition).setChoice(false);
                                        mExecuteAdapter.notifyItemChanged(mposition);
                                    }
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
     * Scene chooser for run and enable actions, storing the edited scene list on the row and
     * flagging whether any scene was chosen.
     */
    public void showActionExecuteScene(final String mTitle, final String mExecOrEnableKey, final int position, final List<SmartSceneBean.SmartListBean> mSmartData) {
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(1, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)     //dialog布局文件
                .setViewListener(new BottomDialog.ViewListener() {    //dialog监听事件，用于绑定控件
                    @Override
                    public void bindView(View v) {
                        TextView mTitles = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView mRecycler = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button mSure = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView mCanle = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        mTitles.setText(mTitle);
                        mRecycler.setLayoutManager(new LinearLayoutManager(RecommendActivity.this));
                        mRecycler.setAdapter(new CommonActionSceneAdapter(0, mSmartData));
                        mCanle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        mSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean isContainChoice = false;
                                for (SmartSceneBean.SmartListBean smartListBean : mSmartData) {
                                    if (smartListBean.isChoice()) {
                                        isContainChoice = true;

                                    }
                                }
                                if (isContainChoice) {
                                    if (mExecuteAdapter != null) {
                                        mExecuteAdapter.getData().get(position).setSmartSceneListBean(mSmartData);
                                        mExecuteAdapter.getData().get(position).setChoice(true);
                                        mExecuteAdapter.notifyItemChanged(position);
                                    }
                                } else {
                                    if (mExecuteAdapter != null) {
                                        mExecuteAdapter.getData().get(position).setSmartSceneListBean(mSmartData);
                                        mExecuteAdapter.getData().get(position).setChoice(false);
                                        mExecuteAdapter.notifyItemChanged(position);
                                    }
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
     * 返回条件里手动(0)或定时(1)事件的类型，没有则返回空串
     */

    public String checkConditionHaveHandAndTime() {
        // Returns the type of the first condition whose type is "0" or "1", scanning in list
        // order.
        if (mIfAdapter != null) {
            for (SmartSceneCommonBean.CommonListBean.EventListBean eventListBean : mIfAdapter.getData()) {
                if ("0".equals(eventListBean.getSmartEventType()) || "1".equals(eventListBean.getSmartEventType())) {

                    return eventListBean.getSmartEventType();
                }
            }
        }
        return "";
    }

    /**
     * 检测条件及执行并且交互按钮设置
     */
    public void checkAllItemIsChecked() {
        // Conditions count as met when any condition has type "0" or "1" or was confirmed in a
        // dialog.
        boolean ifAdapterchoice = false;
        if (mIfAdapter != null) {

            for (SmartSceneCommonBean.CommonListBean.EventListBean eventListBean : mIfAdapter.getData()) {
                if ("0".equals(eventListBean.getSmartEventType()) || "1".equals(eventListBean.getSmartEventType())) {

                    ifAdapterchoice = true;

                }
                if (eventListBean.isChoice()) {
                    ifAdapterchoice = true;
                }

            }
        }
        boolean executeadapterchoice = false;
        if (mExecuteAdapter != null) {
            for (SmartSceneCommonBean.CommonListBean.ActionListBean actionListBean : mExecuteAdapter.getData()) {
                // Type "2" actions always count, type "3" counts unless its status is "0", and
                // every other type counts only when chosen.
                if ("2".equals(actionListBean.getSmartActionType())) {
                    executeadapterchoice = true;

                } else if ("3".equals(actionListBean.getSmartActionType())) {
                    if (!"0".equals(actionListBean.getSmartActionStatus())) {
                        executeadapterchoice = true;
                    }
                } else {
                    if (actionListBean.isChoice()) {
                        executeadapterchoice = true;
                    }
                }
            }
        }
        // The save button is enabled only when both sides are met. Example: one confirmed sensor
        // condition with every device action unchosen leaves it disabled until a type "2" or
        // chosen action exists.
        if (ifAdapterchoice && executeadapterchoice) {
            mBtBecome.setEnabled(true);
        } else {
            mBtBecome.setEnabled(false);
        }
    }
}

/*
 * Lets the user create or edit one smart scene: a list of trigger events, a list of device or
 * scene actions, and an optional auxiliary comfort sub-scene. The scene comes from the
 * "newSmartScene" intent extra in new mode, or from the detail request when a "smartId" extra is
 * present. Tapping an action row opens a bottom dialog picked by the row's type and action key;
 * confirming rewrites that row's display name and value map in place. Other screens hand results
 * back through EventBus events or by restarting this activity with a new bean, handled in
 * onNewIntent. The confirm button serializes everything into a string map and calls the save or
 * edit endpoint depending on smartId. Air-conditioner commands must be built in the order
 * initKKACManager, factoryRemoteParmas, setActionValue, because those calls share mIrData and
 * mKKACManager.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.AirConditionAirCodeBean;
import cn.soltera.marshmallow_family.bean.BGMusicSceneActionData;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.CreateSceneSuccessNotify;
import cn.soltera.marshmallow_family.bean.CurtainCommandBean;
import cn.soltera.marshmallow_family.bean.CurtainHomeBean;
import cn.soltera.marshmallow_family.bean.DialogConditionBean;
import cn.soltera.marshmallow_family.bean.HelperComfortableSubBean;
import cn.soltera.marshmallow_family.bean.RemoteBean;
import cn.soltera.marshmallow_family.bean.RemoteSceneActionData;
import cn.soltera.marshmallow_family.bean.RmoteExecCommandBean;
import cn.soltera.marshmallow_family.bean.SmartCommonAntiBean;
import cn.soltera.marshmallow_family.bean.SmartSceneBean;
import cn.soltera.marshmallow_family.bean.SmartSceneDetailBean;
import cn.soltera.marshmallow_family.listener.HumiturePickerCallback;
import cn.soltera.marshmallow_family.ui.adapter.CurtainSceneActionAdapter;
import cn.soltera.marshmallow_family.ui.adapter.DialogConditionAdapter;
import cn.soltera.marshmallow_family.ui.adapter.DialogExecuteAdapter;
import cn.soltera.marshmallow_family.ui.adapter.DialogExecuteAntiAdapter;
import cn.soltera.marshmallow_family.ui.adapter.DialogExecuteFreepAdapter;
import cn.soltera.marshmallow_family.ui.adapter.DialogExecuteSceneAdapter;
import cn.soltera.marshmallow_family.ui.adapter.SceneDetailSaveAdapter;
import cn.soltera.marshmallow_family.ui.adapter.SmartSceneDetailAdapter;
import cn.soltera.marshmallow_family.ui.adapter.SmartSceneDetail_Adapter;
import cn.soltera.marshmallow_family.utils.BottomDialog;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.utils.StringUtil;
import cn.soltera.marshmallow_family.widget.HumiturePickerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hzy.tvmao.KKACZipManagerV2;
import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.ir.ac.ACStateV2;
import com.jakewharton.rxbinding.view.RxView;
import com.kookong.app.data.IrData;
import com.weigan.loopview.LoopView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Uses mUserService, bindToLifecycle, the startActivity(Bundle, Class) overload and the
 * progress-dialog helpers without declaring them here, so they come from SmartActivity; every
 * network call in this class subscribes on the io scheduler and handles results on the main
 * thread.
 */
public class SmartSceneDetailActivity extends SmartActivity {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_smart_scene_detail_recycler_top)
    RecyclerView mRecyclerTop;
    @BindView(R.id.activity_smart_scene_detail_recycler_bottom)
    RecyclerView mRecyclerBottom;
    @BindView(R.id.activity_smart_scene_detail_recycler_save)
    RecyclerView mRecyclerSave;
    @BindView(R.id.activity_smart_scene_detail_time)
    RelativeLayout mTime;
    @BindView(R.id.activity_smart_scene_valid_time)
    TextView mValidTime;

    /**
     * Sent with every save or edit request next to the string map; this class only creates it
     * empty in factorySceneData and clears it in onDestroy, so the request's integer part is
     * always an empty map.
     */
    private Map<String, Integer> upIntegerParama;
    /**
     * Request fields for save or edit, rebuilt from scratch on each confirm so a field cleared
     * since the last attempt is not sent again.
     */
    private Map<String, String> upStringParams;

    /**
     * Adapter for the trigger events shown in the top list; built in setDataForEventList and given
     * new data in onNewIntent.
     */
    private SmartSceneDetailAdapter mTopAdapter;
    /**
     * Adapter for the actions in the bottom list; every action dialog writes its result into
     * mBottomAdapter.getData() at the tapped data index and then refreshes that row.
     */
    private SmartSceneDetail_Adapter mBottomAdapter;
    /**
     * Adapter for the single auxiliary sub-scene row; stays null until setDataForSaveList finds a
     * sub with at least one event and one action, and the temperature/humidity dialog writes into
     * it only when it is non-null.
     */
    private SceneDetailSaveAdapter mSaveAdapter;

    private View mTopHeaderView;
    private View mTopFooterView;
    private View mBottomHeaderView;
    private View mBottomFooterView;
    private View mSaveTopHeaderView;
    /**
     * Condition-mode text in the event header; null until setDataForEventList inflates the header,
     * which is why setEventHeaderConditionType returns early on null.
     */
    private TextView conditionText;

    /**
     * Scene name field in the event header; its text, not the bean's name, is what gets uploaded,
     * and the back checks compare it with the bean's name to detect a rename.
     */
    private EditText mHeaderSmartSceneName;

    /**
     * Intent extras read once in initData; a later onNewIntent reads the new intent directly and
     * does not update this field.
     */
    private Bundle mBundle;
    /**
     * Non-empty only in edit mode; it selects the edit endpoint over the save endpoint, the title
     * text, and which exit dialog is shown.
     */
    private String smartId;
    /**
     * The scene being built, and the object passed to every child screen under "newSmartScene"; it
     * is replaced by the detail response and again by each onNewIntent, and factorySceneData
     * uploads from it.
     */
    private SmartSceneBean.SmartListBean mSmartListBean;
    private LinearLayoutManager mTopLayoutManager;
    private LinearLayoutManager mBottomLayoutManager;
    private LinearLayoutManager mSaveLayoutManager;
    /**
     * Tab titles for the temperature/humidity threshold dialog, loaded in initData; the dialog
     * reads tabs 0 to 3, so this array needs at least four entries.
     */
    private String[] titles;
    /**
     * Tab titles for the air-conditioner dialog, whose tab listener handles positions 0 to 3.
     */
    private String[] titles1;
    /**
     * Loaded lazily the first time the air-conditioner on/off chooser is shown, then reused;
     * onDestroy drops it.
     */
    private String[] airConditionActionTitle;

    /**
     * IR code data for the air conditioner currently being configured; whoever calls
     * initKKACManager must set it first, because the new manager is loaded from this field.
     */
    private IrData mIrData;

    /**
     * JSON snapshot of the scene taken right after the detail request succeeds; the back checks
     * compare it with a fresh serialization to tell whether anything changed. It stays null in
     * new-scene mode.
     */
    private String objectString;
    /**
     * Holds the most recently created bottom dialog; each show method replaces it, and the cancel
     * and confirm handlers dismiss whatever it points to at that moment.
     */
    public BottomDialog mBottomDialog;


    /**
     * Choice rows for the scene or security-scene dialogs, rebuilt on every request, so checked
     * states never carry over from an earlier dialog.
     */
    public List<DialogConditionBean> mActionSceneList;


    /**
     * Attached to the bottom list while sort mode is on; it is detached and replaced each time
     * sort mode starts, so two helpers never handle the same list.
     */
    private ItemTouchHelper mItemTouchHelper;
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;

    /**
     * Air-conditioner state machine that produces IR key and parameter bytes; initKKACManager
     * replaces it with a new instance before every command is built.
     */
    private KKACZipManagerV2 mKKACManager;

    /**
     * Left empty on purpose; this screen keeps the toolbar colour it already has.
     */
    @Override
    public void changeToolbarColor() {

    }

    @Override
    public int initView() {
        // Supplies the layout whose views the @BindView fields refer to.
        return R.layout.activity_smart_scene_detail;
    }

    /**
     * Shows the page title, plus the right-hand text button that acts as confirm and is wired to
     * factorySceneData in initData.
     */
    public void setTitle(String title, String name) {
        this.title.setText(title);
        imgEdit.setText(name);
        imgEdit.setVisibility(View.VISIBLE);
        // Fallback label: calling setTitle("x", "") shows the makesure string on the button
        // instead of leaving it blank.
        if (TextUtils.isEmpty(name))
            imgEdit.setText(getResources().getString(R.string.makesure));
    }

    @Override
    protected void onDestroy() {
        // Calls the base first, then drops references to the bean, the header and footer views and
        // the string arrays so they are not held after the screen is gone.
        super.onDestroy();
        mSmartListBean = null;
        mTopFooterView = null;
        mTopHeaderView = null;
        mBottomFooterView = null;
        mBottomHeaderView = null;
        // The maps are null until the first confirm, hence the null checks before clearing.
        if (upStringParams != null)
            upStringParams.clear();
        upStringParams = null;

        if (upIntegerParama != null)
            upIntegerParama.clear();
        upIntegerParama = null;

        titles = null;
        titles1 = null;
        airConditionActionTitle = null;

    }

    @Override
    public void initData() {
        // Runs the base setup first, then decides between edit mode (network load) and new mode
        // (bean from extras).
        super.initData();

        titles = getResources().getStringArray(R.array.humAndTemStyle);
        titles1 = getResources().getStringArray(R.array.air_condition_comfort_dialog_title);
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // A scene id in the extras means edit mode; without it the screen builds a new scene.
            smartId = mBundle.getString("smartId");
            // The scene passed in by the previous screen; new mode requires it, because the else
            // branch below reads its lists without a null check.
            mSmartListBean = (SmartSceneBean.SmartListBean) mBundle.getSerializable("newSmartScene");
        }
        if (!TextUtils.isEmpty(smartId)) {
            setTitle(getString(R.string.app_edit_scene), getString(R.string.Save));
            // In edit mode the lists are filled only after the detail response arrives; until then
            // the top and bottom adapters are null.
            requestSmartSceneData(smartId);
        } else {
            setTitle(getString(R.string.app_new_scene), getString(R.string.makesure));
            // New mode fills the events first so the header's name field exists, then the actions
            // and the valid-time text; the sub-scene section is not built in this mode, so no
            // comfort data can be attached.
            setDataForEventList(mSmartListBean.getEventList());
            setDataForActionList(mSmartListBean.getActionList());
            setValidTimeString();
        }


        // throttleFirst passes only the first tap in each one-second window, so a quick double tap
        // sends one save request instead of two.
        RxView.clicks(imgEdit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {

                    @Override
                    public void call(Void aVoid) {
                        factorySceneData();
                    }
                });
    }

    /**
     * Formats start time, end time, validity type and date through StringUtil; does nothing while
     * the bean is null.
     */
    public void setValidTimeString() {
        if (mSmartListBean != null)
            mValidTime.setText(StringUtil.smartSceneValidTime(mSmartListBean.getSmartValidStime(), mSmartListBean.getSmartValidEtime(),
                    mSmartListBean.getSmartValidType(), mSmartListBean.getSmartValidDate()));
    }

    /**
     * Loads one scene by id and fills all three lists from it; bindToLifecycle ends the
     * subscription with the activity, so a late response cannot touch views that are gone.
     */
    public void requestSmartSceneData(final String smartId) {
        // bindToLifecycle()：Calling this method tells RxJava that it should automatically
        // complete the Observable (onComplete()) when the specified lifecycle event is triggered.
        mUserService.getSmartSceneDetail(smartId)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson<SmartSceneDetailBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<SmartSceneDetailBean>>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseJson<SmartSceneDetailBean> json) {
                        // Only result code 200 counts as success; any other code shows the
                        // server's description and leaves the screen empty.
                        if (json.getResult_code() == 200) {
                            mSmartListBean = json.getData().getSmartInfo();
                            // The snapshot must be taken here, before any list is built or edited,
                            // so the back checks compare against the scene exactly as the server
                            // sent it.
                            objectString = new Gson().toJson(mSmartListBean);
                            setDataForEventList(mSmartListBean.getEventList());
                            setDataForActionList(mSmartListBean.getActionList());
                            // Only the edit path builds the sub-scene section, because only the
                            // detail response carries a sub.
                            setDataForSaveList(mSmartListBean.getSub());
                            setValidTimeString();
                        } else {
                            ToastUtils.showShort(json.getResult_desc());
                        }
                    }
                });
    }

    @Subscribe
    public void getRemoteData(RemoteSceneActionData data) {
        if (data != null) {
            //遥控设备
            int position = data.getPosition();
            String actionText = "";
            //判断是非空调
            if (data.getAction().containsKey("fname")) {
                actionText = data.getAction().get("fname");
            } else if (data.getAction().containsKey("customName")) {
                actionText = data.getAction().get("customName");
            } else if (data.getAction().containsKey("airTimerAction")) {
                //空调遥控设备
                if ("0".equals(data.getAction().get("airTimerAction"))) {
                    actionText = getString(R.string.app_turn_off_air_conditioning);
                } else if ("1".equals(data.getAction().get("airTimerAction")) && data.getAction().containsKey("airTimerModel")) {
                    String airType = data.getAction().get("airTimerModel");
                    // Example: {"airTimerAction":"1","airTimerModel":"3"} falls through to the
                    // open_dehumidification label; a model outside 0 to 4 also leaves the label
                    // empty.
                    if ("0".equals(airType)) {
                        //制冷
                        actionText = getString(R.string.open_refrigeration);
                    } else if ("1".equals(airType)) {
                        //制热
                        actionText = getString(R.string.open_heating);
                    } else if ("2".equals(airType)) {
                        //自动
                        actionText = getString(R.string.turn_on_automatic);
                    } else if ("3".equals(airType)) {
                        //除湿
                        actionText = getString(R.string.open_dehumidification);
                    } else if ("4".equals(airType)) {
                        //送风
                        actionText = getString(R.string.open_air);
                    }
                }
            }

            // The name is the control name with the label in single quotes, for example Lamp plus
            // fname Power gives Lamp'Power'.
            mBottomAdapter.getData().get(position).setSmartActionName(data.getControlName() + "'" + actionText + "'");
            mBottomAdapter.getData().get(position).setSmartActionValue(data.getActionValue());
            // Adapter positions count the header view, so data index 2 with one header refreshes
            // row 3; without the offset the wrong row would be redrawn.
            mBottomAdapter.notifyItemChanged(position + mBottomAdapter.getHeaderLayoutCount());
        }
    }

    @Subscribe
    public void getBGMusicActionData(BGMusicSceneActionData data) {
        if (data != null) {
            int position = data.getPosition();

            String playValue = data.getAction().get("play");

            /**
             * 播放状态 0：停止播放 1：播放
             */
            boolean is_play = playValue.equals("1");

            String actionText = is_play ? getString(R.string.app_common_play) : getString(R.string.app_bg_stop);


            mBottomAdapter.getData().get(position).setSmartActionName(actionText);
            mBottomAdapter.getData().get(position).setSmartActionValue(data.getActionValue());
            mBottomAdapter.notifyItemChanged(position + mBottomAdapter.getHeaderLayoutCount());
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Child screens return here by starting this activity again with an updated bean;
        // setIntent keeps getIntent pointing at the newest extras.
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            // Replaces the whole scene with the returned one; an intent without this extra sets
            // the bean to null and leaves both lists as they were.
            mSmartListBean = (SmartSceneBean.SmartListBean) intent.getExtras().getSerializable("newSmartScene");
            if (mSmartListBean != null) {
                // Swaps data only, keeping headers, footers and click listeners; it assumes
                // setDataForEventList already ran, so mTopAdapter and mBottomAdapter exist.
                mTopAdapter.setNewData(mSmartListBean.getEventList());
                // A condition screen may have changed the any/all mode, so the header text is
                // refreshed together with the events.
                setEventHeaderConditionType();
            }
            if (mSmartListBean != null) {
                mBottomAdapter.setNewData(mSmartListBean.getActionList());
            }

            setValidTimeString();
        }
    }

    /**
     * "0" means one satisfied event is enough and "1" means all must hold; any other value leaves
     * the header text unchanged.
     */
    public void setEventHeaderConditionType() {
        if (mSmartListBean != null) {
            if (conditionText == null) return;
            if ("0".equals(mSmartListBean.getSmartCondition())) {
                conditionText.setText(R.string.satisfy_one_can_execute);
            } else if ("1".equals(mSmartListBean.getSmartCondition())) {
                conditionText.setText(R.string.satisfy_all_can_execute);
            }
        }
    }

    /**
     * Shows the auxiliary comfort sub-scene as one row, and only when the sub has at least one
     * event and at least one action; otherwise the section is hidden.
     */
    public void setDataForSaveList(final SmartSceneBean.Sub sub) {
        if (sub != null && sub.getEventList().size() > 0 && sub.getActionList().size() > 0) {
            mRecyclerSave.setVisibility(View.VISIBLE);
            mSaveTopHeaderView = getLayoutInflater().inflate(R.layout.header_smart_scene_detail_save, (ViewGroup) mRecyclerSave.getParent(), false);

            mSaveLayoutManager = new LinearLayoutManager(this);

            // The adapter takes a list, so the single sub is wrapped in a one-element list and is
            // always at data index 0.
            List<SmartSceneBean.Sub> list = new ArrayList<>();
            list.add(sub);

            mSaveAdapter = new SceneDetailSaveAdapter(0, list);
            mRecyclerSave.setHasFixedSize(true);
            mRecyclerSave.setNestedScrollingEnabled(false);
            mRecyclerSave.setLayoutManager(mSaveLayoutManager);
            mRecyclerSave.setAdapter(mSaveAdapter);
            mSaveAdapter.setHeaderView(mSaveTopHeaderView);
            mSaveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    // The delete control is the only Button child; any other child view counts as
                    // an edit tap.
                    if (view instanceof Button) {
                        //删除
                        mSaveAdapter.setNewData(null);
                        if (mSmartListBean != null)
                            mSmartListBean.setSub(null);

                        mRecyclerSave.setVisibility(View.GONE);

                    } else {
                        //编辑
                        List<DialogConditionBean> list = new ArrayList<>();
                        // Only the sub's first event is edited; the dialog works on one threshold
                        // at a time.
                        String condition = sub.getEventList().get(0).getSmartEventCondition();
                        String key = sub.getEventList().get(0).getSmartEventKey();
                        String type = sub.getEventList().get(0).getSmartEventType();
                        String value = sub.getEventList().get(0).getSmartEventValue();

                        // Default threshold used when the stored one is incomplete: temperature,
                        // less than, value "0".
                        DialogConditionBean bean1 = new DialogConditionBean();
                        bean1.setTemAndHumEventKey("tem");
                        bean1.setTemAndHumEventCondition("lt");
                        bean1.setTemAndHumEventValue("0");

                        // Any null field, or an empty condition, key or value, keeps the default;
                        // type is checked for null only, because it is not copied into the dialog
                        // bean.
                        if (type == null || condition == null || key == null || value == null) {

                        } else {
                            if (StringUtils.isEmpty(condition) || StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {

                            } else {
                                bean1.setTemAndHumEventKey(key);
                                bean1.setTemAndHumEventValue(value);
                                bean1.setTemAndHumEventCondition(condition);
                            }

                        }

                        list.add(bean1);

                        // The sensor name becomes the dialog title, and the position is the data
                        // index inside mSaveAdapter, which is 0 for the one row.
                        showConditionForTemAndHum(sub.getEventList().get(0).getSensorName(), position, list);
                    }
                }
            });
        } else {
            mRecyclerSave.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the event list with a fresh header and footer on each call; a null list leaves the
     * section untouched. Calling it again replaces the adapter and rebinds conditionText.
     */
    public void setDataForEventList(final List<SmartSceneBean.SmartListBean.EventListBean> list) {
        if (list == null) return;
        mTopHeaderView = getLayoutInflater().inflate(R.layout.header_smart_scene_detail_event, (ViewGroup) mRecyclerTop.getParent(), false);
        mTopFooterView = getLayoutInflater().inflate(R.layout.footer_smart_scene_detail_event, (ViewGroup) mRecyclerTop.getParent(), false);
        TextView mTextView = (TextView) mTopFooterView.findViewById(R.id.footer_smart_scene_detail_text);
        //修改场景名称
        conditionText = (TextView) mTopHeaderView.findViewById(R.id.header_smart_scene_detail_event_condition);
        // Must run after conditionText is bound just above, or the mode text would be skipped.
        setEventHeaderConditionType();
        mHeaderSmartSceneName = (EditText) mTopHeaderView.findViewById(R.id.header_smart_scene_detail_event_name);
        if (mSmartListBean != null) {
            // Fills the name field from the bean; a null bean leaves it empty, and
            // factorySceneData then sends no smartName.
            mHeaderSmartSceneName.setText(mSmartListBean.getSmartName());
        }

        mTextView.setText(R.string.app_editing_conditions);

        mTopLayoutManager = new LinearLayoutManager(this);
        mTopAdapter = new SmartSceneDetailAdapter(0, list);
        mRecyclerTop.setHasFixedSize(true);
        mRecyclerTop.setNestedScrollingEnabled(false);
        mRecyclerTop.setLayoutManager(mTopLayoutManager);
        mRecyclerTop.setAdapter(mTopAdapter);
        mTopAdapter.setHeaderView(mTopHeaderView);
        mTopAdapter.setFooterView(mTopFooterView);
        // Only events of type "1" react to a tap: they open the time picker with this index and
        // the whole bean, and "isOnlyChangeTime" is "0". Other event types ignore taps.
        mTopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if ("1".equals(mTopAdapter.getData().get(position).getSmartEventType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isOnlyChangeTime", "0");
                    bundle.putInt("position", position);
                    bundle.putSerializable("newSmartScene", mSmartListBean);
                    startActivity(bundle, SmartSceneChoiceTime.class);
                }
            }
        });


        // The footer adds conditions on the condition screen, which gets the whole bean and comes
        // back through onNewIntent.
        mTopFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("isNewSmartScene", "1");
                bundle.putSerializable("newSmartScene", mSmartListBean);
                startActivity(bundle, SmartSceneConditionActivity.class);
            }
        });
    }


    /**
     * Builds the action list, its sort/confirm header buttons and the tap handling that sends each
     * action kind to its dialog or screen; a null list leaves the section untouched.
     */
    public void setDataForActionList(List<SmartSceneBean.SmartListBean.ActionListBean> list) {
        if (list == null) return;
        mBottomHeaderView = getLayoutInflater().inflate(R.layout.header_smart_scene_detail_action, (ViewGroup) mRecyclerBottom.getParent(), false);
        mBottomFooterView = getLayoutInflater().inflate(R.layout.footer_smart_scene_detail_event, (ViewGroup) mRecyclerBottom.getParent(), false);
        TextView mTextView = (TextView) mBottomFooterView.findViewById(R.id.footer_smart_scene_detail_text);
        final TextView mHeaderActionSort = (TextView) mBottomHeaderView.findViewById(R.id.header_smart_scene_detail_action_sort);
        final TextView mHeaderActionSure = (TextView) mBottomHeaderView.findViewById(R.id.header_smart_scene_detail_action_sure);
        mTextView.setText(R.string.app_new_actions);
        // Enters sort mode: every item's sort flag is set so rows redraw for sorting, the header
        // buttons swap, and dragging is switched on.
        mHeaderActionSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (SmartSceneBean.SmartListBean.ActionListBean b : mBottomAdapter.getData()) {
                    b.setSort(true);
                }
                mBottomAdapter.notifyDataSetChanged();
                mHeaderActionSort.setVisibility(View.GONE);
                mHeaderActionSure.setVisibility(View.VISIBLE);
                dragSmartAcitonList();
            }
        });

        // Leaves sort mode by reversing each step of the sort handler; the order users dragged
        // stays in the adapter's list.
        mHeaderActionSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (SmartSceneBean.SmartListBean.ActionListBean b : mBottomAdapter.getData()) {
                    b.setSort(false);
                }
                mBottomAdapter.notifyDataSetChanged();
                mHeaderActionSort.setVisibility(View.VISIBLE);
                mHeaderActionSure.setVisibility(View.GONE);
                cancelDragSmartActionList();
            }
        });

        mBottomLayoutManager = new LinearLayoutManager(this);
        mBottomAdapter = new SmartSceneDetail_Adapter(list);
        mRecyclerBottom.setHasFixedSize(true);
        mRecyclerBottom.setNestedScrollingEnabled(false);
        mRecyclerBottom.setLayoutManager(mBottomLayoutManager);
        mRecyclerBottom.setAdapter(mBottomAdapter);
        mBottomAdapter.setHeaderView(mBottomHeaderView);
        mBottomAdapter.setFooterView(mBottomFooterView);


        // The position given is the data index; the action type selects a group and the action key
        // selects the dialog.
        mBottomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                String type = mBottomAdapter.getData().get(position).getSmartActionType();
                String action = mBottomAdapter.getData().get(position).getSmartActionAction();

                switch (type) {
                    // Type "0" covers scene-level actions: enabling a scene, running a scene, or
                    // switching a security scene.
                    case "0":
                        if ("smart_enable".equals(action)) {
                            //启用
                            requestHandSceneData("enable", position);

                        } else if ("smart_exec".equals(action)) {
                            //执行
                            requestHandSceneData("exec", position);
                        } else if ("safety_enable".equals(action)) {
                            //安防
                            requestCommonActionAnti(position);
                        }
                        break;
                    // Type "1" covers device actions; each branch rebuilds the dialog's choices
                    // from the row's stored value so the current setting appears preselected.
                    case "1":
                        // Switch-style device: sensorSwName holds JSON mapping each channel key to
                        // a display title, for example {"k1":"Left","k2":"Right"}.
                        if ("sw".equals(action)) {
                            //开合
                            List<DialogConditionBean> list = new ArrayList<>();

                            String string = mBottomAdapter.getData().get(position).getSensorSwName();

                            // With no channel map there is nothing to choose from, so the tap is
                            // ignored.
                            if (TextUtils.isEmpty(string)) return;

                            Gson gson = new Gson();
                            Map<String, String> map = gson.fromJson(string, new TypeToken<Map<String, String>>() {
                            }.getType());

                            Map<String, Object> objectMap = mBottomAdapter.getData().get(position).getSmartActionValue();

                            // One dialog row per channel, in the order Gson returns the entries,
                            // with the title shown and the key kept for the value map.
                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                DialogConditionBean bean = new DialogConditionBean();
                                bean.setTitle(entry.getValue());
                                bean.setKey(entry.getKey());
                                list.add(bean);
                            }

                            if (objectMap != null) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (objectMap.containsKey(list.get(i).getKey())) {
                                        // Note the inverted flag: a stored "on" sets isOpen "0"
                                        // and "off" sets "1", which is exactly what
                                        // showSwithAction reads back when it writes on or off.
                                        if ("on".equals(objectMap.get(list.get(i).getKey()))) {
                                            list.get(i).setIsOpen("0");
                                        } else if ("off".equals(objectMap.get(list.get(i).getKey()))) {
                                            list.get(i).setIsOpen("1");
                                        }
                                    }
                                }
                            }

                            showSwithAction(mBottomAdapter.getData().get(position).getSensorName(), list, position);


                        } else if ("sw_stk".equals(action)) {
                            //点动

                            List<DialogConditionBean> list = new ArrayList<>();

                            String string = mBottomAdapter.getData().get(position).getSensorSwName();

                            if (TextUtils.isEmpty(string)) return;

                            Gson gson = new Gson();
                            Map<String, String> map = gson.fromJson(string, new TypeToken<Map<String, String>>() {
                            }.getType());

                            Map<String, Object> objectMap = mBottomAdapter.getData().get(position).getSmartActionValue();

                            for (Map.Entry<String, String> entry : map.entrySet()) {
                                DialogConditionBean bean = new DialogConditionBean();
                                bean.setTitle(entry.getValue());
                                bean.setKey(entry.getKey());
                                list.add(bean);
                            }

                            if (objectMap != null) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (objectMap.containsKey(list.get(i).getKey())) {
                                        if ("on".equals(objectMap.get(list.get(i).getKey()))) {
                                            list.get(i).setIsOpen("1");
                                        }
                                    }
                                }
                            }

                            showFreepAction(mBottomAdapter.getData().get(position).getSensorName(), list, position);
                        } else if ("audio".equals(action) || "rgb".equals(action)) {
                            //网关
                            Map<String, Object> objectMap = mBottomAdapter.getData().get(position).getSmartActionValue();

                            List<DialogConditionBean> list = new ArrayList<>();

                            DialogConditionBean bean = new DialogConditionBean();
                            bean.setTitle(getString(R.string.open_gateway_night_light));
                            list.add(bean);

                            bean = new DialogConditionBean();
                            bean.setTitle(getString(R.string.close_gateway_night_light));
                            list.add(bean);

                            bean = new DialogConditionBean();
                            bean.setTitle(getString(R.string.change_gateway_light_color));
                            list.add(bean);

                            bean = new DialogConditionBean();
                            bean.setTitle(getString(R.string.open_gateway_anti_alarm));
                            list.add(bean);

                            bean = new DialogConditionBean();
                            bean.setTitle(getString(R.string.open_gateway_welcome_vol));
                            list.add(bean);

                            if (objectMap != null) {
                                if (action.equals("rgb")) {
                                    // An rgb value is preselected only when it holds no alarm or
                                    // market key: sw "on" with a colour picks row 2, sw "on"
                                    // without one picks row 0, sw "off" picks row 1.
                                    if (!objectMap.containsKey("alarm") && !objectMap.containsKey("market")) {
                                        if (objectMap.containsKey("sw")) {
                                            String comm = "";
                                            // A non-String sw value leaves comm empty, so no row
                                            // is preselected.
                                            if (objectMap.get("sw") instanceof String) {
                                                comm = (String) objectMap.get("sw");
                                            }

                                            if ("on".equals(comm)) {
                                                if (objectMap.containsKey("color")) {
                                                    list.get(2).setChecked(true);
                                                } else {
                                                    list.get(0).setChecked(true);
                                                }
                                            } else if ("off".equals(comm)) {
                                                list.get(1).setChecked(true);
                                            }
                                        }
                                    }
                                } else if (action.equals("audio")) {
                                    if (objectMap.containsKey("alarm")) {
                                        list.get(3).setChecked(true);
                                    } else if (objectMap.containsKey("market")) {
                                        list.get(4).setChecked(true);
                                    }
                                }
                            }

                            showGateWayAction(mBottomAdapter.getData().get(position).getGwName(), list, position);

                        } else if ("air".equals(action)) {
                            //空调
                            mIrData = mBottomAdapter.getData().get(position).getAirCode();
                            if (initKooKongSDK(mBottomAdapter.getData().get(position).getSmartActionIdentify())) {
                                if (mBottomAdapter.getData().get(position).getSmartActionValue().containsKey("config")) {
                                    if (mBottomAdapter.getData().get(position).getSmartActionValue().get("config") instanceof Map) {
                                        try {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("sensorid", mBottomAdapter.getData().get(position).getSmartActionId());
                                            bundle.putString("sn", mBottomAdapter.getData().get(position).getSmartActionSn());
                                            // deviceType 5 and sceneAction "2" go to the remote
                                            // screen, which sends its result back through the
                                            // RemoteSceneActionData event handled in
                                            // getRemoteData.
                                            bundle.putInt("deviceType", 5);
                                            bundle.putString("controlId", mBottomAdapter.getData().get(position).getControlId());
                                            bundle.putString("wifi", mBottomAdapter.getData().get(position).getWifi());
                                            bundle.putSerializable("irData", mBottomAdapter.getData().get(position).getAirCode());
                                            bundle.putInt("position", position);
                                            bundle.putString("sceneAction", "2");
                                            bundle.putSerializable("action", (Serializable) mBottomAdapter.getData().get(position).getSmartActionValue().get("config"));
                                            startActivity(bundle, RemoteTimeDetailActivity.class);
                                        } catch (ClassCastException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                        } else if ("control".equals(action)) {
                            //遥控设备
                            getRemoteInfo(mBottomAdapter.getData().get(position).getControlId(), position);
                        } else if ("msplug".equals(action)) {
                            //插座
                            Map<String, Object> objectMap = mBottomAdapter.getData().get(position).getSmartActionValue();

                            List<DialogConditionBean> list = new ArrayList<>();

                            DialogConditionBean bean = new DialogConditionBean();
                            bean.setTitle(getString(R.string.close));
                            list.add(bean);

                            bean = new DialogConditionBean();
                            bean.setTitle(getString(R.string.open));
                            list.add(bean);

                            if ("1".equals(mBottomAdapter.getData().get(position).getMsplugWall())) {
                                bean = new DialogConditionBean();
                                bean.setTitle(getString(R.string.app_socket_nightlight_close));
                                list.add(bean);

                                bean = new DialogConditionBean();
                                bean.setTitle(getString(R.string.app_socket_nightlight_open));
                                list.add(bean);
                            }

                            if (objectMap != null && (objectMap.containsKey("rly_cmd") || objectMap.containsKey("led_cmd"))) {

                                String rly_cmd = "";

                                // Gson reads JSON numbers in Object maps as Double, so 1.0 becomes
                                // "1"; a missing key becomes the text "null", which matches no
                                // row.
                                if (objectMap.get("rly_cmd") instanceof String) {
                                    rly_cmd = (String) objectMap.get("rly_cmd");
                                } else if (objectMap.get("rly_cmd") instanceof Double) {
                                    Double value = (Double) objectMap.get("rly_cmd");
                                    rly_cmd = "" + value.intValue();
                                } else {
                                    rly_cmd = "" + objectMap.get("rly_cmd");
                                }

                                String led_cmd = "";

                                if (objectMap.get("led_cmd") instanceof String) {
                                    led_cmd = (String) objectMap.get("led_cmd");
                                } else if (objectMap.get("led_cmd") instanceof Double) {
                                    Double value = (Double) objectMap.get("led_cmd");
                                    led_cmd = "" + value.intValue();
                                } else {
                                    led_cmd = "" + objectMap.get("led_cmd");
                                }

                                if ("0".equals(rly_cmd)) {
                                    list.get(0).setChecked(true);
                                } else if ("1".equals(rly_cmd)) {
                                    list.get(1).setChecked(true);
                                }

                                if ("0".equals(led_cmd)) {
                                    list.get(2).setChecked(true);
                                } else if ("1".equals(led_cmd)) {
                                    list.get(3).setChecked(true);
                                }

                            }

                            showSmartSocketAction(mBottomAdapter.getData().get(position).getSensorName(), list, position);
                        } else if ("ctain".equals(action)) {
                            //窗帘
                            List<CurtainHomeBean.SlaveCtainListBean> list = new ArrayList<>();
                            CurtainHomeBean.SlaveCtainListBean bean = new CurtainHomeBean.SlaveCtainListBean();
                            bean.setSmartActionValue(mBottomAdapter.getData().get(position).getSmartActionValue());
                            bean.setSmartActionName(mBottomAdapter.getData().get(position).getSmartActionName());
                            bean.setCtainName(mBottomAdapter.getData().get(position).getCtainName());

                            bean.setEditScene(true);

                            Map map = mBottomAdapter.getData().get(position).getSensorContent();

                            Map<String, Object> mobjectMap = mBottomAdapter.getData().get(position).getSmartActionValue();

                            if (mobjectMap != null && mobjectMap.containsKey("config")) {
                                if (map == null) {
                                    map = new HashMap<>();
                                }

                                // The config is a Map right after loading from JSON, but a CtlBean
                                // once showCurtainAction has stored one, so both shapes are read.
                                if (mobjectMap.get("config") instanceof Map) {
                                    map.put("place", ((Map) mobjectMap.get("config")).get("perc"));
                                } else if (mobjectMap.get("config") instanceof CurtainCommandBean.DataBean.CtlBean) {
                                    map.put("place", ((CurtainCommandBean.DataBean.CtlBean) mobjectMap.get("config")).getPerc());
                                }
                            }

                            bean.setSensorContent(map);
                            list.add(bean);


                            showCurtainAction(mBottomAdapter.getData().get(position).getSensorName(), list, position);
                        } else if ("bgmusic_exec".equals(action)) {//背景音乐执行
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("actionValue", (Serializable) mBottomAdapter.getData().get(position).getSmartActionValue());
                            bundle.putString("name", mBottomAdapter.getData().get(position).getGwName());
                            bundle.putString("id", mBottomAdapter.getData().get(position).getSmartActionId());
                            bundle.putString("sn", mBottomAdapter.getData().get(position).getSmartActionSn());
                            bundle.putInt("position", position);
                            startActivity(bundle, BGMusicSceneActivity.class);
                        }

                        break;
                    // Types "2" and "3" have no editor; taps on those rows do nothing.
                    case "2":
                    case "3":

                        break;
                }
            }
        });
        // The footer opens the action picker with the whole bean; the picked actions come back
        // through onNewIntent.
        mBottomFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("isNewSmartScene", "1");
                bundle.putSerializable("newSmartScene", mSmartListBean);
                startActivity(bundle, SmartSceneExecuteActivity.class);
            }
        });
    }

    /**
     * Turns dragging off in the adapter; the touch helper stays attached until sort mode starts
     * again and replaces it.
     */
    private void cancelDragSmartActionList() {
        mBottomAdapter.disableDragItem();
    }

    /**
     * Sets up drag-to-reorder: any previous helper is detached first so two helpers never handle
     * touches on the same list.
     */
    private void dragSmartAcitonList() {
        if (mItemTouchHelper != null)
            mItemTouchHelper.attachToRecyclerView(null);
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mBottomAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerBottom);
        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
            }
        };
        // Rows can be dragged by the view with this id; the last argument is the adapter's
        // drag-on-long-press flag.
        mBottomAdapter.enableDragItem(mItemTouchHelper, R.id.item_smart_scene_detail_action_cons, true);
        mBottomAdapter.setOnItemDragListener(listener);
    }

    //获取数据，生成情景
    public void factorySceneData() {
        // Nothing is sent while the scene has not loaded. Each optional field below is added only
        // when it is non-empty, so blank values are left out rather than sent as empty strings.
        if (mSmartListBean == null) return;
        upIntegerParama = new HashMap<>();
        upStringParams = new HashMap<>();

        // The id is sent only in edit mode; it is also what picks the edit endpoint at the end of
        // this method.
        if (!TextUtils.isEmpty(smartId)) {
            upStringParams.put("smartId", smartId);
        }

        if (mHeaderSmartSceneName != null) {
            // The name comes from the header field, so a rename counts even though the bean's own
            // name was never updated.
            String smartName = mHeaderSmartSceneName.getText().toString();
            if (!TextUtils.isEmpty(smartName)) {
                upStringParams.put("smartName", smartName);
            }
        }

        if (mSmartListBean.getSmartType() != null && !TextUtils.isEmpty(mSmartListBean.getSmartType()))
            upStringParams.put("smartType", mSmartListBean.getSmartType());

        if (mSmartListBean.getSmartCondition() != null && !TextUtils.isEmpty(mSmartListBean.getSmartCondition()))
            upStringParams.put("smartCondition", mSmartListBean.getSmartCondition());

        if (mSmartListBean.getSmartValidType() != null && !TextUtils.isEmpty(mSmartListBean.getSmartValidType()))
            upStringParams.put("smartValidType", mSmartListBean.getSmartValidType());

        if (mSmartListBean.getSmartValidDate() != null && !TextUtils.isEmpty(mSmartListBean.getSmartValidDate()))
            upStringParams.put("smartValidDate", mSmartListBean.getSmartValidDate());

        if (mSmartListBean.getSmartValidStime() != null && !TextUtils.isEmpty(mSmartListBean.getSmartValidStime()))
            upStringParams.put("smartValidStime", mSmartListBean.getSmartValidStime());

        if (mSmartListBean.getSmartValidEtime() != null && !TextUtils.isEmpty(mSmartListBean.getSmartValidEtime()))
            upStringParams.put("smartValidEtime", mSmartListBean.getSmartValidEtime());


        // Event and action lists go as JSON array strings; empty lists are left out.
        if (mSmartListBean.getEventList() != null && mSmartListBean.getEventList().size() > 0) {
            upStringParams.put("eventList", new Gson().toJson(mSmartListBean.getEventList()));
        }

        if (mSmartListBean.getActionList() != null && mSmartListBean.getActionList().size() > 0) {
            upStringParams.put("actionList", new Gson().toJson(mSmartListBean.getActionList()));
        }

        //生成辅助舒适度的数据
        if (mSmartListBean.getSub() != null && mSmartListBean.getSub().getActionList().size() > 0 && mSmartListBean.getSub().getEventList().size() > 0) {
            String string = factorySubData(mSmartListBean.getSub());
            if (!TextUtils.isEmpty(string)) {
                // "0" and "1" are factorySubData's failure results (no matching sensor event, no
                // matching air-conditioner action); each shows its tip and stops before any
                // request is made.
                if ("0".equals(string)) {
                    ToastUtils.showShort(R.string.app_scene_detail_air_condition_tip_one);
                    return;
                } else if ("1".equals(string)) {
                    ToastUtils.showShort(R.string.app_scene_detail_air_condition_tip_two);
                    return;
                } else {
                    upStringParams.put("sub", string);
                }
            }

        }


        // Edit goes to the edit endpoint and new goes to the save endpoint; both return to the
        // main screen on success.
        if (!TextUtils.isEmpty(smartId)) {
            editSmartScene(upStringParams, upIntegerParama);
        } else {
            saveSmartScene(upStringParams, upIntegerParama);
        }

    }

    /**
     * Fills the copied air-conditioner action with a power-off command; nothing happens when the
     * SDK fails to initialize or the device has no IR data.
     */
    private void factorySubActionActionValue(final SmartSceneBean.SmartListBean.ActionListBean bean, IrData mIrData) {
        if (initKooKongSDK(bean.getSmartActionIdentify())) {
            if (mIrData == null) {
                return;
            }
            // The shared field is set so initKKACManager loads this device's IR code into the new
            // manager.
            this.mIrData = mIrData;
            initKKACManager(-1);
            Map<String, String> map = new HashMap<>();
            map.put("airTimerAction", "0");
            // Passing -1 means no list row is renamed, because this action belongs to the
            // sub-scene, not to a visible row.
            factoryRemoteParmas(map, -1);
            Map<String, Object> vobjectMap = new HashMap<>();
            int id = mKKACManager.getRemoteId();
            byte[] bKey_args = mKKACManager.getACKeyIr();

            RmoteExecCommandBean.RemoteCommandBean mBean = new RmoteExecCommandBean.RemoteCommandBean();
            // The command bean holds the remote id, and the key and parameter bytes as hex
            // strings; the "config" map holds the same off setting in readable form.
            mBean.setRemote_id(id + "");
            mBean.setKey_args(StringUtil.byte2Hexstr(bKey_args));
            mBean.setCrl_args(StringUtil.byte2Hexstr(mKKACManager.getAcParams()));

            vobjectMap.put("data", mBean);

            vobjectMap.put("config", map);

            bean.setSmartActionValue(vobjectMap);
        }
    }

    /**
     * Fetches a remote's details, then opens the remote screen in scene-action mode for the row at
     * this data index.
     */
    private void getRemoteInfo(String id, final int position) {
        mUserService.getRemote(id).subscribeOn(Schedulers.io())
                .compose(this.<BaseJson<RemoteBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<RemoteBean>>() {
                    @Override
                    public void onNext(BaseJson<RemoteBean> json) {
                        if (json.getResult_code() == 200) {
                            Bundle bundle = new Bundle();
                            bundle.putString("sensorid", mBottomAdapter.getData().get(position).getSmartActionId());
                            bundle.putString("sn", mBottomAdapter.getData().get(position).getSmartActionSn());
                            // controlType must be numeric text; Integer.parseInt throws on
                            // anything else.
                            bundle.putInt("deviceType", Integer.parseInt(json.getData().getRemoteidInfo().getControlType()));
                            bundle.putString("controlId", json.getData().getRemoteidInfo().getControlId());
                            bundle.putString("controlName", json.getData().getRemoteidInfo().getControlName());
                            bundle.putString("wifi", mBottomAdapter.getData().get(position).getWifi());
                            bundle.putSerializable("irData", json.getData().getRemoteidInfo().getControlCode());
                            bundle.putInt("position", position);
                            bundle.putString("sceneAction", "2");
                            // The row's current config is handed over so the remote screen opens
                            // with it preselected.
                            bundle.putSerializable("action", (Serializable) mBottomAdapter.getData().get(position).getSmartActionValue().get("config"));
                            startActivity(bundle, RemoteTimeDetailActivity.class);

                        } else {
                            ToastUtils.showShort(json.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Builds the sub-scene JSON from the live lists. It returns "0" when no event has sensorFunc
     * "3", "1" when no action has sensorFunc "10", the JSON otherwise, and "" for a null sub.
     */
    private String factorySubData(SmartSceneBean.Sub sub) {
        String json = "";
        if (sub != null) {
            boolean isFitler = false;
            List<SmartSceneBean.SmartListBean.EventListBean> listEvent = new ArrayList<>();
            List<SmartSceneBean.SmartListBean.ActionListBean> listAction = new ArrayList<>();

            if (mTopAdapter != null) {
                // Takes the first event with sensorFunc "3"; its device fields are combined with
                // the threshold fields from the sub's first event.
                for (SmartSceneBean.SmartListBean.EventListBean bean : mTopAdapter.getData()) {
                    if ("3".equals(bean.getSensorFunc())) {
                        SmartSceneBean.SmartListBean.EventListBean listBean = new SmartSceneBean.SmartListBean.EventListBean();
                        listBean.setSensorContent(bean.getSensorContent());
                        listBean.setSensorFunc(bean.getSensorFunc());
                        listBean.setSensorIdentify(bean.getSensorIdentify());
                        listBean.setSmartEventSn(bean.getSmartEventSn());
                        listBean.setSmartEventName(bean.getSmartEventName());
                        listBean.setSensorName(bean.getSensorName());

                        // The event identify is copied from the sensor's identify.
                        listBean.setSmartEventIdentify(bean.getSensorIdentify());
                        listBean.setSmartEventType(sub.getEventList().get(0).getSmartEventType());
                        listBean.setSmartEventKey(sub.getEventList().get(0).getSmartEventKey());
                        listBean.setSmartEventCondition(sub.getEventList().get(0).getSmartEventCondition());
                        listBean.setSmartEventValue(sub.getEventList().get(0).getSmartEventValue());
                        // This overwrites the device event name copied earlier, so the sub's own
                        // name is the one sent.
                        listBean.setSmartEventName(sub.getEventList().get(0).getSmartEventName());
                        listBean.setSmartEventEvent(sub.getEventList().get(0).getSmartEventEvent());
                        listBean.setSmartEventSub(sub.getEventList().get(0).getSmartEventSub());

                        listEvent.add(listBean);
                        isFitler = true;
                        // Stops at the first match, so the sub always has exactly one event.
                        break;
                    }
                }
            }

            if (!isFitler) return "0";

            // The flag is reused for the action scan.
            isFitler = false;

            if (mBottomAdapter != null) {
                // No break here: every action with sensorFunc "10" gets its own sub action. Two
                // such devices give two sub actions, each holding the sub's first action settings.
                for (SmartSceneBean.SmartListBean.ActionListBean bean : mBottomAdapter.getData()) {
                    if ("10".equals(bean.getSensorFunc())) {
                        SmartSceneBean.SmartListBean.ActionListBean listBean = new SmartSceneBean.SmartListBean.ActionListBean();


                        listBean.setSensorContent(bean.getSensorContent());

                        listBean.setSensorFunc(bean.getSensorFunc());

                        listBean.setSensorName(bean.getSensorName());

                        listBean.setSensorSwName(bean.getSensorSwName());

                        listBean.setImgSrc(bean.getImgSrc());

                        listBean.setGwName(bean.getGwName());

                        listBean.setSmartActionIdentify(bean.getSmartActionIdentify());

                        listBean.setSmartActionSn(bean.getSmartActionSn());

                        listBean.setSmartActionDelaytime(sub.getActionList().get(0).getSmartActionDelaytime());
                        listBean.setSmartActionName(sub.getActionList().get(0).getSmartActionName());
                        listBean.setSmartActionAction(sub.getActionList().get(0).getSmartActionAction());
                        listBean.setSmartActionType(sub.getActionList().get(0).getSmartActionType());
                        listBean.setSmartActionSub(sub.getActionList().get(0).getSmartActionSub());

                        // Each copy gets an off command built from that device's own IR code.
                        factorySubActionActionValue(listBean, bean.getAirCode());

                        listAction.add(listBean);
                        isFitler = true;
                    }
                }
            }


            if (!isFitler)//空调
                return "1";


            HelperComfortableSubBean bean = new HelperComfortableSubBean();
            bean.setActionList(listAction);
            bean.setEventList(listEvent);


            Gson gson = new Gson();
            json = gson.toJson(bean);
        }
        return json;
    }

    /**
     * Creates a new scene. The progress dialog opens on subscribe and closes on both error and
     * completion, so it cannot stay on screen after a failure.
     */
    public void saveSmartScene(Map<String, String> stringParams, Map<String, Integer> integerParama) {
        mUserService.saveSmartScene(stringParams, integerParama)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialogNoText();
                    }
                })
                .compose(this.<BaseJson>bindToLifecycle())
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
                    public void onNext(BaseJson json) {
                        // On success an EventBus notice marked as a new scene goes out before
                        // returning to the main screen, so listeners can refresh their scene
                        // lists.
                        if (json.getResult_code() == 200) {
                            CreateSceneSuccessNotify notify = new CreateSceneSuccessNotify();
                            notify.setNotify(true);
                            notify.setNewCreate(true);
                            EventBus.getDefault().post(notify);
                            startActivity(MainActivity.class);
                        } else {
                            ToastUtils.showShort(json.getResult_desc());
                        }
                    }
                });
    }


    /**
     * Same flow as saveSmartScene against the edit endpoint; the notice has newCreate set to false
     * so listeners can tell an edit from a new scene.
     */
    public void editSmartScene(Map<String, String> stringParams, Map<String, Integer> integerParama) {
        mUserService.editSmartScene(stringParams, integerParama)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialogNoText();
                    }
                })
                .compose(this.<BaseJson>bindToLifecycle())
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
                    public void onNext(BaseJson json) {
                        if (json.getResult_code() == 200) {
                            //编辑场景成功与新建场景成功添加一个回调判断
                            CreateSceneSuccessNotify notify = new CreateSceneSuccessNotify();
                            notify.setNotify(true);
                            notify.setNewCreate(false);
                            EventBus.getDefault().post(notify);
                            startActivity(MainActivity.class);
                        } else {
                            ToastUtils.showShort(json.getResult_desc());
                        }
                    }
                });
    }


    @OnClick({R.id.img_back, R.id.activity_smart_scene_detail_time})
    public void onViewClicked(View view) {
        // Handles the back arrow and the valid-time row.
        switch (view.getId()) {
            case R.id.activity_smart_scene_detail_time:
                // Manual scenes have no valid time, and neither do scenes with a time event (type
                // "1"); only other scenes open the repeat-time editor. This branch needs the bean
                // to be loaded.
                if ("0".equals(mSmartListBean.getSmartType())) {
                    //您选择的是手动执行,不需要设置生效时间
                    ToastUtils.showShort(getResources().getString(R.string.hand_execute_not_set_valid_time));
                } else {
                    if (mSmartListBean.getEventList() != null && mSmartListBean.getEventList().size() > 0) {
                        boolean isFilter = false;
                        // Any one time event is enough to refuse; the loop does not stop early,
                        // but the result is the same.
                        for (SmartSceneBean.SmartListBean.EventListBean b : mSmartListBean.getEventList()) {
                            if (("1".equals(b.getSmartEventType()))) {
                                isFilter = true;
                            }
                        }
                        if (isFilter) {
                            ToastUtils.showShort(getResources().getString(R.string.time_execute_not_set_valid_time));
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("isNewSmartScene", "1");
                            bundle.putSerializable("newSmartScene", mSmartListBean);
                            // "0" tells the repeat-time screen this is a smart scene; the edited
                            // times come back through onNewIntent.
                            bundle.putString("isSmartSceneOrAnti", "0");
                            startActivity(bundle, SmartSceneRepeatTimeActivity.class);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("isNewSmartScene", "1");
                        bundle.putSerializable("newSmartScene", mSmartListBean);
                        bundle.putString("isSmartSceneOrAnti", "0");
                        startActivity(bundle, SmartSceneRepeatTimeActivity.class);
                    }
                }
                break;
            case R.id.img_back:
                // New scenes always ask before leaving. In edit mode the screen closes at once
                // only when the JSON snapshot and the name are both unchanged.
                if (TextUtils.isEmpty(smartId)) {
                    showDialogExitTips();
                } else {
                    // With no snapshot, meaning the detail request never succeeded, the arrow just
                    // closes the screen.
                    if (objectString != null && !TextUtils.isEmpty(objectString)) {
                        if (objectString.equals(new Gson().toJson(mSmartListBean))) {
                            if (mHeaderSmartSceneName.getText().toString().equals(mSmartListBean.getSmartName()))
                                finish();
                            else
                                showDialogExitTips1();
                        } else {
                            showDialogExitTips1();
                        }
                    } else {
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(smartId)) {
            showDialogExitTips();
        } else {
            if (objectString != null && mSmartListBean != null && objectString.equals(new Gson().toJson(mSmartListBean))) {
                if (mHeaderSmartSceneName.getText().toString().equals(mSmartListBean.getSmartName()))
                    super.onBackPressed();
                else
                    showDialogExitTips1();
            } else {
                showDialogExitTips1();
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * For a new scene: confirming goes back to the main screen and drops the unsaved scene; cancel
     * just closes the dialog.
     */
    public void showDialogExitTips() {
        new MaterialDialog.Builder(SmartSceneDetailActivity.this)
                .title(R.string.Tips)
                .content(R.string.exit_create_smart_scene)
                .negativeText(R.string.Cancel)
                .positiveText(R.string.makesure)
                .negativeColorRes(R.color.dialog_btn_negative_color)
                .positiveColorRes(R.color.dialog_btn_positive_color)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        startActivity(MainActivity.class);
                    }
                })
                .show();
    }

    /**
     * For an edited scene: Save runs the normal upload, which goes to the main screen on success;
     * Not save closes the screen and drops the changes.
     */
    public void showDialogExitTips1() {
        new MaterialDialog.Builder(SmartSceneDetailActivity.this)
                .title(R.string.Tips)
                .content(R.string.exit_edit_smart_scene)
                .negativeText(R.string.not_save)
                .positiveText(R.string.Save)
                .negativeColorRes(R.color.dialog_btn_negative_color)
                .positiveColorRes(R.color.dialog_btn_positive_color)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        factorySceneData();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .show();
    }


    /**
     * Multi-select switch dialog. Confirm needs at least one checked channel, then replaces the
     * row's whole value, so unchecked channels are dropped from the action.
     */
    public void showSwithAction(final String titles, final List<DialogConditionBean> list, final int position) {

        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        final TextView titleTextView = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView mRecyclerView = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button mSureButton = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView mCancelIM = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        titleTextView.setText(titles);

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SmartSceneDetailActivity.this);
                        final DialogExecuteAdapter mDialogAdapter = new DialogExecuteAdapter(0, list);
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        mRecyclerView.setAdapter(mDialogAdapter);
                        // The size is read once when the dialog binds; the list is not resized
                        // while it is open.
                        final int size = list.size();

                        mCancelIM.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null)
                                    mBottomDialog.dismiss();
                            }
                        });

                        mSureButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v1) {
                                boolean isChecked = false;
                                for (int i = 0; i < size; i++) {
                                    if (list.get(i).isChecked()) {
                                        isChecked = true;
                                    }
                                }


                                if (isChecked) {
                                    // LinkedHashMap keeps the channels in dialog order. Example:
                                    // Left checked with isOpen "0" and Right checked with "1" give
                                    // {"k1":"on","k2":"off"} and the label "Left:Open Right:Close
                                    // " with a trailing space.
                                    Map<String, Object> map = new LinkedHashMap<>();
                                    StringBuffer buffer = new StringBuffer();
                                    for (int i = 0; i < size; i++) {
                                        if (list.get(i).isChecked()) {
                                            if ("0".equals(list.get(i).getIsOpen())) {
                                                map.put(list.get(i).getKey(), "on");
                                                buffer.append(list.get(i).getTitle() + ":" + getString(R.string.open) + " ");
                                            } else {
                                                buffer.append(list.get(i).getTitle() + ":" + getString(R.string.close) + " ");
                                                map.put(list.get(i).getKey(), "off");
                                            }
                                        }
                                    }
                                    if (mBottomAdapter != null) {
                                        mBottomAdapter.getData().get(position).setSmartActionName(buffer.toString());
                                        mBottomAdapter.getData().get(position).setSmartActionValue(map);
                                    }

                                    if (mBottomAdapter != null)
                                        mBottomAdapter.notifyItemChanged(position + mBottomAdapter.getHeaderLayoutCount());
                                    if (mBottomDialog != null)
                                        mBottomDialog.dismiss();
                                } else {
                                    ToastUtils.showShort(R.string.please_choice_action);
                                }
                            }
                        });
                    }
                });
        mBottomDialog.show();
    }

    /**
     * Multi-select momentary dialog: every checked channel is written as "on" and labelled with
     * the touch_off string.
     */
    public void showFreepAction(final String titles, final List<DialogConditionBean> list, final int position) {

        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        final TextView titleTextView = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView mRecyclerView = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button mSureButton = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView mCancelIM = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        titleTextView.setText(titles);

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SmartSceneDetailActivity.this);
                        final DialogExecuteFreepAdapter mDialogAdapter = new DialogExecuteFreepAdapter(0, list);
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        mRecyclerView.setAdapter(mDialogAdapter);
                        final int size = list.size();

                        mCancelIM.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null)
                                    mBottomDialog.dismiss();
                            }
                        });

                        mSureButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v1) {
                                boolean isChecked = false;
                                for (int i = 0; i < size; i++) {
                                    if (list.get(i).isChecked()) {
                                        isChecked = true;
                                    }
                                }


                                if (isChecked) {
                                    Map<String, Object> map = new LinkedHashMap<>();
                                    StringBuffer buffer = new StringBuffer();
                                    for (int i = 0; i < size; i++) {
                                        if (list.get(i).isChecked()) {
                                            buffer.append(list.get(i).getTitle() + ":" + getString(R.string.touch_off) + " ");
                                            map.put(list.get(i).getKey(), "on");
                                        }
                                    }
                                    if (mBottomAdapter != null) {
                                        mBottomAdapter.getData().get(position).setSmartActionName(buffer.toString());
                                        mBottomAdapter.getData().get(position).setSmartActionValue(map);
                                    }

                                    if (mBottomAdapter != null)
                                        mBottomAdapter.notifyItemChanged(position + mBottomAdapter.getHeaderLayoutCount());
                                    if (mBottomDialog != null)
                                        mBottomDialog.dismiss();
                                } else {
                                    ToastUtils.showShort(R.string.please_choice_action);
                                }
                            }
                        });
                    }
                });
        mBottomDialog.show();
    }

    /**
     * Single-choice gateway dialog. A row tap clears all other rows, and confirm turns the chosen
     * index into an action key and value.
     */
    public void showGateWayAction(final String titles, final List<DialogConditionBean> list, final int position) {

        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        final TextView titleTextView = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView mRecyclerView = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button mSureButton = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView mCancelIM = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        titleTextView.setText(titles);

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SmartSceneDetailActivity.this);
                        final DialogConditionAdapter mDialogAdapter = new DialogConditionAdapter(0, list);
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        mRecyclerView.setAdapter(mDialogAdapter);
                        final int size = list.size();

                        mDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                for (int i = 0; i < size; i++) {
                                    if (position == i) {
                                        mDialogAdapter.getData().get(i).setChecked(true);
                                    } else {
                                        mDialogAdapter.getData().get(i).setChecked(false);
                                    }
                                }
                                mDialogAdapter.notifyDataSetChanged();
                            }
                        });

                        mCancelIM.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null)
                                    mBottomDialog.dismiss();
                            }
                        });

                        mSureButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v1) {
                                // The last checked row wins; -1 means nothing is chosen, which
                                // shows a toast and keeps the dialog open.
                                int index = -1;
                                for (int i = 0; i < size; i++) {
                                    if (list.get(i).isChecked()) {
                                        index = i;
                                    }
                                }

                                if (index == 0) {
                                    //开启网关小夜灯
                                    if (mBottomAdapter != null) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("sw", "on");
                                        mBottomAdapter.getData().get(position).setSmartActionName(getString(R.string.open_gateway_night_light));
                                        // The light choices store action "rgb" and the sound
                                        // choices store "audio", so one gateway row can switch
                                        // between the two kinds.
                                        mBottomAdapter.getData().get(position).setSmartActionAction("rgb");
                                        mBottomAdapter.getData().get(position).setSmartActionValue(map);
                                    }
                                } else if (index == 1) {
                                    //关闭网关小夜灯
                                    if (mBottomAdapter != null) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("sw", "off");
                                        mBottomAdapter.getData().get(position).setSmartActionName(getString(R.string.close_gateway_night_light));
                                        mBottomAdapter.getData().get(position).setSmartActionAction("rgb");
                                        mBottomAdapter.getData().get(position).setSmartActionValue(map);
                                    }
                                } else if (index == 2) {
                                    //改变网关灯光颜色
                                    if (mBottomAdapter != null) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("sw", "on");
                                        // Choosing a colour stores sw "on" plus color "-1"; the
                                        // colour key is also what makes the next edit preselect
                                        // row 2.
                                        map.put("color", "-1");
                                        mBottomAdapter.getData().get(position).setSmartActionName(getString(R.string.change_gateway_light_color));
                                        mBottomAdapter.getData().get(position).setSmartActionAction("rgb");
                                        mBottomAdapter.getData().get(position).setSmartActionValue(map);
                                    }
                                } else if (index == 3) {
                                    //启动网关防盗警报
                                    if (mBottomAdapter != null) {
                                        Map<String, Object> map = new HashMap<>();
                                        Map<String, Object> omap = new HashMap<>();
                                        omap.put("sw", "on");
                                        // Alarm and welcome voice nest their settings inside a map
                                        // under "alarm" or "market"; those keys decide the
                                        // preselection when the row is edited again.
                                        map.put("alarm", omap);
                                        mBottomAdapter.getData().get(position).setSmartActionName(getString(R.string.open_gateway_anti_alarm));
                                        mBottomAdapter.getData().get(position).setSmartActionAction("audio");
                                        mBottomAdapter.getData().get(position).setSmartActionValue(map);
                                    }
                                } else if (index == 4) {
                                    //播放网关欢迎语音
                                    if (mBottomAdapter != null) {
                                        Map<String, Object> map = new HashMap<>();
                                        Map<String, Object> omap = new HashMap<>();
                                        omap.put("type", "31");
                                        map.put("market", omap);
                                        mBottomAdapter.getData().get(position).setSmartActionName(getString(R.string.open_gateway_welcome_vol));
                                        mBottomAdapter.getData().get(position).setSmartActionAction("audio");
                                        mBottomAdapter.getData().get(position).setSmartActionValue(map);
                                    }
                                } else {
                                    ToastUtils.showShort(R.string.please_choice_action);
                                    return;
                                }

                                if (mBottomAdapter != null)
                                    mBottomAdapter.notifyItemChanged(position + mBottomAdapter.getHeaderLayoutCount());
                                if (mBottomDialog != null)
                                    mBottomDialog.dismiss();

                            }
                        });
                    }
                });
        mBottomDialog.show();
    }

    /**
     * Loads the security scenes and offers them as choices, with the one stored in the row
     * preselected together with its on/off value.
     */
    public void requestCommonActionAnti(final int position) {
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
                    public void onNext(BaseJson<SmartCommonAntiBean> json) {
                        if (json.getResult_code() == 200) {
                            // Needs result 200, a non-null payload and at least one scene;
                            // otherwise a toast explains what is missing.
                            if (json.getData() != null && json.getData().getSmartList().size() > 0) {
                                List<SmartCommonAntiBean.SmartListBean> list = json.getData().getSmartList();
                                int size = list.size();
                                mActionSceneList = new ArrayList<>();
                                for (int i = 0; i < size; i++) {
                                    DialogConditionBean bean = new DialogConditionBean();
                                    bean.setTitle(list.get(i).getSmartName());
                                    bean.setSmartId(list.get(i).getSmartId());
                                    bean.setSmartValidSafetyDefault(list.get(i).getSmartSafetyDefault());
                                    bean.setSmartValidEtime(list.get(i).getSmartValidEtime());
                                    bean.setSmartValidStime(list.get(i).getSmartValidStime());
                                    bean.setSmartValidDate(list.get(i).getSmartValidDate());
                                    bean.setSmartValidType(list.get(i).getSmartValidType());
                                    bean.setSmartName(list.get(i).getSmartName());

                                    mActionSceneList.add(bean);
                                }

                                if (mBottomAdapter != null
                                        && mBottomAdapter.getData().get(position).getSmartActionValue() != null
                                        && mBottomAdapter.getData().get(position).getSmartActionValue().containsKey("smartId")) {
                                    // A smartId that is not a String ends the handler without
                                    // showing any dialog.
                                    if (!(mBottomAdapter.getData().get(position).getSmartActionValue().get("smartId") instanceof String))
                                        return;
                                    String smartId = (String) mBottomAdapter.getData().get(position).getSmartActionValue().get("smartId");
                                    // Marks the row whose id matches the stored one; a String
                                    // "value" is copied to isOpen so the dialog shows the stored
                                    // on/off state.
                                    for (int i = 0; i < size; i++) {
                                        if (smartId.equals(list.get(i).getSmartId())) {
                                            mActionSceneList.get(i).setChecked(true);
                                            if (mBottomAdapter.getData().get(position).getSmartActionValue().get("value") instanceof String) {
                                                mActionSceneList.get(i).setIsOpen((String) mBottomAdapter.getData().get(position).getSmartActionValue().get("value"));
                                            }
                                        }
                                    }
                                }

                                if (mActionSceneList.size() > 0) {
                                    showOpenOrCloseAnti(getString(R.string.app_choose_security), mActionSceneList, position);
                                }
                            } else {
                                ToastUtils.showShort(R.string.app_no_security_data);
                            }
                        } else {
                            ToastUtils.showShort(json.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Security-scene dialog: each checked row writes value "0" (close) or "1" (open), its smartId
     * and action "safety_enable" into one shared map.
     */
    public void showOpenOrCloseAnti(final String titles, final List<DialogConditionBean> list, final int position) {
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        final TextView titleTextView = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView mRecyclerView = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button mSureButton = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView mCancelIM = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        titleTextView.setText(titles);

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SmartSceneDetailActivity.this);
                        final DialogExecuteAntiAdapter mDialogAdapter = new DialogExecuteAntiAdapter(0, list);
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        mRecyclerView.setAdapter(mDialogAdapter);
                        final int size = list.size();

                        mCancelIM.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null)
                                    mBottomDialog.dismiss();
                            }
                        });

                        mSureButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v1) {
                                boolean isChecked = false;
                                // The map is shared across the loop, so when several rows are
                                // checked the last one's id and value win.
                                Map<String, Object> map = new HashMap<>();
                                for (int i = 0; i < size; i++) {
                                    if (list.get(i).isChecked()) {
                                        if ("0".equals(list.get(i).getIsOpen())) {
                                            map.put("value", "0");
                                            mBottomAdapter.getData().get(position).setSmartActionName(String.format(getString(R.string.format_scene_action_close_xx_scene), list.get(i).getTitle()));
                                        } else {
                                            map.put("value", "1");
                                            mBottomAdapter.getData().get(position).setSmartActionName(String.format(getString(R.string.format_scene_action_open_xx_scene), list.get(i).getTitle()));
                                        }
                                        isChecked = true;
                                        if (mBottomAdapter != null) {
                                            map.put("smartId", list.get(i).getSmartId());
                                            map.put("action", "safety_enable");
                                            mBottomAdapter.getData().get(position).setSmartActionValue(map);
                                        }
                                    }
                                }

                                if (isChecked) {
                                    if (mBottomAdapter != null) {
                                        mBottomAdapter.notifyItemChanged(position + mBottomAdapter.getHeaderLayoutCount());
                                    }
                                    if (mBottomDialog != null)
                                        mBottomDialog.dismiss();
                                } else {
                                    ToastUtils.showShort(R.string.please_choice_action);
                                }
                            }
                        });
                    }
                });
        mBottomDialog.show();
    }

    /**
     * Loads the scenes that can be run ("exec") or enabled ("enable") and shows the matching
     * dialog; any other argument loads the scenes but shows nothing.
     */
    public void requestHandSceneData(final String locationAction, final int position) {
        // bindToLifecycle()：Calling this method tells RxJava that it should automatically
        // complete the Observable (onComplete()) when the specified lifecycle event is triggered.
        mUserService.getSmartActionScene(locationAction)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson<SmartSceneBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<SmartSceneBean>>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseJson<SmartSceneBean> json) {
                        if (json.getResult_code() == 200) {
                            if (json.getData().getSmartList() != null && json.getData().getSmartList().size() > 0) {
                                List<SmartSceneBean.SmartListBean> list = json.getData().getSmartList();
                                int size = list.size();
                                mActionSceneList = new ArrayList<>();
                                for (int i = 0; i < size; i++) {
                                    DialogConditionBean bean = new DialogConditionBean();
                                    bean.setTitle(list.get(i).getSmartName());
                                    bean.setSmartId(list.get(i).getSmartId());
                                    mActionSceneList.add(bean);
                                }

                                // Preselects the stored scene the same way requestCommonActionAnti
                                // does; a non-String stored smartId ends the handler with no
                                // dialog.
                                if (mBottomAdapter != null
                                        && mBottomAdapter.getData().get(position).getSmartActionValue() != null
                                        && mBottomAdapter.getData().get(position).getSmartActionValue().containsKey("smartId")) {
                                    if (!(mBottomAdapter.getData().get(position).getSmartActionValue().get("smartId") instanceof String))
                                        return;
                                    String smartId = (String) mBottomAdapter.getData().get(position).getSmartActionValue().get("smartId");
                                    for (int i = 0; i < size; i++) {
                                        if (smartId.equals(list.get(i).getSmartId())) {
                                            mActionSceneList.get(i).setChecked(true);
                                            if (mBottomAdapter.getData().get(position).getSmartActionValue().get("value") instanceof String) {
                                                mActionSceneList.get(i).setIsOpen((String) mBottomAdapter.getData().get(position).getSmartActionValue().get("value"));
                                            }
                                        }
                                    }
                                }

                                if (mActionSceneList.size() > 0) {
                                    if ("exec".equals(locationAction)) {
                                        showExecuteAllScene(getString(R.string.app_select_the_scene), mActionSceneList, position);
                                    } else if ("enable".equals(locationAction)) {
                                        showOpenOrCloseAllScene(getString(R.string.app_select_the_scene), mActionSceneList, position);
                                    }
                                }
                            } else {
                                ToastUtils.showShort(R.string.app_no_optional_scene_action);
                            }
                        } else {
                            ToastUtils.showShort(json.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Single-choice run-scene dialog: confirm stores the chosen smartId with action "smart_exec"
     * and no "value" key.
     */
    public void showExecuteAllScene(final String titles, final List<DialogConditionBean> list, final int position) {

        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        final TextView titleTextView = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView mRecyclerView = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button mSureButton = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView mCancelIM = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        titleTextView.setText(titles);

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SmartSceneDetailActivity.this);
                        final DialogConditionAdapter mDialogAdapter = new DialogConditionAdapter(0, list);
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        mRecyclerView.setAdapter(mDialogAdapter);
                        final int size = list.size();

                        mCancelIM.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null)
                                    mBottomDialog.dismiss();
                            }
                        });

                        mDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                for (int i = 0; i < size; i++) {
                                    if (position == i) {
                                        mDialogAdapter.getData().get(i).setChecked(true);
                                    } else {
                                        mDialogAdapter.getData().get(i).setChecked(false);
                                    }
                                }
                                mDialogAdapter.notifyDataSetChanged();
                            }
                        });


                        mSureButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v1) {
                                boolean isChecked = false;
                                for (int i = 0; i < size; i++) {
                                    // Each checked row gets a new map, so the last checked row is
                                    // the one stored.
                                    if (list.get(i).isChecked()) {
                                        isChecked = true;
                                        Map<String, Object> map = new HashMap<>();
                                        if (mBottomAdapter != null) {
                                            map.put("smartId", list.get(i).getSmartId());
                                            map.put("action", "smart_exec");
                                            mBottomAdapter.getData().get(position).setSmartActionValue(map);
                                            mBottomAdapter.getData().get(position).setSmartActionName(String.format(getString(R.string.app_format_scene_action_execute_xx_scene), list.get(i).getTitle()));
                                        }
                                    }
                                }


                                if (isChecked) {
                                    if (mBottomAdapter != null) {
                                        mBottomAdapter.notifyItemChanged(position + mBottomAdapter.getHeaderLayoutCount());
                                    }
                                    if (mBottomDialog != null)
                                        mBottomDialog.dismiss();
                                } else {
                                    ToastUtils.showShort(R.string.app_please_select_the_scene);
                                }
                            }
                        });
                    }
                });
        mBottomDialog.show();
    }

    /**
     * Enable-scene dialog: each checked row writes value "0" for close or "1" for open, its
     * smartId and action "smart_enable" into one shared map, and the last checked row wins.
     */
    public void showOpenOrCloseAllScene(final String titles, final List<DialogConditionBean> list, final int position) {

        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        final TextView titleTextView = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView mRecyclerView = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button mSureButton = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView mCancelIM = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        titleTextView.setText(titles);

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SmartSceneDetailActivity.this);
                        final DialogExecuteSceneAdapter mDialogAdapter = new DialogExecuteSceneAdapter(0, list);
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        mRecyclerView.setAdapter(mDialogAdapter);
                        final int size = list.size();

                        mCancelIM.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null)
                                    mBottomDialog.dismiss();
                            }
                        });

                        mSureButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v1) {
                                boolean isChecked = false;
                                Map<String, Object> map = new HashMap<>();
                                for (int i = 0; i < size; i++) {
                                    if (list.get(i).isChecked()) {
                                        if ("0".equals(list.get(i).getIsOpen())) {
                                            map.put("value", "0");
                                            mBottomAdapter.getData().get(position).setSmartActionName(String.format(getString(R.string.format_scene_action_close_xx_scene), list.get(i).getTitle()));
                                        } else {
                                            map.put("value", "1");
                                            mBottomAdapter.getData().get(position).setSmartActionName(String.format(getString(R.string.format_scene_action_open_xx_scene), list.get(i).getTitle()));
                                        }
                                        isChecked = true;
                                        if (mBottomAdapter != null) {
                                            map.put("smartId", list.get(i).getSmartId());
                                            map.put("action", "smart_enable");
                                            mBottomAdapter.getData().get(position).setSmartActionValue(map);
                                        }
                                    }
                                }

                                if (isChecked) {
                                    if (mBottomAdapter != null) {
                                        mBottomAdapter.notifyItemChanged(position + mBottomAdapter.getHeaderLayoutCount());
                                    }
                                    if (mBottomDialog != null)
                                        mBottomDialog.dismiss();
                                } else {
                                    ToastUtils.showShort(R.string.please_choice_action);
                                }
                            }
                        });
                    }
                });
        mBottomDialog.show();
    }

    /**
     * Two-item chooser: the first item opens the full air-conditioner dialog with the stored
     * config, the second stores a power-off command right away.
     */
    private void showDialogAirConditionOpenOrClose(final String titleString, final int positions, final Map<String, Object> airConditionConfig) {
        if (airConditionActionTitle == null) {
            airConditionActionTitle = getResources().getStringArray(R.array.app_array_open_or_close);
        }
        new MaterialDialog.Builder(SmartSceneDetailActivity.this)
                .title(R.string.please_choice_ac_action)
                .titleGravity(GravityEnum.CENTER)
                .items(airConditionActionTitle)
                .itemsGravity(GravityEnum.CENTER)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (position == 0) {
                            showAirConditionAction(titleString, positions, airConditionConfig);
                        } else if (position == 1) {
                            Map<String, String> map = new HashMap<>();
                            map.put("airTimerAction", "0");
                            changeAirConditionChoiceData(positions, map);
                        }
                    }
                })
                .itemsColor(getResources().getColor(R.color.tv_31b573))
                .show();
    }

    /**
     * Creates a new manager for each command so settings from an earlier row cannot leak in; the
     * IR code is loaded only when mIrData is set, and the state is set from an empty string rather
     * than a stored state string.
     */
    private void initKKACManager(int changePosition) {
        mKKACManager = new KKACZipManagerV2();
        if (mIrData != null) {
            mKKACManager.initIRData(mIrData);
        }
        mKKACManager.setACStateV2FromString("");
    }

    /**
     * Stores {"data": command, "config": map} as the row's value; it has to run after
     * factoryRemoteParmas so the key and parameter bytes it reads include the changes just
     * applied.
     */
    private void setActionValue(int changePosition, Map<String, String> map) {

        Map<String, Object> vobjectMap = new HashMap<>();


        // The remote id goes out as text, and both byte arrays are turned into hex strings by
        // StringUtil.
        int id = mKKACManager.getRemoteId();
        byte[] bKey_args = mKKACManager.getACKeyIr();


        RmoteExecCommandBean.RemoteCommandBean mBean = new RmoteExecCommandBean.RemoteCommandBean();
        mBean.setRemote_id(id + "");
        mBean.setKey_args(StringUtil.byte2Hexstr(bKey_args));
        mBean.setCrl_args(StringUtil.byte2Hexstr(mKKACManager.getAcParams()));


        vobjectMap.put("data", mBean);
        vobjectMap.put("config", map);

        mBottomAdapter.getData().get(changePosition).setSmartActionValue(vobjectMap);

    }

    /**
     * Applies a chosen air-conditioner setting to one row in a fixed order: new manager, apply the
     * settings, store the command, then redraw the row with its header offset.
     */
    private void changeAirConditionChoiceData(int changePosition, Map<String, String> map) {

        if (mBottomAdapter != null) {
            initKKACManager(changePosition);

            factoryRemoteParmas(map, changePosition);

            setActionValue(changePosition, map);

            mBottomAdapter.notifyItemChanged(changePosition + mBottomAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * Turns the readable config map into manager calls. Each key is optional, and an absent key
     * leaves that setting as the manager has it.
     */
    private void factoryRemoteParmas(Map<String, String> map, int changePosition) {
        if (map == null) return;
        String power = "";
        String wind = "";
        String modle = "";
        String temper = "";
        String upAndDown = "";

        if (map.containsKey("airTimerAction")) {
            power = map.get("airTimerAction");
        }
        if (map.containsKey("airTimerWindSpeed")) {
            wind = map.get("airTimerWindSpeed");
        }

        if (map.containsKey("airTimerModel")) {
            modle = map.get("airTimerModel");
        }

        if (map.containsKey("airTimerTem")) {
            temper = map.get("airTimerTem");
        }

        if (map.containsKey("airTimerWindSwept")) {
            upAndDown = map.get("airTimerWindSwept");
        }

        // With no manager, an empty manager state or no IR data, nothing is changed and the row
        // keeps its previous name.
        if (mKKACManager == null || mKKACManager.stateIsEmpty() || mIrData == null) return;

        if (TextUtils.isEmpty(power)) return;
        // Power "0": the manager toggles power only when it reports state 0, and the row is
        // labelled turn off unless the caller passed -1.
        if ("0".equals(power)) {//关闭
            if (mKKACManager.getPowerState() != 1 && mKKACManager.getPowerState() == 0) {
                mKKACManager.changePowerState();
            }
            if (changePosition != -1)
                mBottomAdapter.getData().get(changePosition).setSmartActionName(getString(R.string.app_turn_off_air_conditioning));

            return;
        }

        // Any power value other than "0" or "1" changes nothing.
        if (!"1".equals(power)) return;

        // When the manager reports power state 1 it toggles power once before the other settings
        // are applied.
        if (mKKACManager.getPowerState() == 1) {
            mKKACManager.changePowerState();
        } else {
            mKKACManager.getPowerState();
        }


        //更改模式
        if (!TextUtils.isEmpty(modle)) {
            // Mode codes do not line up with the manager's: "3" (dehumidify) sends 4 and "4" (air
            // supply) sends 3, while "0" to "2" pass through unchanged. The row name follows the
            // chosen mode.
            if ("0".equals(modle)) {
                mKKACManager.changeACTargetModel(0);
                mBottomAdapter.getData().get(changePosition).setSmartActionName(getString(R.string.open_refrigeration));
            } else if ("1".equals(modle)) {
                mKKACManager.changeACTargetModel(1);
                mBottomAdapter.getData().get(changePosition).setSmartActionName(getString(R.string.open_heating));
            } else if ("2".equals(modle)) {
                mKKACManager.changeACTargetModel(2);
                mBottomAdapter.getData().get(changePosition).setSmartActionName(getString(R.string.turn_on_automatic));
            } else if ("3".equals(modle)) {
                mKKACManager.changeACTargetModel(4);
                mBottomAdapter.getData().get(changePosition).setSmartActionName(getString(R.string.open_dehumidification));
            } else if ("4".equals(modle)) {
                mKKACManager.changeACTargetModel(3);
                mBottomAdapter.getData().get(changePosition).setSmartActionName(getString(R.string.open_air));
            }
        }

        //更改风速
        if (!TextUtils.isEmpty(wind)) {
            if ("0".equals(wind)) {
                mKKACManager.setTargetWindSpeed(0);
            } else if ("1".equals(wind)) {
                mKKACManager.setTargetWindSpeed(1);
            } else if ("2".equals(wind)) {
                mKKACManager.setTargetWindSpeed(2);
            } else if ("3".equals(wind)) {
                mKKACManager.setTargetWindSpeed(3);
            }
        }

        //更改温度
        if (!TextUtils.isEmpty(temper)) {
            mKKACManager.setTargetTemp(Integer.parseInt(temper));
        }

        //更改风向
        if (!TextUtils.isEmpty(upAndDown)) {

            if ("0".equals(upAndDown)) {
                mKKACManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_FIX);
            } else if ("1".equals(upAndDown)) {
                mKKACManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_SWING);
            }
        }

    }

    /**
     * Returns whether the SDK accepted this device identify; callers skip every air-conditioner
     * step when it fails.
     */
    public boolean initKooKongSDK(String identify) {
        if (!KookongSDK.init(SmartSceneDetailActivity.this, "YOUR_KOOKONG_APP_KEY", identify)) {
            return false;
        }
        return true;
    }

    /**
     * Curtain dialog: confirm builds a control bean with action "3" and the percentage found under
     * "place" in the first item's sensor content.
     */
    public void showCurtainAction(final String titles, final List<CurtainHomeBean.SlaveCtainListBean> list, final int position) {

        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        final TextView titleTextView = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView mRecyclerView = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button mSureButton = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView mCancelIM = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        titleTextView.setText(titles);

                        final int size = list.size();

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SmartSceneDetailActivity.this);
                        final CurtainSceneActionAdapter mDialogAdapter = new CurtainSceneActionAdapter(0, list);
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        mRecyclerView.setAdapter(mDialogAdapter);

                        mCancelIM.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null)
                                    mBottomDialog.dismiss();
                            }
                        });

                        mSureButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v1) {

                                //开合
                                if (mDialogAdapter.getData().size() > 0) {
                                    Map<String, Object> map = new HashMap<>();
                                    CurtainCommandBean.DataBean.CtlBean bean = new CurtainCommandBean.DataBean.CtlBean();
                                    CurtainCommandBean.DataBean mData = new CurtainCommandBean.DataBean();
                                    bean.setAction("3");
                                    bean.setPerc(mDialogAdapter.getData().get(0).getSensorContent().get("place"));
                                    mData.setCtl(bean);

                                    // "config" holds the control bean itself and "data" wraps it,
                                    // which is why the curtain branch in the action tap handler
                                    // also accepts a CtlBean as config.
                                    map.put("config", bean);
                                    map.put("data", mData);

                                    mBottomAdapter.getData().get(position).setSmartActionName(mDialogAdapter.getData().get(0).getSmartActionName());
                                    mBottomAdapter.getData().get(position).setSmartActionValue(map);
                                }


                                // An empty item list skips the update, but the row is still
                                // redrawn and the dialog closes.
                                if (mBottomAdapter != null)
                                    mBottomAdapter.notifyItemChanged(position + mBottomAdapter.getHeaderLayoutCount());
                                if (mBottomDialog != null)
                                    mBottomDialog.dismiss();

                            }
                        });
                    }
                });
        mBottomDialog.show();
    }

    /**
     * Single-choice socket dialog: indices 0 to 3 map to relay off, relay on, light off and light
     * on, and each choice replaces the row's value with one key.
     */
    public void showSmartSocketAction(final String titles, final List<DialogConditionBean> list, final int position) {

        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        final TextView titleTextView = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView mRecyclerView = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button mSureButton = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView mCancelIM = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        titleTextView.setText(titles);

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SmartSceneDetailActivity.this);
                        final DialogConditionAdapter mDialogAdapter = new DialogConditionAdapter(0, list);
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        mRecyclerView.setAdapter(mDialogAdapter);
                        final int size = list.size();

                        mDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                for (int i = 0; i < size; i++) {
                                    if (position == i) {
                                        mDialogAdapter.getData().get(i).setChecked(true);
                                    } else {
                                        mDialogAdapter.getData().get(i).setChecked(false);
                                    }
                                }
                                mDialogAdapter.notifyDataSetChanged();
                            }
                        });

                        mCancelIM.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null)
                                    mBottomDialog.dismiss();
                            }
                        });

                        mSureButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v1) {
                                // The last checked row wins; -1 shows a toast and keeps the dialog
                                // open.
                                int index = -1;
                                for (int i = 0; i < size; i++) {
                                    if (list.get(i).isChecked()) {
                                        index = i;
                                    }
                                }

                                if (index == 0) {
                                    //关插座
                                    if (mBottomAdapter != null) {
                                        Map<String, Object> map = new HashMap<>();
                                        // The value keeps only the chosen command, so picking a
                                        // light choice drops any stored relay command.
                                        map.put("rly_cmd", "0");
                                        mBottomAdapter.getData().get(position).setSmartActionName(getString(R.string.app_close_the_socket));
                                        mBottomAdapter.getData().get(position).setSmartActionValue(map);
                                    }
                                } else if (index == 1) {
                                    //开插座
                                    if (mBottomAdapter != null) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("rly_cmd", "1");
                                        mBottomAdapter.getData().get(position).setSmartActionName(getString(R.string.app_open_the_socket));
                                        mBottomAdapter.getData().get(position).setSmartActionValue(map);
                                    }
                                } else if (index == 2) {
                                    //关指示灯
                                    if (mBottomAdapter != null) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("led_cmd", "0");
                                        mBottomAdapter.getData().get(position).setSmartActionName(getString(R.string.app_socket_nightlight_close));
                                        mBottomAdapter.getData().get(position).setSmartActionValue(map);
                                    }
                                } else if (index == 3) {
                                    //开指示灯
                                    if (mBottomAdapter != null) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("led_cmd", "1");
                                        mBottomAdapter.getData().get(position).setSmartActionName(getString(R.string.app_socket_nightlight_open));
                                        mBottomAdapter.getData().get(position).setSmartActionValue(map);
                                    }
                                } else {
                                    ToastUtils.showShort(R.string.please_choice_action);
                                    return;
                                }

                                if (mBottomAdapter != null)
                                    mBottomAdapter.notifyItemChanged(position + mBottomAdapter.getHeaderLayoutCount());
                                if (mBottomDialog != null)
                                    mBottomDialog.dismiss();

                            }
                        });
                    }
                });
        mBottomDialog.show();
    }

    /**
     * Air-conditioner dialog with four tabs: mode list, temperature wheel, wind speed and swing.
     * Confirm turns the choices into a readable config and passes it to
     * changeAirConditionChoiceData.
     */
    public void showAirConditionAction(final String titleString, final int position, final Map<String, Object> airConditionConfig) {

        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_execute_air_condition)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        final SegmentTabLayout mTablayout = (SegmentTabLayout) v.findViewById(R.id.dialog_bottom_execute_air_condition_tablayout);
                        ImageView imageView = (ImageView) v.findViewById(R.id.dialog_bottom_execute_air_condition_cancel);
                        Button button = (Button) v.findViewById(R.id.dialog_bottom_execute_air_condition_sure);
                        TextView mTextView = (TextView) v.findViewById(R.id.dialog_bottom_execute_air_condition_title);
                        RecyclerView mRecyclerView = (RecyclerView) v.findViewById(R.id.dialog_bottom_execute_air_condition_recycler);

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SmartSceneDetailActivity.this);
                        // One adapter serves every tab; changing tabs swaps its data list, so the
                        // checked flags in each list stay set while the user switches tabs.
                        final DialogConditionAdapter powerAdapter = new DialogConditionAdapter(0, null);
                        mRecyclerView.setLayoutManager(mLayoutManager);
                        mRecyclerView.setAdapter(powerAdapter);
                        mTablayout.setTabData(titles1);
                        mTextView.setText(titleString);
                        powerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // A row tap checks only the tapped row in whatever list the
                                // current tab shows.
                                for (int i = 0; i < adapter.getData().size(); i++) {
                                    if (position == i) {
                                        ((DialogConditionBean) adapter.getData().get(i)).setChecked(true);
                                    } else {
                                        ((DialogConditionBean) adapter.getData().get(i)).setChecked(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });

                        final View headerTemView = getLayoutInflater().inflate(R.layout.header_dialog_tem, (ViewGroup) mRecyclerView.getParent(), false);
                        final LoopView loopView = (LoopView) headerTemView.findViewById(R.id.loop_view_tem);
                        loopView.setCenterTextColor(getResources().getColor(R.color.tv_31b573));
                        final List<String> temDatas = new ArrayList<>();
                        // Default wheel index 9 is 25°, because the wheel starts at 16°.
                        int index = 9;
                        // Wheel values run from 16° to 30°, fifteen entries. A stored "22" or a
                        // Gson Double 22.0 gives index 6; a value outside that range keeps the
                        // default.
                        for (int i = 16; i < 31; i++) {
                            temDatas.add(i + "°");
                            if (airConditionConfig != null && airConditionConfig.containsKey("airTimerTem")) {
                                String airTimerTem = "";

                                if (airConditionConfig.get("airTimerTem") instanceof String) {
                                    airTimerTem = (String) airConditionConfig.get("airTimerTem");
                                } else if (airConditionConfig.get("airTimerTem") instanceof Double) {
                                    Double ff = (Double) airConditionConfig.get("airTimerTem");
                                    airTimerTem = "" + ff.intValue();
                                } else {
                                    airTimerTem = "" + airConditionConfig.get("airTimerTem");
                                }

                                if (!TextUtils.isEmpty(airTimerTem)) {
                                    if (airTimerTem.equals(i + ""))
                                        index = i - 16;
                                }
                            }
                        }

                        loopView.setItems(temDatas);
                        loopView.setCurrentPosition(index);

                        final List<DialogConditionBean> mlists = new ArrayList<>();
                        DialogConditionBean mBean = new DialogConditionBean();
                        mBean.setTitle(getString(R.string.create_cold));
                        mlists.add(mBean);

                        mBean = new DialogConditionBean();
                        mBean.setTitle(getString(R.string.create_hot));
                        mlists.add(mBean);

                        mBean = new DialogConditionBean();
                        mBean.setTitle(getString(R.string.automatic));
                        mlists.add(mBean);

                        mBean = new DialogConditionBean();
                        mBean.setTitle(getString(R.string.dehumidify));
                        mlists.add(mBean);

                        mBean = new DialogConditionBean();
                        mBean.setTitle(getString(R.string.air_supply));
                        mlists.add(mBean);


                        // The stored mode preselects its row; with no stored mode, automatic (row
                        // 2) is checked.
                        if (airConditionConfig != null && airConditionConfig.containsKey("airTimerModel")) {
                            String airTimerModel = "";

                            if (airConditionConfig.get("airTimerModel") instanceof String) {
                                airTimerModel = (String) airConditionConfig.get("airTimerModel");
                            } else if (airConditionConfig.get("airTimerModel") instanceof Double) {
                                Double ff = (Double) airConditionConfig.get("airTimerModel");
                                airTimerModel = "" + ff.intValue();
                            } else {
                                airTimerModel = "" + airConditionConfig.get("airTimerModel");
                            }

                            if (!TextUtils.isEmpty(airTimerModel)) {
                                if ("0".equals(airTimerModel)) {
                                    mlists.get(0).setChecked(true);
                                } else if ("1".equals(airTimerModel)) {
                                    mlists.get(1).setChecked(true);
                                } else if ("2".equals(airTimerModel)) {
                                    mlists.get(2).setChecked(true);
                                } else if ("3".equals(airTimerModel)) {
                                    mlists.get(3).setChecked(true);
                                } else if ("4".equals(airTimerModel)) {
                                    mlists.get(4).setChecked(true);
                                }
                            }

                        } else {
                            mlists.get(2).setChecked(true);
                        }


                        final List<DialogConditionBean> list1 = new ArrayList<>();
                        mBean = new DialogConditionBean();
                        mBean.setTitle(getString(R.string.automatic));
                        list1.add(mBean);

                        mBean = new DialogConditionBean();
                        mBean.setTitle(getString(R.string.low_speed));
                        list1.add(mBean);

                        mBean = new DialogConditionBean();
                        mBean.setTitle(getString(R.string.medium_speed));
                        list1.add(mBean);

                        mBean = new DialogConditionBean();
                        mBean.setTitle(getString(R.string.high_speed));
                        list1.add(mBean);

                        // The stored wind speed preselects its row; with none, row 0 (automatic)
                        // is checked.
                        if (airConditionConfig != null && airConditionConfig.containsKey("airTimerWindSpeed")) {
                            String airTimerWindSpeed = "";

                            if (airConditionConfig.get("airTimerWindSpeed") instanceof String) {
                                airTimerWindSpeed = (String) airConditionConfig.get("airTimerWindSpeed");
                            } else if (airConditionConfig.get("airTimerWindSpeed") instanceof Double) {
                                Double ff = (Double) airConditionConfig.get("airTimerWindSpeed");
                                airTimerWindSpeed = "" + ff.intValue();
                            } else {
                                airTimerWindSpeed = "" + airConditionConfig.get("airTimerWindSpeed");
                            }

                            if (!TextUtils.isEmpty(airTimerWindSpeed)) {
                                if ("0".equals(airTimerWindSpeed)) {
                                    list1.get(0).setChecked(true);
                                } else if ("1".equals(airTimerWindSpeed)) {
                                    list1.get(1).setChecked(true);
                                } else if ("2".equals(airTimerWindSpeed)) {
                                    list1.get(2).setChecked(true);
                                } else if ("3".equals(airTimerWindSpeed)) {
                                    list1.get(3).setChecked(true);
                                }
                            }

                        } else {
                            list1.get(0).setChecked(true);
                        }


                        final List<DialogConditionBean> list2 = new ArrayList<>();
                        mBean = new DialogConditionBean();
                        mBean.setTitle(getString(R.string.close));
                        list2.add(mBean);

                        mBean = new DialogConditionBean();
                        mBean.setTitle(getString(R.string.open));
                        list2.add(mBean);

                        // The stored swing preselects its row; with none, row 0 (close) is
                        // checked.
                        if (airConditionConfig != null && airConditionConfig.containsKey("airTimerWindSwept")) {
                            String airTimerWindSwept = "";

                            if (airConditionConfig.get("airTimerWindSwept") instanceof String) {
                                airTimerWindSwept = (String) airConditionConfig.get("airTimerWindSwept");
                            } else if (airConditionConfig.get("airTimerWindSwept") instanceof Double) {
                                Double ff = (Double) airConditionConfig.get("airTimerWindSwept");
                                airTimerWindSwept = "" + ff.intValue();
                            } else {
                                airTimerWindSwept = "" + airConditionConfig.get("airTimerWindSwept");
                            }

                            if (!TextUtils.isEmpty(airTimerWindSwept)) {
                                if ("0".equals(airTimerWindSwept)) {
                                    list2.get(0).setChecked(true);
                                } else if ("1".equals(airTimerWindSwept)) {
                                    list2.get(1).setChecked(true);
                                }
                            }

                        } else {
                            list2.get(0).setChecked(true);
                        }

                        // Opens on the mode list, which matches the first tab.
                        powerAdapter.setNewData(mlists);

                        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
                            @Override
                            public void onTabSelect(int position) {
                                if (position == 0) {
                                    // Only the temperature tab shows the wheel header with no
                                    // rows; every other tab removes the header and shows its own
                                    // list.
                                    powerAdapter.removeAllHeaderView();

                                    powerAdapter.setNewData(mlists);
                                } else if (position == 1) {
                                    powerAdapter.setHeaderView(headerTemView);
                                    powerAdapter.setNewData(null);
                                } else if (position == 2) {
                                    powerAdapter.removeAllHeaderView();

                                    powerAdapter.setNewData(list1);
                                } else if (position == 3) {
                                    powerAdapter.removeAllHeaderView();

                                    powerAdapter.setNewData(list2);
                                }
                            }

                            @Override
                            public void onTabReselect(int position) {
                            }
                        });

                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming always means power on ("1"); powering off goes
                                // through the other item of the on/off chooser.
                                Map<String, String> map = new HashMap<>();
                                map.put("airTimerAction", "1");
                                // The wheel index selects the text, and the degree sign is
                                // removed, so "25°" is stored as "25".
                                String tem = temDatas.get(loopView.getSelectedItem());
                                tem = tem.replace("°", "");
                                map.put("airTimerTem", tem);
                                // Each list stores its checked row's index; a list with nothing
                                // checked leaves its key out, and factoryRemoteParmas then leaves
                                // that setting as it is.
                                for (int i = 0; i < mlists.size(); i++) {
                                    if (mlists.get(i).isChecked()) {
                                        map.put("airTimerModel", i + "");
                                    }
                                }

                                for (int i = 0; i < list1.size(); i++) {
                                    if (list1.get(i).isChecked()) {
                                        map.put("airTimerWindSpeed", i + "");
                                    }
                                }

                                for (int i = 0; i < list2.size(); i++) {
                                    if (list2.get(i).isChecked()) {
                                        map.put("airTimerWindSwept", i + "");
                                    }
                                }

                                // This position is the tapped action row's data index, not the
                                // dialog row from the click listener above.
                                changeAirConditionChoiceData(position, map);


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
     * Threshold dialog for the sub-scene trigger. Tab 0 is temperature above (tem_lt_picker), tab
     * 1 temperature below (tem_gt_picker), tab 2 humidity below, tab 3 humidity above.
     */
    public void showConditionForTemAndHum(final String titleString, final int position, final List<DialogConditionBean> list) {

        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_tem_hum)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        final SegmentTabLayout mTablayout = (SegmentTabLayout) v.findViewById(R.id.dialog_bottom_condition_tem_hum_tablayout);
                        ImageView imageView = (ImageView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_cancel);
                        Button button = (Button) v.findViewById(R.id.dialog_bottom_condition_tem_hum_sure);
                        TextView mTextView = (TextView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_title);

                        final TextView mTips = (TextView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_tip);
                        final TextView mUnit = (TextView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_unit);

                        final TextView tem_lt = (TextView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_num);
                        final TextView tem_gt = (TextView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_num1);

                        final TextView hum_lt = (TextView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_num2);
                        final TextView hum_gt = (TextView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_num3);

                        final HumiturePickerView tem_lt_picker = (HumiturePickerView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker);
                        final HumiturePickerView tem_gt_picker = (HumiturePickerView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker1);

                        final HumiturePickerView hum_lt_picker = (HumiturePickerView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker2);
                        final HumiturePickerView hum_gt_picker = (HumiturePickerView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker3);

                        mTablayout.setTabData(titles);
                        mTextView.setText(titleString);

                        // Each picker writes its whole-number value into its own label while it
                        // scrolls; the fraction is cut off, so 23.7 shows as 23.
                        tem_lt_picker.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float scale) {
                                tem_lt.setText("" + (int) scale);
                            }
                        });

                        tem_gt_picker.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float scale) {
                                tem_gt.setText("" + (int) scale);
                            }
                        });

                        hum_lt_picker.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float scale) {
                                hum_lt.setText("" + (int) scale);
                            }
                        });

                        hum_gt_picker.setCallback(new HumiturePickerCallback() {
                            @Override
                            public void onScaleChanging(float scale) {
                                hum_gt.setText("" + (int) scale);
                            }
                        });

                        // Each tab shows only its own picker and label and sets the unit: degrees
                        // for temperature and percent for humidity.
                        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
                            @Override
                            public void onTabSelect(int position) {
                                if (position == 0) {
                                    mTips.setText(getString(R.string.when_the_temperature_is_higher));

                                    tem_lt_picker.setVisibility(View.VISIBLE);
                                    tem_gt_picker.setVisibility(View.INVISIBLE);

                                    hum_lt_picker.setVisibility(View.INVISIBLE);
                                    hum_gt_picker.setVisibility(View.INVISIBLE);

                                    tem_lt.setVisibility(View.VISIBLE);
                                    tem_gt.setVisibility(View.INVISIBLE);

                                    hum_lt.setVisibility(View.INVISIBLE);
                                    hum_gt.setVisibility(View.INVISIBLE);

                                    mUnit.setText("°");
                                } else if (position == 1) {
                                    mTips.setText(getString(R.string.when_the_temperature_is_lower));

                                    tem_lt_picker.setVisibility(View.INVISIBLE);
                                    tem_gt_picker.setVisibility(View.VISIBLE);

                                    hum_lt_picker.setVisibility(View.INVISIBLE);
                                    hum_gt_picker.setVisibility(View.INVISIBLE);

                                    tem_lt.setVisibility(View.INVISIBLE);
                                    tem_gt.setVisibility(View.VISIBLE);

                                    hum_lt.setVisibility(View.INVISIBLE);
                                    hum_gt.setVisibility(View.INVISIBLE);

                                    mUnit.setText("°");
                                } else if (position == 2) {
                                    mTips.setText(getString(R.string.when_the_humidity_is_less_than));

                                    tem_lt_picker.setVisibility(View.INVISIBLE);
                                    tem_gt_picker.setVisibility(View.INVISIBLE);

                                    hum_lt_picker.setVisibility(View.VISIBLE);
                                    hum_gt_picker.setVisibility(View.INVISIBLE);

                                    tem_lt.setVisibility(View.INVISIBLE);
                                    tem_gt.setVisibility(View.INVISIBLE);

                                    hum_lt.setVisibility(View.VISIBLE);
                                    hum_gt.setVisibility(View.INVISIBLE);

                                    mUnit.setText("%");
                                } else if (position == 3) {
                                    mTips.setText(getString(R.string.when_the_humidity_is_greater_than));

                                    tem_lt_picker.setVisibility(View.INVISIBLE);
                                    tem_gt_picker.setVisibility(View.INVISIBLE);

                                    hum_lt_picker.setVisibility(View.INVISIBLE);
                                    hum_gt_picker.setVisibility(View.VISIBLE);

                                    tem_lt.setVisibility(View.INVISIBLE);
                                    tem_gt.setVisibility(View.INVISIBLE);

                                    hum_lt.setVisibility(View.INVISIBLE);
                                    hum_gt.setVisibility(View.VISIBLE);


                                    mUnit.setText("%");
                                }
                            }

                            @Override
                            public void onTabReselect(int position) {
                            }
                        });


                        // Opens on the tab matching the stored key and condition; a key other than
                        // tem or hum keeps the first tab.
                        if (list != null && list.size() > 0) {

                            if ("tem".equals(list.get(0).getTemAndHumEventKey())) {
                                if ("lt".equals(list.get(0).getTemAndHumEventCondition())) {
                                    mTablayout.setCurrentTab(1);
                                    mTips.setText(getString(R.string.when_the_temperature_is_lower));

                                    tem_lt_picker.setVisibility(View.INVISIBLE);
                                    tem_gt_picker.setVisibility(View.VISIBLE);

                                    hum_lt_picker.setVisibility(View.INVISIBLE);
                                    hum_gt_picker.setVisibility(View.INVISIBLE);

                                    tem_lt.setVisibility(View.INVISIBLE);
                                    tem_gt.setVisibility(View.VISIBLE);

                                    hum_lt.setVisibility(View.INVISIBLE);
                                    hum_gt.setVisibility(View.INVISIBLE);

                                    mUnit.setText("°");
                                    tem_gt_picker.setmCurrentScale(10);
                                    // The stored value must be integer text; the default threshold
                                    // supplies "0".
                                    tem_gt_picker.setmCurrentScale(Integer.parseInt(list.get(0).getTemAndHumEventValue()));

                                } else if ("gt".equals(list.get(0).getTemAndHumEventCondition())) {
                                    mTablayout.setCurrentTab(0);
                                    mTips.setText(getString(R.string.when_the_temperature_is_higher));

                                    tem_lt_picker.setVisibility(View.VISIBLE);
                                    tem_gt_picker.setVisibility(View.INVISIBLE);

                                    hum_lt_picker.setVisibility(View.INVISIBLE);
                                    hum_gt_picker.setVisibility(View.INVISIBLE);

                                    tem_lt.setVisibility(View.VISIBLE);
                                    tem_gt.setVisibility(View.INVISIBLE);

                                    hum_lt.setVisibility(View.INVISIBLE);
                                    hum_gt.setVisibility(View.INVISIBLE);

                                    mUnit.setText("°");

                                    tem_lt_picker.setmCurrentScale(Integer.parseInt(list.get(0).getTemAndHumEventValue()));
                                }
                            } else if ("hum".equals(list.get(0).getTemAndHumEventKey())) {
                                if ("lt".equals(list.get(0).getTemAndHumEventCondition())) {
                                    mTablayout.setCurrentTab(2);
                                    mTips.setText(getString(R.string.when_the_humidity_is_less_than));

                                    tem_lt_picker.setVisibility(View.INVISIBLE);
                                    tem_gt_picker.setVisibility(View.INVISIBLE);

                                    hum_lt_picker.setVisibility(View.VISIBLE);
                                    hum_gt_picker.setVisibility(View.INVISIBLE);

                                    tem_lt.setVisibility(View.INVISIBLE);
                                    tem_gt.setVisibility(View.INVISIBLE);

                                    hum_lt.setVisibility(View.VISIBLE);
                                    hum_gt.setVisibility(View.INVISIBLE);

                                    mUnit.setText("%");
                                    hum_lt_picker.setmCurrentScale(Integer.parseInt(list.get(0).getTemAndHumEventValue()));
                                } else if ("gt".equals(list.get(0).getTemAndHumEventCondition())) {
                                    mTablayout.setCurrentTab(3);
                                    mTips.setText(getString(R.string.when_the_humidity_is_greater_than));

                                    tem_lt_picker.setVisibility(View.INVISIBLE);
                                    tem_gt_picker.setVisibility(View.INVISIBLE);

                                    hum_lt_picker.setVisibility(View.INVISIBLE);
                                    hum_gt_picker.setVisibility(View.VISIBLE);

                                    tem_lt.setVisibility(View.INVISIBLE);
                                    tem_gt.setVisibility(View.INVISIBLE);

                                    hum_lt.setVisibility(View.INVISIBLE);
                                    hum_gt.setVisibility(View.VISIBLE);


                                    mUnit.setText("%");
                                    hum_gt_picker.setmCurrentScale(Integer.parseInt(list.get(0).getTemAndHumEventValue()));
                                }
                            }
                        }


                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The current tab decides the key, condition, formatted name and
                                // value written into the sub's first event; reading each tab's own
                                // picker keeps the value and condition paired.
                                switch (mTablayout.getCurrentTab()) {
                                    case 0:
                                        //tem,gt
                                        if (mSaveAdapter != null) {
                                            mSaveAdapter.getData().get(0).getEventList().get(0).setSmartEventKey("tem");
                                            mSaveAdapter.getData().get(0).getEventList().get(0).setSmartEventCondition("gt");
                                            // Example: tab 0 with the picker at 28 stores key tem,
                                            // condition gt, value "28" and the name built from the
                                            // higher-than format string.
                                            mSaveAdapter.getData().get(0).getEventList().get(0).setSmartEventName(String.format(getString(R.string.format_when_the_temperature_is_higher_xx), tem_lt_picker.getmCurrentScale()));
                                            mSaveAdapter.getData().get(0).getEventList().get(0).setSmartEventValue(tem_lt_picker.getmCurrentScale() + "");
                                        }
                                        break;
                                    case 1:
                                        //tem,lt
                                        if (mSaveAdapter != null) {
                                            mSaveAdapter.getData().get(0).getEventList().get(0).setSmartEventKey("tem");
                                            mSaveAdapter.getData().get(0).getEventList().get(0).setSmartEventCondition("lt");
                                            mSaveAdapter.getData().get(0).getEventList().get(0).setSmartEventName(String.format(getString(R.string.format_when_the_temperature_is_lower_xx), tem_gt_picker.getmCurrentScale()));
                                            mSaveAdapter.getData().get(0).getEventList().get(0).setSmartEventValue(tem_gt_picker.getmCurrentScale() + "");
                                        }
                                        break;
                                    case 2:
                                        if (mSaveAdapter != null) {
                                            mSaveAdapter.getData().get(0).getEventList().get(0).setSmartEventKey("hum");
                                            mSaveAdapter.getData().get(0).getEventList().get(0).setSmartEventCondition("lt");
                                            mSaveAdapter.getData().get(0).getEventList().get(0).setSmartEventName(String.format(getString(R.string.format_when_the_humidity_is_less_than_xx), hum_lt_picker.getmCurrentScale()));
                                            mSaveAdapter.getData().get(0).getEventList().get(0).setSmartEventValue(hum_lt_picker.getmCurrentScale() + "");
                                        }
                                        break;
                                    case 3:
                                        if (mSaveAdapter != null) {
                                            mSaveAdapter.getData().get(0).getEventList().get(0).setSmartEventKey("hum");
                                            mSaveAdapter.getData().get(0).getEventList().get(0).setSmartEventCondition("gt");
                                            mSaveAdapter.getData().get(0).getEventList().get(0).setSmartEventName(String.format(getString(R.string.format_when_the_humidity_is_greater_than_xx), hum_gt_picker.getmCurrentScale()));
                                            mSaveAdapter.getData().get(0).getEventList().get(0).setSmartEventValue(hum_gt_picker.getmCurrentScale() + "");
                                        }
                                        break;
                                }

                                if (mSaveAdapter != null) {
                                    // The sub row is redrawn with the header offset; position is 0
                                    // here, because the sub list holds a single item.
                                    mSaveAdapter.notifyItemChanged(position + mSaveAdapter.getHeaderLayoutCount());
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
     * Fetches an air conditioner's IR code with the given query; on success the code becomes
     * mIrData and, when the SDK initializes and the row's config is a Map, the on/off chooser
     * opens for that row.
     */
    private void getAirCode(Map<String, String> map, final int position) {
        mUserService.getRemoteId(map).subscribeOn(Schedulers.io())
                .compose(this.<BaseJson<AirConditionAirCodeBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<AirConditionAirCodeBean>>() {
                    @Override
                    public void onNext(BaseJson<AirConditionAirCodeBean> json) {
                        if (json.getResult_code() == 200) {
                            mIrData = json.getData().getAirCode();

                            if (initKooKongSDK(mBottomAdapter.getData().get(position).getSmartActionIdentify())) {
                                if (mBottomAdapter.getData().get(position).getSmartActionValue().containsKey("config")) {
                                    if (mBottomAdapter.getData().get(position).getSmartActionValue().get("config") instanceof Map) {
                                        try {
                                            // The config Map is cast without type checks; a
                                            // ClassCastException is caught, so a bad value skips
                                            // the dialog instead of stopping the screen.
                                            showDialogAirConditionOpenOrClose(mBottomAdapter.getData().get(position).getSensorName(), position, (Map<String, Object>) mBottomAdapter.getData().get(position).getSmartActionValue().get("config"));
                                        } catch (ClassCastException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }
}

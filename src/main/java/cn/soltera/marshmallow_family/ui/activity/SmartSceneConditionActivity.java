/*
 * Lets the user pick what triggers a smart scene: a manual card and a timed card above a
 * room-grouped device grid fetched from the server. Tapping a device opens a bottom sheet of
 * options for its sensor kind, or another screen for multi-alarm sensors, and the pick is stored
 * on that row as a checked flag plus a small key/value map. On confirm, changeChoicedData turns
 * the checked rows into events on newSmartSceneBean, which is passed on in a Bundle. The rows,
 * choiseNum, the door flag and the static executeType are shared by the click handlers, dialogs
 * and EventBus subscriber, and in edit mode earlier picks are restored only after the device list
 * loads.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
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
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.DialogConditionBean;
import cn.soltera.marshmallow_family.bean.HelpSmartSceneConditionBean;
import cn.soltera.marshmallow_family.bean.MutiAlarmSceneActionData;
import cn.soltera.marshmallow_family.bean.SmartSceneBean;
import cn.soltera.marshmallow_family.bean.SmartSceneConditionBean;
import cn.soltera.marshmallow_family.listener.HumiturePickerCallback;
import cn.soltera.marshmallow_family.ui.adapter.DialogConditionAdapter;
import cn.soltera.marshmallow_family.ui.adapter.SmartSceneConditionAdapter;
import cn.soltera.marshmallow_family.utils.BottomDialog;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.HumiturePickerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.StackingBehavior;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jakewharton.rxbinding.view.RxView;

import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** 选择触发条件界面 */
public class SmartSceneConditionActivity extends SmartActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Back control. A click runs onViewClicked, which applies the same give-up check as
     * onBackPressed before finishing.
     */
    @BindView(R.id.img_back)
    TextView imgBack;
    /**
     * Toolbar title view. setTitle writes to it only after binding has filled it, so earlier calls
     * are ignored.
     */
    @BindView(R.id.title)
    TextView title;
    /**
     * Grid that shows the header cards and the device rows. Because a header view is added, a
     * row's adapter position is its data index plus getHeaderLayoutCount.
     */
    @BindView(R.id.activity_smart_scene_condition_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.activity_smart_scene_condition_rl)
    RelativeLayout mConditionRl;
    /**
     * Confirm button. initData labels it "next" when isNewSmartScene is "0" and "save" for any
     * other non-empty value. When the extra is missing, the layout's own text stays.
     */
    @BindView(R.id.activity_smart_scene_condition_next)
    Button mNext;
    /**
     * Header inflated in addHeader and handed to the adapter. It carries the manual and timed
     * cards with their icons and texts, the lock icon and the two flag icons.
     */
    public View mHeaderView;
    /**
     * The manual and timed cards. Clicks reach them through the RxView subscriptions in addHeader,
     * not through onClick.
     */
    private CardView handExecute, autoExecute;
    /**
     * A visible handImageFlag or autoImageFlag marks that the scene already has a manual or timed
     * trigger. setCheckedSmartCondition shows these flags and showChoiceOther hides them, and
     * while either is visible, device taps only offer to clear. handLockImage is shown when the
     * manual card is disabled.
     */
    private ImageView handImageFlag, autoImageFlag, handImage, autoImage, handLockImage;
    private TextView handText, autoText;
    /**
     * Two-column grid manager for the condition list.
     */
    public GridLayoutManager mLayoutManager;
    /**
     * Sectioned adapter. Its data list decides which rows are checked and what condition maps each
     * row holds; the counting, reset and scene-building methods all read it.
     */
    public SmartSceneConditionAdapter mAdapter;
    /**
     * Flattened rows built in onNext: one header entry for each room that has devices, followed by
     * one entry per device. The item click handler indexes both this list and mAdapter.getData()
     * with the same position, so the two must keep the same order. Null until the first successful
     * load.
     */
    private List<SectionEntity> mConditionData;
    /**
     * Pull-to-refresh wrapper. initData disables the swipe gesture, but the request still drives
     * its spinner through freshing and freshFalse.
     */
    @BindView(R.id.activity_smart_scene_condition_refresh)
    SwipeRefreshLayout mRefresh;
    /**
     * Extras of the launching intent, or null when it had none.
     */
    public Bundle mBundle;
    /** 是否是创建新的场景后跳转到此页面 */
    public String isNewSmartScene;
    /**
     * Scene under construction or being edited, read from the "newSmartScene" extra.
     * factoryHandEventData, factoryAutoEventData and changeChoicedData create it when null and
     * replace its event list. It is passed forward as a Serializable under the same key.
     */
    public SmartSceneBean.SmartListBean newSmartSceneBean;
    /** 是否选择了门磁的第三级触发条件 */
    private boolean isChoiceDoorThirdCondition = false;
    /** 保存选中了几个子对象 */
    private int choiseNum = 0;
    /**
     * Tab labels for the temperature/humidity sheet. The sheet's handlers treat tab positions 0 to
     * 3 as temperature above, temperature below, humidity below and humidity above, so four labels
     * are expected in that order.
     */
    private String[] titles;
    /**
     * Logic choice for combining conditions. The two-condition dialog sets "1" for all-must-match
     * and "0" for any-match, and getRemoteActionData copies the condition it receives. Being
     * static, the value is shared by every instance and outlives this screen, so a new screen
     * starts with whatever was last stored.
     */
    public static String executeType;
    /**
     * Bottom sheet currently on screen. Each show method overwrites this field before showing, and
     * the sheet's cancel and confirm buttons dismiss through it.
     */
    public BottomDialog mBottomDialog;

    /**
     * Releases the header view references and empties the row list after the base teardown.
     * setEnableAutoAndHand null-checks those views, so it does nothing if called afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handExecute = null;
        autoExecute = null;
        handImage = null;
        autoImage = null;
        handText = null;
        autoText = null;
        if (mConditionData != null) {
            mConditionData.clear();
            mConditionData = null;
        }

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Refresh callback that reloads the device list. initData disables the swipe gesture, so this
     * runs only if refreshing is enabled from elsewhere.
     */
    @Override
    public void onRefresh() {
        requesetConditionData();
    }


    /**
     * Setup order matters. The extras are read first so the button label and lock state can use
     * them. The adapter is attached before addHeader sets its header and listeners. The request
     * comes last, so restored picks in edit mode land on an adapter that already exists.
     */
    @Override
    public void initData() {
        super.initData();
        // Loaded once here and reused by every temperature/humidity sheet this screen opens.
        titles = getResources().getStringArray(R.array.humAndTemStyle);
        setTitle(getString(R.string.Choice_execute_condition));
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // isNewSmartScene stays null when there are no extras. The later string comparisons
            // treat null like any value other than "0" or "1".
            isNewSmartScene = mBundle.getString("isNewSmartScene");
            newSmartSceneBean = (SmartSceneBean.SmartListBean) mBundle.getSerializable("newSmartScene");
        }
        // A missing or empty flag leaves the button text from the layout untouched.
        if (!TextUtils.isEmpty(isNewSmartScene)) {
            if ("0".equals(isNewSmartScene)) {
                mNext.setText(getString(R.string.The_next));
            } else {
                mNext.setText(getString(R.string.Save));
            }
        }
        mRefresh.setOnRefreshListener(this);
        // Spinner tint, seen only while the request is running.
        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        // Turns off the swipe gesture. The spinner is still shown and hidden by code during the
        // request.
        mRefresh.setEnabled(false);
        mLayoutManager = new GridLayoutManager(this, 2);
        // Starts with no data. Rows arrive through setNewData in the request callback.
        mAdapter = new SmartSceneConditionAdapter(0, 0, null);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mAdapter);
        // Must run before the lock check below, which dereferences handLockImage and handExecute;
        // both are created by addHeader.
        addHeader();
        // When the scene's actions already run another scene, the manual card is disabled and the
        // lock icon shown. Otherwise the icon is made INVISIBLE, which keeps its space in the
        // layout.
        if (checkActionHaveExecuteScene()) {
            handLockImage.setVisibility(View.VISIBLE);
            handExecute.setEnabled(false);
        } else {
            handLockImage.setVisibility(View.INVISIBLE);
            handExecute.setEnabled(true);
        }
        // Loads rooms and devices. In edit mode the callback then restores earlier picks.
        requesetConditionData();
    }


    /**
     * Handles the back and confirm controls. Back asks before discarding only for a new scene
     * ("0") with at least one pick. Confirm requires at least one pick, rebuilds the scene's
     * events and forwards the scene.
     */
    @OnClick({R.id.img_back, R.id.activity_smart_scene_condition_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                if (!TextUtils.isEmpty(isNewSmartScene)) {
                    if ("0".equals(isNewSmartScene)) {
                        if (checkedSmartConditionNum() > 0) {
                            showGiveUpTips();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.activity_smart_scene_condition_next:
                // checkedSmartConditionNum counts checked rows, plus choiseNum when it is above 1.
                // A lone multi-alarm row that has sub-choices therefore passes this check.
                if (checkedSmartConditionNum() > 0) {
                    // Runs before the Bundle is built. The forwarded scene then carries the event
                    // list derived from the current picks, which replaces any earlier list.
                    changeChoicedData();
                    // "0" goes on to choosing actions. Any other value, including null, returns to
                    // the detail screen with the edited scene.
                    if ("0".equals(isNewSmartScene)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("isNewSmartScene", isNewSmartScene);
                        bundle.putSerializable("newSmartScene", newSmartSceneBean);
                        startActivity(bundle, SmartSceneExecuteActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("isNewSmartScene", isNewSmartScene);
                        bundle.putSerializable("newSmartScene", newSmartSceneBean);
                        startActivity(bundle, SmartSceneDetailActivity.class);
                    }
                } else {
                    // Without a pick nothing is forwarded; the user only sees a toast.
                    ToastUtils.showShort(getString(R.string.please_choice_execute_condition));
                }
                break;
        }
    }


    /**
     * Same decision as the back control: only a new scene with picks asks before leaving, and
     * every other case leaves at once.
     */
    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(isNewSmartScene)) {
            if ("0".equals(isNewSmartScene)) {
                if (checkedSmartConditionNum() > 0) {
                    showGiveUpTips();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /* 判断用户选择的执行动作中是不是有执行其他情景(如果有即不能点击手动执行) */
    public boolean checkActionHaveExecuteScene() {
        // Returns true when any action has type "0" and action "smart_exec"; a null scene gives
        // false. The loop has no null check on the action list, so a scene that is present must
        // carry one. Example: actions [type "1"] and [type "0", "smart_exec"] give true.
        boolean isHave = false;
        if (newSmartSceneBean != null) {
            List<SmartSceneBean.SmartListBean.ActionListBean> actionList = newSmartSceneBean.getActionList();
            for (SmartSceneBean.SmartListBean.ActionListBean bean : actionList) {
                if ("0".equals(bean.getSmartActionType())) { // 如果用户选择了其他情景
                    if ("smart_exec".equals(bean.getSmartActionAction())) {
                        isHave = true;
                    }
                }
            }
        }
        return isHave;
    }


    /**
     * Confirm dialog before discarding picks. The positive button finishes the activity; the
     * negative one only closes the dialog and keeps the picks.
     */
    public void showGiveUpTips() {
        new MaterialDialog.Builder(this).title(R.string.Tips).content(R.string.give_up_config).negativeText(R.string.Cancel).positiveText(R.string.give_up).negativeColorRes(R.color.dialog_btn_negative_color).positiveColorRes(R.color.dialog_btn_positive_color).onPositive(new MaterialDialog.SingleButtonCallback() {

                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    finish();

                }
            }).show();

    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public int initView() {
        // Layout resource returned to the base class as this screen's content.
        return R.layout.activity_smart_scene_condition;
    }


    @Override
    public void onClick(View v) {

    }

    /* 请求条件数据 */
    public void requesetConditionData() {
        // The request runs on the io scheduler and its results are observed on the main thread, so
        // onNext may touch views and the adapter. doOnSubscribe starts the spinner.
        // bindToLifecycle ties the subscription to the activity's lifecycle, so callbacks stop
        // after the activity ends.
        mUserService.getSmartSceneConditionRoomData().subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {

            @Override
            public void call() {
                freshing(mRefresh);
            }
        }).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseJson<SmartSceneConditionBean>>() {

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Completion and error both stop the spinner; onNext does not touch it.
                freshFalse(mRefresh);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                freshFalse(mRefresh);
                if (e instanceof UnknownHostException) {
                }
            }

            @Override
            public void onNext(BaseJson<SmartSceneConditionBean> ssConditionBean) {
                // Only result code 200 counts as success. Any other code shows the server's
                // description as a toast and leaves the current rows unchanged.
                if (ssConditionBean.getResult_code() == 200) {
                    if (ssConditionBean.getData() != null) {
                        // An empty event list also leaves the previous rows, so a reload that
                        // returns no rooms does not clear the grid.
                        if (ssConditionBean.getData().getEventList().size() > 0) {
                            // Built fresh on each successful load from new server beans. Picks
                            // held by the previous rows are gone once the adapter gets this list,
                            // except those that edit mode restores.
                            mConditionData = new ArrayList<>();
                            for (int i = 0; i < ssConditionBean.getData().getEventList().size(); i++) {
                                SmartSceneConditionBean.EventListBean cb = ssConditionBean.getData().getEventList().get(i);
                                if (cb != null) {
                                    // Rooms with no devices get no header, so no empty section
                                    // appears. Example: room A with two devices, B with none and C
                                    // with one give five entries: header A, two devices, header C,
                                    // one device.
                                    if (cb.getDeviceList().size() > 0) {
                                        // Header text is the room name followed by the
                                        // multiple-choice hint.
                                        mConditionData.add(new HelpSmartSceneConditionBean(true, cb.getRoomName() + getString(R.string.service_can_multiple_choice)));
                                        for (int j = 0; j < cb.getDeviceList().size(); j++) {
                                            mConditionData.add(new HelpSmartSceneConditionBean(cb.getDeviceList().get(j)));
                                        }
                                    }
                                }
                            }
                            // A load where every room is empty leaves the adapter untouched.
                            if (mConditionData.size() > 0) {
                                mAdapter.setNewData(mConditionData);
                                if (!TextUtils.isEmpty(isNewSmartScene)) {
                                    if ("1".equals(isNewSmartScene)) {
                                        // Restoring must come after setNewData, because
                                        // setCheckedSmartCondition walks mAdapter.getData() and
                                        // would otherwise see the old rows.
                                        setCheckedSmartCondition(newSmartSceneBean);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(ssConditionBean.getResult_desc());
                }
            }
        });
    }

    /* 添加头部视图 */
    public void addHeader() {
        // Inflated against the list's parent to get layout parameters, but not attached, because
        // the adapter adds the header itself.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.header_smart_scene_condition, (ViewGroup) mRecycler.getParent(), false);
        handExecute = (CardView) mHeaderView.findViewById(R.id.header_smart_scene_condition_hand);
        autoExecute = (CardView) mHeaderView.findViewById(R.id.header_smart_scene_condition_auto);
        handLockImage = (ImageView) mHeaderView.findViewById(R.id.header_smart_scene_condition_hand_lock);
        handImageFlag = (ImageView) mHeaderView.findViewById(R.id.header_smart_scene_condition_hand_flag);
        autoImageFlag = (ImageView) mHeaderView.findViewById(R.id.header_smart_scene_condition_auto_flag);
        handImage = (ImageView) mHeaderView.findViewById(R.id.header_smart_scene_condition_hand_image);
        autoImage = (ImageView) mHeaderView.findViewById(R.id.header_smart_scene_condition_auto_image);
        handText = (TextView) mHeaderView.findViewById(R.id.header_smart_scene_condition_hand_text);
        autoText = (TextView) mHeaderView.findViewById(R.id.header_smart_scene_condition_auto_text);
        // 添加监听
        RxView.clicks(handExecute).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {

            @Override
            public void call(Void aVoid) {
                // Existing device picks, or an existing timed trigger, must be cleared through
                // showChoiceOther before a manual trigger can be set.
                if (checkedSmartConditionNum() > 0) { // 如果有条件的("选择了条件或者是无人续流的手动自动开关")
                    showChoiceOther();
                } else if (autoImageFlag.getVisibility() == View.VISIBLE) {
                    showChoiceOther();
                } else {
                    // Both branches replace the scene's events with a single manual event and
                    // differ only in the destination: the execute screen for a new scene, the
                    // detail screen otherwise.
                    if ("0".equals(isNewSmartScene)) {
                        // 工厂新的手动event
                        factoryHandEventData();
                        Bundle bundle = new Bundle();
                        bundle.putString("isNewSmartScene", isNewSmartScene);
                        bundle.putSerializable("newSmartScene", newSmartSceneBean);
                        startActivity(bundle, SmartSceneExecuteActivity.class);
                    } else {
                        // 工厂新的手动event
                        factoryHandEventData();
                        Bundle bundle = new Bundle();
                        bundle.putString("isNewSmartScene", isNewSmartScene);
                        bundle.putSerializable("newSmartScene", newSmartSceneBean);
                        startActivity(bundle, SmartSceneDetailActivity.class);
                    }
                }
            }
        });
        RxView.clicks(autoExecute).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {

            @Override
            public void call(Void aVoid) {
                // Mirrors the manual card: device picks or an existing manual trigger must be
                // cleared first. Otherwise it opens the time picker screen with the scene
                // unchanged, as no event is built here.
                if (checkedSmartConditionNum() > 0) { // 如果有条件的("选择了条件或者是无人续流的手动自动开关")
                    showChoiceOther();
                } else if (handImageFlag.getVisibility() == View.VISIBLE) {
                    showChoiceOther();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("isNewSmartScene", isNewSmartScene);
                    bundle.putSerializable("newSmartScene", newSmartSceneBean);
                    startActivity(bundle, SmartSceneChoiceTime.class);
                }
            }
        });
        // From here on, a row's adapter position is its data index plus the header count. That is
        // why every notifyItemChanged below adds getHeaderLayoutCount.
        mAdapter.setHeaderView(mHeaderView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Device taps are routed by how many picks exist. While a manual or timed flag is
                // set, only clearing is offered. With exactly one pick and a non-multi-alarm
                // sensor tapped, re-tapping the picked row edits it, and tapping another row first
                // asks how conditions combine. Example: window picked, smoke tapped →
                // showDialogForTwoCondition, then the smoke sheet.
                if (autoImageFlag.getVisibility() == View.VISIBLE || handImageFlag.getVisibility() == View.VISIBLE) { // 如果有手动或者是自动的标志
                    showChoiceOther();
                } else if (mConditionData != null && !mConditionData.get(position).isHeader) {
                    String sensorFunc = ((SmartSceneConditionBean.EventListBean.SensorListBean) mConditionData.get(position).t).getSensorFunc();
                    if (checkedSmartConditionNum() == 1 && !SensorUtil.isMutiAlarmSensor(sensorFunc)) { // 如果有条件并且不是电键
                        if (judgeClickSelfChoiced(position)) {
                            middlewareClick(position);
                        } else {
                            // After the door's third option has been picked, only the any-match
                            // answer is offered.
                            if (isChoiceDoorThirdCondition) { // 自己可以不选中,但其他可以选中门磁有第三项
                                showDialogForOneCondition(position);
                            } else {
                                showDialogForTwoCondition(position);
                            }
                        }
                    } else {
                        // With zero or two and more picks, or a multi-alarm sensor, the option
                        // sheet or screen opens without asking about logic.
                        middlewareClick(position);
                    }
                }
            }
        });
        // A child click confirms removal of a single pick. The switch reacts only when the clicked
        // child view is visible.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getVisibility()) {
                    case View.VISIBLE:
                        showCancelConditionChoice(position);
                        break;
                }
            }
        });
    }

    public void setTitle(String title) {
        // Writes only once the title view has been bound.
        if (this.title != null) {
            this.title.setText(title);
        }
    }

    public void setEnableAutoAndHand(boolean enable) {
        // Enables or disables both cards together with their icons and texts. Each pair is skipped
        // if either member is null, as after onDestroy.
        if (handExecute != null && autoExecute != null) {
            handExecute.setEnabled(enable);
            autoExecute.setEnabled(enable);
        }
        if (handImage != null && autoImage != null) {
            handImage.setEnabled(enable);
            autoImage.setEnabled(enable);
        }
        if (handText != null && autoText != null) {
            handText.setEnabled(enable);
            autoText.setEnabled(enable);
        }
    }

    /* 中间处理点击层(用于处理各个条件的初始显示问题) */
    public void middlewareClick(int position) {
        // For the tapped device, builds the option list for its sensor kind, pre-checks the option
        // matching the row's stored smartEvent values, and opens that kind's sheet. A multi-alarm
        // sensor opens its own screen instead. The SensorUtil checks run in order and the first
        // match wins; a sensor matching none opens nothing. Returns at once before the first load.
        if (mConditionData == null) {
            return;
        }
        if (!mConditionData.get(position).isHeader) {
            // The cast relies on every non-header entry holding a SensorListBean.
            String sensorFunc = ((SmartSceneConditionBean.EventListBean.SensorListBean) mConditionData.get(position).t).getSensorFunc();
            List<DialogConditionBean> list = new ArrayList<>();
            SmartSceneConditionBean.EventListBean.SensorListBean t = (SmartSceneConditionBean.EventListBean.SensorListBean) mConditionData.get(position).t;
            String smartEventCondition = t.getSmartEventCondition();
            String smartEventKey = t.getSmartEventKey();
            String smartEventType = t.getSmartEventType();
            // These four values come from the device entry. Pre-checking needs all four non-null
            // and, in the nested checks, non-empty together with sensorFunc.
            String smartEventValue = t.getSmartEventValue();
            // Window option 0 is opened and option 1 closed. A stored "window" value of "0" checks
            // option 1, and any other value checks option 0.
            if (SensorUtil.isWindowSensor(sensorFunc)) {
                DialogConditionBean bean = new DialogConditionBean();
                bean.setTitle(getString(R.string.app_when_opened));
                list.add(bean);
                DialogConditionBean bean1 = new DialogConditionBean();
                bean1.setTitle(getString(R.string.app_when_closed));
                list.add(bean1);
                if (smartEventType != null && smartEventCondition != null && smartEventKey != null && smartEventValue != null) { // 编辑(传递过来的值不为空)
                    if (!StringUtils.isEmpty(sensorFunc)) { // 做处理
                        if (!StringUtils.isEmpty(smartEventCondition)) {
                            if (!StringUtils.isEmpty(smartEventKey)) {
                                if (!StringUtils.isEmpty(smartEventValue)) { // value都不为空的情况(代码跳转)
                                    if ("window".equals(smartEventKey)) {
                                        if ("0".equals(smartEventValue)) {
                                            list.get(1).setChecked(true);
                                        } else {
                                            list.get(0).setChecked(true);
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
                showConditionForWindowAndDoor(t.getSensorName(), list, position);
            } else if (SensorUtil.isDoor(sensorFunc)) {
                DialogConditionBean bean = new DialogConditionBean();
                bean.setTitle(getString(R.string.open_the_iot_door));
                list.add(bean);
                DialogConditionBean bean2 = new DialogConditionBean();
                bean2.setTitle(getString(R.string.violence_open_the_iot_door));
                list.add(bean2);
                DialogConditionBean bean3 = new DialogConditionBean();
                bean3.setTitle(getString(R.string.open_the_iot_lock_in_door));
                list.add(bean3);
                if (smartEventType != null && smartEventCondition != null && smartEventKey != null && smartEventValue != null) { // 编辑(传递过来的值不为空)
                    if (!StringUtils.isEmpty(sensorFunc)) { // 做处理
                        if (!StringUtils.isEmpty(smartEventCondition)) {
                            if (!StringUtils.isEmpty(smartEventKey)) {
                                if (!StringUtils.isEmpty(smartEventValue)) { // value都不为空的情况(代码跳转)
                                    if ("door".equals(smartEventKey)) {
                                        list.get(0).setChecked(true);
                                    } else {
                                        if ("break_in".equals(smartEventKey)) {
                                            list.get(1).setChecked(true);
                                        } else {
                                            if ("auth".equals(smartEventKey)) {
                                                list.get(2).setChecked(true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The third door option also receives the current executeType.
                list.get(2).setExecuteType(executeType);
                showConditionForSmartDoor(t.getSensorName(), list, position);
            } else if (SensorUtil.isBodySensor(sensorFunc)) {
                DialogConditionBean bean = new DialogConditionBean();
                bean.setTitle(getString(R.string.app_someone_moves));
                list.add(bean);
                DialogConditionBean bean1 = new DialogConditionBean();
                bean1.setTitle(getString(R.string.app_1_minute_unmanned));
                list.add(bean1);
                DialogConditionBean bean2 = new DialogConditionBean();
                bean2.setTitle(getString(R.string.app_3_minute_unmanned));
                list.add(bean2);
                DialogConditionBean bean3 = new DialogConditionBean();
                bean3.setTitle(getString(R.string.app_10_minute_unmanned));
                list.add(bean3);
                DialogConditionBean bean4 = new DialogConditionBean();
                bean4.setTitle(getString(R.string.app_30_minute_unmanned));
                list.add(bean4);
                if (smartEventType != null && smartEventCondition != null && smartEventKey != null && smartEventValue != null) { // 编辑(传递过来的值不为空)
                    if (!StringUtils.isEmpty(sensorFunc)) { // 做处理
                        if (!StringUtils.isEmpty(smartEventCondition)) {
                            if (!StringUtils.isEmpty(smartEventKey)) {
                                if (!StringUtils.isEmpty(smartEventValue)) { // value都不为空的情况(代码跳转)
                                    if ("irman".equals(smartEventKey)) {
                                        if ("1".equals(smartEventValue)) { // 有人移动
                                            list.get(0).setChecked(true);
                                        } else {
                                            list.get(0).setChecked(true);
                                        }
                                    } else {
                                        if ("difftime".equals(smartEventKey)) {
                                            if ("60".equals(smartEventValue)) {
                                                list.get(1).setChecked(true);
                                            } else {
                                                if ("180".equals(smartEventValue)) {
                                                    list.get(2).setChecked(true);
                                                } else {
                                                    if ("600".equals(smartEventValue)) {
                                                        list.get(3).setChecked(true);
                                                    } else {
                                                        if ("1800".equals(smartEventValue)) {
                                                            list.get(4).setChecked(true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                showConditionForBody(t.getSensorName(), list, position);
            } else if (SensorUtil.isSmokeSensor(sensorFunc)) {
                DialogConditionBean bean = new DialogConditionBean();
                bean.setTitle(getString(R.string.app_smoke_warning));
                list.add(bean);
                DialogConditionBean bean1 = new DialogConditionBean();
                bean1.setTitle(getString(R.string.app_smoke_normal));
                list.add(bean1);
                if (smartEventType != null && smartEventCondition != null && smartEventKey != null && smartEventValue != null) { // 编辑(传递过来的值不为空)
                    if (!StringUtils.isEmpty(sensorFunc)) { // 做处理
                        if (!StringUtils.isEmpty(smartEventCondition)) {
                            if (!StringUtils.isEmpty(smartEventKey)) {
                                if (!StringUtils.isEmpty(smartEventValue)) { // value都不为空的情况(代码跳转)
                                    if ("alarm".equals(smartEventKey)) {
                                        if ("1".equals(smartEventValue)) {
                                            list.get(0).setChecked(true);
                                        } else {
                                            if ("0".equals(smartEventValue)) {
                                                list.get(1).setChecked(true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                showConditionForSmoke(t.getSensorName(), list, position);
            } else if (SensorUtil.isTemAndHumSensor(sensorFunc)) {
                DialogConditionBean bean = new DialogConditionBean();
                bean.setTemAndHumEventKey("tem");
                bean.setTemAndHumEventCondition("gt");
                bean.setTemAndHumEventValue("25");
                if (smartEventType != null && smartEventCondition != null && smartEventKey != null && smartEventValue != null) { // 编辑(传递过来的值不为空)
                    if (!StringUtils.isEmpty(sensorFunc)) { // 做处理
                        if (!StringUtils.isEmpty(smartEventCondition)) {
                            if (!StringUtils.isEmpty(smartEventKey)) {
                                if (!StringUtils.isEmpty(smartEventValue)) { // value都不为空的情况(代码跳转)
                                    bean.setTemAndHumEventKey(smartEventKey);
                                    bean.setTemAndHumEventValue(smartEventValue);
                                    bean.setTemAndHumEventCondition(smartEventCondition);
                                }
                            }
                        }
                    }
                }
                // The sheet reads only index 0 of this one-element list.
                list.add(bean);
                showConditionForTemAndHum(t.getSensorName(), position, list);
            } else if (SensorUtil.isMutiAlarmSensor(sensorFunc)) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putString("name", t.getSensorName());
                bundle.putString("id", t.getSensorId());
                // The combination map is null for a first-time pick, so the extra can be null.
                bundle.putSerializable("actionValue", (Serializable) t.getSmartConditionEventValue());
                bundle.putString("jump", "1");
                // num and the isChoiceCondition flag come from separate calls over the same state,
                // so they agree.
                int num = checkedSmartConditionNum();
                if (checkedSmartConditionNum() == 1) {
                    bundle.putBoolean("isChoiceCondition", true);
                } else {
                    bundle.putBoolean("isChoiceCondition", false);
                }
                bundle.putInt("chioceNum", num);
                EventBus.getDefault().postSticky(t);
                startActivity(bundle, MutiAlarmConditionActivity.class);
            } else if (SensorUtil.isQuickButton(sensorFunc)) {
                DialogConditionBean bean = new DialogConditionBean();
                bean.setTitle(getString(R.string.app_click_one));
                list.add(bean);
                DialogConditionBean bean1 = new DialogConditionBean();
                bean1.setTitle(String.format(getString(R.string.app_format_click_x), 2));
                list.add(bean1);
                DialogConditionBean bean2 = new DialogConditionBean();
                bean2.setTitle(String.format(getString(R.string.app_format_click_x), 3));
                list.add(bean2);
                DialogConditionBean bean3 = new DialogConditionBean();
                bean3.setTitle(String.format(getString(R.string.app_format_click_x), 4));
                list.add(bean3);
                DialogConditionBean bean4 = new DialogConditionBean();
                bean4.setTitle(String.format(getString(R.string.app_format_click_x), 5));
                list.add(bean4);
                if (smartEventType != null && smartEventCondition != null && smartEventKey != null && smartEventValue != null) { // 编辑(传递过来的值不为空)
                    if (!StringUtils.isEmpty(sensorFunc)) { // 做处理
                        if (!StringUtils.isEmpty(smartEventCondition)) {
                            if (!StringUtils.isEmpty(smartEventKey)) {
                                if (!StringUtils.isEmpty(smartEventValue)) { // value都不为空的情况(代码跳转)
                                    if ("scut".equals(smartEventKey)) {
                                        switch (smartEventValue) {
                                            case "1":
                                                list.get(0).setChecked(true);
                                                break;
                                            case "2":
                                                list.get(1).setChecked(true);
                                                break;
                                            case "3":
                                                list.get(2).setChecked(true);
                                                break;
                                            case "4":
                                                list.get(3).setChecked(true);
                                                break;
                                            case "5":
                                                list.get(4).setChecked(true);
                                                break;
                                            default:
                                                list.get(0).setChecked(true);
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
                showConditionForQuickButton(t.getSensorName(), list, position);
            }
        }
    }

    /**
     * Counts checked device rows, starting from choiseNum when it is above 1. Example: choiseNum 3
     * with one checked row gives 4, while choiseNum 1 with the same row gives 1. Returns 0 before
     * the adapter exists.
     */
    public int checkedSmartConditionNum() {
        int chioceNum = 0;
        if (mAdapter != null) {
            if (this.choiseNum > 1) {
                chioceNum = this.choiseNum;
            }
            for (SectionEntity data : mAdapter.getData()) {
                if (!data.isHeader) {
                    // Each checked row counts once, however many sub-conditions its maps hold.
                    if (((SmartSceneConditionBean.EventListBean.SensorListBean) data.t).isChecked) {
                        ++chioceNum;
                    }
                }
            }
            return chioceNum;
        } else {
            return 0;
        }
    }

    /**
     * True only when the row at position is a non-header row and is checked. The position must be
     * within the adapter's data.
     */
    public boolean judgeClickSelfChoiced(int position) {
        boolean isChoiced = false;
        if (mAdapter != null) {
            if (!mAdapter.getData().get(position).isHeader) {
                if (((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).isChecked) {
                    isChoiced = true;
                }
            }
        }
        return isChoiced;
    }

    /**
     * Clears every row's pick, combination map and custom map, resets choiseNum and the door flag,
     * and redraws the whole list. showChoiceOther calls it after the user confirms.
     */
    public void resetCheckedSmartCondition() {
        if (mAdapter != null) {
            List<SectionEntity> data = mAdapter.getData();
            for (SectionEntity bean : data) {
                if (!bean.isHeader) {
                    ((SmartSceneConditionBean.EventListBean.SensorListBean) bean.t).setSmartConditionEventValue(null);
                    ((SmartSceneConditionBean.EventListBean.SensorListBean) bean.t).setSmartConditionEventValue(null);
                    ((SmartSceneConditionBean.EventListBean.SensorListBean) bean.t).setChecked(false);
                    ((SmartSceneConditionBean.EventListBean.SensorListBean) bean.t).setCustomConditionData(null);
                }
            }

            // Resetting these with the rows keeps checkedSmartConditionNum and the item click
            // routing consistent with the cleared list.
            choiseNum = 0;
            isChoiceDoorThirdCondition = false;
            mAdapter.notifyDataSetChanged();
        }
    }

    /* 重置某一个被选中的条件 */
    public void resetSomeOneCheckedSmartCondition(int position) {
        // Clears one row's pick and maps. The door flag is reset only when that row is a door, and
        // choiseNum only when it is a multi-alarm sensor, since those are the kinds that set them.
        if (mAdapter != null) {
            ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setChecked(false);
            ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setSmartConditionEventValue(null);
            ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomConditionData(null);
            if (SensorUtil.isDoor(((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).getSensorFunc())) {
                isChoiceDoorThirdCondition = false;
            }
            if (SensorUtil.isMutiAlarmSensor(((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).getSensorFunc())) {
                choiseNum = 0;
            }
            // Data position plus header count gives the adapter position to redraw. Example: data
            // position 3 with one header redraws item 4.
            int headerLayoutCount = mAdapter.getHeaderLayoutCount();
            mAdapter.notifyItemChanged(position + headerLayoutCount);
        }
    }

    /* 工厂新的自动Event数据 */
    public void factoryAutoEventData() {
        // 处理条件数据
        if (newSmartSceneBean == null) {
            // With no scene yet, a new one gets a single timed event (type "1"), the current
            // executeType and smart type "1".
            newSmartSceneBean = new SmartSceneBean.SmartListBean();
            List<SmartSceneBean.SmartListBean.EventListBean> eventList = new ArrayList<>();
            SmartSceneBean.SmartListBean.EventListBean event = new SmartSceneBean.SmartListBean.EventListBean();
            event.setSmartEventName(getString(R.string.time_execute));
            event.setSmartEventType("1");
            eventList.add(event);
            newSmartSceneBean.setSmartCondition(executeType);
            newSmartSceneBean.setSmartType("1");
            newSmartSceneBean.setEventList(eventList);
        } else {
            // If the scene's first event is already timed, another timed event is appended.
            // Otherwise, and also for an empty or missing list, the list is replaced by one timed
            // event. Example: [timed] becomes [timed, timed], and [door event] becomes [timed].
            SmartSceneBean.SmartListBean.EventListBean event = new SmartSceneBean.SmartListBean.EventListBean();
            event.setSmartEventName(getString(R.string.time_execute));
            event.setSmartEventType("1");
            if (newSmartSceneBean.getEventList() != null && newSmartSceneBean.getEventList().size() > 0) {
                if ("1".equals(newSmartSceneBean.getEventList().get(0).getSmartEventType())) {
                    newSmartSceneBean.setSmartCondition(executeType);
                    newSmartSceneBean.setSmartType("1");
                    newSmartSceneBean.getEventList().add(event);
                } else {
                    List<SmartSceneBean.SmartListBean.EventListBean> eventList = new ArrayList<>();
                    // The old list is dropped before the new one is set.
                    newSmartSceneBean.setEventList(null);
                    eventList.add(event);
                    newSmartSceneBean.setSmartCondition(executeType);
                    newSmartSceneBean.setSmartType("1");
                    newSmartSceneBean.setEventList(eventList);
                }
            } else {
                List<SmartSceneBean.SmartListBean.EventListBean> eventList = new ArrayList<>();
                eventList.add(event);
                newSmartSceneBean.setSmartCondition(executeType);
                newSmartSceneBean.setSmartType("1");
                newSmartSceneBean.setEventList(eventList);
            }

        }
    }

    /* 工厂新的手动Event数据 */
    public void factoryHandEventData() {
        // 处理条件数据
        if (newSmartSceneBean == null) {
            // Whatever events the scene had, it ends with exactly one manual event (type "0"),
            // smart type "0" and the current executeType.
            newSmartSceneBean = new SmartSceneBean.SmartListBean();
        } else {
            newSmartSceneBean.setEventList(null);
        }
        List<SmartSceneBean.SmartListBean.EventListBean> eventList = new ArrayList<>();
        SmartSceneBean.SmartListBean.EventListBean event = new SmartSceneBean.SmartListBean.EventListBean();
        event.setSmartEventName(getString(R.string.hand_execute));
        event.setSmartEventType("0");
        eventList.add(event);
        newSmartSceneBean.setSmartCondition(executeType);
        newSmartSceneBean.setSmartType("0");
        newSmartSceneBean.setEventList(eventList);
    }

    /* 第一层(各个event子对象选中后的选择数据)  */
    public void changeChoicedData() {
        /* event(事件)包含了sensor(外设)和 body(无人续流)
        * 选择了无人续流就可以设定多层多条件(逻辑运算or)
        * 其他(如人移动)就只是单层可设置多条件(逻辑运算and)*/
        if (mAdapter != null) {
            // Rebuilds the scene's whole event list from the checked rows. Unchecked rows add
            // nothing, so a pick removed on this screen disappears from the scene. Smart type "1"
            // and executeType are applied after the loop.
            if (newSmartSceneBean == null) {
                newSmartSceneBean = new SmartSceneBean.SmartListBean();
            }
            List<SmartSceneBean.SmartListBean.EventListBean> eventList = new ArrayList<>();
            for (SectionEntity data : mAdapter.getData()) {
                if (!data.isHeader) {
                    SmartSceneBean.SmartListBean.EventListBean event;
                    SmartSceneConditionBean.EventListBean.SensorListBean t = (SmartSceneConditionBean.EventListBean.SensorListBean) data.t;
                    if (t.isChecked) { // 如果是被选中的
                        // A row without a combination map gives one event that copies the device's
                        // identity fields and smartEvent values, with the row's custom map as
                        // content.
                        if (t.getSmartConditionEventValue() == null) { // 用户第一次选择
                            event = new SmartSceneBean.SmartListBean.EventListBean();
                            event.setSensorContent(t.getCustomConditionData());
                            event.setSensorFunc(t.getSensorFunc());
                            event.setSensorIdentify(t.getSensorIdentify());
                            event.setSmartEventSn(t.getSensorGwSn());
                            event.setSmartEventName(t.getSensorEventName());
                            event.setImgSrc(t.getImgSrc());
                            event.setSensorName(t.getSensorName());
                            event.setSmartEventIdentify(t.getSensorIdentify());
                            event.setSmartEventType(t.getSmartEventType());
                            event.setSmartEventKey(t.getSmartEventKey());
                            event.setSmartEventCondition(t.getSmartEventCondition());
                            event.setSmartEventValue(t.getSmartEventValue());
                            eventList.add(event);
                        } else {
                            // A row with a combination map expands its "eventList". Each map entry
                            // keyed "bodyList", "temList" or "lumList" yields one event, so a
                            // single device can add several events. The cast assumes "eventList"
                            // is present and holds such maps.
                            List<Map<String, SmartSceneConditionBean.EventListBean.SensorListBean>> eventListData = (List<Map<String, SmartSceneConditionBean.EventListBean.SensorListBean>>) t.getSmartConditionEventValue().get("eventList");
                            for (int i = 0; i < eventListData.size(); i++) {
                                Map<String, SmartSceneConditionBean.EventListBean.SensorListBean> conditionData = eventListData.get(i);
                                for (Map.Entry<String, SmartSceneConditionBean.EventListBean.SensorListBean> entry : conditionData.entrySet()) {
                                    Map<String, String> customConditionData = entry.getValue().getCustomConditionData();
                                    // For bodyList, the content keeps only "irman", and the irman
                                    // value decides the trigger: "1" becomes key irman with eq,
                                    // and any other value becomes difftime with gt.
                                    if (entry.getKey().equals("bodyList")) {
                                        event = new SmartSceneBean.SmartListBean.EventListBean();
                                        Map<String, String> stringStringMap = new HashMap<>();
                                        stringStringMap.put("irman", customConditionData.get("irman"));
                                        event.setSensorContent(stringStringMap);
                                        event.setSensorFunc(t.getSensorFunc());
                                        event.setSensorIdentify(t.getSensorIdentify());
                                        event.setSmartEventSn(t.getSensorGwSn());
                                        event.setSmartEventName(customConditionData.get("bodyContent"));
                                        event.setImgSrc(t.getImgSrc());
                                        event.setSensorName(t.getSensorName());
                                        event.setSmartConditionEventValue(t.getSmartConditionEventValue());
                                        event.setSmartEventIdentify(t.getSensorIdentify());
                                        event.setSmartEventType(t.getSmartEventType());
                                        // customConditionData.get("irman") must be non-null on
                                        // this path.
                                        if (customConditionData.get("irman").equals("1")) {
                                            event.setSmartEventKey("irman");
                                            event.setSmartEventCondition("eq");
                                        } else {
                                            event.setSmartEventKey("difftime");
                                            event.setSmartEventCondition("gt");
                                        }
                                        // The raw irman string becomes the value in both cases.
                                        // Example: irman "600" gives difftime gt "600", and irman
                                        // "1" gives irman eq "1".
                                        event.setSmartEventValue(customConditionData.get("irman"));
                                        eventList.add(event);
                                    }
                                    // temList and lumList give key tem or lum. Condition and value
                                    // are copied from eventCondition and eventValue, while content
                                    // and name come from temContent or lumContent.
                                    if (entry.getKey().equals("temList")) {
                                        event = new SmartSceneBean.SmartListBean.EventListBean();
                                        Map<String, String> stringStringMap = new HashMap<>();
                                        stringStringMap.put("tem", customConditionData.get("temContent"));
                                        event.setSensorContent(stringStringMap);
                                        event.setSensorFunc(t.getSensorFunc());
                                        event.setSensorIdentify(t.getSensorIdentify());
                                        event.setSmartEventSn(t.getSensorGwSn());
                                        event.setSmartEventName(customConditionData.get("temContent"));
                                        event.setImgSrc(t.getImgSrc());
                                        event.setSensorName(t.getSensorName());
                                        event.setSmartConditionEventValue(t.getSmartConditionEventValue());
                                        event.setSmartEventIdentify(t.getSensorIdentify());
                                        event.setSmartEventType(t.getSmartEventType());
                                        event.setSmartEventKey("tem");
                                        event.setSmartEventCondition(customConditionData.get("eventCondition"));
                                        event.setSmartEventValue(customConditionData.get("eventValue"));
                                        eventList.add(event);
                                    }
                                    if (entry.getKey().equals("lumList")) {
                                        event = new SmartSceneBean.SmartListBean.EventListBean();
                                        Map<String, String> stringStringMap = new HashMap<>();
                                        stringStringMap.put("lum", customConditionData.get("lumContent"));
                                        event.setSensorContent(stringStringMap);
                                        event.setSensorFunc(t.getSensorFunc());
                                        event.setSensorIdentify(t.getSensorIdentify());
                                        event.setSmartEventSn(t.getSensorGwSn());
                                        event.setSmartEventName(customConditionData.get("lumContent"));
                                        event.setImgSrc(t.getImgSrc());
                                        event.setSensorName(t.getSensorName());
                                        event.setSmartConditionEventValue(t.getSmartConditionEventValue());
                                        event.setSmartEventIdentify(t.getSensorIdentify());
                                        event.setSmartEventType(t.getSmartEventType());
                                        event.setSmartEventKey("lum");
                                        event.setSmartEventCondition(customConditionData.get("eventCondition"));
                                        event.setSmartEventValue(customConditionData.get("eventValue"));
                                        eventList.add(event);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Scene-level fields are written after the loop so they go with the rebuilt list.
            newSmartSceneBean.setSmartCondition(executeType);
            newSmartSceneBean.setSmartType("1");
            newSmartSceneBean.setEventList(eventList);
            newSmartSceneBean.setEventList(eventList);
        }
    }

    /* 设置选中的智能场景 */
    public void setCheckedSmartCondition(SmartSceneBean.SmartListBean ssDerail) {
        // Restores earlier picks in edit mode. For each device row, every stored event is
        // examined: its type shows the timed or manual flag, and an event whose sensorIdentify
        // equals the row's checks that row and rebuilds its maps. The stored event list and each
        // event's type must be non-null.
        if (ssDerail != null) {
            if (mAdapter != null) {
                if (mAdapter.getData().size() > 0) {
                    // Read once; the stored list is not changed here.
                    int eventListSize = ssDerail.getEventList().size();
                    for (SectionEntity data : mAdapter.getData()) {
                        if (!data.isHeader) {
                            SmartSceneConditionBean.EventListBean.SensorListBean t = (SmartSceneConditionBean.EventListBean.SensorListBean) data.t;
                            // Fresh for each row, so combination entries gathered for one device
                            // never mix with another's.
                            List<Map<String, SmartSceneConditionBean.EventListBean.SensorListBean>> eventList = new ArrayList<>();
                            if (eventListSize > 0) {
                                for (int i = 0; i < eventListSize; i++) {
                                    // The flags depend only on event types, so they are set as
                                    // soon as any device row exists, whether or not a sensor
                                    // matches.
                                    if ((ssDerail.getEventList().get(i).getSmartEventType()).equals("1")) {
                                        autoImageFlag.setVisibility(View.VISIBLE);
                                    } else if ("0".equals(ssDerail.getEventList().get(i).getSmartEventType())) {
                                        handImageFlag.setVisibility(View.VISIBLE);
                                    }
                                    if (ssDerail.getEventList().get(i).getSensorIdentify() != null) {
                                        if (ssDerail.getEventList().get(i).getSensorIdentify().equals(t.getSensorIdentify())) { // 找到对应的并为之设置value
                                            t.setChecked(true);
                                            String sensorFunc = ssDerail.getEventList().get(i).getSensorFunc();
                                            // Sensor function "3" keeps the stored key, condition
                                            // and value as the row's custom map.
                                            if ("3".equals(sensorFunc)) {
                                                Map<String, String> stringStringMap = new HashMap<>();
                                                stringStringMap.put("eventKey", ssDerail.getEventList().get(i).getSmartEventKey());
                                                stringStringMap.put("eventCondition", ssDerail.getEventList().get(i).getSmartEventCondition());
                                                stringStringMap.put("eventValue", ssDerail.getEventList().get(i).getSmartEventValue());
                                                t.setCustomConditionData(stringStringMap);
                                            } else if ("15".equals(sensorFunc)) {
                                                Map<String, String> stringStringMap = new HashMap<>();
                                                stringStringMap.put("eventKey", ssDerail.getEventList().get(i).getSmartEventKey());
                                                stringStringMap.put("eventCondition", ssDerail.getEventList().get(i).getSmartEventCondition());
                                                stringStringMap.put("eventValue", ssDerail.getEventList().get(i).getSmartEventValue());
                                                t.setCustomConditionData(stringStringMap);
                                                SmartSceneConditionBean.EventListBean.SensorListBean bodyRange = new SmartSceneConditionBean.EventListBean.SensorListBean();
                                                Map<String, Object> conbinationData = new HashMap<>();

                                                // getSmartEventKey must be non-null on this path.
                                                if (ssDerail.getEventList().get(i).getSmartConditionEventValue() == null) { // 用户第一次选择

                                                    if (ssDerail.getEventList().get(i).getSmartEventKey().equals("irman") || ssDerail.getEventList().get(i).getSmartEventKey().equals("difftime")) { // 无人续流数据处理
                                                        Map<String, String> customConditionData = new HashMap<>();
                                                        customConditionData.put("irman", ssDerail.getEventList().get(i).getSmartEventValue());
                                                        Map<String, SmartSceneConditionBean.EventListBean.SensorListBean> bodyData = new HashMap<>();
                                                        bodyRange.setCustomConditionData(customConditionData);
                                                        bodyData.put("bodyList", bodyRange);
                                                        eventList.add(bodyData);
                                                    }

                                                    if (ssDerail.getEventList().get(i).getSmartEventKey().equals("tem")) { // 温度数据处理
                                                        Map<String, String> customConditionData = new HashMap<>();
                                                        customConditionData.put("eventKey", "tem");
                                                        customConditionData.put("eventCondition", ssDerail.getEventList().get(i).getSmartEventCondition());
                                                        customConditionData.put("eventValue", ssDerail.getEventList().get(i).getSmartEventValue() + "");
                                                        Map<String, SmartSceneConditionBean.EventListBean.SensorListBean> bodyData = new HashMap<>();
                                                        bodyRange.setCustomConditionData(customConditionData);
                                                        bodyData.put("temList", bodyRange);
                                                        eventList.add(bodyData);
                                                    }
                                                    if (ssDerail.getEventList().get(i).getSmartEventKey().equals("lum")) { // 亮度数据处理
                                                        Map<String, String> customConditionData = new HashMap<>();
                                                        customConditionData.put("eventKey", "lum");
                                                        customConditionData.put("eventCondition", ssDerail.getEventList().get(i).getSmartEventCondition());
                                                        customConditionData.put("eventValue", ssDerail.getEventList().get(i).getSmartEventValue() + "");
                                                        Map<String, SmartSceneConditionBean.EventListBean.SensorListBean> bodyData = new HashMap<>();
                                                        bodyRange.setCustomConditionData(customConditionData);
                                                        bodyData.put("lumList", bodyRange);
                                                        eventList.add(bodyData);
                                                    }
                                                    conbinationData.put("eventList", eventList);
                                                    t.setSmartConditionEventValue(conbinationData);

                                                } else { // 第二次或者更多次选择
                                                    // 直接赋值给他
                                                    t.setSmartConditionEventValue(ssDerail.getEventList().get(i).getSmartConditionEventValue());
                                                }

                                            } else if (SensorUtil.isDoor(ssDerail.getEventList().get(i).getSensorFunc())) { // 门磁
                                                // Door events take the stored content map and add
                                                // "door" = "1", "2" or "3" for keys door, break_in
                                                // and auth. These are the same codes
                                                // showConditionForSmartDoor writes; any other key
                                                // adds nothing.
                                                Map<String, String> customConditionData = ssDerail.getEventList().get(i).getSensorContent();
                                                switch (ssDerail.getEventList().get(i).getSmartEventKey()) {
                                                    case "door":
                                                        customConditionData.put("door", "1");
                                                        break;
                                                    case "break_in":
                                                        customConditionData.put("door", "2");
                                                        break;
                                                    case "auth":
                                                        customConditionData.put("door", "3");
                                                        break;
                                                    default:
                                                        break;
                                                }
                                                t.setCustomConditionData(customConditionData);
                                            } else {
                                                // Other sensors take the stored content map as their
                                                // custom map unchanged.
                                                t.setCustomConditionData(ssDerail.getEventList().get(i).getSensorContent());
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                    // One full redraw after all rows are updated.
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /* 显示操作提示(用户选择了条件100%情况) */
    public void showDialogForTwoCondition(final int position) {
        // Asked when a second pick is about to be added. Positive sets executeType "0" (any
        // condition) and negative sets "1" (all conditions); either button then opens the tapped
        // device's sheet through middlewareClick. Header rows are ignored.
        if (mAdapter != null) {
            if (mAdapter.getData().get(position).isHeader) {
                return;
            }
        }
        // Buttons stack centred. The positive label is the any-match text and the negative the
        // all-match text.
        new MaterialDialog.Builder(this).content(R.string.choice_num_over_one_tips).contentGravity(GravityEnum.CENTER).canceledOnTouchOutside(true).contentColorRes(R.color.tv_333333).positiveText(R.string.satisfy_one_can_execute).negativeText(R.string.satisfy_all_can_execute).positiveColorRes(R.color.tv_31b573).negativeColorRes(R.color.tv_31b573).onAny(new MaterialDialog.SingleButtonCallback() {

            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (which == DialogAction.NEGATIVE) { // 满足所有条件可执行
                    executeType = "1";
                } else { // 满足任意条件可执行
                    executeType = "0";
                }
                middlewareClick(position);
            }
        }).btnStackedGravity(GravityEnum.CENTER).stackingBehavior(StackingBehavior.ALWAYS).show();
    }

    /* 显示操作提示(用户选择了条件100%情况) */
    public void showDialogForOneCondition(final int position) {
        // Variant with only the any-match button. Tapping it sets "0" and opens the device's
        // sheet.
        if (mAdapter != null) {
            if (mAdapter.getData().get(position).isHeader) {
                return;
            }
        }
        new MaterialDialog.Builder(this).content(R.string.choice_num_over_one_tips).contentGravity(GravityEnum.CENTER).canceledOnTouchOutside(true).contentColorRes(R.color.tv_333333).positiveText(R.string.satisfy_one_can_execute).positiveColorRes(R.color.tv_31b573).negativeColorRes(R.color.tv_31b573).onAny(new MaterialDialog.SingleButtonCallback() {

            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (which == DialogAction.POSITIVE) { // 满足任意条件可执行
                    executeType = "0";
                }
                middlewareClick(position);
            }
        }).btnStackedGravity(GravityEnum.CENTER).stackingBehavior(StackingBehavior.ALWAYS).show();
    }

    /* 显示取消条件选择 */
    public void showCancelConditionChoice(final int position) {
        // Confirming removes only the row at position; cancelling keeps it.
        new MaterialDialog.Builder(this).title(R.string.Tips).content(R.string.cancel_condition_choice).negativeText(R.string.Cancel).positiveText(R.string.makesure).negativeColorRes(R.color.dialog_btn_negative_color).positiveColorRes(R.color.dialog_btn_positive_color).onPositive(new MaterialDialog.SingleButtonCallback() {

            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                resetSomeOneCheckedSmartCondition(position);
            }
        }).show();

    }

    /* 提示清除已选条件 */
    public void showChoiceOther() {
        // Confirming clears every pick and hides both trigger flags, so the cards and rows are
        // free for a fresh choice. Cancelling changes nothing.
        new MaterialDialog.Builder(this).content(R.string.choice_condition_tip).title(R.string.Tips).negativeText(R.string.Cancel).positiveText(R.string.makesure).negativeColorRes(R.color.dialog_btn_negative_color).positiveColorRes(R.color.dialog_btn_positive_color).onPositive(new MaterialDialog.SingleButtonCallback() {

            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                resetCheckedSmartCondition();
                if (handImageFlag.getVisibility() == View.VISIBLE) {
                    handImageFlag.setVisibility(View.GONE);
                }
                if (autoImageFlag.getVisibility() == View.VISIBLE) {
                    autoImageFlag.setVisibility(View.GONE);
                }
            }
        }).show();

    }

    /* 显示窗户门条件 */
    public void showConditionForWindowAndDoor(final String titles, final List<DialogConditionBean> list, final int position) {
        // Width is the screen width in pixels minus 16 dp converted to pixels. For example, a 1080
        // px wide screen at density 3 gives 1080 − 48 = 1032. Tapping outside closes the sheet
        // without saving.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager()).setCancelOutside(true).setWidth((int) (getResources().getDisplayMetrics().widthPixels - (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()))))  //设置dialog宽度
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door).setViewListener(new BottomDialog.ViewListener() {

                    @Override
                    public void bindView(View v) {
                        // The window, quick button, body, smoke and door sheets share this layout,
                        // so these ids exist in each of them.
                        TextView title = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView recycler = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button sure = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView cancel = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);
                        title.setText(titles);
                        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SmartSceneConditionActivity.this);
                        final DialogConditionAdapter dialogConditionAdapter = new DialogConditionAdapter(0, list);
                        recycler.setLayoutManager(linearLayoutManager);
                        recycler.setAdapter(dialogConditionAdapter);
                        // size is captured once, since the option list does not change while the
                        // sheet is open.
                        final int size = list.size();
                        dialogConditionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Radio-style choice: the tapped option is checked, every other
                                // one unchecked, then the list redraws.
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
                        // Closing keeps the row as it was.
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
                            public void onClick(View v) {
                                int size = list.size();
                                // Finds the checked option, with -1 when none is checked. If
                                // several were checked, the last index wins.
                                int choicePosition = -1;
                                for (int i = 0; i < size; i++) {
                                    if (list.get(i).isChecked()) {
                                        choicePosition = i;
                                    }
                                }
                                switch (choicePosition) {
                                    // Option 0 stores window "1" and option 1 stores window "0".
                                    // middlewareClick reads these values back when the sheet
                                    // reopens.
                                    case 0:
                                        if (mAdapter != null) {
                                            if (!mAdapter.getData().get(position).isHeader) {
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setChecked(true);
                                                Map<String, String> stringStringMap = new HashMap<>();
                                                stringStringMap.put("window", "1");
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomConditionData(stringStringMap);
                                            }
                                        }

                                        break;
                                    case 1:
                                        if (mAdapter != null) {
                                            if (!mAdapter.getData().get(position).isHeader) {
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setChecked(true);
                                                Map<String, String> stringStringMap = new HashMap<>();
                                                stringStringMap.put("window", "0");
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomConditionData(stringStringMap);
                                            }
                                        }

                                        break;
                                    default:
                                        // With no option chosen, a toast asks for one and the
                                        // sheet stays open.
                                        ToastUtils.showShort(R.string.Please_select_conditions);
                                        return;
                                }
                                // Redraws only the edited row, offset by the header count, then
                                // closes the sheet.
                                if (mAdapter != null) {
                                    mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                                }
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });

                    }
                });
        // The sheet is stored before showing, so the listeners created in bindView dismiss this
        // same sheet.
        mBottomDialog.show();

    }

    /* 显示温度和湿度条件 */
    public void showConditionForTemAndHum(final String titleString, final int position, final List<DialogConditionBean> list) {
        // Four tabs each own a picker and a number label, and only the selected tab's pair is
        // visible. Confirm saves the visible tab's picker as eventKey, eventCondition and
        // eventValue: tab 0 tem gt, tab 1 tem lt, tab 2 hum lt, tab 3 hum gt. A tab is always
        // selected, so confirm never asks for a choice.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager()).setCancelOutside(true).setWidth((int) (getResources().getDisplayMetrics().widthPixels - (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()))))  //设置dialog宽度
                .setLayoutRes(R.layout.dialog_bottom_condition_tem_hum).setViewListener(new BottomDialog.ViewListener() {

                    @Override
                    public void bindView(View v) {
                        // The pickers and labels are final so the nested listeners can reach them.
                        final SegmentTabLayout tabLayout = (SegmentTabLayout) v.findViewById(R.id.dialog_bottom_condition_tem_hum_tablayout);
                        ImageView cancel = (ImageView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_cancel);
                        Button sure = (Button) v.findViewById(R.id.dialog_bottom_condition_tem_hum_sure);
                        TextView title = (TextView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_title);
                        final TextView tips = (TextView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_tip);
                        final TextView tip1 = (TextView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_unit);

                        final TextView number = (TextView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_num);

                        final TextView number1 = (TextView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_num1);

                        final TextView number2 = (TextView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_num2);

                        final TextView number3 = (TextView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_num3);

                        final HumiturePickerView humiturePickerView = (HumiturePickerView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker);

                        final HumiturePickerView humiturePickerView1 = (HumiturePickerView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker1);

                        final HumiturePickerView humiturePickerView2 = (HumiturePickerView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker2);

                        final HumiturePickerView humiturePickerView3 = (HumiturePickerView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_picker3);
                        // Tab labels come from the titles array loaded in initData.
                        tabLayout.setTabData(titles);
                        title.setText(titleString);
                        // Each picker reports its scale while moving. The label shows it cast to
                        // int, which truncates, so 25.7 shows as 25.
                        humiturePickerView.setCallback(new HumiturePickerCallback() {

                            @Override
                            public void onScaleChanging(float currentScale) {
                                number.setText(((int) currentScale) + "");
                            }
                        });
                        humiturePickerView1.setCallback(new HumiturePickerCallback() {

                            @Override
                            public void onScaleChanging(float currentScale) {
                                number1.setText(((int) currentScale) + "");
                            }
                        });
                        humiturePickerView2.setCallback(new HumiturePickerCallback() {

                            @Override
                            public void onScaleChanging(float currentScale) {
                                number2.setText(((int) currentScale) + "");
                            }
                        });
                        humiturePickerView3.setCallback(new HumiturePickerCallback() {

                            @Override
                            public void onScaleChanging(float currentScale) {
                                number3.setText(((int) currentScale) + "");
                            }
                        });
                        // Selecting a tab swaps the tip, the visible picker and label, and the
                        // unit: degrees for the temperature tabs, percent for the humidity tabs.
                        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

                            @Override
                            public void onTabSelect(int position) {
                                if (position == 0) {
                                    tips.setText(getString(R.string.when_the_temperature_is_higher));
                                    humiturePickerView.setVisibility(View.VISIBLE);
                                    humiturePickerView1.setVisibility(View.INVISIBLE);
                                    humiturePickerView2.setVisibility(View.INVISIBLE);
                                    humiturePickerView3.setVisibility(View.INVISIBLE);
                                    number.setVisibility(View.VISIBLE);
                                    number1.setVisibility(View.INVISIBLE);
                                    number2.setVisibility(View.INVISIBLE);
                                    number3.setVisibility(View.INVISIBLE);
                                    tip1.setText("°");
                                } else if (position == 1) {
                                    tips.setText(getString(R.string.when_the_temperature_is_lower));
                                    humiturePickerView.setVisibility(View.INVISIBLE);
                                    humiturePickerView1.setVisibility(View.VISIBLE);
                                    humiturePickerView2.setVisibility(View.INVISIBLE);
                                    humiturePickerView3.setVisibility(View.INVISIBLE);
                                    number.setVisibility(View.INVISIBLE);
                                    number1.setVisibility(View.VISIBLE);
                                    number2.setVisibility(View.INVISIBLE);
                                    number3.setVisibility(View.INVISIBLE);
                                    tip1.setText("°");
                                } else if (position == 2) {
                                    tips.setText(getString(R.string.when_the_humidity_is_less_than));
                                    humiturePickerView.setVisibility(View.INVISIBLE);
                                    humiturePickerView1.setVisibility(View.INVISIBLE);
                                    humiturePickerView2.setVisibility(View.VISIBLE);
                                    humiturePickerView3.setVisibility(View.INVISIBLE);
                                    number.setVisibility(View.INVISIBLE);
                                    number1.setVisibility(View.INVISIBLE);
                                    number2.setVisibility(View.VISIBLE);
                                    number3.setVisibility(View.INVISIBLE);
                                    tip1.setText("%");
                                } else if (position == 3) {
                                    tips.setText(getString(R.string.when_the_humidity_is_greater_than));
                                    humiturePickerView.setVisibility(View.INVISIBLE);
                                    humiturePickerView1.setVisibility(View.INVISIBLE);
                                    humiturePickerView2.setVisibility(View.INVISIBLE);
                                    humiturePickerView3.setVisibility(View.VISIBLE);
                                    number.setVisibility(View.INVISIBLE);
                                    number1.setVisibility(View.INVISIBLE);
                                    number2.setVisibility(View.INVISIBLE);
                                    number3.setVisibility(View.VISIBLE);
                                    tip1.setText("%");
                                }
                            }

                            @Override
                            public void onTabReselect(int position) {

                            }
                        });
                        // Every picker first gets its default (25, 10, 40, 80). Only the picker of
                        // the restored tab then moves to the stored value, so the other tabs show
                        // their defaults.
                        if (list != null && list.size() > 0) {
                            humiturePickerView.setmCurrentScale(25);
                            humiturePickerView1.setmCurrentScale(10);
                            humiturePickerView2.setmCurrentScale(40);
                            humiturePickerView3.setmCurrentScale(80);

                            // The stored value goes through Integer.parseInt, so it must be an
                            // integer string. A key other than tem or hum, or a condition other
                            // than lt or gt, leaves the tabs as inflated.
                            if ("tem".equals(list.get(0).getTemAndHumEventKey())) {
                                if ("lt".equals(list.get(0).getTemAndHumEventCondition())) {
                                    tabLayout.setCurrentTab(1);
                                    tips.setText(getString(R.string.when_the_temperature_is_lower));
                                    humiturePickerView.setVisibility(View.INVISIBLE);
                                    humiturePickerView1.setVisibility(View.VISIBLE);
                                    humiturePickerView2.setVisibility(View.INVISIBLE);
                                    humiturePickerView3.setVisibility(View.INVISIBLE);
                                    number.setVisibility(View.INVISIBLE);
                                    number1.setVisibility(View.VISIBLE);
                                    number2.setVisibility(View.INVISIBLE);
                                    number3.setVisibility(View.INVISIBLE);
                                    tip1.setText("°");
                                    // Temperature-below tab restored with its picker at the stored
                                    // value.
                                    humiturePickerView1.setmCurrentScale(Integer.parseInt(list.get(0).getTemAndHumEventValue()));
                                } else if ("gt".equals(list.get(0).getTemAndHumEventCondition())) {
                                    tabLayout.setCurrentTab(0);
                                    tips.setText(getString(R.string.when_the_temperature_is_higher));
                                    humiturePickerView.setVisibility(View.VISIBLE);
                                    humiturePickerView1.setVisibility(View.INVISIBLE);
                                    humiturePickerView2.setVisibility(View.INVISIBLE);
                                    humiturePickerView3.setVisibility(View.INVISIBLE);
                                    number.setVisibility(View.VISIBLE);
                                    number1.setVisibility(View.INVISIBLE);
                                    number2.setVisibility(View.INVISIBLE);
                                    number3.setVisibility(View.INVISIBLE);
                                    tip1.setText("°");
                                    humiturePickerView.setmCurrentScale(Integer.parseInt(list.get(0).getTemAndHumEventValue()));
                                }
                            } else if ("hum".equals(list.get(0).getTemAndHumEventKey())) {
                                if ("lt".equals(list.get(0).getTemAndHumEventCondition())) {
                                    tabLayout.setCurrentTab(2);
                                    tips.setText(getString(R.string.when_the_humidity_is_less_than));
                                    humiturePickerView.setVisibility(View.INVISIBLE);
                                    humiturePickerView1.setVisibility(View.INVISIBLE);
                                    humiturePickerView2.setVisibility(View.VISIBLE);
                                    humiturePickerView3.setVisibility(View.INVISIBLE);
                                    number.setVisibility(View.INVISIBLE);
                                    number1.setVisibility(View.INVISIBLE);
                                    number2.setVisibility(View.VISIBLE);
                                    number3.setVisibility(View.INVISIBLE);
                                    tip1.setText("%");
                                    humiturePickerView2.setmCurrentScale(Integer.parseInt(list.get(0).getTemAndHumEventValue()));
                                } else if ("gt".equals(list.get(0).getTemAndHumEventCondition())) {
                                    tabLayout.setCurrentTab(3);
                                    tips.setText(getString(R.string.when_the_humidity_is_greater_than));
                                    humiturePickerView.setVisibility(View.INVISIBLE);
                                    humiturePickerView1.setVisibility(View.INVISIBLE);
                                    humiturePickerView2.setVisibility(View.INVISIBLE);
                                    humiturePickerView3.setVisibility(View.VISIBLE);
                                    number.setVisibility(View.INVISIBLE);
                                    number1.setVisibility(View.INVISIBLE);
                                    number2.setVisibility(View.INVISIBLE);
                                    number3.setVisibility(View.VISIBLE);
                                    tip1.setText("%");
                                    humiturePickerView3.setmCurrentScale(Integer.parseInt(list.get(0).getTemAndHumEventValue()));
                                }
                            }
                        }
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
                            public void onClick(View v) {
                                // Checks the row and stores the chosen tab's values on it.
                                // Example: tab 2 with its picker at 40 gives eventKey hum,
                                // eventCondition lt, and eventValue built from that picker's
                                // scale.
                                switch (tabLayout.getCurrentTab()) {
                                    case 0:
                                        if (mAdapter != null) {
                                            if (!mAdapter.getData().get(position).isHeader) {
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setChecked(true);
                                                Map<String, String> stringStringMap = new HashMap<>();
                                                stringStringMap.put("eventKey", "tem");
                                                stringStringMap.put("eventCondition", "gt");
                                                stringStringMap.put("eventValue", humiturePickerView.getmCurrentScale() + "");
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomConditionData(stringStringMap);
                                            }
                                        }
                                        break;
                                    case 1:
                                        if (mAdapter != null) {
                                            if (!mAdapter.getData().get(position).isHeader) {
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setChecked(true);
                                                Map<String, String> stringStringMap = new HashMap<>();
                                                stringStringMap.put("eventKey", "tem");
                                                stringStringMap.put("eventCondition", "lt");
                                                stringStringMap.put("eventValue", humiturePickerView1.getmCurrentScale() + "");
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomConditionData(stringStringMap);
                                            }
                                        }
                                        break;
                                    case 2:
                                        if (mAdapter != null) {
                                            if (!mAdapter.getData().get(position).isHeader) {
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setChecked(true);
                                                Map<String, String> stringStringMap = new HashMap<>();
                                                stringStringMap.put("eventKey", "hum");
                                                stringStringMap.put("eventCondition", "lt");
                                                stringStringMap.put("eventValue", humiturePickerView2.getmCurrentScale() + "");
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomConditionData(stringStringMap);
                                            }
                                        }
                                        break;
                                    case 3:
                                        if (mAdapter != null) {
                                            if (!mAdapter.getData().get(position).isHeader) {
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setChecked(true);
                                                Map<String, String> stringStringMap = new HashMap<>();
                                                stringStringMap.put("eventKey", "hum");
                                                stringStringMap.put("eventCondition", "gt");
                                                stringStringMap.put("eventValue", humiturePickerView3.getmCurrentScale() + "");
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomConditionData(stringStringMap);
                                            }
                                        }
                                        break;
                                }
                                // Redraws only the edited row, then closes the sheet.
                                if (mAdapter != null) {
                                    mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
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

    /* 显示快捷键条件 */
    public void showConditionForQuickButton(final String titles, final List<DialogConditionBean> list, final int position) {
        // Same layout and radio behaviour as the window sheet. Confirm maps option i to scut value
        // i + 1, so option 0 stores "1" and option 4 stores "5". With nothing chosen it shows a
        // toast and stays open.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager()).setCancelOutside(true).setWidth((int) (getResources().getDisplayMetrics().widthPixels - (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()))))  //设置dialog宽度
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door).setViewListener(new BottomDialog.ViewListener() {

                    @Override
                    public void bindView(View v) {
                        TextView title = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView recycler = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button sure = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView cancel = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);
                        title.setText(titles);
                        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SmartSceneConditionActivity.this);
                        final DialogConditionAdapter dialogConditionAdapter = new DialogConditionAdapter(0, list);
                        recycler.setLayoutManager(linearLayoutManager);
                        recycler.setAdapter(dialogConditionAdapter);
                        final int size = list.size();
                        cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        dialogConditionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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
                        sure.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                int size = list.size();
                                int choicePosition = -1;
                                for (int i = 0; i < size; i++) {
                                    if (list.get(i).isChecked()) {
                                        choicePosition = i;
                                    }
                                }
                                // These scut values are the ones middlewareClick maps back to
                                // options when the sheet reopens.
                                switch (choicePosition) {
                                    case 0:
                                        if (mAdapter != null) {
                                            if (!mAdapter.getData().get(position).isHeader) {
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setChecked(true);
                                                Map<String, String> stringStringMap = new HashMap<>();
                                                stringStringMap.put("scut", "1");
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomConditionData(stringStringMap);
                                            }
                                        }

                                        break;
                                    case 1:
                                        if (mAdapter != null) {
                                            if (!mAdapter.getData().get(position).isHeader) {
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setChecked(true);
                                                Map<String, String> stringStringMap = new HashMap<>();
                                                stringStringMap.put("scut", "2");
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomConditionData(stringStringMap);
                                            }
                                        }
                                        break;
                                    case 2:
                                        if (mAdapter != null) {
                                            if (!mAdapter.getData().get(position).isHeader) {
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setChecked(true);
                                                Map<String, String> stringStringMap = new HashMap<>();
                                                stringStringMap.put("scut", "3");
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomConditionData(stringStringMap);
                                            }
                                        }
                                        break;
                                    case 3:
                                        if (mAdapter != null) {
                                            if (!mAdapter.getData().get(position).isHeader) {
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setChecked(true);
                                                Map<String, String> stringStringMap = new HashMap<>();
                                                stringStringMap.put("scut", "4");
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomConditionData(stringStringMap);
                                            }
                                        }
                                        break;
                                    case 4:
                                        if (mAdapter != null) {
                                            if (!mAdapter.getData().get(position).isHeader) {
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setChecked(true);
                                                Map<String, String> stringStringMap = new HashMap<>();
                                                stringStringMap.put("scut", "5");
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomConditionData(stringStringMap);

                                            }
                                        }
                                        break;
                                    default:
                                        ToastUtils.showShort(getString(R.string.Please_select_conditions));
                                        return;
                                }
                                if (mAdapter != null) {
                                    mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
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

    /* 显示无人条件 */
    public void showConditionForBody(final String titles, final List<DialogConditionBean> list, final int position) {
        // Confirm maps options 0 to 4 to irman "1", "60", "180", "600" and "1800". With nothing
        // chosen it shows a toast and stays open. For rows with a combination map,
        // changeChoicedData later turns "1" into an irman event and other values into a difftime
        // threshold.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager()).setCancelOutside(true).setWidth((int) (getResources().getDisplayMetrics().widthPixels - (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()))))  //设置dialog宽度
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door).setViewListener(new BottomDialog.ViewListener() {

                    @Override
                    public void bindView(View v) {
                        TextView title = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView recycler = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button sure = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView cancel = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);
                        title.setText(titles);
                        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SmartSceneConditionActivity.this);
                        final DialogConditionAdapter dialogConditionAdapter = new DialogConditionAdapter(0, list);
                        recycler.setLayoutManager(linearLayoutManager);
                        recycler.setAdapter(dialogConditionAdapter);
                        final int size = list.size();


                        cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        dialogConditionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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
                        sure.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                int size = list.size();
                                int choicePosition = -1;
                                for (int i = 0; i < size; i++) {
                                    if (list.get(i).isChecked()) {
                                        choicePosition = i;
                                    }
                                }
                                switch (choicePosition) {
                                    case 0:
                                        if (mAdapter != null) {
                                            if (!mAdapter.getData().get(position).isHeader) {
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setChecked(true);
                                                Map<String, String> stringStringMap = new HashMap<>();
                                                stringStringMap.put("irman", "1");
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomConditionData(stringStringMap);
                                            }
                                        }
                                        break;
                                    case 1:
                                        if (mAdapter != null) {
                                            if (!mAdapter.getData().get(position).isHeader) {
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setChecked(true);
                                                Map<String, String> stringStringMap = new HashMap<>();
                                                stringStringMap.put("irman", "60");
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomConditionData(stringStringMap);
                                            }
                                        }
                                        break;
                                    case 2:
                                        if (mAdapter != null) {
                                            if (!mAdapter.getData().get(position).isHeader) {
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setChecked(true);
                                                Map<String, String> stringStringMap = new HashMap<>();
                                                stringStringMap.put("irman", "180");
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomConditionData(stringStringMap);
                                            }
                                        }
                                        break;
                                    case 3:
                                        if (mAdapter != null) {
                                            if (!mAdapter.getData().get(position).isHeader) {
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setChecked(true);
                                                Map<String, String> stringStringMap = new HashMap<>();
                                                stringStringMap.put("irman", "600");
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomConditionData(stringStringMap);
                                            }
                                        }
                                        break;
                                    case 4:
                                        if (mAdapter != null) {
                                            if (!mAdapter.getData().get(position).isHeader) {
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setChecked(true);
                                                Map<String, String> stringStringMap = new HashMap<>();
                                                stringStringMap.put("irman", "1800");
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomConditionData(stringStringMap);
                                            }
                                        }
                                        break;
                                    default:
                                        ToastUtils.showShort(getString(R.string.Please_select_conditions));
                                        return;
                                }
                                if (mAdapter != null) {
                                    mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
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

    /* 显示烟雾条件 */
    public void showConditionForSmoke(final String titles, final List<DialogConditionBean> list, final int position) {
        // Option 0 stores alarm "1" and option 1 stores alarm "0". With nothing chosen it shows a
        // toast and keeps the sheet open.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager()).setCancelOutside(true).setWidth((int) (getResources().getDisplayMetrics().widthPixels - (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()))))  //设置dialog宽度
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door).setViewListener(new BottomDialog.ViewListener() {

                    @Override
                    public void bindView(View v) {
                        TextView title = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView recycler = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button sure = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView cancel = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);
                        title.setText(titles);
                        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SmartSceneConditionActivity.this);
                        final DialogConditionAdapter dialogConditionAdapter = new DialogConditionAdapter(0, list);
                        recycler.setLayoutManager(linearLayoutManager);
                        recycler.setAdapter(dialogConditionAdapter);
                        final int size = list.size();
                        cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        dialogConditionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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
                        sure.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                int size = list.size();
                                int choicePosition = -1;
                                for (int i = 0; i < size; i++) {
                                    if ((list.get(i)).isChecked()) {
                                        choicePosition = i;
                                    }
                                }
                                switch (choicePosition) {
                                    case 0:
                                        if (mAdapter != null) {
                                            if (!mAdapter.getData().get(position).isHeader) {
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setChecked(true);
                                                Map<String, String> stringStringMap = new HashMap<>();
                                                stringStringMap.put("alarm", "1");
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomConditionData(stringStringMap);
                                            }
                                        }
                                        break;
                                    case 1:
                                        if (mAdapter != null) {
                                            if (!mAdapter.getData().get(position).isHeader) {
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setChecked(true);
                                                Map<String, String> stringStringMap = new HashMap<>();
                                                stringStringMap.put("alarm", "0");
                                                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomConditionData(stringStringMap);
                                            }
                                        }
                                        break;
                                    default:
                                        ToastUtils.showShort(getString(R.string.Please_select_conditions));
                                        return;
                                }
                                if (mAdapter != null) {
                                    mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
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

    /* 显示门磁智能联动条件 */
    public void showConditionForSmartDoor(final String titles, final List<DialogConditionBean> list, final int position) {
        // Confirm maps options 0 to 2 to door "1", "2" and "3". These are the codes
        // setCheckedSmartCondition rebuilds from stored keys.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager()).setCancelOutside(true).setWidth((int) (getResources().getDisplayMetrics().widthPixels - (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()))))  //设置dialog宽度
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door).setViewListener(new BottomDialog.ViewListener() {

                    @Override
                    public void bindView(View v) {
                        TextView title = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView recycler = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button sure = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView cancel = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);
                        title.setText(titles);
                        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SmartSceneConditionActivity.this);
                        final DialogConditionAdapter dialogConditionAdapter = new DialogConditionAdapter(0, list);
                        recycler.setLayoutManager(linearLayoutManager);
                        recycler.setAdapter(dialogConditionAdapter);
                        final int size = list.size();
                        dialogConditionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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
                            public void onClick(View v) {
                                // The door flag is cleared before the choice is read, so only
                                // option 2 leaves it set. Confirming with nothing chosen also
                                // leaves it cleared.
                                isChoiceDoorThirdCondition = false;
                                int size = list.size();
                                int choicePosition = -1;
                                for (int i = 0; i < size; i++) {
                                    if ((list.get(i)).isChecked()) {
                                        choicePosition = i;
                                    }
                                }
                                switch (choicePosition) {
                                    case 0:
                                        if (!mAdapter.getData().get(position).isHeader) {
                                            ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setChecked(true);
                                            Map<String, String> stringStringMap = new HashMap<>();
                                            stringStringMap.put("door", "1");
                                            ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomConditionData(stringStringMap);
                                        }
                                        break;
                                    case 1:
                                        if (!mAdapter.getData().get(position).isHeader) {
                                            ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setChecked(true);
                                            Map<String, String> stringStringMap = new HashMap<>();
                                            stringStringMap.put("door", "2");
                                            ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomConditionData(stringStringMap);
                                        }
                                        break;
                                    case 2:
                                        if (!mAdapter.getData().get(position).isHeader) {
                                            // Once this flag is set, the item click handler offers
                                            // only the any-match answer when a further pick is
                                            // added.
                                            isChoiceDoorThirdCondition = true;
                                            ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setChecked(true);
                                            Map<String, String> stringStringMap = new HashMap<>();
                                            stringStringMap.put("door", "3");
                                            ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomConditionData(stringStringMap);
                                        }
                                        break;
                                    default:
                                        ToastUtils.showShort(getString(R.string.Please_select_conditions));
                                        return;
                                }
                                if (mAdapter != null) {
                                    mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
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

    /* 获取EventBus传回的数据 */
    @Subscribe
    public void getRemoteActionData(MutiAlarmSceneActionData mutiAlarmSceneActionData) {
        // Applies a multi-alarm result to the row at the carried data position. The row and
        // choiseNum are cleared first, so a result with an empty "eventList" leaves the row
        // unpicked. Otherwise the combination map is stored, the row is checked and redrawn, and
        // executeType and choiseNum come from the result. EventBus's default mode delivers on the
        // posting thread, so results must be posted from the main thread for the adapter calls.
        resetSomeOneCheckedSmartCondition(mutiAlarmSceneActionData.getPosition());
        this.choiseNum = 0;
        if (mutiAlarmSceneActionData != null) {
            if (mutiAlarmSceneActionData.getActionValue() != null) {
                List<Map<String, SmartSceneConditionBean.EventListBean.SensorListBean>> eventListData = (List<Map<String, SmartSceneConditionBean.EventListBean.SensorListBean>>) mutiAlarmSceneActionData.getActionValue().get("eventList");
                if (eventListData.size() <= 0) {
                    return;
                }
                // A data index, as sent in the Bundle from middlewareClick, hence the header
                // offset when redrawing.
                int position = mutiAlarmSceneActionData.getPosition();
                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setSmartConditionEventValue(mutiAlarmSceneActionData.getActionValue());
                ((SmartSceneConditionBean.EventListBean.SensorListBean) mAdapter.getData().get(position).t).setChecked(true);
                mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                executeType = mutiAlarmSceneActionData.getCondition();
                // A choiseNum above 1 is then added to the count in checkedSmartConditionNum.
                choiseNum = mutiAlarmSceneActionData.getChoiseNum();
            }
        }
    }
}

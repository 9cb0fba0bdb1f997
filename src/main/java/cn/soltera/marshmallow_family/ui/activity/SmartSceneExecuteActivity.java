/*
 * Lets the user pick the actions a smart scene will run. There are five fixed header actions
 * (phone notice, security check, run a scene, enable a scene, enable security) and the device rows
 * loaded from the server, grouped under room titles. initData creates the header beans in
 * mCustomBean, inflates and wires the header, then requests the device list. A tap on a row goes
 * through middlewareClick to a bottom sheet, a list dialog or a detail activity, and that editor's
 * confirm handler writes the chosen action into the row bean and marks it chosen. Action data
 * posted on the event bus with a row position is written back through the two @Subscribe handlers.
 * On confirm, factoryUpActionData turns every chosen bean into a request action, merges them into
 * newSmartSceneBean and forwards it to SmartSceneDetailActivity.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BGMusicSceneActionData;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.CurtainHomeBean;
import cn.soltera.marshmallow_family.bean.DialogConditionBean;
import cn.soltera.marshmallow_family.bean.HelpSmartSceneExecuteBean;
import cn.soltera.marshmallow_family.bean.RemoteHomeBean;
import cn.soltera.marshmallow_family.bean.RemoteSceneActionData;
import cn.soltera.marshmallow_family.bean.RmoteExecCommandBean;
import cn.soltera.marshmallow_family.bean.SmartCommonAntiBean;
import cn.soltera.marshmallow_family.bean.SmartSceneBean;
import cn.soltera.marshmallow_family.bean.SmartSceneExecuteBean;
import cn.soltera.marshmallow_family.ui.adapter.CurtainSceneActionAdapter;
import cn.soltera.marshmallow_family.ui.adapter.DialogConditionAdapter;
import cn.soltera.marshmallow_family.ui.adapter.DialogExecuteAdapter;
import cn.soltera.marshmallow_family.ui.adapter.DialogExecuteAntiAdapter;
import cn.soltera.marshmallow_family.ui.adapter.DialogExecuteFreepAdapter;
import cn.soltera.marshmallow_family.ui.adapter.DialogExecuteSceneAdapter;
import cn.soltera.marshmallow_family.ui.adapter.SmartSceneExecuteAdapter;
import cn.soltera.marshmallow_family.utils.BottomDialog;
import cn.soltera.marshmallow_family.utils.DeviceUtils;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.utils.StringUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.hzy.tvmao.KKACZipManagerV2;
import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.ir.ac.ACStateV2;
import com.jakewharton.rxbinding.view.RxView;
import com.kookong.app.data.IrData;
import com.weigan.loopview.LoopView;

import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements the refresh listener so onRefresh can reload the device list. initData disables the
 * swipe gesture, so that path only runs when onRefresh is called directly.
 */
public class SmartSceneExecuteActivity extends SmartActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Handled together with the Next/Save button in onViewClicked, where it follows the same
     * give-up rules as the system back key.
     */
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.activity_smart_scene_execute_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.activity_smart_scene_execute_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.title)
    TextView title;
    /**
     * The label is set in initData from isNewSmartScene: the "next" string for a new scene and the
     * "save" string for any other non-empty flag. Both labels lead to the same click handling.
     */
    @BindView(R.id.activity_smart_scene_execute_next)
    Button mExecuteNext;//下一步
    @BindView(R.id.activity_smart_scene_execute_rl)
    RelativeLayout mExecuteRl;

    /**
     * Two-column grid, created and attached in initData before any rows exist.
     */
    public GridLayoutManager mLayoutManager;

    /**
     * Holds the SectionEntity rows built by requestExecuteData. Room titles have isHeader set and
     * carry no bean; every other row's t is a SensorListBean that the editors change in place
     * (choice flag, display map, request value). Positions passed around this class are indexes
     * into getData(). getHeaderLayoutCount() is added only when calling notifyItemChanged, because
     * the inflated header view sits before the data rows.
     */
    public SmartSceneExecuteAdapter mAdapter;

    /**
     * Header cards that open pickers: spec runs a scene (mCustomBean index 2), spec0 enables or
     * disables a scene (index 3) and spec1 sets security (index 4).
     */
    public CardView spec;
    public CardView spec0;
    public CardView spec1;
    /**
     * Lock icon over the run-scene card. requestExecuteData makes it visible and disables spec
     * when isConditionHaveHand() is true.
     */
    public ImageView mLock0;
    /**
     * Toggles the phone-notice action. Its listener copies the checked state into mCustomBean
     * index 0, and getCheckedAcionNum reads the view directly.
     */
    public CheckBox checkBox;
    /**
     * Loaded on first use in showDialogAirConditionOpenOrClose and set back to null in onDestroy.
     */
    private String[] airConditionActionTitle;//开启或者关闭
    /**
     * Tab labels for the air-conditioner sheet. Its tab listener treats tab 0 as mode, 1 as
     * temperature, 2 as fan speed and 3 as swing.
     */
    private String[] titles;
    //数据
    public BottomDialog mBottomDialog;
    /**
     * Assigned only by showExecuteAllScene; the other pickers keep their adapters local.
     */
    public DialogConditionAdapter mDialogConditionAdapter;
    /**
     * Rebuilt from scratch by each scene or security list response and passed to the picker as its
     * item list. Checked and isOpen flags set in the picker are therefore written into this same
     * list.
     */
    public List<DialogConditionBean> mActionSceneList;
    /**
     * Five header beans created by structureHeaderData in a fixed order: 0 phone notice, 1
     * security check, 2 run scene, 3 enable scene, 4 enable security. Listeners, pickers and
     * initHeaderData address them by these numbers, so reordering structureHeaderData breaks every
     * header path.
     */
    public List<SmartSceneExecuteBean.ActionListBean.SensorListBean> mCustomBean;
    /**
     * Section rows built by the last successful requestExecuteData. middlewareClick indexes this
     * list with the adapter's row position; the indexes match because this is the list handed to
     * setNewData.
     */
    public List<SectionEntity> mExecuteData;
    /**
     * IR code of the air-conditioner row being saved. Set by initKKACManager and checked by
     * factoryRemoteParmas before any state change.
     */
    private IrData mIrData;
    /**
     * IR state manager, recreated on every air-conditioner save. Its remote id, key bytes and
     * parameter bytes feed setActionValue.
     */
    private KKACZipManagerV2 mKKACManager;
    /**
     * Scene being edited, read from the extras under "newSmartScene". factoryUpActionData merges
     * the chosen actions into it, and the same object goes into the bundle for
     * SmartSceneDetailActivity.
     */
    public SmartSceneBean.SmartListBean newSmartSceneBean;
    /**
     * Mode flag from the extras. "0" means a new scene: the button reads Next and back asks before
     * discarding selections. Any other non-empty value makes the button read Save.
     */
    public String isNewSmartScene;
    public Bundle mBundle;

    /**
     * Toggles the security-check action; its listener copies the state into mCustomBean index 1.
     */
    public CheckBox checkBoxAnti;
    /**
     * Tick marks on the three cards. Their visibility is also the selection count: initHeaderData
     * shows a mark when its bean is chosen, getCheckedAcionNum counts visible marks, and tapping a
     * mark offers to clear that choice.
     */
    public ImageView flagSpec;
    public ImageView flagSpec0;
    public ImageView flagSpec1;
    /**
     * Labels under the cards showing the chosen action's smartName. Each is shown and hidden
     * together with its tick mark.
     */
    public TextView mSpecName;
    public TextView mSpec0Name;
    public TextView mSpec1Name;
    public View mHeaderView;

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initData() {
        // Order matters here. The header beans must exist before addHeader, which returns without
        // inflating if mCustomBean is null. The adapter must be attached before requestExecuteData
        // fills it.
        super.initData();
        setTitle(getString(R.string.choice_execute_action));
        titles = getResources().getStringArray(R.array.air_condition_comfort_dialog_title);
        // Extras may be missing. Then isNewSmartScene and newSmartSceneBean stay null, the button
        // keeps its layout text, and back closes the screen directly.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            isNewSmartScene = mBundle.getString("isNewSmartScene");
            newSmartSceneBean = (SmartSceneBean.SmartListBean) mBundle.getSerializable("newSmartScene");
        }

        if (!TextUtils.isEmpty(isNewSmartScene)) {
            if ("0".equals(isNewSmartScene)) {
                mExecuteNext.setText(getString(R.string.The_next));
            } else {
                mExecuteNext.setText(getString(R.string.Save));
            }
        }


        mRefresh.setOnRefreshListener(this);
        // Colour of the spinner that freshing and freshFalse drive around requestExecuteData.
        mRefresh.setColorSchemeColors(Color.rgb(0x2f, 0xe9, 0xbd));
        // The pull gesture is turned off, so the device list is loaded once from initData.
        mRefresh.setEnabled(false);
        mLayoutManager = new GridLayoutManager(this, 2);
        // Starts with no data; rows arrive later through setNewData.
        mAdapter = new SmartSceneExecuteAdapter(0, 0, null);


        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mAdapter);

        structureHeaderData();
        addHeader();
        // Loads rooms and devices asynchronously; until the response arrives the grid shows only
        // the header.
        requestExecuteData();
    }

    @Override
    protected void onDestroy() {
        // Empties and releases the header beans, picker items and section rows, and drops the
        // cached dialog titles.
        super.onDestroy();
        if (mCustomBean != null) {
            mCustomBean.clear();
        }
        if (mActionSceneList != null) {
            mActionSceneList.clear();
        }
        if (mExecuteData != null) {
            mExecuteData.clear();
        }

        airConditionActionTitle = null;
        titles = null;

        mActionSceneList = null;
        mCustomBean = null;
        mExecuteData = null;
    }

    /**
     * Writes a remote-control action result into the row at position, which must be a data index
     * of a device row. The row receives the display map, the request value, the chosen control id
     * and name, and is marked chosen. The stored control id is what showRemoteChoiceDialog
     * compares later to decide whether to reopen this action.
     */
    @Subscribe
    public void getRemoteActionData(RemoteSceneActionData remoteSceneActionData) {
        if (remoteSceneActionData != null) {
            int position = remoteSceneActionData.getPosition();
            ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomActionData(remoteSceneActionData.getAction());
            ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(position).t).setSmartActionValue(remoteSceneActionData.getActionValue());
            ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(position).t).setControlId(remoteSceneActionData.getControlId());
            ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(position).t).setControlName(remoteSceneActionData.getControlName());
            ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(position).t).setChoice(true);
            // Adapter positions count the header view, so the data index is shifted. With this
            // screen's single header, data row 3 is redrawn as adapter item 4.
            mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * Same write-back as getRemoteActionData for background-music rows, without a control id or
     * name.
     */
    @Subscribe
    public void getBGMusicActionData(BGMusicSceneActionData bgMusicSceneActionData) {
        if (bgMusicSceneActionData != null) {
            int position = bgMusicSceneActionData.getPosition();
            ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomActionData(bgMusicSceneActionData.getAction());
            ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(position).t).setSmartActionValue(bgMusicSceneActionData.getActionValue());
            ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(position).t).setChoice(true);
            mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the device list. The rows are rebuilt from new beans, so choices on grid rows
        // are lost; header choices live in mCustomBean and survive.
        requestExecuteData();
    }

    public void setTitle(String s) {
        title.setText(s);
    }

    /**
     * Butter Knife click handler for the Next/Save button and the back view.
     */
    @OnClick({R.id.activity_smart_scene_execute_next, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.activity_smart_scene_execute_next:
                // At least one header or row selection is required before moving on; otherwise a
                // toast asks for one and the screen stays.
                if (getCheckedAcionNum() > 0) {
                    // Runs before the bundle is built, so newSmartSceneBean already holds the
                    // merged action list when it is passed on.
                    factoryUpActionData();

                    if ("0".equals(isNewSmartScene)) {
                        // The mode flag and scene bean are forwarded so the detail screen
                        // continues in the same mode.
                        Bundle bundle = new Bundle();
                        bundle.putString("isNewSmartScene", isNewSmartScene);
                        bundle.putSerializable("newSmartScene", newSmartSceneBean);
                        startActivity(bundle, SmartSceneDetailActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("isNewSmartScene", isNewSmartScene);
                        bundle.putSerializable("newSmartScene", newSmartSceneBean);
                        startActivity(bundle, SmartSceneDetailActivity.class);
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.please_choice_execute_action));
                }
                break;
            case R.id.img_back:
                // Toolbar back: only a new scene ("0") with at least one selection asks for
                // confirmation. Every other case, including missing extras, finishes at once.
                if (!TextUtils.isEmpty(isNewSmartScene)) {
                    if ("0".equals(isNewSmartScene)) {
                        if (getCheckedAcionNum() > 0) {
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
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the toolbar back view, falling back to the default back handling instead of
        // finish().
        if (!TextUtils.isEmpty(isNewSmartScene)) {
            if ("0".equals(isNewSmartScene)) {
                if (getCheckedAcionNum() > 0) {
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

    /**
     * Confirmation before discarding a new scene's selections. Only the positive button finishes
     * the screen; cancel leaves all choices in place.
     */
    public void showGiveUpTips() {
        new MaterialDialog.Builder(this).title(R.string.Tips).content(R.string.give_up_config).negativeText(R.string.Cancel).positiveText(R.string.give_up).negativeColorRes(R.color.dialog_btn_negative_color).positiveColorRes(R.color.dialog_btn_positive_color)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                }).show();
    }

    /**
     * True only when a scene bean was passed and its smartType is "0"; requestExecuteData then
     * locks the run-scene card.
     */
    public boolean isConditionHaveHand() {
        return newSmartSceneBean != null && "0".equals(newSmartSceneBean.getSmartType());
    }

    /**
     * 添加header
     */
    public void addHeader() {
        // Inflates the header cards and wires every header and row listener. It needs mCustomBean
        // from structureHeaderData, because the checkbox listeners index it at 0 and 1. With no
        // beans it returns before inflating and leaves the header fields null, which
        // getCheckedAcionNum handles through its null checks.
        if (mCustomBean == null) {
            return;
        }
        // The parent is given only for layout parameters (attach is false); the adapter places the
        // header itself.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.header_smart_scene_execute, (ViewGroup) mRecycler.getParent(), false);

        spec = (CardView) mHeaderView.findViewById(R.id.header_smart_scene_execute_spec);
        spec0 = (CardView) mHeaderView.findViewById(R.id.header_smart_scene_execute_spec0);
        spec1 = (CardView) mHeaderView.findViewById(R.id.header_smart_scene_execute_spec1);

        mLock0 = (ImageView) mHeaderView.findViewById(R.id.header_smart_scene_execute_lock);
        checkBox = (CheckBox) mHeaderView.findViewById(R.id.header_smart_scene_execute_radio);
        checkBoxAnti = (CheckBox) mHeaderView.findViewById(R.id.header_smart_scene_execute_radio0);

        flagSpec = (ImageView) mHeaderView.findViewById(R.id.header_smart_scene_execute_spec_check);//选中标记
        flagSpec0 = (ImageView) mHeaderView.findViewById(R.id.header_smart_scene_execute_spec0_check);//选中标记
        flagSpec1 = (ImageView) mHeaderView.findViewById(R.id.header_smart_scene_execute_spec1_check);//选中标记

        mSpecName = (TextView) mHeaderView.findViewById(R.id.header_smart_scene_execute_spec_name);//名称
        mSpec0Name = (TextView) mHeaderView.findViewById(R.id.header_smart_scene_execute_spec0_name);//名称
        mSpec1Name = (TextView) mHeaderView.findViewById(R.id.header_smart_scene_execute_spec1_name);//名称

        // throttleFirst(300 ms) keeps the first tap and drops further taps for 300 ms, so a double
        // tap opens one dialog. Tapping this tick mark offers to clear header bean 4; type 1
        // selects the header branch of showCancelActionChoice.
        RxView.clicks(flagSpec1).throttleFirst(300L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showCancelActionChoice(4, 1);
            }
        });

        // The tick on the run-scene card clears header bean 2.
        RxView.clicks(flagSpec).throttleFirst(300L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showCancelActionChoice(2, 1);
            }
        });
        // The tick on the enable-scene card clears header bean 3.
        RxView.clicks(flagSpec0).throttleFirst(300L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showCancelActionChoice(3, 1);
            }
        });

        // The security card loads the security scenes and opens their picker for bean 4.
        RxView.clicks(spec1).throttleFirst(300L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                requestCommonActionAnti(4);
            }
        });
        // The run-scene card requests scenes of type "exec" for bean 2. When the lock has disabled
        // spec, Android delivers no clicks, so this picker cannot open.
        RxView.clicks(spec).throttleFirst(300L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                requestHandSceneData("exec", 2);
            }
        });

        // The enable-scene card requests scenes of type "enable" for bean 3.
        RxView.clicks(spec0).throttleFirst(300L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                requestHandSceneData("enable", 3);
            }
        });
        // Installed once the views are found, so the header appears before the first data row.
        mAdapter.setHeaderView(mHeaderView);
        // The checkbox state is copied into the bean, so factoryUpActionData includes the security
        // check only while the box is ticked.
        checkBoxAnti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCustomBean.get(1).setChoice(isChecked);
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCustomBean.get(0).setChoice(isChecked);
            }
        });
        // A row tap passes the row's data index to middlewareClick.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                middlewareClick(position);
            }
        });

        // Child-view taps open the clear prompt for that row, but only when the tapped view is
        // visible, so a hidden control cannot trigger it.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getVisibility() == View.VISIBLE) {
                    showCancelActionChoice(position, 0);
                }
            }
        });
    }


    /**
     * 初始化header数据
     */
    public void initHeaderData() {
        // Refreshes the three cards from mCustomBean indexes 2–4 after a picker or the clear
        // prompt changes them. Each card shows the stored smartName and copies it into
        // smartActionName, the name factoryUpActionData sends. Because getCheckedAcionNum counts
        // visible ticks, a header pick only counts after this method has run.
        if (mCustomBean != null) {
            if (mCustomBean.get(2).getCustomActionData() != null && mCustomBean.get(2).getCustomActionData().containsKey("smartName")) {
                mSpecName.setText(mCustomBean.get(2).getCustomActionData().get("smartName"));
                mCustomBean.get(2).setSmartActionName((mCustomBean.get(2).getCustomActionData().get("smartName")));
            }

            if (mCustomBean.get(3).getCustomActionData() != null && mCustomBean.get(3).getCustomActionData().containsKey("smartName")) {
                mSpec0Name.setText(mCustomBean.get(3).getCustomActionData().get("smartName"));
                mCustomBean.get(3).setSmartActionName((mCustomBean.get(3).getCustomActionData().get("smartName")));
            }

            if (mCustomBean.get(4).getCustomActionData() != null && mCustomBean.get(4).getCustomActionData().containsKey("smartName")) {
                mSpec1Name.setText(mCustomBean.get(4).getCustomActionData().get("smartName"));
                mCustomBean.get(4).setSmartActionName((mCustomBean.get(4).getCustomActionData().get("smartName")));
            }

            // After a clear the label keeps its old text, but it is hidden together with the tick
            // because isChoice is now false.
            if (mCustomBean.get(2).isChoice()) {
                flagSpec.setVisibility(View.VISIBLE);
                mSpecName.setVisibility(View.VISIBLE);
            } else {
                flagSpec.setVisibility(View.GONE);
                mSpecName.setVisibility(View.GONE);
            }

            if (mCustomBean.get(3).isChoice()) {
                flagSpec0.setVisibility(View.VISIBLE);
                mSpec0Name.setVisibility(View.VISIBLE);
            } else {
                flagSpec0.setVisibility(View.GONE);
                mSpec0Name.setVisibility(View.GONE);
            }

            if (mCustomBean.get(4).isChoice()) {
                flagSpec1.setVisibility(View.VISIBLE);
                mSpec1Name.setVisibility(View.VISIBLE);
            } else {
                flagSpec1.setVisibility(View.GONE);
                mSpec1Name.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 转换成网路请求结构体数据
     */
    public void factoryUpActionData() {
        // Builds request actions from every selection and merges them into newSmartSceneBean.
        // Header beans contribute func, name, display map, action name, delay, value, action and
        // type. Device rows also carry switch names, image, gateway name and ids. The list is
        // built even when newSmartSceneBean is null, but then nothing is stored.
        List<SmartSceneBean.SmartListBean.ActionListBean> actionList = new ArrayList<>();
        if (mCustomBean != null) {
            for (SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean : mCustomBean
                    ) {
                // Only chosen header beans are sent; the checkboxes and pickers keep this flag in
                // step with the UI.
                if (sensorListBean.isChoice()) {
                    SmartSceneBean.SmartListBean.ActionListBean actionListBean = new SmartSceneBean.SmartListBean.ActionListBean();
                    actionListBean.setSensorFunc(sensorListBean.getSensorFunc());
                    actionListBean.setSensorName(sensorListBean.getSensorName());
                    actionListBean.setSensorContent(sensorListBean.getCustomActionData());
                    actionListBean.setSmartActionName(sensorListBean.getSmartActionName());
                    actionListBean.setSmartActionDelaytime(sensorListBean.getSmartActionDelaytime());
                    actionListBean.setSmartActionValue(sensorListBean.getSmartActionValue());
                    actionListBean.setSmartActionAction(sensorListBean.getSmartActionAction());
                    actionListBean.setSmartActionType(sensorListBean.getSmartActionType());
                    actionList.add(actionListBean);
                }
            }
        }
        if (mAdapter != null) {
            for (SectionEntity sectionEntity : mAdapter.getData()
                    ) {
                // Room title rows hold no bean and are skipped.
                if (sectionEntity.isHeader) {
                    continue;
                }
                SmartSceneBean.SmartListBean.ActionListBean sensorList = new SmartSceneBean.SmartListBean.ActionListBean();
                SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean = (SmartSceneExecuteBean.ActionListBean.SensorListBean) sectionEntity.t;

                if (sensorListBean.isChoice()) {            //动作选中
                    // A curtain row becomes one action per curtain checked in its picker list.
                    // Each action takes that curtain's func, name, identify, gateway serial,
                    // action name and value; the display map, switch names, image, gateway name,
                    // id, delay, action and type come from the row. A row listing three curtains
                    // with two checked yields two actions.
                    if (SensorUtil.isCurtainSensor(sensorListBean.getSensorFunc())) { //窗帘动作
                        for (CurtainHomeBean.SlaveCtainListBean curtain : sensorListBean.getCurtainList()
                                ) {
                            if (curtain.isChecked()) {
                                SmartSceneBean.SmartListBean.ActionListBean sensorListCurtain = new SmartSceneBean.SmartListBean.ActionListBean();
                                sensorListCurtain.setSensorContent(sensorListBean.getCustomActionData());
                                sensorListCurtain.setSensorFunc(curtain.getSensorFunc());
                                sensorListCurtain.setSensorName(curtain.getSensorName());
                                // Switch names are sent as a JSON string, not as a nested map.
                                sensorListCurtain.setSensorSwName(new Gson().toJson(sensorListBean.getSensorSwName()));
                                sensorListCurtain.setImgSrc(sensorListBean.getImgSrc());
                                sensorListCurtain.setGwName(sensorListBean.getGwName());
                                sensorListCurtain.setSmartActionId(sensorListBean.getSensorId());
                                sensorListCurtain.setSmartActionIdentify(curtain.getSensorIdentify());
                                sensorListCurtain.setSmartActionSn(curtain.getSensorGwSn());
                                sensorListCurtain.setSmartActionName(curtain.getSmartActionName());
                                sensorListCurtain.setSmartActionDelaytime(sensorListBean.getSmartActionDelaytime());
                                sensorListCurtain.setSmartActionValue(curtain.getSmartActionValue());
                                sensorListCurtain.setSmartActionAction(sensorListBean.getSmartActionAction());
                                sensorListCurtain.setSmartActionType(sensorListBean.getSmartActionType());
                                actionList.add(sensorListCurtain);
                            }
                        }
                    } else {                    //其他动作
                        sensorList.setSensorContent(sensorListBean.getCustomActionData());
                        sensorList.setSensorFunc(sensorListBean.getSensorFunc());
                        sensorList.setSensorName(sensorListBean.getSensorName());
                        sensorList.setSensorSwName(new Gson().toJson(sensorListBean.getSensorSwName()));
                        sensorList.setImgSrc(sensorListBean.getImgSrc());
                        sensorList.setGwName(sensorListBean.getGwName());
                        sensorList.setSmartActionId(sensorListBean.getSensorId());

                        // The serial field depends on the device kind. A Wi-Fi device sends its
                        // identify as the serial and no identify. Other devices send their
                        // identify, plus either the identify again as serial (background music) or
                        // the gateway serial.
                        if (SensorUtil.isWifiDevice(sensorListBean.getWifi())) {//wifi设备
                            sensorList.setSmartActionSn(sensorListBean.getSensorIdentify());
                        } else {//非wifi设备

                            sensorList.setSmartActionIdentify(sensorListBean.getSensorIdentify());
                            if (DeviceUtils.isBgMusic(sensorListBean.getDeviceType())) {//背景音乐
                                sensorList.setSmartActionSn(sensorListBean.getSensorIdentify());
                            } else {
                                sensorList.setSmartActionSn(sensorListBean.getSensorGwSn());
                            }
                        }

                        sensorList.setSmartActionName(sensorListBean.getSmartActionName());
                        sensorList.setSmartActionDelaytime(sensorListBean.getSmartActionDelaytime());
                        sensorList.setSmartActionValue(sensorListBean.getSmartActionValue());
                        sensorList.setSmartActionAction(sensorListBean.getSmartActionAction());
                        sensorList.setSmartActionType(sensorListBean.getSmartActionType());
                        // Air code, control id and wall-plug flag are sent only on this
                        // non-curtain path.
                        sensorList.setAirCode(sensorListBean.getAirCode());
                        sensorList.setControlId(sensorListBean.getControlId());
                        sensorList.setMsplugWall(sensorListBean.getMsplugWall());
                        actionList.add(sensorList);
                    }
                }
            }
        }

        // Merges with actions already in the scene. Types "2" (phone notice) and "3" (security
        // check) are kept once: if both old and new lists have the type, the last old one found is
        // removed. All new actions are then appended. Example: existing [notice A, device B] and
        // new [notice C, device D] give [B, C, D]. Other types are appended without any check.
        if (newSmartSceneBean != null) {
            if (newSmartSceneBean.getActionList() != null && newSmartSceneBean.getActionList().size() > 0) {
                int newSceneSize = newSmartSceneBean.getActionList().size();
                int chindSceneSize = actionList.size();
                boolean haveNewAntiConditonState = false;
                boolean haveNewSpeConditonState = false;
                boolean haveOldAntiConditonState = false;
                boolean haveOldSpeConditonState = false;
                SmartSceneBean.SmartListBean.ActionListBean actionListAntiBean = null;
                SmartSceneBean.SmartListBean.ActionListBean actionListSpeBean = null;
                for (int i = 0; i < newSceneSize; i++) {

                    // Remembers the last existing action of each special type, the one removed
                    // below.
                    if ("2".equals(newSmartSceneBean.getActionList().get(i).getSmartActionType())) {
                        haveNewAntiConditonState = true;
                        actionListAntiBean = newSmartSceneBean.getActionList().get(i);
                    }
                    if ("3".equals(newSmartSceneBean.getActionList().get(i).getSmartActionType())) {
                        haveNewSpeConditonState = true;
                        actionListSpeBean = newSmartSceneBean.getActionList().get(i);
                    }
                }
                // Marks whether the freshly built list contains those types.
                for (int i = 0; i < chindSceneSize; i++) {
                    if ("2".equals(actionList.get(i).getSmartActionType())) {
                        haveOldAntiConditonState = true;
                    }
                    if ("3".equals(actionList.get(i).getSmartActionType())) {
                        haveOldSpeConditonState = true;
                    }
                }

                if (haveNewAntiConditonState && haveOldAntiConditonState) {
                    if (actionListAntiBean == null) {
                        return;
                    }
                    newSmartSceneBean.getActionList().remove(actionListAntiBean);
                }

                if (haveNewSpeConditonState && haveOldSpeConditonState) {
                    if (actionListSpeBean == null) {
                        return;
                    }
                    newSmartSceneBean.getActionList().remove(actionListSpeBean);
                }

                for (SmartSceneBean.SmartListBean.ActionListBean actionListBean : actionList) {
                    newSmartSceneBean.getActionList().add(actionListBean);
                }
            } else {
                // With no existing actions, the new list becomes the scene's list as it is.
                newSmartSceneBean.setActionList(actionList);
            }
        }
    }

    /**
     * 获取执行动作数据
     */
    public void requestExecuteData() {

        // Fetches rooms and devices, builds the sectioned rows and installs them. The call runs on
        // the IO scheduler and delivers on the main thread; the spinner starts on subscribe and
        // stops in onCompleted or onError. bindToLifecycle ties the subscription to this activity.
        // A code other than 200 only shows the server's description in a toast.
        mUserService.getSmartSceneExecuteRoomData()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        freshing(mRefresh);
                    }
                })
                .compose(this.<BaseJson<SmartSceneExecuteBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<SmartSceneExecuteBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        freshFalse(mRefresh);
                        Log.e("-------------->", e.toString());
                        if (e instanceof UnknownHostException) {

                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        freshFalse(mRefresh);
                    }

                    @Override
                    public void onNext(BaseJson<SmartSceneExecuteBean> smartSceneExecuteBeanBaseJson) {
                        if (smartSceneExecuteBeanBaseJson.getResult_code() == 200) {
                            // When neither rooms nor Wi-Fi devices come back, nothing is rebuilt
                            // and the grid keeps its previous rows.
                            if ((smartSceneExecuteBeanBaseJson.getData().getActionList() != null && smartSceneExecuteBeanBaseJson.getData().getActionList().size() > 0)
                                    || (smartSceneExecuteBeanBaseJson.getData().getWifiList() != null && smartSceneExecuteBeanBaseJson.getData().getWifiList().size() > 0)) {
                                mExecuteData = new ArrayList<>();
                                // Wi-Fi devices are added through SensorUtil. If rooms exist, one
                                // more entry is appended after them; if not, the whole entry list
                                // is built from the Wi-Fi list.
                                if (smartSceneExecuteBeanBaseJson.getData().getActionList() != null && smartSceneExecuteBeanBaseJson.getData().getActionList().size() >= 1) {
                                    smartSceneExecuteBeanBaseJson.getData().getActionList().add(SensorUtil.structureVirtualGatewayForScene(smartSceneExecuteBeanBaseJson.getData().getWifiList())); //增加WiFi设备
                                } else {
                                    smartSceneExecuteBeanBaseJson.getData().setActionList(SensorUtil.structureVirtualGatewayListForScene(smartSceneExecuteBeanBaseJson.getData().getWifiList())); //增加WiFi设备
                                }
                                int roomSize = smartSceneExecuteBeanBaseJson.getData().getActionList().size();
                                if (roomSize > 0) {
                                    for (int i = 0; i < roomSize; i++) {
                                        SmartSceneExecuteBean.ActionListBean mRoomBean = smartSceneExecuteBeanBaseJson.getData().getActionList().get(i);
                                        if (mRoomBean != null) {

                                            // Entries flagged isStructure get a generic "other
                                            // devices" title and no gateway row. Real rooms get a
                                            // title with the room name, followed by an optional
                                            // gateway row.
                                            if (mRoomBean.isStructure()) {
                                                //wifi设备、其他设备
                                                mExecuteData.add(new HelpSmartSceneExecuteBean(true, getString(R.string.app_common_other_device) + getString(R.string.service_can_multiple_choice)));
                                            } else {
                                                mExecuteData.add(new HelpSmartSceneExecuteBean(true, mRoomBean.getRoomName() + getString(R.string.service_can_multiple_choice)));
                                                SmartSceneExecuteBean.ActionListBean.SensorListBean deviceBean = new SmartSceneExecuteBean.ActionListBean.SensorListBean();
                                                // "-1" marks the synthetic gateway row. Its name, id,
                                                // serial and image are taken from the room.
                                                deviceBean.setSensorFunc("-1");

                                                if (mRoomBean.getGwName() != null) {
                                                    deviceBean.setSensorName(mRoomBean.getGwName());
                                                } else if (deviceBean.getSensorGwSn() != null) {
                                                    deviceBean.setSensorName(deviceBean.getSensorName());
                                                }


                                                if (mRoomBean.getGwId() != null) {
                                                    deviceBean.setSensorId(mRoomBean.getGwId());
                                                } else {
                                                    deviceBean.setSensorId(deviceBean.getSensorGwId());
                                                }
                                                if (mRoomBean.getGwSn() != null) {
                                                    deviceBean.setSensorIdentify(mRoomBean.getGwSn());
                                                    deviceBean.setSensorGwSn(mRoomBean.getGwSn());
                                                } else if (deviceBean.getSensorGwSn() != null) {
                                                    deviceBean.setSensorIdentify(deviceBean.getSensorGwSn());
                                                    deviceBean.setSensorGwSn(deviceBean.getSensorGwSn());
                                                }

                                                deviceBean.setImgSrc(mRoomBean.getImgSrc());
                                                // The gateway row is added only when DeviceUtils
                                                // accepts the room's gateway type. It then sits
                                                // right after the room title and before the devices.
                                                if (DeviceUtils.isGateWay(mRoomBean.getGwType())) {
                                                    mExecuteData.add(new HelpSmartSceneExecuteBean(deviceBean));
                                                }
                                            }

                                            // Each device of the entry follows as its own row, in
                                            // the order the server sent them.
                                            int roomSubSize = mRoomBean.getDeviceList().size();
                                            for (int k = 0; k < roomSubSize; k++) {
                                                SmartSceneExecuteBean.ActionListBean.SensorListBean sensorDetailBean = mRoomBean.getDeviceList().get(k);
                                                mExecuteData.add(new HelpSmartSceneExecuteBean(sensorDetailBean));
                                            }
                                        }
                                    }

                                    if (mExecuteData.size() > 0) {
                                        mAdapter.setNewData(mExecuteData);
                                    }
                                }

                                // Applied after the rows are installed. Before the response
                                // arrives the run-scene card stays enabled and unlocked.
                                if (isConditionHaveHand()) {
                                    mLock0.setVisibility(View.VISIBLE);
                                    spec.setEnabled(false);
                                } else {
                                    mLock0.setVisibility(View.INVISIBLE);
                                    spec.setEnabled(true);
                                }
                            }
                        } else {
                            ToastUtils.showShort(smartSceneExecuteBeanBaseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 构造header数据
     */
    public void structureHeaderData() {
        // Creates the five header beans, all with delay "0". Phone notice (func "-2", type "2",
        // action send_notice) and security check (func "-3", type "3", action check_status) get
        // names from string resources and value maps holding the userKey and action. The three
        // card beans (funcs "-4" to "-6", type "0") get their maps and names later, from the
        // pickers and initHeaderData.
        mCustomBean = new ArrayList<>();

        SmartSceneExecuteBean.ActionListBean.SensorListBean sendPhone = new SmartSceneExecuteBean.ActionListBean.SensorListBean();
        sendPhone.setSensorFunc("-2");
        sendPhone.setSmartActionName(getResources().getString(R.string.send_phone_notify));

        Map<String, Object> phoneSend = new HashMap<>();
        // userKey is read from the "login" preferences each time the screen is built.
        phoneSend.put("userKey", SPUtils.getInstance("login").getString("userKey"));
        phoneSend.put("action", "send_notice");
        sendPhone.setSmartActionValue(phoneSend);
        sendPhone.setSmartActionDelaytime("0");
        sendPhone.setSmartActionAction("send_notice");
        sendPhone.setSmartActionType("2");

        mCustomBean.add(sendPhone);

        SmartSceneExecuteBean.ActionListBean.SensorListBean checkAntiState = new SmartSceneExecuteBean.ActionListBean.SensorListBean();
        checkAntiState.setSensorFunc("-3");
        checkAntiState.setSmartActionName(getResources().getString(R.string.check_anti));

        Map<String, Object> checkAntiSend = new HashMap<>();
        checkAntiSend.put("userKey", SPUtils.getInstance("login").getString("userKey"));
        checkAntiSend.put("action", "check_status");
        checkAntiState.setSmartActionValue(checkAntiSend);
        checkAntiState.setSmartActionDelaytime("0");
        checkAntiState.setSmartActionAction("check_status");
        checkAntiState.setSmartActionType("3");
        mCustomBean.add(checkAntiState);


        // Index 2: the run-scene action, filled by showExecuteAllScene.
        SmartSceneExecuteBean.ActionListBean.SensorListBean specExecuteScene = new SmartSceneExecuteBean.ActionListBean.SensorListBean(); //执行场景
        specExecuteScene.setSensorFunc("-4");
        specExecuteScene.setSmartActionType("0");
        specExecuteScene.setSmartActionDelaytime("0");
        specExecuteScene.setSmartActionAction("smart_exec");
        mCustomBean.add(specExecuteScene);


        // Index 3: the enable-scene action, filled by showOpenOrCloseAllScene.
        SmartSceneExecuteBean.ActionListBean.SensorListBean specExecuteScene0 = new SmartSceneExecuteBean.ActionListBean.SensorListBean(); //开启或关闭场景
        specExecuteScene0.setSensorFunc("-5");
        specExecuteScene0.setSmartActionType("0");
        specExecuteScene0.setSmartActionDelaytime("0");
        specExecuteScene0.setSmartActionAction("smart_enable");
        mCustomBean.add(specExecuteScene0);

        // Index 4: the security action, filled by showOpenOrCloseAnti.
        SmartSceneExecuteBean.ActionListBean.SensorListBean specExecuteScene1 = new SmartSceneExecuteBean.ActionListBean.SensorListBean(); //开启或关闭安防
        specExecuteScene1.setSensorFunc("-6");
        specExecuteScene1.setSmartActionType("0");
        specExecuteScene1.setSmartActionDelaytime("0");
        specExecuteScene1.setSmartActionAction("safety_enable");
        mCustomBean.add(specExecuteScene1);
    }


    /**
     * 中间件传递参数点击事件
     *
     * @param item
     */
    public void middlewareClick(int item) {
        // Opens the action editor for a tapped device row, chosen by device type and sensor func.
        // A null section list or a title row does nothing.
        if (mExecuteData == null) {
            return;
        }
        if (!mExecuteData.get(item).isHeader) {
            String sensorFunc = ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mExecuteData.get(item).t).getSensorFunc();
            String deviceType = ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mExecuteData.get(item).t).getDeviceType();
            SmartSceneExecuteBean.ActionListBean.SensorListBean deviceItem = (SmartSceneExecuteBean.ActionListBean.SensorListBean) mExecuteData.get(item).t;

            // Fills the gateway name, identify and id on the bean with fallbacks, so every editor
            // and the final request see the same fields. The name is gwName, else sensorName. The
            // identify is gwSn, else the bean's own identify, else sensorGwSn. The id is gwId,
            // else the bean's own id, else sensorGwId.
            if (deviceItem.getGwName() != null) {
                deviceItem.setGwName(deviceItem.getGwName());
            } else {
                deviceItem.setGwName(deviceItem.getSensorName());
            }

            if (deviceItem.getGwSn() != null) {
                deviceItem.setSensorIdentify(deviceItem.getGwSn());
            } else if (deviceItem.getSensorIdentify() != null) {
                deviceItem.setSensorIdentify(deviceItem.getSensorIdentify());
            } else {
                deviceItem.setSensorIdentify(deviceItem.getSensorGwSn());
            }

            if (deviceItem.getGwId() != null) {
                deviceItem.setSensorId(deviceItem.getGwId());
            } else if (deviceItem.getSensorId() != null) {
                deviceItem.setSensorId(deviceItem.getSensorId());
            } else {
                deviceItem.setSensorId(deviceItem.getSensorGwId());
            }
            System.out.println(deviceItem.getGwName() + "--" +deviceItem.getSensorIdentify() + "--" +deviceItem.getSensorId());


            // The row's current display map; each editor uses it to pre-select the previous
            // choice.
            Map<String, String> action = deviceItem.getCustomActionData();
            //背景音乐
            if (DeviceUtils.isBgMusic(deviceType)) {
                Bundle bundle = new Bundle();

                bundle.putSerializable("action", (Serializable) deviceItem.getCustomActionData());
                bundle.putSerializable("actionValue", (Serializable) deviceItem.getSmartActionValue());
                bundle.putString("name", deviceItem.getGwName());
                bundle.putString("id", deviceItem.getSensorId());
                bundle.putString("sn", deviceItem.getSensorIdentify());
                bundle.putInt("position", item);

                startActivity(bundle, BGMusicSceneActivity.class);
            }

            // Single switch: one option per entry of the switch-name map, with the map key as
            // option key and the value as title. A previous choice is restored by looking up each
            // title in the display map, and the stored value becomes isOpen.
            if (SensorUtil.isSwitch(sensorFunc)) {//普通开关
                List<DialogConditionBean> swithData = new ArrayList<>();
                for (Map.Entry<String, String> switchName : deviceItem.getSensorSwName().entrySet()
                        ) {
                    DialogConditionBean openOrCloseBean = new DialogConditionBean();
                    openOrCloseBean.setTitle(switchName.getValue());
                    openOrCloseBean.setKey(switchName.getKey());
                    swithData.add(openOrCloseBean);
                }

                if (action != null) {
                    for (int i = 0; i < swithData.size(); i++) {
                        if (action.containsKey(swithData.get(i).getTitle())) {
                            swithData.get(i).setIsOpen(action.get(swithData.get(i).getTitle()));
                        }
                    }
                }

                showSwithAction(deviceItem.getSensorName(), swithData, item);

            } else if (SensorUtil.isSwitchPartner(sensorFunc)) { //二路开关 、四路开关、 单火三路
                List<DialogConditionBean> swithData = new ArrayList<>();
                for (Map.Entry<String, String> switchName : deviceItem.getSensorSwName().entrySet()
                        ) {
                    DialogConditionBean openOrCloseBean = new DialogConditionBean();
                    openOrCloseBean.setTitle(switchName.getValue());
                    openOrCloseBean.setKey(switchName.getKey());
                    swithData.add(openOrCloseBean);
                }

                if (action != null) {
                    for (int i = 0; i < swithData.size(); i++) {
                        if (action.containsKey(swithData.get(i).getTitle())) {
                            swithData.get(i).setIsOpen(action.get(swithData.get(i).getTitle()));
                        }
                    }
                }

                showFreepAction(deviceItem.getSensorName(), swithData, item);
            } else if (!SensorUtil.isDoor(sensorFunc)) {
                // Device type "1" gets five fixed gateway options. A stored gateWayAction digit
                // 0–4 re-checks the matching option; for example "2" checks the third.
                if ("1".equals(deviceType)) {//网关

                    List<DialogConditionBean> swithData = new ArrayList<>();
                    DialogConditionBean dialogConditionBean = new DialogConditionBean();
                    dialogConditionBean.setTitle(getString(R.string.open_gateway_night_light));
                    swithData.add(dialogConditionBean);

                    dialogConditionBean = new DialogConditionBean();
                    dialogConditionBean.setTitle(getString(R.string.close_gateway_night_light));
                    swithData.add(dialogConditionBean);

                    dialogConditionBean = new DialogConditionBean();
                    dialogConditionBean.setTitle(getString(R.string.change_gateway_light_color));
                    swithData.add(dialogConditionBean);

                    dialogConditionBean = new DialogConditionBean();
                    dialogConditionBean.setTitle(getString(R.string.open_gateway_anti_alarm));
                    swithData.add(dialogConditionBean);

                    dialogConditionBean = new DialogConditionBean();
                    dialogConditionBean.setTitle(getString(R.string.open_gateway_welcome_vol));
                    swithData.add(dialogConditionBean);


                    if (action != null && action.containsKey("gateWayAction")) {
                        String gateWayAction = action.get("gateWayAction");
                        if ("0".equals(gateWayAction)) {
                            swithData.get(0).setChecked(true);
                        } else if ("1".equals(gateWayAction)) {
                            swithData.get(1).setChecked(true);
                        } else if ("2".equals(gateWayAction)) {
                            swithData.get(2).setChecked(true);
                        } else if ("3".equals(gateWayAction)) {
                            swithData.get(3).setChecked(true);
                        } else if ("4".equals(gateWayAction)) {
                            swithData.get(4).setChecked(true);
                        }
                    }
                    showGateWayAction(deviceItem.getSensorName(), swithData, item);

                } else if (SensorUtil.isAirConditon(sensorFunc)) { //红外空调
                    if (!TextUtils.isEmpty(deviceItem.getSensorIdentify()) || !TextUtils.isEmpty(deviceItem.getSensorGwSn())) {
                        if (initKooKongSDK(deviceItem.getSensorIdentify())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("sensorid", deviceItem.getSensorId());
                            bundle.putString("sn", deviceItem.getSensorIdentify());
                            bundle.putString("sensorName", deviceItem.getSensorName());
                            bundle.putInt("deviceType", 5);
                            bundle.putString("controlId", deviceItem.getControlId());
                            bundle.putString("wifi", deviceItem.getWifi());
                            bundle.putSerializable("irData", deviceItem.getAirCode());
                            bundle.putInt("position", item);
                            bundle.putString("sceneAction", "1");
                            bundle.putString("airOrControl", "air");
                            bundle.putSerializable("action", (Serializable) deviceItem.getCustomActionData());

                            startActivity(bundle, RemoteTimeDetailActivity.class);
                        }
                    }
                } else if (SensorUtil.isSmartSocket(sensorFunc)) {
                    List<DialogConditionBean> swithData = new ArrayList<>();
                    DialogConditionBean spec;
                    spec = new DialogConditionBean();
                    spec.setTitle(getString(R.string.close));
                    swithData.add(spec);
                    spec = new DialogConditionBean();
                    spec.setTitle(getString(R.string.open));
                    swithData.add(spec);


                    if ("1".equals(deviceItem.getMsplugWall())) {
                        spec = new DialogConditionBean();
                        spec.setTitle(getString(R.string.app_socket_nightlight_close));
                        swithData.add(spec);
                        spec = new DialogConditionBean();
                        spec.setTitle(getString(R.string.app_socket_nightlight_open));
                        swithData.add(spec);
                    }


                    if (action != null) {
                        if (action.containsKey("rly_cmd") || action.containsKey("led_cmd")) {
                            String socketState = action.get("rly_cmd");
                            String socketNightLightState = action.get("led_cmd");

                            if ("0".equals(socketState)) {
                                swithData.get(0).setChecked(true);
                            } else if ("1".equals(socketState)) {
                                swithData.get(1).setChecked(true);
                            }

                            if ("0".equals(socketNightLightState)) {
                                swithData.get(2).setChecked(true);
                            } else if ("1".equals(socketNightLightState)) {
                                swithData.get(3).setChecked(true);
                            }


                        }
                    }

                    showSmartSocketAction(deviceItem.getSensorName(), swithData, item);

                } else if (SensorUtil.isCurtainSensor(sensorFunc)) { //窗帘
                    if (!TextUtils.isEmpty(deviceItem.getSensorId()) && !TextUtils.isEmpty(deviceItem.getSensorIdentify())) {
                        if (deviceItem.getCurtainList() != null && deviceItem.getCurtainList().size() > 0) {
                            showCurtainAction(deviceItem.getSensorName(), deviceItem.getCurtainList(), item, false);
                        } else {
                            getCurtainBindList(deviceItem.getSensorId(), deviceItem.getSensorIdentify(), item, deviceItem.getSensorName());
                        }
                    }
                } else if (SensorUtil.isRemote(sensorFunc)) {//遥控器
                    if (!TextUtils.isEmpty(deviceItem.getSensorIdentify()) || !TextUtils.isEmpty(deviceItem.getSensorGwSn())) {
                        if (initKooKongSDK(deviceItem.getSensorIdentify())) {
                            requestRemoteData(
                                    SensorUtil.factoryUpDataMap(deviceItem.getSensorId(), deviceItem.getSensorIdentify(), deviceItem.getWifi()),
                                    deviceItem,
                                    item);
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取通用安防数据
     * @param pisition
     */
    public void requestCommonActionAnti(final int pisition) {

        // Loads the security scenes and opens the security picker for header bean pisition (4 from
        // the card), with a progress dialog during the request. Each scene becomes an option with
        // its name, id and validity fields. An empty list shows a "no security data" toast instead
        // of the picker.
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
                        if (baseJson.getResult_code() == 200) {
                            if (baseJson.getData() != null && baseJson.getData().getSmartList().size() > 0) {

                                List<SmartCommonAntiBean.SmartListBean> openScene = baseJson.getData().getSmartList();
                                int sceneSize = openScene.size();
                                mActionSceneList = new ArrayList<>();
                                for (int i = 0; i < sceneSize; i++) {
                                    DialogConditionBean openOrCloseBean = new DialogConditionBean();
                                    openOrCloseBean.setTitle(openScene.get(i).getSmartName());
                                    openOrCloseBean.setSmartId(openScene.get(i).getSmartId());
                                    openOrCloseBean.setSmartValidSafetyDefault(openScene.get(i).getSmartSafetyDefault());
                                    openOrCloseBean.setSmartValidEtime(openScene.get(i).getSmartValidEtime());
                                    openOrCloseBean.setSmartValidStime(openScene.get(i).getSmartValidStime());
                                    openOrCloseBean.setSmartValidDate(openScene.get(i).getSmartValidDate());
                                    openOrCloseBean.setSmartValidType(openScene.get(i).getSmartValidType());
                                    openOrCloseBean.setSmartName(openScene.get(i).getSmartName());
                                    mActionSceneList.add(openOrCloseBean);
                                }

                                // If the bean already holds a smartId, the matching scene is
                                // checked and its isOpen is restored from the display map entry
                                // keyed by that id, the key showOpenOrCloseAnti writes.
                                if (mCustomBean != null && mCustomBean.get(pisition).getCustomActionData() != null
                                        && mCustomBean.get(pisition).getCustomActionData().containsKey("smartId")) {

                                    String openOrClose = mCustomBean.get(pisition).getCustomActionData().get("smartId");
                                    for (int i = 0; i < sceneSize; i++) {
                                        if (openOrClose.equals(openScene.get(i).getSmartId())) {
                                            mActionSceneList.get(i).setChecked(true);
                                            mActionSceneList.get(i).setIsOpen(mCustomBean.get(pisition).getCustomActionData().get(openOrClose));
                                        }
                                    }
                                }

                                if (mActionSceneList.size() > 0) {
                                    showOpenOrCloseAnti(getString(R.string.app_choose_security), mActionSceneList, pisition);
                                }
                            } else {
                                ToastUtils.showShort(R.string.app_no_security_data);
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 获取可选场景数据（执行场景、开启或关闭场景）
     *
     * @param type
     */
    public void requestHandSceneData(final String type, final int pisition) {

        // Loads scenes of the given type ("exec" or "enable") for header bean pisition and opens
        // the matching picker; no progress dialog is shown. Any other type builds the list but
        // opens nothing. An empty list shows a toast.
        mUserService.getSmartActionScene(type)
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
                    public void onNext(BaseJson<SmartSceneBean> baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            if (baseJson.getData().getSmartList() != null && baseJson.getData().getSmartList().size() > 0) {

                                List<SmartSceneBean.SmartListBean> openScene = baseJson.getData().getSmartList();
                                int sceneSize = openScene.size();
                                mActionSceneList = new ArrayList<>();
                                for (int i = 0; i < sceneSize; i++) {
                                    DialogConditionBean openOrCloseBean = new DialogConditionBean();
                                    openOrCloseBean.setTitle(openScene.get(i).getSmartName());
                                    openOrCloseBean.setSmartId(openScene.get(i).getSmartId());
                                    mActionSceneList.add(openOrCloseBean);
                                }

                                // Preselection as in the security picker, except that isOpen is
                                // read from the display map entry keyed by the scene title, the
                                // key showOpenOrCloseAllScene writes.
                                if (mCustomBean != null && mCustomBean.get(pisition).getCustomActionData() != null
                                        && mCustomBean.get(pisition).getCustomActionData().containsKey("smartId")) {

                                    String openOrClose = mCustomBean.get(pisition).getCustomActionData().get("smartId");
                                    for (int i = 0; i < sceneSize; i++) {
                                        if (openOrClose.equals(openScene.get(i).getSmartId())) {
                                            mActionSceneList.get(i).setChecked(true);

                                            String title = openScene.get(i).getSmartName();
                                            mActionSceneList.get(i).setIsOpen(mCustomBean.get(pisition).getCustomActionData().get(title));
                                        }
                                    }
                                }

                                if (mActionSceneList.size() > 0) {
                                    if ("exec".equals(type)) {
                                        showExecuteAllScene(getString(R.string.app_select_the_scene), mActionSceneList, pisition);
                                    } else if ("enable".equals(type)) {
                                        showOpenOrCloseAllScene(getString(R.string.app_select_the_scene), mActionSceneList, pisition);
                                    }
                                }
                            } else {
                                ToastUtils.showShort(R.string.app_no_optional_scene_action);
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 取消已选动作
     *
     * @param position
     */
    public void showCancelActionChoice(final int position, final int type) {
        // Confirms, then clears one selection. Type 0 means a grid row at data index position,
        // cleared by resetSomeOneCheckedSmartAction. Any other type means header bean position:
        // its choice and display map are cleared, then initHeaderData hides its tick and label.
        // Its value map stays but is ignored while the bean is unchosen.
        new MaterialDialog.Builder(SmartSceneExecuteActivity.this).title(R.string.Tips).content(R.string.cancel_action_choice).negativeText(R.string.Cancel).positiveText(R.string.makesure).negativeColorRes(R.color.dialog_btn_negative_color).positiveColorRes(R.color.dialog_btn_positive_color)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        if (type == 0) {
                            resetSomeOneCheckedSmartAction(position);
                        } else {
                            if (mCustomBean != null) {
                                mCustomBean.get(position).setChoice(false);
                                mCustomBean.get(position).setCustomActionData(null);
                            }
                            initHeaderData();
                        }
                    }
                }).show();
    }

    /**
     * 获取选择的动作个数
     */
    public int getCheckedAcionNum() {
        // Counts selections as the UI shows them: ticked checkboxes, visible card ticks and chosen
        // grid rows. Example: notice ticked, run-scene tick visible and two chosen rows give 4.
        // Cards count by tick visibility, not by isChoice.
        int choiceNum = 0;
        if (checkBox != null && checkBox.isChecked()) {
            choiceNum++;
        }

        if (checkBoxAnti != null && checkBoxAnti.isChecked()) {
            choiceNum++;
        }

        if (flagSpec != null && flagSpec.getVisibility() == View.VISIBLE) {
            choiceNum++;
        }

        if (flagSpec0 != null && flagSpec0.getVisibility() == View.VISIBLE) {
            choiceNum++;
        }

        if (flagSpec1 != null && flagSpec1.getVisibility() == View.VISIBLE) {
            choiceNum++;
        }


        if (mAdapter != null) {
            for (SectionEntity sectionEntity : mAdapter.getData()
                    ) {
                if (sectionEntity.isHeader) {
                    continue;
                }

                SmartSceneExecuteBean.ActionListBean.SensorListBean sensorListBean = (SmartSceneExecuteBean.ActionListBean.SensorListBean) sectionEntity.t;
                if (sensorListBean.isChoice()) {
                    choiceNum++;
                }
            }
        }

        return choiceNum;
    }

    /**
     * 清空已选数据
     *
     * @param position
     */
    public void resetSomeOneCheckedSmartAction(int position) {
        // Unchooses a grid row, drops its display map and redraws it. Value maps and curtain lists
        // stay on the bean but are skipped by factoryUpActionData while the row is unchosen.
        if (mAdapter != null) {
            ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(position).t).setChoice(false);
            ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomActionData(null);
            mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * 选择执行场景
     *
     * @param Titles
     * @param sceneChoice
     * @param pisition
     */
    public void showExecuteAllScene(final String Titles, final List<DialogConditionBean> sceneChoice, final int pisition) {

        // Bottom sheet listing scenes to run for header bean pisition. Its width is the screen
        // width minus 16 dp in pixels: a 1080 px screen at density 3 gives 1080 − 48 = 1032 px.
        // Confirm with nothing checked shows a toast and keeps the sheet open.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
                                .getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView titleTv = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView dialogRv = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button dialogBt = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView dialogCancel = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        titleTv.setText(Titles);

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SmartSceneExecuteActivity.this);
                        mDialogConditionAdapter = new DialogConditionAdapter(0, sceneChoice);

                        dialogRv.setLayoutManager(mLayoutManager);
                        dialogRv.setAdapter(mDialogConditionAdapter);

                        // Captured once; the list is not resized while the sheet is open.
                        final int size = sceneChoice.size();

                        dialogCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });

                        // Single selection: a tap checks that scene and unchecks all others.
                        mDialogConditionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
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

                        dialogBt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean state = false;

                                for (int i = 0; i < size; i++) {
                                    if (sceneChoice.get(i).isChecked()) {
                                        state = true;

                                        // The display map holds smartId, action "smart_exec" and a
                                        // formatted smartName for the card label. The value map
                                        // holds only smartId and action for the request.
                                        Map<String, String> action = new HashMap<>();
                                        Map<String, Object> actionBean = new HashMap<>();
                                        if (mCustomBean != null) {
                                            mCustomBean.get(pisition).setChoice(true);
                                            action.put("smartId", sceneChoice.get(i).getSmartId());
                                            action.put("action", "smart_exec");
                                            action.put("smartName", String.format(getString(R.string.app_format_scene_action_execute_xx_scene), sceneChoice.get(i).getTitle()));

                                            actionBean.put("smartId", sceneChoice.get(i).getSmartId());
                                            actionBean.put("action", "smart_exec");

                                            mCustomBean.get(pisition).setSmartActionValue(actionBean);
                                            mCustomBean.get(pisition).setCustomActionData(action);
                                        }
                                    }
                                }

                                // initHeaderData runs before dismissal so the card shows the new
                                // name at once and the selection starts counting.
                                if (state) {
                                    initHeaderData();
                                    if (mBottomDialog != null) {
                                        mBottomDialog.dismiss();
                                    }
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
     * 动作选择框
     */
    public void showOpenOrCloseAnti(final String Titles, final List<DialogConditionBean> sceneChoice, final int pisition) {

        // Security picker for header bean pisition. No item-click listener is set here, so the
        // checked and isOpen flags come from whatever DialogExecuteAntiAdapter sets on the shared
        // items. Confirm with nothing checked shows a toast and keeps the sheet open.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
                                .getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView titleTv = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView dialogRv = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button dialogBt = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);

                        ImageView dialogCancel = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        titleTv.setText(Titles);

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SmartSceneExecuteActivity.this);
                        DialogExecuteAntiAdapter openOrCloseAdapter = new DialogExecuteAntiAdapter(0, sceneChoice);

                        dialogRv.setLayoutManager(mLayoutManager);
                        dialogRv.setAdapter(openOrCloseAdapter);

                        final int size = sceneChoice.size();

                        dialogCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });

                        dialogBt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean state = false;

                                for (int i = 0; i < size; i++) {
                                    if (sceneChoice.get(i).isChecked()) {
                                        state = true;

                                        // For each checked scene, isOpen "0" stores smartId → "0"
                                        // and a close label; any other value, including unset,
                                        // stores "1" and an open label. The LinkedHashMap keeps
                                        // the order flag, smartName, smartId, action. If several
                                        // scenes are checked, the last one overwrites the bean.
                                        Map<String, String> action = new LinkedHashMap<>();
                                        Map<String, Object> actionBean = new HashMap<>();
                                        if ("0".equals(sceneChoice.get(i).getIsOpen())) {
                                            action.put(sceneChoice.get(i).getSmartId(), "0");//值
                                            actionBean.put("value", "0");
                                            action.put("smartName", String.format(getString(R.string.format_scene_action_close_xx_scene), sceneChoice.get(i).getTitle()));//文字提示
                                        } else {
                                            action.put(sceneChoice.get(i).getSmartId(), "1");//值
                                            actionBean.put("value", "1");
                                            action.put("smartName", String.format(getString(R.string.format_scene_action_open_xx_scene), sceneChoice.get(i).getTitle()));//文字提示
                                        }
                                        action.put("smartId", sceneChoice.get(i).getSmartId());

                                        // The request map gets value, smartId and action
                                        // "safety_enable"; the bean is marked chosen before
                                        // initHeaderData shows it.
                                        if (mCustomBean != null) {
                                            mCustomBean.get(pisition).setChoice(true);

                                            action.put("action", "safety_enable"); //动作
                                            actionBean.put("smartId", sceneChoice.get(i).getSmartId());
                                            actionBean.put("action", "safety_enable");
                                            mCustomBean.get(pisition).setSmartActionValue(actionBean);
                                            mCustomBean.get(pisition).setCustomActionData(action);
                                        }
                                    }
                                }

                                if (state) {
                                    initHeaderData();

                                    if (mBottomDialog != null) {
                                        mBottomDialog.dismiss();
                                    }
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
     * 场景选择
     *
     * @param Titles
     * @param sceneChoice
     * @param pisition

     */
    public void showOpenOrCloseAllScene(final String Titles, final List<DialogConditionBean> sceneChoice, final int pisition) {

        // Enable/disable scene picker for header bean pisition. It matches showOpenOrCloseAnti,
        // except that the on/off flag is keyed by scene title and the action is "smart_enable".
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
                                .getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView titleTv = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView dialogRv = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button dialogBt = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView dialogCancel = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        titleTv.setText(Titles);

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SmartSceneExecuteActivity.this);
                        DialogExecuteSceneAdapter openOrCloseAdapter = new DialogExecuteSceneAdapter(0, sceneChoice);

                        dialogRv.setLayoutManager(mLayoutManager);
                        dialogRv.setAdapter(openOrCloseAdapter);

                        final int size = sceneChoice.size();

                        dialogCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });

                        dialogBt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean state = false;

                                for (int i = 0; i < size; i++) {
                                    if (sceneChoice.get(i).isChecked()) {
                                        state = true;
                                        Map<String, String> action = new LinkedHashMap<>();
                                        Map<String, Object> actionBean = new HashMap<>();
                                        // The title key is what requestHandSceneData looks up to
                                        // restore isOpen, so renaming a scene loses the restored
                                        // flag.
                                        if ("0".equals(sceneChoice.get(i).getIsOpen())) {
                                            action.put(sceneChoice.get(i).getTitle(), "0");//值
                                            actionBean.put("value", "0");
                                            action.put("smartName", String.format(getString(R.string.format_scene_action_close_xx_scene), sceneChoice.get(i).getTitle()));//文字提示
                                        } else {
                                            action.put(sceneChoice.get(i).getTitle(), "1");//值
                                            actionBean.put("value", "1");
                                            action.put("smartName", String.format(getString(R.string.format_scene_action_open_xx_scene), sceneChoice.get(i).getTitle()));//文字提示
                                        }

                                        action.put("smartId", sceneChoice.get(i).getSmartId());
                                        if (mCustomBean != null) {
                                            mCustomBean.get(pisition).setChoice(true);
                                            action.put("action", "smart_enable"); //动作
                                            actionBean.put("smartId", sceneChoice.get(i).getSmartId());
                                            actionBean.put("action", "smart_enable");

                                            mCustomBean.get(pisition).setSmartActionValue(actionBean);
                                            mCustomBean.get(pisition).setCustomActionData(action);
                                        }
                                    }
                                }

                                if (state) {
                                    initHeaderData();

                                    if (mBottomDialog != null) {
                                        mBottomDialog.dismiss();
                                    }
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
     * 获取窗帘绑定列表
     *
     * @param sensorId
     * @param identify
     * @param item
     * @param name
     */
    public void getCurtainBindList(String sensorId, String identify, final int item, final String name) {
        // Fetches the curtains bound to a curtain device and opens the curtain sheet with
        // isNewRequest true, so confirm stores the fetched list on the row. No progress dialog or
        // lifecycle binding is used, and failures get only BaseSubscriber's default handling.
        mUserService.getCurtainEditList(sensorId, identify)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<CurtainHomeBean>>() {
                    @Override
                    public void onNext(BaseJson<CurtainHomeBean> curtainHomeBeanBaseJson) {
                        if (curtainHomeBeanBaseJson.getResult_code() == 200) {
                            showCurtainAction(name, curtainHomeBeanBaseJson.getData().getSlaveCtainList(), item, true);
                        } else {
                            ToastUtils.showShort(curtainHomeBeanBaseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 展示窗帘动作
     *
     * @param Titles
     * @param sceneChoice
     * @param pisition
     * @param isNewRequest
     */
    public void showCurtainAction(final String Titles, final List<CurtainHomeBean.SlaveCtainListBean> sceneChoice, final int pisition, final boolean isNewRequest) {

        // Curtain sheet for grid row pisition. The adapter changes the curtains' checked flags.
        // Confirm needs at least one checked curtain, otherwise it shows a toast and stays open.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
                                .getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView titleTv = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView dialogRv = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button dialogBt = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);

                        ImageView dialogCancel = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        titleTv.setText(Titles);

                        final int size = sceneChoice.size();

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SmartSceneExecuteActivity.this);
                        CurtainSceneActionAdapter openOrCloseAdapter = new CurtainSceneActionAdapter(0, sceneChoice);

                        dialogRv.setLayoutManager(mLayoutManager);
                        dialogRv.setAdapter(openOrCloseAdapter);


                        dialogCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });

                        dialogBt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                boolean state = false;
                                for (int i = 0; i < size; i++) {
                                    if (sceneChoice.get(i).isChecked()) {
                                        state = true;
                                    }
                                }

                                // A fetched list is stored on the row only now. When reopened from
                                // the row's own list, the items already belong to the row, so
                                // their checks land there directly.
                                if (state) {

                                    if (mAdapter != null && !mAdapter.getData().get(pisition).isHeader) {
                                        if (isNewRequest) {
                                            ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setCurtainList(sceneChoice);
                                        }
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setChoice(true);
                                    }

                                    if (mAdapter != null) {
                                        mAdapter.notifyItemChanged(pisition + mAdapter.getHeaderLayoutCount());
                                    }

                                    if (mBottomDialog != null) {
                                        mBottomDialog.dismiss();
                                    }

                                } else {
                                    ToastUtils.showShort(R.string.Please_select_the_curtain);
                                }

                            }
                        });
                    }
                });
        mBottomDialog.show();
    }


    /**
     * 开合
     *
     * @param Titles
     * @param sceneChoice
     * @param pisition
     */
    public void showSmartSocketAction(final String Titles, final List<DialogConditionBean> sceneChoice, final int pisition) {

        // Socket sheet for grid row pisition. Tapping an option checks it and unchecks the others.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
                                .getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView titleTv = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView dialogRv = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button dialogBt = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);

                        ImageView dialogCancel = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        titleTv.setText(Titles);

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SmartSceneExecuteActivity.this);
                        DialogConditionAdapter openOrCloseAdapter = new DialogConditionAdapter(0, sceneChoice);

                        dialogRv.setLayoutManager(mLayoutManager);
                        dialogRv.setAdapter(openOrCloseAdapter);


                        final int size = sceneChoice.size();

                        openOrCloseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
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

                        dialogCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });

                        dialogBt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Takes the last checked index; -1 stays when nothing is checked
                                // and leads to a toast with the sheet still open.
                                int pos = -1;
                                for (int i = 0; i < size; i++) {
                                    if (sceneChoice.get(i).isChecked()) {
                                        pos = i;
                                    }
                                }
                                // One command is stored in both maps: 0 gives rly_cmd "0", 1 gives
                                // rly_cmd "1", 2 gives led_cmd "0", 3 gives led_cmd "1". Each save
                                // replaces both maps, so a relay and a night-light command are
                                // never kept together.
                                if (pos == 0) {
                                    if (mAdapter != null && !mAdapter.getData().get(pisition).isHeader) {
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setChoice(true);

                                        Map<String, String> socket = new HashMap<>();
                                        Map<String, Object> socketBean = new HashMap();

                                        socket.put("rly_cmd", "0");
                                        socketBean.put("rly_cmd", "0");

                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setSmartActionValue(socketBean);
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setCustomActionData(socket);
                                    }
                                } else if (pos == 1) {
                                    if (mAdapter != null && !mAdapter.getData().get(pisition).isHeader) {
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setChoice(true);
                                        Map<String, String> socket = new HashMap<>();
                                        Map<String, Object> socketBean = new HashMap();

                                        socket.put("rly_cmd", "1");
                                        socketBean.put("rly_cmd", "1");

                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setSmartActionValue(socketBean);
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setCustomActionData(socket);
                                    }
                                } else if (pos == 2) {
                                    if (mAdapter != null && !mAdapter.getData().get(pisition).isHeader) {
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setChoice(true);
                                        Map<String, String> socket = new HashMap<>();
                                        Map<String, Object> socketBean = new HashMap();

                                        socket.put("led_cmd", "0");
                                        socketBean.put("led_cmd", "0");

                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setSmartActionValue(socketBean);
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setCustomActionData(socket);
                                    }

                                } else if (pos == 3) {
                                    if (mAdapter != null && !mAdapter.getData().get(pisition).isHeader) {
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setChoice(true);
                                        Map<String, String> socket = new HashMap<>();
                                        Map<String, Object> socketBean = new HashMap();

                                        socket.put("led_cmd", "1");
                                        socketBean.put("led_cmd", "1");

                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setSmartActionValue(socketBean);
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setCustomActionData(socket);
                                    }


                                } else {
                                    ToastUtils.showShort(R.string.please_choice_action);
                                    return;
                                }

                                if (mAdapter != null) {
                                    mAdapter.notifyItemChanged(pisition + mAdapter.getHeaderLayoutCount());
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
     * 网关动作选择框
     *
     * @param Titles
     * @param sceneChoice
     * @param pisition
     */
    public void showGateWayAction(final String Titles, final List<DialogConditionBean> sceneChoice, final int pisition) {

        // Gateway sheet with the same single selection by taps. The checked index 0–4 is stored as
        // gateWayAction in the display map only, which middlewareClick reads back to re-check it.
        // No request value map is set here.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
                                .getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView titleTv = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView dialogRv = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button dialogBt = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);

                        ImageView dialogCancel = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        titleTv.setText(Titles);

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SmartSceneExecuteActivity.this);
                        DialogConditionAdapter openOrCloseAdapter = new DialogConditionAdapter(0, sceneChoice);

                        dialogRv.setLayoutManager(mLayoutManager);
                        dialogRv.setAdapter(openOrCloseAdapter);


                        final int size = sceneChoice.size();

                        openOrCloseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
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

                        dialogCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });

                        dialogBt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The last checked index wins; -1 means nothing checked, which
                                // shows a toast and keeps the sheet open.
                                int pos = -1;
                                for (int i = 0; i < size; i++) {
                                    if (sceneChoice.get(i).isChecked()) {
                                        pos = i;
                                    }
                                }
                                if (pos == 0) {
                                    if (mAdapter != null && !mAdapter.getData().get(pisition).isHeader) {
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setChoice(true);



                                        Map<String, String> socket = new HashMap<>();
                                        socket.put("gateWayAction", "0");
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setCustomActionData(socket);
                                    }
                                } else if (pos == 1) {
                                    if (mAdapter != null && !mAdapter.getData().get(pisition).isHeader) {
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setChoice(true);

                                        Map<String, String> socket = new HashMap<>();
                                        socket.put("gateWayAction", "1");
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setCustomActionData(socket);
                                    }
                                } else if (pos == 2) {
                                    if (mAdapter != null && !mAdapter.getData().get(pisition).isHeader) {
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setChoice(true);

                                        Map<String, String> socket = new HashMap<>();
                                        socket.put("gateWayAction", "2");
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setCustomActionData(socket);
                                    }

                                } else if (pos == 3) {
                                    if (mAdapter != null && !mAdapter.getData().get(pisition).isHeader) {
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setChoice(true);

                                        Map<String, String> socket = new HashMap<>();
                                        socket.put("gateWayAction", "3");
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setCustomActionData(socket);
                                    }

                                } else if (pos == 4) {
                                    if (mAdapter != null && !mAdapter.getData().get(pisition).isHeader) {
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setChoice(true);

                                        Map<String, String> socket = new HashMap<>();
                                        socket.put("gateWayAction", "4");
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setCustomActionData(socket);
                                    }
                                } else {
                                    ToastUtils.showShort(R.string.please_choice_action);
                                    return;
                                }

                                if (mAdapter != null) {
                                    mAdapter.notifyItemChanged(pisition + mAdapter.getHeaderLayoutCount());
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
     * 判断开关动作选择
     *
     * @param Titles
     * @param sceneChoice
     * @param pisition
     */
    public void showSwithAction(final String Titles, final List<DialogConditionBean> sceneChoice, final int pisition) {

        // Single-switch sheet for grid row pisition. Confirm needs at least one checked option,
        // otherwise it shows a toast and the sheet stays open.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
                                .getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView titleTv = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView dialogRv = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button dialogBt = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);

                        ImageView dialogCancel = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        titleTv.setText(Titles);

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SmartSceneExecuteActivity.this);
                        DialogExecuteAdapter openOrCloseAdapter = new DialogExecuteAdapter(0, sceneChoice);

                        dialogRv.setLayoutManager(mLayoutManager);
                        dialogRv.setAdapter(openOrCloseAdapter);

                        final int size = sceneChoice.size();

                        dialogCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });

                        dialogBt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean state = false;
                                for (int i = 0; i < size; i++) {
                                    if (sceneChoice.get(i).isChecked()) {
                                        state = true;
                                    }
                                }

                                if (state) {
                                    // Each checked option adds title → "0" or "1" to the display
                                    // map and key → "on" or "off" to the request map; both maps
                                    // keep the sheet order. isOpen "0" gives "0" and "on",
                                    // anything else "1" and "off". Example: key k1, title Lamp,
                                    // isOpen "0" gives {Lamp: "0"} and {k1: "on"}.
                                    Map<String, String> action = new LinkedHashMap<>();//设备名称（开关名称）、状态（开或关）
                                    Map<String, Object> actionBean = new LinkedHashMap<>();//开关key、状态（开或关）
                                    for (int i = 0; i < size; i++) {
                                        if (sceneChoice.get(i).isChecked()) {//状态选中

                                            if ("0".equals(sceneChoice.get(i).getIsOpen())) {
                                                action.put(sceneChoice.get(i).getTitle(), "0");//值
                                                actionBean.put(sceneChoice.get(i).getKey(), "on");//开关key、状态
                                            } else {
                                                action.put(sceneChoice.get(i).getTitle(), "1");//值
                                                actionBean.put(sceneChoice.get(i).getKey(), "off");//开关key、状态
                                            }
                                        }
                                    }

                                    if (mAdapter != null) {
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setSmartActionValue(actionBean);
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setCustomActionData(action);
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setChoice(true);
                                    }

                                    if (mAdapter != null) {
                                        mAdapter.notifyItemChanged(pisition + mAdapter.getHeaderLayoutCount());
                                    }
                                    if (mBottomDialog != null) {
                                        mBottomDialog.dismiss();
                                    }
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
     * 判断多路开关选择
     *
     * @param Titles
     * @param sceneChoice
     * @param pisition
     */
    public void showFreepAction(final String Titles, final List<DialogConditionBean> sceneChoice, final int pisition) {

        // Multi-gang sheet for grid row pisition. Confirm needs at least one checked gang,
        // otherwise it shows a toast and stays open.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
                                .getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView titleTv = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView dialogRv = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button dialogBt = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);

                        ImageView dialogCancel = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);

                        titleTv.setText(Titles);

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SmartSceneExecuteActivity.this);
                        DialogExecuteFreepAdapter openOrCloseAdapter = new DialogExecuteFreepAdapter(0, sceneChoice);

                        dialogRv.setLayoutManager(mLayoutManager);
                        dialogRv.setAdapter(openOrCloseAdapter);

                        final int size = sceneChoice.size();

                        dialogCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });

                        dialogBt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean state = false;

                                for (int i = 0; i < size; i++) {
                                    if (sceneChoice.get(i).isChecked()) {
                                        state = true;
                                    }
                                }

                                if (state) {
                                    // Each checked gang is stored as title → "1" and key → "on";
                                    // unchecked gangs are left out. Checked gangs k1 and k3 give
                                    // the request map {k1: on, k3: on}.
                                    Map<String, String> action = new LinkedHashMap<>();//设备名称（开关名称）、状态（开或关）
                                    Map<String, Object> actionBean = new LinkedHashMap<>();//开关key、状态（开或关）
                                    for (int i = 0; i < size; i++) {
                                        if (sceneChoice.get(i).isChecked()) {//状态选中
                                            action.put(sceneChoice.get(i).getTitle(), "1");//值
                                            actionBean.put(sceneChoice.get(i).getKey(), "on");//开关key、状态
                                        }
                                    }

                                    if (mAdapter != null) {
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setSmartActionValue(actionBean);
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setCustomActionData(action);
                                        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(pisition).t).setChoice(true);
                                    }

                                    if (mAdapter != null) {
                                        mAdapter.notifyItemChanged(pisition + mAdapter.getHeaderLayoutCount());
                                    }

                                    if (mBottomDialog != null) {
                                        mBottomDialog.dismiss();
                                    }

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
     * 展示空调执行动作
     *
     * @param titleString
     * @param pisition
     */
    public void showAirConditionAction(final String titleString, final int pisition, final Map<String, String> action) { //红外设备控制
        // Air-conditioner settings sheet for grid row pisition. Four tabs share one list adapter:
        // modes, a temperature wheel shown as the list header, fan speeds and swing. Each tab's
        // options keep their checked flags in their own list, so switching tabs keeps earlier
        // choices. Confirm records power on, the wheel temperature and each list's checked index,
        // then passes the map to changeAirConditionChoiceData.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
                                .getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_execute_air_condition)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        SegmentTabLayout tabLayout = (SegmentTabLayout) v.findViewById(R.id.dialog_bottom_execute_air_condition_tablayout);
                        ImageView dialogCancel = (ImageView) v.findViewById(R.id.dialog_bottom_execute_air_condition_cancel);
                        Button dialogBt = (Button) v.findViewById(R.id.dialog_bottom_execute_air_condition_sure);
                        TextView titleTv = (TextView) v.findViewById(R.id.dialog_bottom_execute_air_condition_title);

                        RecyclerView dialogRv = (RecyclerView) v.findViewById(R.id.dialog_bottom_execute_air_condition_recycler);

                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SmartSceneExecuteActivity.this);
                        // Starts empty; the mode list is loaded below and the tab listener swaps
                        // lists in.
                        final DialogConditionAdapter openOrCloseAdapter = new DialogConditionAdapter(0, null);

                        dialogRv.setLayoutManager(mLayoutManager);
                        dialogRv.setAdapter(openOrCloseAdapter);

                        tabLayout.setTabData(titles);

                        titleTv.setText(titleString);

                        // Tapping an option checks it and unchecks the rest of the list shown at
                        // that moment.
                        openOrCloseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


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

                        final View header = getLayoutInflater().inflate(R.layout.header_dialog_tem, (ViewGroup) dialogRv.getParent(), false);

                        final LoopView loopView = (LoopView) header.findViewById(R.id.loop_view_tem);
                        loopView.setCenterTextColor(getResources().getColor(R.color.tv_31b573));

                        final List<String> temDatas = new ArrayList<>();
                        // The wheel runs from 16° to 30° (i < 31 gives 15 items). Index 9, 25°, is
                        // the default. A stored airTimerTem of "22" moves it to index 22 − 16 = 6;
                        // a value outside 16–30 leaves the default.
                        int temIndex = 9;
                        for (int i = 16; i < 31; i++) {
                            temDatas.add(i + "°");

                            if (action != null && action.containsKey("airTimerTem")) {
                                String tem = action.get("airTimerTem");

                                if (!TextUtils.isEmpty(tem) && tem.equals(i + "")) {
                                    temIndex = i - 16;
                                }
                            }
                        }
                        loopView.setItems(temDatas);
                        loopView.setCurrentPosition(temIndex);

                        final List<DialogConditionBean> mlists = new ArrayList<>();
                        DialogConditionBean model = new DialogConditionBean();
                        model.setTitle(getString(R.string.create_cold));
                        mlists.add(model);
                        model = new DialogConditionBean();
                        model.setTitle(getString(R.string.create_hot));
                        mlists.add(model);
                        model = new DialogConditionBean();
                        model.setTitle(getString(R.string.automatic));
                        mlists.add(model);
                        model = new DialogConditionBean();
                        model.setTitle(getString(R.string.dehumidify));
                        mlists.add(model);
                        model = new DialogConditionBean();
                        model.setTitle(getString(R.string.air_supply));
                        mlists.add(model);

                        // Mode defaults to index 2 (automatic) when nothing is stored; a stored
                        // value outside 0–4 checks nothing.
                        if (action != null && action.containsKey("airTimerModel")) {
                            String model0 = action.get("airTimerModel");
                            if ("0".equals(model0)) {
                                mlists.get(0).setChecked(true);
                            } else if ("1".equals(model0)) {
                                mlists.get(1).setChecked(true);
                            } else if ("2".equals(model0)) {
                                mlists.get(2).setChecked(true);
                            } else if ("3".equals(model0)) {
                                mlists.get(3).setChecked(true);
                            } else if ("4".equals(model0)) {
                                mlists.get(4).setChecked(true);
                            }
                        } else {
                            mlists.get(2).setChecked(true);//默认自动
                        }


                        final List<DialogConditionBean> mlists1 = new ArrayList<>();
                        DialogConditionBean speed = new DialogConditionBean();
                        speed.setTitle(getString(R.string.automatic));
                        mlists1.add(speed);
                        speed = new DialogConditionBean();
                        speed.setTitle(getString(R.string.low_speed));
                        mlists1.add(speed);
                        speed = new DialogConditionBean();
                        speed.setTitle(getString(R.string.medium_speed));
                        mlists1.add(speed);
                        speed = new DialogConditionBean();
                        speed.setTitle(getString(R.string.high_speed));
                        mlists1.add(speed);

                        // Fan speed defaults to index 0 (automatic); stored indexes 0–3 map
                        // directly to the options.
                        if (action != null && action.containsKey("airTimerWindSpeed")) {
                            String window = action.get("airTimerWindSpeed");
                            if ("0".equals(window)) {
                                mlists1.get(0).setChecked(true);
                            } else if ("1".equals(window)) {
                                mlists1.get(1).setChecked(true);
                            } else if ("2".equals(window)) {
                                mlists1.get(2).setChecked(true);
                            } else if ("3".equals(window)) {
                                mlists1.get(3).setChecked(true);
                            }
                        } else {
                            mlists1.get(0).setChecked(true);
                        }

                        final List<DialogConditionBean> mlists2 = new ArrayList<>();
                        DialogConditionBean direction = new DialogConditionBean();
                        direction.setTitle(getString(R.string.close));
                        mlists2.add(direction);
                        direction = new DialogConditionBean();
                        direction.setTitle(getString(R.string.open));
                        mlists2.add(direction);

                        // Swing defaults to index 0 (close); stored "0" or "1" picks the option
                        // directly.
                        if (action != null && action.containsKey("airTimerWindSwept")) {
                            String swept = action.get("airTimerWindSwept");
                            if ("0".equals(swept)) {
                                mlists2.get(0).setChecked(true);
                            } else if ("1".equals(swept)) {
                                mlists2.get(1).setChecked(true);
                            }
                        } else {
                            mlists2.get(0).setChecked(true);
                        }

                        // The first tab is mode, so its list is shown when the sheet opens.
                        openOrCloseAdapter.setNewData(mlists);

                        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                            @Override
                            public void onTabSelect(int position) {
                                // The temperature tab shows only the header wheel, so its list
                                // data is cleared. The other tabs remove the header before showing
                                // their list.
                                if (position == 0) {
                                    openOrCloseAdapter.removeAllHeaderView();
                                    openOrCloseAdapter.setNewData(mlists);
                                } else if (position == 1) {
                                    openOrCloseAdapter.setHeaderView(header);
                                    openOrCloseAdapter.setNewData(null);
                                } else if (position == 2) {
                                    openOrCloseAdapter.removeAllHeaderView();
                                    openOrCloseAdapter.setNewData(mlists1);
                                } else if (position == 3) {
                                    openOrCloseAdapter.removeAllHeaderView();
                                    openOrCloseAdapter.setNewData(mlists2);
                                }
                            }

                            @Override
                            public void onTabReselect(int position) {

                            }
                        });

                        dialogCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });

                        dialogBt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Map<String, String> action = new HashMap<>();
                                action.put("airTimerAction", "1"); //开
                                // Drops the degree sign, so "25°" is stored as "25", the form
                                // factoryRemoteParmas passes to Integer.parseInt.
                                action.put("airTimerTem", temDatas.get(loopView.getSelectedItem()).replace("°", "")+""); //温度

                                // A list with nothing checked adds no key, and factoryRemoteParmas
                                // then leaves that setting unchanged.
                                for (int j = 0; j < mlists.size(); j++) {
                                    if (mlists.get(j).isChecked()) {
                                        action.put("airTimerModel", j + ""); //模式
                                    }
                                }

                                for (int j = 0; j < mlists1.size(); j++) {
                                    if (mlists1.get(j).isChecked()) {
                                        action.put("airTimerWindSpeed", j + ""); //风速
                                    }
                                }

                                for (int j = 0; j < mlists2.size(); j++) {
                                    if (mlists2.get(j).isChecked()) {
                                        action.put("airTimerWindSwept", j + ""); //扫风
                                    }
                                }

                                changeAirConditionChoiceData(pisition, action);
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
     * 开关
     */
    private void showDialogAirConditionOpenOrClose(final String titleString, final int positions, final Map<String, String> action) {

        // List dialog choosing between on and off. Item 0 opens the full settings sheet; item 1
        // saves an off action holding only airTimerAction "0".
        if (airConditionActionTitle == null) {
            airConditionActionTitle = getResources().getStringArray(R.array.app_array_open_or_close);
        }

        new MaterialDialog.Builder(this)
                .title(R.string.please_choice_ac_action)
                .titleGravity(GravityEnum.CENTER)
                .items(airConditionActionTitle)
                .itemsGravity(GravityEnum.CENTER)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which == 0) {
                            showAirConditionAction(titleString, positions, action);
                        } else if (which == 1) {
                            Map<String, String> action = new HashMap<>();
                            action.put("airTimerAction", "0"); //关
                            changeAirConditionChoiceData(positions, action);
                        }
                    }
                })
                .itemsColor(getResources().getColor(R.color.tv_31b573))
                .show();
    }

    /**
     * 初始化红外SDK
     * @param sn
     * @return
     */
    public boolean initKooKongSDK(String sn) {
        // Initialises the IR SDK with the app key and the device serial and returns its result.
        // Callers skip the air-conditioner and remote editors when it is false.
        boolean isSucceed = KookongSDK.init(this, "YOUR_KOOKONG_APP_KEY", sn);
        if (!isSucceed) {
            return false;
        }
        return true;
    }

    /**
     * 初始化管理类
     *
     * @param position
     */
    private void initKKACManager(int position) {

        // Creates a fresh manager and loads the row's IR code into it when present. Without a code
        // mIrData is null, and factoryRemoteParmas then changes nothing.
        mKKACManager = new KKACZipManagerV2();
        mIrData = ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(position).t).getAirCode();
        if (mIrData != null) {
            mKKACManager.initIRData(mIrData);
        }

        mKKACManager.setACStateV2FromString("");
    }

    /**
     * 设置执行动作数据
     *
     * @param position
     * @param actionData
     */
    private void setActionValue(int position, Map<String, String> actionData) {
        // Builds the request value from the SDK state that factoryRemoteParmas left behind. "data"
        // holds the remote id as text and the key and parameter bytes as hex strings from
        // StringUtil.byte2Hexstr; "config" holds the display map.
        Map<String, Object> actionValue = new HashMap<>();
        int remoteId = mKKACManager.getRemoteId();
        byte[] keyParams = mKKACManager.getACKeyIr();

        RmoteExecCommandBean.RemoteCommandBean data = new RmoteExecCommandBean.RemoteCommandBean();
        data.setRemote_id(remoteId + "");
        data.setKey_args(StringUtil.byte2Hexstr(keyParams));
        data.setCrl_args(StringUtil.byte2Hexstr(mKKACManager.getAcParams()));

        actionValue.put("data", data);
        actionValue.put("config", actionData);
        ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(position).t).setSmartActionValue(actionValue);
    }

    /**
     * 改变空调执行动作
     *
     * @param position
     * @param action
     */
    private void changeAirConditionChoiceData(int position, Map<String, String> action) {
        // The order is required. initKKACManager sets the manager and mIrData, factoryRemoteParmas
        // applies the choices to that manager, and setActionValue reads the resulting bytes. The
        // display map is stored after that, and the row is marked chosen and redrawn.
        if (mAdapter != null) {
            initKKACManager(position);
            factoryRemoteParmas(action);
            setActionValue(position, action);
            ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(position).t).setCustomActionData(action);
            ((SmartSceneExecuteBean.ActionListBean.SensorListBean) mAdapter.getData().get(position).t).setChoice(true);
            mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
        }
    }

    /**
     * 转成红外SDK的参数
     *
     * @param action
     */
    private void factoryRemoteParmas(Map<String, String> action) {
        // Turns the display map into IR SDK state changes. Missing keys become empty strings and
        // are skipped. Nothing changes unless the manager has state and IR data, and nothing
        // without an airTimerAction.
        if (action == null) {
            return;
        }

        String onOrOff = "";
        String speed = "";
        String mode = "";
        String temperature = "";
        String swept = "";

        if (action.containsKey("airTimerAction")) {
            onOrOff = action.get("airTimerAction");
        }

        if (action.containsKey("airTimerWindSpeed")) {
            speed = action.get("airTimerWindSpeed");
        }

        if (action.containsKey("airTimerModel")) {
            mode = action.get("airTimerModel");
        }

        if (action.containsKey("airTimerTem")) {
            temperature = action.get("airTimerTem");
        }

        if (action.containsKey("airTimerWindSwept")) {
            swept = action.get("airTimerWindSwept");
        }

        if (mKKACManager != null && !mKKACManager.stateIsEmpty() && mIrData != null) {
            if (TextUtils.isEmpty(onOrOff)) {
                return;
            } else {
                // Power is toggled only when getPowerState() returns the same number as the
                // requested flag; otherwise it is left alone.
                if ("0".equals(onOrOff)) {
                    if (mKKACManager.getPowerState() == 1) {
                    } else if (mKKACManager.getPowerState() == 0) {
                        mKKACManager.changePowerState();
                    }
                } else if ("1".equals(onOrOff)) {
                    if (mKKACManager.getPowerState() == 1) {
                        mKKACManager.changePowerState();
                    } else if (mKKACManager.getPowerState() == 0) {
                    }

                    //模式
                    if (!TextUtils.isEmpty(mode)) {
                        // UI mode indexes 0–2 pass through unchanged; index 3 is sent as SDK model
                        // 4 and index 4 as model 3.
                        if ("0".equals(mode)) {
                            mKKACManager.changeACTargetModel(0);
                        } else if ("1".equals(mode)) {
                            mKKACManager.changeACTargetModel(1);
                        } else if ("2".equals(mode)) {
                            mKKACManager.changeACTargetModel(2);
                        } else if ("3".equals(mode)) {
                            mKKACManager.changeACTargetModel(4);
                        } else if ("4".equals(mode)) {
                            mKKACManager.changeACTargetModel(3);
                        }
                    }

                    //风速
                    if (!TextUtils.isEmpty(speed)) {
                        if ("0".equals(speed)) {
                            mKKACManager.setTargetWindSpeed(0);
                        } else if ("1".equals(speed)) {
                            mKKACManager.setTargetWindSpeed(1);
                        } else if ("2".equals(speed)) {
                            mKKACManager.setTargetWindSpeed(2);
                        } else if ("3".equals(speed)) {
                            mKKACManager.setTargetWindSpeed(3);
                        }
                    }

                    //温度
                    if (!TextUtils.isEmpty(temperature)) {
                        // parseInt expects the plain number written by the settings sheet, such as
                        // "25".
                        mKKACManager.setTargetTemp(Integer.parseInt(temperature));
                    }

                    //风向
                    if (!TextUtils.isEmpty(swept)) {
                        // Swing "0" fixes the up/down vane; "1" makes it swing.
                        if ("0".equals(swept)) {
                            mKKACManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_FIX);
                        } else if ("1".equals(swept)) {
                            mKKACManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_SWING);
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取红外遥控的决操作
     *
     * @param position
     * @param sensorDetail
     * @param action
     */
    private void requestRemoteData(Map<String, String> action, final SmartSceneExecuteBean.ActionListBean.SensorListBean sensorDetail, final int position) {

        // Requests the remotes bound to this device with a progress dialog. A non-empty list opens
        // the chooser with the control names in server order. An empty list shows a "no remote"
        // toast, and other result codes show the server text.
        mUserService.getRemoteList(action)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialog();
                    }
                })
                .compose(this.<BaseJson<RemoteHomeBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<RemoteHomeBean>>() {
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
                    public void onNext(BaseJson<RemoteHomeBean> remoteHomeBeanBaseJson) {
                        if (remoteHomeBeanBaseJson.getResult_code() == 200) {
                            if (remoteHomeBeanBaseJson.getData().getRemoteidList() != null && remoteHomeBeanBaseJson.getData().getRemoteidList().size() > 0) {
                                List<String> remoteName = new ArrayList<>();
                                for (RemoteHomeBean.RemoteidListBean remote : remoteHomeBeanBaseJson.getData().getRemoteidList()
                                        ) {
                                    remoteName.add(remote.getControlName());
                                }

                                showRemoteChoiceDialog(remoteHomeBeanBaseJson.getData().getRemoteidList(), remoteName, sensorDetail, position);
                            } else {
                                ToastUtils.showShort(R.string.app_remote_no);
                            }
                        } else {
                            ToastUtils.showShort(remoteHomeBeanBaseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 遥控器操作选择
     * @param remoteList
     * @param choiceName
     * @param sensorDetail
     * @param position
     */
    public void showRemoteChoiceDialog(final List<RemoteHomeBean.RemoteidListBean> remoteList, List<String> choiceName, final SmartSceneExecuteBean.ActionListBean.SensorListBean sensorDetail, final int position) {

        // Opens RemoteTimeDetailActivity for the chosen remote, passing the device's id, serial,
        // name and Wi-Fi flag and the remote's type, id, name and code. deviceType is parsed from
        // controlType as an integer.
        new MaterialDialog.Builder(this)
                .titleGravity(GravityEnum.CENTER)
                .titleColor(ContextCompat.getColor(this, R.color.tv_333333))
                .title(R.string.app_remote_choice)
                .itemsColorRes(R.color.tv_31b573)
                .itemsGravity(GravityEnum.CENTER)
                .items(choiceName)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position1, CharSequence text) {
                        Bundle bundle = new Bundle();
                        bundle.putString("sensorid", sensorDetail.getSensorId());
                        bundle.putString("sn", sensorDetail.getSensorIdentify());
                        bundle.putString("sensorName", sensorDetail.getSensorName());
                        bundle.putInt("deviceType", Integer.parseInt(remoteList.get(position1).getControlType()));
                        bundle.putString("controlId", remoteList.get(position1).getControlId());
                        bundle.putString("controlName", remoteList.get(position1).getControlName());
                        bundle.putString("wifi", sensorDetail.getWifi());
                        bundle.putSerializable("irData", remoteList.get(position1).getControlCode());
                        bundle.putInt("position", position);
                        bundle.putString("sceneAction", "1");
                        // The saved display map is passed only when the chosen remote's control id
                        // equals the one stored on the row. A row saved for remote c1 reopens its
                        // action when c1 is picked again; picking c2 starts blank.
                        if (remoteList.get(position1).getControlId().equals(sensorDetail.getControlId())) {
                            bundle.putSerializable("action", (Serializable) sensorDetail.getCustomActionData());
                        }

                        startActivity(bundle, RemoteTimeDetailActivity.class);
                    }
                })
                .show();
    }

    public void showSmartDoorAction() {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public int initView() {
        return R.layout.activity_smart_scene_execute;
    }
}

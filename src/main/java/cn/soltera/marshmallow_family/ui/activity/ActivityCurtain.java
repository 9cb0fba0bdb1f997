/*
 * Shows one main curtain and the curtains merged with it as stacked CurtainView widgets, and sends
 * curtain commands to the backend through mUserService as RxJava calls that run on the io
 * scheduler and report back on the main thread. Intent extras set the ids that most calls reuse.
 * onResume, pull-to-refresh and several success paths rebuild the stacked views through
 * requestData, and MQTT messages delivered by EventBus move the matching view's progress. For a
 * curtain that is not yet initialised, a guide dialog walks through type and position, direction
 * and journey steps, and a journey check then marks initialisation done. A merge flow lists
 * candidate curtains in a bottom dialog, may first run the same guide or journey dialog for the
 * chosen curtain, and then binds it to the main curtain.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.CurtainHomeBean;
import cn.soltera.marshmallow_family.bean.CurtainMqttBean;
import cn.soltera.marshmallow_family.bean.CurtainTimeBindBean;
import cn.soltera.marshmallow_family.bean.MqttConfigBean;
import cn.soltera.marshmallow_family.mqtt.Installation;
import cn.soltera.marshmallow_family.mqtt.MqttManager;
import cn.soltera.marshmallow_family.ui.adapter.CurtainBindListAdapter;
import cn.soltera.marshmallow_family.utils.BottomDialog;
import cn.soltera.marshmallow_family.utils.CurtainGuideDialog;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.CurtainView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 窗帘 首页
 */
public class ActivityCurtain extends SmartActivity implements SwipeRefreshLayout.OnRefreshListener, CurtainView.OnSeekBarChangeListener {

    /**
     * ButterKnife fills these views from activity_curtain; the back, More and Timing views are
     * also routed through onViewClicked.
     */
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    /**
     * Holds only CurtainView children, all added by requestData; onEventMqtt casts every child to
     * CurtainView on that basis.
     */
    @BindView(R.id.activity_curtain_fl_container)
    FrameLayout mContainer;
    @BindView(R.id.activity_curtain_swipe_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.activity_curtain_iv_all_stop)
    ImageView mAllStop;
    @BindView(R.id.activity_curtain_iv_all_open)
    ImageView mAllOpen;
    @BindView(R.id.activity_curtain_iv_all_close)
    ImageView mAllClose;
    /**
     * Entry to the merge list: setVisibleMergeCurtain toggles it, and a click on it opens
     * getCurtainBindList.
     */
    @BindView(R.id.activity_curtain_rl)
    RelativeLayout mCurtainLl;
    @BindView(R.id.img_edit_two)
    TextView imgEditTwo;
    /**
     * Intent extras. When they are absent, every field read from them stays null, and
     * checkSensorParams then blocks the page's own network calls.
     */
    private Bundle mBundle;
    /**
     * Id of the page's main curtain. Together with sensoridentify it identifies the curtain that
     * requestData, the all-curtain commands and the merge calls use.
     */
    private String sensorid;
    private Gson mGson;
    private String sensoridentify;
    private MqttConfigBean mMqttConfigBean;
    private Drawable drawableMore;//更多
    private Drawable drawableTime;//计时
    /**
     * Updated only when requestData finds the main curtain's entry in the list; onViewClicked
     * shows the merge list only while this is true.
     */
    private boolean mainCurtainIsOnline = false;//主窗帘是否在线 默认离线
    /**
     * Kept as a string and parsed with Integer.parseInt in requestData, so the server must send a
     * decimal integer. It is compared with the number of curtains already shown.
     */
    public String ctainMaxBindCount = "0";//用来控制合并窗帘显示与隐藏
    /**
     * 窗帘初始化状态
     */
    private String ctainInit;
    /**
     * 窗帘页面传递过来的 sensorContent
     */
    private Map<String, String> sensorContent;
    /**
     * Shared by the merge dialog and the journey dialog; it points to whichever was created last,
     * and both dismiss paths and the rout check with code "0" close that one.
     */
    private BottomDialog mBottomDialog;
    /**
     * Replaced on every showGuideDialog call. Success callbacks of the init steps move or dismiss
     * it, so they act on the most recently shown guide.
     */
    private CurtainGuideDialog mGuideDialog;
    private String sensorName;
    /**
     * When true, the More button stays hidden and requestData leaves the merge entry's visibility
     * untouched.
     */
    private boolean isShare = false;//是否是分享过来的窗帘

    @Override
    public int initView() {
        // Layout id that the base class inflates for this screen.
        return R.layout.activity_curtain;
    }

    @Override
    public void initData() {
        super.initData();
        // The extras must be read before the calls below, because the guide check and the toolbar
        // title use the values read here.
        mBundle = getIntent().getExtras();
        // Sets the colour of the refresh spinner; this activity handles its pull gesture through
        // onRefresh.
        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        mRefresh.setOnRefreshListener(this);
        if (null != mBundle) {
            sensorid = mBundle.getString("sensorid");
            sensoridentify = mBundle.getString("sensoridentify");
            sensorName = mBundle.getString("sensorName");
            sensorContent = (Map<String, String>) mBundle.getSerializable("sensorContent");
            ctainInit = mBundle.getString("ctainInit");
            isShare = mBundle.getBoolean("isShare", false);
        }
        setStatusBarColor(Color.WHITE, 90);
        // Runs before any data request, so a curtain with ctainInit "0" shows the guide at once,
        // over the still-empty container.
        isShowInitCurtainDialog(ctainInit, sensorContent, sensorid, sensoridentify);
        initToolbar();
        // A fresh config bean is created and then passed to connectMQTT, which connects only if
        // the bean has both a host and a group id.
        mMqttConfigBean = new MqttConfigBean();
        connectMQTT();
        // throttleFirst passes the first click in each 500 ms window and drops the rest, so a
        // quick double tap sends one command. The code "2" goes in as the first argument of
        // getCurtainCommand.
        RxView.clicks(mAllStop).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String commandStop = SensorUtil.getCurtainCommand("2", null, null, null, null);
                        stopAllCurtain(commandStop);
                    }
                });
        // Same throttling; the code "0" goes to startAllCurtainOpen.
        RxView.clicks(mAllOpen).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String commandOpen = SensorUtil.getCurtainCommand("0", null, null, null, null);
                        startAllCurtainOpen(commandOpen);
                    }
                });
        // Same throttling; the code "1" goes to startAllCurtainClose.
        RxView.clicks(mAllClose).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String commandClose = SensorUtil.getCurtainCommand("1", null, null, null, null);
                        startAllCurtainClose(commandClose);
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the page, including back from the More and Timing screens, so
        // their changes show up without a manual refresh.
        if (checkSensorParams()) {
            requestData(sensorid, sensoridentify);
        }
    }

    /**
     * 接受mqtt 消息
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqtt(MqttMessage message) {
        // The message text must be JSON for CurtainMqttBean; when Gson returns null, for example
        // on an empty payload, the event is ignored.
        CurtainMqttBean curtainMqttBean = new Gson().fromJson(message.toString(), CurtainMqttBean.class);
        if (null == curtainMqttBean) {
            return;
        }
        // Each stacked view is compared by identify, so an update reaches only the view of the
        // curtain it names; messages for curtains not on screen change nothing.
        if (mContainer != null && mContainer.getChildCount() > 0) {
            for (int i = 0; i < mContainer.getChildCount(); i++) {
                CurtainView child = (CurtainView) mContainer.getChildAt(i);
                if (curtainMqttBean.getIdentify().equals(child.getSensorIdentify())) {
                    // place is parsed with Integer.parseInt, so it must be an integer string; 1 *
                    // 1000 is passed as the second argument.
                    child.setProgress(Integer.parseInt(curtainMqttBean.getData().getPlace()), 1 * 1000);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Drops the references to the two drawables that initToolbar created.
        super.onDestroy();
        if (drawableMore != null) {
            drawableMore = null;
        }
        if (drawableTime != null){
            drawableTime = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 检查窗帘宿主id以及窗帘主id
     */
    private boolean checkSensorParams() {
        // TextUtils.isEmpty treats both null and "" as empty, so both ids must have at least one
        // character.
        return !TextUtils.isEmpty(sensorid) && !TextUtils.isEmpty(sensoridentify);
    }

    /**
     * 获取窗帘首页信息
     */
    public void requestData(String sensorid, String sensoridentify) {
        // Loads the main curtain and its merged curtains and rebuilds mContainer from the result.
        // The spinner starts on subscribe and stops on completion or error.
        mUserService.getCurtainData(sensorid, sensoridentify)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        freshing(mRefresh);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<CurtainHomeBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stopping the spinner here as well as in onCompleted keeps it from
                        // spinning forever when the request fails.
                        freshFalse(mRefresh);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        freshFalse(mRefresh);
                    }

                    @Override
                    public void onNext(BaseJson<CurtainHomeBean> jsonBaseJson) {
                        // Any code other than 200 only shows the server text, and the views
                        // already on screen are kept.
                        if (jsonBaseJson.getResult_code() == 200) {
                            List<CurtainHomeBean.SlaveCtainListBean> slaveCtainList = jsonBaseJson.getData().getSlaveCtainList();
                            // Clearing before rebuilding keeps repeated refreshes from stacking
                            // duplicate views; an empty or null list leaves the container empty.
                            mContainer.removeAllViews();
                            if (null != slaveCtainList && slaveCtainList.size() > 0) {
                                int count = slaveCtainList.size();
                                for (int i = 0; i < count; i++) {
                                    // Only the entry whose identify matches the main curtain
                                    // updates the online flag, the merge limit and the merge
                                    // entry's visibility.
                                    if (sensoridentify.equals(slaveCtainList.get(i).getSensorIdentify())) {
                                        mainCurtainIsOnline = SensorUtil.checkSensorStatus(slaveCtainList.get(i).getSensorStatus());
                                        ctainMaxBindCount = slaveCtainList.get(i).getCtainMaxBindCount();
                                        if (!isShare) {
                                            // The merge entry shows while more curtains may still
                                            // be bound: with a maximum of "3" and 2 curtains
                                            // listed it is visible, and with 3 listed it is
                                            // hidden.
                                            if (Integer.parseInt(ctainMaxBindCount) > count) {
                                                setVisibleMergeCurtain(true);
                                            } else {
                                                setVisibleMergeCurtain(false);
                                            }
                                        }
                                    }

                                    CurtainView child = new CurtainView(ActivityCurtain.this);
                                    child.setData(slaveCtainList.get(i));
                                    // Only the first, bottom-most view gets the background image;
                                    // the later views are drawn over it.
                                    if (i == 0) {
                                        child.setCurtainBgImage(R.drawable.app_curtain_bg);
                                    }
                                    child.setChangeListener(ActivityCurtain.this);
                                    // Each view is 75% of the screen width, with a height of 0.72
                                    // times that width: on a 1080 px screen that is 810 by 583 px
                                    // (810 × 0.72 = 583.2, cut to 583).
                                    int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.75f);
                                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                            width,
                                            (int) (width * 0.72f));
                                    // Each view is pushed down by its index times 48 dp. At a
                                    // density of 3 that is 144 px per step, so the third view (i =
                                    // 2) starts 288 px down and the lower views stay partly
                                    // visible.
                                    layoutParams.topMargin = (int) (i * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
                                    child.setLayoutParams(layoutParams);
                                    mContainer.addView(child);
                                }
                            }
                        } else {
                            ToastUtils.showShort(jsonBaseJson.getResult_desc());

                        }
                    }
                });
    }

    /**
     * 设置合并窗帘按钮显示与隐藏
     *
     * @param isVisible
     */
    public void setVisibleMergeCurtain(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the entry's space, so the layout around it does not
        // shift.
        if (isVisible) {
            mCurtainLl.setVisibility(View.VISIBLE);
        } else {
            mCurtainLl.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 添加合并窗帘
     *
     * @param msensorid
     * @param msensoridentify
     * @param bindSensorIdentify
     */
    public void addCurtainBind(final String msensorid, final String msensoridentify, String bindSensorIdentify) {
        // Binds bindSensorIdentify to the main curtain given by the first two ids. A progress
        // dialog covers the call and is dismissed on completion or error.
        mUserService.addCurtainBind(msensorid, msensoridentify, bindSensorIdentify)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialogNoText();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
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
                    public void onNext(BaseJson jsonBase) {
                        if (jsonBase.getResult_code() == 200) {
                            // Reloads with the ids passed in, so the newly merged curtain appears
                            // in the stack.
                            requestData(msensorid, msensoridentify);
                            ToastUtils.showShort(jsonBase.getResult_desc());

                        } else {
                            ToastUtils.showShort(jsonBase.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 一键开启 特此说明  command 已经被处理成了数据模版
     *
     * @param command
     */
    public void startAllCurtainOpen(String command) {
        // Sends nothing unless both page ids and the command are non-empty; the same guard appears
        // in the close and stop methods.
        if (checkSensorParams() && !TextUtils.isEmpty(command)) {
            executeAllCurtainCommand(command, sensorid, sensoridentify, "0");
        }
    }

    /**
     * 一键关闭 特此说明  command 已经被处理成了数据模版
     *
     * @param command
     */
    public void startAllCurtainClose(String command) {
        if (checkSensorParams() && !TextUtils.isEmpty(command)) {
            executeAllCurtainCommand(command, sensorid, sensoridentify, "1");
        }
    }

    /**
     * 一键暂停 特此说明  command 已经被处理成了数据模版
     *
     * @param command
     */
    public void stopAllCurtain(String command) {
        if (checkSensorParams() && !TextUtils.isEmpty(command)) {
            executeAllCurtainCommand(command, sensorid, sensoridentify, "2");
        }
    }

    /**
     * 执行一键操作
     *
     * @param command         数据模版命令
     * @param scenesensorid   窗帘id
     * @param scenesensoridentify 窗帘identify
     * @param type            命令code 0 1 2
     */
    public void executeAllCurtainCommand(String command, String scenesensorid, String scenesensoridentify, String type) {

        // Sends one command for the main curtain and its merged curtains. Success is silent, and
        // only a non-200 code shows the server text.
        mUserService.executeAllCurtainCommand(command, scenesensorid, scenesensoridentify)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialogNoText();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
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
                    public void onNext(BaseJson jsonBase) {
                        if (jsonBase.getResult_code() != 200) {
                            ToastUtils.showShort(jsonBase.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        // Sets the title from the extras and shows the More and Timing buttons with their icons on
        // the left.
        if (null != title) {
            title.setText(sensorName);
        }
        // Shared curtains get no More button, so the More screen cannot be reached from here.
        if (!isShare) {
            if (null != imgEdit) {
                imgEdit.setVisibility(View.VISIBLE);
                //更多
                drawableMore = getResources().getDrawable(R.drawable.app_curtain_more_bg);
                imgEdit.setCompoundDrawablesWithIntrinsicBounds(drawableMore, null, null, null);
            }
        }

        if (null != imgEditTwo) {
            imgEditTwo.setVisibility(View.VISIBLE);
            //计时
            drawableTime = getResources().getDrawable(R.drawable.app_curtain_time_bg);
            imgEditTwo.setCompoundDrawablesWithIntrinsicBounds(drawableTime, null, null, null);
        }
    }

    /**
     * 是否显示新建页面 引导页  新建页面调用接口
     *
     * @param ctainInit
     * @param sensorContent
     */
    private void isShowInitCurtainDialog(String ctainInit, Map<String, String> sensorContent, String sensorid, String sensoridentify) {
        // Chooses the first-time flow for the page's own curtain: ctainInit "0" opens the guide,
        // and "1" with rout "0" opens the journey dialog. Any other combination shows nothing.
        if (null != ctainInit && !TextUtils.isEmpty(ctainInit)) {
            if ("0".equals(ctainInit)) {//显示引导
                showGuideDialog(sensorid, sensoridentify);
                if (mGuideDialog != null) {
                    // Sets the guide back to its first page, the curtain type step.
                    mGuideDialog.setViewPagerCurrentItem(0);
                }
            } else if ("1".equals(ctainInit) && sensorContent != null && sensorContent.containsKey("rout")) {
                if ("0".equals(sensorContent.get("rout"))) {
                    showDialogSetJourney(sensorid, sensoridentify);
                }
            }
        }
    }

    /**
     * 是否显示行程对话框 合并窗帘调用接口
     *
     * @param ctainInit
     * @param sensorContent
     */
    public void isShowInitJourneyDialog(String ctainInit, Map<String, String> sensorContent, String sensorid, String sensoridentify) {
        // Same choice as isShowInitCurtainDialog, but for a curtain picked for merging; here the
        // parameters name the picked curtain and the fields name the page's main curtain.
        if (null != ctainInit && !TextUtils.isEmpty(ctainInit)) {
            if ("0".equals(ctainInit)) {//显示引导
                showGuideDialog(sensorid, sensoridentify);
                if (mGuideDialog != null) {
                    mGuideDialog.setViewPagerCurrentItem(0);
                }
            } else if ("1".equals(ctainInit) && sensorContent != null && sensorContent.containsKey("rout")) {
                if ("0".equals(sensorContent.get("rout"))) {
                    showDialogSetJourney(sensorid, sensoridentify);
                } else if ("1".equals(sensorContent.get("rout"))) {//检测到行程 调用合并窗帘
                    // With rout "1" the picked curtain needs no setup, so it is bound at once: the
                    // fields give the main curtain and the parameter gives the identify to bind.
                    addCurtainBind(this.sensorid, this.sensoridentify, sensoridentify);
                }
            }
        }
    }

    /**
     * 检测窗帘行程是否设置成功
     */
    private void checkCurtainRoutParams(String msensorid, String msensoridentify, String msuccessCode) {
        // Checks only the two ids, then asks the server whether the journey is set.
        if (!TextUtils.isEmpty(msensorid) && !TextUtils.isEmpty(msensoridentify)) {
            checkeCurtainRoutHasSet(msensorid, msensoridentify, msuccessCode);

        }
    }

    /**
     * successCode chooses the follow-up on a 200 reply: "0" closes the journey bottom dialog, "1"
     * marks the curtain as initialised. Other codes do nothing.
     */
    private void checkeCurtainRoutHasSet(String msensorid, String msensoridentify, String successCode) {
        mUserService.checkCurtainRout(msensorid, msensoridentify)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseJson jsonBase) {
                        if (jsonBase.getResult_code() == 200) {
                            if ("0".equals(successCode)) {//快速设置  关闭对话框
                                if (null != mBottomDialog) {
                                    mBottomDialog.dismiss();
                                }
                            } else if ("1".equals(successCode)) {//行程设置成功 设置窗帘初始化成功
                                // The final guide step passes "1" here, so a confirmed journey is
                                // followed by setting the init state to "1".
                                setCurtainInit(msensorid, msensoridentify, "1");
                            }
                        } else {
                            ToastUtils.showShort(jsonBase.getResult_desc());

                        }
                    }
                });
    }

    /**
     * 设置窗帘初始化状态成功
     */
    private void setCurtainInit(String msensorid, String msensoridentify, String minit) {
        // On success it closes the guide, reloads the page's main curtain and shows the completion
        // tip. A failure shows only the server text, and the guide stays open.
        mUserService.setCurtainInitState(msensorid, msensoridentify, minit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson jsonBase) {
                        if (jsonBase.getResult_code() == 200) {
                            if (mGuideDialog != null) {
                                mGuideDialog.dismiss();
                            }
                            if (checkSensorParams()) {
                                requestData(sensorid, sensoridentify);
                            }

                            // Shown after the reload has started; requestData's reply arrives
                            // later, on its own.
                            showAfterInitTipDialog();
                        } else {
                            ToastUtils.showShort(jsonBase.getResult_desc());

                        }
                    }
                });
    }

    /**
     * 检测执行窗帘命令参数
     *
     * @param msensorid
     * @param msensoridentify
     * @param command
     * @param successCode     命令类型
     */
    private void checkExecuteCurtainParams(String msensorid, String msensoridentify, String command, String successCode) {
        // All four values must be non-empty; otherwise nothing is sent and the caller gets no
        // feedback.
        if (!TextUtils.isEmpty(msensoridentify) && !TextUtils.isEmpty(msensorid) && !TextUtils.isEmpty(command) && !TextUtils.isEmpty(successCode)) {
            executeCurtainCommand(command, msensorid, msensoridentify, successCode);
        }
    }

    /**
     * 执行窗帘命令
     *
     * @param command 数据模版命令
     * @param msensorid    窗帘id
     * @param msensoridentify 窗帘identify
     * @param successCode     命令类型
     */
    public void executeCurtainCommand(String command, String msensorid, String msensoridentify, String successCode) {
        // successCode does not change the request; it only selects the follow-up. On success "3"
        // enables the guide's complete button, and on failure "4" reloads the stack.
        mUserService.executeCurtainCommand(command, msensorid, msensoridentify)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialogNoText();
                    }
                })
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
                    public void onNext(BaseJson jsonBase) {
                        if (jsonBase.getResult_code() == 200) {
                            // Code "3" is the guide's journey command; the complete button unlocks
                            // only after the curtain accepts it.
                            if ("3".equals(successCode)) {//窗帘初始化第三步 成功点击进入下一步

                                if (mGuideDialog != null) {
                                    mGuideDialog.setGuideThreeTvCompleteEnable(true);//设置窗帘
                                }
                            }

                        } else {
                            ToastUtils.showShort(jsonBase.getResult_desc());

                            // Code "4" comes from dragging a view in onStartCurtain. Reloading
                            // returns the dragged view to the position the server reports.
                            if ("4".equals(successCode)) {//拖动定位失败
                                if (checkSensorParams()) {//重新请求数据
                                    requestData(sensorid, sensoridentify);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 设置 初始化窗帘类型 参数
     *
     * @param msensorid
     * @param msensoridentify
     * @param position
     * @param ctypeName
     * @param ctypeType
     */
    private void checkInitCurtainTypeParams(String msensorid, String msensoridentify, String position, String ctypeName, String ctypeType) {
        // Needs both ids; position, name and type are passed on unchecked.
        if (!TextUtils.isEmpty(msensorid) && !TextUtils.isEmpty(msensoridentify)) {
            initCurtainType(msensorid, msensoridentify, position, ctypeName, ctypeType);
        }
    }

    /**
     * 初始化窗帘窗帘类型 开关位置
     *
     * @param msensorid
     * @param msensoridentify
     * @param position
     * @param ctypeName
     * @param ctypeType
     */
    public void initCurtainType(String msensorid, String msensoridentify, String position, String ctypeName, String ctypeType) {
        // Saves the curtain's position and type; on a 200 reply the guide moves on to its second
        // page.
        mUserService.setCurtainType(msensorid, msensoridentify, position, ctypeName, ctypeType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialogNoText();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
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
                    public void onNext(BaseJson jsonBase) {
                        if (jsonBase.getResult_code() == 200) {
                            //初始化第二步 成功点击进入下一步
                            if (mGuideDialog != null) {
                                // A non-200 reply shows nothing and leaves the guide on the first
                                // page.
                                mGuideDialog.setViewPagerCurrentItem(1);
                            }
                        }
                    }
                });
    }

    /**
     * 窗帘 指导dialog
     */
    public void showGuideDialog(String sensorid, String sensoridentify) {
        // The guide is built for the given curtain. The ids captured here can be the page's main
        // curtain or a curtain picked for merging.
        mGuideDialog = new CurtainGuideDialog(ActivityCurtain.this, R.style.dialog, "", new CurtainGuideDialog.OnClickListener() {
            @Override
            public void onCheckedCrutainType(@IdRes int rgId, @IdRes int checkedId) {
                // The radio group picks the position, "0", "1" or "2"; the sheer button sends type
                // "0" with the sheer name, and any other button sends type "1" with the cloth
                // name.
                if (rgId == R.id.app_dialog_curtain_init_guide_rb_one) {//type rout position
                    if (checkedId == R.id.app_dialog_curtain_init_guide_rb_sheer) {//纱帘 0
                        checkInitCurtainTypeParams(sensorid, sensoridentify, "0", getString(R.string.app_curtain_type_sheer), "0");
                    } else {//布帘 1
                        checkInitCurtainTypeParams(sensorid, sensoridentify, "0", getString(R.string.app_curtain_type_cloth), "1");
                    }
                } else if (rgId == R.id.app_dialog_curtain_init_guide_rb_two) {//type rout position
                    if (checkedId == R.id.app_dialog_curtain_init_guide_rb_sheer) {// 纱帘
                        checkInitCurtainTypeParams(sensorid, sensoridentify, "1", getString(R.string.app_curtain_type_sheer), "0");
                    } else {// 布帘
                        checkInitCurtainTypeParams(sensorid, sensoridentify, "1", getString(R.string.app_curtain_type_cloth), "1");
                    }
                } else if (rgId == R.id.app_dialog_curtain_init_guide_rb_three) {//type rout position
                    if (checkedId == R.id.app_dialog_curtain_init_guide_rb_sheer) {
                        checkInitCurtainTypeParams(sensorid, sensoridentify, "2", getString(R.string.app_curtain_type_sheer), "0");
                    } else {
                        checkInitCurtainTypeParams(sensorid, sensoridentify, "2", getString(R.string.app_curtain_type_cloth), "1");
                    }
                }
            }

            @Override
            public void onClick(Dialog dialog, @IdRes int id) {
                if (id == R.id.app_dialog_curtain_init_guide_iv_close) {//关闭按钮
                    if (mGuideDialog != null) {
                        mGuideDialog.dismiss();
                    }
                    // Closing leaves the whole page only when the guide belongs to the page's own
                    // curtain; closing it for a merge candidate returns to the curtain page.
                    if (sensoridentify.equals(ActivityCurtain.this.sensoridentify)) {//关闭引导页 
                        finish();
                    }
                } else if (id == R.id.app_dialog_curtain_init_guide_two_tv_direction) {//发送方向命令
                    // Direction command, sent with code "2", which executeCurtainCommand gives no
                    // success follow-up.
                    String command = SensorUtil.getCurtainCommand(null, null, "1", new String[]{"2"}, null);
                    checkExecuteCurtainParams(sensorid, sensoridentify, command, "2");
                } else if (id == R.id.app_dialog_curtain_init_guide_three_tv_next) {//完成按钮 检测行程
                    // The complete button checks the journey with code "1", so success leads to
                    // setCurtainInit.
                    checkCurtainRoutParams(sensorid, sensoridentify, "1");
                }
            }

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkId, @IdRes int radioButtonId) {
                // The three position options only enable the next button. The open, close and
                // journey options send commands with codes "0", "1" and "3".
                switch (checkId) {
                    case R.id.app_dialog_curtain_init_guide_rb_one://第一项
                        if (mGuideDialog != null) {
                            mGuideDialog.setGuideOneTvNextEnable(true);
                        }
                        break;
                    case R.id.app_dialog_curtain_init_guide_rb_two://第二项
                        if (mGuideDialog != null) {
                            mGuideDialog.setGuideOneTvNextEnable(true);
                        }
                        break;
                    case R.id.app_dialog_curtain_init_guide_rb_three://第三项
                        if (mGuideDialog != null) {
                            mGuideDialog.setGuideOneTvNextEnable(true);
                        }
                        break;
                    case R.id.app_dialog_curtain_init_guide_two_rb_one://打开
                        // The group is cleared so the same option can be tapped again; a radio
                        // button that is already checked fires no new change. The check id -1 sent
                        // by clearCheck matches no case.
                        group.clearCheck();
                        String commandUp = SensorUtil.getCurtainCommand("0", null, null, null, null);
                        checkExecuteCurtainParams(sensorid, sensoridentify, commandUp, "0");
                        break;
                    case R.id.app_dialog_curtain_init_guide_two_rb_two://关闭
                        group.clearCheck();
                        String commandDown = SensorUtil.getCurtainCommand("1", null, null, null, null);
                        checkExecuteCurtainParams(sensorid, sensoridentify, commandDown, "1");
                        break;
                    case R.id.app_dialog_curtain_init_guide_three_rb://行程
                        group.clearCheck();
                        // Journey command built from the fifth argument "4". Code "3" ties its
                        // success to enabling the complete button.
                        String commandStop = SensorUtil.getCurtainCommand(null, null, null, null, "4");
                        checkExecuteCurtainParams(sensorid, sensoridentify, commandStop, "3");
                        break;
                }
            }
        });
        mGuideDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // onKey receives both the press and the release of the back key, and the first one
                // dismisses the guide. The finish rule matches the close button.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    if (ActivityCurtain.this.sensoridentify.equals(sensoridentify)) {
                        finish();
                    }

                    return true; // true:不在传递  false:传递下去关闭窗口
                } else {
                    return false;
                }
            }
        });
        mGuideDialog.show();
    }

    /**
     * 窗帘初始化完成提示语
     */
    private void showAfterInitTipDialog() {
        // Tap outside or the positive button closes the tip; it has no callbacks.
        new MaterialDialog.Builder(ActivityCurtain.this)
                .canceledOnTouchOutside(true)
                .content(R.string.app_curtain_after_init_tip)
                .positiveText(R.string.know)
                .positiveColorRes(R.color.tv_31b573)
                .show();
    }

    @OnClick({R.id.img_back, R.id.img_edit, R.id.img_edit_two, R.id.activity_curtain_rl, R.id.activity_curtain_iv_all_open, R.id.activity_curtain_iv_all_stop, R.id.activity_curtain_iv_all_close})
    public void onViewClicked(View view) {
        // One bundle per click, filled only by the More and Timing branches.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_edit://更多选项
                // The target screens read the keys "sensorId" and "sensorIdentify", capitalised
                // differently from the keys this activity reads.
                bundle.putString("sensorId", sensorid);
                bundle.putString("sensorIdentify", sensoridentify);
                startActivity(bundle, CurtainMoreActivity.class);
                break;
            case R.id.img_edit_two://定时
                bundle.putString("sensorId", sensorid);
                bundle.putString("sensorIdentify", sensoridentify);
                startActivity(bundle, CurtainTimingActivity.class);
                break;
            // No case here handles the open, stop and close ids, so clicks on them do nothing in
            // this method; the throttled subscriptions in initData send those commands.
            case R.id.activity_curtain_rl://合并窗帘 列表
                // The merge list is offered only while the main curtain was online at the last
                // reload; otherwise a toast explains why.
                if (mainCurtainIsOnline) {
                    if (checkSensorParams()) {
                        getCurtainBindList(sensorid, sensoridentify);
                    }
                } else {
                    ToastUtils.showShort(R.string.the_main_device_is_offline);

                }
                break;
        }
    }

    /**
     * 获取窗帘合并列表
     */
    public void getCurtainBindList(String sensorId, String sensoridentifyt) {
        // Fetches the curtains that can be merged. A null or empty list opens no dialog and shows
        // no message.
        mUserService.getCurtainBindList(sensorId, sensoridentifyt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<CurtainTimeBindBean>>() {
                    @Override
                    public void onNext(BaseJson<CurtainTimeBindBean> jsonBaseJson) {
                        if (jsonBaseJson.getResult_code() == 200) {
                            if (null != jsonBaseJson.getData().getCtainList() && jsonBaseJson.getData().getCtainList().size() > 0) {
                                showDialogBindCurtain(getString(R.string.please_select_the_curtains_to_be_merged), jsonBaseJson.getData().getCtainList());
                            }
                        } else {
                            ToastUtils.showShort(jsonBaseJson.getResult_desc());

                        }
                    }
                });
    }

    /**
     * 合并窗帘
     *
     * @param title
     * @param ctainList
     */
    public void showDialogBindCurtain(final String title, final List<CurtainTimeBindBean.CtainListBean> ctainList) {
        // The sheet is as wide as the screen minus 16 dp: at a density of 3 on a 1080 px screen,
        // 1080 − 48 = 1032 px.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView titles = v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView recyclerView = v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button btn_sure = v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView img_cancle = v.findViewById(R.id.dialog_bottom_condition_cancel);
                        titles.setText(title);
                        // count is fixed here, so the click loops below expect the adapter to hold
                        // exactly ctainList's items.
                        final int count = ctainList.size();
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityCurtain.this);
                        final CurtainBindListAdapter mIconListAdapter = new CurtainBindListAdapter(0, ctainList);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(mIconListAdapter);
                        mIconListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Only the tapped item is checked and all others are cleared, so
                                // at most one curtain is selected.
                                for (int i = 0; i < count; i++) {
                                    if (position == i) {
                                        ((CurtainTimeBindBean.CtainListBean) adapter.getData().get(i)).setChecked(true);
                                    } else {
                                        ((CurtainTimeBindBean.CtainListBean) adapter.getData().get(i)).setChecked(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });

                        img_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (null != mBottomDialog) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });

                        btn_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Keeps the last checked index, which is the only one after the
                                // single-selection loop; -1 means nothing was picked.
                                int index = -1;
                                for (int i = 0; i < count; i++) {
                                    if (ctainList.get(i).isChecked()) {
                                        index = i;
                                    }
                                }
                                if (index != -1) {
                                    // The picked curtain's own init state and content decide
                                    // whether it goes through the guide, the journey dialog or a
                                    // direct bind.
                                    isShowInitJourneyDialog(ctainList.get(index).getCtainInit(), ctainList.get(index).getSensorContent(), ctainList.get(index).getSensorId(), ctainList.get(index).getSensorIdentify());
                                    if (null != mBottomDialog) {
                                        mBottomDialog.dismiss();
                                    }
                                } else {
                                    ToastUtils.showShort(R.string.no_curtain_selected);

                                }
                            }
                        });
                    }
                });
        mBottomDialog.show();
    }

    /**
     * 设置行程对话框
     *
     * @param msensorids
     * @param msensoridentifys
     */
    public void showDialogSetJourney(final String msensorids, final String msensoridentifys) {
        // Touches outside the sheet are ignored, so the sheet closes only through the back key,
        // the exit icon or a confirmed journey.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(false)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.app_dialog_curtain_more_set_journey)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // The page finishes only when the journey being set belongs to the page's
                        // own curtain; for a merge candidate the page stays open.
                        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss();
                            if (ActivityCurtain.this.sensoridentify.equals(msensoridentifys)) {
                                finish();
                            }

                            return true; // true:不在传递  false:传递下去关闭窗口
                        } else {
                            return false;
                        }
                    }
                })
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        //标题
                        TextView tv_title = v.findViewById(R.id.app_dialog_curtain_more_set_journey_tv_title);
                        //退出
                        ImageView img_exit = v.findViewById(R.id.app_dialog_curtain_more_set_journey_iv_cancel);
                        //完成
                        final TextView tv_complete = v.findViewById(R.id.app_dialog_curtain_more_set_journey_tv_complete);
                        //选择
                        final RadioButton rb = v.findViewById(R.id.app_dialog_curtain_more_set_journey_rb);
                        tv_title.setText(getString(R.string.app_curtain_more_popup_journey_set));
                        img_exit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closes the sheet, and the page too under the same rule as the
                                // back key.
                                mBottomDialog.dismiss();
                                if (msensoridentifys.equals(ActivityCurtain.this.sensoridentify)) {
                                    finish();
                                }
                            }
                        });

                        rb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Unchecking at once lets the button be tapped again to resend the
                                // journey command.
                                rb.setChecked(false);
                                tv_complete.setEnabled(true);
                                String commandXiCheng = SensorUtil.getCurtainCommand(null, null, null, null, "4");
                                // Code "5" has no follow-up in executeCurtainCommand beyond a
                                // toast on failure; the complete button was already enabled above.
                                checkExecuteCurtainParams(msensorids, msensoridentifys, commandXiCheng, "5");
                            }
                        });

                        //完成
                        tv_complete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Code "0" closes the sheet once the server confirms a journey;
                                // otherwise the server text is shown and the sheet stays open.
                                checkeCurtainRoutHasSet(msensorids, msensoridentifys, "0");//检测行程 成功后关闭对话框
                            }
                        });
                    }
                });
        mBottomDialog.show();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Without both ids the pull gesture starts no request.
        if (checkSensorParams()) {//刷新重新请求数据
            requestData(sensorid, sensoridentify);
        }
    }

    //拖到到指定位置 开始执行 命令   point + code
    @Override
    public void onStartCurtain(String msensorid, String msensoridentify, String mpoint) {
        // A drag ends here with the target point. The code "3" and mpoint build the command, and
        // code "4" makes a failed command reload the stack.
        if (!TextUtils.isEmpty(msensorid) && !TextUtils.isEmpty(msensoridentify)) {
            String commandPoint = SensorUtil.getCurtainCommand("3", mpoint, null, null, null);
            executeCurtainCommand(commandPoint, msensorid, msensoridentify, "4");
        }
    }

    //设置窗帘开始停止 msensorIdentify 正在操作窗帘identify
    @Override
    public void onStopCurtain(String msensoridentify, String mpoint) {

    }

    @Override
    public void changeToolbarColor() {

    }

    /**
     * 初始化mqtt链接
     */
    public void connectMQTT() {
        // The client id joins the group id and Installation.id for this device; without both a
        // host and a group id no connection is attempted.
        if (mMqttConfigBean != null && !TextUtils.isEmpty(mMqttConfigBean.getHost()) && !TextUtils.isEmpty(mMqttConfigBean.getGroupId())) {
            MqttManager.getInstance().creatConnect(mMqttConfigBean.getHost(), mMqttConfigBean.getGroupId() + Installation.id(getApplicationContext()), getApplicationContext());
        }
    }
}

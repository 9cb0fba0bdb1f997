/*
 * Shows the connected terminals of one device as an expandable list and keeps their traffic
 * figures current. initData reads deviceId, deviceSn and msgCenterLan from the intent or saved
 * state, then starts a speed-collection request and a terminal-list request. The list request
 * builds one group row per terminal with that terminal as its single child. MQTT messages arriving
 * through EventBus write live speeds into those rows and confirm renames. A one-second ticker
 * redraws the list, and a timer callback re-requests speed collection. onDestroy stops both
 * timers.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.HelperPatriarchControl;
import cn.soltera.marshmallow_family.bean.HelperTerminalTime;
import cn.soltera.marshmallow_family.bean.PatriarchControlBean;
import cn.soltera.marshmallow_family.bean.SyncBaseBean;
import cn.soltera.marshmallow_family.bean.SyncTerminalSpeed;
import cn.soltera.marshmallow_family.bean.Syncf1Speed;
import cn.soltera.marshmallow_family.f1ui.adapter.TerminalInformationAdapter;
import cn.soltera.marshmallow_family.utils.RxTimerUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hss01248.pagestate.PageListener;
import com.hss01248.pagestate.PageManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TerminalInformation extends SmartActivity implements RxTimerUtil.IRxNext, TerminalInformationAdapter.onOpenExpand, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.activity_terminal_information_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.title)
    TextView title;
    private String deviceId;
    private String deviceSn;
    private String msgCenterLan;
    private LinearLayoutManager manager;
    private Gson mGson;
    private TerminalInformationAdapter mAdapter;
    private List<MultiItemEntity> data;
    @BindView(R.id.activity_terminal_information_fresh)
    SwipeRefreshLayout mFresh;
    private String taskId;
    /**
     * Set true when a taskRes message for the current taskId arrives, so the 10 s timeout in
     * request stays silent.
     */
    private boolean isAccess=false;
    private String coll_interval;
    /**
     * Kept so initData can fall back to saved values when the intent has no extras.
     */
    private Bundle savedInstanceState;
    private PageManager mPageManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the field is already set if initData runs during that
        // call.
        this.savedInstanceState =savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();

        setTitle(getString(R.string.Terminal_information));

        setStatusBarColor(Color.parseColor("#02b6f3"));

        mFresh.setOnRefreshListener(this);

        mFresh.setColorSchemeColors(getResources().getColor(R.color.bg_02b6f3));

        mGson = new Gson();
        manager = new LinearLayoutManager(this);

        // The intent wins whenever it has an extras bundle, even one missing these keys; saved
        // state is read only when there are no extras at all.
        if(getIntent().getExtras()!=null){
            deviceId = getIntent().getExtras().getString("deviceId");
            deviceSn = getIntent().getExtras().getString("deviceSn");
            msgCenterLan = getIntent().getExtras().getString("msgCenterLan");
        }else if(savedInstanceState!=null){
            deviceId = savedInstanceState.getString("deviceId");
            deviceSn = savedInstanceState.getString("deviceSn");
            msgCenterLan = savedInstanceState.getString("msgCenterLan");
        }

        // All three ids are required. Without them no request is made and the spinner is never
        // started.
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(deviceSn) && !TextUtils.isEmpty(msgCenterLan)) {
            mFresh.setRefreshing(true);
            requestSpeed(deviceSn, msgCenterLan);
            requestTerminalData(deviceId, deviceSn);
        }

        // Tapping the empty view re-requests only the terminal list, not speed collection; onRetry
        // does nothing.
        mPageManager = PageManager.generate(this, false, new PageListener() {
            @Override
            public void onEmtptyViewClicked(View view) {
                super.onEmtptyViewClicked(view);
                //重新请求
                if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(deviceSn) && !TextUtils.isEmpty(msgCenterLan)) {
                    mFresh.setRefreshing(true);
                    mPageManager.showContent();
                    requestTerminalData(deviceId, deviceSn);
                }
            }

            @Override
            public void onRetry(View view) {
            }
        });


        // Registers this activity as the IRxNext listener with a 60 000 ms value; doNext is the
        // callback that re-requests speed collection.
        RxTimerUtil.timer(60 * 1000, this);

        // Starts with no data; requestTerminalData fills it through setNewData.
        mAdapter = new TerminalInformationAdapter(null, this);

        mRecycler.setLayoutManager(manager);

        mRecycler.setAdapter(mAdapter);

        //避免数据刷新时闪动的问题
        ((DefaultItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        // Redraws the whole list every 1000 ms. This is how values written to the rows by the
        // MQTT handler reach the screen. stopTime ends it.
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        stopTime();
                    }

                    @Override
                    public void onComplete() {
                        stopTime();
                    }
                });
    }

    /**
     * Null-checked because the title view may not be bound when this runs.
     */
    public void setTitle(String titleStr) {
        if (title != null) {
            title.setText(titleStr);
        }
    }

    /**
     * Saves the three ids so initData can restore them when the activity is recreated without
     * extras.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("deviceId", deviceId);
        outState.putString("deviceSn", deviceSn);
        outState.putString("msgCenterLan", msgCenterLan);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int initView() {
        return R.layout.activity_terminal_information;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the shared RxTimerUtil timer and this instance's ticker are stopped, so neither
        // calls back into a destroyed activity.
        RxTimerUtil.cancel();
        stopTime();
    }

    /**
     * Safe to call more than once and before the ticker exists; an already disposed or null
     * disposable is left alone.
     */
    public void stopTime() {
        if (mDisposable != null) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
    }

    /**
     * Holds this instance's one-second redraw ticker. stopTime disposes it.
     */
    private Disposable mDisposable;

    @Override
    public boolean useEventBus() {
        // Opts this activity into EventBus; onEventMqtt is its subscriber for MqttMessage events.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqtt(MqttMessage message) throws IllegalStateException {
        LogUtils.d(message.toString());
        // Messages that arrive with an empty body, or before initData has created mGson, are
        // ignored.
        if (TextUtils.isEmpty(message.toString()) || mGson == null) return;
        // First parsed without element types, only to read action and from.
        SyncBaseBean bean = mGson.fromJson(message.toString(), SyncBaseBean.class);
        // Only speed reports sent from this activity's deviceSn are applied.
        if (bean.getAction().equals("terminalSpeed") && bean.getFrom().equals(deviceSn)) {
            // Parsed a second time with the full generic type. The row update is posted to the
            // main thread, so the notify below runs before it. The next one-second tick
            // then shows the new values.
            rx.Observable.just((SyncBaseBean<List<SyncTerminalSpeed>>) mGson.fromJson(message.toString(),
                    new TypeToken<SyncBaseBean<List<SyncTerminalSpeed>>>() {
                    }.getType()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<SyncBaseBean<List<SyncTerminalSpeed>>>() {
                        @Override
                        public void call(SyncBaseBean<List<SyncTerminalSpeed>> bean) {

                            // Speeds are indexed by MAC, so each row costs one lookup. A duplicate
                            // MAC in the report keeps the last entry. For example, content [{mac
                            // A, down 5, up 2}] gives a group row with mac A downSpeed 5 and
                            // upSpeed 2, and a child row with mac A gets that entry's
                            // speedPercent. Rows whose MAC is not in the report keep their old
                            // values.
                            if (mAdapter.getData().size() > 0) {
                                Map<String, SyncTerminalSpeed> maps = new HashMap<>();
                                for (SyncTerminalSpeed speed : bean.getContent()) {
                                    maps.put(speed.getMac(), speed);
                                }
                                List<MultiItemEntity> data = mAdapter.getData();
                                for (int i = 0; i < data.size(); i++) {
                                    // TYPE_LEVEL_0 rows are HelperPatriarchControl groups; every
                                    // other row is cast to PatriarchControlBean.
                                    if (data.get(i).getItemType() == TerminalInformationAdapter.TYPE_LEVEL_0) {
                                        String mac = ((HelperPatriarchControl) mAdapter.getData().get(i)).mac;
                                        if (maps.containsKey(mac)) {
                                            ((HelperPatriarchControl) mAdapter.getData().get(i)).downSpeed = maps.get(mac).getDownSpeed();
                                            ((HelperPatriarchControl) mAdapter.getData().get(i)).upSpeed = maps.get(mac).getUpSpeed();
                                        }
                                    } else {
                                        String mac = ((PatriarchControlBean) mAdapter.getData().get(i)).getMac();
                                        if (maps.containsKey(mac)) {
                                            ((PatriarchControlBean) mAdapter.getData().get(i)).setSpeedPercent(maps.get(mac).getSpeedPercent());
                                        }
                                    }
                                }
                            }
                        }
                    });
            mAdapter.notifyDataSetChanged();
        } else if (!TextUtils.isEmpty(taskId)) {
            if (bean.getAction().equals("taskRes") && bean.getFrom().equals(taskId)) {
                isAccess = true;
                // On confirmation the progress dialog closes, success is shown, and the list is
                // reloaded so the new name appears.
                progressDialogDismiss();
                showStatusDialog(getString(R.string.change_successful), R.drawable.operationsuccessful);
                if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(deviceSn)) {
                    requestTerminalData(deviceId, deviceSn);
                }
            }
        }
    }

    @OnClick({R.id.img_back, R.id.edit})
    public void onViewClicked(View view) {
        // Only the back image has a case; it finishes the activity. The edit view is bound but has
        // no branch here.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Asks the server to start speed collection for deviceSn. On result code 200 the returned
     * coll_interval is stored; other codes change nothing.
     */
    public void requestSpeed(String deviceSn, String msgCenterLan) {
        mUserService.startTerminalSpeed(deviceSn, msgCenterLan)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<Syncf1Speed>>() {

                    @Override
                    public void onNext(BaseJson<Syncf1Speed> baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            coll_interval = baseJson.getData().getTerminalSpeed().get("coll_interval");
                        }
                    }
                });
    }

    /**
     * Fetches the terminal list (third argument 1). freshFalse receives mFresh on both error and
     * completion, so the same handling runs whichever way the call ends.
     */
    public void requestTerminalData(String deviceId, String deviceSn) {
        mUserService.getTerminalsInfo(deviceId, deviceSn, 1)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<List<PatriarchControlBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        freshFalse(mFresh);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        freshFalse(mFresh);
                    }

                    @Override
                    public void onNext(BaseJson<List<PatriarchControlBean>> baseJson) {
                        // A non-200 code leaves the current list and page state untouched.
                        if (baseJson.getResult_code() == 200) {
                            // A fresh list each time, so setNewData replaces all rows rather than
                            // appending.
                            data = new ArrayList<>();
                            if (baseJson.getData() != null && baseJson.getData().size() > 0) {
                                if(mPageManager!=null)
                                mPageManager.showContent();
                                for (int i = 0; i < baseJson.getData().size(); i++) {
                                    PatriarchControlBean bean = (baseJson.getData().get(i));

                                    // Marks the server item as a child row, which is what the
                                    // adapter and onEventMqtt's else branch expect.
                                    baseJson.getData().get(i).setItemType(TerminalInformationAdapter.TYPE_LEVEL_1);

                                    HelperPatriarchControl control;

                                    // use_control, when present, is JSON holding start and end
                                    // times; otherwise the group gets empty time strings.
                                    // use_control_sw must be a decimal integer string or parseInt
                                    // throws.
                                    if (!TextUtils.isEmpty(bean.getUse_control())) {
                                        HelperTerminalTime time = mGson.fromJson(bean.getUse_control(), HelperTerminalTime.class);
                                        control = new HelperPatriarchControl(bean.getBrand(), bean.getBrand_logo(),
                                                bean.getIp(), bean.getName(), bean.getOnline(),
                                                Integer.parseInt(bean.getUse_control_sw()), bean.getUse_control(),
                                                bean.getMac(), bean.getId(), time.getStartTime(), time.getEndTime());
                                    } else {
                                        control = new HelperPatriarchControl(bean.getBrand(), bean.getBrand_logo(),
                                                bean.getIp(), bean.getName(), bean.getOnline(),
                                                Integer.parseInt(bean.getUse_control_sw()), bean.getUse_control(),
                                                bean.getMac(), bean.getId(), "", "");
                                    }

                                    // Each group holds exactly one child: the same terminal's
                                    // server item.
                                    control.addSubItem(baseJson.getData().get(i));

                                    data.add(control);
                                }
                                if (data.size() > 0) {
                                    mAdapter.setNewData(data);
                                }else if (mPageManager != null) {
                                    mPageManager.showEmpty();
                                }
                            }else if (mPageManager != null) {
                                mPageManager.showEmpty();
                            }
                        }
                    }
                });
    }


    /**
     * Called by RxTimerUtil; re-sends the speed-collection request while deviceSn and msgCenterLan
     * are known.
     */
    @Override
    public void doNext(long number) {
        if (!TextUtils.isEmpty(deviceSn) && !TextUtils.isEmpty(msgCenterLan)) {
            requestSpeed(deviceSn, msgCenterLan);
        }
    }

    /**
     * Triggered from the adapter; position is not used and the rename goes out with deviceSn and
     * msgCenterLan only.
     */
    @Override
    public void onChangeName(int position, String name) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(deviceSn) && !TextUtils.isEmpty(msgCenterLan)) {
            showProgressDialogNoText();
            request(name, deviceSn, msgCenterLan);
        }
    }

    /**
     * A 200 reply only queues the rename and returns a taskId. Success is confirmed later by a
     * taskRes MQTT message; non-200 or a network error shows failure at once.
     */
    public void request(String name, String deviceSn, String msgCenterLan) {
        mUserService.changeTerminal(name, deviceSn, msgCenterLan)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();
                        showStatusDialog(getString(R.string.change_fail), R.drawable.operationsuccessful);
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            Map data = (Map) baseJson.getData();
                            taskId = (String) data.get("taskId");
                            // Captures this request's task id. If a newer rename replaces taskId
                            // within 10 s, the older timeout sees a different id and stays silent;
                            // e.g. t1's timer finds taskId t2 and does nothing.
                            final String requestTaskId = taskId;
                            // Cleared so a confirmation from an earlier rename cannot suppress
                            // this one's timeout.
                            isAccess=false;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(!isAccess && TextUtils.equals(requestTaskId, taskId)){
                                        progressDialogDismiss();
                                        showStatusDialog(getString(R.string.change_fail), R.drawable.operationsuccessful);
                                    }
                                }
                            }, 10 * 1000);
                        } else {
                            progressDialogDismiss();
                            showStatusDialog(getString(R.string.change_fail), R.drawable.operationfail);
                        }
                    }
                });

    }

    @Override
    public void onRefresh() {
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(deviceSn) && !TextUtils.isEmpty(msgCenterLan)) {
            mPageManager.showContent();
            requestTerminalData(deviceId, deviceSn);
        }
    }
}

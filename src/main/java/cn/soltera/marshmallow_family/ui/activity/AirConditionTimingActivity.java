/*
 * Shows the list of air conditioner timers for one remote control and lets the user open, add,
 * delete or switch a timer on or off. The device ids come from the intent extras in initData and
 * are reused for every request and for every launch of AirConditionTimeDetailActivity. A list load
 * runs on each onResume, on pull to refresh and on retry from the PageManager pages, all through
 * checkNullParams. The adapter reports switch toggles through onChangeSwitch, and the row is
 * flipped back by recoverySwith if the upload fails. The isFresh flag tells a pull-to-refresh load
 * apart from an entry load, so only entry loads can replace the list with the error page.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.AirConditionTimingBean;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.ui.adapter.AirConditionTimeAdapter;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.HorizontalDividerItemDecoration;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hss01248.pagestate.PageListener;
import com.hss01248.pagestate.PageManager;

import java.net.UnknownHostException;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * The adapter calls back into onChangeSwitch through the onCallBack interface when a row's switch
 * is toggled.
 */
public class AirConditionTimingActivity extends SmartActivity implements  SwipeRefreshLayout.OnRefreshListener, AirConditionTimeAdapter.onCallBack{

    private PageManager mPageManager;

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_air_condition_timing_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.activity_air_condition_timing_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.activity_air_condition_timing_add)
    RelativeLayout mTimingAdd;

    private String sensorid;      //控制板id
    private String sensoridentify;  //红外转发器id
    private String mRemoteId;  //遥控器id
    private String wifi;  //wifi标识
    /**
     * controlId is only forwarded to the detail screen and is never put into a request map here.
     */
    private String controlId;

    private LinearLayoutManager mLayoutManager;//用于布局RecyclerView
    private AirConditionTimeAdapter mAdapter;//用于适配空调定时列表
    private Bundle mBundle;
    //表示是否是刷新，默认是false
    private boolean isFresh = false;

    @Override
    public int initView() {
        return R.layout.activity_air_condition_timing;
    }

    @Override
    public void initData() {
        super.initData();
        mBundle = getIntent().getExtras();
        // With no extras all ids stay null, so checkNullParams and the delete and toggle guards
        // skip every request.
        if (mBundle != null) {
            sensorid = mBundle.getString("sensorid");
            sensoridentify = mBundle.getString("sensoridentify");
            mRemoteId = mBundle.getString("remoteId");
            wifi = mBundle.getString("wifi");
            controlId = mBundle.getString("controlId");

        }
        setTitle(getString(R.string.timing));
        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        mRefresh.setOnRefreshListener(this);

        //初始化RecyclerView
        mLayoutManager = new LinearLayoutManager(this);
        // Created without data; rows only arrive through setNewData after a successful load with
        // result_code 200.
        mAdapter = new AirConditionTimeAdapter(0, null, this);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mAdapter);
        //添加分割线
        mRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).showLastDivider().colorResId(R.color.bg_eeeeee).margin(8, 0).build());
        //RecyclerView的单击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Bundle bundle = new Bundle();
                // This bundle differs from the add button's bundle only by airTimerId, the id of
                // the tapped row.
                if (mAdapter != null) {
                    bundle.putString("airTimerId", mAdapter.getData().get(position).getAirTimerId());
                    bundle.putString("sensorid", sensorid);
                    bundle.putString("sensoridentify", sensoridentify);
                    bundle.putString("remoteId", mRemoteId);
                    bundle.putString("wifi", wifi);
                    bundle.putString("controlId", controlId);
                }
                startActivity(bundle, AirConditionTimeDetailActivity.class);
            }
        });

        //RecyclerView的长按事件
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // The dialog has a single item, so index 0 is always the delete choice.
                new MaterialDialog.Builder(AirConditionTimingActivity.this)
                        .items(getString(R.string.delete))
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                if (which == 0) {
                                    // position is the index captured when the long press happened,
                                    // read again when the user picks delete.
                                    String airTimerId = mAdapter.getData().get(position).getAirTimerId();
                                    // The timer id and both device ids must be non-empty; wifi is
                                    // not checked and is passed as it is.
                                    if (!TextUtils.isEmpty(airTimerId) && !TextUtils.isEmpty(sensorid) && !TextUtils.isEmpty(sensoridentify)) {
                                        deleteAirConditionTiming(SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi), airTimerId, position);
                                    }
                                }
                            }
                        })
                        .show();
                return true;
            }
        });

        // Both the retry button and a tap on the empty page run the same reload as onResume.
        mPageManager = PageManager.generate(this, false, new PageListener() {
            @Override
            public void onRetry(View view) {
                checkNullParams();
            }

            @Override
            public void onEmtptyViewClicked(View view) {
                super.onEmtptyViewClicked(view);
                checkNullParams();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Performs the first load, and also reloads after returning from the detail screen, so
        // added or edited timers appear.
        checkNullParams();
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.activity_air_condition_timing_add, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_air_condition_timing_add:
                Bundle bundle = new Bundle();
                bundle.putString("sensorid", sensorid);
                bundle.putString("sensoridentify", sensoridentify);
                bundle.putString("remoteId", mRemoteId);
                bundle.putString("wifi", wifi);
                bundle.putString("controlId", controlId);

                startActivity(bundle, AirConditionTimeDetailActivity.class);
                break;
            case R.id.img_back:
                finish();
                break;
        }

    }

    @Override
    public void onRefresh() {
        // The flag must be set before checkNullParams starts the request, because onError reads it
        // to decide whether to show the error page.
        isFresh = true;
        checkNullParams();
    }

    /** 通过title的id设置它的文字
     *
     * @param text 需要设置的文字内容
     */
    public void setTitle(String text) {
        // title is bound by ButterKnife and may be null if the layout has no view with that id.
        if (title != null) {
            title.setText(text);
        }
    }

    public void checkNullParams() {
        // Both ids are required; if either is empty, no request is made and the page state stays
        // unchanged.
        if (TextUtils.isEmpty(sensoridentify) || TextUtils.isEmpty(sensorid)) {
            return;
        }
        getAirConditionTimingData(SensorUtil.factoryUpDataMap(sensorid, sensoridentify,wifi));
    }

    @Override
    public void onChangeSwitch(String airTimerId, String airTimerEnable, int position) {
        // Any empty value skips the upload; in that case recoverySwith is not called either.
        if(TextUtils.isEmpty(sensorid) || TextUtils.isEmpty(sensoridentify) || TextUtils.isEmpty(airTimerId) || TextUtils.isEmpty(airTimerEnable)){
            return;
        }
        changeEnableAirConditionTiming(SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi),airTimerId,airTimerEnable,position);

    }

    /**
     * 获取空调定时列表数据
     * @param params 上传的数据
     */
    public void getAirConditionTimingData(Map<String, String> params) {
        // The request runs on the io scheduler and its results arrive on the main thread.
        // doOnSubscribe starts the refresh spinner, and bindToLifecycle ties the subscription to
        // the activity lifecycle.
        mUserService.getAirConditionTimeList(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        freshing(mRefresh);
                    }
                })
                .compose(this.<BaseJson<AirConditionTimingBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<AirConditionTimingBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed pull to refresh only clears the flag and keeps the old rows. An
                        // entry load shows the error page only for UnknownHostException; other
                        // errors get only the base subscriber's handling.
                        if (isFresh) {
                            isFresh = false;
                        } else {//如果是进入时网络问题 展示无网络页面
                            if (e instanceof UnknownHostException) {
                                showErrorPage(mPageManager);
                            }
                        }
                        // The spinner is stopped here and in onCompleted, so it ends on either
                        // outcome.
                        freshFalse(mRefresh);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (isFresh) {
                            isFresh = false;
                        }
                        freshFalse(mRefresh);
                    }

                    @Override
                    public void onNext(BaseJson<AirConditionTimingBean> airConditionTimingBeanBaseJson) {
                        int result_code = airConditionTimingBeanBaseJson.getResult_code();
                        // With code 200, a non-empty list shows the content page and replaces all
                        // rows, while a null or empty list shows the empty page. Any other code
                        // only toasts result_desc and leaves the current page as it is.
                        if (result_code == 200) {
                            if (airConditionTimingBeanBaseJson.getData().getAirTimerList() != null && airConditionTimingBeanBaseJson.getData().getAirTimerList().size() > 0) {
                                showContentPage(mPageManager);
                                if (mAdapter != null) {
                                    mAdapter.setNewData(airConditionTimingBeanBaseJson.getData().getAirTimerList());
                                }
                            } else {
                                showEmptyPage(mPageManager);
                            }
                        } else {
                            ToastUtils.showShort(airConditionTimingBeanBaseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 改变空调定时开关状态上传数据
     * @param airTimerEnable  空调定时开启或者关闭，0关 1开
     */
    public void changeEnableAirConditionTiming(Map<String, String> params, String airTimerId,final String airTimerEnable,final int position) {
        // airTimerEnable is the state being requested. Both failure paths hand it to
        // recoverySwith, which writes the opposite value back into the row.
        mUserService.changeEnableAirConditinTime(params,airTimerId,airTimerEnable)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network or parse failure restores the row, so the switch matches the
                        // server again.
                        recoverySwith(airTimerEnable, position);
                    }


                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        final int result_code = baseJson.getResult_code();
                        if (result_code != 200) {
                            // The server rejected the change, so the row is restored before the
                            // reason is shown.
                            recoverySwith(airTimerEnable, position);
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 删除单个空调定时
     * @param params 上传的数据 项目id和红外遥控器识别id
     * @param id 空调定时id
     * @param position 点击的item的位置
     */
    public void deleteAirConditionTiming(Map<String, String> params,String id, final int position) {
        // The timer id is a separate argument; params carries the same device ids as the list
        // request.
        mUserService.deleteAirConditionTime(id,params)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {


                    @Override
                    public void onNext(BaseJson baseJson) {
                        final int result_code = baseJson.getResult_code();
                        if (result_code == 200) {
                            //刷新adapter
                            if (mAdapter != null) {
                                // Removing the last row would leave a blank list, so the data is
                                // cleared and the empty page is shown instead.
                                if(mAdapter.getData().size()==1) {
                                    mAdapter.setNewData(null);
                                    showEmptyPage(mPageManager);
                                }
                                else {
                                    // Removes the row at the index captured at long-press time and
                                    // animates only that row; the rest of the list is not
                                    // reloaded.
                                    mAdapter.getData().remove(position);
                                    mAdapter.notifyItemRemoved(position);
                                }

                            }
                        } else {
                            // On a non-200 code the row stays in the list and result_desc is
                            // shown.
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Flips the row's stored state, for example a failed request for "1" sets the row back to "0".
     * Values other than "0" or "1" leave the field unchanged, but the row is still redrawn.
     */
    public void recoverySwith(String airTimerEnable, int position){
        if (mAdapter == null) return;
        if ("0".equals(airTimerEnable)) {
            mAdapter.getData().get(position).setAirTimerEnable("1");
        } else if ("1".equals(airTimerEnable)) {
            mAdapter.getData().get(position).setAirTimerEnable("0");
        }
        mAdapter.notifyItemChanged(position);
    }

}

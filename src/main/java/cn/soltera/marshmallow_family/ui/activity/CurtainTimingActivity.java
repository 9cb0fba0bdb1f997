/*
 * Lists the curtain timers of one sensor, which is identified by sensorId and sensorIdentify from
 * the intent extras, and lets the user refresh, add, open, delete and switch timers on or off.
 * checkNullParams fetches the list from mUserService on every onResume and on pull-to-refresh, and
 * does nothing unless both ids are non-empty. The results switch the page manager between content,
 * empty and error pages. Tapping an item or the add row opens CurtainTimeDetailOrAddActivity with
 * the ids in a Bundle. A long press offers deletion, and the adapter reports switch toggles
 * through onSwitchChange. Requests run on the io scheduler and deliver on the main thread.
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
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.CurtainTimeListBean;
import cn.soltera.marshmallow_family.ui.adapter.CurtainTimingAdapter;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.HorizontalDividerItemDecoration;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hss01248.pagestate.PageListener;
import com.hss01248.pagestate.PageManager;
import com.jakewharton.rxbinding.view.RxView;

import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CurtainTimingActivity extends SmartActivity implements SwipeRefreshLayout.OnRefreshListener, CurtainTimingAdapter.OnSwitchChangeListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.app_activity_curtain_timing_rv)
    RecyclerView mCurtainTimingRv;
    @BindView(R.id.app_activity_curtain_timing_rl_all)
    RelativeLayout mAddTiming;
    @BindView(R.id.app_activity_curtain_timing_swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    private Bundle mBundle;
    private String sensorId;
    private String sensorIdentify;
    private CurtainTimingAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private PageManager mPageManager;
    /**
     * True from a pull-to-refresh until that request errors or completes. While it is set, a
     * failed request does not replace the page with the error page.
     */
    private boolean isFresh = false;

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getString(R.string.app_curtain_timing_time));
        mBundle = getIntent().getExtras();
        mSwipeRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        mSwipeRefresh.setOnRefreshListener(this);

        if (mBundle != null) {
            sensorId = mBundle.getString("sensorId");
            sensorIdentify = mBundle.getString("sensorIdentify");
        }

        mLayoutManager = new LinearLayoutManager(this);
        // Starts with no data; rows arrive later through setNewData in requestTimingData.
        mAdapter = new CurtainTimingAdapter(0, null, this);
        mCurtainTimingRv.setHasFixedSize(true);
        mCurtainTimingRv.setLayoutManager(mLayoutManager);
        mCurtainTimingRv.setAdapter(mAdapter);
        mCurtainTimingRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).showLastDivider().colorResId(R.color.bg_eeeeee).margin(8, 0).build());
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Shows a one-item menu, so choosing delete always arrives with which equal to 0.
                new MaterialDialog.Builder(CurtainTimingActivity.this)
                        .items(getString(R.string.delete))
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                switch (which) {
                                    case 0://删除
                                        // Uses the position captured at the moment of the long
                                        // press to look up the timer id.
                                        String ctainTimerId = mAdapter.getData().get(position).getCtainTimerId();
                                        if (!TextUtils.isEmpty(ctainTimerId)) {
                                            // Timers without an id are not sent for deletion.
                                            deleteTiming(ctainTimerId, position);
                                        }
                                        break;
                                }

                            }
                        }).show();
                return true;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter != null) {
                    // Passes this screen's ids plus every field of the tapped timer, including the
                    // action and percent from its config. These use the key names that
                    // CurtainTimeOperationActivity reads.
                    Bundle bundle = new Bundle();
                    bundle.putString("sensorId", sensorId);
                    bundle.putString("sensorIdentify", sensorIdentify);
                    bundle.putString("upSensorId", mAdapter.getData().get(position).getSensorId());
                    bundle.putString("upSensorIdentify", mAdapter.getData().get(position).getSensorIdentify());
                    bundle.putString("ctainRemark", mAdapter.getData().get(position).getCtainRemark());
                    bundle.putString("ctainTimerDate", mAdapter.getData().get(position).getCtainTimerDate());
                    bundle.putString("ctainTimerId", mAdapter.getData().get(position).getCtainTimerId());
                    bundle.putString("ctainTimerType", mAdapter.getData().get(position).getCtainTimerType());
                    bundle.putString("ctainTimerTime", mAdapter.getData().get(position).getCtainTimerTime());
                    bundle.putString("ctainTimerAction", mAdapter.getData().get(position).getCtainTimerConfig().getAction());
                    bundle.putString("ctainTimerPercent", mAdapter.getData().get(position).getCtainTimerConfig().getPerc());
                    CurtainTimingActivity.this.startActivity(bundle, CurtainTimeDetailOrAddActivity.class);
                }
            }
        });

        // Both retry and a tap on the empty page simply request the list again.
        mPageManager = PageManager.generate(this, false, new PageListener() {
            @Override
            public void onRetry(View retry) {
                checkNullParams();
            }


            @Override
            public void onEmtptyViewClicked(View ept) {
                super.onEmtptyViewClicked(ept);
                checkNullParams();
            }
        });
        //添加定时按钮监听
        RxView.clicks(mAddTiming).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {

            @Override
            public void call(Void aVoid) {
                // Runs only for the first click in each 500 ms window. Taps at 0 ms and 300 ms
                // open one screen; a further tap at 600 ms opens another.
                Bundle bundle = new Bundle();
                bundle.putString("sensorId", sensorId);
                bundle.putString("sensorIdentify", sensorIdentify);
                CurtainTimingActivity.this.startActivity(bundle, CurtainTimeDetailOrAddActivity.class);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the list is read again after returning from the add or
        // detail screen.
        checkNullParams();
    }

    /**
     * 设置标题
     */
    private void setTitle(String string) {
        if (title != null)
            title.setText(string);
    }


    /**
     * 校验参数是否为空
     */
    public void checkNullParams() {
        // Skips the request entirely when either id is missing, so the page keeps whatever state
        // it had.
        if (checkNullSensorIdAndSensorIdentify()) {
            requestTimingData(sensorId, sensorIdentify);
        }
    }

    /**
     * 检查sensorId和sensorIdentify是否都不为空
     */
    private boolean checkNullSensorIdAndSensorIdentify() {
        if (!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentify)) {
            return true;
        }
        return false;

    }

    /**
     * 请求窗帘定时数据
     */
    public void requestTimingData(String sensorId, String sensorIdentify) {
        // freshFalse is given the swipe layout when the request is subscribed, when it errors and
        // when it completes.
        mUserService.getCurtainTimeList(sensorId, sensorIdentify).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        freshFalse(mSwipeRefresh);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<CurtainTimeListBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        freshFalse(mSwipeRefresh);
                        // During a pull-to-refresh, a failure only clears the flag and the current
                        // page stays. Otherwise, only an UnknownHostException switches to the
                        // error page.
                        if (isFresh) {
                            isFresh = false;
                        } else {//如果是网络错误
                            if (e instanceof UnknownHostException)
                                showErrorPage(mPageManager);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        freshFalse(mSwipeRefresh);
                        if (isFresh) {
                            isFresh = false;
                        }
                    }

                    @Override
                    public void onNext(BaseJson<CurtainTimeListBean> listBeanBaseJson) {
                        // Code 200 with a non-empty list shows the content page and replaces the
                        // adapter data. Code 200 with a null or empty list shows the empty page.
                        // Any other code shows result_desc in a toast.
                        if (listBeanBaseJson.getResult_code() == 200) {
                            List<CurtainTimeListBean.CtainTimerListBean> ctainTimerList = listBeanBaseJson.getData().getCtainTimerList();
                            if (ctainTimerList != null && ctainTimerList.size() > 0) {

                                showContentPage(mPageManager);
                                if (mAdapter != null) {
                                    mAdapter.setNewData(ctainTimerList);
                                }
                            } else {
                                //显示无定时数据的展位图
                                showEmptyPage(mPageManager);
                            }
                        } else {
                            ToastUtils.showShort(listBeanBaseJson.getResult_desc());
                        }
                    }
                });
    }


    /**
     * 删除定时
     */
    public void deleteTiming(String ctainTimerId, final int position) {
        // A progress dialog is shown when the request is subscribed and dismissed on either error
        // or completion.
        mUserService.deleteCurtainTiming(ctainTimerId).subscribeOn(Schedulers.io())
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
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            if (mAdapter != null) {
                                // Deleting the only row clears the adapter and shows the empty
                                // page. Otherwise only that row is removed and animated out; for
                                // example, deleting index 1 of 3 leaves 2 rows.
                                if (mAdapter.getData().size() == 1) {
                                    mAdapter.setNewData(null);
                                    //显示无定时数据的展位图
                                    showEmptyPage(mPageManager);
                                } else {
                                    mAdapter.getData().remove(position);
                                    mAdapter.notifyItemRemoved(position);
                                }
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 更新窗帘定时的开关状态
     */
    public void changeStateTiming(String ctainTimerId, final String ctainTimerEnable, final int position) {
        // No progress dialog is shown here. The row's switch is rolled back through recoverySwith
        // on an error or on any code other than 200.
        mUserService.changeStateCurtainTiming(ctainTimerId, ctainTimerEnable).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //重置操作之后的状态
                        recoverySwith(ctainTimerEnable, position);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onNext(BaseJson json) {
                        if (json.getResult_code() != 200) {
                            recoverySwith(ctainTimerEnable, position);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The flag is set before the request starts, so a failure of this refresh keeps the
        // current page.
        isFresh = true;
        checkNullParams();
    }


    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onSwitchChange(String ctainTimerId, String ctainTimerEnable, int position) {
        // Toggles that arrive without an id or a state are ignored and no request is sent.
        if (!TextUtils.isEmpty(ctainTimerId) && !TextUtils.isEmpty(ctainTimerEnable))
            changeStateTiming(ctainTimerId, ctainTimerEnable, position);
    }

    @Override
    public int initView() {
        return R.layout.app_activity_curtain_timing;
    }

    /**
     * 重置操作之后的状态
     */
    public void recoverySwith(String ctainTimerEnable, int position) {
        // Without an adapter there is no row to restore.
        if (mAdapter == null) {
            return;
        }
        // Inverts the requested state to restore the old one: a failed request for "0" sets the
        // item back to "1", and the reverse. Any other value leaves the data unchanged but still
        // redraws the row.
        if ("0".equals(ctainTimerEnable)) {
            mAdapter.getData().get(position).setCtainTimerEnable("1");
        } else if ("1".equals(ctainTimerEnable)) {
            mAdapter.getData().get(position).setCtainTimerEnable("0");
        }
        mAdapter.notifyItemChanged(position);
    }
}

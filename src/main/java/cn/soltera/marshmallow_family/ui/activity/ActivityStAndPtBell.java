/*
 * Lists the alarm bell settings of every gateway as a sectioned list. On leaving, it sends
 * setGwAlarm with type "testoff" for the gateway id the adapter reports. initData sets up the list
 * with refresh disabled and calls requestAllBellData, which the retry and empty views also
 * trigger. The toolbar back view and the system back key follow the same rule. With a non-empty
 * mAdapter.getGwId(), the activity finishes only after setGwAlarm returns result code 200;
 * otherwise it closes straight away.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.AllGatewayBellBean;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.BaseStatus;
import cn.soltera.marshmallow_family.bean.HelperBellData;
import cn.soltera.marshmallow_family.bean.HelperGatewayAlarmBellBean;
import cn.soltera.marshmallow_family.ui.adapter.StAndStBellAdapter;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.hss01248.pagestate.PageListener;
import com.hss01248.pagestate.PageManager;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityStAndPtBell extends SmartActivity {


    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_security_protection_bell_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.activity_security_protection_bell_refresh)
    SwipeRefreshLayout mRefresh;

    private PageManager mPageManager;
    private LinearLayoutManager mLayoutManager;
    private StAndStBellAdapter mAdapter;
    /**
     * Rebuilt from scratch on each successful response and handed to the adapter.
     */
    private List<SectionEntity> mData;

    public void setTitle(String msg) {
        title.setText(msg);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getString(R.string.alarm_bell));
        // Swipe-to-refresh is off, so reloading only happens through the page manager's retry and
        // empty views.
        mRefresh.setEnabled(false);
        mLayoutManager = new LinearLayoutManager(this);
        mAdapter = new StAndStBellAdapter(0, 0, null);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mAdapter);

        mPageManager = PageManager.generate(this, false, new PageListener() {
            @Override
            public void onRetry(View v) {
                //重试按钮的监听
                showContentPage(mPageManager);
                requestAllBellData();
            }

            @Override
            public void onEmtptyViewClicked(View v) {
                super.onEmtptyViewClicked(v);
                showContentPage(mPageManager);
                requestAllBellData();
            }
        });
        requestAllBellData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void requestAllBellData() {
        mUserService.getAllGatewayBell()
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<AllGatewayBellBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only UnknownHostException swaps in the error page. Other failures leave
                        // the current view as it is.
                        if (e instanceof UnknownHostException) {
                            showErrorPage(mPageManager);
                        }
                    }

                    @Override
                    public void onNext(BaseJson<AllGatewayBellBean> allGatewayBellBeanBaseJson) {
                        if (allGatewayBellBeanBaseJson.getResult_code() == 200) {
                            mData = new ArrayList<>();
                            // Each gateway adds two entries: a header with its gwName, and one
                            // item that pairs the response-wide alarm value with that gateway. For
                            // example, two gateways give four entries.
                            List<AllGatewayBellBean.GwListBean> gwList = allGatewayBellBeanBaseJson.getData().getGwList();
                            if (gwList.size() > 0) {
                                showContentPage(mPageManager);
                                for (AllGatewayBellBean.GwListBean bean : gwList) {
                                    HelperGatewayAlarmBellBean headHelperBean = new HelperGatewayAlarmBellBean(true, bean.getGwName());
                                    mData.add(headHelperBean);
                                    HelperBellData helperBellData = new HelperBellData();
                                    helperBellData.setAlarm(allGatewayBellBeanBaseJson.getData().getAlarm());
                                    helperBellData.setGwListBean(bean);
                                    HelperGatewayAlarmBellBean gwBellHelperBean = new HelperGatewayAlarmBellBean(helperBellData);
                                    mData.add(gwBellHelperBean);
                                }

                            } else {
                                // With no gateways the empty page is shown and the adapter is not
                                // updated.
                                showEmptyPage(mPageManager);
                            }
                            if (mData != null && mData.size() > 0) {
                                mAdapter.setNewData(mData);
                            }
                        } else {
                            // A non-200 code only shows the server's result_desc and leaves the
                            // list untouched.
                            ToastUtils.showShort(allGatewayBellBeanBaseJson.getResult_desc());
                        }
                    }
                });
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        // When the adapter holds a gateway id, closing waits for the setGwAlarm round trip. If
        // that call errors or returns another code, the activity stays open.
        if (mAdapter != null) {
            if (!TextUtils.isEmpty(mAdapter.getGwId())) {
                setGwAlarm(mAdapter.getGwId(), "testoff", "");
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the same rule as onViewClicked, so the system back key and the toolbar back view
        // behave alike.
        if (mAdapter != null) {
            if (!TextUtils.isEmpty(mAdapter.getGwId())) {
                setGwAlarm(mAdapter.getGwId(), "testoff", "");
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    public void setGwAlarm(String gwId, String type, String gwType) {
        // The third argument is always null here, and both callers pass an empty gwType.
        mUserService.setGwAlarm(gwId, type, null, gwType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onNext(BaseStatus baseStatus) {
                        // finish is called only on 200. The error path does nothing beyond
                        // BaseSubscriber's own handling, so the screen stays open.
                        if (baseStatus.getResult_code() == 200) {
                            finish();
                        } else {
                            ToastUtils.showShort(baseStatus.getResult_desc());
                        }
                    }
                });
    }

    @Override
    public int initView() {
        return R.layout.activity_security_protection_bell;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void changeToolbarColor() {
    }
}

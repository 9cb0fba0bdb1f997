/*
 * Shows one body sensor's records as a paged list grouped by date, and lets the user clear all of
 * them. The sensor id, identify and name come from intent extras. Pull-to-refresh, load-more and
 * the page manager's retry and empty-view clicks all go through checkParameterIsNull, which calls
 * requestData only when id and identify are both non-empty. requestData fetches one page on the io
 * scheduler and flattens it into date headers, each followed by that date's records. On the main
 * thread, onNext replaces, appends or first-loads the adapter depending on the shared page,
 * isRefresh and isLoadMore fields.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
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
import cn.soltera.marshmallow_family.bean.BodySensorRecordBean;
import cn.soltera.marshmallow_family.bean.BodySensorRecordSectionEntry;
import cn.soltera.marshmallow_family.bean.SectionEntry;
import cn.soltera.marshmallow_family.ui.adapter.BodySensorAdapter;
import cn.soltera.marshmallow_family.utils.DateUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.hss01248.pagestate.PageListener;
import com.hss01248.pagestate.PageManager;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ActivityBodySensor extends SmartActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.activity_body_sensor_back)
    TextView imgBack;
    @BindView(R.id.activity_body_sensor_title)
    TextView title;
    @BindView(R.id.activity_body_sensor_del)
    ImageView mDel;
    @BindView(R.id.activity_body_sensor_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.activity_body_sensor_refresh)
    SwipeRefreshLayout mRefresh;
    private PageManager mPageManager;
    /**
     * 1-based page number sent to the server. onRefresh and a successful clear reset it to 1, and
     * onLoadMoreRequested increments it before requesting. The handler below decrements it again
     * when a load-more fails.
     */
    public int page = 1;
    /**
     * These flags decide how onNext applies a result: replace the list, append to it, or do a
     * first load. isRefresh is cleared when a non-empty page arrives or the refresh fails.
     */
    private boolean isRefresh = false;
    /**
     * Set by onLoadMoreRequested and cleared in every load-more branch of onNext and onError.
     * While it is set, pull-to-refresh stays disabled.
     */
    private boolean isLoadMore = false;
    private BodySensorAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * A list request or a clear runs only when this and sensorIdentify are non-empty. Both stay
     * null when there is no intent.
     */
    private String sensorId;
    private String sensorIdentify;
    private String sensorName;

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public int initView() {
        return R.layout.activity_body_sensor;
    }

    @Override
    public void initData() {
        // Reads the extras, wires refresh and load-more onto an adapter that starts empty, builds
        // the page manager, then requests the first page.
        super.initData();
        mIntent = getIntent();
        if (mIntent != null) {
            sensorId = mIntent.getStringExtra("sensorId");
            sensorIdentify = mIntent.getStringExtra("sensorIdentify");
            sensorName = mIntent.getStringExtra("sensorName");
        }

        title.setText(sensorName);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        mLayoutManager = new LinearLayoutManager(this);
        // The adapter starts with no data, so the first successful page reaches the final else
        // branch of onNext, which fills it.
        mAdapter = new BodySensorAdapter(0, 0, null);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        mPageManager = PageManager.generate(this, false, new PageListener() {
            @Override
            public void onRetry(View v) {
                // Retry reloads only when page is 1, and page is not reset here, so at any other
                // page the click does nothing.
                if (page == 1) {
                    showContentPage(mPageManager);
                    checkParameterIsNull();
                }
            }

            @Override
            public void onEmtptyViewClicked(View v) {
                super.onEmtptyViewClicked(v);
                // Goes back to the first page before reloading from the empty view.
                page = 1;
                checkParameterIsNull();
            }
        });
        checkParameterIsNull();
    }

    @Override public void onClick(View v) {

    }

    @OnClick({R.id.activity_body_sensor_back, R.id.activity_body_sensor_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_body_sensor_back:
                finish();
                break;
            case R.id.activity_body_sensor_del:
                // The clear request is sent only when the user presses the positive button and
                // both sensor keys are present. The negative button just closes the dialog.
                new MaterialDialog.Builder(this).content(getString(R.string.sure_del_all_record))
                        .positiveText(getString(R.string.makesure))
                        .negativeText(getString(R.string.Cancel))
                        .negativeColorRes(R.color.tv_333333)
                        .positiveColorRes(R.color.tv_333333)
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                switch (which) {
                                    case POSITIVE:
                                        if (!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentify)){
                                            //开始进行清除操作
                                            delWindowRecord(sensorId, sensorIdentify);
                                        }
                                        break;
                                    case NEGATIVE:
                                        break;
                                }
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is disabled so that a later page cannot load during the page-1 reload.
        // onError's refresh branch turns it back on.
        isRefresh = true;
        mAdapter.setEnableLoadMore(false);
        page = 1;
        checkParameterIsNull();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request. Pull-to-refresh is disabled until the result or
        // error arrives, so the two flows cannot overlap.
        page++;
        isLoadMore = true;
        mRefresh.setEnabled(false);
        checkParameterIsNull();
    }


    public void checkParameterIsNull(){
        // Guard for every list request: nothing happens when either key is empty. Otherwise the
        // content view is shown and the current page is fetched.
        if (!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentify)){
            mPageManager.showContent();
            requestData(sensorId,sensorIdentify,page);
        }
    }


    /**
     * 清除所有的记录
     * @param sensorId
     * @param sensorIdentify
     */
    public void delWindowRecord(String sensorId, String sensorIdentify){
        // Runs on the io scheduler and is tied to the activity lifecycle. Only result_code 200
        // counts as success. Any other code shows result_desc as a toast and leaves the list as it
        // is.
        mUserService.clearBodySendorRecord(sensorId,sensorIdentify).subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            // After a successful clear, the list is emptied, page returns to 1 and
                            // delete stays disabled until a non-empty page enables it again.
                            page =1;
                            if (mAdapter != null){
                                mAdapter.setNewData(null);
                            }
                            mDel.setEnabled(false);
                            if (mPageManager != null) {
                                mPageManager.showEmpty();
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    public Intent mIntent;
    public void requestData(String sensorId, String sensorIdentify, int page) {
        // page arrives as a parameter, so the request uses the field's value at the moment
        // checkParameterIsNull ran.
        mUserService.bodySensorRecord(sensorId, sensorIdentify, page).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The spinner starts when the request is subscribed. freshFalse in
                        // onCompleted or onError stops it.
                        freshing(mRefresh);
                    }
                })
                .compose(bindToLifecycle())
                .map(new Func1<BaseJson<BodySensorRecordBean>, List<SectionEntity>>() {
                    @Override
                    public List<SectionEntity> call(BaseJson<BodySensorRecordBean> bodySensorRecordBeanBaseJson) {
                        // A non-200 code maps to null, which onNext treats like an empty page. A
                        // 200 response with no records maps to an empty list.
                        if (bodySensorRecordBeanBaseJson.getResult_code() == 200) {
                            List<SectionEntity> mList = new ArrayList<>();
                            // Each record's time is formatted by DateUtil.times and used as a key.
                            // The LinkedHashMap keeps dates in first-seen order and records in
                            // server order. For example, A(d1), B(d2), C(d1) becomes header d1, A,
                            // C, header d2, B.
                            Map<String, List<BodySensorRecordBean.IrmanRecordListBean>> map = new LinkedHashMap<>();
                            if (bodySensorRecordBeanBaseJson.getData().getIrmanRecordList().size() > 0) {
                                for (int i = 0; i < bodySensorRecordBeanBaseJson.getData().getIrmanRecordList().size(); i++) {
                                    BodySensorRecordBean.IrmanRecordListBean bean = bodySensorRecordBeanBaseJson.getData().getIrmanRecordList().get(i);
                                    String date = DateUtil.times(bean.getIrmanRecordTime());
                                    if (map.containsKey(date)) {
                                        map.get(date).add(bean);
                                    } else {
                                        List<BodySensorRecordBean.IrmanRecordListBean> jsonBeans = new ArrayList<>();
                                        jsonBeans.add(bean);
                                        map.put(date, jsonBeans);
                                    }
                                }
                                for (String key : map.keySet()) {
                                    // Each date adds one header entry, built with true, and then
                                    // one record entry per record.
                                    mList.add(new SectionEntry(true, key));
                                    for (int i = 0; i < map.get(key).size(); i++) {
                                        mList.add(new BodySensorRecordSectionEntry(map.get(key).get(i)));
                                    }
                                }
                            }
                            return mList;
                        } else
                            return null;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<SectionEntity>>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        freshFalse(mRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner is stopped first. On a load-more failure, the adapter shows
                        // its failed footer and message 1 steps page back, so the next attempt
                        // refetches the same page.
                        super.onError(e);
                        freshFalse(mRefresh);
                        if (isLoadMore) {
                            isLoadMore = false;
                            mRefresh.setEnabled(true);
                            mAdapter.loadMoreFail();
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        } else {
                            // Outside a refresh, only UnknownHostException switches to the error
                            // page and hides delete. Other errors leave the current view
                            // unchanged.
                            if (!isRefresh && (e instanceof UnknownHostException)) {
                                mDel.setVisibility(View.INVISIBLE);
                                showErrorPage(mPageManager);
                            }
                            // A failed refresh keeps the existing data and re-enables the
                            // load-more that onRefresh had turned off.
                            if (isRefresh) {
                                isRefresh = false;
                                mAdapter.setEnableLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onNext(List<SectionEntity> mList) {
                        // A non-empty page enables and shows delete, then the flags choose the
                        // path: a refresh replaces the data, a load-more appends to it, and
                        // otherwise it is a first load.
                        if (mList != null && mList.size() > 0) {
                            mDel.setEnabled(true);
                            mDel.setVisibility(View.VISIBLE);
                            if (mPageManager != null) {
                                mPageManager.showContent();
                            }
                            if (isRefresh) {
                                isRefresh = false;
                                mAdapter.setNewData(mList);
                                mAdapter.enableLoadMoreEndClick(true);
                                mRefresh.setRefreshing(false);
                            } else {
                                if (isLoadMore) {
                                    isLoadMore = false;
                                    // The adapter's last item is cast to a record and its date is
                                    // formatted the same way as the headers. If the new page
                                    // starts with that same date's header, the header is dropped
                                    // so the day continues without being repeated. Example: the
                                    // list ends with a d2 record and the new page is header d2, D,
                                    // header d3, E; what gets appended is D, header d3, E.
                                    int mSize = mAdapter.getData().size();
                                    if (mSize > 0) {
                                        BodySensorRecordBean.IrmanRecordListBean bean = (BodySensorRecordBean.IrmanRecordListBean) mAdapter.getData().get(mSize - 1).t;
                                        String s = DateUtil.times(bean.getIrmanRecordTime());
                                        if (mList.get(0).header.equals(s)) {
                                            mList.remove(0);
                                            mAdapter.addData(mList);
                                        } else {
                                            mAdapter.addData(mList);
                                        }
                                    }
                                    mRefresh.setEnabled(true);
                                    mAdapter.loadMoreComplete();
                                    // This count includes header entries and is taken after any
                                    // dropped header. Below 20, the adapter shows its end state
                                    // and stops requesting more.
                                    if (mList.size() < 20) {
                                        mAdapter.loadMoreEnd();
                                    }
                                } else {
                                    // First load: the data is set, the load animation is enabled,
                                    // and the layout manager and adapter are attached again.
                                    mAdapter.setNewData(mList);
                                    mAdapter.openLoadAnimation();
                                    mRecycler.setLayoutManager(mLayoutManager);
                                    mRecycler.setAdapter(mAdapter);
                                }
                            }
                        } else {
                            // A null or empty result during load-more ends paging. Otherwise the
                            // screen switches to the empty state with delete disabled.
                            if (isLoadMore) {
                                isLoadMore = false;
                                mRefresh.setEnabled(true);
                                mAdapter.loadMoreEnd();
                            } else {
                                mDel.setEnabled(false);
                                if (mPageManager != null) {
                                    mPageManager.showEmpty();
                                }
                            }
                        }
                    }
                });
    }

    //加载更多失败时，把page退回到加载更多前的页
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only message 1, sent from onError's load-more branch, changes page. The handler is
            // created along with the activity, so it runs on that thread's looper.
            if (msg.what == 1)
                page--;
            return true;
        }
    });
}

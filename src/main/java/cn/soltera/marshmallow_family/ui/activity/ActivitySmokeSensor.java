/*
 * Shows a smoke sensor's alarm records as a paged list, grouped under headers that DateUtil.times
 * builds from each record's time, with pull-to-refresh, load-more and a clear-all action. initData
 * reads the sensor id, identify value and name from the Intent extras, and every fetch then goes
 * through checkParameterIsNull, which calls requestData for the current page only when both id
 * strings are non-empty. First load, refresh and load-more share one subscriber. It tells them
 * apart by the isRefresh and isLoadMore flags, which the callers set before the request and the
 * subscriber clears. The page field is shared: callers change it before fetching, and a failed
 * load-more rolls it back through the Handler.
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
import cn.soltera.marshmallow_family.bean.SectionEntry;
import cn.soltera.marshmallow_family.bean.SmokeSensorRecordBean;
import cn.soltera.marshmallow_family.bean.SmokeSensorRecordSectionEntry;
import cn.soltera.marshmallow_family.ui.adapter.SmokeSensorAdapter;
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
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ActivitySmokeSensor extends SmartActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {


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
    public Intent mIntent;
    private PageManager mPageManager;
    /**
     * 1-based page number sent to the server. onRefresh and onEmtptyViewClicked reset it to 1,
     * onLoadMoreRequested increments it before the request, and the Handler decrements it after a
     * failed load-more.
     */
    public int page = 1;
    private LinearLayoutManager mLayoutManager;
    private SmokeSensorAdapter mAdapter;
    /**
     * Set by onRefresh and onLoadMoreRequested so that the shared subscriber in requestData knows
     * how to apply the result. Each flag is cleared again when that request's data or error
     * arrives.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    /**
     * Filled from the Intent in initData. If sensorId or sensorIdentify is missing or empty,
     * checkParameterIsNull skips every request and the delete dialog does nothing.
     */
    private String sensorId;
    private String sensorIdentify;
    private String sensorName;

    @Override
    public void initData() {
        super.initData();
        mIntent = getIntent();
        if (mIntent != null) {
            sensorId = mIntent.getStringExtra("sensorId");
            sensorIdentify = mIntent.getStringExtra("sensorIdentify");
            sensorName = mIntent.getStringExtra("sensorName");
        }
        title.setText(sensorName);
        // The activity handles swipe-to-refresh itself in onRefresh, and the adapter's load-more
        // in onLoadMoreRequested.
        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeColors(Color.rgb(0x2f, 0xe9, 0xbd));
        // 实例化 LayoutManager
        mLayoutManager = new LinearLayoutManager(this);
        // 实例化 Adapter
        mAdapter = new SmokeSensorAdapter(0, 0, null);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mAdapter);
        // 加载更多数据监听
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        // 数据为空，网络错误，加载错误，重试按钮的监听
        mPageManager = PageManager.generate(this, false, new PageListener() {
            @Override
            public void onRetry(View v) {
                // Retry only acts on page 1, because the error page is only shown when a first
                // load fails. Load-more failures are reported through mAdapter.loadMoreFail
                // instead.
                if (page == 1) {
                    showContentPage(mPageManager);
                    checkParameterIsNull();
                }
            }

            @Override
            public void onEmtptyViewClicked(View v) {
                super.onEmtptyViewClicked(v);
                // Tapping the empty view starts again from page 1 rather than reusing the last
                // page number.
                page = 1;
                checkParameterIsNull();
            }
        });
        checkParameterIsNull();
    }

    @OnClick({R.id.activity_body_sensor_back, R.id.activity_body_sensor_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_body_sensor_back:
                finish();
                break;
            case R.id.activity_body_sensor_del:
                new MaterialDialog.Builder(this)
                        .content(getString(R.string.sure_del_all_record))
                        .positiveText(getString(R.string.makesure))
                        .negativeText(getString(R.string.Cancel))
                        .negativeColorRes(R.color.tv_333333)
                        .positiveColorRes(R.color.tv_333333)
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Only the positive button deletes; any other button does nothing.
                                // The request is also skipped when either sensor id string is
                                // empty.
                                if (which != DialogAction.NEGATIVE) {
                                    if (which == DialogAction.POSITIVE) {
                                        if (!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentify)) {
                                            delWindowRecord(sensorId, sensorIdentify);
                                        }
                                    }
                                }
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Load-more is switched off while the refresh runs. The error path of requestData switches
        // it back on.
        mAdapter.setEnableLoadMore(false);
        page = 1;
        checkParameterIsNull();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is bumped before the request, so a failure has to undo it. Refresh stays
        // disabled until the result or the error arrives; both paths re-enable it.
        page++;
        isLoadMore = true;
        mRefresh.setEnabled(false);
        checkParameterIsNull();
    }

    /**
     * Shows the content state and requests the page held in the page field. With an empty sensorId
     * or sensorIdentify, nothing is requested.
     */
    public void checkParameterIsNull() {
        if (!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentify)) {
            mPageManager.showContent();
            requestData(sensorId, sensorIdentify, page);
        }
    }

    /**
     * Asks the server to clear every record of this sensor. On result code 200 the list is
     * emptied, page goes back to 1, delete is disabled and the empty page is shown. Any other code
     * shows the server's result_desc as a toast.
     */
    public void delWindowRecord(String sensorId, String sensorIdentify) {
        mUserService.clearSmokeSendorRecord(sensorId, sensorIdentify)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson json) {
                        if (json.getResult_code() == 200) {
                            page = 1;
                            if (mAdapter != null) {
                                mAdapter.setNewData(null);
                            }
                            // Stays disabled until a later load returns records, which re-enables
                            // it in requestData's onNext.
                            mDel.setEnabled(false);
                            if (mPageManager != null) {
                                mPageManager.showEmpty();
                            }
                        } else {
                            ToastUtils.showShort(json.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Created while the activity is built on the main thread, so it handles messages there, after
     * the current onError has returned. Message what 1 means a load-more failed and page goes back
     * one step. For example, page 3 fails, page returns to 2, and the next load-more asks for page
     * 3 again.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    page--;
                    break;
            }
            return true;
        }
    });


    /**
     * Fetches one page and turns it into a flat section list for the adapter. The page parameter
     * shadows the field, and callers pass the field's value.
     */
    public void requestData(String sensorId, String sensorIdentify, int page) {
        mUserService.smokeSensorRecord(sensorId, sensorIdentify, page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        freshing(mRefresh);
                    }
                })
                .compose(bindToLifecycle())
                .map(new Func1<BaseJson<SmokeSensorRecordBean>, List<SectionEntity>>() {
                    @Override
                    public List<SectionEntity> call(BaseJson<SmokeSensorRecordBean> smokeSensorRecordBeanBaseJson) {

                        // A non-200 result maps to null, which onNext treats exactly like an empty
                        // page.
                        if (smokeSensorRecordBeanBaseJson.getResult_code() == 200) {
                            List<SectionEntity> mData = new ArrayList<>();
                            // LinkedHashMap keeps the groups in the order their first record
                            // appears in the response. Records with the same DateUtil.times key
                            // share one group even when they are not adjacent.
                            Map<String, List<SmokeSensorRecordBean.SmokealarmRecordList>> tempMap = new LinkedHashMap<>();
                            if (smokeSensorRecordBeanBaseJson.getData().getIrmanRecordList().size() > 0) {
                                for (int i = 0; i < smokeSensorRecordBeanBaseJson.getData().getIrmanRecordList().size(); i++) {
                                    SmokeSensorRecordBean.SmokealarmRecordList smokealarmRecordList = smokeSensorRecordBeanBaseJson.getData().getIrmanRecordList().get(i);
                                    String times = DateUtil.times(smokealarmRecordList.getSmokealarmRecordTime());
                                    if (tempMap.containsKey(times)) {
                                        tempMap.get(times).add(smokealarmRecordList);
                                    } else {
                                        List<SmokeSensorRecordBean.SmokealarmRecordList> data = new ArrayList<>();
                                        data.add(smokealarmRecordList);
                                        tempMap.put(times, data);
                                    }

                                }
                                // Flattens each group into a header entry followed by its records.
                                // For example, keys A, A, B give [header A, record 1, record 2,
                                // header B, record 3].
                                Set<String> strings = tempMap.keySet();
                                for (String key : strings) {
                                    mData.add(new SectionEntry(true, key));
                                    for (int x = 0; x < tempMap.get(key).size(); x++) {
                                        mData.add(new SmokeSensorRecordSectionEntry(tempMap.get(key).get(x)));
                                    }
                                }

                            }
                            return mData;
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<SectionEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        freshFalse(mRefresh);
                        // A load-more failure marks the adapter failed and rolls back the page. A
                        // refresh failure stops the spinner and turns load-more back on. A
                        // first-load failure shows the error page only for UnknownHostException.
                        if (isLoadMore) {
                            isLoadMore = false;
                            mRefresh.setEnabled(true);
                            mAdapter.loadMoreFail();
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        } else if (!isRefresh) {
                            if (e instanceof UnknownHostException) {
                                mDel.setVisibility(View.INVISIBLE);
                                showErrorPage(mPageManager);
                            }
                        } else {
                            isRefresh = false;
                            mAdapter.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // freshFalse runs on both completion and error, so it is called however
                        // the request ends.
                        freshFalse(mRefresh);
                    }

                    @Override
                    public void onNext(List<SectionEntity> list) {
                        if (list != null && list.size() > 0) {
                            mDel.setEnabled(true);
                            mDel.setVisibility(View.VISIBLE);
                            if (mPageManager != null) {
                                mPageManager.showContent();
                            }
                            // A refresh replaces all shown data rather than appending.
                            if (isRefresh) {
                                isRefresh = false;
                                mAdapter.setNewData(list);
                                mAdapter.enableLoadMoreEndClick(true);
                                mRefresh.setRefreshing(false);
                            } else {
                                if (isLoadMore) {
                                    isLoadMore = false;
                                    // Every header is followed by at least one record, so the last
                                    // shown row is a record and its t can be cast. If its
                                    // DateUtil.times key equals the first new header, that header
                                    // is dropped so the new records continue the existing section
                                    // instead of repeating its heading.
                                    int cunt = mAdapter.getData().size();
                                    if (cunt > 0) {
                                        SectionEntity sectionEntry = mAdapter.getData().get(cunt - 1);
                                        String times = DateUtil.times(((SmokeSensorRecordBean.SmokealarmRecordList) sectionEntry.t).getSmokealarmRecordTime());
                                        if (list.get(0).header.equals(times)) {
                                            list.remove(0);
                                            mAdapter.addData(list);
                                        } else {
                                            mAdapter.addData(list);
                                        }
                                    }
                                    mRefresh.setEnabled(true);
                                    mAdapter.loadMoreComplete();
                                    // Load-more ends when fewer than 20 entries arrive. The count
                                    // includes headers and is taken after any duplicate header is
                                    // removed.
                                    if (list.size() < 20) {
                                        mAdapter.loadMoreEnd();
                                    }
                                } else {
                                    // First load, with neither flag set: the data is replaced and
                                    // the list is reattached with the load animation.
                                    mAdapter.setNewData(list);
                                    mAdapter.openLoadAnimation();
                                    mRecycler.setLayoutManager(mLayoutManager);
                                    mRecycler.setAdapter(mAdapter);
                                }
                            }
                        } else {
                            // An empty page or a non-200 result during load-more ends load-more.
                            // On a first load or refresh it shows the empty page and disables
                            // delete.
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

    @Override
    public int initView() {
        return R.layout.activity_smoke_sensor;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void changeToolbarColor() {

    }
}

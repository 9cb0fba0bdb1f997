/*
 * Shows a paged, pull-to-refresh list of security-enable log records fetched from mUserService,
 * grouped by the day string from DateUtil.times and built into a three-level expandable tree
 * (record, named gateway, sensor) for AlarmRecordAdapter. Loading starts in initData and runs
 * again when the fragment becomes visible, on swipe refresh, on retry or empty-page click, and on
 * load-more. The shared flags isRefresh and isLoadMore, set by these triggers and read by the
 * subscriber in getAntiLog, decide whether a result replaces the adapter data or is appended to
 * it. The host AntiAndAlarmRecordActivity is told to show or hide its delete button as the list
 * gains or loses content, and deleteSceneLog empties the list after a successful server delete.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.Level1Item;
import cn.soltera.marshmallow_family.bean.Level2Item;
import cn.soltera.marshmallow_family.bean.Level3Item;
import cn.soltera.marshmallow_family.bean.SmartAntiLogBean;
import cn.soltera.marshmallow_family.ui.activity.AntiAndAlarmRecordActivity;
import cn.soltera.marshmallow_family.ui.adapter.AlarmRecordAdapter;
import cn.soltera.marshmallow_family.utils.DateUtil;
import cn.soltera.marshmallow_family.utils.SmartFragment;
import cn.soltera.marshmallow_family.widget.SmartSceneLogDecoration;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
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

public class AlarmRecordFragment extends SmartFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.fragment_alarm_record_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.fragment_alarm_record_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.fragment_alarm_record_container)
    RelativeLayout mContainer;

    private LinearLayoutManager mLayoutManager;
    private AlarmRecordAdapter mAdapter;
    private PageManager mPageManager;

    /**
     * Cast in onAttach, so attaching this fragment to any other activity type throws
     * ClassCastException; the null checks before use cover the time before attach.
     */
    private AntiAndAlarmRecordActivity mActivity;

    /**
     * One-based page number sent to the server; set to 1 by every full reload, incremented by
     * onLoadMoreRequested and decremented through handler when a load-more fails.
     */
    private int page = 1;
    /**
     * Page size sent to the server; onNext compares a page's size against the literal 15, so the
     * two agree only while this stays 15.
     */
    private int limit = 15;
    /**
     * Set by reloads that should replace the list (visibility, swipe refresh) and cleared by the
     * subscriber once the result or error is handled.
     */
    private boolean isRefresh = false;
    /**
     * Set only by onLoadMoreRequested; while true, getAntiLog skips the refresh spinner and the
     * subscriber appends instead of replacing.
     */
    private boolean isLoadMore = false;

    //防止请求失败未加载完成的情况下，手动回调 onLoadMoreRequested  导致页码增加
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Only onError's load-more branch sends what == 1; the decrement undoes the page++ of
            // the failed request, so after a failure on page 3 page is back to 2 and the next
            // load-more asks for page 3 again.
            if (msg.what == 1) {
                page--;
            }

            return true;
        }
    });


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (AntiAndAlarmRecordActivity) activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {


        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    @Override
    public View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_alarm_record, null, false);
    }

    /**
     * fragment可见时重新加载第一页
     *
     * @param isVisibleToUser 是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            page = 1;

            // mAdapter is only created in initData, so before that this call just resets page and
            // leaves the first fetch to initData.
            if (mAdapter != null) {
                // Marks the fetch as a refresh so onNext replaces the data, and disables load-more
                // so a load-more cannot run at the same time.
                isRefresh = true;
                mAdapter.setEnableLoadMore(false);

                getAntiLog(page, limit);
            }

        }
    }

    @Override
    public void initData() {
        super.initData();


        //设置刷新控件的颜色
        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        mRefresh.setOnRefreshListener(this);//设置刷新监听事件

        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        // Starts with no data; the first successful getAntiLog result fills it through setNewData.
        mAdapter = new AlarmRecordAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        mAdapter.openLoadAnimation();

        mRecycler.setAdapter(mAdapter);
        mRecycler.setLayoutManager(mLayoutManager);
        ((DefaultItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);// 禁用更改动画


        // 设置添加分割线
        mRecycler.addItemDecoration(new SmartSceneLogDecoration(getActivity(), new SmartSceneLogDecoration.DecorationCallback() {

            @Override
            public String getTitle(int pos) {

                if (mAdapter != null) {

                    if (pos == mAdapter.getItemCount() - 1)
                        return null;

                    if (mAdapter.getData().get(pos).getItemType() == 1) {
                        return ((Level1Item) mAdapter.getData().get(pos)).getSafetyEnableTimeString();
                    } else if (mAdapter.getData().get(pos).getItemType() == 2) {
                        return ((Level2Item) mAdapter.getData().get(pos)).getSafetyEnableTimeString();
                    } else if (mAdapter.getData().get(pos).getItemType() == 3) {
                        return ((Level3Item) mAdapter.getData().get(pos)).getSafetyEnableTimeString();
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }

            }
        }));


        // Retry and empty-view clicks both restart from page 1 without setting isRefresh, so their
        // result reaches onNext's last branch and replaces the data through setNewData.
        mPageManager = PageManager.generate(mContainer, false, new PageListener() {
            @Override
            public void onRetry(View v) {
                page = 1;

                showContentPage(mPageManager);
                getAntiLog(page, limit);
            }

            @Override
            public void onEmtptyViewClicked(View v) {
                super.onEmtptyViewClicked(v);

                page = 1;

                showContentPage(mPageManager);
                getAntiLog(page, limit);
            }

        });

        getAntiLog(page, limit);
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 and turns load-more off until the result or error arrives, so a
        // load-more cannot change page mid-refresh.
        page = 1;
        isRefresh = true;
        mAdapter.setEnableLoadMore(false);
        getAntiLog(page, limit);
    }

    @Override
    public void onLoadMoreRequested() {
        // Disables swipe refresh while the next page loads; page is raised before the request, and
        // the subscriber restores both the page on failure and the swipe gesture in every
        // load-more outcome.
        isLoadMore = true;
        mRefresh.setEnabled(false);
        page++;
        getAntiLog(page, limit);
    }

    /**
     * The page and limit parameters shadow the fields; callers pass the fields. The request is
     * made on the io scheduler, the JSON is turned into adapter items on io, and the result is
     * delivered on the main thread, where the flags pick between replace, append and the empty or
     * error page.
     */
    public void getAntiLog(int page, int limit) {

        mUserService.getSmartAntiLog(page, limit)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The refresh spinner is shown for every fetch except load-more, which has
                        // its own footer indicator.
                        if (!isLoadMore) {
                            reFresh(mRefresh);
                        }
                    }
                })
                .compose(this.<BaseJson<SmartAntiLogBean>>bindToLifecycle())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseJson<SmartAntiLogBean>, List<MultiItemEntity>>() {
                    @Override
                    public List<MultiItemEntity> call(BaseJson<SmartAntiLogBean> json) {

                        // A result code other than 200, or an empty record list, maps to null,
                        // which onNext handles the same as an empty list.
                        if (json.getResult_code() == 200) {
                            List<MultiItemEntity> entities = new ArrayList<>();

                            // LinkedHashMap keeps days in the order they are first seen, and
                            // records of one day are gathered together: records r1 on day A, r2 on
                            // day B and r3 on day A become A:[r1, r3], B:[r2] and are emitted as
                            // r1, r3, r2.
                            Map<String, List<SmartAntiLogBean.SafetyEnableLogListBean>> map = new LinkedHashMap<>();
                            if (json.getData().getSafetyEnableLogList().size() > 0) {
                                for (int i = 0; i < json.getData().getSafetyEnableLogList().size(); i++) {
                                    SmartAntiLogBean.SafetyEnableLogListBean bean = json.getData().getSafetyEnableLogList().get(i);

                                    String time = DateUtil.times(bean.getSafetyEnableTime());

                                    if (map.containsKey(time)) {
                                        //包含这个日期  直接添加进去
                                        map.get(time).add(bean);
                                    } else {
                                        List<SmartAntiLogBean.SafetyEnableLogListBean> list = new ArrayList<>();
                                        list.add(bean);

                                        map.put(time, list);
                                    }
                                }

                                for (String safetyEnableTime : map.keySet()) {
                                    List<SmartAntiLogBean.SafetyEnableLogListBean> list = map.get(safetyEnableTime);
                                    for (SmartAntiLogBean.SafetyEnableLogListBean lg : list) {
                                        // Each server record becomes exactly one Level1Item, so
                                        // the emitted list has as many entries as the page had
                                        // records, which the size check in onNext relies on.
                                        Level1Item itme1 = new Level1Item();

                                        // Top-level records start collapsed while gateway items
                                        // start expanded, so opening a record shows its gateways
                                        // and their sensors at once.
                                        itme1.setExpanded(false);//设置展开状态
                                        itme1.setSafetyEnableTimeString(safetyEnableTime);
                                        itme1.setSafetyEnableContent(lg.getSafetyEnableContent());
                                        itme1.setSafetyEnableTime(lg.getSafetyEnableTime());
                                        itme1.setSafetyEnableStatus(lg.getSafetyEnableStatus());

                                        for (SmartAntiLogBean.SafetyEnableLogListBean.SafetyEnableOtherBean level2Bean : lg.getSafetyEnableOther()) {
                                            Level2Item item2 = new Level2Item();
                                            item2.setExpanded(true);//设置展开状态
                                            item2.setSafetyEnableTimeString(safetyEnableTime);

                                            item2.setSafetyEnableGatwayName(level2Bean.getName());


                                            for (SmartAntiLogBean.SafetyEnableLogListBean.SafetyEnableOtherBean.SensorListBean sensorBean : level2Bean.getSensorList()) {
                                                Level3Item level3Item = new Level3Item();
                                                level3Item.setSafetyEnableTimeString(safetyEnableTime);

                                                level3Item.setName(sensorBean.getName());
                                                level3Item.setStatus(sensorBean.getStatus());

                                                item2.addSubItem(level3Item);
                                            }

                                            itme1.addSubItem(item2);
                                        }

                                        entities.add(itme1);
                                    }

                                }
                                return entities;
                            } else {
                                return null;
                            }
                        } else {
                            return null;
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<MultiItemEntity>>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // Every error stops the refresh spinner, since onCompleted is not reached
                        // after onError.
                        cancelFresh(mRefresh);

                        if (isLoadMore) {
                            // A failed load-more resets the flag, gives back swipe refresh, shows
                            // the adapter's retryable failure footer and posts the message that
                            // lowers page by one.
                            isLoadMore = false;
                            mRefresh.setEnabled(true);
                            mAdapter.loadMoreFail();
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        } else {
                            //第一次加载数据失败
                            if (!isRefresh) {
                                // On a failed first load only an UnknownHostException switches to
                                // the error page; other errors leave the current page as it is.
                                if (e instanceof UnknownHostException) {
                                    showErrorPage(mPageManager);
                                }
                            } else {
                                // A failed refresh keeps the old list and re-enables the load-more
                                // that onRefresh or setUserVisibleHint turned off.
                                isRefresh = false;
                                mAdapter.setEnableLoadMore(true);
                            }

                        }

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        cancelFresh(mRefresh);

                    }

                    @Override
                    public void onNext(List<MultiItemEntity> list) {

                        // Any non-empty result shows the content page and lets the host activity
                        // show its delete button before the data is placed.
                        if (list != null && list.size() > 0) {
                            showContentPage(mPageManager);
                            if (mActivity != null) {
                                mActivity.showOrHideDelButton(true);
                            }

                            if (isRefresh) {
                                isRefresh = false;
                                mAdapter.setNewData(list);
                                mAdapter.enableLoadMoreEndClick(true);
                                mRefresh.setRefreshing(false);
                            } else if (isLoadMore) {//加载更多
                                isLoadMore = false;
                                // The page is appended only when the adapter already holds data;
                                // otherwise it is dropped and only the footer state is updated.
                                if (mAdapter.getData().size() > 0) {
                                    mAdapter.addData(list);
                                }

                                mRefresh.setEnabled(true);
                                mAdapter.loadMoreComplete();

                                // With 15 records requested, a page of 9 means the server has no
                                // more, so the footer switches to its end state and load-more
                                // stops.
                                if (list.size() < 15) {//单页没有达到 设置请求条数 说明加载完了所有数据
                                    mAdapter.loadMoreEnd();
                                }

                            } else {
                                mAdapter.setNewData(list);
                            }
                        } else {

                            // An empty or null load-more result means the previous page was the
                            // last, so only the footer ends; any other empty result shows the
                            // empty page and hides the delete button.
                            if (isLoadMore) {
                                isLoadMore = false;
                                mRefresh.setEnabled(true);
                                mAdapter.loadMoreEnd();
                            } else {
                                showEmptyPage(mPageManager);
                                if (mActivity != null) {
                                    mActivity.showOrHideDelButton(false);
                                }
                            }
                        }
                    }
                });


    }


    /**
     * Asks the server to delete all logs; on result code 200 the list is emptied, the empty page
     * is shown and the delete button hidden, otherwise the server's description is shown as a
     * toast. Errors are left to BaseSubscriber's default handling.
     */
    public void deleteSceneLog() {

        mUserService.deleteSmartAntiLog()
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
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
                    public void onNext(BaseJson json) {
                        if (json.getResult_code() == 200) {
                            if (mAdapter != null) {
                                mAdapter.setNewData(null);
                                showEmptyPage(mPageManager);
                                if (mActivity != null) {
                                    mActivity.showOrHideDelButton(false);
                                }
                            }
                        } else {
                            ToastUtils.showShort(json.getResult_desc());
                        }
                    }
                });

    }


}

/*
 * Shows the scene execution log as a paged, three-level expandable list with pull-to-refresh and
 * load-more. Every fetch goes through getSmartSceneLog: the response is turned into Level1, Level2
 * and Level3 items on an IO thread, and the subscriber then uses the isRefresh and isLoadMore
 * flags to replace the list, append to it, or show the empty or error page. The page counter is
 * shared by refresh, load-more, retry and visibility changes, and a failed load-more rolls it back
 * through the handler. deleteSceneLog clears the log and tells the parent ScenesFragment to hide
 * its delete button.
 */
package cn.soltera.marshmallow_family.ui.fragment;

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
import cn.soltera.marshmallow_family.bean.SmartSceneLogBean;
import cn.soltera.marshmallow_family.ui.adapter.FragmentSceneLogAdapter;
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

public class FragmentSceneLog extends SmartFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.fragment_scene_log_container)
    RelativeLayout mContainer;
    @BindView(R.id.fragment_scene_log_recycler)
    RecyclerView mLogRecycler;
    @BindView(R.id.fragment_scene_log_refresh)
    SwipeRefreshLayout mLogRefresh;
    private FragmentSceneLogAdapter mAdapter;
    private PageManager mPageManager;
    /**
     * One-based page number sent with each request. It is reset to 1 on refresh, retry and
     * visibility, raised by onLoadMoreRequested, and lowered again by the handler when a load-more
     * fails.
     */
    private int page = 1;
    /**
     * Page size sent to the server. onNext detects the last page by comparing against the literal
     * 15, so that check only matches this value while both stay equal.
     */
    private int limit = 15;
    private LinearLayoutManager mLayoutManager;
    private ScenesFragment mParentFragment;
    /**
     * True from onRefresh or setUserVisibleHint until onNext or onError handles the reply. When
     * both flags are false, the reply is treated as a first load from initData or the page
     * manager.
     */
    private boolean isRefresh = false;
    /**
     * Set by onLoadMoreRequested and cleared by the subscriber. While it is set, doOnSubscribe
     * skips the swipe spinner and the reply is appended instead of replacing the list.
     */
    private boolean isLoadMore = false;
    /**
     * Runs on the looper of the thread that creates the fragment, normally the main thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 undoes the page++ done in onLoadMoreRequested, so the next
                    // load-more asks for the same page again.
                    page--;
                    break;
            }
            return true;
        }
    });

    @Override
    public View initView() {
        // Inflated without a parent; the base class decides where the view is attached.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_scene_log, null, false);
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initData() {
        super.initData();
        // Throws ClassCastException unless the fragment is hosted as a child of a ScenesFragment.
        mParentFragment = (ScenesFragment) getParentFragment();
        mLogRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        mLogRefresh.setOnRefreshListener(this);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The adapter starts with no data until the first response arrives.
        mAdapter = new FragmentSceneLogAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mLogRecycler);
        mLogRecycler.setAdapter(mAdapter);
        ((DefaultItemAnimator) mLogRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        mLogRecycler.setLayoutManager(mLayoutManager);
        // The decoration asks for a header title per position. Every item at every level carries
        // its entry's date key, so expanded children fall under their parent's header.
        mLogRecycler.addItemDecoration(new SmartSceneLogDecoration(getActivity(), new SmartSceneLogDecoration.DecorationCallback() {
            @Override
            public String getTitle(int position) {
                if (mAdapter != null) {
                    // The last adapter position gets no title.
                    if (position == mAdapter.getItemCount() - 1) {
                        return null;
                    } else {
                        // Any item type other than 1, 2 or 3 falls through to null, which means no
                        // title.
                        if (mAdapter.getData().get(position).getItemType() == 1) {
                            return ((Level1Item) mAdapter.getData().get(position)).getSafetyEnableTimeString();
                        } else if (mAdapter.getData().get(position).getItemType() == 2) {
                            return ((Level2Item) mAdapter.getData().get(position)).getSafetyEnableTimeString();
                        } else if (mAdapter.getData().get(position).getItemType() == 3) {
                            return ((Level3Item) mAdapter.getData().get(position)).getSafetyEnableTimeString();
                        } else {
                            return null;
                        }
                    }
                } else {
                    return null;
                }
            }
        }));
        // Retry and a tap on the empty view both restart from page 1 with both flags unchanged, so
        // the reply goes through the first-load branches.
        mPageManager = PageManager.generate(mContainer, false, new PageListener() {
            @Override
            public void onRetry(View view) {
                page = 1;
                showContentPage(mPageManager);
                getSmartSceneLog(page, limit);
            }

            @Override
            public void onEmtptyViewClicked(View view) {
                super.onEmtptyViewClicked(view);
                page = 1;
                showContentPage(mPageManager);
                getSmartSceneLog(page, limit);
            }
        });
        // First load, with both flags false.
        getSmartSceneLog(page, limit);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before initData has created the adapter; in that case nothing is fetched
        // here and initData's own first load applies.
        if (isVisibleToUser) {
            page = 1;
            if (mAdapter != null) {
                isRefresh = true;
                // Load-more is switched off during the refresh so the footer cannot request page 2
                // while page 1 is still loading.
                mAdapter.setEnableLoadMore(false);
                getSmartSceneLog(page, limit);
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, dropping any pages already appended.
        page = 1;
        isRefresh = true;
        mAdapter.setEnableLoadMore(false);
        getSmartSceneLog(page, limit);
    }

    /**
     * The parameters shadow the fields of the same name, so only the values passed in are sent.
     */
    public void getSmartSceneLog(int page, int limit) {
        mUserService.getSmartSceneLog(page, limit)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // During a load-more the adapter's footer shows progress, so the swipe
                        // spinner is only shown for refreshes and first loads.
                        if (!isLoadMore) {
                            reFresh(mLogRefresh);
                        }
                    }
                })
                .compose(this.<BaseJson<SmartSceneLogBean>>bindToLifecycle())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseJson<SmartSceneLogBean>, List<MultiItemEntity>>() {
                    @Override
                    public List<MultiItemEntity> call(BaseJson<SmartSceneLogBean> deviceJsonDatas) {
                        // A result code other than 200, or an empty log list, maps to null, and
                        // onNext handles null the same way as an empty page.
                        if (deviceJsonDatas.getResult_code() == 200) {
                            List<MultiItemEntity> tList = new ArrayList<>();
                            // Group log entries by day, keeping the server order
                            Map<String, List<SmartSceneLogBean.ExecLogListBean>> mChangeTaskInfoDao = new LinkedHashMap<>();
                            // Example: entries A (date X), B (date Y) and C (date X) give X=[A, C]
                            // and Y=[B]. Because a LinkedHashMap keeps first-seen key order, the
                            // output is A, C, B.
                            if (deviceJsonDatas.getData().getExecLogList().size() > 0) {
                                for (int i = 0; i < deviceJsonDatas.getData().getExecLogList().size(); i++) {
                                    SmartSceneLogBean.ExecLogListBean execLogListBean = deviceJsonDatas.getData().getExecLogList().get(i);
                                    // DateUtil.times turns the execution time into the grouping
                                    // key, and the same key becomes every item's header title.
                                    String timPoint = DateUtil.times(execLogListBean.getExecLogExectime());
                                    if (mChangeTaskInfoDao.containsKey(timPoint)) {
                                        mChangeTaskInfoDao.get(timPoint).add(execLogListBean);
                                    } else {
                                        List<SmartSceneLogBean.ExecLogListBean> logList = new ArrayList<>();
                                        logList.add(execLogListBean);
                                        mChangeTaskInfoDao.put(timPoint, logList);
                                    }
                                }
                                for (String key : mChangeTaskInfoDao.keySet()) {
                                    for (SmartSceneLogBean.ExecLogListBean changeTaskInfoDaoListBean : mChangeTaskInfoDao.get(key)) {
                                        // Each log entry becomes one Level1Item, so tList has as
                                        // many top-level rows as the server returned entries.
                                        // Level1 rows start collapsed and Level2 rows start
                                        // expanded.
                                        Level1Item level1Item = new Level1Item();
                                        level1Item.setExpanded(false);
                                        level1Item.setSafetyEnableTimeString(key);
                                        level1Item.setExecLogStatus(changeTaskInfoDaoListBean.getExecLogStatus());
                                        level1Item.setExecLogExectime(changeTaskInfoDaoListBean.getExecLogExectime());
                                        level1Item.setExecLogTitle(changeTaskInfoDaoListBean.getExecLogTitle());
                                        // A null detail list makes this loop throw
                                        // NullPointerException, which reaches onError.
                                        for (SmartSceneLogBean.ExecLogListBean.ExecLogDetailListBean execLogDetailListBean : changeTaskInfoDaoListBean.getExecLogDetailList()) {
                                            Level2Item level2Item = new Level2Item();
                                            level2Item.setExpanded(true);
                                            level2Item.setSafetyEnableTimeString(key);
                                            level2Item.setExecLogDetailStatus(execLogDetailListBean.getExecLogDetailStatus());
                                            level2Item.setExecLogExectime(execLogDetailListBean.getExecLogDetailExectime());
                                            level2Item.setExecLogDetailType(execLogDetailListBean.getExecLogDetailType());
                                            level2Item.setExecLogDetailTitle(execLogDetailListBean.getExecLogDetailTitle());
                                            // Detail content is either a list of maps or a single map
                                            if (execLogDetailListBean.getExecLogDetailContent() != null) {
                                                if (execLogDetailListBean.getExecLogDetailContent() instanceof List) {
                                                    if (((List<?>) execLogDetailListBean.getExecLogDetailContent()).size() > 0) {
                                                        for (int j = 0; j < ((List<?>) execLogDetailListBean.getExecLogDetailContent()).size(); j++) {
                                                            Level3Item level3Item = new Level3Item();
                                                            level3Item.setSafetyEnableTimeString(key);
                                                            // Each list element must be a Map, or this cast
                                                            // throws; its keys and values are not checked here.
                                                            level3Item.setExecLogDetailContent((Map<String, String>) ((List<?>) execLogDetailListBean.getExecLogDetailContent()).get(j));
                                                            level3Item.setExecLogExectime(execLogDetailListBean.getExecLogDetailExectime());
                                                            level2Item.addSubItem(level3Item);
                                                        }
                                                    } else {
                                                        // Empty, null and unrecognised content all give the
                                                        // Level2Item an empty, non-null child list instead
                                                        // of no list at all.
                                                        level2Item.setSubItems(new ArrayList<Level3Item>());
                                                    }
                                                } else if (execLogDetailListBean.getExecLogDetailContent() instanceof Map) {
                                                    Map<String, String> stringMap = (Map<String, String>) execLogDetailListBean.getExecLogDetailContent();
                                                    Level3Item level3Item = new Level3Item();
                                                    level3Item.setSafetyEnableTimeString(key);
                                                    level3Item.setExecLogExectime(execLogDetailListBean.getExecLogDetailExectime());
                                                    level3Item.setExecLogDetailContent(stringMap);
                                                    level2Item.addSubItem(level3Item);
                                                } else {
                                                    level2Item.setSubItems(new ArrayList<Level3Item>());
                                                }
                                            } else {
                                                level2Item.setSubItems(new ArrayList<Level3Item>());
                                            }
                                            level1Item.addSubItem(level2Item);
                                        }
                                        // The Level1Item is added only after all its details and
                                        // their contents have been attached.
                                        tList.add(level1Item);
                                    }
                                }
                            } else {
                                return null;
                            }
                            return tList;
                        } else {
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<MultiItemEntity>>() {

                    // A load-more failure marks the footer as failed and rolls back the page. A
                    // failed refresh stops the spinner and turns load-more back on. A failed first
                    // load shows the retry page for an UnknownHostException and otherwise hides
                    // the parent's delete button.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The spinner is stopped before any branch runs, so every failure clears
                        // it.
                        cancelFresh(mLogRefresh);
                        if (isLoadMore) {
                            isLoadMore = false;
                            // This re-enables the swipe gesture that onLoadMoreRequested disabled.
                            mLogRefresh.setEnabled(true);
                            mAdapter.loadMoreFail();
                            // The page rollback is posted as message 1, so the decrement runs on
                            // the handler's thread after onError returns.
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        } else if (!isRefresh) {
                            if (e instanceof UnknownHostException) {
                                showErrorPage(mPageManager);
                            } else {
                                if (mParentFragment != null) {
                                    mParentFragment.showOrHideDelButton(false);
                                }
                            }

                        } else {
                            // A failed refresh leaves the rows already shown in place.
                            isRefresh = false;
                            mAdapter.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Stops the spinner once the stream ends normally.
                        cancelFresh(mLogRefresh);
                    }

                    @Override
                    public void onNext(List<MultiItemEntity> datas) {
                        // A non-empty page shows the content view and lets the parent show its
                        // delete button.
                        if (datas != null && datas.size() > 0) {
                            if (mParentFragment != null) {
                                mParentFragment.showOrHideDelButton(true);
                            }
                            showContentPage(mPageManager);
                            if (isRefresh) {
                                isRefresh = false;
                                // A refresh replaces all rows with page 1.
                                mAdapter.setNewData(datas);
                                mAdapter.enableLoadMoreEndClick(true);
                                mLogRefresh.setRefreshing(false);
                            } else if (isLoadMore) {
                                isLoadMore = false;
                                // The page is appended only when rows are already shown; onto an
                                // empty adapter it is dropped.
                                if (mAdapter.getData().size() > 0) {
                                    mAdapter.addData(datas);
                                }
                                mLogRefresh.setEnabled(true);
                                mAdapter.loadMoreComplete();
                                // A page shorter than 15 entries is the last one; for example, 9
                                // entries call loadMoreEnd so no further request is made.
                                if (datas.size() < 15) {
                                    mAdapter.loadMoreEnd();
                                }
                            } else {
                                // A first load replaces the list without touching the load-more
                                // state.
                                mAdapter.setNewData(datas);
                            }
                        } else {
                            if (isLoadMore) {
                                isLoadMore = false;
                                mLogRefresh.setEnabled(true);
                                // An empty load-more page means there are no more pages, but the
                                // rows already shown stay.
                                mAdapter.loadMoreEnd();
                            } else {
                                // An empty refresh or first load shows the empty page and hides
                                // the parent's delete button.
                                showEmptyPage(mPageManager);
                                if (mParentFragment != null) {
                                    mParentFragment.showOrHideDelButton(false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server to delete the scene log, with no page or id arguments. On result code 200 it
     * clears the list, shows the empty page and hides the parent's delete button; any other code
     * shows the server's description as a toast. Errors are left to BaseSubscriber.
     */
    public void deleteSceneLog() {
        mUserService.deleteSmartSceneLog()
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
                    public void onNext(BaseJson deleteJson) {
                        if (deleteJson.getResult_code() == 200) {
                            if (mAdapter != null) {
                                // Setting null data clears every row the adapter holds.
                                mAdapter.setNewData(null);
                                showEmptyPage(mPageManager);
                                if (mParentFragment != null) {
                                    mParentFragment.showOrHideDelButton(false);
                                }
                            }
                        } else {
                            ToastUtils.showShort(deleteJson.getResult_desc());
                        }
                    }
                });
    }


    @Override
    public void onLoadMoreRequested() {
        // The flag is set before the request so doOnSubscribe skips the spinner and the reply is
        // appended.
        isLoadMore = true;
        // Swiping is disabled so a refresh cannot start while a load-more is still pending.
        mLogRefresh.setEnabled(false);
        // The page is raised before the request; if the request fails, onError lowers it again
        // through the handler.
        page++;
        getSmartSceneLog(page, limit);
    }
}

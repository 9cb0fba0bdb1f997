/*
 * Shows a paged, three-level expandable list of alarm log records from the user service, with
 * pull-to-refresh, load-more, and empty and error pages. getAntiLog asks for one page, groups the
 * records by formatted date on an io thread, and turns each record into a Level1Item. Each
 * Level1Item holds one Level2Item per "other" entry, named by its gateway, and each Level2Item
 * holds Level3Items with a sensor name and status. The isRefresh and isLoadMore flags, set before
 * each request, decide on the main thread whether a result replaces the list, is appended or ends
 * paging. deleteSceneLog clears the log on the server and empties the list when that succeeds.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.Level1Item;
import cn.soltera.marshmallow_family.bean.Level2Item;
import cn.soltera.marshmallow_family.bean.Level3Item;
import cn.soltera.marshmallow_family.bean.SmartAlarmLogBean;
import cn.soltera.marshmallow_family.ui.activity.AntiAndAlarmRecordActivity;
import cn.soltera.marshmallow_family.ui.adapter.AntiRecordAdapter;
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

/**
 * Acts as the swipe-refresh listener and as the adapter's load-more listener; both paths end in
 * getAntiLog.
 */
public class AntiRecordFragment extends SmartFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.fragment_anti_record_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.fragment_anti_record_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.fragment_anti_record_container)
    RelativeLayout mContainer;

    /**
     * Set in onAttach; the host must be an AntiAndAlarmRecordActivity or the cast there throws.
     * Its delete button is shown or hidden to match whether records exist.
     */
    private AntiAndAlarmRecordActivity mActivity;
    private PageManager mPageManager;

    private LinearLayoutManager mLayoutManager;
    private AntiRecordAdapter mAdapter;
    /**
     * One-based page number. Refresh, retry and visibility reset it to 1, load-more adds one
     * before the request, and the handler takes one back when a load-more fails.
     */
    private int page = 1;
    /**
     * Page size sent to the server. onNext compares the count it gets against the literal 15 to
     * find the last page.
     */
    private int limit = 15;

    /**
     * At most one of these is meant to be true during a request. With neither set, as on retry,
     * onNext replaces the whole list.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    /**
     * A message with what 1, sent from a failed load-more, steps page back. For example, page 3
     * fails and becomes 2, so the next load-more asks for page 3 again.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                page--;
            }
            return true;
        }
    });

    @Override
    public View initView() {
        // Inflated with no parent; the caller decides where the root view is attached.
        View rootView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_anti_record, null, false);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (AntiAndAlarmRecordActivity) activity;
    }

    /**
     * Each time the page becomes visible, page 1 is reloaded as a refresh. If this runs before
     * initData has built the adapter, only the flags change, and the first load in initData is
     * then handled as a refresh.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            page = 1;
            isRefresh = true;
            if (mAdapter != null) {
                // Load-more is turned off so it cannot start while the first page is being
                // reloaded.
                mAdapter.setEnableLoadMore(false);
                getAntiLog(page, limit);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        mRefresh.setOnRefreshListener(this);

        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Starts with no data; the first successful load fills it through setNewData.
        mAdapter = new AntiRecordAdapter(null);
        mAdapter.openLoadAnimation();
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        mRecycler.setAdapter(mAdapter);
        mRecycler.setLayoutManager(mLayoutManager);

        ((DefaultItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // The decoration asks each position for a title. Every level stores the same date string,
        // so all rows from one day share one title. The last adapter position gets null.
        mRecycler.addItemDecoration(new SmartSceneLogDecoration(getActivity(), new SmartSceneLogDecoration.DecorationCallback() {

            @Override
            public String getTitle(int position) {
                if (mAdapter != null) {
                    if (position == mAdapter.getItemCount() - 1) {
                        return null;
                    } else {
                        if (mAdapter.getData().get(position).getItemType() == AntiRecordAdapter.TYPE_LEVEL_1) {
                            return ((Level1Item) mAdapter.getData().get(position)).getSafetyEnableTimeString();
                        } else if (mAdapter.getData().get(position).getItemType() == AntiRecordAdapter.TYPE_LEVEL_2) {
                            return ((Level2Item) mAdapter.getData().get(position)).getSafetyEnableTimeString();
                        }else if (mAdapter.getData().get(position).getItemType() == AntiRecordAdapter.TYPE_LEVEL_3) {
                            return ((Level3Item) mAdapter.getData().get(position)).getSafetyEnableTimeString();
                        }  else {
                            return null;
                        }
                    }
                } else {
                    return null;
                }
            }
        }));


        // Retry and the empty-view click both reload page 1 with neither flag set, so a result
        // goes through onNext's final branch and replaces the list.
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
        // First load when the view is built.
        getAntiLog(page, limit);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Starts over from page 1 and blocks load-more until the response arrives.
        page = 1;
        isRefresh = true;
        mAdapter.setEnableLoadMore(false);
        getAntiLog(page, limit);
    }

    @Override
    public void onLoadMoreRequested() {
        // The swipe gesture is disabled while the next page loads so a refresh cannot overlap it;
        // both exits in the subscriber turn it back on.
        isLoadMore = true;
        mRefresh.setEnabled(false);
        page++;
        getAntiLog(page, limit);
    }

    /**
     * The parameters shadow the fields of the same name, so the request uses the values passed in.
     */
    public void getAntiLog(int page, int limit) {
        mUserService.getSmartAlarmLog(page, limit).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (!isLoadMore) {
                            reFresh(mRefresh);
                        }
                    }
                })
                .compose(this.<BaseJson<SmartAlarmLogBean>>bindToLifecycle())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseJson<SmartAlarmLogBean>, List<MultiItemEntity>>() {
                    // Runs on an io thread, so building the item tree does not block the UI.
                    // Returning null, for a non-200 code or an empty page, makes onNext treat the
                    // result as empty.
                    @Override
                    public List<MultiItemEntity> call(BaseJson<SmartAlarmLogBean> smartAlarmLogBeanBaseJson) {
                        if (smartAlarmLogBeanBaseJson.getResult_code() == 200) {
                            List<MultiItemEntity> msgs = new ArrayList<>();

                            // Group the alarm logs by their formatted date, keeping arrival order
                            Map<String, List<SmartAlarmLogBean.SafetyAlarmLogListBean>> listMap = new LinkedHashMap<>();
                            if (smartAlarmLogBeanBaseJson.getData().getSafetyAlarmLogList().size() > 0) {
                                for (int i = 0; i < smartAlarmLogBeanBaseJson.getData().getSafetyAlarmLogList().size(); i++) {
                                    SmartAlarmLogBean.SafetyAlarmLogListBean msg = smartAlarmLogBeanBaseJson.getData().getSafetyAlarmLogList().get(i);

                                    String time = DateUtil.times(msg.getSafetyAlarmTime());
                                    // The first time a date appears fixes its place. Records dated
                                    // A, B, A come out as A, A, B.
                                    if (listMap.containsKey(time)) {
                                        listMap.get(time).add(msg);
                                    } else {
                                        List<SmartAlarmLogBean.SafetyAlarmLogListBean> mgs = new ArrayList<>();
                                        mgs.add(msg);
                                        listMap.put(time, mgs);
                                    }
                                }
                            } else {
                                return null;
                            }

                            // Each record gives exactly one Level1Item, so the size of msgs equals
                            // the number of records the server returned.
                            for (String time : listMap.keySet()) {
                                List<SmartAlarmLogBean.SafetyAlarmLogListBean> list = listMap.get(time);
                                for (SmartAlarmLogBean.SafetyAlarmLogListBean sceneRecordMsg : list) {
                                    Level1Item level1Item = new Level1Item();
                                    // Top-level rows start collapsed, while gateway rows start
                                    // expanded so their sensors show once the parent opens.
                                    level1Item.setExpanded(false);
                                    level1Item.setSafetyEnableTimeString(time);
                                    level1Item.setSafetyEnableContent(sceneRecordMsg.getSafetyAlarmContent());
                                    level1Item.setSafetyEnableTime(sceneRecordMsg.getSafetyAlarmTime());
                                    level1Item.setSafetyEnableStatus(sceneRecordMsg.getSafetyAlarmContent());

                                    List<SmartAlarmLogBean.SafetyAlarmLogListBean.SafetyAlarmOtherBean> level2Items = sceneRecordMsg.getSafetyAlarmOther();
                                    for (SmartAlarmLogBean.SafetyAlarmLogListBean.SafetyAlarmOtherBean level2Itema : level2Items) {
                                        Level2Item level2Item = new Level2Item();
                                        level2Item.setExpanded(true);
                                        level2Item.setSafetyEnableTimeString(time);
                                        level2Item.setSafetyEnableGatwayName(level2Itema.getName());

                                       List<SmartAlarmLogBean.SafetyAlarmLogListBean.SafetyAlarmOtherBean.SensorListBean> level3Items = level2Itema.getSensorList();
                                       for(SmartAlarmLogBean.SafetyAlarmLogListBean.SafetyAlarmOtherBean.SensorListBean level3Itema : level3Items){
                                           Level3Item level3Item = new Level3Item();
                                           level3Item.setSafetyEnableTimeString(time);
                                           level3Item.setName(level3Itema.getName());
                                           level3Item.setStatus(level3Itema.getStatus());
                                           level2Item.addSubItem(level3Item);
                                       }
                                        // A gateway row is attached only after all of its sensor
                                        // rows are added.
                                        level1Item.addSubItem(level2Item);
                                    }
                                    msgs.add(level1Item);
                                }
                            }
                            return msgs;
                        } else {
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<MultiItemEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more marks the footer as failed, gives the swipe back and
                        // steps page back through the handler.
                        super.onError(e);
                        cancelFresh(mRefresh);
                        if (isLoadMore) {
                            isLoadMore = false;
                            mRefresh.setEnabled(true);
                            mAdapter.loadMoreFail();
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        } else {
                            // On a first load or retry, only an UnknownHostException switches to
                            // the error page; other errors leave the page as it was. A failed
                            // refresh turns load-more back on, since the refresh had turned it
                            // off.
                            if (!isRefresh) {
                                if (e instanceof UnknownHostException) {
                                    showErrorPage(mPageManager);
                                }
                            } else {
                                isRefresh = false;
                                mAdapter.setEnableLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Stops the spinner that doOnSubscribe started; onError does the same for
                        // failed requests.
                        cancelFresh(mRefresh);
                    }

                    @Override
                    public void onNext(List<MultiItemEntity> msgs) {
                        if (msgs != null && msgs.size() > 0) {
                            showContentPage(mPageManager);
                            if (mActivity != null) {
                                mActivity.showOrHideDelButton1(true);
                            }
                            // A refresh replaces the list with page 1, and a load-more appends to
                            // it. Anything else, such as the first load or a retry, also replaces
                            // the list.
                            if (isRefresh) {
                                isRefresh = false;
                                mAdapter.setNewData(msgs);
                                mAdapter.enableLoadMoreEndClick(true);
                                mRefresh.setRefreshing(false);
                            } else if (isLoadMore) {
                                isLoadMore = false;
                                // Pages are appended only when the list already has rows.
                                if (mAdapter.getData().size() > 0) {
                                    mAdapter.addData(msgs);
                                }
                                mRefresh.setEnabled(true);
                                mAdapter.loadMoreComplete();
                                // A short page means there is no more data. For example, 9 records
                                // is fewer than 15, so the footer switches to "no more".
                                if (msgs.size() < 15) {
                                    mAdapter.loadMoreEnd();
                                }
                            } else {
                                mAdapter.setNewData(msgs);
                            }
                        } else {
                            // An empty page during load-more ends paging and leaves page at its
                            // incremented value.
                            if (isLoadMore) {//加载更多
                                isLoadMore = false;
                                mRefresh.setEnabled(true);
                                mAdapter.loadMoreEnd();
                            } else {
                                // An empty first load, refresh or retry shows the empty page and
                                // hides the activity's delete button.
                                showEmptyPage(mPageManager);
                                if (mActivity != null) {
                                    mActivity.showOrHideDelButton1(false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Deletes all alarm log records on the server. Errors only reach BaseSubscriber's handling,
     * and the list is cleared only after a 200 result.
     */
    public void deleteSceneLog() {
        mUserService.deleteSmartAlarmLog().subscribeOn(Schedulers.io())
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
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            if (mAdapter != null) {
                                // Passing null empties the adapter before the empty page is shown.
                                mAdapter.setNewData(null);
                                showEmptyPage(mPageManager);
                                if (mActivity != null) {
                                    mActivity.showOrHideDelButton1(false);
                                }
                            }
                        } else {
                            // Any other result code leaves the list unchanged and shows the
                            // server's description text.
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }
}

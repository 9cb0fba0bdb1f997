/*
 * Shows the user's scene log as a paged list grouped under date headers, with pull-to-refresh,
 * load-more and a delete-all action. initData starts the first request for page 1. onRefresh and
 * onLoadMoreRequested reset or advance the shared page counter, set the isRefresh or isLoadMore
 * flag, and call getLogData again. getLogData fetches one page and groups its entries by formatted
 * add time into header and item rows. Its subscriber reads the two flags to decide whether to
 * replace the list, append to it, or show an empty or error page, and it resets the flags once the
 * answering response arrives.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.SceneData;
import cn.soltera.marshmallow_family.bean.SectionEntry;
import cn.soltera.marshmallow_family.ui.adapter.SceneLogAdapter;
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

/**
 * Depiction：场景日志
 */
public class SceneLogActivity extends SmartActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bound by SceneLogActivity_ViewBinding; clicks on this view and on the delete icon go to
     * onViewClicked.
     */
    @BindView(R.id.activity_scenelog_back)
    TextView mScenelogBack;

    @BindView(R.id.activity_scenelog_recyclerview)
    RecyclerView mScenelogRecyclerview;

    @BindView(R.id.activity_scenelog_refresh)
    SwipeRefreshLayout mScenelogRefresh;

    @BindView(R.id.activity_scenelog_del)
    ImageView mDel;
    /**
     * Page number shared by all requests. onRefresh resets it to 1 and onLoadMoreRequested
     * increments it before requesting. The handler decrements it when a load-more fails, so a
     * failed page 3 leaves it at 2 and the next load-more asks for page 3 again.
     */
    private Integer page = 1;
    /**
     * Sent as the page size, but the end-of-list check in onNext uses the literal 15, so the two
     * values have to change together.
     */
    private Integer page_size = 15;
    private SceneLogAdapter mAdapter;
    private LinearLayoutManager manager;
    private boolean isRefresh = false; //是否是下拉刷新
    private boolean isLoadMore = false; //是否是请求加载更多
    /**
     * Switches between content, empty and error pages. It is assigned in initData right after the
     * first getLogData call; the response callbacks that use it run later, posted to the main
     * thread.
     */
    private PageManager mPageManager;
    @Override
    public int initView() {
        return R.layout.activity_scenelog;
    }

    @Override
    public void initData() {
        super.initData();
        mScenelogRefresh.setOnRefreshListener(this);
        mScenelogRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        manager = new LinearLayoutManager(SceneLogActivity.this);
        // The adapter starts empty. It is attached to the RecyclerView only after the first page
        // succeeds, in onNext.
        mAdapter = new SceneLogAdapter(0, 0, null);
        mAdapter.setOnLoadMoreListener(this, mScenelogRecyclerview);
        // The first request runs with both flags false, so onNext takes the first-page branch that
        // fills and attaches the adapter.
        getLogData(page, page_size);
        // Retry from the error page reloads only while still on page 1, and it switches back to
        // the content page first so the result can show. Tapping the empty page resets to page 1
        // and reloads.
        mPageManager = PageManager.generate(this, false, new PageListener() {
            @Override
            public void onRetry(View view) {
               if (page==1){
                   showContentPage(mPageManager);
                   getLogData(page, page_size);
               }

            }

            @Override
            public void onEmtptyViewClicked(View view) {
                super.onEmtptyViewClicked(view);
                page=1;
                getLogData(page, page_size);
            }
        });
    }

    /**
     * Any click routed here closes the screen; the back and delete views are handled by
     * onViewClicked instead.
     */
    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    public void changeToolbarColor() {

    }

    /**
     * Requests one page and turns it into section rows. Callers set page, isRefresh and isLoadMore
     * beforehand, because the subscriber reads the flags, not the arguments, to choose how the
     * result is applied.
     */
    public void getLogData(Integer pageNum, Integer pageSize) {
        mUserService.getSceneLog(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Starts the spinner only for an initial load or a retry. A
                        // pull-to-refresh already has it spinning, and a load-more shows progress
                        // in the adapter's footer instead.
                        if (!mScenelogRefresh.isRefreshing() && !isLoadMore) {
                            mScenelogRefresh.setRefreshing(true);
                        }
                    }
                })
                 .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseJson<SceneData>, List<SectionEntity>>() {
                    @Override
                    public List<SectionEntity> call(BaseJson<SceneData> sceneDataBaseJson) {
                        // A result code other than 200, or an empty log list, maps to null, which
                        // onNext treats as no data.
                        if (sceneDataBaseJson.getResult_code() == 200) {
                            List<SectionEntity> list = new ArrayList<>();
                            // LinkedHashMap keeps date keys in first-seen order, so sections
                            // follow the server's order. Entries with the same key are grouped
                            // even when they are not adjacent: entries dated A, B, A become header
                            // A, item, item, header B, item.
                            Map<String, List<SceneData.SceneLogData>> map = new LinkedHashMap<>();
                            if (sceneDataBaseJson.getData().getScenesLogList().size() > 0) {
                                for (int i = 0; i < sceneDataBaseJson.getData().getScenesLogList().size(); i++) {
                                    SceneData.SceneLogData sceneLogData = sceneDataBaseJson.getData().getScenesLogList().get(i);
                                    String key = DateUtil.times(sceneLogData.getScenesLogAddtime());
                                    if (map.containsKey(key)) {
                                        map.get(key).add(sceneLogData);
                                    } else {
                                        List<SceneData.SceneLogData> logData = new ArrayList<>();
                                        logData.add(sceneLogData);
                                        map.put(key, logData);
                                    }
                                }
                                Set<String> strings = map.keySet();
                                for (String s : strings) {
                                    // A header row carries only the date key; the rows after it
                                    // wrap each log entry of that date.
                                    list.add(new SectionEntry(true, s));
                                    for (int i = 0; i < map.get(s).size(); i++) {
                                        list.add(new SectionEntry(map.get(s).get(i)));
                                    }
                                }
                                return list;
                            } else {
                                return null;
                            }
                        } else {

                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<SectionEntity>>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Only one of onCompleted and onError ends a request, so both stop the
                        // spinner.
                        freshFalse();
                    }
                    @Override
                    public void onError(Throwable e) {
                        freshFalse();
                        // A failed load-more re-enables pull-to-refresh and marks the footer as
                        // failed so it can be retried. It also posts message 1, which makes the
                        // handler undo the page increment.
                        if (isLoadMore) {
                            isLoadMore = false;
                            mScenelogRefresh.setEnabled(true);
                            //请求加载下一页失败
                            mAdapter.loadMoreFail();
                            //避免如果请求失败页码还是会加一
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        } else {
                            //其他错误
                            if (!isRefresh) {
                                if (e instanceof UnknownHostException) {
                                    mDel.setVisibility(View.INVISIBLE);
                                    showErrorPage(mPageManager);
                                }
                            } else {
                                isRefresh = false;
                                mAdapter.setEnableLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onNext(List<SectionEntity> sectionEntities) {
                        // A non-empty page shows the delete icon and the content page, then
                        // applies the rows according to the flag that started the request.
                        if (sectionEntities != null && sectionEntities.size() > 0) {
                            mDel.setVisibility(View.VISIBLE);
                            showContentPage(mPageManager);
                            if (isRefresh) {
                                //用来表示此次是request还是refresh
                                isRefresh = false;
                                mAdapter.setNewData(sectionEntities);
                                mAdapter.enableLoadMoreEndClick(true);
                                // A refresh can succeed before any initial load has attached the
                                // adapter, for example after an empty first page, so it attaches
                                // the adapter here if needed.
                                if (mScenelogRecyclerview.getAdapter() == null) {
                                    mScenelogRecyclerview.setLayoutManager(manager);
                                    mScenelogRecyclerview.setAdapter(mAdapter);
                                }
                                mScenelogRefresh.setRefreshing(false);
                            } else if (isLoadMore) {
                                isLoadMore = false;
                                // The last shown row's log entry is reformatted with
                                // DateUtil.times to get the date of the section currently at the
                                // bottom.
                                int position = mAdapter.getData().size();
                                // If the list ends in section D and the new page starts with
                                // header D, that header is dropped, so D's new entries continue
                                // the existing section. With an empty adapter, no rows are added.
                                if (position > 0) {
                                    //lastHeadKey是 当前已加载的最后一条数据的日期标题
                                    String lastHeadKey = DateUtil.times(((SceneData.SceneLogData) mAdapter.getData().get(position - 1).t).getScenesLogAddtime());
                                    if (sectionEntities.get(0).header.equals(lastHeadKey)) {
                                        //如果请求回来的第一个标题跟加载的最后一个标题相等，则去掉该标题
                                        sectionEntities.remove(0);
                                        mAdapter.addData(sectionEntities);
                                    } else {
                                        mAdapter.addData(sectionEntities);
                                    }
                                }

                                mScenelogRefresh.setEnabled(true);
                                mAdapter.loadMoreComplete(); //本页请求完成
                                // The size counted here includes header rows and excludes a
                                // removed duplicate header. A page of 14 entries on two dates
                                // yields 16 rows and keeps load-more open; the next, empty page
                                // then ends it through the else branch below.
                                if (sectionEntities.size() < 15) {
                                    //但如果当前页请求回来的数据少于预定得15条 则说明没有下一页了
                                    mAdapter.loadMoreEnd();
                                }
                            } else {
                                //请求第一页数据
                                mAdapter.setNewData(sectionEntities);
                                mAdapter.openLoadAnimation();
                                // The layout manager and adapter are attached here, on the first
                                // successful initial load, unless a refresh attached them first.
                                mScenelogRecyclerview.setLayoutManager(manager);
                                mScenelogRecyclerview.setAdapter(mAdapter);

                            }
                        } else {
                            // For a null or empty result, a load-more means no more pages.
                            // Otherwise the empty page is shown, also after a refresh, whose
                            // spinner onCompleted stops.
                            if (isLoadMore) {
                                isLoadMore = false;
                                mScenelogRefresh.setEnabled(true);
                                //代表加载完成
                                mAdapter.loadMoreEnd();
                            } else {
                                if (isRefresh) {
                                    isRefresh = false;
                                    mAdapter.setEnableLoadMore(true);
                                }
                                showEmptyPage(mPageManager);
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server to delete all scene logs. On a 200 result it clears the adapter, hides the
     * delete icon and shows the empty page; otherwise it toasts the server's description. The page
     * counter is not changed here.
     */
    public void delSceneLog() {
        mUserService.delScenesLog().subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            if (mAdapter != null) {
                                mAdapter.setNewData(null);
                                mDel.setVisibility(View.INVISIBLE);
                                showEmptyPage(mPageManager);
                            }

                        }else{
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Created during construction on the main thread, so it runs there. Message 1 undoes the
     * page++ of a failed load-more.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                page--;
            }
            return true;
        }
    });

    /**
     * Skips the update when the activity is finishing, because the callbacks may arrive while it
     * closes.
     */
    public void freshFalse() {
        if (!this.isFinishing() && mScenelogRefresh.isRefreshing()) {
            mScenelogRefresh.setRefreshing(false);
        }
    }

    /**
     * Load-more is disabled while a refresh runs so that the two flags are not set together. It is
     * turned back on in the refresh error and empty branches.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        mAdapter.setEnableLoadMore(false);
        page = 1;
        getLogData(page, page_size);
    }

    /**
     * Pull-to-refresh is disabled while a page loads. Every load-more outcome in onNext and
     * onError re-enables it.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        isLoadMore = true;
        mScenelogRefresh.setEnabled(false);
        getLogData(page, page_size);
    }

    /**
     * The delete icon asks for confirmation first. Any dialog action except the negative button
     * calls delSceneLog.
     */
    @OnClick({R.id.activity_scenelog_back, R.id.activity_scenelog_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_scenelog_back:
                finish();
                break;
            case R.id.activity_scenelog_del:
                new MaterialDialog.Builder(this)
                        .content(R.string.sure_del_all_record)
                        .positiveText(R.string.makesure)
                        .negativeText(R.string.Cancel)
                        .positiveColorRes(R.color.dialog_btn_positive_color)
                        .negativeColorRes(R.color.dialog_btn_negative_color)
                        .onAny((dialog, which) -> {
                            if (which != DialogAction.NEGATIVE) {
                                //清除数据
                                delSceneLog();
                            }
                        }).show();
                break;
        }
    }
}

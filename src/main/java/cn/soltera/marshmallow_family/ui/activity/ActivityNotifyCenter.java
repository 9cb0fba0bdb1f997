/*
 * Shows the user's notification messages as a paged list grouped under day headers, with
 * pull-to-refresh, load-more paging and a delete-all action. initData sets up the adapter, the
 * refresh layout and the PageManager, then requests page 1. getNotifyData fetches a page, groups
 * it off the main thread and hands the sectioned rows to one subscriber. From the isRefresh and
 * isLoadMore flags, the subscriber decides whether to replace the list, append to it or apply a
 * first load. onRefresh and onLoadMoreRequested set those flags and the page counter before
 * fetching, the subscriber clears the flags, and a failed load-more steps page back through a
 * Handler message.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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
import cn.soltera.marshmallow_family.bean.NotifyMessageBean;
import cn.soltera.marshmallow_family.bean.NotifyMessageSectionEntry;
import cn.soltera.marshmallow_family.bean.SectionEntry;
import cn.soltera.marshmallow_family.messageEvent.NotifyReadedMessageEvent;
import cn.soltera.marshmallow_family.ui.adapter.NotifyMessageAdapter;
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

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @describe 通知中心
 */

public class ActivityNotifyCenter extends SmartActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.activity_notify_center_back)
    TextView mCenterBack;

    @BindView(R.id.activity_notify_center_recyclerview)
    RecyclerView mRecyclerview;

    @BindView(R.id.activity_notify_center_refresh)
    SwipeRefreshLayout mRefresh;

    @BindView(R.id.activity_notify_center_del)
    ImageView mCenterDel;

    /**
     * These flags record which action started the current request. onNext and onError read them to
     * decide how to apply the result, then reset them. When both are false, the result is treated
     * as a first load.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private LinearLayoutManager mLayoutManager;
    private NotifyMessageAdapter mAdapter;

    /**
     * size is the page size sent with every request. page is the 1-based page last requested:
     * onLoadMoreRequested raises it, and a refresh or a tap on the empty view sets it back to 1.
     */
    private int size = 20;
    private int page = 1;


    private PageManager mPageManager;

    @Override
    public void initData() {
        super.initData();

        mLayoutManager = new LinearLayoutManager(this);
        mRefresh.setOnRefreshListener(ActivityNotifyCenter.this);
        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));//设置刷新颜色
        // The adapter starts with no rows; the first successful onNext fills it through
        // setNewData.
        mAdapter = new NotifyMessageAdapter(0,0,null);//--没有数据
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setAdapter(mAdapter);
        // With this listener registered, the adapter calls onLoadMoreRequested when the list is
        // scrolled to its end.
        mAdapter.setOnLoadMoreListener(ActivityNotifyCenter.this,mRecyclerview);

        // This request runs with page 1 and neither flag set, so its result takes the first-load
        // branch of onNext.
        getNotifyData(page, size);
        //监听RecyclerView当前可见的item位置变化
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Retry reloads only while page is 1. Requests that can show the error page (first load,
        // refresh and the empty-view tap) all run with page set to 1. Tapping the empty page
        // resets page to 1 before reloading.
        mPageManager = PageManager.generate(this, false, new PageListener() {
            @Override
            public void onRetry(View view) {
                if(page == 1){
                    //重试请求数据
                    getNotifyData(page, size);

                }
            }

            @Override
            public void onEmtptyViewClicked(View view) {
                super.onEmtptyViewClicked(view);
                page = 1;
                //重试请求数据
                getNotifyData(page, size);
            }
        });
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public int initView() {
        return R.layout.activity_notify_center;
    }

    /**
     * Both bound views share this handler. The delete view asks for confirmation first, and only
     * the positive button clears the messages; the negative button does nothing.
     */
    @OnClick({R.id.activity_notify_center_back, R.id.activity_notify_center_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_notify_center_back:
                finish();
                break;
            case R.id.activity_notify_center_del:
                new MaterialDialog.Builder(this)
                        .content(getString(R.string.sure_del_all_record))
                        .positiveText(getString(R.string.makesure))
                        .negativeText(getString(R.string.Cancel))
                        .positiveColorRes(R.color.dialog_btn_positive_color)
                        .negativeColorRes(R.color.dialog_btn_negative_color)
                        .onAny(new MaterialDialog.SingleButtonCallback() {

                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (which == DialogAction.NEGATIVE) {

                                } else if (which == DialogAction.POSITIVE) {
                                    deleteNotifyMessage();
                                }
                            }
                        }).show();

                break;
        }
    }

    /**
     * Load-more is switched off while a refresh is running, so the two cannot overlap. A failed
     * refresh turns it back on in onError.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        page = 1;
        getNotifyData(page, size);

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Fetches one page and turns it into section rows. The mapping runs on an io thread; the
     * subscriber runs on the main thread, where it changes views and the adapter.
     */
    public void getNotifyData(int pageNum, int pageSize) {
        mUserService.getNotifyMessage(pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        freshing(mRefresh);
                    }
                })
                .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseJson<List<NotifyMessageBean>>, List<SectionEntity>>() {
                    @Override
                    public List<SectionEntity> call(BaseJson<List<NotifyMessageBean>> jsonModel) {
                        // A result code other than 200 maps to null, which onNext handles the same
                        // way as an empty page.
                        if (jsonModel.getResult_code() == 200) {
                            List<SectionEntity> beanList = new ArrayList<SectionEntity>();
                            // LinkedHashMap keeps the day keys in the order they are first seen,
                            // so groups follow the server's order. For days A, A, B, A the rows
                            // become header A, three A messages, header B, then one B message. A
                            // day that appears again later joins its first group instead of
                            // starting a new one.
                            Map<String, List<NotifyMessageBean>> timeListMap = new LinkedHashMap<String, List<NotifyMessageBean>>();
                            if (jsonModel.getData().size() > 0) {
                                for (int i = 0; i < jsonModel.getData().size(); i++) {
                                    NotifyMessageBean bean = jsonModel.getData().get(i);
                                    String time = DateUtil.times(bean.getSend_timestamp());
                                    if (timeListMap.containsKey(time)) {
                                        timeListMap.get(time).add(bean);
                                    } else {
                                        List<NotifyMessageBean> tempList = new ArrayList<NotifyMessageBean>();
                                        tempList.add(bean);
                                        timeListMap.put(time, tempList);
                                    }
                                }
                                Set set = timeListMap.keySet();
                                for (Object key : set) {
                                    // Each day adds one header row followed by its messages, so
                                    // every page's rows end with a message row. onNext relies on
                                    // this when it casts the adapter's last row to
                                    // NotifyMessageBean.
                                    beanList.add(new SectionEntry(true, (String) key));

                                    for (int i = 0; i < timeListMap.get(key).size(); i++) {
                                        beanList.add(new NotifyMessageSectionEntry(timeListMap.get(key).get(i)));
                                    }
                                }
                            }
                            return beanList;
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
                        // freshFalse(mRefresh) is called here and in onError, so it runs whichever
                        // way the request ends.
                        freshFalse(mRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        freshFalse(mRefresh);
                        // A failed load-more reports the failure to the adapter, re-enables
                        // pull-to-refresh and sends message 1 to handler. The handler steps page
                        // back, so the next attempt asks for the same page again.
                        if (isLoadMore) {
                            isLoadMore = false;
                            mRefresh.setEnabled(true);
                            mAdapter.loadMoreFail();
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);

                        } else {
                            // Only a failed host lookup hides the delete view and shows the error
                            // page; any other error goes to BaseSubscriber's default handling.
                            if(e instanceof UnknownHostException){
                                mCenterDel.setVisibility(View.INVISIBLE);
                                showErrorPage(mPageManager);
                            } else {
                                super.onError(e);
                            }
                            if (isRefresh) {
                                isRefresh = false;
                                mAdapter.setEnableLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onNext(List<SectionEntity> data) {
                        if (data != null && data.size() > 0) {
                            mCenterDel.setVisibility(View.VISIBLE);
                            showContentPage(mPageManager);
                            // A refresh replaces every row with the new first page.
                            if (isRefresh) {
                                isRefresh = false;
                                mAdapter.setNewData(data);
                                mAdapter.enableLoadMoreEndClick(true);
                                mRefresh.setRefreshing(false);
                            } else if (isLoadMore) {
                                isLoadMore = false;
                                // This local size is the adapter's row count, headers included.
                                // Inside this branch it hides the page-size field.
                                int size = mAdapter.getData().size();
                                if (size > 0) {
                                    // Reads the last row's message to get its day string in the
                                    // same DateUtil.times format that the headers use.
                                    NotifyMessageBean bean = (NotifyMessageBean) mAdapter.getData().get(size - 1).t;
                                    String currentDate = DateUtil.times(bean.getSend_timestamp());
                                    // 新一页的首个分组与已有最后一组同一天时，去掉重复的分组头
                                    if (data.get(0).header.equals(currentDate)) {
                                        data.remove(0);
                                        mAdapter.addData(data);
                                    } else {
                                        mAdapter.addData(data);
                                    }
                                }
                                mRefresh.setEnabled(true);
                                mAdapter.loadMoreComplete();//完成本次上拉加载
                                // data.size() counts header rows as well. For example, 19 messages
                                // spread over two new days give 21 rows, so paging is not ended
                                // even though the page was short. The literal 20 matches the size
                                // field.
                                if (data.size() < 20) {
                                    mAdapter.loadMoreEnd();
                                }
                            } else {
                                // First load: the rows are set, and the layout manager and adapter
                                // are attached to the RecyclerView again.
                                mAdapter.setNewData(data);
                                mAdapter.openLoadAnimation();//--是否打开加载动画(默认加载动画)
                                mRecyclerview.setLayoutManager(mLayoutManager);
                                mRecyclerview.setAdapter(mAdapter);
                            }
                        } else {
                            // An empty or non-200 page during load-more ends paging without
                            // stepping page back. Outside load-more, the delete view is hidden and
                            // the empty page is shown.
                            if (isLoadMore) {
                                isLoadMore = false;
                                mRefresh.setEnabled(true);
                                mAdapter.loadMoreEnd();
                            } else {
                                mCenterDel.setVisibility(View.INVISIBLE);
                                showEmptyPage(mPageManager);
                            }
                        }
                    }
                });
    }

    /**
     * Clears all messages on the server. Only on result 200 does it empty the list, show the empty
     * page and post a NotifyReadedMessageEvent marked read for EventBus subscribers. Any other
     * result shows the server's result_desc as a short toast.
     */
    public void deleteNotifyMessage() {
        mUserService.notifyMessageClean()
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {

                    @Override
                    public void onNext(BaseJson resultBean) {
                        if (resultBean.getResult_code() == 200) {
                            mAdapter.setNewData(null);
                            //清空通知消息后将右上角的删除按钮变为不可见
                            mCenterDel.setVisibility(View.INVISIBLE);
                            showEmptyPage(mPageManager);
                            NotifyReadedMessageEvent event = new NotifyReadedMessageEvent();
                            event.setReaded(true);
                            EventBus.getDefault().post(event);
                        }else {
                            ToastUtils.showShort(resultBean.getResult_desc());
                        }


                    }

                });
    }

    /**
     * Advances page before fetching and disables pull-to-refresh. Every load-more outcome in
     * onNext and onError enables it again.
     */
    @Override
    public void onLoadMoreRequested() {
        page += 1;
        isLoadMore = true;
        mRefresh.setEnabled(false);
        getNotifyData(page, size);
    }

    // 上拉加载失败时回退页码
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Code 1 is the only message sent, from onError's load-more branch. Any other code is
            // consumed without effect, and the decrement runs on the thread that created the
            // Handler.
            if (msg.what == 1) {
                page--;
            }
            return true;
        }
    });
}

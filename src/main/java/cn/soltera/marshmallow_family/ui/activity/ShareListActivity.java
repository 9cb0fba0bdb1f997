/*
 * Shows the user's shares as a sectioned list with pull-to-refresh, and deletes a share when a
 * child view in its row is tapped. initData builds the UserService proxy, attaches an adapter that
 * starts empty, starts the first load and creates a PageManager for the error, empty and content
 * states. requestListData turns the server's map into header entries, each followed by its device
 * rows, and gives them to the adapter. Swipe, retry, tapping the empty page and a successful
 * delete all reload through requestListData. Delete taps are throttled through lastClickTime, and
 * leaving the screen removes every sticky EventBus event.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.BaseStatus;
import cn.soltera.marshmallow_family.bean.HelperShareListData;
import cn.soltera.marshmallow_family.bean.ShareListData;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.ui.adapter.ShareListAdapter;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.hss01248.pagestate.PageListener;
import com.hss01248.pagestate.PageManager;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 功能描述：分享列表
 */
public class ShareListActivity extends SmartActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.activity_share_list_back)
    TextView mShareListBack;
    @BindView(R.id.activity_share_list_recycler)
    RecyclerView mShareListRecycler;
    @BindView(R.id.activity_share_list_refresh)
    SwipeRefreshLayout mShareListRefresh;

    /**
     * Minimum gap in milliseconds between accepted delete taps; because lastClickTime starts at 0,
     * the first tap always passes.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    /**
     * 布局管理器,adapter
     */
    private LinearLayoutManager manager;
    private ShareListAdapter mAdapter;


    /**
     * 网络请求相关
     */
    private ConfigRetrofitManager mManager;
    private UserService mUserService;
    private PageManager mPageManager;

    @Override
    public int initView() {
        return R.layout.activity_share_list;
    }

    @Override
    public void changeToolbarColor() {
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initData() {
        super.initData();
        mShareListRefresh.setOnRefreshListener(this);
        // Sets the colour of the pull-to-refresh spinner.
        mShareListRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));

        // 获取ConfigRetrofitManager,
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
        // 构建Api接口的代理对象
        mUserService = mManager.create(UserService.class);

        //设置布局管理器,Adapter
        manager = new LinearLayoutManager(this);
        // Starts with null data; rows arrive through setNewData when requestListData succeeds.
        mAdapter = new ShareListAdapter(0, 0, null);
        mShareListRecycler.setLayoutManager(manager);
        mShareListRecycler.setAdapter(mAdapter);

        requestListData();
        mPageManager = PageManager.generate(this, false, new PageListener() {

            // Switches back to the content page before reloading; the reload's own callbacks then
            // choose the final page.
            @Override
            public void onRetry(View retryView) {
                //重试按钮点击事件
                showContentPage(mPageManager);
                requestListData();
            }

            @Override
            public void onEmtptyViewClicked(View emtpyView) {
                //空数据点击刷新
                showContentPage(mPageManager);
                requestListData();
                // Reloads first, then lets PageListener's default empty-view handling run.
                super.onEmtptyViewClicked(emtpyView);
            }
        });

        //设置删除监听
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: if the last accepted tap was at 5000 ms, a tap at 5800 (gap 800) is
                // ignored, while one at 6200 (gap 1200) is accepted and becomes the new
                // lastClickTime.
                long l = Calendar.getInstance().getTimeInMillis();
                if (l - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = l;
                    // Takes the device record carried in the tapped section entity's t field and
                    // deletes the share by its Usdi_Id.
                    SectionEntity sectionEntity = (SectionEntity) adapter.getItem(position);
                    ShareListData.ShareListDataTwo shareListDataTwo = (ShareListData.ShareListDataTwo) sectionEntity.t;
                    requsetDelete(shareListDataTwo.getUsdi_Id());
                }
            }
        });
    }

    /**
     * 界面销毁时，清除所有粘性事件
     */
    @Override
    protected void onDestroy() {
        // Clears every sticky event on the default bus, including any this screen did not post,
        // before normal teardown.
        EventBus.getDefault().removeAllStickyEvents();
        super.onDestroy();
    }

    /**
     * 请求删除
     * @param usdiId usdiId
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void requsetDelete(String usdiId) {

        mUserService.deleteShare(usdiId)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {

                    @Override
                    public void onNext(BaseStatus baseStatus) {
                        //如果接口返回成功
                        if (baseStatus.getResult_code() == 200) {
                            //提示成功并刷新列表

                            ToastUtils.showShort(R.string.Successfully_set_up);
                            requestListData();

                        } else {
                            //显示错误信息
                            ToastUtils.showShort(baseStatus.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 请求分享列表
     */
    public void requestListData() {

        mUserService.shareList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        //设置刷新动画
                        if (!mShareListRefresh.isRefreshing()) {
                            mShareListRefresh.setRefreshing(true);
                        }
                    }
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ShareListData>() {
                    @Override
                    public void onError(Throwable e) {
                        // Every failure stops the spinner, but only UnknownHostException switches
                        // to the error page; other errors leave the current page as it is.
                        super.onError(e);
                        //关闭刷新动画
                        freshFalse(mShareListRefresh);
                        //如果是网络错误，显示网络错误页面
                        if (e instanceof UnknownHostException) {
                            showErrorPage(mPageManager);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        //关闭刷新动画
                        freshFalse(mShareListRefresh);
                        super.onCompleted();
                    }

                    @Override
                    public void onNext(ShareListData shareListData) {
                        //如果接口返回成功
                        if (shareListData.getResult_code() == 200) {
                            //判断返回数据
                            //如果记录为null或0条，显示空数据
                            if (shareListData.getData() == null || shareListData.getData().size() < 1) {
                                // Rows are cleared only when some are shown; for example, after
                                // the last share is deleted, the old rows are removed before the
                                // empty page appears.
                                if (mAdapter.getData().size() > 0) {
                                    mAdapter.setNewData(null);
                                }
                                showEmptyPage(mPageManager);
                            } else {
                                //显示内容
                                showContentPage(mPageManager);

                                //设置数据
                                //设置标题和item
                                //用entrySet遍历item
                                List<SectionEntity> data = new ArrayList<SectionEntity>();
                                //获取大布局数据项
                                Set<Map.Entry<String, ShareListData.ShareListDataOne>> sets1 = shareListData.getData().entrySet();
                                // Each map entry produces one header followed by its device rows,
                                // in the map's iteration order; an entry with two devices adds
                                // three items.
                                for (Map.Entry<String, ShareListData.ShareListDataOne> entry1 : sets1) {
                                    //获取小布局名称，传递数据到adapter
                                    if (entry1.getValue().getUsdiSensorName() == null) {
                                        //设置大布局
                                        data.add(new HelperShareListData(true, entry1.getValue().getUsdiGwName()));
                                    } else {
                                        //设置大布局
                                        data.add(new HelperShareListData(true, entry1.getValue().getUsdiSensorName()));
                                    }
                                    //获取小布局
                                    for (int i = 0; i < entry1.getValue().getDeviceList().size(); i++) {
                                        ShareListData.ShareListDataTwo deviceList = entry1.getValue().getDeviceList().get(i);
                                        //设置小布局
                                        data.add(new HelperShareListData(deviceList));
                                    }
                                }
                                //提交数据
                                mAdapter.setNewData(data);
                            }
                        }
                    }
                });

    }

    @OnClick(R.id.activity_share_list_back)
    public void onViewClicked() {
        // The back label closes the screen.
        finish();
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onRefresh() {
        //请求最新数据
        requestListData();
    }
}

/*
 * Lists the shares the user has received, grouped under section headers, and lets the user accept
 * or delete each one. requestData fetches shareReceives through UserService and flattens the
 * returned map into header and item entries for AcceptShareAdapter. It also switches the
 * PageManager between the content, empty and error pages. Pull-to-refresh, a page retry, a tap on
 * the empty page and each successful accept or delete all call requestData, so the list always
 * shows the server's current state. Every request runs on the io scheduler, delivers on the main
 * thread and is bound to the activity lifecycle.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.Color;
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
import cn.soltera.marshmallow_family.bean.AcceptShareData;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.BaseStatus;
import cn.soltera.marshmallow_family.bean.HelperAcceptShare;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.ui.adapter.AcceptShareAdapter;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 接受或取消接受分享.
 */
public class AcceptShareActivity extends SmartActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.activity_accept_share_back)
    TextView mAcceptShareBack;
    @BindView(R.id.activity_accept_share_recycler)
    RecyclerView mAcceptShareRecycler;
    @BindView(R.id.activity_accept_share_refresh)
    SwipeRefreshLayout mAcceptShareRefresh;
    private LinearLayoutManager manager;
    private AcceptShareAdapter mAdapter;
    private ConfigRetrofitManager mManager;
    private UserService mUserService;
    /**
     * Time of the last child click that was acted on; used with MIN_CLICK_DELAY_TIME to ignore
     * repeated taps.
     */
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 500;
    public PageManager mPageManager;

    @Override
    public void initData() {
        super.initData();
        mAcceptShareRefresh.setOnRefreshListener(this);
        mAcceptShareRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        manager = new LinearLayoutManager(this);
        // Starts with no data; requestData later fills it with setNewData.
        mAdapter = new AcceptShareAdapter(0, 0, null);
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
        mUserService = mManager.create(UserService.class);
        mAcceptShareRecycler.setLayoutManager(manager);
        mAcceptShareRecycler.setAdapter(mAdapter);
        // mPageManager is created just below. Responses reach the handlers only through the
        // main-thread scheduler, which runs after initData returns.
        requestData();
        mPageManager = PageManager.generate(this, false, new PageListener() {
            @Override
            public void onRetry(View v) {
               // Shows the content page before reloading, so the refresh spinner can be seen
               // during the retry.
               showContentPage(mPageManager);
               requestData();
            }
            @Override
            public void onEmtptyViewClicked(View v) {
                //重新请求数据并刷新
                super.onEmtptyViewClicked(v);
                showContentPage(mPageManager);
                requestData();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener(){
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Throttle with a 500 ms gap. For example, if a click at 1000 ms is acted on, a
                // click at 1400 ms is ignored (400 is not above 500) and a click at 1600 ms is
                // acted on.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {

                    lastClickTime = currentTime;
                    // Each list entry is a SectionEntity, and its t field holds the share row that
                    // was clicked.
                    AcceptShareData.AcceptShareDataOne data = (AcceptShareData.AcceptShareDataOne) ((SectionEntity) adapter.getItem(position)).t;
                    // A usdiAgree of "0" sends acceptShare with 1. Any other value deletes the
                    // share instead.
                    if (data.getUsdiAgree().equals("0"))
                        requestAccept(data.getUsdi_Id(),1);
                    else
                        requsetDelete(data.getUsdi_Id());
                }
            }
        });
    }

    private void requestAccept(String usdi_Id,int ac) {
        mUserService.acceptShare(usdi_Id,ac).subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseJson>() {
            @Override
            public void onNext(BaseJson baisJson) {
                // Code 200 shows the server message and reloads the list. Any other code only
                // shows the message and leaves the list as it is.
                if (baisJson.getResult_code() == 200){
                    ToastUtils.showShort(baisJson.getResult_desc());
                    requestData();
                }else {
                    ToastUtils.showShort(baisJson.getResult_desc());
                }
            }
        });
    }

    private void requsetDelete(String usdi_Id) {
        mUserService.deleteShare(usdi_Id).subscribeOn(Schedulers.io())
                .compose(this.<BaseStatus>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseStatus>() {
            @Override
            public void onNext(BaseStatus baseStatus) {
                // Same handling as an accept: reload only on 200, and always show result_desc.
                if (baseStatus.getResult_code() == 200){
                    ToastUtils.showShort(baseStatus.getResult_desc());
                    requestData();
                }else {
                    ToastUtils.showShort(baseStatus.getResult_desc());
                }
            }
        });
    }

    public void requestData()
    {
        mUserService.shareReceives().subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // Starts the spinner only if it is not already running, as it is when a pull
                // gesture triggered this request.
                if (!mAcceptShareRefresh.isRefreshing())
                    mAcceptShareRefresh.setRefreshing(true);
            }
        }).compose(this.<AcceptShareData>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<AcceptShareData>() {
            @Override
            public void onCompleted() {
                freshFalse(mAcceptShareRefresh);
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                freshFalse(mAcceptShareRefresh);
                // Only an unknown host switches to the error page. Other errors leave the current
                // page in place after BaseSubscriber's own handling.
                if (e instanceof UnknownHostException)
                    showErrorPage(mPageManager);
            }

            @Override
            public void onNext(AcceptShareData acceptShareData) {
                // A result other than 200 leaves both the list and the page unchanged.
                if (acceptShareData.getResult_code() == 200)
                {
                    if (acceptShareData.getData().size() < 1){
                        // Clears the old rows before showing the empty page, so shares that no
                        // longer exist do not remain in the adapter.
                        if (mAdapter.getData().size() > 0)//清空旧数据
                            mAdapter.setNewData(null);
                        showEmptyPage(mPageManager);
                    }
                    else {
                        showContentPage(mPageManager);
                        List<SectionEntity> datas = new ArrayList<>();
                        Map<String, List<AcceptShareData.AcceptShareDataOne>> shareDatas = acceptShareData.getData();
                        // Flattens the map into one list: a header entry for each key, followed by
                        // that key's items. For example, {"A":[x,y],"B":[z]} becomes header A, x,
                        // y, header B, z, with keys in the map's own iteration order.
                        for (String s : shareDatas.keySet()) {
                            datas.add(new HelperAcceptShare(true, s));
                            for (int i = 0; i < shareDatas.get(s).size(); i++) {
                                datas.add(new HelperAcceptShare(shareDatas.get(s).get(i)));
                            }
                        }
                        mAdapter.setNewData(datas);
                    }
                }
            }
        });
    }
    @Override
    public void changeToolbarColor() {

    }

    @Override
    public int initView() {
        return R.layout.activity_accept_share;
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.activity_accept_share_back)
    public void onViewClicked() {
       finish();
    }

    @Override
    public void onRefresh() {
        // A swipe gesture triggers a full reload.
        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

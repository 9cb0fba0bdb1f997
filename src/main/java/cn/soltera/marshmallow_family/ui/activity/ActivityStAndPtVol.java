/*
 * Shows a sectioned list of gateways with their alarm bell data and, on leaving, asks the server
 * to turn off the test alarm for the gateway the adapter has selected. requestAllBellData fetches
 * every gateway in one call and turns each one into a header entry followed by a data entry, then
 * hands the list to the adapter. PageManager switches between content, empty and error states, and
 * both of its callbacks re-run the same request. The back icon and the system back key share one
 * rule: with a gateway id held by the adapter, the screen closes only after setGwAlarm gets a 200
 * reply.
 */
package cn.soltera.marshmallow_family.ui.activity;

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
import cn.soltera.marshmallow_family.ui.adapter.StAndPtVolAdapter;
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

public class ActivityStAndPtVol extends SmartActivity {
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_st_and_pt_vol_refresh)
    SwipeRefreshLayout mRefresh;

    @BindView(R.id.activity_st_and_pt_vol_recycler)
    RecyclerView mRecycler;
    /**
     * Created empty in initData and filled only by setNewData. Its getGwId() decides whether
     * leaving the screen needs a server call first.
     */
    private StAndPtVolAdapter mAdapter;

    private PageManager mPageManager;
    /**
     * Rebuilt from scratch on each 200 response, so entries never pile up across retries.
     */
    private List<SectionEntity> mData;
    private LinearLayoutManager mLayoutManager;


    @Override
    public int initView() {
        return R.layout.activity_st_and_pt_vol;
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getString(R.string.volume));

        // Pull-to-refresh is switched off here, so the PageManager retry and empty-view callbacks
        // are the only ways to reload.
        mRefresh.setEnabled(false);

        mLayoutManager = new LinearLayoutManager(this);

        mAdapter = new StAndPtVolAdapter(0,0,null);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        // Both callbacks switch back to the content page before requesting, so the error or empty
        // view does not stay on screen while the new data loads.
        mPageManager =  PageManager.generate(this, false, new PageListener() {
            @Override
            public void onRetry(View view) {
                showContentPage(mPageManager);
                requestAllBellData();
            }

            @Override
            public void onEmtptyViewClicked(View view) {
                super.onEmtptyViewClicked(view);
                showContentPage(mPageManager);
                requestAllBellData();
            }
        });
        requestAllBellData();
    }

    @Override
    public void onClick(View v) {

    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    @Override
    public void changeToolbarColor() {
    }


    /**
     * With a non-empty gateway id, the screen is not closed here; setGwAlarm closes it once the
     * server accepts the request.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        if(mAdapter != null){
            if(!TextUtils.isEmpty(mAdapter.getGwId())){
                setGwAlarm(mAdapter.getGwId(), "testoff", 1, "");
            }else{
                finish();
            }
        }else{
            finish();
        }
    }

    /**
     * Runs the network call on the io scheduler and delivers on the main thread, bound to the
     * lifecycle so nothing arrives after destroy. Only UnknownHostException shows the error page;
     * other errors are left to BaseSubscriber and keep the current page.
     */
    public void requestAllBellData(){
        mUserService.getAllGatewayBell()
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<AllGatewayBellBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(e instanceof UnknownHostException){
                            showErrorPage(mPageManager);
                        }
                    }

                    @Override
                    public void onNext(BaseJson<AllGatewayBellBean> allGatewayBellBeanBaseJson) {
                        // A non-200 reply only shows the server's description, and the list and
                        // page state stay as they were.
                        if(allGatewayBellBeanBaseJson.getResult_code() == 200){
                            mData = new ArrayList<>();
                            List<AllGatewayBellBean.GwListBean> gwListBeans = allGatewayBellBeanBaseJson.getData().getGwList();
                            // Example: two gateways A and B give four entries in order: header A,
                            // data A, header B, data B. Each data entry carries the same alarm
                            // object from the response, paired with its own gateway.
                            if(gwListBeans.size() > 0){
                                showContentPage(mPageManager);
                                for(AllGatewayBellBean.GwListBean bean:gwListBeans){
                                    mData.add(new HelperGatewayAlarmBellBean(true, bean.getGwName()));
                                    HelperBellData data = new HelperBellData();
                                    data.setAlarm(allGatewayBellBeanBaseJson.getData().getAlarm());
                                    data.setGwListBean(bean);
                                    mData.add(new HelperGatewayAlarmBellBean(data));
                                }
                            }else{
                                // mData is empty here, so the check below skips setNewData and any
                                // earlier entries stay in the adapter behind the empty page.
                                showEmptyPage(mPageManager);
                            }

                            if(mData != null && mData.size()>0)
                               mAdapter.setNewData(mData);
                        }else{
                            ToastUtils.showShort(allGatewayBellBeanBaseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Mirrors onViewClicked but falls back to the default back behaviour instead of finish().
     */
    @Override
    public void onBackPressed() {
        if(mAdapter != null){
            if(!TextUtils.isEmpty(mAdapter.getGwId())){
                setGwAlarm(mAdapter.getGwId(), "testoff", 1, "");
            }else{
                super.onBackPressed();
            }
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Not bound to the lifecycle. The activity finishes only on a 200 reply; any other code shows
     * a toast and keeps the screen open, and errors go only to BaseSubscriber.
     */
    public void setGwAlarm(String gwId, String alarmType, int alarmLevel, String gwType){
        mUserService.setGwAlarm(gwId,alarmType,null,gwType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseStatus status) {
                        if(status.getResult_code() == 200){
                            finish();
                        }else{
                            ToastUtils.showShort(status.getResult_desc());
                        }
                    }
                });
    }
}

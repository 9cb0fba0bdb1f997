/*
 * Loads the devices the user may share, shows them in a list with pull-to-refresh, and passes the
 * checked ones on to the next screen. requestData fetches them from mUserService on an io thread,
 * flattens each gateway and its sensors into rows through toShareList, and hands the rows to the
 * adapter on the main thread. The next button copies the adapter's checked rows, posts them as a
 * sticky event and starts ChoiceShareUserActivity for a result. The first initData, a swipe and a
 * RESULT_OK answer each run the same requestData.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.ChildServiceData;
import cn.soltera.marshmallow_family.bean.ChoiceServiceShareData;
import cn.soltera.marshmallow_family.bean.HelperShareServiceData;
import cn.soltera.marshmallow_family.ui.adapter.ChoiceServiceShareAdapter;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 选择要分享的设备: lists every gateway and device the user can share (a lock only toggles after
 * the identity check, see ChoiceServiceShareAdapter), then hands the checked ones to
 * ChoiceShareUserActivity as a sticky list. "My shares" opens ShareListActivity.
 */
public class ChoiceServiceShareActivity extends SmartActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code for ChoiceShareUserActivity; onActivityResult reloads only for this code
     * together with RESULT_OK.
     */
    private static final int REQUEST_SHARE = 0;

    private SwipeRefreshLayout mRefresh;
    /**
     * Holds the rows and which of them are checked; the next button reads the checked ones from
     * it.
     */
    private ChoiceServiceShareAdapter mAdapter;

    @Override
    public int initView() {
        return R.layout.activity_choice_service_share;
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void initData() {
        super.initData();
        findViewById(R.id.activity_choice_service_share_back).setOnClickListener(this);
        findViewById(R.id.activity_choice_service_share_next).setOnClickListener(this);
        findViewById(R.id.activity_choice_service_share_mine).setOnClickListener(this);
        mRefresh = (SwipeRefreshLayout) findViewById(R.id.activity_choice_service_share_refresh);
        mRefresh.setOnRefreshListener(this);
        // Colour of the refresh spinner.
        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));

        RecyclerView recycler = (RecyclerView) findViewById(R.id.activity_choice_service_share_recycler);
        // Starts with no rows; onNext fills it with setNewData once a request succeeds.
        mAdapter = new ChoiceServiceShareAdapter(0, null);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(mAdapter);

        requestData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_choice_service_share_back:
                finish();
                break;
            case R.id.activity_choice_service_share_next:
                // A separate copy is posted, so later changes to the adapter's selection do not
                // change the list the next screen receives.
                List<HelperShareServiceData> share = new ArrayList<>(mAdapter.getShareData());
                if (share.isEmpty()) {
                    ToastUtils.showShort(R.string.activity_choice_service_share_none);
                } else {
                    // Sticky, so the event waits until ChoiceShareUserActivity registers and
                    // receives it; that screen removes it again.
                    EventBus.getDefault().postSticky(share);
                    startActivityForResult(REQUEST_SHARE, ChoiceShareUserActivity.class);
                }
                break;
            case R.id.activity_choice_service_share_mine:
                // the shares made so far, where they can be revoked
                startActivity(ShareListActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share was made: reload so each device shows whom it is shared with.
        if (requestCode == REQUEST_SHARE && resultCode == RESULT_OK) {
            requestData();
        }
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    private void requestData() {
        // Each call starts a new request and overlapping ones are not merged; whichever successful
        // onNext arrives last sets the list.
        mUserService.getShareServiceData()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        freshing(mRefresh);
                    }
                })
                .compose(this.<ChoiceServiceShareData>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ChoiceServiceShareData>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The spinner stops on completion and on error alike, so a failed request
                        // does not leave it turning.
                        freshFalse(mRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        freshFalse(mRefresh);
                    }

                    @Override
                    public void onNext(ChoiceServiceShareData shareData) {
                        // Any other code keeps the current rows and only shows the server's
                        // description.
                        if (shareData.getResult_code() == 200) {
                            mAdapter.setNewData(toShareList(shareData.getData()));
                            // mSmartEmpty is shown when the new list has no rows.
                            mAdapter.setEmptyView(mSmartEmpty);
                        } else {
                            ToastUtils.showShort(shareData.getResult_desc());
                        }
                    }
                });
    }

    /**
     * One row per gateway, followed by one row per device under it. A gateway is shared by its
     * serial number; a device by its identify, under its gateway's serial number (a Wi-Fi device
     * is its own gateway).
     */
    private List<HelperShareServiceData> toShareList(List<ChoiceServiceShareData.Data> gateways) {
        // A missing gateway list yields no rows, which clears the adapter.
        List<HelperShareServiceData> list = new ArrayList<>();
        if (gateways == null)
            return list;
        for (ChoiceServiceShareData.Data gateway : gateways) {
            HelperShareServiceData row = new HelperShareServiceData();
            // A gateway row's dsn and gwSn are both its serial number.
            row.setDsn(gateway.getGwSn());
            row.setDtype(gateway.getDeviceType());
            row.setImage(gateway.getImgSrc());
            row.setName(gateway.getGwName());
            row.setIsShared(gateway.getIsShared());
            row.setShare_desc(gateway.getSharedDesc());
            row.setGwSn(gateway.getGwSn());
            list.add(row);
            if (gateway.getSensorList() == null)
                continue;
            for (ChildServiceData sensor : gateway.getSensorList()) {
                HelperShareServiceData child = new HelperShareServiceData();
                child.setDsn(sensor.getSensorIdentify());
                child.setDtype(sensor.getDeviceType());
                child.setImage(sensor.getImgSrc());
                child.setName(sensor.getSensorName());
                child.setIsShared(sensor.getIsShared());
                child.setShare_desc(sensor.getSharedDesc());
                child.setSensorFunc(sensor.getSensorFunc());
                // Example: a Wi-Fi sensor with identify W1 gets gwSn W1, and a sensor S1 whose
                // gateway is G1 gets gwSn G1. Gateway G1 with sensors S1 and S2 therefore yields
                // the rows G1, S1, S2, in that order.
                child.setGwSn(SensorUtil.isWifiDevice(sensor.getWifi()) ? sensor.getSensorIdentify() : sensor.getSensorGwSn());
                list.add(child);
            }
        }
        return list;
    }
}

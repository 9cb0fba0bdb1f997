/*
 * Lists device version information grouped under section headers, refreshed by a swipe or a
 * refresh button. initData builds its own UserService from ConfigRetrofitManager, attaches a
 * VersionInfoAdapter with no data and calls getVersionData, the one request shared by first load,
 * swipe and button. getVersionData flattens the server's device map into header and item rows and
 * stops the refresh indicator when the request ends or fails.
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
import cn.soltera.marshmallow_family.bean.HelperVersionInfo;
import cn.soltera.marshmallow_family.bean.VersionInfoData;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.ui.adapter.VersionInfoAdapter;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.hss01248.pagestate.PageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VersionInfoActivity extends SmartActivity implements SwipeRefreshLayout.OnRefreshListener {
    private UserService mUserService;
    /**
     * Placeholder shown by the adapter when the device map is empty; inflated once in initData.
     */
    private View mEnptyView;
    private LinearLayoutManager manager;
    private VersionInfoAdapter mAdapter;
    @BindView(R.id.activity_version_info_recyclerview)
    RecyclerView mVersionInfoRecyclerview;
    private List<SectionEntity> mList;
    @BindView(R.id.activity_version_info_back)
    TextView mVersionInfoBack;
    @BindView(R.id.activity_version_info_refalsh)
    TextView mRefalsh;

    public PageManager mPageManager;
    @BindView(R.id.activity_accept_share_refresh)
    SwipeRefreshLayout mAcceptShareRefresh;

    public void changeToolbarColor() {

    }

    public int initView() {
        return R.layout.activity_version_info;
    }

    public void onClick(View view) {

    }

    public void initData() {
        super.initData();
        // The status bar colour is set here, since changeToolbarColor is left empty.
        this.setStatusBarColor(Color.parseColor("#31b573"));
        mAcceptShareRefresh.setOnRefreshListener(this);
        mAcceptShareRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));

        // Inflated with a null parent because the adapter, not the layout, attaches it.
        mEnptyView = getLayoutInflater().inflate(R.layout.item_version_info_no_data, null, false);
        manager = new LinearLayoutManager(this);
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
        mUserService = mManager.create(UserService.class);
        // The adapter starts empty and receives rows only through setNewData in getVersionData.
        mAdapter = new VersionInfoAdapter(0, null);
        mVersionInfoRecyclerview.setLayoutManager(manager);
        mVersionInfoRecyclerview.setAdapter(mAdapter);

        getVersionData();
    }


    /**
     * Both onCompleted and onError end in freshFalse, so the indicator shown by a swipe or by
     * freshing stops whether the request succeeds or fails.
     */
    public void getVersionData() {
        mUserService.getVersionInfoData().
                subscribeOn(Schedulers.io()).compose(this.<VersionInfoData>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<VersionInfoData>() {

            @Override
            public void onCompleted() {
                super.onCompleted();
                freshFalse(mAcceptShareRefresh);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                freshFalse(mAcceptShareRefresh);
            }

            @Override
            public void onNext(VersionInfoData versionInfoData) {
                // Non-200 responses leave the list as it was.
                if (versionInfoData.getResult_code() == 200) {
                    // An empty map replaces any old rows with an empty list and shows the no-data
                    // view.
                    if (versionInfoData.getData().getDeviceLIst().size() <= 0) {
                        mAdapter.setNewData(new ArrayList<SectionEntity>());
                        mAdapter.setEmptyView(mEnptyView);
                    } else {
                        Map<String, VersionInfoData.VersionDataList> deviceLIst = versionInfoData.getData().getDeviceLIst();
                        List<SectionEntity> mList = new ArrayList<>();
                        // Each map entry becomes one header built from true and the group name,
                        // followed by one row per DeviceInfo; groups with 2 and 1 devices give 5
                        // rows: header, 2 items, header, 1 item. Group order follows the map's key
                        // iteration.
                        for (String s : deviceLIst.keySet()) {
                            List<VersionInfoData.DeviceInfo> deviceInfos = deviceLIst.get(s).getList();
                            mList.add(new HelperVersionInfo(true, deviceLIst.get(s).getName()));
                            for (int i = 0; i < deviceInfos.size(); i++) {
                                mList.add(new HelperVersionInfo(deviceInfos.get(i)));
                            }
                        }
                        mAdapter.setNewData(mList);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdapter = null;
        mEnptyView = null;
    }

    @OnClick({R.id.activity_version_info_back, R.id.activity_version_info_refalsh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_version_info_back:
                finish();
                break;
            case R.id.activity_version_info_refalsh:
                // The button shows the indicator itself through freshing, whereas a swipe already
                // shows it before onRefresh runs.
                freshing(mAcceptShareRefresh);
                getVersionData();
                break;
        }
    }

    @Override
    public void onRefresh() {
        getVersionData();
    }
}

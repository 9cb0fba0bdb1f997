/*
 * Shows a sensor's configuration as an expandable list and sends the edited values back. initData
 * reads the sensor id and identify from the launch intent, then getConfigData fetches the
 * configuration on the io scheduler. On the main thread it builds one group per entry of the
 * sensorSwName map, and each group gets a child for every SensorSWInfo. The PageManager switches
 * between content, empty and error pages, and its retry and empty clicks fetch again. The sure
 * button serialises the adapter's map with Gson and sends it through upConfigData, which closes
 * the screen when the reply carries a task id.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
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
import cn.soltera.marshmallow_family.bean.ConfigFreepBean;
import cn.soltera.marshmallow_family.bean.ConfigFreepData2;
import cn.soltera.marshmallow_family.bean.HelperConfigData1;
import cn.soltera.marshmallow_family.bean.HelperConfigFreeData;
import cn.soltera.marshmallow_family.ui.adapter.ConfigFreepAdapter;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.hss01248.pagestate.PageListener;
import com.hss01248.pagestate.PageManager;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfigFreep extends SmartActivity {

    @BindView(R.id.activity_config_freep_back)
    TextView mBack;
    @BindView(R.id.activity_config_freep_sure)
    TextView mSure;
    @BindView(R.id.activity_config_freep_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.activity_config_freep_refresh)
    SwipeRefreshLayout mRefrsh;
    private ConfigFreepAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private PageManager mPageManager;

    /**
     * Rebuilt on each successful fetch; the groups follow the key iteration order of the
     * sensorSwName map.
     */
    private List<MultiItemEntity> list;
    private String mSensoridentify;
    private String mSensorid;

    @Override
    public int initView() {
        return R.layout.activity_config_freep;
    }

    @Override
    public void initData() {
        super.initData();
        mLayoutManager = new LinearLayoutManager(this);
        mRefrsh.setEnabled(false);
        // The launch intent must carry extras. Either id may still come back null, and the checks
        // below treat null like empty.
        mSensoridentify = getIntent().getExtras().getString("sensoridentify");
        mSensorid = getIntent().getExtras().getString("sensorid");


        // With no identify nothing is fetched, so the list and adapter stay empty.
        if (!TextUtils.isEmpty(mSensoridentify)) {
            getConfigData(mSensoridentify);
        }


        // getConfigData has already started above, but its result comes through the main-thread
        // scheduler only after initData returns, so mAdapter and mPageManager are assigned by the
        // time onNext runs.
        mAdapter = new ConfigFreepAdapter(null);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setLayoutManager(mLayoutManager);

        mPageManager = PageManager.generate(this, false, new PageListener() {

            @Override
            public void onRetry(View view) {
                if (!TextUtils.isEmpty(mSensoridentify)) {
                    getConfigData(mSensoridentify);
                }
            }

            @Override
            public void onEmtptyViewClicked(View view) {
                super.onEmtptyViewClicked(view);
                if (!TextUtils.isEmpty(mSensoridentify)) {
                    getConfigData(mSensoridentify);
                }
            }
        });

    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void getSaveInstanceStateData(Bundle savedInstanceState) {
        // These keys must match the ones written in onSaveInstanceState. They differ in case from
        // the intent extra keys read in initData.
        if (savedInstanceState != null) {
            mSensorid = savedInstanceState.getString("sensorId");
            mSensoridentify = savedInstanceState.getString("sensorIdentify");
        }

        super.getSaveInstanceStateData(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putString("sensorIdentify", mSensoridentify);
        outState.putString("sensorId", mSensorid);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onClick(View view) {

    }

    @OnClick({R.id.activity_config_freep_back, R.id.activity_config_freep_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_config_freep_back:
                finish();
                break;
            case R.id.activity_config_freep_sure:
                // The confirm tap does nothing until the adapter exists and both ids are
                // non-empty.
                if (mAdapter == null || TextUtils.isEmpty(mSensorid) || TextUtils.isEmpty(mSensoridentify)) {
                    return;
                }

                // The adapter's map is converted to a JSON string and sent as the data argument.
                String s = new Gson().toJson(mAdapter.getMap());
                upConfigData(mSensorid, mSensoridentify, s);
                break;
        }
    }

    public void getConfigData(String sensorIdentify) {

        mUserService.getPfSensor(sensorIdentify).subscribeOn(Schedulers.io())
                .compose(this.<ConfigFreepBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ConfigFreepBean>() {
                    @Override
                    public void onNext(ConfigFreepBean bean) {

                        // Only result code 200 builds the list; any other code shows result_desc
                        // as a toast and leaves the page unchanged.
                        if (bean.getResult_code() == 200) {

                            list = new ArrayList<>();

                            // Each key becomes one group titled with its mapped value, and the key
                            // is passed to every child of that group.
                            Map<String, String> sensorSWName = bean.getData().getSensorPFInfo().getSensorSwName();

                            Set<String> strings = sensorSWName.keySet();

                            for (Iterator<String> iterator = strings.iterator(); iterator.hasNext(); ) {

                                String next = iterator.next();

                                HelperConfigFreeData parent = new HelperConfigFreeData(sensorSWName.get(next));

                                // Every group receives a child for every SensorSWInfo. For
                                // example, 2 keys and 3 infos give 2 groups of 3 children each.
                                // The null check in the loop condition turns a missing info list
                                // into empty groups.
                                for (int i = 0; bean.getData().getSensorSWInfo() != null && i < bean.getData().getSensorSWInfo().size(); i++) {

                                    ConfigFreepBean.SensorSWInfo sensorSWInfo = bean.getData().getSensorSWInfo().get(i);
                                    // The same SensorSWInfo objects are reused by every group, so
                                    // each one is given the same shared sensorSWList again on
                                    // every pass.
                                    sensorSWInfo.setSensorSWList(bean.getData().getSensorPFInfo().getSensorSWList());

                                    parent.addSubItem(new HelperConfigData1(sensorSWInfo, next));
                                }
                                list.add(parent);

                            }

                            // The page is chosen by whether SensorSWInfo has entries, not by the
                            // group count. With keys but no infos, the empty page shows and sure
                            // is hidden so nothing can be submitted.
                            if (bean.getData().getSensorSWInfo() == null || bean.getData().getSensorSWInfo().size() <= 0) {
                                mSure.setVisibility(View.INVISIBLE);
                                showEmptyPage(mPageManager);
                            } else {
                                mSure.setVisibility(View.VISIBLE);
                                showContentPage(mPageManager);
                            }

                            // With no groups the adapter keeps its earlier data. expandAll opens
                            // every group so the children are visible at once.
                            if (list.size() > 0) {
                                mAdapter.setNewData(list);
                                mAdapter.expandAll();
                            }

                        } else {
                            ToastUtils.showShort(bean.getResult_desc());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only an unresolved host switches to the error page. Other errors get
                        // only the handling in BaseSubscriber.onError.
                        if (e instanceof UnknownHostException) {
                            mSure.setVisibility(View.INVISIBLE);
                            showErrorPage(mPageManager);
                        }
                    }


                });
    }

    public void upConfigData(String sensorid, String sensorIdentify, String data) {
        mUserService.upConfigFreep(sensorid, sensorIdentify, data).subscribeOn(Schedulers.io())
                .compose(this.<ConfigFreepData2>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ConfigFreepData2>() {
                    @Override
                    public void onNext(ConfigFreepData2 modifyBean) {
                        // result_desc is shown in every case. The screen closes only when the code
                        // is 200 and isTaskId is true.
                        if (modifyBean.getResult_code() == 200) {
                            if (modifyBean.getData().isTaskId()) {
                                ToastUtils.showShort(modifyBean.getResult_desc());
                                finish();
                            } else {
                                ToastUtils.showShort(modifyBean.getResult_desc());
                            }
                        } else {
                            ToastUtils.showShort(modifyBean.getResult_desc());
                        }

                    }
                });
    }


}

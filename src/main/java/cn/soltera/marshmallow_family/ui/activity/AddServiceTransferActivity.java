/*
 * Shows the catalog of device types that can be added, as a three-column grid split into titled
 * sections, and sends a tap on an item to the setup screen for its type. The catalog comes from
 * mUserService.getAllServiceData(). Each 200 response is cached in SharedPreferences, so a failed
 * request can rebuild the grid from the last good copy. When neither the request nor the cache
 * gives data, the mF1 view is shown instead. Sensor types first need a gateway, which addSensor
 * looks up and, when there are several, lets the user choose through showDialogList.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.AddServiceTransferGatewayBean;
import cn.soltera.marshmallow_family.bean.AllServiceTypeBean;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.HelperAddEquipmentBean;
import cn.soltera.marshmallow_family.f1ui.activity.FoneConnectWifi;
import cn.soltera.marshmallow_family.ui.adapter.AddServiceTransferAdapter;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.FullyGridLayoutManager;
import cn.soltera.marshmallow_family.widget.HorizontalDividerItemDecoration;
import cn.soltera.marshmallow_family.widget.VerticalDividerItemDecoration;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 添加设备
 */
public class AddServiceTransferActivity extends SmartActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_back)
    TextView imgBack;

    @BindView(R.id.activity_add_service_transfer_recycler)
    RecyclerView mRecycler;
    /**
     * Fallback entry that opens FoneConnectWifi. It is made visible only when the request fails
     * and nothing is cached, and onCompleted hides it again.
     */
    @BindView(R.id.f1)
    LinearLayout mF1;

    private FullyGridLayoutManager mGridLayoutManager;
    private AddServiceTransferAdapter mAdapter;
    /**
     * Flattened rows for the adapter: each AllServiceTypeBean adds one header entry, followed by
     * one entry per ListBean. It is replaced with a new list on every load.
     */
    private List<SectionEntity> mDatas;

    @Override
    public int initView() {
        return R.layout.activity_add_service_transfer;
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getString(R.string.app_add_equipments));
        // Three columns per row. Headers and items share this grid.
        mGridLayoutManager = new FullyGridLayoutManager(this, 3);

        // Starts with no data. Rows arrive later through setNewData in the requestData callbacks.
        mAdapter = new AddServiceTransferAdapter(0, null);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(mGridLayoutManager);
        mRecycler.setAdapter(mAdapter);

        mRecycler.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .margin(1)
                .colorResId(R.color.bg_eeeeee)
                .build());
        // Header rows get a 6dp left inset on their horizontal divider, and item rows get none.
        // The size check returns 0 while the adapter is still empty, before any data has loaded.
        // Example: sections of 2 and 3 items give headers at positions 0 and 3, so only those two
        // rows use dp2px(6f).
        HorizontalDividerItemDecoration.MarginProvider marginProvider = new HorizontalDividerItemDecoration.MarginProvider() {
            @Override
            public int dividerLeftMargin(int position, RecyclerView parent) {
                AddServiceTransferAdapter adapter = (AddServiceTransferAdapter) parent.getAdapter();
                if (adapter != null && adapter.getData().size() > 0) {
                    SectionEntity sectionEntity = adapter.getData().get(position);
                    if (sectionEntity.isHeader) {
                        return ConvertUtils.dp2px(6f);
                    }
                    return 0;
                }
                return 0;
            }

            @Override
            public int dividerRightMargin(int i, RecyclerView recyclerView) {
                return 0;
            }
        };
        mRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .margin(1)
                .colorResId(R.color.bg_eeeeee)
                .showLastDivider()
                .marginProvider(marginProvider)
                .build());

        // The response is delivered through observeOn(mainThread), so it cannot arrive before this
        // method returns. The click listener set below is therefore in place before any row
        // appears.
        requestData();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on header entries do nothing. For item entries, t holds the ListBean
                // wrapped by HelperAddEquipmentBean, and its type string picks the target screen.
                SectionEntity sectionEntity = (SectionEntity) adapter.getData().get(position);
                if (!sectionEntity.isHeader) {
                    AllServiceTypeBean.ListBean listBean = (AllServiceTypeBean.ListBean) sectionEntity.t;
                    if ("gw".equals(listBean.getType())) {
                        startActivity(AddGatewayActivity.class);
                    } else {
                        if ("F1".equals(listBean.getType())) {
                            startActivity(FoneConnectWifi.class);
                        } else if ("drum".equals(listBean.getType()) ||"camera".equals(listBean.getType()) || "doorbell".equals(listBean.getType())||"doorbell_low".equals(listBean.getType())) {
                            Bundle bundle=new Bundle();
                            bundle.putString("model",listBean.getModel());
                            bundle.putString("deviceType",listBean.getDeviceType());
                            bundle.putString("deviceName",listBean.getName());
                            startActivity(bundle,AddCameraGuideActivity.class);
                        } else if ("sensor".equals(listBean.getType())) {
                            // Sensors must be attached to a gateway, so addSensor runs a gateway
                            // lookup first. A null or empty func means nothing happens on tap.
                            if (listBean.getFunc() != null && !TextUtils.isEmpty(listBean.getFunc())) {
                                addSensor(listBean.getFunc(),listBean.getModel(),listBean.getName());
                            }
                        }else if ("air_wifi".equals(listBean.getType()) || "msplug_wifi".equals(listBean.getType()) || "control_wifi".equals(listBean.getType())||"bgmusic".equals(listBean.getType())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("wifi", listBean.getWifi());
                            bundle.putString("deviceName", listBean.getName());
                            bundle.putString("gwfunc", listBean.getFunc());
                            bundle.putString("model", listBean.getModel());
                            bundle.putString("deviceType", listBean.getDeviceType());
                            startActivity(bundle, ActivityAddSensorGuide.class);
                        }
                    }
                }
            }
        });
        mF1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(FoneConnectWifi.class);
            }
        });
    }

    /**
     * Writes into the layout's title TextView instead of the window title. The call is skipped
     * while the bound view is null.
     */
    public void setTitle(String title) {
        if (this.title != null) {
            this.title.setText(title);
        }
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * The back control in the layout closes the screen.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The progress dialog shown on subscribe is dismissed in both onError and onCompleted, so it
     * closes whether or not the request succeeds.
     */
    public void requestData() {
        mUserService.getAllServiceData()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialogNoText();
                    }
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<List<AllServiceTypeBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        progressDialogDismiss();
                        // On failure, the list is rebuilt from the JSON that onNext cached. If
                        // nothing was cached, mF1 is shown so the user still has a way to add a
                        // device.
                        String alldata = SPUtils.getInstance("serviceTransfer").getString("data");
                        if (!TextUtils.isEmpty(alldata)) {
                            // The cache holds the whole serialized BaseJson, so it is parsed back
                            // with the same generic type token used for the live response.
                            BaseJson<List<AllServiceTypeBean>> baseJson = new Gson().fromJson(alldata, new TypeToken<BaseJson<List<AllServiceTypeBean>>>() {
                            }.getType());
                            if (baseJson.getData() != null && baseJson.getData().size() > 0) {
                                mDatas = new ArrayList<>();
                                for (AllServiceTypeBean allServiceTypeBean : baseJson.getData()) {
                                    // Same flattening as onNext: a header carrying the section
                                    // title, then one entry per item. Sections with a null or
                                    // empty list still get their header.
                                    mDatas.add(new HelperAddEquipmentBean(true, allServiceTypeBean.getTitle()));
                                    if (allServiceTypeBean.getList() != null && allServiceTypeBean.getList().size() > 0) {
                                        for (AllServiceTypeBean.ListBean listBean : allServiceTypeBean.getList()) {
                                            mDatas.add(new HelperAddEquipmentBean(listBean));
                                        }
                                    }
                                }
                                mAdapter.setNewData(mDatas);
                            }
                        } else {
                            mF1.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                        // After a successful stream, the fallback view is hidden again in case an
                        // earlier state had shown it.
                        if (mF1 != null && mF1.getVisibility() == View.VISIBLE) {
                            mF1.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(BaseJson<List<AllServiceTypeBean>> baseJson) {
                        // Only a 200 result is cached and displayed. Any other code shows
                        // result_desc in a toast and leaves the current rows and the cache
                        // unchanged.
                        if (baseJson.getResult_code() == 200) {
                            //缓存住数据
                            SPUtils.getInstance("serviceTransfer").put("data", new Gson().toJson(baseJson));
                            // A null or empty data list leaves the grid as it was, although the
                            // response has already been cached.
                            if (baseJson.getData() != null && baseJson.getData().size() > 0) {
                                mDatas = new ArrayList<>();
                                for (AllServiceTypeBean allServiceTypeBean : baseJson.getData()) {
                                    mDatas.add(new HelperAddEquipmentBean(true, allServiceTypeBean.getTitle()));
                                    if (allServiceTypeBean.getList() != null && allServiceTypeBean.getList().size() > 0) {
                                        for (AllServiceTypeBean.ListBean listBean : allServiceTypeBean.getList()) {
                                            mDatas.add(new HelperAddEquipmentBean(listBean));
                                        }
                                    }
                                }
                                mAdapter.setNewData(mDatas);
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Looks up the user's gateways (request argument "nz") and routes by how many come back. With
     * exactly one, it goes straight to the sensor guide. With more than one, it opens a chooser
     * dialog. With none, a null list or a failed request, nothing happens.
     */
    public  void addSensor(final String sensorFunc,final String model,final String deviceName){
        //获取所有网关
        mUserService.getAllGateWay("nz")
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson<List<AddServiceTransferGatewayBean>>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<List<AddServiceTransferGatewayBean>>>() {
                    @Override
                    public void onNext(BaseJson<List<AddServiceTransferGatewayBean>> addGatewayBeanBaseJson) {
                        if (addGatewayBeanBaseJson.getResult_code() == 200) {
                            //只有一个网关
                            if (addGatewayBeanBaseJson.getData() != null && addGatewayBeanBaseJson.getData().size() == 1) {
                                // A gateway whose gwStatus is "0" can proceed. Any other status
                                // shows the unable_to_add_child_devices toast. The bundle carries
                                // the gateway id and serial number along with the sensor's func,
                                // model and name.
                                if ("0".equals(addGatewayBeanBaseJson.getData().get(0).getGwStatus())) {
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("gwid", addGatewayBeanBaseJson.getData().get(0).getGwId());
                                    bundle1.putString("gwfunc", sensorFunc);
                                    bundle1.putString("model", model);
                                    bundle1.putString("deviceName", deviceName);
                                    bundle1.putString("gwsn", addGatewayBeanBaseJson.getData().get(0).getGwSn());
                                    startActivity(bundle1, ActivityAddSensorGuide.class);
                                } else {
                                    ToastUtils.showShort(R.string.unable_to_add_child_devices);
                                }

                            }
                            else if (addGatewayBeanBaseJson.getData() != null && addGatewayBeanBaseJson.getData().size() > 1) {
                                // Labels are built in the same order as getData(), so a dialog
                                // position maps back to the same gateway. A gateway whose status
                                // is not "0" gets the Equipment_is_offline text appended but can
                                // still be chosen.
                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < addGatewayBeanBaseJson.getData().size(); i++) {
                                    if ("0".equals(addGatewayBeanBaseJson.getData().get(i).getGwStatus())) {
                                        list.add(addGatewayBeanBaseJson.getData().get(i).getGwName());
                                    } else {
                                        list.add(addGatewayBeanBaseJson.getData().get(i).getGwName() + getString(R.string.Equipment_is_offline));
                                    }
                                }
                                //多个网关
                                showDialogList(addGatewayBeanBaseJson.getData(),list,sensorFunc,model,deviceName);
                            }
                        } else {
                            ToastUtils.showShort(addGatewayBeanBaseJson.getResult_desc());
                        }
                    }
                });
    }
    /**
     * Requires that listBean and list have the same size and order, because the selected position
     * indexes both. Choosing a gateway builds the same bundle as the single-gateway path in
     * addSensor.
     */
    public void showDialogList(final List<AddServiceTransferGatewayBean> listBean,List<String> list,final String sensorFunc,final String model,final String deviceName){
        new MaterialDialog.Builder(this)
                .title(R.string.please_choice_gateway)
                .items(list)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The status is checked again on selection, so choosing a labelled offline
                        // gateway only shows a toast and opens no screen.
                        if ("0".equals(listBean.get(position).getGwStatus())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("gwid", listBean.get(position).getGwId());
                            bundle.putString("gwfunc", sensorFunc);
                            bundle.putString("model", model);
                            bundle.putString("deviceName", deviceName);
                            bundle.putString("gwsn", listBean.get(position).getGwSn());
                            startActivity(bundle, ActivityAddSensorGuide.class);
                        } else {
                            ToastUtils.showShort(getString(R.string.unable_to_add_child_devices));
                        }
                    }
                })
                .positiveColorRes(R.color.dialog_btn_positive_color)
                .positiveText(R.string.Cancel)
                .show();
    }
}

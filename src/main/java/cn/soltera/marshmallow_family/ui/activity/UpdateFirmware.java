/*
 * Shows a one-tap firmware upgrade screen. On start it fetches the upgradable devices from the
 * server and stores the whole response as JSON. It then flattens the gateway map, each gateway's
 * sensor map and the Wi-Fi device map into a sectioned list for the RecyclerView. The start button
 * asks for confirmation and posts that saved JSON back through startUpdateFirmware, which on
 * success reloads the list and then shows a toast or a notice dialog. Each fetch writes
 * isUpdating, details, noticeDesc and noticeFlag, and the click and start paths read them, so an
 * upgrade request can only be sent after a fetch has returned devices.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.BaseStatus;
import cn.soltera.marshmallow_family.bean.HelperUpdateFirmwareOne;
import cn.soltera.marshmallow_family.bean.HelperUpdateFirmwareTwo;
import cn.soltera.marshmallow_family.bean.UpdateFirmwareData;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.ui.adapter.UpdateFirmwareAdapter;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 一键升级
 */


public class UpdateFirmware extends SmartActivity {
    @BindView(R.id.activity_update_firmware_back)
    TextView mUpdateFirmwareBack;
    @BindView(R.id.activity_update_firmware_recyclerview)
    RecyclerView mUpdateFirmwareRecyclerview;
    /**
     * Start button; each response with code 200 sets its visibility from the server's isUpdate
     * flag, whether or not any rows get built.
     */
    @BindView(R.id.activity_update_firmware_start)
    TextView mStart;
    /**
     * Layout the adapter falls back to whenever a fetch yields no rows or a code other than 200;
     * onDestroy drops the reference.
     */
    private View mEnptyView;
    private LinearLayoutManager manager;
    private UpdateFirmwareAdapter mAdapter;
    /**
     * Rows handed to the adapter: section headers built with HelperUpdateFirmwareOne(true, name)
     * and device rows wrapping a HelperUpdateFirmwareTwo. A new list is built from scratch on each
     * fetch that returns devices.
     */
    private List<SectionEntity> mList;
    /**
     * JSON of the last response's data object. It stays null until a fetch returns a non-empty
     * gateway or Wi-Fi map, and the confirm dialog sends nothing while it is null.
     */
    private String details;
    /**
     * True when any listed gateway or Wi-Fi key appears in the server's upgrade task map. It is
     * reset at the start of each fetch, and while it is true the start button shows a toast
     * instead of the confirm dialog.
     */
    private boolean isUpdating = false;
    /**
     * 提示文本
     */
    private String noticeDesc;
    /**
     * 提示文本显示专用
     */
    private boolean noticeFlag = false;
    /**
     * Builds the service from the configured manager, attaches a blank adapter, then fetches at
     * once. The list stays empty until the first response arrives.
     */
    @Override
    public void initData() {
        super.initData();
        setStatusBarColor(Color.parseColor("#31b573"));
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
        mUserService = mManager.create(UserService.class);
        //没有可升级内容时显示的空布局
        mEnptyView = getLayoutInflater().inflate(R.layout.item_empty_view_no_update, null, false);
        manager = new LinearLayoutManager(this);
        // The adapter starts with no data; getUpdateData later replaces it with setNewData.
        mAdapter = new UpdateFirmwareAdapter(0, null);
        mUpdateFirmwareRecyclerview.setLayoutManager(manager);
        mUpdateFirmwareRecyclerview.setAdapter(mAdapter);
        getUpdateData();
    }

    /*获取一键升级的数据
     */
    public void getUpdateData() {
        isUpdating = false;
        mUserService.getUpdateFirmwareData()
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<UpdateFirmwareData>() {
                    @Override
                    public void onNext(UpdateFirmwareData data) {
                        // Any result code other than 200 falls through to the empty view at the
                        // end.
                        if (data.getResult_code() == 200) {
                            if (data.getData().isUpdate()) {
                                mStart.setVisibility(View.VISIBLE);
                            } else {
                                mStart.setVisibility(View.GONE);
                            }
                            // Rows are built only if at least one of the gateway or Wi-Fi maps is
                            // non-null and non-empty. Otherwise details, noticeDesc and noticeFlag
                            // keep their values from an earlier fetch, and the empty view is
                            // shown.
                            if ((data.getData().getGws() != null && data.getData().getGws().size() > 0) || (data.getData().getWifis() != null && data.getData().getWifis().size() > 0)) {
                                /*json格式化的数据保存下来，
                                点击升级的时候，把json数据传回服务器*/
                                noticeDesc = data.getData().getNoticeDesc();
                                noticeFlag = data.getData().isNoticeFlag();

                                // The whole data object is serialized, not just the rows shown.
                                // This string is what the confirm dialog passes to
                                // startUpdateFirmware.
                                details = new Gson().toJson(data.getData());
                                mList = new ArrayList<>();
                                Map<String, UpdateFirmwareData.UpdateGateway> gws = data.getData().getGws();
                                Map<String, UpdateFirmwareData.UpdateGateway> wifis = data.getData().getWifis();
                                // Keys of this map are matched against the gateway and Wi-Fi map
                                // keys to find devices that already have an upgrade task running.
                                Map<String, UpdateFirmwareData.UpgradeTaskInfo> upgradeTaskInfo = data.getData().getUpgradeTaskInfo();
                                if (gws != null) {
                                    // Each gateway adds a header with its name, then a row for
                                    // itself and a row for each sensor, each row only if that
                                    // device reports firmwareUpdate true. Example: a gateway with
                                    // two sensors where only one sensor needs an update yields its
                                    // header plus one sensor row.
                                    for (Map.Entry<String, UpdateFirmwareData.UpdateGateway> entry : gws.entrySet()) {
                                        mList.add(new HelperUpdateFirmwareOne(true, entry.getValue().getName()));
                                        if (data.getData().getUpgradeTaskInfo() != null && data.getData().getUpgradeTaskInfo().size() > 0) {
                                            {
                                                // A gateway with a running task gets the in-progress
                                                // tip text and sets isUpdating. Its row still
                                                // appears only when firmwareUpdate is true, but
                                                // isUpdating is set either way.
                                                if (upgradeTaskInfo.containsKey(entry.getKey())) {
                                                    isUpdating = true;
                                                    HelperUpdateFirmwareTwo helperUpdateFirmwareTwo = new HelperUpdateFirmwareTwo();
                                                    helperUpdateFirmwareTwo.setTips(getString(R.string.app_device_update_tips));
                                                    helperUpdateFirmwareTwo.setName(entry.getValue().getName());
                                                    helperUpdateFirmwareTwo.setType(entry.getValue().getStatus());
                                                    helperUpdateFirmwareTwo.setGateway(true);
                                                    helperUpdateFirmwareTwo.setFirmwareUpdate(entry.getValue().isFirmwareUpdate());
                                                    helperUpdateFirmwareTwo.setFirmwareDesc(entry.getValue().getFirmwareDesc());
                                                    helperUpdateFirmwareTwo.setCloudVersion(entry.getValue().getCloudVersion());
                                                    helperUpdateFirmwareTwo.setFirmwareVersion(entry.getValue().getFirmwareVersion());
                                                    if (entry.getValue().isFirmwareUpdate()) {
                                                        mList.add(new HelperUpdateFirmwareOne(helperUpdateFirmwareTwo));
                                                    }
                                                } else {
                                                    // No task for this gateway: the tip shows its
                                                    // current firmware version.
                                                    HelperUpdateFirmwareTwo helperUpdateFirmwareTwo = new HelperUpdateFirmwareTwo();
                                                    helperUpdateFirmwareTwo.setTips(entry.getValue().getFirmwareVersion());
                                                    helperUpdateFirmwareTwo.setName(entry.getValue().getName());
                                                    helperUpdateFirmwareTwo.setType(entry.getValue().getStatus());
                                                    helperUpdateFirmwareTwo.setGateway(true);
                                                    helperUpdateFirmwareTwo.setFirmwareUpdate(entry.getValue().isFirmwareUpdate());
                                                    helperUpdateFirmwareTwo.setFirmwareDesc(entry.getValue().getFirmwareDesc());
                                                    helperUpdateFirmwareTwo.setCloudVersion(entry.getValue().getCloudVersion());
                                                    helperUpdateFirmwareTwo.setFirmwareVersion(entry.getValue().getFirmwareVersion());
                                                    if (entry.getValue().isFirmwareUpdate()) {
                                                        mList.add(new HelperUpdateFirmwareOne(helperUpdateFirmwareTwo));
                                                    }
                                                }
                                            }
                                        } else {
                                            // Null or empty task map: every gateway gets this
                                            // plain row, with its firmware version as the tip.
                                            HelperUpdateFirmwareTwo helperUpdateFirmwareTwo = new HelperUpdateFirmwareTwo();
                                            helperUpdateFirmwareTwo.setTips(entry.getValue().getFirmwareVersion());
                                            helperUpdateFirmwareTwo.setName(entry.getValue().getName());
                                            helperUpdateFirmwareTwo.setType(entry.getValue().getStatus());
                                            helperUpdateFirmwareTwo.setGateway(true);
                                            helperUpdateFirmwareTwo.setFirmwareUpdate(entry.getValue().isFirmwareUpdate());
                                            helperUpdateFirmwareTwo.setFirmwareDesc(entry.getValue().getFirmwareDesc());
                                            helperUpdateFirmwareTwo.setCloudVersion(entry.getValue().getCloudVersion());
                                            helperUpdateFirmwareTwo.setFirmwareVersion(entry.getValue().getFirmwareVersion());
                                            if (entry.getValue().isFirmwareUpdate()) {
                                                mList.add(new HelperUpdateFirmwareOne(helperUpdateFirmwareTwo));
                                            }
                                        }
                                        // Sensors are never matched against the task map. They
                                        // always show their firmware version as the tip and never
                                        // set isUpdating, and setGateway(false) marks them apart
                                        // from gateway and Wi-Fi rows.
                                        if (entry.getValue().getSensors() != null && entry.getValue().getSensors().size() > 0) {
                                            for (Map.Entry<String, UpdateFirmwareData.UpdateSensors> sensorEntry : entry.getValue().getSensors().entrySet()) {
                                                HelperUpdateFirmwareTwo helperUpdateFirmwareTwo = new HelperUpdateFirmwareTwo();
                                                helperUpdateFirmwareTwo.setName(sensorEntry.getValue().getName());
                                                helperUpdateFirmwareTwo.setType(sensorEntry.getValue().getStatus());
                                                helperUpdateFirmwareTwo.setTips(sensorEntry.getValue().getFirmwareVersion());
                                                helperUpdateFirmwareTwo.setGateway(false);
                                                helperUpdateFirmwareTwo.setFirmwareUpdate(sensorEntry.getValue().isFirmwareUpdate());
                                                helperUpdateFirmwareTwo.setFirmwareDesc(sensorEntry.getValue().getFirmwareDesc());
                                                helperUpdateFirmwareTwo.setCloudVersion(sensorEntry.getValue().getCloudVersion());
                                                helperUpdateFirmwareTwo.setFirmwareVersion(sensorEntry.getValue().getFirmwareVersion());
                                                if (sensorEntry.getValue().isFirmwareUpdate()) {
                                                    mList.add(new HelperUpdateFirmwareOne(helperUpdateFirmwareTwo));
                                                }
                                            }
                                        }
                                    }
                                }
                                // Wi-Fi devices share one header under the common other-device
                                // label. It is added once before the loop, and only when the map
                                // has entries.
                                if (wifis != null && wifis.size() > 0) {
                                    mList.add(new HelperUpdateFirmwareOne(true, getString(R.string.app_common_other_device)));
                                }
                                if (wifis != null) {
                                    // Wi-Fi devices get no header of their own and are marked with
                                    // setGateway(true) like gateways. Unlike gateways, none of
                                    // them has a sensor list.
                                    for (Map.Entry<String, UpdateFirmwareData.UpdateGateway> entry : wifis.entrySet()) {
                                        if (data.getData().getUpgradeTaskInfo() != null && data.getData().getUpgradeTaskInfo().size() > 0) {
                                            {
                                                // Unlike the gateway branch, a Wi-Fi device with a
                                                // running task is listed even when firmwareUpdate is
                                                // false, so an in-progress Wi-Fi device stays
                                                // visible.
                                                if (upgradeTaskInfo.containsKey(entry.getKey())) {
                                                    isUpdating = true;
                                                    HelperUpdateFirmwareTwo helperUpdateFirmwareTwo = new HelperUpdateFirmwareTwo();
                                                    helperUpdateFirmwareTwo.setTips(getString(R.string.app_device_update_tips));
                                                    helperUpdateFirmwareTwo.setName(entry.getValue().getName());
                                                    helperUpdateFirmwareTwo.setType(entry.getValue().getStatus());
                                                    helperUpdateFirmwareTwo.setGateway(true);
                                                    helperUpdateFirmwareTwo.setFirmwareUpdate(entry.getValue().isFirmwareUpdate());
                                                    helperUpdateFirmwareTwo.setFirmwareDesc(entry.getValue().getFirmwareDesc());
                                                    helperUpdateFirmwareTwo.setCloudVersion(entry.getValue().getCloudVersion());
                                                    helperUpdateFirmwareTwo.setFirmwareVersion(entry.getValue().getFirmwareVersion());
                                                    mList.add(new HelperUpdateFirmwareOne(helperUpdateFirmwareTwo));
                                                } else {
                                                    HelperUpdateFirmwareTwo helperUpdateFirmwareTwo = new HelperUpdateFirmwareTwo();
                                                    helperUpdateFirmwareTwo.setTips(entry.getValue().getFirmwareVersion());
                                                    helperUpdateFirmwareTwo.setName(entry.getValue().getName());
                                                    helperUpdateFirmwareTwo.setType(entry.getValue().getStatus());
                                                    helperUpdateFirmwareTwo.setGateway(true);
                                                    helperUpdateFirmwareTwo.setFirmwareUpdate(entry.getValue().isFirmwareUpdate());
                                                    helperUpdateFirmwareTwo.setFirmwareDesc(entry.getValue().getFirmwareDesc());
                                                    helperUpdateFirmwareTwo.setCloudVersion(entry.getValue().getCloudVersion());
                                                    helperUpdateFirmwareTwo.setFirmwareVersion(entry.getValue().getFirmwareVersion());
                                                    if (entry.getValue().isFirmwareUpdate()) {
                                                        mList.add(new HelperUpdateFirmwareOne(helperUpdateFirmwareTwo));
                                                    }
                                                }
                                            }
                                        } else {
                                            HelperUpdateFirmwareTwo helperUpdateFirmwareTwo = new HelperUpdateFirmwareTwo();
                                            helperUpdateFirmwareTwo.setTips(entry.getValue().getFirmwareVersion());
                                            helperUpdateFirmwareTwo.setName(entry.getValue().getName());
                                            helperUpdateFirmwareTwo.setType(entry.getValue().getStatus());
                                            helperUpdateFirmwareTwo.setGateway(true);
                                            helperUpdateFirmwareTwo.setFirmwareUpdate(entry.getValue().isFirmwareUpdate());
                                            helperUpdateFirmwareTwo.setFirmwareDesc(entry.getValue().getFirmwareDesc());
                                            helperUpdateFirmwareTwo.setCloudVersion(entry.getValue().getCloudVersion());
                                            helperUpdateFirmwareTwo.setFirmwareVersion(entry.getValue().getFirmwareVersion());
                                            if (entry.getValue().isFirmwareUpdate()) {
                                                mList.add(new HelperUpdateFirmwareOne(helperUpdateFirmwareTwo));
                                            }
                                        }
                                    }
                                }
                                // mList is non-null here, so this only checks whether anything was
                                // added. A header alone counts: a gateway with nothing to update
                                // still shows its header rather than the empty view.
                                if (mList != null && mList.size() > 0) {
                                    mAdapter.setNewData(mList);
                                } else {
                                    // Clearing the data before setting the empty view lets the
                                    // empty layout replace the previous rows.
                                    mAdapter.setNewData(null);
                                    mAdapter.setEmptyView(mEnptyView);
                                }
                            } else {
                                //显示暂无固件升级内容
                                mAdapter.setNewData(null);
                                mAdapter.setEmptyView(mEnptyView);
                            }
                        } else {
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(mEnptyView);

                        }
                    }
                });

    }

    /*开始升级
     */
    public void startUpdateFirmware(String firmwareDetails) {
        mUserService.startUpdate(firmwareDetails)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    @Override
                    public void onNext(BaseStatus status) {
                        if (status.getResult_code() == 200) {
                            getUpdateData();
                            // A toast is used when the last fetch brought no notice text or the
                            // server turned the notice off. For example, noticeFlag false with a
                            // non-empty noticeDesc still gives a toast.
                            if (TextUtils.isEmpty(noticeDesc) || !noticeFlag) {
                                ToastUtils.showShort(status.getResult_desc());
                            } else {
                                //用户未选择“不再提示”时，弹出对话框显示 noticeDesc
                                if (SPUtils.getInstance("updateFirmware").getBoolean("isShowTips", true)) {
                                    // The dialog title is the server's result description and its
                                    // body is the notice. Touching outside does not dismiss it;
                                    // the positive button only closes it.
                                    new MaterialDialog.Builder(UpdateFirmware.this)
                                            .negativeText(R.string.app_update_firmware_not_tips)
                                            .positiveText(R.string.know)
                                            .canceledOnTouchOutside(false)
                                            .contentColorRes(R.color.tv_333333)
                                            .title(status.getResult_desc())
                                            .titleGravity(GravityEnum.CENTER)
                                            .content(noticeDesc)
                                            .negativeColorRes(R.color.tv_31b573)
                                            .positiveColorRes(R.color.tv_31b573)
                                            //不再提示
                                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    // Saving false in the updateFirmware preferences
                                                    // makes later successful starts show a toast instead
                                                    // of this dialog. The preference reads as true when
                                                    // unset, and nothing shown here sets it back.
                                                    SPUtils.getInstance("updateFirmware").put("isShowTips", false);
                                                }
                                            })
                                            .show();
                                } else {
                                    ToastUtils.showShort(status.getResult_desc());
                                }
                            }
                        } else {
                            ToastUtils.showShort(status.getResult_desc());
                        }
                    }
                });
    }

    /**
     * After the base teardown, footer views are removed only when the adapter reports them as
     * flow, then the adapter and empty view references are dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter.isFooterViewAsFlow()) {
            mAdapter.removeAllFooterView();
        }
        mAdapter = null;
        mEnptyView = null;
    }

    /**
     * Supplies this screen's layout resource to the base activity.
     */
    @Override
    public int initView() {
        return R.layout.activity_update_firmware;
    }

    /**
     * The bound back and start views route to onViewClicked, so this base-class callback is left
     * empty.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * The toolbar colour is not changed here; initData sets the status bar colour instead.
     */
    @Override
    public void changeToolbarColor() {
    }

    /**
     * Back finishes the activity. Start shows a toast while an upgrade task is running. Otherwise
     * it asks for confirmation and sends details only if a fetch has stored it.
     */
    @OnClick({R.id.activity_update_firmware_back, R.id.activity_update_firmware_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_update_firmware_back:
                finish();
                break;
            case R.id.activity_update_firmware_start:
                if (isUpdating) {
                    ToastUtils.showShort(R.string.app_device_update_tips_two);
                } else {
                    new MaterialDialog.Builder(UpdateFirmware.this)
                            .negativeText(R.string.Cancel)
                            .positiveText(R.string.makesure)
                            .contentColorRes(R.color.tv_333333)
                            .positiveColorRes(R.color.tv_31b573)
                            .negativeColorRes(R.color.tv_31b573)
                            .content(R.string.is_sure_update)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // details is null until a fetch returns devices, so confirming
                                    // before then sends nothing and shows no message.
                                    if (details != null) {
                                        startUpdateFirmware(details);
                                    }
                                }
                            })
                            .show();
                }
                break;
        }
    }
}

/*
 * Binds a grouped list whose row at adapter position 0 shows the user's own gateways and devices
 * and whose row at position 1 shows services shared with the user. For each row, convert builds a
 * new two-column child adapter from the row's HomeBean data and wires taps and long presses on its
 * cells. A tap first verifies the gateway certificate digest, then routes by device type or sensor
 * function to a control activity, passing data as intent extras or sticky EventBus posts. A long
 * press shares, renames or deletes through UserService requests run on io and answered on the main
 * thread, and each success calls the shared refresh callback.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.GateWayCertificateBean;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.BaseStatus;
import cn.soltera.marshmallow_family.bean.ChildServiceData;
import cn.soltera.marshmallow_family.bean.HelperMyServiceChildThree;
import cn.soltera.marshmallow_family.bean.HelperMyServiceData;
import cn.soltera.marshmallow_family.bean.HelperShareServiceData;
import cn.soltera.marshmallow_family.bean.HomeBean;
import cn.soltera.marshmallow_family.bean.MyServiceSection;
import cn.soltera.marshmallow_family.bean.SmartAuthNumBean;
import cn.soltera.marshmallow_family.f1ui.activity.FOneHome;
import cn.soltera.marshmallow_family.funsdksupport.FunSupport;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.ui.activity.ActivityBodySensor;
import cn.soltera.marshmallow_family.ui.activity.ActivityCurtain;
import cn.soltera.marshmallow_family.ui.activity.ActivitySmartSocket;
import cn.soltera.marshmallow_family.ui.activity.ActivitySmokeSensor;
import cn.soltera.marshmallow_family.ui.activity.ActivityWindowSceneRecord;
import cn.soltera.marshmallow_family.ui.activity.AddServiceTransferActivity;
import cn.soltera.marshmallow_family.ui.activity.AirConditionActivity;
import cn.soltera.marshmallow_family.ui.activity.BGMusicHomeActivity;
import cn.soltera.marshmallow_family.ui.activity.BrandACActivity;
import cn.soltera.marshmallow_family.ui.activity.CameraHomeActivity;
import cn.soltera.marshmallow_family.ui.activity.ChoiceShareUserActivity;
import cn.soltera.marshmallow_family.ui.activity.ControlGateWayActivity;
import cn.soltera.marshmallow_family.ui.activity.FreepActivity;
import cn.soltera.marshmallow_family.ui.activity.QuickButtonActivity;
import cn.soltera.marshmallow_family.ui.activity.RemoteHomeActivity;
import cn.soltera.marshmallow_family.ui.activity.SmartDoorHomeActivity;
import cn.soltera.marshmallow_family.ui.activity.SwitchActivity;
import cn.soltera.marshmallow_family.ui.activity.TemperatureHumidityActivity;
import cn.soltera.marshmallow_family.utils.DeviceUtils;
import cn.soltera.marshmallow_family.utils.MD5Util;
import cn.soltera.marshmallow_family.utils.RSAUtil;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.widget.CommomDialog;
import cn.soltera.marshmallow_family.widget.EditDialog;
import cn.soltera.marshmallow_family.widget.HorizontalRecyclerView;
import cn.soltera.marshmallow_family.widget.LoginPasswordDialog;
import cn.soltera.marshmallow_family.widget.SureDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.aakira.expandablelayout.ExpandableLayoutListener;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.MStatusDialog;

import java.io.Serializable;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moe.feng.support.biometricprompt.BiometricPromptCompat;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Each row's header title comes from the data item, and its body is an expandable panel holding a
 * HorizontalRecyclerView. Which child adapter and which click rules fill that panel depends only
 * on the row's position, not on any type field of the item.
 */
public class MyServiceAdapter extends BaseQuickAdapter<HelperMyServiceData, BaseViewHolder> {
    /**
     * Expanded flag per adapter position. The constructor seeds it, the expandable layout's
     * pre-open and pre-close callbacks update it, and convert reads it to pick the arrow icon. A
     * position never stored reads as false, so such a row shows the down arrow.
     */
    private SparseBooleanArray expandState = new SparseBooleanArray();
    /**
     * Compared directly with the adapter position inside convert, so the order of the data list
     * decides which row gets the owned-services grid and which gets the shared-services grid; a
     * row at position 2 or beyond gets neither.
     */
    public static final int TYPE0 = 0;//我的服务
    public static final int TYPE1 = 1;//分享给我的服务
    /**
     * Obtained once from the ConfigRetrofitManager accessor and used only to create mUserService.
     */
    private ConfigRetrofitManager mManager;
    /**
     * Single Retrofit interface behind every request made here: renaming, the four delete
     * variants, door-lock authentication and certificate download.
     */
    private UserService mUserService;
    /**
     * Spinner of the latest delete request. delServiceAllType, delOtherDevice, delGateWay and
     * delSensor each create a new one and show it before subscribing; their subscribers dismiss
     * whatever the field holds from onCompleted and onError.
     */
    private MProgressDialog mProgressDialog;
    /**
     * Refresh hook supplied by the owner. Successful renames and deletes call it directly without
     * a null check, so it must be non-null before any of those can finish; a verified certificate
     * download goes through notifyGetData, which checks for null first.
     */
    public MyServiceChildTwoAdapter.notifyRefresh mRefresh;

    /**
     * Creates the network interface and marks every row present at construction as expanded, so
     * the first bind draws the up arrow for each of them.
     */
    public MyServiceAdapter(@LayoutRes int layoutResId, @Nullable List<HelperMyServiceData> data, MyServiceChildTwoAdapter.notifyRefresh refresh) {
        // The row layout passed to super holds the header title, the arrow image, the expandable
        // layout and the inner recycler that convert looks up by id.
        super(R.layout.item_myservice_body, data);
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
        mUserService = mManager.create(UserService.class);
        mRefresh = refresh;
        // With a null list nothing is seeded, so every row reads as collapsed until its layout
        // opens.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // append fits because keys arrive in ascending order: a two-item list stores 0 as
                // true, then 1 as true.
                expandState.append(i, true);
            }
        }
    }

    /**
     * Called on each bind of a row. Everything below is rebuilt each time: both empty views, the
     * row click and layout listeners, and a brand-new child adapter with its own click handlers,
     * so no child adapter survives from one bind to the next.
     */
    @Override
    protected void convert(BaseViewHolder helper, HelperMyServiceData item) {
        // Bind-time position, captured by the listeners below. It keys expandState and selects the
        // section; a listener that fires later still uses this captured value.
        final int pos = helper.getAdapterPosition();
        // Can be null; the position 0 branch tests it before reading its lists.
        HomeBean.HomeData homeData = item.getHomeData();
        helper.setText(R.id.item_myservice_header_title, item.getTitle());
        final ExpandableRelativeLayout expandableLinearLayout = (ExpandableRelativeLayout) helper.getView(R.id.item_myservice_expandablelayout);
        // emptyview_a is the placeholder for the shared section; emptyview_tran serves the owned
        // section and, through the click listener below, opens AddServiceTransferActivity. Both
        // are inflated without a parent because they are later added as a child adapter's header
        // view.
        View emptyview_a = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null, false);
        View emptyview_tran = LayoutInflater.from(mContext).inflate(R.layout.home_no_service_empty_view, null, false);
        // The inner recycler gets a new layout manager and adapter on every bind below.
        HorizontalRecyclerView recycler = (HorizontalRecyclerView) helper.getView(R.id.item_myservice_recycler);
        // Initial arrow for this bind: a stored true shows up1, while false or a position never
        // stored shows down.
        helper.setImageResource(R.id.item_myservice_header_updown, expandState.get(pos) ? R.mipmap.up1 : R.mipmap.down);
        emptyview_tran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the owned section's empty view starts AddServiceTransferActivity with no
                // extras.
                Intent serviceTransferIntent = new Intent(mContext, AddServiceTransferActivity.class);
                mContext.startActivity(serviceTransferIntent);
            }
        });
        // Keeps expandState in step with the panel. The flag is stored at pre-open and pre-close,
        // before the animation runs, and the arrow is redrawn from the stored value, so the next
        // bind of this position draws the same icon. The other callbacks are left empty.
        expandableLinearLayout.setListener(new ExpandableLayoutListener() {

            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onPreOpen() {
                expandState.put(pos, true);
                helper.setImageResource(R.id.item_myservice_header_updown, expandState.get(pos) ? R.mipmap.up1 : R.mipmap.down);
            }

            @Override
            public void onPreClose() {
                expandState.put(pos, false);
                helper.setImageResource(R.id.item_myservice_header_updown, expandState.get(pos) ? R.mipmap.up1 : R.mipmap.down);
            }

            @Override
            public void onOpened() {

            }

            @Override
            public void onClosed() {

            }
        });

        // A tap anywhere on the row toggles the panel; the arrow and expandState then change
        // through the pre-open and pre-close callbacks above rather than here.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandableLinearLayout.toggle();

            }
        });

        // Owned section. Its cells are MyServiceSection objects: one with gateWayData set is
        // handled as a gateway-level entry, one without it is handled as a child device through
        // its t value.
        if (pos == TYPE0) {
            // Two columns per grid row; the shared section below uses the same layout.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            // Created empty. The data arrives at the end of this branch through setNewData, or
            // else the section gets emptyview_tran as a header.
            final MyServiceChildTwoAdapter myAdapter = new MyServiceChildTwoAdapter(0, 0, null);
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(myAdapter);
            // Long press opens a list dialog built from operation_strings. The handler treats the
            // chosen index as 0 share, 1 rename and any other index delete, with one set of rules
            // for gateway-level cells and another for child devices. Returning true reports the
            // long press as handled.
            myAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // The selection handler reads adapter and position from the long-click
                    // arguments, so it acts on the adapter that reported the press.
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext)
                            .items(R.array.operation_strings).itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                    // The cell is looked up when a choice is made, using the
                                    // position captured when the long press happened.
                                    List<MyServiceSection> listdata = adapter.getData();
                                    final MyServiceSection info = listdata.get(position);
                                    // Gateway-level path for cells carrying gateWayData; the
                                    // child-device path in the else branch reads t instead.
                                    if (listdata.get(position).gateWayData != null) {
                                        if (which == 0) {
                                            // Share for a gateway-level entry. A one-element,
                                            // already-checked list is posted as a sticky EventBus
                                            // event before ChoiceShareUserActivity starts. Both
                                            // dsn and gwSn carry the gateway serial.
                                            List<HelperShareServiceData> shareList = new ArrayList<>();
                                            HelperShareServiceData shareBean = new HelperShareServiceData();
                                            shareBean.setChecked(true);
                                            shareBean.setDsn(info.gateWayData.getGwSn());
                                            shareBean.setDtype(info.gateWayData.getDeviceType());
                                            shareBean.setImage(info.gateWayData.getImgSrc());
                                            shareBean.setName(info.gateWayData.getGwName());
                                            shareBean.setIsShared(info.gateWayData.getIsShared());
                                            shareBean.setGwSn(info.gateWayData.getGwSn());
                                            shareList.add(shareBean);
                                            // postSticky keeps the list stored in EventBus, so a
                                            // subscriber that registers after the post still
                                            // receives it.
                                            EventBus.getDefault().postSticky(shareList);
                                            Intent goChoiceShareUserActivity = new Intent(mContext, ChoiceShareUserActivity.class);
                                            mContext.startActivity(goChoiceShareUserActivity);
                                        } else if (which == 1) {
                                            //改名字
                                            new EditDialog(mContext, R.style.dialog, new EditDialog.OnCloseListener() {
                                                @Override
                                                public void onClick(Dialog dialog, boolean confirm, String edittext) {
                                                    // On confirm, blank text only shows a toast and
                                                    // sends nothing; otherwise the rename goes out with
                                                    // the gateway's device type and serial. The dialog
                                                    // closes on either button.
                                                    if (confirm) {
                                                        if (TextUtils.isEmpty(edittext)) {
                                                            ToastUtils.showShort(R.string.the_content_can_not_be_blank);
                                                        } else {
                                                            changeName(info.gateWayData.getDeviceType(), info.gateWayData.getGwSn(), edittext, null);
                                                        }
                                                        dialog.dismiss();
                                                    } else {
                                                        dialog.dismiss();
                                                    }
                                                }
                                            }).setNegativeButton(mContext.getResources().getString(R.string.Cancel)).setPositiveButton(mContext.getResources().getString(R.string.makesure)).show();
                                        } else {
                                            //删除智能网关
                                            if (gatewayHaveSmartDoor(info)) {
                                                // Deletion is blocked when gatewayHaveSmartDoor
                                                // finds a matching sensor under this gateway. The
                                                // dialog only informs, and its single button just
                                                // closes it.
                                                new SureDialog(mContext, R.style.dialog, mContext.getResources().getString(R.string.gateway_have_smart_door_not_del), new CommomDialog.OnCloseListener() {
                                                    @Override
                                                    public void onClick(Dialog dialog, boolean confirm) {
                                                        dialog.dismiss();
                                                    }
                                                }).setPositiveButton(mContext.getResources().getString(R.string.makesure)).setTitle(mContext.getResources().getString(R.string.Tips)).show();
                                            } else {
                                                // First confirmation. Only the positive button
                                                // continues; the negative one closes the dialog and
                                                // nothing is sent.
                                                new CommomDialog(mContext, R.style.dialog, mContext.getString(R.string.app_common_confirm_to_delete_the_device), new CommomDialog.OnCloseListener() {
                                                    @Override
                                                    public void onClick(Dialog dialog, boolean confirm) {
                                                        if (confirm) {
                                                            //确定删除
                                                            dialog.dismiss();
                                                            // When the gateway still has sensors, a second
                                                            // dialog asks whether to keep their information. The
                                                            // positive (retain) button sends 1 and the negative
                                                            // (not retain) button sends 2, to delGateWay for
                                                            // gateways or to delServiceAllType for isFone
                                                            // entries.
                                                            if (info.gateWayData.getSensorList() != null && info.gateWayData.getSensorList().size() > 0) {
                                                                //说明网关下面有子设备
                                                                new CommomDialog(mContext, R.style.dialog, mContext.getString(R.string.app_common_keep_child_device_information), new CommomDialog.OnCloseListener() {
                                                                    @Override
                                                                    public void onClick(Dialog dialog, boolean confirm) {
                                                                        // The device type is checked inside the callback:
                                                                        // gateways are deleted by gwId, isFone entries by
                                                                        // gwSn together with their device type.
                                                                        if (DeviceUtils.isGateWay(info.gateWayData.getDeviceType())) {
                                                                            if (confirm) {
                                                                                //保留
                                                                                //删除网关
                                                                                delGateWay(info.gateWayData.getGwId(), 1);
                                                                                // Each branch starts the request before dismissing
                                                                                // the keep dialog; the spinner created by the delete
                                                                                // method then covers the wait.
                                                                                dialog.dismiss();
                                                                            } else {
                                                                                delGateWay(info.gateWayData.getGwId(), 2);
                                                                                dialog.dismiss();
                                                                            }
                                                                        } else if (DeviceUtils.isFone(info.gateWayData.getDeviceType())) {
                                                                            if (confirm) {
                                                                                //删除一一服务
                                                                                //保留
                                                                                delServiceAllType(info.gateWayData.getGwSn(), info.gateWayData.getDeviceType(), 1);
                                                                                dialog.dismiss();
                                                                            } else {
                                                                                delServiceAllType(info.gateWayData.getGwSn(), info.gateWayData.getDeviceType(), 2);
                                                                                dialog.dismiss();
                                                                            }
                                                                        }

                                                                    }
                                                                }).setTitle(mContext.getString(R.string.Tips))
                                                                        .setNegativeButton(mContext.getString(R.string.not_retain))
                                                                        .setPositiveButton(mContext.getString(R.string.retain)).show();

                                                            } else {
                                                                // No sensors means nothing to keep, so type 2 is
                                                                // sent straight away without the second dialog.
                                                                if (DeviceUtils.isGateWay(info.gateWayData.getDeviceType())) {
                                                                    //删除网关
                                                                    delGateWay(info.gateWayData.getGwId(), 2);
                                                                } else if (DeviceUtils.isFone(info.gateWayData.getDeviceType())) {
                                                                    //删除一一服务
                                                                    delServiceAllType(info.gateWayData.getGwSn(), info.gateWayData.getDeviceType(), 2);
                                                                }
                                                            }
                                                        } else {
                                                            //取消删除
                                                            dialog.dismiss();
                                                        }
                                                    }
                                                }).setTitle(mContext.getString(R.string.Tips)).setNegativeButton(mContext.getString(R.string.Cancel)).setPositiveButton(mContext.getString(R.string.makesure)).show();
                                            }
                                        }

                                    } else {
                                        //是子节点
                                        final ChildServiceData info_two = listdata.get(position).t;

                                        // Child-device path, share option.
                                        if (which == 0) {
                                            //分享
                                            if (DeviceUtils.isXMProduct(info_two.getDeviceType()) || DeviceUtils.isFone(info_two.getDeviceType()) || DeviceUtils.isBgMusic(info_two.getDeviceType())) {
                                                // Devices accepted by isXMProduct, isFone or
                                                // isBgMusic are shared like gateways, by gwSn and
                                                // gwName, with gwSn in both dsn and gwSn.
                                                List<HelperShareServiceData> shareList = new ArrayList<>();
                                                HelperShareServiceData shareBean = new HelperShareServiceData();
                                                shareBean.setChecked(true);
                                                shareBean.setDsn(info_two.getGwSn());
                                                shareBean.setDtype(info_two.getDeviceType());
                                                shareBean.setImage(info_two.getImgSrc());
                                                shareBean.setName(info_two.getGwName());
                                                shareBean.setIsShared(info_two.getIsShared());
                                                shareBean.setGwSn(info_two.getGwSn());
                                                shareList.add(shareBean);
                                                EventBus.getDefault().postSticky(shareList);
                                                Intent goChoiceShareUserActivity = new Intent(mContext, ChoiceShareUserActivity.class);
                                                mContext.startActivity(goChoiceShareUserActivity);
                                            } else {
                                                // Door locks need the user confirmed before sharing:
                                                // the biometric prompt when
                                                // DeviceUtils.isOpenBiometricProm is true, otherwise
                                                // the login-password dialog. The share screen opens
                                                // only after the server accepts the credential in
                                                // authLoginPassword.
                                                if (SensorUtil.isDoor(info_two.getSensorFunc())) {
                                                    //智能锁，需要输入登录密码才可以分享
                                                    if (DeviceUtils.isOpenBiometricProm(mContext)) {
                                                        // Type 0 tells openBiometricProm to continue into
                                                        // the share flow.
                                                        openBiometricProm(0, info_two);
                                                    } else {
                                                        new LoginPasswordDialog(mContext, R.style.dialog, new LoginPasswordDialog.OnCloseListener() {
                                                            @Override
                                                            public void onClick(Dialog dialog, boolean confirm, String edittext) {
                                                                // A blank password only shows a hint toast; the
                                                                // dialog is cancelled whichever button was pressed.
                                                                if (confirm) {
                                                                    //登录密码认证成功跳转分享选择用户
                                                                    if (!TextUtils.isEmpty(edittext)) {
                                                                        // Password check with authtype "1"; on success
                                                                        // authLoginPassword itself opens
                                                                        // ChoiceShareUserActivity.
                                                                        authLoginPassword(edittext, "1", info_two);
                                                                    } else {
                                                                        ToastUtils.showShort(R.string.app_login_password_tv_hint);
                                                                    }
                                                                }
                                                                dialog.cancel();
                                                            }
                                                        }).setNegativeButton(mContext.getString(R.string.Cancel)).setPositiveButton(mContext.getString(R.string.makesure)).show();
                                                    }
                                                } else {
                                                    // Other sensors are shared by sensorIdentify and
                                                    // sensorName. gwSn is the device's own identify when
                                                    // SensorUtil.isWifiDevice accepts its wifi value,
                                                    // otherwise the serial of the gateway it belongs to.
                                                    List<HelperShareServiceData> shareList = new ArrayList<>();
                                                    HelperShareServiceData shareBean = new HelperShareServiceData();
                                                    shareBean.setChecked(true);
                                                    shareBean.setDsn(info_two.getSensorIdentify());
                                                    shareBean.setDtype(info_two.getDeviceType());
                                                    shareBean.setImage(info_two.getImgSrc());
                                                    shareBean.setName(info_two.getSensorName());
                                                    shareBean.setIsShared(info_two.getIsShared());
                                                    if (SensorUtil.isWifiDevice(info_two.getWifi())) {
                                                        shareBean.setGwSn(info_two.getSensorIdentify());
                                                    } else {
                                                        shareBean.setGwSn(info_two.getSensorGwSn());
                                                    }

                                                    shareList.add(shareBean);
                                                    EventBus.getDefault().postSticky(shareList);
                                                    Intent goChoiceShareUserActivity = new Intent(mContext, ChoiceShareUserActivity.class);
                                                    mContext.startActivity(goChoiceShareUserActivity);
                                                }
                                            }
                                        } else if (which == 1) {
                                            //重命名
                                            new EditDialog(mContext, R.style.dialog, new EditDialog.OnCloseListener() {
                                                @Override
                                                public void onClick(Dialog dialog, boolean confirm, String edittext) {
                                                    // Rename picks the serial the same way sharing does:
                                                    // gwSn for isXMProduct, isFone and isBgMusic
                                                    // devices, sensorIdentify for everything else. Blank
                                                    // text is refused with a toast, and the dialog
                                                    // closes on either button.
                                                    if (confirm) {

                                                        if (TextUtils.isEmpty(edittext)) {
                                                            ToastUtils.showShort(R.string.the_content_can_not_be_blank);
                                                        } else {
                                                            if (DeviceUtils.isXMProduct(info_two.getDeviceType()) || DeviceUtils.isFone(info_two.getDeviceType()) || DeviceUtils.isBgMusic(info_two.getDeviceType())) {
                                                                changeName(info_two.getDeviceType(), info_two.getGwSn(), edittext, null);
                                                            } else {
                                                                changeName(info_two.getDeviceType(), info_two.getSensorIdentify(), edittext, null);
                                                            }
                                                        }
                                                        dialog.dismiss();
                                                    } else {
                                                        dialog.dismiss();
                                                    }
                                                }
                                            }).setNegativeButton(mContext.getString(R.string.Cancel)).setPositiveButton(mContext.getString(R.string.makesure)).show();
                                        } else {
                                            // Delete option for child devices. isXMProduct devices
                                            // are first reset through FunSupport by gwSn and then
                                            // removed from the server; isBgMusic devices go
                                            // through delGateWay with type 1 and their gwId.
                                            // Neither family gets a confirmation dialog.
                                            if (DeviceUtils.isXMProduct(info_two.getDeviceType())) {
                                                FunSupport.getInstance().factoryResetDevice(info_two.getGwSn());
                                                delOtherDevice(info_two.getGwSn());
                                            } else if (DeviceUtils.isBgMusic(info_two.getDeviceType())) {
                                                delGateWay(info_two.getGwId(), 1);
                                            } else {
                                                //删除单品
                                                if (SensorUtil.isDoor(info_two.getSensorFunc())) {
                                                    // Door locks require the user confirmed first; type
                                                    // 1 here and the five-argument authLoginPassword
                                                    // lead to the delete dialogs instead of sharing.
                                                    if (DeviceUtils.isOpenBiometricProm(mContext)) {
                                                        openBiometricProm(1, info_two);
                                                    } else {
                                                        new LoginPasswordDialog(mContext, R.style.dialog, new LoginPasswordDialog.OnCloseListener() {
                                                            @Override
                                                            public void onClick(Dialog dialog, boolean confirm, String edittext) {
                                                                if (confirm) {
                                                                    if (!TextUtils.isEmpty(edittext)) {
                                                                        // A confirmed, non-blank password goes to the
                                                                        // five-argument authLoginPassword, which opens the
                                                                        // delete dialogs on success.
                                                                        authLoginPassword(edittext, "1", info_two.getSensorId(), info_two.getSensorIdentify(), info_two.getSensorGwSn());
                                                                    } else {
                                                                        ToastUtils.showShort(R.string.app_login_password_tv_hint);
                                                                    }
                                                                }
                                                                dialog.cancel();
                                                            }
                                                        }).setNegativeButton(mContext.getString(R.string.Cancel)).setPositiveButton(mContext.getString(R.string.makesure)).show();
                                                    }
                                                } else {
                                                    String messageTag = "";
                                                    // A curtain sensor whose sensorCount parses above 1
                                                    // gets the curtain-specific warning; a null count or
                                                    // a count of 1 falls back to the generic text. For
                                                    // example, sensorCount "2" selects
                                                    // app_curtain_delete_tips.
                                                    if (SensorUtil.isCurtainSensor(info_two.getSensorFunc()) && info_two.getSensorCount() != null && Integer.parseInt(info_two.getSensorCount()) > 1) {
                                                        //窗帘
                                                        messageTag = mContext.getString(R.string.app_curtain_delete_tips);
                                                    } else {
                                                        messageTag = mContext.getString(R.string.app_common_confirm_to_delete_the_device);
                                                    }
                                                    new CommomDialog(mContext, R.style.dialog, messageTag, new CommomDialog.OnCloseListener() {
                                                        @Override
                                                        public void onClick(Dialog dialog, boolean confirm) {
                                                            // Devices accepted by SensorUtil.isWifiDevice are
                                                            // removed by identify through delOtherDevice. Other
                                                            // sensors go through delSensor with a null type and
                                                            // empty random and encrypted values, so no stored
                                                            // gateway key is read on this path.
                                                            if (confirm) {
                                                                //确定删除
                                                                if (SensorUtil.isWifiDevice(info_two.getWifi())) {
                                                                    delOtherDevice(info_two.getSensorIdentify());
                                                                } else {
                                                                    delSensor(info_two.getSensorId(), info_two.getSensorIdentify(), null, info_two.getSensorGwSn(),"","");
                                                                }
                                                                dialog.dismiss();
                                                            } else {
                                                                //取消删除
                                                                dialog.dismiss();
                                                            }
                                                        }
                                                    }).setTitle(mContext.getString(R.string.Tips)).setNegativeButton(mContext.getString(R.string.Cancel)).setPositiveButton(mContext.getString(R.string.makesure)).show();
                                                }

                                            }

                                        }
                                    }

                                }
                            });
                    builder.show();


                    return true;
                }
            });
            // Tap on a child cell. The certificate check runs first for both cell kinds, then
            // routing by device type and sensor function opens the matching screen.
            myAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<MyServiceSection> datas = adapter.getData();
                    // Nothing happens when the child adapter holds no cells.
                    if (datas.size() > 0) {

                        final MyServiceSection indexThree = datas.get(position);
                        //判断是否认证
                        boolean isCertified;
                        // Gateway cells pass their own key digest, serial and check digest to
                        // MD5Util.checkMd5IsCorrect; child cells pass those of the gateway they
                        // belong to.
                        if (indexThree.gateWayData != null) {
                            isCertified = MD5Util.checkMd5IsCorrect(indexThree.gateWayData.getGwKeyMd5(), indexThree.gateWayData.getGwSn(), indexThree.gateWayData.getCheckKeyMd5());
                        } else {
                            isCertified = MD5Util.checkMd5IsCorrect(indexThree.t.getSensorGwKeyMd5(), indexThree.t.getSensorGwSn(), indexThree.t.getCheckKeyMd5());
                        }
                        // When the check fails, the user is offered a certificate download and the
                        // tap ends here. The device screen is not opened afterwards; a successful
                        // download calls the refresh hook instead.
                        if (!isCertified) {

                            new MaterialDialog.Builder(mContext).content(R.string.gate_way_not_auth_need_download).contentColorRes(R.color.bg_666666).title(R.string.Tips)
                                    .negativeText(R.string.Cancel).positiveText(R.string.download)
                                    .negativeColorRes(R.color.dialog_btn_negative_color)
                                    .positiveColorRes(R.color.dialog_btn_positive_color)
                                    .onAny(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            // Only the positive button downloads. Gateway cells
                                            // parse gwId to an int; a child cell with a null
                                            // sensorGwId gets no download and no message.
                                            if (which == DialogAction.POSITIVE) {
                                                if (indexThree.gateWayData != null) {
                                                    downloadCertificate(indexThree.gateWayData.getGwSn(), Integer.parseInt(indexThree.gateWayData.getGwId()));
                                                } else {
                                                    if (indexThree.t.getSensorGwId() != null) {
                                                        downloadCertificate(indexThree.t.getSensorGwSn(), Integer.parseInt(indexThree.t.getSensorGwId()));
                                                    }
                                                }
                                            }
                                        }
                                    }).show();
                            return;
                        }
                        //网关
                        if (datas.get(position).gateWayData != null) {
                            // Gateways open ControlGateWayActivity only when gwStatus equals "0";
                            // any other value shows the offline notice. The gateway bean is posted
                            // as a sticky event before startActivity.
                            if (DeviceUtils.isGateWay(indexThree.gateWayData.getDeviceType())) {
                                if (indexThree.gateWayData.getGwStatus().equals("0")) {
                                    Intent boardChildIntent = new Intent(mContext, ControlGateWayActivity.class);
                                    EventBus.getDefault().postSticky(indexThree.gateWayData);
                                    mContext.startActivity(boardChildIntent);
                                } else {
                                    showOffLineDialog(mContext);
                                }
                            } else if (DeviceUtils.isFone(indexThree.gateWayData.getDeviceType())) {
                                //一一服务
                                Intent fOneDeviceListIntent = new Intent(mContext, FOneHome.class);
                                // isFone entries open FOneHome with id, name and sn in a Bundle;
                                // no status check applies to them.
                                Bundle fOneDeviceListBundle = new Bundle();
                                fOneDeviceListBundle.putString("id", indexThree.gateWayData.getGwId());
                                fOneDeviceListBundle.putString("name", indexThree.gateWayData.getGwName());
                                fOneDeviceListBundle.putString("sn", indexThree.gateWayData.getGwSn());
                                fOneDeviceListIntent.putExtras(fOneDeviceListBundle);
                                mContext.startActivity(fOneDeviceListIntent);
                            }
                        } else {
                            // Child devices route on device type first, isXMProduct and then
                            // isBgMusic, and then on sensorFunc through SensorUtil. A sensorFunc
                            // that matches none of the checks leaves the tap without effect.
                            final ChildServiceData info_two = datas.get(position).t;
                            if (DeviceUtils.isXMProduct(info_two.getDeviceType())) {
                                // CameraHomeActivity receives the account and password stored on
                                // the cell, plus serial, name and device type, as Bundle strings;
                                // no status check is made.
                                Intent intent = new Intent(mContext, CameraHomeActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("cameraAccount", info_two.getCameraAccount());
                                bundle.putString("cameraPassword", info_two.getCameraPassword());
                                bundle.putString("cameraSn", info_two.getGwSn());
                                bundle.putString("cameraName", info_two.getGwName());
                                bundle.putString("deviceType", info_two.getDeviceType());
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            } else if (DeviceUtils.isBgMusic(info_two.getDeviceType())) {
                                // isBgMusic devices use the same gwStatus "0" rule as gateways
                                // before their screen opens.
                                if (info_two.getGwStatus().equals("0")) {
                                    Intent intent = new Intent(mContext, BGMusicHomeActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", info_two.getGwId());
                                    bundle.putString("name", info_two.getGwName());
                                    bundle.putString("sn", info_two.getGwSn());
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                } else {
                                    showOffLineDialog(mContext);
                                }
                            } else {
                                // Check order matters: isSwitchPartner is tested before isSwitch,
                                // so a sensorFunc accepted by both opens FreepActivity.
                                if (SensorUtil.isSwitchPartner(info_two.getSensorFunc())) {
                                    Intent
                                            freepIntent = new Intent(mContext, FreepActivity.class);
                                    // FreepActivity, SwitchActivity and
                                    // TemperatureHumidityActivity receive the whole
                                    // ChildServiceData as a sticky event rather than as extras.
                                    EventBus.getDefault().postSticky(info_two);
                                    mContext.startActivity(freepIntent);
                                } else if (SensorUtil.isSwitch(info_two.getSensorFunc())) {
                                    // Only the switch, air conditioner, smart socket and remote
                                    // screens are gated by SensorUtil.checkSensorStatus; the other
                                    // sensor screens open whatever the status.
                                    if (SensorUtil.checkSensorStatus(info_two.getSensorStatus())) {
                                        Intent switchIntent = new Intent(mContext, SwitchActivity.class);
                                        EventBus.getDefault().postSticky(info_two);
                                        mContext.startActivity(switchIntent);
                                    } else {
                                        showOffLineDialog(mContext);
                                    }

                                } else if (SensorUtil.isTemAndHumSensor(info_two.getSensorFunc())) {
                                    Intent temperatureIntent = new Intent(mContext, TemperatureHumidityActivity.class);
                                    EventBus.getDefault().postSticky(info_two);
                                    mContext.startActivity(temperatureIntent);
                                } else if (SensorUtil.isDoor(info_two.getSensorFunc())) {
                                    // The lock screen gets status, gateway serial and a model
                                    // derived from the hardware model through
                                    // DeviceUtils.getSlockVer. type "0" is sent from the owned
                                    // section; the shared section sends "1" to the same screen.
                                    Intent intentSmartLock = new Intent(mContext, SmartDoorHomeActivity.class);
                                    intentSmartLock.putExtra("sensorId", info_two.getSensorId());
                                    intentSmartLock.putExtra("sensorIdentify", info_two.getSensorIdentify());
                                    intentSmartLock.putExtra("sensorStatus", info_two.getSensorStatus());
                                    intentSmartLock.putExtra("sensorName", info_two.getSensorName());
                                    intentSmartLock.putExtra("gwSn", info_two.getSensorGwSn());
                                    intentSmartLock.putExtra("model", DeviceUtils.getSlockVer(info_two.getSensorHModel()));
                                    intentSmartLock.putExtra("type", "0");
                                    mContext.startActivity(intentSmartLock);
                                } else if (SensorUtil.isWindowSensor(info_two.getSensorFunc())) {
                                    // Window, body and smoke screens each get the same three
                                    // extras: sensorId, sensorIdentify and sensorName.
                                    Intent intentWindowLock = new Intent(mContext, ActivityWindowSceneRecord.class);
                                    intentWindowLock.putExtra("sensorId", info_two.getSensorId());
                                    intentWindowLock.putExtra("sensorIdentify", info_two.getSensorIdentify());
                                    intentWindowLock.putExtra("sensorName", info_two.getSensorName());
                                    mContext.startActivity(intentWindowLock);
                                } else if (SensorUtil.isBodySensor(info_two.getSensorFunc())) {
                                    Intent intentBodySensor = new Intent(mContext, ActivityBodySensor.class);
                                    intentBodySensor.putExtra("sensorId", info_two.getSensorId());
                                    intentBodySensor.putExtra("sensorIdentify", info_two.getSensorIdentify());
                                    intentBodySensor.putExtra("sensorName", info_two.getSensorName());
                                    mContext.startActivity(intentBodySensor);
                                } else if (SensorUtil.isSmokeSensor(info_two.getSensorFunc())) {
                                    Intent intentBodySensor = new Intent(mContext, ActivitySmokeSensor.class);
                                    intentBodySensor.putExtra("sensorId", info_two.getSensorId());
                                    intentBodySensor.putExtra("sensorIdentify", info_two.getSensorIdentify());
                                    intentBodySensor.putExtra("sensorName", info_two.getSensorName());
                                    mContext.startActivity(intentBodySensor);

                                } else if (SensorUtil.isAirConditon(info_two.getSensorFunc())) {
                                    if (SensorUtil.checkSensorStatus(info_two.getSensorStatus())) {
                                        // Without both a brand id and a remote id the user goes to
                                        // BrandACActivity; with both set, straight to
                                        // AirConditionActivity. deviceType 5 and airOrControl
                                        // "air" are the same on both paths.
                                        if (TextUtils.isEmpty(info_two.getAirBrandId()) || TextUtils.isEmpty(info_two.getAirRemoteId())) {
                                            Intent acIntent = new Intent(mContext, BrandACActivity.class);
                                            acIntent.putExtra("wifi", info_two.getWifi());
                                            acIntent.putExtra("deviceType", 5);
                                            acIntent.putExtra("airOrControl", "air");
                                            // For devices accepted by isWifiDevice, sensorid
                                            // carries sensorGwId, otherwise sensorId; sn is
                                            // sensorIdentify in both cases.
                                            if (SensorUtil.isWifiDevice(info_two.getWifi())) {
                                                acIntent.putExtra("sn", info_two.getSensorIdentify());
                                                acIntent.putExtra("sensorid", info_two.getSensorGwId());
                                            } else {
                                                acIntent.putExtra("sn", info_two.getSensorIdentify());
                                                acIntent.putExtra("sensorid", info_two.getSensorId());
                                            }
                                            mContext.startActivity(acIntent);
                                        } else {
                                            Intent airConditionIntent = new Intent(mContext, AirConditionActivity.class);
                                            airConditionIntent.putExtra("airBrandId", info_two.getAirBrandId());
                                            airConditionIntent.putExtra("airRemoteId", info_two.getAirRemoteId());
                                            airConditionIntent.putExtra("name", info_two.getSensorName());
                                            // airConfig is cast to Serializable for putExtra, so
                                            // the object behind getAirConfig has to implement
                                            // Serializable.
                                            airConditionIntent.putExtra("airConfig", (Serializable) info_two.getAirConfig());
                                            airConditionIntent.putExtra("deviceType", 5);
                                            airConditionIntent.putExtra("wifi", info_two.getWifi());
                                            airConditionIntent.putExtra("controlId", info_two.getControlId());
                                            airConditionIntent.putExtra("airOrControl", "air");
                                            if (SensorUtil.isWifiDevice(info_two.getWifi())) {
                                                airConditionIntent.putExtra("sn", info_two.getSensorIdentify());
                                                airConditionIntent.putExtra("sensorid", info_two.getSensorGwId());
                                            } else {
                                                airConditionIntent.putExtra("sn", info_two.getSensorIdentify());
                                                airConditionIntent.putExtra("sensorid", info_two.getSensorId());
                                            }
                                            mContext.startActivity(airConditionIntent);
                                        }
                                    } else {
                                        showOffLineDialog(mContext);
                                    }
                                } else if (SensorUtil.isSmartSocket(info_two.getSensorFunc())) {
                                    if (SensorUtil.checkSensorStatus(info_two.getSensorStatus())) {
                                        // The socket screen's key is sensoridentify in lower case,
                                        // unlike sensorIdentify used by the lock and sensor
                                        // screens; a receiver must read the exact spelling.
                                        Intent sockeIntent = new Intent(mContext, ActivitySmartSocket.class);
                                        sockeIntent.putExtra("sensoridentify", info_two.getSensorIdentify());
                                        sockeIntent.putExtra("sensorName", info_two.getSensorName());
                                        sockeIntent.putExtra("wifi", info_two.getWifi());
                                        // sensorid is sensorGwId for Wi-Fi sockets and sensorId
                                        // otherwise, the same rule as the air conditioner.
                                        if (SensorUtil.isWifiDevice(info_two.getWifi())) {
                                            sockeIntent.putExtra("sensorid", info_two.getSensorGwId());
                                        } else {
                                            sockeIntent.putExtra("sensorid", info_two.getSensorId());
                                        }
                                        mContext.startActivity(sockeIntent);
                                    } else {
                                        showOffLineDialog(mContext);
                                    }
                                } else if (SensorUtil.isCurtainSensor(info_two.getSensorFunc())) {
                                    // Curtain extras include sensorContent cast to Serializable
                                    // and ctainInit. The owned section sends no isShare extra; the
                                    // shared section adds isShare true.
                                    Intent curtainIntent = new Intent(mContext, ActivityCurtain.class);
                                    curtainIntent.putExtra("sensoridentify", info_two.getSensorIdentify());
                                    curtainIntent.putExtra("sensorName", info_two.getSensorName());
                                    curtainIntent.putExtra("sensorid", info_two.getSensorId());
                                    curtainIntent.putExtra("sensorContent", (Serializable) info_two.getSensorContent());
                                    curtainIntent.putExtra("ctainInit", info_two.getCtainInit());
                                    mContext.startActivity(curtainIntent);
                                } else if (SensorUtil.isQuickButton(info_two.getSensorFunc())) {
                                    Intent buttonIntent = new Intent(mContext, QuickButtonActivity.class);
                                    buttonIntent.putExtra("sensoridentify", info_two.getSensorIdentify());
                                    buttonIntent.putExtra("sensorName", info_two.getSensorName());
                                    buttonIntent.putExtra("sensorid", info_two.getSensorId());
                                    mContext.startActivity(buttonIntent);
                                } else if (SensorUtil.isRemote(info_two.getSensorFunc())) {
                                    if (SensorUtil.checkSensorStatus(info_two.getSensorStatus())) {
                                        // Remote controls reuse the air conditioner's airOrControl
                                        // key with the value "control"; sensorid follows the same
                                        // Wi-Fi rule as above.
                                        Intent acIntent = new Intent(mContext, RemoteHomeActivity.class);
                                        acIntent.putExtra("name", info_two.getSensorName());
                                        acIntent.putExtra("wifi", info_two.getWifi());
                                        acIntent.putExtra("sn", info_two.getSensorIdentify());
                                        acIntent.putExtra("airOrControl", "control");
                                        if (SensorUtil.isWifiDevice(info_two.getWifi())) {
                                            acIntent.putExtra("sensorid", info_two.getSensorGwId());
                                        } else {
                                            acIntent.putExtra("sensorid", info_two.getSensorId());
                                        }
                                        mContext.startActivity(acIntent);
                                    } else {
                                        showOffLineDialog(mContext);
                                    }
                                }
                            }

                        }

                    }

                }
            });

            // The owned section has content when either the gateway list or the Wi-Fi device list
            // is non-empty; with neither, emptyview_tran becomes the header.
            if ((homeData != null && homeData.getDeviceList() != null && homeData.getDeviceList().size() > 0) || (homeData != null && homeData.getWifiDeviceList() != null && homeData.getWifiDeviceList().size() > 0)) {
                //将WiFi设备构造为虚拟网关，与网关列表合并
                if (homeData.getDeviceList() != null && homeData.getDeviceList().size() >= 1) {
                    // Wi-Fi devices are grouped under one virtual gateway, which is appended to
                    // the existing gateway list once. This changes the list held by homeData.
                    boolean hasVirtualGateway = false;
                    // Scans the whole list; any entry with isStructure true counts as a virtual
                    // gateway already present.
                    for (int v = 0; v < homeData.getDeviceList().size(); v++) {
                        if (homeData.getDeviceList().get(v).isStructure()) {
                            hasVirtualGateway = true;
                        }
                    }
                    // Because homeData keeps the appended entry between binds, this check stops
                    // each rebind from appending a further virtual gateway.
                    if (!hasVirtualGateway) {
                        homeData.getDeviceList().add(SensorUtil.structureVirtualGateway(homeData.getWifiDeviceList()));
                    }
                } else {
                    // With no real gateways, the device list is replaced by the list
                    // SensorUtil.structureVirtualGatewayList builds from the Wi-Fi devices.
                    homeData.setDeviceList(SensorUtil.structureVirtualGatewayList(homeData.getWifiDeviceList()));
                }
                // Flattens gateways into grid cells: for each gateway a leading cell of the first
                // constructor form, then the gateway cell unless isStructure marks it virtual,
                // then one cell per sensor in list order. Example: one real gateway with two
                // sensors gives four cells (leading, gateway, sensor, sensor); a virtual gateway
                // with three entries in its sensor list also gives four, with no gateway cell.
                List<MyServiceSection> MyServiceSectionTempList = new ArrayList<>();
                if (homeData.getDeviceList().size() > 0) {
                    for (int j = 0; j < homeData.getDeviceList().size(); j++) {
                        // One cell of this first constructor form opens each gateway's group,
                        // including the virtual gateway's.
                        MyServiceSectionTempList.add(new MyServiceSection(true, "", true, null));
                        // The virtual gateway gets no cell of its own; only its leading cell and
                        // its sensors are shown.
                        if (!homeData.getDeviceList().get(j).isStructure()) {
                            MyServiceSectionTempList.add(new MyServiceSection(false, "", false, homeData.getDeviceList().get(j)));
                        }
                        // A gateway with a null or empty sensor list contributes only its leading
                        // cell and, if real, its gateway cell.
                        if (homeData.getDeviceList().get(j).getSensorList() != null && homeData.getDeviceList().get(j).getSensorList().size() > 0) {
                            for (int k = 0; k < homeData.getDeviceList().get(j).getSensorList().size(); k++) {
                                MyServiceSectionTempList.add(new MyServiceSection(homeData.getDeviceList().get(j).getSensorList().get(k)));
                            }
                        }
                    }
                }

                // An empty flattened list falls back to the same empty view as having no data at
                // all.
                if (MyServiceSectionTempList.size() > 0) {
                    // setNewData replaces the child adapter's data with the flattened list.
                    myAdapter.setNewData(MyServiceSectionTempList);
                } else {
                    myAdapter.addHeaderView(emptyview_tran);
                }
            } else {
                myAdapter.addHeaderView(emptyview_tran);
            }
        } else if (pos == TYPE1) {
            // Shared section, backed by MyServiceChildThreeAdapter. The loops at the end of this
            // branch set exactly one of the shared gateway, shared sensor or shared Wi-Fi device
            // on each HelperMyServiceChildThree.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
            final MyServiceChildThreeAdapter myAdapter = new MyServiceChildThreeAdapter(0, null);
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(myAdapter);
            myAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The first non-null field picks the branch: shared gateway, then shared Wi-Fi
                    // device, else shared sensor.
                    final HelperMyServiceChildThree indexThree = (HelperMyServiceChildThree) adapter.getData().get(position);
                    if (indexThree.getShareUserGWList() != null) {

                        // Shared gateways must pass the same certificate check as owned ones; the
                        // download uses gwId parsed to an int.
                        if (!MD5Util.checkMd5IsCorrect(indexThree.getShareUserGWList().getGwKeyMd5(), indexThree.getShareUserGWList().getGwSn(), indexThree.getShareUserGWList().getCheckKeyMd5())) {

                            new MaterialDialog.Builder(mContext).content(R.string.gate_way_not_auth_need_download).contentColorRes(R.color.bg_666666).title(R.string.Tips)
                                    .negativeText(R.string.Cancel).positiveText(R.string.download)
                                    .negativeColorRes(R.color.dialog_btn_negative_color)
                                    .positiveColorRes(R.color.dialog_btn_positive_color)
                                    .onAny(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            if (which == DialogAction.POSITIVE) {
                                                downloadCertificate(indexThree.getShareUserGWList().getGwSn(), Integer.parseInt(indexThree.getShareUserGWList().getGwId()));
                                            }
                                        }
                                    }).show();

                            return;
                        }
                        // Routing matches owned gateways: ControlGateWayActivity through a sticky
                        // event when gwStatus is "0", FOneHome with a Bundle for isFone entries.
                        // The offline notice here is built inline with the same text
                        // showOffLineDialog uses.
                        if (DeviceUtils.isGateWay(indexThree.getShareUserGWList().getDeviceType())) {
                            //网关
                            if (indexThree.getShareUserGWList().getGwStatus().equals("0")) {
                                Intent controlGWIntent = new Intent(mContext, ControlGateWayActivity.class);
                                EventBus.getDefault().postSticky(indexThree.getShareUserGWList());
                                mContext.startActivity(controlGWIntent);
                            } else {
                                new SureDialog(mContext, R.style.dialog, mContext.getString(R.string.app_common_device_offline_operating_tips), new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton(mContext.getString(R.string.makesure)).setTitle(mContext.getString(R.string.Tips)).show();
                            }
                        } else if (DeviceUtils.isFone(indexThree.getShareUserGWList().getDeviceType())) {
                            //一一服务
                            Intent fOneDeviceListIntent = new Intent(mContext, FOneHome.class);
                            Bundle fOneDeviceListBundle = new Bundle();
                            fOneDeviceListBundle.putString("id", indexThree.getShareUserGWList().getGwId());
                            fOneDeviceListBundle.putString("name", indexThree.getShareUserGWList().getGwName());
                            fOneDeviceListBundle.putString("sn", indexThree.getShareUserGWList().getGwSn());
                            fOneDeviceListIntent.putExtras(fOneDeviceListBundle);
                            mContext.startActivity(fOneDeviceListIntent);
                        }
                    } else if (indexThree.getShareWifiDeviceList() != null) {

                        // Shared Wi-Fi devices get no certificate check; they route by device type
                        // first and then by sensorFunc.
                        if (DeviceUtils.isBgMusic(indexThree.getShareWifiDeviceList().getDeviceType())) {
                            if (indexThree.getShareWifiDeviceList().getGwStatus().equals("0")) {
                                Intent intent = new Intent(mContext, BGMusicHomeActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("id", indexThree.getShareWifiDeviceList().getGwId());
                                bundle.putString("name", indexThree.getShareWifiDeviceList().getGwName());
                                bundle.putString("sn", indexThree.getShareWifiDeviceList().getGwSn());
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            } else {
                                showOffLineDialog(mContext);
                            }
                        } else if (DeviceUtils.isXMProduct(indexThree.getShareWifiDeviceList().getDeviceType())) {
                            Intent intent = new Intent(mContext, CameraHomeActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("cameraAccount", indexThree.getShareWifiDeviceList().getCameraAccount());
                            bundle.putString("cameraPassword", indexThree.getShareWifiDeviceList().getCameraPassword());
                            bundle.putString("cameraSn", indexThree.getShareWifiDeviceList().getGwSn());
                            bundle.putString("cameraName", indexThree.getShareWifiDeviceList().getGwName());
                            bundle.putString("deviceType", indexThree.getShareWifiDeviceList().getDeviceType());
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (SensorUtil.isAirConditon(indexThree.getShareWifiDeviceList().getSensorFunc())) {
                            if (SensorUtil.checkSensorStatus(indexThree.getShareWifiDeviceList().getSensorStatus())) {
                                // For shared Wi-Fi air conditioners the brand screen gets
                                // sensorIdentify as sn while the control screen gets sensorGwSn;
                                // sensorid is sensorGwId in both.
                                if (TextUtils.isEmpty(indexThree.getShareWifiDeviceList().getAirBrandId()) || TextUtils.isEmpty(indexThree.getShareWifiDeviceList().getAirRemoteId())) {
                                    Intent acIntent = new Intent(mContext, BrandACActivity.class);
                                    acIntent.putExtra("deviceType", 5);
                                    acIntent.putExtra("airOrControl", "air");
                                    acIntent.putExtra("wifi", indexThree.getShareWifiDeviceList().getWifi());
                                    acIntent.putExtra("sn", indexThree.getShareWifiDeviceList().getSensorIdentify());
                                    acIntent.putExtra("sensorid", indexThree.getShareWifiDeviceList().getSensorGwId());
                                    mContext.startActivity(acIntent);
                                } else {
                                    Intent airConditionIntent = new Intent(mContext, AirConditionActivity.class);
                                    airConditionIntent.putExtra("airBrandId", indexThree.getShareWifiDeviceList().getAirBrandId());
                                    airConditionIntent.putExtra("airRemoteId", indexThree.getShareWifiDeviceList().getAirRemoteId());
                                    airConditionIntent.putExtra("sn", indexThree.getShareWifiDeviceList().getSensorGwSn());
                                    airConditionIntent.putExtra("sensorid", indexThree.getShareWifiDeviceList().getSensorGwId());
                                    airConditionIntent.putExtra("name", indexThree.getShareWifiDeviceList().getSensorName());
                                    airConditionIntent.putExtra("wifi", indexThree.getShareWifiDeviceList().getWifi());
                                    airConditionIntent.putExtra("deviceType", 5);
                                    airConditionIntent.putExtra("airOrControl", "air");
                                    airConditionIntent.putExtra("controlId", indexThree.getShareWifiDeviceList().getControlId());
                                    airConditionIntent.putExtra("airConfig", (Serializable) indexThree.getShareWifiDeviceList().getAirConfig());
                                    mContext.startActivity(airConditionIntent);
                                }
                            } else {
                                new SureDialog(mContext, R.style.dialog, mContext.getString(R.string.app_common_device_offline_operating_tips), new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton(mContext.getString(R.string.makesure)).setTitle(mContext.getString(R.string.Tips)).show();
                            }
                        } else if (SensorUtil.isSmartSocket(indexThree.getShareWifiDeviceList().getSensorFunc())) {
                            if (SensorUtil.checkSensorStatus(indexThree.getShareWifiDeviceList().getSensorStatus())) {
                                Intent sockeIntent = new Intent(mContext, ActivitySmartSocket.class);
                                // The shared Wi-Fi socket and remote pass sensorGwSn where the
                                // owned section passes sensorIdentify.
                                sockeIntent.putExtra("sensoridentify", indexThree.getShareWifiDeviceList().getSensorGwSn());
                                sockeIntent.putExtra("sensorName", indexThree.getShareWifiDeviceList().getSensorName());
                                sockeIntent.putExtra("wifi", indexThree.getShareWifiDeviceList().getWifi());
                                sockeIntent.putExtra("sensorid", indexThree.getShareWifiDeviceList().getSensorGwId());
                                mContext.startActivity(sockeIntent);
                            } else {
                                new SureDialog(mContext, R.style.dialog, mContext.getString(R.string.app_common_device_offline_operating_tips), new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton(mContext.getString(R.string.makesure)).setTitle(mContext.getString(R.string.Tips)).show();
                            }
                        } else if (SensorUtil.isRemote(indexThree.getShareWifiDeviceList().getSensorFunc())) {
                            if (SensorUtil.checkSensorStatus(indexThree.getShareWifiDeviceList().getSensorStatus())) {
                                Intent acIntent = new Intent(mContext, RemoteHomeActivity.class);
                                acIntent.putExtra("name", indexThree.getShareWifiDeviceList().getSensorName());
                                acIntent.putExtra("wifi", indexThree.getShareWifiDeviceList().getWifi());
                                acIntent.putExtra("sn", indexThree.getShareWifiDeviceList().getSensorGwSn());
                                acIntent.putExtra("sensorid", indexThree.getShareWifiDeviceList().getSensorGwId());
                                acIntent.putExtra("airOrControl", "control");
                                mContext.startActivity(acIntent);
                            } else {
                                new SureDialog(mContext, R.style.dialog, mContext.getString(R.string.app_common_device_offline_operating_tips), new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton(mContext.getString(R.string.makesure)).setTitle(mContext.getString(R.string.Tips)).show();
                            }
                        }
                    } else {

                        // Shared sensors are checked against the certificate of their gateway;
                        // when sensorGwId is null the download button does nothing.
                        if (!MD5Util.checkMd5IsCorrect(indexThree.getShareUserSensorList().getSensorGwKeyMd5(), indexThree.getShareUserSensorList().getSensorGwSn(), indexThree.getShareUserSensorList().getCheckKeyMd5())) {

                            new MaterialDialog.Builder(mContext).content(R.string.gate_way_not_auth_need_download).contentColorRes(R.color.bg_666666).title(R.string.Tips)
                                    .negativeText(R.string.Cancel).positiveText(R.string.download)
                                    .negativeColorRes(R.color.dialog_btn_negative_color)
                                    .positiveColorRes(R.color.dialog_btn_positive_color)
                                    .onAny(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            if (which == DialogAction.POSITIVE) {
                                                if (indexThree.getShareUserSensorList().getSensorGwId() != null) {
                                                    downloadCertificate(indexThree.getShareUserSensorList().getSensorGwSn(), Integer.parseInt(indexThree.getShareUserSensorList().getSensorGwId()));
                                                }
                                            }
                                        }
                                    }).show();

                            return;
                        }
                        // Routing mirrors the owned child path with these differences: the lock
                        // screen gets type "1", curtains get isShare true, window, body and smoke
                        // screens get no sensorName, and the air conditioner and socket screens
                        // get no wifi extra.
                        if (SensorUtil.isSwitchPartner(indexThree.getShareUserSensorList().getSensorFunc())) {
                            Intent
                                    freepIntent = new Intent(mContext, FreepActivity.class);
                            EventBus.getDefault().postSticky(indexThree.getShareUserSensorList());
                            mContext.startActivity(freepIntent);
                        } else if (SensorUtil.isSwitch(indexThree.getShareUserSensorList().getSensorFunc())) {
                            if (SensorUtil.checkSensorStatus(indexThree.getShareUserSensorList().getSensorStatus())) {
                                Intent switchIntent = new Intent(mContext, SwitchActivity.class);
                                EventBus.getDefault().postSticky(indexThree.getShareUserSensorList());
                                mContext.startActivity(switchIntent);
                            } else {
                                new SureDialog(mContext, R.style.dialog, mContext.getString(R.string.app_common_device_offline_operating_tips), new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton(mContext.getString(R.string.makesure)).setTitle(mContext.getString(R.string.Tips)).show();
                            }

                        } else if (SensorUtil.isTemAndHumSensor(indexThree.getShareUserSensorList().getSensorFunc())) {
                            Intent temperatureIntent = new Intent(mContext, TemperatureHumidityActivity.class);
                            EventBus.getDefault().postSticky(indexThree.getShareUserSensorList());
                            mContext.startActivity(temperatureIntent);
                        } else if (SensorUtil.isDoor(indexThree.getShareUserSensorList().getSensorFunc())) {
                            Intent intentSmartLock = new Intent(mContext, SmartDoorHomeActivity.class);
                            intentSmartLock.putExtra("sensorId", indexThree.getShareUserSensorList().getSensorId());
                            intentSmartLock.putExtra("sensorIdentify", indexThree.getShareUserSensorList().getSensorIdentify());
                            intentSmartLock.putExtra("sensorStatus", indexThree.getShareUserSensorList().getSensorStatus());
                            intentSmartLock.putExtra("sensorName", indexThree.getShareUserSensorList().getSensorName());
                            intentSmartLock.putExtra("model", DeviceUtils.getSlockVer(indexThree.getShareUserSensorList().getSensorHModel()));
                            intentSmartLock.putExtra("type", "1");
                            intentSmartLock.putExtra("gwSn", indexThree.getShareUserSensorList().getSensorGwSn());
                            mContext.startActivity(intentSmartLock);
                        } else if (SensorUtil.isWindowSensor(indexThree.getShareUserSensorList().getSensorFunc())) {
                            Intent intentWindowLock = new Intent(mContext, ActivityWindowSceneRecord.class);
                            intentWindowLock.putExtra("sensorId", indexThree.getShareUserSensorList().getSensorId());
                            intentWindowLock.putExtra("sensorIdentify", indexThree.getShareUserSensorList().getSensorIdentify());
                            mContext.startActivity(intentWindowLock);
                        } else if (SensorUtil.isBodySensor(indexThree.getShareUserSensorList().getSensorFunc())) {
                            Intent intentBodySensor = new Intent(mContext, ActivityBodySensor.class);
                            intentBodySensor.putExtra("sensorId", indexThree.getShareUserSensorList().getSensorId());
                            intentBodySensor.putExtra("sensorIdentify", indexThree.getShareUserSensorList().getSensorIdentify());
                            mContext.startActivity(intentBodySensor);
                        } else if (SensorUtil.isSmokeSensor(indexThree.getShareUserSensorList().getSensorFunc())) {
                            Intent intentBodySensor = new Intent(mContext, ActivitySmokeSensor.class);
                            intentBodySensor.putExtra("sensorId", indexThree.getShareUserSensorList().getSensorId());
                            intentBodySensor.putExtra("sensorIdentify", indexThree.getShareUserSensorList().getSensorIdentify());
                            mContext.startActivity(intentBodySensor);

                        } else if (SensorUtil.isAirConditon(indexThree.getShareUserSensorList().getSensorFunc())) {
                            if (SensorUtil.checkSensorStatus(indexThree.getShareUserSensorList().getSensorStatus())) {
                                // Shared sensor air conditioners always use sensorIdentify as sn
                                // and sensorId as sensorid, with no Wi-Fi distinction.
                                if (TextUtils.isEmpty(indexThree.getShareUserSensorList().getAirBrandId()) || TextUtils.isEmpty(indexThree.getShareUserSensorList().getAirRemoteId())) {
                                    Intent acIntent = new Intent(mContext, BrandACActivity.class);
                                    acIntent.putExtra("sn", indexThree.getShareUserSensorList().getSensorIdentify());
                                    acIntent.putExtra("sensorid", indexThree.getShareUserSensorList().getSensorId());
                                    acIntent.putExtra("deviceType", 5);
                                    acIntent.putExtra("airOrControl", "air");
                                    mContext.startActivity(acIntent);
                                } else {
                                    Intent airConditionIntent = new Intent(mContext, AirConditionActivity.class);
                                    airConditionIntent.putExtra("airBrandId", indexThree.getShareUserSensorList().getAirBrandId());
                                    airConditionIntent.putExtra("airRemoteId", indexThree.getShareUserSensorList().getAirRemoteId());
                                    airConditionIntent.putExtra("sn", indexThree.getShareUserSensorList().getSensorIdentify());
                                    airConditionIntent.putExtra("name", indexThree.getShareUserSensorList().getSensorName());
                                    airConditionIntent.putExtra("sensorid", indexThree.getShareUserSensorList().getSensorId());
                                    airConditionIntent.putExtra("deviceType", 5);
                                    airConditionIntent.putExtra("airOrControl", "air");
                                    airConditionIntent.putExtra("controlId", indexThree.getShareUserSensorList().getControlId());
                                    airConditionIntent.putExtra("airConfig", (Serializable) indexThree.getShareUserSensorList().getAirConfig());
                                    mContext.startActivity(airConditionIntent);
                                }
                            } else {
                                new SureDialog(mContext, R.style.dialog, mContext.getString(R.string.app_common_device_offline_operating_tips), new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton(mContext.getString(R.string.makesure)).setTitle(mContext.getString(R.string.Tips)).show();
                            }
                        } else if (SensorUtil.isSmartSocket(indexThree.getShareUserSensorList().getSensorFunc())) {
                            if (SensorUtil.checkSensorStatus(indexThree.getShareUserSensorList().getSensorStatus())) {
                                Intent sockeIntent = new Intent(mContext, ActivitySmartSocket.class);
                                sockeIntent.putExtra("sensoridentify", indexThree.getShareUserSensorList().getSensorIdentify());
                                sockeIntent.putExtra("sensorName", indexThree.getShareUserSensorList().getSensorName());
                                sockeIntent.putExtra("sensorid", indexThree.getShareUserSensorList().getSensorId());
                                mContext.startActivity(sockeIntent);
                            } else {
                                new SureDialog(mContext, R.style.dialog, mContext.getString(R.string.app_common_device_offline_operating_tips), new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton(mContext.getString(R.string.makesure)).setTitle(mContext.getString(R.string.Tips)).show();
                            }
                        } else if (SensorUtil.isCurtainSensor(indexThree.getShareUserSensorList().getSensorFunc())) {
                            Intent curtainIntent = new Intent(mContext, ActivityCurtain.class);
                            curtainIntent.putExtra("sensoridentify", indexThree.getShareUserSensorList().getSensorIdentify());
                            curtainIntent.putExtra("sensorName", indexThree.getShareUserSensorList().getSensorName());
                            curtainIntent.putExtra("sensorid", indexThree.getShareUserSensorList().getSensorId());
                            curtainIntent.putExtra("sensorContent", (Serializable) indexThree.getShareUserSensorList().getSensorContent());
                            curtainIntent.putExtra("ctainInit", indexThree.getShareUserSensorList().getCtainInit());
                            // isShare true is set only here, for curtains shared with the user.
                            curtainIntent.putExtra("isShare", true);
                            mContext.startActivity(curtainIntent);
                        } else if (SensorUtil.isQuickButton(indexThree.getShareUserSensorList().getSensorFunc())) {
                            Intent buttonIntent = new Intent(mContext, QuickButtonActivity.class);
                            buttonIntent.putExtra("sensoridentify", indexThree.getShareUserSensorList().getSensorIdentify());
                            buttonIntent.putExtra("sensorName", indexThree.getShareUserSensorList().getSensorName());
                            buttonIntent.putExtra("sensorid", indexThree.getShareUserSensorList().getSensorId());
                            mContext.startActivity(buttonIntent);
                        }
                    }


                }
            });

            // Placeholder only when all three shared lists are null; lists that exist but are
            // empty reach the size check below and end with the same placeholder.
            if (homeData.getShareUserSensorList() == null && homeData.getShareUserGWList() == null && homeData.getWifiShareDeviceList() == null) {
                myAdapter.addHeaderView(emptyview_a);
            } else {
                // Cells are ordered shared gateways first, then shared sensors, then shared Wi-Fi
                // devices. Example: one gateway, two sensors and no Wi-Fi devices give three cells
                // in that order.
                List<HelperMyServiceChildThree> MyServiceSectionThirdTempList = new ArrayList<>();
                if (homeData.getShareUserGWList() != null && homeData.getShareUserGWList().size() > 0) {
                    for (int i = 0; i < homeData.getShareUserGWList().size(); i++) {
                        HelperMyServiceChildThree childService = new HelperMyServiceChildThree();
                        childService.setShareUserGWList(homeData.getShareUserGWList().get(i));
                        MyServiceSectionThirdTempList.add(childService);
                    }
                }

                if (homeData.getShareUserSensorList() != null && homeData.getShareUserSensorList().size() > 0) {
                    for (int j = 0; j < homeData.getShareUserSensorList().size(); j++) {
                        HelperMyServiceChildThree childService = new HelperMyServiceChildThree();
                        childService.setShareUserSensorList(homeData.getShareUserSensorList().get(j));
                        MyServiceSectionThirdTempList.add(childService);
                    }
                }

                if (homeData.getWifiShareDeviceList() != null && homeData.getWifiShareDeviceList().size() > 0) {
                    for (int m = 0; m < homeData.getWifiShareDeviceList().size(); m++) {
                        HelperMyServiceChildThree childService = new HelperMyServiceChildThree();
                        childService.setShareWifiDeviceList(homeData.getWifiShareDeviceList().get(m));
                        MyServiceSectionThirdTempList.add(childService);
                    }
                }
                if (MyServiceSectionThirdTempList.size() > 0) {
                    myAdapter.setNewData(MyServiceSectionThirdTempList);
                } else {
                    myAdapter.addHeaderView(emptyview_a);
                }
            }
        }
    }


    //修改传感器网关名字
    public void changeName(String s, String sn, final String str, final TextView vv) {
        // Sends the rename with the three arguments in order on io and handles the reply on the
        // main thread. Result code 200 shows a success toast and calls mRefresh; any other code
        // shows the server's result_desc. No progress dialog is shown, and stream errors are left
        // to BaseSubscriber.
        mUserService.changeSName(s, sn, str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    @Override
                    public void onNext(BaseStatus o) {
                        if (o.getResult_code() == 200) {
                            ToastUtils.showShort(R.string.app_common_successfully_modified);
                            mRefresh.onRefreshData();
                        } else {
                            ToastUtils.showShort(o.getResult_desc());
                        }
                    }
                });
    }

    //删除所有一一服务的服务
    public void delServiceAllType(String sn, String deviceType, int type) {
        // The spinner is shown before the request starts; onError and onCompleted both call
        // through to BaseSubscriber first and then dismiss it.
        mProgressDialog = new MProgressDialog(mContext);
        mProgressDialog.showNoText();
        // type carries the keep choice from the gateway delete dialog: 1 when retained, 2 when not
        // retained or when there were no sensors.
        mUserService.delServiceAllType(sn, deviceType, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onNext(BaseStatus o) {
                        // Same result handling as rename: 200 toasts success and refreshes,
                        // anything else toasts result_desc.
                        if (o.getResult_code() == 200) {
                            ToastUtils.showShort(R.string.app_common_successfully_deleted);
                            mRefresh.onRefreshData();
                        } else {
                            ToastUtils.showShort(o.getResult_desc());
                        }
                    }

                });
    }


    //删除xm服务和wifi服务
    public void delOtherDevice(String sn) {

        // Deletes by serial alone. Callers pass gwSn for isXMProduct devices and sensorIdentify
        // for devices accepted by isWifiDevice.
        mProgressDialog = new MProgressDialog(mContext);
        mProgressDialog.showNoText();

        // The reply type is BaseJson rather than BaseStatus, but the 200 check and toasts match
        // the other deletes.
        mUserService.delOhterDeviceSn(sn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onNext(BaseJson o) {
                        if (o.getResult_code() == 200) {
                            ToastUtils.showShort(R.string.app_common_successfully_deleted);
                            mRefresh.onRefreshData();
                        } else {
                            ToastUtils.showShort(o.getResult_desc());
                        }
                    }

                });
    }

    //删除网关type 2是不保留，1保留
    public void delGateWay(String gwid, int type) {

        // Removes an entry by id with the keep flag; it is also used for isBgMusic devices with
        // type 1.
        mProgressDialog = new MProgressDialog(mContext);
        mProgressDialog.showNoText();
        mUserService.delGateway(gwid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onNext(BaseStatus o) {
                        if (o.getResult_code() == 200) {
                            ToastUtils.showShort(R.string.app_common_successfully_deleted);
                            mRefresh.onRefreshData();
                        } else {
                            ToastUtils.showShort(o.getResult_desc());
                        }
                    }
                });

    }

    //删除传感器
    public void delSensor(String sensorid, String sn, String type, String gwSn, String random, String encrypted) {

        // Shared by the plain sensor delete, which passes a null type and empty random and
        // encrypted values, and by the door-lock delete, which passes "0" or "1" and, when a
        // gateway key is stored, a random value with its encrypted form.
        mProgressDialog = new MProgressDialog(mContext);
        mProgressDialog.showNoText();

        // The request carries sensorid, sn, type, random and encrypted in that order.
        mUserService.delService(sensorid, sn, type, random, encrypted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onNext(BaseStatus o) {
                        if (o.getResult_code() == 200) {
                            ToastUtils.showShort(R.string.app_common_successfully_deleted);
                            mRefresh.onRefreshData();
                        } else {
                            ToastUtils.showShort(o.getResult_desc());
                        }

                    }
                });
    }

    //没有指纹是否去添加指纹对话框
    public void showGoAddBiometric() {
        // Shown when the biometric prompt reports error code 11. Only the positive button acts,
        // opening the system security settings screen; the negative button just closes the dialog.
        new MaterialDialog.Builder(mContext).title(mContext.getString(R.string.Tips)).content(mContext.getString(R.string.add_finger_tips))
                .negativeText(R.string.Cancel).positiveText(R.string.app_common_go_setting)
                .positiveColorRes(R.color.tv_31b573)
                .negativeColorRes(R.color.bg_666666)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent goSetFinger = new Intent();
                        goSetFinger.setAction(Settings.ACTION_SECURITY_SETTINGS);
                        mContext.startActivity(goSetFinger);
                    }
                }).show();
    }

    /**
     * Confirms the user with the server before sharing a door lock. authtype "1" adds the typed
     * password under loginpass; any other authtype, such as the "2" sent after biometric success,
     * sends only the authtype field.
     */
    public void authLoginPassword(String password, String authtype, final ChildServiceData cildnode) {
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("authtype", authtype);
        if ("1".equals(authtype)) {
            requestBody.put("loginpass", password);
        }

        mUserService.smartDoorOpenAndCloseAuth(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        // On 200 the share list is built as for other sensors, except dtype comes
                        // from getUserDeviceType and gwSn is left unset. Any other code toasts
                        // result_desc, and nothing opens.
                        if (baseJson.getResult_code() == 200) {
                            List<HelperShareServiceData> shareList = new ArrayList<>();
                            HelperShareServiceData shareBean = new HelperShareServiceData();
                            shareBean.setChecked(true);
                            shareBean.setDsn(cildnode.getSensorIdentify());
                            shareBean.setDtype(cildnode.getUserDeviceType());
                            shareBean.setImage(cildnode.getImgSrc());
                            shareBean.setName(cildnode.getSensorName());
                            shareBean.setIsShared(cildnode.getIsShared());
                            shareList.add(shareBean);
                            // Posted sticky before the activity starts, as in the other share
                            // paths.
                            EventBus.getDefault().postSticky(shareList);
                            Intent goChoiceShareUserActivity = new Intent(mContext, ChoiceShareUserActivity.class);
                            mContext.startActivity(goChoiceShareUserActivity);

                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Biometric check for a door lock; type 0 means share and type 1 means delete. Success calls
     * the matching authLoginPassword with authtype "2"; error code 11 leads to showGoAddBiometric;
     * other errors, help messages and failed attempts are ignored.
     */
    private void openBiometricProm(int type, ChildServiceData info_two) {
        BiometricPromptCompat biometricPrompt = new BiometricPromptCompat.Builder(mContext)
                .setTitle(mContext.getString(R.string.Tips))
                .setNegativeButton(mContext.getString(R.string.use_password), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // "Use password" falls back to the login-password dialog for both the share
                        // flow and the delete flow.
                        if (type == 0) {
                            // Share fallback: the same password dialog and handling as in the
                            // long-press share option.
                            new LoginPasswordDialog(mContext, R.style.dialog, new LoginPasswordDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm, String edittext) {
                                    if (confirm) {
                                        //登录密码认证成功跳转分享选择用户
                                        if (!TextUtils.isEmpty(edittext)) {
                                            authLoginPassword(edittext, "1", info_two);
                                        } else {
                                            ToastUtils.showShort(R.string.app_login_password_tv_hint);
                                        }
                                    }
                                    dialog.cancel();
                                }
                            }).setNegativeButton(mContext.getString(R.string.Cancel)).setPositiveButton(mContext.getString(R.string.makesure)).show();
                        } else if (type == 1) {
                            // Delete fallback: a confirmed, non-blank password goes to the
                            // five-argument authLoginPassword with the sensor id, identify and
                            // gateway serial.
                            new LoginPasswordDialog(mContext, R.style.dialog, new LoginPasswordDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm, String edittext) {
                                    if (confirm) {
                                        if (!TextUtils.isEmpty(edittext)) {
                                            authLoginPassword(edittext, "1", info_two.getSensorId(), info_two.getSensorIdentify(), info_two.getSensorGwSn());
                                        } else {
                                            ToastUtils.showShort(R.string.app_login_password_tv_hint);
                                        }
                                    }
                                    dialog.cancel();
                                }
                            }).setNegativeButton(mContext.getString(R.string.Cancel)).setPositiveButton(mContext.getString(R.string.makesure)).show();
                        }

                    }
                })
                .build();
        // A new CancellationSignal is passed, and this class keeps no reference to it.
        biometricPrompt.authenticate(new CancellationSignal(), new BiometricPromptCompat.IAuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @Nullable CharSequence errString) {
                //11：未录入指纹
                if (errorCode == 11) {
                    //弹出对话框，设置指纹
                    showGoAddBiometric();
                }
            }

            @Override
            public void onAuthenticationHelp(int helpCode, @Nullable CharSequence helpString) {

            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPromptCompat.IAuthenticationResult result) {
                // Both success paths pass an empty password, which authLoginPassword leaves out of
                // the request because authtype is "2".
                if (type == 0) {
                    authLoginPassword("", "2", info_two);
                } else if (type == 1) {
                    authLoginPassword("", "2", info_two.getSensorId(), info_two.getSensorIdentify(), info_two.getSensorGwSn());
                }

            }

            @Override
            public void onAuthenticationFailed() {

            }
        });
    }

    /**
     * Confirms the user, then runs a two-step delete for a door lock: a delete confirmation, then
     * a dialog asking whether to keep the lock's information. Retain sends delSensor type "0" and
     * not retain sends "1".
     */
    public void authLoginPassword(String password, String authtype, String id, String sn, String gwsn) {
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("authtype", authtype);
        if ("1".equals(authtype)) {
            requestBody.put("loginpass", password);
        }

        mUserService.smartDoorOpenAndCloseAuth(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<SmartAuthNumBean>>() {
                    @Override
                    public void onNext(BaseJson<SmartAuthNumBean> baseJson) {
                        // Any code other than 200 shows result_desc, and no dialog opens.
                        if (baseJson.getResult_code() == 200) {
                            // Only the positive button opens the second dialog; the negative one
                            // just closes this one.
                            new CommomDialog(mContext, R.style.dialog, mContext.getString(R.string.app_common_confirm_to_delete_the_device), new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        new CommomDialog(mContext, R.style.dialog, mContext.getString(R.string.is_retain_door_information), new CommomDialog.OnCloseListener() {
                                            @Override
                                            public void onClick(Dialog dialog, boolean confirm) {
                                                // A new random value is drawn for each choice. If
                                                // the gwData preferences hold a key string under
                                                // this gateway serial, stored there by
                                                // downloadCertificate, it is turned into a
                                                // PrivateKey and the random value's bytes are
                                                // encrypted with it through
                                                // RSAUtil.encryptDataByPrivateKey; the random value
                                                // and the result are both sent. Without a stored
                                                // key, both fields go out empty.
                                                String random = RSAUtil.getRandom();
                                                // The key string is read before contains is checked,
                                                // but it is used only when contains confirms that
                                                // the serial is stored.
                                                String privateKeyGW = SPUtils.getInstance("gwData").getString(gwsn);
                                                if (SPUtils.getInstance("gwData").contains(gwsn)) {
                                                    PrivateKey keypri = RSAUtil.keyStrToPrivate(privateKeyGW);
                                                    // confirm here is the keep choice: retain maps to
                                                    // type "0" and not retain to "1", and both use the
                                                    // same random and encrypted values.
                                                    if (confirm) {
                                                        //保留
                                                        delSensor(id, sn, "0", gwsn, random, RSAUtil.encryptDataByPrivateKey(random.getBytes(), keypri));
                                                    } else {
                                                        //不保留
                                                        delSensor(id, sn, "1", gwsn, random, RSAUtil.encryptDataByPrivateKey(random.getBytes(), keypri));
                                                    }
                                                } else {
                                                    if (confirm) {
                                                        //保留
                                                        delSensor(id, sn, "0", gwsn, "", "");
                                                    } else {
                                                        //不保留
                                                        delSensor(id, sn, "1", gwsn, "", "");
                                                    }
                                                }
                                                // Closes the keep/discard dialog after the request
                                                // starts, whichever button was pressed.
                                                dialog.cancel();
                                            }
                                        }).setPositiveButton(mContext.getString(R.string.retain)).setNegativeButton(mContext.getString(R.string.not_retain)).show();
                                        // The confirmation dialog closes as soon as the
                                        // keep/discard dialog is shown, so only the latter stays
                                        // on screen.
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            }).setTitle(mContext.getString(R.string.Tips)).setNegativeButton(mContext.getString(R.string.Cancel)).setPositiveButton(mContext.getString(R.string.makesure)).show();
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    //网关下载认证
    public void downloadCertificate(String gwSn, Integer gwId) {
        // Fetches the certificate of one gateway, checks it and stores it under the gateway serial
        // in the gwData preferences, the same place the door-lock delete reads a key from. Both
        // dialogs are local to this call.
        final MStatusDialog mStatusDialog = new MStatusDialog(mContext);
        final MProgressDialog progressDialog = new MProgressDialog(mContext);
        // doOnSubscribe comes after subscribeOn, so its action runs on the subscribing thread,
        // here the main thread of the click handler, which lets it show the progress dialog.
        mUserService.getGwCertificate(gwSn, gwId).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                progressDialog.show(mContext.getString(R.string.downloading));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseJson<GateWayCertificateBean>>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                // Normal completion only dismisses the spinner; the status for this case was
                // already shown in onNext.
                progressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                // Stream errors dismiss the spinner and show the failure status.
                super.onError(e);
                progressDialog.dismiss();
                mStatusDialog.show(mContext.getString(R.string.failure), mContext.getResources().getDrawable(R.drawable.operationfail), 1000);

            }

            @Override
            public void onNext(BaseJson<GateWayCertificateBean> gateWayCertificateBeanBaseJson) {
                // Accepted only when MD5Util.encrypt1 of the returned key equals the returned md5.
                // The key is then stored after RSAUtil.base64ToString, success is shown, and the
                // owner is asked to reload through notifyGetData.
                if (gateWayCertificateBeanBaseJson.getResult_code() == 200) {
                    String md5Key = MD5Util.encrypt1(gateWayCertificateBeanBaseJson.getData().getKey());
                    if (md5Key.equals(gateWayCertificateBeanBaseJson.getData().getMd5())) {
                        // Keyed by gwSn, the same serial the door-lock delete passes as gwsn; a
                        // later download for the same serial replaces the stored value.
                        SPUtils.getInstance("gwData").put(gwSn, RSAUtil.base64ToString(gateWayCertificateBeanBaseJson.getData().getKey().getBytes()));
                        mStatusDialog.show(mContext.getString(R.string.successful), mContext.getResources().getDrawable(R.drawable.operationsuccessful), 1000);
                        notifyGetData();
                    } else {
                        mStatusDialog.show(mContext.getString(R.string.failure), mContext.getResources().getDrawable(R.drawable.operationfail), 1000);
                    }
                } else if (gateWayCertificateBeanBaseJson.getResult_code() == 408) {
                    mStatusDialog.show(mContext.getString(R.string.mission_timeouts), mContext.getResources().getDrawable(R.drawable.operationfail), 1000);
                } else {
                    mStatusDialog.show(mContext.getString(R.string.failure), mContext.getResources().getDrawable(R.drawable.operationfail), 1000);
                }
            }
        });
    }

    /**
     * Null-safe call of the refresh hook; its only caller is the successful certificate download.
     */
    private void notifyGetData() {
        if (mRefresh != null) {
            mRefresh.onRefreshData();
        }
    }

    /**
     * Reports whether any sensor under a gateway cell has sensorFunc equal to the string "9". The
     * comparison is written constant-first, so a sensor whose sensorFunc is null counts as no
     * match. Example: functions ["1", "9"] return true at the second element. The cell must carry
     * gateWayData, and the only caller passes gateway-level cells.
     */
    public boolean gatewayHaveSmartDoor(MyServiceSection myServiceSection) {
        // A null or empty sensor list returns false.
        if (myServiceSection.gateWayData.getSensorList() == null) {
            return false;
        }
        int size = myServiceSection.gateWayData.getSensorList().size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                if ("9".equals(myServiceSection.gateWayData.getSensorList().get(i).getSensorFunc())) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    //显示设备离线化对话框
    public void showOffLineDialog(Context context) {
        // Single-button notice with the offline text. It takes a Context parameter, though every
        // caller in this class passes mContext; the button only dismisses.
        new SureDialog(context, R.style.dialog, context.getString(R.string.app_common_device_offline_operating_tips), new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
            }
        }).setPositiveButton(context.getString(R.string.makesure)).setTitle(context.getString(R.string.Tips)).show();
    }
}

/*
 * Binds a list of rooms to collapsible rows, each showing a title and a two-column grid of the
 * room's devices, and keeps each row's open or closed state in expandState by adapter position.
 * Long-pressing a device opens a share, rename or delete menu whose branch depends on whether the
 * entry carries gateway data and on its device type; door locks first pass a biometric or
 * login-password check. Tapping a device compares key digests, then opens the matching device
 * screen or offers to download the gateway certificate that the lock-delete path later uses to
 * sign requests. Requests run on the io scheduler with results on the main thread, and a
 * successful change calls mRefresh.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.Settings;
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
import cn.soltera.marshmallow_family.bean.ChoiceServiceShareRoomData;
import cn.soltera.marshmallow_family.bean.HelperMyServiceRoomData;
import cn.soltera.marshmallow_family.bean.HelperShareServiceData;
import cn.soltera.marshmallow_family.bean.HomeRoomBean;
import cn.soltera.marshmallow_family.bean.MyServiceRoomSection;
import cn.soltera.marshmallow_family.bean.SmartAuthNumBean;
import cn.soltera.marshmallow_family.f1ui.activity.FOneHome;
import cn.soltera.marshmallow_family.funsdksupport.FunSupport;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.ui.activity.ActivityBodySensor;
import cn.soltera.marshmallow_family.ui.activity.ActivityCurtain;
import cn.soltera.marshmallow_family.ui.activity.ActivitySmartSocket;
import cn.soltera.marshmallow_family.ui.activity.ActivitySmokeSensor;
import cn.soltera.marshmallow_family.ui.activity.ActivityWindowSceneRecord;
import cn.soltera.marshmallow_family.ui.activity.AirConditionActivity;
import cn.soltera.marshmallow_family.ui.activity.BGMusicHomeActivity;
import cn.soltera.marshmallow_family.ui.activity.BrandACActivity;
import cn.soltera.marshmallow_family.ui.activity.CameraHomeActivity;
import cn.soltera.marshmallow_family.ui.activity.ChoiceShareUserActivity;
import cn.soltera.marshmallow_family.ui.activity.ControlGateWayActivity;
import cn.soltera.marshmallow_family.ui.activity.FreepActivity;
import cn.soltera.marshmallow_family.ui.activity.MultiAlarmActivity;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import moe.feng.support.biometricprompt.BiometricPromptCompat;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * The row type is HelperMyServiceRoomData: its title goes in the header, while the devices come
 * from its home data's room list at the row's position. The grid inside a row is driven by a
 * separate MyServiceChildTwoRoomAdapter created on every bind.
 */
public class MyServiceRoomAdapter extends BaseQuickAdapter<HelperMyServiceRoomData, BaseViewHolder> {

    /**
     * Open state per adapter position. The constructor stores true for every position present at
     * creation. Positions never stored read as false, so rows added later start with the down
     * arrow until the user opens them.
     */
    private SparseBooleanArray expandState = new SparseBooleanArray();

    /**
     * Virtual gateway entries this adapter has already appended to a room's device list.
     */
    private final Set<ChoiceServiceShareRoomData.Data> virtualGateways = Collections.newSetFromMap(new WeakHashMap<ChoiceServiceShareRoomData.Data, Boolean>());

    /**
     * The retrofit manager and the UserService proxy are created once per adapter. Every request
     * in this class, from renaming to certificate download, goes through mUserService.
     */
    private ConfigRetrofitManager mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
    private UserService mUserService = mManager.create(UserService.class);

    /**
     * Holds the spinner of the latest delete request. Each delete method replaces it before
     * sending. Its callbacks read the field when they run, so they dismiss whichever dialog the
     * field holds at that moment.
     */
    private MProgressDialog mProgressDialog;

    /**
     * Tells the owner to reload. changeName and the four delete methods call it on success without
     * a null check, so it must be set before those requests finish. notifyGetData checks for null
     * first.
     */
    public MyServiceChildTwoAdapter.notifyRefresh mRefresh;

    /**
     * The row layout is always item_myservice_body. For data with n items, positions 0 to n-1 are
     * marked open; for example, three rooms give expandState {0:true, 1:true, 2:true}. Null data
     * leaves expandState empty.
     */
    public MyServiceRoomAdapter(int layoutResId, @Nullable List<HelperMyServiceRoomData> data, MyServiceChildTwoAdapter.notifyRefresh refresh) {
        super(R.layout.item_myservice_body, data);
        this.mRefresh = refresh;
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                expandState.append(i, true);
            }
        }
    }

    /**
     * Runs on every bind of a row. It sets the header, wires expand and collapse, and creates a
     * fresh child grid adapter with its click and long-click handlers. Only then does it fill the
     * grid with sections built from the room's devices, adding a virtual gateway entry to the
     * room's list when wifi devices are present.
     */
    @Override
    protected void convert(final BaseViewHolder helper, HelperMyServiceRoomData item) {
        // pos selects both the expandState entry and the room from
        // item.getHomeData().getRoomList(). The room list must therefore be at least as long as
        // the adapter data and in the same order, or get throws.
        final int pos = helper.getAdapterPosition();
        final HomeRoomBean.RoomListData roomData = item.getHomeData().getRoomList().get(pos);
        helper.setText(R.id.item_myservice_header_title, item.getTitle());
        final ExpandableRelativeLayout expandableLinearLayout =  helper.getView(R.id.item_myservice_expandablelayout);
        LayoutInflater.from(mContext).inflate(R.layout.empty_view, null, false);
        LayoutInflater.from(mContext).inflate(R.layout.home_no_service_empty_view, null, false);

        HorizontalRecyclerView recyclerView = helper.getView(R.id.item_myservice_recycler);
        // A position with no stored state reads false and shows the down arrow. For example, pos 0
        // right after construction reads true and shows up1.
        helper.setImageResource(R.id.item_myservice_header_updown, expandState.get(pos) ? R.mipmap.up1 : R.mipmap.down);

        // Only the pre-open and pre-close callbacks do any work. They capture pos and helper from
        // this bind, so the state they write belongs to the position bound here.
        expandableLinearLayout.setListener(new ExpandableLayoutListener() {

            @Override
            public void onOpened() {

            }

            @Override
            public void onClosed() {

            }

            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onPreOpen() {
                // Stored before the opening animation runs, so the arrow switches to up1 as soon
                // as the toggle starts and the state survives a later rebind of this position.
                expandState.put(pos, true);
                helper.setImageResource(R.id.item_myservice_header_updown, expandState.get(pos) ? R.mipmap.up1 : R.mipmap.down);
            }

            @Override
            public void onPreClose() {
                // Records false, so the arrow turns to down right away and the next bind of this
                // position also draws the down arrow.
                expandState.put(pos, false);
                helper.setImageResource(R.id.item_myservice_header_updown, expandState.get(pos) ? R.mipmap.up1 : R.mipmap.down);
            }
        });
        // Tapping anywhere on the row toggles the layout, which in turn fires onPreOpen or
        // onPreClose above. The arrow has no handler of its own.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandableLinearLayout.toggle();
            }
        });

        // A new layout manager and child adapter are made on each bind. The grid holds no sections
        // until setNewData at the end of convert, and the listeners set here belong to this bind
        // only.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        final MyServiceChildTwoRoomAdapter adapter = new MyServiceChildTwoRoomAdapter(0, 0, null);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // The adapter parameter here is the child grid adapter passed in by the click, and it
        // hides the outer local of the same name. position indexes both that adapter's data and
        // roomData's device list. The two line up because the sections are built from that list in
        // order.
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, final int position) {

                // Devices whose getUserDeviceShare is "1" get no menu at all. The method still
                // returns true below, so the long press is consumed either way.
                if (!roomData.getDeviceList().get(position).getUserDeviceShare().equals("1")) {
                    // Menu choices come from R.array.operation_strings and are handled by index: 0
                    // shares, 1 renames, and any other index deletes.
                    new MaterialDialog.Builder(mContext)
                            .items(R.array.operation_strings)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, final int which, CharSequence text) {
                                    // The grid adapter's section list; mItem is the section that
                                    // was long-pressed.
                                    List<MyServiceRoomSection> galleryDatas = adapter.getData();
                                    final MyServiceRoomSection mItem = galleryDatas.get(position);
                                    System.out.println(mItem.gateWayData);
                                    // Sections with gateWayData are handled as gateway-level
                                    // devices and use the gateway serial, name and id. The other
                                    // branch reads its fields from t instead.
                                    if(mItem.gateWayData != null){
                                        // Same object as mItem.gateWayData, held in a final local
                                        // so the nested dialog listeners can use it.
                                        final ChoiceServiceShareRoomData.Data data = galleryDatas.get(position).gateWayData;
                                        // Share builds a one-element list marked checked, posts it
                                        // as a sticky EventBus event, and only then starts
                                        // ChoiceShareUserActivity. EventBus keeps a sticky event,
                                        // so it stays available to subscribers that register after
                                        // the activity starts.
                                        if (which == 0) {
                                            List<HelperShareServiceData> helperShareServiceDatas = new ArrayList<>();
                                            HelperShareServiceData helperShareServiceData = new HelperShareServiceData();
                                            helperShareServiceData.setChecked(true);
                                            helperShareServiceData.setDsn(mItem.gateWayData.getGwSn());
                                            helperShareServiceData.setDtype(mItem.gateWayData.getDeviceType());
                                            helperShareServiceData.setImage(mItem.gateWayData.getImgSrc());
                                            helperShareServiceData.setName(mItem.gateWayData.getGwName());
                                            helperShareServiceData.setIsShared(mItem.gateWayData.getIsShared());
                                            helperShareServiceData.setGwSn(mItem.gateWayData.getGwSn());
                                            helperShareServiceDatas.add(helperShareServiceData);
                                            EventBus.getDefault().postSticky(helperShareServiceDatas);
                                            Intent intent = new Intent(mContext, ChoiceShareUserActivity.class);
                                            mContext.startActivity(intent);
                                        } else if (which == 1) {

                                            // Rename: an empty entry shows a toast and still
                                            // closes the dialog, so the user must reopen the menu.
                                            // A non-empty name is sent by changeName, keyed by the
                                            // gateway serial, with no TextView passed.
                                            new EditDialog(mContext, R.style.dialog, new EditDialog.OnCloseListener() {

                                                @Override
                                                public void onClick(Dialog dialog, boolean confirm, String content) {
                                                    if (confirm) {
                                                        if (TextUtils.isEmpty(content)) {
                                                            ToastUtils.showShort(R.string.the_content_can_not_be_blank);
                                                        } else {
                                                            changeName(mItem.gateWayData.getDeviceType(), mItem.gateWayData.getGwSn(), content, null);
                                                        }
                                                        dialog.dismiss();
                                                    } else {
                                                        dialog.dismiss();
                                                    }
                                                }
                                            }).setNegativeButton(mContext.getResources().getString(R.string.Cancel))
                                                    .setPositiveButton(mContext.getResources().getString(R.string.makesure))
                                                    .show();

                                        } else {
                                            System.out.println(1111);
                                            // The delete branches are tested in order: camera
                                            // products, background music, door locks, then the
                                            // confirmation path for everything else.
                                            if (DeviceUtils.isXMProduct(data.getDeviceType())) {
                                                // For camera products, a factory reset is sent
                                                // through FunSupport first, then the device is
                                                // removed on the server by its gateway serial. This
                                                // branch asks for no confirmation.
                                                FunSupport.getInstance().factoryResetDevice(data.getGwSn());
                                                delOtherDevice(data.getGwSn());
                                            } else if (DeviceUtils.isBgMusic(data.getDeviceType())) {
                                                // Background music is removed by gateway id with
                                                // del_button 1, while ordinary gateways below use 2.
                                                delGateWay(data.getGwId(), 1);
                                            } else if (SensorUtil.isDoor(data.getSensorFunc())) {// 门磁操作
                                                // Door locks need identity first. With biometrics
                                                // enabled the prompt opens with type 1; otherwise
                                                // the password dialog opens. Either way, a passed
                                                // check reaches the five-argument authLoginPassword,
                                                // which runs the two-step delete.
                                                if (DeviceUtils.isOpenBiometricProm(mContext)) {
                                                    openBiometricProm(1,data);
                                                } else {
                                                    new LoginPasswordDialog(mContext, R.style.dialog, new LoginPasswordDialog.OnCloseListener() {
                                                        @Override
                                                        public void onClick(Dialog dialog, boolean confirm, String password) {
                                                            if (confirm) {
                                                                if (!TextUtils.isEmpty(password)) {
                                                                    // Auth type "1" sends the typed password. An empty
                                                                    // password only shows a hint, and the dialog is
                                                                    // cancelled whether or not the user confirmed.
                                                                    authLoginPassword(password, "1",data.getSensorId(),data.getSensorIdentify(),data.getSensorGwSn());
                                                                } else {
                                                                    ToastUtils.showShort(R.string.app_login_password_tv_hint);
                                                                }
                                                            }
                                                            dialog.cancel();
                                                        }
                                                    })
                                                            .setNegativeButton(mContext.getString(R.string.Cancel))
                                                            .setPositiveButton(mContext.getString(R.string.makesure))
                                                            .show();
                                                }
                                            } else {
                                                // The confirmation text defaults to the common
                                                // delete message. A curtain sensor with more than
                                                // one unit, such as sensorCount "2", gets the
                                                // curtain warning instead, while "1" or null keeps
                                                // the default. Integer.parseInt requires sensorCount
                                                // to be numeric here.
                                                String content = mContext.getString(R.string.app_common_confirm_to_delete_the_device);
                                                if (SensorUtil.isCurtainSensor(data.getSensorFunc()) && data.getSensorCount() != null && Integer.parseInt(data.getSensorCount()) > 1) {
                                                    content = mContext.getString(R.string.app_curtain_delete_tips);
                                                } else if (data.getDeviceType().equals("1") && gatewayHaveSmartDoor(mItem)) {
                                                    new SureDialog(mContext, R.style.dialog, mContext.getResources().getString(R.string.gateway_have_smart_door_not_del), new CommomDialog.OnCloseListener() {
                                                        @Override
                                                        public void onClick(Dialog dialog, boolean confirm) {
                                                            dialog.dismiss();
                                                        }
                                                    }).setPositiveButton(mContext.getResources().getString(R.string.makesure))
                                                            .setTitle(mContext.getResources().getString(R.string.Tips))
                                                            .show();
                                                    return;
                                                }
                                                // On confirm, the delete call depends on the device
                                                // kind. Wifi devices go by sensor identifier and
                                                // gateways by id with del_button 2. Devices passing
                                                // isFone go through delServiceAllType with
                                                // del_button 2. Anything else goes through delSensor
                                                // with a null del_button and empty random and
                                                // signature.
                                                new CommomDialog(mContext, R.style.dialog, content, new CommomDialog.OnCloseListener() {
                                                    @Override
                                                    public void onClick(Dialog dialog, boolean confirm) {
                                                        if (confirm) {
                                                            // 添加不同的删除子类型操作
                                                            if (SensorUtil.isWifiDevice(data.getWifi())) {
                                                                delOtherDevice(data.getSensorIdentify());
                                                            } else {// 代表非wifi,有可能是网关或者传感器以及三代面板彩屏手机
                                                                if (DeviceUtils.isGateWay(data.getDeviceType())) {
                                                                    delGateWay(data.getGwId(),2);
                                                                } else if (DeviceUtils.isFone(data.getDeviceType())) {
                                                                    delServiceAllType(data.getGwSn(), data.getDeviceType(), 2);
                                                                } else {
                                                                    delSensor(data.getSensorId(), data.getSensorIdentify(), null,data.getSensorGwSn(), "", "");
                                                                }
                                                            }
                                                            dialog.dismiss();
                                                        } else {
                                                            dialog.dismiss();
                                                        }
                                                    }
                                                }).setTitle(mContext.getString(R.string.Tips))
                                                        .setNegativeButton(mContext.getString(R.string.Cancel))
                                                        .setPositiveButton(mContext.getString(R.string.makesure))
                                                        .show();
                                            }
                                        }
                                    }else{
                                        // Entries without gateway data read their fields from t.
                                        // The same three choices apply, but sharing and renaming
                                        // pick gateway or sensor fields by device type.
                                        final ChoiceServiceShareRoomData.Data data = galleryDatas.get(position).t;
                                        if (which == 0) {
                                            // Cameras, isFone devices and background music are
                                            // shared by gateway serial and name, the same fields
                                            // used for gateway sections.
                                            if (DeviceUtils.isXMProduct(data.getDeviceType()) || DeviceUtils.isFone(data.getDeviceType()) || DeviceUtils.isBgMusic(data.getDeviceType())) {
                                                List<HelperShareServiceData> helperShareServiceDatas = new ArrayList<>();
                                                HelperShareServiceData helperShareServiceData = new HelperShareServiceData();
                                                helperShareServiceData.setChecked(true);
                                                helperShareServiceData.setDsn(data.getGwSn());
                                                helperShareServiceData.setDtype(data.getDeviceType());
                                                helperShareServiceData.setImage(data.getImgSrc());
                                                helperShareServiceData.setName(data.getGwName());
                                                helperShareServiceData.setIsShared(data.getIsShared());
                                                helperShareServiceData.setGwSn(data.getGwSn());
                                                helperShareServiceDatas.add(helperShareServiceData);
                                                EventBus.getDefault().postSticky(helperShareServiceDatas);
                                                Intent intent = new Intent(mContext, ChoiceShareUserActivity.class);
                                                mContext.startActivity(intent);
                                            } else {
                                                // Sharing a door lock needs a check first.
                                                // Biometrics use type 0, and the password path calls
                                                // the three-argument authLoginPassword, which posts
                                                // the share list only if the server returns 200.
                                                if (SensorUtil.isDoor(data.getSensorFunc())) {
                                                    if (DeviceUtils.isOpenBiometricProm(mContext)) {
                                                        openBiometricProm(0,data);
                                                    } else {
                                                        new LoginPasswordDialog(mContext, R.style.dialog, new LoginPasswordDialog.OnCloseListener() {
                                                            @Override
                                                            public void onClick(Dialog dialog, boolean confirm, String password) {
                                                                if (confirm) {
                                                                    if (!TextUtils.isEmpty(password)) {
                                                                        authLoginPassword(password, "1",data);
                                                                    } else {
                                                                        ToastUtils.showShort(R.string.app_login_password_tv_hint);
                                                                    }
                                                                }
                                                                dialog.cancel();
                                                            }
                                                        })
                                                                .setNegativeButton(mContext.getString(R.string.Cancel))
                                                                .setPositiveButton(mContext.getString(R.string.makesure))
                                                                .show();
                                                    }
                                                } else {
                                                    // Other sensors are shared by sensor identifier and
                                                    // sensor name. The gwSn field depends on the wifi
                                                    // flag: a wifi device passes its own identifier
                                                    // (identifier "A1" gives gwSn "A1"), while others
                                                    // pass the sensor's gateway serial.
                                                    List<HelperShareServiceData> helperShareServiceDatas = new ArrayList<>();
                                                    HelperShareServiceData helperShareServiceData = new HelperShareServiceData();
                                                    helperShareServiceData.setChecked(true);
                                                    helperShareServiceData.setDsn(data.getSensorIdentify());
                                                    helperShareServiceData.setDtype(data.getDeviceType());
                                                    helperShareServiceData.setImage(data.getImgSrc());
                                                    helperShareServiceData.setName(data.getSensorName());
                                                    helperShareServiceData.setIsShared(data.getIsShared());
                                                    if(SensorUtil.isWifiDevice(data.getWifi()))
                                                    {
                                                        helperShareServiceData.setGwSn(data.getSensorIdentify());
                                                    }else{
                                                        helperShareServiceData.setGwSn(data.getSensorGwSn());
                                                    }

                                                    helperShareServiceDatas.add(helperShareServiceData);
                                                    EventBus.getDefault().postSticky(helperShareServiceDatas);
                                                    Intent intent = new Intent(mContext, ChoiceShareUserActivity.class);
                                                    mContext.startActivity(intent);
                                                }
                                            }
                                        } else if (which == 1) {
                                            // Rename keys follow the same split as sharing:
                                            // gateway-style types go by gwSn, and every other
                                            // device goes by sensor identifier.
                                            new EditDialog(mContext, R.style.dialog, new EditDialog.OnCloseListener() {

                                                @Override
                                                public void onClick(Dialog dialog, boolean confirm, String content) {
                                                    if (confirm) {
                                                        if (TextUtils.isEmpty(content)) {
                                                            ToastUtils.showShort(R.string.the_content_can_not_be_blank);
                                                        } else {
                                                            if (DeviceUtils.isXMProduct(data.getDeviceType()) || DeviceUtils.isFone(data.getDeviceType()) || DeviceUtils.isBgMusic(data.getDeviceType())) {
                                                                changeName(data.getDeviceType(), data.getGwSn(), content, null);
                                                            } else {
                                                                changeName(data.getDeviceType(), data.getSensorIdentify(), content, null);
                                                            }
                                                        }
                                                        dialog.dismiss();
                                                    } else {
                                                        dialog.dismiss();
                                                    }
                                                }
                                            }).setNegativeButton(mContext.getString(R.string.Cancel))
                                                    .setPositiveButton(mContext.getString(R.string.makesure))
                                                    .show();

                                        } else {
                                            // Same delete order as for gateway sections, but
                                            // without the gateway, isFone and smart-lock checks. A
                                            // non-wifi device here always ends in delSensor once
                                            // confirmed.
                                            if (DeviceUtils.isXMProduct(data.getDeviceType())) {
                                                FunSupport.getInstance().factoryResetDevice(data.getGwSn());
                                                delOtherDevice(data.getGwSn());
                                            } else if (DeviceUtils.isBgMusic(data.getDeviceType())) {
                                                delGateWay(data.getGwId(), 1);
                                            } else if (SensorUtil.isDoor(data.getSensorFunc())) {// 门磁操作
                                                if (DeviceUtils.isOpenBiometricProm(mContext)) {
                                                    openBiometricProm(1,data);
                                                } else {
                                                    new LoginPasswordDialog(mContext, R.style.dialog, new LoginPasswordDialog.OnCloseListener() {
                                                        @Override
                                                        public void onClick(Dialog dialog, boolean confirm, String password) {
                                                            if (confirm) {
                                                                if (!TextUtils.isEmpty(password)) {
                                                                    authLoginPassword(password, "1",data.getSensorId(),data.getSensorIdentify(),data.getSensorGwSn());
                                                                } else {
                                                                    ToastUtils.showShort(R.string.app_login_password_tv_hint);
                                                                }
                                                            }
                                                            dialog.cancel();
                                                        }
                                                    })
                                                            .setNegativeButton(mContext.getString(R.string.Cancel))
                                                            .setPositiveButton(mContext.getString(R.string.makesure))
                                                            .show();
                                                }
                                            } else {
                                                String content = mContext.getString(R.string.app_common_confirm_to_delete_the_device);
                                                if (SensorUtil.isCurtainSensor(data.getSensorFunc()) && data.getSensorCount() != null && Integer.parseInt(data.getSensorCount()) > 1) {
                                                    content = mContext.getString(R.string.app_curtain_delete_tips);
                                                }
                                                new CommomDialog(mContext, R.style.dialog, content, new CommomDialog.OnCloseListener() {
                                                    @Override
                                                    public void onClick(Dialog dialog, boolean confirm) {
                                                        if (confirm) {
                                                            // 添加不同的删除子类型操作
                                                            if (SensorUtil.isWifiDevice(data.getWifi())) {
                                                                delOtherDevice(data.getSensorIdentify());
                                                            } else {
                                                                delSensor(data.getSensorId(), data.getSensorIdentify(), null,data.getSensorGwSn(), "", "");
                                                            }
                                                            dialog.dismiss();
                                                        } else {
                                                            dialog.dismiss();
                                                        }
                                                    }
                                                }).setTitle(mContext.getString(R.string.Tips))
                                                        .setNegativeButton(mContext.getString(R.string.Cancel))
                                                        .setPositiveButton(mContext.getString(R.string.makesure))
                                                        .show();
                                            }
                                        }
                                    }
                                }
                            })
                            .show();
                }
                // Returning true marks the long press as handled, including for shared devices
                // that got no menu.
                return true;
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            // One status dialog per listener, created when convert runs. It is reused for the
            // missing-serial message in the download prompt below.
            final MStatusDialog statusDialog = new MStatusDialog(mContext);
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MyServiceRoomSection> ringDatas = adapter.getData();
                // Guards an empty grid; otherwise position is used as given.
                if (ringDatas.size() <= 0) return;
                final MyServiceRoomSection item = ringDatas.get(position);
                // 如果有gw_key变动，再次下载该网关(传感器)的证书
                boolean check;

                // Gateway sections compare their own key digest, serial and check digest. Other
                // sections use the digest and serial of the gateway the sensor belongs to. Only a
                // passing check leads to a device screen; a failing one offers the certificate
                // download.
                if(item.gateWayData != null){
                    check = MD5Util.checkMd5IsCorrect(item.gateWayData.getGwKeyMd5(),item.gateWayData.getGwSn(),item.gateWayData.getCheckKeyMd5());
                }else{
                    check = MD5Util.checkMd5IsCorrect(item.t.getSensorGwKeyMd5(),item.t.getSensorGwSn(),item.t.getCheckKeyMd5());
                }

                if (check) {
                    // 进行正常的跳转
                    if(ringDatas.get(position).gateWayData != null){
                        final ChoiceServiceShareRoomData.Data data = ringDatas.get(position).gateWayData;
                        // A gateway opens only when its status is "0"; any other status shows the
                        // offline dialog. The gateway data is posted sticky before startActivity,
                        // the same order used for shares.
                        if (DeviceUtils.isGateWay(item.gateWayData.getDeviceType())) {
                            if(item.gateWayData.getGwStatus().equals("0")){
                                Intent intent = new Intent(mContext, ControlGateWayActivity.class);
                                EventBus.getDefault().postSticky(item.gateWayData);
                                mContext.startActivity(intent);
                            }else{
                                showOffLineDialog(mContext);
                                return;
                            }
                        }else if(DeviceUtils.isFone(item.gateWayData.getDeviceType())){
                            Intent intent = new Intent(mContext, FOneHome.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("id",data.getGwId());
                            bundle.putString("name",data.getGwName());
                            bundle.putString("sn",data.getGwSn());
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }else if(DeviceUtils.isBgMusic(item.gateWayData.getDeviceType())){
                            if(item.gateWayData.getGwStatus().equals("0")){
                                Intent intent = new Intent(mContext, BGMusicHomeActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("id",data.getGwId());
                                bundle.putString("name",data.getGwName());
                                bundle.putString("sn",data.getGwSn());
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }else{
                                showOffLineDialog(mContext);
                                return;
                            }
                        }else if(DeviceUtils.isXMProduct(item.gateWayData.getDeviceType())){
                            // Camera products pass account, password, serial, name and type in a
                            // bundle. Gateway sections of any other type do nothing on tap.
                            Intent intent = new Intent(mContext,CameraHomeActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("cameraAccount",data.getCameraAccount());
                            bundle.putString("cameraPassword",data.getCameraPassword());
                            bundle.putString("cameraSn",data.getGwSn());
                            bundle.putString("cameraName",data.getGwName());
                            bundle.putString("deviceType",data.getDeviceType());
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    }else{
                        // The checks run in order and the first match wins. Camera and background
                        // music types are tested before any sensorFunc test, and isSwitchPartner
                        // before isSwitch, so a function matching both opens FreepActivity.
                        final ChoiceServiceShareRoomData.Data data = ringDatas.get(position).t;
                        if(DeviceUtils.isXMProduct(data.getDeviceType())){
                            Intent intent = new Intent(mContext,CameraHomeActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("cameraAccount",data.getCameraAccount());
                            bundle.putString("cameraPassword",data.getCameraPassword());
                            bundle.putString("cameraSn",data.getGwSn());
                            bundle.putString("cameraName",data.getGwName());
                            bundle.putString("deviceType",data.getDeviceType());
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }else if(DeviceUtils.isBgMusic(data.getDeviceType())){
                            if(data.getGwStatus().equals("0")){
                                Intent intent = new Intent(mContext, BGMusicHomeActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("id",data.getGwId());
                                bundle.putString("name",data.getGwName());
                                bundle.putString("sn",data.getGwSn());
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }else{
                                showOffLineDialog(mContext);
                                return;
                            }
                        }else if (SensorUtil.isSwitchPartner(data.getSensorFunc())) {
                            Intent intent = new Intent(mContext, FreepActivity.class);
                            EventBus.getDefault().postSticky(data);
                            mContext.startActivity(intent);
                        } else if (SensorUtil.isSwitch(data.getSensorFunc())) {
                            // Switches, air conditioners, sockets and remotes open only when
                            // checkSensorStatus passes. The other sensor screens open regardless
                            // of status.
                            if(SensorUtil.checkSensorStatus(data.getSensorStatus())){
                                Intent intent = new Intent(mContext, SwitchActivity.class);
                                EventBus.getDefault().postSticky(data);
                                mContext.startActivity(intent);
                            }else{
                                showOffLineDialog(mContext);
                                return;
                            }
                        } else if (SensorUtil.isTemAndHumSensor(data.getSensorFunc())) {
                            Intent intent = new Intent(mContext, TemperatureHumidityActivity.class);
                            EventBus.getDefault().postSticky(data);
                            mContext.startActivity(intent);
                        } else if (SensorUtil.isMutiAlarmSensor(data.getSensorFunc())) {
                            Intent intent = new Intent(mContext, MultiAlarmActivity.class);
                            EventBus.getDefault().postSticky(data);
                            mContext.startActivity(intent);
                        } else if (SensorUtil.isDoor(data.getSensorFunc())) {
                            // The lock screen gets ids, status and name as extras, a model from
                            // DeviceUtils.getSlockVer of getSensorHModel, and type "0".
                            Intent intent = new Intent(mContext, SmartDoorHomeActivity.class);
                            intent.putExtra("sensorId", data.getSensorId());
                            intent.putExtra("sensorIdentify", data.getSensorIdentify());
                            intent.putExtra("sensorStatus", data.getSensorStatus());
                            intent.putExtra("sensorName", data.getSensorName());
                            intent.putExtra("gwSn", data.getSensorGwSn());
                            intent.putExtra("model", DeviceUtils.getSlockVer(data.getSensorHModel()));
                            intent.putExtra("type", "0");
                            mContext.startActivity(intent);
                        } else if (SensorUtil.isWindowSensor(data.getSensorFunc())) {
                            Intent intent = new Intent(mContext, ActivityWindowSceneRecord.class);
                            intent.putExtra("sensorId", data.getSensorId());
                            intent.putExtra("sensorIdentify", data.getSensorIdentify());
                            intent.putExtra("sensorName", data.getSensorName());
                            mContext.startActivity(intent);
                        } else if (SensorUtil.isBodySensor(data.getSensorFunc())) {
                            Intent intent = new Intent(mContext, ActivityBodySensor.class);
                            intent.putExtra("sensorId", data.getSensorId());
                            intent.putExtra("sensorIdentify", data.getSensorIdentify());
                            intent.putExtra("sensorName", data.getSensorName());
                            mContext.startActivity(intent);
                        } else if (SensorUtil.isSmokeSensor(data.getSensorFunc())) {
                            Intent intent = new Intent(mContext, ActivitySmokeSensor.class);
                            intent.putExtra("sensorId", data.getSensorId());
                            intent.putExtra("sensorIdentify", data.getSensorIdentify());
                            intent.putExtra("sensorName", data.getSensorName());
                            mContext.startActivity(intent);
                        } else if (SensorUtil.isAirConditon(data.getSensorFunc())) {
                            // With an empty brand or remote id, the user is sent to
                            // BrandACActivity first; with both set, AirConditionActivity opens
                            // with the saved config. Both get deviceType 5 and airOrControl "air".
                            // sensorid is getSensorGwId for wifi devices and getSensorId
                            // otherwise.
                            if(SensorUtil.checkSensorStatus(data.getSensorStatus())){
                                if (TextUtils.isEmpty(data.getAirBrandId()) || TextUtils.isEmpty(data.getAirRemoteId())) {
                                    Intent intent = new Intent(mContext, BrandACActivity.class);
                                    intent.putExtra("wifi", data.getWifi());
                                    intent.putExtra("deviceType", 5);
                                    intent.putExtra("airOrControl", "air");
                                    if(SensorUtil.isWifiDevice(data.getWifi())){
                                        intent.putExtra("sn",data.getSensorIdentify());
                                        intent.putExtra("sensorid",data.getSensorGwId());
                                    }else{
                                        intent.putExtra("sn",data.getSensorIdentify());
                                        intent.putExtra("sensorid",data.getSensorId());
                                    }
                                    mContext.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mContext, AirConditionActivity.class);
                                    intent.putExtra("airBrandId", data.getAirBrandId());
                                    intent.putExtra("airRemoteId", data.getAirRemoteId());
                                    intent.putExtra("name", data.getSensorName());
                                    // The cast requires getAirConfig to return a Serializable
                                    // object or null, or the tap throws ClassCastException.
                                    intent.putExtra("airConfig", (Serializable) data.getAirConfig());
                                    intent.putExtra("deviceType", 5);
                                    intent.putExtra("wifi", data.getWifi());
                                    intent.putExtra("controlId", data.getControlId());
                                    intent.putExtra("airOrControl", "air");
                                    if(SensorUtil.isWifiDevice(data.getWifi())){
                                        intent.putExtra("sn",data.getSensorIdentify());
                                        intent.putExtra("sensorid",data.getSensorGwId());
                                    }else{
                                        intent.putExtra("sn",data.getSensorIdentify());
                                        intent.putExtra("sensorid",data.getSensorId());
                                    }
                                    mContext.startActivity(intent);
                                }
                            }else{
                                showOffLineDialog(mContext);
                                return;
                            }

                        } else if (SensorUtil.isSmartSocket(data.getSensorFunc())) {// 智能插座
                            // Sockets get the same wifi-dependent sensorid as air conditioners:
                            // getSensorGwId for wifi devices, getSensorId for the rest.
                            if(SensorUtil.checkSensorStatus(data.getSensorStatus())){
                                Intent intent = new Intent(mContext, ActivitySmartSocket.class);
                                intent.putExtra("sensoridentify", data.getSensorIdentify());
                                intent.putExtra("sensorName", data.getSensorName());
                                intent.putExtra("wifi", data.getWifi());
                                if(SensorUtil.isWifiDevice(data.getWifi())){
                                    intent.putExtra("sensorid", data.getSensorGwId());
                                }else{
                                    intent.putExtra("sensorid", data.getSensorId());
                                }
                                mContext.startActivity(intent);
                            }else{
                                showOffLineDialog(mContext);
                                return;
                            }
                        } else if (SensorUtil.isCurtainSensor(data.getSensorFunc())) {
                            // Curtains open without a status check and carry getSensorContent as a
                            // Serializable extra plus the ctainInit value.
                            Intent intent = new Intent(mContext, ActivityCurtain.class);
                            intent.putExtra("sensoridentify", data.getSensorIdentify());
                            intent.putExtra("sensorName", data.getSensorName());
                            intent.putExtra("sensorid", data.getSensorId());
                            intent.putExtra("sensorContent", (Serializable) data.getSensorContent());
                            intent.putExtra("ctainInit", data.getCtainInit());
                            mContext.startActivity(intent);
                        } else if (SensorUtil.isQuickButton(data.getSensorFunc())) {// 快捷按钮
                            Intent intent = new Intent(mContext, QuickButtonActivity.class);
                            intent.putExtra("sensoridentify", data.getSensorIdentify());
                            intent.putExtra("sensorName", data.getSensorName());
                            intent.putExtra("sensorid", data.getSensorId());
                            mContext.startActivity(intent);
                        } else if (SensorUtil.isRemote(data.getSensorFunc())) {// 遥控器
                            // Remotes open RemoteHomeActivity with name, wifi, sn and the same
                            // wifi-dependent sensorid. They set airOrControl to "control", where
                            // air conditioners use "air".
                            if(SensorUtil.checkSensorStatus(data.getSensorStatus())){
                                Intent intent = new Intent(mContext, RemoteHomeActivity.class);
                                intent.putExtra("name",data.getSensorName());
                                intent.putExtra("wifi", data.getWifi());
                                intent.putExtra("sn", data.getSensorIdentify());
                                intent.putExtra("airOrControl", "control");
                                if(SensorUtil.isWifiDevice(data.getWifi())){
                                    intent.putExtra("sensorid",data.getSensorGwId());
                                }else{
                                    intent.putExtra("sensorid",data.getSensorId());
                                }
                                mContext.startActivity(intent);
                            }else{
                                showOffLineDialog(mContext);
                                return;
                            }

                        }
                    }

                } else {
                    // Shown when the digest check fails. onAny fires for both buttons, so the
                    // callback tests for POSITIVE before downloading.
                    new MaterialDialog.Builder(mContext)
                            .content(R.string.gate_way_not_auth_need_download)
                            .contentColorRes(R.color.bg_666666)
                            .title(R.string.Tips)
                            .negativeText(R.string.Cancel)
                            .positiveText(R.string.download)
                            .negativeColorRes(R.color.dialog_btn_negative_color)
                            .positiveColorRes(R.color.dialog_btn_positive_color)
                            .onAny(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    if (which == DialogAction.POSITIVE) {
                                        if(item.gateWayData != null){
                                            // A gateway without a serial or id shows the timeout
                                            // message for 1000 ms instead of downloading.
                                            // Otherwise the id is parsed with Integer.parseInt, so
                                            // it must be numeric.
                                            if ((item.gateWayData.getGwSn() == null) || (item.gateWayData.getGwId() == null)) {
                                                statusDialog.show(mContext.getString(R.string.mission_timeouts), mContext.getResources().getDrawable(R.drawable.operationfail), 1000);
                                            } else {
                                                downloadCertificate(item.gateWayData.getGwSn(), Integer.parseInt(item.gateWayData.getGwId()));
                                            }

                                        }else{
                                            // Sensor sections download their gateway's
                                            // certificate. A null gateway id does nothing, and
                                            // Integer.parseInt requires the id to be numeric.
                                            if((item.t).getSensorGwId() != null){
                                                downloadCertificate((item.t).getSensorGwSn(), Integer.parseInt((item.t).getSensorGwId()));
                                            }
                                        }
                                    }
                                }
                            })
                            .show();
                }

            }
        });
        // A room with no device list stops here, leaving the new grid adapter without sections;
        // the listeners above are already attached.
        if (roomData == null || roomData.getDeviceList() == null || roomData.getDeviceList().size() <= 0)
            return;
        // sectionList becomes the grid's data. virtualDataList collects devices whose wifi flag is
        // "1" so that a virtual gateway entry can stand for them.
        List<MyServiceRoomSection>  sectionList = new ArrayList<>();
        List<ChoiceServiceShareRoomData.Data> virtualDataList = new ArrayList<>();
        boolean hasVirtualGateway = false;
        if (roomData.getDeviceList().size()> 0){

            for (int k = 0; k < roomData.getDeviceList().size() ;k ++){
                // hasVirtualGateway turns true when the room's list already holds an entry this
                // adapter appended on an earlier bind, which stops a second one from being added.
                if (virtualGateways.contains(roomData.getDeviceList().get(k))) {
                    hasVirtualGateway = true;
                }
                // The null check comes first because equals is called on the wifi value; devices
                // without one are not collected.
                if(roomData.getDeviceList().get(k).getWifi() != null){
                    if(roomData.getDeviceList().get(k).getWifi().equals("1")){
                        virtualDataList.add(roomData.getDeviceList().get(k));
                    }
                }

                // Devices with no sensorFunc get the four-argument section constructor, the others
                // the one-argument one. The long-press and click handlers then branch on whether
                // the section's gateWayData is set.
                if(roomData.getDeviceList().get(k).getSensorFunc() == null){
                    sectionList.add(new MyServiceRoomSection(false,"",false,roomData.getDeviceList().get(k)));
                }else{
                    sectionList.add(new MyServiceRoomSection(roomData.getDeviceList().get(k)));
                }
            }

            // The virtual gateway entry is added once to the shared roomData list after sectionList
            // has been built, so this bind does not show it; the change to roomData stays for later
            // binds.
            if((roomData.getDeviceList() != null && roomData.getDeviceList().size() < 1) && virtualDataList.size() > 0){
                // When this branch runs, the room's whole list is replaced by the one built from
                // the wifi devices.
                roomData.setDeviceList(SensorUtil.structureVirtualGatewayListRoom(virtualDataList));
            }else if((roomData.getDeviceList() != null || roomData.getDeviceList().size() > 0) && virtualDataList.size() > 0 && !hasVirtualGateway){
                // Take devices A (wifi "1"), B (wifi "0") and C (wifi "1"), which give
                // virtualDataList [A, C]. The first bind shows A, B, C and appends one virtual
                // entry V built from A and C. The next bind finds V in virtualGateways, so it
                // shows A, B, C, V and adds nothing.
                ChoiceServiceShareRoomData.Data virtualData = SensorUtil.structureVirtualGatewayRoom(virtualDataList);
                // Recorded in the weak set so later binds can detect it. A WeakHashMap key can be
                // dropped after garbage collection once nothing else references it, so entries
                // belonging to a replaced room list do not stay in the set.
                virtualGateways.add(virtualData);

                // Mutates the room list held in the caller's data. On later binds the long-press
                // handler's roomData lookup sees the virtual entry at the same index as in the
                // grid.
                roomData.getDeviceList().add(virtualData);
            }

        }

        // An empty sectionList leaves the grid adapter as created. With entries, setNewData
        // replaces its data and refreshes the grid.
        if (sectionList.size()> 0){
            adapter.setNewData(sectionList);
        }
    }
    /**
     * Renames a device on the server. name is the device serial or identifier chosen by the
     * caller, and text is the new label. On code 200 it shows a toast and calls mRefresh; any
     * other code shows the server's result_desc.
     */
    public void changeName(final String deviceType,final String name, final String text, final TextView textView) {
        mUserService.changeSName(deviceType, name, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    @Override
                    public void onNext(BaseStatus baseStatus) {
                        if (baseStatus.getResult_code() == 200) {
                            ToastUtils.showShort(R.string.app_common_successfully_modified);
                            mRefresh.onRefreshData();
                        } else {
                            ToastUtils.showShort(baseStatus.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Deletes a device by serial and type; used for isFone gateway sections with delButton 2. The
     * spinner shows before the request and is dismissed in onCompleted or onError. onNext chooses
     * between the success toast with refresh and the server message.
     */
    public void delServiceAllType(String gwSn, String gwType, int delButton) {
        mProgressDialog = new MProgressDialog(mContext);
        mProgressDialog.showNoText();
        mUserService.delServiceAllType(gwSn, gwType, delButton)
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
                    public void onNext(BaseStatus baseStatus) {
                        if (baseStatus.getResult_code() == 200) {
                            ToastUtils.showShort(R.string.app_common_successfully_deleted);
                            mRefresh.onRefreshData();
                        } else {
                            ToastUtils.showShort(baseStatus.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Deletes by device serial; used for camera products and wifi devices. The spinner and result
     * handling follow the same pattern as delServiceAllType.
     */
    public void delOtherDevice(String deviceSn) {

        mProgressDialog = new MProgressDialog(mContext);
        mProgressDialog.showNoText();
        mUserService.delOhterDeviceSn(deviceSn)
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
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            ToastUtils.showShort(R.string.app_common_successfully_deleted);
                            mRefresh.onRefreshData();
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Deletes a gateway-style device by id. Callers pass del_button 1 for background music and 2
     * for gateways. The spinner and result handling match the other delete methods.
     */
    public void delGateWay(String deviceId, final int del_button) {
        mProgressDialog = new MProgressDialog(mContext);
        mProgressDialog.showNoText();
        mUserService.delGateway(deviceId, del_button)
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
                    public void onNext(BaseStatus baseStatus) {
                        if (baseStatus.getResult_code() == 200) {
                            ToastUtils.showShort(R.string.app_common_successfully_deleted);
                            mRefresh.onRefreshData();
                        } else {
                            ToastUtils.showShort(baseStatus.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Deletes a sensor by id and identifier. del_button is null from the plain confirmation path
     * and "0" or "1" from the door-lock path. In the door-lock path, random and signature come
     * from the stored gateway key, or are empty when no key is stored.
     */
    public void delSensor(String sensorId, String sensorIdentity, String del_button, String gwSn, String random, String signature) {
        mProgressDialog = new MProgressDialog(mContext);
        mProgressDialog.showNoText();
        mUserService.delService(sensorId, sensorIdentity, del_button, random, signature)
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
                    public void onNext(BaseStatus baseStatus) {
                        if (baseStatus.getResult_code() == 200) {
                            ToastUtils.showShort(R.string.app_common_successfully_deleted);
                            mRefresh.onRefreshData();
                        } else {
                            ToastUtils.showShort(baseStatus.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Offers to open the system security settings; shown when the biometric prompt reports error
     * code 11. Only the positive button starts an action.
     */
    public void showGoAddBiometric() {
        new MaterialDialog.Builder(mContext)
                .title(mContext.getString(R.string.Tips))
                .content(mContext.getString(R.string.add_finger_tips))
                .negativeText(R.string.Cancel)
                .positiveText(R.string.app_common_go_setting)
                .positiveColorRes(R.color.tv_31b573)
                .negativeColorRes(R.color.bg_666666)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
                        mContext.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Verifies the user before sharing a door lock. Auth type "1" adds the login password, while
     * "2" (after a biometric match) sends only the type. On code 200 it builds a one-element share
     * list with dtype from getUserDeviceType and no gwSn, posts it sticky and starts
     * ChoiceShareUserActivity; other codes show the server message.
     */
    public void authLoginPassword(String password, String authType, final ChoiceServiceShareRoomData.Data data) {
        Map<String, String> params = new HashMap<>();
        params.put("authtype", authType);
        if ("1".equals(authType))
            params.put("loginpass", password);
        mUserService.smartDoorOpenAndCloseAuth(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            List<HelperShareServiceData> helperShareServiceDatas = new ArrayList<>();
                            HelperShareServiceData helperShareServiceData = new HelperShareServiceData();
                            helperShareServiceData.setChecked(true);
                            helperShareServiceData.setDsn(data.getSensorIdentify());
                            helperShareServiceData.setDtype(data.getUserDeviceType());
                            helperShareServiceData.setImage(data.getImgSrc());
                            helperShareServiceData.setName(data.getSensorName());
                            helperShareServiceData.setIsShared(data.getIsShared());
                            helperShareServiceDatas.add(helperShareServiceData);
                            EventBus.getDefault().postSticky(helperShareServiceDatas);
                            Intent intent = new Intent(mContext, ChoiceShareUserActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * type 0 means the check is for sharing and type 1 means it is for deleting. The "use
     * password" fallback opens the password dialog for both.
     */
    private void openBiometricProm(int type, final ChoiceServiceShareRoomData.Data data) {
        // Builds the prompt with a "use password" negative button that opens the password dialog,
        // then starts authentication at once with a new CancellationSignal and the callback below.
        new BiometricPromptCompat.Builder(mContext).setTitle(mContext.getString(R.string.Tips)).setNegativeButton(mContext.getString(R.string.use_password),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Types other than 0 and 1 make the fallback button do nothing.
                        if (type == 0 || type == 1) {
                            new LoginPasswordDialog(mContext, R.style.dialog, new LoginPasswordDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm, String password) {
                                    if (confirm) {
                                        if (!TextUtils.isEmpty(password)) {
                                            if (type == 0) {
                                                authLoginPassword(password, "1", data);
                                            } else {
                                                authLoginPassword(password, "1", data.getSensorId(), data.getSensorIdentify(), data.getSensorGwSn());
                                            }
                                        } else {
                                            ToastUtils.showShort(R.string.app_login_password_tv_hint);
                                        }
                                    }
                                    dialog.cancel();
                                }
                            })
                                    .setNegativeButton(mContext.getString(R.string.Cancel))
                                    .setPositiveButton(mContext.getString(R.string.makesure))
                                    .show();
                        }
                    }
                }).build().authenticate(new CancellationSignal(), new BiometricPromptCompat.IAuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @Nullable CharSequence errString) {
                // Code 11 leads to the go-to-settings dialog; other error codes are ignored here.
                if (errorCode == 11)
                    showGoAddBiometric();
            }

            @Override
            public void onAuthenticationHelp(int helpCode, @Nullable CharSequence helpString) {

            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPromptCompat.IAuthenticationResult result) {
                // A biometric match needs no password, so auth type "2" is sent with an empty
                // string. Type 0 continues to sharing and type 1 to the lock delete.
                if (type == 0) {
                    authLoginPassword("", "2", data);
                } else if (type == 1) {// 智能门锁操作弹窗
                    authLoginPassword("", "2",data.getSensorId(),data.getSensorIdentify(),data.getSensorGwSn());
                }
            }

            @Override
            public void onAuthenticationFailed() {

            }
        });
    }


    /**
     * Verifies the user before deleting a door lock, sending the same params as the three-argument
     * form. On code 200 two dialogs follow: a delete confirmation, then a question about retaining
     * the lock's information. Other codes show the server message.
     */
    public void authLoginPassword(String password, String authType, final String sensorId, final String sensorIdentify,final String gwSn) {
        Map<String, String> params = new HashMap<>();
        params.put("authtype", authType);
        if ("1".equals(authType))
            params.put("loginpass", password);
        mUserService.smartDoorOpenAndCloseAuth(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<SmartAuthNumBean>>() {
                    @Override
                    public void onNext(BaseJson<SmartAuthNumBean> entityBaseJson) {
                        if (entityBaseJson.getResult_code() == 200) {
                            new CommomDialog(mContext, R.style.dialog, mContext.getString(R.string.app_common_confirm_to_delete_the_device), new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        // Both buttons of this second dialog delete the sensor.
                                        // Positive is "retain" and negative is "not retain", and
                                        // the confirm flag here is this dialog's answer.
                                        new CommomDialog(mContext, R.style.dialog, mContext.getString(R.string.is_retain_door_information), new CommomDialog.OnCloseListener() {
                                            @Override
                                            public void onClick(Dialog dialog, boolean confirm) {
                                                String  random = RSAUtil.getRandom();
                                                String value = SPUtils.getInstance("gwData").getString(gwSn);
                                                // When the "gwData" preferences hold a key for this
                                                // gateway serial, a fresh random string is encrypted
                                                // with that private key through RSAUtil, and both
                                                // are sent. Without a stored key, random and
                                                // signature are sent empty. The key is the one
                                                // downloadCertificate saves under the same serial.
                                                if (SPUtils.getInstance("gwData").contains(gwSn)) {
                                                    PrivateKey privateKey = RSAUtil.keyStrToPrivate(value);
                                                    // The retain answer maps to del_button "0", the
                                                    // not-retain answer to "1".
                                                    if (confirm)
                                                        delSensor(sensorId, sensorIdentify, "0", gwSn,random,RSAUtil.encryptDataByPrivateKey(random.getBytes(),  privateKey));
                                                    else
                                                        delSensor(sensorId, sensorIdentify, "1", gwSn,random,RSAUtil.encryptDataByPrivateKey(random.getBytes(),  privateKey));
                                                } else {
                                                    if (confirm)
                                                        delSensor(sensorId, sensorIdentify, "0", gwSn,"","");
                                                    else
                                                        delSensor(sensorId, sensorIdentify, "1", gwSn,"","");
                                                }
                                                dialog.cancel();
                                            }
                                        }).setPositiveButton(mContext.getString(R.string.retain))
                                                .setNegativeButton(mContext.getString(R.string.not_retain))
                                                .show();
                                        // The confirmation dialog closes right after the retain
                                        // question is shown; cancelling it does nothing further.
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            }).setTitle(mContext.getString(R.string.Tips))
                                    .setNegativeButton(mContext.getString(R.string.Cancel))
                                    .setPositiveButton(mContext.getString(R.string.makesure))
                                    .show();
                        } else {
                            ToastUtils.showShort(entityBaseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 下载证书
     */
    public void downloadCertificate(final String gwSn, Integer id) {
        final MStatusDialog statusDialog = new MStatusDialog(mContext);
        final MProgressDialog progressDialog = new MProgressDialog(mContext);
        mUserService.getGwCertificate(gwSn, id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        progressDialog.show(mContext.getString(R.string.downloading));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<GateWayCertificateBean>>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // onCompleted closes the spinner after onNext has shown its result.
                        // onError closes it and shows the failure dialog.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                        statusDialog.show(mContext.getString(R.string.failure), mContext.getResources().getDrawable(R.drawable.operationfail), 1000);
                    }

                    @Override
                    public void onNext(BaseJson<GateWayCertificateBean> baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            // The key is stored only when MD5Util.encrypt1 of it equals the md5
                            // the server sent. It is saved in the "gwData" preferences under gwSn
                            // after RSAUtil.base64ToString, where the lock-delete path reads it,
                            // and the owner is then asked to reload. A mismatch stores nothing and
                            // shows failure.
                            if (MD5Util.encrypt1(baseJson.getData().getKey()).equals(baseJson.getData().getMd5())) {
                                SPUtils.getInstance("gwData").put(gwSn, RSAUtil.base64ToString(baseJson.getData().getKey().getBytes()));
                                statusDialog.show(mContext.getString(R.string.successful), mContext.getResources().getDrawable(R.drawable.operationsuccessful), 1000);
                                notifyGetData();
                            } else {
                                statusDialog.show(mContext.getString(R.string.failure), mContext.getResources().getDrawable(R.drawable.operationfail), 1000);
                            }
                        } else if (baseJson.getResult_code() == 408) {
                            // Code 408 shows the timeout message; any code other than 200 and 408
                            // shows the failure message.
                            statusDialog.show(mContext.getString(R.string.mission_timeouts), mContext.getResources().getDrawable(R.drawable.operationfail), 1000);
                        } else {
                            statusDialog.show(mContext.getString(R.string.failure), mContext.getResources().getDrawable(R.drawable.operationfail), 1000);
                        }
                    }
                });
    }

    /**
     * 用于通知网络获取数据
     */
    private void notifyGetData() {
        // Null-checked, unlike the direct mRefresh calls in the rename and delete handlers, so
        // certificate downloads finish without a refresh callback.
        if (mRefresh != null)
            mRefresh.onRefreshData();
    }

    /**
     * 网关是否有智能门锁
     */
    public boolean gatewayHaveSmartDoor(MyServiceRoomSection item){
        // Returns the gateway's isHasSlock flag. item.gateWayData must be non-null, which holds
        // for the call in the long-press handler because that call sits inside the gateway-section
        // branch.
        if(item.gateWayData.isHasSlock()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Shows a one-button notice that the device is offline. The tap handler calls it whenever a
     * status check fails, then returns without opening a screen.
     */
    public void showOffLineDialog(Context context) {
        new SureDialog(context, R.style.dialog, context.getString(R.string.app_common_device_offline_operating_tips), new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
            }
        }).setPositiveButton(context.getString(R.string.makesure))
                .setTitle(context.getString(R.string.Tips))
                .show();
    }
}

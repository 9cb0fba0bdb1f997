/*
 * Shows the home's rooms in a pull-to-refresh list and runs the app-update and gateway-firmware
 * prompts. On setup, initData shows a pending app-update notice kept in the "config" preferences,
 * or else asks the server whether the gateway has new firmware. Resuming, pulling to refresh and
 * the adapter's notifyRefresh callback all reload rooms through requestData. Each server call runs
 * on the io scheduler, is bound to the fragment lifecycle and delivers on the main thread. An
 * accepted app update first needs storage permission and, on Android 8.0 and later, the
 * install-unknown-apps permission before the download service starts.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.Service.DownLoadService;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.CheckGwHasNewFirmBean;
import cn.soltera.marshmallow_family.bean.HelperMyServiceRoomData;
import cn.soltera.marshmallow_family.bean.HomeRoomBean;
import cn.soltera.marshmallow_family.ui.activity.AddServiceTransferActivity;
import cn.soltera.marshmallow_family.ui.activity.RoomListActivity;
import cn.soltera.marshmallow_family.ui.activity.UpdateFirmware;
import cn.soltera.marshmallow_family.ui.adapter.MyServiceChildTwoAdapter;
import cn.soltera.marshmallow_family.ui.adapter.MyServiceRoomAdapter;
import cn.soltera.marshmallow_family.utils.PermissionUtil;
import cn.soltera.marshmallow_family.utils.SmartFragment;
import cn.soltera.marshmallow_family.widget.CommomDialog;
import cn.soltera.marshmallow_family.widget.SmartSwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zyyoona7.lib.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Acts as both the swipe-refresh listener and the room adapter's notifyRefresh callback, and both
 * paths end in requestData.
 */
public class MyserviceFragment2 extends SmartFragment implements SwipeRefreshLayout.OnRefreshListener, MyServiceChildTwoAdapter.notifyRefresh {

    /**
     * These four fields are set by MyserviceFragment2_ViewBinding when the view is bound and set
     * back to null by its unbind, so they are only usable in between.
     */
    @BindView(R.id.fragment_myservice_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.fragment_myservice_down)
    ImageView mDown;
    @BindView(R.id.relativelayout1)
    RelativeLayout relativelayout;
    @BindView(R.id.fragment_myservice_refresh)
    SmartSwipeRefreshLayout mRefresh;
    /**
     * Created in initData from the host activity and passed to PermissionUtil when the user
     * accepts an app update.
     */
    private RxPermissions mRxPermissions;
    /**
     * Room rows for the adapter; once created, the same list object is cleared and refilled on
     * each successful response instead of being replaced.
     */
    private List<HelperMyServiceRoomData> list;
    /**
     * Rebuilt with a new layout manager on every successful room response.
     */
    private MyServiceRoomAdapter mRoomAdapter;
    private LinearLayoutManager manager;
    private EasyPopup mEasyPopup;
    private PopupWindow mPop;
    private int lastPosition;
    private int lastOffset;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View initView() {
        // Inflated with no parent and not attached; the view is only returned to the base
        // fragment.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_myservice2, null, false);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mRxPermissions = new RxPermissions(getActivity());
        mRefresh.setOnRefreshListener(this);

        /**
         * 设置进度条的颜色主题
         */
        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));

        // The notice appears only when the stored status is "1" and both the update URL and
        // description are non-empty. Otherwise the gateway firmware check runs, so at most one of
        // the two prompts starts here; choosing "later" in the notice still runs the firmware
        // check.
        if (SPUtils.getInstance("config").getString("update_status").equals("1")
                && !TextUtils.isEmpty(SPUtils.getInstance("config").getString("update_url"))
                && !TextUtils.isEmpty(SPUtils.getInstance("config").getString("update_desc"))) {
            showNoticeDialog(SPUtils.getInstance("config").getString("update_desc"));
            // Reset right after showing, so the same stored notice is not shown again on the next
            // setup.
            SPUtils.getInstance("config").put("update_status", "0");
        } else {
            checkGwFimeware();
        }
        // On KitKat and later the top layout is pushed down by the status bar height so it does
        // not sit under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //让布局向下移动
            BarUtils.addMarginTopEqualStatusBarHeight(relativelayout);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the rooms on every resume, so changes made while the fragment was paused appear
        // when it returns.
        requestData();
    }

    @Override
    public void loadData() {
        // Makes the status bar translucent only once the view exists and the fragment is visible;
        // both flags are kept by SmartFragment.
        if (isViewCreated && isUserVisible) {
            setStatusBarTranslucent(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.fragment_myservice_down, R.id.fragment_myservice_room})
    public void onViewClicked(View view) {
        // The add button opens AddServiceTransferActivity and the room entry opens
        // RoomListActivity.
        switch (view.getId()) {
            case R.id.fragment_myservice_down:
                startActivity(AddServiceTransferActivity.class);
                break;
            case R.id.fragment_myservice_room:
                startActivity(RoomListActivity.class);
                break;
        }
    }

    //数据请求
    public void requestData() {
        // doOnSubscribe turns the spinner on unless a pull gesture already did. onCompleted and
        // onError turn it off only while the activity exists, is not finishing and the layout is
        // still bound. This stops the call from touching a screen that is already gone.
        mUserService.getHomeDataRoom()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (!mRefresh.isRefreshing()) {
                            mRefresh.setRefreshing(true);
                        }
                    }
                })
                .compose(this.<HomeRoomBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HomeRoomBean>() {
                    @Override
                    public void onCompleted() {
                        if (null != getActivity() && !getActivity().isFinishing() && null != mRefresh && mRefresh.isRefreshing()) {
                            mRefresh.setRefreshing(false);
                        }
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null != getActivity() && !getActivity().isFinishing() && null != mRefresh && mRefresh.isRefreshing()) {
                            mRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onNext(HomeRoomBean bean) {
                        System.out.println("+++++++++++++++++++++++++++++++++++++++++++++");
                        List<HelperMyServiceRoomData> roomData = null;
                        // Code 200 rebuilds the list, 500 shows a "server busy" toast, and any
                        // other code leaves the screen unchanged.
                        if (bean.getResult_code() == 200) {
                            if (list == null) {
                                list = new ArrayList<>();
                            } else {
                                list.clear();
                            }
                            roomData = new ArrayList<>();
                            // Each room gives one row holding its name and the same whole home
                            // data object. For example, three rooms give three rows that all share
                            // one data object.
                            List<HomeRoomBean.RoomListData> roomDataRe = bean.getData().getRoomList();
                            for (int i = 0; i < roomDataRe.size(); i++) {
                                HelperMyServiceRoomData data = new HelperMyServiceRoomData();
                                data.setTitle(roomDataRe.get(i).getRoomName());//房间名称
                                data.setHomeData(bean.getData());//制造服务的数据
                                list.add(data);
                            }
                            // A new layout manager and adapter are set on every response instead
                            // of updating the old adapter, so the scroll position resets on each
                            // reload.
                            manager = new LinearLayoutManager(getActivity());
                            mRecyclerview.setLayoutManager(manager);

                            // The fragment is passed as the adapter's notifyRefresh callback, so
                            // the adapter can call onRefreshData and trigger a full reload.
                            mRoomAdapter = new MyServiceRoomAdapter(0, list, MyserviceFragment2.this);
                            mRecyclerview.setAdapter(mRoomAdapter);
                            // All rooms start expanded, so their child items show without tapping.
                            mRoomAdapter.expandAll();
                            //isSyn这个首页是否有子服务或子模式的标志位
                            if (bean.getData().getIsSyn()!=0){
                                showIsSyn();
                            }

                        } else if (bean.getResult_code() == 500) {
                            ToastUtils.showShort(R.string.app_common_the_server_is_busy);

                        } else {
                            bean.getResult_code();
                        }
                    }
                });
    }

    /**
     * Prompts only when the result code is 200 and the update status is exactly "1". onError is
     * overridden without calling super, so a failed check shows nothing.
     */
    public void checkGwFimeware() {
        mUserService.checkGwFimware()
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson<CheckGwHasNewFirmBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<CheckGwHasNewFirmBean>>() {

                    @Override
                    public void onNext(BaseJson<CheckGwHasNewFirmBean> json) {
                        if (json.getResult_code() == 200) {
                            if ("1".equals(json.getData().getGwUpdateStatus())) {
                                showGwFirmeDialog(json.getData().getGwUpdateDesc());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Cancel only closes the dialog, and the positive button asks the server to start the gateway
     * update.
     */
    private void showGwFirmeDialog(String gwUpdateDesc) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.app_common_update_tips)
                .negativeText(R.string.Cancel)
                .positiveText(R.string.app_common_go_update)
                .content(gwUpdateDesc)
                .negativeColorRes(R.color.dialog_btn_negative_color)
                .positiveColorRes(R.color.dialog_btn_positive_color)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        executeGwUpdate();
                    }
                })
                .show();
    }

    /**
     * On code 200 the firmware progress screen opens. On any other code the server's result
     * description is shown as a toast.
     */
    public void executeGwUpdate() {
        mUserService.executeGwUpdate()
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson json) {
                        if (json.getResult_code() == 200) {
                            startActivity(UpdateFirmware.class);
                        } else {
                            ToastUtils.showShort(json.getResult_desc());
                        }
                    }
                });
    }


    /**
     * A pull gesture reloads the same way a resume does.
     */
    @Override
    public void onRefresh() {
        requestData();
    }

    /**
     * Called by the room adapter through the notifyRefresh interface.
     */
    @Override
    public void onRefreshData() {

        requestData();
    }

    /**
     * "Later" falls back to the gateway firmware check, so postponing the app update does not skip
     * the firmware prompt. "Now" starts the permission and install chain.
     */
    private void showNoticeDialog(String updateDesc) {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                .title(R.string.app_common_update_tips)
                .negativeText(R.string.app_common_update_later)
                .positiveText(R.string.app_common_update_now)
                .content(updateDesc)
                .negativeColorRes(R.color.dialog_btn_negative_color)
                .positiveColorRes(R.color.dialog_btn_positive_color)
                .onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull DialogAction which) {
                        checkGwFimeware();
                    }
                })
                .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull DialogAction which) {
                        //开始下载更新包
                        getPermissions();
                    }
                })
                .show();
    }

    /**
     * 显示是否同步子服务的提示
     */
    private void showIsSyn() {
        // Confirming sends sync mode 1 and declining sends 2. The dialog closes either way, so the
        // server hears an answer from both choices.
        new CommomDialog(getActivity(), R.style.dialog, getString(R.string.is_or_not_synchronization_child_service),
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            syncScenesInfo(1);
                        } else {
                            syncScenesInfo(2);
                        }
                        dialog.dismiss();
                    }
                }).setTitle(getString(R.string.Tips)).setPositiveButton(getString(R.string.synchronization)).setNegativeButton(getString(R.string.not_synchronization)).show();
    }

    /**
     * On code 200 the rooms are reloaded to show the synced data. Otherwise the server's result
     * description is shown as a toast.
     */
    private void syncScenesInfo(final int isSyncScene) {
        mUserService.syncScenes(isSyncScene)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson json) {
                        if (json.getResult_code() == 200) {
                            requestData();
                        } else {
                            ToastUtils.showShort(json.getResult_desc());
                        }
                    }
                });
    }

    /**
     * installProcess runs only after read and write permission are granted, and a refusal does
     * nothing. The host activity must be an RxAppCompatActivity, or the cast throws
     * ClassCastException.
     */
    public void getPermissions() {
        PermissionUtil.readAndWritePermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                installProcess();
            }

            @Override
            public void onRequestPermissionFail() {

            }
        }, mRxPermissions, (RxAppCompatActivity) getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used by startInstallPermissionSettingActivity. On RESULT_OK,
        // installProcess runs again and checks the install permission afresh instead of assuming
        // it was granted.
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    installProcess();
                }
                break;
        }
    }

    /**
     * Below Android 8.0 the download service starts at once. On 8.0 and later it starts only if
     * this app may request package installs; otherwise a dialog offers the settings page.
     */
    private void installProcess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = getActivity().getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {//没有权限
                // There is no negative callback, so Cancel just closes the dialog and the download
                // does not start.
                new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                        .title(R.string.Tips)
                        .content(R.string.app_common_apply_install_package_tips)
                        .positiveText(R.string.app_common_go_setting)
                        .negativeText(R.string.Cancel)
                        .positiveColorRes(R.color.tv_31b573)
                        .negativeColorRes(R.color.tv_31b573)
                        .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                            @RequiresApi(api = Build.VERSION_CODES.O)
                            @Override
                            public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull DialogAction which) {
                                startInstallPermissionSettingActivity();
                            }
                        }).show();
            } else {
                //已有安装权限则直接下载安装
                getActivity().startService(new Intent(getActivity(), DownLoadService.class));
            }
        } else {
            //不是安卓8.0则直接下载安装
            getActivity().startService(new Intent(getActivity(), DownLoadService.class));
        }
    }
    /**
     * Opens the system page where the user lets this package install apps, and the result comes
     * back to onActivityResult with request code 0.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getActivity().getPackageName()));
        startActivityForResult(intent, 0);
    }

}

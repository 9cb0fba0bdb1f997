/*
 * Shows the user's services in a pull-to-refresh list and drives the app and gateway update
 * prompts from the same screen. Each resume, swipe or adapter callback runs requestData, which
 * fetches home data and rebuilds the list as two titled entries over one shared list object. On
 * setup, a saved app-update notice in the "config" preferences is shown once; otherwise the
 * gateway firmware check runs. Accepting the app update goes through storage permission, then an
 * install-permission check on API 26 and above, then starts DownLoadService. Every server call
 * subscribes on the io scheduler, delivers on the main thread and is bound to the fragment's
 * lifecycle.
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
import cn.soltera.marshmallow_family.bean.HelperMyServiceData;
import cn.soltera.marshmallow_family.bean.HomeBean;
import cn.soltera.marshmallow_family.ui.activity.AddServiceTransferActivity;
import cn.soltera.marshmallow_family.ui.activity.UpdateFirmware;
import cn.soltera.marshmallow_family.ui.adapter.MyServiceAdapter;
import cn.soltera.marshmallow_family.ui.adapter.MyServiceChildTwoAdapter;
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
 * Both the swipe listener and the adapter's notifyRefresh callback end in requestData, so a
 * gesture and a change made inside a list item reload the list the same way.
 */
public class MyserviceFragment extends SmartFragment implements SwipeRefreshLayout.OnRefreshListener, MyServiceChildTwoAdapter.notifyRefresh {

    @BindView(R.id.fragment_myservice_refresh)
    SmartSwipeRefreshLayout mRefresh;
    @BindView(R.id.fragment_myservice_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.fragment_myservice_down)
    ImageView mDown;
    @BindView(R.id.relativelayout1)
    RelativeLayout relativelayout;
    private MyServiceAdapter mAdapter;
    /**
     * Created on the first successful response and then cleared and refilled, so the same list
     * object backs each adapter built later.
     */
    private List<HelperMyServiceData> list;
    private HelperMyServiceData mHelperMyServiceData;
    private LinearLayoutManager manager;
    private EasyPopup mEasyPopup;
    private PopupWindow mPop;
    private int lastOffset;
    private int lastPosition;
    /**
     * Built in initData; getPermissions passes it to PermissionUtil, so permission requests depend
     * on initData having run first.
     */
    private RxPermissions mRxPermissions;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_myservice, null, false);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // RxPermissions is bound to the host Activity, so it is created here once the fragment is
        // attached, not in a field initializer.
        mRxPermissions = new RxPermissions(getActivity());
        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        // The notice appears only when update_status is "1" and both the download URL and
        // description are non-empty. Resetting the status to "0" makes it appear once per saved
        // notice. When the notice is shown, the gateway check is not run here; it runs only if the
        // user picks "later" in that dialog.
        if (SPUtils.getInstance("config").getString("update_status").equals("1")
                && !TextUtils.isEmpty(SPUtils.getInstance("config").getString("update_url"))
                && !TextUtils.isEmpty(SPUtils.getInstance("config").getString("update_desc"))) {
            showNoticeDialog(SPUtils.getInstance("config").getString("update_desc"));
            SPUtils.getInstance("config").put("update_status", "0");
        } else {
            checkGwFimeware();
        }
        // On API 19 and above the header gets a top margin equal to the status bar height, so it
        // does not sit under the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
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
        // Reloading on every resume means the list is rebuilt after returning from
        // AddServiceTransferActivity, UpdateFirmware or the install settings screen.
        requestData();
    }

    @Override
    public void loadData() {
        // Both flags must be set, so the translucent status bar is applied only once the view
        // exists and the fragment is visible to the user.
        if (isViewCreated && isUserVisible) {
            setStatusBarTranslucent(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.fragment_myservice_add_btns)
    public void onViewClicked() {
        startActivity(AddServiceTransferActivity.class);
    }

    /**
     * Fetches home data and, on result code 200, replaces the list contents, layout manager and
     * adapter. This method is the single reload path used by onResume, onRefresh, onRefreshData
     * and a successful scene sync.
     */
    public void requestData() {
        mUserService.getHomeData()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This step sits after subscribeOn, so it runs on the thread that called
                        // requestData. The check avoids restarting the spinner when a swipe
                        // gesture has already turned it on.
                        if (!mRefresh.isRefreshing())
                            mRefresh.setRefreshing(true);
                    }
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HomeBean>() {
                    @Override
                    public void onCompleted() {
                        // The response can arrive while the activity is finishing or after the
                        // view is gone, so the spinner is stopped only when the activity and view
                        // are still usable.
                        if (getActivity() != null && !getActivity().isFinishing() && mRefresh != null && mRefresh.isRefreshing()) {
                            mRefresh.setRefreshing(false);
                        }
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseSubscriber handles the error first; the spinner is then cleared
                        // under the same guard as onCompleted so a failed load does not leave it
                        // spinning.
                        super.onError(e);
                        if (getActivity() != null && !getActivity().isFinishing() && mRefresh != null && mRefresh.isRefreshing()) {
                            mRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onNext(HomeBean bean) {
                        // Code 200 rebuilds the list, code 500 shows a "server busy" toast, and
                        // any other code leaves the current list unchanged with no message.
                        if (bean.getResult_code() == 200) {
                            if (list==null) {
                                list=new ArrayList<>();
                            }else{
                                list.clear();
                            }
                            // The loop always yields exactly two entries: index 0 is titled "mine
                            // service" and index 1 "share service". Both carry the same HomeBean
                            // data and differ only by title.
                            for (int i = 0; i < 2; i++) {
                                if (i == 0) {
                                    HelperMyServiceData data = new HelperMyServiceData();
                                    data.setTitle(getString(R.string.mine_service));
                                    data.setHomeData(bean.getData());
                                    list.add(data);
                                } else {
                                    HelperMyServiceData data = new HelperMyServiceData();
                                    data.setTitle(getString(R.string.share_service));
                                    data.setHomeData(bean.getData());
                                    list.add(data);
                                }
                            }
                            // A new layout manager and adapter replace the old ones on each
                            // successful load. The adapter also receives this fragment so it can
                            // call back through notifyRefresh. expandAll is called only after the
                            // adapter is attached to the RecyclerView.
                            manager = new LinearLayoutManager(getActivity());
                            mRecyclerview.setLayoutManager(manager);
                            mAdapter = new MyServiceAdapter(0, list, MyserviceFragment.this);
                            mRecyclerview.setAdapter(mAdapter);
                            mAdapter.expandAll();
                            // Any non-zero isSyn opens the sync prompt. This check runs on every
                            // successful load, so the prompt returns on each reload until the
                            // server reports 0.
                            if (bean.getData().getIsSyn() != 0) {
                                showIsSyn();
                            }
                        } else if (bean.getResult_code() == 500) {
                            ToastUtils.showShort(R.string.app_common_the_server_is_busy);
                        } else {

                        }
                    }
                });


    }

    /**
     * onError is overridden with an empty body, so a failed firmware check shows nothing and skips
     * BaseSubscriber's own error handling. The dialog opens only when the response code is 200 and
     * the status string is "1".
     */
    public void checkGwFimeware() {
        mUserService.checkGwFimware()
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<CheckGwHasNewFirmBean>>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseJson<CheckGwHasNewFirmBean> checkGwHasNewFirmBeanBaseJson) {
                        if (checkGwHasNewFirmBeanBaseJson.getResult_code() == 200) {
                            // Comparing from the literal means a null gateway update status simply
                            // skips the dialog.
                            if ("1".equals(checkGwHasNewFirmBeanBaseJson.getData().getGwUpdateStatus())) {
                                showGwFirmeDialog(checkGwHasNewFirmBeanBaseJson.getData().getGwUpdateDesc());
                            }
                        }

                    }
                });
    }


    /**
     * Cancel closes the dialog without any call. "Go update" asks the server to start the gateway
     * update through executeGwUpdate.
     */
    private void showGwFirmeDialog(String updateDesc) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.app_common_update_tips)
                .negativeText(R.string.Cancel)
                .positiveText(R.string.app_common_go_update)
                .content(updateDesc)
                .negativeColorRes(R.color.dialog_btn_negative_color)
                .positiveColorRes(R.color.dialog_btn_positive_color)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {

                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
                        executeGwUpdate();
                    }
                })
                .show();

    }

    /**
     * On code 200 it opens UpdateFirmware; any other code shows the server's result_desc as a
     * toast.
     */
    public void executeGwUpdate() {
        mUserService.executeGwUpdate()
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            startActivity(UpdateFirmware.class);
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Builds a fresh two-entry list with titles and icons, replacing the list field rather than
     * clearing it. The one mHelperMyServiceData field is reused for both entries, so it ends up
     * holding the "share service" entry.
     */
    public void getData() {
        list = new ArrayList<>();
        mHelperMyServiceData = new HelperMyServiceData();
        mHelperMyServiceData.setTitle(getString(R.string.mine_service));
        mHelperMyServiceData.setImageResours(R.mipmap.mine_service);
        list.add(mHelperMyServiceData);
        mHelperMyServiceData = new HelperMyServiceData();
        mHelperMyServiceData.setTitle(getString(R.string.share_service));
        mHelperMyServiceData.setImageResours(R.mipmap.share_service1);
        list.add(mHelperMyServiceData);

    }

    @Override
    public void onRefresh() {
        // Called by the swipe gesture, which has already turned the spinner on; the doOnSubscribe
        // check in requestData therefore leaves it running.
        requestData();
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefreshData() {
        // Reached when the adapter calls back through MyServiceChildTwoAdapter.notifyRefresh,
        // using the same reload as a swipe.
        requestData();
    }

    /**
     * "Later" falls through to the gateway firmware check that initData skipped. "Now" starts the
     * chain that leads to the download: permission, then installProcess.
     */
    private void showNoticeDialog(String updateDesc) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.app_common_update_tips)
                .negativeText(R.string.app_common_update_later)
                .positiveText(R.string.app_common_update_now)
                .content(updateDesc)
                .negativeColorRes(R.color.dialog_btn_negative_color)
                .positiveColorRes(R.color.dialog_btn_positive_color)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
                        checkGwFimeware();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
                        getPermissions();
                    }
                })
                .show();

    }

    /**
     * Confirm sends flag 1 and decline sends flag 2. The dialog is dismissed right after the
     * request starts, whichever button was pressed.
     */
    private void showIsSyn() {
        new CommomDialog(getActivity(), R.style.dialog,
                getString(R.string.is_or_not_synchronization_child_service),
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
     * On code 200 the list is reloaded, which also re-reads isSyn; otherwise the server's
     * result_desc is shown.
     */
    private void syncScenesInfo(int flag) {
        mUserService.syncScenes(flag)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            requestData();
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * The host activity is cast to RxAppCompatActivity, so this fragment must sit in such an
     * activity. If permission is refused, the fail callback does nothing and no download starts.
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
        // Request code 0 matches startInstallPermissionSettingActivity. On RESULT_OK,
        // installProcess runs again and re-reads canRequestPackageInstalls before downloading.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            installProcess();
        }

    }

    private void installProcess() {
        boolean haveInstallPermission;
        // From API 26 the app must be allowed to install packages. Without that permission a
        // dialog points the user to settings, and cancelling it starts nothing. Below API 26 the
        // download service starts right away.
        if (Build.VERSION.SDK_INT >= 26) {
            haveInstallPermission = getActivity().getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                new MaterialDialog.Builder(getActivity())
                        .title(R.string.Tips)
                        .content(R.string.app_common_apply_install_package_tips)
                        .positiveText(R.string.app_common_go_setting).negativeText(R.string.Cancel).positiveColorRes(R.color.tv_31b573).negativeColorRes(R.color.tv_31b573)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @android.support.annotation.RequiresApi(api = Build.VERSION_CODES.O)
                            @Override
                            public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
                                startInstallPermissionSettingActivity();
                            }
                        })
                        .show();

            } else {
                getActivity().startService(new Intent(getActivity(), DownLoadService.class));
            }
        } else {
            getActivity().startService(new Intent(getActivity(), DownLoadService.class));
        }
    }

    @android.support.annotation.RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // The "package:" URI opens the unknown-sources screen for this app's own package; request
        // code 0 routes the result back to onActivityResult.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getActivity().getPackageName()));
        startActivityForResult(intent, 0);
    }

}

/*
 * Shows the remote controls bound to one infrared hub, identified by the sn, wifi and sensorid
 * extras, and lets the user open, rename or delete each one. initData reads the extras,
 * initialises the Kookong SDK, and sets up the toolbar, the adapter and a page-state manager, then
 * requests page 1. requestData is the single loading path. The isRefresh and isLoadMore flags are
 * set by onRefresh and onLoadMoreRequested before they call it, and they decide whether a response
 * replaces the list or is appended to it. Rename and delete change the adapter's data in place,
 * and only after the server answers with code 200.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.RemoteHomeBean;
import cn.soltera.marshmallow_family.ui.adapter.RemoteHomeAdapter;
import cn.soltera.marshmallow_family.utils.ColorUtil;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.EditDialog;
import cn.soltera.marshmallow_family.widget.HorizontalDividerItemDecoration;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hss01248.pagestate.PageListener;
import com.hss01248.pagestate.PageManager;
import com.hzy.tvmao.KookongSDK;

import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 遥控设备的列表
 */
public class RemoteHomeActivity extends SmartActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.activity_remote_home_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.activity_remote_home_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.activity_remote_home_ll_add_remote)
    LinearLayout mLlAddRemote;

    //点击新建按钮需要的参数
    private Bundle mBundle;
    /**
     * These values are read from the starting intent in initData and stay null when it has no
     * extras. sensorName only titles the toolbar; the others are passed on to every request and to
     * the activities started from here.
     */
    private String sensorName;
    private String mSn;
    private String wifi;
    private String sensorId;
    private String airOrControl;

    /**
     * 加载更多时使用
     */
    private boolean isRefresh = false;
    /**
     * isRefresh and isLoadMore tell requestData's subscriber which kind of load is in flight. Each
     * is set just before its request and cleared inside the response or error branch that handles
     * that kind of load.
     */
    private boolean isLoadMore = false;
    /**
     * page is 1-based. onLoadMoreRequested increments it before its request, and the handler
     * decrements it after a failed load-more, so it names the page last asked for.
     */
    private int page = 1;
    /**
     * Page size: a load-more that returns fewer than 10 items ends the list.
     */
    private int limit = 10;
    private LinearLayoutManager mLayoutManager;
    private RemoteHomeAdapter mAdapter;
    private PageManager mPageManager;

    @Override
    public void initData() {
        super.initData();

        // getExtras returns null when the intent carries no extras, so the fields are only filled
        // inside the check.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            sensorName = mBundle.getString("name");
            mSn = mBundle.getString("sn");
            wifi = mBundle.getString("wifi");
            sensorId = mBundle.getString("sensorid");
            airOrControl = mBundle.getString("airOrControl");
        }

        // The hub's sn is used as the SDK device key before any list request; the boolean result
        // is ignored here.
        initKooKongSDK(mSn);

        setToolbar();

        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        mLayoutManager = new LinearLayoutManager(this);
        // The adapter starts with no data; the first successful response fills it through
        // setNewData.
        mAdapter = new RemoteHomeAdapter(0, null);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mAdapter);
        // Registering against this RecyclerView lets scrolling to the end call
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecycler);

        mRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .showLastDivider().colorResId(R.color.bg_f7f7f7).size(24).build());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // controlType arrives as a string and is parsed to int; a non-numeric value throws
                // NumberFormatException before the intent is built.
                int deviceType = Integer.parseInt(mAdapter.getData().get(position).getControlType());
                Intent intent = new Intent(RemoteHomeActivity.this, AirConditionActivity.class);
                intent.putExtra("airBrandId", mAdapter.getData().get(position).getControlBrandId());
                intent.putExtra("airRemoteId", mAdapter.getData().get(position).getControlRemoteId());
                intent.putExtra("name", mAdapter.getData().get(position).getControlName());
                intent.putExtra("controlId", mAdapter.getData().get(position).getControlId());
                intent.putExtra("airConfig", (Serializable) (mAdapter.getData().get(position).getAirConfig()));
                intent.putExtra("wifi", wifi);
                intent.putExtra("sn", mSn);
                intent.putExtra("sensorid", sensorId);
                intent.putExtra("deviceType", deviceType);
                intent.putExtra("airOrControl", airOrControl);
                startActivity(intent);
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true marks the long press as handled.
                showEditDialog((RemoteHomeBean.RemoteidListBean) adapter.getData().get(position), position);
                return true;
            }
        });

        // onRetry reloads only while page is 1, that is, after a first-page load failed. A tap on
        // the empty view resets page to 1 before reloading.
        mPageManager = PageManager.generate(this, false, new PageListener() {
            @Override
            public void onRetry(View view) {
                //点击重新加载
                if (page == 1) {
                    showContentPage(mPageManager);
                    requestData(SensorUtil.factoryUpDataMap(sensorId, mSn, wifi));
                }
            }

            @Override
            public void onEmtptyViewClicked(View view) {
                super.onEmtptyViewClicked(view);
                page = 1;
                requestData(SensorUtil.factoryUpDataMap(sensorId, mSn, wifi));
            }
        });
        // Both flags are false here, so a non-empty response takes the replace-and-reattach branch
        // in onNext.
        requestData(SensorUtil.factoryUpDataMap(sensorId, mSn, wifi));
    }

    /**
     * This runs on the main thread for any posted String. Only "fresh" reloads page 1, and it goes
     * through the same branch as the first load while neither flag is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLoadNewRemote(String value) {
        LogUtils.e("accept");
        if ("fresh".equals(value)) {
            page = 1;
            requestData(SensorUtil.factoryUpDataMap(sensorId, mSn, wifi));
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int initView() {
        return R.layout.activity_remote_home;
    }

    /**
     * The title comes from sensorName. The edit button gets a white-tinted drawable on its left;
     * it opens RemoteTimeActivity.
     */
    private void setToolbar() {
        title.setText(sensorName);

        imgEdit.setVisibility(View.VISIBLE);
        Drawable drawable = ColorUtil.tintDrawable(
                ContextCompat.getDrawable(this, R.drawable.app_curtain_time_bg),
                ColorStateList.valueOf(getResources().getColor(R.color.bg_ffffff)));
        imgEdit.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    public void changeToolbarColor() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * KooKongSDK 初始化
     *
     * @param deviceDkey：绑定红外猫的 debkey
     * @return true 表示成功
     */
    public boolean initKooKongSDK(String deviceDkey) {
        // The result of KookongSDK.init is passed back unchanged: false for a failed init, true
        // otherwise.
        boolean ok = KookongSDK.init(this, "YOUR_KOOKONG_APP_KEY", deviceDkey);
        if (!ok) {
            return false;
        }

        return true;
    }

    /**
     * 重命名
     */
    private void showRenameDialog(final RemoteHomeBean.RemoteidListBean bean, final int position) {
        // On confirm with non-empty text, a rename request is sent. Empty text only shows a toast
        // and sends nothing. The dialog is dismissed in every case, including cancel.
        final EditDialog dialog = new EditDialog(this, R.style.dialog,
                new EditDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm, String content) {
                        if (confirm) {
                            if (!TextUtils.isEmpty(content)) {
                                Map<String, String> map = new HashMap<>();
                                map.put("controlId", bean.getControlId());
                                map.put("controlName", content);
                                editRemote(map, position);
                            } else {
                                ToastUtils.showShort(R.string.the_content_can_not_be_blank);
                            }
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton(getString(R.string.Cancel)).setPositiveButton(getString(R.string.makesure));
        dialog.show();

        // The delay of 300 ms lets the dialog reach the screen before the keyboard is requested.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dialog.showKeyboard();
            }

        }, 300);
    }

    /**
     * 重命名、删除设备
     */
    private void showEditDialog(final RemoteHomeBean.RemoteidListBean bean, final int position) {
        // Options come from R.array.remote_operation: index 0 renames, index 1 deletes, and any
        // other index does nothing.
        new MaterialDialog.Builder(this)
                .items(R.array.remote_operation)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (which == 0) {
                            showRenameDialog(bean, position);
                        } else if (which == 1) {
                            deleteRemote(bean.getControlId(), position);
                        }
                    }
                })
                .show();
    }

    /**
     * 更新遥控设备名称
     */
    private void editRemote(final Map<String, String> map, final int position) {
        // The request runs on the io scheduler, its results are delivered on the main thread, and
        // bindToLifecycle ties the subscription to this activity.
        mUserService.editRemote(map)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {

                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            // position was captured when the dialog opened. A non-200 reply leaves
                            // the row untouched without any message, and
                            // notifyItemRangeChanged(position, 1) redraws just this row.
                            mAdapter.getData().get(position).setControlName(map.get("controlName"));
                            mAdapter.notifyItemRangeChanged(position, 1);
                        }
                    }
                });
    }

    /**
     * 删除遥控设备
     */
    private void deleteRemote(final String controlId, final int position) {
        mUserService.deleteRemote(controlId)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {

                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            // Removing the last item empties the list and swaps in the empty page,
                            // so no removal is notified. Otherwise, for example with 3 items,
                            // deleting position 1 leaves 2 and animates that one removal.
                            if (mAdapter.getData().size() == 1) {
                                mAdapter.getData().remove(position);

                                imgEdit.setVisibility(View.GONE);
                                showEmptyPage(mPageManager);
                            } else {
                                mAdapter.getData().remove(position);
                                mAdapter.notifyItemRangeRemoved(position, 1);
                            }
                        }
                    }
                });
    }

    /**
     * 更新遥控设备数据
     */
    private void requestData(Map<String, String> map) {
        // doOnSubscribe shows the refresh spinner when the request starts; freshFalse hides it in
        // both onError and onCompleted.
        mUserService.getRemoteList(map, page, limit)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        freshing(mRefresh);
                    }
                })
                .compose(this.<BaseJson<RemoteHomeBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<RemoteHomeBean>>() {

                    // A failed load-more calls loadMoreFail and posts message 1, so the handler
                    // later rolls page back. For example, if page 2 fails, page returns to 1 and
                    // the next scroll asks for page 2 again. A first load failing with
                    // UnknownHostException shows the error page, and a failed refresh re-enables
                    // load-more. Other first-load errors leave the screen as it is.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        freshFalse(mRefresh);
                        if (isLoadMore) {
                            isLoadMore = false;
                            mAdapter.loadMoreFail();
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        } else if (!isRefresh && e instanceof UnknownHostException) {
                            imgEdit.setVisibility(View.INVISIBLE);
                            showErrorPage(mPageManager);
                        } else if (isRefresh) {
                            isRefresh = false;
                            mAdapter.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        freshFalse(mRefresh);
                    }

                    @Override
                    public void onNext(BaseJson<RemoteHomeBean> baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            imgEdit.setVisibility(View.VISIBLE);
                            imgEdit.setEnabled(true);
                            // Only a non-null, non-empty list counts as content; anything else
                            // falls to the empty branch below.
                            if (baseJson.getData() != null && baseJson.getData().getRemoteidList() != null && baseJson.getData().getRemoteidList().size() > 0) {

                                if (mPageManager != null) {
                                    mPageManager.showContent();
                                }

                                // A pull-to-refresh replaces the whole list with page 1.
                                if (isRefresh) {
                                    isRefresh = false;
                                    mAdapter.setNewData(baseJson.getData().getRemoteidList());
                                    mAdapter.enableLoadMoreEndClick(true);
                                    mRefresh.setRefreshing(false);
                                } else if (isLoadMore) {
                                    isLoadMore = false;
                                    mAdapter.addData(baseJson.getData().getRemoteidList());
                                    mRefresh.setEnabled(true);
                                    mAdapter.loadMoreComplete();
                                    // With limit 10, a page of 7 items ends loading. A full page
                                    // of 10 keeps it open, and if the next page comes back empty,
                                    // the empty branch calls loadMoreEnd(true).
                                    if (baseJson.getData().getRemoteidList().size() < limit) {
                                        mAdapter.loadMoreEnd();
                                    }
                                } else {
                                    // This is the first load or an event reload: the data is
                                    // replaced, and the layout manager and adapter are set again.
                                    mAdapter.setNewData(baseJson.getData().getRemoteidList());
                                    mAdapter.openLoadAnimation();
                                    mRecycler.setLayoutManager(mLayoutManager);
                                    mRecycler.setAdapter(mAdapter);
                                }
                            } else {
                                // An empty page during load-more only closes loading. Otherwise
                                // the empty page is shown, and the edit button is hidden and
                                // disabled.
                                if (isLoadMore) {
                                    isLoadMore = false;
                                    mAdapter.loadMoreEnd(true);
                                } else {
                                    imgEdit.setVisibility(View.GONE);
                                    imgEdit.setEnabled(false);
                                    if (mPageManager != null) {
                                        mPageManager.showEmpty();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The back button finishes the activity. The add-remote row opens RemoteTypeActivity with
     * airOrControl, and the edit button opens RemoteTimeActivity without it. Both bundles use the
     * key "sensorId", while initData and the item intent use "sensorid".
     */
    @OnClick({R.id.img_back, R.id.activity_remote_home_ll_add_remote, R.id.img_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.activity_remote_home_ll_add_remote: {
                Bundle bundle = new Bundle();
                bundle.putString("wifi", wifi);
                bundle.putString("sn", mSn);
                bundle.putString("sensorId", sensorId);
                bundle.putString("airOrControl", airOrControl);
                startActivity(bundle, RemoteTypeActivity.class);
                break;
            }
            case R.id.img_edit: {
                Bundle bundle = new Bundle();
                bundle.putString("wifi", wifi);
                bundle.putString("sn", mSn);
                bundle.putString("sensorId", sensorId);
                startActivity(bundle, RemoteTimeActivity.class);
                break;
            }
        }
    }


    @Override
    public void onRefresh() {
        // Load-more is turned off so a scroll cannot start a page++ request during the refresh; it
        // is turned back on when the refresh fails.
        isRefresh = true;
        mAdapter.setEnableLoadMore(false);
        page = 1;
        requestData(SensorUtil.factoryUpDataMap(sensorId, mSn, wifi));
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request so the server receives the next page number; a
        // failure undoes this through the handler.
        page++;
        isLoadMore = true;
        requestData(SensorUtil.factoryUpDataMap(sensorId, mSn, wifi));
    }

    /**
     * Rolls the page counter back when loading more fails
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                page--;
            }
            return true;
        }
    });
}

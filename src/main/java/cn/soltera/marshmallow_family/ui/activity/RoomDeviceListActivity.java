/*
 * Shows either a room's devices or the devices that can be bound to it. The mode is chosen once in
 * initData from the queryType extra, and mAdapter, the title and the edit button's role are set to
 * match. requestData fetches through mUserService in either mode, drives the refresh spinner and
 * the PageManager pages, and feeds mAdapter. In list mode onResume reloads, and the edit button
 * toggles sorting through startSort and stopSort; stopSort saves the new order and then reloads.
 * In bind mode the list loads once, and bindDevices posts the ticked marks and closes. isSorting,
 * set only by startSort and stopSort, gates both the reload in onResume and the edit button.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseStatus;
import cn.soltera.marshmallow_family.bean.RoomDeviceListBean;
import cn.soltera.marshmallow_family.ui.adapter.RoomBindDeviceListAdapter;
import cn.soltera.marshmallow_family.ui.adapter.RoomDeviceListAdapter;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.HorizontalDividerItemDecoration;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.google.gson.Gson;
import com.hss01248.pagestate.PageListener;
import com.hss01248.pagestate.PageManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 房间设备. Extras roomId, roomName and queryType. queryType "list" shows the room's devices, which
 * can be removed (by the adapter) and sorted; its add row opens this screen again with queryType
 * "bind", which lists the devices that can be bound to the room (each with its current room) and
 * binds the ticked ones.
 */
public class RoomDeviceListActivity extends SmartActivity implements SwipeRefreshLayout.OnRefreshListener, RoomDeviceListAdapter.notifyRefresh {

    /**
     * Sent as the query type to getRoomDeviceList and also passed as the queryType extra; only
     * QUERY_BIND is compared against the extra.
     */
    private static final String QUERY_LIST = "list";
    private static final String QUERY_BIND = "bind";

    private TextView imgBack;
    private TextView title;
    private TextView imgEdit;
    private SwipeRefreshLayout mRefresh;
    private RecyclerView mRecycler;
    private LinearLayout mLlAdd;
    private PageManager mPageManager;

    private String roomId;
    private String roomName;
    private String queryType;
    /**
     * Fixed in initData: true only when queryType equals "bind", so a missing value or any other
     * value, "list" included, gives list mode.
     */
    private boolean isBind;
    /** The adapter shown: mListAdapter in list mode, mBindAdapter in bind mode. */
    private BaseQuickAdapter<RoomDeviceListBean.DeviceList, BaseViewHolder> mAdapter;
    /**
     * Exactly one of mListAdapter and mBindAdapter is created and the other stays null;
     * mListAdapter and mItemTouchHelper are used only on list-mode paths.
     */
    private RoomDeviceListAdapter mListAdapter;
    private RoomBindDeviceListAdapter mBindAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private boolean isSorting = false;

    @Override
    public int initView() {
        return R.layout.activity_room_device_list;
    }

    @Override
    public void initData() {
        super.initData();
        imgBack = (TextView) findViewById(R.id.img_back);
        title = (TextView) findViewById(R.id.title);
        imgEdit = (TextView) findViewById(R.id.img_edit);
        mRefresh = (SwipeRefreshLayout) findViewById(R.id.activity_room_device_list_refresh);
        mRecycler = (RecyclerView) findViewById(R.id.activity_room_device_list_recycler);
        mLlAdd = (LinearLayout) findViewById(R.id.activity_room_device_list_ll_add);
        imgBack.setOnClickListener(this);
        imgEdit.setOnClickListener(this);
        mLlAdd.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras, roomId and roomName stay null, the screen runs in list mode, and the
        // request goes out with a null roomId.
        if (bundle != null) {
            roomId = bundle.getString("roomId");
            roomName = bundle.getString("roomName");
            queryType = bundle.getString("queryType");
        }
        isBind = QUERY_BIND.equals(queryType);

        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        mRefresh.setOnRefreshListener(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.bg_eeeeee).margin(8, 0).build());

        if (isBind) {
            title.setText(R.string.activity_room_device_list_add);
            imgEdit.setText(R.string.makesure);
            mLlAdd.setVisibility(View.GONE);
            // Starts with no data; requestData fills it.
            mBindAdapter = new RoomBindDeviceListAdapter(0, null);
            mAdapter = mBindAdapter;
        } else {
            title.setText(roomName);
            imgEdit.setText(R.string.app_curtain_edit_sort);
            // this is passed as the adapter's notifyRefresh callback, whose onRefreshData reloads
            // the list.
            mListAdapter = new RoomDeviceListAdapter(0, null, this);
            mAdapter = mListAdapter;
            // Rows are dragged by their sort handle, shown only while sorting.
            mItemTouchHelper = new ItemTouchHelper(new ItemDragAndSwipeCallback(mListAdapter));
            mItemTouchHelper.attachToRecyclerView(mRecycler);
        }
        mRecycler.setAdapter(mAdapter);

        // Only the list area takes the empty/error page, so the title bar and add row stay usable
        // (a frame around the refresh layout, which lays out no child but its list).
        mPageManager = PageManager.generate(findViewById(R.id.activity_room_device_list_content), false, new PageListener() {
            @Override
            public void onRetry(View retryView) {
                requestData();
            }

            @Override
            public void onEmtptyViewClicked(View emptyView) {
                super.onEmtptyViewClicked(emptyView);
                requestData();
            }
        });
        // List mode loads in onResume, which also runs when the screen first shows; bind mode has
        // no such reload, so it loads here once.
        if (isBind) {
            requestData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The room's list reloads on every return, e.g. after binding devices; a reload while
        // sorting would drop the new order.
        if (!isBind && !isSorting) {
            requestData();
        }
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            // The edit button has three roles: it confirms binding in bind mode, and in list mode
            // it starts or finishes sorting depending on isSorting. initData, startSort and
            // stopSort set its label to match.
            case R.id.img_edit:
                if (isBind) {
                    bindDevices();
                } else if (isSorting) {
                    stopSort();
                } else {
                    startSort();
                }
                break;
            case R.id.activity_room_device_list_ll_add:
                // Opens another instance of this screen in bind mode for the same room; when that
                // one finishes, this screen's onResume reloads the list.
                Bundle bundle = new Bundle();
                bundle.putString("roomId", roomId);
                bundle.putString("roomName", roomName);
                bundle.putString("queryType", QUERY_BIND);
                startActivity(bundle, RoomDeviceListActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onRefreshData() {
        requestData();
    }

    /**
     * Loads the room's devices ("list") or the devices it can take ("bind").
     */
    private void requestData() {
        // The second argument, "bind" or "list", matches the screen's mode and selects which
        // device set comes back.
        mUserService.getRoomDeviceList(roomId, isBind ? QUERY_BIND : QUERY_LIST)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        freshing(mRefresh);
                    }
                })
                .compose(this.<RoomDeviceListBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<RoomDeviceListBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the spinner stops and the list area shows the error page,
                        // whose retry calls requestData.
                        freshFalse(mRefresh);
                        mPageManager.showError();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        freshFalse(mRefresh);
                    }

                    @Override
                    public void onNext(RoomDeviceListBean bean) {
                        if (bean.getResult_code() == 200) {
                            // A missing data object and a missing list are both treated as an
                            // empty list.
                            List<RoomDeviceListBean.DeviceList> list = bean.getData() == null ? null : bean.getData().getDeviceList();
                            if (list != null && list.size() > 0) {
                                showContentPage(mPageManager);
                                mAdapter.setNewData(list);
                            } else {
                                // Clearing the adapter first keeps old rows from staying behind
                                // the empty page, e.g. after the last device has been removed.
                                mAdapter.setNewData(null);
                                showEmptyPage(mPageManager);
                            }
                        } else {
                            ToastUtils.showShort(bean.getResult_desc());
                            // A code other than 200 shows the server's description and the error
                            // page, and leaves the adapter's old rows in place.
                            mPageManager.showError();
                        }
                    }
                });
    }

    /**
     * 排序: shows the handles and lets the rows be dragged; pull-to-refresh is off meanwhile.
     */
    private void startSort() {
        isSorting = true;
        // false means the drag starts when the sort handle is touched, not on a long press.
        mListAdapter.enableDragItem(mItemTouchHelper, R.id.item_smart_scene_detail_action_room_sort, false);
        for (RoomDeviceListBean.DeviceList device : mListAdapter.getData()) {
            // Each row is flagged so the adapter shows its sort handle; notifyDataSetChanged then
            // rebinds every row.
            device.setSort(true);
        }
        mListAdapter.notifyDataSetChanged();
        // A pull-to-refresh would replace the rows with the server's order and lose the unsaved
        // drags, so it is turned off, and so is the add row.
        mRefresh.setEnabled(false);
        mLlAdd.setVisibility(View.GONE);
        imgEdit.setText(R.string.complete);
    }

    /**
     * 完成排序: sends the marks in their new order, e.g. ["m3","m1","m2"].
     */
    private void stopSort() {
        isSorting = false;
        mListAdapter.disableDragItem();
        List<String> marks = new ArrayList<>();
        for (RoomDeviceListBean.DeviceList device : mListAdapter.getData()) {
            device.setSort(false);
            // getData is in the order the drags left it, so the marks follow the rows as shown.
            marks.add(device.getDeviceMark());
        }
        mListAdapter.notifyDataSetChanged();
        mRefresh.setEnabled(true);
        mLlAdd.setVisibility(View.VISIBLE);
        imgEdit.setText(R.string.app_curtain_edit_sort);
        // With no rows nothing is saved and no reload runs.
        if (marks.size() > 0) {
            saveSort(new Gson().toJson(marks));
        }
    }

    /**
     * Posts markList, a JSON array of device marks, for roomId. Only onNext reloads, so after a
     * network error the rows keep their dragged order until the next reload.
     */
    private void saveSort(String markList) {
        mUserService.saveSortRoomDevice(roomId, markList)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseStatus>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    @Override
                    public void onNext(BaseStatus status) {
                        if (status.getResult_code() == 200) {
                            ToastUtils.showShort(R.string.operation_successful);
                        } else {
                            ToastUtils.showShort(status.getResult_desc());
                        }
                        // Either way the list shows the order the server keeps.
                        requestData();
                    }
                });
    }

    /**
     * 绑定设备: binds the ticked devices as a JSON list of their marks, then closes.
     */
    private void bindDevices() {
        List<String> marks = new ArrayList<>();
        // Collects the marks of the devices that the bind adapter reports as ticked.
        for (RoomDeviceListBean.DeviceList device : mBindAdapter.getBindListData()) {
            marks.add(device.getDeviceMark());
        }
        // With none ticked, the user is asked to choose and no request is made.
        if (marks.size() == 0) {
            ToastUtils.showShort(R.string.activity_room_device_list_choose);
            return;
        }
        mUserService.bindRoomDevice(roomId, new Gson().toJson(marks))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // As with freshing in requestData, this runs on the main thread at
                        // subscription time, before the io work.
                        showProgressDialogNoText();
                    }
                })
                .compose(this.<BaseStatus>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The progress dialog closes on both error and completion.
                        progressDialogDismiss();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseStatus status) {
                        if (status.getResult_code() == 200) {
                            ToastUtils.showShort(R.string.operation_successful);
                            // Success closes this screen; when it was opened from the list screen,
                            // that screen's onResume then reloads. A failure code keeps this
                            // screen open so the user can try again.
                            finish();
                        } else {
                            ToastUtils.showShort(status.getResult_desc());
                        }
                    }
                });
    }
}

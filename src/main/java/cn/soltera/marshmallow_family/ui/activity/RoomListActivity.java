/*
 * Shows the user's rooms in a pull-to-refresh list, lets the user add a room through a dialog, and
 * lets the user reorder rooms by dragging before sending the new order to the server. Every load
 * goes through requestData. It runs on resume, on pull-to-refresh, on the page manager's retry,
 * when the adapter calls onRefreshData, and after a successful add or sort save. Each successful
 * non-empty load builds a fresh adapter in showList. Sorting takes two taps: the sort button turns
 * dragging on and refresh off, and the confirm button turns them back and uploads room ids in
 * their current order.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.BaseStatus;
import cn.soltera.marshmallow_family.bean.RoomListBean;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.ui.adapter.RoomListAdapter;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.AddRoomDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.hss01248.pagestate.PageListener;
import com.hss01248.pagestate.PageManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>
 * 功能：房间管理
 * </p>
 */
public class RoomListActivity extends SmartActivity implements SwipeRefreshLayout.OnRefreshListener, RoomListAdapter
        .notifyRefresh {


    @BindView(R.id.activity_room_back)
    TextView mBack;
    @BindView(R.id.activity_room_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.app_room_sort)
    TextView mSort;
    @BindView(R.id.header_smart_scene_detail_room_action_sure)
    TextView mSure;

    @BindView(R.id.activity_accept_share_refresh)
    SwipeRefreshLayout mAcceptShareRefresh;

    /**
     * Created once in initData and handed to the RecyclerView again on every showList call.
     */
    private LinearLayoutManager manager;

    private UserService mUserService;
    private List<SectionEntity> mList;
    private RoomListAdapter mAdapter;
    private View mEnptyView;
    /**
     * Kept so the previous helper can be detached before a new one is attached when sort mode is
     * entered again.
     */
    private ItemTouchHelper mItemTouchHelper;
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    /**
     * Switches between the content, empty and retry pages; requestData picks the empty page when
     * the server returns no rooms.
     */
    public PageManager mPageManager;

    /**
     * The list is fetched again each time the activity comes back to the front, not only on first
     * display.
     */
    @Override
    protected void onResume() {
        super.onResume();

        requestData();
    }

    @Override
    public void initData() {
        super.initData();
        setStatusBarColor(Color.parseColor("#31b573"));

        //刷新监听
        mAcceptShareRefresh.setOnRefreshListener(this);
        //设置刷新控件颜色
        mAcceptShareRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        //没数据时添加view
        mEnptyView = this.getLayoutInflater().inflate(R.layout.item_version_info_no_data, null, false);

        manager = new LinearLayoutManager(this);
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
        // This one service serves every network call here, so initData must run before
        // requestData, saveSort or addRoom.
        mUserService = mManager.create(UserService.class);

        /*设置请求页面和重试页面*/
        mPageManager = PageManager.generate(this, false, new PageListener() {
            @Override
            public void onRetry(View v) {


                /*隐藏请求页面*/
                showContentPage(mPageManager);

                // The content page is restored first so the result handlers can then switch to the
                // empty page or fill the list.
                requestData();
            }
        });

    }

    /**
     * Fetches rooms on an IO thread and handles the result on the main thread; bindToLifecycle
     * ties the subscription to the activity lifecycle.
     */
    public void requestData() {

        mUserService.getRoomList().subscribeOn(Schedulers.io())
                .compose(this.<RoomListBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<RoomListBean>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                // freshFalse is called on both completion and error, so the refresh control is
                // handled however the request ends.
                freshFalse(mAcceptShareRefresh);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                freshFalse(mAcceptShareRefresh);
            }

            @Override
            public void onNext(RoomListBean bean) {

                // Only result code 200 is acted on; any other code leaves the current page and
                // list as they are.
                if (bean.getResult_code() == 200) {

                    // An empty list switches to the empty page without touching mAdapter, so the
                    // previous adapter, if any, stays set.
                    if (bean.getData().getRoomList().size() <= 0) {
                        //无数据页面
                        showEmptyPage(mPageManager);
                    } else {
                        //隐藏请求页面
                        showContentPage(mPageManager);
                        List<RoomListBean.RoomList> roomList = bean.getData().getRoomList();
                        showList(roomList);
                    }
                }
            }

        });
    }


    /**
     * Builds a new RoomListAdapter for each load instead of updating the old one, so sort flags
     * and drag setup on the previous adapter are dropped; the activity itself is passed as the
     * third argument.
     */
    public void showList(List<RoomListBean.RoomList> list) {

        mAdapter = new RoomListAdapter(0, list, this);

        /*recyclerview配置*/
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setNestedScrollingEnabled(false);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setAdapter(mAdapter);

    }


    @Override
    public int initView() {
        return R.layout.activity_room_list;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Pull-to-refresh only reloads; requestData's handlers call freshFalse when the request ends.
     */
    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void changeToolbarColor() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdapter = null;
        mEnptyView = null;
    }

    @OnClick({R.id.activity_room_back, R.id.app_room_sort, R.id.activity_add_room, R.id.header_smart_scene_detail_room_action_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_room_back:
                finish();
                break;
            //排序
            case R.id.app_room_sort:

                // With no list loaded yet there is nothing to drag, but the lines after this block
                // still switch the buttons and refresh into sort mode.
                if (mAdapter != null) {

                    for (RoomListBean.RoomList roomList : mAdapter.getData()) {
                        // Every room is flagged for sort mode and redrawn before drag is enabled.
                        roomList.setSort(true);
                    }
                    mAdapter.notifyDataSetChanged();

                    dragSmartAcitonList();
                }

                // Pull-to-refresh is off while sorting because a reload would replace the adapter
                // in the middle of a drag.
                mAcceptShareRefresh.setEnabled(false);
                mSure.setVisibility(View.VISIBLE);
                mSort.setVisibility(View.GONE);

                break;

            //确认
            case R.id.header_smart_scene_detail_room_action_sure:

                if (mAdapter != null) {
                    for (RoomListBean.RoomList room : mAdapter.getData()) {
                        room.setSort(false);
                    }
                    mAdapter.notifyDataSetChanged();

                    cancelDragSmartActionList();

                    // Ids are read in the adapter's current order, which dragging has changed; for
                    // rooms with ids 3, 1 and 2 in that order Gson produces the string [3,1,2].
                    List<Integer> sortList = new ArrayList<>();
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        sortList.add(Integer.valueOf(mAdapter.getData().get(i).getRoomId()));
                    }
                    saveSort(new Gson().toJson(sortList));
                }


                mAcceptShareRefresh.setEnabled(true);
                mSure.setVisibility(View.GONE);
                mSort.setVisibility(View.VISIBLE);

                break;

            //添加房间
            case R.id.activity_add_room:
                AddRoomDialog dialog = new AddRoomDialog(RoomListActivity.this, R.style.dialog, new AddRoomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm, String editInput) {
                        if (confirm) {

                            // Empty input only shows a toast; the dialog is dismissed either way,
                            // so the user must reopen it to try again.
                            if (TextUtils.isEmpty(editInput)) {
                                ToastUtils.showShort(R.string.the_content_can_not_be_blank);
                            } else {
                                addRoom(editInput);
                            }

                            dialog.dismiss();


                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setNegativeButton(getResources().getString(R.string.Cancel)).setPositiveButton(getResources()
                        .getString(R.string.makesure)).show();


                break;
        }
    }


    /**
     * Uploads the order string; on code 200 it shows a toast and reloads, otherwise it shows the
     * server's result description.
     */
    public void saveSort(String values) {
        mUserService.saveSortRoom(values).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseStatus>() {


            @Override
            public void onNext(BaseStatus basestatus) {
                if (basestatus.getResult_code() == 200) {
                    ToastUtils.showShort(R.string.operation_successful);
                    requestData();
                } else {
                    ToastUtils.showShort(basestatus.getResult_desc());
                }
            }

        });
    }



    /**
     * Follows the same flow as saveSort, with the room name as the request value.
     */
    public void addRoom(String roomName) {
        mUserService.addRoomList(roomName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseStatus>() {


            @Override
            public void onNext(BaseStatus basestatus) {
                if (basestatus.getResult_code() == 200) {
                    ToastUtils.showShort(R.string.operation_successful);
                    requestData();
                } else {
                    ToastUtils.showShort(basestatus.getResult_desc());
                }
            }

        });
    }




    /**
     * 取消拖动
     */
    private void cancelDragSmartActionList() {
        // Only turns drag off; the touch helper stays attached until the next dragSmartAcitonList
        // call detaches it.
        mAdapter.disableDragItem();
    }

    /**
     * 可拖动
     */
    private void dragSmartAcitonList() {
        // Detaching the old helper first keeps repeated sort taps from stacking several touch
        // helpers on the same RecyclerView.
        if (mItemTouchHelper != null) {
            mItemTouchHelper.attachToRecyclerView(null);
        }
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerview);
        // These callbacks take no action, so reordering rests on the drag callback and the adapter
        // alone.
        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int
                    to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);

            }
        };

        // Drag starts on a long press of the view with this id inside each item, and the callback
        // above moves the items within the adapter's data.
        mAdapter.enableDragItem(mItemTouchHelper, R.id.item_smart_room_detail_action_cons, true);
        mAdapter.setOnItemDragListener(listener);
    }

    /**
     * Lets the adapter trigger a reload through the notifyRefresh interface.
     */
    @Override
    public void onRefreshData() {
        requestData();
    }
}

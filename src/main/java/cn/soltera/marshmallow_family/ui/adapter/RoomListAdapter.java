/*
 * Binds rooms into draggable, swipeable rows showing the room name and a formatted device count,
 * with either a sort handle or a right arrow depending on the item's sort flag. Tapping the row
 * body opens RoomDeviceListActivity for that room. The swipe menu offers delete, which asks for
 * confirmation in a dialog, and rename, which collects a new name in a dialog. Both server calls
 * run on the io scheduler and deliver on the main thread; on result code 200 they toast success
 * and call the notifyRefresh callback so the owner reloads the rooms, and otherwise they toast the
 * server's description.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.BaseStatus;
import cn.soltera.marshmallow_family.bean.RoomListBean;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.ui.activity.RoomDeviceListActivity;
import cn.soltera.marshmallow_family.widget.AddRoomDialog;
import cn.soltera.marshmallow_family.widget.CommomDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RoomListAdapter extends BaseItemDraggableAdapter<RoomListBean.RoomList, BaseViewHolder> {

    /**
     * One service instance per adapter, created from the shared Retrofit manager when the adapter
     * is constructed.
     */
    private ConfigRetrofitManager mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
    private UserService mUserService = mManager.create(UserService.class);


    /**
     * Supplied through the constructor and called after each successful delete or rename, with no
     * null check, so it must be non-null by then.
     */
    public notifyRefresh mRefresh;

    public RoomListAdapter(int layoutResId,List<RoomListBean.RoomList> list, notifyRefresh mRefresh) {
        super(R.layout.activity_room_list_item, list);
        this.mRefresh = mRefresh;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RoomListBean.RoomList item) {
        helper.setText(R.id.roomName,item.getRoomName());
        // The room's device count is substituted into the app_room_number_devices_xx format string
        // in the current locale's text.
        helper.setText(R.id.roomListRightICon, String.format(mContext.getString(R.string
                .app_room_number_devices_xx),item.getDeviceCount()));

        Button delete = (Button) helper.getView(R.id.item_smart_room_action_delete);
        Button modiname = (Button) helper.getView(R.id.item_smart_room_action_modiname);
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) helper.getView(R.id.item_smart_room_action_swipe);
        ConstraintLayout detail = (ConstraintLayout) helper.getView(R.id.item_smart_room_detail_action_cons);
        ImageView sort = (ImageView) helper.getView(R.id.item_smart_scene_detail_action_room_sort);
        ImageView right = (ImageView) helper.getView(R.id.item_smart_scene_detail_action_room_right);
        // Exactly one of the sort handle and the right arrow is visible. Both are set on every
        // bind because rows are recycled.
        if (item.isSort()){
            sort.setVisibility(View.VISIBLE);
            right.setVisibility(View.GONE);
        }else {
            sort.setVisibility(View.GONE);
            right.setVisibility(View.VISIBLE);
        }

        // throttleFirst lets only the first click in any one-second window through, so a quick
        // double tap opens the device list once, not twice.
        RxView.clicks(detail)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        Intent intent = new Intent(mContext,RoomDeviceListActivity.class);
                        Bundle bundle = new Bundle();
                        // The extras carry the room id and name, plus queryType, which is always
                        // "list" here. These keys must match the ones RoomDeviceListActivity looks
                        // up in its intent extras.
                        bundle.putString("roomId",item.getRoomId());
                        bundle.putString("roomName",item.getRoomName());
                        bundle.putString("queryType","list");
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommomDialog dialog = new CommomDialog(mContext, R.style.dialog, mContext.getString(R.string.app_common_confirm_to_delete_the_room),
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                // The dialog is dismissed on both paths, and only a confirmation
                                // sends the delete request.
                                if (confirm) {
                                    dialog.dismiss();

                                    delRoom(item.getRoomId());

                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }).setTitle(mContext.getString(R.string.Tips))
                        .setNegativeButton(mContext.getString(R.string.Cancel))
                        .setPositiveButton(mContext.getString(R.string.makesure));
                dialog.show();
            }
        });

        modiname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddRoomDialog dialog = new AddRoomDialog(mContext, R.style.dialog,
                        new AddRoomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm, String roomName) {


                                if (confirm) {
                                    // An empty or null name shows a toast and sends no request,
                                    // but the dialog is still dismissed, so the user has to reopen
                                    // it to try again.
                                    if (TextUtils.isEmpty(roomName)){
                                        ToastUtils.showShort(R.string.the_content_can_not_be_blank);
                                    }else {
                                        modiRoomName(item.getRoomId(),roomName);
                                    }
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }).setTitleName(mContext.getResources().getString(R.string.modiroomname))
                        .setNegativeButton(mContext.getResources().getString(R.string.Cancel))
                        .setPositiveButton(mContext.getResources().getString(R.string.makesure));
                dialog.show();
            }
        });

    }


    /**
     * Deletes the room by id asynchronously. The local list is not edited, so the row disappears
     * only when the owner reloads in onRefreshData.
     */
    public void delRoom(String roomId){
        mUserService.delRoomList(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    @Override
                    public void onNext(BaseStatus baseModel) {
                        // 200 is the only success code; any other code shows result_desc from the
                        // response.
                        if (baseModel.getResult_code() == 200) {
                            ToastUtils.showShort(R.string.operation_successful);
                            mRefresh.onRefreshData();
                        }else {
                            ToastUtils.showShort(baseModel.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Sends the new name together with the room id. As with delRoom, the name on screen changes
     * only after the owner reloads the data.
     */
    public void modiRoomName(String roomId,String roomName){
        mUserService.modiRoomList(roomId,roomName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    @Override
                    public void onNext(BaseStatus baseModel) {
                        if (baseModel.getResult_code() == 200) {
                            ToastUtils.showShort(R.string.operation_successful);
                            mRefresh.onRefreshData();
                        }else {
                            ToastUtils.showShort(baseModel.getResult_desc());
                        }
                    }
                });
    }


    /**
     * Implemented by the screen that owns the list so it can fetch the rooms again after a change.
     */
    public interface notifyRefresh{
        void onRefreshData();
    }
}

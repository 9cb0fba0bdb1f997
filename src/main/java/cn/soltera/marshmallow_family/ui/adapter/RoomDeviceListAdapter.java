/*
 * Lists the devices in a room as draggable rows, each showing the device image and name, a sort
 * handle that is visible only while the item's sort flag is set, and a remove button. Remove opens
 * a confirmation dialog, and on confirm the device is removed on the server by its device mark. A
 * 200 result shows a success toast and calls the notifyRefresh callback given at construction, so
 * the owner reloads the data. The network call runs on the io scheduler and its result is
 * delivered on the main thread.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.app.Dialog;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.BaseStatus;
import cn.soltera.marshmallow_family.bean.RoomDeviceListBean;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.widget.CommomDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomDeviceListAdapter extends BaseItemDraggableAdapter<RoomDeviceListBean.DeviceList, BaseViewHolder> {

    /**
     * Each adapter builds its own UserService from the shared manager instance when the adapter is
     * constructed.
     */
    private ConfigRetrofitManager mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
    private UserService mUserService = mManager.create(UserService.class);

    /**
     * Called after each successful removal without a null check, so the constructor must receive a
     * non-null callback.
     */
    public notifyRefresh mRefresh;



    public RoomDeviceListAdapter(int layoutResId,@Nullable List<RoomDeviceListBean.DeviceList>
            data, notifyRefresh mRefresh) {
        super(R.layout.item_room_device_list_item, data);
        this.mRefresh = mRefresh;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RoomDeviceListBean.DeviceList item) {
        SimpleDraweeView view = (SimpleDraweeView) helper.getView(R.id.item_room_deivce_image);
        view.setImageURI(ConfigRetrofitManager.baseurl + "/" + item.getDeviceImg());

        helper.setText(R.id.deviceName,item.getDeviceName());

        TextView remove_btn = (TextView) helper.getView(R.id.item_room_device_remove);
        ImageView sort_image = (ImageView) helper.getView(R.id.item_smart_scene_detail_action_room_sort);

        // Visibility is set in both branches because rows are recycled; setting it only in one
        // case would leave the previous item's state on a reused row.
        if (item.isSort()){
            sort_image.setVisibility(View.VISIBLE);
        }else {
            sort_image.setVisibility(View.GONE);
        }

        remove_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener dismisses the dialog in both branches, and only a confirmation
                // leads to the server call.
                CommomDialog dialog = new CommomDialog(mContext, R.style.dialog, mContext.getString(R.string.app_common_confirm_to_delete_the_room_device),
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.dismiss();
                                    delRoomDevice(item.getDeviceMark());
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


    }

    /**
     * Returns at once because the request is asynchronous. This method does not change the
     * adapter's data, so the removed row stays visible until the owner reloads in onRefreshData.
     */
    public void delRoomDevice(String deviceMarker){
        mUserService.removeRoomDevice(deviceMarker)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    @Override
                    public void onNext(BaseStatus baseModel) {

                        // 200 is the only code treated as success; any other code shows the
                        // server's result_desc text as a toast.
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
     * Implemented by the owning screen to fetch the device list again and hand the new list back
     * to the adapter.
     */
    public interface notifyRefresh{
        void onRefreshData();
    }
}

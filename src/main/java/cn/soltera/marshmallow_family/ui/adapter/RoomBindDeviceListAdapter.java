/*
 * Shows a checkable list of room devices, each row holding a device image loaded from the server
 * base URL, the device name, the room name and a checkbox that mirrors the item's checked flag.
 * Tapping a row flips that item's flag in the adapter's data and redraws the list, and
 * getBindListData then gathers the items that are currently checked.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.RoomDeviceListBean;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RoomBindDeviceListAdapter extends BaseQuickAdapter<RoomDeviceListBean.DeviceList, BaseViewHolder> {

    /**
     * Reused result list: each getBindListData call clears and refills it, so an earlier returned
     * reference changes along with it.
     */
    private List<RoomDeviceListBean.DeviceList> bindList = new ArrayList<>();

    public RoomBindDeviceListAdapter(int layoutResId,@Nullable List<RoomDeviceListBean.DeviceList>
            data) {
        super(R.layout.item_room_bind_device_list_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomDeviceListBean.DeviceList item) {
        // This position is captured when the row is bound and read later by the click handler; the
        // notifyDataSetChanged call rebinds the visible rows, which refreshes the captured values.
        final int position = helper.getAdapterPosition();
        SimpleDraweeView view = (SimpleDraweeView) helper.getView(R.id.item_room_deivce_image);
        // The image URL is built as the base URL, then a slash, then the item's device image path.
        view.setImageURI(ConfigRetrofitManager.baseurl + "/" + item.getDeviceImg());
        helper.setText(R.id.deviceName,item.getDeviceName());
        helper.setText(R.id.item_room_name,item.getRoomName());
        CheckBox checkBox = (CheckBox) helper.getView(R.id.item_choice_device_check);
        // The checkbox only displays the state. The flag itself is stored on the data item, so it
        // survives row recycling.
        helper.setChecked(R.id.item_choice_device_check,item.isChecked());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getData().get(position).isChecked()){
                    getData().get(position).setChecked(false);
                }else {
                    getData().get(position).setChecked(true);
                }
                // Redraws every row so the checkbox reflects the toggled flag.
                notifyDataSetChanged();
            }
        });


    }

    public List<RoomDeviceListBean.DeviceList> getBindListData(){
        // The list is cleared first so items from an earlier call are not returned twice.
        bindList.clear();
        for (int i = 0;i < getData().size();i++)
            if (getData().get(i).isChecked()){
                bindList.add(getData().get(i));
            }
        return bindList;
    }
}

/*
 * Shows a scene's trigger events as rows with the event name, the sensor name and a delete button.
 * Sensors flagged as disabled get the device-deleted text appended to their name with a foreground
 * colour set through SpannableStringUtils. The delete button removes the matching item from the
 * adapter's own data list and redraws the whole list, while taps on the row container go to the
 * item-child click listener.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmartSceneBean;
import cn.soltera.marshmallow_family.utils.SpannableStringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SmartSceneDetailAdapter extends BaseQuickAdapter<SmartSceneBean.SmartListBean.EventListBean, BaseViewHolder> {

    public SmartSceneDetailAdapter(@LayoutRes int layoutResId, @Nullable List<SmartSceneBean.SmartListBean.EventListBean> data) {
        // The row layout is fixed to item_smart_scene_detail_event whatever layout id is passed
        // in.
        super(R.layout.item_smart_scene_detail_event, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartSceneBean.SmartListBean.EventListBean item) {
        helper.setText(R.id.item_smart_scene_detail_event_name, item.getSmartEventName());

        Button btnDel = helper.getView(R.id.item_smart_scene_detail_event_del);
        helper.addOnClickListener(R.id.item_smart_scene_detail_event_rl);

        // Only a disabled value of exactly "1" counts as deleted; when the sensor name is null
        // this branch sets no text.
        if (!TextUtils.isEmpty(item.getDisabled()) && "1".equals(item.getDisabled())) {
            if (item.getSensorName() != null) {
                helper.setText(R.id.item_smart_scene_detail_event_sensor_name, SpannableStringUtils.getBuilder(item.getSensorName())
                        .append(mContext.getString(R.string.app_common_device_deleted))
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.tv_fe0101)).create());
            }
        } else {
            if (item.getSensorName() != null) {
                helper.setText(R.id.item_smart_scene_detail_event_sensor_name, item.getSensorName());
            } else {
                // An empty string clears text that a recycled row may still show from another
                // item.
                helper.setText(R.id.item_smart_scene_detail_event_sensor_name, "");
            }
        }

        btnDel.setOnClickListener(v -> {
            // Adapter positions include header views but the data list does not, so with 1 header,
            // position 3 maps to index 2. The position is read when the button is clicked.
            final int adapterPosition = helper.getAdapterPosition();
            final int index = adapterPosition - getHeaderLayoutCount();
            // The holder may have been detached or the list shortened since binding, e.g.
            // NO_POSITION is -1, so out-of-range clicks are ignored.
            if (adapterPosition == RecyclerView.NO_POSITION || index < 0 || index >= getData().size()) {
                return;
            }
            getData().remove(index);
            // Notifying a full data change rebinds every row, which also reattaches delete
            // listeners to the shifted positions.
            notifyDataSetChanged();
        });
    }
}

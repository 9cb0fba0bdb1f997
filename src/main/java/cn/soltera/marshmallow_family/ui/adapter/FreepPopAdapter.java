/*
 * Fills popup rows with a sensor's name and one icon for each entry in its switch map. The icon is
 * chosen by the entry's value: 0 is unbind, 1 is bind_check, and anything else is bind_uncheck.
 * The icons are rebuilt from scratch on every bind.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.FreepData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

public class FreepPopAdapter extends BaseQuickAdapter<FreepData.FreepChildData, BaseViewHolder> {
    /**
     * The layoutResId argument is ignored, and every row inflates item_popup_freep.
     */
    public FreepPopAdapter(@LayoutRes int layoutResId, @Nullable List<FreepData.FreepChildData> data) {
        super(R.layout.item_popup_freep, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreepData.FreepChildData item) {
        helper.setText(R.id.item_popup_freep_name, item.getSensorName());

        LinearLayout viewGroup = helper.getView(R.id.item_popup_freep_viewGroup);
        // One LayoutParams object is shared by all icons in the row. Its right margin of 12 is in
        // pixels, not dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = 12;
        Map<String, Integer> vals = item.getSwData();
        // The holder may be recycled, so old icons are removed first. Without this, icons would
        // pile up with each rebind.
        viewGroup.removeAllViews();
        ImageView imageView;
        // Icons follow the map's iteration order. For example, an iteration yielding values 0, 1,
        // 2 adds unbind, bind_check, then bind_uncheck.
        for (Map.Entry<String, Integer> entry : vals.entrySet()) {
            if (entry.getValue() == 0) {
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(R.mipmap.unbind);
                viewGroup.addView(imageView);
            } else if (entry.getValue() == 1) {
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(R.mipmap.bind_check);
                viewGroup.addView(imageView);
            } else {
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(R.mipmap.bind_uncheck);
                viewGroup.addView(imageView);
            }
        }
    }
}

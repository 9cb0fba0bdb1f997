/*
 * Lists security (arming) entries that can be picked as scene actions. Each row shows a title
 * built from the entry's settings, a repeat description and a check box tied to the entry's choice
 * flag. Tapping a row flips the flag and rebinds that row.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmartCommonAntiBean;
import cn.soltera.marshmallow_family.utils.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommonActionAntiAdapter extends BaseQuickAdapter<SmartCommonAntiBean.SmartListBean, BaseViewHolder> {
    public CommonActionAntiAdapter(@LayoutRes int layoutResId, @Nullable List<SmartCommonAntiBean.SmartListBean> data) {
        super(R.layout.item_common_scene_action_anti, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SmartCommonAntiBean.SmartListBean item) {
        // Stays empty when the default flag is empty or is neither "0" nor "1".
        String title = "";

        // The check box only displays state. The item's choice flag is the source of truth, and
        // clicks read the box to decide which way to flip.
        final CheckBox checkBox = helper.getView(R.id.item_common_scene_action_anti_checkbox);

        if (item.isChoice()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        if(!TextUtils.isEmpty(item.getSmartSafetyDefault())){
            if("0".equals(item.getSmartSafetyDefault())){
                // An end time of "00:00" is written back into the item as "24:00" before
                // formatting, so the bean itself changes, not just the text shown.
                if(!TextUtils.isEmpty(item.getSmartValidEtime()) && item.getSmartValidEtime().equals("00:00"))
                    item.setSmartValidEtime("24:00");

                title = StringUtil.antiValidTime(item.getSmartValidStime(), item.getSmartValidEtime(),item.getSmartName());
            }else if("1".equals(item.getSmartSafetyDefault())){
                title = mContext.getString(R.string.app_one_click_arming);
            }
        }

        // Stored on the item so that code reading the selected entries later gets the same text
        // shown in the row.
        item.setTitle(title);

        helper.setText(R.id.item_common_scene_action_anti_time, title);
        helper.setText(R.id.item_common_scene_action_anti_repeat_type, StringUtil.fatoryAntiWeek(item.getSmartValidType(),item.getSmartValidDate()));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box was set from isChoice at bind time, so this inverts the current choice.
                // Only this row is rebound.
                if (checkBox.isChecked()) {
                    item.setChoice(false);
                } else {
                    item.setChoice(true);
                }
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
    }
}

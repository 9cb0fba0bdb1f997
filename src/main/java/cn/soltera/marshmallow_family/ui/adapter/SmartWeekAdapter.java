package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.HelperSmartWeekBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Days of the week with a checkbox each. Tapping a day flips its choice; any number can be chosen.
 */
public class SmartWeekAdapter extends BaseQuickAdapter<HelperSmartWeekBean, BaseViewHolder> {

    public SmartWeekAdapter(@LayoutRes int layoutResId, @Nullable List<HelperSmartWeekBean> data) {
        // layoutResId is ignored; every row inflates the condition body layout.
        super(R.layout.item_common_scene_condition_body, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HelperSmartWeekBean item) {
        // The caller stores the day name with setWeek and the day code with setWeekString.
        helper.setText(R.id.item_common_scene_condition_body_title, item.getWeek());
        helper.setChecked(R.id.item_common_scene_condition_body_checkbox, item.isChoice());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChoice(!item.isChoice());
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
    }
}

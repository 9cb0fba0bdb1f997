package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.DialogConditionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Channels of a momentary switch for a scene action. A channel only fires, so a row is just
 * chosen or not; any number can be chosen.
 */
public class DialogExecuteFreepAdapter extends BaseQuickAdapter<DialogConditionBean, BaseViewHolder> {

    public DialogExecuteFreepAdapter(@LayoutRes int layoutResId, @Nullable List<DialogConditionBean> data) {
        // layoutResId is ignored; every row inflates the condition body layout.
        super(R.layout.item_common_scene_condition_body, data);
        // The callers mark the channels of a saved action with isOpen "1", so those start chosen.
        if (data != null) {
            for (DialogConditionBean bean : data) {
                if ("1".equals(bean.getIsOpen())) {
                    bean.setChecked(true);
                }
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DialogConditionBean item) {
        helper.setText(R.id.item_common_scene_condition_body_title, item.getTitle());
        helper.setChecked(R.id.item_common_scene_condition_body_checkbox, item.isChecked());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChecked(!item.isChecked());
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
    }
}

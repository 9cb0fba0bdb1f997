/*
 * Sectioned picker of gateways for a scene action. Headers show the section header text (named
 * room in the header layout). Each body row shows a gateway name and a check box that mirrors and
 * flips the item's choice flag.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmartSceneExecuteBean;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class CommonActionGatwayAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {

    public CommonActionGatwayAdapter(int layoutResId, int sectionHeadResId, List<SectionEntity> sectionEntityList) {
        // Both layout arguments are not used; the fixed body and header layouts are always passed.
        super(R.layout.item_common_scene_condition_body, R.layout.item_common_scene_condition_header_room, sectionEntityList);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        helper.setText(R.id.item_common_scene_condition_header_name, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionEntity item) {
        // Every body entry must carry a SensorListBean in t. Any other type throws
        // ClassCastException here.
        final SmartSceneExecuteBean.ActionListBean.SensorListBean data = (SmartSceneExecuteBean.ActionListBean.SensorListBean) item.t;

        helper.setText(R.id.item_common_scene_condition_body_title, data.getGwName());

        final CheckBox checkBox = helper.getView(R.id.item_common_scene_condition_body_checkbox);

        if (data.isChoice()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inverts the choice shown by the box and rebinds only this row, which redraws the
                // box from the new flag.
                if (checkBox.isChecked()) {
                    data.setChoice(false);
                } else {
                    data.setChoice(true);
                }
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
    }
}

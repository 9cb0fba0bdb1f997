package cn.soltera.marshmallow_family.ui.adapter;

import android.view.View;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmartSceneExecuteBean;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * Smart sockets for a recommended scene action, under room headers. Tapping a socket flips its
 * choice; any number can be chosen.
 */
public class RecommendSocketAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {

    public RecommendSocketAdapter(int layoutResId, int sectionHeadResId, List<SectionEntity> data) {
        // The layout arguments are ignored in favour of the fixed body and room header layouts.
        super(R.layout.item_common_scene_condition_body, R.layout.item_common_scene_condition_header_room, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        helper.setText(R.id.item_common_scene_condition_header_name, item.header);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SectionEntity item) {
        // Body entries must hold a SensorListBean in t.
        final SmartSceneExecuteBean.ActionListBean.SensorListBean socket = (SmartSceneExecuteBean.ActionListBean.SensorListBean) item.t;
        helper.setText(R.id.item_common_scene_condition_body_title, socket.getSensorName());
        helper.setChecked(R.id.item_common_scene_condition_body_checkbox, socket.isChoice());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                socket.setChoice(!socket.isChoice());
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
    }
}

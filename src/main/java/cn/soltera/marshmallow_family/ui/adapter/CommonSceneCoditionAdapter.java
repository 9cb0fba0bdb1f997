/*
 * Shows sensors grouped under section headers. Each body row is a checkbox bound to a
 * SensorListBean's isChecked flag, and a row tap inverts that flag and rebinds the row so the
 * checkbox follows the bean.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmartSceneConditionBean;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class CommonSceneCoditionAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {
    public CommonSceneCoditionAdapter(int layoutResId, int sectionHeadResId, List<SectionEntity> data) {
        // The body and header layouts are fixed here, and they supply the view ids used in convert
        // and convertHead.
        super(R.layout.item_common_scene_condition_body, R.layout.item_common_scene_condition_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        helper.setText(R.id.item_common_scene_condition_header_name, item.header);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SectionEntity itemo) {
        // Body entries carry their bean in the section entity's t field. It must be a condition
        // SensorListBean, or the cast throws ClassCastException.
        final SmartSceneConditionBean.EventListBean.SensorListBean sensorListBean = (SmartSceneConditionBean.EventListBean.SensorListBean) itemo.t;
        helper.setText(R.id.item_common_scene_condition_body_title, sensorListBean.getSensorName());
        final CheckBox checkBox = helper.getView(R.id.item_common_scene_condition_body_checkbox);
        if (sensorListBean.isChecked) {
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }

        // The tap inverts the state the checkbox currently shows. notifyItemChanged, at the row's
        // click-time position, then reruns convert so the view is set again from isChecked.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()){
                    sensorListBean.setChecked(false);
                }else{
                    sensorListBean.setChecked(true);
                }
                notifyItemChanged(helper.getAdapterPosition());
            }
        });
    }
}

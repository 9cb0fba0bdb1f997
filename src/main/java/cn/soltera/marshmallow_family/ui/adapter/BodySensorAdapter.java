/*
 * Binds a date-sectioned record list that mixes body-sensor records and quick-button records.
 * Header rows show the section's date text, and each body row takes its content, formatted time
 * and icon from the runtime type of its t value.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BodySensorRecordBean;
import cn.soltera.marshmallow_family.bean.QuickButtonRecordBean;
import cn.soltera.marshmallow_family.utils.DateUtil;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class BodySensorAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {
    public BodySensorAdapter(int layoutResId, int sectionHeadResId, List<SectionEntity> data) {
        super(R.layout.item_window_scene_record_body, R.layout.item_window_scene_record_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity section) {
        helper.setText(R.id.item_window_scene_record_header_date, section.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionEntity item) {
        // The instanceof checks choose the icon: a body-sensor record gets body_run and a
        // quick-button record gets quick_button_action. Both fill the same content view and a
        // DateUtil-formatted time view.
        if (item.t instanceof BodySensorRecordBean.IrmanRecordListBean) {
            BodySensorRecordBean.IrmanRecordListBean record = (BodySensorRecordBean.IrmanRecordListBean) item.t;
            helper.setText(R.id.item_window_scene_record_body_content, record.getIrmanRecordContent());
            helper.setText(R.id.item_window_scene_record_body_time, DateUtil.string2String(record.getIrmanRecordTime()));
            helper.setImageResource(R.id.item_window_scene_record_body_image, R.drawable.body_run);
        } else if (item.t instanceof QuickButtonRecordBean.ScutRecordListBean) {
            QuickButtonRecordBean.ScutRecordListBean record = (QuickButtonRecordBean.ScutRecordListBean) item.t;
            helper.setText(R.id.item_window_scene_record_body_content, record.getScutRecordContent());
            helper.setText(R.id.item_window_scene_record_body_time, DateUtil.string2String(record.getScutRecordTime()));
            helper.setImageResource(R.id.item_window_scene_record_body_image, R.drawable.quick_button_action);
        }

    }
}

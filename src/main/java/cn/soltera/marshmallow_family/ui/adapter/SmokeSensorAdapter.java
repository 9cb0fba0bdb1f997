package cn.soltera.marshmallow_family.ui.adapter;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmokeSensorRecordBean;
import cn.soltera.marshmallow_family.utils.DateUtil;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * Dated smoke-alarm record list: date headers, then one row per record with its content and time.
 */
public class SmokeSensorAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {

    public SmokeSensorAdapter(int layoutResId, int sectionHeadResId, List<SectionEntity> data) {
        // The layout arguments are ignored in favour of the record body and header layouts.
        super(R.layout.item_window_scene_record_body, R.layout.item_window_scene_record_header, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity section) {
        helper.setText(R.id.item_window_scene_record_header_date, section.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionEntity item) {
        // Body entries must hold a SmokealarmRecordList in t.
        SmokeSensorRecordBean.SmokealarmRecordList record = (SmokeSensorRecordBean.SmokealarmRecordList) item.t;
        helper.setText(R.id.item_window_scene_record_body_content, record.getSmokealarmRecordContent());
        helper.setText(R.id.item_window_scene_record_body_time, DateUtil.string2String(record.getSmokealarmRecordTime()));
        helper.setImageResource(R.id.item_window_scene_record_body_image, R.drawable.af_alarm);
    }
}

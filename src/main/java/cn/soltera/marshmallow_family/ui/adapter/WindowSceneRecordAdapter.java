/*
 * Binds a date-sectioned list of window records. Headers show the section header text. Each body
 * row casts item.t to WindowRecordBean.WindowRecordListBean and sets an open or closed icon, a
 * time string converted through DateUtil.string2String, and the record content. Both text fields
 * turn red for alarm records and stay dark otherwise.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.WindowRecordBean;
import cn.soltera.marshmallow_family.utils.DateUtil;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class WindowSceneRecordAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {

    public WindowSceneRecordAdapter(int layoutResId, int sectionHeadResId, List<SectionEntity> data) {
        // Body rows inflate item_window_scene_record_body and headers inflate
        // item_window_scene_record_header.
        super(R.layout.item_window_scene_record_body, R.layout.item_window_scene_record_header,data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        helper.setText(R.id.item_window_scene_record_header_date, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionEntity item) {
        WindowRecordBean.WindowRecordListBean windowRecordListBean = (WindowRecordBean.WindowRecordListBean) item.t;

        TextView timeTv = helper.getView(R.id.item_window_scene_record_body_time);
        ImageView lockStateIv = helper.getView(R.id.item_window_scene_record_body_image);
        TextView contentTv = helper.getView(R.id.item_window_scene_record_body_content);

        // Only the exact value "open" shows the open icon. Any other value, including null, shows
        // the closed icon. Calling equals on the literal means a null type does not throw.
        if ("open".equals(windowRecordListBean.getWindowRecordType())) {
            lockStateIv.setImageResource(R.drawable.window_open);
        } else {
            lockStateIv.setImageResource(R.drawable.window_close);
        }

        // Only the exact string "0" counts as no alarm. Null or any other value colours both
        // fields red. Both branches set a colour, so a recycled holder never keeps the previous
        // row's colour.
        if ("0".equals(windowRecordListBean.getWindowRecordAlarm())) {
            setTextColorBlack(timeTv);
            setTextColorBlack(contentTv);
        } else {
            setTextColorRed(timeTv);
            setTextColorRed(contentTv);
        }
        timeTv.setText(DateUtil.string2String(windowRecordListBean.getWindowRecordTime()));
        contentTv.setText(windowRecordListBean.getWindowRecordContent());
    }

    /**
     * Colours a field with bg_ff3b30 through mContext, so it can only be called after the adapter
     * has a context, as happens during binding.
     */
    public void setTextColorRed(TextView textView) {
        textView.setTextColor(mContext.getResources().getColor(R.color.bg_ff3b30));
    }

    /**
     * Colours a field with tv_333333, the colour used for rows whose alarm value is "0".
     */
    public void setTextColorBlack(TextView textView) {
        textView.setTextColor(mContext.getResources().getColor(R.color.tv_333333));
    }
}

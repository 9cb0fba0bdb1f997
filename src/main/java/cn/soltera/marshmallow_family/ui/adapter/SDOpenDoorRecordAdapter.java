/*
 * Shows door-lock history as a sectioned list. Header entries carry a date string in their header
 * field, and body entries carry a SmartOpenDoorRecordBean.SlockRecordListBean in their t field.
 * For each body row, the alarm flag picks the text color (black for ordinary, red for alarm) and
 * fills in the time, the content and an optional key id. The record type picks the icon. Sections
 * and their order come from the list passed in, because the adapter does no grouping of its own.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmartOpenDoorRecordBean;
import cn.soltera.marshmallow_family.utils.DateUtil;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class SDOpenDoorRecordAdapter extends BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> {

    public SDOpenDoorRecordAdapter(int layoutResId, int sectionHeadResId, List<SectionEntity> data) {
        // The layouts are fixed: body rows use item_smart_door_record_body, and headers use
        // item_scene_log_one, the same header layout as the scene log list.
        super(R.layout.item_smart_door_record_body, R.layout.item_scene_log_one, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        // A header entry needs only its header text; its t field is never read.
        helper.setText(R.id.item_scene_log_one_date, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionEntity item) {
        // Every non-header entry must hold a SlockRecordListBean, or this cast throws
        // ClassCastException.
        SmartOpenDoorRecordBean.SlockRecordListBean slri = (SmartOpenDoorRecordBean.SlockRecordListBean) item.t;

        TextView item_smart_door_record_time = (TextView) helper.getView(R.id.item_smart_door_record_time);
        TextView item_smart_door_record_name = (TextView) helper.getView(R.id.item_smart_door_record_name);
        TextView item_smart_door_record_id = (TextView) helper.getView(R.id.item_smart_door_record_id);
        ImageView item_smart_door_record_image = (ImageView) helper.getView(R.id.item_smart_door_record_image);

        // Alarm "0" is an ordinary record and "1" is an alarm; the two branches differ only in
        // text color. For any other value, the texts, colors and id visibility stay as the
        // recycled row last had them.
        if ("0".equals(slri.getSlockRecordAlarm())) { // 普通记录
            setTextColorBlack(item_smart_door_record_time);
            setTextColorBlack(item_smart_door_record_name);
            setTextColorBlack(item_smart_door_record_id);
            // The raw time string is reformatted through DateUtil.string2String before it is
            // displayed.
            item_smart_door_record_time.setText(DateUtil.string2String(slri.getSlockRecordTime()));
            item_smart_door_record_name.setText(slri.getSlockRecordContent());
            // The key reference is optional. When present, it is shown as "ID:" followed by its
            // value, which the cast requires to be a String. When absent, the id line is set to
            // GONE so it takes no space in the layout.
            if (slri.getSlockRecordSlockkey() != null) {
                item_smart_door_record_id.setVisibility(View.VISIBLE);
                item_smart_door_record_id.setText("ID:" + (String) slri.getSlockRecordSlockkey());
            } else {
                item_smart_door_record_id.setVisibility(View.GONE);
            }

        } else if ("1".equals(slri.getSlockRecordAlarm())) { // 报警记录
            setTextColorRed(item_smart_door_record_time);
            setTextColorRed(item_smart_door_record_name);
            setTextColorRed(item_smart_door_record_id);
            item_smart_door_record_time.setText(DateUtil.string2String(slri.getSlockRecordTime()));
            item_smart_door_record_name.setText(slri.getSlockRecordContent());
            if (slri.getSlockRecordSlockkey() != null) {
                item_smart_door_record_id.setVisibility(View.VISIBLE);
                item_smart_door_record_id.setText("ID:" + (String) slri.getSlockRecordSlockkey());
            } else {
                item_smart_door_record_id.setVisibility(View.GONE);
            }
        }

        // Each type string maps to its own icon, except reset_factory, which reuses the tongue
        // icon. An unknown type keeps whatever icon the recycled row showed before.
        if ("door".equals(slri.getSlockRecordType())) {
            item_smart_door_record_image.setImageResource(R.drawable.smart_open_the_door);

        } else if ("lock".equals(slri.getSlockRecordType())) {
            item_smart_door_record_image.setImageResource(R.mipmap.smart_lock);

        } else if ("tongue".equals(slri.getSlockRecordType())) {
            item_smart_door_record_image.setImageResource(R.mipmap.smart_tongue);

        } else if ("pass_open".equals(slri.getSlockRecordType())) {
            item_smart_door_record_image.setImageResource(R.mipmap.smart_password);

        } else if ("card_open".equals(slri.getSlockRecordType())) {
            item_smart_door_record_image.setImageResource(R.mipmap.smart_record_card);

        } else if ("finger_open".equals(slri.getSlockRecordType())) {
            item_smart_door_record_image.setImageResource(R.mipmap.smart_record_finger);

        } else if ("lowpwr".equals(slri.getSlockRecordType())) { // 电量报警
            item_smart_door_record_image.setImageResource(R.mipmap.smart_power_alarm);

        } else if ("alarm_open".equals(slri.getSlockRecordType())) { // 劫持报警
            item_smart_door_record_image.setImageResource(R.mipmap.smart_hijack);

        } else if ("error_5times".equals(slri.getSlockRecordType())) {  // 密码错误报警
            item_smart_door_record_image.setImageResource(R.mipmap.smart_pass_erro_alarm);

        } else if ("break_in".equals(slri.getSlockRecordType())) { // 入侵报警
            item_smart_door_record_image.setImageResource(R.mipmap.smart_intrude);

        } else if ("reset_factory".equals(slri.getSlockRecordType())) { // 恢复出厂设置
            item_smart_door_record_image.setImageResource(R.mipmap.smart_tongue);

        } else if ("doorbell".equals(slri.getSlockRecordType())) { // 门铃摁下
            item_smart_door_record_image.setImageResource(R.mipmap.smart_doorbell);

        }
    }

    /**
     * Applies the alarm red from the color resources, using the Resources.getColor(int) call that
     * takes no theme.
     */
    public void setTextColorRed(TextView tv) {
        tv.setTextColor(mContext.getResources().getColor(R.color.bg_ff3b30));
    }

    /**
     * Applies the dark text color used for ordinary, non-alarm records.
     */
    public void setTextColorBlack(TextView tv) {
        tv.setTextColor(mContext.getResources().getColor(R.color.tv_333333));
    }
}

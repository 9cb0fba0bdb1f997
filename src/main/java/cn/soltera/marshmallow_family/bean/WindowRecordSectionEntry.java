/*
 * Adapts a window record to the adapter library's SectionEntity: one constructor makes a header
 * row with a title, and the other makes an item row wrapping one record.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class WindowRecordSectionEntry extends SectionEntity<WindowRecordBean.WindowRecordListBean> {

    public WindowRecordSectionEntry(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public WindowRecordSectionEntry(WindowRecordBean.WindowRecordListBean windowRecordListBean) {
        super(windowRecordListBean);
    }
}

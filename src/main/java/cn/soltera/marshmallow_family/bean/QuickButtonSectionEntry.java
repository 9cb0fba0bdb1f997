/*
 * A sectioned-list entry that is either a header row with a title or a content row wrapping one
 * QuickButtonRecordBean.ScutRecordListBean.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class QuickButtonSectionEntry extends SectionEntity<QuickButtonRecordBean.ScutRecordListBean> {
    public QuickButtonSectionEntry(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public QuickButtonSectionEntry(QuickButtonRecordBean.ScutRecordListBean bean) {
        super(bean);
    }


}

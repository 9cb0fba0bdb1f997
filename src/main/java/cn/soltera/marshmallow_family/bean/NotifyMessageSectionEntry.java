/*
 * A sectioned-list entry that is either a header with a title string or a content row wrapping one
 * NotifyMessageBean.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class NotifyMessageSectionEntry extends SectionEntity<NotifyMessageBean> {
    public NotifyMessageSectionEntry(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public NotifyMessageSectionEntry(NotifyMessageBean bean) {
        super(bean);
    }


}

/*
 * Turns either a header title or one SlockRecordListBean into a SectionEntity row, so a sectioned
 * list can mix both kinds of row.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SmartRecordSectionEntry extends SectionEntity<SmartOpenDoorRecordBean.SlockRecordListBean> {
    public SmartRecordSectionEntry(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SmartRecordSectionEntry(SmartOpenDoorRecordBean.SlockRecordListBean t) {
        super(t);
    }
}

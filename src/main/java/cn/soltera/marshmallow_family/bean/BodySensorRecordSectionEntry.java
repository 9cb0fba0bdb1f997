/*
 * Sectioned list row. The two-argument constructor makes a header with a title, and the
 * one-argument constructor wraps a single IrmanRecordListBean as an item.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class BodySensorRecordSectionEntry extends SectionEntity<BodySensorRecordBean.IrmanRecordListBean> {

    public BodySensorRecordSectionEntry(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public BodySensorRecordSectionEntry(BodySensorRecordBean.IrmanRecordListBean t) {
        super(t);
    }
}

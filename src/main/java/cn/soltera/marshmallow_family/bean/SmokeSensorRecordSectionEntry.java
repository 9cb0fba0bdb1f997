/*
 * Wraps smoke alarm records for a sectioned list adapter. One constructor makes a header row with
 * a title, and the other makes an item row carrying one record.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SmokeSensorRecordSectionEntry extends SectionEntity<SmokeSensorRecordBean.SmokealarmRecordList> {

    public SmokeSensorRecordSectionEntry(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SmokeSensorRecordSectionEntry(SmokeSensorRecordBean.SmokealarmRecordList videoElement) {
        super(videoElement);
    }

}

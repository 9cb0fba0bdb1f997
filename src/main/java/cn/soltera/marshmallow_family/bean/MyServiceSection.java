/*
 * A sectioned-list row of one of two kinds. A header row carries a title, a help-header flag and a
 * ChoiceServiceShareData.Data. A content row wraps a ChildServiceData and leaves both extra fields
 * at false and null.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MyServiceSection extends SectionEntity<ChildServiceData> {

    public boolean isHelpHeader;
    public ChoiceServiceShareData.Data gateWayData;


    public MyServiceSection(boolean isHeader, String header,boolean isHelpHeader,ChoiceServiceShareData.Data gateWayData) {
        super(isHeader, header);
        this.gateWayData = gateWayData;
        this.isHelpHeader = isHelpHeader;
    }

    public MyServiceSection(ChildServiceData m) {
        super(m);
    }
}

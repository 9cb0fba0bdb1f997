/*
 * A sectioned-list row of one of two kinds. A header row has a title, a help-header flag and a
 * ChoiceServiceShareRoomData.Data. A content row wraps one such Data.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MyServiceRoomSection extends SectionEntity<ChoiceServiceShareRoomData.Data> {

    public boolean isHelpHeader;
    public ChoiceServiceShareRoomData.Data gateWayData;


    public MyServiceRoomSection(boolean isHeader, String header, boolean isHelpHeader, ChoiceServiceShareRoomData.Data gateWayData) {
        super(isHeader, header);
        this.gateWayData = gateWayData;
        this.isHelpHeader = isHelpHeader;
    }

    /**
     * The content constructor leaves isHelpHeader false and gateWayData null.
     */
    public MyServiceRoomSection(ChoiceServiceShareRoomData.Data m) {
        super(m);
    }
}

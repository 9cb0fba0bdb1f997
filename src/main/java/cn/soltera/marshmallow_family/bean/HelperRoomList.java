/*
 * Builds a sectioned list row: either a header with a title, or an item wrapping a
 * RoomListBean.RoomList.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HelperRoomList extends SectionEntity<RoomListBean.RoomList> {

    public HelperRoomList(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HelperRoomList(RoomListBean.RoomList roomList) {
        super(roomList);
    }
}

/*
 * BaseJson's envelope wraps Data, whose roomList holds one RoomList per room. Only sort can change
 * after parsing; every other field has a getter and no setter.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;

/**
 * Reply of api/room/get-room-list.
 */
public class RoomListBean extends BaseJson<RoomListBean.Data> {

    public static class Data {
        private List<RoomList> roomList;

        public List<RoomList> getRoomList() {
            return roomList;
        }
    }

    /**
     * One room. sort is local view state: true while the list is being reordered.
     */
    public static class RoomList {
        private String roomId;
        private String roomName;
        private int deviceCount;
        private boolean sort;

        public String getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public int getDeviceCount() {
            return deviceCount;
        }

        public boolean isSort() {
            return sort;
        }

        /**
         * The only setter: sort starts false, so reorder mode stays off until the list turns it
         * on.
         */
        public void setSort(boolean sort) {
            this.sort = sort;
        }
    }
}

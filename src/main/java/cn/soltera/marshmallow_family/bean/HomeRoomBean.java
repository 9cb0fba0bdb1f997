package cn.soltera.marshmallow_family.bean;

import java.util.List;

/**
 * Reply of getHomeDataRoom: the home's rooms, each with its devices. isSyn is not 0 when the home
 * has child services or modes that can be synced.
 */
public class HomeRoomBean extends BaseJson<HomeRoomBean.HomeRoomData> {

    public static class HomeRoomData {
        private int isSyn;
        private List<RoomListData> roomList;

        public int getIsSyn() {
            return isSyn;
        }

        public List<RoomListData> getRoomList() {
            return roomList;
        }
    }

    public static class RoomListData {
        private String roomName;
        private List<ChoiceServiceShareRoomData.Data> deviceList;

        public String getRoomName() {
            return roomName;
        }

        public List<ChoiceServiceShareRoomData.Data> getDeviceList() {
            return deviceList;
        }

        public void setDeviceList(List<ChoiceServiceShareRoomData.Data> deviceList) {
            this.deviceList = deviceList;
        }
    }
}

package cn.soltera.marshmallow_family.bean;

import java.util.List;

/**
 * Reply of api/room/get-device-list: the devices of a room, or those that can be bound to it.
 */
public class RoomDeviceListBean extends BaseJson<RoomDeviceListBean.Data> {

    public static class Data {
        private List<DeviceList> deviceList;

        public List<DeviceList> getDeviceList() {
            return deviceList;
        }
    }

    /**
     * One device. checked (bind list) and sort (drag handle shown) are local view state.
     */
    public static class DeviceList {
        private String deviceMark;
        private String deviceName;
        private String deviceImg;
        private String roomName;
        private boolean checked;
        private boolean sort;

        public String getDeviceMark() {
            return deviceMark;
        }

        public String getDeviceName() {
            return deviceName;
        }

        /** Image path relative to the server base URL. */
        public String getDeviceImg() {
            return deviceImg;
        }

        public String getRoomName() {
            return roomName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isSort() {
            return sort;
        }

        public void setSort(boolean sort) {
            this.sort = sort;
        }
    }
}

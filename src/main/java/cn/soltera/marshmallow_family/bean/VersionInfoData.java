package cn.soltera.marshmallow_family.bean;

import java.util.List;
import java.util.Map;

/**
 * Reply of get-device-ext-list: the devices' firmware versions, grouped by kind.
 */
public class VersionInfoData extends BaseJson<VersionInfoData.Data> {

    public static class Data {
        /** Keyed by kind; Gson keeps the reply's order. */
        private Map<String, VersionDataList> deviceLIst;

        public Map<String, VersionDataList> getDeviceLIst() {
            return deviceLIst;
        }
    }

    /** One kind: its shown name and its devices. */
    public static class VersionDataList {
        private String name;
        private List<DeviceInfo> list;

        public String getName() {
            return name;
        }

        public List<DeviceInfo> getList() {
            return list;
        }
    }

    /**
     * One device. expand is local view state: whether its row is open.
     */
    public static class DeviceInfo {
        private String deviceName;
        private String deviceExt;
        private String deviceFirmware;
        private String deviceStatus;
        private boolean expand;

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceExt() {
            return deviceExt;
        }

        public String getDeviceFirmware() {
            return deviceFirmware;
        }

        public String getDeviceStatus() {
            return deviceStatus;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }
}

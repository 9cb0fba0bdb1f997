package cn.soltera.marshmallow_family.bean;

import java.util.List;

/**
 * One group of the "add device" list (getAllServiceData): a title and the device kinds in it.
 */
public class AllServiceTypeBean {

    private String title;
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One device kind. type picks the adding flow ("gw", "F1", "sensor", "camera", "air_wifi", ...);
     * func is the sensor function, wifi the Wi-Fi device kind.
     */
    public static class ListBean {
        private String type;
        private String name;
        private String model;
        private String func;
        private String wifi;
        private String deviceType;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getModel() {
            return model;
        }

        public String getFunc() {
            return func;
        }

        public String getWifi() {
            return wifi;
        }

        public String getDeviceType() {
            return deviceType;
        }
    }
}

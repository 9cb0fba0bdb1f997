package cn.soltera.marshmallow_family.bean;

import java.util.List;

/**
 * 空调功率统计数据: the current power and one entry per hour (day view) or per day (month view).
 */
public class ACPowerBean {

    private String airPowerStatNum;
    private List<AirPowerStatListBean> airPowerStatList;

    public String getAirPowerStatNum() {
        return airPowerStatNum;
    }

    public List<AirPowerStatListBean> getAirPowerStatList() {
        return airPowerStatList;
    }

    public static class AirPowerStatListBean {
        private String airDay;
        private String airHour;
        private String airPower;

        public String getAirDay() {
            return airDay;
        }

        public String getAirHour() {
            return airHour;
        }

        public String getAirPower() {
            return airPower;
        }
    }
}

/*
 * Gson fills this holder for air-conditioner electricity statistics by reflection; callers only
 * read it through the getters.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;

/**
 * 空调电量统计数据: the total and one entry per hour (day view) or per day (month view).
 */
public class ACEleBean {

    private String airElesumStatNum;
    private List<AirElesumStatListBean> airElesumStatList;

    public String getAirElesumStatNum() {
        return airElesumStatNum;
    }

    public List<AirElesumStatListBean> getAirElesumStatList() {
        return airElesumStatList;
    }

    public static class AirElesumStatListBean {
        /**
         * Every value arrives as a string, including the sums, so numeric use needs parsing first.
         */
        private String airDay;
        private String airHour;
        private String airEleSum;

        public String getAirDay() {
            return airDay;
        }

        public String getAirHour() {
            return airHour;
        }

        public String getAirEleSum() {
            return airEleSum;
        }
    }
}

/*
 * Groups one air-conditioner's sensor details, held in a nested AirInfoBean of ten String fields,
 * with three more values kept as plain Object. Both classes only store and return values. Every
 * field starts null, and each setter stores the reference it is given without any check, so any
 * getter can return null until its setter has run.
 */
package cn.soltera.marshmallow_family.bean;

public class AirConditionHomeBean {

    /**
     * Null until setAirInfo runs, so a chained read such as getAirInfo().getSensorId() needs a
     * null check on the outer value first.
     */
    private AirInfoBean airInfo;
    /**
     * currPower, dayEleSumStat and monthEleSumStat are typed Object, so the code that sets them
     * decides their runtime type. A reader has to test the value with instanceof before casting
     * it, because a wrong cast throws ClassCastException.
     */
    private Object currPower;
    private Object dayEleSumStat;
    private Object monthEleSumStat;

    public AirInfoBean getAirInfo() {
        return airInfo;
    }

    public void setAirInfo(AirInfoBean airInfo) {
        this.airInfo = airInfo;
    }

    public Object getMonthEleSumStat() {
        return monthEleSumStat;
    }

    public void setMonthEleSumStat(Object monthEleSumStat) {
        this.monthEleSumStat = monthEleSumStat;
    }

    public Object getDayEleSumStat() {
        return dayEleSumStat;
    }

    public void setDayEleSumStat(Object dayEleSumStat) {
        this.dayEleSumStat = dayEleSumStat;
    }

    public Object getCurrPower() {
        return currPower;
    }

    public void setCurrPower(Object currPower) {
        this.currPower = currPower;
    }

    /**
     * Static nested class, so an instance needs no enclosing AirConditionHomeBean. Every field is
     * a String, identifiers included, so comparisons are textual: "10" sorts before "9", and any
     * numeric use needs parsing first.
     */
    public static class AirInfoBean {

        private String sensorIdentify;
        private String sensorContent;
        private String controlId;
        private String sensorId;
        private String sensorStatus;
        private String sensorName;
        private String sensorFirmware;
        private String sensorShare;
        private String airRemoteId;
        private String airBrandId;

        public String getControlId() {
            return controlId;
        }

        public void setControlId(String controlId) {
            this.controlId = controlId;
        }

        public String getSensorIdentify() {
            return sensorIdentify;
        }

        public void setSensorIdentify(String sensorIdentify) {
            this.sensorIdentify = sensorIdentify;
        }

        public String getSensorId() {
            return sensorId;
        }

        public void setSensorId(String sensorId) {
            this.sensorId = sensorId;
        }

        public String getSensorStatus() {
            return sensorStatus;
        }

        public void setSensorStatus(String sensorStatus) {
            this.sensorStatus = sensorStatus;
        }

        public String getSensorContent() {
            return sensorContent;
        }

        public void setSensorContent(String sensorContent) {
            this.sensorContent = sensorContent;
        }

        public String getSensorName() {
            return sensorName;
        }

        public void setSensorName(String sensorName) {
            this.sensorName = sensorName;
        }

        public String getSensorFirmware() {
            return sensorFirmware;
        }

        public void setSensorFirmware(String sensorFirmware) {
            this.sensorFirmware = sensorFirmware;
        }

        public String getSensorShare() {
            return sensorShare;
        }

        public void setSensorShare(String sensorShare) {
            this.sensorShare = sensorShare;
        }

        public String getAirRemoteId() {
            return airRemoteId;
        }

        public void setAirRemoteId(String airRemoteId) {
            this.airRemoteId = airRemoteId;
        }

        public String getAirBrandId() {
            return airBrandId;
        }

        public void setAirBrandId(String airBrandId) {
            this.airBrandId = airBrandId;
        }
    }
}

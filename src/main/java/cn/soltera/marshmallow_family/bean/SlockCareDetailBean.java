/*
 * Holds one slockCare record under slockCareInfo: start and end times, type, date, week, status,
 * remark, key remark, key id, and user id and nickname. Most fields are Strings, but week, key
 * remark and key id are typed Object, so their runtime type depends on what was stored, and
 * callers must test it before use. Every accessor is a plain get or set with no checks, and unset
 * fields read as null.
 */
package cn.soltera.marshmallow_family.bean;

public class SlockCareDetailBean {

    /**
     * slockCareInfo : {"slockCareId":"2","slockCareStarttime":"09:00:00","slockCareEndtime":"22:00:00","slockCareType":"1","slockCareDate":"","slockCareWeek":null,"slockCareStatus":"F"}
     */

    private SlockCareInfoBean slockCareInfo;

    public SlockCareInfoBean getSlockCareInfo() {
        return slockCareInfo;
    }

    public void setSlockCareInfo(SlockCareInfoBean slockCareInfo) {
        this.slockCareInfo = slockCareInfo;
    }

    /**
     * Static nested class, so it can be built without an outer SlockCareDetailBean.
     */
    public static class SlockCareInfoBean {
        /**
         * slockCareId : 2
         * slockCareStarttime : 09:00:00
         * slockCareEndtime : 22:00:00
         * slockCareType : 1
         * slockCareDate :
         * slockCareWeek : null
         * slockCareStatus : F
         */

        private String slockCareId;
        private String slockCareRemark;
        private String slockCareStarttime;
        /**
         * Start and end are separate strings. Two values in the same fixed hours:minutes:seconds
         * form compare correctly as text, but nothing here compares them or rejects an end before
         * the start.
         */
        private String slockCareEndtime;
        private String slockCareType;
        private String slockCareDate;
        /**
         * Typed Object, so a null, a string or a list can all be stored. Callers must check with
         * instanceof before casting.
         */
        private Object slockCareWeek;
        private String slockCareStatus;

        /**
         * These accessors are declared before their field, which Java permits.
         */
        public Object getSlockCareSlockkeyRemark() {
            return slockCareSlockkeyRemark;
        }

        public void setSlockCareSlockkeyRemark(Object slockCareSlockkeyRemark) {
            this.slockCareSlockkeyRemark = slockCareSlockkeyRemark;
        }

        /**
         * This key remark is typed Object, unlike the String slockCareRemark above, so the two are
         * not interchangeable without conversion.
         */
        private Object slockCareSlockkeyRemark;//门锁备注

        public String getSlockCareId() {
            return slockCareId;
        }

        public void setSlockCareId(String slockCareId) {
            this.slockCareId = slockCareId;
        }

        public String getSlockCareRemark() {
            return slockCareRemark;
        }

        public void setSlockCareRemark(String slockCareRemark) {
            this.slockCareRemark = slockCareRemark;
        }

        public String getSlockCareStarttime() {
            return slockCareStarttime;
        }

        public void setSlockCareStarttime(String slockCareStarttime) {
            this.slockCareStarttime = slockCareStarttime;
        }

        public String getSlockCareEndtime() {
            return slockCareEndtime;
        }

        public void setSlockCareEndtime(String slockCareEndtime) {
            this.slockCareEndtime = slockCareEndtime;
        }

        public String getSlockCareType() {
            return slockCareType;
        }

        public void setSlockCareType(String slockCareType) {
            this.slockCareType = slockCareType;
        }

        public String getSlockCareDate() {
            return slockCareDate;
        }

        public void setSlockCareDate(String slockCareDate) {
            this.slockCareDate = slockCareDate;
        }

        public Object getSlockCareWeek() {
            return slockCareWeek;
        }

        public void setSlockCareWeek(Object slockCareWeek) {
            this.slockCareWeek = slockCareWeek;
        }

        public String getSlockCareStatus() {
            return slockCareStatus;
        }

        public void setSlockCareStatus(String slockCareStatus) {
            this.slockCareStatus = slockCareStatus;
        }

        public Object getSlockCareSlockkeyId() {
            return slockCareSlockkeyId;
        }

        public void setSlockCareSlockkeyId(Object slockCareSlockkeyId) {
            this.slockCareSlockkeyId = slockCareSlockkeyId;
        }

        public String getSlockCareSlockuserid() {
            return slockCareSlockuserid;
        }

        public void setSlockCareSlockuserid(String slockCareSlockuserid) {
            this.slockCareSlockuserid = slockCareSlockuserid;
        }

        public String getSlockCareSlockusernickname() {
            return slockCareSlockusernickname;
        }

        public void setSlockCareSlockusernickname(String slockCareSlockusernickname) {
            this.slockCareSlockusernickname = slockCareSlockusernickname;
        }

        /**
         * The key id is typed Object and needs a type check before use. The user id and nickname
         * are plain Strings, and all three are declared after their accessors.
         */
        private Object slockCareSlockkeyId;
        private String slockCareSlockuserid;
        private String slockCareSlockusernickname;

    }
}

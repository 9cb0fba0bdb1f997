/*
 * Holds nested data as plain objects: an outer wrapper with one SlockInfoBean, which has many text
 * fields, one SlockStatusBean and a list of SlockCareListBean entries. Each type only stores and
 * returns values through getter/setter pairs, and nothing is validated, converted or derived. A
 * reader walks down from getSlockInfo to the status object or the list. Any link can be null if it
 * was never set, so each step needs its own null check.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;

public class SmartDoorHomeBean {

    /**
     * Null until setSlockInfo is called. Callers must check it before reading any nested field.
     */
    private SlockInfoBean slockInfo;

    public SlockInfoBean getSlockInfo() {
        return slockInfo;
    }

    public void setSlockInfo(SlockInfoBean slockInfo) {
        this.slockInfo = slockInfo;
    }

    /**
     * Almost every field is a String, even those named like counts, versions, times or electric
     * values, so a caller that wants a number must parse it and handle null or non-numeric text
     * itself. Only slockStatus and slockCareList hold nested objects.
     */
    public static class SlockInfoBean {

        /**
         * The fields carry two prefixes, sensor* and slock*, but all belong to this one object and
         * each is set on its own; no setter touches any other field.
         */
        private String slockLanguage;
        private String sensorIdentify;
        private String sensorId;
        private String sensorStatus;
        private String sensorContent;
        private String sensorName;
        private String sensorFirmware;
        private String sensorShare;
        private String slock2Hidden;
        /**
         * The three *Cnt fields are text. For example, a stored "3" must be turned into the int 3
         * by the reader, and parsing null or non-numeric text throws.
         */
        private String slockCardCnt;
        private String slockPwdCnt;
        private String slockFgerCnt;
        private String slockVer;
        /**
         * slockElectric, slockElectric1 and slockElectric2 are three separate fields with separate
         * accessors, so setting one leaves the other two unchanged.
         */
        private String slockElectric;
        private String slockElectric1;
        private String slockElectric2;
        private String slockEtime;
        private String slockStime;
        private String slockSlience;
        private String slockVoice;


        private String slockTime;
        private String slockHeart;
        private String slockSw;
        private String slockVolt;
        private String slockPer;
        /**
         * slockAnti1conf through slockAuthConf are plain text with no allowed-value check, so any
         * string, or null, is stored and read back exactly as given.
         */
        private String slockAnti1conf;
        private String slockAnti1time;
        private String slockAnti2conf;
        private String slockFingerConf;
        private String slockAuthConf;
        /**
         * A nested object rather than text. It is null until setSlockStatus is called, so reading
         * door, tongue or lock needs a null check here first.
         */
        private SlockStatusBean slockStatus;
        /**
         * getSlockCareList returns this reference with no copy, so adding to or clearing that list
         * changes this object's data. It is null until set.
         */
        private List<SlockCareListBean> slockCareList;

        public String getSlockVoice() {
            return slockVoice;
        }

        public void setSlockVoice(String slockVoice) {
            this.slockVoice = slockVoice;
        }

        public String getSlock2Hidden() {
            return slock2Hidden;
        }

        public void setSlock2Hidden(String slock2Hidden) {
            this.slock2Hidden = slock2Hidden;
        }

        public String getSlockLanguage() {
            return slockLanguage;
        }

        public void setSlockLanguage(String slockLanguage) {
            this.slockLanguage = slockLanguage;
        }

        public String getSlockSlience() {
            return slockSlience;
        }

        public void setSlockSlience(String slockSlience) {
            this.slockSlience = slockSlience;
        }

        public String getSlockStime() {
            return slockStime;
        }

        public void setSlockStime(String slockStime) {
            this.slockStime = slockStime;
        }

        public String getSlockEtime() {
            return slockEtime;
        }

        public void setSlockEtime(String slockEtime) {
            this.slockEtime = slockEtime;
        }

        public String getSlockElectric1() {
            return slockElectric1;
        }

        public void setSlockElectric1(String slockElectric1) {
            this.slockElectric1 = slockElectric1;
        }

        public String getSlockElectric2() {
            return slockElectric2;
        }

        public void setSlockElectric2(String slockElectric2) {
            this.slockElectric2 = slockElectric2;
        }

        public String getSlockVer() {
            return slockVer;
        }

        public void setSlockVer(String slockVer) {
            this.slockVer = slockVer;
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

        public String getSlockCardCnt() {
            return slockCardCnt;
        }

        public void setSlockCardCnt(String slockCardCnt) {
            this.slockCardCnt = slockCardCnt;
        }

        public String getSlockPwdCnt() {
            return slockPwdCnt;
        }

        public void setSlockPwdCnt(String slockPwdCnt) {
            this.slockPwdCnt = slockPwdCnt;
        }

        public String getSlockFgerCnt() {
            return slockFgerCnt;
        }

        public void setSlockFgerCnt(String slockFgerCnt) {
            this.slockFgerCnt = slockFgerCnt;
        }

        public String getSlockVolt() {
            return slockVolt;
        }

        public void setSlockVolt(String slockVolt) {
            this.slockVolt = slockVolt;
        }

        public String getSlockTime() {
            return slockTime;
        }

        public void setSlockTime(String slockTime) {
            this.slockTime = slockTime;
        }

        public String getSlockHeart() {
            return slockHeart;
        }

        public void setSlockHeart(String slockHeart) {
            this.slockHeart = slockHeart;
        }

        public String getSlockSw() {
            return slockSw;
        }

        public void setSlockSw(String slockSw) {
            this.slockSw = slockSw;
        }

        public String getSlockPer() {
            return slockPer;
        }

        public void setSlockPer(String slockPer) {
            this.slockPer = slockPer;
        }

        public String getSlockAnti1conf() {
            return slockAnti1conf;
        }

        public void setSlockAnti1conf(String slockAnti1conf) {
            this.slockAnti1conf = slockAnti1conf;
        }

        public String getSlockAnti1time() {
            return slockAnti1time;
        }

        public void setSlockAnti1time(String slockAnti1time) {
            this.slockAnti1time = slockAnti1time;
        }

        public String getSlockAnti2conf() {
            return slockAnti2conf;
        }

        public void setSlockAnti2conf(String slockAnti2conf) {
            this.slockAnti2conf = slockAnti2conf;
        }

        public String getSlockFingerConf() {
            return slockFingerConf;
        }

        public void setSlockFingerConf(String slockFingerConf) {
            this.slockFingerConf = slockFingerConf;
        }

        public String getSlockAuthConf() {
            return slockAuthConf;
        }

        public void setSlockAuthConf(String slockAuthConf) {
            this.slockAuthConf = slockAuthConf;
        }

        public SlockStatusBean getSlockStatus() {
            return slockStatus;
        }

        public void setSlockStatus(SlockStatusBean slockStatus) {
            this.slockStatus = slockStatus;
        }

        public String getSlockElectric() {
            return slockElectric;
        }

        public void setSlockElectric(String slockElectric) {
            this.slockElectric = slockElectric;
        }

        public List<SlockCareListBean> getSlockCareList() {
            return slockCareList;
        }

        public void setSlockCareList(List<SlockCareListBean> slockCareList) {
            this.slockCareList = slockCareList;
        }

        /**
         * Holds three text fields, door, tongue and lock. The accessors appear in a different
         * order from the declarations, but each field has a matching getter and setter.
         */
        public static class SlockStatusBean {

            private String door;
            private String tongue;
            private String lock;

            public String getDoor() {
                return door;
            }

            public void setDoor(String door) {
                this.door = door;
            }

            public String getLock() {
                return lock;
            }

            public void setLock(String lock) {
                this.lock = lock;
            }

            public String getTongue() {
                return tongue;
            }

            public void setTongue(String tongue) {
                this.tongue = tongue;
            }
        }

        /**
         * One entry of the list. Its field types are mixed: most are String, slockCareInvalid is a
         * Boolean, and four fields are typed Object. The Object fields can hold any value, so the
         * reader must check and cast them.
         */
        public static class SlockCareListBean {

            private String slockCareId;
            private String slockCareRemark;
            private String slockCareStarttime;
            private String slockCareEndtime;
            private String slockCareType;
            private String slockCareDate;
            /**
             * Typed Object, so the getter carries no type information. A reader must test the
             * runtime type with instanceof before casting.
             */
            private Object slockCareWeek;
            /**
             * A Boolean wrapper, so it can be null. Unboxing a null value into a boolean condition
             * throws NullPointerException, so readers should check for null first or compare
             * against Boolean.TRUE.
             */
            private Boolean slockCareInvalid;
            private String slockCareStatus;
            /**
             * Like slockCareWeek, these Object fields accept any value, and a reader must check
             * the runtime type before using them.
             */
            private Object slockCareSlockkeyid;
            private Object slockCareSlockuserid;
            private String slockCareSlockusernickname;
            private Object slockCareSlockkeyRemark;

            public Boolean getSlockCareInvalid() {
                return slockCareInvalid;
            }

            public void setSlockCareInvalid(Boolean slockCareInvalid) {
                this.slockCareInvalid = slockCareInvalid;
            }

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

            public Object getSlockCareSlockkeyid() {
                return slockCareSlockkeyid;
            }

            public void setSlockCareSlockkeyid(Object slockCareSlockkeyid) {
                this.slockCareSlockkeyid = slockCareSlockkeyid;
            }

            public Object getSlockCareSlockuserid() {
                return slockCareSlockuserid;
            }

            public void setSlockCareSlockuserid(Object slockCareSlockuserid) {
                this.slockCareSlockuserid = slockCareSlockuserid;
            }

            /**
             * This String overload and the Object overload above write the same field. Java picks
             * this one when the argument's static type is String and the other one for any other
             * type. Either way the value is stored unchanged, so getSlockCareSlockuserid returns
             * it as an Object.
             */
            public void setSlockCareSlockuserid(String slockCareSlockuserid) {
                this.slockCareSlockuserid = slockCareSlockuserid;
            }

            public String getSlockCareSlockusernickname() {
                return slockCareSlockusernickname;
            }

            public void setSlockCareSlockusernickname(String slockCareSlockusernickname) {
                this.slockCareSlockusernickname = slockCareSlockusernickname;
            }

            public Object getSlockCareSlockkeyRemark() {
                return slockCareSlockkeyRemark;
            }

            public void setSlockCareSlockkeyRemark(Object slockCareSlockkeyRemark) {
                this.slockCareSlockkeyRemark = slockCareSlockkeyRemark;
            }
        }
    }
}

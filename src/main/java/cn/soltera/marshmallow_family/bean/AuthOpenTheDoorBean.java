/*
 * Holds a list of slock key records. Each SlockKeyListBean has ten String fields: the key, its id,
 * type, status, remark, a start and an end time, and the alarm, casual and casual-password values.
 * The bean only stores and returns what it is given, with no validation, so nothing here checks
 * that a start time comes before its end time.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;

public class AuthOpenTheDoorBean {

    /**
     * Null until setSlockKeyList runs, so readers must check for null as well as for an empty
     * list.
     */
    private List<SlockKeyListBean> slockKeyList;

    public List<SlockKeyListBean> getSlockKeyList() {
        return slockKeyList;
    }

    public void setSlockKeyList(List<SlockKeyListBean> slockKeyList) {
        this.slockKeyList = slockKeyList;
    }

    public static class SlockKeyListBean {

        private String slockKey;
        private String slockKeyId;
        private String slockKeyAlarm;
        private String slockKeyCasual;
        private String slockKeyRemark;
        /**
         * Start and end times are separate Strings with no link between them. Comparing them as
         * text matches time order only when both use the same fixed-width format.
         */
        private String slockKeyStarttime;
        private String slockKeyEndtime;
        private String slockKeyType;
        private String slockKeyCasualPwd;

        public String getSlockKeyStatus() {
            return slockKeyStatus;
        }

        public void setSlockKeyStatus(String slockKeyStatus) {
            this.slockKeyStatus = slockKeyStatus;
        }

        /**
         * Declared after its own getter and setter. Java lets methods use a field declared later
         * in the class body, so the position changes nothing at runtime.
         */
        private String slockKeyStatus;

        public String getSlockKeyCasualPwd() {
            return slockKeyCasualPwd;
        }

        public void setSlockKeyCasualPwd(String slockKeyCasualPwd) {
            this.slockKeyCasualPwd = slockKeyCasualPwd;
        }


        public String getSlockKeyType() {
            return slockKeyType;
        }

        public void setSlockKeyType(String slockKeyType) {
            this.slockKeyType = slockKeyType;
        }

        public String getSlockKey() {
            return slockKey;
        }

        public void setSlockKey(String slockKey) {
            this.slockKey = slockKey;
        }

        public String getSlockKeyId() {
            return slockKeyId;
        }

        public void setSlockKeyId(String slockKeyId) {
            this.slockKeyId = slockKeyId;
        }

        public String getSlockKeyAlarm() {
            return slockKeyAlarm;
        }

        public void setSlockKeyAlarm(String slockKeyAlarm) {
            this.slockKeyAlarm = slockKeyAlarm;
        }

        public String getSlockKeyCasual() {
            return slockKeyCasual;
        }

        public void setSlockKeyCasual(String slockKeyCasual) {
            this.slockKeyCasual = slockKeyCasual;
        }

        public String getSlockKeyRemark() {
            return slockKeyRemark;
        }

        public void setSlockKeyRemark(String slockKeyRemark) {
            this.slockKeyRemark = slockKeyRemark;
        }

        public String getSlockKeyStarttime() {
            return slockKeyStarttime;
        }

        public void setSlockKeyStarttime(String slockKeyStarttime) {
            this.slockKeyStarttime = slockKeyStarttime;
        }

        public String getSlockKeyEndtime() {
            return slockKeyEndtime;
        }

        public void setSlockKeyEndtime(String slockKeyEndtime) {
            this.slockKeyEndtime = slockKeyEndtime;
        }
    }
}

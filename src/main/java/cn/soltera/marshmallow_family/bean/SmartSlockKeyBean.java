/*
 * Holds a list of smart door lock keys as a plain data holder. The outer class wraps one list
 * field, and each entry of the nested class carries nine string fields for one key. Nothing is
 * computed or checked: getters return exactly what the setters stored, and a bean built by the
 * no-argument constructor holds null in every field until it is set. Times, status and type are
 * kept as strings, so any parsing or comparison happens in the code that reads them.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;

/**
 * 智能门锁钥匙列表数据
 */
public class SmartSlockKeyBean {

    /**
     * Null until setSlockKeyList is called. The list reference is stored and returned as given, so
     * changes made through the getter's result show up in this bean.
     */
    private List<SlockKeyListBean> slockKeyList;

    public List<SlockKeyListBean> getSlockKeyList() {
        return slockKeyList;
    }

    public void setSlockKeyList(List<SlockKeyListBean> slockKeyList) {
        this.slockKeyList = slockKeyList;
    }

    /**
     * One key entry. It is static, so it can be created without an outer instance.
     */
    public static class SlockKeyListBean {
        private String slockKeyId;
        private String slockKeyAlarm;
        private String slockKeyCasual;
        private String slockKeyRemark;
        private String slockKeyStarttime;
        private String slockKeyEndtime;
        private String slockKeyStatus;
        private String slockKeyType;
        private String slockKey;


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

        public String getSlockKeyStatus() {
            return slockKeyStatus;
        }

        public void setSlockKeyStatus(String slockKeyStatus) {
            this.slockKeyStatus = slockKeyStatus;
        }
    }
}

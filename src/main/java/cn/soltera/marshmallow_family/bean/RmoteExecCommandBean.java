/*
 * A Serializable wrapper around one RemoteCommandBean, which holds remote_id, key_args, crl_args,
 * customMark, controlId and customName as strings. Both classes are Serializable and hold only
 * strings or the nested bean, so the whole object can be written with Java serialization as one
 * unit.
 */
package cn.soltera.marshmallow_family.bean;

import java.io.Serializable;

public class RmoteExecCommandBean implements Serializable {

    /**
     * A fixed version id lets serialized data still be read back after compatible edits to the
     * class. Changing the id makes earlier serialized data fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -5368408996220648050L;
    private RemoteCommandBean data;

    public RemoteCommandBean getData() {
        return data;
    }

    public void setData(RemoteCommandBean data) {
        this.data = data;
    }

    /**
     * This class must itself be Serializable because the outer data field is written with the
     * outer object. A non-serializable type here would throw NotSerializableException whenever
     * data is non-null.
     */
    public static class RemoteCommandBean implements Serializable {

        private static final long serialVersionUID = 5502063736217613090L;

        private String remote_id;
        private String key_args;
        private String crl_args;
        private String customMark;

        private String controlId;
        private String customName;

        public String getCustomName() {
            return customName;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public String getControlId() {
            return controlId;
        }

        public void setControlId(String controlId) {
            this.controlId = controlId;
        }

        public String getCustomMark() {
            return customMark;
        }

        public void setCustomMark(String customMark) {
            this.customMark = customMark;
        }

        public String getRemote_id() {
            return remote_id;
        }

        public void setRemote_id(String remote_id) {
            this.remote_id = remote_id;
        }

        public String getKey_args() {
            return key_args;
        }

        public void setKey_args(String key_args) {
            this.key_args = key_args;
        }

        public String getCrl_args() {
            return crl_args;
        }

        public void setCrl_args(String crl_args) {
            this.crl_args = crl_args;
        }
    }
}

/*
 * Holds one IrData control code and a list of custom keys, each described by three strings:
 * customMark, customName and customKey. customMark and customName also appear in
 * RmoteExecCommandBean.RemoteCommandBean. Both fields start null.
 */
package cn.soltera.marshmallow_family.bean;

import com.kookong.app.data.IrData;

import java.util.List;

public class RemoteCustomButtonBean {

    private IrData controlCode;
    /**
     * The list is kept by reference, with no copy on set or get.
     */
    private List<CustomKeyListBean> customKeyList;

    public IrData getControlCode() {
        return controlCode;
    }

    public void setControlCode(IrData controlCode) {
        this.controlCode = controlCode;
    }

    public List<CustomKeyListBean> getCustomKeyList() {
        return customKeyList;
    }

    public void setCustomKeyList(List<CustomKeyListBean> customKeyList) {
        this.customKeyList = customKeyList;
    }






    /**
     * A static nested class, so it can be created without a RemoteCustomButtonBean instance.
     */
    public static class CustomKeyListBean {

        private String customMark;
        private String customName;
        private String customKey;

        public String getCustomMark() {
            return customMark;
        }

        public void setCustomMark(String customMark) {
            this.customMark = customMark;
        }

        public String getCustomName() {
            return customName;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public String getCustomKey() {
            return customKey;
        }

        public void setCustomKey(String customKey) {
            this.customKey = customKey;
        }
    }
}

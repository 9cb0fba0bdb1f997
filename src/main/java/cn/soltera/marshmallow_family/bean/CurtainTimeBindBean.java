/*
 * Carries a list of curtain units for timer binding or setup, one CtainListBean per unit. Each
 * unit mixes sensor and gateway details with curtain fields and a local selection flag. The outer
 * class only wraps the list and neither creates nor copies it, so getCtainList returns the same
 * list that was set, or null before any set. Each unit stores its strings as given and keeps
 * sensorContent as the caller's own map. It tracks isChecked on its own, so a list screen can mark
 * units without touching their other data.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;
import java.util.Map;

/**
 * 窗帘定时绑定或设置bean
 */
public class CurtainTimeBindBean {


    /**
     * Null until set, so callers that iterate it must handle null as well as an empty list. The
     * reference is stored directly, so adding or removing items through the getter changes this
     * bean's contents.
     */
    private List<CtainListBean> ctainList;

    public List<CtainListBean> getCtainList() {
        return ctainList;
    }

    public void setCtainList(List<CtainListBean> ctainList) {
        this.ctainList = ctainList;
    }

    /**
     * Static nested class, so instances can be created without an enclosing CurtainTimeBindBean.
     */
    public static class CtainListBean {

        /**
         * All identifier, status and time fields below are Strings with no format checks. A value
         * such as sensorStatus is compared as text, and any numeric meaning must be parsed by the
         * caller.
         */
        private String sensorId;
        private String sensorGwSn;
        private String sensorGwId;
        private String sensorGwKeyMd5;
        private String sensorIdentify;
        private String sensorFunc;
        private String sensorType;
        private String sensorModel;
        private String sensorHModel;
        private String sensorFirmware;
        private String sensorMacaddress;
        private String sensorRuntime;
        private String sensorLastupdate;
        private String sensorRegtime;
        private String sensorStatus;
        private String sensorOem;
        private String sensorFlash;
        private String sensorSleep;
        /**
         * This is the only map-valued field. The setter keeps the given map itself, so later
         * changes to that map show through getSensorContent, and a null map stays null.
         */
        private Map<String, String> sensorContent;
        private String sensorName;
        private String sensorgwMcLan;
        private String sensorSwName;
        private String gwStatus;
        /**
         * ctainInit, ctainType, ctainBind and ctainRemark are stored separately from the sensor
         * fields above. No setter keeps the two groups in step, so filling one group leaves the
         * other unchanged.
         */
        private String ctainInit;
        private String ctainType;
        private String ctainBind;
        private String ctainRemark;

        public String getCtainRemark() {
            return ctainRemark;
        }

        public void setCtainRemark(String ctainRemark) {
            this.ctainRemark = ctainRemark;
        }

        /**
         * Reads the selection flag declared further down. Java gives that field its false value
         * when the object is built, before any method can run, so a fresh unit reports unchecked.
         */
        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Changes only the local flag and leaves every sensor and curtain field untouched.
         */
        public void setChecked(boolean checked) {
            this.isChecked = checked;
        }

        /**
         * 是否选中
         */
        private boolean isChecked = false;

        public String getSensorId() {
            return sensorId;
        }

        public void setSensorId(String sensorId) {
            this.sensorId = sensorId;
        }

        public String getSensorGwSn() {
            return sensorGwSn;
        }

        public void setSensorGwSn(String sensorGwSn) {
            this.sensorGwSn = sensorGwSn;
        }

        public String getSensorGwId() {
            return sensorGwId;
        }

        public void setSensorGwId(String sensorGwId) {
            this.sensorGwId = sensorGwId;
        }

        public String getSensorGwKeyMd5() {
            return sensorGwKeyMd5;
        }

        public void setSensorGwKeyMd5(String sensorGwKeyMd5) {
            this.sensorGwKeyMd5 = sensorGwKeyMd5;
        }

        public String getSensorIdentify() {
            return sensorIdentify;
        }

        public void setSensorIdentify(String sensorIdentify) {
            this.sensorIdentify = sensorIdentify;
        }

        public String getSensorFunc() {
            return sensorFunc;
        }

        public void setSensorFunc(String sensorFunc) {
            this.sensorFunc = sensorFunc;
        }

        public String getSensorType() {
            return sensorType;
        }

        public void setSensorType(String sensorType) {
            this.sensorType = sensorType;
        }

        public String getSensorModel() {
            return sensorModel;
        }

        public void setSensorModel(String sensorModel) {
            this.sensorModel = sensorModel;
        }

        public String getSensorHModel() {
            return sensorHModel;
        }

        public void setSensorHModel(String sensorHModel) {
            this.sensorHModel = sensorHModel;
        }

        public String getSensorFirmware() {
            return sensorFirmware;
        }

        public void setSensorFirmware(String sensorFirmware) {
            this.sensorFirmware = sensorFirmware;
        }

        public String getSensorMacaddress() {
            return sensorMacaddress;
        }

        public void setSensorMacaddress(String sensorMacaddress) {
            this.sensorMacaddress = sensorMacaddress;
        }

        public String getSensorRuntime() {
            return sensorRuntime;
        }

        public void setSensorRuntime(String sensorRuntime) {
            this.sensorRuntime = sensorRuntime;
        }

        public String getSensorLastupdate() {
            return sensorLastupdate;
        }

        public void setSensorLastupdate(String sensorLastupdate) {
            this.sensorLastupdate = sensorLastupdate;
        }

        public String getSensorRegtime() {
            return sensorRegtime;
        }

        public void setSensorRegtime(String sensorRegtime) {
            this.sensorRegtime = sensorRegtime;
        }

        public String getSensorStatus() {
            return sensorStatus;
        }

        public void setSensorStatus(String sensorStatus) {
            this.sensorStatus = sensorStatus;
        }

        public String getSensorOem() {
            return sensorOem;
        }

        public void setSensorOem(String sensorOem) {
            this.sensorOem = sensorOem;
        }

        public String getSensorFlash() {
            return sensorFlash;
        }

        public void setSensorFlash(String sensorFlash) {
            this.sensorFlash = sensorFlash;
        }

        public String getSensorSleep() {
            return sensorSleep;
        }

        public void setSensorSleep(String sensorSleep) {
            this.sensorSleep = sensorSleep;
        }

        public Map<String, String> getSensorContent() {
            return sensorContent;
        }

        public void setSensorContent(Map<String, String> sensorContent) {
            this.sensorContent = sensorContent;
        }

        public String getSensorName() {
            return sensorName;
        }

        public void setSensorName(String sensorName) {
            this.sensorName = sensorName;
        }

        public String getSensorgwMcLan() {
            return sensorgwMcLan;
        }

        public void setSensorgwMcLan(String sensorgwMcLan) {
            this.sensorgwMcLan = sensorgwMcLan;
        }

        public String getSensorSwName() {
            return sensorSwName;
        }

        public void setSensorSwName(String sensorSwName) {
            this.sensorSwName = sensorSwName;
        }

        public String getGwStatus() {
            return gwStatus;
        }

        public void setGwStatus(String gwStatus) {
            this.gwStatus = gwStatus;
        }

        public String getCtainInit() {
            return ctainInit;
        }

        public void setCtainInit(String ctainInit) {
            this.ctainInit = ctainInit;
        }

        public String getCtainType() {
            return ctainType;
        }

        public void setCtainType(String ctainType) {
            this.ctainType = ctainType;
        }

        public String getCtainBind() {
            return ctainBind;
        }

        public void setCtainBind(String ctainBind) {
            this.ctainBind = ctainBind;
        }

    }
}

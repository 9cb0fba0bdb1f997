/*
 * Holds a list of SlaveCtainListBean records, each a flat set of sensor and ctain strings plus
 * three boolean flags and two maps. The list and every field start as null (false for the flags)
 * until a setter runs, and nothing validates or converts values. Getters return the stored list
 * and maps themselves, so edits made through them change this bean. Unlike the nested classes in
 * ConfigFreepBean, the record class here is static, so it can be built with new
 * SlaveCtainListBean() without an outer instance.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;
import java.util.Map;

/**
 * Wraps only the record list; there is no result code or description at this level.
 */
public class CurtainHomeBean {


        /**
         * Null until set, which is not the same as an empty list, so callers must test for null
         * before iterating.
         */
        private List<SlaveCtainListBean> slaveCtainList;

        public List<SlaveCtainListBean> getSlaveCtainList() {
            return slaveCtainList;
        }

        public void setSlaveCtainList(List<SlaveCtainListBean> slaveCtainList) {
            this.slaveCtainList = slaveCtainList;
        }

        /**
         * Static nested class, so records can be created and held apart from any CurtainHomeBean.
         */
        public static class SlaveCtainListBean {

            /**
             * Sensor fields named as in the ConfigFreepBean records, plus sensorGwId and
             * sensorGwKeyMd5; all are raw strings.
             */
            private String sensorId;
            private String sensorGwSn;
            private String sensorGwId;
            private String sensorGwKeyMd5;
            private String sensorIdentify;
            private String sensorFunc;
            private String sensorType;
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
            private String sensorgwMcLan;
            private String sensorName;
            private String sensorModel;
            /**
             * The ctain fields, including ctainMaxBindCount, are Strings, so a caller that parses
             * one as a number has to handle null and non-numeric text.
             */
            private String ctainInit;
            private String ctainType;
            private String ctainRemark;
            private String ctainMaster;
            private String ctainStyle;
            private String ctainMaxBindCount;
            /**
             * smartActionName pairs with the smartActionValue map below; nothing here keeps the
             * two consistent.
             */
            private String smartActionName;
            /**
             * Here sensorSwName is a single String, whereas the ConfigFreepBean records hold a Map
             * under the same name, so values cannot move between them unchanged.
             */
            private String sensorSwName;
            private String gwStatus;
            private String ctainName;
            /**
             * isChecked, isSort and isEditScene are not sensor data: they start false and change
             * only through their setters. By JavaBeans naming, isChecked()/setChecked() expose a
             * property called checked, not isChecked, and likewise sort and editScene.
             */
            private boolean isChecked = false;
            private boolean isSort = false;
            /**
             * String-to-string map, returned by its getter without copying.
             */
            private Map<String , String > sensorContent;
            /**
             * Values are typed Object, so readers must check or cast each entry, and entries under
             * different keys may hold different types.
             */
            private Map<String , Object > smartActionValue;
            private boolean isEditScene = false;

            public String getCtainStyle() {
                return ctainStyle;
            }

            public void setCtainStyle(String ctainStyle) {
                this.ctainStyle = ctainStyle;
            }

            /**
             * The boolean getters keep the is prefix and the setters drop it, so the accessor
             * names match the field name only on the getter side.
             */
            public boolean isEditScene() {
                return isEditScene;
            }

            public void setEditScene(boolean editScene) {
                isEditScene = editScene;
            }

            public String getCtainName() {
                return ctainName;
            }

            public void setCtainName(String ctainName) {
                this.ctainName = ctainName;
            }

            public String getSmartActionName() {
                return smartActionName;
            }

            public void setSmartActionName(String smartActionName) {
                this.smartActionName = smartActionName;
            }

            public Map<String, Object> getSmartActionValue() {
                return smartActionValue;
            }

            public void setSmartActionValue(Map<String, Object> smartActionValue) {
                this.smartActionValue = smartActionValue;
            }

            /**
             * Returns the count as text exactly as stored; neither get nor set performs any
             * numeric check.
             */
            public String getCtainMaxBindCount() {
                return ctainMaxBindCount;
            }

            public void setCtainMaxBindCount(String ctainMaxBindCount) {
                this.ctainMaxBindCount = ctainMaxBindCount;
            }

            public boolean isSort() {
                return isSort;
            }

            public void setSort(boolean sort) {
                isSort = sort;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            /**
             * Returns the map itself, so putting or removing entries through it edits this record.
             */
            public Map<String, String> getSensorContent() {
                return sensorContent;
            }

            public void setSensorContent(Map<String, String> sensorContent) {
                this.sensorContent = sensorContent;
            }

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

            /**
             * Kept separately from sensorStatus; setting one never updates the other.
             */
            public String getGwStatus() {
                return gwStatus;
            }

            public void setGwStatus(String gwStatus) {
                this.gwStatus = gwStatus;
            }

            /**
             * The ctain accessors are plain pass-throughs, and since no setter reads another
             * field, calls can come in any order.
             */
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

            public String getCtainRemark() {
                return ctainRemark;
            }

            public void setCtainRemark(String ctainRemark) {
                this.ctainRemark = ctainRemark;
            }

            /**
             * ctainMaster is a string like the rest; nothing here ties it to any other record in
             * the list.
             */
            public String getCtainMaster() {
                return ctainMaster;
            }

            public void setCtainMaster(String ctainMaster) {
                this.ctainMaster = ctainMaster;
            }
        }
}

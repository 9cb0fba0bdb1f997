/*
 * Holds a decoded result as plain data: an int result code and a description string sit beside a
 * Data payload. Data in turn holds one SensorPFInfo and a list of SensorSWInfo. SensorSWInfo
 * repeats every field of SensorPFInfo and adds a key string, but the two classes share no common
 * type, so moving a record from one to the other means carrying each field across by hand. Nothing
 * here validates, converts or fills in values, and every field keeps its Java default (0 for the
 * result code, null for everything else) until a setter runs. Getters hand back the stored objects
 * themselves, so the lists and maps are shared with whoever reads them.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;
import java.util.Map;

/**
 * Top-level wrapper whose three nested classes are inner (non-static) classes, so each of their
 * instances is tied to an enclosing ConfigFreepBean and is created as outer.new Data() rather than
 * with a plain new.
 */
public class ConfigFreepBean {

    /**
     * Status code of the result; as an int it reads 0 when never set, so within this class an
     * unset code and a code of 0 look the same.
     */
    private int result_code;
    /**
     * Free-text description paired with result_code; null until set.
     */
    private String result_desc;
    /**
     * Payload object, null until setData runs, so a chain such as getData().getSensorPFInfo()
     * needs a null check on getData() first.
     */
    private Data data;


    public int getResult_code() {
        return result_code;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public String getResult_desc() {
        return result_desc;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Inner class, not static: its code reads nothing from the enclosing bean, but the language
     * still requires an enclosing instance to construct it.
     */
    public class Data {

        /**
         * Single SensorPFInfo record, set independently of the list below; nothing here links it
         * to any entry of sensorSWInfo.
         */
        private SensorPFInfo sensorPFInfo;
        /**
         * Zero or more SensorSWInfo records, in the order the setter received them; null, not
         * empty, until set.
         */
        private List<SensorSWInfo> sensorSWInfo;

        public SensorPFInfo getSensorPFInfo() {
            return sensorPFInfo;
        }

        public void setSensorPFInfo(SensorPFInfo sensorPFInfo) {
            this.sensorPFInfo = sensorPFInfo;
        }

        /**
         * Returns the stored list itself, so adding or removing through the result changes this
         * Data.
         */
        public List<SensorSWInfo> getSensorSWInfo() {
            return sensorSWInfo;
        }

        public void setSensorSWInfo(List<SensorSWInfo> sensorSWInfo) {
            this.sensorSWInfo = sensorSWInfo;
        }

    }

    /**
     * Inner class holding one record of string fields plus three maps; values such as
     * sensorRuntime and sensorRegtime are kept as raw strings, and any conversion is left to the
     * caller.
     */
    public class SensorPFInfo {

        /**
         * All of the following descriptive fields are String and null until set; the getters
         * appear in a different order from these declarations, which has no effect on behaviour.
         */
        private String sensorId;
        private String sensorGwSn;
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
        private String sensorSleep;
        private String sensorOem;
        private String sensorFlash;
        private String sensorgwMcLan;
        private String sensorName;
        private String sensorModel;
        private String friContent;
        /**
         * String-to-string map; the getter returns this same map instance, so changes made through
         * it are visible here.
         */
        private Map<String, String> sensorContent;
        /**
         * A second string-to-string map, independent of sensorContent; this class does not keep
         * the two in step.
         */
        private Map<String, String> sensorSwName;
        /**
         * Two-level map: an outer key leads to an inner map whose keys lead to lists of strings.
         * Reading one list takes two lookups, e.g. sensorSWList.get(a).get(b), and either lookup
         * returns null when its key is absent.
         */
        private Map<String, Map<String, List<String>>> sensorSWList;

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

        public String getSensorgwMcLan() {
            return sensorgwMcLan;
        }

        public void setSensorgwMcLan(String sensorgwMcLan) {
            this.sensorgwMcLan = sensorgwMcLan;
        }

        public String getSensorName() {
            return sensorName;
        }

        public void setSensorName(String sensorName) {
            this.sensorName = sensorName;
        }

        public String getFriContent() {
            return friContent;
        }

        public void setFriContent(String friContent) {
            this.friContent = friContent;
        }

        public Map<String, String> getSensorContent() {
            return sensorContent;
        }

        public void setSensorContent(Map<String, String> sensorContent) {
            this.sensorContent = sensorContent;
        }

        public Map<String, String> getSensorSwName() {
            return sensorSwName;
        }

        public void setSensorSwName(Map<String, String> sensorSwName) {
            this.sensorSwName = sensorSwName;
        }

        /**
         * Returns the nested map without copying; mutating the inner maps or lists alters this
         * record.
         */
        public Map<String, Map<String, List<String>>> getSensorSWList() {
            return sensorSWList;
        }

        public void setSensorSWList(Map<String, Map<String, List<String>>> sensorSWList) {
            this.sensorSWList = sensorSWList;
        }
    }


    /**
     * Inner class with the same fields as SensorPFInfo plus key; the duplicated fields have their
     * own accessors, so a field added to one class does not appear in the other.
     */
    public class SensorSWInfo {

        /**
         * Extra string found only on this class; nothing here checks that keys are unique across
         * the sensorSWInfo list.
         */
        private String key;
        private String sensorId;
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
        private String sensorgwMcLan;
        private String sensorName;
        private String sensorGwSn;
        private String sensorIdentify;
        private String sensorFunc;
        private String friContent;
        private Map<String, String> sensorContent;
        private Map<String, String> sensorSwName;
        /**
         * Same nested shape as in SensorPFInfo: outer key, then inner key, then a list of strings.
         */
        private Map<String, Map<String, List<String>>> sensorSWList;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        /**
         * Accessors for key and sensorSWList come first here, unlike in SensorPFInfo; the
         * remaining pairs are plain pass-throughs.
         */
        public Map<String, Map<String, List<String>>> getSensorSWList() {
            return sensorSWList;
        }

        public void setSensorSWList(Map<String, Map<String, List<String>>> sensorSWList) {
            this.sensorSWList = sensorSWList;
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

        public String getSensorgwMcLan() {
            return sensorgwMcLan;
        }

        public void setSensorgwMcLan(String sensorgwMcLan) {
            this.sensorgwMcLan = sensorgwMcLan;
        }

        public String getSensorName() {
            return sensorName;
        }

        public void setSensorName(String sensorName) {
            this.sensorName = sensorName;
        }

        public String getFriContent() {
            return friContent;
        }

        public void setFriContent(String friContent) {
            this.friContent = friContent;
        }

        /**
         * Returns the stored map itself, so edits through the result reach this record.
         */
        public Map<String, String> getSensorContent() {
            return sensorContent;
        }

        public void setSensorContent(Map<String, String> sensorContent) {
            this.sensorContent = sensorContent;
        }

        public Map<String, String> getSensorSwName() {
            return sensorSwName;
        }

        public void setSensorSwName(Map<String, String> sensorSwName) {
            this.sensorSwName = sensorSwName;
        }
    }
}

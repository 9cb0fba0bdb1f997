/*
 * Holds a status result made of a result code, a description, an error flag, a list of Data
 * records and one SensorData record, exposed only through plain get/set pairs with no logic,
 * validation or copying. Data is a static nested class whose records can hold further Data records
 * through sensorList, so the list can form a tree of any depth. SensorData is a non-static inner
 * class that repeats many Data fields under the same names, but it holds no child list and types
 * airConfig with Object values. No call order is enforced: any getter may be called before its
 * setter, and it then returns the Java default of null, 0 or false.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;
import java.util.Map;

/**
 * Every field starts at its Java default (null list, code 0, null description, error false, null
 * sensorData). No constructor or method fills them in, so readers must check data and sensorData
 * for null before using them.
 */
public class ChoiceServiceShareRoomData {

    /**
     * Holds whatever list reference setData receives, without copying or wrapping it. Later
     * changes made through either reference are seen by both, and a null or empty list stays
     * exactly as given.
     */
    private List<Data> data;
    /**
     * Reads 0 when never set, so an unset code cannot be told apart from a code of 0. No method
     * here compares it with error or result_desc.
     */
    private int result_code;
    private String result_desc;
    /**
     * Kept independently of result_code and result_desc, and nothing here keeps the three
     * consistent. For example, a record can carry error false with any code, or error true with
     * code 0.
     */
    private boolean error;
    /**
     * This record is independent of the data list: setting one does not touch the other. Both may
     * be filled, both may be null, or either one may be set alone.
     */
    private SensorData sensorData;//单传感器查询命令

    /**
     * Returns null until setSensorData has run, because no default instance is created.
     */
    public SensorData getSensorData() {
        return sensorData;
    }

    public void setSensorData(SensorData sensorData) {
        this.sensorData = sensorData;
    }

    /**
     * Returns the stored reference itself, or null before setData. Callers that iterate the result
     * must guard against null.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * Stores the caller's list as it is. Entries that the caller adds or removes afterwards show
     * up through getData.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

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

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    /**
     * Static nested, so records can be created without an enclosing ChoiceServiceShareRoomData. It
     * puts gateway fields (gw...), sensor fields, user-device fields, camera fields and ctain
     * fields on one type. A given record may leave most of them null, and which ones are filled
     * depends entirely on the setters the caller invokes.
     */
    public static class Data {

        private String gwKeyMd5;
        private String gwLastupdate;
        private String gwRegtime;
        private String gwStatus;
        private String gwSn;
        private String gwName;
        private String gwId;
        private String gwType;
        private String gwModel;
        private String gwHmodel;
        private String gwFirmware;
        private String gwMacaddress;
        private String gwRuntime;
        private String gwProject;
        private String gwOem;
        private String gwMcWan;
        private String gwMcLan;
        private String gwWanip;
        private String gwLanip;
        private String cameraDevAccount;
        private String cameraDevPassword;
        private String userDeviceId;
        private String userDeviceType;
        private String userDeviceMark;
        private String userDeviceUkey;
        private String userDeviceShare;
        private String deviceType;
        private String sub_num;
        private String checkKeyMd5;
        private String sharedDesc;
        private String wifi;
        private String sensorCount;
        private String slock2Hidden;
        private String cameraAccount;
        private String cameraPassword;
        /**
         * The field name starts with "is", so the accessors isStructure and setStructure expose it
         * under the JavaBeans property name structure. Code that matches by property name sees
         * structure, while code that matches by field name sees isStructure.
         */
        private boolean isStructure;//是否为房间
        /**
         * Primitive flag: it reads false both when explicitly cleared and when never set, so the
         * two cases cannot be told apart.
         */
        private boolean hasSlock;//房间下面是否有s-lock
        private String ctainInit;
        private String ctainMaxBindCount;
        private String online;

        /**
         * These accessors appear ahead of the sensor field block. In Java the order of field and
         * method declarations has no effect on behavior, so moving them is harmless.
         */
        public String getCameraDevAccount() {
            return cameraDevAccount;
        }

        public void setCameraDevAccount(String cameraDevAccount) {
            this.cameraDevAccount = cameraDevAccount;
        }

        public String getCameraDevPassword() {
            return cameraDevPassword;
        }

        public void setCameraDevPassword(String cameraDevPassword) {
            this.cameraDevPassword = cameraDevPassword;
        }

        /**
         * Sensor fields sit beside the gateway fields, so one Data type can carry either kind of
         * record. All of them are plain text: timestamps, firmware and MAC values are stored
         * exactly as set, and any parsing or formatting is left to callers.
         */
        private String sensorRuntime;
        private String sensorRegtime;
        private String sensorLastupdate;
        private String sensorType;
        private String sensorModel;
        private String sensorFirmware;
        private String sensorMacaddress;
        private String sensorStatus;
        /**
         * This is a primitive int, unlike the neighbouring String fields, so it reads 0 rather
         * than null when never set. A stored 0 and an absent value therefore look the same to
         * readers.
         */
        private int sensorSwContent;//单路开关内容
        private String sensorGwSn;
        private String sensorOem;          //开发商编号
        private String sensorFlash;       //标识
        private String sensorSleep;     //传感器休眠时间
        private String sensorSwName;         //单路开关名称
        private String sensorFunc;
        private String sensorName;
        private String sensorHModel;

        /**
         * The accessors are placed before the roomName field they use; Java resolves the field
         * regardless of declaration order.
         */
        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        /**
         * Plain text with no link to isStructure. A record may carry a roomName whether or not
         * that flag is true.
         */
        private String roomName;

        public String getControlId() {
            return controlId;
        }

        public void setControlId(String controlId) {
            this.controlId = controlId;
        }

        /**
         * Stored as text like the other identifiers. Nothing in this class looks it up or ties it
         * to another record's value.
         */
        private String controlId;//互控id
        private String sensorIdentify;
        private String sensorId;
        private String airRemoteId;
        private String airBrandId;
        /**
         * Reference to a GwAudio object, kept as given; this class neither creates nor copies it,
         * and it stays null until setGwAudio runs.
         */
        private GwAudio gwAudio;
        /**
         * The values are typed as String here, whereas SensorData.airConfig uses Object values.
         * Moving a map between the two therefore needs an explicit conversion, because a
         * Map<String, Object> cannot be assigned to this field directly.
         */
        private Map<String, String> airConfig;
        /**
         * The map is stored and returned by reference with no copy. Keys added later by any holder
         * of the map are visible through getGwRgb.
         */
        private Map<String, String> gwRgb;//g400广播状态
        /**
         * A null map here means no content was set, which is different from an empty map. Callers
         * reading keys must check for null first.
         */
        private Map<String, String> sensorContent;//传感器状态
        /**
         * Self-referencing list of Data, which lets one record hold child records, and those hold
         * their own, to any depth. A recursive walk should treat a null list as a leaf; a record
         * placed in its own list would make such a walk endless.
         */
        private List<Data> sensorList;
        private String sensorGwKeyMd5;
        private String sensorGwId;
        private String imgSrc;

        /**
         * Kept as text. Callers that need a number must parse it themselves, and Integer.parseInt
         * throws NumberFormatException on null or non-numeric text.
         */
        public String getCtainMaxBindCount() {
            return ctainMaxBindCount;
        }

        public void setCtainMaxBindCount(String ctainMaxBindCount) {
            this.ctainMaxBindCount = ctainMaxBindCount;
        }


        /**
         * Also text, and independent of sensorList: nothing updates it when the list changes. For
         * example, a sensorList of three entries can sit beside any stored count, including null.
         */
        public String getSensorCount() {
            return sensorCount;
        }

        public void setSensorCount(String sensorCount) {
            this.sensorCount = sensorCount;
        }

        public String getCtainInit() {
            return ctainInit;
        }

        public void setCtainInit(String ctainInit) {
            this.ctainInit = ctainInit;
        }

        public String getGwKeyMd5() {
            return gwKeyMd5;
        }

        public void setGwKeyMd5(String gwKeyMd5) {
            this.gwKeyMd5 = gwKeyMd5;
        }

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public String getSensorId() {
            return sensorId;
        }

        public void setSensorId(String sensorId) {
            this.sensorId = sensorId;
        }


        public Map<String, String> getGwRgb() {
            return gwRgb;
        }

        public void setGwRgb(Map<String, String> gwRgb) {
            this.gwRgb = gwRgb;
        }

        /**
         * Returns the stored list itself, so adding or removing through it changes this record's
         * children directly.
         */
        public List<Data> getSensorList() {
            return sensorList;
        }

        /**
         * Replaces the child list reference wholesale. The previous list is simply dropped, and
         * nothing merges it with the new one.
         */
        public void setSensorList(List<Data> sensorList) {
            this.sensorList = sensorList;
        }

        public boolean isStructure() {
            return isStructure;
        }

        /**
         * The parameter is named structure, so the bare assignment reaches the field isStructure
         * without needing this.
         */
        public void setStructure(boolean structure) {
            isStructure = structure;
        }

        public String getUserDeviceId() {
            return userDeviceId;
        }

        public void setUserDeviceId(String userDeviceId) {
            this.userDeviceId = userDeviceId;
        }

        public String getUserDeviceType() {
            return userDeviceType;
        }

        public void setUserDeviceType(String userDeviceType) {
            this.userDeviceType = userDeviceType;
        }

        public String getUserDeviceMark() {
            return userDeviceMark;
        }

        public void setUserDeviceMark(String userDeviceMark) {
            this.userDeviceMark = userDeviceMark;
        }

        public String getUserDeviceUkey() {
            return userDeviceUkey;
        }

        public void setUserDeviceUkey(String userDeviceUkey) {
            this.userDeviceUkey = userDeviceUkey;
        }

        public String getUserDeviceShare() {
            return userDeviceShare;
        }

        public void setUserDeviceShare(String userDeviceShare) {
            this.userDeviceShare = userDeviceShare;
        }

        public String getGwId() {
            return gwId;
        }

        public void setGwId(String gwId) {
            this.gwId = gwId;
        }

        public String getGwSn() {
            return gwSn;
        }

        public void setGwSn(String gwSn) {
            this.gwSn = gwSn;
        }

        public String getGwType() {
            return gwType;
        }

        public void setGwType(String gwType) {
            this.gwType = gwType;
        }

        public String getGwModel() {
            return gwModel;
        }

        public void setGwModel(String gwModel) {
            this.gwModel = gwModel;
        }

        public String getGwHmodel() {
            return gwHmodel;
        }

        public void setGwHmodel(String gwHmodel) {
            this.gwHmodel = gwHmodel;
        }

        public String getGwFirmware() {
            return gwFirmware;
        }

        public void setGwFirmware(String gwFirmware) {
            this.gwFirmware = gwFirmware;
        }

        public String getGwMacaddress() {
            return gwMacaddress;
        }

        public void setGwMacaddress(String gwMacaddress) {
            this.gwMacaddress = gwMacaddress;
        }

        public String getGwRuntime() {
            return gwRuntime;
        }

        public void setGwRuntime(String gwRuntime) {
            this.gwRuntime = gwRuntime;
        }

        public String getGwLastupdate() {
            return gwLastupdate;
        }

        public void setGwLastupdate(String gwLastupdate) {
            this.gwLastupdate = gwLastupdate;
        }

        public String getGwRegtime() {
            return gwRegtime;
        }

        public void setGwRegtime(String gwRegtime) {
            this.gwRegtime = gwRegtime;
        }

        public String getGwStatus() {
            return gwStatus;
        }

        public void setGwStatus(String gwStatus) {
            this.gwStatus = gwStatus;
        }

        public String getGwProject() {
            return gwProject;
        }

        public void setGwProject(String gwProject) {
            this.gwProject = gwProject;
        }

        public String getGwOem() {
            return gwOem;
        }

        public void setGwOem(String gwOem) {
            this.gwOem = gwOem;
        }

        public String getGwMcWan() {
            return gwMcWan;
        }

        public void setGwMcWan(String gwMcWan) {
            this.gwMcWan = gwMcWan;
        }

        public String getGwMcLan() {
            return gwMcLan;
        }

        public void setGwMcLan(String gwMcLan) {
            this.gwMcLan = gwMcLan;
        }

        public String getGwWanip() {
            return gwWanip;
        }

        public void setGwWanip(String gwWanip) {
            this.gwWanip = gwWanip;
        }

        public String getGwLanip() {
            return gwLanip;
        }

        public void setGwLanip(String gwLanip) {
            this.gwLanip = gwLanip;
        }

        public GwAudio getGwAudio() {
            return gwAudio;
        }

        public void setGwAudio(GwAudio gwAudio) {
            this.gwAudio = gwAudio;
        }

        public String getGwName() {
            return gwName;
        }

        public void setGwName(String gwName) {
            this.gwName = gwName;
        }

        public String getSharedDesc() {
            return sharedDesc;
        }

        public void setSharedDesc(String sharedDesc) {
            this.sharedDesc = sharedDesc;
        }

        /**
         * The getter is placed above its field; it returns 0 until setIsShared runs.
         */
        public int getIsShared() {
            return isShared;
        }

        public void setIsShared(int isShared) {
            this.isShared = isShared;
        }

        /**
         * An int rather than a boolean, so it can hold values beyond 0 and 1. SensorData declares
         * a field with the same name and type, and nothing here copies the value between the two
         * classes.
         */
        private int isShared;

        public String getImgSrc() {
            return imgSrc;
        }

        public void setImgSrc(String imgSrc) {
            this.imgSrc = imgSrc;
        }

        public String getWifi() {
            return wifi;
        }

        public void setWifi(String wifi) {
            this.wifi = wifi;
        }

        public String getSensorFunc() {
            return sensorFunc;
        }

        public void setSensorFunc(String sensorFunc) {
            this.sensorFunc = sensorFunc;
        }

        public String getSensorName() {
            return sensorName;
        }

        public void setSensorName(String sensorName) {
            this.sensorName = sensorName;
        }

        public String getSensorGwKeyMd5() {
            return sensorGwKeyMd5;
        }

        public void setSensorGwKeyMd5(String sensorGwKeyMd5) {
            this.sensorGwKeyMd5 = sensorGwKeyMd5;
        }

        public String getSensorGwSn() {
            return sensorGwSn;
        }

        public void setSensorGwSn(String sensorGwSn) {
            this.sensorGwSn = sensorGwSn;
        }

        public String getSensorStatus() {
            return sensorStatus;
        }

        public void setSensorStatus(String sensorStatus) {
            this.sensorStatus = sensorStatus;
        }

        /**
         * Returns the map itself rather than a copy. A null result means no map was set, which is
         * distinct from an empty map.
         */
        public Map<String, String> getSensorContent() {
            return sensorContent;
        }

        public void setSensorContent(Map<String, String> sensorContent) {
            this.sensorContent = sensorContent;
        }

        public String getSensorIdentify() {
            return sensorIdentify;
        }

        public void setSensorIdentify(String sensorIdentify) {
            this.sensorIdentify = sensorIdentify;
        }

        public String getSlock2Hidden() {
            return slock2Hidden;
        }

        public void setSlock2Hidden(String slock2Hidden) {
            this.slock2Hidden = slock2Hidden;
        }

        /**
         * Separate from cameraDevAccount and cameraDevPassword. The two account/password pairs are
         * set and read independently, and neither pair falls back to the other.
         */
        public String getCameraAccount() {
            return cameraAccount;
        }

        public void setCameraAccount(String cameraAccount) {
            this.cameraAccount = cameraAccount;
        }

        public String getCameraPassword() {
            return cameraPassword;
        }

        public void setCameraPassword(String cameraPassword) {
            this.cameraPassword = cameraPassword;
        }

        public String getSensorHModel() {
            return sensorHModel;
        }

        public void setSensorHModel(String sensorHModel) {
            this.sensorHModel = sensorHModel;
        }

        public String getAirBrandId() {
            return airBrandId;
        }

        public void setAirBrandId(String airBrandId) {
            this.airBrandId = airBrandId;
        }

        /**
         * Returns the String-valued map by reference; entries put into it later are seen by every
         * holder of the same map.
         */
        public Map<String, String> getAirConfig() {
            return airConfig;
        }

        public void setAirConfig(Map<String, String> airConfig) {
            this.airConfig = airConfig;
        }

        public String getSensorGwId() {
            return sensorGwId;
        }

        public void setSensorGwId(String sensorGwId) {
            this.sensorGwId = sensorGwId;
        }

        public String getAirRemoteId() {
            return airRemoteId;
        }

        public void setAirRemoteId(String airRemoteId) {
            this.airRemoteId = airRemoteId;
        }

        public String getCheckKeyMd5() {
            return checkKeyMd5;
        }

        public void setCheckKeyMd5(String checkKeyMd5) {
            this.checkKeyMd5 = checkKeyMd5;
        }

        /**
         * The accessor keeps the underscore (getSub_num), so name-based property access sees
         * sub_num, spelled exactly as the field.
         */
        public String getSub_num() {
            return sub_num;
        }

        public void setSub_num(String sub_num) {
            this.sub_num = sub_num;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getSensorRuntime() {
            return sensorRuntime;
        }

        public void setSensorRuntime(String sensorRuntime) {
            this.sensorRuntime = sensorRuntime;
        }

        public String getSensorRegtime() {
            return sensorRegtime;
        }

        public void setSensorRegtime(String sensorRegtime) {
            this.sensorRegtime = sensorRegtime;
        }

        public String getSensorLastupdate() {
            return sensorLastupdate;
        }

        public void setSensorLastupdate(String sensorLastupdate) {
            this.sensorLastupdate = sensorLastupdate;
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

        /**
         * Returns the primitive value, so callers always get a number. Before any set call it is
         * 0.
         */
        public int getSensorSwContent() {
            return sensorSwContent;
        }

        public void setSensorSwContent(int sensorSwContent) {
            this.sensorSwContent = sensorSwContent;
        }

        public String getSensorSwName() {
            return sensorSwName;
        }

        public void setSensorSwName(String sensorSwName) {
            this.sensorSwName = sensorSwName;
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

        /**
         * This is an "is" getter for a field that already starts with "has", so under JavaBeans
         * rules the property name is hasSlock.
         */
        public boolean isHasSlock() {
            return hasSlock;
        }

        public void setHasSlock(boolean hasSlock) {
            this.hasSlock = hasSlock;
        }

        /**
         * Declared last in the class and present only on Data; SensorData has no such field.
         */
        private String satelliteNum;

        /**
         * Text value that stays null until setSatelliteNum runs; it has no relation to sensorList
         * or sensorCount here.
         */
        public String getSatelliteNum() {
            return satelliteNum;
        }

        public void setSatelliteNum(String satelliteNum) {
            this.satelliteNum = satelliteNum;
        }
    }

    /**
     * A non-static inner class, so each SensorData keeps a hidden reference to an enclosing
     * ChoiceServiceShareRoomData and must be created through one, for example outer.new
     * SensorData(). It cannot be built from a static context without that instance. It has no
     * sensorList, roomName, gwRgb, gwAudio or hasSlock, and it adds ctainType, ctainRemark and
     * sensorgwMcLan, which Data lacks.
     */
    public class SensorData {
        private String gwStatus;
        private String gwSn;
        private String gwName;
        private String gwId;
        private String gwModel;
        private String gwHmodel;
        private String gwType;
        private String gwFirmware;
        private String gwMacaddress;
        private String gwProject;
        private String sub_num;
        private String checkKeyMd5;
        private String sharedDesc;
        private String wifi;
        private String sensorCount;
        private String slock2Hidden;
        private String cameraAccount;
        private String cameraPassword;
        private String cameraDevAccount;
        private String cameraDevPassword;

        private String userDeviceId;
        private String userDeviceType;
        private String userDeviceMark;
        private String userDeviceUkey;
        private String userDeviceShare;
        private String deviceType;

        private String sensorId;
        private String sensorGwSn;
        private String sensorGwId;
        private String sensorGwKeyMd5;
        private String sensorType;
        private String sensorMacaddress;
        private String sensorFunc;
        private String sensorModel;
        private String sensorHModel;
        private String sensorFirmware;
        private String sensorSleep;
        private String sensorRuntime;
        private String sensorLastupdate;
        private String sensorRegtime;
        private String sensorStatus;
        /**
         * Like its counterpart in Data, this reads 0 until set. Equal values in the two classes
         * still have to be copied by hand.
         */
        private int sensorSwContent;//单路开关内容
        private String sensorOem;
        private String sensorFlash;
        private String sensorName;
        /**
         * Spelled with a lowercase g after sensor, and its accessors keep that spelling
         * (getSensorgwMcLan), so name-based mapping sees sensorgwMcLan. Data has gwMcLan instead
         * and no field under this name.
         */
        private String sensorgwMcLan;
        private String sensorSwName;
        private String sensorIdentify;
        private String controlId;

        private String imgSrc;
        private String airRemoteId;
        private String airBrandId;
        /**
         * String-valued map held by reference, with the same types as Data.sensorContent, so one
         * map instance can be shared between the two without conversion.
         */
        private Map<String, String> sensorContent;
        /**
         * Object values let nested maps, numbers or lists be held as they are. Readers must cast
         * each value, and a wrong cast throws ClassCastException at the point of reading.
         */
        private Map<String, Object> airConfig;
        private String ctainInit;
        /**
         * ctainType and ctainRemark exist only in this class. Data carries ctainInit and
         * ctainMaxBindCount but neither of these two.
         */
        private String ctainType;
        private String ctainRemark;
        private String online;
        private String ctainMaxBindCount;

        public String getGwId() {
            return gwId;
        }

        public void setGwId(String gwId) {
            this.gwId = gwId;
        }

        public int getIsShared() {
            return isShared;
        }

        public void setIsShared(int isShared) {
            this.isShared = isShared;
        }

        /**
         * Declared after its accessors, like Data.isShared; it reads 0 until set.
         */
        private int isShared;

        public int getSensorSwContent() {
            return sensorSwContent;
        }

        public void setSensorSwContent(int sensorSwContent) {
            this.sensorSwContent = sensorSwContent;
        }

        public String getImgSrc() {
            return imgSrc;
        }

        public void setImgSrc(String imgSrc) {
            this.imgSrc = imgSrc;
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

        public String getSharedDesc() {
            return sharedDesc;
        }

        public void setSharedDesc(String sharedDesc) {
            this.sharedDesc = sharedDesc;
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

        public String getControlId() {
            return controlId;
        }

        public void setControlId(String controlId) {
            this.controlId = controlId;
        }

        public Map<String, String> getSensorContent() {
            return sensorContent;
        }

        public void setSensorContent(Map<String, String> sensorContent) {
            this.sensorContent = sensorContent;
        }

        /**
         * Returns the Object-valued map itself. There is no String-typed view, unlike
         * Data.getAirConfig.
         */
        public Map<String, Object> getAirConfig() {
            return airConfig;
        }

        /**
         * Accepts only a Map<String, Object>. A Map<String, String> taken from Data.getAirConfig
         * is rejected by the compiler and must first be copied into a new map.
         */
        public void setAirConfig(Map<String, Object> airConfig) {
            this.airConfig = airConfig;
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

        public String getCtainRemark() {
            return ctainRemark;
        }

        public void setCtainRemark(String ctainRemark) {
            this.ctainRemark = ctainRemark;
        }

        /**
         * A text count that is not tied to any list, since SensorData holds no child records. Its
         * value is whatever was last set.
         */
        public String getSensorCount() {
            return sensorCount;
        }

        public void setSensorCount(String sensorCount) {
            this.sensorCount = sensorCount;
        }

        /**
         * Kept as text like Data.ctainMaxBindCount. Any numeric comparison needs parsing, which
         * fails on null or non-numeric values.
         */
        public String getCtainMaxBindCount() {
            return ctainMaxBindCount;
        }

        public void setCtainMaxBindCount(String ctainMaxBindCount) {
            this.ctainMaxBindCount = ctainMaxBindCount;
        }

        public String getSlock2Hidden() {
            return slock2Hidden;
        }

        public void setSlock2Hidden(String slock2Hidden) {
            this.slock2Hidden = slock2Hidden;
        }

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public String getCameraDevAccount() {
            return cameraDevAccount;
        }

        public void setCameraDevAccount(String cameraDevAccount) {
            this.cameraDevAccount = cameraDevAccount;
        }

        public String getCameraDevPassword() {
            return cameraDevPassword;
        }

        public void setCameraDevPassword(String cameraDevPassword) {
            this.cameraDevPassword = cameraDevPassword;
        }

        /**
         * Camera credentials exist here in two pairs, cameraAccount/cameraPassword and
         * cameraDevAccount/cameraDevPassword. Each value is stored and returned independently.
         */
        public String getCameraAccount() {
            return cameraAccount;
        }

        public void setCameraAccount(String cameraAccount) {
            this.cameraAccount = cameraAccount;
        }

        public String getCameraPassword() {
            return cameraPassword;
        }

        public void setCameraPassword(String cameraPassword) {
            this.cameraPassword = cameraPassword;
        }

        public String getGwStatus() {
            return gwStatus;
        }

        public void setGwStatus(String gwStatus) {
            this.gwStatus = gwStatus;
        }

        public String getGwSn() {
            return gwSn;
        }

        public void setGwSn(String gwSn) {
            this.gwSn = gwSn;
        }

        public String getGwName() {
            return gwName;
        }

        public void setGwName(String gwName) {
            this.gwName = gwName;
        }

        public String getGwModel() {
            return gwModel;
        }

        public void setGwModel(String gwModel) {
            this.gwModel = gwModel;
        }

        public String getGwHmodel() {
            return gwHmodel;
        }

        public void setGwHmodel(String gwHmodel) {
            this.gwHmodel = gwHmodel;
        }

        public String getGwType() {
            return gwType;
        }

        public void setGwType(String gwType) {
            this.gwType = gwType;
        }

        public String getGwFirmware() {
            return gwFirmware;
        }

        public void setGwFirmware(String gwFirmware) {
            this.gwFirmware = gwFirmware;
        }

        public String getGwMacaddress() {
            return gwMacaddress;
        }

        public void setGwMacaddress(String gwMacaddress) {
            this.gwMacaddress = gwMacaddress;
        }

        public String getGwProject() {
            return gwProject;
        }

        public void setGwProject(String gwProject) {
            this.gwProject = gwProject;
        }

        public String getCheckKeyMd5() {
            return checkKeyMd5;
        }

        public void setCheckKeyMd5(String checkKeyMd5) {
            this.checkKeyMd5 = checkKeyMd5;
        }

        /**
         * The underscore is kept in the accessor names, matching Data, so both classes expose the
         * property as sub_num.
         */
        public String getSub_num() {
            return sub_num;
        }

        public void setSub_num(String sub_num) {
            this.sub_num = sub_num;
        }

        public String getWifi() {
            return wifi;
        }

        public void setWifi(String wifi) {
            this.wifi = wifi;
        }

        /**
         * The userDevice fields mirror Data's userDevice group with the same names and String
         * types, so values can be copied one to one. Nothing here performs that copying.
         */
        public String getUserDeviceId() {
            return userDeviceId;
        }

        public void setUserDeviceId(String userDeviceId) {
            this.userDeviceId = userDeviceId;
        }

        public String getUserDeviceType() {
            return userDeviceType;
        }

        public void setUserDeviceType(String userDeviceType) {
            this.userDeviceType = userDeviceType;
        }

        public String getUserDeviceMark() {
            return userDeviceMark;
        }

        public void setUserDeviceMark(String userDeviceMark) {
            this.userDeviceMark = userDeviceMark;
        }

        public String getUserDeviceUkey() {
            return userDeviceUkey;
        }

        public void setUserDeviceUkey(String userDeviceUkey) {
            this.userDeviceUkey = userDeviceUkey;
        }

        public String getUserDeviceShare() {
            return userDeviceShare;
        }

        public void setUserDeviceShare(String userDeviceShare) {
            this.userDeviceShare = userDeviceShare;
        }

        public String getDeviceType() {
            return deviceType;
        }

        /**
         * This is the last accessor. SensorData, like Data, has no constructor, toString, equals
         * or hashCode, so two instances with equal fields still compare unequal under
         * Object.equals.
         */
        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

    }
}

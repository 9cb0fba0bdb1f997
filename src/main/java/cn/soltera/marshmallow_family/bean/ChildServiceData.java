/*
 * Holds the attributes of one child device together with its gateway and its user-device binding,
 * as a plain mutable bean with one getter and one setter per field and no other logic. Instances
 * appear as the elements of ChoiceServiceShareData.Data's sensorList, so a list of these sits
 * under each gateway entry there. Nothing is validated, converted or defaulted. The strings stay
 * null and the two int fields stay 0 until a setter runs, and each setter simply replaces the
 * stored value.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.Map;

/**
 * Field declarations are spread through the class between accessors. Java gives them the same
 * scope wherever they sit, and none has an initializer, so declaration order has no effect on
 * construction.
 */
public class ChildServiceData {
    private String ctainRemark;//备注
    /**
     * Being a primitive int, this reads 0 when never set rather than null, so a missing value
     * cannot be told apart from an explicit 0.
     */
    private int isShared;//是否是分享设备是1
    private String sharedDesc;//分享描述
    private String controlId;
    private String slock2Hidden;
    private String gwId;             //网关ID
    private String gwSn;             //网关SN
    /**
     * The map is stored by reference: the getter hands back the same instance the setter received,
     * so a change made through any holder is seen by all of them. It is null until set.
     */
    private Map<String,String> sensorContent;
    private String gwType;           //网关类型
    private String gwModel;          //网关模型
    private String gwName;          //网关名称
    private String gwHmodel;         //网关硬件版本
    private String gwFirmware;       //网关固件版本
    private String gwMacaddress;     //网关MAC地址
    private String gwStatus;         //网关状态
    private String gwProject;        //所属项目名称
    private String deviceType;
    /**
     * The camera account and password pairs are stored as plain strings exactly as set; the class
     * applies no transformation to them.
     */
    private String cameraAccount;
    private String cameraPassword;
    private String cameraDevAccount;
    private String cameraDevPassword;
    /**
     * Counts such as this, sensorCount and sub_num are kept as text, so any arithmetic or
     * comparison needs the caller to parse them first. A null or non-numeric value passes through
     * unchanged.
     */
    private String ctainMaxBindCount;        //蜂窝转发器能绑定的数量
    private String ctainType;
    private String ctainInit;
    private String sensorCount;    //传感器数量
    private String wifi;
    private String airRemoteId;
    private String airBrandId;
    private String checkKeyMd5;
    private String sub_num;    //子设备数量
    /**
     * Unlike sensorContent, values here are typed Object, so a reader must cast each entry to the
     * type it expects. A wrong cast fails at the reader with ClassCastException, not here.
     */
    private Map<String,Object> airConfig;

    public String getControlId() {
        return controlId;
    }

    public void setControlId(String controlId) {
        this.controlId = controlId;
    }

    public String getSlock2Hidden() {
        return slock2Hidden;
    }

    public void setSlock2Hidden(String slock2Hidden) {
        this.slock2Hidden = slock2Hidden;
    }

    /**
     * Held as text and never interpreted by this class, so any branching on device type happens in
     * the calling code.
     */
    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getCheckKeyMd5() {
        return checkKeyMd5;
    }

    public void setCheckKeyMd5(String checkKeyMd5) {
        this.checkKeyMd5 = checkKeyMd5;
    }

    /**
     * The underscored accessor pair mirrors the field name exactly. Code that binds properties by
     * accessor or field name sees sub_num, so renaming either side changes that name.
     */
    public String getSub_num() {
        return sub_num;
    }

    public void setSub_num(String sub_num) {
        this.sub_num = sub_num;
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


    public String getGwName() {
        return gwName;
    }

    public void setGwName(String gwName) {
        this.gwName = gwName;
    }

    /**
     * Returns the raw string and does not map it to a boolean, so callers compare the text
     * themselves.
     */
    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    /**
     * Declared after its accessors, which is legal because a field's scope covers the whole class
     * body.
     */
    private String online;   //0/1-->离线/在线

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

    public String getWifi() {
        return wifi;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public String getCtainMaxBindCount() {
        return ctainMaxBindCount;
    }

    public void setCtainMaxBindCount(String ctainMaxBindCount) {
        this.ctainMaxBindCount = ctainMaxBindCount;
    }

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
     * Returns the stored map itself, so a caller that modifies it also alters this object's state.
     */
    public Map<String, Object> getAirConfig() {
        return airConfig;
    }

    public void setAirConfig(Map<String, Object> airConfig) {
        this.airConfig = airConfig;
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

    /**
     * The accessors for sensorGwKeyMd5, sensorGwId and sensorSwContent appear here, ahead of their
     * field declarations further down in the sensor block.
     */
    public String getSensorGwKeyMd5() {
        return sensorGwKeyMd5;
    }

    public void setSensorGwKeyMd5(String sensorGwKeyMd5) {
        this.sensorGwKeyMd5 = sensorGwKeyMd5;
    }

    public String getSensorGwId() {
        return sensorGwId;
    }

    public void setSensorGwId(String sensorGwId) {
        this.sensorGwId = sensorGwId;
    }

    /**
     * Returns a primitive, so an unset value reads as 0 and never as null.
     */
    public int getSensorSwContent() {
        return sensorSwContent;
    }

    public void setSensorSwContent(int sensorSwContent) {
        this.sensorSwContent = sensorSwContent;
    }

    public Map<String, String> getSensorContent() {
        return sensorContent;
    }

    public void setSensorContent(Map<String, String> sensorContent) {
        this.sensorContent = sensorContent;
    }

    /**
     * These five user-device fields are also declared, separately, on ChoiceServiceShareData.Data.
     * Values set on one object are not copied to the other.
     */
    private String userDeviceId;
    private String userDeviceType;
    private String userDeviceMark;
    private String userDeviceUkey;
    private String userDeviceShare;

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

    /**
     * The sensor-prefixed fields describe the child device, while the gw-prefixed fields above
     * describe its gateway. sensorGwId and sensorGwSn are separate fields from gwId and gwSn, and
     * the class does not keep them in step.
     */
    private String sensorId;         //子设备ID
    private String sensorGwId;
    private String sensorGwKeyMd5;
    private String sensorGwSn;
    private String sensorIdentify;   //子设备标识
    private String sensorFunc;       //子设备功能
    private String sensorType;      //子设备类型
    private int sensorSwContent;
    private String sensorModel;      //子设备模型
    private String sensorHModel;     //子设备硬件版本
    private String sensorFirmware;      //子设备固件版本
    private String sensorMacaddress;   //子设备MAC地址
    private String sensorRuntime;      //子设备运行时间
    private String sensorLastupdate;   //子设备数据更新时间
    private String sensorRegtime;      //子设备注册时间
    private String sensorStatus;      //子设备状态
    private String sensorOem;      //子设备厂家
    private String sensorFlash;       //子设备存储
    private String sensorSleep;       //子设备休眠
    private String sensorName;        //子设备名称
    /**
     * Spelled with a lowercase gw, unlike the other sensorGw fields. Its accessors follow that
     * spelling, so getSensorgwMcLan and setSensorgwMcLan are the names to use.
     */
    private String sensorgwMcLan;
    private String sensorSwName;        //开关设备名称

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

    /**
     * The getter is named getIsShared rather than isShared because the field is an int, not a
     * boolean. By bean naming this exposes a property called isShared.
     */
    public int getIsShared() {
        return isShared;
    }

    public void setIsShared(int isShared) {
        this.isShared = isShared;
    }

    /**
     * ChoiceServiceShareData.Data also declares an imgSrc. This copy belongs to the child device
     * and is set on its own.
     */
    private String imgSrc;

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }
}

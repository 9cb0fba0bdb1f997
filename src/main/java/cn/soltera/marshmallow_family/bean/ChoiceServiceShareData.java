/*
 * Models a result envelope made of a result code, a description, an error flag and a list of Data
 * entries, each describing one gateway. Each Data entry carries the gateway's own attributes, its
 * user-device binding and sharing fields, and a sensorList of ChildServiceData objects for the
 * child devices under it. Every class here is a plain mutable bean with no logic. Values stay
 * null, 0 or false until a setter runs, and getters return the stored references without copying.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;
import java.util.Map;

/**
 * error and result_code are independent fields, and nothing here derives one from the other. Code
 * reading the envelope must check whichever it relies on before using data.
 */
public class ChoiceServiceShareData {

    private String result_desc;
    private boolean error;
    private int result_code;
    /**
     * Null until set and possibly empty afterwards. The getter returns the stored list itself, so
     * adding or removing entries through it changes this object.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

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
     * Declared static so it can be created without an outer ChoiceServiceShareData instance.
     * Several of its fields also exist on ChildServiceData: deviceType, checkKeyMd5, online,
     * sub_num, the sharing and user-device fields, and imgSrc. The two sets are separate, and
     * nothing copies values between them.
     */
    public static class Data {

        private String checkKeyMd5;
        private String deviceType;
        private String gwKeyMd5;
        private String online;
        /**
         * Counts are held as strings, like satelliteNum below, so callers parse them before doing
         * arithmetic.
         */
        private String sub_num;
        private String satelliteNum;

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getSatelliteNum() {
            return satelliteNum;
        }

        public void setSatelliteNum(String satelliteNum) {
            this.satelliteNum = satelliteNum;
        }

        /**
         * This is the only field with an explicit initializer, so it is false for every new Data
         * until setStructure runs. Because the boolean field is named isStructure, the accessor
         * pair isStructure/setStructure presents the bean property as structure, not isStructure.
         */
        private boolean isStructure = false;

        public boolean isStructure() {
            return isStructure;
        }

        public void setStructure(boolean structure) {
            isStructure = structure;
        }

        public String getCheckKeyMd5() {
            return checkKeyMd5;
        }

        public void setCheckKeyMd5(String checkKeyMd5) {
            this.checkKeyMd5 = checkKeyMd5;
        }


        public String getSub_num() {
            return sub_num;
        }

        public void setSub_num(String sub_num) {
            this.sub_num = sub_num;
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


        /**
         * Returns the stored map by reference. It is null until setGwRgb is called, and its field
         * declaration follows below.
         */
        public Map<String, String> getGwRgb() {
            return gwRgb;
        }

        public void setGwRgb(Map<String, String> gwRgb) {
            this.gwRgb = gwRgb;
        }

        private Map<String, String> gwRgb;

        /**
         * Links a gateway entry to its child devices. The list is returned as stored, so it may be
         * null or empty. Each ChildServiceData inside carries its own gateway fields, which are
         * not kept in step with this entry's.
         */
        public List<ChildServiceData> getSensorList() {
            return sensorList;
        }

        public void setSensorList(List<ChildServiceData> sensorList) {
            this.sensorList = sensorList;
        }

        private List<ChildServiceData> sensorList;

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
         * These gateway attributes are all strings except gwAudio. None is parsed or checked, so
         * times, addresses and status come through exactly as set.
         */
        private String gwId;
        private String gwSn;
        private String gwType;
        private String gwModel;
        private String gwHmodel;
        private String gwFirmware;
        private String gwMacaddress;
        private String gwRuntime;
        private String gwLastupdate;
        private String gwRegtime;
        private String gwStatus;
        private String gwProject;
        private String gwOem;
        private String gwMcWan;
        private String gwMcLan;
        private String gwWanip;
        private String gwLanip;
        /**
         * Held by reference and null until setGwAudio is called.
         */
        private GwAudio gwAudio;
        private String gwName;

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
        private String sharedDesc;//分享描述

        public String getSharedDesc() {
            return sharedDesc;
        }

        public void setSharedDesc(String sharedDesc) {
            this.sharedDesc = sharedDesc;
        }

        /**
         * Returns a primitive int, so an entry whose sharing value was never set reports 0.
         */
        public int getIsShared() {
            return isShared;
        }

        public void setIsShared(int isShared) {
            this.isShared = isShared;
        }

        private int isShared;//是否是分享设备是1
        /**
         * The gateway entry's own image source, separate from the imgSrc on each child in
         * sensorList.
         */
        private String imgSrc;

        public String getImgSrc() {
            return imgSrc;
        }

        public void setImgSrc(String imgSrc) {
            this.imgSrc = imgSrc;
        }
    }
}

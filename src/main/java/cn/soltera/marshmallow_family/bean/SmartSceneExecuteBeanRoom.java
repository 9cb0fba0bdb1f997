/*
 * Models room groups and their device entries as plain mutable objects: one top-level list of
 * ActionListBean rooms, each holding SensorListBean entries. Unlike SmartSceneExecuteBean,
 * ActionListBean here is a non-static inner class, and SensorListBean sits directly in the outer
 * class rather than inside ActionListBean. Getters return the stored references, so lists and maps
 * are shared with the caller that set them, and every field stays null or false until set.
 * SensorListBean implements the adapter library's MultiItemEntity and reports item type 2.
 */
package cn.soltera.marshmallow_family.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kookong.app.data.IrData;

import java.util.List;
import java.util.Map;

/**
 * Holds only the room list; unlike SmartSceneExecuteBean, there is no separate top-level device
 * list.
 */
public class SmartSceneExecuteBeanRoom {

   
    /**
     * Null until setActionList runs. getActionList returns this same list, not a copy.
     */
    private List<ActionListBean> actionList;

    public List<ActionListBean> getActionList() {
        return actionList;
    }

    public void setActionList(List<ActionListBean> actionList) {
        this.actionList = actionList;
    }

    /**
     * Declared without static, so every instance keeps a hidden reference to an enclosing
     * SmartSceneExecuteBeanRoom. It can only be created as outer.new ActionListBean(), and code
     * that builds it by reflection has to supply that outer instance to the constructor.
     */
    public class ActionListBean {
        private String roomId;
        private String roomName;
        private String roomListorder;
        private String roomType;
        /**
         * The only entry list on a room. It is null until set and is stored and returned by
         * reference.
         */
        private List<SensorListBean> deviceList;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getRoomListorder() {
            return roomListorder;
        }

        public void setRoomListorder(String roomListorder) {
            this.roomListorder = roomListorder;
        }

        public String getRoomType() {
            return roomType;
        }

        public void setRoomType(String roomType) {
            this.roomType = roomType;
        }

        public List<SensorListBean> getDeviceList() {
            return deviceList;
        }

        public void setDeviceList(List<SensorListBean> deviceList) {
            this.deviceList = deviceList;
        }
    }

    /**
     * Static and declared on the outer class, so entries can be created without any room or outer
     * instance. It is a separate type from SmartSceneExecuteBean's SensorListBean even though the
     * fields nearly match (this one has no deviceType), so an instance of one cannot be passed
     * where the other is expected.
     */
    public static class SensorListBean implements MultiItemEntity {
        private String gwId;
        private String gwName;
        private String gwSn;
        private String gwType;
        //配件
        private String wifi;
        private String sensorGwSn;

        //设备
        private String controlId;
        private String controlName;

        /**
         * Keys and values are both strings, so numeric or flag content is held as text and must be
         * parsed by the reader.
         */
        private Map<String, String> sensorContent;
        private String sensorId;
        private String sensorName;
        private String sensorIdentify;
        private String sensorFunc;
        //插座
        private Map<String, String> sensorSwName;
        private String swTitle;
        //wifi设备
        private String msplugWall;
        /**
         * Wi-Fi device fields are plain strings with no format checks on set.
         */
        private String userDeviceId;
        private String userDeviceType;
        private String userDeviceMark;
        private String userDeviceUkey;
        private String userDeviceShare;
        private String sensorGwId;
        private String sensorGwKeyMd5;
        //窗帘
        private String ctainInit;
        private String ctainType;
        private String ctainName;
        /**
         * List of another bean type's items, stored and returned by reference.
         */
        private List<CurtainHomeBean.SlaveCtainListBean> curtainList;
        //空调
        private String airBrandId;
        private String airRemoteId;
        private String title;
        /**
         * Held as an IrData object rather than as text, unlike most fields here.
         */
        private IrData airCode;
        /**
         * Links to another entry of the same class. Depth is not limited, so a reader walking the
         * chain must stop at a null child.
         */
        private SensorListBean childSensorListBean;

        //sensorList用到
        private String imgSrc;
        /**
         * Values are typed as Object, so each must be checked or cast by the reader.
         */
        private Map<String, Object> smartActionValue;
        private String smartActionAction;
        /**
         * Delay kept as text; parsing it, and handling null or bad text, is left to the caller.
         */
        private String smartActionDelaytime;
        private String smartActionType;
        private String smartActionName;
        /**
         * Starts false and changes only through setChoice; there is no group-level flag in this
         * class to keep in step with it.
         */
        private boolean isChoice = false;//判断插座或配件是否选中
        //自定义要求
        private Map<String,String> customActionData;


        //设备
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

        public String getMsplugWall() {
            return msplugWall;
        }

        public void setMsplugWall(String msplugWall) {
            this.msplugWall = msplugWall;
        }

        //设备
        public String getControlId() {
            return controlId;
        }

        public void setControlId(String controlId) {
            this.controlId = controlId;
        }

        public String getControlName() {
            return controlName;
        }

        public void setControlName(String controlName) {
            this.controlName = controlName;
        }
        /**
         * Declared between the methods but still an ordinary instance field that starts null like
         * the rest.
         */
        private String sensorDeviceSn;

        public String getSensorDeviceSn() {
            return sensorDeviceSn;
        }

        public void setSensorDeviceSn(String sensorDeviceSn) {
            this.sensorDeviceSn = sensorDeviceSn;
        }

        //wifi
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

        //wifi
        public String getUserDeviceUkey() {
            return userDeviceUkey;
        }

        public void setUserDeviceUkey(String userDeviceUkey) {
            this.userDeviceUkey = userDeviceUkey;
        }

        //wifi
        public String getUserDeviceShare() {
            return userDeviceShare;
        }

        public void setUserDeviceShare(String userDeviceShare) {
            this.userDeviceShare = userDeviceShare;
        }

        //执行动作所需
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

        //其余配件
        public String getGwType() {
            return gwType;
        }

        public void setGwType(String gwType) {
            this.gwType = gwType;
        }

        public String getWifi() {
            return wifi;
        }

        public void setWifi(String wifi) {
            this.wifi = wifi;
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

        public String getCtainName() {
            return ctainName;
        }

        public void setCtainName(String ctainName) {
            this.ctainName = ctainName;
        }

        public List<CurtainHomeBean.SlaveCtainListBean> getCurtainList() {
            return curtainList;
        }

        public void setCurtainList(List<CurtainHomeBean.SlaveCtainListBean> curtainList) {
            this.curtainList = curtainList;
        }

        public String getAirBrandId() {
            return airBrandId;
        }

        public void setAirBrandId(String airBrandId) {
            this.airBrandId = airBrandId;
        }

        public String getAirRemoteId() {
            return airRemoteId;
        }

        public void setAirRemoteId(String airRemoteId) {
            this.airRemoteId = airRemoteId;
        }
        public IrData getAirCode() {
            return airCode;
        }

        public void setAirCode(IrData airCode) {
            this.airCode = airCode;
        }

        /**
         * Returns null when no child was set.
         */
        public SensorListBean getChildSensorListBean() {
            return childSensorListBean;
        }

        public void setChildSensorListBean(SensorListBean childSensorListBean) {
            this.childSensorListBean = childSensorListBean;
        }

        public String getSwTitle() {
            return swTitle;
        }

        public void setSwTitle(String swTitle) {
            this.swTitle = swTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGwName() {
            return gwName;
        }

        public void setGwName(String gwName) {
            this.gwName = gwName;
        }

        public String getImgSrc() {
            return imgSrc;
        }

        public void setImgSrc(String imgSrc) {
            this.imgSrc = imgSrc;
        }

        /**
         * Returns the live map, so edits made through the result change this entry.
         */
        public Map<String, Object> getSmartActionValue() {
            return smartActionValue;
        }

        public void setSmartActionValue(Map<String, Object> smartActionValue) {
            this.smartActionValue = smartActionValue;
        }

        public String getSmartActionAction() {
            return smartActionAction;
        }

        public void setSmartActionAction(String smartActionAction) {
            this.smartActionAction = smartActionAction;
        }

        public String getSmartActionDelaytime() {
            return smartActionDelaytime;
        }

        public void setSmartActionDelaytime(String smartActionDelaytime) {
            this.smartActionDelaytime = smartActionDelaytime;
        }

        public String getSmartActionType() {
            return smartActionType;
        }

        public void setSmartActionType(String smartActionType) {
            this.smartActionType = smartActionType;
        }

        public String getSmartActionName() {
            return smartActionName;
        }

        public void setSmartActionName(String smartActionName) {
            this.smartActionName = smartActionName;
        }

        public String getSensorGwSn() {
            return sensorGwSn;
        }

        public void setSensorGwSn(String sensorGwSn) {
            this.sensorGwSn = sensorGwSn;
        }

        public Map<String, String> getCustomActionData() {
            return customActionData;
        }

        public void setCustomActionData(Map<String, String> customActionData) {
            this.customActionData = customActionData;
        }

        //配件
        public boolean isChoice() {
            return isChoice;
        }

        public void setChoice(boolean choice) {
            isChoice = choice;
        }


        /**
         * Returns the constant 2 for every instance, so a multi-item adapter from the same library
         * needs a layout registered for type 2 to show these entries.
         */
        @Override
        public int getItemType() {
            return 2;
        }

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

        public String getSensorName() {
            return sensorName;
        }

        public void setSensorName(String sensorName) {
            this.sensorName = sensorName;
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

        public Map<String, String> getSensorSwName() {
            return sensorSwName;
        }

        public void setSensorSwName(Map<String, String> sensorSwName) {
            this.sensorSwName = sensorSwName;
        }
    }
}

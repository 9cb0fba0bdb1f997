/*
 * Holds condition choices grouped by room and gateway: a list of EventListBean groups, each with
 * room and gateway strings plus a sensorList and a deviceList of SensorListBean items.
 * SensorListBean carries a sensor's identity, display data and content map together with event
 * key, value, condition, type and timer fields, a checked flag and a position.
 * SmartSceneCommonBean's event entries hold one SensorListBean as their sensor link, so this type
 * is shared between both beans. Every accessor reads or writes its field directly, with no copying
 * and no checks.
 */
package cn.soltera.marshmallow_family.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Top-level wrapper; eventList is null until set and is stored by reference.
 */
public class SmartSceneConditionBean {
    
    private List<EventListBean> eventList;
    
    public List<EventListBean> getEventList() {
        return eventList;
    }
    
    public void setEventList(List<EventListBean> eventList) {
        this.eventList = eventList;
    }
    
    /**
     * Room and gateway group; it does not implement Serializable while its nested SensorListBean
     * does, so sensor items can be serialized without their group.
     */
    public static class EventListBean {
        /**
         * Room and gateway values, roomListorder included, are raw strings; nothing here converts
         * them or sorts by them.
         */
        private String roomId;
        private String roomName;
        private String roomListorder;
        private String roomType;
        private String gwType;
        private String gwName;
        private String gwSn;
        private String gwId;
        
        /**
         * sensorList and deviceList share the element type SensorListBean but are separate fields,
         * so filling one leaves the other null.
         */
        private List<SensorListBean> sensorList;
        
        private List<SensorListBean> deviceList;
        
        public List<SensorListBean> getDeviceList() {
            return deviceList;
        }
        
        public void setDeviceList(List<SensorListBean> deviceList) {
            this.deviceList = deviceList;
        }
        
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
        
        public String getGwType() {
            return gwType;
        }
        
        public void setGwType(String gwType) {
            this.gwType = gwType;
        }
        
        public String getGwName() {
            return gwName;
        }
        
        public void setGwName(String gwName) {
            this.gwName = gwName;
        }
        
        public String getGwSn() {
            return gwSn;
        }
        
        public void setGwSn(String gwSn) {
            this.gwSn = gwSn;
        }
        
        public String getGwId() {
            return gwId;
        }
        
        public void setGwId(String gwId) {
            this.gwId = gwId;
        }
        
        public List<SensorListBean> getSensorList() {
            return sensorList;
        }
        
        public void setSensorList(List<SensorListBean> sensorList) {
            this.sensorList = sensorList;
        }
        
        /**
         * Sensor item that can be serialized on its own; it declares no serialVersionUID, so the
         * JVM derives one from the class shape, and adding or removing fields changes that id for
         * previously written streams.
         */
        public static class SensorListBean implements Serializable {
            private String sensorIdentify;
            private String sensorId;
            private String sensorFunc;
            private String sensorName;
            private String sensorEventName;
            private String imgSrc;
            private String sensorGwSn;
            private Map<String, String> sensorContent;
            /**
             * These fields are public as well as having accessors, so a direct write such as
             * item.isChecked = true and a call to setChecked(true) change the same state;
             * isChecked starts false.
             */
            public boolean isChecked = false;
            public String smartEventKey;
            public String smartEventValue;
            public String smartEventCondition;
            public String smartEventType;
            public String smartEventTimerType;
            public String smartEventTimerTime;
            public String smartEventTimerDate;
            
            /**
             * Object-valued map, unlike sensorContent and customConditionData, which hold String
             * values; it is stored and returned by reference.
             */
            private Map<String, Object> smartConditionEventValue;
            
            /**
             * As an int it defaults to 0 on a new instance, so a position of 0 cannot be told
             * apart from one never set.
             */
            private int position;// 位置
            
            /**
             * Null until setCustomConditionData is called; the caller's map is kept, not copied.
             */
            private Map<String, String> customConditionData;// 定制条件数据
            
            public int getPosition() {
                return position;
            }
            
            public void setPosition(int position) {
                this.position = position;
            }
            
            public Map<String, Object> getSmartConditionEventValue() {
                return smartConditionEventValue;
            }
            
            public void setSmartConditionEventValue(Map<String, Object> smartConditionEventValue) {
                this.smartConditionEventValue = smartConditionEventValue;
            }
            
            public String getImgSrc() {
                return imgSrc;
            }
            
            public void setImgSrc(String imgSrc) {
                this.imgSrc = imgSrc;
            }
            
            /**
             * These timer strings match the smartEventTimer* fields on
             * SmartSceneCommonBean.EventListBean by name but are separate storage; nothing here
             * copies values between the two beans.
             */
            public String getSmartEventTimerType() {
                return smartEventTimerType;
            }
            
            public void setSmartEventTimerType(String smartEventTimerType) {
                this.smartEventTimerType = smartEventTimerType;
            }
            
            public String getSmartEventTimerDate() {
                return smartEventTimerDate;
            }
            
            public void setSmartEventTimerDate(String smartEventTimerDate) {
                this.smartEventTimerDate = smartEventTimerDate;
            }
            
            public String getSmartEventTimerTime() {
                return smartEventTimerTime;
            }
            
            public void setSmartEventTimerTime(String smartEventTimerTime) {
                this.smartEventTimerTime = smartEventTimerTime;
            }
            
            public String getSmartEventType() {
                return smartEventType;
            }
            
            public void setSmartEventType(String smartEventType) {
                this.smartEventType = smartEventType;
            }
            
            public String getSmartEventKey() {
                return smartEventKey;
            }
            
            public void setSmartEventKey(String smartEventKey) {
                this.smartEventKey = smartEventKey;
            }
            
            public String getSmartEventValue() {
                return smartEventValue;
            }
            
            public void setSmartEventValue(String smartEventValue) {
                this.smartEventValue = smartEventValue;
            }
            
            public String getSmartEventCondition() {
                return smartEventCondition;
            }
            
            public void setSmartEventCondition(String smartEventCondition) {
                this.smartEventCondition = smartEventCondition;
            }
            
            public String getSensorEventName() {
                return sensorEventName;
            }
            
            public void setSensorEventName(String sensorEventName) {
                this.sensorEventName = sensorEventName;
            }
            
            public String getSensorGwSn() {
                return sensorGwSn;
            }
            
            public void setSensorGwSn(String sensorGwSn) {
                this.sensorGwSn = sensorGwSn;
            }
            
            public Map<String, String> getCustomConditionData() {
                return customConditionData;
            }
            
            public void setCustomConditionData(Map<String, String> customConditionData) {
                this.customConditionData = customConditionData;
            }
            
            /**
             * Returns the live content map, so callers that modify it change this item.
             */
            public Map<String, String> getSensorContent() {
                return sensorContent;
            }
            
            public void setSensorContent(Map<String, String> sensorContent) {
                this.sensorContent = sensorContent;
            }
            
            /**
             * Reads the same public isChecked field, so it reflects direct field writes made
             * anywhere else.
             */
            public boolean isChecked() {
                return isChecked;
            }
            
            public void setChecked(boolean checked) {
                isChecked = checked;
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
        }
    }
}

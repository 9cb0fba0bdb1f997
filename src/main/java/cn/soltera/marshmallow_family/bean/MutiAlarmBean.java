/*
 * Holds a response made of an int result code, a description string and a data payload. The
 * payload joins one sensor-info record with two series, and each series is a list of source
 * strings plus a list of time strings. Readers go from getData() to MytiData and then to
 * SensorInfoData, TemListData or LumListData. Any link on that path may be null, since no field
 * gets a default. Every nested type is an inner (non-static) class, so creating one with new needs
 * an enclosing MutiAlarmBean instance.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.List;
import java.util.Map;

public class MutiAlarmBean {
    /**
     * This is a primitive int, so it reads 0 when never set rather than null. A caller cannot tell
     * a missing code from a real code of 0.
     */
    private int result_code;

    private String result_desc;

    private  MytiData data ;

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

    public MytiData getData() {
        return data;
    }

    public void setData(MytiData data) {
        this.data = data;
    }


    /**
     * The payload wrapper. Each of its three parts is set on its own and can be null while the
     * others are filled.
     */
    public class MytiData {
        private SensorInfoData sensorInfo ;

        private  TemListData temList ;

        private LumListData lumList ;

        public SensorInfoData getSensorInfo() {
            return sensorInfo;
        }

        public void setSensorInfo(SensorInfoData sensorInfo) {
            this.sensorInfo = sensorInfo;
        }

        public TemListData getTemList() {
            return temList;
        }

        public void setTemList(TemListData temList) {
            this.temList = temList;
        }

        public LumListData getLumList() {
            return lumList;
        }

        public void setLumList(LumListData lumList) {
            this.lumList = lumList;
        }
    }

  /**
   * The fields starting with gw, device and sensor sit side by side as flat strings. Only
   * sensorContent is structured, as a free-form string map.
   */
  public   class SensorInfoData{

        private String gwSn;

        private  String gwMcLan ;
        private  String gwStatus ;
        private  String deviceSn ;
        private  String deviceMcLan ;
        private  String deviceStatus ;
        private String sensorIdentify ;
        private  String sensorFunc ;
        private String sensorHModel ;
        /**
         * The map is stored and returned by reference with no copy, so edits made through the
         * getter change this record.
         */
        private Map<String , String> sensorContent ;

        private String sensorId ;

        /**
         * sensorGwSn and sensorDeviceSn are separate from gwSn and deviceSn, and nothing in this
         * class checks that the two pairs match.
         */
        private  String sensorGwSn ;
        private String sensorDeviceSn ;

        private  String sensorStatus ;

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

        public String getSensorDeviceSn() {
            return sensorDeviceSn;
        }

        public void setSensorDeviceSn(String sensorDeviceSn) {
            this.sensorDeviceSn = sensorDeviceSn;
        }

        public String getSensorStatus() {
            return sensorStatus;
        }

        public void setSensorStatus(String sensorStatus) {
            this.sensorStatus = sensorStatus;
        }

        public String getGwSn() {
            return gwSn;
        }

        public void setGwSn(String gwSn) {
            this.gwSn = gwSn;
        }

        public String getGwMcLan() {
            return gwMcLan;
        }

        public void setGwMcLan(String gwMcLan) {
            this.gwMcLan = gwMcLan;
        }

        public String getGwStatus() {
            return gwStatus;
        }

        public void setGwStatus(String gwStatus) {
            this.gwStatus = gwStatus;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getDeviceMcLan() {
            return deviceMcLan;
        }

        public void setDeviceMcLan(String deviceMcLan) {
            this.deviceMcLan = deviceMcLan;
        }

        public String getDeviceStatus() {
            return deviceStatus;
        }

        public void setDeviceStatus(String deviceStatus) {
            this.deviceStatus = deviceStatus;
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

        public String getSensorHModel() {
            return sensorHModel;
        }

        public void setSensorHModel(String sensorHModel) {
            this.sensorHModel = sensorHModel;
        }

        public Map<String, String> getSensorContent() {
            return sensorContent;
        }

        public void setSensorContent(Map<String, String> sensorContent) {
            this.sensorContent = sensorContent;
        }
    }

  /**
   * TemListData and LumListData have the same two fields and accessors but are separate types. A
   * value of one cannot be passed where the other is expected.
   */
  public   class  TemListData{
        /**
         * The two lists are held independently and nothing here keeps them the same length. Code
         * that pairs entries by index must compare sizes itself.
         */
        private List<String> sourceData ;

        private List<String> timeData ;

        public List<String> getSourceData() {
            return sourceData;
        }

        public void setSourceData(List<String> sourceData) {
            this.sourceData = sourceData;
        }

        public List<String> getTimeData() {
            return timeData;
        }

        public void setTimeData(List<String> timeData) {
            this.timeData = timeData;
        }
    }

 /**
  * Mirrors TemListData field for field. A change to the shape of one class is not carried over to
  * the other.
  */
 public    class  LumListData{
        private List<String> sourceData ;

        private List<String> timeData ;

        public List<String> getSourceData() {
            return sourceData;
        }

        public void setSourceData(List<String> sourceData) {
            this.sourceData = sourceData;
        }

        public List<String> getTimeData() {
            return timeData;
        }

        public void setTimeData(List<String> timeData) {
            this.timeData = timeData;
        }
    }
}

/*
 * Models a firmware-update reply: a result code and message wrap one UpdataData, which lists
 * gateways and wifi devices as maps of UpdateGateway, each gateway holding its UpdateSensors in a
 * further map, plus a map of UpgradeTaskInfo entries. UpdateFirmware and its UpdateUrl form a
 * separate pair of server, port and address strings that the data field does not reach. Every
 * nested type is a non-static inner class, so each instance is tied to an enclosing
 * UpdateFirmwareData object. None of the types holds logic, and maps are stored and returned as
 * given.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.Map;

public class UpdateFirmwareData {
    /**
     * result_code and result are only stored, and nothing here compares the code with any value or
     * links it to data being present.
     */
    private int result_code;
    private String result;
    /**
     * Null until set, so callers check it before reading any of the update maps.
     */
    private UpdataData data;

    public int getResult_code() {
        return result_code;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public UpdataData getData() {
        return data;
    }

    public void setData(UpdataData data) {
        this.data = data;
    }

    /**
     * As a non-static inner class, a new UpdataData needs an outer instance, written as outer.new
     * UpdataData(), and keeps a reference to that instance.
     */
    public class UpdataData{
        /**
         * The field is named isUpdate but its accessors are isUpdate and setUpdate, so by bean
         * naming the property is called update.
         */
        private boolean isUpdate;
        /**
         * noticeFlag and noticeDesc are stored side by side, and nothing keeps noticeDesc set only
         * when the flag is true.
         */
        private boolean noticeFlag;
        private String noticeDesc;
        /**
         * Gateways keyed by a String, and gws and wifis share the UpdateGateway type, so both
         * carry the same firmware and sensor fields.
         */
        private Map<String,UpdateGateway> gws;
        /**
         * One UpgradeTaskInfo per key, and nothing here ties a task key to a gateway key.
         */
        private Map<String,UpgradeTaskInfo> upgradeTaskInfo;
        /**
         * Wifi devices in the same shape as gws, so code that reads one map can read the other.
         */
        private Map<String,UpdateGateway> wifis;

        public boolean isUpdate() {
            return isUpdate;
        }

        public void setUpdate(boolean update) {
            isUpdate = update;
        }

        public Map<String, UpdateGateway> getWifis() {
            return wifis;
        }

        public void setWifis(Map<String, UpdateGateway> wifis) {
            this.wifis = wifis;
        }

        public boolean isNoticeFlag() {
            return noticeFlag;
        }

        public void setNoticeFlag(boolean noticeFlag) {
            this.noticeFlag = noticeFlag;
        }

        public String getNoticeDesc() {
            return noticeDesc;
        }

        public void setNoticeDesc(String noticeDesc) {
            this.noticeDesc = noticeDesc;
        }

        public Map<String, UpdateGateway> getGws() {
            return gws;
        }

        public void setGws(Map<String, UpdateGateway> gws) {
            this.gws = gws;
        }

        public Map<String, UpgradeTaskInfo> getUpgradeTaskInfo() {
            return upgradeTaskInfo;
        }

        public void setUpgradeTaskInfo(Map<String, UpgradeTaskInfo> upgradeTaskInfo) {
            this.upgradeTaskInfo = upgradeTaskInfo;
        }
    }

    /**
     * Four text fields of one upgrade task, and status and type are free strings with no checked
     * set of values.
     */
    public class UpgradeTaskInfo{
        private String ti_id;
        private String ti_host;
        private String ti_type;
        private String ti_status;

        public String getTi_id() {
            return ti_id;
        }

        public void setTi_id(String ti_id) {
            this.ti_id = ti_id;
        }

        public String getTi_host() {
            return ti_host;
        }

        public void setTi_host(String ti_host) {
            this.ti_host = ti_host;
        }

        public String getTi_type() {
            return ti_type;
        }

        public void setTi_type(String ti_type) {
            this.ti_type = ti_type;
        }

        public String getTi_status() {
            return ti_status;
        }

        public void setTi_status(String ti_status) {
            this.ti_status = ti_status;
        }
    }

    /**
     * Identity, model and version strings of one device, a firmwareUpdate flag, cloudVersion and
     * firmwareDesc text, and a map of the device's sensors.
     */
    public class UpdateGateway{
        private String type;
        private String gwAudio;
        private String gwId;
        private String name;
        private String status;
        private String giFirmware;
        private String giHmodel;
        private String gwSn;
        private String hmodel;
        private String firmwareVersion;
        /**
         * Starts false, as a boolean field would anyway, and stays false until setFirmwareUpdate
         * is called, because nothing here compares firmwareVersion with cloudVersion to set it.
         */
        private boolean firmwareUpdate=false;
        private String cloudVersion;
        private String firmwareDesc;
        /**
         * Sensors keyed by a String, null if never set, so iterate only after a null check.
         */
        private Map<String,UpdateSensors> sensors;

        public String getCloudVersion() {
            return cloudVersion;
        }

        public void setCloudVersion(String cloudVersion) {
            this.cloudVersion = cloudVersion;
        }

        public String getFirmwareDesc() {
            return firmwareDesc;
        }

        public void setFirmwareDesc(String firmwareDesc) {
            this.firmwareDesc = firmwareDesc;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getGwAudio() {
            return gwAudio;
        }

        public void setGwAudio(String gwAudio) {
            this.gwAudio = gwAudio;
        }

        public String getGwId() {
            return gwId;
        }

        public void setGwId(String gwId) {
            this.gwId = gwId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getGiFirmware() {
            return giFirmware;
        }

        public void setGiFirmware(String giFirmware) {
            this.giFirmware = giFirmware;
        }

        public String getGiHmodel() {
            return giHmodel;
        }

        public void setGiHmodel(String giHmodel) {
            this.giHmodel = giHmodel;
        }

        public String getGwSn() {
            return gwSn;
        }

        public void setGwSn(String gwSn) {
            this.gwSn = gwSn;
        }

        public String getHmodel() {
            return hmodel;
        }

        public void setHmodel(String hmodel) {
            this.hmodel = hmodel;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }

        public Map<String, UpdateSensors> getSensors() {
            return sensors;
        }

        public void setSensors(Map<String, UpdateSensors> sensors) {
            this.sensors = sensors;
        }

        public boolean isFirmwareUpdate() {
            return firmwareUpdate;
        }

        public void setFirmwareUpdate(boolean firmwareUpdate) {
            this.firmwareUpdate = firmwareUpdate;
        }
    }

    /**
     * Sensor-level counterpart of UpdateGateway with the same firmwareVersion, cloudVersion,
     * firmwareDesc and firmwareUpdate fields, plus its own fields such as siGwsn and func.
     */
    public class UpdateSensors{
        private String siFirmware;
        private String hmodel;
        private String siHmodel;
        private String firmwareVersion;
        private String siIdentify;
        private String name;
        private String udi_share;
        private String status;
        private String func;
        private String siGwsn;
        /**
         * Like the gateway flag, false until set and never derived from the version strings.
         */
        private boolean firmwareUpdate=false;
        private String cloudVersion;
        private String firmwareDesc;


        public String getCloudVersion() {
            return cloudVersion;
        }

        public void setCloudVersion(String cloudVersion) {
            this.cloudVersion = cloudVersion;
        }

        public String getFirmwareDesc() {
            return firmwareDesc;
        }

        public void setFirmwareDesc(String firmwareDesc) {
            this.firmwareDesc = firmwareDesc;
        }

        public boolean isFirmwareUpdate() {
            return firmwareUpdate;
        }

        public void setFirmwareUpdate(boolean firmwareUpdate) {
            this.firmwareUpdate = firmwareUpdate;
        }

        public String getSiGwsn() {
            return siGwsn;
        }

        public void setSiGwsn(String siGwsn) {
            this.siGwsn = siGwsn;
        }

        public String getFunc() {
            return func;
        }

        public void setFunc(String func) {
            this.func = func;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUdi_share() {
            return udi_share;
        }

        public void setUdi_share(String udi_share) {
            this.udi_share = udi_share;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSiIdentify() {
            return siIdentify;
        }

        public void setSiIdentify(String siIdentify) {
            this.siIdentify = siIdentify;
        }

        public String getSiHmodel() {
            return siHmodel;
        }

        public void setSiHmodel(String siHmodel) {
            this.siHmodel = siHmodel;
        }

        public String getSiFirmware() {
            return siFirmware;
        }

        public void setSiFirmware(String siFirmware) {
            this.siFirmware = siFirmware;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }

        public String getHmodel() {
            return hmodel;
        }

        public void setHmodel(String hmodel) {
            this.hmodel = hmodel;
        }
    }

    /**
     * Groups server, port, type, mkt_type and check strings with an UpdateUrl, and nothing in this
     * file creates or reads an UpdateFirmware.
     */
    public class UpdateFirmware{
       private String server;
       /**
        * The port is held as a String, so any numeric use needs a parse by the caller, and that
        * parse can fail on non-numeric text.
        */
       private String port;
       private UpdateUrl url;
       /**
        * func is typed Object, so it can hold any value, and readers must check its type before
        * casting.
        */
       private Object func;
       private String check;
       private String mkt_type;
       private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getServer() {
            return server;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public Object getFunc() {
            return func;
        }

        public void setFunc(Object func) {
            this.func = func;
        }

        public String getMkt_type() {
            return mkt_type;
        }

        public void setMkt_type(String mkt_type) {
            this.mkt_type = mkt_type;
        }

        public String getCheck() {
            return check;
        }

        public void setCheck(String check) {
            this.check = check;
        }

        public UpdateUrl getUrl() {
            return url;
        }

        public void setUrl(UpdateUrl url) {
            this.url = url;
        }
    }

    /**
     * Two address strings, firmware and fw, with no check that either is set or well formed.
     */
    public class UpdateUrl{
        private String firmware;
        private String fw;

        public String getFirmware() {
            return firmware;
        }

        public void setFirmware(String firmware) {
            this.firmware = firmware;
        }

        public String getFw() {
            return fw;
        }

        public void setFw(String fw) {
            this.fw = fw;
        }
    }
}

/*
 * Describes one device entry in a list. It holds identity fields such as id, sn, mac and model,
 * message-center and device addresses for wan and lan, configuration strings, times, and a nested
 * satellites map. Every value is a String except satellites, and none is parsed or checked, so
 * callers must interpret online, reg_time and run_time themselves. customSn is a separate field
 * from sn, and setting one leaves the other unchanged.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.Map;

/**
 * 主机向外提供列表bean
 */
public class F1HomeBean {


    private String id;
    private String factory_id;
    private String device_type_id;
    private String parent_device_id;
    private String model;
    private String model_id;
    private String sn;
    private String firmware;
    private String name;
    private String mac;
    /**
     * The wan and lan addresses for the message center and the device are four independent
     * strings. Filling one does not fill the others.
     */
    private String msg_center_wan;
    private String msg_center_lan;
    private String device_wan;
    private String device_lan;
    /**
     * configs, new_configs and cfg_md5 are three independent strings. Nothing here recomputes
     * cfg_md5 when either config string changes.
     */
    private String configs;
    private String project_key;
    /**
     * The online state is text rather than a boolean, so the reader must handle a null or
     * unexpected string.
     */
    private String online;
    private String reg_time;
    private String run_time;
    private String cfg_md5;
    private String new_configs;
    private String details;

    /**
     * A two-level map from an outer key to inner string pairs. The setter keeps the given map, so
     * changes made through getSatellites affect this bean, and a null map stays null.
     */
    private Map<String, Map<String, String>> satellites;

    /**
     * Returns null until setCustomSn runs. The value is never derived from sn.
     */
    public String getCustomSn() {
        return customSn;
    }

    public void setCustomSn(String customSn) {
        this.customSn = customSn;
    }

    private String customSn;

    public Map<String, Map<String, String>> getSatellites() {
        return satellites;
    }

    public void setSatellites(Map<String, Map<String, String>> satellites) {
        this.satellites = satellites;
    }

    /**
     * id, factory_id, device_type_id and model_id are all identifiers held as text. Compare them
     * with equals, not as numbers.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFactory_id() {
        return factory_id;
    }

    public void setFactory_id(String factory_id) {
        this.factory_id = factory_id;
    }

    public String getDevice_type_id() {
        return device_type_id;
    }

    public void setDevice_type_id(String device_type_id) {
        this.device_type_id = device_type_id;
    }

    public String getParent_device_id() {
        return parent_device_id;
    }

    public void setParent_device_id(String parent_device_id) {
        this.parent_device_id = parent_device_id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMsg_center_wan() {
        return msg_center_wan;
    }

    public void setMsg_center_wan(String msg_center_wan) {
        this.msg_center_wan = msg_center_wan;
    }

    public String getMsg_center_lan() {
        return msg_center_lan;
    }

    public void setMsg_center_lan(String msg_center_lan) {
        this.msg_center_lan = msg_center_lan;
    }

    public String getDevice_wan() {
        return device_wan;
    }

    public void setDevice_wan(String device_wan) {
        this.device_wan = device_wan;
    }

    public String getDevice_lan() {
        return device_lan;
    }

    public void setDevice_lan(String device_lan) {
        this.device_lan = device_lan;
    }

    public String getConfigs() {
        return configs;
    }

    public void setConfigs(String configs) {
        this.configs = configs;
    }

    public String getProject_key() {
        return project_key;
    }

    public void setProject_key(String project_key) {
        this.project_key = project_key;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getReg_time() {
        return reg_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public String getRun_time() {
        return run_time;
    }

    public void setRun_time(String run_time) {
        this.run_time = run_time;
    }

    public String getCfg_md5() {
        return cfg_md5;
    }

    public void setCfg_md5(String cfg_md5) {
        this.cfg_md5 = cfg_md5;
    }

    public String getNew_configs() {
        return new_configs;
    }

    public void setNew_configs(String new_configs) {
        this.new_configs = new_configs;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}

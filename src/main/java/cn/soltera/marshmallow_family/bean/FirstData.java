/*
 * Holds startup values as a plain mutable bean: eight strings and one string-to-string map. Each
 * field is read and written only through its own getter and setter, with no checks or conversion,
 * and each stays null until its setter runs.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.Map;

public class FirstData {

    private String update_desc;
    private String update_url;
    private String app_url;
    private String app_init_img;
    /**
     * Kept as text rather than a number, so a caller using it as a duration has to parse it and
     * handle null or non-numeric text itself.
     */
    private String img_stay_time;
    private String getway_url;
    /**
     * Also text, so the same parsing and null handling falls on the caller.
     */
    private String reload_timeout;
    /**
     * The setter keeps the caller's map reference without copying it, so later changes to that map
     * show through getWifi_conn.
     */
    private Map<String,String> wifi_conn;
    private String update_status;

    public Map<String, String> getWifi_conn() {
        return wifi_conn;
    }

    public void setWifi_conn(Map<String, String> wifi_conn) {
        this.wifi_conn = wifi_conn;
    }

    public String getUpdate_desc() {
        return update_desc;
    }

    public void setUpdate_desc(String update_desc) {
        this.update_desc = update_desc;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getApp_init_img() {
        return app_init_img;
    }

    public void setApp_init_img(String app_init_img) {
        this.app_init_img = app_init_img;
    }

    public String getImg_stay_time() {
        return img_stay_time;
    }

    public void setImg_stay_time(String img_stay_time) {
        this.img_stay_time = img_stay_time;
    }

    public String getGetway_url() {
        return getway_url;
    }

    public void setGetway_url(String getway_url) {
        this.getway_url = getway_url;
    }

    public String getReload_timeout() {
        return reload_timeout;
    }

    public void setReload_timeout(String reload_timeout) {
        this.reload_timeout = reload_timeout;
    }

    public String getUpdate_status() {
        return update_status;
    }

    public void setUpdate_status(String update_status) {
        this.update_status = update_status;
    }
}

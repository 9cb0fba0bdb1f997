/*
 * Holds the base URL for the app's HTTP API as a constant.
 */
package cn.soltera.library.httpUtil;

public interface ApiConfig {
    String APP_BASE_URL = "http://192.168.177.170/api/";

}

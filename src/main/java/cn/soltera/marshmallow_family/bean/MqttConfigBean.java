package cn.soltera.marshmallow_family.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

/**
 * Where the app's MQTT connection goes: the server and port that SplashActivity and LoginActivity
 * keep from appinit's wifi_conn, and the group (the user's project key) that starts the client id.
 */
public class MqttConfigBean {

    /** tcp://server:port, or empty while appinit has given none. */
    public String getHost() {
        SPUtils config = SPUtils.getInstance("config");
        String server = config.getString("server_url");
        String port = config.getString("server_port");
        return TextUtils.isEmpty(server) || TextUtils.isEmpty(port) ? "" : "tcp://" + server + ":" + port;
    }

    public String getGroupId() {
        return SPUtils.getInstance("login").getString("projectKey");
    }
}

package cn.soltera.marshmallow_family.bean;

/**
 * Reply of the gateway's local putSsid: code 200 once it took the Wi-Fi settings, with its serial
 * number in data.sn. Same shape as ConnentWifiData.
 */
public class ConnentWifi extends ConnentWifiData {
}

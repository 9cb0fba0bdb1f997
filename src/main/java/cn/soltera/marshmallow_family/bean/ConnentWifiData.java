package cn.soltera.marshmallow_family.bean;

import java.util.List;
import java.util.Map;

/**
 * Reply of the gateway's local HTTP calls: code 200 is success. getSsidList's data holds ssid,
 * the Wi-Fi networks the gateway sees (each a one-entry map from SSID to its security type);
 * putSsid's (ConnentWifi) holds sn, the gateway's serial number.
 */
public class ConnentWifiData {

    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Map<String, String>> ssid;
        private String sn;

        public List<Map<String, String>> getSsid() {
            return ssid;
        }

        public String getSn() {
            return sn;
        }
    }
}

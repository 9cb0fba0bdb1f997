package cn.soltera.marshmallow_family.funsdksupport.utils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

/** The phone's Wi-Fi as the camera set-up needs it: the networks around and the gateway of the current one. */
public class DeviceWifiManager {

    private static DeviceWifiManager sInstance;
    private final WifiManager mWifiManager;

    private DeviceWifiManager(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized DeviceWifiManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DeviceWifiManager(context);
        }
        return sInstance;
    }

    /** The last scan's entry for the network named ssid, or null (then a new scan is started for the next call). */
    public ScanResult getCurScanResult(String ssid) {
        List<ScanResult> results = mWifiManager.getScanResults();
        if (ssid != null && results != null) {
            for (ScanResult result : results) {
                if (unquote(ssid).equals(unquote(result.SSID))) return result;
            }
        }
        mWifiManager.startScan();
        return null;
    }

    /** The current network's gateway address, "" without one. */
    public String getGatewayIp() {
        DhcpInfo dhcp = mWifiManager.getDhcpInfo();
        return dhcp == null ? "" : MyUtils.formatIpAddress(dhcp.gateway);
    }

    private static String unquote(String ssid) {
        return ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")
                ? ssid.substring(1, ssid.length() - 1) : String.valueOf(ssid);
    }
}

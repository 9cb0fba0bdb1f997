package cn.soltera.marshmallow_family.funsdksupport.utils;

import java.util.Locale;

/** Small conversions for the camera settings. */
public final class MyUtils {

    private MyUtils() {
    }

    /** An IPv4 address as Android's DhcpInfo holds it (first byte lowest) in dotted form. */
    public static String formatIpAddress(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >>> 24) & 0xff);
    }

    /** The security of a Wi-Fi network from its scan capabilities: 0 open, 1 WEP, 2 WPA or WPA2. */
    public static int getEncrypPasswordType(String capabilities) {
        if (capabilities == null) return 0;
        if (capabilities.contains("WPA")) return 2;
        if (capabilities.contains("WEP")) return 1;
        return 0;
    }

    /** "0x" and eight hex digits, as the camera writes numbers in its configs. */
    public static String getHexFromInt(int value) {
        return String.format(Locale.US, "0x%08X", value);
    }

    /** A number written in hex, with or without "0x"; 0 for null or an empty string. */
    public static int getIntFromHex(String hex) {
        if (hex == null) return 0;
        String digits = hex.trim().startsWith("0x") || hex.trim().startsWith("0X") ? hex.trim().substring(2) : hex.trim();
        return digits.isEmpty() ? 0 : (int) Long.parseLong(digits, 16);
    }
}

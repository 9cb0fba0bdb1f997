// Stand-in for EspTouch's IEsptouchResult (com.espressif.iot.esptouch), written for this app.
package com.espressif.iot.esptouch;

import java.net.InetAddress;

/** What a Wi-Fi setup run found: whether a device took the network, and that device. */
public interface IEsptouchResult {

    boolean isSuc();

    /** The address the device has on the network it joined. */
    InetAddress getInetAddress();
}

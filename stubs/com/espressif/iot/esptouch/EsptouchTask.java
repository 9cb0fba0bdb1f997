// Stand-in for EspTouch's EsptouchTask (com.espressif.iot.esptouch), written for this app, not the vendor's code.
package com.espressif.iot.esptouch;

import android.content.Context;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * Hands the network name and password to a device in Wi-Fi setup mode. The vendor's task encodes them in the lengths
 * of broadcast packets; this one sends them plainly, "ssid\0bssid\0password", as a UDP datagram to the device side
 * of the backend stand-in on 127.0.0.1:7001, once a second, and waits for the device's answer: 11 bytes, the length
 * of ssid + password, the device's MAC (6 bytes) and its IPv4 address (4 bytes).
 */
public class EsptouchTask {

    private static final int DEVICE_PORT = 7001;
    private static final int TIMEOUT_MS = 58000;

    private final byte[] frame;
    private final int length;
    private volatile boolean cancelled;
    private volatile DatagramSocket socket;

    public EsptouchTask(String apSsid, String apBssid, String apPassword, Context context) {
        String pwd = apPassword == null ? "" : apPassword;
        frame = (apSsid + "\0" + (apBssid == null ? "" : apBssid) + "\0" + pwd).getBytes(StandardCharsets.UTF_8);
        length = apSsid.getBytes(StandardCharsets.UTF_8).length + pwd.getBytes(StandardCharsets.UTF_8).length;
    }

    /** Blocks until a device answers, the time is up or interrupt() is called; never on the main thread. */
    public IEsptouchResult executeForResult() {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        try (DatagramSocket s = new DatagramSocket()) {
            socket = s;
            s.setSoTimeout(1000);
            DatagramPacket out = new DatagramPacket(frame, frame.length, InetAddress.getByName("127.0.0.1"), DEVICE_PORT);
            byte[] buf = new byte[11];
            while (!cancelled && System.currentTimeMillis() < end) {
                s.send(out);
                try {
                    DatagramPacket in = new DatagramPacket(buf, buf.length);
                    s.receive(in);
                    if (in.getLength() == 11 && (buf[0] & 0xFF) == length) {
                        byte[] ip = {buf[7], buf[8], buf[9], buf[10]};
                        return result(true, InetAddress.getByAddress(ip));
                    }
                } catch (SocketTimeoutException e) {
                    // no answer yet: send again
                }
            }
        } catch (IOException e) {
            // closed by interrupt(), or no network
        }
        return result(false, null);
    }

    public void interrupt() {
        cancelled = true;
        DatagramSocket s = socket;
        if (s != null) s.close();
    }

    private static IEsptouchResult result(final boolean suc, final InetAddress address) {
        return new IEsptouchResult() {
            @Override
            public boolean isSuc() {
                return suc;
            }

            @Override
            public InetAddress getInetAddress() {
                return address;
            }
        };
    }
}

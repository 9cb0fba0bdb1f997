// Part of the stand-in backend (a plain stand-in for the app's server, which is not rebuilt).
package cn.soltera.standin;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The Wi-Fi device (plug, AC controller, IR blaster) waiting in setup mode on the LAN, as UDP on
 * 127.0.0.1. On 7001 it takes the network from EspTouch ("ssid\0bssid\0password") and answers 11
 * bytes: the length of ssid + password, its MAC and its address. On 8266 it takes the app's
 * 148-byte server frame (type 1, projectKey 32, server 64, auth 32, port, padding 12), goes online
 * at the MQTT server the frame names (topic "device/online": its id, the projectKey and the auth;
 * the backend then holds it as pending, see AddDeviceApi) and answers the 48-byte id frame (type
 * 2, its id 32, padding 12). Its id is its MAC as hex. A port taken by another process is skipped:
 * the device there goes online at the server its frame names all the same.
 */
final class WifiDeviceSide {

    private static final int ESPTOUCH_PORT = 7001;
    private static final int DEVICE_PORT = 8266;
    private static final byte[] MAC = {0x18, (byte) 0xFE, 0x34, 0x00, 0x00, (byte) 0xA1};
    private static final int SERVER_FRAME = 148;

    private WifiDeviceSide() {
    }

    static void start() {
        listen(ESPTOUCH_PORT, WifiDeviceSide::esptouch);
        listen(DEVICE_PORT, WifiDeviceSide::serverFrame);
    }

    private interface Answer {
        byte[] to(byte[] request) throws Exception;
    }

    private static void listen(int port, Answer answer) {
        DatagramSocket socket;
        try {
            socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        } catch (IOException e) {
            System.err.println("stand-in Wi-Fi device: UDP port " + port + " is taken, not listening there");
            return;
        }
        Thread t = new Thread(() -> {
            byte[] buf = new byte[512];
            while (true) {
                try {
                    DatagramPacket in = new DatagramPacket(buf, buf.length);
                    socket.receive(in);
                    byte[] out = answer.to(Arrays.copyOf(in.getData(), in.getLength()));
                    if (out != null) socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
                } catch (Exception e) {
                    System.err.println("stand-in Wi-Fi device: " + e);
                }
            }
        }, "standin-wifi-device-" + port);
        t.setDaemon(true);
        t.start();
    }

    /** Joins the network it is given: length of ssid + password, MAC, IPv4 address. */
    private static byte[] esptouch(byte[] request) {
        String[] parts = new String(request, StandardCharsets.UTF_8).split("\0", -1);
        if (parts.length != 3) return null;
        int length = parts[0].getBytes(StandardCharsets.UTF_8).length + parts[2].getBytes(StandardCharsets.UTF_8).length;
        return ByteBuffer.allocate(11).put((byte) length).put(MAC).put(new byte[]{127, 0, 0, 1}).array();
    }

    /** Goes online at the server of the frame, then answers its id. */
    private static byte[] serverFrame(byte[] request) throws MqttException {
        if (request.length != SERVER_FRAME) return null;
        ByteBuffer frame = ByteBuffer.wrap(request);
        if (frame.getInt() != 1) return null;
        String projectKey = text(frame, 32);
        String server = text(frame, 64);
        String auth = text(frame, 32);
        int port = frame.getInt();
        StringBuilder id = new StringBuilder();
        for (byte b : MAC) id.append(String.format("%02X", b & 0xFF));
        MqttClient client = new MqttClient("tcp://" + server + ":" + port, "wifi-device-" + id, new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setConnectionTimeout(5);
        client.connect(options);
        try {
            String online = Json.obj("sn", id.toString(), "projectKey", projectKey, "auth", auth).toString();
            client.publish("device/online", online.getBytes(StandardCharsets.UTF_8), 1, false);
            client.disconnect();
        } finally {
            client.close();
        }
        return ByteBuffer.allocate(48).putInt(2).put(Arrays.copyOf(id.toString().getBytes(StandardCharsets.UTF_8), 32))
                .put(new byte[12]).array();
    }

    /** Text of the given length, zero-filled. */
    private static String text(ByteBuffer frame, int length) {
        byte[] b = new byte[length];
        frame.get(b);
        int end = 0;
        while (end < length && b[end] != 0) end++;
        return new String(b, 0, end, StandardCharsets.UTF_8);
    }
}

/*
 * Keeps one MQTT client for the app. creatConnect first closes any earlier client, then builds a
 * new one with in-memory persistence, clean sessions and automatic reconnect, and subscribes once
 * the connection is up. Every callback of the client is forwarded to an MqttCallbackBus made for
 * that client. The device id is read when creatConnect runs, so setDeviceId must be called before
 * it for the device topic to be added. disConnect releases the client whether it is connected or
 * still connecting.
 */
package cn.soltera.marshmallow_family.mqtt;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * The app's one MQTT connection. It subscribes to the user's topic ("app/" + userKey), where the
 * devices' new states arrive, and to "device/" + the id set by setDeviceId for a device screen;
 * every message goes to EventBus through MqttCallbackBus.
 */
public class MqttManager {

    /**
     * volatile so that a thread checking outside the lock sees a fully built instance, as
     * double-checked locking requires.
     */
    private static volatile MqttManager sInstance;
    private MqttAsyncClient mClient;
    private String mDeviceId;

    public static MqttManager getInstance() {
        if (sInstance == null) {
            synchronized (MqttManager.class) {
                if (sInstance == null) sInstance = new MqttManager();
            }
        }
        return sInstance;
    }

    /**
     * Only the next creatConnect reads this; a connection already made keeps the topics it had.
     */
    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    /** Connects to host (tcp://host:port) as clientId, dropping an earlier connection. */
    public synchronized void creatConnect(String host, String clientId, Context context) {
        // A failed disconnect is logged, and the new connection still goes ahead.
        try {
            disConnect();
        } catch (MqttException e) {
            LogUtils.e("mqtt disconnect failed", e);
        }
        // The topic and device id are fixed here for this client, so its reconnects subscribe to
        // the same pair.
        final String userTopic = "app/" + SPUtils.getInstance("login").getString("userKey");
        final String deviceId = mDeviceId;
        try {
            final MqttAsyncClient client = new MqttAsyncClient(host, clientId, new MemoryPersistence());
            final MqttCallbackBus bus = new MqttCallbackBus();
            client.setCallback(new MqttCallbackExtended() {
                // Called for the first connect too, with reconnect false; that first subscription
                // comes from the connect listener below instead.
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    bus.connectComplete(reconnect, serverURI);
                    // a clean session drops the subscriptions: a reconnect makes them again
                    if (reconnect) subscribe(client, userTopic, deviceId);
                }

                @Override
                public void connectionLost(Throwable cause) {
                    bus.connectionLost(cause);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    bus.messageArrived(topic, message);
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    bus.deliveryComplete(token);
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            // With a clean session the broker keeps no subscriptions or queued QoS 1 messages
            // between connections.
            options.setCleanSession(true);
            options.setAutomaticReconnect(true);
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    subscribe(client, userTopic, deviceId);
                }

                @Override
                public void onFailure(IMqttToken token, Throwable e) {
                    LogUtils.e("mqtt connect failed", e);
                }
            });
            // Stored at once, before the connect finishes, so a disConnect made while connecting
            // can still stop this client.
            mClient = client;
        } catch (MqttException e) {
            LogUtils.e("mqtt client failed", e);
        }
    }

    /** The user's topic, and the device's when a device screen asked for one. */
    private static void subscribe(MqttAsyncClient client, String userTopic, String deviceId) {
        try {
            // Both topics use QoS 1; the device topic is added only when an id was set before
            // connecting.
            if (deviceId == null) client.subscribe(userTopic, 1);
            else client.subscribe(new String[]{userTopic, "device/" + deviceId}, new int[]{1, 1});
        } catch (MqttException e) {
            LogUtils.e("mqtt subscribe failed", e);
        }
    }

    public synchronized void disConnect() throws MqttException {
        if (mClient == null) return;
        MqttAsyncClient client = mClient;
        mClient = null;
        try {
            // The disconnect is waited on for up to one second; close(true) in the finally block
            // frees the client even when that step throws.
            if (client.isConnected()) {
                client.disconnect().waitForCompletion(1000);
            } else {
                // still connecting: stopped too, or it would connect later beside the next connection
                client.disconnectForcibly(0, 1000, false);
            }
        } finally {
            client.close(true);
        }
    }
}

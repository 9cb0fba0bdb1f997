/*
 * Bridges MQTT client callbacks into the app through EventBus. Each arriving message is logged and
 * then posted unchanged on the default EventBus, so any subscriber to MqttMessage receives it.
 * Connection loss and delivery completion are only logged, and connectComplete does nothing.
 */
package cn.soltera.marshmallow_family.mqtt;

import com.blankj.utilcode.util.LogUtils;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;

public class MqttCallbackBus implements MqttCallbackExtended{


    @Override
    public void connectComplete(boolean b, String s) {
    }

    @Override
    public void connectionLost(Throwable throwable) {
        LogUtils.e("mqtt connect lost");
    }

    @Override
    public void messageArrived(String s, MqttMessage mqttMessage) throws Exception {
        LogUtils.d(mqttMessage.toString());
        // The post happens on whatever thread the client calls messageArrived on; each
        // subscriber's ThreadMode decides where it runs.
        EventBus.getDefault().post(mqttMessage);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken deliveryToken) {
        LogUtils.e(deliveryToken);
    }
}

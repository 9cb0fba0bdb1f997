package cn.soltera.marshmallow_family.bean;

/**
 * Reply of chieckSensorAdd (api/device/sensor-count), polled while a Zigbee sensor is being
 * paired: how many sensors of the requested kind the gateway holds now. A count above the one
 * read when pairing started means the new sensor has joined.
 */
public class CountDownSensorBean extends BaseJson<CountDownSensorBean.CountData> {

    public static class CountData {
        private int sensorCount;

        public int getSensorCount() {
            return sensorCount;
        }
    }
}

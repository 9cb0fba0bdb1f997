// Part of the stand-in backend (a plain stand-in for the app's server, which is not rebuilt).
package cn.soltera.standin;

/**
 * The running backend as the JVM's MBean server shows it, so that a copy of Backend loaded by
 * another class loader (Robolectric loads the test classes once per sandbox) finds the same one.
 */
public interface HostMBean {

    int getHttpPort();

    int getMqttPort();

    /** Back to the data of home.json; sessions, codes sent and pending additions are dropped. */
    void reset();

    void publish(String topic, String json);

    /** The form bodies the app sent on the path, decoded, oldest first. */
    String[] sent(String path);

    /** The texts the app got back on the path, oldest first. */
    String[] replies(String path);
}

// Part of the stand-in backend (a plain stand-in for the app's server, which is not rebuilt).
package cn.soltera.standin;

import java.lang.management.ManagementFactory;
import java.util.Arrays;
import java.util.List;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

/**
 * The app's backend for runs and tests: REST over HTTP (also an HTTP proxy for the addresses the
 * app names, such as appinit and the routers' local pages), the gateways' local pages under /gw
 * and an MQTT broker, all on 127.0.0.1. It runs once per JVM: the first start() starts it and
 * registers it with the platform MBean server, where later starts, from any class loader, find it.
 */
public final class Backend {

    private static Backend running;

    private final MBeanServer jmx = ManagementFactory.getPlatformMBeanServer();
    private final ObjectName name;

    private Backend() throws Exception {
        name = new ObjectName("cn.soltera.standin:type=Backend");
        synchronized (jmx) {
            if (!jmx.isRegistered(name)) jmx.registerMBean(new StandardMBean(new Host(), HostMBean.class), name);
        }
    }

    public static synchronized Backend start() {
        if (running == null) {
            try {
                running = new Backend();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in backend did not start", e);
            }
        }
        return running;
    }

    public int httpPort() {
        return (Integer) call("HttpPort");
    }

    public int mqttPort() {
        return (Integer) call("MqttPort");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + httpPort() + "/";
    }

    /** Back to the data of home.json; sessions, codes sent and pending additions are dropped. */
    public void reset() {
        call("reset");
    }

    /** Publishes the JSON text on the topic, as a device's report would arrive. */
    public void publish(String topic, String json) {
        call("publish", topic, json);
    }

    /** The form bodies the app sent on the path (such as "api/login"), decoded, oldest first. */
    public List<String> sent(String path) {
        return Arrays.asList((String[]) call("sent", path));
    }

    /** The texts the app got back on the path, oldest first. */
    public List<String> replies(String path) {
        return Arrays.asList((String[]) call("replies", path));
    }

    /** Reads the attribute, or with arguments (or for an operation name) invokes the operation. */
    private Object call(String member, String... args) {
        try {
            if (Character.isUpperCase(member.charAt(0))) return jmx.getAttribute(name, member);
            String[] types = new String[args.length];
            Arrays.fill(types, String.class.getName());
            return jmx.invoke(name, member, args, types);
        } catch (JMException e) {
            throw new IllegalStateException("stand-in backend: " + member + " failed", e);
        }
    }
}

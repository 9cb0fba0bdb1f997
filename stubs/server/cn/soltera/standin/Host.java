// Part of the stand-in backend (a plain stand-in for the app's server, which is not rebuilt).
package cn.soltera.standin;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The running backend: an HTTP server for the REST calls (also reached as an HTTP proxy, so
 * appinit and the routers' and gateways' local pages land here) and an MQTT broker for the device
 * states (what a device publishes goes to the handler "mqtt/<topic>"), on 127.0.0.1 and free
 * ports, with the state read from home.json.
 */
final class Host implements HostMBean {

    private final Server broker = new Server();
    private final HttpServer http;
    private final Router router = new Router();
    private final KeyPair key;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-mqtt");
        t.setDaemon(true);
        return t;
    });
    private State state;
    /** Each call served: its path, the form body it carried (decoded) and the text it got back, oldest first. */
    private final List<String[]> calls = new CopyOnWriteArrayList<>();

    Host() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        key = gen.generateKeyPair();
        state = State.seed(key);
        // the handlers, by area
        AccountApi.register(router);
        HomeApi.register(router);
        AddDeviceApi.register(router);
        GatewayApi.register(router);
        SensorApi.register(router);
        PlugApi.register(router);
        CurtainApi.register(router);
        RemoteApi.register(router);
        LockApi.register(router);
        MusicApi.register(router);
        SceneApi.register(router);
        SecurityApi.register(router);
        RouterApi.register(router);
        SocialApi.register(router);

        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", "0");
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        File data = Files.createTempDirectory("standin-mqtt").toFile();
        data.deleteOnExit();
        p.setProperty("data_path", data.getPath());
        broker.startServer(new MemoryConfig(p));
        // what a device publishes on a topic goes to the handler "mqtt/<topic>", its JSON members as parameters
        broker.addInterceptHandler(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "standin-devices";
            }

            @Override
            public void onPublish(InterceptPublishMessage msg) {
                String text = msg.getPayload().toString(StandardCharsets.UTF_8);
                super.onPublish(msg);
                fromDevice(msg.getTopicName(), text);
            }

            @Override
            public void onSessionLoopError(Throwable error) {
                error.printStackTrace();
            }
        });

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        // the Wi-Fi device waiting in setup mode on the LAN (UDP)
        WifiDeviceSide.start();
    }

    @Override
    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    @Override
    public int getMqttPort() {
        return broker.getPort();
    }

    String baseUrl() {
        return "http://127.0.0.1:" + getHttpPort() + "/";
    }

    @Override
    public synchronized void reset() {
        state = State.seed(key);
    }

    @Override
    public void publish(String topic, String json) {
        broker.internalPublish(MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(false)
                .qos(MqttQoS.AT_MOST_ONCE)
                .payload(Unpooled.copiedBuffer(json.getBytes(StandardCharsets.UTF_8)))
                .build(), "standin");
    }

    /** Publishes a moment later, so the app has handled the HTTP reply before the device answers. */
    void later(String topic, String json) {
        timer.schedule(() -> publish(topic, json), 300, TimeUnit.MILLISECONDS);
    }

    private synchronized void fromDevice(String topic, String json) {
        Router.Handler h = router.get("mqtt/" + topic);
        if (h == null) return;
        try {
            Map<String, String> params = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : Json.parse(json).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().getAsString());
            }
            h.handle(new Call(this, state, params, null, null));
        } catch (Exception e) {
            System.err.println("stand-in backend: device message on " + topic + " failed");
            e.printStackTrace();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        String path = "";
        String form = "";
        try {
            // origin form "/api/login?..." or proxy form "http://iot-api.example/appinit.php?..."
            URI uri = ex.getRequestURI();
            // "//images/x.png" (the app adds "/" to its base address, which ends with one) would read as host "images"
            if (uri.getScheme() == null && uri.getRawAuthority() != null) uri = URI.create(uri.toString().replaceAll("^/+", "/"));
            path = uri.getPath() == null ? "" : uri.getPath().replaceAll("^/+", "").replaceAll("/{2,}", "/");
            Map<String, String> params = new LinkedHashMap<>();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                form = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                parse(form, params);
            }
            parse(uri.getRawQuery(), params);
            // the pictures the seed names (images/*.png) answer anyone, without a session
            InputStream picture = path.startsWith("images/") ? Host.class.getResourceAsStream("/" + path) : null;
            if (picture != null) {
                try (InputStream in = picture) {
                    out = readAll(in);
                }
            } else synchronized (this) {
                Router.Handler h = router.get(path);
                Call c = new Call(this, state, params, state.user(params.get("authId")), uri.getHost());
                if (h == null) {
                    status = 404;
                    out = Json.fail(404, "no such call: " + path);
                    System.err.println("stand-in backend: no handler for " + ex.getRequestMethod() + " " + uri);
                } else if (c.user == null && !router.isOpen(path)) {
                    out = Json.fail(401, c.say("Please log in again", "请重新登录"));
                } else {
                    out = h.handle(c);
                }
            }
        } catch (Exception e) {
            System.err.println("stand-in backend: " + path + " failed");
            e.printStackTrace();
            out = Json.fail(500, String.valueOf(e));
        }
        byte[] body;
        String contentType;
        if (out instanceof byte[]) {
            body = (byte[]) out;
            contentType = "image/png";
        } else if (out instanceof String) {
            body = ((String) out).getBytes(StandardCharsets.UTF_8);
            contentType = ((String) out).startsWith("<!DOCTYPE html>") ? "text/html;charset=utf-8" : "text/plain;charset=utf-8";
        } else {
            body = Json.GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8);
            contentType = "application/json;charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
        if (!(out instanceof byte[])) calls.add(new String[] {path, URLDecoder.decode(form, "UTF-8"), new String(body, StandardCharsets.UTF_8)});
    }

    @Override
    public String[] sent(String path) {
        return calls(path, 1);
    }

    @Override
    public String[] replies(String path) {
        return calls(path, 2);
    }

    private String[] calls(String path, int part) {
        List<String> out = new ArrayList<>();
        for (String[] c : calls) {
            if (c[0].equals(path)) out.add(c[part]);
        }
        return out.toArray(new String[0]);
    }

    /** Adds the pairs of a query or form body; a name sent twice keeps its first value. */
    private static void parse(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.putIfAbsent(name, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }
}

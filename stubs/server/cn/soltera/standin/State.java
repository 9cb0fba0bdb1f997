// Part of the stand-in backend (a plain stand-in for the app's server, which is not rebuilt).
package cn.soltera.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.PublicKey;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

/**
 * The backend's memory: the tree read from home.json (codes, catalog, the LAN devices waiting to be
 * added, the users and each user's home with rooms and devices) plus what only lives while the
 * server runs (sessions, codes sent, login failures, pending device registrations). Devices are
 * flat objects named as the app's beans name them; extra members (records, timers, bindings) stay
 * out of the lists through view().
 */
final class State {

    /** The maps of a device that the lists show as they are. */
    private static final List<String> STATE_MAPS = Arrays.asList("sensorContent", "gwRgb", "gwAudio", "airConfig");

    /** The gateway key (RSA private key, PKCS#8 as Base64 text) of getGwCertificate and the gateway's pages. */
    final String keyText;
    /** Checks what the app signs with the gateway key. */
    final PublicKey publicKey;
    /** MD5 of the key as the app stores it (Base64 of the key text): gwKeyMd5. */
    final String keyMd5;
    final JsonObject root;
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> codesSent = new HashMap<>();
    /** Accounts whose code check-code accepted, until their password is set. */
    final Set<String> verified = new HashSet<>();
    final Map<String, Integer> loginFailures = new HashMap<>();
    /** Gateways and music panels announced (putSsid, bgmusic-reg) and not yet bound to a home. */
    final List<JsonObject> pending = new ArrayList<>();
    /** Sensor pairing windows opened by add-sensor, by gateway serial. */
    final Map<String, JsonObject> pairing = new HashMap<>();
    /** New ids, task ids and user ids; the ids in home.json stay below 1000. */
    private int nextId = 1000;

    State(JsonObject root, KeyPair key) {
        this.root = root;
        this.keyText = Base64.getEncoder().encodeToString(key.getPrivate().getEncoded());
        this.publicKey = key.getPublic();
        this.keyMd5 = Json.md5(Base64.getEncoder().encodeToString(keyText.getBytes(StandardCharsets.UTF_8)));
    }

    static State seed(KeyPair key) {
        try (Reader r = new InputStreamReader(State.class.getResourceAsStream("/home.json"), StandardCharsets.UTF_8)) {
            return new State(Json.GSON.fromJson(r, JsonObject.class), key);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /home.json", e);
        }
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    /** A new id that no item of the list has in the field yet (home.json's ids above 1000 stay unique). */
    String newId(JsonArray list, String field) {
        while (true) {
            String id = newId();
            boolean used = false;
            for (JsonElement e : list) {
                if (id.equals(Json.s(e.getAsJsonObject(), field))) used = true;
            }
            if (!used) return id;
        }
    }

    /** True when signature is random encrypted with the gateway key (R and S of the lock calls). */
    boolean signed(String random, String signature) {
        if (Json.empty(random) || Json.empty(signature)) return false;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            return random.equals(new String(cipher.doFinal(Base64.getDecoder().decode(signature)), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return false;
        }
    }

    /** Now as Unix seconds, the way the app reads log times. */
    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    JsonObject user(String authId) {
        String userId = authId == null ? null : sessions.get(authId);
        return userId == null ? null : findUser("userId", userId);
    }

    /** The user whose phone, e-mail, userKey or projectKey is the given value. */
    JsonObject findUser(String field, String value) {
        if (Json.empty(value)) return null;
        for (JsonElement u : Json.a(root, "users")) {
            if (value.equals(Json.s(u.getAsJsonObject(), field))) return u.getAsJsonObject();
        }
        return null;
    }

    JsonObject account(String account) {
        JsonObject u = findUser("phone", account);
        return u != null ? u : findUser("email", account);
    }

    static JsonArray devices(JsonObject home) {
        return Json.a(home, "devices");
    }

    /** The device whose gwId, gwSn, sensorId or sensorIdentify is one of the non-empty ids. */
    static JsonObject find(JsonObject home, String... ids) {
        for (JsonElement e : devices(home)) {
            JsonObject d = e.getAsJsonObject();
            for (String id : ids) {
                if (Json.empty(id)) continue;
                if (id.equals(Json.s(d, "sensorIdentify")) || id.equals(Json.s(d, "gwSn"))) return d;
            }
        }
        for (JsonElement e : devices(home)) {
            JsonObject d = e.getAsJsonObject();
            for (String id : ids) {
                if (Json.empty(id)) continue;
                if (id.equals(Json.s(d, "sensorId")) || id.equals(Json.s(d, "gwId"))) return d;
            }
        }
        return null;
    }

    /** The device with the ids when it has the sensorFunc; null otherwise. */
    static JsonObject sensor(JsonObject home, String func, String... ids) {
        JsonObject d = find(home, ids);
        return d != null && func.equals(Json.s(d, "sensorFunc")) ? d : null;
    }

    static JsonObject gatewayOf(JsonObject home, JsonObject sensor) {
        String gwSn = Json.s(sensor, "sensorGwSn");
        return gwSn == null ? null : find(home, gwSn);
    }

    static void remove(JsonObject home, JsonObject device) {
        for (Iterator<JsonElement> it = devices(home).iterator(); it.hasNext(); ) {
            if (it.next() == device) it.remove();
        }
    }

    static String firstRoom(JsonObject home) {
        JsonArray rooms = Json.a(home, "rooms");
        return rooms.size() == 0 ? null : Json.s(rooms.get(0).getAsJsonObject(), "roomId");
    }

    /**
     * A device as the lists show it: its text members and its state maps, sensorSwName as JSON
     * text, the key MD5 fields of its gateway and the counts the tiles read.
     */
    JsonObject view(JsonObject home, JsonObject d) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : d.entrySet()) {
            String k = e.getKey();
            if (e.getValue().isJsonPrimitive()) v.add(k, e.getValue());
            else if (STATE_MAPS.contains(k)) v.add(k, e.getValue().deepCopy());
            else if (k.equals("sensorSwName")) v.addProperty(k, e.getValue().toString());
        }
        if (!v.has("userDeviceShare")) v.addProperty("userDeviceShare", "0");
        if (!v.has("isShared")) v.addProperty("isShared", 0);
        if ("1".equals(Json.s(d, "deviceType"))) v.addProperty("gwKeyMd5", keyMd5);
        JsonObject gw = gatewayOf(home, d);
        if (gw != null) {
            v.addProperty("sensorGwId", Json.s(gw, "gwId"));
            v.addProperty("sensorGwKeyMd5", keyMd5);
            if (!v.has("gwStatus")) v.addProperty("gwStatus", Json.s(gw, "gwStatus"));
        }
        if ("12".equals(Json.s(d, "sensorFunc"))) {
            v.addProperty("sensorCount", String.valueOf(1 + Json.list(d, "ctainSlaves").size()));
        }
        return v;
    }

    /** The gateway's sensors. */
    static List<JsonObject> children(JsonObject home, String gwSn) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : devices(home)) {
            JsonObject d = e.getAsJsonObject();
            if (gwSn != null && gwSn.equals(Json.s(d, "sensorGwSn"))) list.add(d);
        }
        return list;
    }

    /** A time written "yyyy-MM-dd HH:mm:ss" in home.json as Unix seconds, which the app reads. */
    static String epoch(String time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return time;
        }
    }
}

// Part of the stand-in backend (a plain stand-in for the app's server, which is not rebuilt).
package cn.soltera.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Map;

/**
 * Adding devices: the list of kinds, the gateway picker, the new gateway's local pages (served
 * under /gw, the getway_url appinit gives) and its registration, Zigbee sensors through a
 * gateway, music panels, Wi-Fi devices (their setup side is WifiDeviceSide), cameras and the F1
 * router (its local pages reach this server through the proxy setting). The devices waiting on the
 * LAN are in home.json under "lan".
 */
final class AddDeviceApi {

    private AddDeviceApi() {
    }

    static void register(Router r) {
        r.on("api/device/get-device-type-list", c -> Json.ok(c.st.root.get("catalog").deepCopy()));
        r.on("api/device/get-gw-list", AddDeviceApi::gateways);
        r.open("gw/ssid.htm", AddDeviceApi::ssid);
        r.open("gw/iot_gw_siyao_md5", c -> c.st.keyMd5);
        r.open("gw/iot_gw_siyao", c -> c.st.keyText);
        r.open("gw/reset.htm", c -> "OK");
        r.on("api/device/gw-if-exist", AddDeviceApi::gatewayJoined);
        r.open("mqtt/device/online", AddDeviceApi::wifiOnline);
        r.on("api/device/bgmusic-reg", AddDeviceApi::musicPanel);
        r.on("api/device/gateway/add-sensor", AddDeviceApi::pairSensor);
        r.on("api/device/sensor-count", AddDeviceApi::sensorCount);
        r.on("api/device/camera-add", AddDeviceApi::camera);
        r.open("", AddDeviceApi::routerPage);
        r.open("getDeviceInfo.htm", AddDeviceApi::routerInfo);
        r.open("setProjectKey.htm", AddDeviceApi::routerBind);
        r.on("fn/device/deviceinfo", AddDeviceApi::routerKnown);
    }

    /** AddServiceTransferGatewayBean list; that bean holds gwRgb and gwAudio as JSON text. */
    private static Object gateways(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : State.devices(c.home())) {
            if (!"1".equals(Json.s(e.getAsJsonObject(), "deviceType"))) continue;
            JsonObject v = c.st.view(c.home(), e.getAsJsonObject());
            for (String k : new String[]{"gwRgb", "gwAudio"}) {
                if (v.has(k)) v.addProperty(k, v.get(k).toString());
            }
            list.add(v);
        }
        return Json.ok(list);
    }

    /**
     * The gateway's page ssid.htm: without ssid it lists the networks it sees (ConnentWifiData);
     * with ssid, pwd and auth it joins the network and announces itself with auth (ConnentWifi).
     */
    private static Object ssid(Call c) {
        JsonObject lan = Json.o(Json.o(c.st.root, "lan"), "gateway");
        String sn = Json.s(Json.o(lan, "device"), "gwSn");
        if (!Json.s(c.st.root, "projectKey").equals(c.p("projectkey"))) return Json.obj("code", 403);
        if (c.p("ssid") == null) return Json.obj("code", 200, "data", Json.obj("ssid", lan.get("ssid").deepCopy(), "sn", sn));
        c.st.pending.add(Json.obj("sn", sn, "auth", c.p("auth"), "device", lan.get("device")));
        return Json.obj("code", 200, "data", Json.obj("sn", sn));
    }

    /** 200 once the gateway or panel with this serial (or this auth) is in the user's home. */
    private static Object gatewayJoined(Call c) {
        String sn = c.p("sn");
        for (Iterator<JsonObject> it = c.st.pending.iterator(); it.hasNext(); ) {
            JsonObject p = it.next();
            boolean byAuth = Json.empty(sn) && !Json.empty(c.p("auth")) && c.p("auth").equals(Json.s(p, "auth"));
            if (Json.s(p, "sn").equals(sn) || byAuth) {
                it.remove();
                bind(c, p.getAsJsonObject("device"), Json.s(p, "sn"));
                return Json.ok(c.say("Added", "添加成功"));
            }
        }
        if (!Json.empty(sn) && State.find(c.home(), sn) != null) return Json.ok(c.say("Added", "添加成功"));
        return c.fail("The device is not online yet", "设备尚未上线");
    }

    /** Registers a music panel by the serial and auth of its QR code; it joins the home at once. */
    private static Object musicPanel(Call c) {
        if (Json.empty(c.p("sn")) || Json.empty(c.p("auth"))) return c.fail("Invalid QR code", "二维码无效");
        if (State.find(c.home(), c.p("sn")) == null) {
            bind(c, Json.o(Json.o(Json.o(c.st.root, "lan"), "music"), "device"), c.p("sn"));
        }
        return Json.ok(c.say("Added", "添加成功"));
    }

    /**
     * The Wi-Fi device (WifiDeviceSide) online at the broker with what the app's frame told it
     * (sn, projectKey, auth); one of another project is not ours. It waits with the auth until the
     * app's poll (gw-if-exist) binds it.
     */
    private static Object wifiOnline(Call c) {
        if (!Json.s(c.st.root, "projectKey").equals(c.p("projectKey"))) return Json.fail(403, "unknown project key");
        String sn = c.p("sn");
        c.st.pending.removeIf(p -> sn.equals(Json.s(p, "sn")));
        c.st.pending.add(Json.obj("sn", sn, "auth", c.p("auth"), "device", Json.o(Json.o(c.st.root, "lan"), "wifi").get("device")));
        return Json.ok();
    }

    /**
     * A copy of the template with a new id, the serial and the first room, added to the home; a
     * Wi-Fi sensor (plug, AC controller, IR blaster) takes them as sensorId and sensorIdentify.
     */
    private static void bind(Call c, JsonObject template, String sn) {
        JsonObject d = template.deepCopy();
        boolean sensor = d.has("sensorFunc");
        d.addProperty(sensor ? "sensorId" : "gwId", c.st.newId());
        d.addProperty(sensor ? "sensorIdentify" : "gwSn", sn);
        d.addProperty("roomId", State.firstRoom(c.home()));
        if (State.find(c.home(), sn) == null) State.devices(c.home()).add(d);
    }

    /** Opens the gateway's pairing window for one kind of sensor. */
    private static Object pairSensor(Call c) {
        JsonObject gw = State.find(c.home(), c.p("gwsn"), c.p("gwid"));
        if (gw == null || !"1".equals(Json.s(gw, "deviceType"))) return c.fail("No such gateway", "网关不存在");
        if (!"0".equals(Json.s(gw, "gwStatus"))) return c.fail("The gateway is offline", "网关已离线");
        c.st.pairing.put(Json.s(gw, "gwSn"), Json.obj("func", c.p("gwfunc"), "joined", 0));
        return Json.ok(c.say("The gateway is searching for the sensor", "网关正在搜索设备"));
    }

    /**
     * CountDownSensorBean: how many sensors joined since add-sensor. The sensor (a device of the
     * catalog kind with that func) joins at the first poll.
     */
    private static Object sensorCount(Call c) {
        JsonObject gw = State.find(c.home(), c.p("gwsn"), c.p("gwid"));
        JsonObject p = gw == null ? null : c.st.pairing.get(Json.s(gw, "gwSn"));
        if (p == null || !Json.s(p, "func").equals(c.p("gwfunc"))) return Json.ok(Json.obj("sensorCount", 0));
        if (p.get("joined").getAsInt() == 0) {
            JsonObject kind = kind(c, "func", Json.s(p, "func"));
            if (kind == null) return c.fail("Unknown sensor kind", "未知的设备类型");
            String id = c.st.newId();
            JsonObject d = Json.obj("deviceType", "2", "roomId", Json.s(gw, "roomId"), "sensorId", id,
                    "sensorIdentify", String.format("00158D%010d", Integer.parseInt(id)), "sensorGwSn", Json.s(gw, "gwSn"),
                    "sensorFunc", Json.s(p, "func"), "sensorName", Json.s(kind, "name"), "sensorModel", Json.s(kind, "model"),
                    "sensorStatus", "0", "wifi", "0", "checkKeyMd5", "1");
            JsonObject defaults = Json.o(kind, "defaults");
            if (defaults != null) {
                for (Map.Entry<String, JsonElement> e : defaults.entrySet()) d.add(e.getKey(), e.getValue().deepCopy());
            }
            State.devices(c.home()).add(d);
            p.addProperty("joined", 1);
        }
        return Json.ok(Json.obj("sensorCount", p.get("joined").getAsInt()));
    }

    /** The catalog entry whose field has the value. */
    private static JsonObject kind(Call c, String field, String value) {
        for (JsonElement group : c.st.root.getAsJsonArray("catalog")) {
            for (JsonElement item : Json.a(group.getAsJsonObject(), "list")) {
                if (value != null && value.equals(Json.s(item.getAsJsonObject(), field))) return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static Object camera(Call c) {
        String sn = c.p("cameraSn");
        if (Json.empty(sn)) return c.fail("No camera serial", "缺少摄像头序列号");
        if (State.find(c.home(), sn) == null) {
            JsonObject kind = kind(c, "deviceType", c.p("deviceType"));
            // the tile logs in to the camera cloud with the user's camera account
            JsonObject account = Json.o(c.user, "camera");
            State.devices(c.home()).add(Json.obj("deviceType", c.p("deviceType"), "roomId", State.firstRoom(c.home()),
                    "gwId", c.st.newId(), "gwSn", sn, "gwName", kind == null ? "Camera" : Json.s(kind, "name"),
                    "gwStatus", "0", "gwModel", c.p("cameraType"), "gwMacaddress", c.p("cameraMac"), "gwLanip", c.p("cameraIp"),
                    "cameraDevAccount", c.p("cameraDevAccount"), "cameraDevPassword", c.p("cameraDevPassword"),
                    "cameraAccount", account == null ? "" : Json.s(account, "cameraAccount"),
                    "cameraPassword", account == null ? "" : Json.s(account, "cameraPassword"), "checkKeyMd5", "0"));
        }
        return Json.ok(c.say("Added", "添加成功"));
    }

    /**
     * The router's page getDeviceInfo.htm (QueryFone); state "1" once it is bound to a user. At
     * my.router.example answers the router the phone is on: the home's router (bound) when the
     * home has one; elsewhere, and without one, the router on the LAN waiting to be added.
     */
    private static Object routerInfo(Call c) {
        if ("my.router.example".equals(c.address) && c.user != null) {
            for (JsonElement e : State.devices(c.home())) {
                JsonObject d = e.getAsJsonObject();
                if ("101".equals(Json.s(d, "deviceType"))) {
                    return Json.obj("deviceSn", Json.s(d, "gwSn"), "deviceMac", Json.s(d, "gwMacaddress"), "state", "1",
                            "factory", Json.s(Json.o(Json.o(c.st.root, "lan"), "router"), "factory"));
                }
            }
        }
        JsonObject router = Json.o(Json.o(c.st.root, "lan"), "router");
        return Json.obj("deviceSn", Json.s(Json.o(router, "device"), "gwSn"), "deviceMac", Json.s(router, "deviceMac"),
                "state", Json.s(router, "state"), "factory", Json.s(router, "factory"));
    }

    /** The router's local home page (ActivityFoneWebView shows it). */
    private static Object routerPage(Call c) {
        JsonObject router = Json.o(Json.o(c.st.root, "lan"), "router");
        JsonObject d = Json.o(router, "device");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Json.s(d, "gwModel") + "</title></head><body>"
                + "<h1>" + Json.s(d, "gwName") + "</h1><p>SN: " + Json.s(d, "gwSn") + "</p><p>MAC: " + Json.s(router, "deviceMac")
                + "</p><p>" + ("1".equals(Json.s(router, "state")) ? "Bound to the app" : "Not set up yet") + "</p></body></html>";
    }

    /**
     * The router's page setProjectKey.htm: projectKey is the user's userKey, pass the router's
     * admin password (201 when wrong). The router joins that user's home and reports "deviceAdd".
     */
    private static Object routerBind(Call c) {
        JsonObject router = Json.o(Json.o(c.st.root, "lan"), "router");
        JsonObject u = c.st.findUser("userKey", c.p("projectKey"));
        if (u == null) return c.fail("Unknown user", "用户不存在");
        if (!Json.s(router, "adminPassword").equals(c.p("pass"))) {
            return c.fail("Wrong administrator password", "管理员密码错误");
        }
        JsonObject home = u.getAsJsonObject("home");
        String sn = Json.s(Json.o(router, "device"), "gwSn");
        if (State.find(home, sn) == null) {
            JsonObject d = router.getAsJsonObject("device").deepCopy();
            d.addProperty("gwId", c.st.newId());
            d.addProperty("roomId", State.firstRoom(home));
            State.devices(home).add(d);
        }
        router.addProperty("state", "1");
        c.push(u, Json.obj("action", "deviceAdd", "from", sn, "code", "0", "content", Json.obj("deviceSn", sn)));
        return Json.ok();
    }

    /** 200 when the cloud knows the router (the one on the LAN or one in the home). */
    private static Object routerKnown(Call c) {
        String sn = c.p("deviceSn");
        JsonObject router = Json.o(Json.o(c.st.root, "lan"), "router");
        if (sn != null && (sn.equals(Json.s(Json.o(router, "device"), "gwSn")) || State.find(c.home(), sn) != null)) {
            return Json.ok(new JsonObject());
        }
        return c.fail("Unknown router", "未知的路由器");
    }
}

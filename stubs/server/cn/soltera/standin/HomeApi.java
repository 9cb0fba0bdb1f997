// Part of the stand-in backend (a plain stand-in for the app's server, which is not rebuilt).
package cn.soltera.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * The home tab: the devices by room (and the older flat list), renaming and deleting devices, the
 * gateway certificate, the gateway firmware prompt and the "sync scenes" answer. A gateway upgrade
 * started here runs in the home's "upgrades" as the one-key upgrade's do, for UPGRADE_SECONDS.
 */
final class HomeApi {

    private static final int UPGRADE_SECONDS = 15;

    private HomeApi() {
    }

    static void register(Router r) {
        r.on("api/e-home-room", HomeApi::homeByRoom);
        r.on("api/e-home", HomeApi::homeList);
        r.on("api/device/set-device-name", HomeApi::rename);
        r.on("api/device/gateway/del", c -> delete(c, c.p("gwid")));
        r.on("api/device/del", c -> delete(c, c.p("sn")));
        r.on("api/device/other-device-del", c -> delete(c, c.p("deviceSn")));
        r.on("api/device/del-sensor", HomeApi::deleteSensor);
        r.on("api/device/get-gw-key", HomeApi::gatewayKey);
        r.on("api/device/check-gw-fimware", HomeApi::checkFirmware);
        r.on("api/device/exec-gw-firmware-update", HomeApi::updateFirmware);
        r.on("api/device/sync-scenes-info", HomeApi::syncScenes);
    }

    /** A gateway's view, with hasSlock when a door lock hangs on it (it cannot be deleted then). */
    private static JsonObject view(Call c, JsonObject d) {
        JsonObject v = c.st.view(c.home(), d);
        if ("1".equals(Json.s(d, "deviceType"))) v.addProperty("hasSlock", hasLock(c.home(), d));
        return v;
    }

    private static boolean hasLock(JsonObject home, JsonObject gateway) {
        for (JsonObject s : State.children(home, Json.s(gateway, "gwSn"))) {
            if ("9".equals(Json.s(s, "sensorFunc"))) return true;
        }
        return false;
    }

    /** HomeRoomBean: every room with its tiles; a device whose room is gone shows in the first room. */
    private static Object homeByRoom(Call c) {
        JsonObject home = c.home();
        JsonArray rooms = new JsonArray();
        List<String> roomIds = new ArrayList<>();
        for (JsonElement e : Json.a(home, "rooms")) {
            roomIds.add(Json.s(e.getAsJsonObject(), "roomId"));
            rooms.add(Json.obj("roomId", Json.s(e.getAsJsonObject(), "roomId"),
                    "roomName", Json.s(e.getAsJsonObject(), "roomName"), "deviceList", new JsonArray()));
        }
        for (JsonElement e : State.devices(home)) {
            JsonObject d = e.getAsJsonObject();
            if (d.has("ctainMaster") || rooms.size() == 0) continue;
            int i = Math.max(0, roomIds.indexOf(Json.s(d, "roomId")));
            rooms.get(i).getAsJsonObject().getAsJsonArray("deviceList").add(view(c, d));
        }
        // the devices shared with the user, once accepted, show in the first room
        for (JsonObject v : SocialApi.acceptedShares(c)) {
            if (rooms.size() > 0) rooms.get(0).getAsJsonObject().getAsJsonArray("deviceList").add(v);
        }
        return Json.ok(Json.obj("isSyn", home.has("isSyn") ? home.get("isSyn").getAsInt() : 0, "roomList", rooms));
    }

    /**
     * HomeBean: gateways with their sensors, cameras, music panels and routers (whose sensor
     * lists are empty, as the tiles count them); Wi-Fi devices apart.
     */
    private static Object homeList(Call c) {
        JsonObject home = c.home();
        JsonArray top = new JsonArray();
        JsonArray wifi = new JsonArray();
        for (JsonElement e : State.devices(home)) {
            JsonObject d = e.getAsJsonObject();
            if ("1".equals(Json.s(d, "wifi"))) {
                wifi.add(c.st.view(home, d));
            } else if (!d.has("sensorGwSn")) {
                JsonObject v = view(c, d);
                JsonArray sensors = new JsonArray();
                for (JsonObject s : State.children(home, Json.s(d, "gwSn"))) {
                    // a curtain merged into another shows only through that one
                    if (!s.has("ctainMaster")) sensors.add(c.st.view(home, s));
                }
                v.add("sensorList", sensors);
                top.add(v);
            }
        }
        return Json.ok(Json.obj("isSyn", home.has("isSyn") ? home.get("isSyn").getAsInt() : 0, "deviceList", top,
                "wifiDeviceList", wifi, "wifiShareDeviceList", new JsonArray(),
                "shareUserGWList", new JsonArray(), "shareUserSensorList", new JsonArray()));
    }

    /** devicesn is the gateway, camera, panel or router serial, or the sensor's identify. */
    private static Object rename(Call c) {
        JsonObject d = State.find(c.home(), c.p("devicesn"));
        String name = c.p("devicename");
        if (d == null) return c.noDevice();
        if (Json.empty(name) || name.trim().isEmpty()) return c.fail("The name cannot be empty", "名称不能为空");
        d.addProperty(d.has("gwSn") ? "gwName" : "sensorName", name.trim());
        return Json.ok(c.say("Changed", "修改成功"));
    }

    /** Deletes a gateway (with its sensors), a router, a music panel, a camera or a Wi-Fi device. */
    private static Object delete(Call c, String id) {
        JsonObject d = State.find(c.home(), id);
        if (d == null) return c.noDevice();
        if (hasLock(c.home(), d)) return c.fail("Delete the door lock on this gateway first", "请先删除该网关下的智能门锁");
        remove(c.home(), d);
        return Json.ok(c.say("Deleted", "删除成功"));
    }

    /**
     * Deletes a sensor. A door lock needs R (a random text) and S (R encrypted with the gateway
     * key), which the app sends once it holds the gateway certificate.
     */
    private static Object deleteSensor(Call c) throws Exception {
        JsonObject d = State.find(c.home(), c.p("sensoridentify"), c.p("sensorid"));
        if (d == null || !d.has("sensorFunc")) return c.noDevice();
        if ("9".equals(Json.s(d, "sensorFunc"))) {
            String random = c.p("R");
            String signature = c.p("S");
            if (Json.empty(random) || Json.empty(signature)) {
                return c.fail("Download the gateway certificate first", "请先下载网关证书");
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, c.st.publicKey);
            byte[] plain;
            try {
                plain = cipher.doFinal(Base64.getDecoder().decode(signature));
            } catch (Exception e) {
                plain = new byte[0];
            }
            if (!random.equals(new String(plain, StandardCharsets.UTF_8))) {
                return c.fail("The gateway certificate does not match", "网关证书校验失败");
            }
        }
        remove(c.home(), d);
        return Json.ok(c.say("Deleted", "删除成功"));
    }

    /** Removes the device, a gateway's sensors with it, and the curtain bindings it was part of. */
    private static void remove(JsonObject home, JsonObject d) {
        for (JsonObject s : State.children(home, Json.s(d, "gwSn"))) remove(home, s);
        State.remove(home, d);
        String identify = Json.s(d, "sensorIdentify");
        if (identify == null) return;
        for (JsonElement e : State.devices(home)) {
            JsonObject o = e.getAsJsonObject();
            if (identify.equals(Json.s(o, "ctainMaster"))) o.remove("ctainMaster");
            if (o.has("ctainSlaves")) o.getAsJsonArray("ctainSlaves").remove(Json.el(identify));
        }
    }

    /** GateWayCertificateBean: the gateway key and MD5Util.encrypt1 of it. */
    private static Object gatewayKey(Call c) {
        JsonObject gw = State.find(c.home(), c.p("gwsn"));
        if (gw == null || !"1".equals(Json.s(gw, "deviceType"))) return c.fail("No such gateway", "网关不存在");
        return Json.ok(Json.obj("key", c.st.keyText, "md5", Json.md5(c.st.keyText)));
    }

    /**
     * CheckGwHasNewFirmBean: "1" while a gateway runs older firmware than home.json's "gwFirmware"
     * and is not upgrading.
     */
    private static Object checkFirmware(Call c) {
        finishUpgrades(c);
        JsonObject latest = Json.o(c.st.root, "gwFirmware");
        boolean old = !outdated(c).isEmpty();
        return Json.ok(Json.obj("gwUpdateStatus", old ? "1" : "0", "gwUpdateDesc", Json.s(latest, "desc")));
    }

    /** Starts the upgrade of every online gateway that checkFirmware offers. */
    private static Object updateFirmware(Call c) {
        finishUpgrades(c);
        JsonObject tasks = Json.child(c.home(), "upgrades");
        int started = 0;
        for (JsonObject gw : outdated(c)) {
            if (!"0".equals(Json.s(gw, "gwStatus"))) continue;
            tasks.add(Json.s(gw, "gwSn"), Json.obj("id", c.st.newId(), "done", System.currentTimeMillis() + UPGRADE_SECONDS * 1000L));
            started++;
        }
        if (started == 0) return c.fail("No gateway can be upgraded now", "暂无可升级的网关");
        return Json.ok(c.say("The gateways are updating", "网关正在升级"));
    }

    /** The gateways on older firmware that are not upgrading. */
    private static List<JsonObject> outdated(Call c) {
        String version = Json.s(Json.o(c.st.root, "gwFirmware"), "version");
        JsonObject tasks = Json.child(c.home(), "upgrades");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : State.devices(c.home())) {
            JsonObject d = e.getAsJsonObject();
            if ("1".equals(Json.s(d, "deviceType")) && !version.equals(Json.s(d, "gwFirmware")) && !tasks.has(Json.s(d, "gwSn"))) {
                list.add(d);
            }
        }
        return list;
    }

    /** The gateway upgrades that have run their time end: the gateway runs the new version. */
    private static void finishUpgrades(Call c) {
        String version = Json.s(Json.o(c.st.root, "gwFirmware"), "version");
        JsonObject tasks = Json.child(c.home(), "upgrades");
        for (Iterator<Map.Entry<String, JsonElement>> it = tasks.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, JsonElement> t = it.next();
            JsonObject d = State.find(c.home(), t.getKey());
            if (d == null || !"1".equals(Json.s(d, "deviceType"))) continue;
            if (t.getValue().getAsJsonObject().get("done").getAsLong() > System.currentTimeMillis()) continue;
            d.addProperty("gwFirmware", version);
            it.remove();
        }
    }

    /**
     * The answer to "sync scenes?": 1 adds the scenes the home's gateways brought along
     * ("synScenes") to its scenes, 2 drops them; either way the question is settled.
     */
    private static Object syncScenes(Call c) {
        JsonObject home = c.home();
        String answer = c.p("issyn");
        if (!"1".equals(answer) && !"2".equals(answer)) return c.fail("Invalid answer", "操作无效");
        if ("1".equals(answer)) Json.a(home, "smartList").addAll(Json.a(home, "synScenes"));
        home.remove("synScenes");
        home.addProperty("isSyn", 0);
        return Json.ok();
    }
}

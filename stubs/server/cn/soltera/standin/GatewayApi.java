// Part of the stand-in backend (a plain stand-in for the app's server, which is not rebuilt).
package cn.soltera.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The gateway screen: its colours and sounds, the night light (switch, colour, brightness), the
 * alarm and notice sounds, and its child devices. Each change reaches the app over MQTT as the
 * gateway's report (SyncData for the light, SyncDataVol for the sounds).
 */
final class GatewayApi {

    private GatewayApi() {
    }

    static void register(Router r) {
        r.on("api/device/gw-colors", c -> Json.ok(c.st.root.get("colors").deepCopy()));
        r.on("api/device/gw-sounds", c -> Json.ok(c.st.root.get("sounds").deepCopy()));
        r.on("api/device/set-gateway-rgb", GatewayApi::light);
        r.on("api/device/set-gateway-alarm", c -> sound(c, "alarm"));
        r.on("api/device/set-gateway-notice", c -> sound(c, "notice"));
        r.on("api/device/get-sensor-list-by-parent-sn", GatewayApi::children);
    }

    /** The user's gateway by id or serial, or null. */
    private static JsonObject gateway(Call c, String... ids) {
        JsonObject gw = State.find(c.home(), ids);
        return gw != null && "1".equals(Json.s(gw, "deviceType")) ? gw : null;
    }

    /** One of gwsw, gwcolor (a colour id; turns the light on) and gwlight (0-10) per call. */
    private static Object light(Call c) {
        JsonObject gw = gateway(c, c.p("gwid"));
        if (gw == null) return c.fail("No such gateway", "网关不存在");
        if (!"0".equals(Json.s(gw, "gwStatus"))) return c.fail("The gateway is offline", "网关已离线");
        JsonObject rgb = Json.child(gw, "gwRgb");
        if (!Json.empty(c.p("gwsw"))) rgb.addProperty("sw", c.p("gwsw"));
        if (!Json.empty(c.p("gwcolor"))) {
            rgb.addProperty("color", c.p("gwcolor"));
            rgb.addProperty("sw", "on");
        }
        if (!Json.empty(c.p("gwlight"))) rgb.addProperty("light", c.p("gwlight"));
        String taskId = c.st.newId();
        c.push(Json.obj("deviceIdentify", Json.s(gw, "gwSn"), "deviceType", "1", "tID", taskId, "ret", rgb.deepCopy()));
        return Json.ok(Json.obj("taskId", taskId));
    }

    /** gwsw "on"/"off" (a test ring like "testoff" changes nothing kept), gwvol 0-1000, gwtype a sound id. */
    private static Object sound(Call c, String which) {
        JsonObject gw = gateway(c, c.p("gwid"));
        if (gw == null) return c.fail("No such gateway", "网关不存在");
        if (!"0".equals(Json.s(gw, "gwStatus"))) return c.fail("The gateway is offline", "网关已离线");
        JsonObject audio = Json.child(gw, "gwAudio");
        JsonObject channel = Json.child(audio, which);
        String sw = c.p("gwsw");
        if ("on".equals(sw) || "off".equals(sw)) channel.addProperty("sw", sw);
        if (!Json.empty(c.p("gwvol"))) channel.addProperty("vol", c.p("gwvol"));
        if (!Json.empty(c.p("gwtype"))) channel.addProperty("type", c.p("gwtype"));
        c.push(Json.obj("deviceIdentify", Json.s(gw, "gwSn"), "deviceType", "1", "tID", c.st.newId(),
                "status", true, "ret", audio.deepCopy()));
        return Json.ok();
    }

    /** GwDeviceBean: the gateway with its sensors in sensorList, each with its room's name. */
    private static Object children(Call c) {
        JsonObject gw = gateway(c, c.p("gwsn"));
        if (gw == null) return c.fail("No such gateway", "网关不存在");
        JsonObject v = c.st.view(c.home(), gw);
        JsonArray sensors = new JsonArray();
        for (JsonObject s : State.children(c.home(), Json.s(gw, "gwSn"))) {
            JsonObject sensor = c.st.view(c.home(), s);
            for (JsonElement room : Json.a(c.home(), "rooms")) {
                if (Json.s(room.getAsJsonObject(), "roomId").equals(Json.s(s, "roomId"))) {
                    sensor.addProperty("roomName", Json.s(room.getAsJsonObject(), "roomName"));
                }
            }
            sensors.add(sensor);
        }
        v.add("sensorList", sensors);
        return Json.ok(v);
    }
}

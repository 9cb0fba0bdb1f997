// Part of the stand-in backend (a plain stand-in for the app's server, which is not rebuilt).
package cn.soltera.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Zigbee sensors: wall switches, the switch partner (its keys toggle the wall switch channels
 * bound to them, kept as sensorSWList), temperature/humidity and multi-sensor readings, and the
 * logs of the door/window, motion (the multi-sensor's too), smoke sensors and quick button
 * (newest first, 20 a page). Switch changes reach the app over MQTT as SyncFreepData.
 */
final class SensorApi {

    private static final int PAGE = 20;

    private SensorApi() {
    }

    static void register(Router r) {
        r.on("api/device/set-sensor-sw", SensorApi::setSwitch);
        r.on("api/device/getpfsensor", SensorApi::partnerConfig);
        r.on("api/device/run-swg", SensorApi::runPartner);
        r.on("api/device/set-sw-name", SensorApi::channelName);
        r.on("api/device/run-swg-details", SensorApi::partnerKey);
        r.on("api/device/issu-swg-cfg", SensorApi::savePartner);
        r.on("api/device/humiture", SensorApi::humiture);
        r.on("api/device/lumtem-get-stat", SensorApi::multiSensor);
        log(r, "window", "windowRecordList", "7");
        // the multi-sensor also senses motion: its motion log is the same call
        log(r, "irman", "irmanRecordList", "8", "15");
        log(r, "smokealarm", "smokealarmRecordList", "14");
        log(r, "scut", "scutRecordList", "6");
    }

    /** sensorsw is the new state ("on"/"off") of the channel sensorswname. */
    private static Object setSwitch(Call c) {
        JsonObject d = State.sensor(c.home(), "4", c.p("sensoridentify"), c.p("sensorid"));
        if (d == null) return c.noDevice();
        if (!"0".equals(Json.s(d, "sensorStatus"))) return c.fail("The device is offline", "设备已离线");
        JsonObject content = Json.child(d, "sensorContent");
        String channel = c.p("sensorswname");
        String state = c.p("sensorsw");
        if (channel == null || !content.has(channel) || !("on".equals(state) || "off".equals(state))) {
            return c.fail("No such switch", "开关不存在");
        }
        content.addProperty(channel, state);
        report(c, d);
        return Json.ok();
    }

    /** The sensor's state as its report: SyncFreepData, ret holding ID and the sensorContent. */
    static void report(Call c, JsonObject d) {
        JsonObject ret = Json.child(d, "sensorContent").deepCopy();
        ret.addProperty("ID", Json.s(d, "sensorIdentify"));
        c.push(Json.obj("deviceIdentify", Json.s(d, "sensorIdentify"), "deviceType", "2", "ret", ret));
    }

    /** ConfigFreepBean: the partner (with its bindings) and the wall switches on its gateway. */
    private static Object partnerConfig(Call c) {
        JsonObject pf = State.sensor(c.home(), "5", c.p("sensoridentify"));
        if (pf == null) return c.noDevice();
        JsonObject info = info(pf);
        info.add("sensorSWList", Json.child(pf, "sensorSWList").deepCopy());
        JsonArray switches = new JsonArray();
        for (JsonObject s : State.children(c.home(), Json.s(pf, "sensorGwSn"))) {
            if ("4".equals(Json.s(s, "sensorFunc"))) switches.add(info(s));
        }
        return Json.ok(Json.obj("sensorPFInfo", info, "sensorSWInfo", switches));
    }

    /** A sensor's text members with sensorContent and sensorSwName as maps. */
    private static JsonObject info(JsonObject d) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : d.entrySet()) {
            if (e.getValue().isJsonPrimitive()) o.add(e.getKey(), e.getValue());
        }
        o.add("sensorContent", Json.child(d, "sensorContent").deepCopy());
        o.add("sensorSwName", Json.child(d, "sensorSwName").deepCopy());
        return o;
    }

    /** A key press: the channels bound to the key toggle; the partner and the switches report. */
    private static Object runPartner(Call c) {
        JsonObject pf = State.sensor(c.home(), "5", c.p("sensoridentify"), c.p("sensorid"));
        if (pf == null) return c.noDevice();
        String key = c.p("sensorswname");
        JsonObject content = Json.child(pf, "sensorContent");
        if (key == null || !content.has(key)) return c.fail("No such key", "按键不存在");
        String value = c.p("sensorsw");
        content.addProperty(key, Json.empty(value) ? ("off".equals(Json.s(content, key)) ? "on" : "off") : value);
        JsonObject bound = Json.o(Json.child(pf, "sensorSWList"), key);
        if (bound != null) {
            for (Map.Entry<String, JsonElement> e : bound.entrySet()) {
                JsonObject sw = State.sensor(c.home(), "4", e.getKey());
                if (sw == null) continue;
                JsonObject swContent = Json.child(sw, "sensorContent");
                for (JsonElement channel : e.getValue().getAsJsonArray()) {
                    String ch = channel.getAsString();
                    if (swContent.has(ch)) swContent.addProperty(ch, "off".equals(Json.s(swContent, ch)) ? "on" : "off");
                }
                report(c, sw);
            }
        }
        report(c, pf);
        return Json.ok(Json.obj("taskId", c.st.newId()));
    }

    /** Renames a channel of a wall switch or a key of a partner. */
    private static Object channelName(Call c) {
        JsonObject d = State.find(c.home(), c.p("devicesn"));
        JsonObject names = d == null ? null : Json.o(d, "sensorSwName");
        if (names == null || !names.has(c.p("sensorsw"))) return c.fail("No such switch", "开关不存在");
        if (Json.empty(c.p("swname"))) return c.fail("The name cannot be empty", "名称不能为空");
        names.addProperty(c.p("sensorsw"), c.p("swname"));
        return Json.ok(c.say("Changed", "修改成功"));
    }

    /**
     * FreepData: the wall switches bound to the key, by identify; swData gives each channel 0 (not
     * bound), 1 (bound, on) or 2 (bound, off).
     */
    private static Object partnerKey(Call c) {
        JsonObject pf = State.sensor(c.home(), "5", c.p("sensoridentify"));
        if (pf == null) return c.noDevice();
        String key = c.p("sensorsw");
        JsonObject bound = Json.o(Json.child(pf, "sensorSWList"), key);
        JsonObject out = new JsonObject();
        if (bound != null) {
            for (Map.Entry<String, JsonElement> e : bound.entrySet()) {
                JsonObject sw = State.sensor(c.home(), "4", e.getKey());
                if (sw == null || e.getValue().getAsJsonArray().size() == 0) continue;
                JsonObject swData = new JsonObject();
                for (Map.Entry<String, JsonElement> ch : Json.child(sw, "sensorContent").entrySet()) {
                    boolean on = !"off".equals(ch.getValue().getAsString());
                    boolean isBound = e.getValue().getAsJsonArray().contains(Json.el(ch.getKey()));
                    swData.addProperty(ch.getKey(), isBound ? (on ? 1 : 2) : 0);
                }
                out.add(e.getKey(), Json.obj("sensorName", Json.s(sw, "sensorName"), "swData", swData,
                        "freepSwitchName", key, "sensoridentify", e.getKey()));
            }
        }
        return Json.ok(out);
    }

    /** fricount is the whole binding {key: {switch identify: [channels]}}; ConfigFreepData2 answers. */
    private static Object savePartner(Call c) {
        JsonObject pf = State.sensor(c.home(), "5", c.p("sensoridentify"), c.p("sensorid"));
        if (pf == null) return c.noDevice();
        JsonElement binding;
        try {
            binding = Json.parse(c.p("fricount"));
        } catch (RuntimeException e) {
            binding = null;
        }
        if (binding == null || !binding.isJsonObject()) return c.fail("Invalid settings", "配置数据无效");
        pf.add("sensorSWList", binding);
        return Json.reply(200, c.say("Saved", "配置成功"), Json.obj("taskId", true));
    }

    /** TemAndHumData: twelve hourly readings, newest first, around the sensor's current values. */
    private static Object humiture(Call c) {
        JsonObject d = State.sensor(c.home(), "3", c.p("mark"));
        if (d == null) return c.noDevice();
        JsonObject content = Json.child(d, "sensorContent");
        JsonArray times = hours(12);
        JsonArray tem = new JsonArray();
        JsonArray hum = new JsonArray();
        for (int i = 0; i < times.size(); i++) {
            tem.add(around(Json.s(content, "tem"), i, 0.4));
            hum.add(around(Json.s(content, "hum"), i + 2, 1.5));
        }
        return Json.ok(Json.obj("timeData", times, "temData", tem, "humData", hum));
    }

    /** MutiAlarmBean: the sensor and its temperature and light readings. */
    private static Object multiSensor(Call c) {
        JsonObject d = State.sensor(c.home(), "15", c.p("sensoridentify"), c.p("sensorid"));
        if (d == null) return c.noDevice();
        JsonObject gw = State.gatewayOf(c.home(), d);
        JsonObject content = Json.child(d, "sensorContent");
        JsonObject info = Json.obj("gwSn", Json.s(d, "sensorGwSn"), "gwStatus", Json.s(gw, "gwStatus"),
                "sensorIdentify", Json.s(d, "sensorIdentify"), "sensorFunc", "15", "sensorHModel", Json.s(d, "sensorHModel"),
                "sensorContent", content.deepCopy(), "sensorId", Json.s(d, "sensorId"), "sensorGwSn", Json.s(d, "sensorGwSn"),
                "sensorStatus", Json.s(d, "sensorStatus"));
        JsonArray times = hours(12);
        JsonArray tem = new JsonArray();
        JsonArray lum = new JsonArray();
        for (int i = 0; i < times.size(); i++) {
            tem.add(around(Json.s(content, "tem"), i, 0.4));
            lum.add(around(Json.s(content, "lum"), i, 25));
        }
        return Json.ok(Json.obj("sensorInfo", info, "temList", Json.obj("sourceData", tem, "timeData", times),
                "lumList", Json.obj("sourceData", lum, "timeData", times)));
    }

    /** The last n whole hours, newest first, as "yyyy-MM-dd HH:mm:ss". */
    private static JsonArray hours(int n) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:00:00", Locale.US);
        JsonArray a = new JsonArray();
        for (int i = 0; i < n; i++) a.add(f.format(new Date(System.currentTimeMillis() - i * 3600_000L)));
        return a;
    }

    /** A reading near the value, varying with i (one decimal). */
    private static String around(String value, int i, double step) {
        double base = value == null ? 0 : Double.parseDouble(value);
        return String.format(Locale.US, "%.1f", Math.max(0, base + ((i * 7) % 5 - 2) * step));
    }

    /** The sensor named by the call when it has one of the sensorFuncs. */
    private static JsonObject logSensor(Call c, String... funcs) {
        JsonObject d = State.find(c.home(), c.p("sensoridentify"), c.p("sensorid"));
        return d != null && Arrays.asList(funcs).contains(Json.s(d, "sensorFunc")) ? d : null;
    }

    /** "device/<name>-get-record-list" (page by page) and "device/<name>-clean-record". */
    private static void log(Router r, String name, String listName, String... funcs) {
        r.on("api/device/" + name + "-get-record-list", c -> {
            JsonObject d = logSensor(c, funcs);
            if (d == null) return c.noDevice();
            int page = Json.empty(c.p("page")) ? 1 : Math.max(1, Integer.parseInt(c.p("page")));
            JsonArray all = Json.a(d, "records");
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
                JsonObject record = all.get(i).getAsJsonObject().deepCopy();
                for (Map.Entry<String, JsonElement> e : record.entrySet()) {
                    if (e.getKey().endsWith("RecordTime")) e.setValue(Json.el(State.epoch(e.getValue().getAsString())));
                }
                list.add(record);
            }
            return Json.ok(Json.obj(listName, list));
        });
        r.on("api/device/" + name + "-clean-record", c -> {
            JsonObject d = logSensor(c, funcs);
            if (d == null) return c.noDevice();
            d.add("records", new JsonArray());
            return Json.ok(c.say("Cleared", "清除成功"));
        });
    }
}

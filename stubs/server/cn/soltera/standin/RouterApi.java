// Part of the stand-in backend (a plain stand-in for the app's server, which is not rebuilt).
package cn.soltera.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The F1 router (deviceType 101) and its satellites, kept in the router's "f1" (message centre
 * addresses, online, configs: manage_pass, wifiSimpleCfg, internalCfg, powerSave; satellites;
 * terminals). As with the real router, most calls only answer a taskId; the router then reports
 * on "device/<gwId>" (the topic FOneHome subscribes to) as SyncBaseBean {action, from, code,
 * content}: "taskRes" from the taskId when a change is done (code "5" and then "9" around a
 * reboot or reset), "internalSpeed" and "terminalSpeed" samples from the router's serial after a
 * speed test starts, "onlineStatus" around a reboot.
 */
final class RouterApi {

    /** Samples a speed test sends, and the seconds between them. */
    private static final int SAMPLES = 10;
    private static final int INTERVAL = 3;
    /** Seconds a firmware update takes. */
    private static final int UPDATE_SECONDS = 20;
    private static final Random RANDOM = new Random();
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-router");
        t.setDaemon(true);
        return t;
    });

    private RouterApi() {
    }

    static void register(Router r) {
        r.on("fn/device/infos", RouterApi::infos);
        r.on("fn/device/internal/start", c -> speed(c, false));
        r.on("fn/device/terminalSpeed/start", c -> speed(c, true));
        r.on("fn/device/terminal/devices", RouterApi::terminals);
        r.on("fn/device/terminal/update", RouterApi::updateTerminals);
        r.on("fn/device/terminal-device-del", RouterApi::deleteTerminals);
        r.on("fn/device/down/cfg", RouterApi::config);
        r.on("fn/device/satellite-update", RouterApi::updateSatellites);
        r.on("fn/device/satellite-del", RouterApi::deleteSatellite);
        r.on("fn/device/reboot", c -> restart(c, false));
        r.on("fn/device/reset", c -> restart(c, true));
        r.on("fn/device/check-firmware", RouterApi::firmware);
        r.on("fn/device/firmware/update", RouterApi::updateFirmware);
    }

    /** The router with one of the ids or serials sent. */
    private static JsonObject router(Call c, String... ids) {
        for (String id : ids) {
            JsonObject d = State.find(c.home(), id);
            if (d != null && "101".equals(Json.s(d, "deviceType")) && d.has("f1")) return d;
        }
        return null;
    }

    private static JsonObject f1(JsonObject d) {
        return Json.o(d, "f1");
    }

    /** The router must be online, and msgCenterLan (when sent) must be its message centre. */
    private static Object unreachable(Call c, JsonObject d) {
        if (d == null) return c.fail("No such router", "路由器不存在");
        String lan = c.p("msgCenterLan");
        if (lan != null && !lan.equals(Json.s(f1(d), "msg_center_lan"))) return c.fail("The router cannot be reached", "无法连接路由器");
        if (!"1".equals(Json.s(f1(d), "online"))) return c.fail("The router is offline", "路由器已离线");
        return null;
    }

    /** Publishes the report after the delay, in the state's lock so reports see a settled state. */
    private static void report(Call c, JsonObject d, long delayMs, Runnable change, JsonObject message) {
        String topic = "device/" + Json.s(d, "gwId");
        TIMER.schedule(() -> {
            synchronized (c.host) {
                if (change != null) change.run();
                c.host.publish(topic, message.toString());
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    private static JsonObject message(String action, String from, String code, JsonElement content) {
        return Json.obj("action", action, "from", from, "code", code, "content", content);
    }

    /** Answers {taskId} and reports taskRes (code "0") a second later. */
    private static Object task(Call c, JsonObject d) {
        String taskId = "t" + c.st.newId();
        report(c, d, 1000, null, message("taskRes", taskId, "0", new JsonObject()));
        return Json.ok(Json.obj("taskId", taskId));
    }

    // ---- dashboard ----

    /** F1HomeBean list: the router (no parent_device_id) and its satellites; configs and details as JSON text. */
    private static Object infos(Call c) {
        JsonObject d = router(c, c.p("deviceId"));
        if (d == null) return c.fail("No such router", "路由器不存在");
        JsonObject f1 = f1(d);
        finishUpdates(d);
        JsonObject satellites = new JsonObject();
        for (JsonElement e : Json.list(f1, "satellites")) {
            JsonObject s = e.getAsJsonObject();
            satellites.add(Json.s(s, "sn"), Json.obj("name", Json.s(s, "name"), "online", Json.s(s, "online"), "ip", Json.s(s, "ip")));
        }
        JsonObject main = Json.obj("id", Json.s(d, "gwId"), "factory_id", "1", "device_type_id", "101", "model", Json.s(d, "gwModel"),
                "model_id", "1", "sn", Json.s(d, "gwSn"), "firmware", Json.s(d, "gwFirmware"), "name", Json.s(d, "gwName"),
                "mac", Json.s(d, "gwMacaddress"), "msg_center_wan", Json.s(f1, "msg_center_wan"),
                "msg_center_lan", Json.s(f1, "msg_center_lan"), "device_wan", Json.s(f1, "device_wan"),
                "device_lan", Json.s(f1, "device_lan"), "configs", Json.child(f1, "configs").toString(),
                "project_key", Json.s(c.st.root, "projectKey"), "online", Json.s(f1, "online"), "reg_time", Json.s(f1, "reg_time"),
                "run_time", String.valueOf(System.currentTimeMillis() / 1000 - Long.parseLong(Json.s(f1, "reg_time"))),
                "cfg_md5", Json.md5(Json.child(f1, "configs").toString()),
                "details", Json.obj("ip", Json.s(f1, "device_lan")).toString(), "satellites", satellites);
        JsonArray list = Json.arr(main);
        for (JsonElement e : Json.list(f1, "satellites")) {
            JsonObject s = e.getAsJsonObject();
            list.add(Json.obj("id", Json.s(s, "id"), "factory_id", "1", "device_type_id", "102", "parent_device_id", Json.s(d, "gwId"),
                    "model", Json.s(s, "model"), "sn", Json.s(s, "sn"), "firmware", Json.s(s, "firmware"), "name", Json.s(s, "name"),
                    "mac", Json.s(s, "mac"), "online", Json.s(s, "online"), "details", Json.obj("ip", Json.s(s, "ip")).toString()));
        }
        return Json.ok(list);
    }

    /**
     * Syncf1Speed; then SAMPLES reports INTERVAL seconds apart: "internalSpeed" {internal:
     * {downSpeed, upSpeed}} in KB/s, or "terminalSpeed" [{mac, downSpeed, upSpeed, speedPercent}]
     * for the terminals online.
     */
    private static Object speed(Call c, boolean terminals) {
        JsonObject d = router(c, c.p("sn"));
        Object bad = unreachable(c, d);
        if (bad != null) return bad;
        JsonObject f1 = f1(d);
        String sn = Json.s(d, "gwSn");
        for (int i = 0; i < SAMPLES; i++) {
            JsonElement content;
            if (terminals) {
                JsonArray list = new JsonArray();
                for (JsonElement e : Json.list(f1, "terminals")) {
                    JsonObject t = e.getAsJsonObject();
                    if (!"1".equals(Json.s(t, "online"))) continue;
                    double share = 0.1 + RANDOM.nextDouble() * 0.4;
                    list.add(Json.obj("mac", Json.s(t, "mac"), "downSpeed", vary(Json.s(f1, "downSpeed"), share),
                            "upSpeed", vary(Json.s(f1, "upSpeed"), share), "speedPercent", String.format(Locale.US, "%.0f", share * 100)));
                }
                content = list;
            } else {
                content = Json.obj("internal", Json.obj("downSpeed", vary(Json.s(f1, "downSpeed"), 1), "upSpeed", vary(Json.s(f1, "upSpeed"), 1)));
            }
            report(c, d, 500 + i * INTERVAL * 1000L, null, message(terminals ? "terminalSpeed" : "internalSpeed", sn, "0", content));
        }
        JsonObject interval = Json.obj("coll_interval", String.valueOf(INTERVAL));
        return Json.ok(Json.obj("taskId", "t" + c.st.newId(), "terminalSpeed", interval, "internalSpeed", interval.deepCopy()));
    }

    /** A speed in KB/s near share of the base, varying from sample to sample. */
    private static String vary(String base, double share) {
        return String.format(Locale.US, "%.0f", Double.parseDouble(base) * share * (0.7 + RANDOM.nextDouble() * 0.6));
    }

    // ---- terminals ----

    /** PatriarchControlBean list (use_control as JSON text, empty while off); online 1 lists those online only. */
    private static Object terminals(Call c) {
        JsonObject d = router(c, c.p("deviceId"), c.p("deviceSn"));
        if (d == null) return c.fail("No such router", "路由器不存在");
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.list(f1(d), "terminals")) {
            JsonObject t = e.getAsJsonObject();
            if ("1".equals(c.p("online")) && !"1".equals(Json.s(t, "online"))) continue;
            JsonObject v = t.deepCopy();
            JsonObject control = Json.o(t, "use_control");
            v.addProperty("use_control", "1".equals(Json.s(t, "use_control_sw")) && control != null && control.size() > 0 ? control.toString() : "");
            v.addProperty("speedPercent", "0");
            list.add(v);
        }
        return Json.ok(list);
    }

    private static JsonObject terminal(JsonObject d, String idOrMac) {
        for (JsonElement e : Json.list(f1(d), "terminals")) {
            JsonObject t = e.getAsJsonObject();
            if (idOrMac != null && (idOrMac.equals(Json.s(t, "id")) || idOrMac.equalsIgnoreCase(Json.s(t, "mac")))) return t;
        }
        return null;
    }

    /**
     * devices: a JSON array of {id, mac, name, use_control_sw, use_control {startTime, endTime}}
     * (times "21-00"): renames terminals and sets their internet time limits.
     */
    private static Object updateTerminals(Call c) {
        JsonObject d = router(c, c.p("device_sn"));
        Object bad = unreachable(c, d);
        if (bad != null) return bad;
        JsonArray list;
        try {
            list = Json.parse(c.p("devices")).getAsJsonArray();
        } catch (RuntimeException e) {
            return c.fail("Invalid terminal data", "终端数据无效");
        }
        for (JsonElement e : list) {
            JsonObject in = e.getAsJsonObject();
            JsonObject t = terminal(d, Json.s(in, "id") != null ? Json.s(in, "id") : Json.s(in, "mac"));
            if (t == null) return c.fail("No such terminal", "终端不存在");
            if (Json.empty(Json.s(in, "name"))) return c.fail("The name cannot be empty", "名称不能为空");
            JsonObject control = Json.o(in, "use_control");
            if (control != null && String.valueOf(Json.s(control, "startTime")).equals(Json.s(control, "endTime"))) {
                return c.fail("The start and end times must differ", "开始和结束时间不能相同");
            }
        }
        for (JsonElement e : list) {
            JsonObject in = e.getAsJsonObject();
            JsonObject t = terminal(d, Json.s(in, "id") != null ? Json.s(in, "id") : Json.s(in, "mac"));
            t.addProperty("name", Json.s(in, "name"));
            String sw = Json.s(in, "use_control_sw");
            t.addProperty("use_control_sw", "1".equals(sw) ? "1" : "0");
            JsonObject control = Json.o(in, "use_control");
            t.add("use_control", control != null && "1".equals(sw) ? control : new JsonObject());
        }
        return task(c, d);
    }

    /** macs: the terminals (ids or MAC addresses, comma separated) the router forgets. */
    private static Object deleteTerminals(Call c) {
        JsonObject d = router(c, c.p("deviceSn"));
        Object bad = unreachable(c, d);
        if (bad != null) return bad;
        List<String> ids = Arrays.asList(String.valueOf(c.p("macs")).split(","));
        int removed = 0;
        for (Iterator<JsonElement> it = Json.a(f1(d), "terminals").iterator(); it.hasNext(); ) {
            JsonObject t = it.next().getAsJsonObject();
            if (ids.contains(Json.s(t, "id")) || ids.contains(Json.s(t, "mac"))) {
                it.remove();
                removed++;
            }
        }
        if (removed == 0) return c.fail("No such terminal", "终端不存在");
        return task(c, d);
    }

    // ---- settings ----

    /**
     * type names the config and details is its new value: powerSave ({list: [...]}), wifiSimpleCfg
     * ({ssid, pass, broadcast}), internalCfg ({type: dhcp, pppoe with username/password, static
     * with ip/mask/gateway/dns1/dns2}) or manage_pass (the new password; oldCfg the old one, 203
     * when wrong).
     */
    private static Object config(Call c) {
        JsonObject d = router(c, c.p("deviceId"));
        Object bad = unreachable(c, d);
        if (bad != null) return bad;
        JsonObject configs = Json.child(f1(d), "configs");
        String type = c.p("type");
        String details = c.p("details");
        if ("manage_pass".equals(type)) {
            if (c.p("oldCfg") == null || !c.p("oldCfg").equals(Json.s(configs, "manage_pass"))) {
                return Json.fail(203, c.say("The old password is wrong", "原密码错误"));
            }
            if (details == null || !details.matches("[0-9a-zA-Z_#]{5,16}")) {
                return c.fail("The password needs 5 to 16 letters, digits, _ or #", "密码须为5到16位字母、数字、_或#");
            }
            configs.addProperty("manage_pass", details);
            return task(c, d);
        }
        JsonObject value;
        try {
            value = Json.parse(details).getAsJsonObject();
        } catch (RuntimeException e) {
            return c.fail("Invalid settings", "配置数据无效");
        }
        if ("wifiSimpleCfg".equals(type)) {
            String ssid = Json.s(value, "ssid");
            String pass = Json.s(value, "pass");
            if (Json.empty(ssid) || ssid.length() > 32) return c.fail("Enter a Wi-Fi name of up to 32 characters", "请输入32位以内的Wi-Fi名称");
            if (!Json.empty(pass) && !pass.matches("[0-9a-zA-Z_#]{8,63}")) return c.fail("Invalid Wi-Fi password", "Wi-Fi密码无效");
        } else if ("internalCfg".equals(type)) {
            String mode = Json.s(value, "type");
            if ("pppoe".equals(mode)) {
                if (Json.empty(Json.s(value, "username")) || Json.empty(Json.s(value, "password"))) {
                    return c.fail("Enter the broadband account and password", "请输入宽带账号和密码");
                }
            } else if ("static".equals(mode)) {
                for (String k : new String[]{"ip", "mask", "gateway", "dns1"}) {
                    String ip = Json.s(value, k);
                    if (ip == null || !ip.matches("(\\d{1,3}\\.){3}\\d{1,3}")) return c.fail("Invalid address: " + k, "地址无效：" + k);
                }
            } else if (!"dhcp".equals(mode)) {
                return c.fail("Unknown connection type", "未知的上网方式");
            }
        } else if ("powerSave".equals(type)) {
            if (!value.has("list") || !value.get("list").isJsonArray()) return c.fail("Invalid settings", "配置数据无效");
        } else {
            return c.fail("Unknown setting", "未知的配置");
        }
        configs.add(type, value);
        return task(c, d);
    }

    // ---- satellites ----

    private static JsonObject satellite(JsonObject d, String idOrSn) {
        for (JsonElement e : Json.list(f1(d), "satellites")) {
            JsonObject s = e.getAsJsonObject();
            if (idOrSn != null && (idOrSn.equals(Json.s(s, "id")) || idOrSn.equals(Json.s(s, "sn")))) return s;
        }
        return null;
    }

    /** satellites: a JSON array of {satelliteId, satelliteSn, name}; renames them. */
    private static Object updateSatellites(Call c) {
        JsonObject d = router(c, c.p("sn"));
        Object bad = unreachable(c, d);
        if (bad != null) return bad;
        JsonArray list;
        try {
            list = Json.parse(c.p("satellites")).getAsJsonArray();
        } catch (RuntimeException e) {
            return c.fail("Invalid satellite data", "卫星数据无效");
        }
        for (JsonElement e : list) {
            JsonObject in = e.getAsJsonObject();
            if (satellite(d, Json.s(in, "satelliteSn") != null ? Json.s(in, "satelliteSn") : Json.s(in, "satelliteId")) == null) {
                return c.fail("No such satellite", "卫星不存在");
            }
            if (Json.empty(Json.s(in, "name"))) return c.fail("The name cannot be empty", "名称不能为空");
        }
        for (JsonElement e : list) {
            JsonObject in = e.getAsJsonObject();
            satellite(d, Json.s(in, "satelliteSn") != null ? Json.s(in, "satelliteSn") : Json.s(in, "satelliteId"))
                    .addProperty("name", Json.s(in, "name"));
        }
        return task(c, d);
    }

    /** Removes an offline satellite (an online one answers 201). */
    private static Object deleteSatellite(Call c) {
        JsonObject d = router(c, c.p("f1DeviceSn"));
        Object bad = unreachable(c, d);
        if (bad != null) return bad;
        JsonObject s = satellite(d, c.p("satelliteSns[]"));
        if (s == null) return c.fail("No such satellite", "卫星不存在");
        if ("1".equals(Json.s(s, "online"))) return c.fail("Only an offline satellite can be deleted", "只能删除离线的卫星");
        Json.a(f1(d), "satellites").remove(s);
        d.addProperty("satelliteNum", String.valueOf(Json.list(f1(d), "satellites").size()));
        return task(c, d);
    }

    // ---- maintenance ----

    /**
     * Reboot, or with reset a factory reset of the parts reset names (a JSON array of
     * "internalCfg": DHCP; "wifiSimpleCfg": the Wi-Fi named after the serial, no password; "other":
     * admin password "admin", no power saving, no internet time limits): taskRes code "5" a second
     * later, the router offline for a few seconds, then back with code "9".
     */
    private static Object restart(Call c, boolean reset) {
        JsonObject d = router(c, c.p("deviceSn"));
        Object bad = unreachable(c, d);
        if (bad != null) return bad;
        List<String> parts = new ArrayList<>();
        if (reset) {
            try {
                for (JsonElement e : Json.parse(c.p("reset")).getAsJsonArray()) parts.add(e.getAsString());
            } catch (RuntimeException e) {
                parts.clear();
            }
            if (parts.isEmpty()) return c.fail("Choose what to restore", "请选择要恢复的设置");
        }
        String taskId = "t" + c.st.newId();
        String sn = Json.s(d, "gwSn");
        JsonObject f1 = f1(d);
        report(c, d, 1000, () -> {
            f1.addProperty("online", "0");
            JsonObject configs = Json.child(f1, "configs");
            if (parts.contains("internalCfg")) configs.add("internalCfg", Json.obj("type", "dhcp"));
            if (parts.contains("wifiSimpleCfg")) {
                configs.add("wifiSimpleCfg", Json.obj("ssid", "F1-" + sn.substring(sn.length() - 4), "pass", "", "broadcast", 0));
            }
            if (parts.contains("other")) {
                configs.addProperty("manage_pass", "admin");
                configs.add("powerSave", Json.obj("list", new JsonArray()));
                for (JsonElement e : Json.list(f1, "terminals")) {
                    e.getAsJsonObject().addProperty("use_control_sw", "0");
                    e.getAsJsonObject().add("use_control", new JsonObject());
                }
            }
        }, message("taskRes", taskId, "5", new JsonObject()));
        report(c, d, 1200, null, message("onlineStatus", sn, "0", new JsonObject()));
        report(c, d, 8000, () -> f1.addProperty("online", "1"), message("taskRes", taskId, "9", new JsonObject()));
        report(c, d, 8200, null, message("onlineStatus", sn, "1", new JsonObject()));
        return Json.ok(Json.obj("taskId", taskId));
    }

    /** Ends the updates that have run their time: the new firmware is in. */
    private static void finishUpdates(JsonObject d) {
        JsonObject f1 = f1(d);
        long now = System.currentTimeMillis();
        if (f1.has("updateDone") && f1.get("updateDone").getAsLong() <= now) {
            String version = Json.s(f1, "updateTo");
            d.addProperty("gwFirmware", version);
            for (JsonElement e : Json.list(f1, "satellites")) {
                if ("1".equals(Json.s(e.getAsJsonObject(), "online"))) e.getAsJsonObject().addProperty("firmware", version);
            }
            f1.remove("updateDone");
            f1.remove("updateTo");
        }
    }

    /** FoneUpdateInfo: the router and its satellites with their firmware, the latest, and whether they are updating; cmds to send back. */
    private static Object firmware(Call c) {
        JsonObject d = router(c, c.p("deviceId"));
        if (d == null) return c.fail("No such router", "路由器不存在");
        finishUpdates(d);
        JsonObject f1 = f1(d);
        String latest = Json.s(Json.o(c.st.root, "f1Firmware"), "version");
        int updating = f1.has("updateDone") ? 1 : 0;
        JsonArray devices = Json.arr(Json.obj("firmware", Json.s(d, "gwFirmware"), "new_firmware", latest, "updating", updating));
        for (JsonElement e : Json.list(f1, "satellites")) {
            JsonObject s = e.getAsJsonObject();
            devices.add(Json.obj("parent_device_id", Json.s(d, "gwId"), "firmware", Json.s(s, "firmware"), "new_firmware", latest,
                    "updating", updating));
        }
        JsonObject cmds = Json.obj("deviceId", Json.s(d, "gwId"), "sn", Json.s(d, "gwSn"), "firmware", latest);
        return Json.ok(Json.obj("devices", devices, "cmds", cmds));
    }

    /** details: the cmds of check-firmware; the update runs for UPDATE_SECONDS. */
    private static Object updateFirmware(Call c) {
        JsonObject cmds;
        try {
            cmds = Json.parse(c.p("details")).getAsJsonObject();
        } catch (RuntimeException e) {
            return c.fail("Invalid update data", "升级数据无效");
        }
        JsonObject d = router(c, Json.s(cmds, "deviceId"), Json.s(cmds, "sn"));
        if (d == null) return c.fail("No such router", "路由器不存在");
        if (!"1".equals(Json.s(f1(d), "online"))) return c.fail("The router is offline", "路由器已离线");
        finishUpdates(d);
        String latest = Json.s(Json.o(c.st.root, "f1Firmware"), "version");
        if (latest.equals(Json.s(d, "gwFirmware"))) return c.fail("The firmware is up to date", "已是最新版本");
        if (f1(d).has("updateDone")) return c.fail("The router is already updating", "路由器正在升级中");
        f1(d).addProperty("updateTo", latest);
        f1(d).addProperty("updateDone", System.currentTimeMillis() + UPDATE_SECONDS * 1000L);
        return Json.ok(c.say("The router is updating", "路由器正在升级"));
    }
}

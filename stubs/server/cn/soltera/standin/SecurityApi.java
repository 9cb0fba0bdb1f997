// Part of the stand-in backend (a plain stand-in for the app's server, which is not rebuilt).
package cn.soltera.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Security ("safety" of the home): the arming modes (safetyList, at most one armed; the armed
 * mode's name is the status), the alarm (alarmStatus "1" while it sounds), the gateways' alarm
 * bells and the arming and alarm logs ("enableLogs", "alarmLogs", newest first). Arming a mode
 * sounds the alarm at once when one of its sensors already reads its trigger value (an open door).
 * Arming and deleting go through SceneApi's enable and delete calls, which the screens share.
 */
final class SecurityApi {

    private SecurityApi() {
    }

    static void register(Router r) {
        r.on("api/smart/get-safety-status", SecurityApi::status);
        r.on("api/smart/get-safety-info", SecurityApi::info);
        r.on("api/smart/add-safety", c -> save(c, true));
        r.on("api/smart/edit-safety", c -> save(c, false));
        r.on("api/smart/get-safety-select-list", SecurityApi::choices);
        r.on("api/smart/cancel-safety-alarm", SecurityApi::silence);
        r.on("api/smart/get-gw-alarm-list", SecurityApi::bells);
        r.on("api/smart/get-safety-alarm-log-list", c -> log(c, "alarmLogs", "safetyAlarmLogList", "safetyAlarmTime"));
        r.on("api/smart/clean-safety-alarm-log", c -> clear(c, "alarmLogs"));
        r.on("api/smart/get-safety-enable-log-list", c -> log(c, "enableLogs", "safetyEnableLogList", "safetyEnableTime"));
        r.on("api/smart/clean-safety-enable-log", c -> clear(c, "enableLogs"));
    }

    private static JsonObject safety(Call c) {
        return Json.child(c.home(), "safety");
    }

    static JsonObject mode(Call c, String id) {
        for (JsonElement e : Json.list(safety(c), "safetyList")) {
            if (id != null && id.equals(Json.s(e.getAsJsonObject(), "smartId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** SafetyListBean: the mode with its sensors' current state. */
    private static JsonObject view(Call c, JsonObject mode) {
        JsonObject v = mode.deepCopy();
        JsonArray events = Json.a(v, "eventList");
        for (JsonElement e : events) {
            JsonObject ev = e.getAsJsonObject();
            JsonObject d = State.find(c.home(), Json.s(ev, "smartEventIdentify"));
            if (d != null) {
                ev.addProperty("sensorName", Json.s(d, "sensorName"));
                ev.addProperty("sensorIdentify", Json.s(d, "sensorIdentify"));
                ev.addProperty("sensorFunc", Json.s(d, "sensorFunc"));
                ev.add("sensorContent", Json.child(d, "sensorContent").deepCopy());
            }
        }
        v.addProperty("eventListCount", String.valueOf(events.size()));
        return v;
    }

    /** SafetyHomeBean. */
    private static Object status(Call c) {
        JsonObject safety = safety(c);
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.list(safety, "safetyList")) list.add(view(c, e.getAsJsonObject()));
        return Json.ok(Json.obj("statusName", Json.s(safety, "statusName"), "alarmStatus", Json.s(safety, "alarmStatus"),
                "safetyStatus", Json.s(safety, "safetyStatus"), "safetyList", list));
    }

    /** SafetyListDetailBean. */
    private static Object info(Call c) {
        JsonObject mode = mode(c, c.p("smartId"));
        if (mode == null) return c.fail("No such mode", "安防模式不存在");
        return Json.ok(Json.obj("safetyInfo", view(c, mode)));
    }

    /** SmartCommonAntiBean: the modes a scene can arm. */
    private static Object choices(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.list(safety(c), "safetyList")) {
            JsonObject v = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if (m.getValue().isJsonPrimitive()) v.add(m.getKey(), m.getValue());
            }
            v.addProperty("title", Json.s(v, "smartName"));
            list.add(v);
        }
        return Json.ok(Json.obj("smartList", list));
    }

    /**
     * A new mode (or, with smartId, an edit): smartName (unique), the valid time fields,
     * smartAlarmTime (how long the alarm sounds: "00:00:15", "00:01:00", "00:05:00" or "always")
     * and eventList (the sensors it watches) as JSON text.
     */
    private static Object save(Call c, boolean add) {
        JsonObject mode = null;
        if (!add) {
            mode = mode(c, c.p("smartId"));
            if (mode == null) return c.fail("No such mode", "安防模式不存在");
        }
        String name = c.p("smartName");
        if (add && (Json.empty(name) || name.trim().isEmpty())) return c.fail("Enter the mode's name", "请输入模式名称");
        if (name != null) {
            for (JsonElement e : Json.list(safety(c), "safetyList")) {
                if (e.getAsJsonObject() != mode && name.trim().equals(Json.s(e.getAsJsonObject(), "smartName"))) {
                    return c.fail("A mode with this name exists", "模式名称已存在");
                }
            }
        }
        JsonArray events = null;
        if (c.p("eventList") != null) {
            try {
                events = Json.parse(c.p("eventList")).getAsJsonArray();
            } catch (RuntimeException e) {
                return c.fail("Invalid mode data", "模式数据无效");
            }
        }
        if ((add || events != null) && (events == null || events.size() == 0)) return c.fail("Choose the sensors to watch", "请选择要监测的设备");
        String delay = c.p("smartAlarmTime");
        if (delay != null && !delay.matches("\\d\\d:\\d\\d:\\d\\d|always")) return c.fail("Invalid alarm time", "报警时长无效");
        if (mode == null) {
            mode = Json.obj("smartId", c.st.newId(), "smartType", "3", "smartCondition", "1", "smartEnable", "0",
                    "smartValidType", "1", "smartValidDate", "0,1,2,3,4,5,6", "smartValidStime", "00:00", "smartValidEtime", "23:59",
                    "smartSafetyDefault", "0", "smartAlarmTime", "00:01:00");
            Json.a(safety(c), "safetyList").add(mode);
        }
        if (name != null) mode.addProperty("smartName", name.trim());
        for (String k : new String[]{"smartValidType", "smartValidDate", "smartValidStime", "smartValidEtime", "smartAlarmTime"}) {
            if (!Json.empty(c.p(k))) mode.addProperty(k, c.p(k));
        }
        if (events != null) {
            for (JsonElement e : events) {
                JsonObject ev = e.getAsJsonObject();
                if (Json.empty(Json.s(ev, "smartEventId"))) ev.addProperty("smartEventId", c.st.newId());
                if (Json.empty(Json.s(ev, "smartEventIdentify")) && !Json.empty(Json.s(ev, "sensorIdentify"))) {
                    ev.addProperty("smartEventIdentify", Json.s(ev, "sensorIdentify"));
                }
            }
            mode.add("eventList", events);
            mode.addProperty("eventListCount", String.valueOf(events.size()));
        }
        return Json.ok(c.say(add ? "Created" : "Saved", add ? "创建成功" : "保存成功"));
    }

    /**
     * Arms the mode (the others are disarmed) or disarms it, and logs it. Arming sounds the alarm
     * when a watched sensor already reads the trigger value; disarming silences it.
     */
    static void arm(Call c, JsonObject mode, boolean on) {
        JsonObject safety = safety(c);
        for (JsonElement e : Json.list(safety, "safetyList")) e.getAsJsonObject().addProperty("smartEnable", "0");
        JsonArray sensors = new JsonArray();
        JsonArray triggered = new JsonArray();
        for (JsonElement e : Json.list(mode, "eventList")) {
            JsonObject ev = e.getAsJsonObject();
            JsonObject d = State.find(c.home(), Json.s(ev, "smartEventIdentify"), Json.s(ev, "sensorIdentify"));
            if (d == null) continue;
            String now = Json.s(Json.o(d, "sensorContent"), Json.s(ev, "smartEventKey"));
            boolean hit = now != null && now.equals(Json.s(ev, "smartEventValue"));
            JsonObject s = Json.obj("name", Json.s(d, "sensorName"), "status", hit ? c.say("Triggered", "触发") : c.say("Normal", "正常"));
            sensors.add(s);
            if (hit) triggered.add(s.deepCopy());
        }
        String name = Json.s(mode, "smartName");
        if (on) {
            mode.addProperty("smartEnable", "1");
            safety.addProperty("safetyStatus", "1");
            safety.addProperty("statusName", name);
        } else {
            safety.addProperty("safetyStatus", "0");
            safety.addProperty("statusName", c.say("Disarmed", "撤防"));
            safety.addProperty("alarmStatus", "0");
        }
        Json.prepend(safety, "enableLogs", Json.obj("safetyEnableStatus", on ? "1" : "0", "safetyEnableTime", State.now(),
                "smartValidStime", Json.s(mode, "smartValidStime"), "smartValidEtime", Json.s(mode, "smartValidEtime"),
                "smartSafetyDefault", Json.s(mode, "smartSafetyDefault"),
                "safetyEnableContent", on ? c.say(name + " armed", name + "布防") : c.say(name + " disarmed", name + "撤防"),
                "safetyEnableOther", Json.arr(Json.obj("name", name, "sensorList", sensors))));
        if (on && triggered.size() > 0) {
            safety.addProperty("alarmStatus", "1");
            String what = Json.s(triggered.get(0).getAsJsonObject(), "name");
            Json.prepend(safety, "alarmLogs", Json.obj("safetyAlarmName", name, "safetyAlarmTime", State.now(),
                    "safetyAlarmContent", c.say(what + " triggered while armed", "布防期间" + what + "触发"),
                    "safetyAlarmOther", Json.arr(Json.obj("name", name, "sensorList", triggered))));
            JsonArray inbox = Json.a(c.home(), "messages");
            Json.prepend(c.home(), "messages", Json.obj("id", c.st.newId(inbox, "id"), "title", c.say("Security alarm", "安防报警"),
                    "message", c.say(what + " triggered while " + name + " was armed.", name + "布防期间" + what + "触发。"),
                    "readed", "0", "send_timestamp", State.now()));
        }
    }

    /** Silences the alarm; the mode stays armed. */
    private static Object silence(Call c) {
        JsonObject safety = safety(c);
        if (!"1".equals(Json.s(safety, "alarmStatus"))) return c.fail("No alarm is sounding", "当前没有报警");
        safety.addProperty("alarmStatus", "0");
        return Json.ok(c.say("The alarm is off", "已解除报警"));
    }

    /** AllGatewayBellBean: the alarm sounds and the gateways with their sounds (gwRgb as JSON text). */
    private static Object bells(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : State.devices(c.home())) {
            JsonObject d = e.getAsJsonObject();
            if (!"1".equals(Json.s(d, "deviceType"))) continue;
            JsonObject v = c.st.view(c.home(), d);
            v.addProperty("gwRgb", Json.child(d, "gwRgb").toString());
            v.addProperty("userDeviceShare", "0");
            list.add(v);
        }
        return Json.ok(Json.obj("alarm", Json.o(Json.o(c.st.root, "sounds"), "alarm").deepCopy(), "gwList", list));
    }

    /** A log page by page (page, limit), times as Unix seconds. */
    private static Object log(Call c, String key, String listName, String timeField) {
        JsonArray all = Json.a(safety(c), key);
        int limit = Json.empty(c.p("limit")) ? 20 : Math.max(1, Integer.parseInt(c.p("limit")));
        int page = Json.empty(c.p("page")) ? 1 : Math.max(1, Integer.parseInt(c.p("page")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            JsonObject v = all.get(i).getAsJsonObject().deepCopy();
            v.addProperty(timeField, State.epoch(Json.s(v, timeField)));
            list.add(v);
        }
        return Json.ok(Json.obj(listName, list));
    }

    private static Object clear(Call c, String key) {
        safety(c).add(key, new JsonArray());
        return Json.ok(c.say("Cleared", "清除成功"));
    }
}

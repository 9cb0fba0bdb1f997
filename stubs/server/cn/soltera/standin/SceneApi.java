// Part of the stand-in backend (a plain stand-in for the app's server, which is not rebuilt).
package cn.soltera.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Smart scenes ("smartList" of the home: smartType "0" run by hand, "1" automatic; eventList and
 * actionList in the app's SmartListBean shapes), running them (the device actions change the
 * devices, which report over MQTT), their log ("execLogs", newest first, also the older
 * SceneLogActivity's log), the devices a condition or an action can use, and the recommended
 * templates ("sceneTemplates" and "comfortBranches" of home.json). Enabling and deleting answer
 * for the security modes too, which share the scene ids.
 */
final class SceneApi {

    /** Device kinds a condition can watch. */
    private static final List<String> EVENT_FUNCS = Arrays.asList("3", "4", "5", "6", "7", "8", "9", "14", "15");
    /** Device kinds an action can drive (the gateways come with selectType "gw"). */
    private static final List<String> ACTION_FUNCS = Arrays.asList("2", "4", "10", "11", "12");

    private SceneApi() {
    }

    static void register(Router r) {
        r.on("api/smart/get-smart-list", SceneApi::scenes);
        r.on("api/smart/get-smart-info", SceneApi::scene);
        r.on("api/smart/add-smart", c -> save(c, true));
        r.on("api/smart/edit-smart", c -> save(c, false));
        r.on("api/smart/delete-smart", SceneApi::delete);
        r.on("api/smart/update-smart-enable", SceneApi::enable);
        r.on("api/smart/run-smart-action", SceneApi::run);
        r.on("api/smart/get-execlog-list", SceneApi::log);
        r.on("api/smart/clean-execlog", SceneApi::clearLog);
        r.on("api/personal/sceneslog", SceneApi::oldLog);
        r.on("api/personal/clearsceneslog", SceneApi::clearLog);
        r.on("api/smart/get-event-select-list", c -> choices(c, true, false));
        r.on("api/smart/get-event-select-list-room", c -> choices(c, true, true));
        r.on("api/smart/get-action-select-list", c -> choices(c, false, false));
        r.on("api/smart/get-action-select-list-room", c -> choices(c, false, true));
        r.on("api/smart/get-smart-select-list", SceneApi::sceneChoices);
        r.on("api/smart/get-common-list", c -> Json.ok(Json.obj("commonList", c.st.root.get("sceneTemplates").deepCopy())));
        r.on("api/smart/get-common-info", SceneApi::template);
        r.on("api/smart/get-condition-info", SceneApi::comfortBranch);
    }

    static JsonObject scene(Call c, String id) {
        for (JsonElement e : Json.list(c.home(), "smartList")) {
            if (id != null && id.equals(Json.s(e.getAsJsonObject(), "smartId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** SmartSceneBean. */
    private static Object scenes(Call c) {
        return Json.ok(Json.obj("smartList", Json.a(c.home(), "smartList").deepCopy()));
    }

    /** SmartSceneDetailBean. */
    private static Object scene(Call c) {
        JsonObject s = scene(c, c.p("smartId"));
        if (s == null) return c.fail("No such scene", "场景不存在");
        return Json.ok(Json.obj("smartInfo", s.deepCopy()));
    }

    /**
     * A new scene (or, with smartId, an edit): smartName, smartType, smartCondition, the valid
     * time fields, and eventList, actionList and sub as JSON text. A name is needed and unique,
     * and a scene needs a condition and an action.
     */
    private static Object save(Call c, boolean add) {
        JsonObject s = null;
        if (!add) {
            s = scene(c, c.p("smartId"));
            if (s == null) return c.fail("No such scene", "场景不存在");
        }
        String name = c.p("smartName");
        if (add && (Json.empty(name) || name.trim().isEmpty())) return c.fail("Enter the scene's name", "请输入场景名称");
        if (name != null) {
            for (JsonElement e : Json.list(c.home(), "smartList")) {
                if (e.getAsJsonObject() != s && name.trim().equals(Json.s(e.getAsJsonObject(), "smartName"))) {
                    return c.fail("A scene with this name exists", "场景名称已存在");
                }
            }
        }
        JsonArray events;
        JsonArray actions;
        JsonObject sub;
        try {
            events = c.p("eventList") == null ? null : Json.parse(c.p("eventList")).getAsJsonArray();
            actions = c.p("actionList") == null ? null : Json.parse(c.p("actionList")).getAsJsonArray();
            sub = c.p("sub") == null ? null : Json.parse(c.p("sub")).getAsJsonObject();
        } catch (RuntimeException e) {
            return c.fail("Invalid scene data", "场景数据无效");
        }
        if (add && (events == null || events.size() == 0)) return c.fail("Add a condition", "请添加条件");
        if (add && (actions == null || actions.size() == 0)) return c.fail("Add an action", "请添加动作");
        if (actions != null && actions.size() == 0) return c.fail("Add an action", "请添加动作");
        if (s == null) {
            s = Json.obj("smartId", c.st.newId(), "smartEnable", "1", "smartCondition", "1", "smartValidType", "1",
                    "smartValidDate", "0,1,2,3,4,5,6", "smartValidStime", "00:00", "smartValidEtime", "23:59");
            Json.a(c.home(), "smartList").add(s);
        }
        if (name != null) s.addProperty("smartName", name.trim());
        for (String k : new String[]{"smartType", "smartCondition", "smartValidType", "smartValidDate", "smartValidStime", "smartValidEtime"}) {
            if (!Json.empty(c.p(k))) s.addProperty(k, c.p(k));
        }
        if (events != null) {
            for (JsonElement e : events) {
                if (Json.empty(Json.s(e.getAsJsonObject(), "smartEventId"))) e.getAsJsonObject().addProperty("smartEventId", c.st.newId());
                condition(e.getAsJsonObject());
            }
            s.add("eventList", events);
        }
        if (actions != null) {
            for (JsonElement e : actions) {
                if (Json.empty(Json.s(e.getAsJsonObject(), "smartActionId"))) e.getAsJsonObject().addProperty("smartActionId", c.st.newId());
            }
            s.add("actionList", actions);
        }
        if (sub != null) s.add("sub", sub);
        if (!s.has("smartType")) {
            // a scene started by hand has the one condition of type 0
            JsonArray list = Json.list(s, "eventList");
            boolean manual = list.size() > 0 && "0".equals(Json.s(list.get(0).getAsJsonObject(), "smartEventType"));
            s.addProperty("smartType", manual ? "0" : "1");
        }
        return Json.ok(c.say(add ? "Created" : "Saved", add ? "创建成功" : "保存成功"));
    }

    /**
     * A device condition as the app sends it, the user's choice in sensorContent ({"window":"1"},
     * {"irman":"600"}, {"door":"2"} or eventKey/eventCondition/eventValue), gets the key,
     * comparison and value the scene is checked by.
     */
    private static void condition(JsonObject ev) {
        JsonObject content = Json.o(ev, "sensorContent");
        if (!Json.empty(Json.s(ev, "smartEventKey")) || content == null || content.size() == 0) return;
        String key;
        String compare = "eq";
        String value;
        if (content.has("eventKey")) {
            key = Json.s(content, "eventKey");
            compare = Json.s(content, "eventCondition");
            value = Json.s(content, "eventValue");
        } else {
            Map.Entry<String, JsonElement> e = content.entrySet().iterator().next();
            key = e.getKey();
            value = e.getValue().getAsString();
            if ("irman".equals(key) && !"1".equals(value)) {
                // nobody there for so many seconds
                key = "difftime";
                compare = "gt";
            } else if ("door".equals(key)) {
                key = "2".equals(value) ? "break_in" : "3".equals(value) ? "auth" : "door";
                value = "1";
            }
        }
        ev.addProperty("smartEventKey", key);
        ev.addProperty("smartEventCondition", compare);
        ev.addProperty("smartEventValue", value);
    }

    /** Deletes a scene or a security mode (the default mode stays). */
    private static Object delete(Call c) {
        JsonObject s = scene(c, c.p("smartId"));
        if (s != null) {
            Json.a(c.home(), "smartList").remove(s);
            return Json.ok(c.say("Deleted", "删除成功"));
        }
        JsonObject mode = SecurityApi.mode(c, c.p("smartId"));
        if (mode == null) return c.fail("No such scene", "场景不存在");
        if ("1".equals(Json.s(mode, "smartSafetyDefault"))) return c.fail("The default mode cannot be deleted", "默认模式不能删除");
        if ("1".equals(Json.s(mode, "smartEnable"))) SecurityApi.arm(c, mode, false);
        Json.a(Json.child(c.home(), "safety"), "safetyList").remove(mode);
        return Json.ok(c.say("Deleted", "删除成功"));
    }

    /** smartEnable 1 or 0 for a scene; for a security mode it arms or disarms it. */
    private static Object enable(Call c) {
        String on = c.p("smartEnable");
        if (!"0".equals(on) && !"1".equals(on)) return c.fail("Invalid switch", "开关值无效");
        JsonObject s = scene(c, c.p("smartId"));
        if (s != null) {
            s.addProperty("smartEnable", on);
            return Json.ok(c.say("Saved", "设置成功"));
        }
        JsonObject mode = SecurityApi.mode(c, c.p("smartId"));
        if (mode == null) return c.fail("No such scene", "场景不存在");
        SecurityApi.arm(c, mode, "1".equals(on));
        return Json.ok(c.say("1".equals(on) ? "Armed" : "Disarmed", "1".equals(on) ? "布防成功" : "撤防成功"));
    }

    /** Runs the scene's actions now and logs the run. */
    private static Object run(Call c) {
        JsonObject s = scene(c, c.p("smartId"));
        if (s == null) return c.fail("No such scene", "场景不存在");
        if ("0".equals(Json.s(s, "smartEnable"))) return c.fail("This scene is switched off", "该场景已停用");
        JsonObject log = execute(c, s, true);
        return log.get("execLogStatus").getAsInt() == 1 ? c.fail("The scene could not run", "场景执行失败")
                : Json.ok(c.say("Scene run", "场景执行成功"));
    }

    /**
     * Carries out the actions; returns the log entry, which goes first in the log: execLogStatus 2
     * when every action went well, 3 when some did, 1 when none did (each detail "2" or "1").
     */
    private static JsonObject execute(Call c, JsonObject s, boolean nested) {
        String logId = c.st.newId();
        JsonArray details = new JsonArray();
        int ok = 0;
        for (JsonElement e : Json.list(s, "actionList")) {
            JsonObject a = e.getAsJsonObject();
            String result = action(c, a, nested);
            if (result != null) ok++;
            details.add(Json.obj("execLogDetailId", c.st.newId(), "execLogId", logId, "execLogDetailStatus", result != null ? "2" : "1",
                    "execLogDetailTitle", Json.s(a, "smartActionName"), "execLogDetailName", Json.s(a, "sensorName"),
                    "execLogDetailType", Json.s(a, "smartActionType"), "execLogDetailExectime", State.now(),
                    "execLogDetailContent", Json.arr(Json.obj("name", Json.s(a, "sensorName") == null ? Json.s(a, "smartActionName")
                            : Json.s(a, "sensorName"), "status", result != null ? result : c.say("Failed", "失败")))));
        }
        int status = ok == details.size() ? 2 : ok == 0 ? 1 : 3;
        JsonObject log = Json.obj("execLogId", logId, "execLogTitle", Json.s(s, "smartName"), "execLogExectime", State.now(),
                "execLogStatus", status, "execLogDetailList", details);
        Json.prepend(c.home(), "execLogs", log);
        return log;
    }

    /**
     * One action; returns what happened ("On", "Done" ...) or null when it failed. Type 1 drives a
     * device: the values whose keys its sensorContent has (sw1 "on", rly_stu "1" ...) are set and
     * the device reports them; an AC takes the command's config as its state. Type 0 runs or
     * switches another scene, or arms a security mode; type 2 puts a notice in the inbox.
     */
    private static String action(Call c, JsonObject a, boolean nested) {
        JsonObject value = Json.o(a, "smartActionValue");
        String type = Json.s(a, "smartActionType");
        if ("1".equals(type)) {
            String id = Json.s(a, "smartActionIdentify");
            JsonObject d = State.find(c.home(), Json.empty(id) ? Json.s(a, "smartActionSn") : id);
            if (d == null) return null;
            String online = d.has("sensorStatus") ? Json.s(d, "sensorStatus") : Json.s(d, "gwStatus");
            if (!"0".equals(online)) return null;
            if (value == null) return c.say("Done", "已执行");
            if ("10".equals(Json.s(d, "sensorFunc"))) {
                JsonObject config = Json.o(value, "config");
                if (config != null) {
                    for (Map.Entry<String, JsonElement> e : config.entrySet()) Json.child(d, "airConfig").add(e.getKey(), e.getValue());
                }
                return c.say("Sent", "已发送");
            }
            if ("12".equals(Json.s(d, "sensorFunc"))) return curtain(c, d, value);
            JsonObject content = Json.o(d, "sensorContent");
            boolean changed = false;
            String last = null;
            for (Map.Entry<String, JsonElement> e : value.entrySet()) {
                // a plug's commands set its states
                String k = "rly_cmd".equals(e.getKey()) ? "rly_stu" : "led_cmd".equals(e.getKey()) ? "led_stu" : e.getKey();
                if (content != null && content.has(k) && e.getValue().isJsonPrimitive()) {
                    content.add(k, e.getValue());
                    changed = true;
                    last = e.getValue().getAsString();
                }
            }
            if (changed) SensorApi.report(c, d);
            if ("on".equals(last) || "1".equals(last)) return c.say("On", "开");
            if ("off".equals(last) || "0".equals(last)) return c.say("Off", "关");
            return c.say("Done", "已执行");
        }
        if ("0".equals(type)) {
            String action = value == null ? null : Json.s(value, "action");
            String id = value == null ? null : Json.s(value, "smartId");
            if ("safety_enable".equals(action)) {
                JsonObject mode = SecurityApi.mode(c, id);
                if (mode == null) return null;
                SecurityApi.arm(c, mode, true);
                return c.say("Armed", "已布防");
            }
            JsonObject other = scene(c, id);
            if (other == null) return null;
            if ("smart_enable".equals(action)) {
                other.addProperty("smartEnable", "0".equals(Json.s(value, "smartEnable")) ? "0" : "1");
                return c.say("Switched", "已设置");
            }
            if (!nested) return null;
            return execute(c, other, false).get("execLogStatus").getAsInt() == 1 ? null : c.say("Run", "已执行");
        }
        if ("2".equals(type)) {
            String text = value == null || Json.empty(Json.s(value, "content")) ? Json.s(a, "smartActionName") : Json.s(value, "content");
            JsonArray inbox = Json.a(c.home(), "messages");
            Json.prepend(c.home(), "messages", Json.obj("id", c.st.newId(inbox, "id"), "title", c.say("Scene notice", "场景通知"),
                    "message", text, "readed", "0", "send_timestamp", State.now()));
            return c.say("Sent", "已发送");
        }
        return c.say("Done", "已执行");
    }

    /**
     * A curtain action, {"action": "0"} (open), "1" (close) or "3" with "perc", bare or as the
     * curtain command's data.ctl: the curtain moves and reports as it does for CurtainApi.
     */
    private static String curtain(Call c, JsonObject d, JsonObject value) {
        JsonObject ctl = Json.o(Json.o(value, "data"), "ctl");
        if (ctl == null) ctl = value;
        String action = Json.s(ctl, "action");
        JsonObject content = Json.child(d, "sensorContent");
        if ("0".equals(action)) content.addProperty("place", "100");
        else if ("1".equals(action)) content.addProperty("place", "0");
        else if ("3".equals(action) && Json.s(ctl, "perc") != null) content.addProperty("place", Json.s(ctl, "perc"));
        else return c.say("Done", "已执行");
        String identify = Json.s(d, "sensorIdentify");
        c.push(Json.obj("type", "ctain", "func", "12", "identify", identify, "data", Json.obj("ID", identify,
                "place", Json.s(content, "place"), "drec", "0", "rout", Json.s(content, "rout"), "enable", "1", "stu", "0")));
        String place = Json.s(content, "place");
        return "0".equals(place) ? c.say("Closed", "已关闭") : c.say("Open " + place + "%", "打开" + place + "%");
    }

    /** SmartSceneLogBean: page and limit, times as Unix seconds. */
    private static Object log(Call c) {
        JsonArray all = Json.a(c.home(), "execLogs");
        int limit = Json.empty(c.p("limit")) ? 20 : Math.max(1, Integer.parseInt(c.p("limit")));
        int page = Json.empty(c.p("page")) ? 1 : Math.max(1, Integer.parseInt(c.p("page")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            JsonObject v = all.get(i).getAsJsonObject().deepCopy();
            v.addProperty("execLogExectime", State.epoch(Json.s(v, "execLogExectime")));
            for (JsonElement d : Json.list(v, "execLogDetailList")) {
                JsonObject detail = d.getAsJsonObject();
                detail.addProperty("execLogDetailExectime", State.epoch(Json.s(detail, "execLogDetailExectime")));
            }
            list.add(v);
        }
        return Json.ok(Json.obj("execLogList", list));
    }

    /** SceneData: the same runs as the older log shows them (level 0 all went well, 1 not). */
    private static Object oldLog(Call c) {
        JsonArray all = Json.a(c.home(), "execLogs");
        int size = Json.empty(c.p("pageSize")) ? 20 : Math.max(1, Integer.parseInt(c.p("pageSize")));
        int page = Json.empty(c.p("page")) ? 1 : Math.max(1, Integer.parseInt(c.p("page")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JsonObject e = all.get(i).getAsJsonObject();
            list.add(Json.obj("scenesLogId", Json.s(e, "execLogId"), "scenesLogUkey", Json.s(c.user, "userKey"),
                    "scenesLogContent", c.say("Ran ", "执行了") + Json.s(e, "execLogTitle"),
                    "scenesLogAddtime", State.epoch(Json.s(e, "execLogExectime")), "scenesLogType", "Y",
                    "scenesLogLevel", e.get("execLogStatus").getAsInt() == 2 ? "0" : "1"));
        }
        return Json.ok(Json.obj("scenesLogList", list));
    }

    private static Object clearLog(Call c) {
        c.home().add("execLogs", new JsonArray());
        return Json.ok(c.say("Cleared", "清除成功"));
    }

    /** A device as the condition and action lists show it: its fields, state maps, names, codes and gateway. */
    private static JsonObject choice(Call c, JsonObject d, boolean events) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : d.entrySet()) {
            if (e.getValue().isJsonPrimitive()) v.add(e.getKey(), e.getValue());
        }
        for (String k : new String[]{"sensorContent", "sensorSwName", "airCode"}) {
            if (d.has(k)) v.add(k, d.get(k).deepCopy());
        }
        if (d.has("msplug")) v.addProperty("msplugWall", Json.s(Json.o(d, "msplug"), "msplugWall"));
        if ("12".equals(Json.s(d, "sensorFunc"))) v.addProperty("ctainName", Json.s(d, "sensorName"));
        v.addProperty("sensorEventName", Json.s(d, "sensorName"));
        // what the app copies into a new condition or action: a device's state, or a command to it
        // of the kind the scene screens edit it by
        v.addProperty(events ? "smartEventType" : "smartActionType", events ? "2" : "1");
        if (!events) v.addProperty("smartActionAction", actionKind(d));
        JsonObject gw = State.gatewayOf(c.home(), d);
        if (gw != null) {
            v.addProperty("sensorGwId", Json.s(gw, "gwId"));
            v.addProperty("gwName", Json.s(gw, "gwName"));
        }
        if ("1".equals(Json.s(d, "deviceType"))) {
            v.addProperty("sensorName", Json.s(d, "gwName"));
            v.addProperty("sensorIdentify", Json.s(d, "gwSn"));
            v.addProperty("sensorId", Json.s(d, "gwId"));
        }
        return v;
    }

    /**
     * SmartSceneConditionBean (events) or SmartSceneExecuteBean (actions): the devices by room
     * (deviceList) or by gateway (sensorList), only those of sensorFunc (a comma list) when sent,
     * the gateways themselves for selectType "gw". Wi-Fi devices are listed in their rooms, so
     * wifiList stays empty.
     */
    private static Object choices(Call c, boolean events, boolean byRoom) {
        List<String> funcs = Json.empty(c.p("sensorFunc")) ? null : Arrays.asList(c.p("sensorFunc").split(","));
        boolean gateways = "gw".equals(c.p("selectType"));
        JsonObject home = c.home();
        JsonArray groups = new JsonArray();
        if (byRoom) {
            for (JsonElement e : Json.a(home, "rooms")) {
                JsonObject room = e.getAsJsonObject();
                JsonArray list = new JsonArray();
                JsonObject gw = null;
                for (JsonElement de : State.devices(home)) {
                    JsonObject d = de.getAsJsonObject();
                    boolean here = Json.s(room, "roomId").equals(Json.s(d, "roomId"))
                            || (State.firstRoom(home).equals(Json.s(room, "roomId")) && roomOf(home, d) == null);
                    if (!here) continue;
                    if ("1".equals(Json.s(d, "deviceType")) && gw == null) gw = d;
                    if (fits(d, events, gateways, funcs)) list.add(choice(c, d, events));
                }
                if (list.size() == 0) continue;
                JsonObject g = Json.obj("roomId", Json.s(room, "roomId"), "roomName", Json.s(room, "roomName"), "roomType", "0",
                        "deviceList", list);
                if (gw != null && !events) {
                    g.addProperty("gwType", "1");
                    g.addProperty("gwSn", Json.s(gw, "gwSn"));
                    g.addProperty("gwId", Json.s(gw, "gwId"));
                    g.addProperty("gwName", Json.s(gw, "gwName"));
                    g.addProperty("imgSrc", Json.s(gw, "imgSrc"));
                }
                groups.add(g);
            }
        } else {
            for (JsonElement ge : State.devices(home)) {
                JsonObject gw = ge.getAsJsonObject();
                if (!"1".equals(Json.s(gw, "deviceType"))) continue;
                JsonArray list = new JsonArray();
                if (gateways) {
                    list.add(choice(c, gw, false));
                } else {
                    for (JsonObject d : State.children(home, Json.s(gw, "gwSn"))) {
                        if (fits(d, events, false, funcs)) list.add(choice(c, d, events));
                    }
                }
                if (list.size() == 0) continue;
                groups.add(Json.obj("gwId", Json.s(gw, "gwId"), "gwSn", Json.s(gw, "gwSn"), "gwName", Json.s(gw, "gwName"),
                        "gwType", "1", "imgSrc", Json.s(gw, "imgSrc"), "sensorList", list));
            }
        }
        if (events) return Json.ok(Json.obj("eventList", groups));
        return Json.ok(Json.obj("actionList", groups, "wifiList", new JsonArray()));
    }

    /** The smartActionAction the scene screens edit the device's action by. */
    private static String actionKind(JsonObject d) {
        if ("1".equals(Json.s(d, "deviceType"))) return "rgb";
        if ("51".equals(Json.s(d, "deviceType"))) return "bgmusic_exec";
        switch (String.valueOf(Json.s(d, "sensorFunc"))) {
            case "2":
                return "control";
            case "4":
                return "sw";
            case "5":
                return "sw_stk";
            case "10":
                return "air";
            case "11":
                return "msplug";
            case "12":
                return "ctain";
            default:
                return null;
        }
    }

    /** The device's room, or null when its room is gone. */
    private static JsonObject roomOf(JsonObject home, JsonObject d) {
        for (JsonElement e : Json.a(home, "rooms")) {
            if (Json.s(e.getAsJsonObject(), "roomId").equals(Json.s(d, "roomId"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean fits(JsonObject d, boolean events, boolean gateways, List<String> funcs) {
        if (gateways) return "1".equals(Json.s(d, "deviceType"));
        String func = Json.s(d, "sensorFunc");
        if (func == null || d.has("ctainMaster")) return false;
        if (!(events ? EVENT_FUNCS : ACTION_FUNCS).contains(func)) return false;
        return funcs == null || funcs.contains(func);
    }

    /** SmartSceneBean for a scene action: "exec" lists the scenes run by hand, "enable" the automatic ones. */
    private static Object sceneChoices(Call c) {
        String kind = c.p("actionType");
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.list(c.home(), "smartList")) {
            String type = Json.s(e.getAsJsonObject(), "smartType");
            if (kind == null || ("exec".equals(kind) && "0".equals(type)) || ("enable".equals(kind) && "1".equals(type))) {
                list.add(e.deepCopy());
            }
        }
        return Json.ok(Json.obj("smartList", list));
    }

    /** SmartSceneCommonDetailBean. */
    private static Object template(Call c) {
        for (JsonElement e : c.st.root.getAsJsonArray("sceneTemplates")) {
            if (String.valueOf(c.p("smartKey")).equals(Json.s(e.getAsJsonObject(), "smartKey"))) {
                return Json.ok(Json.obj("commonInfo", e.deepCopy()));
            }
        }
        return c.fail("No such recommended scene", "推荐场景不存在");
    }

    /**
     * ComfortBranchBean for condition hot, cold, damp or dry: the AC (or plug) action and, as sub,
     * the condition that undoes it.
     */
    private static Object comfortBranch(Call c) {
        JsonObject b = Json.o(Json.o(c.st.root, "comfortBranches"), c.p("condition"));
        if (b == null) return c.fail("Unknown condition", "未知的条件");
        boolean plug = "dry".equals(c.p("condition"));
        String func = plug ? "11" : "10";
        // the AC cools (mode 0), heats (1) or dries (3) and is switched off again; the plug is a humidifier
        String mode = "cold".equals(c.p("condition")) ? "1" : "damp".equals(c.p("condition")) ? "3" : "0";
        JsonObject on = plug ? Json.obj("rly_cmd", "1") : Json.obj("config", Json.obj("airTimerAction", "1", "airTimerModel", mode,
                "airTimerTem", "cold".equals(c.p("condition")) ? "22" : "26", "airTimerWindSpeed", "0", "airTimerWindSwept", "0"));
        JsonObject off = plug ? Json.obj("rly_cmd", "0") : Json.obj("config", Json.obj("airTimerAction", "0"));
        JsonObject sub = Json.obj(
                "eventList", Json.arr(Json.obj("smartEventType", "3", "smartEventFunc", "3", "smartEventKey", Json.s(b, "subKey"),
                        "smartEventCondition", Json.s(b, "subCondition"), "smartEventValue", Json.s(b, "subValue"),
                        "smartEventName", Json.s(b, "subName"), "smartEventSub", "1")),
                "actionList", Json.arr(Json.obj("smartActionType", "1", "smartActionFunc", func, "smartActionName", Json.s(b, "subAction"),
                        "smartActionSub", "1", "smartActionDelaytime", "0", "smartActionValue", off)));
        JsonObject info = Json.obj("smartKey", "comfortable",
                "eventList", Json.arr(Json.obj("smartEventType", "3", "smartEventFunc", "3", "smartEventKey", Json.s(b, "key"),
                        "smartEventCondition", Json.s(b, "condition"), "smartEventValue", Json.s(b, "value"),
                        "smartEventName", Json.s(b, "name"), "smartEventStatus", "1")),
                "actionList", Json.arr(Json.obj("smartActionType", "1", "smartActionFunc", func, "smartActionName", Json.s(b, "action"),
                        "smartActionStatus", "1", "smartActionDelaytime", "0", "smartActionValue", on)),
                "sub", sub);
        return Json.ok(Json.obj("conditionInfo", info));
    }
}

// Part of the stand-in backend (a plain stand-in for the app's server, which is not rebuilt).
package cn.soltera.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Curtains: a curtain (sensorFunc 12) may have others merged into it (its "ctainSlaves", each
 * holding "ctainMaster"); the screens show the whole group. sensorContent holds place (open
 * percent) and rout ("1" once the travel is set). Commands are the app's CurtainCommandBean JSON;
 * the curtain then reports CurtainMqttBean over MQTT. Timers are kept on the curtain they move.
 */
final class CurtainApi {

    private CurtainApi() {
    }

    static void register(Router r) {
        r.on("api/device/ctain-get-info", CurtainApi::group);
        r.on("api/device/ctain-get-slave-list", CurtainApi::group);
        r.on("api/device/ctain-check-rout", CurtainApi::checkTravel);
        r.on("api/device/ctain-set-type", CurtainApi::setType);
        r.on("api/device/ctain-set-remark", CurtainApi::setRemark);
        r.on("api/device/ctain-set-init", CurtainApi::setInit);
        r.on("api/device/ctain-edit-listorder", CurtainApi::order);
        r.on("api/device/ctain-get-list-for-bind-select", CurtainApi::bindable);
        r.on("api/device/ctain-add-bind", CurtainApi::bind);
        r.on("api/device/ctain-del-bind", CurtainApi::unbind);
        r.on("api/device/ctain-exec-command", c -> command(c, false));
        r.on("api/device/ctain-exec-batch-command", c -> command(c, true));
        r.on("api/device/ctain-get-timer-list", CurtainApi::timers);
        r.on("api/device/ctain-add-timer", c -> saveTimer(c, true));
        r.on("api/device/ctain-edit-timer", c -> saveTimer(c, false));
        r.on("api/device/ctain-del-timer", CurtainApi::deleteTimer);
        r.on("api/device/ctain-update-timer-enable", CurtainApi::enableTimer);
    }

    private static JsonObject curtain(Call c, String... ids) {
        return State.sensor(c.home(), "12", ids);
    }

    /**
     * The curtain and the curtains merged into it: the group's master first, unless the group was
     * sorted (its "ctainOrder").
     */
    private static JsonArray members(Call c, JsonObject d) {
        JsonObject master = d.has("ctainMaster") ? curtain(c, Json.s(d, "ctainMaster")) : d;
        JsonArray list = new JsonArray();
        list.add(master);
        for (JsonElement slave : Json.list(master, "ctainSlaves")) {
            JsonObject s = curtain(c, slave.getAsString());
            if (s != null) list.add(s);
        }
        JsonArray sorted = new JsonArray();
        for (JsonElement id : Json.list(master, "ctainOrder")) {
            for (JsonElement m : list) {
                boolean named = id.getAsString().equals(Json.s(m.getAsJsonObject(), "sensorIdentify"));
                if (named && !sorted.contains(m)) sorted.add(m);
            }
        }
        for (JsonElement m : list) {
            if (!sorted.contains(m)) sorted.add(m);
        }
        return sorted;
    }

    /** CurtainHomeBean: the group as slaveCtainList; ctainMaster there is "1" for the group's master. */
    private static Object group(Call c) {
        JsonObject d = curtain(c, c.p("sensoridentify"), c.p("sensorid"));
        if (d == null) return c.noDevice();
        JsonArray list = new JsonArray();
        for (JsonElement m : members(c, d)) {
            JsonObject v = c.st.view(c.home(), m.getAsJsonObject());
            v.addProperty("ctainMaster", m.getAsJsonObject().has("ctainMaster") ? "0" : "1");
            list.add(v);
        }
        return Json.ok(Json.obj("slaveCtainList", list));
    }

    private static Object checkTravel(Call c) {
        JsonObject d = curtain(c, c.p("sensoridentify"), c.p("sensorid"));
        if (d == null) return c.noDevice();
        if (!"1".equals(Json.s(Json.child(d, "sensorContent"), "rout"))) {
            return c.fail("The curtain's travel is not set yet", "窗帘行程尚未设置");
        }
        return Json.ok();
    }

    /** ctainType 0 left, 1 right, 2 both sides; ctainStyle the look; ctainRemark the name (kept when not sent). */
    private static Object setType(Call c) {
        JsonObject d = curtain(c, c.p("sensoridentify"), c.p("sensorid"));
        if (d == null) return c.noDevice();
        if (c.p("ctainType") == null || !c.p("ctainType").matches("[012]")) {
            return c.fail("Invalid curtain type", "窗帘类型无效");
        }
        d.addProperty("ctainType", c.p("ctainType"));
        if (!Json.empty(c.p("ctainStyle"))) d.addProperty("ctainStyle", c.p("ctainStyle"));
        if (!Json.empty(c.p("ctainRemark"))) d.addProperty("ctainRemark", c.p("ctainRemark"));
        return Json.ok(c.say("Saved", "设置成功"));
    }

    private static Object setRemark(Call c) {
        JsonObject d = curtain(c, c.p("sensoridentify"), c.p("sensorid"));
        if (d == null) return c.noDevice();
        if (Json.empty(c.p("ctainRemark"))) return c.fail("The name cannot be empty", "名称不能为空");
        d.addProperty("ctainRemark", c.p("ctainRemark"));
        return Json.ok(c.say("Changed", "修改成功"));
    }

    private static Object setInit(Call c) {
        JsonObject d = curtain(c, c.p("sensoridentify"), c.p("sensorid"));
        if (d == null) return c.noDevice();
        d.addProperty("ctainInit", "1".equals(c.p("ctainInit")) ? "1" : "0");
        return Json.ok();
    }

    /** ctainSlaveIdentifyList is a JSON array of the group's curtains (the master among them) in their new order. */
    private static Object order(Call c) {
        JsonObject d = curtain(c, c.p("ctainMasterIdentify"), c.p("sensorid"));
        if (d == null) return c.noDevice();
        JsonObject master = d.has("ctainMaster") ? curtain(c, Json.s(d, "ctainMaster")) : d;
        JsonArray group = new JsonArray();
        for (JsonElement m : members(c, master)) group.add(Json.s(m.getAsJsonObject(), "sensorIdentify"));
        JsonArray sorted = new JsonArray();
        try {
            for (JsonElement e : Json.parse(c.p("ctainSlaveIdentifyList")).getAsJsonArray()) {
                if (group.contains(e) && !sorted.contains(e)) sorted.add(e);
            }
        } catch (RuntimeException e) {
            return c.fail("Invalid order", "排序数据无效");
        }
        for (JsonElement e : group) {
            if (!sorted.contains(e)) sorted.add(e);
        }
        master.add("ctainOrder", sorted);
        JsonArray slaves = sorted.deepCopy();
        slaves.remove(Json.el(Json.s(master, "sensorIdentify")));
        master.add("ctainSlaves", slaves);
        return Json.ok();
    }

    /** CurtainTimeBindBean: the curtains that can be merged into this one. */
    private static Object bindable(Call c) {
        JsonObject d = curtain(c, c.p("sensoridentify"), c.p("sensorid"));
        if (d == null) return c.noDevice();
        JsonArray group = members(c, d);
        JsonArray list = new JsonArray();
        for (JsonElement e : State.devices(c.home())) {
            JsonObject o = e.getAsJsonObject();
            boolean free = !o.has("ctainMaster") && Json.list(o, "ctainSlaves").size() == 0;
            if ("12".equals(Json.s(o, "sensorFunc")) && !group.contains(o) && free) {
                JsonObject v = c.st.view(c.home(), o);
                v.addProperty("ctainBind", "0");
                list.add(v);
            }
        }
        return Json.ok(Json.obj("ctainList", list));
    }

    private static Object bind(Call c) {
        JsonObject master = curtain(c, c.p("ctainMasterIdentify"), c.p("sensorid"));
        JsonObject slave = curtain(c, c.p("ctainSlaveIdentify"));
        if (master == null || slave == null || master == slave) return c.noDevice();
        if (slave.has("ctainMaster") || Json.list(slave, "ctainSlaves").size() > 0 || master.has("ctainMaster")) {
            return c.fail("This curtain is already merged", "该窗帘已被合并");
        }
        String max = Json.s(master, "ctainMaxBindCount");
        if (max != null && members(c, master).size() >= Integer.parseInt(max)) {
            return c.fail("No more curtains can be merged", "已达到可合并的窗帘数量上限");
        }
        Json.a(master, "ctainSlaves").add(Json.s(slave, "sensorIdentify"));
        slave.addProperty("ctainMaster", Json.s(master, "sensorIdentify"));
        return Json.ok(c.say("Merged", "合并成功"));
    }

    private static Object unbind(Call c) {
        JsonObject master = curtain(c, c.p("ctainMasterIdentify"), c.p("sensorid"));
        JsonObject slave = curtain(c, c.p("ctainSlaveIdentify"));
        JsonElement identify = slave == null ? null : Json.el(Json.s(slave, "sensorIdentify"));
        if (master == null || slave == null || !Json.list(master, "ctainSlaves").contains(identify)) {
            return c.fail("These curtains are not merged", "窗帘未合并");
        }
        Json.a(master, "ctainSlaves").remove(identify);
        slave.remove("ctainMaster");
        return Json.ok(c.say("Unbound", "解绑成功"));
    }

    /** Runs ctainCommand on the curtain, or with batch on its whole group; each curtain reports. */
    private static Object command(Call c, boolean batch) {
        JsonObject d = curtain(c, c.p("sensoridentify"), c.p("sensorid"));
        if (d == null) return c.noDevice();
        JsonObject data;
        try {
            data = Json.o(Json.parse(c.p("ctainCommand")).getAsJsonObject(), "data");
        } catch (RuntimeException e) {
            data = null;
        }
        if (data == null) return c.fail("Invalid command", "命令无效");
        JsonArray targets = batch ? members(c, d) : Json.arr(d);
        for (JsonElement e : targets) {
            if (!"0".equals(Json.s(e.getAsJsonObject(), "sensorStatus"))) {
                return c.fail("The curtain is offline", "窗帘已离线");
            }
        }
        for (JsonElement e : targets) {
            JsonObject t = e.getAsJsonObject();
            JsonObject content = Json.child(t, "sensorContent");
            JsonObject ctl = Json.o(data, "ctl");
            String action = Json.s(ctl, "action");
            if ("0".equals(action)) content.addProperty("place", "100");
            else if ("1".equals(action)) content.addProperty("place", "0");
            else if ("3".equals(action) && Json.s(ctl, "perc") != null) content.addProperty("place", Json.s(ctl, "perc"));
            JsonObject cfg = Json.o(data, "cfg");
            if (cfg != null && "2".equals(Json.s(cfg, "mode"))) {
                // mode 2 sets "enable" (value "0" turns the curtain's smart mode off)
                JsonArray value = Json.list(cfg, "value");
                if (value.size() > 0) content.addProperty("enable", value.get(0).getAsString());
            } else if (cfg != null || data.has("set")) {
                // the travel setting steps (direction, travel check) leave the travel known
                content.addProperty("rout", "1");
            }
            String enable = Json.s(content, "enable");
            String identify = Json.s(t, "sensorIdentify");
            c.push(Json.obj("type", "ctain", "func", "12", "identify", identify, "data", Json.obj("ID", identify,
                    "place", Json.s(content, "place"), "drec", "0", "rout", Json.s(content, "rout"),
                    "enable", enable == null ? "1" : enable, "stu", "0")));
        }
        return Json.ok();
    }

    /** CurtainTimeListBean: the timers of the curtain's group, each with its curtain's names. */
    private static Object timers(Call c) {
        JsonObject d = curtain(c, c.p("sensoridentify"), c.p("sensorid"));
        if (d == null) return c.noDevice();
        JsonArray list = new JsonArray();
        for (JsonElement m : members(c, d)) {
            JsonObject member = m.getAsJsonObject();
            for (JsonElement t : Json.list(member, "timers")) {
                JsonObject v = t.getAsJsonObject().deepCopy();
                for (String k : new String[]{"sensorIdentify", "sensorId", "sensorName", "ctainRemark"}) {
                    v.addProperty(k, Json.s(member, k));
                }
                list.add(v);
            }
        }
        return Json.ok(Json.obj("ctainTimerList", list));
    }

    /**
     * Adds or edits (ctainTimerId) a timer of the curtain sensoridentify: ctainTimerType ("0" once,
     * "1" on the days of ctainTimerDate), ctainTimerTime "HH:mm", ctainTimerConfig {action, perc}
     * and ctainTimerCommand (the command to run), both sent as JSON text.
     */
    private static Object saveTimer(Call c, boolean add) {
        JsonObject d = curtain(c, c.p("sensoridentify"), c.p("sensorid"));
        if (d == null) return c.fail("Please choose a curtain", "请选择窗帘");
        String time = c.p("ctainTimerTime");
        if (time != null && !time.matches("\\d{1,2}:\\d{2}")) return c.fail("Invalid time", "时间格式不正确");
        JsonObject config;
        JsonObject command;
        try {
            config = c.p("ctainTimerConfig") == null ? null : Json.parse(c.p("ctainTimerConfig")).getAsJsonObject();
            command = c.p("ctainTimerCommand") == null ? null : Json.parse(c.p("ctainTimerCommand")).getAsJsonObject();
        } catch (RuntimeException e) {
            return c.fail("Invalid timer action", "定时动作无效");
        }
        JsonObject t;
        if (add) {
            if (time == null) return c.fail("Set a time", "请设置时间");
            t = Json.obj("ctainTimerId", c.st.newId(), "ctainTimerEnable", "1", "ctainTimerFunc", "12",
                    "ctainTimerType", "1", "ctainTimerDate", "0,1,2,3,4,5,6", "ctainTimerExec", "0");
        } else {
            t = timer(c, c.p("ctainTimerId"));
            if (t == null) return c.fail("No such timer", "定时不存在");
            if (!Json.list(d, "timers").contains(t)) {
                // the timer moves to the curtain now chosen
                for (JsonElement e : State.devices(c.home())) Json.list(e.getAsJsonObject(), "timers").remove(t);
                Json.a(d, "timers").add(t);
            }
        }
        if (config != null) t.add("ctainTimerConfig", config);
        if (command != null) t.add("ctainTimerCommand", command);
        for (String k : new String[]{"ctainTimerType", "ctainTimerDate", "ctainTimerTime"}) {
            if (c.p(k) != null) t.addProperty(k, c.p(k));
        }
        if (add) Json.a(d, "timers").add(t);
        return Json.ok(c.say("Saved", "保存成功"));
    }

    private static Object deleteTimer(Call c) {
        JsonObject t = timer(c, c.p("ctainTimerId"));
        if (t == null) return c.fail("No such timer", "定时不存在");
        for (JsonElement e : State.devices(c.home())) Json.list(e.getAsJsonObject(), "timers").remove(t);
        return Json.ok(c.say("Deleted", "删除成功"));
    }

    private static Object enableTimer(Call c) {
        JsonObject t = timer(c, c.p("ctainTimerId"));
        if (t == null) return c.fail("No such timer", "定时不存在");
        t.addProperty("ctainTimerEnable", c.p("ctainTimerEnable"));
        return Json.ok();
    }

    private static JsonObject timer(Call c, String id) {
        for (JsonElement e : State.devices(c.home())) {
            if (!"12".equals(Json.s(e.getAsJsonObject(), "sensorFunc"))) continue;
            for (JsonElement t : Json.list(e.getAsJsonObject(), "timers")) {
                if (id != null && id.equals(Json.s(t.getAsJsonObject(), "ctainTimerId"))) return t.getAsJsonObject();
            }
        }
        return null;
    }
}

// Part of the stand-in backend (a plain stand-in for the app's server, which is not rebuilt).
package cn.soltera.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * IR remotes and air conditioners. The IR blaster (sensorFunc 2) and the AC controller (10) keep
 * their remotes in "remotes" (the app's RemoteidListBean with the IR codes as controlCode and the
 * learned keys as customKeys) and the remote timers in "timers"; the AC controller also keeps its
 * code (airRemoteId, airBrandId, airCode), its last state (airConfig) and its own timers
 * ("airTimers"). A device is named by sensorid/sensoridentify, or sensorgwid/sensorgwsn on Wi-Fi.
 */
final class RemoteApi {

    private RemoteApi() {
    }

    static void register(Router r) {
        r.on("api/device/control-get-remoteid-list", RemoteApi::remotes);
        r.on("api/device/control-get-remoteid-info", RemoteApi::remote);
        r.on("api/device/control-add-remoteid", RemoteApi::addRemote);
        r.on("api/device/control-edit-remoteid", RemoteApi::editRemote);
        r.on("api/device/control-del-remoteid", RemoteApi::deleteRemote);
        r.on("api/device/control-exec-command", RemoteApi::controlCommand);
        r.on("api/device/control-get-custom-list", RemoteApi::customKeys);
        r.on("api/device/control-add-custom", c -> saveCustom(c, true));
        r.on("api/device/control-edit-custom", c -> saveCustom(c, false));
        r.on("api/device/control-del-custom", RemoteApi::deleteCustom);
        r.on("api/device/control-reset-custom", RemoteApi::resetCustom);
        r.on("api/device/air-get-info", RemoteApi::airInfo);
        r.on("api/device/air-exec-command", RemoteApi::airCommand);
        r.on("api/device/air-save-remoteid", RemoteApi::saveAirCode);
        r.on("api/device/air-get-remoteid", RemoteApi::airCode);
        r.on("api/device/air-get-elesum", c -> airStats(c, false));
        r.on("api/device/air-get-power", c -> airStats(c, true));
        r.on("api/device/air-get-timer-list", RemoteApi::airTimers);
        r.on("api/device/air-get-timer-info", RemoteApi::airTimer);
        r.on("api/device/air-add-timer", c -> saveAirTimer(c, true));
        r.on("api/device/air-edit-timer", c -> saveAirTimer(c, false));
        r.on("api/device/air-del-timer", RemoteApi::deleteAirTimer);
        r.on("api/device/air-update-timer-enable", RemoteApi::enableAirTimer);
        r.on("api/device/timer-get-list", RemoteApi::timers);
        r.on("api/device/timer-get-info", RemoteApi::timer);
        r.on("api/device/timer-add", c -> saveTimer(c, true));
        r.on("api/device/timer-edit", c -> saveTimer(c, false));
        r.on("api/device/timer-del", RemoteApi::deleteTimer);
        r.on("api/device/timer-update-enable", RemoteApi::enableTimer);
    }

    /** The IR blaster or AC controller the call names. */
    private static JsonObject device(Call c) {
        JsonObject d = State.find(c.home(), c.p("sensoridentify", "sensorgwsn"), c.p("sensorid", "sensorgwid"));
        String func = Json.s(d, "sensorFunc");
        return "2".equals(func) || "10".equals(func) ? d : null;
    }

    private static JsonObject ac(Call c) {
        JsonObject d = device(c);
        return d != null && "10".equals(Json.s(d, "sensorFunc")) ? d : null;
    }

    /** The remote with the id and, in holder[0], the device that has it. */
    private static JsonObject control(Call c, String id, JsonObject[] holder) {
        for (JsonElement e : State.devices(c.home())) {
            for (JsonElement r : Json.list(e.getAsJsonObject(), "remotes")) {
                if (id != null && id.equals(Json.s(r.getAsJsonObject(), "controlId"))) {
                    if (holder != null) holder[0] = e.getAsJsonObject();
                    return r.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** RemoteidListBean: the remote without its learned keys; an AC's remote carries the AC's airConfig. */
    private static JsonObject remoteView(JsonObject device, JsonObject remote) {
        JsonObject v = remote.deepCopy();
        v.remove("customKeys");
        if (device.has("airConfig")) v.add("airConfig", device.get("airConfig").deepCopy());
        return v;
    }

    private static Object offline(Call c, JsonObject d) {
        return "0".equals(Json.s(d, "sensorStatus")) ? null : c.fail("The device is offline", "设备已离线");
    }

    /** RemoteHomeBean: the device's remotes, page by page when page and limit are sent. */
    private static Object remotes(Call c) {
        JsonObject d = device(c);
        if (d == null) return c.noDevice();
        JsonArray all = Json.list(d, "remotes");
        int limit = Json.empty(c.p("limit")) ? all.size() : Math.max(1, Integer.parseInt(c.p("limit")));
        int page = Json.empty(c.p("page")) ? 1 : Math.max(1, Integer.parseInt(c.p("page")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            list.add(remoteView(d, all.get(i).getAsJsonObject()));
        }
        return Json.ok(Json.obj("remoteidList", list));
    }

    /** RemoteBean. */
    private static Object remote(Call c) {
        JsonObject[] holder = new JsonObject[1];
        JsonObject remote = control(c, c.p("controlId"), holder);
        if (remote == null) return c.fail("No such remote", "遥控器不存在");
        return Json.ok(Json.obj("remoteidInfo", remoteView(holder[0], remote)));
    }

    /** controlCode is the remote's IrData as JSON text (empty for a custom remote). */
    private static JsonObject code(Call c) {
        try {
            JsonElement code = Json.empty(c.p("controlCode")) ? null : Json.parse(c.p("controlCode"));
            return code != null && code.isJsonObject() ? code.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** RemoteControlId: a new remote of controlType with its name, brand, remote id and codes. */
    private static Object addRemote(Call c) {
        JsonObject d = device(c);
        if (d == null) return c.noDevice();
        String name = c.p("controlName");
        String type = c.p("controlType");
        if (Json.empty(name) || name.trim().isEmpty()) return c.fail("The name cannot be empty", "名称不能为空");
        if (type == null || !type.matches("\\d+")) return c.fail("Unknown remote type", "未知的遥控器类型");
        JsonArray remotes = Json.a(d, "remotes");
        for (JsonElement e : remotes) {
            if (name.trim().equals(Json.s(e.getAsJsonObject(), "controlName"))) {
                return c.fail("A remote with this name exists", "遥控器名称已存在");
            }
        }
        String id = c.st.newId();
        JsonObject remote = Json.obj("controlId", id, "controlName", name.trim(), "controlType", type,
                "controlRemoteId", Json.empty(c.p("controlRemoteId")) ? "0" : c.p("controlRemoteId"),
                "controlBrandId", Json.empty(c.p("controlBrandId")) ? "" : c.p("controlBrandId"), "customKeys", new JsonArray());
        JsonObject code = code(c);
        if (code != null) remote.add("controlCode", code);
        remotes.add(remote);
        return Json.ok(Json.obj("controlId", id));
    }

    /** Renames the remote or stores its new codes (a re-matched remote). */
    private static Object editRemote(Call c) {
        JsonObject remote = control(c, c.p("controlId"), null);
        if (remote == null) return c.fail("No such remote", "遥控器不存在");
        String name = c.p("controlName");
        if (name != null) {
            if (name.trim().isEmpty()) return c.fail("The name cannot be empty", "名称不能为空");
            remote.addProperty("controlName", name.trim());
        }
        for (String k : new String[]{"controlRemoteId", "controlBrandId"}) {
            if (!Json.empty(c.p(k))) remote.addProperty(k, c.p(k));
        }
        JsonObject code = code(c);
        if (code != null) remote.add("controlCode", code);
        return Json.ok(c.say("Saved", "保存成功"));
    }

    /** Deletes the remote with its timers; an AC's own remote goes back to "not set up". */
    private static Object deleteRemote(Call c) {
        JsonObject[] holder = new JsonObject[1];
        JsonObject remote = control(c, c.p("controlId"), holder);
        if (remote == null) return c.fail("No such remote", "遥控器不存在");
        Json.a(holder[0], "remotes").remove(remote);
        for (Iterator<JsonElement> it = Json.a(holder[0], "timers").iterator(); it.hasNext(); ) {
            if (Json.s(remote, "controlId").equals(Json.s(it.next().getAsJsonObject(), "controlId"))) it.remove();
        }
        if (Json.s(remote, "controlId").equals(Json.s(holder[0], "controlId"))) {
            for (String k : new String[]{"controlId", "airRemoteId", "airBrandId", "airCode"}) holder[0].remove(k);
        }
        return Json.ok(c.say("Deleted", "删除成功"));
    }

    /** The command's data: remote_id with key_args, or the customMark of a learned key. */
    private static JsonObject commandData(String text) {
        try {
            JsonObject data = Json.o(Json.parse(text).getAsJsonObject(), "data");
            return data != null && (data.has("key_args") || data.has("customMark")) ? data : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A learned key must exist on one of the device's remotes. */
    private static boolean knownKey(JsonObject d, String mark) {
        for (JsonElement r : Json.list(d, "remotes")) {
            if (custom(r.getAsJsonObject(), mark) != null) return true;
        }
        return false;
    }

    /** The IR blaster sends controlCommand: an IR key or a learned key. */
    private static Object controlCommand(Call c) {
        JsonObject d = device(c);
        if (d == null) return c.noDevice();
        Object off = offline(c, d);
        if (off != null) return off;
        JsonObject data = commandData(c.p("controlCommand"));
        if (data == null) return c.fail("Invalid command", "命令无效");
        if (data.has("customMark") && !knownKey(d, Json.s(data, "customMark"))) {
            return c.fail("This key has not been learned", "该按键尚未学习");
        }
        // Nothing is sent. The command is only parsed and any learned key checked, then success is
        // reported as if the blaster had sent the IR frame.
        return Json.ok(c.say("Sent", "发送成功"));
    }

    /**
     * The AC controller sends airCommand: the IR frame and, as config, the panel state
     * (airTimerAction 1 on/0 off, airTimerModel, airTimerTem, airTimerWindSpeed, airTimerWindSwept),
     * which becomes the AC's airConfig.
     */
    private static Object airCommand(Call c) {
        JsonObject d = ac(c);
        if (d == null) return c.noDevice();
        Object off = offline(c, d);
        if (off != null) return off;
        JsonObject data = commandData(c.p("airCommand"));
        if (data == null) return c.fail("Invalid command", "命令无效");
        if (data.has("customMark") && !knownKey(d, Json.s(data, "customMark"))) {
            return c.fail("This key has not been learned", "该按键尚未学习");
        }
        // Only the config part of the command has an effect: it is merged key by key into
        // airConfig. The IR frame itself goes nowhere.
        JsonElement config = Json.parse(c.p("airCommand")).getAsJsonObject().get("config");
        if (config != null && config.isJsonObject()) {
            JsonObject air = Json.child(d, "airConfig");
            for (Map.Entry<String, JsonElement> e : config.getAsJsonObject().entrySet()) air.add(e.getKey(), e.getValue());
        }
        return Json.ok(c.say("Sent", "发送成功"));
    }

    /** AirConditionHomeBean: the AC (sensorContent as text) with today's and this month's energy and the power. */
    private static Object airInfo(Call c) {
        JsonObject d = ac(c);
        if (d == null) return c.noDevice();
        JsonObject info = new JsonObject();
        for (String k : new String[]{"sensorIdentify", "controlId", "sensorId", "sensorStatus", "sensorName", "sensorFirmware",
                "airRemoteId", "airBrandId"}) {
            if (d.has(k)) info.add(k, d.get(k));
        }
        info.addProperty("sensorContent", Json.child(d, "sensorContent").toString());
        info.addProperty("sensorShare", "0");
        return Json.ok(Json.obj("airInfo", info, "currPower", power(d),
                "dayEleSumStat", Json.s(stats(false, 0, d), "airElesumStatNum"),
                "monthEleSumStat", Json.s(stats(false, 1, d), "airElesumStatNum")));
    }

    /** Watts drawn now: about 850 while the AC runs, none when it is off. */
    private static String power(JsonObject d) {
        // This is a fixed 850.0 W while airConfig's airTimerAction is "1" and 0.0 otherwise; no
        // meter reading is involved.
        return "1".equals(Json.s(Json.o(d, "airConfig"), "airTimerAction")) ? "850.0" : "0.0";
    }

    private static Object airStats(Call c, boolean power) {
        JsonObject d = ac(c);
        if (d == null) return c.noDevice();
        return Json.ok(stats(power, "1".equals(c.p("queryType")) ? 1 : 0, d));
    }

    /** ACEleBean or ACPowerBean: today by hour (type 0) or this month by day (type 1). */
    private static JsonObject stats(boolean power, int type, JsonObject d) {
        Calendar now = Calendar.getInstance();
        int count = type == 0 ? now.get(Calendar.HOUR_OF_DAY) + 1 : now.get(Calendar.DAY_OF_MONTH);
        JsonArray list = new JsonArray();
        double sum = 0;
        double max = 0;
        for (int i = 0; i < count; i++) {
            double v;
            // The figures are computed from the index, not metered. Hours 18 to 6 show use and
            // hours 7 to 17 show zero. For example, at hour 20 energy is 0.7 + 0.1 * (60 % 4) =
            // 0.7 and power is 780 + 740 % 120 = 800.
            if (power) v = type == 0 ? (i >= 18 || i < 7 ? 780 + (i * 37) % 120 : 0) : 640 + (i * 53) % 240;
            else v = type == 0 ? (i >= 18 || i < 7 ? 0.7 + 0.1 * ((i * 3) % 4) : 0) : 4.2 + 0.3 * ((i * 5) % 7);
            sum += v;
            max = Math.max(max, v);
            JsonObject item = new JsonObject();
            if (type == 0) item.addProperty("airHour", String.format(Locale.US, "%02d", i));
            else item.addProperty("airDay", String.valueOf(i + 1));
            item.addProperty(power ? "airPower" : "airEleSum", String.format(Locale.US, power ? "%.0f" : "%.2f", v));
            list.add(item);
        }
        if (power) {
            return Json.obj("airPowerStatNum", type == 0 ? power(d) : String.format(Locale.US, "%.0f", max), "airPowerStatList", list);
        }
        return Json.obj("airElesumStatNum", String.format(Locale.US, "%.2f", sum), "airElesumStatList", list);
    }

    /**
     * Stores the AC's code: airRemoteId, airBrandId, airCode (IrData as JSON text) and airConfig
     * (the panel state as JSON text). The AC's own remote (its controlId, which the learned keys
     * hang on) is made the first time.
     */
    private static Object saveAirCode(Call c) {
        JsonObject d = ac(c);
        if (d == null) return c.noDevice();
        String rid = c.p("airRemoteId");
        if (rid == null || !rid.matches("\\d+") || Json.empty(c.p("airBrandId"))) {
            return c.fail("Choose the air conditioner's brand and remote", "请选择空调品牌和遥控器");
        }
        d.addProperty("airRemoteId", rid);
        d.addProperty("airBrandId", c.p("airBrandId"));
        JsonObject code = null;
        try {
            JsonElement e = Json.empty(c.p("airCode")) ? null : Json.parse(c.p("airCode"));
            if (e != null && e.isJsonObject()) code = e.getAsJsonObject();
            e = Json.empty(c.p("airConfig")) ? null : Json.parse(c.p("airConfig"));
            if (e != null && e.isJsonObject()) d.add("airConfig", e);
        } catch (RuntimeException e) {
            return c.fail("Invalid air conditioner code", "空调码无效");
        }
        if (code != null) d.add("airCode", code);
        JsonObject remote = control(c, Json.s(d, "controlId"), null);
        if (remote == null) {
            remote = Json.obj("controlId", c.st.newId(), "controlName", Json.s(d, "sensorName"), "controlType", "5",
                    "customKeys", new JsonArray());
            Json.a(d, "remotes").add(remote);
            d.addProperty("controlId", Json.s(remote, "controlId"));
        }
        remote.addProperty("controlRemoteId", rid);
        remote.addProperty("controlBrandId", c.p("airBrandId"));
        if (code != null) remote.add("controlCode", code.deepCopy());
        return Json.ok(c.say("Saved", "保存成功"));
    }

    /** AirConditionAirCodeBean. */
    private static Object airCode(Call c) {
        JsonObject d = ac(c);
        if (d == null) return c.noDevice();
        if (Json.empty(Json.s(d, "airRemoteId"))) return c.fail("The air conditioner is not set up yet", "空调尚未配置");
        JsonObject out = Json.obj("airRemoteId", Json.s(d, "airRemoteId"), "airBrandId", Json.s(d, "airBrandId"));
        if (d.has("airCode")) out.add("airCode", d.get("airCode").deepCopy());
        return Json.ok(out);
    }

    // ---- learned keys ----

    private static JsonObject custom(JsonObject remote, String mark) {
        for (JsonElement e : Json.list(remote, "customKeys")) {
            if (mark != null && mark.equals(Json.s(e.getAsJsonObject(), "customMark"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The learned key with the mark on any remote, and in holder[0] its remote. */
    private static JsonObject customAnywhere(Call c, String mark, JsonObject[] holder) {
        for (JsonElement e : State.devices(c.home())) {
            for (JsonElement r : Json.list(e.getAsJsonObject(), "remotes")) {
                JsonObject key = custom(r.getAsJsonObject(), mark);
                if (key != null) {
                    holder[0] = r.getAsJsonObject();
                    return key;
                }
            }
        }
        return null;
    }

    /** RemoteCustomButtonBean: the learned keys, with the remote's codes when allLoad is "1". */
    private static Object customKeys(Call c) {
        JsonObject remote = control(c, c.p("controlId"), null);
        if (remote == null) return c.fail("No such remote", "遥控器不存在");
        JsonObject out = Json.obj("customKeyList", Json.list(remote, "customKeys").deepCopy());
        if ("1".equals(c.p("allLoad")) && remote.has("controlCode")) out.add("controlCode", remote.get("controlCode").deepCopy());
        return Json.ok(out);
    }

    /**
     * Learning a key (add, or edit with customCodeEdit "1") needs the device online; 408 is the
     * learning time-out the screens offer to retry. An edit with customCodeEdit "0" only renames.
     */
    private static Object saveCustom(Call c, boolean add) {
        String mark = c.p("customMark");
        String name = c.p("customName");
        if (Json.empty(mark)) return c.fail("No key given", "缺少按键标识");
        if (Json.empty(name) || name.trim().isEmpty()) return c.fail("The name cannot be empty", "名称不能为空");
        JsonObject[] holder = new JsonObject[1];
        JsonObject remote;
        JsonObject key;
        if (add) {
            remote = control(c, c.p("controlId"), holder);
            if (remote == null) return c.fail("No such remote", "遥控器不存在");
            key = custom(remote, mark);
        } else {
            key = customAnywhere(c, mark, holder);
            if (key == null) return c.fail("No such key", "按键不存在");
            remote = holder[0];
            holder[0] = null;
            control(c, Json.s(remote, "controlId"), holder);
        }
        boolean learn = add || "1".equals(c.p("customCodeEdit"));
        // No IR learning takes place. An online device succeeds at once and an offline one gets
        // the 408 time-out at once, with no wait for a signal. The key stores only its mark, name
        // and customKey, never a learned code.
        if (learn && !"0".equals(Json.s(holder[0], "sensorStatus"))) {
            return Json.fail(408, c.say("No IR signal was received", "学习超时，未收到红外信号"));
        }
        for (JsonElement e : Json.list(remote, "customKeys")) {
            JsonObject other = e.getAsJsonObject();
            if (other != key && name.trim().equals(Json.s(other, "customName"))) {
                return c.fail("A key with this name exists", "按键名称已存在");
            }
        }
        if (key == null) {
            key = Json.obj("customMark", mark);
            Json.a(remote, "customKeys").add(key);
        }
        key.addProperty("customName", name.trim());
        // customKey binds the learned code to one of the remote's own keys; a key learned under a
        // name of its own has none (the screens list those in their key sheets)
        if (!Json.empty(c.p("customKey"))) key.addProperty("customKey", c.p("customKey"));
        return Json.ok(c.say(learn ? "Learned" : "Saved", learn ? "学习成功" : "保存成功"));
    }

    private static Object deleteCustom(Call c) {
        JsonObject[] holder = new JsonObject[1];
        JsonObject key = customAnywhere(c, c.p("customMark"), holder);
        if (key == null) return c.fail("No such key", "按键不存在");
        Json.a(holder[0], "customKeys").remove(key);
        return Json.ok(c.say("Deleted", "删除成功"));
    }

    /** Forgets every learned key of the remote. */
    private static Object resetCustom(Call c) {
        JsonObject remote = control(c, c.p("controlId"), null);
        if (remote == null) return c.fail("No such remote", "遥控器不存在");
        remote.add("customKeys", new JsonArray());
        return Json.ok(c.say("Reset", "重置成功"));
    }

    // ---- AC timers ----

    private static final String[] AIR_STATE = {"airTimerAction", "airTimerTem", "airTimerModel", "airTimerWindSpeed", "airTimerWindSwept"};

    /** AirTimerListBean: the timer with sensorIdentify and airTimerConfig (the state it sets, or the learned key it sends). */
    private static JsonObject airTimerView(JsonObject d, JsonObject t) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : t.entrySet()) {
            if (e.getValue().isJsonPrimitive()) v.add(e.getKey(), e.getValue());
        }
        v.addProperty("sensorIdentify", Json.s(d, "sensorIdentify"));
        JsonObject config = new JsonObject();
        JsonObject data = Json.o(Json.o(t, "airTimerCommand"), "data");
        if (data != null && data.has("customMark")) {
            for (String k : new String[]{"customMark", "customName", "controlId"}) {
                if (data.has(k)) config.add(k, data.get(k));
            }
        } else {
            for (String k : AIR_STATE) {
                if (t.has(k)) config.add(k, t.get(k));
            }
        }
        v.add("airTimerConfig", config);
        return v;
    }

    private static Object airTimers(Call c) {
        JsonObject d = ac(c);
        if (d == null) return c.noDevice();
        JsonArray list = new JsonArray();
        for (JsonElement t : Json.list(d, "airTimers")) list.add(airTimerView(d, t.getAsJsonObject()));
        return Json.ok(Json.obj("airTimerList", list));
    }

    private static JsonObject airTimer(JsonObject d, String id) {
        for (JsonElement t : Json.list(d, "airTimers")) {
            if (id != null && id.equals(Json.s(t.getAsJsonObject(), "airTimerId"))) return t.getAsJsonObject();
        }
        return null;
    }

    private static Object airTimer(Call c) {
        JsonObject d = ac(c);
        if (d == null) return c.noDevice();
        JsonObject t = airTimer(d, c.p("airTimerId"));
        if (t == null) return c.fail("No such timer", "定时不存在");
        return Json.ok(Json.obj("airTimerInfo", airTimerView(d, t)));
    }

    /** airTimerType "1" weekly on airTimerDate, "0" once; airTimerTime "HH:mm"; the state fields or airTimerCommand with a learned key. */
    private static Object saveAirTimer(Call c, boolean add) {
        JsonObject d = ac(c);
        if (d == null) return c.noDevice();
        String time = c.p("airTimerTime");
        if (time != null && !time.matches("\\d{1,2}:\\d{2}")) return c.fail("Invalid time", "时间格式不正确");
        JsonObject command = null;
        if (!Json.empty(c.p("airTimerCommand"))) {
            try {
                command = Json.parse(c.p("airTimerCommand")).getAsJsonObject();
            } catch (RuntimeException e) {
                return c.fail("Invalid timer action", "定时动作无效");
            }
        }
        JsonObject t;
        if (add) {
            if (time == null) return c.fail("Set a time", "请设置时间");
            if (command == null && c.p("airTimerAction") == null) return c.fail("Choose an action", "请选择动作");
            t = Json.obj("airTimerId", c.st.newId(), "airTimerEnable", "1", "airTimerType", "1", "airTimerDate", "0,1,2,3,4,5,6",
                    "airTimerExec", "0");
            Json.a(d, "airTimers").add(t);
        } else {
            t = airTimer(d, c.p("airTimerId"));
            if (t == null) return c.fail("No such timer", "定时不存在");
        }
        if (command != null) {
            t.add("airTimerCommand", command);
            if (Json.o(command, "data") != null && Json.o(command, "data").has("customMark")) {
                for (String k : AIR_STATE) t.remove(k);
            }
        }
        for (String k : new String[]{"airTimerType", "airTimerDate", "airTimerTime", "airTimerAction", "airTimerTem", "airTimerModel",
                "airTimerWindSpeed", "airTimerWindSwept"}) {
            if (c.p(k) != null) t.addProperty(k, c.p(k));
        }
        return Json.ok(c.say("Saved", "保存成功"));
    }

    private static Object deleteAirTimer(Call c) {
        JsonObject d = ac(c);
        if (d == null) return c.noDevice();
        JsonObject t = airTimer(d, c.p("airTimerId"));
        if (t == null) return c.fail("No such timer", "定时不存在");
        Json.a(d, "airTimers").remove(t);
        return Json.ok(c.say("Deleted", "删除成功"));
    }

    private static Object enableAirTimer(Call c) {
        JsonObject d = ac(c);
        if (d == null) return c.noDevice();
        JsonObject t = airTimer(d, c.p("airTimerId"));
        if (t == null) return c.fail("No such timer", "定时不存在");
        if (!"0".equals(c.p("airTimerEnable")) && !"1".equals(c.p("airTimerEnable"))) return c.fail("Invalid switch", "开关值无效");
        t.addProperty("airTimerEnable", c.p("airTimerEnable"));
        return Json.ok();
    }

    // ---- remote timers ----

    /** TimerListBean: the timer joined with its remote (controlName, controlType, controlCode ...). */
    private static JsonObject timerView(Call c, JsonObject t) {
        JsonObject v = t.deepCopy();
        if (!v.has("timerConfig")) v.add("timerConfig", new JsonObject());
        JsonObject[] holder = new JsonObject[1];
        JsonObject remote = control(c, Json.s(t, "controlId"), holder);
        if (remote != null) {
            for (Map.Entry<String, JsonElement> e : remoteView(holder[0], remote).entrySet()) {
                if (!e.getKey().equals("airConfig")) v.add(e.getKey(), e.getValue());
            }
            if (holder[0].has("airConfig")) v.add("controlConfig", holder[0].get("airConfig").deepCopy());
        }
        return v;
    }

    private static Object timers(Call c) {
        JsonObject d = device(c);
        if (d == null) return c.noDevice();
        JsonArray list = new JsonArray();
        for (JsonElement t : Json.list(d, "timers")) list.add(timerView(c, t.getAsJsonObject()));
        return Json.ok(Json.obj("timerList", list));
    }

    /** The remote timer with the id, and in holder[0] its device. */
    private static JsonObject timer(Call c, String id, JsonObject[] holder) {
        for (JsonElement e : State.devices(c.home())) {
            String func = Json.s(e.getAsJsonObject(), "sensorFunc");
            if (!"2".equals(func) && !"10".equals(func)) continue;
            for (JsonElement t : Json.list(e.getAsJsonObject(), "timers")) {
                if (id != null && id.equals(Json.s(t.getAsJsonObject(), "timerId"))) {
                    holder[0] = e.getAsJsonObject();
                    return t.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static Object timer(Call c) {
        JsonObject t = timer(c, c.p("timerId"), new JsonObject[1]);
        if (t == null) return c.fail("No such timer", "定时不存在");
        return Json.ok(Json.obj("timerInfo", timerView(c, t)));
    }

    /**
     * A new timer names its device and controlId; an edit names timerId. timerConfig (what the
     * screen shows: an IR key fid/fkey/fname, a learned key or an AC state) and timerCommand (what
     * is sent) are JSON text.
     */
    private static Object saveTimer(Call c, boolean add) {
        String time = c.p("timerTime");
        if (time != null && !time.matches("\\d{1,2}:\\d{2}")) return c.fail("Invalid time", "时间格式不正确");
        JsonObject config;
        JsonObject command;
        try {
            config = Json.empty(c.p("timerConfig")) ? null : Json.parse(c.p("timerConfig")).getAsJsonObject();
            command = Json.empty(c.p("timerCommand")) ? null : Json.parse(c.p("timerCommand")).getAsJsonObject();
        } catch (RuntimeException e) {
            return c.fail("Invalid timer action", "定时动作无效");
        }
        String controlId = c.p("controlId");
        if (controlId != null && control(c, controlId, null) == null) return c.fail("No such remote", "遥控器不存在");
        JsonObject t;
        if (add) {
            JsonObject d = device(c);
            if (d == null) return c.noDevice();
            if (controlId == null) return c.fail("Choose a remote", "请选择遥控器");
            if (time == null) return c.fail("Set a time", "请设置时间");
            if (config == null || config.size() == 0) return c.fail("Choose an action", "请选择动作");
            t = Json.obj("timerId", c.st.newId(), "timerEnable", "1", "timerFunc", "2", "timerType", "1",
                    "timerDate", "0,1,2,3,4,5,6", "timerExec", "0");
            Json.a(d, "timers").add(t);
        } else {
            t = timer(c, c.p("timerId"), new JsonObject[1]);
            if (t == null) return c.fail("No such timer", "定时不存在");
        }
        for (String k : new String[]{"controlId", "timerType", "timerDate", "timerTime"}) {
            if (c.p(k) != null) t.addProperty(k, c.p(k));
        }
        if (config != null) t.add("timerConfig", config);
        if (command != null) t.add("timerCommand", command);
        return Json.ok(c.say("Saved", "保存成功"));
    }

    private static Object deleteTimer(Call c) {
        JsonObject[] holder = new JsonObject[1];
        JsonObject t = timer(c, c.p("timerId"), holder);
        if (t == null) return c.fail("No such timer", "定时不存在");
        Json.a(holder[0], "timers").remove(t);
        return Json.ok(c.say("Deleted", "删除成功"));
    }

    private static Object enableTimer(Call c) {
        JsonObject t = timer(c, c.p("timerId"), new JsonObject[1]);
        if (t == null) return c.fail("No such timer", "定时不存在");
        if (!"0".equals(c.p("timerEnable")) && !"1".equals(c.p("timerEnable"))) return c.fail("Invalid switch", "开关值无效");
        t.addProperty("timerEnable", c.p("timerEnable"));
        return Json.ok();
    }
}

// Part of the stand-in backend (a plain stand-in for the app's server, which is not rebuilt).
package cn.soltera.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Locale;

/**
 * The smart plug: its state (relay and night light in sensorContent as rly_stu and led_stu, the
 * meter and settings in "msplug"), commands, energy by hour and by day, timers and its power-on
 * settings. A plug is named by sensorid/sensoridentify, or sensorgwid/sensorgwsn when on Wi-Fi.
 */
final class PlugApi {

    private PlugApi() {
    }

    static void register(Router r) {
        r.on("api/device/msplug-get-info", PlugApi::info);
        r.on("api/device/msplug-get-elesum", PlugApi::energy);
        r.on("api/device/msplug-exec-command", PlugApi::command);
        r.on("api/device/msplug-get-timer-list", PlugApi::timers);
        r.on("api/device/msplug-add-timer", c -> saveTimer(c, true));
        r.on("api/device/msplug-edit-timer", c -> saveTimer(c, false));
        r.on("api/device/msplug-del-timer", PlugApi::deleteTimer);
        r.on("api/device/msplug-update-timer-enable", PlugApi::enableTimer);
    }

    private static JsonObject plug(Call c) {
        return State.sensor(c.home(), "11", c.p("sensoridentify", "sensorgwsn"), c.p("sensorid", "sensorgwid"));
    }

    /** SmartSocketBean: msplugInfo, today's total and power, and today's energy by hour. */
    private static Object info(Call c) {
        JsonObject d = plug(c);
        if (d == null) return c.noDevice();
        JsonObject content = Json.child(d, "sensorContent");
        JsonObject info = Json.child(d, "msplug").deepCopy();
        boolean on = "1".equals(Json.s(content, "rly_stu"));
        info.addProperty("msplugRlystu", Json.s(content, "rly_stu"));
        info.addProperty("msplugLedstu", Json.s(content, "led_stu"));
        if (!on) info.addProperty("msplugPower", "0");
        for (String k : new String[]{"sensorIdentify", "sensorId", "sensorStatus", "sensorName", "sensorFirmware", "wifi",
                "sensorHModel"}) {
            info.addProperty(k, Json.s(d, k));
        }
        info.add("sensorContent", content.deepCopy());
        info.addProperty("sensorShare", "0");
        JsonObject today = stats(0);
        return Json.ok(Json.obj("msplugInfo", info, "msplugElesumStatNum", today.get("msplugElesumStatNum"),
                "msplugPowerStatNum", Json.s(info, "msplugPower"), "msplugElesumStatList", today.get("msplugElesumStatList")));
    }

    /** SmartSocketEletricityBean: queryType 0 gives today by hour, 1 this month by day. */
    private static Object energy(Call c) {
        JsonObject d = plug(c);
        if (d == null) return c.noDevice();
        JsonObject out = stats("1".equals(c.p("queryType")) ? 1 : 0);
        out.addProperty("msplugPowerStatNum", Json.s(Json.child(d, "msplug"), "msplugPower"));
        return Json.ok(out);
    }

    /** Energy (kWh, as text) for each hour of today so far, or each day of this month so far. */
    private static JsonObject stats(int type) {
        Calendar now = Calendar.getInstance();
        int count = type == 0 ? now.get(Calendar.HOUR_OF_DAY) + 1 : now.get(Calendar.DAY_OF_MONTH);
        JsonArray list = new JsonArray();
        double sum = 0;
        for (int i = 0; i < count; i++) {
            double v = type == 0 ? 0.01 * (3 + (i * 7) % 5) : 0.6 + 0.1 * ((i * 5) % 7);
            sum += v;
            JsonObject item = Json.obj("msplugEleSum", String.format(Locale.US, "%.2f", v));
            if (type == 0) item.addProperty("msplugHour", String.format(Locale.US, "%02d", i));
            else item.addProperty("msplugDay", String.valueOf(i + 1));
            list.add(item);
        }
        return Json.obj("msplugElesumStatNum", String.format(Locale.US, "%.2f", sum), "msplugElesumStatList", list);
    }

    /**
     * rlyCmd (relay "1"/"0"), ledCmd (night light), saveCmd (state after power returns, kept as
     * msplugRlysave) or btnCmd (button lock, msplugBtnstu). The plug then reports its state.
     */
    private static Object command(Call c) {
        JsonObject d = plug(c);
        if (d == null) return c.noDevice();
        if (!"0".equals(Json.s(d, "sensorStatus"))) return c.fail("The device is offline", "设备已离线");
        JsonObject content = Json.child(d, "sensorContent");
        JsonObject msplug = Json.child(d, "msplug");
        boolean known = false;
        if (!Json.empty(c.p("rlyCmd"))) {
            content.addProperty("rly_stu", c.p("rlyCmd"));
            known = true;
        }
        if (!Json.empty(c.p("ledCmd"))) {
            content.addProperty("led_stu", c.p("ledCmd"));
            known = true;
        }
        if (!Json.empty(c.p("saveCmd"))) {
            msplug.addProperty("msplugRlysave", c.p("saveCmd"));
            known = true;
        }
        if (!Json.empty(c.p("btnCmd"))) {
            msplug.addProperty("msplugBtnstu", c.p("btnCmd"));
            known = true;
        }
        if (!known) return c.fail("Unknown command", "未知命令");
        SensorApi.report(c, d);
        return Json.ok();
    }

    /** SmartSocketTimeBean: the plug's timers, only those of msplugTimerAction when it is sent. */
    private static Object timers(Call c) {
        JsonObject d = plug(c);
        if (d == null) return c.noDevice();
        String action = c.p("msplugTimerAction");
        JsonArray list = new JsonArray();
        for (JsonElement t : Json.list(d, "timers")) {
            if (action == null || action.equals(Json.s(t.getAsJsonObject(), "msplugTimerAction"))) list.add(t.deepCopy());
        }
        return Json.ok(Json.obj("msplugTimerList", list));
    }

    /** Adds a timer (type "1" weekly on msplugTimerDate, "0" once; time "HH:mm") or edits msplugTimerId. */
    private static Object saveTimer(Call c, boolean add) {
        JsonObject d = plug(c);
        if (d == null) return c.noDevice();
        String time = c.p("msplugTimerTime");
        if (time != null && !time.matches("\\d{1,2}:\\d{2}")) return c.fail("Invalid time", "时间格式不正确");
        JsonObject t;
        if (add) {
            if (time == null || c.p("msplugTimerAction") == null) {
                return c.fail("Set a time and an action", "请设置时间和动作");
            }
            t = Json.obj("msplugTimerId", c.st.newId(), "msplugTimerEnable", "1", "msplugTimerFunc", "11",
                    "msplugTimerType", "1", "msplugTimerDate", "0,1,2,3,4,5,6", "msplugTimerExec", "0");
            Json.a(d, "timers").add(t);
        } else {
            t = timer(c.home(), c.p("msplugTimerId"));
            if (t == null) return c.fail("No such timer", "定时不存在");
        }
        for (String k : new String[]{"msplugTimerType", "msplugTimerDate", "msplugTimerTime", "msplugTimerAction"}) {
            if (c.p(k) != null) t.addProperty(k, c.p(k));
        }
        return Json.ok(c.say("Saved", "保存成功"));
    }

    private static Object deleteTimer(Call c) {
        JsonObject t = timer(c.home(), c.p("msplugTimerId"));
        if (t == null) return c.fail("No such timer", "定时不存在");
        for (JsonElement e : State.devices(c.home())) Json.list(e.getAsJsonObject(), "timers").remove(t);
        return Json.ok(c.say("Deleted", "删除成功"));
    }

    private static Object enableTimer(Call c) {
        JsonObject t = timer(c.home(), c.p("msplugTimerId"));
        if (t == null) return c.fail("No such timer", "定时不存在");
        t.addProperty("msplugTimerEnable", c.p("msplugTimerEnable"));
        return Json.ok();
    }

    private static JsonObject timer(JsonObject home, String id) {
        for (JsonElement e : State.devices(home)) {
            if (!"11".equals(Json.s(e.getAsJsonObject(), "sensorFunc"))) continue;
            for (JsonElement t : Json.list(e.getAsJsonObject(), "timers")) {
                if (id != null && id.equals(Json.s(t.getAsJsonObject(), "msplugTimerId"))) return t.getAsJsonObject();
            }
        }
        return null;
    }
}

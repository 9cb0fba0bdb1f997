// Part of the stand-in backend (a plain stand-in for the app's server, which is not rebuilt).
package cn.soltera.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The "me" side of the app: the inbox ("messages", newest first), sharing devices (each share is
 * kept in the sharer's "shares" and names the receiver by phone or e-mail; usdiAgree "0" waits,
 * "1" accepted), rooms (order of "rooms"; a device's roomId; devices are named by their mark, the
 * gateway serial or the sensor identify), the one-key firmware upgrade (the versions of home.json's
 * gwFirmware and sensorFirmware; an upgrade takes UPGRADE_SECONDS) and the devices' versions.
 */
final class SocialApi {

    private static final int UPGRADE_SECONDS = 15;

    private SocialApi() {
    }

    static void register(Router r) {
        r.on("api/personal/inbox", SocialApi::inbox);
        r.on("api/personal/inbox/unreadnum", SocialApi::unread);
        r.on("api/personal/inbox/readed", SocialApi::read);
        r.on("api/personal/inbox/clean", c -> {
            c.home().add("messages", new JsonArray());
            return Json.ok(c.say("Cleared", "清除成功"));
        });
        r.on("api/personal/share/devices", SocialApi::shareable);
        r.on("api/personal/share/set", SocialApi::share);
        r.on("api/personal/share/del", SocialApi::unshare);
        r.on("api/personal/share/receives", SocialApi::received);
        r.on("api/personal/share/set-receive", SocialApi::answer);
        r.on("api/personal/shard-devices", SocialApi::myShares);
        r.on("api/room/get-room-list", SocialApi::rooms);
        r.on("api/room/add-room", SocialApi::addRoom);
        r.on("api/room/edit-room-name", SocialApi::renameRoom);
        r.on("api/room/del-room", SocialApi::deleteRoom);
        r.on("api/room/edit-room-listorder", SocialApi::orderRooms);
        r.on("api/room/get-device-list", SocialApi::roomDevices);
        r.on("api/room/bind-device-to-room", SocialApi::bind);
        r.on("api/room/unbind-device-from-room", SocialApi::unbind);
        r.on("api/room/edit-device-listorder", SocialApi::orderDevices);
        r.on("api/device/check-fimware", SocialApi::firmware);
        r.on("api/device/firmware/update", SocialApi::upgrade);
        r.on("api/device/get-device-ext-list", SocialApi::versions);
    }

    // ---- inbox ----

    /** NotifyMessageBean list, newest first, page by page (page, num), times as Unix seconds. */
    private static Object inbox(Call c) {
        List<JsonElement> all = new ArrayList<>();
        Json.a(c.home(), "messages").forEach(all::add);
        all.sort(Comparator.comparingLong((JsonElement e) -> Long.parseLong(State.epoch(Json.s(e.getAsJsonObject(), "send_timestamp"))))
                .reversed());
        int num = Json.empty(c.p("num")) ? 20 : Math.max(1, Integer.parseInt(c.p("num")));
        int page = Json.empty(c.p("page")) ? 1 : Math.max(1, Integer.parseInt(c.p("page")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * num; i < Math.min(all.size(), page * num); i++) {
            JsonObject v = all.get(i).getAsJsonObject().deepCopy();
            v.addProperty("send_timestamp", State.epoch(Json.s(v, "send_timestamp")));
            list.add(v);
        }
        return Json.ok(list);
    }

    /** NotifyNumBean. */
    private static Object unread(Call c) {
        int n = 0;
        for (JsonElement e : Json.a(c.home(), "messages")) {
            if ("0".equals(Json.s(e.getAsJsonObject(), "readed"))) n++;
        }
        return Json.ok(Json.obj("num", String.valueOf(n)));
    }

    private static Object read(Call c) {
        for (JsonElement e : Json.a(c.home(), "messages")) {
            if (String.valueOf(c.p("msgId")).equals(Json.s(e.getAsJsonObject(), "id"))) {
                e.getAsJsonObject().addProperty("readed", "1");
                return Json.ok();
            }
        }
        return c.fail("No such message", "消息不存在");
    }

    private static void notify(Call c, JsonObject user, String title, String text) {
        JsonObject home = user.getAsJsonObject("home");
        Json.prepend(home, "messages", Json.obj("id", c.st.newId(Json.a(home, "messages"), "id"), "title", title,
                "message", text, "readed", "0", "send_timestamp", State.now()));
    }

    // ---- sharing ----

    /** The device's mark: the gateway, camera, panel or router serial, or the sensor's identify. */
    private static String mark(JsonObject d) {
        return d.has("gwSn") ? Json.s(d, "gwSn") : Json.s(d, "sensorIdentify");
    }

    private static String name(JsonObject d) {
        return d.has("gwName") ? Json.s(d, "gwName") : Json.s(d, "sensorName");
    }

    /** Every share of every home, with the sharer in holder order. */
    private static List<JsonObject[]> allShares(Call c) {
        List<JsonObject[]> list = new ArrayList<>();
        for (JsonElement u : Json.a(c.st.root, "users")) {
            for (JsonElement s : Json.list(Json.o(u.getAsJsonObject(), "home"), "shares")) {
                list.add(new JsonObject[]{u.getAsJsonObject(), s.getAsJsonObject()});
            }
        }
        return list;
    }

    private static boolean receiver(JsonObject user, JsonObject share) {
        String to = Json.s(share, "usdiReceiveuser");
        return to != null && (to.equals(Json.s(user, "phone")) || to.equals(Json.s(user, "email")));
    }

    /**
     * The devices others shared with the caller and the caller accepted, as the home lists show
     * them, marked userDeviceShare "1" (shown, not managed).
     */
    static List<JsonObject> acceptedShares(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject[] pair : allShares(c)) {
            JsonObject s = pair[1];
            if (pair[0] == c.user || !"1".equals(Json.s(s, "usdiAgree")) || !receiver(c.user, s)) continue;
            JsonObject home = pair[0].getAsJsonObject("home");
            JsonObject d = State.find(home, Json.s(s, "usdiDsn"));
            if (d == null) continue;
            JsonObject v = c.st.view(home, d);
            v.addProperty("userDeviceShare", "1");
            list.add(v);
        }
        return list;
    }

    /** My shares of the device, as "Shared with:..." (the chooser puts the value on a line of its own) or null. */
    private static String sharedWith(Call c, String mark) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : Json.list(c.home(), "shares")) {
            JsonObject s = e.getAsJsonObject();
            if (mark.equals(Json.s(s, "usdiDsn"))) sb.append(sb.length() == 0 ? "" : ", ").append(Json.s(s, "usdiReceiveuser"));
        }
        return sb.length() == 0 ? null : c.say("Shared with:", "已分享给：") + sb;
    }

    private static void markShared(Call c, JsonObject v, String mark) {
        String with = sharedWith(c, mark);
        v.addProperty("isShared", with == null ? 0 : 1);
        if (with != null) v.addProperty("sharedDesc", with);
    }

    /** ChoiceServiceShareData: the gateways with their sensors, and the other devices, each marked when shared. */
    private static Object shareable(Call c) {
        JsonObject home = c.home();
        JsonArray list = new JsonArray();
        for (JsonElement e : State.devices(home)) {
            JsonObject d = e.getAsJsonObject();
            if (d.has("sensorGwSn") || d.has("ctainMaster")) continue;
            JsonObject v = c.st.view(home, d);
            markShared(c, v, mark(d));
            if ("1".equals(Json.s(d, "deviceType"))) {
                JsonArray sensors = new JsonArray();
                for (JsonObject s : State.children(home, Json.s(d, "gwSn"))) {
                    if (s.has("ctainMaster")) continue;
                    JsonObject sv = c.st.view(home, s);
                    markShared(c, sv, mark(s));
                    sensors.add(sv);
                }
                v.add("sensorList", sensors);
            }
            list.add(v);
        }
        JsonObject out = Json.reply(200, "Success", list);
        out.addProperty("error", false);
        return out;
    }

    /**
     * uphone (a registered phone or e-mail, not one's own) and devicelist (a JSON array of {gwsn,
     * dtype, dsn}): a waiting share for each device not yet shared with them; they get a message.
     */
    private static Object share(Call c) {
        String to = c.p("uphone");
        if (Json.empty(to)) return c.fail("Enter the phone number to share with", "请输入要分享的手机号");
        JsonObject other = c.st.account(to);
        if (other == null) return c.fail("This account is not registered", "该账号未注册");
        if (other == c.user) return c.fail("You cannot share with yourself", "不能分享给自己");
        JsonArray devices;
        try {
            devices = Json.parse(c.p("devicelist")).getAsJsonArray();
        } catch (RuntimeException e) {
            return c.fail("Choose the devices to share", "请选择要分享的设备");
        }
        if (devices.size() == 0) return c.fail("Choose the devices to share", "请选择要分享的设备");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : devices) {
            JsonObject d = State.find(c.home(), Json.s(e.getAsJsonObject(), "dsn"));
            if (d == null) return c.noDevice();
            found.add(d);
        }
        JsonArray shares = Json.a(c.home(), "shares");
        int added = 0;
        for (JsonObject d : found) {
            boolean exists = false;
            for (JsonElement e : shares) {
                JsonObject s = e.getAsJsonObject();
                if (mark(d).equals(Json.s(s, "usdiDsn")) && receiver(other, s)) exists = true;
            }
            if (exists) continue;
            JsonObject gw = State.gatewayOf(c.home(), d);
            shares.add(Json.obj("usdi_Id", c.st.newId(shares, "usdi_Id"), "usdiSenduser", Json.s(c.user, "userId"), "usdiReceiveuser", to,
                    "usdiDtype", Json.s(d, "deviceType"), "usdiDsn", mark(d), "usdiAgree", "0", "usdiTime", State.now(), "userPhone", to,
                    "usdiGwName", gw != null ? Json.s(gw, "gwName") : name(d), "usdiFunc", Json.s(d, "sensorFunc"),
                    "usdiSensorName", d.has("sensorName") ? Json.s(d, "sensorName") : null, "imgSrc", Json.s(d, "imgSrc")));
            added++;
        }
        if (added == 0) return c.fail("These devices are already shared with this account", "这些设备已分享给该账号");
        notify(c, other, c.say("New share", "新的分享"), c.say(Json.s(c.user, "nickname") + " shared " + added + " device(s) with you.",
                Json.s(c.user, "nickname") + "向您分享了" + added + "个设备。"));
        return Json.ok(c.say("Shared, waiting for them to accept", "分享成功，等待对方接受"));
    }

    /** Removes a share I made (revoke) or one I received (decline or remove). */
    private static Object unshare(Call c) {
        for (JsonObject[] pair : allShares(c)) {
            JsonObject s = pair[1];
            if (!String.valueOf(c.p("usdiid")).equals(Json.s(s, "usdi_Id"))) continue;
            if (pair[0] != c.user && !receiver(c.user, s)) break;
            Json.a(pair[0].getAsJsonObject("home"), "shares").remove(s);
            return Json.ok(c.say("Removed", "已删除"));
        }
        return c.fail("No such share", "分享不存在");
    }

    /** AcceptShareData: the shares others made with me, grouped by who shared them. */
    private static Object received(Call c) {
        JsonObject groups = new JsonObject();
        for (JsonObject[] pair : allShares(c)) {
            JsonObject s = pair[1];
            if (!receiver(c.user, s)) continue;
            String from = Json.s(pair[0], "nickname") + " (" + Json.s(pair[0], "phone") + ")";
            JsonObject d = State.find(pair[0].getAsJsonObject("home"), Json.s(s, "usdiDsn"));
            Json.a(groups, from).add(Json.obj("usdi_Id", Json.s(s, "usdi_Id"), "usdiAgree", Json.s(s, "usdiAgree"),
                    "usdiGwName", Json.s(s, "usdiGwName"), "usdiSensorName", Json.s(s, "usdiSensorName"),
                    "imgSrc", d != null ? Json.s(d, "imgSrc") : Json.s(s, "imgSrc")));
        }
        return Json.reply(200, "Success", groups);
    }

    /** usdiagree 1 accepts a share made with me; the sharer gets a message. */
    private static Object answer(Call c) {
        String agree = c.p("usdiagree");
        if (!"1".equals(agree) && !"0".equals(agree)) return c.fail("Invalid answer", "操作无效");
        for (JsonObject[] pair : allShares(c)) {
            JsonObject s = pair[1];
            if (!String.valueOf(c.p("usdiid")).equals(Json.s(s, "usdi_Id")) || !receiver(c.user, s)) continue;
            s.addProperty("usdiAgree", agree);
            if ("1".equals(agree)) {
                notify(c, pair[0], c.say("Share accepted", "分享已接受"), c.say(Json.s(c.user, "nickname") + " accepted your share.",
                        Json.s(c.user, "nickname") + "接受了您的分享。"));
            }
            return Json.ok(c.say("1".equals(agree) ? "Accepted" : "Declined", "1".equals(agree) ? "已接受" : "已拒绝"));
        }
        return c.fail("No such share", "分享不存在");
    }

    /** ShareListData: my shares by device. */
    private static Object myShares(Call c) {
        Map<String, JsonObject> byDevice = new LinkedHashMap<>();
        for (JsonElement e : Json.list(c.home(), "shares")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject group = byDevice.get(Json.s(s, "usdiDsn"));
            if (group == null) {
                JsonObject d = State.find(c.home(), Json.s(s, "usdiDsn"));
                group = Json.obj("usdiGwName", Json.s(s, "usdiGwName"), "usdiSensorName", Json.s(s, "usdiSensorName"),
                        "usdiFunc", Json.s(s, "usdiFunc"), "usdiDtype", Json.s(s, "usdiDtype"),
                        "imgSrc", d != null ? Json.s(d, "imgSrc") : Json.s(s, "imgSrc"), "deviceList", new JsonArray());
                byDevice.put(Json.s(s, "usdiDsn"), group);
            }
            JsonObject v = s.deepCopy();
            v.addProperty("usdiTime", State.epoch(Json.s(v, "usdiTime")));
            group.getAsJsonArray("deviceList").add(v);
        }
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonObject> e : byDevice.entrySet()) data.add(e.getKey(), e.getValue());
        return Json.reply(200, "Success", data);
    }

    // ---- rooms ----

    private static JsonObject room(Call c, String id) {
        for (JsonElement e : Json.a(c.home(), "rooms")) {
            if (id != null && id.equals(Json.s(e.getAsJsonObject(), "roomId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The devices the room lists: the sensors and devices of the home, not curtains merged into another. */
    private static List<JsonObject> devicesIn(Call c, String roomId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : State.devices(c.home())) {
            JsonObject d = e.getAsJsonObject();
            if (!d.has("ctainMaster") && (roomId == null || roomId.equals(Json.s(d, "roomId")))) list.add(d);
        }
        return list;
    }

    /** RoomListBean. */
    private static Object rooms(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.a(c.home(), "rooms")) {
            JsonObject r = e.getAsJsonObject();
            list.add(Json.obj("roomId", Json.s(r, "roomId"), "roomName", Json.s(r, "roomName"),
                    "deviceCount", devicesIn(c, Json.s(r, "roomId")).size()));
        }
        return Json.ok(Json.obj("roomList", list));
    }

    private static Object checkRoomName(Call c, String name, JsonObject except) {
        if (Json.empty(name) || name.trim().isEmpty()) return c.fail("The name cannot be empty", "名称不能为空");
        if (name.trim().length() > 20) return c.fail("The name is too long", "名称过长");
        for (JsonElement e : Json.a(c.home(), "rooms")) {
            if (e.getAsJsonObject() != except && name.trim().equals(Json.s(e.getAsJsonObject(), "roomName"))) {
                return c.fail("A room with this name exists", "房间名称已存在");
            }
        }
        return null;
    }

    private static Object addRoom(Call c) {
        Object bad = checkRoomName(c, c.p("roomName"), null);
        if (bad != null) return bad;
        JsonArray rooms = Json.a(c.home(), "rooms");
        rooms.add(Json.obj("roomId", c.st.newId(rooms, "roomId"), "roomName", c.p("roomName").trim()));
        return Json.ok(c.say("Added", "添加成功"));
    }

    private static Object renameRoom(Call c) {
        JsonObject r = room(c, c.p("roomId"));
        if (r == null) return c.fail("No such room", "房间不存在");
        Object bad = checkRoomName(c, c.p("roomName"), r);
        if (bad != null) return bad;
        r.addProperty("roomName", c.p("roomName").trim());
        return Json.ok(c.say("Changed", "修改成功"));
    }

    /** Deletes a room; its devices move to the first room left. The last room stays. */
    private static Object deleteRoom(Call c) {
        JsonObject r = room(c, c.p("roomId"));
        if (r == null) return c.fail("No such room", "房间不存在");
        JsonArray rooms = Json.a(c.home(), "rooms");
        if (rooms.size() == 1) return c.fail("The last room cannot be deleted", "至少保留一个房间");
        rooms.remove(r);
        for (JsonObject d : devicesIn(c, Json.s(r, "roomId"))) d.addProperty("roomId", State.firstRoom(c.home()));
        return Json.ok(c.say("Deleted", "删除成功"));
    }

    /** roomIdList: a JSON array of all the room ids in their new order. */
    private static Object orderRooms(Call c) {
        JsonArray rooms = Json.a(c.home(), "rooms");
        JsonArray sorted = new JsonArray();
        try {
            for (JsonElement e : Json.parse(c.p("roomIdList")).getAsJsonArray()) {
                JsonObject r = room(c, e.getAsString());
                if (r == null) return c.fail("No such room", "房间不存在");
                if (!sorted.contains(r)) sorted.add(r);
            }
        } catch (RuntimeException e) {
            return c.fail("Invalid order", "排序数据无效");
        }
        if (sorted.size() != rooms.size()) return c.fail("Send every room", "请提交全部房间");
        c.home().add("rooms", sorted);
        return Json.ok(c.say("Saved", "保存成功"));
    }

    /** RoomDeviceListBean: queryType "list" the room's devices; "bind" every device, checked when in this room. */
    private static Object roomDevices(Call c) {
        JsonObject r = room(c, c.p("roomId"));
        if (r == null) return c.fail("No such room", "房间不存在");
        boolean bind = "bind".equals(c.p("queryType"));
        JsonArray list = new JsonArray();
        for (JsonObject d : devicesIn(c, bind ? null : Json.s(r, "roomId"))) {
            JsonObject in = room(c, Json.s(d, "roomId"));
            list.add(Json.obj("deviceMark", mark(d), "deviceName", name(d), "deviceImg", Json.s(d, "imgSrc"),
                    "roomName", in == null ? "" : Json.s(in, "roomName"), "checked", Json.s(r, "roomId").equals(Json.s(d, "roomId"))));
        }
        return Json.ok(Json.obj("deviceList", list));
    }

    private static List<String> marks(Call c, String name) {
        List<String> marks = new ArrayList<>();
        try {
            for (JsonElement e : Json.parse(c.p(name)).getAsJsonArray()) marks.add(e.getAsString());
        } catch (RuntimeException e) {
            return null;
        }
        return marks;
    }

    /** markList: a JSON array of the marks of the devices that go into the room. */
    private static Object bind(Call c) {
        JsonObject r = room(c, c.p("roomId"));
        if (r == null) return c.fail("No such room", "房间不存在");
        List<String> marks = marks(c, "markList");
        if (marks == null || marks.isEmpty()) return c.fail("Choose the devices", "请选择设备");
        List<JsonObject> devices = new ArrayList<>();
        for (String m : marks) {
            JsonObject d = State.find(c.home(), m);
            if (d == null) return c.noDevice();
            devices.add(d);
        }
        for (JsonObject d : devices) d.addProperty("roomId", Json.s(r, "roomId"));
        return Json.ok(c.say("Saved", "保存成功"));
    }

    /** Takes the device out of its room; it shows in the first room again. */
    private static Object unbind(Call c) {
        JsonObject d = State.find(c.home(), c.p("mark"));
        if (d == null) return c.noDevice();
        d.addProperty("roomId", State.firstRoom(c.home()));
        return Json.ok(c.say("Removed", "移除成功"));
    }

    /** markList: the room's devices in their new order; the home's list follows it. */
    private static Object orderDevices(Call c) {
        JsonObject r = room(c, c.p("roomId"));
        if (r == null) return c.fail("No such room", "房间不存在");
        List<String> marks = marks(c, "markList");
        if (marks == null) return c.fail("Invalid order", "排序数据无效");
        List<JsonObject> inRoom = devicesIn(c, Json.s(r, "roomId"));
        List<JsonObject> sorted = new ArrayList<>();
        for (String m : marks) {
            for (JsonObject d : inRoom) {
                if (m.equals(mark(d)) && !sorted.contains(d)) sorted.add(d);
            }
        }
        for (JsonObject d : inRoom) {
            if (!sorted.contains(d)) sorted.add(d);
        }
        // the room's devices take the places they had, in the new order
        JsonArray devices = State.devices(c.home());
        JsonArray out = new JsonArray();
        Iterator<JsonObject> next = sorted.iterator();
        for (JsonElement e : devices) out.add(inRoom.contains(e.getAsJsonObject()) ? next.next() : e);
        c.home().add("devices", out);
        return Json.ok(c.say("Saved", "保存成功"));
    }

    // ---- firmware ----

    /** The version the device should run, or null when home.json has none for it. */
    private static JsonObject latest(Call c, JsonObject d) {
        if ("1".equals(Json.s(d, "deviceType"))) return Json.o(c.st.root, "gwFirmware");
        return Json.o(Json.o(c.st.root, "sensorFirmware"), Json.s(d, "sensorHModel"));
    }

    private static String firmwareOf(JsonObject d) {
        return d.has("gwFirmware") ? Json.s(d, "gwFirmware") : Json.s(d, "sensorFirmware");
    }

    /** Ends the upgrades that have run their time: the devices run the new version. */
    private static void finishUpgrades(Call c) {
        JsonObject tasks = Json.child(c.home(), "upgrades");
        long now = System.currentTimeMillis();
        for (Iterator<Map.Entry<String, JsonElement>> it = tasks.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, JsonElement> t = it.next();
            if (t.getValue().getAsJsonObject().get("done").getAsLong() > now) continue;
            JsonObject d = State.find(c.home(), t.getKey());
            if (d != null) d.addProperty(d.has("gwFirmware") ? "gwFirmware" : "sensorFirmware", Json.s(latest(c, d), "version"));
            it.remove();
        }
    }

    /** UpdateGateway or UpdateSensors of a device. */
    private static JsonObject firmwareEntry(Call c, JsonObject d, boolean gateway) {
        JsonObject latest = latest(c, d);
        String now = firmwareOf(d);
        boolean update = latest != null && now != null && !Json.s(latest, "version").equals(now);
        JsonObject v = Json.obj("name", name(d), "status", gateway ? Json.s(d, "gwStatus") : Json.s(d, "sensorStatus"),
                "firmwareVersion", now, "firmwareUpdate", update, "cloudVersion", latest == null ? now : Json.s(latest, "version"),
                "firmwareDesc", latest == null ? "" : Json.s(latest, "desc"));
        if (gateway) {
            v.addProperty("type", Json.s(d, "deviceType"));
            v.addProperty("gwId", Json.s(d, "gwId"));
            v.addProperty("gwSn", Json.s(d, "gwSn"));
            v.addProperty("giFirmware", now);
            v.addProperty("giHmodel", Json.s(d, "gwHmodel"));
            v.addProperty("hmodel", Json.s(d, "gwHmodel"));
        } else {
            v.addProperty("siIdentify", Json.s(d, "sensorIdentify"));
            v.addProperty("siFirmware", now);
            v.addProperty("siHmodel", Json.s(d, "sensorHModel"));
            v.addProperty("hmodel", Json.s(d, "sensorHModel"));
            v.addProperty("func", Json.s(d, "sensorFunc"));
            v.addProperty("siGwsn", Json.s(d, "sensorGwSn"));
            v.addProperty("udi_share", "0");
        }
        return v;
    }

    /** UpdateFirmwareData: the gateways with their sensors, the Wi-Fi devices, and the upgrades running. */
    private static Object firmware(Call c) {
        finishUpgrades(c);
        JsonObject home = c.home();
        JsonObject gws = new JsonObject();
        JsonObject wifis = new JsonObject();
        boolean any = false;
        for (JsonElement e : State.devices(home)) {
            JsonObject d = e.getAsJsonObject();
            if ("1".equals(Json.s(d, "deviceType"))) {
                JsonObject g = firmwareEntry(c, d, true);
                JsonObject sensors = new JsonObject();
                for (JsonObject s : State.children(home, Json.s(d, "gwSn"))) {
                    if (firmwareOf(s) == null) continue;
                    JsonObject se = firmwareEntry(c, s, false);
                    any |= se.get("firmwareUpdate").getAsBoolean();
                    sensors.add(Json.s(s, "sensorIdentify"), se);
                }
                g.add("sensors", sensors);
                any |= g.get("firmwareUpdate").getAsBoolean();
                gws.add(Json.s(d, "gwSn"), g);
            } else if ("1".equals(Json.s(d, "wifi")) && firmwareOf(d) != null) {
                JsonObject w = firmwareEntry(c, d, true);
                any |= w.get("firmwareUpdate").getAsBoolean();
                wifis.add(mark(d), w);
            }
        }
        JsonObject tasks = new JsonObject();
        for (Map.Entry<String, JsonElement> t : Json.child(home, "upgrades").entrySet()) {
            JsonObject d = State.find(home, t.getKey());
            // the screens match a running upgrade by the gateway's key
            String key = d != null && d.has("sensorGwSn") ? Json.s(d, "sensorGwSn") : t.getKey();
            tasks.add(key, Json.obj("ti_id", Json.s(t.getValue().getAsJsonObject(), "id"), "ti_host", key, "ti_type", "firmware",
                    "ti_status", "1"));
        }
        JsonObject data = Json.obj("isUpdate", any && tasks.size() == 0, "noticeFlag", true,
                "noticeDesc", c.say("Keep the devices powered while they update; it takes a few minutes.", "升级过程中请勿断电，需要几分钟。"),
                "gws", gws, "upgradeTaskInfo", tasks, "wifis", wifis);
        JsonObject out = Json.reply(200, "Success", data);
        out.addProperty("result", "Success");
        return out;
    }

    /** details: the data check-fimware gave; every device it marks with firmwareUpdate starts upgrading. */
    private static Object upgrade(Call c) {
        finishUpgrades(c);
        JsonObject details;
        try {
            details = Json.parse(c.p("details")).getAsJsonObject();
        } catch (RuntimeException e) {
            return c.fail("Invalid upgrade data", "升级数据无效");
        }
        List<String> marks = new ArrayList<>();
        for (String group : new String[]{"gws", "wifis"}) {
            for (Map.Entry<String, JsonElement> g : Json.child(details, group).entrySet()) {
                JsonObject gw = g.getValue().getAsJsonObject();
                if (gw.has("firmwareUpdate") && gw.get("firmwareUpdate").getAsBoolean()) marks.add(g.getKey());
                for (Map.Entry<String, JsonElement> s : Json.child(gw, "sensors").entrySet()) {
                    JsonObject se = s.getValue().getAsJsonObject();
                    if (se.has("firmwareUpdate") && se.get("firmwareUpdate").getAsBoolean()) marks.add(s.getKey());
                }
            }
        }
        JsonObject tasks = Json.child(c.home(), "upgrades");
        int started = 0;
        for (String m : marks) {
            JsonObject d = State.find(c.home(), m);
            JsonObject latest = d == null ? null : latest(c, d);
            if (latest == null || Json.s(latest, "version").equals(firmwareOf(d)) || tasks.has(m)) continue;
            if (!"0".equals(d.has("gwStatus") ? Json.s(d, "gwStatus") : Json.s(d, "sensorStatus"))) continue;
            tasks.add(m, Json.obj("id", c.st.newId(), "done", System.currentTimeMillis() + UPGRADE_SECONDS * 1000L));
            started++;
        }
        if (started == 0) return c.fail("Nothing to upgrade", "没有需要升级的设备");
        return Json.ok(c.say("The upgrade has started", "已开始升级"));
    }

    /** VersionInfoData: by gateway (and "other" for the devices without one), each device's serial, firmware and status. */
    private static Object versions(Call c) {
        finishUpgrades(c);
        JsonObject home = c.home();
        JsonObject groups = new JsonObject();
        JsonArray others = new JsonArray();
        for (JsonElement e : State.devices(home)) {
            JsonObject d = e.getAsJsonObject();
            if (d.has("sensorGwSn")) continue;
            JsonArray list = new JsonArray();
            list.add(version(d));
            if ("1".equals(Json.s(d, "deviceType"))) {
                for (JsonObject s : State.children(home, Json.s(d, "gwSn"))) list.add(version(s));
                groups.add(Json.s(d, "gwSn"), Json.obj("name", Json.s(d, "gwName"), "list", list));
            } else {
                others.add(version(d));
            }
        }
        if (others.size() > 0) groups.add("other", Json.obj("name", c.say("Other devices", "其他设备"), "list", others));
        return Json.ok(Json.obj("deviceLIst", groups));
    }

    private static JsonObject version(JsonObject d) {
        String firmware = firmwareOf(d);
        return Json.obj("deviceName", name(d), "deviceExt", mark(d), "deviceFirmware", firmware == null ? "" : firmware,
                "deviceStatus", d.has("gwStatus") ? Json.s(d, "gwStatus") : Json.s(d, "sensorStatus"));
    }
}

// Part of the stand-in backend (a plain stand-in for the app's server, which is not rebuilt).
package cn.soltera.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

/**
 * The smart door lock (sensorFunc 9): its state in sensorContent (door, tongue, lock), its settings
 * in "slock", its users ("lockUsers"), keys ("lockKeys": pwd, card or finger; a key without a user
 * is an unidentified key, a casual key is a visitor password), care reminders ("lockCares") and
 * its open-door log ("records", newest first).
 * <p>
 * The identity check (securityauth: the account's login password, or the phone's fingerprint)
 * opens a window of a few minutes in which the lock's management calls answer; outside it they
 * answer 904, which makes the screens ask for the check. Every command that reaches the lock is
 * signed with the gateway key: R (random text) and S (R encrypted with the key).
 */
final class LockApi {

    /** How long an identity check holds, in milliseconds. */
    private static final long VERIFIED_FOR = 5 * 60 * 1000;
    /** Wrong login passwords allowed in a row before the check locks for the same time. */
    private static final int TRIES = 5;
    private static final int PAGE = 20;
    /** Keys a user may have. */
    private static final int KEYS_PER_USER = 10;
    private static final SecureRandom RANDOM = new SecureRandom();

    private LockApi() {
    }

    static void register(Router r) {
        r.on("api/securityauth", LockApi::identityCheck);
        r.on("api/device/slock-get-info", LockApi::info);
        r.on("api/device/slock-remote-open-door", c -> remote(c, true));
        r.on("api/device/slock-remote-lock", c -> remote(c, false));
        r.on("api/device/slock-get-user-list", c -> checked(c, false, LockApi::users));
        r.on("api/device/slock-get-user-info", c -> checked(c, false, LockApi::userDetail));
        r.on("api/device/slock-save-user", c -> checked(c, true, LockApi::saveUser));
        r.on("api/device/slock-del-user", c -> checked(c, true, LockApi::deleteUser));
        r.on("api/device/slock-get-unknown-key-list", c -> checked(c, false, LockApi::unknownKeys));
        r.on("api/device/slock-edit-unknown-key", c -> checked(c, false, LockApi::assignKey));
        r.on("api/device/slock-get-key-list", c -> checked(c, false, LockApi::keys));
        r.on("api/device/slock-add-key-pwd", c -> checked(c, true, LockApi::addPassword));
        r.on("api/device/slock-add-key-card", c -> checked(c, true, (call, lock) -> addKey(call, lock, "card")));
        r.on("api/device/slock-add-key-finger", c -> checked(c, true, (call, lock) -> addKey(call, lock, "finger")));
        r.on("api/device/slock-edit-key-remark", c -> checked(c, true, LockApi::keyRemark));
        r.on("api/device/slock-del-key", c -> checked(c, true, LockApi::deleteKey));
        r.on("api/device/slock-get-random-key-pwd", c -> checked(c, false, LockApi::randomPassword));
        r.on("api/device/slock-get-record-list", LockApi::records);
        r.on("api/device/slock-clean-record", LockApi::clearRecords);
        r.on("api/device/slock-set-anti", c -> checked(c, true, (call, lock) -> settings(call, lock,
                "slockanti1conf", "slockAnti1conf", "slockanti1time", "slockAnti1time", "slockanti2conf", "slockAnti2conf")));
        r.on("api/device/slock-set-slience", c -> checked(c, true, (call, lock) -> settings(call, lock,
                "slockslience", "slockSlience", "slockstime", "slockStime", "slocketime", "slockEtime")));
        r.on("api/device/slock-set-language", c -> checked(c, true, (call, lock) -> settings(call, lock, "slocklanguage", "slockLanguage")));
        r.on("api/device/slock-set-voice", c -> checked(c, true, (call, lock) -> settings(call, lock, "slockvoice", "slockVoice")));
        r.on("api/device/slock-set-config", c -> checked(c, true, (call, lock) -> settings(call, lock,
                "slockfingerconf", "slockFingerConf", "slockauthconf", "slockAuthConf")));
        r.on("api/device/slock-get-care-userandkey-list", c -> checked(c, false, LockApi::careTargets));
        r.on("api/device/slock-get-care", c -> checked(c, false, LockApi::care));
        r.on("api/device/slock-add-care", c -> checked(c, true, (call, lock) -> saveCare(call, lock, true)));
        r.on("api/device/slock-edit-care", c -> checked(c, true, (call, lock) -> saveCare(call, lock, false)));
        r.on("api/device/slock-del-care", c -> checked(c, true, LockApi::deleteCare));
        r.on("api/device/slock-set-care-status", c -> checked(c, true, LockApi::careStatus));
    }

    private interface LockCall {
        Object handle(Call c, JsonObject lock);
    }

    private static JsonObject lock(Call c) {
        return State.sensor(c.home(), "9", c.p("sensoridentify"), c.p("sensorid"));
    }

    private static boolean verified(Call c) {
        JsonElement until = c.user.get("lockVerifiedUntil");
        return until != null && until.getAsLong() > System.currentTimeMillis();
    }

    /**
     * Runs a management call: the lock must exist, the identity check must hold (else 904), and a
     * command to the lock must be signed with the gateway key and find the lock online.
     */
    private static Object checked(Call c, boolean command, LockCall call) {
        JsonObject lock = lock(c);
        if (lock == null) return c.noDevice();
        if (!verified(c)) return Json.fail(904, c.say("Please verify your identity first", "请先进行身份验证"));
        if (command) {
            Object bad = signedAndOnline(c, lock);
            if (bad != null) return bad;
        }
        return call.handle(c, lock);
    }

    private static Object signedAndOnline(Call c, JsonObject lock) {
        if (!c.st.signed(c.p("R"), c.p("S"))) {
            return c.fail("The gateway certificate does not match, download it again", "网关证书校验失败，请重新下载");
        }
        if (!"0".equals(Json.s(lock, "sensorStatus"))) return c.fail("The door lock is offline", "门锁已离线");
        return null;
    }

    /**
     * SmartAuthNumBean. authtype "1" checks loginpass against the account's login password: 201
     * with the tries left (cnt) when wrong, 202 once they are used up; authtype "2" is the phone's
     * fingerprint, already checked on the phone.
     */
    private static Object identityCheck(Call c) {
        String type = c.p("authtype");
        long now = System.currentTimeMillis();
        JsonElement lockedUntil = c.user.get("lockAuthLockedUntil");
        if (lockedUntil != null && lockedUntil.getAsLong() > now) {
            return Json.reply(202, c.say("Too many wrong passwords, try again later", "密码错误次数过多，请稍后再试"), Json.obj("cnt", 0));
        }
        if ("1".equals(type)) {
            if (!Json.s(c.user, "password").equals(c.p("loginpass"))) {
                int fails = c.user.has("lockAuthFailures") ? c.user.get("lockAuthFailures").getAsInt() + 1 : 1;
                if (fails >= TRIES) {
                    c.user.remove("lockAuthFailures");
                    c.user.addProperty("lockAuthLockedUntil", now + VERIFIED_FOR);
                    return Json.reply(202, c.say("Too many wrong passwords, try again later", "密码错误次数过多，请稍后再试"),
                            Json.obj("cnt", 0));
                }
                c.user.addProperty("lockAuthFailures", fails);
                return Json.reply(201, c.say("Wrong password", "密码错误"), Json.obj("cnt", TRIES - fails));
            }
        } else if (!"2".equals(type)) {
            return c.fail("Unknown check", "未知的验证方式");
        }
        c.user.remove("lockAuthFailures");
        c.user.addProperty("lockVerifiedUntil", now + VERIFIED_FOR);
        return Json.reply(200, c.say("Verified", "验证成功"), Json.obj("cnt", TRIES));
    }

    /** SmartDoorHomeBean: the lock, its settings, state and care reminders; verify=true asks for the identity check. */
    private static Object info(Call c) {
        JsonObject lock = lock(c);
        if (lock == null) return c.noDevice();
        if ("true".equals(c.p("verify")) && !verified(c)) {
            return Json.fail(904, c.say("Please verify your identity first", "请先进行身份验证"));
        }
        JsonObject info = Json.child(lock, "slock").deepCopy();
        for (String k : new String[]{"sensorIdentify", "sensorId", "sensorStatus", "sensorName", "sensorFirmware", "slock2Hidden"}) {
            if (lock.has(k)) info.add(k, lock.get(k));
        }
        JsonObject content = Json.child(lock, "sensorContent");
        info.addProperty("sensorContent", content.toString());
        info.addProperty("sensorShare", "0");
        info.add("slockStatus", content.deepCopy());
        int[] counts = new int[3];
        for (JsonElement e : Json.list(lock, "lockKeys")) {
            String type = Json.s(e.getAsJsonObject(), "slockKeyType");
            counts["pwd".equals(type) ? 0 : "card".equals(type) ? 1 : 2]++;
        }
        info.addProperty("slockPwdCnt", String.valueOf(counts[0]));
        info.addProperty("slockCardCnt", String.valueOf(counts[1]));
        info.addProperty("slockFgerCnt", String.valueOf(counts[2]));
        JsonArray last = Json.list(lock, "records");
        String time = last.size() == 0 ? "" : State.epoch(Json.s(last.get(0).getAsJsonObject(), "slockRecordTime"));
        info.addProperty("slockTime", time.isEmpty() ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(time) * 1000)));
        JsonArray cares = new JsonArray();
        for (JsonElement e : Json.list(lock, "lockCares")) cares.add(careView(lock, e.getAsJsonObject()));
        info.add("slockCareList", cares);
        return Json.ok(Json.obj("slockInfo", info));
    }

    /** Remote open (the bolt draws back, the double lock is off) or remote lock; the lock then reports its state. */
    private static Object remote(Call c, boolean open) {
        JsonObject lock = lock(c);
        if (lock == null) return c.noDevice();
        if (!verified(c)) return Json.fail(904, c.say("Please verify your identity first", "请先进行身份验证"));
        Object bad = signedAndOnline(c, lock);
        if (bad != null) return bad;
        JsonObject content = Json.child(lock, "sensorContent");
        if (open) {
            content.addProperty("tongue", "0");
            content.addProperty("lock", "1");
        } else {
            content.addProperty("tongue", "1");
        }
        record(lock, null, open ? c.say(Json.s(c.user, "nickname") + " opened the door from the app",
                Json.s(c.user, "nickname") + "远程开门") : c.say(Json.s(c.user, "nickname") + " locked the door from the app",
                Json.s(c.user, "nickname") + "远程锁门"), open ? "open" : "lock", "0", open ? "door" : "lock");
        SensorApi.report(c, lock);
        return Json.ok(c.say(open ? "The door is open" : "The door is locked", open ? "门已打开" : "门已上锁"));
    }

    private static void record(JsonObject lock, String key, String content, String event, String alarm, String type) {
        Json.prepend(lock, "records", Json.obj("slockRecordSlockkey", key, "slockRecordContent", content,
                "slockRecordEvent", event, "slockRecordTime", State.now(), "slockRecordAlarm", alarm, "slockRecordType", type));
    }

    // ---- users ----

    private static JsonObject user(JsonObject lock, String id) {
        for (JsonElement e : Json.list(lock, "lockUsers")) {
            if (id != null && id.equals(Json.s(e.getAsJsonObject(), "slockUserId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The user's keys (visitor passwords are nobody's). */
    private static JsonArray keysOf(JsonObject lock, String userId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.list(lock, "lockKeys")) {
            JsonObject k = e.getAsJsonObject();
            if (userId.equals(Json.s(k, "slockUserId")) && !"1".equals(Json.s(k, "slockKeyCasual"))) list.add(keyView(k));
        }
        return list;
    }

    /** A key as the lists show it: no password, and a visitor password's status from its end time. */
    private static JsonObject keyView(JsonObject k) {
        JsonObject v = k.deepCopy();
        v.remove("slockKeyPwd");
        v.remove("slockUserId");
        String end = Json.s(k, "slockKeyEndtime");
        if ("1".equals(Json.s(k, "slockKeyCasual")) && "0".equals(Json.s(k, "slockKeyStatus")) && end != null && !"0".equals(end)
                && Long.parseLong(end) < System.currentTimeMillis() / 1000) {
            v.addProperty("slockKeyStatus", "1");
        }
        return v;
    }

    /** SmartSlockUserBean. */
    private static Object users(Call c, JsonObject lock) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.list(lock, "lockUsers")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.addProperty("slockKeyCnt", String.valueOf(keysOf(lock, Json.s(v, "slockUserId")).size()));
            list.add(v);
        }
        return Json.ok(Json.obj("slockUserList", list));
    }


    private static Object userDetail(Call c, JsonObject lock) {
        JsonObject u = user(lock, c.p("slockuserid"));
        if (u == null) return c.fail("No such user", "用户不存在");
        JsonObject v = u.deepCopy();
        v.remove("slockUserId");
        v.addProperty("sensorIdentify", Json.s(lock, "sensorIdentify"));
        v.add("slockKeyList", keysOf(lock, Json.s(u, "slockUserId")));
        return Json.ok(Json.obj("slockUserInfo", v));
    }

    /** SmartAddUserAndChange: edits slockuserid, or adds a user; the nickname must be unique. */
    private static Object saveUser(Call c, JsonObject lock) {
        String name = c.p("slockusernickname");
        if (Json.empty(name) || name.trim().isEmpty()) return c.fail("Enter the user's name", "请输入用户名称");
        JsonObject u = null;
        if (!Json.empty(c.p("slockuserid"))) {
            u = user(lock, c.p("slockuserid"));
            if (u == null) return c.fail("No such user", "用户不存在");
        }
        for (JsonElement e : Json.list(lock, "lockUsers")) {
            if (e.getAsJsonObject() != u && name.trim().equals(Json.s(e.getAsJsonObject(), "slockUserNickname"))) {
                return c.fail("This name is already used", "该名称已存在");
            }
        }
        for (String k : new String[]{"slockuseralarmcontact1", "slockuseralarmcontact2"}) {
            String phone = c.p(k);
            if (!Json.empty(phone) && !phone.matches("1\\d{10}")) return c.fail("Invalid phone number", "手机号格式不正确");
        }
        if (u == null) {
            u = Json.obj("slockUserId", c.st.newId(), "slockUserType", "0");
            Json.a(lock, "lockUsers").add(u);
        }
        u.addProperty("slockUserNickname", name.trim());
        u.addProperty("slockUserAlarmcontact1", c.p("slockuseralarmcontact1") == null ? "" : c.p("slockuseralarmcontact1"));
        u.addProperty("slockUserAlarmcontact2", c.p("slockuseralarmcontact2") == null ? "" : c.p("slockuseralarmcontact2"));
        return Json.reply(200, c.say("Saved", "保存成功"), new JsonObject());
    }

    /** Deletes a user with the user's keys; the lock's administrator stays. */
    private static Object deleteUser(Call c, JsonObject lock) {
        JsonObject u = user(lock, c.p("slockuserid"));
        if (u == null) return c.fail("No such user", "用户不存在");
        if ("1".equals(Json.s(u, "slockUserType"))) return c.fail("The administrator cannot be deleted", "管理员不能删除");
        Json.a(lock, "lockUsers").remove(u);
        for (Iterator<JsonElement> it = Json.a(lock, "lockKeys").iterator(); it.hasNext(); ) {
            if (Json.s(u, "slockUserId").equals(Json.s(it.next().getAsJsonObject(), "slockUserId"))) it.remove();
        }
        return Json.ok(c.say("Deleted", "删除成功"));
    }

    // ---- keys ----

    private static JsonObject key(JsonObject lock, String id) {
        for (JsonElement e : Json.list(lock, "lockKeys")) {
            if (id != null && id.equals(Json.s(e.getAsJsonObject(), "slockKeyId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** SmartSlockKeyBean: keys the lock knows that belong to nobody (not visitor passwords). */

    private static Object unknownKeys(Call c, JsonObject lock) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.list(lock, "lockKeys")) {
            JsonObject k = e.getAsJsonObject();
            if (Json.empty(Json.s(k, "slockUserId")) && !"1".equals(Json.s(k, "slockKeyCasual"))) list.add(keyView(k));
        }
        return Json.ok(Json.obj("slockKeyList", list));
    }

    /** Gives an unidentified key to a user, with a remark and the hijack alarm flag. */
    private static Object assignKey(Call c, JsonObject lock) {
        JsonObject k = key(lock, c.p("slockkeyid"));
        if (k == null || "1".equals(Json.s(k, "slockKeyCasual"))) return c.fail("No such key", "钥匙不存在");
        JsonObject u = user(lock, c.p("slockuserid"));
        if (u == null) return c.fail("Choose a user", "请选择用户");
        if (keysOf(lock, Json.s(u, "slockUserId")).size() >= KEYS_PER_USER) {
            return c.fail("This user has the most keys allowed", "该用户的钥匙数量已达上限");
        }
        k.addProperty("slockUserId", Json.s(u, "slockUserId"));
        if (c.p("slockkeyremark") != null) k.addProperty("slockKeyRemark", c.p("slockkeyremark"));
        k.addProperty("slockKeyAlarm", "true".equals(c.p("slockkeyalarm")) ? "1" : "0");
        return Json.ok(c.say("Saved", "保存成功"));
    }

    /** AuthOpenTheDoorBean: the visitor passwords (slockkeycasual true) or a user's keys. */

    private static Object keys(Call c, JsonObject lock) {
        boolean casual = "true".equals(c.p("slockkeycasual"));
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.list(lock, "lockKeys")) {
            JsonObject k = e.getAsJsonObject();
            boolean isCasual = "1".equals(Json.s(k, "slockKeyCasual"));
            if (casual ? isCasual : !isCasual && (c.p("slockuserid") == null || c.p("slockuserid").equals(Json.s(k, "slockUserId")))) {
                list.add(keyView(k));
            }
        }
        return Json.ok(Json.obj("slockKeyList", list));
    }

    /** The next free key number on the lock ("006"). */
    private static String nextNumber(JsonObject lock) {
        int max = 0;
        for (JsonElement e : Json.list(lock, "lockKeys")) {
            String n = Json.s(e.getAsJsonObject(), "slockKey");
            if (n != null && n.matches("\\d+")) max = Math.max(max, Integer.parseInt(n));
        }
        return String.format("%03d", max + 1);
    }

    /** A remark already used by another of the user's keys. */
    private static boolean remarkTaken(JsonObject lock, String userId, String remark, JsonObject except) {
        if (Json.empty(remark)) return false;
        for (JsonElement e : Json.list(lock, "lockKeys")) {
            JsonObject k = e.getAsJsonObject();
            if (k != except && remark.equals(Json.s(k, "slockKeyRemark")) && String.valueOf(userId).equals(Json.s(k, "slockUserId"))) {
                return true;
            }
        }
        return false;
    }

    /** The time window of a key: slockstarttime and slockendtime in Unix seconds, "0" for no limit. */
    private static String[] window(Call c) {
        String start = Json.empty(c.p("slockstarttime")) ? "0" : c.p("slockstarttime");
        String end = Json.empty(c.p("slockendtime")) ? "0" : c.p("slockendtime");
        if (!start.matches("\\d+") || !end.matches("\\d+") || (!"0".equals(end) && Long.parseLong(end) <= Long.parseLong(start))) {
            return null;
        }
        return new String[]{start, end};
    }

    /**
     * A password key: for a user (slockuserid) or, without one, a visitor password. 204 for a
     * password that is not 6 to 10 digits, 209 when the lock has it already, 207 for a remark the
     * user has used, 210 when the user has the most keys allowed.
     */
    private static Object addPassword(Call c, JsonObject lock) {
        String pwd = c.p("slockkeypwd");
        if (pwd == null || !pwd.matches("\\d{6,10}")) return Json.fail(204, c.say("The password must be 6 to 10 digits", "密码须为6到10位数字"));
        for (JsonElement e : Json.list(lock, "lockKeys")) {
            if (pwd.equals(Json.s(e.getAsJsonObject(), "slockKeyPwd"))) {
                return Json.fail(209, c.say("This password is already used on the lock", "该密码已存在"));
            }
        }
        String[] window = window(c);
        if (window == null) return c.fail("The end time must be after the start time", "结束时间须晚于开始时间");
        String userId = c.p("slockuserid");
        boolean casual = userId == null;
        String remark = c.p("slockkeyremark");
        if (casual) {
            if (Json.empty(remark)) return c.fail("Enter a name for the visitor", "请输入访客名称");
        } else {
            if (user(lock, userId) == null) return c.fail("No such user", "用户不存在");
            if (remarkTaken(lock, userId, remark, null)) return Json.fail(207, c.say("This remark is already used", "该备注已存在"));
            if (keysOf(lock, userId).size() >= KEYS_PER_USER) {
                return Json.fail(210, c.say("This user has the most keys allowed", "该用户的钥匙数量已达上限"));
            }
        }
        JsonObject k = Json.obj("slockKeyId", c.st.newId(), "slockUserId", casual ? "" : userId, "slockKeyType", "pwd",
                "slockKey", nextNumber(lock), "slockKeyPwd", pwd, "slockKeyRemark", remark == null ? "" : remark,
                "slockKeyAlarm", "true".equals(c.p("slockkeyalarm")) ? "1" : "0", "slockKeyCasual", casual ? "1" : "0",
                "slockKeyStarttime", window[0], "slockKeyEndtime", window[1], "slockKeyStatus", "0");
        if (casual) k.addProperty("slockKeyCasualPwd", pwd);
        Json.a(lock, "lockKeys").add(k);
        return Json.ok(c.say("Added", "添加成功"));
    }

    /**
     * A card or fingerprint for a user: the lock reads it at once. 205 for a remark the user has
     * used, 206 when the user has the most keys allowed.
     */
    private static Object addKey(Call c, JsonObject lock, String type) {
        String userId = c.p("slockuserid");
        if (user(lock, userId) == null) return c.fail("No such user", "用户不存在");
        String remark = c.p("slockkeyremark");
        if (remarkTaken(lock, userId, remark, null)) return Json.fail(205, c.say("This remark is already used", "该备注已存在"));
        if (keysOf(lock, userId).size() >= KEYS_PER_USER) {
            return Json.fail(206, c.say("This user has the most keys allowed", "该用户的钥匙数量已达上限"));
        }
        String[] window = window(c);
        if (window == null) return c.fail("The end time must be after the start time", "结束时间须晚于开始时间");
        Json.a(lock, "lockKeys").add(Json.obj("slockKeyId", c.st.newId(), "slockUserId", userId, "slockKeyType", type,
                "slockKey", nextNumber(lock), "slockKeyRemark", remark == null ? "" : remark,
                "slockKeyAlarm", "true".equals(c.p("slockkeyalarm")) ? "1" : "0", "slockKeyCasual", "0",
                "slockKeyStarttime", window[0], "slockKeyEndtime", window[1], "slockKeyStatus", "0"));
        return Json.ok(c.say("Added", "添加成功"));
    }

    private static Object keyRemark(Call c, JsonObject lock) {
        JsonObject k = key(lock, c.p("slockkeyid"));
        if (k == null) return c.fail("No such key", "钥匙不存在");
        String remark = c.p("slockkeyremark");
        if (Json.empty(remark)) return c.fail("The remark cannot be empty", "备注不能为空");
        if (remarkTaken(lock, Json.s(k, "slockUserId"), remark, k)) return c.fail("This remark is already used", "该备注已存在");
        k.addProperty("slockKeyRemark", remark);
        return Json.ok(c.say("Saved", "保存成功"));
    }

    private static Object deleteKey(Call c, JsonObject lock) {
        JsonObject k = key(lock, c.p("slockkeyid"));
        if (k == null) return c.fail("No such key", "钥匙不存在");
        Json.a(lock, "lockKeys").remove(k);
        return Json.ok(c.say("Deleted", "删除成功"));
    }

    /** SmartDoorRandomPass: six digits no key of the lock uses. */
    private static Object randomPassword(Call c, JsonObject lock) {
        while (true) {
            String pwd = String.format("%06d", RANDOM.nextInt(1000000));
            boolean used = false;
            for (JsonElement e : Json.list(lock, "lockKeys")) {
                if (pwd.equals(Json.s(e.getAsJsonObject(), "slockKeyPwd"))) used = true;
            }
            if (!used) return Json.ok(Json.obj("slockKeyPwd", pwd));
        }
    }

    // ---- log and settings ----

    /** SmartOpenDoorRecordBean: newest first, 20 a page, times as Unix seconds. */
    private static Object records(Call c) {
        JsonObject lock = lock(c);
        if (lock == null) return c.noDevice();
        int page = Json.empty(c.p("page")) ? 1 : Math.max(1, Integer.parseInt(c.p("page")));
        JsonArray all = Json.list(lock, "records");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
            JsonObject v = all.get(i).getAsJsonObject().deepCopy();
            v.addProperty("slockRecordTime", State.epoch(Json.s(v, "slockRecordTime")));
            list.add(v);
        }
        return Json.ok(Json.obj("slockRecordList", list));
    }

    private static Object clearRecords(Call c) {
        JsonObject lock = lock(c);
        if (lock == null) return c.noDevice();
        if (!c.st.signed(c.p("R"), c.p("S"))) {
            return c.fail("The gateway certificate does not match, download it again", "网关证书校验失败，请重新下载");
        }
        lock.add("records", new JsonArray());
        return Json.ok(c.say("Cleared", "清除成功"));
    }

    /** Sets the settings sent: pairs of the field the app sends and the slockInfo member it lands in. */
    private static Object settings(Call c, JsonObject lock, String... pairs) {
        JsonObject slock = Json.child(lock, "slock");
        boolean any = false;
        for (int i = 0; i < pairs.length; i += 2) {
            String value = c.p(pairs[i]);
            if (value == null) continue;
            boolean time = pairs[i + 1].equals("slockStime") || pairs[i + 1].equals("slockEtime");
            if (time && !value.matches("\\d{1,2}:\\d{2}")) return c.fail("Invalid time", "时间格式不正确");
            slock.addProperty(pairs[i + 1], value);
            any = true;
        }
        if (!any) return c.fail("Nothing to set", "没有要设置的内容");
        return Json.ok(c.say("Saved", "设置成功"));
    }

    // ---- care reminders ----

    private static JsonObject care(JsonObject lock, String id) {
        for (JsonElement e : Json.list(lock, "lockCares")) {
            if (id != null && id.equals(Json.s(e.getAsJsonObject(), "slockCareId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A care reminder with the name of the user or the remark of the key it watches. */
    private static JsonObject careView(JsonObject lock, JsonObject care) {
        JsonObject v = care.deepCopy();
        JsonObject u = user(lock, Json.s(care, "slockCareSlockuserid"));
        JsonObject k = key(lock, Json.s(care, "slockCareSlockkeyid"));
        v.addProperty("slockCareSlockusernickname", u != null ? Json.s(u, "slockUserNickname") : k != null ? keyName(k) : "");
        if (k != null) v.addProperty("slockCareSlockkeyRemark", keyName(k));
        v.addProperty("slockCareInvalid", u == null && k == null);
        return v;
    }

    /** An unidentified key as the reminders name it: its remark, or "ID:" and its number. */
    private static String keyName(JsonObject k) {
        return Json.empty(Json.s(k, "slockKeyRemark")) ? "ID:" + Json.s(k, "slockKey") : Json.s(k, "slockKeyRemark");
    }

    /** SmartConnectUserBean: the users and the unidentified keys a reminder can watch. */

    private static Object careTargets(Call c, JsonObject lock) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Json.list(lock, "lockUsers")) {
            JsonObject u = e.getAsJsonObject();
            list.add(Json.obj("id", Json.s(u, "slockUserId"), "name", Json.s(u, "slockUserNickname"), "type", "user"));
        }
        for (JsonElement e : Json.list(lock, "lockKeys")) {
            JsonObject k = e.getAsJsonObject();
            if (Json.empty(Json.s(k, "slockUserId")) && !"1".equals(Json.s(k, "slockKeyCasual"))) {
                list.add(Json.obj("id", Json.s(k, "slockKeyId"), "name", keyName(k), "type", "key"));
            }
        }
        return Json.ok(Json.obj("slockUserAndKeyList", list));
    }

    /** SlockCareDetailBean. */

    private static Object care(Call c, JsonObject lock) {
        JsonObject care = care(lock, c.p("slockcareid"));
        if (care == null) return c.fail("No such reminder", "关怀提醒不存在");
        JsonObject v = careView(lock, care);
        v.remove("slockCareInvalid");
        v.add("slockCareSlockkeyId", v.remove("slockCareSlockkeyid"));
        return Json.ok(Json.obj("slockCareInfo", v));
    }

    /**
     * A reminder: nobody of slockcareslockuserid (or key slockcareslockkeyid) opens the door between
     * slockcarestarttime and slockcareendtime ("HH:mm") on slockcaredate (type 0) or on the week
     * days in slockcareweek (type 1, "1,3,").
     */
    private static Object saveCare(Call c, JsonObject lock, boolean add) {
        JsonObject care = null;
        if (!add) {
            care = care(lock, c.p("slockcareid"));
            if (care == null) return c.fail("No such reminder", "关怀提醒不存在");
        }
        String start = c.p("slockcarestarttime");
        String end = c.p("slockcareendtime");
        if (start == null || end == null || !start.matches("\\d{1,2}:\\d{2}") || !end.matches("\\d{1,2}:\\d{2}")) {
            return c.fail("Set the start and end times", "请设置开始和结束时间");
        }
        String type = c.p("slockcaretype");
        JsonArray week = new JsonArray();
        if ("1".equals(type)) {
            for (String d : String.valueOf(c.p("slockcareweek")).split(",")) {
                if (d.trim().matches("[0-6]")) week.add(d.trim());
            }
            if (week.size() == 0) return c.fail("Choose the days", "请选择重复日期");
        } else if (!"0".equals(type) || Json.empty(c.p("slockcaredate"))) {
            return c.fail("Choose a date", "请选择日期");
        }
        String userId = c.p("slockcareslockuserid");
        String keyId = c.p("slockcareslockkeyid");
        if (user(lock, userId) == null && key(lock, keyId) == null) return c.fail("Choose who to watch", "请选择关联用户");
        if (care == null) {
            care = Json.obj("slockCareId", c.st.newId(), "slockCareStatus", "on");
            Json.a(lock, "lockCares").add(care);
        }
        String remark = c.p("slockcareremark");
        care.addProperty("slockCareRemark", Json.empty(remark) ? "" : remark);
        care.addProperty("slockCareStarttime", start);
        care.addProperty("slockCareEndtime", end);
        care.addProperty("slockCareType", type);
        care.addProperty("slockCareDate", "0".equals(type) ? c.p("slockcaredate") : "");
        if ("1".equals(type)) care.add("slockCareWeek", week);
        else care.remove("slockCareWeek");
        boolean forUser = user(lock, userId) != null;
        care.remove(forUser ? "slockCareSlockkeyid" : "slockCareSlockuserid");
        care.addProperty(forUser ? "slockCareSlockuserid" : "slockCareSlockkeyid", forUser ? userId : keyId);
        return Json.ok(c.say("Saved", "保存成功"));
    }

    private static Object deleteCare(Call c, JsonObject lock) {
        JsonObject care = care(lock, c.p("slockcareid"));
        if (care == null) return c.fail("No such reminder", "关怀提醒不存在");
        Json.a(lock, "lockCares").remove(care);
        return Json.ok(c.say("Deleted", "删除成功"));
    }

    private static Object careStatus(Call c, JsonObject lock) {
        JsonObject care = care(lock, c.p("slockcareid"));
        if (care == null) return c.fail("No such reminder", "关怀提醒不存在");
        String status = c.p("slockcarestatus");
        if (!"on".equals(status) && !"off".equals(status)) return c.fail("Invalid switch", "开关值无效");
        care.addProperty("slockCareStatus", status);
        return Json.ok();
    }

}

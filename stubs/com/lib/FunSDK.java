// Stand-in for the camera SDK (com.lib.FunSDK), written for this app. A camera is a device and is not rebuilt: this
// keeps the registered result listeners, the cloud accounts and the cameras it knows (serial, name, type, address,
// credentials, the account it was added under, online, login and sleep state, and each config as a JSON object under
// its name, with defaults for a new camera), and answers requests through OnFunSDKResult on the main thread. The
// cloud starts as the backend stand-in's seed data (home.json, when it is on the class path) has it: each user's
// camera account, holding the cameras of the user's home. A camera's files are a fixed set per day derived from the
// date; a download writes a generated picture or a small placeholder at the path asked. It streams nothing.
package com.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

public final class FunSDK {

    /** Message ids of the answers (Message.what). */
    public static final int DEV_START_UPGRADE = 5119, DEV_ON_UPGRADE_PROGRESS = 5120, DEV_UPGRADE_DONE = 5121,
            DEV_CHECK_UPGRADE = 5125;
    public static final int SYS_LOGIN = 5000, SYS_LOGOUT = 5001, SYS_GET_DEV_LIST = 5002, SYS_ADD_DEVICE = 5003,
            SYS_GET_DEV_STATE = 5004, DEV_WIFI_CONFIG = 5005, DEV_LOGIN = 5100, DEV_GET_CHN_NAME = 5101,
            DEV_GET_JSON = 5128, DEV_SET_JSON = 5129, DEV_FIND_FILE = 5130, DEV_DOWNLOAD_START = 5131,
            DEV_DOWNLOAD_PROGRESS = 5132, DEV_DOWNLOAD_COMPLETE = 5133, DEV_PTZ_CONTROL = 5134, DEV_WAKE_UP = 5135,
            DEV_FACTORY_RESET = 5136, MEDIA_PLAY = 5501;

    /** Error codes of the answers (a negative arg1). */
    public static final int EE_DEV_OFFLINE = -10005, EE_NOT_LOGIN = -10007, EE_PASSWORD = -11301,
            EE_CONFIG_NOT_FOUND = -11406, EE_DEV_ADDED = -604101;

    /** Camera types: a fixed camera, a pan/tilt camera, a drum camera, a battery doorbell. */
    public static final int DEV_TYPE_MONITOR = 0, DEV_TYPE_ROTATE = 1, DEV_TYPE_DRUM = 2, DEV_TYPE_IDR = 3;

    /** State id of a doorbell's sleep state (GetDevState): 1 awake, 2 asleep, 3 deep asleep (cannot be woken). */
    public static final int DEV_STATE_IDR = 7;

    /** Size of a file record (H264_DVR_FILE_DATA): channel, size in KB, name, begin and end time. */
    private static final int NAME_SIZE = 108, RECORD_SIZE = 8 + NAME_SIZE + 24 + 24;
    private static final int PAIRING_MS = 3000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final SparseArray<IFunSDKResult> USERS = new SparseArray<>();
    private static final Map<String, Camera> CAMERAS = new LinkedHashMap<>();
    private static final Map<String, String> ACCOUNTS = new HashMap<>();
    private static final SparseArray<Camera> TALKS = new SparseArray<>();
    private static int nextUser = 1;
    private static int nextTalk = 1;
    private static String account;
    private static int paired;
    private static int pairing;

    /** What the stand-in knows of one camera. */
    static final class Camera {
        final String sn;
        String name, ip, mac, user = "admin", pwd = "";
        /** The cloud account it was added under; null when it was added without a cloud login (kept on the phone). */
        String owner;
        int type = DEV_TYPE_MONITOR;
        boolean online = true, loggedIn, added;
        final Map<Integer, Integer> states = new HashMap<>();
        boolean newFirmware = true;
        final Map<String, JSONObject> configs = new HashMap<>();
        long videosClearedAt, picturesClearedAt;
        int ptzMoving = -1;
        long talkBytes;

        Camera(String sn) {
            this.sn = sn;
            name = sn;
        }
    }

    static {
        seed();
    }

    private FunSDK() {
    }

    /** The cloud of the seed data: users[].camera is the account, users[].home.devices of deviceType 201-204 its cameras. */
    private static void seed() {
        InputStream in = FunSDK.class.getResourceAsStream("/home.json");
        if (in == null) return;
        try (Scanner text = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JSONArray users = new JSONObject(text.next()).getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                JSONObject cloud = users.getJSONObject(i).optJSONObject("camera");
                JSONObject home = users.getJSONObject(i).optJSONObject("home");
                if (cloud == null || home == null) continue;
                String owner = cloud.getString("cameraAccount");
                ACCOUNTS.put(owner, cloud.getString("cameraPassword"));
                JSONArray devices = home.getJSONArray("devices");
                for (int j = 0; j < devices.length(); j++) {
                    JSONObject d = devices.getJSONObject(j);
                    int kind = d.optInt("deviceType") - 201;
                    if (kind < 0 || kind > 3) continue;
                    Camera c = camera(d.getString("gwSn"));
                    // a camera, a drum camera, a doorbell and a battery doorbell (the doorbells sleep)
                    c.type = new int[]{DEV_TYPE_MONITOR, DEV_TYPE_DRUM, DEV_TYPE_IDR, DEV_TYPE_IDR}[kind];
                    if (c.type == DEV_TYPE_IDR) c.states.put(DEV_STATE_IDR, 2);
                    c.name = d.optString("gwName", c.sn);
                    c.mac = d.optString("gwMacaddress", null);
                    c.ip = d.optString("gwLanip", null);
                    c.user = d.optString("cameraDevAccount", "admin");
                    c.pwd = d.optString("cameraDevPassword", "");
                    c.online = "0".equals(d.optString("gwStatus", "0"));
                    c.added = true;
                    c.owner = owner;
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException("home.json: " + e.getMessage(), e);
        }
    }

    static synchronized Camera camera(String sn) {
        Camera c = CAMERAS.get(sn);
        if (c == null) {
            c = new Camera(sn);
            CAMERAS.put(sn, c);
        }
        return c;
    }

    /** The camera with this serial or IP address, or null when none answers there. */
    private static Camera find(String snOrIp) {
        if (snOrIp == null) return null;
        Camera c = CAMERAS.get(snOrIp);
        if (c != null) return c;
        for (Camera each : CAMERAS.values()) {
            if (snOrIp.equals(each.ip)) return each;
        }
        return null;
    }

    /** The camera if it is known and online, else null (the request is answered EE_DEV_OFFLINE). */
    private static Camera reachable(String sn) {
        Camera c = find(sn);
        return c != null && c.online ? c : null;
    }

    public static synchronized int RegUser(IFunSDKResult user) {
        int handle = nextUser++;
        USERS.put(handle, user);
        return handle;
    }

    public static synchronized void UnRegUser(int handle) {
        USERS.remove(handle);
    }

    /** Posts an answer to the user registered under handle, if it still is. */
    static void answer(final int handle, final int what, final int arg1, final int arg2, final int seq, final String sn) {
        answer(handle, what, arg1, arg2, seq, sn, null);
    }

    private static void answer(int handle, int what, int arg1, int arg2, int seq, String str, byte[] data) {
        MAIN.post(() -> deliver(handle, what, arg1, arg2, seq, str, data));
    }

    private static void deliver(int handle, int what, int arg1, int arg2, int seq, String str, byte[] data) {
        IFunSDKResult user;
        synchronized (FunSDK.class) {
            user = USERS.get(handle);
        }
        if (user == null) return;
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        user.OnFunSDKResult(msg, new MsgContent(seq, str, data));
    }

    /** A state of the camera as kept (0 until it is set). */
    public static synchronized int GetDevState(String sn, int statusType) {
        Integer v = camera(sn).states.get(statusType);
        return v == null ? 0 : v;
    }

    /** Asks whether newer firmware exists: answers DEV_CHECK_UPGRADE with 1 when it does, 0 when not. */
    public static synchronized int DevCheckUpgrade(int handle, String sn, int seq) {
        answer(handle, DEV_CHECK_UPGRADE, camera(sn).newFirmware ? 1 : 0, 0, seq, sn);
        return 0;
    }

    /** Upgrades: answers that it started, its download, upload and install progress, completion and the end. */
    public static synchronized int DevStartUpgrade(int handle, String sn, int upgradeType, int seq) {
        Camera c = camera(sn);
        if (!c.newFirmware || upgradeType <= 0) {
            answer(handle, DEV_START_UPGRADE, -1, 0, seq, sn);
            return -1;
        }
        answer(handle, DEV_START_UPGRADE, 0, 0, seq, sn);
        for (int step = 1; step <= 3; step++) {
            answer(handle, DEV_ON_UPGRADE_PROGRESS, step, 50, seq, sn);
            answer(handle, DEV_ON_UPGRADE_PROGRESS, step, 100, seq, sn);
        }
        c.newFirmware = false;
        c.configs.remove("SystemInfo");
        answer(handle, DEV_ON_UPGRADE_PROGRESS, 10, 100, seq, sn);
        answer(handle, DEV_UPGRADE_DONE, 0, 0, seq, sn);
        return 0;
    }

    // ---- the cloud account and its cameras ----

    /** Logs in to the cloud: an account is made by its first login; later logins must give the same password. */
    public static synchronized int SysLoginToXM(int handle, String user, String pwd, int seq) {
        String known = ACCOUNTS.get(user);
        if (user == null || user.isEmpty() || pwd == null || pwd.isEmpty() || (known != null && !known.equals(pwd))) {
            answer(handle, SYS_LOGIN, EE_PASSWORD, 0, seq, user);
            return 0;
        }
        ACCOUNTS.put(user, pwd);
        account = user;
        answer(handle, SYS_LOGIN, 0, 0, seq, user);
        return 0;
    }

    public static synchronized int SysLogout(int handle, int seq) {
        account = null;
        answer(handle, SYS_LOGOUT, 0, 0, seq, null);
        return 0;
    }

    /**
     * Answers the cameras of the account logged in (and those added on this phone without a login) as a JSON array
     * of {sn, name, type, online, ip, mac, user, pwd}.
     */
    public static synchronized int SysGetDevList(int handle, int seq) {
        if (account == null) {
            answer(handle, SYS_GET_DEV_LIST, EE_NOT_LOGIN, 0, seq, null);
            return 0;
        }
        JSONArray list = new JSONArray();
        for (Camera c : CAMERAS.values()) {
            if (c.added && (c.owner == null || c.owner.equals(account))) list.put(describe(c));
        }
        answer(handle, SYS_GET_DEV_LIST, list.length(), 0, seq, account, bytes(list.toString()));
        return 0;
    }

    /**
     * Adds a camera to the device list of the account logged in (a camera not seen before is taken as it is
     * described).
     */
    public static synchronized int SysAddDevice(int handle, String sn, String name, int type, String user, String pwd,
            int seq) {
        Camera c = CAMERAS.get(sn);
        if (c == null) {
            c = camera(sn);
            c.type = type;
            c.user = user == null ? "" : user;
            c.pwd = pwd == null ? "" : pwd;
            if (type == DEV_TYPE_IDR) c.states.put(DEV_STATE_IDR, 2);
        }
        if (c.added) {
            answer(handle, SYS_ADD_DEVICE, EE_DEV_ADDED, 0, seq, sn);
            return 0;
        }
        c.added = true;
        c.owner = account;
        if (name != null && !name.isEmpty()) c.name = name;
        answer(handle, SYS_ADD_DEVICE, 0, 0, seq, sn);
        return 0;
    }

    /** Answers SYS_GET_DEV_STATE with 1 when the camera is online, 0 when not. */
    public static synchronized int SysGetDevState(int handle, String sn, int seq) {
        answer(handle, SYS_GET_DEV_STATE, reachable(sn) != null ? 1 : 0, 0, seq, sn);
        return 0;
    }

    /**
     * Sends the Wi-Fi settings (data) to a camera waiting to be set up: after a few seconds a new camera joins the
     * network beside the gateway and answers DEV_WIFI_CONFIG with its description (see SysGetDevList).
     */
    public static synchronized int DevStartWifiConfig(int handle, String ssid, String data, String gatewayIp, int seq) {
        final int token = ++pairing;
        MAIN.postDelayed(() -> {
            JSONObject found;
            synchronized (FunSDK.class) {
                if (token != pairing) return;
                pairing++;
                int n = ++paired;
                Camera c = camera(String.format(Locale.US, "%08x%08x", (ssid + data).hashCode(), n));
                String prefix = gatewayIp == null ? "" : gatewayIp.substring(0, gatewayIp.lastIndexOf('.') + 1);
                c.ip = prefix + (100 + n % 100);
                c.mac = String.format(Locale.US, "00:12:31:%02x:%02x:%02x", (n >> 16) & 0xff, (n >> 8) & 0xff, n & 0xff);
                found = describe(c);
            }
            deliver(handle, DEV_WIFI_CONFIG, 0, 0, seq, ssid, bytes(found.toString()));
        }, PAIRING_MS);
        return 0;
    }

    public static synchronized void DevStopWifiConfig() {
        pairing++;
    }

    private static JSONObject describe(Camera c) {
        JSONObject o = new JSONObject();
        try {
            o.put("sn", c.sn).put("name", c.name).put("type", c.type).put("online", c.online)
                    .put("ip", c.ip == null ? "" : c.ip).put("mac", c.mac == null ? "" : c.mac)
                    .put("user", c.user).put("pwd", c.pwd);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    // ---- one camera ----

    public static synchronized int DevLogin(int handle, String sn, String user, String pwd, int seq) {
        Camera c = reachable(sn);
        int result = c == null ? EE_DEV_OFFLINE
                : c.user.equals(user == null ? "" : user) && c.pwd.equals(pwd == null ? "" : pwd) ? 0 : EE_PASSWORD;
        if (result == 0) c.loggedIn = true;
        answer(handle, DEV_LOGIN, result, 0, seq, sn);
        return 0;
    }

    /** Answers the number of channels in arg1 (the stand-in camera has one). */
    public static synchronized int DevGetChnName(int handle, String sn, int seq) {
        answer(handle, DEV_GET_CHN_NAME, reachable(sn) == null ? EE_DEV_OFFLINE : 1, 0, seq, sn);
        return 0;
    }

    /** Answers a config's JSON (pData) under its name (str); channel -1 for a config of the whole camera. */
    public static synchronized int DevGetConfigByJson(int handle, String sn, String name, int channel, int seq) {
        Camera c = reachable(sn);
        JSONObject cfg = c == null ? null : config(c, name, channel);
        int result = c == null ? EE_DEV_OFFLINE : cfg == null ? EE_CONFIG_NOT_FOUND : 0;
        answer(handle, DEV_GET_JSON, result, channel, seq, name, cfg == null ? null : bytes(cfg.toString()));
        return 0;
    }

    /** Writes the given keys of a config; "OPStorageManager" is an operation on a storage partition instead. */
    public static synchronized int DevSetConfigByJson(int handle, String sn, String name, String json, int channel,
            int seq) {
        Camera c = reachable(sn);
        int result = c == null ? EE_DEV_OFFLINE : EE_CONFIG_NOT_FOUND;
        try {
            JSONObject given = new JSONObject(json);
            if (c != null && "OPStorageManager".equals(name)) {
                result = clearPartition(c, given);
            } else if (c != null && config(c, name, channel) != null) {
                JSONObject cfg = config(c, name, channel);
                for (Iterator<String> keys = given.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    cfg.put(key, given.get(key));
                }
                result = 0;
            }
        } catch (JSONException e) {
            result = EE_CONFIG_NOT_FOUND;
        }
        answer(handle, DEV_SET_JSON, result, channel, seq, name);
        return 0;
    }

    /** Clears (or formats) partition PartNo: its space is free again and the files it held are gone. */
    private static int clearPartition(Camera c, JSONObject op) throws JSONException {
        JSONArray parts = config(c, "StorageInfo", -1).getJSONArray("Partition");
        int no = op.optInt("PartNo", -1);
        String action = op.optString("Action");
        if (no < 0 || no >= parts.length() || !("Clear".equals(action) || "Format".equals(action))) {
            return EE_CONFIG_NOT_FOUND;
        }
        JSONObject part = parts.getJSONObject(no);
        part.put("RemainSpace", part.getString("TotalSpace"));
        if (part.getInt("DirverType") == 4) {
            c.picturesClearedAt = System.currentTimeMillis();
        } else {
            c.videosClearedAt = System.currentTimeMillis();
        }
        return 0;
    }

    /** The camera's config, made from its defaults the first time; null when the camera has no such config. */
    private static JSONObject config(Camera c, String name, int channel) {
        String key = channel >= 0 ? name + ".[" + channel + "]" : name;
        JSONObject cfg = c.configs.get(key);
        if (cfg == null) {
            cfg = defaults(c, name);
            if (cfg != null) c.configs.put(key, cfg);
        }
        return cfg;
    }

    private static JSONObject defaults(Camera c, String name) {
        boolean doorbell = c.type == DEV_TYPE_IDR;
        boolean ptz = c.type == DEV_TYPE_MONITOR || c.type == DEV_TYPE_ROTATE;
        String json;
        switch (name) {
            case "SystemInfo":
                json = "{\"SerialNo\":\"" + c.sn + "\",\"VideoInChannel\":1,\"SoftWareVersion\":\""
                        + (c.newFirmware ? "V1.0.0" : "V1.1.0") + "\"}";
                break;
            case "Camera.Param":
                json = "{\"PictureFlip\":false,\"PictureMirror\":false}";
                break;
            case "General.General":
                json = "{\"OverWrite\":\"OverWrite\"}";
                break;
            case "FbExtraStateCtrl":
                json = "{\"ison\":1}";
                break;
            case "NetWork.PMS":
                json = "{\"Enable\":true,\"PushInterval\":30}";
                break;
            case "Simplify.Encode":
                json = "{\"MainFormat\":{\"AudioEnable\":true,\"Video\":{\"Quality\":4}}}";
                break;
            case "Record":
            case "ExtRecord":
                json = "{\"RecordMode\":\"" + ("Record".equals(name) ? "ManualRecord" : "ClosedRecord")
                        + "\",\"PreRecord\":5,\"PacketLength\":10,\"Mask\":" + week("0x00000007", "0x00000007") + "}";
                break;
            case "AVEnc.SmartH264":
                json = "{\"SmartH264\":true}";
                break;
            case "StorageInfo":
                json = "{\"PartNumber\":2,\"Partition\":["
                        + "{\"DirverType\":0,\"IsCurrent\":true,\"TotalSpace\":\"0x00003A00\",\"RemainSpace\":\"0x00002000\"},"
                        + "{\"DirverType\":4,\"IsCurrent\":true,\"TotalSpace\":\"0x00000800\",\"RemainSpace\":\"0x00000600\"}]}";
                break;
            case "Detect.MotionDetect":
                if (doorbell) return null;
                json = "{\"Enable\":true,\"Level\":4,\"EventHandler\":{\"MessageEnable\":true,\"MsgtoNetEnable\":false,"
                        + "\"SnapEnable\":true,\"RecordEnable\":true,\"SnapShotMask\":\"0x1\",\"RecordMask\":\"0x1\","
                        + "\"TimeSection\":" + week("1 00:00:00-24:00:00", "0 00:00:00-24:00:00") + "}}";
                break;
            case "Alarm.PIR":
                if (!doorbell) return null;
                json = "{\"Enable\":true,\"PIRCheckTime\":5}";
                break;
            case "Uart.PTZPreset":
                if (!ptz) return null;
                json = "{\"Preset\":[]}";
                break;
            default:
                return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Seven days (Sunday first) of six entries: the first entry of each day, then the other five. */
    private static String week(String first, String rest) {
        StringBuilder day = new StringBuilder("[\"").append(first).append('"');
        for (int i = 1; i < 6; i++) day.append(",\"").append(rest).append('"');
        day.append(']');
        StringBuilder all = new StringBuilder("[");
        for (int d = 0; d < 7; d++) all.append(d == 0 ? "" : ",").append(day);
        return all.append(']').toString();
    }

    public static synchronized int DevPTZControl(int handle, String sn, int channel, int command, boolean stop,
            int seq) {
        Camera c = reachable(sn);
        int result = c == null ? EE_DEV_OFFLINE : config(c, "Uart.PTZPreset", channel) == null ? EE_CONFIG_NOT_FOUND : 0;
        if (result == 0) c.ptzMoving = stop ? -1 : command;
        answer(handle, DEV_PTZ_CONTROL, result, command, seq, sn);
        return 0;
    }

    /** Wakes a sleeping doorbell; one in deep sleep cannot be woken from the app. */
    public static synchronized int DevWakeUp(int handle, String sn, int seq) {
        Camera c = reachable(sn);
        int result = c == null || GetDevState(sn, DEV_STATE_IDR) == 3 ? EE_DEV_OFFLINE : 0;
        if (result == 0 && c.type == DEV_TYPE_IDR) c.states.put(DEV_STATE_IDR, 1);
        answer(handle, DEV_WAKE_UP, result, 0, seq, sn);
        return 0;
    }

    /** Back to factory settings: default configs and credentials, and off the device list. */
    public static synchronized int DevFactoryReset(int handle, String sn, int seq) {
        Camera c = reachable(sn);
        if (c != null) {
            c.configs.clear();
            c.user = "admin";
            c.pwd = "";
            c.loggedIn = false;
            c.added = false;
        }
        answer(handle, DEV_FACTORY_RESET, c == null ? EE_DEV_OFFLINE : 0, 0, seq, sn);
        return 0;
    }

    // ---- files ----

    /**
     * Finds the files of a search (H264_DVR_FINDINFO bytes: channel, file type, start and end time) and answers their
     * count in arg1 and their records (H264_DVR_FILE_DATA bytes) in pData.
     */
    public static synchronized int DevFindFile(int handle, String sn, byte[] findInfo, int maxCount, int seq) {
        Camera c = reachable(sn);
        if (c == null) {
            answer(handle, DEV_FIND_FILE, EE_DEV_OFFLINE, 0, seq, sn);
            return 0;
        }
        ByteBuffer in = ByteBuffer.wrap(findInfo).order(ByteOrder.LITTLE_ENDIAN);
        int channel = in.getInt();
        int fileType = in.getInt();
        Calendar start = time(in);
        Calendar end = time(in);
        List<byte[]> found = new ArrayList<>();
        Calendar day = (Calendar) start.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        for (int n = 0; channel == 0 && n < 31 && !day.after(end) && found.size() < maxCount; n++) {
            dayFiles(c, day, fileType, start, end, found, maxCount);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        ByteBuffer out = ByteBuffer.allocate(found.size() * RECORD_SIZE);
        for (byte[] record : found) out.put(record);
        answer(handle, DEV_FIND_FILE, found.size(), 0, seq, sn, out.array());
        return 0;
    }

    /**
     * A day's files: eight recordings of five minutes (every third alarm-made "[A]", the others "[H]") and six alarm
     * pictures "[A]", at times derived from the date; only those already made and not cleared since.
     */
    private static void dayFiles(Camera c, Calendar day, int fileType, Calendar start, Calendar end,
            List<byte[]> found, int maxCount) {
        int seed = day.get(Calendar.YEAR) * 10000 + (day.get(Calendar.MONTH) + 1) * 100 + day.get(Calendar.DAY_OF_MONTH);
        boolean pictures = fileType >= 10;
        long now = System.currentTimeMillis();
        for (int i = 0; i < (pictures ? 6 : 8) && found.size() < maxCount; i++) {
            Calendar begin = (Calendar) day.clone();
            char kind;
            if (pictures) {
                begin.set(Calendar.HOUR_OF_DAY, 1 + 4 * i);
                begin.set(Calendar.MINUTE, (3 * seed + 11 * i) % 60);
                kind = 'A';
            } else {
                begin.set(Calendar.HOUR_OF_DAY, 3 * i);
                begin.set(Calendar.MINUTE, (seed + 7 * i) % 50);
                kind = (seed + i) % 3 == 0 ? 'A' : 'H';
            }
            Calendar stop = (Calendar) begin.clone();
            if (!pictures) stop.add(Calendar.MINUTE, 5);
            boolean typeMatches = pictures || fileType == 0 || (fileType == 2 && kind == 'A')
                    || (fileType == 3 && kind == 'H');
            long clearedAt = pictures ? c.picturesClearedAt : c.videosClearedAt;
            if (!typeMatches || begin.before(start) || begin.after(end) || stop.getTimeInMillis() > now
                    || begin.getTimeInMillis() < clearedAt) {
                continue;
            }
            String name = String.format(Locale.US, "/idea0/%1$tF/00%2$d/%1$tH.%1$tM.%1$tS-%3$tH.%3$tM.%3$tS[%4$c][@%5$04x][0].%6$s",
                    begin, pictures ? 2 : 1, stop, kind, (seed + i) & 0xffff, pictures ? "jpg" : "h264");
            ByteBuffer record = ByteBuffer.allocate(RECORD_SIZE).order(ByteOrder.LITTLE_ENDIAN);
            record.putInt(0).putInt(pictures ? 64 : 2048 + 64 * i);
            byte[] nameBytes = new byte[NAME_SIZE];
            byte[] given = bytes(name);
            System.arraycopy(given, 0, nameBytes, 0, Math.min(given.length, NAME_SIZE - 1));
            record.put(nameBytes);
            putTime(record, begin);
            putTime(record, stop);
            found.add(record.array());
        }
    }

    private static Calendar time(ByteBuffer in) {
        Calendar t = Calendar.getInstance();
        t.clear();
        t.set(in.getInt(), in.getInt() - 1, in.getInt(), in.getInt(), in.getInt(), in.getInt());
        return t;
    }

    private static void putTime(ByteBuffer out, Calendar t) {
        out.putInt(t.get(Calendar.YEAR)).putInt(t.get(Calendar.MONTH) + 1).putInt(t.get(Calendar.DAY_OF_MONTH))
                .putInt(t.get(Calendar.HOUR_OF_DAY)).putInt(t.get(Calendar.MINUTE)).putInt(t.get(Calendar.SECOND));
    }

    /**
     * Downloads a file (its H264_DVR_FILE_DATA bytes) to path: a picture becomes a generated JPEG, a recording a small
     * placeholder. Answers start, progress (arg1 done, arg2 total, in KB) and completion.
     */
    public static synchronized int DevDowonLoadByFile(int handle, String sn, byte[] fileData, String path, int seq) {
        Camera c = reachable(sn);
        ByteBuffer in = ByteBuffer.wrap(fileData).order(ByteOrder.LITTLE_ENDIAN);
        in.getInt();
        int size = in.getInt();
        byte[] nameBytes = new byte[NAME_SIZE];
        in.get(nameBytes);
        String name = new String(nameBytes, StandardCharsets.UTF_8).trim();
        Calendar begin = time(in);
        boolean written = c != null && (name.endsWith(".jpg")
                ? writePicture(path, sn, begin)
                : write(path, bytes("stand-in camera " + sn + ": no video in " + name + "\n")));
        finishDownload(handle, written ? 0 : EE_DEV_OFFLINE, size, seq, path);
        return 0;
    }

    /** Downloads the thumbnail of the recording at time (seconds since 1970) to path as a generated JPEG. */
    public static synchronized int DownloadRecordBImage(int handle, String sn, int channel, int time, String path,
            int seq) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(time * 1000L);
        boolean written = reachable(sn) != null && channel == 0 && writePicture(path, sn, at);
        finishDownload(handle, written ? 0 : EE_DEV_OFFLINE, 16, seq, path);
        return 0;
    }

    private static void finishDownload(int handle, int result, int size, int seq, String path) {
        answer(handle, DEV_DOWNLOAD_START, result, 0, seq, path);
        if (result < 0) return;
        answer(handle, DEV_DOWNLOAD_PROGRESS, size, size, seq, path);
        answer(handle, DEV_DOWNLOAD_COMPLETE, 0, 0, seq, path);
    }

    /** A generated picture: a frame coloured by the time, with the camera serial and the time written on it. */
    private static boolean writePicture(String path, String sn, Calendar at) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(at.getTime());
        Bitmap bmp = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.HSVToColor(new float[]{(at.get(Calendar.HOUR_OF_DAY) * 15) % 360, 0.45f, 0.55f}));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(18);
        canvas.drawText(sn, 12, 30, paint);
        canvas.drawText(time, 12, 166, paint);
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return bmp.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean write(String path, byte[] data) {
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // ---- media ----

    /** Opens the live view of a camera (by serial or IP address); answers MEDIA_PLAY 0, or an error. */
    public static synchronized int MediaRealPlay(int handle, String snOrIp, int channel, int streamType, int seq) {
        Camera c = reachable(snOrIp);
        int idr = c == null ? 0 : GetDevState(c.sn, DEV_STATE_IDR);
        answer(handle, MEDIA_PLAY, c == null || idr == 2 || idr == 3 ? EE_DEV_OFFLINE
                : channel != 0 ? EE_CONFIG_NOT_FOUND : 0, streamType, seq, snOrIp);
        return 0;
    }

    /** Opens the playback of a recording (its H264_DVR_FILE_DATA bytes); answers MEDIA_PLAY 0, or an error. */
    public static synchronized int MediaNetRecordPlay(int handle, String sn, byte[] fileData, int seq) {
        answer(handle, MEDIA_PLAY, reachable(sn) == null || fileData == null ? EE_DEV_OFFLINE : 0, 0, seq, sn);
        return 0;
    }

    /** Opens the talk channel to a camera; returns its handle, or EE_DEV_OFFLINE. */
    public static synchronized int DevStarTalk(String sn) {
        Camera c = reachable(sn);
        if (c == null) return EE_DEV_OFFLINE;
        TALKS.put(nextTalk, c);
        return nextTalk++;
    }

    /** The camera's speaker takes the voice (PCM); the stand-in counts it. */
    public static synchronized void DevSendTalkData(int talk, byte[] data, int length) {
        Camera c = TALKS.get(talk);
        if (c != null) c.talkBytes += length;
    }

    public static synchronized void DevStopTalk(int talk) {
        TALKS.remove(talk);
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}

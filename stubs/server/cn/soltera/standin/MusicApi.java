// Part of the stand-in backend (a plain stand-in for the app's server, which is not rebuilt).
package cn.soltera.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The background-music panel (deviceType 51), named by gwid/gwsn: its song library ("library"),
 * its playlists ("playlists"; the one with menuDefault "1" is the default list; menuId "0" asks for
 * the whole library) and its player ("player": status "1" playing, mode allCycle/shuffle/
 * singleCycle, menu_id, song_id, volume 0-15, used_time in seconds; a song that ends gives way to the
 * next). Commands are the app's JSON arrays of {action, ...}; after each the panel reports its
 * player as BGMusicMqttBean on "device/<gwId>", the topic BGMusicHomeActivity subscribes to, and
 * after upStatus it keeps reporting every interval seconds for total_time seconds.
 */
final class MusicApi {

    private static final Random RANDOM = new Random();
    /**
     * Reports come from this in-process daemon timer, not from a device: the timer thread
     * publishes the upStatus series, and it does not keep the JVM alive.
     */
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "standin-music");
        t.setDaemon(true);
        return t;
    });
    /** The running upStatus reports, by panel serial. */
    private static final Map<String, ScheduledFuture<?>> REPORTS = new HashMap<>();

    private MusicApi() {
    }

    static void register(Router r) {
        r.on("api/device/bgmusic-get-menu-list", MusicApi::menus);
        r.on("api/device/bgmusic-add-menu", MusicApi::addMenu);
        r.on("api/device/bgmusic-edit-menu", MusicApi::renameMenu);
        r.on("api/device/bgmusic-del-menu", MusicApi::deleteMenu);
        r.on("api/device/bgmusic-get-song-list", MusicApi::songs);
        r.on("api/device/bgmusic-add-song", MusicApi::addSongs);
        r.on("api/device/bgmusic-del-song", MusicApi::deleteSong);
        r.on("api/device/bgmusic-exec-command", MusicApi::command);
    }

    private static JsonObject panel(Call c) {
        JsonObject d = State.find(c.home(), c.p("gwsn"), c.p("gwid"));
        return d != null && "51".equals(Json.s(d, "deviceType")) ? d : null;
    }

    private static Object noPanel(Call c) {
        return c.fail("No such music panel", "背景音乐面板不存在");
    }

    private static JsonObject menu(JsonObject panel, String id) {
        for (JsonElement e : Json.list(panel, "playlists")) {
            if (id != null && id.equals(Json.s(e.getAsJsonObject(), "menuId"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject song(JsonObject panel, String id) {
        for (JsonElement e : Json.list(panel, "library")) {
            if (id != null && id.equals(Json.s(e.getAsJsonObject(), "songId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** BGMusicSongListBean: the default list first, then the user's lists. */
    private static Object menus(Call c) {
        JsonObject panel = panel(c);
        if (panel == null) return noPanel(c);
        JsonArray list = new JsonArray();
        for (boolean defaults : new boolean[]{true, false}) {
            for (JsonElement e : Json.list(panel, "playlists")) {
                JsonObject m = e.getAsJsonObject();
                if ("1".equals(Json.s(m, "menuDefault")) == defaults) {
                    list.add(Json.obj("menuId", Json.s(m, "menuId"), "menuName", Json.s(m, "menuName"), "menuDefault", Json.s(m, "menuDefault")));
                }
            }
        }
        return Json.ok(Json.obj("menuList", list));
    }

    private static Object checkName(Call c, JsonObject panel, String name, JsonObject except) {
        if (Json.empty(name) || name.trim().isEmpty()) return c.fail("The name cannot be empty", "名称不能为空");
        for (JsonElement e : Json.list(panel, "playlists")) {
            if (e.getAsJsonObject() != except && name.trim().equals(Json.s(e.getAsJsonObject(), "menuName"))) {
                return c.fail("A playlist with this name exists", "歌单名称已存在");
            }
        }
        return null;
    }

    /** Data {menuId, menuName} of the new, empty list. */
    private static Object addMenu(Call c) {
        JsonObject panel = panel(c);
        if (panel == null) return noPanel(c);
        Object bad = checkName(c, panel, c.p("menuName"), null);
        if (bad != null) return bad;
        JsonObject m = Json.obj("menuId", c.st.newId(), "menuName", c.p("menuName").trim(), "menuDefault", "0", "songs", new JsonArray());
        Json.a(panel, "playlists").add(m);
        return Json.reply(200, c.say("Created", "创建成功"), Json.obj("menuId", Json.s(m, "menuId"), "menuName", Json.s(m, "menuName")));
    }

    private static Object renameMenu(Call c) {
        JsonObject panel = panel(c);
        if (panel == null) return noPanel(c);
        JsonObject m = menu(panel, c.p("menuId"));
        if (m == null) return c.fail("No such playlist", "歌单不存在");
        if ("1".equals(Json.s(m, "menuDefault"))) return c.fail("The default list cannot be renamed", "默认歌单不能修改");
        Object bad = checkName(c, panel, c.p("menuName"), m);
        if (bad != null) return bad;
        m.addProperty("menuName", c.p("menuName").trim());
        return Json.reply(200, c.say("Changed", "修改成功"), Json.obj("menuId", Json.s(m, "menuId"), "menuName", Json.s(m, "menuName")));
    }

    private static Object deleteMenu(Call c) {
        JsonObject panel = panel(c);
        if (panel == null) return noPanel(c);
        JsonObject m = menu(panel, c.p("menuId"));
        if (m == null) return c.fail("No such playlist", "歌单不存在");
        if ("1".equals(Json.s(m, "menuDefault"))) return c.fail("The default list cannot be deleted", "默认歌单不能删除");
        Json.a(panel, "playlists").remove(m);
        return Json.reply(200, c.say("Deleted", "删除成功"), Json.obj("menuId", Json.s(m, "menuId")));
    }

    /** The songs of a list, or of the library for menuId "0". */
    private static JsonArray songsOf(JsonObject panel, String menuId) {
        if ("0".equals(menuId)) return Json.list(panel, "library");
        return Json.list(menu(panel, menuId), "songs");
    }

    /** BGMSongInfo; the song playing now has play true. */
    private static Object songs(Call c) {
        JsonObject panel = panel(c);
        if (panel == null) return noPanel(c);
        if (!"0".equals(c.p("menuId")) && menu(panel, c.p("menuId")) == null) return c.fail("No such playlist", "歌单不存在");
        JsonObject player = Json.child(panel, "player");
        boolean playing = "1".equals(Json.s(player, "status"));
        JsonArray list = new JsonArray();
        for (JsonElement e : songsOf(panel, c.p("menuId"))) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.addProperty("play", playing && Json.s(v, "songId").equals(Json.s(player, "song_id")));
            list.add(v);
        }
        return Json.ok(Json.obj("songList", list));
    }

    /** songIdList (a JSON array of song ids) becomes the list's songs, in the library's order. */
    private static Object addSongs(Call c) {
        JsonObject panel = panel(c);
        if (panel == null) return noPanel(c);
        JsonObject m = menu(panel, c.p("menuId"));
        if (m == null) return c.fail("No such playlist", "歌单不存在");
        JsonArray ids;
        try {
            ids = Json.parse(c.p("songIdList")).getAsJsonArray();
        } catch (RuntimeException e) {
            return c.fail("Choose the songs", "请选择歌曲");
        }
        JsonArray songs = new JsonArray();
        for (JsonElement e : Json.list(panel, "library")) {
            if (ids.contains(e.getAsJsonObject().get("songId"))) songs.add(e.deepCopy());
        }
        m.add("songs", songs);
        return Json.reply(200, c.say("Saved", "保存成功"), Json.obj("menuId", Json.s(m, "menuId"), "songCount", String.valueOf(songs.size())));
    }

    private static Object deleteSong(Call c) {
        JsonObject panel = panel(c);
        if (panel == null) return noPanel(c);
        JsonObject m = menu(panel, c.p("menuId"));
        if (m == null) return c.fail("No such playlist", "歌单不存在");
        for (Iterator<JsonElement> it = Json.a(m, "songs").iterator(); it.hasNext(); ) {
            if (String.valueOf(c.p("songId")).equals(Json.s(it.next().getAsJsonObject(), "songId"))) {
                it.remove();
                return Json.ok(c.say("Deleted", "删除成功"));
            }
        }
        return c.fail("The song is not in this playlist", "歌单中没有这首歌");
    }

    /**
     * command is a JSON array of {action}: upStatus and sync (report only), play (menu_id,
     * song_id), pause (play/pause), next, previous, schedule (duration: seek to seconds), set_mode
     * (mode) and volume (volume 0-15, the app's scale).
     */
    private static Object command(Call c) {
        JsonObject panel = panel(c);
        if (panel == null) return noPanel(c);
        if (!"0".equals(Json.s(panel, "gwStatus"))) return c.fail("The music panel is offline", "背景音乐面板已离线");
        JsonArray commands;
        try {
            commands = Json.parse(c.p("command")).getAsJsonArray();
        } catch (RuntimeException e) {
            return c.fail("Invalid command", "命令无效");
        }
        JsonObject player = Json.child(panel, "player");
        // Playback is simulated. Before the commands apply, the seconds elapsed since the last
        // report are added to used_time, so a pause, seek or next acts on the position the song
        // would have reached by now.
        settle(panel, player);
        for (JsonElement e : commands) {
            JsonObject cmd = e.getAsJsonObject();
            String action = String.valueOf(Json.s(cmd, "action"));
            switch (action) {
                case "upStatus":
                    reportEvery(c, panel, Json.s(cmd, "interval"), Json.s(cmd, "total_time"));
                    break;
                case "sync":
                    break;
                case "play":
                    if (song(panel, Json.s(cmd, "song_id")) != null) {
                        player.addProperty("song_id", Json.s(cmd, "song_id"));
                        if (!Json.empty(Json.s(cmd, "menu_id"))) player.addProperty("menu_id", Json.s(cmd, "menu_id"));
                        player.addProperty("used_time", "0");
                    }
                    player.addProperty("status", "1");
                    break;
                case "pause":
                    player.addProperty("status", "1".equals(Json.s(player, "status")) ? "0" : "1");
                    break;
                case "next":
                case "previous":
                    step(panel, player, "next".equals(action) ? 1 : -1);
                    break;
                case "schedule": {
                    String at = Json.s(cmd, "duration");
                    if (at == null || !at.matches("\\d+")) return c.fail("Invalid position", "进度无效");
                    int total = Integer.parseInt(total(panel, player));
                    player.addProperty("used_time", String.valueOf(Math.min(total, Integer.parseInt(at))));
                    break;
                }
                case "set_mode": {
                    String mode = Json.s(cmd, "mode");
                    if (!"allCycle".equals(mode) && !"shuffle".equals(mode) && !"singleCycle".equals(mode)) {
                        return c.fail("Unknown play mode", "未知的播放模式");
                    }
                    player.addProperty("mode", mode);
                    break;
                }
                case "volume": {
                    String vol = Json.s(cmd, "volume");
                    if (vol == null || !vol.matches("\\d+") || Integer.parseInt(vol) > 15) return c.fail("Invalid volume", "音量无效");
                    player.addProperty("volume", vol);
                    break;
                }
                default:
                    return c.fail("Unknown command", "未知命令");
            }
        }
        player.addProperty("since", System.currentTimeMillis());
        // The status message is built here from the stored player and passed to the host's later
        // call, instead of arriving from a panel after it carries out the commands.
        c.host.later("device/" + Json.s(panel, "gwId"), status(panel, player).toString());
        return Json.ok();
    }

    /** Reports the player every interval seconds (1 to 60) for total seconds (up to 300), replacing an earlier series. */
    private static void reportEvery(Call c, JsonObject panel, String interval, String total) {
        int every = interval != null && interval.matches("\\d+") ? Math.max(1, Math.min(60, Integer.parseInt(interval))) : 1;
        int times = (total != null && total.matches("\\d+") ? Math.min(300, Integer.parseInt(total)) : 60) / every;
        String sn = Json.s(panel, "gwSn");
        String topic = "device/" + Json.s(panel, "gwId");
        int[] left = {times};
        synchronized (REPORTS) {
            ScheduledFuture<?> old = REPORTS.remove(sn);
            if (old != null) old.cancel(false);
            REPORTS.put(sn, TIMER.scheduleAtFixedRate(() -> {
                synchronized (c.host) {
                    JsonObject player = Json.child(panel, "player");
                    settle(panel, player);
                    player.addProperty("since", System.currentTimeMillis());
                    c.host.publish(topic, status(panel, player).toString());
                }
                if (--left[0] <= 0) {
                    synchronized (REPORTS) {
                        ScheduledFuture<?> me = REPORTS.remove(sn);
                        if (me != null) me.cancel(false);
                    }
                }
            }, every, every, TimeUnit.SECONDS));
        }
    }

    /**
     * Adds the seconds played since the last report to used_time; a song that ends gives way to
     * the next (the same one again in singleCycle).
     */
    private static void settle(JsonObject panel, JsonObject player) {
        if (!"1".equals(Json.s(player, "status")) || !player.has("since")) return;
        // The position comes from the wall clock, not from a panel. For example, used_time 30 with
        // since 12 500 ms ago gives 30 + 12500 / 1000 = 42 seconds.
        long used = Long.parseLong(Json.s(player, "used_time"))
                + (System.currentTimeMillis() - player.get("since").getAsLong()) / 1000;
        for (int i = 0; i < 100; i++) {
            long total = Long.parseLong(total(panel, player));
            if (total <= 0 || used < total) break;
            used -= total;
            if ("singleCycle".equals(Json.s(player, "mode"))) player.addProperty("used_time", "0");
            else step(panel, player, 1);
        }
        player.addProperty("used_time", String.valueOf(used));
    }

    private static String total(JsonObject panel, JsonObject player) {
        JsonObject s = song(panel, Json.s(player, "song_id"));
        return s == null || Json.s(s, "duration") == null ? "0" : Json.s(s, "duration");
    }

    /** The next or previous song of the list playing (the library when the list is empty); shuffle picks another at random. */
    private static void step(JsonObject panel, JsonObject player, int by) {
        JsonArray songs = songsOf(panel, Json.s(player, "menu_id"));
        if (songs.size() == 0) songs = Json.list(panel, "library");
        if (songs.size() == 0) return;
        int at = 0;
        for (int i = 0; i < songs.size(); i++) {
            if (Json.s(songs.get(i).getAsJsonObject(), "songId").equals(Json.s(player, "song_id"))) at = i;
        }
        int next = "shuffle".equals(Json.s(player, "mode")) && songs.size() > 1
                ? (at + 1 + RANDOM.nextInt(songs.size() - 1)) % songs.size()
                : ((at + by) % songs.size() + songs.size()) % songs.size();
        player.addProperty("song_id", Json.s(songs.get(next).getAsJsonObject(), "songId"));
        player.addProperty("used_time", "0");
        player.addProperty("status", "1");
    }

    /** BGMusicMqttBean. */
    private static JsonObject status(JsonObject panel, JsonObject player) {
        JsonObject s = song(panel, Json.s(player, "song_id"));
        JsonObject data = Json.obj("status", Json.s(player, "status"), "mode", Json.s(player, "mode"),
                "menu_id", Json.s(player, "menu_id"), "song_id", Json.s(player, "song_id"),
                "artist", s == null ? "" : Json.s(s, "songSinger"), "song_name", s == null ? "" : Json.s(s, "songName"),
                "total_time", total(panel, player), "used_time", Json.s(player, "used_time"), "volume", Json.s(player, "volume"));
        return Json.obj("id", Json.s(panel, "gwId"), "type", "status", "dtype", "51", "sn", Json.s(panel, "gwSn"), "data", data);
    }
}

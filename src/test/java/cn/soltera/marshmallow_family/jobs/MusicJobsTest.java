/*
 * Drives the background-music panel's screens in Robolectric as a user would, then checks what the
 * screens show after each step. openTile logs in, finds the panel's tile on the home tab and opens
 * it. openPanel then waits for the playlists and the panel's first report. Small static helpers
 * find list items by their shown text, read the player widget, and drive whichever dialog
 * ShadowDialog reports as latest. Jobs 55 to 57 check that a change persisted by relaunching the
 * screen with the same intent and reading the list again.
 */
package cn.soltera.marshmallow_family.jobs;

import static cn.soltera.marshmallow_family.StandIns.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.StandIns;
import cn.soltera.marshmallow_family.ui.activity.BGMusicEditSongListActivity;
import cn.soltera.marshmallow_family.ui.activity.BGMusicHomeActivity;
import cn.soltera.marshmallow_family.ui.activity.BGMusicSongDetailActivity;
import cn.soltera.marshmallow_family.ui.activity.MainActivity;
import cn.soltera.marshmallow_family.widget.MusicPlayer;

/** Jobs 54-57: the background-music panel, opened from its home tile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicJobsTest {

    /**
     * Runs before each test, so every job starts from StandIns.up() and then logs in afresh inside
     * openTile instead of reusing another test's activities.
     */
    @Before
    public void setUp() {
        StandIns.up();
    }

    /** The list item (the child of a RecyclerView) that shows the text. */
    static View row(View root, String text) {
        // Runs StandIns.advance(0) before the text search so any pending posted work has run and
        // the lookup sees the list as currently bound.
        StandIns.advance(0);
        TextView label = findText(root, text);
        assertNotNull("nothing shows " + text, label);
        // Climbs from the label to the direct child of the enclosing RecyclerView, which is the
        // item view that takes clicks and long presses; callers must pass text that sits inside a
        // RecyclerView.
        View cell = label;
        while (!(cell.getParent() instanceof RecyclerView)) cell = (View) cell.getParent();
        return cell;
    }

    /** Logs in, taps the device's tile on the home tab (scrolling the rooms) and opens its screen. */
    static Activity openTile(String name) {
        MainActivity main = AccountJobsTest.logIn();
        RecyclerView rooms = main.findViewById(R.id.fragment_myservice_recyclerview);
        // Makes at most 20 attempts, and the loop ends as soon as a tile is found; each miss
        // scrolls the rooms list down by half its height, so a tile lower in the list comes into
        // the layout.
        View tile = null;
        for (int i = 0; i < 20 && tile == null; i++) {
            StandIns.advance(0);
            TextView label = findText(rooms, name);
            if (label == null) {
                rooms.scrollBy(0, rooms.getHeight() / 2);
                continue;
            }
            tile = label;
            while (!(tile.getParent() instanceof RecyclerView)) tile = (View) tile.getParent();
        }
        assertNotNull("no tile " + name, tile);
        // The click on the item view starts the device's screen, and StandIns.next(main) returns
        // the activity it started, or null if none was started.
        tile.performClick();
        Activity screen = StandIns.next(main);
        assertNotNull("tile " + name + " opens nothing", screen);
        return screen;
    }

    /** Lets the real clock run (the devices answer on their own time) while the main thread works. */
    static void pause(long millis) {
        // Uses the wall clock rather than the scheduler's time, because the panel's reports arrive
        // in real time; pause(1500) returns once more than 1.5 s of real time has passed.
        long until = System.currentTimeMillis() + millis;
        StandIns.waitUntil("time", () -> System.currentTimeMillis() > until);
    }

    /** The music panel's screen with its playlists loaded and the panel's first report shown. */
    static BGMusicHomeActivity openPanel() {
        BGMusicHomeActivity home = (BGMusicHomeActivity) openTile("Music panel");
        RecyclerView lists = home.findViewById(R.id.app_activity_bg_music_home_recycle);
        // At least four rows must be bound before the tests act; job55 ends with exactly 4 after
        // one create and one delete, so the panel starts with 4 rows.
        StandIns.waitUntil("playlists", () -> lists.getAdapter().getItemCount() >= 4);
        // An empty song name means the panel has not reported yet; job54 expects "Morning Light"
        // as soon as this wait returns.
        StandIns.waitUntil("panel report", () -> song(home).length() > 0);
        return home;
    }

    /**
     * Reads the song name from the player widget on the panel's screen.
     */
    static String song(Activity home) {
        return ((TextView) home.findViewById(R.id.app_widget_music_player_tv_song_name)).getText().toString();
    }

    /**
     * The pause button's tag holds the play state as a String: job54 reads "0" before the first
     * tap and waits for "1" after it.
     */
    static Object playState(Activity home) {
        return home.findViewById(R.id.app_widget_music_player_iv_pause).getTag();
    }

    /** Types the name into the open edit dialog and confirms it. */
    static void typeName(String name) {
        StandIns.advance(0);
        // Precondition: the latest dialog is the name editor, with an EditText "content" and a
        // "submit" view; confirming goes through the submit view's click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content)).setText(name);
        dialog.findViewById(R.id.submit).performClick();
    }

    /** Picks an item of the open list dialog. */
    static void pick(int which) {
        StandIns.advance(0);
        // The second advance lets the dialog's list lay out before getChildAt; which counts
        // laid-out children, so it matches the adapter position only while the list is unscrolled.
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        StandIns.advance(0);
        items.getChildAt(which).performClick();
    }

    /** Long-presses the playlist and picks the menu item (0 rename, 1 delete). */
    static void listMenu(Activity home, String list, int which) {
        // The long press opens the playlist's menu dialog, and pick then clicks its item: 0
        // renames, 1 deletes.
        row(home.findViewById(R.id.app_activity_bg_music_home_recycle), list).performLongClick();
        pick(which);
    }

    /** Taps the add button of the custom playlists' header. */
    static void createList(Activity home) {
        // Finds the custom playlists' header row by its string resource text, then clicks the add
        // icon inside that row; typeName must follow to name the list.
        row(home.findViewById(R.id.app_activity_bg_music_home_recycle), home.getString(R.string.app_bg_custom_song_list))
                .findViewById(R.id.app_recycle_item_bg_music_list_header_iv_add).performClick();
    }

    @Test
    public void job54_playPauseNextSeekModeVolume() {
        BGMusicHomeActivity home = openPanel();
        StandIns.screenshot(home, "54-music-home");
        // Before any tap, the first report shows "Morning Light" in the paused state "0".
        assertEquals("Morning Light", song(home));
        assertEquals("0", playState(home));

        // Pressing the pause button toggles playback; the wait succeeds only when the next report
        // sets the tag to "1".
        home.findViewById(R.id.app_widget_music_player_iv_pause).performClick();
        StandIns.waitUntil("playing", () -> "1".equals(playState(home)));

        home.findViewById(R.id.app_widget_music_player_iv_next).performClick();
        StandIns.waitUntil("next song", () -> "Blue Harbour".equals(song(home)));

        SeekBar progress = home.findViewById(R.id.app_widget_music_player_seek_bar);
        // The bar's maximum for "Blue Harbour" is 187.
        assertEquals(187, progress.getMax());
        // setProgress alone sends nothing; calling the player's onStopTrackingTouch acts as the
        // finger lifting, which seeks to 120.
        progress.setProgress(120);
        ((MusicPlayer) home.findViewById(R.id.app_activity_bg_music_home_player)).onStopTrackingTouch(progress);
        pause(1500);
        // After 1.5 s the bar must be at 120 to 129, so it kept counting from the seek point
        // instead of jumping back to where it was.
        assertTrue(progress.getProgress() >= 120 && progress.getProgress() < 130);

        home.findViewById(R.id.app_widget_music_player_iv_menu).performClick();
        StandIns.advance(0);
        Dialog menu = ShadowDialog.getLatestDialog();
        SeekBar volume = menu.findViewById(R.id.app_dialog_music_control_vol_mode_seekbar);
        // The control menu opens with the panel's reported volume of 8.
        assertEquals(8, volume.getProgress());
        // Sets volume 12 and the third mode button; the sure button sends both, and the dialog
        // closes once they are sent.
        volume.setProgress(12);
        ((RadioGroup) menu.findViewById(R.id.app_dialog_music_control_vol_mode_rg)).check(R.id.radio_button3);
        menu.findViewById(R.id.app_dialog_music_control_vol_mode_bt_sure).performClick();
        StandIns.waitUntil("menu closed", () -> !menu.isShowing());

        // the panel's next report carries the new volume and mode: the menu opens with them
        pause(1500);
        home.findViewById(R.id.app_widget_music_player_iv_menu).performClick();
        StandIns.advance(0);
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals(12, ((SeekBar) again.findViewById(R.id.app_dialog_music_control_vol_mode_seekbar)).getProgress());
        assertEquals(R.id.radio_button3, ((RadioGroup) again.findViewById(R.id.app_dialog_music_control_vol_mode_rg)).getCheckedRadioButtonId());
    }

    @Test
    public void job55_playlistsCreateRenameDelete() {
        BGMusicHomeActivity home = openPanel();
        RecyclerView lists = home.findViewById(R.id.app_activity_bg_music_home_recycle);
        createList(home);
        typeName("Workout");
        // The editor starts only after the new list has been created, so the test waits for a
        // started intent before taking it.
        StandIns.waitUntil("editor of the new list", () -> shadowOf(home).peekNextStartedActivity() != null);
        BGMusicEditSongListActivity editor = (BGMusicEditSongListActivity) StandIns.next(home);
        // The new list's name reaches the editor in the "menuName" extra.
        assertEquals("Workout", editor.getIntent().getStringExtra("menuName"));

        // Renames "Dinner" to "Supper" through menu item 0; the wait succeeds once the list shows
        // the new name.
        listMenu(home, "Dinner", 0);
        typeName("Supper");
        StandIns.waitUntil("renamed", () -> findText(lists, "Supper") != null);
        StandIns.screenshot(home, "55-music-playlists");

        // Deletes the renamed list through menu item 1.
        listMenu(home, "Supper", 1);
        StandIns.waitUntil("deleted", () -> findText(lists, "Supper") == null);

        // Relaunching with the same intent makes the screen load again, so the checks below read
        // the stored lists, not the old adapter: "Workout" stays, "Dinner" is gone, and the count
        // is back to 4.
        BGMusicHomeActivity again = StandIns.launch(BGMusicHomeActivity.class, home.getIntent());
        RecyclerView reloaded = again.findViewById(R.id.app_activity_bg_music_home_recycle);
        StandIns.waitUntil("playlists", () -> reloaded.getAdapter().getItemCount() >= 4);
        StandIns.advance(0);
        assertNotNull(findText(reloaded, "Workout"));
        assertNull(findText(reloaded, "Dinner"));
        assertEquals(4, reloaded.getAdapter().getItemCount());
    }

    /** Opens the playlist's songs from the panel's screen. */
    static BGMusicSongDetailActivity openList(BGMusicHomeActivity home, String list) {
        row(home.findViewById(R.id.app_activity_bg_music_home_recycle), list).performClick();
        BGMusicSongDetailActivity detail = (BGMusicSongDetailActivity) StandIns.next(home);
        RecyclerView songs = detail.findViewById(R.id.app_activity_bg_music_song_detail_recycle);
        StandIns.waitUntil("songs", () -> songs.getAdapter().getItemCount() > 0);
        return detail;
    }

    /**
     * Reports whether the song's row in the edit list shows its checkbox ticked.
     */
    static boolean ticked(View list, String song) {
        return ((CheckBox) row(list, song).findViewById(R.id.app_recycle_item_bg_music_edit_cb)).isChecked();
    }

    @Test
    public void job56_addSongs() {
        BGMusicSongDetailActivity detail = openList(openPanel(), "Dinner");
        detail.findViewById(R.id.img_edit).performClick();
        BGMusicEditSongListActivity editor = (BGMusicEditSongListActivity) StandIns.next(detail);
        RecyclerView all = editor.findViewById(R.id.app_activity_bg_music_edit_song_list_recycle);
        // The editor lists all 5 of the panel's songs and ticks those already in the playlist, so
        // "Candle Waltz" starts ticked in "Dinner".
        StandIns.waitUntil("the panel's songs", () -> all.getAdapter().getItemCount() == 5);
        assertTrue(ticked(all, "Candle Waltz"));
        // Tapping a row toggles its checkbox; the save button finishes the editor once the list is
        // stored.
        row(all, "Paper Boats").performClick();
        assertTrue(ticked(all, "Paper Boats"));
        StandIns.screenshot(editor, "56-music-add-songs");
        editor.findViewById(R.id.app_activity_bg_music_edit_song_list_bt).performClick();
        StandIns.waitUntil("saved", editor::isFinishing);

        // The relaunched detail must hold 2 songs: the 1 that "Dinner" had, plus "Paper Boats".
        BGMusicSongDetailActivity again = StandIns.launch(BGMusicSongDetailActivity.class, detail.getIntent());
        RecyclerView songs = again.findViewById(R.id.app_activity_bg_music_song_detail_recycle);
        StandIns.waitUntil("two songs", () -> songs.getAdapter().getItemCount() == 2);
        assertNotNull(row(songs, "Paper Boats"));
    }

    @Test
    public void job57_viewAndRemoveSongs() {
        BGMusicSongDetailActivity detail = openList(openPanel(), "Dinner");
        RecyclerView songs = detail.findViewById(R.id.app_activity_bg_music_song_detail_recycle);
        StandIns.advance(0);
        // The detail screen's title shows the playlist name, and each row shows the artist as well
        // as the song.
        assertEquals("Dinner", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertNotNull(findText(songs, "Ana Ruiz Trio"));
        StandIns.screenshot(detail, "57-music-songs");

        // Long-pressing a song and picking item 0 removes it from the playlist.
        row(songs, "Candle Waltz").performLongClick();
        pick(0);
        StandIns.waitUntil("removed", () -> findText(songs, "Candle Waltz") == null);
        // "Dinner" held only "Candle Waltz", so removing it leaves the screen's empty-list
        // message.
        assertNotNull(findText(detail.getWindow().getDecorView(), detail.getString(R.string.app_bg_no_music)));

        // Relaunching confirms the removal was stored: the empty message comes back and the song
        // does not.
        BGMusicSongDetailActivity again = StandIns.launch(BGMusicSongDetailActivity.class, detail.getIntent());
        StandIns.waitUntil("reloaded", () -> findText(again.getWindow().getDecorView(), again.getString(R.string.app_bg_no_music)) != null);
        assertNull(findText(again.findViewById(R.id.app_activity_bg_music_song_detail_recycle), "Candle Waltz"));
    }

    @Test
    public void aPlaylistNameInUseIsRefused() {
        // Naming a new list with a name already in use ("Dinner") must show the toast with that
        // exact text and start no editor.
        BGMusicHomeActivity home = openPanel();
        createList(home);
        typeName("Dinner");
        StandIns.waitUntil("refused", () -> "歌单名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(home).peekNextStartedActivity());
    }
}

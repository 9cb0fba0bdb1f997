/*
 * Exercises the camera screens under Robolectric. Each test opens a camera from its home tile
 * through MusicJobsTest.openTile, waits for live view, and then drives the live view, playback,
 * album, settings, doorbell or local-media screens. setUp clears the FunSupport singleton by
 * reflection, and acceptedOptions registers a listener on the current facade to see which pan/tilt
 * options succeed. The settings checks follow one pattern: open a screen, wait with loaded until
 * no shown dialog is still showing, change a control, then reopen the screen from its own intent
 * and compare. A change therefore passes only if it was written to the camera and read back.
 */
package cn.soltera.marshmallow_family.jobs;

import static cn.soltera.marshmallow_family.StandIns.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.DatePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.StandIns;
import cn.soltera.marshmallow_family.funsdksupport.FunSupport;
import cn.soltera.marshmallow_family.funsdksupport.OnFunDeviceOptListener;
import cn.soltera.marshmallow_family.funsdksupport.models.FunDevice;
import cn.soltera.marshmallow_family.funsdksupport.sdk.struct.H264_DVR_FILE_DATA;
import cn.soltera.marshmallow_family.ui.activity.CameraAlbumActivity;
import cn.soltera.marshmallow_family.ui.activity.CameraAlbumScanActivity;
import cn.soltera.marshmallow_family.ui.activity.CameraDoorBellVisitActivity;
import cn.soltera.marshmallow_family.ui.activity.CameraHomeActivity;
import cn.soltera.marshmallow_family.ui.activity.CameraLocalMediaActivity;
import cn.soltera.marshmallow_family.ui.activity.CameraMoreSetActivity;
import cn.soltera.marshmallow_family.ui.activity.CameraRecordActivity;

/**
 * Jobs 58-63: the cameras, through the camera SDK's stand-in, which knows the backend's seeded
 * cameras under the user's camera cloud account.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraJobsTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        StandIns.up();
        // the camera facade is one object for the app's life; each test is a new app
        Field facade = FunSupport.class.getDeclaredField("sInstance");
        facade.setAccessible(true);
        facade.set(null, null);
    }

    /** The camera's screen from its home tile, once its live view plays. */
    static CameraHomeActivity openCamera(String name) {
        CameraHomeActivity home = (CameraHomeActivity) MusicJobsTest.openTile(name);
        View loading = home.findViewById(R.id.app_activity_camera_home_tv_video_start);
        // The start-video label goes away once the stream plays, and that is taken as live view
        // being up.
        StandIns.waitUntil("live view", () -> loading.getVisibility() == View.GONE);
        return home;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both the down time and the event time are now, with no meta state. Each call sends one
        // event at the given point in the view's coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        StandIns.advance(0);
    }

    /** The options (pan/tilt) the camera accepted, as the app's camera facade tells them. */
    static List<String> acceptedOptions() {
        List<String> accepted = new ArrayList<>();
        // The listener is added to the facade and never removed. The returned list fills in as
        // options succeed, so callers wait on its size.
        FunSupport.getInstance().registerOnFunDeviceOptListener(new OptAdapter() {
            @Override
            public void onDeviceOptionSuccess(FunDevice funDevice, String option) {
                accepted.add(option);
            }
        });
        return accepted;
    }

    @Test
    public void job58_liveViewPanTiltTalkSnapshotRecord() {
        CameraHomeActivity home = openCamera("Living room camera");
        StandIns.screenshot(home, "58-camera-home");
        assertEquals(home.getString(R.string.device_stauts_online), text(home, R.id.app_activity_camera_home_tv_name));
        assertTrue(text(home, R.id.app_activity_camera_home_tv_time).length() > 0);

        List<String> accepted = acceptedOptions();
        View pad = home.findViewById(R.id.app_activity_camera_home_control_direction);
        // Presses at the horizontal centre, one eighth of the way down the pad. The press and
        // release together are expected to produce two accepted options.
        touch(pad, MotionEvent.ACTION_DOWN, pad.getWidth() / 2f, pad.getHeight() / 8f);
        touch(pad, MotionEvent.ACTION_UP, pad.getWidth() / 2f, pad.getHeight() / 8f);
        StandIns.waitUntil("pan/tilt", () -> accepted.size() == 2);

        // held, the talk button sends the phone's microphone to the camera's speaker
        View talk = home.findViewById(R.id.app_activity_camera_home_iv_voice_iv);
        touch(talk, MotionEvent.ACTION_DOWN, 1, 1);
        touch(talk, MotionEvent.ACTION_UP, 1, 1);

        // Snapshots and recordings are looked for in this folder by file extension.
        File album = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        home.findViewById(R.id.app_activity_camera_home_iv_photo).performClick();
        StandIns.waitUntil("snapshot", () -> home.getString(R.string.app_camera_save_pic_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(album.list((dir, file) -> file.endsWith(".jpg")).length > 0);

        // The first tap starts recording and shows the chronometer. The second stops it and hides
        // it, after which an .mp4 must be in the folder.
        home.findViewById(R.id.app_activity_camera_home_iv_control_record).performClick();
        StandIns.advance(0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.app_activity_camera_home_chronometer).getVisibility());
        home.findViewById(R.id.app_activity_camera_home_iv_control_record).performClick();
        StandIns.advance(0);
        assertEquals(View.GONE, home.findViewById(R.id.app_activity_camera_home_chronometer).getVisibility());
        assertTrue(album.list((dir, file) -> file.endsWith(".mp4")).length > 0);
    }

    /** The settings hub of the camera shown, once its firmware check answered. */
    static CameraMoreSetActivity settings(CameraHomeActivity home) {
        // The toolbar's edit icon opens the settings hub.
        home.findViewById(R.id.img_edit).performClick();
        CameraMoreSetActivity more = (CameraMoreSetActivity) StandIns.next(home);
        // The tip must be both shown and non-empty, because the hub fills it in from the camera
        // after it opens.
        StandIns.waitUntil("firmware check", () -> more.findViewById(R.id.app_activity_camera_more_set_update_tip).isShown()
                && text(more, R.id.app_activity_camera_more_set_update_tip).length() > 0);
        return more;
    }

    /** Opens a settings screen from the hub and waits until it has read the camera's configs. */
    static Activity open(Activity from, int row) {
        from.findViewById(row).performClick();
        return loaded(StandIns.next(from));
    }

    /** The screen, once no dialog is showing any more (its progress dialog: the camera has answered). */
    static <T extends Activity> T loaded(T screen) {
        // A null screen means the tap started no activity.
        assertNotNull(screen);
        // The wait passes only when none of the dialogs shown so far is still showing. A screen
        // that never opened a dialog passes at once.
        StandIns.waitUntil("the camera's answer to " + screen.getClass().getSimpleName(), () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) return false;
            }
            return true;
        });
        return screen;
    }

    /** The same screen opened again: what it shows is read from the camera anew. */
    static <T extends Activity> T reopen(T screen) {
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) screen.getClass();
        // A new instance started with the old screen's intent, so its controls come from a fresh
        // read of the camera rather than the old screen's fields.
        return loaded(StandIns.launch(cls, screen.getIntent()));
    }

    static boolean checked(Activity screen, int id) {
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }

    /** Picks the day in the date dialog (recordings, album) and confirms it. */
    static void pickDay(Activity screen, Calendar day) {
        // On the record and album screens, the toolbar icon opens the date dialog.
        screen.findViewById(R.id.img_edit).performClick();
        StandIns.advance(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.app_dialog_camera_record_date_picker))
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.findViewById(R.id.app_dialog_camera_record_date_bt_sure).performClick();
        StandIns.advance(0);
    }

    static Calendar yesterday() {
        // Uses the default time zone and the run's current date, so the day picked moves with the
        // day the test runs.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        return day;
    }

    /** The camera's menu of recordings (0) and photos (1). */
    static Activity playbackMenu(CameraHomeActivity home, int which) {
        // The second toolbar icon opens a menu. which is the menu position: 0 recordings, 1
        // photos, and 2 the phone's local media, as job63 uses it.
        home.findViewById(R.id.img_edit_two).performClick();
        MusicJobsTest.pick(which);
        return StandIns.next(home);
    }

    @Test
    public void job59_sdCardPlayback() {
        CameraRecordActivity record = (CameraRecordActivity) playbackMenu(openCamera("Living room camera"), 0);
        RecyclerView files = record.findViewById(R.id.app_activity_camera_record_recycle);
        loaded(record);
        Calendar day = yesterday();
        pickDay(record, day);
        // Eight files are expected for yesterday, and reaching that count is the sign that the
        // picked day's list has arrived.
        StandIns.waitUntil("yesterday's recordings", () -> files.getAdapter().getItemCount() == 8);
        // Locale.US keeps the digits ASCII, so the date matches the start of the time label.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        TextView time = record.findViewById(R.id.app_activity_camera_record_tv_time);
        // the day's last recording plays: the picture's time runs within it
        StandIns.waitUntil("playing", () -> time.getText().toString().startsWith(date + " 21:"));
        assertEquals(View.GONE, record.findViewById(R.id.app_activity_camera_record_tv_video_start).getVisibility());
        StandIns.screenshot(record, "59-camera-playback");

        record.findViewById(R.id.app_activity_camera_record_cb_alarm).performClick();
        // Tapping the alarm checkbox must shorten the list below eight and leave the normal
        // checkbox disabled.
        StandIns.waitUntil("normal recordings only", () -> files.getAdapter().getItemCount() < 8);
        assertFalse(record.findViewById(R.id.app_activity_camera_record_cb_normal).isEnabled());
    }

    @Test
    public void job60_album() {
        CameraAlbumActivity album = (CameraAlbumActivity) playbackMenu(openCamera("Living room camera"), 1);
        RecyclerView pictures = album.findViewById(R.id.app_activity_camera_album_recycle);
        pickDay(album, yesterday());
        // Six pictures are expected for yesterday; the advance afterwards lets the rows be laid
        // out before the screenshot and the tap on the first child.
        StandIns.waitUntil("yesterday's pictures", () -> pictures.getAdapter().getItemCount() == 6);
        StandIns.advance(0);
        StandIns.screenshot(album, "60-camera-album");

        pictures.getChildAt(0).performClick();
        CameraAlbumScanActivity scan = (CameraAlbumScanActivity) StandIns.next(album);
        View save = scan.findViewById(R.id.img_edit);
        // The save icon only shows once the picture has loaded.
        StandIns.waitUntil("the picture", save::isShown);
        // the phone's camera folder, where the picture is saved
        File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        // mkdirs returns true only when it creates the folder, so the folder starts absent and
        // empty. The single file afterwards is the saved picture.
        assertTrue(dcim.mkdirs());
        save.performClick();
        StandIns.waitUntil("saved", () -> scan.getString(R.string.app_camera_save_pic_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, dcim.list().length);
    }

    @Test
    public void job61_settingsReadAndWrittenBack() {
        CameraHomeActivity home = openCamera("Living room camera");
        CameraMoreSetActivity more = settings(home);
        StandIns.screenshot(more, "61-camera-settings");

        // base: picture flipped upside down
        Activity base = open(more, R.id.app_activity_camera_more_set_base);
        boolean flipped = checked(base, R.id.app_activity_camera_set_base_sw_upside_down);
        // On the base screen the switch is saved when tapped, with no Save button; loaded waits
        // for that write before the screen is reopened.
        base.findViewById(R.id.app_activity_camera_set_base_sw_upside_down).performClick();
        assertEquals(!flipped, checked(reopen(loaded(base)), R.id.app_activity_camera_set_base_sw_upside_down));

        // motion alarm: messages switched, high sensitivity, a custom time frame (its sub screen)
        Activity alarm = open(more, R.id.app_activity_camera_more_set_alarm);
        boolean messages = checked(alarm, R.id.app_activity_camera_set_alarm_sw_message_up);
        alarm.findViewById(R.id.app_activity_camera_set_alarm_sw_message_up).performClick();
        alarm.findViewById(R.id.app_activity_camera_set_alarm_rl_sensitivity).performClick();
        StandIns.advance(0);
        // The sensitivity sheet just shown. Its third row, index 2, is later compared with the
        // third name in app_camera_set_alarm_level.
        Dialog levels = ShadowDialog.getLatestDialog();
        RecyclerView items = levels.findViewById(R.id.dialog_bottom_condition_recycler);
        StandIns.advance(0);
        // getChildAt needs the rows laid out, hence the advance just before it.
        items.getChildAt(2).performClick();
        levels.findViewById(R.id.dialog_bottom_condition_sure).performClick();
        // Waits until the switch and level writes are done before opening the time frame sub
        // screen.
        loaded(alarm);
        Activity frame = open(alarm, R.id.app_activity_camera_set_alarm_rl_time_frame);
        frame.findViewById(R.id.app_activity_camera_set_alarm_time_frame_rb_two).performClick();
        frame.findViewById(R.id.img_edit).performClick();
        // The sub screen finishes itself once its Save has gone through.
        StandIns.waitUntil("time frame saved", frame::isFinishing);
        Activity alarmAgain = reopen(alarm);
        assertEquals(!messages, checked(alarmAgain, R.id.app_activity_camera_set_alarm_sw_message_up));
        String[] levelNames = alarm.getResources().getStringArray(R.array.app_camera_set_alarm_level);
        assertEquals(levelNames[2], text(alarmAgain, R.id.app_activity_camera_set_alarm_tv_sensitivity));
        assertEquals(alarm.getString(R.string.app_camera_set_alarm_time_frame_all_custom), text(alarmAgain, R.id.app_activity_camera_set_alarm_tv_time_frame));

        // storage: what the card holds, and stop recording when it is full
        Activity storage = open(more, R.id.app_activity_camera_more_set_storage);
        assertTrue(text(storage, R.id.app_activity_camera_storage_manager_tv_percent).contains("/"));
        // Like the base switch, the storage choice is written without a Save tap, and loaded waits
        // for it before reopening.
        storage.findViewById(R.id.app_activity_camera_storage_manager_rb_stop).performClick();
        assertTrue(checked(reopen(loaded(storage)), R.id.app_activity_camera_storage_manager_rb_stop));

        // advanced: sound recorded with the video, saved with the toolbar's Save
        Activity advance = open(more, R.id.app_activity_camera_more_set_advance);
        boolean audio = checked(advance, R.id.app_activity_camera_set_advance_sw_audio);
        advance.findViewById(R.id.app_activity_camera_set_advance_sw_audio).performClick();
        // On the advanced screen, as on PIR, a change only reaches the camera after the toolbar
        // Save.
        advance.findViewById(R.id.img_edit).performClick();
        assertEquals(!audio, checked(reopen(loaded(advance)), R.id.app_activity_camera_set_advance_sw_audio));

        // firmware: the newer version is offered and installed
        assertEquals(more.getString(R.string.device_setup_devcheckupdate_clickupdate), text(more, R.id.app_activity_camera_more_set_update_tip));
        more.findViewById(R.id.app_activity_camera_more_set_update).performClick();
        StandIns.advance(0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        String latest = more.getString(R.string.device_setup_devcheckupdate_versionlast);
        StandIns.waitUntil("upgraded", () -> latest.equals(text(more, R.id.app_activity_camera_more_set_update_tip)));
        // Opening the hub again reads the version from the camera anew, so the new version must be
        // reported by the camera itself.
        assertEquals(latest, text(settings(home), R.id.app_activity_camera_more_set_update_tip));

        // PIR of the doorbell (only doorbells have it)
        CameraMoreSetActivity bell = settings(openCamera("Front door bell"));
        // isShown is false when the view or any parent is hidden, so the alarm row cannot be
        // visible on the doorbell.
        assertFalse(bell.findViewById(R.id.app_activity_camera_more_set_alarm).isShown());
        Activity pir = open(bell, R.id.app_activity_camera_more_set_detection);
        boolean pirOn = checked(pir, R.id.app_activity_camera_detection_sw_alarm);
        pir.findViewById(R.id.app_activity_camera_detection_sw_alarm).performClick();
        pir.findViewById(R.id.img_edit).performClick();
        assertEquals(!pirOn, checked(reopen(loaded(pir)), R.id.app_activity_camera_detection_sw_alarm));
    }

    /** The extras a doorbell's ring brings: the seeded doorbell under the user's camera account. */
    static Intent ring() {
        Intent intent = new Intent();
        // These extras identify the seeded doorbell and the camera account the facade logs in
        // with.
        intent.putExtra("cameraSn", "DBL0000000001");
        intent.putExtra("cameraAccount", "demo_cam");
        intent.putExtra("cameraPassword", "Cam-2024");
        intent.putExtra("cameraName", "Front door bell");
        intent.putExtra("deviceType", "203");
        return intent;
    }

    @Test
    public void job62_doorbellVisit() {
        AccountJobsTest.logIn();
        CameraDoorBellVisitActivity visit = StandIns.launch(CameraDoorBellVisitActivity.class, ring());
        assertEquals("Front door bell", text(visit, R.id.app_activity_camera_door_bell_visit_tv_name));
        StandIns.screenshot(visit, "62-camera-doorbell-visit");

        visit.findViewById(R.id.app_activity_camera_door_bell_tv_look).performClick();
        // Look finishes the visit screen and opens that doorbell's CameraHomeActivity.
        assertTrue(visit.isFinishing());
        CameraHomeActivity bell = (CameraHomeActivity) StandIns.next(visit);
        View loading = bell.findViewById(R.id.app_activity_camera_home_tv_video_start);
        // the sleeping doorbell is woken, then its live view plays
        StandIns.waitUntil("live view", () -> loading.getVisibility() == View.GONE);
        assertEquals(bell.getString(R.string.device_stauts_online), text(bell, R.id.app_activity_camera_home_tv_name));

        CameraDoorBellVisitActivity refused = StandIns.launch(CameraDoorBellVisitActivity.class, ring());
        // Refuse finishes the visit screen and starts no other activity.
        refused.findViewById(R.id.app_activity_camera_door_bell_tv_refuse).performClick();
        StandIns.advance(0);
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());
    }

    @Test
    public void job63_localMedia() {
        CameraHomeActivity home = openCamera("Living room camera");
        home.findViewById(R.id.app_activity_camera_home_iv_photo).performClick();
        StandIns.waitUntil("snapshot", () -> home.getString(R.string.app_camera_save_pic_success).equals(ShadowToast.getTextOfLatestToast()));

        CameraLocalMediaActivity local = (CameraLocalMediaActivity) playbackMenu(home, 2);
        ViewPager pages = local.findViewById(R.id.app_activity_camera_local_media_view_pager);
        // Moving to the second page makes the pager create that page's fragment, which is then
        // looked up by its tag.
        pages.setCurrentItem(1);
        StandIns.advance(0);
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this finds the fragment at position 1.
        Fragment photosTab = local.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.app_activity_camera_local_media_view_pager + ":1");
        RecyclerView photos = photosTab.getView().findViewById(R.id.app_fragment_camera_local_recycler);
        // a day's header and the snapshot
        StandIns.waitUntil("photos", () -> photos.getAdapter().getItemCount() >= 2);
        StandIns.screenshot(local, "63-camera-local-media");
    }

    @Test
    public void aDayWithoutPicturesShowsTheEmptyPage() {
        CameraAlbumActivity album = (CameraAlbumActivity) playbackMenu(openCamera("Living room camera"), 1);
        // The day after today, picked so that the album has no pictures for it.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDay(album, tomorrow);
        // The expected empty text follows the default locale: the Chinese text when the language
        // is zh, English for any other language.
        StandIns.waitUntil("the empty page", () -> findText(album.getWindow().getDecorView(),
                "zh".equals(Locale.getDefault().getLanguage()) ? "暂无数据" : "No data") != null);
    }

    /** An option listener that hears nothing but what a test overrides. */
    static class OptAdapter implements OnFunDeviceOptListener {
        /**
         * Every callback does nothing, so a subclass overrides only the ones a test listens for,
         * as acceptedOptions does with onDeviceOptionSuccess.
         */
        @Override
        public void onDeviceLoginSuccess(FunDevice funDevice) {
        }

        @Override
        public void onDeviceLoginFailed(FunDevice funDevice, Integer errCode) {
        }

        @Override
        public void onDeviceGetConfigSuccess(FunDevice funDevice, String configName, int nSeq) {
        }

        @Override
        public void onDeviceGetConfigFailed(FunDevice funDevice, Integer errCode) {
        }

        @Override
        public void onDeviceSetConfigSuccess(FunDevice funDevice, String configName) {
        }

        @Override
        public void onDeviceSetConfigFailed(FunDevice funDevice, String configName, Integer errCode) {
        }

        @Override
        public void onDeviceChangeInfoSuccess(FunDevice funDevice) {
        }

        @Override
        public void onDeviceChangeInfoFailed(FunDevice funDevice, Integer errCode) {
        }

        @Override
        public void onDeviceOptionSuccess(FunDevice funDevice, String option) {
        }

        @Override
        public void onDeviceOptionFailed(FunDevice funDevice, String option, Integer errCode) {
        }

        @Override
        public void onDeviceFileListChanged(FunDevice funDevice) {
        }

        @Override
        public void onDeviceFileListChanged(FunDevice funDevice, H264_DVR_FILE_DATA[] datas) {
        }

        @Override
        public void onDeviceFileListGetFailed(FunDevice funDevice) {
        }
    }
}

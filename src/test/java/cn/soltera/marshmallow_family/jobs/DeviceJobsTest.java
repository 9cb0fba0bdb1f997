/*
 * Robolectric tests that drive the app's device screens end to end against a `Backend` started in
 * `setUp`. Each test logs in, opens a device from its home tile through `openTile`, taps the
 * screen's views, waits on conditions with `StandIns.waitUntil` and checks what the screen or a
 * freshly launched copy of it shows. Relaunching a screen with its own intent is how a test checks
 * that a change was kept by the backend and not only drawn. The static helpers (`tap`, `row`,
 * `tile`, `nextDialog`, `confirm`, `text`, `adapter`, `curtains`, `names`) are shared by the jobs.
 * Each `tap` runs posted tasks before the next one, because a second tap is taken only after that.
 */
package cn.soltera.marshmallow_family.jobs;

import static cn.soltera.marshmallow_family.StandIns.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.weigan.loopview.LoopView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.StandIns;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.ChoiceServiceShareRoomData;
import cn.soltera.marshmallow_family.bean.CurtainHomeBean;
import cn.soltera.marshmallow_family.bean.FreepData;
import cn.soltera.marshmallow_family.bean.HelperFreepData;
import cn.soltera.marshmallow_family.bean.HomeRoomBean;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.mqtt.MqttManager;
import cn.soltera.marshmallow_family.ui.activity.ActivityCurtain;
import cn.soltera.marshmallow_family.ui.activity.ActivitySmartSocket;
import cn.soltera.marshmallow_family.ui.activity.ConfigFreep;
import cn.soltera.marshmallow_family.ui.activity.FreepActivity;
import cn.soltera.marshmallow_family.ui.activity.MainActivity;
import cn.soltera.marshmallow_family.ui.activity.MultiAlarmActivity;
import cn.soltera.marshmallow_family.ui.activity.SwitchActivity;
import cn.soltera.marshmallow_family.ui.activity.TemperatureHumidityActivity;
import cn.soltera.marshmallow_family.ui.adapter.CurtainMoreAdapter;
import cn.soltera.marshmallow_family.widget.CurtainView;
import cn.soltera.standin.Backend;

/** Jobs 21-33: devices by type, opened from their home tiles. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceJobsTest {

    /**
     * Started fresh for each test by `setUp`; only `mqttReady` uses it directly, to publish on the
     * user's MQTT topic.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // Must run before any test body, since `openTile` logs in and every screen loads its data
        // from what this call starts.
        backend = StandIns.up();
    }

    /** Runs what the last taps posted (ButterKnife enables clicks again from a posted task). */
    @After
    public void tearDown() {
        StandIns.advance(0);
    }


    /** The list row (a direct child of a RecyclerView) holding the view. */
    static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // Reached only once the parent is a RecyclerView. A view that has no RecyclerView above it
        // makes the walk climb past the root of the hierarchy and end in an exception.
        return view;
    }

    /** The tile of the device on the home tab, scrolling the rooms until it is shown. */
    static View tile(MainActivity main, String name) {
        // The home tab's room list; the device's label is searched for only among the rows it has
        // laid out.
        RecyclerView rooms = main.findViewById(R.id.fragment_myservice_recyclerview);
        // Starts from the top each time, so a tile found in an earlier call does not depend on
        // where that call left the list scrolled.
        rooms.scrollToPosition(0);
        // At most 20 checks, with a half-height scroll after each. With a list 1000 px high, the
        // 20th check sees the list scrolled by 19 × 500 = 9500 px. A list of height 0 never moves,
        // so all 20 checks look at the same rows.
        for (int i = 0; i < 20; i++) {
            // Lets the list lay out the rows that the previous scroll brought in before their
            // labels are searched.
            StandIns.advance(0);
            TextView label = findText(rooms, name);
            // The whole row is returned rather than the label, because the row is what carries the
            // click listener that opens the device.
            if (label != null) return row(label);
            // Half the visible height per step keeps an overlap between passes, so a tile that
            // straddles the bottom edge is still seen whole on the next pass.
            rooms.scrollBy(0, rooms.getHeight() / 2);
        }
        // Reached only when 20 checks found no row with that text.
        throw new AssertionError("no tile " + name);
    }

    /**
     * Logs in and taps the device's tile; the first tap asks to download the gateway's key, which
     * the user accepts, then taps again. Returns the device's screen.
     */
    static Activity openTile(String name) {
        // Every job starts from a fresh login, so the home tab is built from the backend's current
        // room list.
        MainActivity main = AccountJobsTest.logIn();
        tap(tile(main, name));
        // No started activity after the first tap means the screen asked a question instead of
        // opening the device.
        if (shadowOf(main).peekNextStartedActivity() == null) {
            // Accepts the key download offered in the dialog that the first tap showed.
            confirm();
            // The download is done once the `gwData` preferences hold a non-empty string under
            // that gateway key; only then can the second tap open the device.
            StandIns.waitUntil("gateway key", () -> !SPUtils.getInstance("gwData").getString("GW0000000001").isEmpty());
            // Moves the clock two seconds on, so tasks the app delays after the download have run
            // before the tile is tapped again.
            StandIns.advance(2000);
            tap(tile(main, name));
        }
        // Whichever tap opened the device, the screen it started is taken from `main` here.
        Activity screen = StandIns.next(main);
        assertNotNull("tile " + name + " opens nothing", screen);
        return screen;
    }

    /** Catches the probe that mqttReady publishes. */
    public static class Probe {
        /**
         * Written by the EventBus delivery and read by the test's wait condition, so `volatile`
         * makes the write seen by the reading thread.
         */
        volatile boolean got;

        /**
         * Every `MqttMessage` posted on the default bus reaches this method, not only the probe.
         */
        @Subscribe
        public void onMessage(MqttMessage message) {
            // Only a message whose text contains `probe` counts. Other reports arriving meanwhile
            // leave the flag as it was.
            if (message.toString().contains("probe")) got = true;
        }
    }

    /** Waits until the screen's MQTT connection receives what is published on the user's topic. */
    void mqttReady() {
        // A new Probe per call, so a flag set in an earlier wait cannot end this one early.
        Probe probe = new Probe();
        EventBus.getDefault().register(probe);
        // The topic is built from the `userKey` saved at login, so this must run after `openTile`.
        String topic = "app/" + SPUtils.getInstance("login").getString("userKey");
        // An array so the lambda can count its calls while the reference stays effectively final.
        int[] tries = {0};
        try {
            StandIns.waitUntil("mqtt", () -> {
                // Publishes on the first check and then on every tenth (checks 0, 10, 20…) until
                // the probe arrives. A connection still being made therefore gets a new probe
                // later without one being sent on every check.
                if (!probe.got && tries[0]++ % 10 == 0) backend.publish(topic, "{\"identify\":\"probe\",\"data\":{}}");
                return probe.got;
            });
        } finally {
            // Unregistered even when the wait fails, so the probe does not stay on the bus and
            // receive messages in later tests.
            EventBus.getDefault().unregister(probe);
        }
    }

    /** Draws the dialog into target/screens/NAME.png. */
    static void shoot(Dialog dialog, String name) {
        // Runs pending layout and posted tasks first, so the decor view has its size before a
        // bitmap of that size is made.
        StandIns.advance(0);
        View decor = dialog.getWindow().getDecorView();
        // A decor view of width or height 0 makes `createBitmap` throw, so the dialog must be
        // showing and laid out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The `target/screens` folder must already exist; the file is named after the job, for
        // example `31-curtain-guide.png`.
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the result.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Turns the checked I/O failure into an unchecked one, so the test fails at this call.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The id must belong to a TextView in the activity; another view type gives a
     * ClassCastException and a missing one gives a NullPointerException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Same lookup as above but within one list row, so that each row's own label is read.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Only lists whose adapter is a `BaseQuickAdapter` may be passed; callers read `getData()`
     * from it, which is the adapter's data and not just the rows on screen.
     */
    static BaseQuickAdapter<?, ?> adapter(Activity a, int recyclerId) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(recyclerId)).getAdapter();
    }

    /** Taps the view and lets the screen handle it (ButterKnife takes a second tap only after that). */
    static void tap(View view) {
        // Goes through the view's click listener just as a real tap would.
        view.performClick();
        // Runs the task ButterKnife posts to take clicks again, so the next `tap` is not dropped.
        StandIns.advance(0);
    }

    /** Waits until a dialog other than before shows, and returns it. */
    static Dialog nextDialog(Dialog before) {
        // A dialog counts only if it is showing and is not the one passed in. Passing null accepts
        // any showing dialog. This keeps a test from taking an older dialog that is still the
        // latest.
        StandIns.waitUntil("dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != before && d.isShowing();
        });
        // Read again after the wait; it is the same dialog the condition just accepted.
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the MaterialDialog shown last. */
    static void confirm() {
        // The latest dialog must be a MaterialDialog, or the cast throws.
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    }

    @Test
    public void job21_wallSwitchOnOff() {
        // Opening the tile returns the wall switch's screen. `mqttReady` then makes sure that its
        // MQTT reports can reach the screen before the tap.
        SwitchActivity screen = (SwitchActivity) openTile("Wall switch");
        mqttReady();
        RecyclerView channels = screen.findViewById(R.id.activity_switch_recycler);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<HelperFreepData, ?> model = (BaseQuickAdapter<HelperFreepData, ?>) channels.getAdapter();
        // Index 1 of the channel data is the wall lamp, which starts off.
        assertEquals("Wall lamp", model.getData().get(1).getName());
        assertFalse(model.getData().get(1).isOpen());
        StandIns.screenshot(screen, "21-switch");

        // Tapping the channel's image sends the command; the model is changed only by the switch's
        // report.
        tap(row(findText(channels, "Wall lamp")).findViewById(R.id.item_switch_image));
        // the channel changes when the switch reports its new state over MQTT
        StandIns.waitUntil("switch report", () -> model.getData().get(1).isOpen());
        // After the report, channel 0 is on as well.
        assertTrue(model.getData().get(0).isOpen());
        // Six seconds passes the 5 s wait after which the screen shows `operation_fail` (see
        // `switchWithoutReportFails`). So that toast being absent shows the report ended the wait.
        StandIns.advance(6000);
        assertNotEquals(screen.getString(R.string.operation_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job22_switchPartner() {
        // Opens the partner screen; MQTT must be ready because the key's linked channels arrive as
        // a report.
        FreepActivity screen = (FreepActivity) openTile("Switch partner");
        mqttReady();
        RecyclerView keys = screen.findViewById(R.id.activity_freep_recycler);
        // key 1 ("All lights") toggles both channels of the wall switch; the popup shows them
        tap(row(findText(keys, "All lights")).findViewById(R.id.item_freep_image));
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<FreepData.FreepChildData, ?> popup =
                (BaseQuickAdapter<FreepData.FreepChildData, ?>) adapter(screen, R.id.popup_freep_recycler);
        // The popup list fills from the partner's report; exactly one linked device is expected.
        StandIns.waitUntil("partner report", () -> popup.getData().size() == 1);
        assertEquals("Wall switch", popup.getData().get(0).getSensorName());
        // Values of the wall switch's `sw1` and `sw2` entries as the popup's data holds them after
        // the report.
        assertEquals(2, (int) popup.getData().get(0).getSwData().get("sw1"));
        assertEquals(1, (int) popup.getData().get(0).getSwData().get("sw2"));
        StandIns.screenshot(screen, "22-partner");

        // rename key 2
        tap(findText(keys, "Wall lamp"));
        // The rename dialog opened by tapping the key's name is the latest dialog; its `content`
        // field takes the new name.
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.content)).setText("Night lamp");
        tap(rename.findViewById(R.id.submit));
        // Waits for the renamed key to show in the list, which comes from the saved data.
        StandIns.waitUntil("renamed", () -> findText(keys, "Night lamp") != null);

        // bind the ceiling light to key 2 as well
        tap(screen.findViewById(R.id.activity_freep_bind));
        // The bind button starts the partner config screen.
        ConfigFreep config = (ConfigFreep) StandIns.next(screen);
        RecyclerView groups = config.findViewById(R.id.activity_config_freep_recycler);
        // Four config rows are expected before the rows are read.
        StandIns.waitUntil("partner config", () -> groups.getAdapter().getItemCount() == 4);
        StandIns.screenshot(config, "22-partner-config");
        // Found by its new name, which shows that the rename reached the config screen too.
        View key2 = row(findText(groups, "Night lamp"));
        // The row right after a key's row holds that key's switch choices. `indexOfChild` counts
        // laid-out children, so both rows must be on screen.
        View key2Switch = groups.getChildAt(groups.indexOfChild(key2) + 1);
        TextView ceiling = findText(key2Switch, "Ceiling light");
        assertFalse(ceiling.isSelected());
        // Tapping the label selects the ceiling light for key 2; the confirm button then saves and
        // closes the screen.
        tap(ceiling);
        tap(config.findViewById(R.id.activity_config_freep_sure));
        StandIns.waitUntil("saved", config::isFinishing);

        // A fresh config screen with the same intent loads from the backend, so a selected ceiling
        // light here means the binding was saved.
        ConfigFreep again = StandIns.launch(ConfigFreep.class, config.getIntent());
        RecyclerView groups2 = again.findViewById(R.id.activity_config_freep_recycler);
        StandIns.waitUntil("partner config", () -> groups2.getAdapter().getItemCount() == 4);
        View key2Again = groups2.getChildAt(groups2.indexOfChild(row(findText(groups2, "Night lamp"))) + 1);
        assertTrue(findText(key2Again, "Ceiling light").isSelected());
    }

    @Test
    public void job23_temperatureHumidityChart() {
        // The chart's data is set only once readings arrive; the labels are read after that.
        TemperatureHumidityActivity screen = (TemperatureHumidityActivity) openTile("Bedroom climate");
        LineChart chart = screen.findViewById(R.id.activity_temperature_humidity_linechart);
        StandIns.waitUntil("readings", () -> chart.getData() != null);
        assertEquals("23.5", text(screen, R.id.app_activity_temperature_humidity_tv_tem));
        assertEquals("46", text(screen, R.id.app_activity_temperature_humidity_tv_hum));
        // Two data sets, temperature and humidity, of 12 points each.
        assertEquals(2, chart.getData().getDataSetCount());
        assertEquals(12, chart.getData().getDataSetByIndex(0).getEntryCount());
        StandIns.screenshot(screen, "23-temperature-humidity");

        // hide the humidity line
        tap(screen.findViewById(R.id.activity_temperature_humidity_bt_hum));
        assertEquals(1, chart.getData().getDataSetCount());
        assertFalse(screen.findViewById(R.id.activity_temperature_humidity_bt_hum).isSelected());
    }

    @Test
    public void job24_multiSensor() {
        // Both charts must have data before the values and points are checked.
        MultiAlarmActivity screen = (MultiAlarmActivity) openTile("Multi-sensor");
        LineChart tem = screen.findViewById(R.id.activity_temperature_linechart);
        LineChart lum = screen.findViewById(R.id.activity_humidity_linechart);
        StandIns.waitUntil("readings", () -> tem.getData() != null && lum.getData() != null);
        // The two values are shown with their units, temperature in ˚C and light level in lux.
        assertEquals("24.0 ˚C", text(screen, R.id.activity_temperature_humidity_bt_tem_value));
        assertEquals("320 lux", text(screen, R.id.activity_temperature_humidity_bt_hum_value));
        assertEquals(12, tem.getData().getDataSetByIndex(0).getEntryCount());
        StandIns.screenshot(screen, "24-multi-sensor");

        // the motion row opens the sensor's motion log
        tap(screen.findViewById(R.id.relativelayout1));
        // The motion row starts the motion log screen, whose list is expected to hold 2 records.
        Activity motion = StandIns.next(screen);
        StandIns.waitUntil("motion log", () -> adapter(motion, R.id.activity_body_sensor_recycler).getData().size() == 2);
    }

    /**
     * Opens the sensor's log from its tile, checks the records (and their date headers), clears
     * them and opens the log again: it is empty and delete is off.
     */
    private void logAndClear(String tile, int list, int delete, int entries, String shot) {
        // `list` and `delete` are view ids on the log screen; `entries` is the expected record
        // count, checked on adapter data, which counts records only.
        Activity screen = openTile(tile);
        // the list asks for the next page at once; it has none
        StandIns.waitUntil("log", () -> adapter(screen, list).getData().size() == entries
                && findText(screen.findViewById(list), "No more data") != null);
        // The screenshot is taken once the list holds all records and shows its end-of-data text.
        StandIns.screenshot(screen, shot);
        // Delete asks for confirmation; after the list empties, the delete control turns disabled.
        tap(screen.findViewById(delete));
        confirm();
        StandIns.waitUntil("cleared", () -> adapter(screen, list).getData().isEmpty());
        assertFalse(screen.findViewById(delete).isEnabled());

        // A new copy of the same screen shows whether the backend really cleared the log. Waiting
        // on delete being off means that load has finished, so the empty list can then be checked.
        Activity again = StandIns.launch(screen.getClass(), screen.getIntent());
        StandIns.waitUntil("empty log", () -> !again.findViewById(delete).isEnabled());
        assertTrue(adapter(again, list).getData().isEmpty());
    }

    @Test
    public void job25_windowLog() {
        // Window log: 5 records, in the window screen's own list with its own delete button.
        logAndClear("Bedroom window", R.id.activity_window_scene_record_recyclerview,
                R.id.activity_window_scene_record_del, 5, "25-window-log");
    }

    @Test
    public void job26_motionLog() {
        // Motion and smoke logs share one screen layout, so they use the same list and delete ids.
        logAndClear("Hall motion", R.id.activity_body_sensor_recycler, R.id.activity_body_sensor_del, 5, "26-motion-log");
    }

    @Test
    public void job27_smokeLog() {
        // Smoke log: 4 records.
        logAndClear("Kitchen smoke", R.id.activity_body_sensor_recycler, R.id.activity_body_sensor_del, 4, "27-smoke-log");
    }

    @Test
    public void job28_quickButtonLog() {
        // The quick button's log uses `img_edit` as its delete control.
        logAndClear("Quick button", R.id.app_activity_quick_button_recycle, R.id.img_edit, 5, "28-quick-button-log");
    }

    @Test
    public void job29_smartPlug() {
        ActivitySmartSocket screen = (ActivitySmartSocket) openTile("Smart plug");
        TextView power = screen.findViewById(R.id.activity_smart_socket_switch_tv_power);
        BarChart energy = screen.findViewById(R.id.activity_smart_socket_bar_chart);
        // The plug is ready once the power text shows and the energy chart has data.
        StandIns.waitUntil("plug", () -> power.getVisibility() == View.VISIBLE && energy.getData() != null);
        // Power is formatted with the screen's `format_discharge_power` string around the value
        // `12.5`.
        assertEquals(screen.getString(R.string.format_discharge_power, "12.5"), power.getText().toString());
        // Today's chart has one bar per hour so far, counting the current one: at 14:20 there are
        // 15 bars.
        assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1, energy.getData().getEntryCount());
        StandIns.screenshot(screen, "29-plug");

        // switch the plug off and the night light off; the screen shows what the plug reports back
        tap(screen.findViewById(R.id.activity_smart_socket_iv_switch));
        // The plug's report after the tap hides the power text.
        StandIns.waitUntil("plug off", () -> power.getVisibility() != View.VISIBLE);
        // Once off, the switch label shows the `app_socket_open` text.
        assertEquals(screen.getString(R.string.app_socket_open), text(screen, R.id.activity_smart_socket_switch_tv));
        TextView light = screen.findViewById(R.id.activity_smart_socket_tv_night_light);
        tap(light);
        // The night light keeps its state in the view's tag; `Integer` 0 is the state after this
        // tap, and its label then reads `app_socket_open_small_nightlight`.
        StandIns.waitUntil("light off", () -> Integer.valueOf(0).equals(light.getTag()));
        assertEquals(screen.getString(R.string.app_socket_open_small_nightlight), light.getText().toString());

        // this month's energy, day by day
        tap(screen.findViewById(R.id.activity_smart_socket_rb_month));
        // The month view has one bar per day so far, so on the 9th it has 9 bars.
        int days = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        StandIns.waitUntil("month", () -> energy.getData().getEntryCount() == days);
    }

    @Test
    public void job30_plugTimersAndPowerOn() {
        // Same opening wait as job 29, so the plug's state has loaded before its sub-screens are
        // used.
        ActivitySmartSocket plug = (ActivitySmartSocket) openTile("Smart plug");
        TextView power = plug.findViewById(R.id.activity_smart_socket_switch_tv_power);
        StandIns.waitUntil("plug", () -> power.getVisibility() == View.VISIBLE);

        // the "switch on" timers: one at 07:00 on working days
        tap(plug.findViewById(R.id.activity_smart_socket_time_open));
        Activity timers = StandIns.next(plug);
        // The timer list holds one timer before any is added.
        StandIns.waitUntil("timers", () -> adapter(timers, R.id.activity_smart_socket_time_recycler).getData().size() == 1);
        RecyclerView list = timers.findViewById(R.id.activity_smart_socket_time_recycler);
        assertEquals("07:00", text(list.getChildAt(0), R.id.item_timing_time));
        StandIns.screenshot(timers, "30-plug-timers");

        // add one at 08:15, once
        tap(timers.findViewById(R.id.activity_smart_socket_time_ll_add));
        Activity add = StandIns.next(timers);
        ((LoopView) add.findViewById(R.id.loop_view_hour)).setCurrentPosition(8);
        ((LoopView) add.findViewById(R.id.loop_view_min)).setCurrentPosition(15);
        // The repeat row opens a bottom dialog; `relativelayout1` in it is the choice that yields
        // the `only_one` repeat text.
        tap(add.findViewById(R.id.activity_smart_scene_choice_time_click));
        StandIns.advance(0);
        Dialog repeat = ShadowDialog.getLatestDialog();
        tap(repeat.findViewById(R.id.relativelayout1));
        tap(repeat.findViewById(R.id.dialog_bottom_condition_sure));
        assertEquals(add.getString(R.string.only_one), text(add, R.id.activity_smart_scene_choice_time_repeat_mode));
        StandIns.screenshot(add, "30-plug-timer-add");
        // `img_edit` saves the timer, and the add screen closes once the backend accepts it.
        tap(add.findViewById(R.id.img_edit));
        StandIns.waitUntil("timer saved", add::isFinishing);

        // back on the list: two timers; turn the first off, delete the new one
        Activity again = StandIns.launch(timers.getClass(), timers.getIntent());
        BaseQuickAdapter<?, ?> rows = adapter(again, R.id.activity_smart_socket_time_recycler);
        StandIns.waitUntil("two timers", () -> rows.getData().size() == 2);
        RecyclerView list2 = again.findViewById(R.id.activity_smart_socket_time_recycler);
        assertEquals("08:15", text(list2.getChildAt(1), R.id.item_timing_time));
        // Turning off the first timer's switch is checked only after a relaunch, in the third
        // list.
        tap(list2.getChildAt(0).findViewById(R.id.item_timing_switch));
        // A long press opens a MaterialDialog list whose first item deletes the timer.
        list2.getChildAt(1).performLongClick();
        StandIns.advance(0);
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(0));
        StandIns.waitUntil("deleted", () -> rows.getData().size() == 1);

        Activity third = StandIns.launch(timers.getClass(), timers.getIntent());
        BaseQuickAdapter<?, ?> rows3 = adapter(third, R.id.activity_smart_socket_time_recycler);
        StandIns.waitUntil("one timer", () -> rows3.getData().size() == 1);
        RecyclerView list3 = third.findViewById(R.id.activity_smart_socket_time_recycler);
        // After both changes, the one remaining timer (07:00) has its switch off.
        assertFalse(((CompoundButton) list3.getChildAt(0).findViewById(R.id.item_timing_switch)).isChecked());

        // power-on settings: stay off after a power cut, lock the plug's button
        tap(plug.findViewById(R.id.img_edit));
        Activity status = StandIns.next(plug);
        assertEquals(View.VISIBLE, status.findViewById(R.id.activity_smart_socket_status_tv_memory).getVisibility());
        // Choosing `rl_off` shows the off mark once the setting is saved.
        tap(status.findViewById(R.id.activity_smart_socket_status_rl_off));
        StandIns.waitUntil("stay off", () -> status.findViewById(R.id.activity_smart_socket_status_tv_off).getVisibility() == View.VISIBLE);
        tap(status.findViewById(R.id.activity_smart_socket_status_switch_button));
        StandIns.screenshot(status, "30-plug-power-on");

        // A new plug screen and a new settings screen read the settings back, so both choices must
        // have been saved, not just shown.
        ActivitySmartSocket plug2 = StandIns.launch(ActivitySmartSocket.class, plug.getIntent());
        StandIns.waitUntil("plug", () -> plug2.findViewById(R.id.activity_smart_socket_switch_tv_power).getVisibility() == View.VISIBLE);
        tap(plug2.findViewById(R.id.img_edit));
        Activity status2 = StandIns.next(plug2);
        assertEquals(View.VISIBLE, status2.findViewById(R.id.activity_smart_socket_status_tv_off).getVisibility());
        assertTrue(((CompoundButton) status2.findViewById(R.id.activity_smart_socket_status_switch_button)).isChecked());
    }

    /** The percent shown on each curtain of the curtain screen, top first. */
    static String curtains(ActivityCurtain screen) {
        // Each child of the container is one curtain view, top first.
        ViewGroup container = screen.findViewById(R.id.activity_curtain_fl_container);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            View c = container.getChildAt(i);
            // Each part is "name percent", joined by ", ", for example "Sheer curtain Open 40%,
            // Living room curtain Open 30%".
            b.append(i == 0 ? "" : ", ").append(((TextView) c.findViewById(R.id.app_custom_curtain_tv_name)).getText())
                    .append(" ").append(((TextView) c.findViewById(R.id.app_custom_curtain_tv_percent)).getText());
        }
        return b.toString();
    }

    @Test
    public void job31_curtain() {
        // a new curtain opens with its setup guide
        ActivityCurtain screen = (ActivityCurtain) openTile("Bedroom curtain");
        mqttReady();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        shoot(guide, "31-curtain-guide");
        // 1: opens from the left, sheer
        tap(guide.findViewById(R.id.app_dialog_curtain_init_guide_rb_one));
        tap(guide.findViewById(R.id.app_dialog_curtain_init_guide_tv_next));
        ViewPager pages = guide.findViewById(R.id.app_dialog_curtain_init_view_pager);
        StandIns.waitUntil("guide step 2", () -> pages.getCurrentItem() == 1);
        // 2: try opening it, confirm the direction
        tap(guide.findViewById(R.id.app_dialog_curtain_init_guide_two_rb_one));
        StandIns.waitUntil("curtain opened", () -> curtains(screen).endsWith("Open 100%"));
        // The check box confirms the direction; next then moves to step 3.
        tap(guide.findViewById(R.id.app_dialog_curtain_init_guide_two_cb_sure));
        tap(guide.findViewById(R.id.app_dialog_curtain_init_guide_two_tv_next));
        StandIns.advance(0);
        // 3: let it learn its travel, then finish
        View complete = guide.findViewById(R.id.app_dialog_curtain_init_guide_three_tv_next);
        tap(guide.findViewById(R.id.app_dialog_curtain_init_guide_three_rb));
        // The finish button turns enabled only once the curtain has learnt its travel.
        StandIns.waitUntil("travel learnt", complete::isEnabled);
        tap(complete);
        StandIns.waitUntil("set up", () -> !guide.isShowing());
        // Closing the guide leaves a MaterialDialog, which is accepted here.
        confirm();

        // close it, then drag it 40 % open
        tap(screen.findViewById(R.id.activity_curtain_iv_all_close));
        // Closing is done once the curtain reports 0%.
        StandIns.waitUntil("curtain closed", () -> curtains(screen).endsWith("Open 0%"));
        CurtainView curtain = (CurtainView) ((ViewGroup) screen.findViewById(R.id.activity_curtain_fl_container)).getChildAt(0);
        SeekBar bar = curtain.findViewById(R.id.app_custom_curtain_seek_bar);
        // `setProgress` alone sends no stop-tracking call, so the handler is called directly.
        // Progress 60 shows as "Open 40%" after the merge below.
        bar.setProgress(60);
        curtain.onStopTrackingTouch(bar);

        // merge the living room curtain into it
        tap(screen.findViewById(R.id.activity_curtain_rl));
        // The guide may still be the latest dialog, so it is passed in to be skipped.
        Dialog merge = nextDialog(guide);
        RecyclerView choices = merge.findViewById(R.id.dialog_bottom_condition_recycler);
        StandIns.advance(0);
        // Exactly one curtain can be chosen to merge.
        assertEquals(1, choices.getAdapter().getItemCount());
        tap(row(findText(choices, "Living room curtain")));
        tap(merge.findViewById(R.id.dialog_bottom_condition_sure));
        StandIns.waitUntil("merged", () -> curtains(screen).contains("Living room curtain"));
        // The merged group lists this curtain first with its 40% from the drag, then the living
        // room curtain at 30%.
        assertEquals("Sheer curtain Open 40%, Living room curtain Open 30%", curtains(screen));

        // open the whole group
        tap(screen.findViewById(R.id.activity_curtain_iv_all_open));
        // Opening the group drives both curtains to 100%.
        StandIns.waitUntil("group open", () -> curtains(screen).equals("Sheer curtain Open 100%, Living room curtain Open 100%"));
        StandIns.screenshot(screen, "31-curtain");
    }

    /** The curtain names on the curtain settings screen, top first. */
    static String names(RecyclerView list) {
        // Reads only the laid-out rows, top first, joined by ", ".
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            b.append(i == 0 ? "" : ", ").append(((TextView) list.getChildAt(i).findViewById(R.id.app_recycle_curtain_more_tv_name)).getText());
        }
        return b.toString();
    }

    @Test
    public void job32_curtainSettings() {
        ActivityCurtain curtain = (ActivityCurtain) openTile("Living room curtain");
        // the bedroom curtain is merged into this one
        UserService api = ConfigRetrofitManager.getmConfigRetrofitManager().create(UserService.class);
        // Binds the bedroom curtain into the living room group through the API before the settings
        // screen loads; the backend must answer code 200.
        assertEquals(200, api.addCurtainBind("211", "00158D0000000211", "00158D0000000212").toBlocking().first().getResult_code());
        tap(curtain.findViewById(R.id.img_edit));
        Activity more = StandIns.next(curtain);
        RecyclerView list = more.findViewById(R.id.app_activity_curtain_more_rl);
        // The settings list shows both curtains of the group, the group's own one first.
        StandIns.waitUntil("curtains", () -> list.getChildCount() == 2);
        assertEquals("Living room curtain, Bedroom curtain", names(list));
        // the group's own curtain cannot be unbound
        assertNotEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.app_recycle_curtain_tv_un_bind).getVisibility());
        StandIns.screenshot(more, "32-curtain-settings");

        // rename the bedroom curtain
        tap(list.getChildAt(1).findViewById(R.id.app_recycle_curtain_iv_chang_remark));
        // The rename icon opens a MaterialDialog with an input field; the positive button saves
        // the name.
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        rename.getInputEditText().setText("Blinds");
        tap(rename.getActionButton(DialogAction.POSITIVE));
        StandIns.waitUntil("renamed", () -> names(list).equals("Living room curtain, Blinds"));

        // the living room curtain opens to the right now, in cloth
        tap(list.getChildAt(0).findViewById(R.id.app_recycle_curtain_iv_edit));
        // The edit icon shows a popup window; its style entry opens the style dialog.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.app_popup_curtain_more_edit_tv_style));
        StandIns.advance(0);
        Dialog style = ShadowDialog.getLatestDialog();
        // Two radio choices and then complete save the style; the wait and check read `ctainType`
        // and `ctainStyle`, both "1" afterwards.
        tap(style.findViewById(R.id.app_dialog_curtain_more_curtain_style_rb_two));
        tap(style.findViewById(R.id.app_dialog_curtain_more_curtain_style_rb_cloth));
        tap(style.findViewById(R.id.app_dialog_curtain_more_curtain_style_tv_complete));
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<CurtainHomeBean.SlaveCtainListBean, ?> rows =
                (BaseQuickAdapter<CurtainHomeBean.SlaveCtainListBean, ?>) list.getAdapter();
        StandIns.waitUntil("restyled", () -> "1".equals(rows.getData().get(0).getCtainType()));
        assertEquals("1", rows.getData().get(0).getCtainStyle());

        // turn its smart mode off
        tap(list.getChildAt(0).findViewById(R.id.app_recycle_curtain_iv_edit));
        // The popup's check box turns smart mode off; the row's `sensorContent` then has `enable`
        // equal to "0".
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.app_popup_curtain_more_edit_cb_allow_hand));
        StandIns.waitUntil("smart mode off", () -> "0".equals(rows.getData().get(0).getSensorContent().get("enable")));

        // put the blinds first
        tap(more.findViewById(R.id.img_edit));
        StandIns.advance(0);
        // Moves row 1 above row 0 through the adapter's drag calls, which stand in for the touch
        // drag a real user would do.
        CurtainMoreAdapter drag = (CurtainMoreAdapter) list.getAdapter();
        RecyclerView.ViewHolder blinds = list.getChildViewHolder(list.getChildAt(1));
        drag.onItemDragStart(blinds);
        drag.onItemDragMoving(blinds, list.getChildViewHolder(list.getChildAt(0)));
        drag.onItemDragEnd(blinds);
        tap(more.findViewById(R.id.img_edit));
        StandIns.waitUntil("sorted", () -> names(list).equals("Blinds, Living room curtain"));

        // unbind the blinds
        StandIns.advance(0);
        // Row 0 is now the blinds; unbinding asks for confirmation first.
        tap(list.getChildAt(0).findViewById(R.id.app_recycle_curtain_tv_un_bind));
        confirm();
        StandIns.waitUntil("unbound", () -> names(list).equals("Living room curtain"));
    }

    @Test
    public void job33_curtainTimers() {
        ActivityCurtain curtain = (ActivityCurtain) openTile("Living room curtain");
        // `img_edit_two` opens the curtain timers, which start with one timer at 07:30.
        tap(curtain.findViewById(R.id.img_edit_two));
        Activity timers = StandIns.next(curtain);
        RecyclerView list = timers.findViewById(R.id.app_activity_curtain_timing_rv);
        StandIns.waitUntil("timers", () -> list.getChildCount() == 1);
        assertEquals("07:30", text(list.getChildAt(0), R.id.item_timing_time));
        StandIns.screenshot(timers, "33-curtain-timers");

        // add: 21:45, open the living room curtain 60 %
        tap(timers.findViewById(R.id.app_activity_curtain_timing_rl_all));
        Activity add = StandIns.next(timers);
        ((LoopView) add.findViewById(R.id.loop_view_hour)).setCurrentPosition(21);
        ((LoopView) add.findViewById(R.id.loop_view_min)).setCurrentPosition(45);
        // The operation row starts its own screen to choose what the timer does.
        tap(add.findViewById(R.id.app_activity_curtain_time_detail_or_add_rl_operation));
        Activity operation = StandIns.next(add);
        tap(operation.findViewById(R.id.app_activity_curtain_time_operation_rl_degree_closure));
        ((SeekBar) operation.findViewById(R.id.app_activity_curtain_time_operation_seek_bar)).setProgress(60);
        tap(operation.findViewById(R.id.img_edit));
        // Saving the operation closes that screen at once; the add screen shows the choice without
        // a backend call.
        assertTrue(operation.isFinishing());
        assertEquals("Open 60%", text(add, R.id.app_activity_curtain_time_detail_or_add_tv_operation));
        // The type row opens the bottom dialog listing curtains to choose from.
        tap(add.findViewById(R.id.app_activity_curtain_time_detail_or_add_rl_type));
        Dialog choose = nextDialog(null);
        StandIns.advance(0);
        tap(row(findText(choose.findViewById(R.id.dialog_bottom_condition_recycler), "Living room curtain")));
        tap(choose.findViewById(R.id.dialog_bottom_condition_sure));
        assertEquals("Living room curtain", text(add, R.id.app_activity_curtain_time_detail_or_add_tv_type));
        StandIns.screenshot(add, "33-curtain-timer-add");
        // Saving is accepted only when a curtain is chosen (see `curtainTimerNeedsCurtain`).
        tap(add.findViewById(R.id.img_edit));
        StandIns.waitUntil("timer added", add::isFinishing);

        // edit the morning timer: working days only
        Activity again = StandIns.launch(timers.getClass(), timers.getIntent());
        RecyclerView list2 = again.findViewById(R.id.app_activity_curtain_timing_rv);
        StandIns.waitUntil("two timers", () -> list2.getChildCount() == 2);
        assertEquals("Living room curtain Open 60%", text(list2.getChildAt(1), R.id.item_timing_action));
        tap(list2.getChildAt(0));
        Activity edit = StandIns.next(again);
        // The repeat dialog's rows 0 and 6 are tapped; the repeat text then reads `Working_day`.
        tap(edit.findViewById(R.id.app_activity_curtain_time_detail_or_add_rl_repeat));
        StandIns.advance(0);
        Dialog repeat = ShadowDialog.getLatestDialog();
        tap(repeat.findViewById(R.id.dialog_bottom_week_repeat_rl_0));
        tap(repeat.findViewById(R.id.dialog_bottom_week_repeat_rl_6));
        tap(repeat.findViewById(R.id.dialog_bottom_condition_sure));
        assertEquals(edit.getString(R.string.Working_day), text(edit, R.id.app_activity_curtain_time_detail_or_add_tv_repeat));
        tap(edit.findViewById(R.id.img_edit));
        StandIns.waitUntil("timer edited", edit::isFinishing);

        // switch the new one off, delete the morning one
        Activity third = StandIns.launch(timers.getClass(), timers.getIntent());
        RecyclerView list3 = third.findViewById(R.id.app_activity_curtain_timing_rv);
        StandIns.waitUntil("two timers", () -> list3.getChildCount() == 2);
        assertEquals(edit.getString(R.string.Working_day), text(list3.getChildAt(0), R.id.item_timing_repeat));
        tap(list3.getChildAt(1).findViewById(R.id.item_timing_switch));
        list3.getChildAt(0).performLongClick();
        StandIns.advance(0);
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(0));
        StandIns.waitUntil("deleted", () -> list3.getChildCount() == 1);

        // A fourth load shows only the 21:45 timer, with its switch off.
        Activity fourth = StandIns.launch(timers.getClass(), timers.getIntent());
        RecyclerView list4 = fourth.findViewById(R.id.app_activity_curtain_timing_rv);
        StandIns.waitUntil("one timer", () -> list4.getChildCount() == 1);
        assertEquals("21:45", text(list4.getChildAt(0), R.id.item_timing_time));
        assertFalse(((CompoundButton) list4.getChildAt(0).findViewById(R.id.item_timing_switch)).isChecked());
    }

    // ---- rules and error paths the jobs rest on ----

    /** When the switch's report never arrives, the screen says so after 5 s and keeps the old state. */
    @Test
    public void switchWithoutReportFails() throws Exception {
        SwitchActivity screen = (SwitchActivity) openTile("Wall switch");
        // With MQTT down, the switch's report cannot reach the screen, while the command still
        // reaches the backend.
        MqttManager.getInstance().disConnect();
        RecyclerView channels = screen.findViewById(R.id.activity_switch_recycler);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<HelperFreepData, ?> model = (BaseQuickAdapter<HelperFreepData, ?>) channels.getAdapter();
        tap(row(findText(channels, "Wall lamp")).findViewById(R.id.item_switch_image));
        // The command has reached the backend once the home list has the wall lamp's `sw2` at
        // "on".
        StandIns.waitUntil("command sent", () -> "on".equals(wallLamp()));
        // The screen has taken the reply once its handler holds the pending fail check; only then
        // is the clock moved on.
        StandIns.waitUntil("reply handled", () -> screen.mHandler.hasCallbacks(screen.mRunnable));
        // Five seconds fire that check: the fail toast shows and the channel stays off.
        StandIns.advance(5000);
        assertEquals(screen.getString(R.string.operation_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(model.getData().get(1).isOpen());
    }

    /** The wall lamp channel as the home list now has it. */
    private static String wallLamp() {
        // Reads the home room list from the backend through the API, blocking until it answers.
        UserService api = ConfigRetrofitManager.getmConfigRetrofitManager().create(UserService.class);
        for (HomeRoomBean.RoomListData room : api.getHomeDataRoom().toBlocking().first().getData().getRoomList()) {
            for (ChoiceServiceShareRoomData.Data d : room.getDeviceList()) {
                // Only the first device named "Wall switch" counts; with none, null is returned
                // and the wait above keeps going.
                if ("Wall switch".equals(d.getSensorName())) return d.getSensorContent().get("sw2");
            }
        }
        return null;
    }

    /** A curtain not set up yet is not merged: choosing it opens its setup guide; choosing none is refused. */
    @Test
    public void mergeNeedsSetUpCurtain() {
        ActivityCurtain screen = (ActivityCurtain) openTile("Living room curtain");
        // Before merging, the screen shows only its own curtain at 30%.
        StandIns.waitUntil("curtain", () -> curtains(screen).equals("Living room curtain Open 30%"));
        tap(screen.findViewById(R.id.activity_curtain_rl));
        Dialog merge = nextDialog(null);
        StandIns.advance(0);
        // Confirming with no curtain chosen shows `no_curtain_selected` and keeps the dialog open.
        tap(merge.findViewById(R.id.dialog_bottom_condition_sure));
        assertEquals(screen.getString(R.string.no_curtain_selected), ShadowToast.getTextOfLatestToast());
        assertTrue(merge.isShowing());

        tap(row(findText(merge.findViewById(R.id.dialog_bottom_condition_recycler), "Bedroom curtain")));
        // The bedroom curtain is not set up, so confirming opens its setup guide, a dialog with
        // the guide's view pager, instead of merging.
        tap(merge.findViewById(R.id.dialog_bottom_condition_sure));
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        assertNotNull(guide.findViewById(R.id.app_dialog_curtain_init_view_pager));
        // closing that guide keeps the screen, unmerged
        tap(guide.findViewById(R.id.app_dialog_curtain_init_guide_iv_close));
        assertFalse(screen.isFinishing());
        // A relaunched screen still lists only the living room curtain, so closing the guide
        // merged nothing.
        ActivityCurtain again = StandIns.launch(ActivityCurtain.class, screen.getIntent());
        StandIns.waitUntil("curtain", () -> curtains(again).equals("Living room curtain Open 30%"));
    }

    /** A curtain timer needs a curtain: without one nothing is saved. */
    @Test
    public void curtainTimerNeedsCurtain() {
        ActivityCurtain curtain = (ActivityCurtain) openTile("Living room curtain");
        tap(curtain.findViewById(R.id.img_edit_two));
        Activity timers = StandIns.next(curtain);
        tap(timers.findViewById(R.id.app_activity_curtain_timing_rl_all));
        Activity add = StandIns.next(timers);
        // Saving a timer with no curtain chosen shows `Please_select_the_curtain` and keeps the
        // screen open.
        tap(add.findViewById(R.id.img_edit));
        assertEquals(add.getString(R.string.Please_select_the_curtain), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        Activity again = StandIns.launch(timers.getClass(), timers.getIntent());
        RecyclerView list = again.findViewById(R.id.app_activity_curtain_timing_rv);
        StandIns.waitUntil("timers", () -> list.getChildCount() == 1);
        // After one more second the list still has its one timer, so nothing was saved later
        // either.
        StandIns.advance(1000);
        assertEquals(1, list.getChildCount());
    }
}

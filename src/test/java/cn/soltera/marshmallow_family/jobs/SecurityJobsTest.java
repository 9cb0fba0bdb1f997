/*
 * Drives the app's Security tab under Robolectric and checks each result twice: once in the views,
 * and once by asking the backend service directly through blocking calls. The static helpers build
 * on one another. security() logs in and opens the tab, mode() finds a mode's row so toggle() can
 * tap its switch, and home(), safetyMode() and gateway() read the stored state independent of the
 * UI. Every test starts with security() and then follows one flow across screens reached through
 * next() or wentTo(). Several assertions depend on the starting data holding exactly two modes,
 * Away and Night, with Away listed first.
 */
package cn.soltera.marshmallow_family.jobs;

import static cn.soltera.marshmallow_family.StandIns.findText;
import static cn.soltera.marshmallow_family.jobs.SceneJobsTest.choose;
import static cn.soltera.marshmallow_family.jobs.SceneJobsTest.confirm;
import static cn.soltera.marshmallow_family.jobs.SceneJobsTest.findPart;
import static cn.soltera.marshmallow_family.jobs.SceneJobsTest.next;
import static cn.soltera.marshmallow_family.jobs.SceneJobsTest.service;
import static cn.soltera.marshmallow_family.jobs.SceneJobsTest.tap;
import static cn.soltera.marshmallow_family.jobs.SceneJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.StandIns;
import cn.soltera.marshmallow_family.bean.AllGatewayBellBean;
import cn.soltera.marshmallow_family.bean.SafetyHomeBean;
import cn.soltera.marshmallow_family.ui.activity.ActivityStAndPtBell;
import cn.soltera.marshmallow_family.ui.activity.ActivityStAndPtVol;
import cn.soltera.marshmallow_family.ui.activity.AntiAndAlarmRecordActivity;
import cn.soltera.marshmallow_family.ui.activity.MainActivity;
import cn.soltera.marshmallow_family.ui.activity.MutiAlarmAntiConditionActivity;
import cn.soltera.marshmallow_family.ui.activity.SmartAddAntiActivity;

/** Jobs 70-74: the Security tab, its arming modes, bells and logs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecurityJobsTest {

    @Before
    public void setUp() {
        StandIns.up();
    }

    @After
    public void tearDown() {
        StandIns.advance(0);
    }

    /** Logs in and opens the Security tab with its modes loaded. */
    static MainActivity security() {
        MainActivity main = AccountJobsTest.logIn();
        tap(main.findViewById(R.id.activity_main_tab_security));
        RecyclerView modes = main.findViewById(R.id.fragment_security_and_protection_recycler);
        // The wait for a first child matters because mode() returns child 0 for the default mode
        // without waiting on its own.
        StandIns.waitUntil("modes", () -> modes.getChildCount() > 0);
        return main;
    }

    /**
     * Reads the status label above the mode list. Tests compare it with a mode name, "Disarmed",
     * the alarm string or the backend's status name.
     */
    static String status(Activity main) {
        return ((TextView) main.findViewById(R.id.fragment_security_and_protection_type)).getText().toString();
    }

    /** The mode's row: the default mode first, the others show their name. */
    static View mode(MainActivity main, String name) {
        RecyclerView modes = main.findViewById(R.id.fragment_security_and_protection_recycler);
        // The default mode is matched by position, not by text, so the list must already be
        // filled, which security() ensures. Other names are waited for because the list may still
        // be reloading after a save or delete.
        if ("Away".equals(name)) return modes.getChildAt(0);
        StandIns.waitUntil("mode " + name, () -> findPart(modes, name) != null);
        View v = findPart(modes, name);
        while (v.getParent() != modes) v = (View) v.getParent();
        return v;
    }

    static void toggle(MainActivity main, String name) {
        // Taps the row's own switch rather than the row. Tapping the row itself opens the mode's
        // editor, as job71 relies on.
        tap(mode(main, name).findViewById(R.id.item_security_and_protection_switch));
    }

    static SafetyHomeBean home() {
        // Queries the backend directly and blocks for the first emitted answer, so assertions see
        // the stored state whatever the screen shows.
        return service().getSafetyData().toBlocking().first().getData();
    }

    /** The class of the screen the app went to last. */
    static String wentTo(Activity from) {
        // Peeks first so the wait does not consume the intent, then takes it. Taking it removes it
        // from Robolectric's queue, so a later call sees only screens started afterwards.
        StandIns.waitUntil("next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    static SafetyHomeBean.SafetyListBean safetyMode(String name) {
        // Returns the first mode whose name matches exactly, or null when none does. The deletion
        // and refusal tests rely on that null to prove a mode was not stored.
        for (SafetyHomeBean.SafetyListBean m : home().getSafetyList()) {
            if (name.equals(m.getSmartName())) return m;
        }
        return null;
    }

    @Test
    public void job70_armDisarmSilence() {
        MainActivity main = security();
        // A fresh login starts disarmed, and every step below builds on that state.
        StandIns.waitUntil("disarmed", () -> "Disarmed".equals(status(main)));
        StandIns.screenshot(main, "job70-security");

        // arm the default mode
        toggle(main, "Away");
        StandIns.waitUntil("armed", () -> "Away".equals(status(main)));
        // The backend records the armed state as "1". The end of this test waits for "0" after
        // disarming.
        assertEquals("1", home().getSafetyStatus());

        // the night mode watches the balcony door, which stands open: arming it sounds the alarm
        toggle(main, "Night");
        // The silence button sits on the tab itself and is expected to be shown only while the
        // alarm sounds.
        View silence = main.findViewById(R.id.fragment_security_and_protection_text_button);
        StandIns.waitUntil("alarm", () -> text(R.string.app_security_alarm).equals(status(main)) && silence.isShown());
        // Arming Night turned the Away switch off, so only one mode reads as armed at a time.
        Switch away = mode(main, "Away").findViewById(R.id.item_security_and_protection_switch);
        assertFalse(away.isChecked());
        StandIns.screenshot(main, "job70-alarm");
        tap(silence);
        // Silencing keeps Night armed: the label returns to the mode name while the backend's
        // alarm status drops to "0".
        StandIns.waitUntil("silenced", () -> "Night".equals(status(main)) && !silence.isShown());
        assertEquals("0", home().getAlarmStatus());

        // disarm
        toggle(main, "Night");
        // The backend state is waited for first and its status name read afterwards, so the label
        // is compared with whatever wording the backend supplies rather than a fixed string.
        StandIns.waitUntil("disarmed", () -> "0".equals(home().getSafetyStatus()));
        String disarmed = home().getStatusName();
        StandIns.waitUntil("shown", () -> disarmed.equals(status(main)));
    }

    @Test
    public void job71_createAndEditMode() {
        MainActivity main = security();
        tap(main.findViewById(R.id.fragment_security_and_protection_add));
        SmartAddAntiActivity add = (SmartAddAntiActivity) next(main, "new mode");
        RecyclerView sensors = add.findViewById(R.id.activity_smart_add_anti_recycler);
        ((EditText) add.findViewById(R.id.header_smart_add_anti_name)).setText("Holiday");
        // Only the Bedroom window is chosen, which is why the stored mode later counts one event.
        tap(SceneJobsTest.row(sensors, "Bedroom window").findViewById(R.id.item_smart_add_anti_body_linear));
        StandIns.screenshot(add, "job71-new-mode");
        tap(add.findViewById(R.id.img_edit));
        // Saving returns to the main screen, and the new mode is then read back from the backend
        // by its name.
        assertEquals(MainActivity.class.getName(), wentTo(add));
        SafetyHomeBean.SafetyListBean made = safetyMode("Holiday");
        // A newly created mode is stored with smartEnable "0", so creating a mode does not arm it.
        assertEquals("0", made.getSmartEnable());
        assertEquals("1", made.getEventListCount());

        // the tab has reloaded; open the new mode and watch the hall motion too
        tap(mode(main, "Holiday"));
        SmartAddAntiActivity edit = (SmartAddAntiActivity) next(main, "edit mode");
        EditText name = edit.findViewById(R.id.header_smart_add_anti_name);
        // The editor loads the mode asynchronously. Waiting for the name keeps the sensor tap from
        // landing on a list that has not loaded yet.
        StandIns.waitUntil("mode loaded", () -> "Holiday".equals(name.getText().toString()));
        RecyclerView editSensors = edit.findViewById(R.id.activity_smart_add_anti_recycler);
        tap(SceneJobsTest.row(editSensors, "Hall motion").findViewById(R.id.item_smart_add_anti_body_linear));
        StandIns.screenshot(edit, "job71-edit-mode");
        tap(edit.findViewById(R.id.img_edit));
        assertEquals(MainActivity.class.getName(), wentTo(edit));
        // The detail is fetched with the id read before the edit, so editing must keep the mode's
        // id.
        List<SafetyHomeBean.SafetyListBean.EventListBean> events = service().getAntiDetail(made.getSmartId()).toBlocking().first()
                .getData().getSafetyInfo().getEventList();
        assertEquals(2, events.size());
        // The keys are joined in the order the backend returns them, so order is checked too: the
        // first event's key must be "irman" and the second's "window".
        assertEquals("irman window", events.get(0).getSmartEventKey() + " " + events.get(1).getSmartEventKey());
    }

    @Test
    public void job71_editMultiSensorMotion() {
        MainActivity main = security();
        // the night mode also watches the multi-sensor: no one there for a minute
        Map<String, String> night = new HashMap<>();
        // Night is rewritten through the service with two events, bypassing the editor, so the
        // editor must show a condition it did not write itself.
        night.put("smartId", safetyMode("Night").getSmartId());
        night.put("eventList", "[{\"smartEventType\":\"2\",\"smartEventSn\":\"GW0000000001\",\"smartEventIdentify\":\"00158D0000000215\","
                + "\"smartEventKey\":\"window\",\"smartEventCondition\":\"eq\",\"smartEventValue\":\"1\",\"sensorFunc\":\"7\"},"
                + "{\"smartEventType\":\"2\",\"smartEventSn\":\"GW0000000001\",\"smartEventIdentify\":\"00158D0000000214\",\"sensorFunc\":\"15\","
                + "\"smartEventKey\":\"irman\",\"smartEventCondition\":\"eq\",\"smartEventValue\":\"60\",\"smartEventName\":\"No one for 1 minute\"}]");
        // A result code of 200 is required here, so a rejected edit fails at this point rather
        // than later in the sheet.
        assertEquals(200, service().editSmartAnti(night).toBlocking().first().getResult_code());

        tap(mode(main, "Night"));
        SmartAddAntiActivity edit = (SmartAddAntiActivity) next(main, "edit mode");
        RecyclerView sensors = edit.findViewById(R.id.activity_smart_add_anti_recycler);
        EditText name = edit.findViewById(R.id.header_smart_add_anti_name);
        StandIns.waitUntil("mode loaded", () -> "Night".equals(name.getText().toString()));
        // Tapping the multi-sensor row opens its condition screen instead of just selecting the
        // sensor.
        tap(SceneJobsTest.row(sensors, "Multi-sensor").findViewById(R.id.item_smart_add_anti_body_linear));
        MutiAlarmAntiConditionActivity conditions = (MutiAlarmAntiConditionActivity) next(edit, "multi-sensor conditions");
        tap(conditions.findViewById(R.id.body_relativilayout));
        RecyclerView choices = SceneJobsTest.sheet(conditions).findViewById(R.id.dialog_bottom_condition_recycler);
        // The sheet opened from the condition body offers eight choices. The one-minute choice
        // must come up checked, matching the event written above.
        assertEquals(8, choices.getAdapter().getItemCount());
        View minute = SceneJobsTest.row(choices, text(R.string.app_1_minute_unmanned));
        assertTrue(((RadioButton) minute.findViewById(R.id.item_dialog_condition_image)).isChecked());
    }

    @Test
    public void job72_deleteMode() {
        MainActivity main = security();
        // A long press on a non-default row opens a list dialog, and its first choice is taken.
        mode(main, "Night").performLongClick();
        choose((MaterialDialog) ShadowDialog.getLatestDialog(), 0);
        RecyclerView modes = main.findViewById(R.id.fragment_security_and_protection_recycler);
        StandIns.waitUntil("deleted", () -> findPart(modes, "Night") == null);
        assertNull(safetyMode("Night"));
        // Two modes at the start, Night removed, so one is left.
        assertEquals(1, home().getSafetyList().size());
    }

    @Test
    public void job73_alarmBellAndVolume() {
        MainActivity main = security();
        tap(main.findViewById(R.id.fragment_security_and_protection_bell));
        ActivityStAndPtBell bell = (ActivityStAndPtBell) next(main, "bell");
        RecyclerView gateways = bell.findViewById(R.id.activity_security_protection_bell_recycler);
        // The gateway's sound list loads asynchronously, so the row is waited for before the tap.
        StandIns.waitUntil("sounds", () -> findText(gateways, "Fire alarm") != null);
        tap(findText(gateways, "Fire alarm"));
        // Choosing Fire alarm is expected to store bell type "3" on the first gateway.
        StandIns.waitUntil("bell set", () -> "3".equals(gateway().getGwAudio().getAlarm().getType()));
        StandIns.screenshot(bell, "job73-bell");
        // leaving stops the test ring
        tap(bell.findViewById(R.id.img_back));
        StandIns.waitUntil("closed", bell::isFinishing);

        tap(main.findViewById(R.id.fragment_security_and_protection_vol));
        ActivityStAndPtVol vol = (ActivityStAndPtVol) next(main, "volume");
        RecyclerView bars = vol.findViewById(R.id.activity_st_and_pt_vol_recycler);
        StandIns.waitUntil("volume", () -> bars.findViewById(R.id.item_st_and_pt_vol_seek_bar) != null);
        SeekBar bar = bars.findViewById(R.id.item_st_and_pt_vol_seek_bar);
        // The volume bar starts at 600 from the starting data.
        assertEquals(600, bar.getProgress());
        StandIns.screenshot(vol, "job73-volume");
        bar.setProgress(300);
        // Calling setProgress from code does not fire onStopTrackingTouch, so the test invokes the
        // listener itself, as a finished drag would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        StandIns.waitUntil("volume set", () -> "300".equals(gateway().getGwAudio().getAlarm().getVol()));
        // Changing the volume must leave the bell type chosen earlier in place.
        assertEquals("3", gateway().getGwAudio().getAlarm().getType());
    }

    static AllGatewayBellBean.GwListBean gateway() {
        // Always reads the first gateway; an empty list would throw IndexOutOfBoundsException.
        return service().getAllGatewayBell().toBlocking().first().getData().getGwList().get(0);
    }

    @Test
    public void job74_logsAndClear() {
        MainActivity main = security();
        tap(main.findViewById(R.id.fragment_security_and_protection_record));
        AntiAndAlarmRecordActivity logs = (AntiAndAlarmRecordActivity) next(main, "logs");

        // the arming log first
        RecyclerView arming = logs.findViewById(R.id.fragment_alarm_record_recycler);
        // The arming log is the tab shown first, and "Away armed" is one of its starting entries.
        StandIns.waitUntil("arming log", () -> findPart(arming, "Away armed") != null);
        StandIns.screenshot(logs, "job74-arming-log");
        tap(logs.findViewById(R.id.activity_anti_alarm_record_del));
        confirm();
        StandIns.waitUntil("arming log cleared", () -> findPart(arming, "Away armed") == null);
        // The backend's arming log must be empty too, not just the list on screen.
        assertTrue(service().getSmartAntiLog(1, 15).toBlocking().first().getData().getSafetyEnableLogList().isEmpty());

        // then the alarm log
        tap(((ViewGroup) logs.findViewById(R.id.activity_anti_alarm_record_tablayout)).getChildAt(1));
        // The alarm log, shown after moving to the second tab, has its own list and its own delete
        // button, del1.
        RecyclerView alarms = logs.findViewById(R.id.fragment_anti_record_recycler);
        StandIns.waitUntil("alarm log", () -> findPart(alarms, "Bedroom window opened while armed") != null);
        StandIns.screenshot(logs, "job74-alarm-log");
        tap(logs.findViewById(R.id.activity_anti_alarm_record_del1));
        confirm();
        StandIns.waitUntil("alarm log cleared", () -> findPart(alarms, "Bedroom window opened while armed") == null);
        assertTrue(service().getSmartAlarmLog(1, 15).toBlocking().first().getData().getSafetyAlarmLogList().isEmpty());
    }

    @Test
    public void defaultModeCannotBeDeleted() {
        MainActivity main = security();
        // The latest dialog is remembered, so an unchanged reference after the long press shows
        // that no dialog was opened.
        Dialog before = ShadowDialog.getLatestDialog();
        mode(main, "Away").performLongClick();
        assertEquals(before, ShadowDialog.getLatestDialog());
        // Both modes are still stored.
        assertEquals(2, home().getSafetyList().size());
    }

    @Test
    public void modeNeedsASensor() {
        MainActivity main = security();
        tap(main.findViewById(R.id.fragment_security_and_protection_add));
        SmartAddAntiActivity add = (SmartAddAntiActivity) next(main, "new mode");
        // The row is only looked up, never tapped, so no sensor is selected when saving.
        SceneJobsTest.row(add.findViewById(R.id.activity_smart_add_anti_recycler), "Bedroom window");
        ((EditText) add.findViewById(R.id.header_smart_add_anti_name)).setText("Empty");
        tap(add.findViewById(R.id.img_edit));
        // Saving without a sensor must show the please_choice_execute_condition toast, start no
        // screen and store nothing.
        assertEquals(text(R.string.please_choice_execute_condition), SceneJobsTest.toast());
        assertNull(shadowOf(add).getNextStartedActivity());
        assertNull(safetyMode("Empty"));
    }

    @Test
    public void modeWithATakenNameIsRefused() {
        MainActivity main = security();
        tap(main.findViewById(R.id.fragment_security_and_protection_add));
        SmartAddAntiActivity add = (SmartAddAntiActivity) next(main, "new mode");
        tap(SceneJobsTest.row(add.findViewById(R.id.activity_smart_add_anti_recycler), "Balcony door")
                .findViewById(R.id.item_smart_add_anti_body_linear));
        ((EditText) add.findViewById(R.id.header_smart_add_anti_name)).setText("Night");
        tap(add.findViewById(R.id.img_edit));
        // Either wording of the refusal passes, so the check holds whichever of the two languages
        // the answer comes back in.
        StandIns.waitUntil("refused", () -> SceneJobsTest.toast().contains("A mode with this name exists")
                || SceneJobsTest.toast().contains("模式名称已存在"));
        assertNull(shadowOf(add).getNextStartedActivity());
        // The mode count stays at the starting two.
        assertEquals(2, home().getSafetyList().size());
    }
}

/*
 * Drives the F1 router screens end to end under Robolectric. Each test logs in, reaches the router
 * dashboard through openRouter, moves into one sub-screen with tap and click, changes something
 * through the UI, then reads the result back from the backend with the blocking UserService calls
 * in router, configs and terminal. SCREENS is shared static state: trackScreens fills it from
 * activity lifecycle callbacks during setUp, and cleanUp closes every screen in it, newest first,
 * during tearDown. confirmDialog and pickTime act on the latest dialog, so they must run right
 * after the tap that opened it.
 */
package cn.soltera.marshmallow_family.jobs;

import static cn.soltera.marshmallow_family.StandIns.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.StandIns;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.F1ConfigBean;
import cn.soltera.marshmallow_family.bean.F1HomeBean;
import cn.soltera.marshmallow_family.bean.PatriarchControlBean;
import cn.soltera.marshmallow_family.f1ui.activity.AddAction;
import cn.soltera.marshmallow_family.f1ui.activity.ChangPassword;
import cn.soltera.marshmallow_family.f1ui.activity.EditActivity;
import cn.soltera.marshmallow_family.f1ui.activity.FOneHome;
import cn.soltera.marshmallow_family.f1ui.activity.FlowActivity;
import cn.soltera.marshmallow_family.f1ui.activity.HealthSave;
import cn.soltera.marshmallow_family.f1ui.activity.NetworkSetting;
import cn.soltera.marshmallow_family.f1ui.activity.PatriarchControl;
import cn.soltera.marshmallow_family.f1ui.activity.RecoverFactory;
import cn.soltera.marshmallow_family.f1ui.activity.SatelliteDetail;
import cn.soltera.marshmallow_family.f1ui.activity.SystemMaintain;
import cn.soltera.marshmallow_family.f1ui.activity.TerminalInformation;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.mqtt.MqttManager;
import cn.soltera.marshmallow_family.ui.activity.MainActivity;

/** Jobs 75-84: the F1 router, opened from its home tile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RouterJobsTest {

    /**
     * Backend id of the router; router() queries with it alone, while terminal() also needs
     * ROUTER_SN, which job83 compares with the serial shown on the maintenance screen.
     */
    private static final String ROUTER_ID = "501";
    private static final String ROUTER_SN = "F1A0000000001";
    /** The screens of the running test, in the order they opened. */
    private static final List<Activity> SCREENS = new ArrayList<>();

    /**
     * StandIns.up() runs before the screen listener is registered, so each test starts with its
     * own empty SCREENS.
     */
    @Before
    public void setUp() {
        StandIns.up();
        trackScreens();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when a test fails, so screens opened before a failing assertion
        // still close here.
        cleanUp();
    }

    /**
     * Empties SCREENS and registers a listener on the Robolectric application that appends each
     * created activity and drops each destroyed one, so SCREENS holds the live screens oldest
     * first.
     */
    static void trackScreens() {
        // Emptied first so the list starts with only this test's screens.
        SCREENS.clear();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                // Appending on creation keeps creation order, which lets cleanUp close the newest
                // screen first.
                SCREENS.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // cleanUp's own destroy calls land here too, which is why cleanUp loops over a
                // copy.
                SCREENS.remove(activity);
            }

            // The other callbacks do nothing: only creation and destruction decide what is in
            // SCREENS.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }
        });
    }

    /**
     * After a test, as when the user leaves the app: the screens close (Robolectric destroys none
     * by itself, and their timers, polls and EventBus subscriptions would run on into the next
     * test), the router's connection closes and what is queued on the main thread runs (ButterKnife
     * takes no tap until its "enable again" has run).
     */
    static void cleanUp() {
        // A plain Instrumentation lets the test call each lifecycle step by hand, in the order the
        // system would use when the user leaves.
        Instrumentation lifecycle = new Instrumentation();
        // A copy is needed: callActivityOnDestroy fires onActivityDestroyed, which removes from
        // SCREENS, so looping over SCREENS itself would shrink it under the loop.
        List<Activity> open = new ArrayList<>(SCREENS);
        // Newest first, like repeated back presses: with main, dashboard and detail open, i runs
        // 2, 1, 0 and the detail screen closes first.
        for (int i = open.size() - 1; i >= 0; i--) {
            // Pause, then stop, then destroy, the same order a leaving user triggers.
            lifecycle.callActivityOnPause(open.get(i));
            lifecycle.callActivityOnStop(open.get(i));
            // The decor view is taken off the window manager before destroy, and only when it is
            // attached; a screen whose window was never attached skips removal.
            View window = open.get(i).getWindow().getDecorView();
            if (window.isAttachedToWindow()) open.get(i).getWindowManager().removeViewImmediate(window);
            lifecycle.callActivityOnDestroy(open.get(i));
        }
        try {
            // Closes the connection held by MqttManager's single instance, which carries the
            // router's reports; a failing disconnect is rethrown unchecked so this test fails
            // rather than the next one starting with the connection open.
            MqttManager.getInstance().disConnect();
        } catch (MqttException e) {
            throw new IllegalStateException(e);
        }
        StandIns.advance(0);
    }


    /**
     * Logs in and taps the router's tile; returns the dashboard once the router is loaded, its
     * live speed shows (the router's reports come through) and its network settings are unlocked.
     */
    static FOneHome openRouter() {
        // logIn returns the main screen, whose service list holds the tiles.
        MainActivity main = AccountJobsTest.logIn();
        RecyclerView rooms = main.findViewById(R.id.fragment_myservice_recyclerview);
        TextView label = null;
        // Up to 20 rounds: each runs queued work, looks for the tile text and, if it is not bound
        // yet, scrolls half the list height, since a RecyclerView binds only rows near its visible
        // area. With a height of 1000 px each round moves 500 px, about ten list heights in all.
        for (int i = 0; i < 20 && label == null; i++) {
            StandIns.advance(0);
            label = findText(rooms, "F1 router");
            if (label == null) rooms.scrollBy(0, rooms.getHeight() / 2);
        }
        assertNotNull("no router tile", label);
        // Walks up from the label to the row that is the list's direct child; that row is the view
        // clicked.
        View cell = label;
        while (!(cell.getParent() instanceof RecyclerView)) cell = (View) cell.getParent();
        cell.performClick();
        // The cast fails if the tile opened some other screen.
        FOneHome home = (FOneHome) StandIns.next(main);
        RecyclerView satellites = home.findViewById(R.id.activity_fone_home_recycler);
        // Two items, the two satellites Bedroom node and Garage node that job75 looks for.
        StandIns.waitUntil("router loaded", () -> satellites.getAdapter().getItemCount() == 2);
        TextView unit = home.findViewById(R.id.activity_fone_home_speed_type);
        // The unit label shows the download-rate unit string once live speed is reported;
        // contentEquals compares it with a CharSequence that need not be a String.
        StandIns.waitUntil("live speed", () -> home.getString(R.string.app_router_download_rate_unit).contentEquals(unit.getText()));
        // the phone is on this router's network: its settings open
        ImageView network = home.findViewById(R.id.imageView8);
        // shadowOf tells which resource the icon was created from; fhome4 is the icon shown once
        // the settings are unlocked.
        StandIns.waitUntil("network settings unlocked", () -> shadowOf(network.getDrawable()).getCreatedFromResId() == R.mipmap.fhome4);
        return home;
    }

    /** Taps the view (ButterKnife takes one tap per frame, so the frame runs first). */
    static void click(Activity activity, int id) {
        StandIns.advance(0);
        activity.findViewById(id).performClick();
    }

    /** Taps a button and opens the screen it starts. */
    static Activity tap(Activity from, int id) {
        click(from, id);
        // A null result means the tap started no new screen, which the assertion below reports.
        Activity next = StandIns.next(from);
        assertNotNull("nothing opened", next);
        return next;
    }

    /** Types into the open edit dialog (when text is given) and confirms it. */
    static void confirmDialog(String text) {
        // Only the latest dialog is used, so an older dialog still showing is ignored.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // null skips typing, for prompts that only need confirming, such as the restart prompt in
        // job79 and job83.
        if (text != null) ((EditText) dialog.findViewById(R.id.content)).setText(text);
        dialog.findViewById(R.id.submit).performClick();
    }

    /** Turns the open time picker's wheels to the hour and minute and submits it. */
    static void pickTime(Activity activity, int hour, int minute) {
        // Collects every LoopView in the dialog window in layout order; the first is taken as the
        // hour wheel and the second as the minute wheel. job78 expects pickTime(22, 30) to save
        // 22-30, so each position equals the value picked.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> wheels = new java.util.ArrayList<>();
        collect(root, LoopView.class, wheels);
        ((LoopView) wheels.get(0)).setCurrentPosition(hour);
        ((LoopView) wheels.get(1)).setCurrentPosition(minute);
        // The submit button is found by its text, the app's makesure string, not by an id.
        findText(root, activity.getString(R.string.makesure)).performClick();
    }

    /**
     * Depth-first, pre-order walk that adds root and every descendant that is an instance of cls,
     * so views earlier in the layout come first in the list.
     */
    static void collect(View root, Class<?> cls, List<View> into) {
        if (cls.isInstance(root)) into.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), cls, into);
        }
    }

    static UserService service() {
        // Built from the app's own Retrofit manager, so the reads reach the same backend the
        // screens write to.
        return ConfigRetrofitManager.getmConfigRetrofitManager().create(UserService.class);
    }

    /** The router as the backend now reports it. */
    static F1HomeBean router() {
        // toBlocking().first() waits on the test thread for the first response. The list holds the
        // router and its satellites, and the router is the entry with no parent device id.
        BaseJson<List<F1HomeBean>> json = service().getF1homeBean(ROUTER_ID).toBlocking().first();
        for (F1HomeBean b : json.getData()) {
            if (b.getParent_device_id() == null) return b;
        }
        // Reached when every entry has a parent or the list is empty.
        throw new AssertionError("no router");
    }

    static F1ConfigBean configs() {
        // The router's configs field is JSON text; Gson maps it onto F1ConfigBean for the checks
        // on power-save rules, WAN and Wi-Fi settings and the admin password.
        return new Gson().fromJson(router().getConfigs(), F1ConfigBean.class);
    }

    static PatriarchControlBean terminal(String id) {
        // Lists the router's terminals and returns the one whose id matches, or null when none
        // does; callers use the result directly, so a missing terminal ends the test with a
        // NullPointerException.
        for (PatriarchControlBean t : service().getTerminalsInfo(ROUTER_ID, ROUTER_SN, null).toBlocking().first().getData()) {
            if (id.equals(t.getId())) return t;
        }
        return null;
    }

    @Test
    public void job75_dashboard() {
        FOneHome home = openRouter();
        RecyclerView satellites = home.findViewById(R.id.activity_fone_home_recycler);
        // Both satellite names must be bound in the dashboard list.
        assertNotNull(findText(satellites, "Bedroom node"));
        assertNotNull(findText(satellites, "Garage node"));
        TextView speed = home.findViewById(R.id.activity_fone_home_speed);
        // The speed text must parse as a number above zero; empty or non-numeric text throws
        // NumberFormatException.
        assertTrue(Double.parseDouble(speed.getText().toString()) > 0);
        StandIns.screenshot(home, "75-router-dashboard");
    }

    @Test
    public void job76_speedChart() {
        FlowActivity flow = (FlowActivity) tap(openRouter(), R.id.activity_fone_home_one);
        // The wait below reads the entry at getEntryCount() - 2. With seven entries, five zero
        // minutes then two samples, that is index 5, the first real sample, and its value must be
        // above zero.
        LineChart chart = flow.findViewById(R.id.activity_flow_line_chart);
        // two samples drawn after the five zero minutes
        StandIns.waitUntil("speed samples", () -> chart.getData().getDataSetByIndex(0)
                .getEntryForIndex(chart.getData().getDataSetByIndex(0).getEntryCount() - 2).getY() > 0);
        TextView current = flow.findViewById(R.id.activity_flow_download_current_num);
        // The current-rate label must no longer end in a zero rate.
        assertFalse(current.getText().toString().endsWith(" 0.0 Mbps"));
        StandIns.screenshot(flow, "76-router-speed");
    }

    @Test
    public void job77_connectedDevices() {
        TerminalInformation screen = (TerminalInformation) tap(openRouter(), R.id.activity_fone_home_two);
        RecyclerView list = screen.findViewById(R.id.activity_terminal_information_recycler);
        // The backend holds three terminals for this router.
        StandIns.waitUntil("terminals online", () -> list.getAdapter().getItemCount() == 3);
        // The zero-speed text a row shows before speeds arrive; the wait ends once the speed field
        // in the row of Demo's phone, found through the name's parent, shows anything else.
        String none = String.format(screen.getString(R.string.app_router_format_download_speed_xx), "0");
        StandIns.waitUntil("their speeds", () -> !none.contentEquals(((TextView) ((View) findText(list, "Demo's phone").getParent())
                .findViewById(R.id.item_terminal_information_download_speed)).getText()));
        StandIns.screenshot(screen, "77-router-terminals");
        // Tapping a terminal's name opens the rename dialog, which confirmDialog fills and
        // submits.
        findText(list, "Living room TV").performClick();
        confirmDialog("Bedroom TV");
        StandIns.waitUntil("renamed", () -> findText(list, "Bedroom TV") != null);
        // Terminal 543 is the one shown as Living room TV; reading it back from the backend shows
        // the rename was saved, not only displayed.
        assertEquals("Bedroom TV", terminal("543").getName());
    }

    @Test
    public void job78_parentalControl() {
        PatriarchControl control = (PatriarchControl) tap(openRouter(), R.id.activity_fone_home_four);
        RecyclerView list = control.findViewById(R.id.activity_patriarch_control_recycler);
        StandIns.waitUntil("terminals", () -> findText(list, "Demo's phone") != null);
        StandIns.screenshot(control, "78-router-parental");
        // Walks up from the name to the row with id constraintLayout; that view is clicked to open
        // the editor.
        View row = findText(list, "Demo's phone");
        while (row.getId() != R.id.constraintLayout) row = (View) row.getParent();
        row.performClick();
        EditActivity edit = (EditActivity) StandIns.next(control);
        click(edit, R.id.activity_edit_start_time);
        // Start 22:30 and end 06:00, a range that spans midnight.
        pickTime(edit, 22, 30);
        click(edit, R.id.activity_edit_end_time);
        pickTime(edit, 6, 0);
        click(edit, R.id.activity_edit_save);
        // The editor reports success through its result code.
        StandIns.waitUntil("saved", () -> shadowOf(edit).getResultCode() == Activity.RESULT_OK);
        PatriarchControlBean phone = terminal("541");
        // The switch is stored as the string 1, and the schedule JSON writes hour and minute two
        // digits each with a dash, so 6:00 is saved as 06-00.
        assertEquals("1", phone.getUse_control_sw());
        assertEquals("{\"startTime\":\"22-30\",\"endTime\":\"06-00\"}", phone.getUse_control());
    }

    @Test
    public void job79_powerSaving() {
        HealthSave save = (HealthSave) tap(openRouter(), R.id.activity_fone_home_five);
        RecyclerView list = save.findViewById(R.id.activity_health_save_recycler);
        // The backend starts with one power-saving rule.
        StandIns.waitUntil("rules", () -> list.getAdapter().getItemCount() == 1);
        click(save, R.id.activity_health_save_add_action);
        AddAction add = (AddAction) StandIns.next(save);
        click(add, R.id.item_f1add_action_header_start_time);
        // The new rule runs from 01:00 to 05:30.
        pickTime(add, 1, 0);
        click(add, R.id.item_f1add_action_header_end_time);
        pickTime(add, 5, 30);
        RecyclerView ports = add.findViewById(R.id.activity_add_action_recycler);
        // Queued work runs so the port list is bound before the checkbox of PoE3 is found through
        // its label's parent row and checked.
        StandIns.advance(0);
        ((android.widget.CheckBox) ((View) findText(ports, "PoE3").getParent()).findViewById(R.id.item_f1add_action_check)).setChecked(true);
        StandIns.screenshot(add, "79-router-add-action");
        click(add, R.id.activity_add_action_save);
        StandIns.waitUntil("saved", add::isFinishing);
        List<F1ConfigBean.PowerSaveData> rules = configs().getPowerSave().getList();
        // The new rule is appended after the existing one, at index 1.
        assertEquals(2, rules.size());
        assertEquals("shutdown", rules.get(1).getAction());
        assertEquals("2", rules.get(1).getPorts());
        // The start hour is zero-padded, so 1 is saved as 01; the end minute 30 stays 30.
        assertEquals("01", rules.get(1).getStart_hour());
        assertEquals("30", rules.get(1).getEnd_min());
    }

    @Test
    public void job79_deleteRuleWhileOffline() {
        FOneHome home = openRouter();
        HealthSave save = (HealthSave) tap(home, R.id.activity_fone_home_five);
        RecyclerView list = save.findViewById(R.id.activity_health_save_recycler);
        StandIns.waitUntil("rules", () -> list.getAdapter().getItemCount() == 1);
        // the router restarts: it is offline for a few seconds
        SystemMaintain maintain = (SystemMaintain) tap(home, R.id.activity_fone_home_six);
        click(maintain, R.id.fragment_system_maintain_restart);
        confirmDialog(null);
        View restart = maintain.findViewById(R.id.fragment_system_maintain_restart);
        // The restart button is disabled while the router reboots; waiting for that means the
        // delete below meets an offline router.
        StandIns.waitUntil("rebooting", () -> !restart.isEnabled());
        // The maintenance screen closes, and the list captured from the power-saving screen is
        // used directly.
        maintain.finish();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_health_save_satellite_del).performClick();
        // Right after the delete tap the latest dialog is the progress dialog; once it hides, the
        // newest dialog must show the delete_fail text.
        Dialog progress = ShadowDialog.getLatestDialog();
        StandIns.waitUntil("progress gone", () -> !progress.isShowing());
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), save.getString(R.string.delete_fail)));
        // The backend still holds the single rule.
        assertEquals(1, configs().getPowerSave().getList().size());
    }

    @Test
    public void job80_internetSettings() {
        FOneHome home = openRouter();
        NetworkSetting settings = (NetworkSetting) tap(home, R.id.activity_fone_home_three);
        StandIns.advance(0);
        EditText account = settings.findViewById(R.id.fragment_net_setting_ip_account);
        // The PPPoE account comes from the backend before anything is edited.
        StandIns.waitUntil("pppoe account", () -> "0755-8866001".equals(account.getText().toString()));
        click(settings, R.id.fragment_net_setting_connect_style);
        StandIns.advance(0);
        // In the connection-type dialog, checking the immobilization option and confirming
        // switches the form to a fixed address, which the backend later reports as type static.
        Dialog choose = ShadowDialog.getLatestDialog();
        ((android.widget.RadioGroup) choose.findViewById(R.id.dialog_network_setting_group)).check(R.id.dialog_network_setting_immobilization);
        choose.findViewById(R.id.dialog_network_setting_sure).performClick();
        ((EditText) settings.findViewById(R.id.fragment_net_setting_ip_address)).setText("100.64.12.9");
        ((EditText) settings.findViewById(R.id.fragment_net_setting_child_net)).setText("255.255.255.0");
        ((EditText) settings.findViewById(R.id.fragment_net_setting_gateway)).setText("100.64.12.1");
        ((EditText) settings.findViewById(R.id.fragment_net_setting_first_dns)).setText("114.114.114.114");
        StandIns.screenshot(settings, "80-router-internet");
        click(settings, R.id.fragment_net_setting_save);
        StandIns.waitUntil("saved", settings::isFinishing);
        // The type becomes static and the ip is the address typed above.
        assertEquals("static", configs().getInternalCfg().get("type"));
        assertEquals("100.64.12.9", configs().getInternalCfg().get("ip"));
    }

    @Test
    public void job81_wifiSettings() {
        NetworkSetting settings = (NetworkSetting) tap(openRouter(), R.id.activity_fone_home_three);
        ((ViewPager) settings.findViewById(R.id.activity_network_setting_viewpager)).setCurrentItem(1);
        // Page 1 of the pager is the Wi-Fi page; running queued work lets it bind before its
        // fields are read.
        StandIns.advance(0);
        EditText name = settings.findViewById(R.id.fragment_wifi_setting_name);
        // The SSID loaded from the backend before editing.
        assertEquals("Soltera-F1", name.getText().toString());
        name.setText("Soltera-Home");
        EditText password = settings.findViewById(R.id.fragment_wifi_setting_password);
        // a Chinese character pasted in the middle is taken out again, the rest stays
        password.setText("ab中cd1234");
        assertEquals("abcd1234", password.getText().toString());
        password.setText("new_pass#2024");
        StandIns.screenshot(settings, "81-router-wifi");
        click(settings, R.id.fragment_wifi_setting_next);
        StandIns.waitUntil("saved", settings::isFinishing);
        // the new password stays out of the app's HTTP log
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ConfigRetrofitManager.LOG_TAG)) {
            // URL encoding turns # into %23, so each log line is decoded back before the search;
            // without that an encoded password would slip past the check.
            assertFalse(item.msg, item.msg.replace("%23", "#").contains("new_pass#2024"));
        }
        // Both the new SSID and the full password, with its #, reach the router's config.
        assertEquals("Soltera-Home", configs().getWifiSimpleCfg().get("ssid"));
        assertEquals("new_pass#2024", configs().getWifiSimpleCfg().get("pass"));
    }

    @Test
    public void job82_satellite() {
        FOneHome home = openRouter();
        RecyclerView satellites = home.findViewById(R.id.activity_fone_home_recycler);
        View bedroom = findText(satellites, "Bedroom node");
        while (!(bedroom.getParent() instanceof RecyclerView)) bedroom = (View) bedroom.getParent();
        bedroom.performClick();
        SatelliteDetail detail = (SatelliteDetail) StandIns.next(home);
        TextView name = detail.findViewById(R.id.activity_satellite_detail_name);
        // The name text carries exactly one ImageSpan, an icon inside the text.
        assertEquals(1, ((Spanned) name.getText()).getSpans(0, name.length(), ImageSpan.class).length);
        StandIns.screenshot(detail, "82-router-satellite");
        StandIns.advance(0);
        // Tapping the name opens the rename dialog.
        name.performClick();
        confirmDialog("Study node");
        // The rename is read back from the satellite map under the key F1S0000000001.
        StandIns.waitUntil("renamed", () -> "Study node".equals(router().getSatellites().get("F1S0000000001").get("name")));

        // the offline node can be deleted
        detail.finish();
        // The dashboard list, still in memory after the detail screen finished, is searched again
        // for the offline Garage node.
        View garage = findText(satellites, "Garage node");
        while (!(garage.getParent() instanceof RecyclerView)) garage = (View) garage.getParent();
        garage.performClick();
        SatelliteDetail offline = (SatelliteDetail) StandIns.next(home);
        // On the offline node img_edit opens a confirmation whose positive button deletes it.
        click(offline, R.id.img_edit);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        StandIns.waitUntil("deleted", offline::isFinishing);
        // Only the Bedroom node remains.
        assertEquals(1, router().getSatellites().size());
    }

    @Test
    public void job83_maintenance() {
        FOneHome home = openRouter();
        SystemMaintain maintain = (SystemMaintain) tap(home, R.id.activity_fone_home_six);
        StandIns.advance(0);
        // The serial shown matches the router's serial.
        assertEquals(ROUTER_SN, ((TextView) maintain.findViewById(R.id.fragment_system_maintain_sn)).getText().toString());
        StandIns.screenshot(maintain, "83-router-maintenance");

        // admin password
        ChangPassword password = (ChangPassword) tap(maintain, R.id.fragment_system_maintain_chang_password);
        ((EditText) password.findViewById(R.id.activity_changpassword_old)).setText("admin888");
        ((EditText) password.findViewById(R.id.activity_changpassword_new)).setText("admin_2024");
        ((EditText) password.findViewById(R.id.activity_changpassword_new_repeat)).setText("admin_2024");
        click(password, R.id.activity_changpassword_save);
        StandIns.waitUntil("password changed", password::isFinishing);
        // The backend now holds the new admin password.
        assertEquals("admin_2024", configs().getManage_pass());

        // reboot: the buttons lock while the router restarts, then unlock
        click(maintain, R.id.fragment_system_maintain_restart);
        confirmDialog(null);
        View restart = maintain.findViewById(R.id.fragment_system_maintain_restart);
        StandIns.waitUntil("rebooting", () -> !restart.isEnabled());
        // The backend reports the router offline, online 0, while it restarts.
        assertEquals("0", router().getOnline());
        // meanwhile a password change fails and says so
        ChangPassword offline = (ChangPassword) tap(maintain, R.id.fragment_system_maintain_chang_password);
        ((EditText) offline.findViewById(R.id.activity_changpassword_old)).setText("admin_2024");
        ((EditText) offline.findViewById(R.id.activity_changpassword_new)).setText("admin_2025");
        ((EditText) offline.findViewById(R.id.activity_changpassword_new_repeat)).setText("admin_2025");
        click(offline, R.id.activity_changpassword_save);
        Dialog progress = ShadowDialog.getLatestDialog();
        StandIns.waitUntil("progress gone", () -> !progress.isShowing());
        // The failure shows as the change_fail toast after the progress dialog hides.
        assertEquals(offline.getString(R.string.change_fail), ShadowToast.getTextOfLatestToast());
        offline.finish();
        // Waiting for the buttons to unlock means the router is back before the reset.
        StandIns.waitUntil("back online", restart::isEnabled);

        // factory reset of the Wi-Fi settings only
        RecoverFactory reset = (RecoverFactory) tap(maintain, R.id.fragment_system_maintain_refactory);
        // Only the Wi-Fi part is chosen before the reset is confirmed.
        click(reset, R.id.activity_recover_factory_wifi);
        click(reset, R.id.activity_recover_factory_recover);
        StandIns.waitUntil("reset", reset::isFinishing);
        // The reset takes the router offline; the checks wait until it reports online 1 again.
        StandIns.waitUntil("back online", () -> "1".equals(router().getOnline()));
        F1ConfigBean configs = configs();
        // Only Wi-Fi returned to defaults: the SSID is F1-0001, while the WAN type stays pppoe and
        // the admin password set earlier stays.
        assertEquals("F1-0001", configs.getWifiSimpleCfg().get("ssid"));
        assertEquals("pppoe", configs.getInternalCfg().get("type"));
        assertEquals("admin_2024", configs.getManage_pass());
    }

    @Test
    public void job84_firmware() {
        SystemMaintain maintain = (SystemMaintain) tap(openRouter(), R.id.activity_fone_home_six);
        ((ViewPager) maintain.findViewById(R.id.activity_system_maintain_viewpager)).setCurrentItem(1);
        TextView latest = maintain.findViewById(R.id.fragment_system_update_version_last);
        // The newest version is loaded into the label.
        StandIns.waitUntil("versions", () -> "3.2.0".contentEquals(latest.getText()));
        // 3.1.0 is installed, older than 3.2.0, so an update is offered.
        assertEquals("3.1.0", ((TextView) maintain.findViewById(R.id.fragment_system_update_version)).getText().toString());
        StandIns.screenshot(maintain, "84-router-firmware");
        click(maintain, R.id.fragment_system_update_start);
        // After the update starts, the latest-version label shows the updating tip instead of a
        // version.
        StandIns.waitUntil("updating", () -> maintain.getString(R.string.app_router_updating_tips).contentEquals(latest.getText()));
    }

    @Test
    public void wrongOldAdminPasswordIsShown() {
        SystemMaintain maintain = (SystemMaintain) tap(openRouter(), R.id.activity_fone_home_six);
        ChangPassword password = (ChangPassword) tap(maintain, R.id.fragment_system_maintain_chang_password);
        ((EditText) password.findViewById(R.id.activity_changpassword_old)).setText("admin000");
        ((EditText) password.findViewById(R.id.activity_changpassword_new)).setText("admin_2024");
        ((EditText) password.findViewById(R.id.activity_changpassword_new_repeat)).setText("admin_2024");
        click(password, R.id.activity_changpassword_save);
        TextView tip = password.findViewById(R.id.activity_changpassword_tip);
        // A wrong old password shows the tip text in place on the screen rather than closing it.
        StandIns.waitUntil("tip", () -> "原密码错误".contentEquals(tip.getText()));
        assertFalse(password.isFinishing());
        // The backend keeps the old admin password, admin888.
        assertEquals("admin888", configs().getManage_pass());
    }

    @Test
    public void shortWifiPasswordIsRefused() {
        NetworkSetting settings = (NetworkSetting) tap(openRouter(), R.id.activity_fone_home_three);
        ((ViewPager) settings.findViewById(R.id.activity_network_setting_viewpager)).setCurrentItem(1);
        StandIns.advance(0);
        ((EditText) settings.findViewById(R.id.fragment_wifi_setting_password)).setText("short");
        click(settings, R.id.fragment_wifi_setting_next);
        StandIns.advance(0);
        // The limit toast appears and the screen stays open.
        assertEquals(settings.getString(R.string.app_router_wifi_set_password_limit), ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());
        // The saved Wi-Fi password is unchanged.
        assertEquals("home2024pass", configs().getWifiSimpleCfg().get("pass"));
    }
}

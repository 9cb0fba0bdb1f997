/*
 * Drives the IR blaster and air-conditioner screens in Robolectric, then checks what the backend
 * stored or received rather than only what the screens show. UI helpers find rows by text, tap
 * views, pick items in the latest MaterialDialog and read bottom sheets. Backend helpers build
 * Retrofit calls from ConfigRetrofitManager and read them with toBlocking().first(). pressKey
 * captures the exact command a tap sends on a path. Jobs 34 to 43 follow the user's flows, and the
 * tests after them cover re-matching, refused names, added remotes and timers.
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
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import cn.soltera.standin.Backend;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.StandIns;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.AirConditionTimingBean;
import cn.soltera.marshmallow_family.bean.RemoteCustomButtonBean;
import cn.soltera.marshmallow_family.bean.RemoteHomeBean;
import cn.soltera.marshmallow_family.bean.RemoteTimeBean;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.ui.activity.AcBrandSearchActivity;
import cn.soltera.marshmallow_family.ui.activity.AirConditionActivity;
import cn.soltera.marshmallow_family.ui.activity.AirConditionElectricityActivity;
import cn.soltera.marshmallow_family.ui.activity.AirConditionMoreActivity;
import cn.soltera.marshmallow_family.ui.activity.AirConditionTimeDetailActivity;
import cn.soltera.marshmallow_family.ui.activity.AirConditionTimingActivity;
import cn.soltera.marshmallow_family.ui.activity.AirConditionWorkStatusActivity;
import cn.soltera.marshmallow_family.ui.activity.BrandACActivity;
import cn.soltera.marshmallow_family.ui.activity.MainActivity;
import cn.soltera.marshmallow_family.ui.activity.RemoteBrandActivity;
import cn.soltera.marshmallow_family.ui.activity.RemoteHomeActivity;
import cn.soltera.marshmallow_family.ui.activity.RemoteOperatorActivity;
import cn.soltera.marshmallow_family.ui.activity.RemoteResetActivity;
import cn.soltera.marshmallow_family.ui.activity.RemoteTimeActivity;
import cn.soltera.marshmallow_family.ui.activity.RemoteTimeDetailActivity;
import cn.soltera.marshmallow_family.ui.activity.RemoteTypeActivity;
import cn.soltera.marshmallow_family.ui.fragment.FragmentAirConditionChart;

/** Jobs 34-43: IR remotes and air conditioners. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteJobsTest {

    /**
     * AC and BLASTER are the sensoridentify values that device() pairs with sensor ids "209" and
     * "208"; IR is the command path for the blaster's remotes, and AIR is the one for the AC's
     * keys.
     */
    private static final String AC = "00158D0000000209";
    private static final String BLASTER = "00158D0000000208";
    private static final String IR = "api/device/control-exec-command";
    private static final String AIR = "api/device/air-exec-command";

    @Before
    public void setUp() {
        // Runs before each test; every job starts from StandIns.up() and logs in again through
        // openTile.
        StandIns.up();
    }

    // ---- finding and tapping ----


    /** The list row holding the view. */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // Returns the RecyclerView's direct child, which holds the row's click and long-press
        // listeners.
        return v;
    }

    /** Taps the list row showing the text, once it is shown (scrolling a list to it). */
    static void tapRow(View root, String text) {
        // On each check, a missing row makes a RecyclerView root scroll half its height; any other
        // root, such as a sheet's decor view, only waits for the text to appear.
        StandIns.waitUntil("row " + text, () -> {
            if (findText(root, text) != null) return true;
            if (root instanceof RecyclerView) root.scrollBy(0, root.getHeight() / 2);
            return false;
        });
        row(findText(root, text)).performClick();
        StandIns.advance(0);
    }

    /**
     * Returns the tapped view so callers can read its id or state afterwards, as job42 does with
     * key.getId().
     */
    static View tap(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        StandIns.advance(0);
        return v;
    }

    /**
     * Fails with the source screen's name when the last action started nothing, so each step's
     * failure names where the flow stopped.
     */
    static Activity next(Activity from) {
        StandIns.advance(0);
        Activity a = StandIns.next(from);
        assertNotNull(from.getClass().getSimpleName() + " opened nothing", a);
        return a;
    }

    /**
     * Precondition: the latest dialog is a MaterialDialog, or the cast fails.
     */
    static MaterialDialog material() {
        StandIns.advance(0);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks item i of the latest list dialog. */
    static void chooseItem(int i) {
        // Uses adapter positions, and waits until position i has a bound view holder before
        // clicking its item view.
        RecyclerView list = material().getRecyclerView();
        StandIns.waitUntil("dialog items", () -> list.findViewHolderForAdapterPosition(i) != null);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        StandIns.advance(0);
    }

    /** Types into the latest input dialog and confirms. */
    static void typeAndConfirm(String text) {
        // Fills the dialog's input field and presses its positive action, which is how remote
        // names and learned-key names are entered.
        MaterialDialog d = material();
        d.getInputEditText().setText(text);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        StandIns.advance(0);
    }

    /** The content of the latest bottom dialog. */
    static View sheet() {
        // Returns the whole decor view, so text searches and findViewById reach every part of the
        // bottom sheet.
        StandIns.advance(0);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Logs in and taps the device's tile on the home tab (fetching the gateway key first); returns its screen. */
    static Activity openTile(String name) {
        // If the first tap starts nothing, the app has asked in a dialog for the gateway key. The
        // test accepts it, waits until the gwData preferences hold a non-empty key, lets 2000 ms
        // of scheduled work run and taps the tile again.
        MainActivity main = AccountJobsTest.logIn();
        tile(main, name).performClick();
        StandIns.advance(0);
        if (shadowOf(main).peekNextStartedActivity() == null) {
            material().getActionButton(DialogAction.POSITIVE).performClick();
            StandIns.waitUntil("gateway key", () -> !SPUtils.getInstance("gwData").getString("GW0000000001").isEmpty());
            StandIns.advance(2000);
            tile(main, name).performClick();
        }
        return next(main);
    }

    static View tile(MainActivity main, String name) {
        // Scrolls back to the top first, so a tile above the place an earlier search left the list
        // can still be found; then makes up to 20 half-height scrolls before failing.
        RecyclerView rooms = main.findViewById(R.id.fragment_myservice_recyclerview);
        rooms.scrollToPosition(0);
        for (int i = 0; i < 20; i++) {
            StandIns.advance(0);
            TextView label = findText(rooms, name);
            if (label != null) return row(label);
            rooms.scrollBy(0, rooms.getHeight() / 2);
        }
        throw new AssertionError("no tile " + name);
    }

    static AirConditionActivity openAc() {
        AirConditionActivity ac = (AirConditionActivity) openTile("Bedroom AC");
        // The local backend can answer the screen's first load before the pager has laid out the
        // AC's page (no real network is faster than the first frame); the user switches away and
        // back, and the screen loads again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(ac);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(ac);
        // An energy text ending in "kw·h" shows that the second load has filled the AC's page.
        TextView today = ac.findViewById(R.id.air_condition_fragment_electricity_today);
        StandIns.waitUntil("energy today", () -> today.getText().toString().endsWith("kw·h"));
        return ac;
    }

    static RemoteHomeActivity openBlaster() {
        RemoteHomeActivity home = (RemoteHomeActivity) openTile("IR blaster");
        RecyclerView list = home.findViewById(R.id.activity_remote_home_recycler);
        // At least 9 remotes must be bound: job42 opens the 8 it names plus "Projector screen".
        StandIns.waitUntil("remotes", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 9);
        return home;
    }

    /** The remote's screen, opened from the IR blaster's list. */
    static AirConditionActivity openRemote(RemoteHomeActivity home, String name) {
        RecyclerView list = home.findViewById(R.id.activity_remote_home_recycler);
        // Starts from the top because tapRow only scrolls down.
        list.scrollToPosition(0);
        StandIns.advance(0);
        tapRow(list, name);
        return (AirConditionActivity) next(home);
    }

    // ---- choosing a remote on the selection pages ----

    /** The page of AirConditionActivity now shown. */
    static Fragment page(AirConditionActivity screen) {
        // Returns the first fragment that is added, marked visible to the user and has a view,
        // which is the pager's current page; returns null when none matches.
        StandIns.advance(0);
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && f.getUserVisibleHint() && f.getView() != null) return f;
        }
        return null;
    }

    /** On AirConditionActivity choosing a remote: moves on `steps` remotes, tries the one shown with the key, then uses it. */
    static void tryAndUse(AirConditionActivity screen, int steps, int keyId) {
        ViewPager pager = screen.findViewById(R.id.air_condition_activity_viewpager);
        // The pager must hold more than steps candidates, so that each "next" tap lands on a real
        // page: steps 1 needs at least 2.
        StandIns.waitUntil("candidate remotes", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > steps);
        for (int i = 0; i < steps; i++) tap(screen, R.id.dialog_bottom_change_ac_remote_next);
        View key = page(screen).getView().findViewById(keyId);
        StandIns.waitUntil("remote's keys", key::isShown);
        // Tapping a key on the shown candidate tries that remote; the change-remote bar must then
        // be visible before "use" saves the candidate.
        key.performClick();
        StandIns.advance(0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.air_condition_activity_chang_remote).getVisibility());
        tap(screen, R.id.dialog_bottom_change_ac_remote_use);
    }

    // ---- the backend, as the app reads it ----

    static UserService service() {
        // Builds the app's own Retrofit service, so these checks read the same endpoints the
        // screens use.
        return ConfigRetrofitManager.getmConfigRetrofitManager().create(UserService.class);
    }

    /**
     * Builds the request map that the device endpoints take, with sensorid and sensoridentify as
     * its keys.
     */
    static Map<String, String> device(String sensorId, String identify) {
        Map<String, String> map = new HashMap<>();
        map.put("sensorid", sensorId);
        map.put("sensoridentify", identify);
        return map;
    }

    /**
     * Fetches the blaster's remote list and returns the first remote whose control name matches,
     * or null, which the add and delete checks rely on.
     */
    static RemoteHomeBean.RemoteidListBean remote(String name) {
        for (RemoteHomeBean.RemoteidListBean r : service().getRemoteList(device("208", BLASTER)).toBlocking().first()
                .getData().getRemoteidList()) {
            if (name.equals(r.getControlName())) return r;
        }
        return null;
    }

    /**
     * Collects the custom key names stored for a control id, in the order the backend returns
     * them.
     */
    static List<String> customNames(String controlId) {
        List<String> names = new ArrayList<>();
        for (RemoteCustomButtonBean.CustomKeyListBean k : service().getRemoteCustomButtonData(controlId, "0").toBlocking().first()
                .getData().getCustomKeyList()) {
            names.add(k.getCustomName());
        }
        return names;
    }

    /** Runs the tap, waits for the command it sends on the path to be accepted, and returns the command. */
    static String pressKey(Runnable tap, String path) {
        // Counts the replies on the path before the tap and waits for a newer one: with 3 replies
        // before, it waits for a 4th. The latest reply must carry result_code 200, and the latest
        // sent body is returned.
        Backend backend = Backend.start();
        int before = backend.replies(path).size();
        tap.run();
        StandIns.waitUntil("command answered", () -> backend.replies(path).size() > before);
        List<String> replies = backend.replies(path);
        String reply = replies.get(replies.size() - 1);
        assertTrue(reply, reply.contains("\"result_code\":200"));
        List<String> sent = backend.sent(path);
        return sent.get(sent.size() - 1);
    }

    // ---- the jobs ----

    @Test
    public void job34_setUpAc() {
        // "Study AC" has no remote set up yet, so its tile opens the brand list instead of the
        // AC's screen.
        BrandACActivity brands = (BrandACActivity) openTile("Study AC");
        RecyclerView list = brands.findViewById(R.id.activity_brand_ac_recycler);
        StandIns.waitUntil("brands", () -> findText(list, "格力") != null);
        StandIns.screenshot(brands, "34-ac-brands");
        brands.mSearchView.performClick();
        // Typing into the search field filters the brands until exactly one row is left.
        AcBrandSearchActivity search = (AcBrandSearchActivity) next(brands);
        ((EditText) search.findViewById(R.id.activity_ac_brand_search_edit_text)).setText("美的");
        RecyclerView found = search.findViewById(R.id.activity_ac_brand_search_recycler);
        StandIns.waitUntil("Midea only", () -> found.getAdapter().getItemCount() == 1 && findText(found, "美的") != null);
        tapRow(found, "美的");

        AirConditionActivity ac = (AirConditionActivity) next(search);
        // One "next" step tries the second candidate; the backend must then store remote 5022 with
        // brand 502 for this AC's device "216".
        tryAndUse(ac, 1, R.id.air_condition_fragment_power_supply);
        Map<String, String> studyAc = device("216", "00158D0000000216");
        StandIns.waitUntil("code saved", () -> service().getRemoteId(studyAc).toBlocking().first().getData() != null);
        assertEquals("5022", service().getRemoteId(studyAc).toBlocking().first().getData().getAirRemoteId());
        assertEquals("502", service().getRemoteId(studyAc).toBlocking().first().getData().getAirBrandId());
        StandIns.screenshot(ac, "34-ac-set-up");
        // 5022 swings only; the tried power key left it on, and its swing key sends
        String swing = pressKey(() -> page(ac).getView().findViewById(R.id.air_condition_fragment_swing_flap).performClick(), AIR);
        // The command the swing key sent names remote 5022, the code just saved.
        assertTrue(swing, swing.contains("\"remote_id\":\"5022\""));
    }

    @Test
    public void job35_controlAc() {
        AirConditionActivity ac = openAc();
        TextView tem = ac.findViewById(R.id.air_condition_fragment_tem);
        // The power key's command carries airTimerAction "1", and the screen shows 26° after it.
        String on = pressKey(() -> tap(ac, R.id.air_condition_fragment_power_supply), AIR);
        assertTrue(on, on.contains("\"airTimerAction\":\"1\""));
        assertEquals("26°", tem.getText().toString());
        pressKey(() -> tap(ac, R.id.air_condition_fragment_create_hot), AIR);
        pressKey(() -> tap(ac, R.id.air_condition_fragment_tem_plus), AIR);
        pressKey(() -> tap(ac, R.id.air_condition_fragment_blast_capacity), AIR);
        // Mode and fan-speed taps leave the temperature as it was, so only the single plus tap
        // moves it from 26° to 27°.
        assertEquals("27°", tem.getText().toString());
        StandIns.screenshot(ac, "35-ac-control");
        // the AC runs now: the backend reports it drawing power
        assertEquals("850.0", String.valueOf(service().getAirConditionHomeData(device("209", AC)).toBlocking().first()
                .getData().getCurrPower()));
        // another phone turns the flap to position 2; the AC's screen opened again takes it from the AC's state
        service().executRemoteCommand("{\"data\":{\"key_args\":\"A5\"},\"config\":{\"airTimerWindSwept\":\"2\"}}",
                device("209", AC)).toBlocking().first();
        // The screen is opened again so that it loads the AC's state; the next plus tap is
        // expected to send the flap position "2" set from outside.
        AirConditionActivity again = openAc();
        String sent = pressKey(() -> tap(again, R.id.air_condition_fragment_tem_plus), AIR);
        assertTrue(sent, sent.contains("\"airTimerWindSwept\":\"2\""));
    }

    /** The chart page of the type ("0"/"1" energy today/this month, "2"/"3" power) on the charts screen, once loaded. */
    static View chartPage(AirConditionElectricityActivity screen, String type) {
        // Keeps the last fragment whose "type" argument matches, since the loop has no break, and
        // waits until that page's chart has data.
        FragmentAirConditionChart page = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentAirConditionChart && type.equals(f.getArguments().getString("type"))) {
                page = (FragmentAirConditionChart) f;
            }
        }
        assertNotNull("chart " + type, page);
        BarChart chart = page.getView().findViewById(R.id.fragment_air_condition_chart_bar_chart);
        StandIns.waitUntil("chart " + type, () -> chart.getData() != null);
        return page.getView();
    }

    /**
     * Counts the entries in the page's bar chart data.
     */
    static int entries(View chartPage) {
        return ((BarChart) chartPage.findViewById(R.id.fragment_air_condition_chart_bar_chart)).getData().getEntryCount();
    }

    @Test
    public void job36_acEnergyChart() {
        AirConditionActivity ac = openAc();
        String today = ((TextView) ac.findViewById(R.id.air_condition_fragment_electricity_today)).getText().toString();
        tap(ac, R.id.air_condition_fragment_electricity_today_ll);
        AirConditionElectricityActivity ele = (AirConditionElectricityActivity) next(ac);
        View day = chartPage(ele, "0");
        // The day chart has one entry per hour up to the current one: at 14:xx that is 15 entries.
        assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1, entries(day));
        // The chart page's total plus "kw·h" must equal the text shown for today on the AC's
        // screen.
        assertEquals(today, ((TextView) day.findViewById(R.id.fragment_air_condition_chart_tv_num)).getText() + "kw·h");
        StandIns.screenshot(ele, "36-ac-energy");

        // the current power opens the power charts
        tap(ac, R.id.air_condition_fragment_power_at_present_ll);
        AirConditionElectricityActivity power = (AirConditionElectricityActivity) next(ac);
        assertEquals(power.getString(R.string.Power_Statistics), ((TextView) power.findViewById(R.id.title)).getText().toString());
        // The hourly power chart follows the same count as the day chart, and the monthly one has
        // one entry per day so far: on the 9th, 9 entries.
        assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1, entries(chartPage(power, "2")));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), entries(chartPage(power, "3")));
        StandIns.screenshot(power, "36-ac-power");
    }

    @Test
    public void job37_acTimers() {
        AirConditionActivity ac = openAc();
        tap(ac, R.id.img_edit_two);
        AirConditionTimingActivity timing = (AirConditionTimingActivity) next(ac);
        RecyclerView list = timing.findViewById(R.id.activity_air_condition_timing_recycler);
        // The AC starts with exactly 2 timers, and the add button opens an empty timer detail.
        StandIns.waitUntil("timers", () -> list.getAdapter().getItemCount() == 2);
        StandIns.screenshot(timing, "37-ac-timers");

        tap(timing, R.id.activity_air_condition_timing_add);
        AirConditionTimeDetailActivity detail = (AirConditionTimeDetailActivity) next(timing);
        // The open button sets the timer's action, stored as airTimerAction "1"; work status opens
        // its own screen for mode and temperature.
        tap(detail, R.id.activity_air_condition_time_detail_open);
        tap(detail, R.id.activity_air_condition_time_detail_work_status);
        AirConditionWorkStatusActivity status = (AirConditionWorkStatusActivity) next(detail);
        tap(status, R.id.activity_air_condition_work_status_mode);
        // Chooses the mode row by its shown text in the bottom sheet, then confirms the sheet.
        tapRow(sheet(), status.getString(R.string.create_cold));
        sheet().findViewById(R.id.dialog_bottom_condition_sure).performClick();
        // Temperature position 6 is stored as "22".
        tap(status, R.id.activity_air_condition_work_status_tem);
        ((LoopView) sheet().findViewById(R.id.loop_view_tem)).setCurrentPosition(6);
        sheet().findViewById(R.id.dialog_bottom_air_condition_tem_sure).performClick();
        StandIns.advance(0);
        tap(status, R.id.img_edit);
        // The detail shows the chosen mode once the status screen's save returns.
        assertEquals(status.getString(R.string.create_cold),
                ((TextView) detail.findViewById(R.id.activity_air_condition_time_detail_work_status_tv)).getText().toString());
        ((LoopView) detail.findViewById(R.id.loop_view_hour)).setCurrentPosition(21);
        ((LoopView) detail.findViewById(R.id.loop_view_min)).setCurrentPosition(45);
        // Hour position 21 and minute position 45 are saved as "21:45", the time the check below
        // searches for.
        StandIns.screenshot(detail, "37-ac-timer-detail");
        tap(detail, R.id.img_edit);
        StandIns.waitUntil("saved", detail::isFinishing);

        AirConditionTimingBean.AirTimerListBean added = null;
        // Finds the new timer by its time; the cold mode is stored as model "0".
        for (AirConditionTimingBean.AirTimerListBean t : service().getAirConditionTimeList(device("209", AC)).toBlocking().first()
                .getData().getAirTimerList()) {
            if ("21:45".equals(t.getAirTimerTime())) added = t;
        }
        assertNotNull(added);
        assertEquals("1", added.getAirTimerAction());
        assertEquals("22", added.getAirTimerTem());
        assertEquals("0", added.getAirTimerModel());
    }

    @Test
    public void job38_acMore() {
        AirConditionActivity ac = openAc();
        tap(ac, R.id.img_edit);
        AirConditionMoreActivity more = (AirConditionMoreActivity) next(ac);
        // The remote row on the more screen ends with the AC's name "Bedroom AC".
        assertTrue(((TextView) more.findViewById(R.id.activity_air_condition_more_tv_re)).getText().toString().endsWith("Bedroom AC"));
        StandIns.screenshot(more, "38-ac-more");

        // manage the learned keys: rename one
        tap(more, R.id.activity_air_condition_more_rl_reset);
        RemoteResetActivity reset = (RemoteResetActivity) next(more);
        RecyclerView keys = reset.findViewById(R.id.app_activity_remote_reset_recycler);
        StandIns.waitUntil("learned keys", () -> findText(keys, "Sleep") != null);
        // Long-press, item 0 and a typed name rename the learned key "Sleep" to "Nap"; the backend
        // must then list "Nap" for control 604.
        row(findText(keys, "Sleep")).performLongClick();
        chooseItem(0);
        typeAndConfirm("Nap");
        StandIns.waitUntil("renamed", () -> findText(keys, "Nap") != null);
        assertTrue(customNames("604").contains("Nap"));
        StandIns.screenshot(reset, "38-ac-keys");

        // re-match: another remote of the same brand; the AC's screen (single task) gets the intent
        tap(more, R.id.activity_air_condition_more_match);
        // Item 1 re-matches within the same brand. getNextStartedActivity takes the intent from
        // the queue, and callActivityOnNewIntent hands it to the open AC screen, as a single-task
        // activity would receive it.
        chooseItem(1);
        Intent change = shadowOf(more).getNextStartedActivity();
        assertEquals(AirConditionActivity.class.getName(), change.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(ac, change);
        tryAndUse(ac, 1, R.id.air_condition_fragment_power_supply);
        // The second candidate of the same brand is stored as remote 5012.
        StandIns.waitUntil("code saved", () -> "5012".equals(service().getRemoteId(device("209", AC)).toBlocking().first()
                .getData().getAirRemoteId()));

        // a custom remote (no library remote): its row resets the learned keys
        AirConditionActivity custom = openRemote(openBlaster(), "Projector screen");
        tap(custom, R.id.img_edit);
        AirConditionMoreActivity customMore = (AirConditionMoreActivity) next(custom);
        // For a custom remote the more screen's remote row shows the reset text, and the match row
        // clears the learned keys of control 605.
        assertEquals(customMore.getString(R.string.app_remote_reset_remote),
                ((TextView) customMore.findViewById(R.id.activity_air_condition_more_tv_re)).getText().toString());
        tap(customMore, R.id.activity_air_condition_more_match);
        StandIns.waitUntil("reset", customMore::isFinishing);
        assertTrue(customNames("605").isEmpty());
    }

    @Test
    public void job39_learnKeys() {
        AirConditionActivity tv = openRemote(openBlaster(), "Living room TV");
        // Waits until the TV's pull-up control is shown, then opens the learning sheet, whose list
        // holds the learned keys.
        View pullUp = tv.findViewById(R.id.app_fragment_tv_pull_up);
        StandIns.waitUntil("TV keys", pullUp::isShown);
        pullUp.performClick();
        View sheet = sheet();
        RecyclerView buttons = sheet.findViewById(R.id.app_dialog_bottom_sheet_remote_custom_learn_recycler);
        StandIns.waitUntil("learned keys", () -> findText(buttons, "Netflix") != null);
        // The learn row asks for a name; the key "Sports" must appear in the sheet and be stored
        // for control 601.
        sheet.findViewById(R.id.app_dialog_bottom_sheet_remote_custom_learn_ll).performClick();
        typeAndConfirm("Sports");
        StandIns.waitUntil("learned", () -> findText(buttons, "Sports") != null);
        StandIns.screenshot(tv, "39-learn-key");
        assertTrue(customNames("601").contains("Sports"));
        // Pressing a learned key sends a command containing customMark.
        String sent = pressKey(() -> findText(buttons, "Sports").performClick(), IR);
        assertTrue(sent, sent.contains("customMark"));
    }

    @Test
    public void job40_blasterRemotes() {
        RemoteHomeActivity home = openBlaster();
        RecyclerView list = home.findViewById(R.id.activity_remote_home_recycler);
        StandIns.screenshot(home, "40-remote-home");
        row(findText(list, "Fan")).performLongClick();
        chooseItem(0);
        // Renaming goes through the plain dialog with the content and submit views, not the
        // MaterialDialog that typeAndConfirm expects.
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.content)).setText("Bedroom fan");
        rename.findViewById(R.id.submit).performClick();
        StandIns.waitUntil("renamed", () -> findText(list, "Bedroom fan") != null);
        row(findText(list, "Projector screen")).performLongClick();
        // Item 1 of the long-press menu deletes the remote; both changes are then checked against
        // the backend's list.
        chooseItem(1);
        StandIns.waitUntil("deleted", () -> findText(list, "Projector screen") == null);
        assertNotNull(remote("Bedroom fan"));
        assertNull(remote("Projector screen"));
    }

    /** On RemoteTypeActivity: the type's tile, then "add brand remote" for the types that ask. */
    static Activity pickType(RemoteTypeActivity types, int type, boolean asks) {
        // Types that ask show a dialog whose item 1 adds a brand remote; the AC type opens brands
        // directly, so it passes false.
        tapRow(types.findViewById(R.id.app_activity_remote_type_recycle), types.getString(type));
        if (asks) chooseItem(1);
        return next(types);
    }

    static void useBrand(Activity brands, String brand, int keyId) {
        // Zero steps means the brand's first candidate is tried with the given key and then saved.
        tapRow(brands.findViewById(R.id.activity_brand_ac_recycler), brand);
        tryAndUse((AirConditionActivity) next(brands), 0, keyId);
    }

    @Test
    public void job41_addRemotes() {
        RemoteHomeActivity home = openBlaster();
        tap(home, R.id.activity_remote_home_ll_add_remote);
        RemoteTypeActivity types = (RemoteTypeActivity) next(home);
        StandIns.screenshot(types, "41-remote-types");
        String stb = types.getString(R.string.app_remote_tv_box);

        useBrand(pickType(types, R.string.app_remote_tv, true), "创维", R.id.app_fragment_tv_power);
        // A saved TV is named after its type label, a dash and the brand.
        StandIns.waitUntil("TV saved", () -> remote(types.getString(R.string.app_remote_tv) + "-创维") != null);

        RemoteOperatorActivity operators = (RemoteOperatorActivity) pickType(types, R.string.app_remote_tv_box, true);
        // The set-top box takes an extra operator step before the brand list; the second candidate
        // is stored as remote 1042.
        tapRow(operators.findViewById(R.id.app_activity_remote_operator_recycler), "China Telecom");
        RemoteBrandActivity boxes = (RemoteBrandActivity) next(operators);
        tapRow(boxes.findViewById(R.id.app_activity_remote_brand_recycler), "烽火");
        tryAndUse((AirConditionActivity) next(boxes), 1, R.id.app_fragment_stb_iv_power);
        StandIns.waitUntil("set-top box saved", () -> remote(stb + "-烽火") != null);
        assertEquals("1042", remote(stb + "-烽火").getControlRemoteId());

        useBrand(pickType(types, R.string.app_remote_ac, false), "海尔", R.id.air_condition_fragment_power_supply);
        // An AC remote's name joins the label and the brand with no dash, unlike the other types.
        StandIns.waitUntil("AC remote saved", () -> remote(types.getString(R.string.air_condition) + "海尔") != null);

        // "Other" asks only for a name and opens the new custom remote's screen once the backend
        // has accepted it.
        tapRow(types.findViewById(R.id.app_activity_remote_type_recycle), types.getString(R.string.app_common_other));
        typeAndConfirm("Garage door");
        StandIns.waitUntil("custom remote added", () -> shadowOf(types).peekNextStartedActivity() != null);
        AirConditionActivity custom = (AirConditionActivity) next(types);
        StandIns.advance(0);
        StandIns.screenshot(custom, "41-custom-remote");
        // Control types differ by kind: "0" for the custom remote, "1" for the set-top box, "5"
        // for the AC.
        assertEquals("0", remote("Garage door").getControlType());
        assertEquals("1", remote(stb + "-烽火").getControlType());
        assertEquals("5", remote(types.getString(R.string.air_condition) + "海尔").getControlType());
    }

    @Test
    public void job42_useRemotes() {
        RemoteHomeActivity home = openBlaster();
        String[] names = {"Living room TV", "TV box", "Set-top box", "Projector", "Amplifier", "Fan", "Water heater", "Ceiling light"};
        String[] rids = {"2021", "3011", "1011", "6011", "7011", "8011", "12011", "10011"};
        int[] power = {R.id.app_fragment_tv_power, R.id.app_fragment_tv_box_iv_power, R.id.app_fragment_stb_iv_power,
                R.id.app_fragment_projector_iv_power, R.id.app_fragment_amplifier_iv_power, R.id.app_fragment_fan_iv_power,
                R.id.app_fragment_rl_power, R.id.app_fragment_light_iv_power};
        // The three arrays are parallel: index i pairs a remote's name, the remote_id its power
        // key must send and that key's view id; Fan's remote id is 8011.
        for (int i = 0; i < names.length; i++) {
            AirConditionActivity screen = openRemote(home, names[i]);
            View key = screen.findViewById(power[i]);
            StandIns.waitUntil(names[i] + " keys", key::isShown);
            String sent = pressKey(() -> tap(screen, key.getId()), IR);
            assertTrue(names[i] + ": " + sent, sent.contains("\"remote_id\":\"" + rids[i] + "\""));
            if (i == 0) StandIns.screenshot(screen, "42-tv-remote");
        }
        AirConditionActivity custom = openRemote(home, "Projector screen");
        RecyclerView keys = custom.findViewById(R.id.app_fragment_other_remote_recycler);
        StandIns.waitUntil("learned keys", () -> findText(keys, "Down") != null);
        String sent = pressKey(() -> findText(keys, "Down").performClick(), IR);
        // A learned key's command carries the code string stored for that key.
        assertTrue(sent, sent.contains("c0a8f1e2b3d4c5e6f7a8b9c0d1e2f303"));
        StandIns.screenshot(custom, "42-custom-remote");
    }

    @Test
    public void job43_remoteTimers() {
        RemoteHomeActivity home = openBlaster();
        tap(home, R.id.img_edit);
        RemoteTimeActivity timers = (RemoteTimeActivity) next(home);
        RecyclerView list = timers.findViewById(R.id.app_activity_remote_time_recycler);
        // The blaster starts with exactly 2 timers.
        StandIns.waitUntil("timers", () -> list.getAdapter().getItemCount() == 2);
        StandIns.screenshot(timers, "43-remote-timers");

        tap(timers, R.id.app_activity_remote_time_ll_add_remote);
        // Waits until the latest dialog is the remote chooser, checked by its list view, before
        // searching it for "Fan".
        StandIns.waitUntil("remote choice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottom_condition_recycler) != null);
        tapRow(sheet(), "Fan");
        sheet().findViewById(R.id.dialog_bottom_condition_sure).performClick();
        RemoteTimeDetailActivity detail = (RemoteTimeDetailActivity) next(timers);
        tap(detail, R.id.app_activity_remote_time_detail_rl_action);
        // The action sheet lists the chosen remote's keys, and the one chosen here is stored with
        // fkey "swing".
        StandIns.waitUntil("Fan's keys", () -> findText(sheet(), "摇头") != null);
        tapRow(sheet(), "摇头");
        sheet().findViewById(R.id.dialog_bottom_condition_sure).performClick();
        StandIns.advance(0);
        ((LoopView) detail.findViewById(R.id.loop_view_hour)).setCurrentPosition(6);
        ((LoopView) detail.findViewById(R.id.loop_view_min)).setCurrentPosition(15);
        // Hour position 6 and minute position 15 are saved as "06:15".
        StandIns.screenshot(detail, "43-remote-timer-detail");
        tap(detail, R.id.img_edit);
        StandIns.waitUntil("saved", detail::isFinishing);

        RemoteTimeBean.TimerListBean added = null;
        for (RemoteTimeBean.TimerListBean t : service().getRemoteTimeList(device("208", BLASTER)).toBlocking().first()
                .getData().getTimerList()) {
            if ("06:15".equals(t.getTimerTime())) added = t;
        }
        assertNotNull(added);
        // The timer stores Fan's control id 603, and its command carries Fan's remote id 8011, the
        // same one job42 checks.
        assertEquals("603", added.getControlId());
        assertEquals("swing", added.getTimerConfig().get("fkey"));
        assertEquals("8011", added.getTimerCommand().getData().getRemote_id());
    }

    // ---- the rules and error paths the jobs rest on ----

    /** Re-matching the AC's brand from "more" saves the new brand's code for the AC. */
    @Test
    public void acRematchBrandSavesTheNewCode() {
        AirConditionActivity ac = openAc();
        tap(ac, R.id.img_edit);
        AirConditionMoreActivity more = (AirConditionMoreActivity) next(ac);
        tap(more, R.id.activity_air_condition_more_match);
        // Item 0 on re-match opens the brand list instead of staying in the same brand; the first
        // candidate of the chosen brand is stored as brand 503 and remote 5031.
        chooseItem(0);
        useBrand(next(more), "海尔", R.id.air_condition_fragment_power_supply);
        StandIns.waitUntil("code saved", () -> "503".equals(service().getRemoteId(device("209", AC)).toBlocking().first()
                .getData().getAirBrandId()));
        assertEquals("5031", service().getRemoteId(device("209", AC)).toBlocking().first().getData().getAirRemoteId());
    }

    /** A remote added from a brand keeps its codes: a timer for it offers the remote's keys. */
    @Test
    public void addedRemoteOffersItsKeysToTimers() {
        RemoteHomeActivity home = openBlaster();
        tap(home, R.id.activity_remote_home_ll_add_remote);
        RemoteTypeActivity types = (RemoteTypeActivity) next(home);
        // Adds a fan from a brand, named with the type label, a dash and the brand.
        useBrand(pickType(types, R.string.app_remote_fan, true), "戴森", R.id.app_fragment_fan_iv_power);
        String name = types.getString(R.string.app_remote_fan) + "-戴森";
        StandIns.waitUntil("fan saved", () -> remote(name) != null);

        tap(home, R.id.img_edit);
        RemoteTimeActivity timers = (RemoteTimeActivity) next(home);
        tap(timers, R.id.app_activity_remote_time_ll_add_remote);
        StandIns.waitUntil("remote choice", () -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottom_condition_recycler) != null);
        // A timer for the new remote must offer that remote's own keys in the action sheet.
        tapRow(sheet().findViewById(R.id.dialog_bottom_condition_recycler), name);
        sheet().findViewById(R.id.dialog_bottom_condition_sure).performClick();
        RemoteTimeDetailActivity detail = (RemoteTimeDetailActivity) next(timers);
        tap(detail, R.id.app_activity_remote_time_detail_rl_action);
        StandIns.waitUntil("the fan's keys", () -> findText(sheet(), "电源") != null);
    }

    /** Remote names are unique per IR blaster: a taken name is refused and no remote screen opens. */
    @Test
    public void takenRemoteNameIsRefused() {
        RemoteHomeActivity home = openBlaster();
        tap(home, R.id.activity_remote_home_ll_add_remote);
        RemoteTypeActivity types = (RemoteTypeActivity) next(home);
        tapRow(types.findViewById(R.id.app_activity_remote_type_recycle), types.getString(R.string.app_common_other));
        // "Fan" already names a remote on this blaster, so the custom name is refused with this
        // exact toast and no activity is started.
        typeAndConfirm("Fan");
        StandIns.waitUntil("refused", () -> "遥控器名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(types).getNextStartedActivity());
    }

    /** An AC timer is switched on and deleted from the list, and the backend keeps both. */
    @Test
    public void acTimerSwitchAndDelete() {
        AirConditionActivity ac = openAc();
        tap(ac, R.id.img_edit_two);
        AirConditionTimingActivity timing = (AirConditionTimingActivity) next(ac);
        RecyclerView list = timing.findViewById(R.id.activity_air_condition_timing_recycler);
        StandIns.waitUntil("timers", () -> findText(list, "07:00") != null);
        ((android.widget.Switch) row(findText(list, "07:00")).findViewById(R.id.item_timing_switch)).setChecked(true);
        // Switching the 07:00 row on must set timer 612's airTimerEnable to "1".
        StandIns.waitUntil("switched on", () -> "1".equals(acTimer("612").getAirTimerEnable()));
        // Long-press and item 0 delete the 18:30 timer, which must then be gone from the backend
        // as id 611.
        row(findText(list, "18:30")).performLongClick();
        chooseItem(0);
        StandIns.waitUntil("deleted", () -> findText(list, "18:30") == null);
        assertNull(acTimer("611"));
    }

    static AirConditionTimingBean.AirTimerListBean acTimer(String id) {
        // Looks a timer up by id in the AC's list and returns null when no timer has it.
        for (AirConditionTimingBean.AirTimerListBean t : service().getAirConditionTimeList(device("209", AC)).toBlocking().first()
                .getData().getAirTimerList()) {
            if (id.equals(t.getAirTimerId())) return t;
        }
        return null;
    }
}

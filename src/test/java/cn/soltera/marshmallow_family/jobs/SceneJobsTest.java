/*
 * Drives the Scenes features end to end under Robolectric, from the Scenes tab's lists through the
 * scene create, edit, template and log screens. Each test logs in through AccountJobsTest, opens a
 * screen, and then taps through RecyclerView rows, bottom sheets and MaterialDialog menus using
 * the static helpers here. It checks results twice: on screen, and by calling UserService directly
 * with blocking requests, so saved state is verified apart from the UI. The helpers rely on taps
 * draining the main looper and on polling through StandIns.waitUntil, since most screens load
 * their data after a tap has returned.
 */
package cn.soltera.marshmallow_family.jobs;

import static cn.soltera.marshmallow_family.StandIns.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import cn.soltera.marshmallow_family.bean.SmartSceneBean;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.ui.activity.ActivityComfortScene;
import cn.soltera.marshmallow_family.ui.activity.MainActivity;
import cn.soltera.marshmallow_family.ui.activity.RecommendActivity;
import cn.soltera.marshmallow_family.ui.activity.SceneLogActivity;
import cn.soltera.marshmallow_family.ui.activity.SmartSceneConditionActivity;
import cn.soltera.marshmallow_family.ui.activity.SmartSceneDetailActivity;
import cn.soltera.marshmallow_family.ui.activity.SmartSceneExecuteActivity;
import cn.soltera.marshmallow_family.utils.BottomDialog;

/** Jobs 64-69: the Scenes tab, its smart scenes, templates and logs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SceneJobsTest {

    @Before
    public void setUp() {
        // Called before each test, ahead of any login or screen the test opens.
        StandIns.up();
    }

    /** Runs what the last taps posted (ButterKnife enables clicks again from a posted task). */
    @After
    public void tearDown() {
        StandIns.advance(0);
    }

    /** Logs in and opens the Scenes tab on its page: 0 recommended, 1 smart scenes, 2 log. */
    static MainActivity scenes(int page) {
        // Each tap idles the main looper, so the switch to the Scenes tab has been handled before
        // the page strip is looked up.
        MainActivity main = AccountJobsTest.logIn();
        tap(main.findViewById(R.id.activity_main_tab_scenes));
        // page indexes the tab layout's direct children, so scenes(2) taps the third child, the
        // log page.
        tap(((ViewGroup) main.findViewById(R.id.fragment_scenes_tablayout)).getChildAt(page));
        return main;
    }

    static void tap(View v) {
        // performClick runs the listener at once, and idle() then runs tasks already due on the
        // main looper. It does not move the clock, so delayed work still waits for
        // StandIns.advance.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(int id) {
        // Resolving through the application lets assertions compare against the same resource
        // strings the screens show.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String toast() {
        // String.valueOf turns "no toast yet" (null) into the text "null", so callers can call
        // endsWith or contains without a null check; before any toast, toast().contains("x") is
        // simply false.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static UserService service() {
        // Builds a UserService from the app's own Retrofit manager, so tests query the same
        // backend the screens use and can check what was saved without going through the UI.
        return ConfigRetrofitManager.getmConfigRetrofitManager().create(UserService.class);
    }


    /** The shown view whose text holds the part, or null. */
    static TextView findPart(View root, String part) {
        // The search is depth first and returns the first match in child order. Matching uses
        // contains, so a label that holds "Movie time" among other words still matches. isShown
        // skips views hidden themselves or through an ancestor.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findPart(((ViewGroup) root).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of the list showing the text, scrolling the list until it is there. */
    static View row(RecyclerView list, String text) {
        // A one-element array because the lambda can only capture effectively final locals; the
        // condition stores the found row as a side effect.
        View[] hit = new View[1];
        // The condition rescans the whole list on each poll, so a row that appears only once data
        // arrives is still found.
        StandIns.waitUntil("row " + text, () -> (hit[0] = scan(list, text)) != null);
        return hit[0];
    }

    /** The list's row that shows the text, scrolling down through the list; null if none does yet. */
    private static View scan(RecyclerView list, String text) {
        // With no adapter or no items yet it returns null at once, so the caller keeps waiting for
        // data instead of scrolling an empty list.
        if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0) return null;
        // Every scan restarts at the top, so rows above the current scroll position are also
        // found.
        list.scrollToPosition(0);
        // At most 30 half-height steps, so one scan reaches about 15 list heights down before
        // giving up and returning null.
        for (int i = 0; i < 30; i++) {
            // Lets work posted by the previous scroll run before the rows are searched.
            StandIns.advance(0);
            TextView label = findText(list, text);
            if (label != null) {
                // Climbs from the matching label up to the list's direct child, so the caller gets
                // the whole row rather than the text inside it.
                View v = label;
                while (v.getParent() != list) v = (View) v.getParent();
                return v;
            }
            // Steps half a list height, e.g. 400 px for an 800 px list. Math.max keeps the step at
            // least 1 px while the list is not laid out and its height is 0.
            list.scrollBy(0, Math.max(1, list.getHeight() / 2));
        }
        return null;
    }

    /** The bottom sheet the screen shows now. */
    static View sheet(FragmentActivity screen) {
        // Waits for a BottomDialog fragment that is both added and has a view, since a sheet's
        // view exists only after it is shown.
        StandIns.waitUntil("sheet", () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof BottomDialog && f.getView() != null && f.isAdded()) return true;
            }
            return false;
        });
        View view = null;
        // The loop keeps overwriting view, so when several sheets qualify, the last one in the
        // manager's fragment list is returned.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomDialog && f.getView() != null && f.isAdded()) view = f.getView();
        }
        return view;
    }

    /** Waits until the screen has started another one, and opens it. */
    static Activity next(Activity from, String what) {
        // peekNextStartedActivity leaves the intent in place, so StandIns.next can still take it
        // once the wait ends.
        StandIns.waitUntil(what, () -> shadowOf(from).peekNextStartedActivity() != null);
        return StandIns.next(from);
    }

    static void choose(MaterialDialog menu, int which) {
        RecyclerView list = menu.getRecyclerView();
        // which indexes attached child views, not adapter positions, so the wait needs which + 1
        // children; choose(menu, 0) needs one row.
        StandIns.waitUntil("menu rows", () -> list.getChildCount() > which);
        tap(list.getChildAt(which));
    }

    static void confirm() {
        // Expects the latest dialog to be a MaterialDialog and presses its positive button.
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    }

    static SmartSceneBean.SmartListBean scene(String name) {
        // Fetches the full scene list fresh on each call, which lets waitUntil poll it. Only an
        // exact name match counts, and null means no scene has that name, which is how the tests
        // confirm deletions.
        for (SmartSceneBean.SmartListBean s : service().getSmartSceneData().toBlocking().first().getData().getSmartList()) {
            if (name.equals(s.getSmartName())) return s;
        }
        return null;
    }

    @Test
    public void job64_listRunEnableDelete() {
        // Page 1 is the smart scenes list.
        MainActivity main = scenes(1);
        RecyclerView list = main.findViewById(R.id.fragment_scene_child_scene_recycler);
        View movie = row(list, "Movie time");
        // Both section headers show while a manual and an automatic scene exist.
        assertNotNull(findText(list, text(R.string.app_scene_manual_control)));
        assertNotNull(findText(list, text(R.string.app_scene_automatic)));
        StandIns.screenshot(main, "job64-scenes");

        // run the manual scene: its actions switch the light and the plug off
        tap(movie.findViewById(R.id.item_scene_user_body_execute));
        // A suffix match, because the toast ends with the check-log string after whatever text
        // comes before it.
        StandIns.waitUntil("ran", () -> toast().endsWith(text(R.string.app_scene_check_log)));
        // Index 0 is taken as the newest log entry, which the run just above must have produced.
        assertEquals("Movie time", service().getSmartSceneLog(1, 15).toBlocking().first().getData().getExecLogList().get(0).getExecLogTitle());
        assertEquals(2, service().getSmartSceneLog(1, 15).toBlocking().first().getData().getExecLogList().get(0).getExecLogStatus());

        // switch the automatic scene off
        Switch enable = row(list, "Good morning").findViewById(R.id.item_scene_user_body_switch);
        // The automatic scene starts enabled, so one tap turns it off.
        assertTrue(enable.isChecked());
        tap(enable);
        // The backend stores the enabled flag as the string "0" once it is switched off.
        StandIns.waitUntil("switched off", () -> "0".equals(scene("Good morning").getSmartEnable()));

        // delete the manual scene with a long press
        movie = row(list, "Movie time");
        movie.performLongClick();
        // Entry 0 of the long-press menu is taken as delete here.
        choose((MaterialDialog) ShadowDialog.getLatestDialog(), 0);
        StandIns.waitUntil("deleted", () -> findText(list, "Movie time") == null);
        // "Movie time" was the only manual scene, so its section header goes with it.
        assertNull(findText(list, text(R.string.app_scene_manual_control)));
        assertNull(scene("Movie time"));
    }

    @Test
    public void job64_deleteSceneWithRowsAfter() {
        // a second scene run by hand, listed after "Movie time"
        MainActivity main = AccountJobsTest.logIn();
        // The second scene is saved straight through the service, bypassing the screens. Its
        // smartType "0" and event type "0" match what a scene run by hand saves in the last test.
        Map<String, String> second = new HashMap<>();
        second.put("smartName", "Plug off");
        second.put("smartType", "0");
        second.put("eventList", "[{\"smartEventType\":\"0\"}]");
        second.put("actionList", "[{\"smartActionType\":\"1\",\"smartActionSn\":\"GW0000000001\",\"smartActionIdentify\":\"00158D0000000210\","
                + "\"sensorFunc\":\"11\",\"smartActionAction\":\"msplug\",\"smartActionValue\":{\"rly_cmd\":\"0\"}}]");
        // The backend's result code 200 is checked before any screen is opened.
        assertEquals(200, service().saveSmartScene(second, new HashMap<>()).toBlocking().first().getResult_code());
        // The tab is opened only after the save, so its list loads with both manual scenes.
        tap(main.findViewById(R.id.activity_main_tab_scenes));
        tap(((ViewGroup) main.findViewById(R.id.fragment_scenes_tablayout)).getChildAt(1));
        RecyclerView list = main.findViewById(R.id.fragment_scene_child_scene_recycler);
        View plugOff = row(list, "Plug off");

        // the finger stays on "Movie time" until the menu shows, then lifts: only the menu opens
        View movie = row(list, "Movie time");
        // Both events share one down time, so they form a single gesture.
        long down = SystemClock.uptimeMillis();
        movie.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Moves the clock past the long-press and tap timeouts while the finger is still down, so
        // the long press fires before the lift.
        StandIns.advance(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout());
        movie.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        StandIns.advance(0);
        // No started activity means the lift after the long press did not also count as a click
        // that opens the detail screen.
        assertNull(shadowOf(main).peekNextStartedActivity());
        choose((MaterialDialog) ShadowDialog.getLatestDialog(), 0);
        StandIns.waitUntil("deleted", () -> scene("Movie time") == null && findText(list, "Movie time") == null);

        // the rows after it slide up, in order (not dropped and drawn anew)
        assertSame(plugOff, row(list, "Plug off"));
        List<String> shown = new ArrayList<>();
        // Reads attached rows in layout order, taking the scene-name view if present and otherwise
        // the section-header title.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.item_scene_user_body_name);
            if (title == null) title = list.getChildAt(i).findViewById(R.id.item_scene_user_header_title);
            shown.add(title.getText().toString());
        }
        // After the delete, the manual header is followed by "Plug off", then the automatic header
        // and its scene.
        assertEquals(Arrays.asList(text(R.string.app_scene_manual_control), "Plug off", text(R.string.app_scene_automatic), "Good morning"), shown);
    }

    @Test
    public void job65_createScene() {
        MainActivity main = scenes(1);
        // The add button leads to the condition screen, the first of three steps.
        tap(main.findViewById(R.id.fragment_scene_add_scene));
        SmartSceneConditionActivity condition = (SmartSceneConditionActivity) next(main, "condition screen");

        // when the bedroom window opens
        RecyclerView conditions = condition.findViewById(R.id.activity_smart_scene_condition_recycler);
        tap(row(conditions, "Bedroom window"));
        View sheet = sheet(condition);
        // Picks the "when opened" state in the device's sheet, then confirms it.
        tap(row(sheet.findViewById(R.id.dialog_bottom_condition_recycler), text(R.string.app_when_opened)));
        tap(sheet.findViewById(R.id.dialog_bottom_condition_sure));
        StandIns.screenshot(condition, "job65-condition");
        tap(condition.findViewById(R.id.activity_smart_scene_condition_next));
        SmartSceneExecuteActivity execute = (SmartSceneExecuteActivity) next(condition, "action screen");

        // the room's gateway row carries the gateway's name
        RecyclerView actions = execute.findViewById(R.id.activity_smart_scene_execute_recycler);
        // The gateway row is present in the action list.
        assertNotNull(row(actions, "Gateway"));

        // switch the plug on
        tap(row(actions, "Smart plug"));
        sheet = sheet(execute);
        tap(row(sheet.findViewById(R.id.dialog_bottom_condition_recycler), text(R.string.open)));
        tap(sheet.findViewById(R.id.dialog_bottom_condition_sure));
        StandIns.screenshot(execute, "job65-action");
        tap(execute.findViewById(R.id.activity_smart_scene_execute_next));
        SmartSceneDetailActivity detail = (SmartSceneDetailActivity) next(execute, "detail screen");

        ((EditText) detail.findViewById(R.id.header_smart_scene_detail_event_name)).setText("Fresh air");
        StandIns.screenshot(detail, "job65-detail");
        // img_edit acts as the save button here; a successful save returns to MainActivity.
        tap(detail.findViewById(R.id.img_edit));
        assertTrue(next(detail, "saved") instanceof MainActivity);

        SmartSceneBean.SmartListBean made = scene("Fresh air");
        // "1" marks a scene started by a condition; the scenes run by hand in this class save "0".
        assertEquals("1", made.getSmartType());
        assertEquals("window", made.getEventList().get(0).getSmartEventKey());
        // The event value "1" comes from choosing "when opened".
        assertEquals("1", made.getEventList().get(0).getSmartEventValue());
        assertEquals("00158D0000000205", made.getEventList().get(0).getSmartEventIdentify());
        assertEquals("00158D0000000210", made.getActionList().get(0).getSmartActionIdentify());
        // "Open" saves rly_cmd "1", where the scene saved by hand above used "0" for off.
        assertEquals("1", made.getActionList().get(0).getSmartActionValue().get("rly_cmd"));
    }

    @Test
    public void job66_editScene() {
        MainActivity main = scenes(1);
        RecyclerView list = main.findViewById(R.id.fragment_scene_child_scene_recycler);
        tap(row(list, "Movie time"));
        SmartSceneDetailActivity detail = (SmartSceneDetailActivity) next(main, "detail screen");
        // Waits until the loaded name shows, so the later edits apply to the loaded scene.
        StandIns.waitUntil("scene loaded", () -> {
            EditText shown = detail.findViewById(R.id.header_smart_scene_detail_event_name);
            return shown != null && "Movie time".equals(shown.getText().toString());
        });
        EditText name = detail.findViewById(R.id.header_smart_scene_detail_event_name);

        // the light action also switches the wall lamp off
        RecyclerView actions = detail.findViewById(R.id.activity_smart_scene_detail_recycler_bottom);
        // The tap goes to the row's cons area, which opens the action's sheet.
        tap(row(actions, "Turn off the ceiling light").findViewById(R.id.item_smart_scene_detail_action_cons));
        View sheet = sheet(detail);
        // Wall lamp's close option is chosen in the same sheet as the light action.
        tap(row(sheet.findViewById(R.id.dialog_bottom_condition_recycler), "Wall lamp").findViewById(R.id.item_dialog_execute_close));
        tap(sheet.findViewById(R.id.dialog_bottom_condition_sure));
        name.setText("Cinema");
        StandIns.screenshot(detail, "job66-edit");
        tap(detail.findViewById(R.id.img_edit));
        assertTrue(next(detail, "saved") instanceof MainActivity);

        // "902" is the id of "Movie time"; job69 runs it by this id and then finds "Movie time" in
        // the log.
        SmartSceneBean.SmartListBean saved = service().getSmartSceneDetail("902").toBlocking().first().getData().getSmartInfo();
        assertEquals("Cinema", saved.getSmartName());
        assertEquals("off", saved.getActionList().get(0).getSmartActionValue().get("sw1"));
        assertEquals("off", saved.getActionList().get(0).getSmartActionValue().get("sw2"));
        // Both switch keys of the first action now hold "off", and the scene still has two
        // actions, so the edit changed the action without adding one.
        assertEquals(2, saved.getActionList().size());
    }

    @Test
    public void job67_sceneFromTemplate() {
        // Page 0 lists the recommended templates.
        MainActivity main = scenes(0);
        RecyclerView templates = main.findViewById(R.id.fragment_scene_child_common_recycler);
        StandIns.screenshot(main, "job67-recommended");
        tap(row(templates, "Leaving home"));
        RecommendActivity recommend = (RecommendActivity) next(main, "template");
        RecyclerView actions = recommend.findViewById(R.id.activity_recommend_recycler1);

        // close the living room curtain as well
        tap(row(actions, "Close the curtains"));
        View sheet = sheet(recommend);
        CheckBox curtain = row(sheet.findViewById(R.id.dialog_bottom_condition_recycler), "Living room curtain")
                .findViewById(R.id.app_dialog_recycle_curtain_scene_action_check_box);
        tap(curtain);
        tap(sheet.findViewById(R.id.dialog_bottom_condition_sure));
        StandIns.screenshot(recommend, "job67-template");
        View become = recommend.findViewById(R.id.activity_recommend_scene_bt_become);
        // The create button is already enabled once the template's actions are set.
        assertTrue(become.isEnabled());
        tap(become);
        // Saving finishes the template screen rather than starting another one, so the test waits
        // for isFinishing.
        StandIns.waitUntil("saved", recommend::isFinishing);

        SmartSceneBean.SmartListBean made = scene("Leaving home");
        // The template is saved as a scene run by hand (type "0") with two actions.
        assertEquals("0", made.getSmartType());
        assertEquals(2, made.getActionList().size());
        assertEquals("00158D0000000211", made.getActionList().get(0).getSmartActionIdentify());
        // it runs: the curtain moves and the notice arrives
        assertEquals(200, service().executeSmartScene(made.getSmartId()).toBlocking().first().getResult_code());
        // The newest log entry after this run has the same status value as the run in job64.
        assertEquals(2, service().getSmartSceneLog(1, 15).toBlocking().first().getData().getExecLogList().get(0).getExecLogStatus());
    }

    @Test
    public void job68_comfortScene() {
        MainActivity main = scenes(0);
        RecyclerView templates = main.findViewById(R.id.fragment_scene_child_common_recycler);
        tap(row(templates, "Comfort"));
        ActivityComfortScene comfort = (ActivityComfortScene) next(main, "comfort");

        // the bedroom climate sensor above 28 degrees
        RecyclerView conditions = comfort.findViewById(R.id.activity_comfort_recycler);
        tap(row(conditions, text(R.string.app_temperature_and_humidity)));
        // Choosing the sensor type opens a MaterialDialog listing sensors; its first entry is
        // used.
        StandIns.waitUntil("sensors", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        choose((MaterialDialog) ShadowDialog.getLatestDialog(), 0);
        View sheet = sheet(comfort);
        tap(sheet.findViewById(R.id.dialog_bottom_condition_tem_hum_sure));

        // cool with the bedroom AC
        RecyclerView actions = comfort.findViewById(R.id.activity_comfort_recycler1);
        // The action branch shows only after the condition is set, so the test waits for it.
        StandIns.waitUntil("branch", () -> findText(actions, "Cool with the air conditioner") != null);
        tap(row(actions, "Cool with the air conditioner"));
        // isShowing is also required, because the earlier sensor dialog may still be the latest
        // one and would pass the instanceof check alone.
        StandIns.waitUntil("ACs", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        choose((MaterialDialog) ShadowDialog.getLatestDialog(), 0);
        sheet = sheet(comfort);
        tap(sheet.findViewById(R.id.dialog_bottom_execute_air_condition_sure));

        // and switch it off again below 24
        CheckBox sub = comfort.findViewById(R.id.activity_comfort_scene_checkbox);
        // The follow-up option is enabled once a condition and an action are set; ticking it adds
        // the rule that switches the AC off again.
        assertTrue(sub.isEnabled());
        tap(sub);
        StandIns.screenshot(comfort, "job68-comfort");
        tap(comfort.findViewById(R.id.activity_comfort_scene_bt_become));
        StandIns.waitUntil("saved", comfort::isFinishing);

        SmartSceneBean.SmartListBean made = scene("Comfort");
        // The main rule triggers on "tem" with "gt" for the bedroom sensor.
        assertEquals("tem", made.getEventList().get(0).getSmartEventKey());
        assertEquals("gt", made.getEventList().get(0).getSmartEventCondition());
        assertEquals("00158D0000000201", made.getEventList().get(0).getSmartEventIdentify());
        assertEquals("00158D0000000209", made.getActionList().get(0).getSmartActionIdentify());
        // The follow-up rule is read from the detail request. It uses "lt" with the same AC as the
        // main action.
        SmartSceneBean.SmartListBean info = service().getSmartSceneDetail(made.getSmartId()).toBlocking().first().getData().getSmartInfo();
        assertEquals("lt", info.getSub().getEventList().get(0).getSmartEventCondition());
        assertEquals("00158D0000000209", info.getSub().getActionList().get(0).getSmartActionIdentify());
    }

    /** Lets the clock run while the view's window draws a frame every 16 ms, as the screen would. */
    static void frames(View view, long millis) {
        View root = view.getRootView();
        // The bitmap takes the root's size, so the root must already be laid out;
        // Bitmap.createBitmap rejects a width or height of 0.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Draws before each 16 ms step, so animation work runs as it would between frames; 3000 ms
        // gives 188 frames (t = 0 … 2992).
        for (long t = 0; t < millis; t += 16) {
            root.draw(canvas);
            StandIns.advance(16);
        }
    }

    @Test
    public void job68_rulerComesToRest() {
        MainActivity main = scenes(0);
        tap(row(main.findViewById(R.id.fragment_scene_child_common_recycler), "Comfort"));
        ActivityComfortScene comfort = (ActivityComfortScene) next(main, "comfort");
        tap(row(comfort.findViewById(R.id.activity_comfort_recycler), text(R.string.app_temperature_and_humidity)));
        StandIns.waitUntil("sensors", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        choose((MaterialDialog) ShadowDialog.getLatestDialog(), 0);
        View sheet = sheet(comfort);
        View ruler = sheet.findViewById(R.id.dialog_bottom_condition_tem_hum_picker);
        TextView shown = sheet.findViewById(R.id.dialog_bottom_condition_tem_hum_num);
        // The value shown before the drag, used to check the ruler moved.
        String before = shown.getText().toString();

        // drag the temperature ruler to the left and let go, then let it settle
        long down = SystemClock.uptimeMillis();
        // The drag starts at the ruler's centre and moves 150 px left, with 100 ms between events
        // so it reads as a drag with some speed.
        float x = ruler.getWidth() / 2f, y = ruler.getHeight() / 2f;
        ruler.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        StandIns.advance(100);
        ruler.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x - 150, y, 0));
        StandIns.advance(100);
        ruler.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - 150, y, 0));
        // Three seconds of frames let any fling finish before the value is compared.
        frames(ruler, 3000);
        assertNotEquals(before, shown.getText().toString());

        // at rest it stays put and asks for no more frames
        int rest = ruler.getScrollX();
        shadowOf(ruler).clearWasInvalidated();
        frames(ruler, 1000);
        assertEquals(rest, ruler.getScrollX());
        assertFalse("the ruler still animates after coming to rest", shadowOf(ruler).wasInvalidated());
    }

    @Test
    public void job69_sceneLogAndClear() {
        // the older log, from the Me tab
        MainActivity main = AccountJobsTest.logIn();
        // The older log is reached from the Me tab's scene log entry.
        tap(main.findViewById(R.id.activity_main_tab_me));
        tap(main.findViewById(R.id.fragment_personal_scene_log));
        SceneLogActivity old = (SceneLogActivity) next(main, "scene log");
        RecyclerView oldList = old.findViewById(R.id.activity_scenelog_recyclerview);
        // findPart is used because a log line may hold more text than the scene's name.
        StandIns.waitUntil("old log", () -> findPart(oldList, "Good morning") != null);
        StandIns.screenshot(old, "job69-old-log");
        tap(old.findViewById(R.id.activity_scenelog_del));
        confirm();
        // The clear is checked against the backend, not only the screen.
        StandIns.waitUntil("cleared", () -> service().getSmartSceneLog(1, 15).toBlocking().first().getData().getExecLogList().isEmpty());

        // a run shows in the Scenes tab's log, which clears it too
        assertEquals(200, service().executeSmartScene("902").toBlocking().first().getResult_code());
        tap(main.findViewById(R.id.activity_main_tab_scenes));
        // Page 2 of the Scenes tab is the log.
        tap(((ViewGroup) main.findViewById(R.id.fragment_scenes_tablayout)).getChildAt(2));
        RecyclerView log = main.findViewById(R.id.fragment_scene_log_recycler);
        StandIns.waitUntil("log", () -> findPart(log, "Movie time") != null);
        StandIns.screenshot(main, "job69-log");
        View clear = main.findViewById(R.id.fragment_scene_del_scene);
        assertTrue(clear.isShown());
        tap(clear);
        confirm();
        StandIns.waitUntil("cleared", () -> findPart(log, "Movie time") == null);
        // After the tab's clear, the backend log is empty as well.
        assertTrue(service().getSmartSceneLog(1, 15).toBlocking().first().getData().getExecLogList().isEmpty());
    }

    @Test
    public void nextNeedsACondition() {
        MainActivity main = scenes(1);
        tap(main.findViewById(R.id.fragment_scene_add_scene));
        SmartSceneConditionActivity condition = (SmartSceneConditionActivity) next(main, "condition screen");
        // Waits for the condition list to load, so the refusal below comes from having no
        // condition chosen, not from an empty list.
        row(condition.findViewById(R.id.activity_smart_scene_condition_recycler), "Bedroom window");
        tap(condition.findViewById(R.id.activity_smart_scene_condition_next));
        assertEquals(text(R.string.please_choice_execute_condition), toast());
        // getNextStartedActivity consumes the intent; null shows the next tap did not start the
        // action screen.
        assertNull(shadowOf(condition).getNextStartedActivity());
    }

    @Test
    public void manualSceneWithATakenNameIsRefused() {
        MainActivity main = scenes(1);
        tap(main.findViewById(R.id.fragment_scene_add_scene));
        SmartSceneConditionActivity condition = (SmartSceneConditionActivity) next(main, "condition screen");
        // run by hand: straight on to the actions
        tap(condition.findViewById(R.id.header_smart_scene_condition_hand));
        SmartSceneExecuteActivity execute = (SmartSceneExecuteActivity) next(condition, "action screen");
        tap(execute.findViewById(R.id.activity_smart_scene_execute_next));
        // Next with no action chosen is refused with a toast.
        assertEquals(text(R.string.please_choice_execute_action), toast());
        tap(row(execute.findViewById(R.id.activity_smart_scene_execute_recycler), "Smart plug"));
        View sheet = sheet(execute);
        tap(row(sheet.findViewById(R.id.dialog_bottom_condition_recycler), text(R.string.close)));
        tap(sheet.findViewById(R.id.dialog_bottom_condition_sure));
        tap(execute.findViewById(R.id.activity_smart_scene_execute_next));
        SmartSceneDetailActivity detail = (SmartSceneDetailActivity) next(execute, "detail screen");

        ((EditText) detail.findViewById(R.id.header_smart_scene_detail_event_name)).setText("Movie time");
        tap(detail.findViewById(R.id.img_edit));
        // Accepts the refusal in either of two wordings.
        StandIns.waitUntil("refused", () -> toast().contains("A scene with this name exists") || toast().contains("场景名称已存在"));
        assertNull(shadowOf(detail).getNextStartedActivity());
        // The backend still holds only its two scenes, so nothing was saved under the taken name.
        assertEquals(2, service().getSmartSceneData().toBlocking().first().getData().getSmartList().size());

        // under another name it is a scene run by hand
        ((EditText) detail.findViewById(R.id.header_smart_scene_detail_event_name)).setText("Plug off");
        // the OK button takes one tap a second
        AddDeviceJobsTest.sleep(1100);
        // Waits 1100 ms, just past the one-second window, so this second tap is not ignored.
        tap(detail.findViewById(R.id.img_edit));
        StandIns.waitUntil("saved", () -> scene("Plug off") != null);
        assertEquals("0", scene("Plug off").getSmartType());
        // A scene run by hand saves type "0" with a single event of type "0", the same values sent
        // directly in job64_deleteSceneWithRowsAfter.
        assertEquals("0", scene("Plug off").getEventList().get(0).getSmartEventType());
    }
}

/*
 * Drives the app's smart door lock screens end to end under Robolectric with native graphics: each
 * test logs in, opens the lock from the home grid, then taps through screens, dialogs and pickers
 * as a user would and checks what they show. Static helpers find views by their shown text, tap
 * and idle the main looper, fill and confirm the dialog on top, pass the identity check and open
 * the lock's home, user list, settings and key screens. The helpers chain: openLock comes first,
 * and openUsers must come before openKeys. Lists, lock states and saves show up only some time
 * after a tap, so most steps wait with StandIns.waitUntil on a visible condition rather than
 * asserting at once. Screens started by a tap are taken with StandIns.next.
 */
package cn.soltera.marshmallow_family.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.weigan.loopview.LoopView;

import java.util.Arrays;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.StandIns;
import cn.soltera.marshmallow_family.ui.activity.AuthDialogActivity;
import cn.soltera.marshmallow_family.ui.activity.BiometricActivity;
import cn.soltera.marshmallow_family.ui.activity.MainActivity;
import cn.soltera.marshmallow_family.ui.activity.SDAddKeyActivity;
import cn.soltera.marshmallow_family.ui.activity.SDAddKeyTimeActivity;
import cn.soltera.marshmallow_family.ui.activity.SDAddNewAuthActivity;
import cn.soltera.marshmallow_family.ui.activity.SDDoorKeySetActivity;
import cn.soltera.marshmallow_family.ui.activity.SDKeyAuthCountDownActivity;
import cn.soltera.marshmallow_family.ui.activity.SDManagerActivity;
import cn.soltera.marshmallow_family.ui.activity.SDOpenDoorAuthActivity;
import cn.soltera.marshmallow_family.ui.activity.SDOpenDoorPassActivity;
import cn.soltera.marshmallow_family.ui.activity.SDOpenDoorRecordActivity;
import cn.soltera.marshmallow_family.ui.activity.SDResultShow;
import cn.soltera.marshmallow_family.ui.activity.SDSceneSetActivity;
import cn.soltera.marshmallow_family.ui.activity.SDSceneTimeChoiceActivity;
import cn.soltera.marshmallow_family.ui.activity.SDUserManageActivity;
import cn.soltera.marshmallow_family.ui.activity.SmartDoorHomeActivity;
import cn.soltera.marshmallow_family.ui.activity.UserInformationDetailActivity;

/** Jobs 44-53: the smart door lock. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockJobsTest {

    /**
     * Label of the lock's tile in the home grid; openLock finds the tile by this exact text, so it
     * must match what the grid shows character for character.
     */
    static final String LOCK = "Front door lock";

    /**
     * Runs StandIns.up() before every test; each test below then calls openLock itself and reuses
     * no screen from another test.
     */
    @Before
    public void setUp() {
        StandIns.up();
    }

    /** The first view under root showing the text, or null. */
    static View find(View root, String text) {
        // Depth-first and pre-order: a TextView whose whole text equals the target wins before its
        // children are searched. The match uses equals, so "Grandma" does not match a row reading
        // "Grandma's card".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            // Children are visited in index order and the first non-null hit is returned, so a
            // deep match in an earlier child beats a shallow one in a later child.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null when neither root nor any descendant matches; deletion waits rely on this to see a
        // row disappear.
        return null;
    }

    /** The row of the list that shows the text, once it is there. */
    static View row(RecyclerView list, String text) {
        // Waits first so the find below cannot return null; the loop then climbs from the matching
        // TextView up to the list.
        StandIns.waitUntil("row " + text, () -> find(list, text) != null);
        View v = find(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        // The loop stops when the parent is the list itself, so the returned view is the item's
        // root and findViewById on it reaches the item's own buttons, such as delete or remark.
        return v;
    }

    /** Taps the view and lets the screen settle (ButterKnife takes one tap per frame). */
    static void tap(View v) {
        v.performClick();
        // Idling the main looper runs the work the click posted, such as dialogs, started screens
        // and adapter updates, before the next step reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the id is
     * absent from parent.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Same as above for a whole screen, used for screen-level labels such as the result tip.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types into the edit dialog on top (remark, label, name) and confirms. */
    static void typeInDialog(String value) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.content)).setText(value);
        // The EditText with id content is looked up in the newest dialog, so the tap before must
        // already have shown it; confirm then taps submit in that same dialog.
        confirm();
    }

    /** The screen the tap started, once it has started it. */
    static Activity started(Activity from) {
        // peekNextStartedActivity leaves the intent queued, so StandIns.next is called only once a
        // started screen is waiting.
        StandIns.waitUntil("next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return StandIns.next(from);
    }

    /** Hands the result of a screen opened for a result back to the screen that opened it. */
    static void returnResult(Activity from, Activity child) {
        // receiveResult matches the pending request by the child's start intent and passes the
        // child's result code and intent to from's onActivityResult; call it only after the child
        // has set its result and finished, as job48 and job53 do.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The wheels of the picker on top (time or options picker), in their order. */
    static LoopView[] wheels() {
        // Relies on the picker's layout: the content frame's first child is the picker root, its
        // child 0 holds the buttons (see submitPicker) and its child 1 the row of wheels.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup row = (ViewGroup) root.getChildAt(1);
        LoopView[] wheels = new LoopView[row.getChildCount()];
        // Each child of the row is cast to LoopView, so any other view there fails with
        // ClassCastException; the tests read index 0 as the hour of the time picker and as the
        // year of the date picker.
        for (int i = 0; i < wheels.length; i++) wheels[i] = (LoopView) row.getChildAt(i);
        return wheels;
    }

    /** Taps the picker's confirm button. */
    static void submitPicker() {
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Child 2 of the button bar is tapped as confirm; submitting without moving any wheel
        // keeps the picker's preset values, which job48 relies on for the start and job53 for the
        // date.
        tap(((ViewGroup) root.getChildAt(0)).getChildAt(2));
    }

    /** Sets the hour and minute of the hour-and-minute picker on top and confirms. */
    static void pickTime(int hour, int minute) {
        LoopView[] wheels = wheels();
        // setCurrentPosition takes a position, not a value: pickTime(16, 0) lands on 16 and 00
        // only because the wheels list from zero, which job53's "16:00" assertion checks.
        wheels[0].setCurrentPosition(hour);
        wheels[1].setCurrentPosition(minute);
        submitPicker();
    }

    /** Taps the confirm button of the dialog on top (CommomDialog, AddRoomDialog and their kin). */
    static void confirm() {
        // Looks up submit in the newest dialog only, so an older dialog beneath it is never
        // confirmed here.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
    }

    /** The identity check the screen asked for: the account's login password in AuthDialogActivity. */
    static void verify(Activity from) {
        // The check is started by the screen being verified, so the wait watches from's started
        // queue.
        StandIns.waitUntil("identity check", () -> shadowOf(from).peekNextStartedActivity() != null);
        AuthDialogActivity auth = (AuthDialogActivity) StandIns.next(from);
        ((EditText) auth.findViewById(R.id.content)).setText("123456");
        // Password "123456" is typed before the tap, and tap idles the looper so the check runs
        // before the finishing wait.
        tap(auth.findViewById(R.id.submit));
        // The screen finishing marks the password accepted; a rejected one keeps it open, as
        // wrongLoginPasswordsLockTheIdentityCheck shows, and this wait is then never met.
        StandIns.waitUntil("verified", auth::isFinishing);
    }

    /**
     * Logs in, taps the lock's tile, downloads the gateway certificate when the app asks for it,
     * taps again and returns the lock's home screen with its state loaded.
     */
    static SmartDoorHomeActivity openLock() {
        // Starts from the logged-in MainActivity that AccountJobsTest.logIn returns; its service
        // grid holds the lock tile.
        MainActivity main = AccountJobsTest.logIn();
        RecyclerView home = main.findViewById(R.id.fragment_myservice_recyclerview);
        View cell = find(home, LOCK);
        while (!(cell.getParent() instanceof RecyclerView)) cell = (View) cell.getParent();
        // The first tap on the cell does not open the lock yet: the app first asks in a
        // MaterialDialog for the gateway certificate.
        cell.performClick();
        StandIns.waitUntil("certificate dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button starts the download; the wait ends once the gwData preferences hold
        // a non-empty value under the gateway id, and only then is the tile tapped again.
        StandIns.waitUntil("gateway key", () -> !SPUtils.getInstance("gwData").getString("GW0000000001").isEmpty());
        View again = find(home, LOCK);
        while (!(again.getParent() instanceof RecyclerView)) again = (View) again.getParent();
        again.performClick();
        // No wait precedes StandIns.next here, so the second click is expected to have started the
        // lock screen at once.
        SmartDoorHomeActivity lock = (SmartDoorHomeActivity) StandIns.next(main);
        TextView tip = lock.findViewById(R.id.activity_smart_door_home_tip);
        // The tip is empty until the lock's state has loaded; tests read the state from it, so
        // openLock returns only after it is filled.
        StandIns.waitUntil("lock state", () -> tip.getText().length() > 0);
        return lock;
    }

    /** The lock's user management, after the identity check, with the users listed. */
    static SDUserManageActivity openUsers(SmartDoorHomeActivity lock) {
        tap(lock.findViewById(R.id.activity_smart_door_home_manage));
        SDUserManageActivity users = (SDUserManageActivity) StandIns.next(lock);
        // User management asks for the identity check when it opens, before its list fills.
        verify(users);
        // The Grandma row appearing marks the identified list as loaded; every test that opens
        // users relies on that row.
        row(users.findViewById(R.id.fragment_manager_identification), "Grandma");
        return users;
    }

    /** The lock's settings, after the identity check, with them loaded. */
    static SDSceneSetActivity openSettings(SmartDoorHomeActivity lock) {
        tap(lock.findViewById(R.id.activity_smart_door_home_scene));
        SDSceneSetActivity scene = (SDSceneSetActivity) StandIns.next(lock);
        verify(scene);
        // mSceneBean is read straight from the activity; once non-null the settings have loaded
        // and the screen's views hold them.
        StandIns.waitUntil("settings", () -> scene.mSceneBean != null);
        return scene;
    }

    /** A user's keys, opened from the user list. */
    static SDManagerActivity openKeys(SDUserManageActivity users, String user) {
        // The tap goes to the row's common item view, not to the row root.
        row(users.findViewById(R.id.fragment_manager_identification), user)
                .findViewById(R.id.item_sd_manager_identified_common_item).performClick();
        return (SDManagerActivity) StandIns.next(users);
    }

    /** Taps "add key" (it takes one tap a second) until the key screen opens. */
    static SDDoorKeySetActivity addKey(SDManagerActivity keys) {
        // Each pass taps only while nothing has started, so the loop never opens two key screens;
        // taps ignored within the one-second window are simply repeated on the next pass.
        StandIns.waitUntil("key screen", () -> {
            if (shadowOf(keys).peekNextStartedActivity() == null) tap(keys.findViewById(R.id.activity_manager_add));
            return shadowOf(keys).peekNextStartedActivity() != null;
        });
        return (SDDoorKeySetActivity) StandIns.next(keys);
    }

    @Test
    public void job44_lockStatusRemoteOpenAndLock() {
        SmartDoorHomeActivity lock = openLock();
        TextView tip = lock.findViewById(R.id.activity_smart_door_home_tip);
        // Right after opening, the lock reports locked and double-locked.
        assertEquals("Locked·Double-locked", tip.getText().toString());

        // The first open tap shows a confirm dialog and then asks for the identity check; once
        // that is passed, the same tap and confirm are repeated to actually unlock.
        tap(lock.findViewById(R.id.activity_smart_door_home_door_open_close));
        confirm();
        verify(lock);
        tap(lock.findViewById(R.id.activity_smart_door_home_door_open_close));
        confirm();
        StandIns.waitUntil("unlocked", () -> tip.getText().toString().equals("Unlocked·Not double-locked"));
        StandIns.screenshot(lock, "44-lock-home");

        // Locking again needs only the confirm; no identity check follows.
        tap(lock.findViewById(R.id.activity_smart_door_home_iv_lock));
        confirm();
        // startsWith checks only the locked part, whatever the double-lock part reads.
        StandIns.waitUntil("locked", () -> tip.getText().toString().startsWith("Locked"));
    }

    @Test
    public void job45_identityCheckByFingerprint() {
        FingerprintManager fingerprints = (FingerprintManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.FINGERPRINT_SERVICE);
        ShadowFingerprintManager sensor = Shadow.extract(fingerprints);
        // The shadow reports a sensor with one enrolled fingerprint, so the app can offer the
        // fingerprint check.
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        SmartDoorHomeActivity lock = openLock();
        // Me -> security: checks by fingerprint
        BiometricActivity security = StandIns.launch(BiometricActivity.class, new Intent());
        ((Switch) security.findViewById(R.id.activity_biometric_switch)).setChecked(true);

        tap(lock.findViewById(R.id.activity_smart_door_home_open));
        SDOpenDoorAuthActivity visitors = (SDOpenDoorAuthActivity) StandIns.next(lock);
        // The fingerprint prompt appears as a showing AlertDialog on the visitor screen instead of
        // AuthDialogActivity being started.
        StandIns.waitUntil("fingerprint prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // authenticationSucceeds answers the pending authenticate call; the visitor list then
        // loads and shows Cleaner.
        sensor.authenticationSucceeds();
        row(visitors.findViewById(R.id.activity_sc_open_door_auth_recycler), "Cleaner");
        StandIns.screenshot(visitors, "45-lock-visitors-after-fingerprint");
        // getNextStartedActivity takes the next queued start; null means no password screen was
        // started alongside the fingerprint.
        assertNull("no password asked", shadowOf(visitors).getNextStartedActivity());
    }

    @Test
    public void job46_manageLockUsers() {
        SDUserManageActivity users = openUsers(openLock());
        // Null here shows that opening the list asked for the identity check only once.
        assertNull("one identity check", shadowOf(users).peekNextStartedActivity());
        RecyclerView list = users.findViewById(R.id.fragment_manager_identification);
        // The unidentified list loads too, showing key 004.
        row(users.findViewById(R.id.fragment_manager_unidentification), "004");

        tap(users.findViewById(R.id.fragment_manager_identification_add));
        UserInformationDetailActivity add = (UserInformationDetailActivity) StandIns.next(users);
        ((EditText) add.findViewById(R.id.activity_user_information_name)).setText("Grandpa");
        ((EditText) add.findViewById(R.id.activity_user_information_phone1)).setText("13912345678");
        // img_edit acts as the save button of the detail screen; the screen finishing marks the
        // user saved.
        tap(add.findViewById(R.id.img_edit));
        StandIns.waitUntil("saved", add::isFinishing);
        View grandpa = row(list, "Grandpa");
        StandIns.screenshot(users, "46-lock-users");

        // The row's delete button removes the user without a confirm dialog.
        tap(grandpa.findViewById(R.id.item_sd_manager_identified_common_del));
        StandIns.waitUntil("deleted", () -> find(list, "Grandpa") == null);
        // Grandma still being listed shows that only the tapped row was deleted.
        assertTrue(find(list, "Grandma") != null);
    }

    @Test
    public void job47_aUsersKeys() {
        SDUserManageActivity users = openUsers(openLock());
        SDManagerActivity keys = openKeys(users, "Demo");
        RecyclerView list = keys.findViewById(R.id.activity_manager_recycler);
        // The remark tap opens the edit dialog that typeInDialog fills and confirms.
        row(list, "Main password").findViewById(R.id.item_smart_manager_detail_remark).performClick();
        typeInDialog("Front code");
        // Waiting for the new remark proves the rename was saved and the row rebound.
        row(list, "Front code");

        row(list, "Right thumb").findViewById(R.id.item_smart_manager_detail_del).performClick();
        // Unlike the remark, deleting a key asks for a confirm first.
        confirm();
        StandIns.waitUntil("deleted", () -> find(list, "Right thumb") == null);
        TextView count = keys.findViewById(R.id.activity_manager_key_num);
        // The count reads "Keys:" plus the number of keys; one remains after Right thumb is gone.
        assertEquals("Keys:1", count.getText().toString());
        StandIns.screenshot(keys, "47-lock-user-keys");
    }

    @Test
    public void job48_addPasswordAndCardKeys() {
        SDManagerActivity keys = openKeys(openUsers(openLock()), "Grandma");
        RecyclerView list = keys.findViewById(R.id.activity_manager_recycler);
        // Grandma starts with one card key, which counts toward the Keys:3 checked at the end.
        row(list, "Grandma's card");

        // a password valid from now for a year
        SDDoorKeySetActivity password = addKey(keys);
        ((EditText) password.findViewById(R.id.activity_manager_user_name)).setText("135790");
        tap(password.findViewById(R.id.activity_door_key_set_remarks));
        typeInDialog("Back door");
        tap(password.findViewById(R.id.activity_door_key_set_choice_time));
        SDAddKeyTimeActivity time = (SDAddKeyTimeActivity) StandIns.next(password);
        ((Switch) time.findViewById(R.id.activity_sd_add_key_time_switch)).setChecked(false);
        // Unchecking the switch lets start and end be picked; the start picker is submitted
        // unchanged, keeping its preset time.
        tap(time.findViewById(R.id.activity_sd_add_key_time_start));
        submitPicker();
        tap(time.findViewById(R.id.activity_sd_add_key_time_end));
        LoopView year = wheels()[0];
        // Moving the first wheel one step past its current item sets the end one year after the
        // preset, giving the one-year validity.
        year.setCurrentPosition(year.getSelectedItem() + 1);
        submitPicker();
        tap(time.findViewById(R.id.activity_sd_add_key_time_complete));
        // Complete finishes the time screen at once, with no wait needed.
        assertTrue(time.isFinishing());
        // The time screen was opened for a result, so its choice reaches the password screen only
        // through returnResult.
        returnResult(password, time);
        tap(password.findViewById(R.id.activity_door_key_set_tv_choice_next));
        // started waits, since the result screen opens only after the add call completes.
        SDResultShow result = (SDResultShow) started(password);
        assertEquals("Success", text(result, R.id.activity_result_show_tip));
        assertEquals("Please remember this password:135790", text(result, R.id.activity_result_show_tip_password));
        StandIns.screenshot(result, "48-lock-key-added");
        // Tapping the result screen's retry button finishes the key screen, back to the key list.
        tap(result.findViewById(R.id.activity_result_show_retry));
        assertTrue(password.isFinishing());
        View backDoor = row(list, "Back door");
        // The time column shows a range joined by " - ", so both ends were stored.
        assertTrue(text(backDoor, R.id.item_smart_manager_detail_time).contains(" - "));

        // a card, which the lock reads while the screen counts down
        SDDoorKeySetActivity card = addKey(keys);
        tap(card.findViewById(R.id.activity_door_key_set_choice_style));
        // Position 1 of the key type picker picks the card type, which goes through the countdown
        // screen instead of straight to the result.
        wheels()[0].setCurrentPosition(1);
        submitPicker();
        tap(card.findViewById(R.id.activity_door_key_set_remarks));
        typeInDialog("Blue card");
        // in a half-hour time zone the countdown still shows the seconds left, not half an hour more
        TimeZone zone = TimeZone.getDefault();
        // Asia/Kolkata sits at UTC+5:30; with 29000 ms left the label must read 00:00:29, and an
        // offset of +5:30 applied to it would read 05:30:29.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        SDKeyAuthCountDownActivity reading;
        // try/finally puts the default zone back even when an assertion fails, so later steps and
        // tests run in the zone they started with.
        try {
            tap(card.findViewById(R.id.activity_door_key_set_tv_choice_next));
            SDKeyAuthCountDownActivity counting = (SDKeyAuthCountDownActivity) StandIns.next(card);
            // the first second passes
            shadowOf(counting.mTimer).invokeTick(29000);
            assertEquals("00:00:29", text(counting, R.id.activity_key_auth_count_down_time));
            // reading outlives the try block, so the screen it starts can be awaited after the
            // zone is restored.
            reading = counting;
        } finally {
            TimeZone.setDefault(zone);
        }
        // Once the card is read, the countdown screen starts the result screen.
        SDResultShow cardResult = (SDResultShow) started(reading);
        assertEquals("Success", text(cardResult, R.id.activity_result_show_tip));
        tap(cardResult.findViewById(R.id.activity_result_show_retry));
        assertTrue(reading.isFinishing());
        row(list, "Blue card");
        // Keys:3 is the card held from the start plus the password and the card added here.
        assertEquals("Keys:3", text(keys, R.id.activity_manager_key_num));
    }

    @Test
    public void job49_assignUnidentifiedKey() {
        SDUserManageActivity users = openUsers(openLock());
        ((TabLayout) users.findViewById(R.id.activity_user_manage_tab_layout)).getTabAt(1).select();
        RecyclerView unknown = users.findViewById(R.id.fragment_manager_unidentification);
        // In tab 1, the unidentified list, tapping key 004's row opens the screen that assigns the
        // key to a user.
        row(unknown, "004").findViewById(R.id.item_sd_manager_unidentified_common_cl).performClick();
        SDAddKeyActivity assign = (SDAddKeyActivity) StandIns.next(users);
        tap(assign.findViewById(R.id.app_activity_sd_add_key_rl_connect));
        // The bottom sheet and its view exist only after the connect tap has run, so both are
        // checked before the view is read.
        StandIns.waitUntil("user list", () -> assign.mBottomDialog != null && assign.mBottomDialog.getView() != null);
        View picker = assign.mBottomDialog.getView();
        // Picking Grandma and confirming fills the screen's user field with her name.
        row(picker.findViewById(R.id.dialog_bottom_condition_recycler), "Grandma").performClick();
        tap(picker.findViewById(R.id.dialog_bottom_condition_sure));
        assertEquals("Grandma", text(assign, R.id.app_activity_ad_add_key_tv_user));
        tap(assign.findViewById(R.id.app_activity_ad_add_key_rl_remark));
        typeInDialog("Spare finger");
        StandIns.screenshot(assign, "49-lock-assign-key");
        tap(assign.findViewById(R.id.img_edit));
        StandIns.waitUntil("saved", assign::isFinishing);
        // Once assigned, 004 leaves the unidentified list, which is watched through the list view
        // kept from before.
        StandIns.waitUntil("key left the unidentified list", () -> find(unknown, "004") == null);

        ((TabLayout) users.findViewById(R.id.activity_user_manage_tab_layout)).getTabAt(0).select();
        // Back on tab 0, the key shows among Grandma's keys under its new remark.
        row(openKeys(users, "Grandma").findViewById(R.id.activity_manager_recycler), "Spare finger");
    }

    @Test
    public void job50_visitorPasswords() {
        SmartDoorHomeActivity lock = openLock();
        tap(lock.findViewById(R.id.activity_smart_door_home_open));
        SDOpenDoorAuthActivity visitors = (SDOpenDoorAuthActivity) StandIns.next(lock);
        // The visitor list asks for the identity check when opened.
        verify(visitors);
        RecyclerView list = visitors.findViewById(R.id.activity_sc_open_door_auth_recycler);
        row(list, "Cleaner");

        tap(visitors.findViewById(R.id.activity_open_door_auth_add));
        // The add screen is taken with started, which waits until it has been started.
        SDAddNewAuthActivity add = (SDAddNewAuthActivity) started(visitors);
        tap(add.findViewById(R.id.activity_add_new_auth_remarks));
        typeInDialog("Plumber");
        tap(add.findViewById(R.id.activity_add_new_auth_create_password));
        SDOpenDoorPassActivity pass = (SDOpenDoorPassActivity) StandIns.next(add);
        TextView number = pass.findViewById(R.id.activity_open_door_pass_num);
        // The password screen fills in a random number; the regex waits until exactly six digits
        // show.
        StandIns.waitUntil("random password", () -> number.getText().toString().matches("\\d{6}"));
        // The number shown is kept to compare with the saved row.
        String pwd = number.getText().toString();
        StandIns.screenshot(pass, "50-lock-visitor-password");
        tap(pass.findViewById(R.id.activity_open_door_pass_complete));
        StandIns.waitUntil("saved", pass::isFinishing);
        // Completing closes both the password screen and the add screen beneath it.
        assertTrue(add.isFinishing());
        assertEquals("Password:" + pwd, text(row(list, "Plumber"), R.id.item_sd_open_door_auth_password));

        // Deleting a visitor needs no confirm, unlike deleting a key in job47.
        row(list, "Cleaner").findViewById(R.id.item_sd_open_door_auth_del).performClick();
        StandIns.waitUntil("deleted", () -> find(list, "Cleaner") == null);
    }

    @Test
    public void job51_doorOpenLogAndClear() {
        SmartDoorHomeActivity lock = openLock();
        tap(lock.findViewById(R.id.activity_smart_door_home_record));
        SDOpenDoorRecordActivity log = (SDOpenDoorRecordActivity) StandIns.next(lock);
        RecyclerView list = log.findViewById(R.id.activity_open_door_record_recycler);
        row(list, "Demo opened with a password");
        row(list, "Three wrong passwords");
        StandIns.screenshot(log, "51-lock-log");

        // img_edit on the log screen clears the log after its MaterialDialog is confirmed.
        tap(log.findViewById(R.id.img_edit));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The clear button turns disabled once the log is empty, which is the signal that the
        // clear finished.
        StandIns.waitUntil("cleared", () -> !log.findViewById(R.id.img_edit).isEnabled());
        assertNull(find(list, "Demo opened with a password"));

        // A fresh screen from the same intent must also load an empty log, so the clear outlasts
        // the screen that made it.
        SDOpenDoorRecordActivity again = StandIns.launch(SDOpenDoorRecordActivity.class, log.getIntent());
        StandIns.waitUntil("empty log", () -> !again.findViewById(R.id.img_edit).isEnabled());
        assertTrue(again.mAdapter.getData().isEmpty());
    }

    @Test
    public void job52_lockSettings() {
        SDSceneSetActivity scene = openSettings(openLock());
        TextView language = scene.findViewById(R.id.app_recycle_footer_second_sd_scene_set_tv_language);
        // Defaults as loaded: language Chinese, both the leave and quiet switches off.
        assertEquals("Chinese", language.getText().toString());
        Switch leave = scene.findViewById(R.id.header_sd_scene_set_leave_switch);
        Switch quiet = scene.findViewById(R.id.app_recycle_footer_second_sd_scene_set_switch);
        assertFalse(leave.isChecked());
        assertFalse(quiet.isChecked());

        // The switches are set directly, with no tap; the relaunch below checks that the changes
        // were saved anyway.
        leave.setChecked(true);
        quiet.setChecked(true);
        tap(scene.findViewById(R.id.app_recycle_footer_second_sd_scene_set_rl_language));
        // Only getView is waited on, so mBottomDialog must already be set once the language tap
        // returns.
        StandIns.waitUntil("languages", () -> scene.mBottomDialog.getView() != null);
        View choice = scene.mBottomDialog.getView();
        row(choice.findViewById(R.id.dialog_bottom_condition_recycler), "English").performClick();
        tap(choice.findViewById(R.id.dialog_bottom_condition_sure));
        StandIns.waitUntil("English", () -> language.getText().toString().equals("English"));
        StandIns.screenshot(scene, "52-lock-settings");

        // A fresh screen with the same intent must show English and both switches on, so all three
        // changes were saved.
        SDSceneSetActivity again = StandIns.launch(SDSceneSetActivity.class, scene.getIntent());
        TextView languageAgain = again.findViewById(R.id.app_recycle_footer_second_sd_scene_set_tv_language);
        StandIns.waitUntil("settings again", () -> languageAgain.getText().toString().equals("English"));
        assertTrue(((Switch) again.findViewById(R.id.header_sd_scene_set_leave_switch)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.app_recycle_footer_second_sd_scene_set_switch)).isChecked());
    }

    @Test
    public void job53_careReminders() {
        SDSceneSetActivity scene = openSettings(openLock());
        RecyclerView list = scene.findViewById(R.id.activity_scene_set_recycler_view);
        row(list, "Grandma is home");

        // a reminder for one day: the fingerprint with no remark (key 004) not used between 16:00 and 18:30
        tap(scene.findViewById(R.id.header_sd_scene_set_add));
        SDSceneTimeChoiceActivity add = (SDSceneTimeChoiceActivity) StandIns.next(scene);
        // data holds the users and keys the reminder can watch; the connect dialog needs it
        // loaded.
        StandIns.waitUntil("users to watch", () -> add.data != null);
        tap(add.findViewById(R.id.relativelayout_connect_user));
        Dialog users = ShadowDialog.getLatestDialog();
        // The key without a remark is listed by its id, "ID:004".
        row(users.findViewById(R.id.dialog_smart_connect_user_list_recycler), "ID:004").performClick();
        confirm();
        tap(add.findViewById(R.id.relativelayout));
        typeInDialog("Back from work");
        tap(add.findViewById(R.id.activity_sd_scene_time_choice_date));
        // The date picker is submitted unchanged, for a reminder on one preset day.
        submitPicker();
        tap(add.findViewById(R.id.activity_sd_scene_time_choice_start));
        pickTime(16, 0);
        tap(add.findViewById(R.id.activity_sd_scene_time_choice_end));
        pickTime(18, 30);
        assertEquals("16:00", text(add, R.id.activity_sd_scene_time_choice_start_time));
        StandIns.screenshot(add, "53-lock-care-reminder");
        tap(add.findViewById(R.id.activity_sd_scene_time_choice_del_complete));
        StandIns.waitUntil("added", add::isFinishing);
        // The reminder screen was opened for a result; returnResult hands it back so the list
        // shows the new reminder.
        returnResult(scene, add);
        // startsWith because the time column may carry more after the "16:00 - 18:30" range.
        assertTrue(text(row(list, "Back from work"), R.id.item_sd_scene_set_time).startsWith("16:00 - 18:30"));
        assertEquals("ID:004", text(row(list, "Back from work"), R.id.item_sd_scene_set_connect_user));

        // the key's reminder, edited: key 004 is still linked, and a new label
        row(list, "Back from work").performClick();
        SDSceneTimeChoiceActivity edit = (SDSceneTimeChoiceActivity) StandIns.next(scene);
        // Editing loads the reminder after opening: both the date-or-week label and
        // slockUserAndKeyListBean must be set before the linked user is read.
        StandIns.waitUntil("reminder loaded", () -> text(edit, R.id.activity_sd_scene_time_choice_date_or_week).length() > 0
                && edit.slockUserAndKeyListBean != null);
        assertEquals("ID:004", text(edit, R.id.activity_sd_scene_time_choice_user));
        tap(edit.findViewById(R.id.relativelayout));
        typeInDialog("Home from work");
        tap(edit.findViewById(R.id.img_edit));
        StandIns.waitUntil("saved", edit::isFinishing);
        returnResult(scene, edit);
        // After the rename the link to key 004 is kept.
        assertEquals("ID:004", text(row(list, "Home from work"), R.id.item_sd_scene_set_connect_user));

        // the weekday reminder with every day unticked is not saved
        row(list, "Grandma is home").performClick();
        SDSceneTimeChoiceActivity weekdays = (SDSceneTimeChoiceActivity) StandIns.next(scene);
        StandIns.waitUntil("reminder loaded", () -> text(weekdays, R.id.activity_sd_scene_time_choice_date_or_week).length() > 0
                && weekdays.slockUserAndKeyListBean != null);
        tap(weekdays.findViewById(R.id.activity_sd_scene_time_choice_date));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView days = sheet.findViewById(R.id.dialog_smart_weeks_choice_recycler);
        // Positions 0 to 6 are the days of the week; each ticked one is tapped off, so all end
        // unticked whatever the start. findViewByPosition needs all seven laid out, or it returns
        // null.
        for (int day = 0; day < 7; day++) {
            View d = days.getLayoutManager().findViewByPosition(day);
            if (((CheckBox) d.findViewById(R.id.item_common_scene_condition_body_checkbox)).isChecked()) tap(d);
        }
        tap(sheet.findViewById(R.id.dialog_smart_weeks_choice_sure));
        tap(weekdays.findViewById(R.id.img_edit));
        // Saving with no day shows this toast and keeps the screen open.
        assertEquals("Please select at least one day", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(weekdays.isFinishing());
        // Asking the service directly shows the stored days are still 1 to 5, so the refused save
        // changed nothing.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), SceneJobsTest.service().smartCareDetail("207", "00158D0000000207", "731")
                .toBlocking().first().getData().getSlockCareInfo().getSlockCareWeek());
        // img_back leaves without saving, back to the list.
        tap(weekdays.findViewById(R.id.img_back));

        // and switched off
        ((Switch) row(list, "Grandma is home").findViewById(R.id.item_sd_scene_set_switch)).setChecked(false);
        // Item 0 of the care list is read as the Grandma is home reminder; its status reads "off"
        // once the switch change has gone through.
        StandIns.waitUntil("switched off", () -> "off".equals(scene.mSceneBean.getSlockInfo().getSlockCareList().get(0).getSlockCareStatus()));
        SDSceneSetActivity again = StandIns.launch(SDSceneSetActivity.class, scene.getIntent());
        RecyclerView listAgain = again.findViewById(R.id.activity_scene_set_recycler_view);
        // A fresh screen shows the switch off, so the status was stored and not only changed on
        // screen.
        assertFalse(((Switch) row(listAgain, "Grandma is home").findViewById(R.id.item_sd_scene_set_switch)).isChecked());
    }

    @Test
    public void wrongLoginPasswordsLockTheIdentityCheck() {
        SmartDoorHomeActivity lock = openLock();
        tap(lock.findViewById(R.id.activity_smart_door_home_door_open_close));
        confirm();
        // The open tap's confirm starts the password check, taken with started once it appears.
        AuthDialogActivity auth = (AuthDialogActivity) started(lock);
        ((EditText) auth.findViewById(R.id.content)).setText("000000");
        tap(auth.findViewById(R.id.submit));
        // The first wrong password leaves 4 attempts.
        StandIns.waitUntil("tries left", () -> "Verification failed. 4 attempts left".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(auth.isFinishing());
        StandIns.screenshot(auth, "45-lock-password-check");
        // Three more wrong tries count 3, 2, 1, each matched exactly against the latest toast.
        for (int left = 3; left > 0; left--) {
            String toast = "Verification failed. " + left + " attempts left";
            tap(auth.findViewById(R.id.submit));
            StandIns.waitUntil(toast, () -> toast.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        }
        // The fifth wrong try ends the check: the refusal toast, and a start of the lock's home
        // screen.
        tap(auth.findViewById(R.id.submit));
        StandIns.waitUntil("back to the lock", () -> shadowOf(auth).peekNextStartedActivity() != null);
        assertEquals("Wrong password. Please try again later.", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // The started intent's component names SmartDoorHomeActivity as the screen returned to.
        assertEquals(SmartDoorHomeActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());

        // locked for a while: even the right password is refused
        ShadowToast.reset();
        ((EditText) auth.findViewById(R.id.content)).setText("123456");
        // ShadowToast.reset cleared the old toasts, so the toast awaited next comes from this
        // submit.
        tap(auth.findViewById(R.id.submit));
        StandIns.waitUntil("refused", () -> ShadowToast.getTextOfLatestToast() != null);
        // Even 123456, the password verify types, is refused while the check is locked.
        assertEquals("Wrong password. Please try again later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPasswordTheLockHasIsRefused() {
        // Opening Grandma's keys first makes the new password hers; 246810 is a password the lock
        // already holds.
        SDDoorKeySetActivity password = addKey(openKeys(openUsers(openLock()), "Grandma"));
        ((EditText) password.findViewById(R.id.activity_manager_user_name)).setText("246810");
        tap(password.findViewById(R.id.activity_door_key_set_tv_choice_next));
        // the server speaks the app's language, zh until the user picks another
        StandIns.waitUntil("refusal", () -> "该密码已存在".equals(ShadowToast.getTextOfLatestToast()));
        // No result screen was started for the refused password.
        assertNull(shadowOf(password).getNextStartedActivity());
        // The next button is enabled again, so another password can be entered and sent.
        assertTrue(password.findViewById(R.id.activity_door_key_set_tv_choice_next).isEnabled());
    }
}

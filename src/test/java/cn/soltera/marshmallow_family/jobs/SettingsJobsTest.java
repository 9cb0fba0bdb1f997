/*
 * Walks the flows reached from the Me tab under Robolectric: the message inbox, push notices,
 * sharing devices out and accepting shares in, rooms and the devices bound to them, firmware
 * upgrades, version details, language and fingerprint login. Most tests log in through openMe(),
 * move between screens with open() or StandIns.next(), and find list rows by their text with
 * row(). They then check both the views and the backend, read through blocking UserService calls
 * such as unread(), homeNames() and roomNames(). setUp() and tearDown() start and end
 * RouterJobsTest's screen tracking around every test. The assertions depend on the starting data,
 * such as the two rooms Living room and Bedroom. job94 puts back the shared language settings it
 * changes.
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
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import org.junit.After;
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

import cn.soltera.library.SPUtil;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.StandIns;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.ChoiceServiceShareRoomData;
import cn.soltera.marshmallow_family.bean.HomeRoomBean;
import cn.soltera.marshmallow_family.bean.RoomListBean;
import cn.soltera.marshmallow_family.bean.ShareListData;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.ui.activity.AcceptShareActivity;
import cn.soltera.marshmallow_family.ui.activity.ActivityNotifyCenter;
import cn.soltera.marshmallow_family.ui.activity.ActivityNotifyMessageDetail;
import cn.soltera.marshmallow_family.ui.activity.BiometricActivity;
import cn.soltera.marshmallow_family.ui.activity.ChangeLanguageActivity;
import cn.soltera.marshmallow_family.ui.activity.ChoiceServiceShareActivity;
import cn.soltera.marshmallow_family.ui.activity.ChoiceShareUserActivity;
import cn.soltera.marshmallow_family.ui.activity.MainActivity;
import cn.soltera.marshmallow_family.ui.activity.PopupPushActivity;
import cn.soltera.marshmallow_family.ui.activity.RoomDeviceListActivity;
import cn.soltera.marshmallow_family.ui.activity.RoomListActivity;
import cn.soltera.marshmallow_family.ui.activity.ShareListActivity;
import cn.soltera.marshmallow_family.ui.activity.SplashActivity;
import cn.soltera.marshmallow_family.ui.activity.UpdateFirmware;
import cn.soltera.marshmallow_family.ui.activity.VersionInfoActivity;
import cn.soltera.marshmallow_family.ui.adapter.UpdateFirmwareAdapter;
import cn.soltera.marshmallow_family.utils.DeviceUtils;

/** Jobs 85-95: messages, sharing, rooms, firmware, versions, language and fingerprint, from the Me tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {

    @Before
    public void setUp() {
        StandIns.up();
        RouterJobsTest.trackScreens();
    }

    @After
    public void tearDown() {
        RouterJobsTest.cleanUp();
    }

    /** Logs in and opens the Me tab. */
    static MainActivity openMe() {
        MainActivity main = AccountJobsTest.logIn();
        ((RadioButton) main.findViewById(R.id.activity_main_tab_me)).performClick();
        // advance(0) follows the click so work posted by the tab switch has run before the caller
        // uses the tab's rows.
        StandIns.advance(0);
        return main;
    }

    /** Taps a row of the Me tab (or a view of any screen) and opens the screen it starts. */
    static Activity open(Activity from, int id) {
        // advance(0) runs first so the current screen's pending work is done before the tap. The
        // started screen is then taken from StandIns.next and must exist.
        StandIns.advance(0);
        from.findViewById(id).performClick();
        Activity next = StandIns.next(from);
        assertNotNull("nothing opened", next);
        return next;
    }

    static void click(View view) {
        // Like open(), but for taps that start no screen, such as rows and buttons that act in
        // place.
        StandIns.advance(0);
        view.performClick();
    }


    /** The row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        // The assertion turns a missing text into a named failure instead of a
        // NullPointerException in the climb below.
        View v = findText(list, text);
        assertNotNull("no row " + text, v);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    static UserService service() {
        // Creates a UserService from the shared Retrofit setup on each call; the tests use it to
        // read backend state alongside the UI.
        return ConfigRetrofitManager.getmConfigRetrofitManager().create(UserService.class);
    }

    static int unread() {
        // The count arrives as a string and is parsed; text that is not a number throws
        // NumberFormatException.
        return Integer.parseInt(service().getNotifyNum().toBlocking().first().getData().getNum());
    }

    /** The names the home tab lists, room by room. */
    static List<String> homeNames() {
        List<String> names = new ArrayList<>();
        for (HomeRoomBean.RoomListData room : service().getHomeDataRoom().toBlocking().first().getData().getRoomList()) {
            for (ChoiceServiceShareRoomData.Data d : room.getDeviceList()) {
                // Each device contributes its gateway name when one is set and its sensor name
                // otherwise, so gateways and sensors share one list.
                names.add(d.getGwName() != null ? d.getGwName() : d.getSensorName());
            }
        }
        return names;
    }

    static List<String> roomNames() {
        List<String> names = new ArrayList<>();
        // The names keep the backend's order, which job90 compares as a whole list, for example
        // "[Study, Living room, Master bedroom]".
        for (RoomListBean.RoomList r : service().getRoomList().toBlocking().first().getData().getRoomList()) names.add(r.getRoomName());
        return names;
    }

    @Test
    public void job85_inbox() {
        MainActivity main = openMe();
        BGABadgeTextView badge = main.findViewById(R.id.fragment_personal_notify_text);
        // The badge must show unread messages before the inbox is opened.
        StandIns.waitUntil("unread dot", badge::isShowBadge);
        ActivityNotifyCenter inbox = (ActivityNotifyCenter) open(main, R.id.fragment_personal_notify);
        RecyclerView list = inbox.findViewById(R.id.activity_notify_center_recyclerview);
        StandIns.waitUntil("messages", () -> findText(list, "Window opened") != null);
        StandIns.screenshot(inbox, "85-inbox");

        // Opening a message marks it read on the backend, which unread() checks below.
        click(row(list, "Window opened"));
        ActivityNotifyMessageDetail detail = (ActivityNotifyMessageDetail) StandIns.next(inbox);
        assertEquals("Bedroom window was opened while the home was armed.",
                ((TextView) detail.findViewById(R.id.activity_notify_message_detail_content)).getText().toString());
        // The backend's unread count must fall to 1 once this message has been read.
        StandIns.waitUntil("read", () -> unread() == 1);
        // advance(0) runs inside the condition, so each check runs queued work before it reads the
        // badge.
        StandIns.waitUntil("dot still on for the other", () -> { StandIns.advance(0); return badge.isShowBadge(); });

        click(inbox.findViewById(R.id.activity_notify_center_del));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Clearing asks for confirmation. After the positive button, the list must empty, the dot
        // go off and the backend count reach 0.
        StandIns.waitUntil("cleared", () -> list.getAdapter().getItemCount() == 0);
        StandIns.waitUntil("dot off", () -> !badge.isShowBadge());
        assertEquals(0, unread());
    }

    @Test
    public void job86_pushOpensApp() {
        // the push SDK opens PopupPushActivity from its notification with the notice's title, summary and extras
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PopupPushActivity.class)
                .putExtra("title", "Window opened")
                .putExtra("summary", "Bedroom window was opened while the home was armed.")
                .putExtra("extra", "{\"type\":\"openApp\"}");
        PopupPushActivity popup = StandIns.launch(PopupPushActivity.class, push);
        // The popup must start SplashActivity and finish itself, leaving no screen of its own
        // behind.
        Intent started = shadowOf(popup).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(popup.isFinishing());

        // a notice whose extras carry no "type" opens the app too
        push.putExtra("extra", "{\"msgId\":\"7\"}");
        // putExtra replaced the "extra" value on the same intent, so the second launch differs
        // only in extras that carry no type.
        PopupPushActivity plain = StandIns.launch(PopupPushActivity.class, push);
        assertEquals(SplashActivity.class.getName(), shadowOf(plain).getNextStartedActivity().getComponent().getClassName());
        assertTrue(plain.isFinishing());
    }

    @Test
    public void job87_shareDevices() {
        MainActivity main = openMe();
        ChoiceServiceShareActivity choose = (ChoiceServiceShareActivity) open(main, R.id.fragment_personal_share_service);
        RecyclerView list = choose.findViewById(R.id.activity_choice_service_share_recycler);
        // Any device is waited for before rows are looked up, since the list fills asynchronously.
        StandIns.waitUntil("devices", () -> list.getAdapter().getItemCount() > 0);
        click(row(list, "Hall motion"));
        StandIns.screenshot(choose, "87-share-choose");
        // The phone entry screen opens from the chooser after a device row has been selected.
        ChoiceShareUserActivity user = (ChoiceShareUserActivity) open(choose, R.id.activity_choice_service_share_next);
        ((EditText) user.findViewById(R.id.activity_choice_share_user_cellphone)).setText("13900000000");
        click(user.findViewById(R.id.activity_choice_share_user_sure));
        StandIns.waitUntil("shared", user::isFinishing);
        // Success shows as the user screen finishing with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(user).getResultCode());
        // back on the chooser, the device reads whom it is shared with
        shadowOf(choose).receiveResult(user.getIntent(), Activity.RESULT_OK, shadowOf(user).getResultIntent());
        // The result is handed back to the chooser through the shadow. Afterwards the row's share
        // text must end with a colon, a line break and the phone number.
        StandIns.waitUntil("shared row", () -> ((TextView) row(list, "Hall motion").findViewById(R.id.item_choice_service_share_isshare))
                .getText().toString().endsWith(":\n13900000000"));

        // The backend's share list is a map keyed by device identifier. The entry under this
        // identifier must exist and name the phone as its first user.
        ShareListData.ShareListDataOne shared = service().shareList().toBlocking().first().getData().get("00158D0000000206");
        assertNotNull(shared);
        assertEquals("13900000000", shared.getDeviceList().get(0).getUserPhone());
    }

    @Test
    public void job88_acceptShares() {
        MainActivity main = openMe();
        AcceptShareActivity accept = (AcceptShareActivity) open(main, R.id.fragment_personal_accept_service);
        RecyclerView list = accept.findViewById(R.id.activity_accept_share_recycler);
        StandIns.waitUntil("received shares", () -> findText(list, "Desk lamp plug") != null);
        StandIns.screenshot(accept, "88-accept-shares");
        // The offered plug is not on the home before it is accepted.
        assertFalse(homeNames().contains("Desk lamp plug"));

        // The same row button accepts a share and, once it is accepted, cancels it.
        click(row(list, "Desk lamp plug").findViewById(R.id.item_accept_share_type));
        // After acceptance the button reads app_cancel_sharing, and the plug appears among the
        // home's device names.
        StandIns.waitUntil("accepted", () -> findText(list, accept.getString(R.string.app_cancel_sharing)) != null);
        assertTrue(homeNames().contains("Desk lamp plug"));

        // removing the accepted share takes the plug off the home again (taps half a second apart)
        try {
            // Thread.sleep waits in real time, not scheduler time. An interruption is rethrown
            // unchecked so the test fails instead of carrying on.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        click(row(list, "Desk lamp plug").findViewById(R.id.item_accept_share_type));
        StandIns.waitUntil("removed", () -> findText(list, "Desk lamp plug") == null);
        // Cancelling takes the row off the list and the plug off the home again.
        assertFalse(homeNames().contains("Desk lamp plug"));
    }

    @Test
    public void job89_myShares() {
        MainActivity main = openMe();
        ChoiceServiceShareActivity choose = (ChoiceServiceShareActivity) open(main, R.id.fragment_personal_share_service);
        // My shares opens from the share chooser, not directly from the Me tab.
        ShareListActivity shares = (ShareListActivity) open(choose, R.id.activity_choice_service_share_mine);
        RecyclerView list = shares.findViewById(R.id.activity_share_list_recycler);
        StandIns.waitUntil("my shares", () -> findText(list, "13900000000") != null);
        StandIns.screenshot(shares, "89-my-shares");
        // The row's button revokes the share. Afterwards the row is gone and the backend's whole
        // share list is empty.
        click(row(list, "13900000000").findViewById(R.id.item_share_list_type));
        StandIns.waitUntil("revoked", () -> findText(list, "13900000000") == null);
        assertTrue(service().shareList().toBlocking().first().getData().isEmpty());
    }

    @Test
    public void job90_rooms() {
        MainActivity main = openMe();
        RoomListActivity rooms = (RoomListActivity) open(main, R.id.fragment_room_info);
        RecyclerView list = rooms.findViewById(R.id.activity_room_recyclerview);
        StandIns.waitUntil("rooms", () -> findText(list, "Bedroom") != null);

        // add
        click(rooms.findViewById(R.id.activity_add_room));
        // The room name is entered through RouterJobsTest.confirmDialog. The same helper is used
        // for the rename and, given null, for the delete confirmation.
        RouterJobsTest.confirmDialog("Study");
        StandIns.waitUntil("added", () -> findText(list, "Study") != null);
        // rename
        click(row(list, "Bedroom").findViewById(R.id.item_smart_room_action_modiname));
        RouterJobsTest.confirmDialog("Master bedroom");
        StandIns.waitUntil("renamed", () -> findText(list, "Master bedroom") != null);
        StandIns.screenshot(rooms, "90-rooms");
        // reorder: the study is dragged to the top
        click(rooms.findViewById(R.id.app_room_sort));
        // A short advance lets the list enter sort mode before the drag is driven by hand.
        StandIns.advance(100);
        BaseItemDraggableAdapter adapter = (BaseItemDraggableAdapter) list.getAdapter();
        RecyclerView.ViewHolder study = list.findContainingViewHolder(row(list, "Study"));
        RecyclerView.ViewHolder bedroom = list.findContainingViewHolder(row(list, "Master bedroom"));
        RecyclerView.ViewHolder living = list.findContainingViewHolder(row(list, "Living room"));
        // The drag runs through the adapter's own callbacks. With Study at the end, as the moves
        // assume, moving it over Master bedroom gives [Living room, Study, Master bedroom], and
        // then over Living room gives [Study, Living room, Master bedroom].
        adapter.onItemDragStart(study);
        adapter.onItemDragMoving(study, bedroom);
        adapter.onItemDragMoving(study, living);
        adapter.onItemDragEnd(study);
        // The new order reaches the backend only after the sure button is pressed.
        click(rooms.findViewById(R.id.header_smart_scene_detail_room_action_sure));
        StandIns.waitUntil("order saved", () -> roomNames().get(0).equals("Study"));
        assertEquals("[Study, Living room, Master bedroom]", roomNames().toString());
        // delete
        StandIns.waitUntil("list reloaded", () -> findText(list, "Study") != null);
        click(row(list, "Study").findViewById(R.id.item_smart_room_action_delete));
        RouterJobsTest.confirmDialog(null);
        StandIns.waitUntil("deleted", () -> findText(list, "Study") == null);
        // Deleting leaves the two starting rooms, one of them renamed.
        assertEquals("[Living room, Master bedroom]", roomNames().toString());
    }

    @Test
    public void job91_bindDevices() {
        MainActivity main = openMe();
        RoomListActivity rooms = (RoomListActivity) open(main, R.id.fragment_room_info);
        RecyclerView list = rooms.findViewById(R.id.activity_room_recyclerview);
        StandIns.waitUntil("rooms", () -> findText(list, "Bedroom") != null);
        // The cons button opens the screen listing the devices of the room.
        click(row(list, "Bedroom").findViewById(R.id.item_smart_room_detail_action_cons));
        RoomDeviceListActivity room = (RoomDeviceListActivity) StandIns.next(rooms);
        RecyclerView devices = room.findViewById(R.id.activity_room_device_list_recycler);
        StandIns.waitUntil("devices of the room", () -> findText(devices, "Bedroom window") != null);
        // Hall motion starts outside the Bedroom.
        assertNull(findText(devices, "Hall motion"));

        // The add button opens another RoomDeviceListActivity, this one listing devices that can
        // be bound.
        RoomDeviceListActivity bind = (RoomDeviceListActivity) open(room, R.id.activity_room_device_list_ll_add);
        RecyclerView all = bind.findViewById(R.id.activity_room_device_list_recycler);
        StandIns.waitUntil("devices to bind", () -> findText(all, "Hall motion") != null);
        click(row(all, "Hall motion"));
        StandIns.screenshot(bind, "91-room-bind");
        // img_edit saves the choice, and the bind screen finishing marks success.
        click(bind.findViewById(R.id.img_edit));
        StandIns.waitUntil("bound", bind::isFinishing);

        // the room, opened again (a second after the first tap), lists it
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        click(row(list, "Bedroom").findViewById(R.id.item_smart_room_detail_action_cons));
        // StandIns.next(rooms) takes the screen started by this second tap, a freshly loaded
        // device list that must now include Hall motion.
        RecyclerView again = StandIns.next(rooms).findViewById(R.id.activity_room_device_list_recycler);
        StandIns.waitUntil("in the room", () -> findText(again, "Hall motion") != null);
    }

    @Test
    public void job92_firmwareUpgrade() {
        MainActivity main = openMe();
        UpdateFirmware update = (UpdateFirmware) open(main, R.id.fragment_personal_firmware_update);
        RecyclerView list = update.findViewById(R.id.activity_update_firmware_recyclerview);
        StandIns.waitUntil("updates", () -> findText(list, "Front door lock") != null);
        StandIns.screenshot(update, "92-firmware");
        click(update.findViewById(R.id.activity_update_firmware_start));
        // The adapter's current list object is kept so that a later reload can be detected by
        // identity.
        List<?> listed = ((UpdateFirmwareAdapter) list.getAdapter()).getData();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // the notice on keeping the devices powered
        String notice = service().getUpdateFirmwareData().toBlocking().first().getData().getNoticeDesc();
        // The dialog that follows must be a MaterialDialog whose content equals the notice text
        // supplied by the backend.
        StandIns.waitUntil("notice", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && notice.contentEquals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText()));
        // A non-empty task map shows the upgrade was recorded on the backend.
        Map<String, ?> tasks = service().getUpdateFirmwareData().toBlocking().first().getData().getUpgradeTaskInfo();
        assertFalse(tasks.isEmpty());
        // a second start while upgrading (once the list is fetched again) is refused
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The != compares references, so this holds once the adapter gets a new list from a fresh
        // fetch, even one with equal contents.
        StandIns.waitUntil("list fetched again", () -> ((UpdateFirmwareAdapter) list.getAdapter()).getData() != listed);
        click(update.findViewById(R.id.activity_update_firmware_start));
        String refused = update.getString(R.string.app_device_update_tips_two);
        // A second start during the upgrade must show the app_device_update_tips_two toast.
        StandIns.waitUntil("refused", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void job93_versionInfo() {
        MainActivity main = openMe();
        VersionInfoActivity versions = (VersionInfoActivity) open(main, R.id.fragment_personal_version_info);
        RecyclerView list = versions.findViewById(R.id.activity_version_info_recyclerview);
        StandIns.waitUntil("versions", () -> findText(list, "Front door lock") != null);
        // a row opens to show the serial and the firmware
        View lock = row(list, "Front door lock");
        // Tapping the item opens the row. advance(1000) gives it time before the serial and the
        // firmware are looked up inside that row.
        click(lock.findViewById(R.id.item_version_info_item));
        StandIns.advance(1000);
        assertNotNull(findText(lock, "00158D0000000207"));
        assertNotNull(findText(lock, "1.0.6"));
        StandIns.screenshot(versions, "93-versions");
    }

    @Test
    public void job94_language() {
        SPUtil language = SPUtil.getInstance(RuntimeEnvironment.getApplication());
        // The test starts in Chinese, the language the other tests run in.
        assertEquals("zh", language.getSelectLanguage());
        // The JVM default locale is kept so the finally block can put it back.
        Locale system = Locale.getDefault();
        try {
            MainActivity main = openMe();
            ChangeLanguageActivity change = (ChangeLanguageActivity) open(main, R.id.fragment_personal_language);
            StandIns.screenshot(change, "94-language");
            ((RadioButton) change.findViewById(R.id.activity_change_language_en)).performClick();
            // Choosing English restarts MainActivity and stores "en".
            Intent restart = shadowOf(change).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
            assertEquals("en", language.getSelectLanguage());
            // the screens and the backend's answers are in English now
            assertEquals("Tips", change.getApplicationContext().getString(R.string.Tips));
            // deleteShare("0") is used only for its error text, which must now come back in
            // English.
            assertEquals("No such share", service().deleteShare("0").toBlocking().first().getResult_desc());
        } finally {
            // SPUtil keeps its first preferences for the JVM's life: the next tests start in Chinese again
            language.saveLanguageType("default");
            language.saveLanguage("zh");
            Locale.setDefault(system);
        }
    }

    @Test
    public void job95_fingerprint() {
        FingerprintManager fingerprints = (FingerprintManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.FINGERPRINT_SERVICE);
        ShadowFingerprintManager shadow = Shadow.extract(fingerprints);
        // Hardware and one enrolled fingerprint are set before openMe, so the biometric screen is
        // created with them in place.
        shadow.setIsHardwareDetected(true);
        shadow.setDefaultFingerprints(1);
        MainActivity main = openMe();
        BiometricActivity biometric = (BiometricActivity) open(main, R.id.fragment_personal_security);
        Switch on = biometric.findViewById(R.id.activity_biometric_switch);
        // Fingerprint login starts off; one click must turn it on as DeviceUtils reports it.
        assertFalse(on.isChecked());
        on.performClick();
        StandIns.screenshot(biometric, "95-fingerprint");
        assertTrue(DeviceUtils.isOpenBiometricProm(biometric));
    }

    @Test
    public void sharingWithAnUnknownAccountIsRefused() {
        MainActivity main = openMe();
        ChoiceServiceShareActivity choose = (ChoiceServiceShareActivity) open(main, R.id.fragment_personal_share_service);
        RecyclerView list = choose.findViewById(R.id.activity_choice_service_share_recycler);
        StandIns.waitUntil("devices", () -> list.getAdapter().getItemCount() > 0);
        click(row(list, "Hall motion"));
        ChoiceShareUserActivity user = (ChoiceShareUserActivity) open(choose, R.id.activity_choice_service_share_next);
        ((EditText) user.findViewById(R.id.activity_choice_share_user_cellphone)).setText("13612345678");
        click(user.findViewById(R.id.activity_choice_share_user_sure));
        // The unregistered number is refused with a Chinese toast. The user screen must stay open
        // and no share is stored for the device.
        StandIns.waitUntil("answer", () -> "该账号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(user.isFinishing());
        assertNull(service().shareList().toBlocking().first().getData().get("00158D0000000206"));
    }

    @Test
    public void aRoomNameIsNotTakenTwice() {
        MainActivity main = openMe();
        RoomListActivity rooms = (RoomListActivity) open(main, R.id.fragment_room_info);
        RecyclerView list = rooms.findViewById(R.id.activity_room_recyclerview);
        StandIns.waitUntil("rooms", () -> findText(list, "Bedroom") != null);
        click(rooms.findViewById(R.id.activity_add_room));
        RouterJobsTest.confirmDialog("Bedroom");
        // Adding a second Bedroom is refused with a Chinese toast, and the backend keeps its two
        // starting rooms in order.
        StandIns.waitUntil("answer", () -> "房间名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[Living room, Bedroom]", roomNames().toString());
    }
}

package cn.soltera.marshmallow_family.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.Service.DownLoadService;
import cn.soltera.marshmallow_family.StandIns;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.ChoiceServiceShareRoomData;
import cn.soltera.marshmallow_family.bean.HelperUpdateFirmwareOne;
import cn.soltera.marshmallow_family.bean.HomeRoomBean;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.ui.activity.ControlGateWayActivity;
import cn.soltera.marshmallow_family.ui.activity.MainActivity;
import cn.soltera.marshmallow_family.ui.activity.UpdateFirmware;
import cn.soltera.marshmallow_family.ui.adapter.UpdateFirmwareAdapter;
import cn.soltera.marshmallow_family.ui.fragment.MyserviceFragment;
import cn.soltera.marshmallow_family.widget.CommomDialog;
import cn.soltera.standin.Backend;

/** Jobs 8-12: the home tab, its devices and its prompts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {

    @Before
    public void setUp() {
        // Every test starts from the state StandIns.up sets. The returned backend is not kept,
        // because these tests reach the server only through service().
        StandIns.up();
    }

    /** Pulls the home list down past the trigger and lets go; the spinner's settling starts the reload. */
    static void pullToRefresh(Activity screen) {
        SwipeRefreshLayout refresh = screen.findViewById(R.id.fragment_myservice_refresh);
        // A SwipeRefreshLayout that is still spinning from the first load does not take a pull as
        // a new refresh, so the gesture waits for it to stop.
        StandIns.waitUntil("home loaded", () -> !refresh.isRefreshing());
        float x = refresh.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        // DOWN comes at y=50, then 19 MOVEs at y=60, 110 … 960, then UP at 1000: a drag of about
        // 950 px, well past the trigger distance. All events share one down time and event time,
        // and none is recycled.
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 50, 0));
        for (int y = 60; y <= 1000; y += 50) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, x, 1000, 0));
        // the spinner settles in an animation, which runs as frames are drawn
        for (int i = 0; i < 3; i++) {
            drawFrame(refresh);
            StandIns.advance(500);
        }
    }

    /** Draws the view as a frame at the current time would (the host draws no frames by itself). */
    static void drawFrame(View view) {
        try {
            // Setting the AttachInfo's drawing time to the current uptime makes animations run
            // during draw measure their progress against the advanced test clock. The view must be
            // attached; otherwise info is null and getClass throws.
            Field attach = View.class.getDeclaredField("mAttachInfo");
            attach.setAccessible(true);
            Object info = attach.get(view);
            Field time = info.getClass().getDeclaredField("mDrawingTime");
            time.setAccessible(true);
            time.setLong(info, SystemClock.uptimeMillis());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The bitmap matches the view's size, so the view must already be laid out with a nonzero
        // width and height, or createBitmap throws.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The room rows of the home list. */
    static RecyclerView rooms(Activity main) {
        return main.findViewById(R.id.fragment_myservice_recyclerview);
    }

    /** The device tile with the name, among the rooms on screen (null when there is none). */
    static View tile(Activity main, String name) {
        RecyclerView rooms = rooms(main);
        // Only children that are currently laid out are searched, so a tile in a row scrolled off
        // screen counts as absent. Rows without an inner grid, such as pure headers, are skipped
        // by the grid != null test.
        for (int i = 0; i < rooms.getChildCount(); i++) {
            RecyclerView grid = rooms.getChildAt(i).findViewById(R.id.item_myservice_recycler);
            for (int j = 0; grid != null && j < grid.getChildCount(); j++) {
                TextView label = grid.getChildAt(j).findViewById(R.id.item_myservice_child_two1_name);
                // contentEquals compares the label's CharSequence by its characters, so styled or
                // spanned text still matches a plain name.
                if (label != null && name.contentEquals(label.getText())) return grid.getChildAt(j);
            }
        }
        return null;
    }

    static String roomTitle(Activity main, int row) {
        // row is an index among the list's laid-out children, not an adapter position.
        View header = rooms(main).getChildAt(row);
        return ((TextView) header.findViewById(R.id.item_myservice_header_title)).getText().toString();
    }

    static UserService service() {
        // A new proxy is built on each call from the app's own Retrofit manager, so server checks
        // go through the same client setup the app uses.
        return ConfigRetrofitManager.getmConfigRetrofitManager().create(UserService.class);
    }

    @Test
    public void job08_devicesByRoomPullToRefresh() {
        MainActivity main = AccountJobsTest.logIn();
        // The first account's home has two room rows, and the first is titled "Living room".
        assertEquals(2, rooms(main).getAdapter().getItemCount());
        assertEquals("Living room", roomTitle(main, 0));
        assertNotNull(tile(main, "Wall switch"));
        StandIns.screenshot(main, "job08-home");

        // the same account renames a device on another phone; a pull shows it here
        assertEquals(200, service().changeSName("2", "00158D0000000202", "Hall light").toBlocking().first().getResult_code());
        pullToRefresh(main);
        StandIns.waitUntil("refreshed", () -> tile(main, "Hall light") != null);
        // The old name must be gone too, which proves the tile was replaced and not added beside
        // it.
        assertNull(tile(main, "Wall switch"));
        SwipeRefreshLayout refresh = main.findViewById(R.id.fragment_myservice_refresh);
        assertFalse(refresh.isRefreshing());
    }

    /** Chooses a row of a list dialog (the long-press menu) as a tap on it would. */
    static void choose(MaterialDialog menu, int which) {
        RecyclerView list = menu.getRecyclerView();
        // Waits until the row at index which exists as a laid-out child of the dialog's list.
        // Index 1 is the second menu row (rename in job09) and 2 is the third (delete).
        StandIns.waitUntil("menu rows", () -> list.getChildCount() > which);
        list.getChildAt(which).performClick();
    }

    /** Waits until the home list has been loaded again (a new adapter, laid out). */
    static void waitReloaded(Activity main, RecyclerView.Adapter before) {
        // All three conditions are needed: a new adapter instance marks the reload, a child count
        // above zero means it is laid out, and a stopped spinner means no further reload is still
        // pending.
        StandIns.waitUntil("home reloaded", () -> rooms(main).getAdapter() != before && rooms(main).getChildCount() > 0
                && !((SwipeRefreshLayout) main.findViewById(R.id.fragment_myservice_refresh)).isRefreshing());
    }

    /** The names of the devices the server lists on the home now. */
    static List<String> serverNames() {
        List<String> names = new ArrayList<>();
        for (HomeRoomBean.RoomListData room : service().getHomeDataRoom().toBlocking().first().getData().getRoomList()) {
            // A device without a sensor name falls back to its gateway name, so gateways appear in
            // the list too.
            for (ChoiceServiceShareRoomData.Data d : room.getDeviceList()) names.add(d.getSensorName() != null ? d.getSensorName() : d.getGwName());
        }
        return names;
    }

    static String toast() {
        // String.valueOf turns a missing toast (null) into "null", so the comparisons that follow
        // never throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job09_renameByLongPress() {
        MainActivity main = AccountJobsTest.logIn();
        // The adapter is captured before the long press; waitReloaded later needs it to tell the
        // new list apart.
        RecyclerView.Adapter before = rooms(main).getAdapter();
        assertTrue(tile(main, "Wall switch").performLongClick());
        choose((MaterialDialog) ShadowDialog.getLatestDialog(), 1);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.content)).setText("Hall light");
        edit.findViewById(R.id.submit).performClick();
        waitReloaded(main, before);
        // The success toast is checked only after the reload, which follows the server's answer.
        assertEquals(main.getString(R.string.app_common_successfully_modified), toast());
        assertNotNull(tile(main, "Hall light"));
        assertNull(tile(main, "Wall switch"));
        StandIns.screenshot(main, "job09-renamed");
    }

    @Test
    public void job10_deleteByLongPress() {
        MainActivity main = AccountJobsTest.logIn();
        RecyclerView.Adapter before = rooms(main).getAdapter();
        tile(main, "Hall motion").performLongClick();
        choose((MaterialDialog) ShadowDialog.getLatestDialog(), 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        waitReloaded(main, before);
        assertEquals(main.getString(R.string.app_common_successfully_deleted), toast());
        assertNull(tile(main, "Hall motion"));
        assertNotNull(tile(main, "Wall switch"));
        // Besides the screen, the server's own home listing must have dropped the device.
        assertFalse(serverNames().contains("Hall motion"));
        StandIns.screenshot(main, "job10-deleted");
    }

    @Test
    public void job11_refreshGatewayCertificate() {
        MainActivity main = AccountJobsTest.logIn();
        View gateway = tile(main, "Gateway");
        // this phone holds no key for the gateway yet: the tile is marked and a tap offers the download
        assertEquals(View.VISIBLE, gateway.findViewById(R.id.item_myservice_child_two1_is_unauthorized).getVisibility());
        gateway.performClick();
        // Without a key the tap starts no screen; it shows the download prompt instead.
        assertNull(shadowOf(main).peekNextStartedActivity());
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.gate_way_not_auth_need_download), ask.getContentView().getText().toString());
        RecyclerView.Adapter before = rooms(main).getAdapter();
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        waitReloaded(main, before);
        StandIns.screenshot(main, "job11-certificate");

        // the key checks now: no mark, and a tap opens the gateway
        gateway = tile(main, "Gateway");
        assertEquals(View.INVISIBLE, gateway.findViewById(R.id.item_myservice_child_two1_is_unauthorized).getVisibility());
        gateway.performClick();
        assertEquals(ControlGateWayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job12_firmwareAndSyncPrompts() {
        // Chen's gateway runs older firmware, and it brought scenes along that the home may take over
        MainActivity main = AccountJobsTest.logIn("13700000000", "123456");
        // With the second account, both prompts are up at once after login, so the test waits for
        // both kinds to be showing.
        StandIns.waitUntil("prompts", () -> dialog(MaterialDialog.class) != null && dialog(CommomDialog.class) != null);
        StandIns.screenshot(main, "job12-prompts");

        RecyclerView.Adapter before = rooms(main).getAdapter();
        CommomDialog sync = dialog(CommomDialog.class);
        assertEquals(main.getString(R.string.is_or_not_synchronization_child_service),
                ((TextView) sync.findViewById(R.id.content)).getText().toString());
        sync.findViewById(R.id.submit).performClick();
        waitReloaded(main, before);
        // Accepting the sync closes its dialog, and the server's first smart scene is now the one
        // the gateway brought.
        assertNull(dialog(CommomDialog.class));
        assertEquals("Morning tea", service().getSmartSceneData().toBlocking().first().getData().getSmartList().get(0).getSmartName());

        MaterialDialog firmware = dialog(MaterialDialog.class);
        assertEquals("Gateway firmware 1.3.2: faster pairing, steadier Wi-Fi.", firmware.getContentView().getText().toString());
        firmware.getActionButton(DialogAction.POSITIVE).performClick();
        // Accepting the firmware prompt must open the firmware screen.
        Activity update = AccountJobsTest.nextScreen(main, "firmware screen");
        assertTrue(update instanceof UpdateFirmware);
        // the gateway is shown upgrading
        RecyclerView list = update.findViewById(R.id.activity_update_firmware_recyclerview);
        StandIns.waitUntil("upgrade listed", () -> list.getAdapter().getItemCount() > 1);
        StandIns.screenshot(update, "job12-update-firmware");
        assertEquals(update.getString(R.string.app_device_update_tips),
                ((HelperUpdateFirmwareOne) ((UpdateFirmwareAdapter) list.getAdapter()).getData().get(1)).t.getTips());
        // After the upgrade starts, the server reports the gateway's update status as "0".
        assertEquals("0", service().checkGwFimware().toBlocking().first().getData().getGwUpdateStatus());
    }

    /** The dialog of the kind that is showing, or null. */
    static <T extends Dialog> T dialog(Class<T> kind) {
        // The shown-dialogs list keeps dismissed dialogs as well, so isShowing filters them out.
        // The first match in that list is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(d) && d.isShowing()) return kind.cast(d);
        }
        return null;
    }

    // ---- the rules and branches the jobs rest on ----

    /** A plain screen to hold the older home, which no screen of the app shows any more. */
    public static class OlderHomeHost extends RxAppCompatActivity {
    }

    @Test
    public void olderHomeListsOwnAndSharedGroups() {
        AccountJobsTest.logIn();
        // setup() takes the host through its lifecycle to resumed, and commitNow attaches the
        // fragment at once, so its views exist before the wait.
        OlderHomeHost host = Robolectric.buildActivity(OlderHomeHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyserviceFragment()).commitNow();
        RecyclerView groups = rooms(host);
        StandIns.waitUntil("older home", () -> groups.getAdapter() != null && groups.getChildCount() > 0);
        StandIns.screenshot(host, "job08-older-home");
        assertEquals(2, groups.getAdapter().getItemCount());
        // In the older layout the first group is the user's own devices, titled with mine_service.
        assertEquals(host.getString(R.string.mine_service), roomTitle(host, 0));
        assertNotNull(tile(host, "Gateway"));
        assertNotNull(tile(host, "Wall switch"));
    }

    @Test
    public void gatewayWithDoorLockIsNotDeleted() {
        MainActivity main = AccountJobsTest.logIn();
        tile(main, "Gateway").performLongClick();
        choose((MaterialDialog) ShadowDialog.getLatestDialog(), 2);
        // For a gateway that still has a door lock, the delete row leads to a notice instead of a
        // confirmation.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.gateway_have_smart_door_not_del),
                ((TextView) notice.findViewById(R.id.content)).getText().toString());
        notice.findViewById(R.id.submit).performClick();
        // Submitting the notice leaves no confirmation showing, and the server still lists the
        // gateway.
        assertNull(dialog(CommomDialog.class));
        assertTrue(serverNames().contains("Gateway"));
    }

    /** Deletes the door lock through its long-press menu: login password, confirm, keep its records. */
    private static void deleteLock(MainActivity main) {
        tile(main, "Front door lock").performLongClick();
        choose((MaterialDialog) ShadowDialog.getLatestDialog(), 2);
        // A door lock asks for the login password before deleting; the check runs asynchronously,
        // hence the wait that follows.
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.content)).setText("123456");
        password.findViewById(R.id.submit).performClick();
        StandIns.waitUntil("identity checked", () -> dialog(CommomDialog.class) != null);
        // Two confirmations follow: first to delete, then to keep the lock's records. Each click
        // looks up whichever CommomDialog is showing at that moment.
        dialog(CommomDialog.class).findViewById(R.id.submit).performClick();
        dialog(CommomDialog.class).findViewById(R.id.submit).performClick();
    }

    @Test
    public void doorLockDeletesOnlyWithGatewayCertificate() {
        MainActivity main = AccountJobsTest.logIn();
        // The exact refusal toast the app shows when no gateway key is on the phone.
        String refused = "请先下载网关证书";
        deleteLock(main);
        StandIns.waitUntil("refused", () -> refused.equals(toast()));
        assertNotNull(tile(main, "Front door lock"));

        // with the gateway's key on the phone the request is signed and the lock goes
        RecyclerView.Adapter before = rooms(main).getAdapter();
        // Without a key, tapping the gateway offers the download; accepting it fetches the key and
        // reloads the home.
        tile(main, "Gateway").performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitReloaded(main, before);
        // The adapter is captured again after the first reload, so the second wait sees the reload
        // caused by the deletion.
        before = rooms(main).getAdapter();
        deleteLock(main);
        waitReloaded(main, before);
        assertEquals(main.getString(R.string.app_common_successfully_deleted), toast());
        assertNull(tile(main, "Front door lock"));
    }

    @Test
    public void appUpdateDownloadsAndOpensInstaller() {
        // what the launch stores when the server announces an update
        SPUtils config = SPUtils.getInstance("config");
        // Preferences are written before login, so MainActivity finds a pending update when it
        // starts.
        config.put("update_status", "1");
        config.put("update_desc", "Version 1.4.16: steadier connections.");
        config.put("update_url", Backend.start().baseUrl() + "app/update.apk");
        Application app = RuntimeEnvironment.getApplication();
        // Package installs must be allowed, or the installer screen cannot be opened.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);

        MainActivity main = AccountJobsTest.logIn();
        MaterialDialog prompt = dialog(MaterialDialog.class);
        assertEquals("Version 1.4.16: steadier connections.", prompt.getContentView().getText().toString());
        prompt.getActionButton(DialogAction.POSITIVE).performClick();
        StandIns.waitUntil("download started", () -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), start.getComponent().getClassName());
        // Accepting the prompt resets update_status to "0", so the prompt does not come back on
        // the next launch.
        assertEquals("0", config.getString("update_status"));

        // Robolectric only records started services, so the test creates and runs DownLoadService
        // itself with the recorded intent.
        Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1);
        StandIns.waitUntil("installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is saved under the app's external downloads directory with the URL's file name,
        // and it must not be empty.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        assertTrue(apk.length() > 0);
    }
}

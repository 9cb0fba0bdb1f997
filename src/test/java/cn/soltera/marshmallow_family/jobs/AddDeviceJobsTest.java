/*
 * Drives each add-device flow end to end under Robolectric. A test logs in with
 * AccountJobsTest.logIn, opens the kind list from the home screen through chooseKind, and walks
 * the guide, Wi-Fi and countdown screens one StandIns.next step at a time. It then checks the
 * home's devices as the server returns them through the app's own UserService. setUp turns
 * location on and puts the phone on a 2.4 GHz home network before every test, and settle drains
 * the main looper after it. tickUntil moves the app clock in one-second steps for screens that
 * count down, while StandIns.waitUntil is used where only asynchronous replies are awaited.
 */
package cn.soltera.marshmallow_family.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.StandIns;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.AllServiceTypeBean;
import cn.soltera.marshmallow_family.f1ui.activity.ActivityLoading;
import cn.soltera.marshmallow_family.f1ui.activity.AdminPasswordSetting;
import cn.soltera.marshmallow_family.bean.ChoiceServiceShareRoomData;
import cn.soltera.marshmallow_family.bean.HelperAddEquipmentBean;
import cn.soltera.marshmallow_family.bean.HomeRoomBean;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.ui.activity.ActivityFoneWebView;
import cn.soltera.marshmallow_family.ui.activity.AddServiceTransferActivity;
import cn.soltera.marshmallow_family.ui.activity.BGMusicQRScanActivity;
import cn.soltera.marshmallow_family.ui.activity.ConnentWifiActivity;
import cn.soltera.marshmallow_family.ui.activity.CountDowCircleActivity;
import cn.soltera.marshmallow_family.ui.activity.MainActivity;

/** Jobs 13-18: adding a gateway, a Zigbee sensor, a Wi-Fi device, a music panel, a camera and an F1 router. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddDeviceJobsTest {

    @Before
    public void setUp() {
        // Runs first in every test. Robolectric gives each test a fresh application, so the
        // location and Wi-Fi state below is set again each time rather than carried over.
        StandIns.up();
        Context app = RuntimeEnvironment.getApplication();
        // Location stays enabled for the whole test; the Wi-Fi tests that follow only change the
        // network state, never this.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // 2437 MHz is a 2.4 GHz channel, which the Wi-Fi device flows accept;
        // wifiDeviceNeeds24GHzNetwork rejoins on 5180 MHz to get the refusal instead.
        joinWifi("HomeWifi", 2437);
    }

    /**
     * Lets the devices' last MQTT reports arrive and be handed out: EventBus's main-thread poster
     * stays stuck for the next test when its message is dropped with the looper.
     */
    @After
    public void settle() {
        // A real sleep rather than StandIns.advance, because the reports come in off the main
        // thread and need wall time; the idle afterwards runs whatever they posted.
        AddDeviceJobsTest.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone is on this Wi-Fi network. */
    static void joinWifi(String ssid, int frequency) {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // Connection info, DHCP info, scan results and the active network are all set from the
        // same SSID, BSSID and frequency, so whichever platform API a screen reads, it sees one
        // network.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("ac:12:03:00:00:aa");
        shadowOf(info).setFrequency(frequency);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        // The same value is used for the gateway and for dns1.
        dhcp.gateway = 0x0101A8C0;
        dhcp.ipAddress = 0x3201A8C0;
        dhcp.netmask = 0x00FFFFFF;
        dhcp.dns1 = 0x0101A8C0;
        shadowOf(wifi).setDhcpInfo(dhcp);
        // Exactly one scan result, WPA2 secured with a -40 dBm level. It replaces any earlier
        // list, so after job13 rejoins, only that network is in the scan.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance(ssid, "ac:12:03:00:00:aa", "[WPA2-PSK-CCMP][ESS]", -40, frequency)));
        // Wi-Fi is reported as the connected active network, so connectivity checks in the screens
        // see a network.
        ConnectivityManager net = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(net).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Home "+" -> the list of kinds; taps the kind of that name. */
    static Activity chooseKind(MainActivity main, String name) {
        // The "+" control on the home's service fragment starts the kinds screen, which is fetched
        // next and cast to its expected class.
        main.findViewById(R.id.fragment_myservice_down).performClick();
        AddServiceTransferActivity kinds = (AddServiceTransferActivity) StandIns.next(main);
        RecyclerView list = kinds.findViewById(R.id.activity_add_service_transfer_recycler);
        // The kinds load asynchronously, so the rows are read only once the adapter has at least
        // one.
        StandIns.waitUntil("kinds", () -> list.getAdapter().getItemCount() > 0);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            HelperAddEquipmentBean row = (HelperAddEquipmentBean) rows.get(i);
            // Header rows are skipped before t is cast to ListBean. The first non-header row whose
            // name equals the argument exactly is tapped.
            if (!row.isHeader && name.equals(((AllServiceTypeBean.ListBean) row.t).getName())) {
                clickItem(list, i);
                // The kinds screen is returned, not the one the tap opens, so callers pass it to
                // StandIns.next or watch it for a started activity.
                return kinds;
            }
        }
        // If no loaded row matches, the test fails here instead of getting null back.
        throw new AssertionError("no kind " + name);
    }

    /** Taps the list's row as the user would. */
    static void clickItem(RecyclerView list, int position) {
        // Idling first applies pending adapter and layout work before the holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A row that is off screen has no holder. Scrolling, then forcing a measure and layout at
        // the list's current size, binds it without waiting for a frame.
        if (holder == null) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("row " + position + " shown", holder);
        // The click goes through the holder's item view, so the adapter's own click listener runs,
        // as it would for a real tap.
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run a second at a time (the countdowns poll on it) until the condition holds. */
    static void tickUntil(String what, BooleanSupplier condition) {
        // There are at most 150 rounds, each with one simulated second plus up to 400 ms of real
        // time. That is 150 s of app clock and about 60 s of wall time before the test fails.
        for (int i = 0; i < 150; i++) {
            StandIns.advance(1000);
            // Inside a round, off-thread work gets real time to post its results, and the
            // condition is checked after each idle.
            long end = System.currentTimeMillis() + 400;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.getAsBoolean()) return;
                sleep(20);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * An interruption is rethrown as an unchecked exception, so callers need no throws clause.
     */
    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static String toast() {
        // Returns an empty string when no toast has been shown, so callers compare with equals
        // without a null check.
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t.toString();
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Resolves the class named in an explicit intent so Robolectric can build that
            // activity from it. An intent without a component fails here with a
            // NullPointerException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The devices of the home as the app reads them now (getHomeDataRoom). */
    static List<ChoiceServiceShareRoomData.Data> devices() {
        // Reads through the app's Retrofit setup and blocks for the first emission. The result is
        // the server's state at the moment of the call, not what any screen shows.
        UserService service = ConfigRetrofitManager.getmConfigRetrofitManager().create(UserService.class);
        List<ChoiceServiceShareRoomData.Data> all = new ArrayList<>();
        // Devices are gathered room by room into one flat list, in the order the server returns
        // them.
        for (HomeRoomBean.RoomListData room : service.getHomeDataRoom().toBlocking().first().getData().getRoomList()) {
            all.addAll(room.getDeviceList());
        }
        return all;
    }

    /** The home's device with this serial (a gateway's gwSn or a sensor's sensorIdentify), or null. */
    static ChoiceServiceShareRoomData.Data device(String sn) {
        for (ChoiceServiceShareRoomData.Data d : devices()) {
            // Either serial field may match, so one lookup serves gateways and sensors; the first
            // match in room order wins.
            if (sn.equals(d.getGwSn()) || sn.equals(d.getSensorIdentify())) return d;
        }
        return null;
    }

    /**
     * Counts devices whose sensorFunc equals the code exactly. Callers compare a count from before
     * and after a flow, not an absolute number.
     */
    static int countFunc(String func) {
        int n = 0;
        for (ChoiceServiceShareRoomData.Data d : devices()) {
            if (func.equals(d.getSensorFunc())) n++;
        }
        return n;
    }

    @Test
    public void job13_addGateway() {
        MainActivity main = AccountJobsTest.logIn();
        // The guide that the Smart gateway row opens. Next is pressed only after its checkbox has
        // been ticked.
        Activity guide = StandIns.next(chooseKind(main, "Smart gateway"));
        ((CheckBox) guide.findViewById(R.id.activity_add_gateway_check)).setChecked(true);
        guide.findViewById(R.id.activity_add_gateway_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the gateway's own network: the user joins it in the system settings and comes back
        Intent intent = shadowOf(guide).getNextStartedActivity();
        ActivityController<? extends Activity> connect = Robolectric.buildActivity(classOf(intent), intent).setup();
        connect.get().findViewById(R.id.activity_connect_gateway_go).performClick();
        // The Go button only has to open the system Wi-Fi settings; no other effect is checked
        // there.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(connect.get()).getNextStartedActivity().getAction());
        // Joining the gateway's network on 2412 MHz, then pausing and resuming, imitates the user
        // coming back from settings.
        joinWifi("netmoon_IOT", 2412);
        connect.pause().resume();

        ConnentWifiActivity wifi = (ConnentWifiActivity) StandIns.next(connect.get());
        TextView ssid = wifi.findViewById(R.id.activity_connent_wifi_list);
        // The network name field fills in asynchronously; the name shown must be the home network,
        // not the one the phone is now on.
        StandIns.waitUntil("networks the gateway sees", () -> ssid.getText().length() > 0);
        assertEquals("HomeWifi", ssid.getText().toString());
        StandIns.screenshot(wifi, "13-gateway-wifi");
        ((EditText) wifi.findViewById(R.id.activity_connent_wifi_password)).setText("home-secret");
        wifi.findViewById(R.id.activity_connent_wifi_connent).performClick();
        // A started activity, rather than a toast, shows that the screen has moved on once the
        // credentials were handed over.
        StandIns.waitUntil("gateway on the Wi-Fi", () -> shadowOf(wifi).peekNextStartedActivity() != null);

        CountDowCircleActivity countdown = (CountDowCircleActivity) StandIns.next(wifi);
        // The countdown polls on the clock, so tickUntil is used; success is the add_success
        // toast.
        tickUntil("gateway added", () -> text(R.string.add_success).equals(toast()));
        StandIns.screenshot(countdown, "13-gateway-added");
        // Another 1.5 s of app clock lets the countdown's return to MainActivity start, which the
        // next line checks.
        StandIns.advance(1500);
        assertEquals(MainActivity.class.getName(), shadowOf(countdown).getNextStartedActivity().getComponent().getClassName());
        // If the server has no gateway with this serial, device returns null and this line throws
        // a NullPointerException instead of failing the assertion.
        assertEquals("New gateway", device("GW0000000002").getGwName());
    }

    @Test
    public void job14_addZigbeeSensor() {
        MainActivity main = AccountJobsTest.logIn();
        // Taken before the flow so the check afterwards is a difference of one.
        int before = countFunc("7");
        // one gateway online: the guide opens for it directly
        Activity kinds = chooseKind(main, "Door/window sensor");
        StandIns.waitUntil("gateway chosen", () -> shadowOf(kinds).peekNextStartedActivity() != null);
        Activity guide = StandIns.next(kinds);
        // The guide must be bound to the seeded gateway's serial, passed in the gwsn extra.
        assertEquals("GW0000000001", guide.getIntent().getStringExtra("gwsn"));
        StandIns.screenshot(guide, "14-sensor-guide");
        ((CheckBox) guide.findViewById(R.id.item_choice_service_share_check)).setChecked(true);
        guide.findViewById(R.id.activity_add_sensor_guide_next).performClick();

        Activity countdown = StandIns.next(guide);
        tickUntil("sensor joined", () -> text(R.string.add_success).equals(toast()));
        StandIns.screenshot(countdown, "14-sensor-added");
        assertEquals(before + 1, countFunc("7"));
    }

    @Test
    public void job15_addWifiDevice() {
        MainActivity main = AccountJobsTest.logIn();
        Activity guide = StandIns.next(chooseKind(main, "Smart plug"));
        ((CheckBox) guide.findViewById(R.id.item_choice_service_share_check)).setChecked(true);
        guide.findViewById(R.id.activity_add_sensor_guide_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Activity wifi = StandIns.next(guide);
        // The screen shows the network once it gets a network-state broadcast, so the test sends
        // one and idles to deliver it.
        wifi.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("HomeWifi", ((TextView) wifi.findViewById(R.id.app_activity_add_camera_conn_wifi_tv_wifi)).getText().toString());
        ((EditText) wifi.findViewById(R.id.app_activity_add_camera_conn_wifi_et_password)).setText("home-secret");
        StandIns.screenshot(wifi, "15-wifi-device-network");
        wifi.findViewById(R.id.app_activity_add_camera_conn_wifi_bt_conn).performClick();

        // EspTouch hands the device the network, the server frame tells it the server, it goes online
        Activity countdown = StandIns.next(wifi);
        // The countdown polls on the clock, so this waits with tickUntil for the add_success
        // toast.
        tickUntil("plug added", () -> text(R.string.add_success).equals(toast()));
        StandIns.screenshot(countdown, "15-wifi-device-added");
        ChoiceServiceShareRoomData.Data plug = device("18FE340000A1");
        // The server record of the plug must carry sensorFunc "11" and wifi "1".
        assertEquals("11", plug.getSensorFunc());
        assertEquals("1", plug.getWifi());
    }

    /** The camera's picture of a QR code with the text, as an NV21 preview frame (luminance, then neutral colour). */
    static byte[] qrFrame(String text, int size) throws Exception {
        // ZXing renders the text as a size by size matrix, where a true bit is a dark module.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // NV21 is width×height luminance bytes followed by half as many interleaved chroma bytes.
        // For 360 that is 129600 + 64800 = 194400 bytes.
        byte[] nv21 = new byte[size * size * 3 / 2];
        // 128 is the neutral chroma value, so the picture has no colour. The luminance plane is
        // then overwritten pixel by pixel.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Dark modules become 0 and light ones 255, which is stored as byte -1, giving
                // full contrast for the decoder.
                nv21[y * size + x] = qr.get(x, y) ? 0 : (byte) 255;
            }
        }
        return nv21;
    }

    @Test
    public void job16_addMusicPanel() throws Exception {
        MainActivity main = AccountJobsTest.logIn();
        Activity guide = StandIns.next(chooseKind(main, "Music panel"));
        ((CheckBox) guide.findViewById(R.id.item_choice_service_share_check)).setChecked(true);
        guide.findViewById(R.id.activity_add_sensor_guide_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the camera sees the QR code on the panel
        Activity scan = StandIns.next(guide);
        StandIns.screenshot(scan, "16-music-scan");
        // Robolectric's camera is set to a 360x360 preview, so the camera passed with the frame
        // reports the same size as the byte array.
        Camera camera = Camera.open();
        Camera.Parameters preview = camera.getParameters();
        preview.setPreviewSize(360, 360);
        camera.setParameters(preview);
        ((Camera.PreviewCallback) scan).onPreviewFrame(qrFrame("{\"sn\":\"BGM0000000002\",\"auth\":\"9d41c07be2a35f16\"}", 360), camera);
        camera.release();
        // A decoded code makes the scanner finish itself before the countdown screen is fetched.
        assertTrue(scan.isFinishing());

        Activity countdown = StandIns.next(scan);
        tickUntil("panel added", () -> text(R.string.add_success).equals(toast()));
        StandIns.screenshot(countdown, "16-music-added");
        assertEquals("51", device("BGM0000000002").getDeviceType());
    }

    @Test
    public void job16_qrThatIsNotJson() throws Exception {
        // no crash: the app goes on to the countdown, which shows the server's refusal
        scanRefusedQr("hello");
    }

    /** The music panel's scanner sees a QR code with the text; the countdown shows the backend's refusal. */
    private static void scanRefusedQr(String text) throws Exception {
        AccountJobsTest.logIn();
        // The scanner is started directly with an empty intent, skipping the guide, so only its
        // handling of the scanned text is exercised.
        BGMusicQRScanActivity scan = StandIns.launch(BGMusicQRScanActivity.class, new Intent());
        Camera camera = Camera.open();
        Camera.Parameters preview = camera.getParameters();
        preview.setPreviewSize(360, 360);
        camera.setParameters(preview);
        scan.onPreviewFrame(qrFrame(text, 360), camera);
        camera.release();

        Activity countdown = StandIns.next(scan);
        View reload = countdown.findViewById(R.id.activity_count_dow_circle_reload);
        // The reload control turns visible when the countdown ends in a refusal, and only then is
        // the toast read.
        StandIns.waitUntil("refusal", () -> reload.getVisibility() == View.VISIBLE);
        // the backend's "Invalid QR code" in the app's language (Chinese unless chosen otherwise)
        assertEquals("二维码无效", toast());
    }

    @Test
    public void job17_addCamera() {
        MainActivity main = AccountJobsTest.logIn();
        // The count of type 201 devices before the flow; afterwards it must be exactly one higher.
        int before = countType("201");
        Activity guide = StandIns.next(chooseKind(main, "Camera"));
        StandIns.screenshot(guide, "17-camera-guide");
        ((CheckBox) guide.findViewById(R.id.activity_add_camera_guide_cb_sure)).setChecked(true);
        guide.findViewById(R.id.activity_add_camera_guide_bt_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Activity wifi = StandIns.next(guide);
        wifi.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The shared Wi-Fi screen is titled for the camera flow, which tells it apart from the
        // plug and AC screens.
        assertEquals(text(R.string.app_camera_add), ((TextView) wifi.findViewById(R.id.title)).getText().toString());
        ((EditText) wifi.findViewById(R.id.app_activity_add_camera_conn_wifi_et_password)).setText("home-secret");
        wifi.findViewById(R.id.app_activity_add_camera_conn_wifi_bt_conn).performClick();

        // the camera hears the network, joins it, takes the login and is added to the account
        Activity countdown = StandIns.next(wifi);
        // Success is seen as the countdown starting another activity, which must be MainActivity.
        // No toast is checked in this flow.
        tickUntil("camera added", () -> shadowOf(countdown).peekNextStartedActivity() != null);
        StandIns.screenshot(countdown, "17-camera-countdown");
        assertEquals(MainActivity.class.getName(), shadowOf(countdown).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before + 1, countType("201"));
    }

    @Test
    public void job18_addRouter() throws Exception {
        MainActivity main = AccountJobsTest.logIn();
        Activity connect = StandIns.next(chooseKind(main, "F1 router"));
        TextView sn = connect.findViewById(R.id.activity_fone_connect_wifi_sn);
        // The serial label fills in once the router has been found on the current network.
        StandIns.waitUntil("the router on this Wi-Fi", () -> sn.getText().length() > 0);
        assertEquals("SN:F1A0000000002", sn.getText().toString());
        StandIns.screenshot(connect, "18-router-found");
        connect.findViewById(R.id.activity_fone_connect_wifi_next).performClick();

        AdminPasswordSetting admin = (AdminPasswordSetting) StandIns.next(connect);
        ((EditText) admin.findViewById(R.id.activity_admin_password_set_pass)).setText("admin888");
        admin.findViewById(R.id.activity_admin_password_set_complete).performClick();
        // The bind step has succeeded once the password screen starts the loading screen.
        StandIns.waitUntil("router bound", () -> shadowOf(admin).peekNextStartedActivity() != null);

        // the router reports "deviceAdd" over MQTT
        ActivityLoading loading = (ActivityLoading) StandIns.next(admin);
        // waitUntil rather than tickUntil: the loading screen finishes on the router's report, not
        // on a countdown.
        StandIns.waitUntil("router added", () -> text(R.string.add_success).equals(toast()));
        StandIns.screenshot(loading, "18-router-added");
        assertEquals("101", device("F1A0000000002").getDeviceType());

        // set up now: the router's own pages open
        Activity again = StandIns.next(chooseKind(main, "F1 router"));
        // The kinds screen itself starts the next screen, so the test waits for that start before
        // fetching it.
        StandIns.waitUntil("router pages", () -> shadowOf(again).peekNextStartedActivity() != null);
        ActivityFoneWebView page = (ActivityFoneWebView) StandIns.next(again);
        ShadowWebView web = shadowOf((android.webkit.WebView) page.findViewById(R.id.activity_fone_web_view_web));
        // The router's web page must load the given address.
        assertEquals("http://router.example/", web.getLastLoadedUrl());
    }

    // ---- the rules and error paths these jobs rest on ----

    @Test
    public void wifiDeviceNeeds24GHzNetwork() {
        // Rejoins on 5180 MHz, a 5 GHz channel, before logging in, so every screen sees only that
        // network.
        joinWifi("HomeWifi-5G", 5180);
        MainActivity main = AccountJobsTest.logIn();
        Activity guide = StandIns.next(chooseKind(main, "AC controller"));
        ((CheckBox) guide.findViewById(R.id.item_choice_service_share_check)).setChecked(true);
        guide.findViewById(R.id.activity_add_sensor_guide_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Activity wifi = StandIns.next(guide);
        wifi.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text(R.string.app_air_condition_add), ((TextView) wifi.findViewById(R.id.title)).getText().toString());
        // With a 5 GHz network, the connect button stays disabled and the tip is shown, so no
        // countdown can start.
        assertFalse(wifi.findViewById(R.id.app_activity_add_camera_conn_wifi_bt_conn).isEnabled());
        assertEquals(View.VISIBLE, wifi.findViewById(R.id.app_activity_add_camera_conn_wifi_tv_tips).getVisibility());
    }

    @Test
    public void musicPanelQrWithoutAuthIsRefused() throws Exception {
        // The code has sn, model and ver but no auth field. After the refusal, no device with that
        // serial may exist.
        scanRefusedQr("{\"sn\":\"BGM0000000002\",\"model\":\"BM1\",\"ver\":\"1.2.0\"}");
        assertNull(device("BGM0000000002"));
    }

    @Test
    public void routerWrongAdminPasswordShowsTip() {
        AccountJobsTest.logIn();
        // The password screen is started directly with an empty intent, so only the password step
        // runs.
        AdminPasswordSetting admin = StandIns.launch(AdminPasswordSetting.class, new Intent());
        ((EditText) admin.findViewById(R.id.activity_admin_password_set_pass)).setText("admin");
        admin.findViewById(R.id.activity_admin_password_set_complete).performClick();
        TextView tip = admin.findViewById(R.id.activity_admin_password_set_tip);
        StandIns.waitUntil("tip", () -> tip.getText().length() > 0);
        // the backend's "Wrong administrator password" in the app's language
        assertEquals("管理员密码错误", tip.getText().toString());
        // A wrong password keeps the user on this screen: the tip's container shows, no activity
        // starts and no router is added.
        assertEquals(View.VISIBLE, admin.findViewById(R.id.relativelayout3).getVisibility());
        assertNull(shadowOf(admin).getNextStartedActivity());
        assertNull(device("F1A0000000002"));
    }

    /**
     * Counts devices whose deviceType equals the argument exactly, across every room that
     * devices() returns.
     */
    static int countType(String deviceType) {
        int n = 0;
        for (ChoiceServiceShareRoomData.Data d : devices()) {
            if (deviceType.equals(d.getDeviceType())) n++;
        }
        return n;
    }
}

package cn.soltera.marshmallow_family.jobs;

import static cn.soltera.marshmallow_family.StandIns.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.StandIns;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.ChoiceServiceShareRoomData;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.mqtt.MqttManager;
import cn.soltera.marshmallow_family.ui.activity.BellActivity;
import cn.soltera.marshmallow_family.ui.activity.ControlGateWayActivity;
import cn.soltera.marshmallow_family.ui.activity.MainActivity;
import cn.soltera.standin.Backend;

/** Jobs 19-20: the gateway's light, sounds and child devices, and its ringtone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GatewayJobsTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = StandIns.up();
    }

    /**
     * Lets the devices' last MQTT reports arrive and be handed out: EventBus's main-thread poster
     * stays stuck for the next test when its message is dropped with the looper.
     */
    @After
    public void settle() {
        AddDeviceJobsTest.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        if (EventBus.getDefault().isRegistered(listener)) EventBus.getDefault().unregister(listener);
    }


    /** The home tile of the device (the list row holding its name). */
    static View tile(MainActivity main, String name) {
        TextView label = findText(main.findViewById(R.id.fragment_myservice_recyclerview), name);
        View row = label;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /**
     * Logs in and taps the gateway's tile; the first tap offers the gateway's key, which the user
     * downloads, then taps again.
     */
    static ControlGateWayActivity openGateway() {
        MainActivity main = AccountJobsTest.logIn();
        tile(main, "Gateway").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (shadowOf(main).peekNextStartedActivity() == null) {
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            StandIns.waitUntil("gateway key", () -> !SPUtils.getInstance("gwData").getString("GW0000000001").isEmpty());
            StandIns.advance(1000);
            tile(main, "Gateway").performClick();
        }
        ControlGateWayActivity gateway = (ControlGateWayActivity) StandIns.next(main);
        RecyclerView children = gateway.findViewById(R.id.activity_control_gateway_recycler);
        StandIns.waitUntil("child devices", () -> children.getAdapter() != null);
        return gateway;
    }

    /** What the app's MQTT connection hands out: the probe of mqttReady and the gateway's reports. */
    public static class Listener {
        volatile boolean probe;
        final AtomicInteger reports = new AtomicInteger();

        @Subscribe
        public void onMessage(MqttMessage message) {
            if (message.toString().contains("probe")) probe = true;
            if (message.toString().contains("GW0000000001")) reports.incrementAndGet();
        }
    }

    private final Listener listener = new Listener();

    /** Waits until the app's MQTT connection receives what is published on the user's topic. */
    void mqttReady() {
        EventBus.getDefault().register(listener);
        String topic = "app/" + SPUtils.getInstance("login").getString("userKey");
        int[] tries = {0};
        StandIns.waitUntil("mqtt", () -> {
            if (!listener.probe && tries[0]++ % 10 == 0) backend.publish(topic, "{\"deviceIdentify\":\"probe\",\"ret\":{}}");
            return listener.probe;
        });
    }

    /** The gateway as the backend holds it now. */
    static ChoiceServiceShareRoomData.Data gatewayNow() {
        return AddDeviceJobsTest.device("GW0000000001");
    }

    static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the brightness or volume sheet, drags its bar to the value and lets go. */
    static void slide(View button, int value) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        SeekBar bar = sheet.findViewById(R.id.dialog_control_gateway_seekbar);
        bar.setProgress(value);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the gateway's report over MQTT after the change; then the 5 s failure notice stays away. */
    void reported(String what, int before) {
        StandIns.waitUntil(what, () -> listener.reports.get() > before);
        AddDeviceJobsTest.sleep(100);
        StandIns.advance(5000);
        assertNotEquals(AddDeviceJobsTest.text(R.string.operation_fail), AddDeviceJobsTest.toast());
    }

    @Test
    public void job19_controlGateway() {
        ControlGateWayActivity gateway = openGateway();
        mqttReady();
        assertEquals("Gateway", ((TextView) gateway.findViewById(R.id.activity_control_gateway_title)).getText().toString());
        RecyclerView children = gateway.findViewById(R.id.activity_control_gateway_recycler);
        assertTrue(children.getAdapter().getItemCount() >= 14);
        StandIns.advance(100);
        StandIns.screenshot(gateway, "19-gateway");

        View picker = gateway.findViewById(R.id.view_picker_color_picker);
        // the lamp in the middle turns the night light off
        int reports = listener.reports.get();
        touch(picker, picker.getWidth() / 2f, picker.getHeight() / 2f);
        reported("light off", reports);
        assertEquals("off", gatewayNow().getGwRgb().get("sw"));
        // a segment of the ring: the first colour (top, just right of 12 o'clock) turns it on in that colour
        float ring = Math.min(picker.getWidth(), picker.getHeight()) / 2f - 20;
        reports = listener.reports.get();
        touch(picker, picker.getWidth() / 2f + 10, picker.getHeight() / 2f - ring);
        reported("colour 1", reports);
        assertEquals("1", gatewayNow().getGwRgb().get("color"));
        assertEquals("on", gatewayNow().getGwRgb().get("sw"));

        reports = listener.reports.get();
        slide(gateway.findViewById(R.id.view_picker_color_brightness), 8);
        reported("brightness 8", reports);
        assertEquals("8", gatewayNow().getGwRgb().get("light"));
        reports = listener.reports.get();
        slide(gateway.findViewById(R.id.view_picker_color_vol), 300);
        reported("volume 300", reports);
        assertEquals("300", gatewayNow().getGwAudio().getNotice().getVol());
        StandIns.screenshot(gateway, "19-gateway-changed");
    }

    @Test
    public void job20_chooseRingtone() {
        ControlGateWayActivity gateway = openGateway();
        mqttReady();
        gateway.findViewById(R.id.view_picker_color_bell).performClick();
        BellActivity bell = (BellActivity) StandIns.next(gateway);
        RecyclerView sounds = bell.findViewById(R.id.activity_bell_recycler);
        StandIns.waitUntil("sounds", () -> sounds.getAdapter().getItemCount() == 4);
        StandIns.advance(100);
        StandIns.screenshot(bell, "20-ringtones");
        // the one in use (type 1) is ticked; the user picks "Bird song" (type 3)
        assertEquals(View.VISIBLE, sounds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_bell_image).getVisibility());
        assertEquals("Bird song", ((TextView) sounds.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_bell_content)).getText().toString());
        int reports = listener.reports.get();
        sounds.findViewHolderForAdapterPosition(2).itemView.performClick();
        StandIns.waitUntil("the gateway's report", () -> listener.reports.get() > reports);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, sounds.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_bell_image).getVisibility());
        assertEquals(View.INVISIBLE, sounds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_bell_image).getVisibility());
        assertEquals("3", gatewayNow().getGwAudio().getNotice().getType());

        bell.findViewById(R.id.activity_bell_back).performClick();
        // lets ButterKnife's click debounce (shared by every screen) re-enable clicks
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", shadowOf(bell).getResultIntent().getStringExtra("volType"));
    }

    // ---- the rules and error paths these jobs rest on ----

    @Test
    public void commandWithoutGatewayReportShowsFailure() throws Exception {
        ControlGateWayActivity gateway = openGateway();
        mqttReady();
        // the phone loses its MQTT connection: the gateway's report does not arrive
        MqttManager.getInstance().disConnect();
        View picker = gateway.findViewById(R.id.view_picker_color_picker);
        touch(picker, picker.getWidth() / 2f, picker.getHeight() / 2f);
        StandIns.waitUntil("light off", () -> "off".equals(gatewayNow().getGwRgb().get("sw")));
        // the app has the backend's answer before the clock moves
        AddDeviceJobsTest.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        StandIns.advance(4000);
        assertNotEquals(AddDeviceJobsTest.text(R.string.operation_fail), AddDeviceJobsTest.toast());
        StandIns.advance(1000);
        assertEquals(AddDeviceJobsTest.text(R.string.operation_fail), AddDeviceJobsTest.toast());
    }

    /** The gateway screen loads its colours and its child devices side by side: each call gets its own answer. */
    @Test
    public void callsSideBySideGetTheirOwnAnswers() throws Exception {
        AccountJobsTest.logIn();
        UserService service = ConfigRetrofitManager.getmConfigRetrofitManager().create(UserService.class);
        ExecutorService pool = Executors.newFixedThreadPool(8);
        List<Future<Boolean>> answers = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            answers.add(pool.submit(() -> service.getGwColor().toBlocking().first().getData().containsKey("1")));
            answers.add(pool.submit(() -> service.getGwDeviceData("GW0000000001").toBlocking().first().getData().getSensorList().size() > 10));
        }
        for (Future<Boolean> answer : answers) assertTrue(answer.get());
        pool.shutdown();
    }
}

/*
 * Runs a first start from the manifest's launcher screen against the backend. After StandIns.up
 * writes the config settings, they are cleared, so the splash has to fetch app_url, getway_url and
 * server_port itself. Once the clock moves on, it hands over to LoginActivity and finishes. Each
 * screen reached is saved as a PNG.
 */
package cn.soltera.marshmallow_family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cn.soltera.marshmallow_family.ui.activity.LoginActivity;
import cn.soltera.standin.Backend;

/**
 * The start (README): the app from its launcher against the stand-ins; each screen it reaches is
 * printed and drawn under target/screens/. Job 1: the launch loads the server config.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launchLoadsServerConfigThenLogin() throws Exception {
        Backend backend = StandIns.up();
        // a first start: no server settings yet
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().clear().commit();
        SPUtils config = SPUtils.getInstance("config");
        // The launcher class is read from the manifest rather than named in the test.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = StandIns.launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        System.out.println("screen: " + splash.getClass().getSimpleName());
        StandIns.screenshot(splash, "1-splash");

        // waitUntil idles the main looper without moving the clock, so the config must arrive
        // before any delayed hand-off can fire.
        StandIns.waitUntil("appinit", () -> !config.getString("app_url").isEmpty());
        assertEquals(backend.baseUrl(), config.getString("app_url"));
        assertEquals(backend.baseUrl() + "gw", config.getString("getway_url"));
        assertEquals(String.valueOf(backend.mqttPort()), config.getString("server_port"));

        // Only now is the clock moved 3 s, running the delayed work that starts the next screen.
        StandIns.advance(3000);
        Activity login = StandIns.next(splash);
        System.out.println("screen: " + login.getClass().getSimpleName());
        assertTrue(login instanceof LoginActivity);
        assertTrue(splash.isFinishing());
        StandIns.screenshot(login, "2-login");
    }
}

package cn.soltera.marshmallow_family.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.StandIns;
import cn.soltera.marshmallow_family.ui.activity.LoginActivity;
import cn.soltera.marshmallow_family.ui.activity.MainActivity;

/** Jobs 2-7: account and app shell. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

    @Before
    public void setUp() {
        StandIns.up();
    }

    static LoginActivity typeLogin(String phone, String password) {
        LoginActivity login = StandIns.launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.activity_login_cellphone)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_login_password)).setText(password);
        login.findViewById(R.id.activity_login_bt_login).performClick();
        return login;
    }

    /** Logs in as the seeded user and returns the main screen, home tab loaded. */
    public static MainActivity logIn() {
        LoginActivity login = typeLogin("13800000000", "123456");
        StandIns.waitUntil("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) StandIns.next(login);
        RecyclerView home = main.findViewById(R.id.fragment_myservice_recyclerview);
        StandIns.waitUntil("home rooms", () -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
        return main;
    }

    @Test
    public void job2_logIn() {
        LoginActivity wrong = typeLogin("13800000000", "000000");
        TextView error = wrong.findViewById(R.id.activity_login_error);
        StandIns.waitUntil("error line", () -> error.getText().length() > 0);
        assertNull(shadowOf(wrong).getNextStartedActivity());

        MainActivity main = logIn();
        StandIns.screenshot(main, "3-main-home");
        RecyclerView home = main.findViewById(R.id.fragment_myservice_recyclerview);
        assertTrue(home.getAdapter().getItemCount() > 1);
    }
}

/*
 * Drives the account screens as a user would, against the backend that StandIns.up resets before
 * each test. Text is set on fields and buttons are clicked. StandIns.waitUntil runs the main
 * thread until a server reply shows on screen, and StandIns.next or nextScreen opens the screen
 * that was started. The waits must come before next, since next only opens an already started
 * screen and returns null otherwise. logIn builds on typeLogin, and the tests rely on the account
 * 13800000000 / 123456 and on CODE being accepted.
 */
package cn.soltera.marshmallow_family.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;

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
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.ui.activity.FindPasswordActivity;
import cn.soltera.marshmallow_family.ui.activity.LoginActivity;
import cn.soltera.marshmallow_family.ui.activity.MainActivity;
import cn.soltera.marshmallow_family.ui.activity.RegisterActivity;
import cn.soltera.marshmallow_family.ui.activity.SetNewEmailPasswordActivity;
import cn.soltera.marshmallow_family.ui.activity.SetNewPasswordActivity;
import cn.soltera.standin.Backend;

/** Jobs 2-7: account and app shell. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

    @Before
    public void setUp() {
        // Fresh backend data and settings for each test, so accounts registered or passwords
        // changed in one test do not reach the next.
        StandIns.up();
    }

    static LoginActivity typeLogin(String phone, String password) {
        // A new LoginActivity on each call; the click is sent at once and nothing here waits for
        // the reply.
        LoginActivity login = StandIns.launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.activity_login_cellphone)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_login_password)).setText(password);
        login.findViewById(R.id.activity_login_bt_login).performClick();
        return login;
    }

    /** Logs in as the seeded user and returns the main screen, home tab loaded. */
    public static MainActivity logIn() {
        return logIn("13800000000", "123456");
    }

    /** Logs in with the account and returns the main screen, home tab loaded. */
    public static MainActivity logIn(String phone, String password) {
        LoginActivity login = typeLogin(phone, password);
        // peek leaves the started intent in place so that StandIns.next can take it.
        StandIns.waitUntil("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) StandIns.next(login);
        RecyclerView home = main.findViewById(R.id.fragment_myservice_recyclerview);
        // At least one item in the home list marks the home tab as loaded; a new account has
        // exactly one.
        StandIns.waitUntil("home rooms", () -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
        return main;
    }

    @Test
    public void job2_logIn() {
        LoginActivity wrong = typeLogin("13800000000", "000000");
        TextView error = wrong.findViewById(R.id.activity_login_error);
        StandIns.waitUntil("error line", () -> error.getText().length() > 0);
        // get also takes the intent off the queue; null means the wrong password started no
        // screen.
        assertNull(shadowOf(wrong).getNextStartedActivity());

        LoginActivity login = StandIns.launch(LoginActivity.class, new Intent());
        type(login, R.id.activity_login_cellphone, "13800000000");
        type(login, R.id.activity_login_password, "123456");
        // These taps go through click, so the main thread runs between them; ticking this box is
        // what puts the account in the saved list used below.
        click(login.findViewById(R.id.activity_login_cb_remember_password));
        click(login.findViewById(R.id.activity_login_bt_login));
        MainActivity main = (MainActivity) nextScreen(login, "login");
        RecyclerView home = main.findViewById(R.id.fragment_myservice_recyclerview);
        // The seeded user's home has more than one item, unlike the new account in job03.
        StandIns.waitUntil("home rooms", () -> home.getAdapter() != null && home.getAdapter().getItemCount() > 1);
        StandIns.screenshot(main, "3-main-home");

        // the remembered account, from the arrow at the end of the phone field
        LoginActivity again = StandIns.launch(LoginActivity.class, new Intent());
        EditText phone = again.findViewById(R.id.activity_login_cellphone);
        EditText password = again.findViewById(R.id.activity_login_password);
        // Emptied so that the values checked below can only come from the saved account.
        phone.setText("");
        password.setText("");
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, one pixel left of the right padding at half the height, e.g.
        // x = 599 for a 680 px wide field with 80 px right padding.
        phone.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                phone.getWidth() - phone.getPaddingRight() - 1, phone.getHeight() / 2f, 0));
        // The drop-down is a PopupWindow, found through the application shadow rather than through
        // the screen.
        PopupWindow saved = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(saved.isShowing());
        RecyclerView accounts = (RecyclerView) saved.getContentView();
        // Rows are laid out on the main thread, so the wait lets exactly one saved account appear.
        StandIns.waitUntil("saved accounts", () -> accounts.getChildCount() == 1);
        // Tapping the row fills both fields with the saved phone and password.
        click(accounts.getChildAt(0));
        assertEquals("13800000000", phone.getText().toString());
        assertEquals("123456", password.getText().toString());

        // the saved account deleted from the drop-down stays deleted on the next launch
        phone.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                phone.getWidth() - phone.getPaddingRight() - 1, phone.getHeight() / 2f, 0));
        PopupWindow list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = (RecyclerView) list.getContentView();
        StandIns.waitUntil("saved accounts", () -> rows.getChildCount() == 1);
        // The icon inside the row deletes the saved account; the dismiss closes the list before
        // the relaunch.
        click(rows.getChildAt(0).findViewById(R.id.item_pop_spinner_iv));
        list.dismiss();
        // A new screen, so what it offers comes from what was stored, not from the old screen's
        // list.
        LoginActivity relaunched = StandIns.launch(LoginActivity.class, new Intent());
        EditText phoneAgain = relaunched.findViewById(R.id.activity_login_cellphone);
        phoneAgain.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                phoneAgain.getWidth() - phoneAgain.getPaddingRight() - 1, phoneAgain.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing saved, the same touch must leave no drop-down showing.
        assertFalse("the deleted account is offered again",
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** The code the stand-in "sends" by SMS or e-mail (home.json "codes"). */
    static final String CODE = "135790";

    /**
     * Sets text directly; no key events or focus changes are sent.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A tap, and the frame after it (taps on one screen come at least a frame apart). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen has started another one, and opens it. */
    static Activity nextScreen(Activity from, String what) {
        // Polls with peek so the intent stays on the queue for StandIns.next.
        StandIns.waitUntil(what, () -> shadowOf(from).peekNextStartedActivity() != null);
        return StandIns.next(from);
    }

    @Test
    public void job03_registerByPhone() {
        LoginActivity login = StandIns.launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.activity_login_tv_register).performClick();
        RegisterActivity register = (RegisterActivity) StandIns.next(login);
        type(register, R.id.activity_register_cellphone, "13600000000");
        TextView getCode = register.findViewById(R.id.activity_register_get_auth_code);
        getCode.performClick();
        // Sending the code disables the button, and that is what the wait watches for.
        StandIns.waitUntil("code sent", () -> !getCode.isEnabled());
        type(register, R.id.activity_register_auth_code, CODE);
        type(register, R.id.activity_register_password, "abc123");
        type(register, R.id.activity_register_repassword, "abc123");
        // The screenshot also runs the main thread and moves its clock 300 ms before the final
        // tap.
        StandIns.screenshot(register, "job03-register");
        register.findViewById(R.id.activity_login_bt_register).performClick();
        // A successful registration returns to LoginActivity and finishes the register screen.
        assertTrue(nextScreen(register, "registered") instanceof LoginActivity);
        assertTrue(register.isFinishing());

        // the new account logs in to a home with its one empty room
        MainActivity main = logIn("13600000000", "abc123");
        RecyclerView home = main.findViewById(R.id.fragment_myservice_recyclerview);
        // logIn already waited for at least one item; the new account must have exactly one.
        assertEquals(1, home.getAdapter().getItemCount());
    }

    @Test
    public void job04_resetPassword() {
        LoginActivity login = StandIns.launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.activity_login_forget_password).performClick();
        FindPasswordActivity find = (FindPasswordActivity) StandIns.next(login);
        type(find, R.id.activity_find_password_cellphone, "13800000000");
        TextView getCode = find.findViewById(R.id.activity_find_password_get_auth_code);
        getCode.performClick();
        StandIns.waitUntil("code sent", () -> !getCode.isEnabled());
        type(find, R.id.activity_find_password_auth_code, CODE);
        find.findViewById(R.id.activity_find_password_sure).performClick();
        // A correct code opens SetNewPasswordActivity.
        SetNewPasswordActivity set = (SetNewPasswordActivity) nextScreen(find, "code checked");
        type(set, R.id.activity_set_new_password, "new_pass1");
        type(set, R.id.activity_set_new_password_again, "new_pass1");
        StandIns.screenshot(set, "job04-set-new-password");
        set.findViewById(R.id.activity_set_new_password_sure).performClick();
        assertTrue(nextScreen(set, "password set") instanceof LoginActivity);

        // the old password is refused, the new one logs in
        LoginActivity old = typeLogin("13800000000", "123456");
        TextView error = old.findViewById(R.id.activity_login_error);
        StandIns.waitUntil("error line", () -> error.getText().length() > 0);
        // logIn only returns once the new password has reached the home tab, so it is the final
        // check.
        logIn("13800000000", "new_pass1");
    }

    @Test
    public void job05_logOut() {
        MainActivity main = logIn();
        main.findViewById(R.id.activity_main_tab_me).performClick();
        StandIns.screenshot(main, "job05-me");
        main.findViewById(R.id.fragment_personal_exit).performClick();
        // The exit asks for confirmation; submit in the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertTrue(StandIns.next(main) instanceof LoginActivity);
        assertTrue(main.isFinishing());
        // The local login flag is cleared on exit.
        assertFalse(SPUtils.getInstance("login").getBoolean("islogin"));

        // the server has ended the session: a call that still carries it is refused
        UserService service = ConfigRetrofitManager.getmConfigRetrofitManager().create(UserService.class);
        // Each try blocks the test thread for one reply; the loop repeats until the server answers
        // 401 for the old session.
        StandIns.waitUntil("session ended", () -> service.getHomeDataRoom().toBlocking().first().getResult_code() == 401);
    }

    @Test
    public void job06_expiredSessionGoesToLogin() {
        MainActivity main = logIn();
        // the server forgets the session (as after it expired)
        Backend.start().reset();
        // A refresh sends a request with the session the server no longer knows, and that reply
        // sends the app to login.
        HomeJobsTest.pullToRefresh(main);
        Activity login = nextScreen(main, "login again");
        assertTrue(login instanceof LoginActivity);
        // The login screen is opened with isClear true, the login flag is cleared and the
        // login-again message is toasted.
        assertTrue(login.getIntent().getBooleanExtra("isClear", false));
        assertFalse(SPUtils.getInstance("login").getBoolean("islogin"));
        assertEquals(login.getString(R.string.app_common_login_again), ShadowToast.getTextOfLatestToast());
        StandIns.screenshot(login, "job06-login-again");
    }

    @Test
    public void job07_debugServerSwitch() {
        // a debug build
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        SPUtils config = SPUtils.getInstance("config");
        LoginActivity login = StandIns.launch(LoginActivity.class, new Intent());
        // the phone has been on for a while
        StandIns.advance(60000);
        // Nine taps on the hidden view show nothing; only the tenth opens the server switch
        // dialog.
        View hidden = login.findViewById(R.id.activity_login_tv_return_environment);
        for (int i = 0; i < 9; i++) hidden.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        hidden.performClick();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        StandIns.screenshot(login, "job07-switch-server");
        // Confirming makes the switch; the wait looks for the success toast.
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        StandIns.waitUntil("switched", () -> "切换成功".equals(ShadowToast.getTextOfLatestToast()));
        // The read defaults to true, so false proves the switch wrote the setting.
        assertFalse(config.getBoolean("isFormalEnvironment", true));
        // and the app works against the test server
        logIn();
    }

    // ---- the rules and branches the jobs rest on ----

    @Test
    public void registerByEmailRefusesAWrongCode() {
        // The same registration by e-mail: a wrong code keeps the screen and fills an error line,
        // then the right code registers.
        LoginActivity login = StandIns.launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.activity_login_tv_register).performClick();
        RegisterActivity register = (RegisterActivity) StandIns.next(login);
        // click runs the main thread after the tab switch, before the e-mail fields are filled.
        click(register.findViewById(R.id.activity_email_change_tab));
        type(register, R.id.activity_register_cellmail, "new@example.com");
        TextView getCode = register.findViewById(R.id.activity_register_get_email_auth_code);
        getCode.performClick();
        StandIns.waitUntil("code sent", () -> !getCode.isEnabled());
        type(register, R.id.activity_register_email_auth_code, "000000");
        type(register, R.id.activity_register_email_password, "abc123");
        type(register, R.id.activity_register_email_repassword, "abc123");
        register.findViewById(R.id.activity_login_bt_email_register).performClick();
        TextView codeError = register.findViewById(R.id.activity_register_input_email_code);
        // The error line under the code field is what a wrong code fills.
        StandIns.waitUntil("wrong code", () -> codeError.getText().length() > 0);
        // A wrong code starts no screen.
        assertNull(shadowOf(register).peekNextStartedActivity());

        // The same screen is used again; only the code is replaced before the second try.
        type(register, R.id.activity_register_email_auth_code, CODE);
        register.findViewById(R.id.activity_login_bt_email_register).performClick();
        assertTrue(nextScreen(register, "registered") instanceof LoginActivity);
        // The e-mail address goes into the phone field of the login screen.
        logIn("new@example.com", "abc123");
    }

    @Test
    public void resetPasswordByEmailRefusesAWrongCode() {
        // Reset by e-mail: a wrong code shows an error and stays, the right one leads to
        // SetNewEmailPasswordActivity, and the new password logs in.
        LoginActivity login = StandIns.launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.activity_login_forget_password).performClick();
        FindPasswordActivity find = (FindPasswordActivity) StandIns.next(login);
        click(find.findViewById(R.id.activity_email_change_tab));
        type(find, R.id.activity_find_password_cellemail, "demo@example.com");
        TextView getCode = find.findViewById(R.id.activity_find_password_get_email_auth_code);
        getCode.performClick();
        StandIns.waitUntil("code sent", () -> !getCode.isEnabled());
        type(find, R.id.activity_find_password_email_auth_code, "000000");
        find.findViewById(R.id.activity_find_password_email_sure).performClick();
        TextView error = find.findViewById(R.id.activity_login_email_error);
        StandIns.waitUntil("wrong code", () -> error.getText().length() > 0);
        // No screen is started for the wrong code.
        assertNull(shadowOf(find).peekNextStartedActivity());

        type(find, R.id.activity_find_password_email_auth_code, CODE);
        find.findViewById(R.id.activity_find_password_email_sure).performClick();
        SetNewEmailPasswordActivity set = (SetNewEmailPasswordActivity) nextScreen(find, "code checked");
        type(set, R.id.activity_set_new_password, "mail_pass2");
        type(set, R.id.activity_set_new_password_again, "mail_pass2");
        set.findViewById(R.id.activity_set_new_password_sure).performClick();
        assertTrue(nextScreen(set, "password set") instanceof LoginActivity);
        // Logging in by e-mail with the new password closes the check.
        logIn("demo@example.com", "mail_pass2");
    }
}

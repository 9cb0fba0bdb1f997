/*
 * Feeds CustomInterceptor one request at a time through FakeChain instead of a network. The test
 * reads back the request the interceptor passed on to check the added query parameters. It reads
 * the started-activity queue to see where a reply's result_code sends the app. setUp marks the
 * user logged in with the authId a1b2 before each test.
 */
package cn.soltera.marshmallow_family.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.soltera.library.SPUtil;
import cn.soltera.marshmallow_family.ui.activity.MainActivity;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Every request carries the app's common parameters; a 401 reply ends the session, a 407 reply goes home (job 6). */
@RunWith(RobolectricTestRunner.class)
public class CustomInterceptorTest {

    private Activity top;

    @Before
    public void setUp() {
        // A bare activity whose shadow is used to read which screen, if any, the interceptor
        // starts.
        top = Robolectric.buildActivity(Activity.class).setup().get();
        SPUtils.getInstance("login").put("islogin", true);
        SPUtils.getInstance("login").put("authId", "a1b2");
    }

    /** Runs the interceptor over one request answered with body; returns the request that went out. */
    private static Request send(String body) throws Exception {
        FakeChain chain = new FakeChain(body);
        new CustomInterceptor().intercept(chain);
        return chain.sent;
    }

    @Test
    public void addsTheCommonParameters() throws Exception {
        // The saved language is expected back as the language parameter.
        SPUtil.getInstance(top).saveLanguage("en");
        HttpUrl url = send("{\"result_code\":200}").url();
        assertEquals("v1.4.3", url.queryParameter("sys_version"));
        assertEquals("android", url.queryParameter("sys_model"));
        assertEquals("en", url.queryParameter("language"));
        assertEquals("a1b2", url.queryParameter("authId"));
        // The page=1 the request already had survives beside the added parameters.
        assertEquals("1", url.queryParameter("page"));
        // A result_code of 200 starts no screen.
        assertNull(shadowOf(top).getNextStartedActivity());
    }

    @Test
    public void code407GoesHomeAndOtherRepliesStay() throws Exception {
        send("{\"result_code\":407}");
        assertEquals(MainActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
        // A body that is not JSON starts nothing and leaves the login flag as setUp set it.
        send("<html>not json</html>");
        assertNull(shadowOf(top).getNextStartedActivity());
        assertTrue(SPUtils.getInstance("login").getBoolean("islogin", false));
    }

    /** A chain whose server answers every request with the same body. */
    private static class FakeChain implements Interceptor.Chain {
        /**
         * The body every proceed() call answers with.
         */
        final String body;
        /**
         * The last request handed to proceed(), that is, the one after the interceptor added its
         * parameters.
         */
        Request sent;

        FakeChain(String body) {
            this.body = body;
        }

        @Override
        public Request request() {
            // A new request to the same URL on each call.
            return new Request.Builder().url("http://127.0.0.1/api/e-home?page=1").build();
        }

        @Override
        public Response proceed(Request request) {
            sent = request;
            // The HTTP status is always 200, so a 407 lives only in the JSON result_code of the
            // body.
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
        }

        @Override
        public Connection connection() {
            // The remaining members only return fixed values or this chain.
            return null;
        }

        @Override
        public Call call() {
            return null;
        }

        @Override
        public int connectTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withConnectTimeout(int timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public int readTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withReadTimeout(int timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public int writeTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withWriteTimeout(int timeout, TimeUnit unit) {
            return this;
        }
    }
}

/*
 * Checks both ends of a reply's failure path. The converter from CustomGsonConverterFactory turns
 * a body into a BaseJson or a String. For a failing result or unreadable text it throws this
 * package's Error, which has a code and a body and so is not java.lang.Error.
 * BaseSubscriber.onError then turns such throwables into toasts, and ShadowToast shows the text
 * the user would see.
 */
package cn.soltera.library.httpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.soltera.library.httpUtil.converter.CustomGsonConverterFactory;
import cn.soltera.marshmallow_family.bean.BaseJson;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/** Every reply goes through the converter; failures reach the screens through BaseSubscriber. */
@RunWith(RobolectricTestRunner.class)
public class ReplyErrorTest {

    private static Object convert(Type type, String body) throws Exception {
        // The converter is asked for with no annotations and a null Retrofit, and the body is
        // always sent as application/json.
        Converter<ResponseBody, ?> c = CustomGsonConverterFactory.create().responseBodyConverter(type, new Annotation[0], null);
        return c.convert(ResponseBody.create(MediaType.parse("application/json"), body));
    }

    private static Error convertFails(String body) throws Exception {
        try {
            convert(BaseJson.class, body);
        } catch (Error e) {
            return e;
        }
        // Reached only when conversion succeeded; fail throws, so the return below only satisfies
        // the compiler.
        fail("no Error for " + body);
        return null;
    }

    @Test
    public void repliesParseAndFailuresBecomeErrors() throws Exception {
        // The anonymous TypeToken subclass keeps the generic argument, so the converter sees
        // BaseJson<String> rather than the raw class.
        Type type = new TypeToken<BaseJson<String>>() {
        }.getType();
        BaseJson<String> ok = (BaseJson<String>) convert(type, "{\"result_code\":200,\"result_desc\":\"ok\",\"data\":\"x\"}");
        assertEquals(200, ok.getResult_code());
        assertEquals("x", ok.getData());
        assertEquals("{\"a\":1}", convert(String.class, "{\"a\":1}"));

        // A body with only "code" and no result_code still fails, and that code is carried into
        // the Error.
        Error busy = convertFails("{\"code\":500}");
        assertEquals(500, busy.getCode());
        assertEquals("服务器繁忙", busy.getMessage());
        assertEquals(500, convertFails("{\"result_code\":500}").getCode());
        // Text that is not JSON gives code -1 and keeps the raw body.
        Error garbled = convertFails("<html>");
        assertEquals(-1, garbled.getCode());
        assertEquals("<html>", garbled.getBody());
    }

    private static String toastAfter(Throwable e) {
        // Reset first, so a null result means this call showed no toast, not an earlier one.
        ShadowToast.reset();
        new BaseSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
            }
        }.onError(e);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void subscriberTellsTheUserWhatWentWrong() {
        assertEquals("服务器繁忙", toastAfter(new Error(500, "服务器繁忙", "")));
        // An Error with code -1 shows no toast at all, unlike the code-500 case above.
        assertNull(toastAfter(new Error(-1, "数据格式错误", "<html>")));
        assertEquals("请求超时", toastAfter(new SocketTimeoutException()));
        assertEquals("网络不可用", toastAfter(new UnknownHostException()));
    }
}

package cn.soltera.library.httpUtil;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Action1;

/**
 * OkHttp interceptor that adds a "cookie" header to each request, taken from the string stored
 * under key "cookie" in the "cookie" preferences. Before adding it, it rewrites "lang=en" to the
 * language given at construction.
 */
public class ReadCookiesInterceptor implements Interceptor {
    private Context context;

    private String lang;

    public ReadCookiesInterceptor(Context context, String lang) {
        this.context = context;
        this.lang = lang;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (chain == null) {
            Log.d("http", "Addchain == null");
        }
        Request.Builder builder = chain.request().newBuilder();
        // Observable.just with no scheduler runs the subscriber on the calling thread. The header
        // is therefore added before chain.proceed below. If nothing is stored, an empty cookie
        // header is added.
        Observable.just(context.getSharedPreferences("cookie", Context.MODE_PRIVATE)
                .getString("cookie", "")).subscribe(new Action1<String>() {
            @Override
            public void call(String cookie) {
                if (cookie.contains("lang=en")) {
                    // String.replace swaps every occurrence. For example, "sid=1; lang=en" with
                    // lang "zh" becomes "sid=1; lang=zh".
                    cookie = cookie.replace("lang=en", "lang=" + lang);

                }
                String cookie1;
                if (cookie.contains("lang=en")) {
                   cookie1 = cookie.replace("lang=en", "lang=" + lang);
                } else {
                    cookie1=cookie;
                }
                builder.addHeader("cookie", cookie1);
            }
        });

        return chain.proceed(builder.build());
    }
}

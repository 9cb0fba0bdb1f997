/*
 * OkHttp interceptor that adjusts caching by connectivity. While offline it forces the request to
 * be served from cache. It then rewrites every response's Cache-Control header: a short max-age
 * when online, and a long only-if-cached max-stale when offline.
 */
package cn.soltera.library.httpUtil;

import com.blankj.utilcode.util.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    private final String pragma = "pragma";
    private final String cacheControl = "Cache-Control";
    private volatile int maxAge = 5;// 有网络情况下的本地缓存时间
    /**
     * 60×60×24×7 = 604800 seconds, which is one week.
     */
    private volatile int maxStale = 60 * 60 * 24 * 7; // 无网络情况下的本地缓存时间 1  周
    private String maxStaleString;
    private String maxAgeString;

    public CacheInterceptor() {
        // Both header strings are built once here from the field values, giving "public,
        // max-age=5" and "public, only-if-cached, max-stale=604800".
        maxStaleString = "public, only-if-cached, max-stale=" + maxStale;
        maxAgeString = "public, max-age=" + maxAge;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkUtils.isConnected()) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        Response response = chain.proceed(request);
        if (NetworkUtils.isConnected()) {

            response = response.newBuilder()
                    .removeHeader(pragma)
                    .header(cacheControl, maxAgeString)
                    .build();
        } else {
            response = response.newBuilder()
                    .removeHeader(pragma)
                    .header(cacheControl, maxStaleString)
                    .build();
        }
        return response;
    }
}

/*
 * Connects okhttp's cookie callbacks to a PersistentCookieStore: the cookies of each response are
 * stored under the request's host and read back for every later request.
 */
package cn.soltera.library.httpUtil;

import android.content.Context;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * okhttp CookieJar that keeps the server's cookies across app starts.
 */
public class CookieManger implements CookieJar {

    private final CookieStore cookieStore;

    public CookieManger(Context context) {
        // Keeps only the application context, so the store does not hold an Activity.
        cookieStore = new PersistentCookieStore(context.getApplicationContext());
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (cookies != null && !cookies.isEmpty()) cookieStore.add(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }
}

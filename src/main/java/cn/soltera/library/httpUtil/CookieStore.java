/*
 * Contract for storing, looking up and removing OkHttp cookies, either per URL or all at once.
 */
package cn.soltera.library.httpUtil;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie 存取器
 */

public interface CookieStore {
    void add(HttpUrl url, List<Cookie> cookie);

    List<Cookie> get(HttpUrl url);

    List<Cookie> getCookies();

    boolean remove(HttpUrl url, Cookie cookie);

    boolean removeAll();
}

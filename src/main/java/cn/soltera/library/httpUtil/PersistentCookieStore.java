/*
 * Every operation reads the host's set back from preferences, edits it as a list and writes the
 * whole set back. The public methods are synchronized so that these read-modify-write steps do not
 * interleave within one instance.
 */
package cn.soltera.library.httpUtil;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * CookieStore kept in SharedPreferences, one string set of cookies per host; expired cookies are
 * dropped when read.
 */
public class PersistentCookieStore implements CookieStore {

    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void add(HttpUrl url, List<Cookie> cookies) {
        // A new cookie replaces any kept cookie with the same name and path, and an expired one is
        // only removed. Example: kept [a on /], response a on / already expired, saved set is
        // empty.
        List<Cookie> kept = loadAll(url);
        for (Cookie c : cookies) {
            for (Iterator<Cookie> it = kept.iterator(); it.hasNext(); ) {
                Cookie old = it.next();
                if (old.name().equals(c.name()) && old.path().equals(c.path())) it.remove();
            }
            if (c.expiresAt() > System.currentTimeMillis()) kept.add(c);
        }
        save(url.host(), kept);
    }

    @Override
    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        for (Cookie c : loadAll(url)) {
            // matches checks domain, path and the secure flag against this URL, so a cookie stored
            // under the host can still be left out for some paths.
            if (c.matches(url)) out.add(c);
        }
        return out;
    }

    private List<Cookie> loadAll(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        for (String s : prefs.getStringSet(url.host(), new HashSet<String>())) {
            // Parsed against the same URL, since save wrote each cookie with Cookie.toString;
            // strings that fail to parse are skipped.
            Cookie c = Cookie.parse(url, s);
            if (c != null && c.expiresAt() > System.currentTimeMillis()) out.add(c);
        }
        return out;
    }

    @Override
    public synchronized List<Cookie> getCookies() {
        List<Cookie> out = new ArrayList<>();
        // Each preference key is a host; the http URL is built only to hand that host to loadAll.
        for (String host : prefs.getAll().keySet()) {
            out.addAll(loadAll(new HttpUrl.Builder().scheme("http").host(host).build()));
        }
        return out;
    }

    @Override
    public synchronized boolean remove(HttpUrl url, Cookie cookie) {
        List<Cookie> kept = loadAll(url);
        boolean removed = false;
        for (Iterator<Cookie> it = kept.iterator(); it.hasNext(); ) {
            // Matches by name alone, so cookies of that name on every path are removed.
            if (it.next().name().equals(cookie.name())) {
                it.remove();
                removed = true;
            }
        }
        save(url.host(), kept);
        return removed;
    }

    @Override
    public synchronized boolean removeAll() {
        // commit writes synchronously, so the result tells whether the clear was stored; save uses
        // apply instead.
        return prefs.edit().clear().commit();
    }

    private void save(String host, List<Cookie> cookies) {
        Set<String> set = new HashSet<>();
        for (Cookie c : cookies) set.add(c.toString());
        prefs.edit().putStringSet(host, set).apply();
    }
}

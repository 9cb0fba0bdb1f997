// Part of the stand-in backend (a plain stand-in for the app's server, which is not rebuilt).
package cn.soltera.standin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The handlers by path (without the leading slash, e.g. "api/login", "gw/ssid.htm"). A handler
 * returns the reply: a JSON element, a String (sent as text; as a web page when it starts
 * with "<!DOCTYPE html>") or a byte[] (sent as a PNG image).
 * Paths added with open() answer without a login; all others answer 401 to an unknown authId.
 */
final class Router {

    interface Handler {
        Object handle(Call c) throws Exception;
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    void on(String path, Handler h) {
        if (handlers.put(path, h) != null) throw new IllegalStateException("two handlers for " + path);
    }

    void open(String path, Handler h) {
        on(path, h);
        open.add(path);
    }

    Handler get(String path) {
        return handlers.get(path);
    }

    boolean isOpen(String path) {
        return open.contains(path);
    }
}

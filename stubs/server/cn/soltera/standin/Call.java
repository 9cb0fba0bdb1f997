// Part of the stand-in backend (a plain stand-in for the app's server, which is not rebuilt).
package cn.soltera.standin;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * One request as the handlers see it: its parameters (form fields first, then the query), the
 * state, the logged-in user (null on the open calls when nobody is logged in) and the way back to
 * the app over MQTT.
 */
final class Call {

    final State st;
    final JsonObject user;
    final Host host;
    /** The host name the request was addressed to through the proxy (a local page), or null. */
    final String address;
    private final Map<String, String> params;

    Call(Host host, State st, Map<String, String> params, JsonObject user, String address) {
        this.host = host;
        this.st = st;
        this.params = params;
        this.user = user;
        this.address = address;
    }

    /** The parameter, or null when it was not sent. */
    String p(String name) {
        return params.get(name);
    }

    /** The first of the names that was sent (the app names some values differently per device kind). */
    String p(String... names) {
        for (String n : names) {
            if (!Json.empty(params.get(n))) return params.get(n);
        }
        return null;
    }

    JsonObject home() {
        return user.getAsJsonObject("home");
    }

    /** The text in the app's language: Chinese unless the app asks for another language. */
    String say(String en, String zh) {
        String lang = params.get("language");
        return lang == null || lang.startsWith("zh") ? zh : en;
    }

    /** A refusal (201) with the text in the app's language. */
    JsonObject fail(String en, String zh) {
        return Json.fail(201, say(en, zh));
    }

    JsonObject noDevice() {
        return fail("No such device", "设备不存在");
    }

    /** Sends the device's new state to the user's topic, shortly after this reply has gone. */
    void push(JsonObject message) {
        push(user, message);
    }

    void push(JsonObject toUser, JsonObject message) {
        host.later("app/" + Json.s(toUser, "userKey"), message.toString());
    }
}

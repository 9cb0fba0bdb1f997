// Part of the stand-in backend (a plain stand-in for the app's server, which is not rebuilt).
package cn.soltera.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * JSON helpers shared by the handlers: the reply envelope (result_code, result_desc, data), small
 * builders and null-safe readers over Gson trees.
 */
final class Json {

    static final Gson GSON = new Gson();

    private Json() {
    }

    static JsonObject ok() {
        return reply(200, "Success", null);
    }

    /** 200 with a message the app shows. */
    static JsonObject ok(String desc) {
        return reply(200, desc, null);
    }

    static JsonObject ok(JsonElement data) {
        return reply(200, "Success", data);
    }

    static JsonObject fail(int code, String desc) {
        return reply(code, desc, null);
    }

    static JsonObject reply(int code, String desc, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("result_code", code);
        o.addProperty("result_desc", desc);
        if (data != null) o.add("data", data);
        return o;
    }

    /** An object from key, value pairs; values are JSON elements, strings, numbers or booleans. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(el(item));
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return GSON.toJsonTree(v);
    }

    /** The member as text, or null when it is missing, null or not a primitive. */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    static JsonObject o(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The member as an array, created empty when missing. */
    static JsonArray a(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            o.add(key, e);
        }
        return e.getAsJsonArray();
    }

    /** The member as an array, or an empty array (not added) when missing. */
    static JsonArray list(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The member as an object, created empty when missing. */
    static JsonObject child(JsonObject o, String key) {
        JsonObject c = o(o, key);
        if (c == null) {
            c = new JsonObject();
            o.add(key, c);
        }
        return c;
    }

    /** Puts the item first in the member's array (logs keep the newest first). */
    static void prepend(JsonObject o, String key, JsonElement item) {
        JsonArray list = new JsonArray();
        list.add(item);
        list.addAll(a(o, key));
        o.add(key, list);
    }

    static JsonElement parse(String text) {
        return JsonParser.parseString(text);
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

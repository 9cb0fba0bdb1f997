// Part of the stand-in backend (a plain stand-in for the app's server, which is not rebuilt).
package cn.soltera.standin;

import com.google.gson.JsonObject;

/**
 * What the backend holds for the cameras: the user's account on the camera cloud (the camera SDK
 * logs in with it), kept as the user's "camera"; each camera of the home carries it too
 * (cameraAccount, cameraPassword: the camera's tile logs in with them). Adding, renaming and
 * deleting a camera are the device calls of AddDeviceApi and HomeApi; the camera itself is the
 * camera SDK's stand-in, whose cloud starts from the same seed (home.json): the account with the
 * home's cameras.
 */
final class CameraApi {

    private CameraApi() {
    }

    static void register(Router r) {
        r.on("api/device/camera-get-account", CameraApi::account);
        r.on("api/device/camera-set-account", CameraApi::saveAccount);
    }

    /** CameraAccountBean; empty texts while none is set. */
    private static Object account(Call c) {
        JsonObject a = Json.o(c.user, "camera");
        return Json.ok(Json.obj("cameraAccount", a == null ? "" : Json.s(a, "cameraAccount"),
                "cameraPassword", a == null ? "" : Json.s(a, "cameraPassword")));
    }

    /** cameraAccount (letters, digits, _ or -, 4 to 32) and cameraPassword (6 to 32). */
    private static Object saveAccount(Call c) {
        String account = c.p("cameraAccount");
        String password = c.p("cameraPassword");
        if (account == null || !account.matches("[A-Za-z0-9_-]{4,32}")) return c.fail("Invalid camera account", "摄像头账号无效");
        if (password == null || password.length() < 6 || password.length() > 32) {
            return c.fail("The camera password needs 6 to 32 characters", "摄像头密码须为6到32位");
        }
        Json.child(c.user, "camera").addProperty("cameraAccount", account);
        Json.child(c.user, "camera").addProperty("cameraPassword", password);
        return Json.ok(c.say("Saved", "保存成功"));
    }
}

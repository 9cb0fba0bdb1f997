// Part of the stand-in backend (a plain stand-in for the app's server, which is not rebuilt).
package cn.soltera.standin;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Start-up and account calls: appinit (and the app update's download), log in (with the picture
 * code after three wrong tries), log out, the picture code, verification codes, register and
 * password reset. The codes the stand-in "sends" are the fixed ones in home.json ("codes").
 */
final class AccountApi {

    /** Digits 0-9 as 3x5 bitmaps, one row of three bits after another. */
    private static final int[] DIGITS = {
            0b111101101101111, 0b010110010010111, 0b111001111100111, 0b111001111001111, 0b101101111001001,
            0b111100111001111, 0b111100111101111, 0b111001010010010, 0b111101111101111, 0b111101111001111};

    private AccountApi() {
    }

    static void register(Router r) {
        r.open("appinit.php", AccountApi::appinit);
        r.open("api/login", AccountApi::login);
        r.on("api/logout", AccountApi::logout);
        r.open("api/captcha", AccountApi::captcha);
        r.open("api/send-code", AccountApi::sendCode);
        r.open("api/register", AccountApi::registerUser);
        r.open("api/check-code", AccountApi::checkCode);
        r.open("api/user/updpass", AccountApi::updatePassword);
        r.open("app/update.apk", AccountApi::updatePackage);
    }

    /** FirstData: this server as the app's API, gateway and MQTT address; no app update. */
    private static Object appinit(Call c) {
        String base = c.host.baseUrl();
        return Json.obj("app_url", base, "getway_url", base + "gw",
                "wifi_conn", Json.obj("server", "127.0.0.1", "port", String.valueOf(c.host.getMqttPort())),
                "update_status", "0", "update_desc", "", "update_url", "",
                "app_init_img", "", "img_stay_time", "3", "reload_timeout", "10");
    }

    /** The app update's download, for an update_url naming this server: a small package. */
    private static Object updatePackage(Call c) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("<manifest package=\"cn.soltera.marshmallow_family\"/>".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /**
     * 200 with authId and userInfo; 201 for a wrong account or password. The third wrong try and
     * every later one without a picture code answer 102; a wrong picture code answers 306.
     */
    private static Object login(Call c) {
        String id = c.p("loginid");
        String pass = c.p("loginpass");
        String image = c.p("imagecode");
        int fails = c.st.loginFailures.getOrDefault(id, 0);
        if (fails >= 3) {
            if (Json.empty(image)) return Json.fail(102, c.say("Please enter the picture code", "请输入图形验证码"));
            if (!image.equalsIgnoreCase(Json.s(Json.o(c.st.root, "codes"), "captcha"))) {
                return Json.fail(306, c.say("Wrong picture code", "图形验证码错误"));
            }
        }
        JsonObject u = c.st.account(id);
        if (u == null || !Json.s(u, "password").equals(pass)) {
            c.st.loginFailures.put(id, ++fails);
            String desc = u == null ? c.say("This account is not registered", "该账号未注册")
                    : c.say("Wrong password", "密码错误");
            return Json.fail(fails == 3 ? 102 : 201, desc);
        }
        c.st.loginFailures.remove(id);
        String authId = UUID.randomUUID().toString().replace("-", "");
        c.st.sessions.put(authId, Json.s(u, "userId"));
        JsonObject info = Json.obj("userId", Json.s(u, "userId"), "projectKey", Json.s(c.st.root, "projectKey"),
                "userKey", Json.s(u, "userKey"), "phone", Json.s(u, "phone"), "nickname", Json.s(u, "nickname"),
                "email", Json.s(u, "email"));
        return Json.reply(200, c.say("Logged in", "登录成功"), Json.obj("authId", authId, "userInfo", info));
    }

    private static Object logout(Call c) {
        c.st.sessions.remove(c.p("authId"));
        return Json.ok();
    }

    /** The picture code of home.json drawn as a small PNG. */
    private static Object captcha(Call c) throws IOException {
        String code = Json.s(Json.o(c.st.root, "codes"), "captcha");
        int scale = 4;
        BufferedImage img = new BufferedImage((code.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, 0xF2F2F2);
        }
        for (int i = 0; i < code.length(); i++) {
            int bits = DIGITS[code.charAt(i) - '0'];
            for (int cell = 0; cell < 15; cell++) {
                if ((bits >> (14 - cell) & 1) == 0) continue;
                int left = (1 + i * 4 + cell % 3) * scale;
                int top = (1 + cell / 3) * scale;
                for (int x = 0; x < scale; x++) {
                    for (int y = 0; y < scale; y++) img.setRGB(left + x, top + y, 0x31B573);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** 200 when the code is "sent"; 201 for a bad number or address, or an account in the wrong state. */
    private static Object sendCode(Call c) {
        String account = c.p("uphone", "uemail");
        boolean email = "email".equals(c.p("type"));
        if (account == null || (email ? !account.contains("@") : !account.matches("1\\d{10}"))) {
            if (email) return c.fail("Invalid e-mail address", "邮箱格式不正确");
            return c.fail("Invalid phone number", "手机号格式不正确");
        }
        boolean exists = c.st.account(account) != null;
        if ("register".equals(c.p("scope")) && exists) return c.fail("This account is already registered", "该账号已注册");
        if (!"register".equals(c.p("scope")) && !exists) return c.fail("This account is not registered", "该账号未注册");
        c.st.codesSent.put(account, Json.s(Json.o(c.st.root, "codes"), "sms"));
        return Json.ok(c.say("The code has been sent", "验证码已发送"));
    }

    /** 200 and a new user with one empty room; 201 taken, 202 wrong code, 203 no code asked, 204 bad password. */
    private static Object registerUser(Call c) {
        String account = c.p("uphone", "uemail");
        if (account == null || c.st.account(account) != null) {
            return c.fail("This account is already registered", "该账号已注册");
        }
        String sent = c.st.codesSent.get(account);
        if (sent == null) return Json.fail(203, c.say("Please get a code first", "请先获取验证码"));
        if (!sent.equals(c.p("code"))) return Json.fail(202, c.say("Wrong code", "验证码错误"));
        Object bad = badPassword(c);
        if (bad != null) return bad;
        boolean email = "email".equals(c.p("type"));
        JsonObject room = Json.obj("roomId", c.st.newId(), "roomName", c.say("My room", "我的房间"));
        JsonObject home = Json.obj("isSyn", 0, "rooms", Json.arr(room), "devices", Json.arr());
        JsonObject u = Json.obj("userId", c.st.newId(), "phone", email ? "" : account, "email", email ? account : "",
                "password", c.p("password"), "nickname", account,
                "userKey", Json.md5(account + System.nanoTime()).substring(0, 16), "home", home);
        Json.a(c.st.root, "users").add(u);
        c.st.codesSent.remove(account);
        return Json.ok(c.say("Registered", "注册成功"));
    }

    private static Object checkCode(Call c) {
        String account = c.p("account");
        String sent = c.st.codesSent.get(account);
        if (sent == null || !sent.equals(c.p("code"))) return Json.fail(202, c.say("Wrong code", "验证码错误"));
        c.st.verified.add(account);
        return Json.ok();
    }

    /** A new password for an account whose code was checked, or for the logged-in user's own account. */
    private static Object updatePassword(Call c) {
        String account = c.p("account");
        JsonObject u = c.st.account(account);
        if (u == null) return c.fail("This account is not registered", "该账号未注册");
        if (c.user != u && !c.st.verified.contains(account)) {
            return c.fail("Please verify the code first", "请先验证验证码");
        }
        Object bad = badPassword(c);
        if (bad != null) return bad;
        u.addProperty("password", c.p("password"));
        c.st.verified.remove(account);
        c.st.loginFailures.remove(account);
        return Json.ok(c.say("The password has been changed", "密码修改成功"));
    }

    private static Object badPassword(Call c) {
        String pass = c.p("password");
        if (pass == null || pass.length() < 6) {
            return Json.fail(204, c.say("The password needs at least 6 characters", "密码至少6位"));
        }
        if (!pass.equals(c.p("repassword"))) return Json.fail(204, c.say("The two passwords differ", "两次密码不一致"));
        return null;
    }
}

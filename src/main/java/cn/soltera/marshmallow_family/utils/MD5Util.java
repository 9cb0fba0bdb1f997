package cn.soltera.marshmallow_family.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits. encrypt, encrypt1 and encrypt32 are the callers' names
 * for the same digest.
 */
public class MD5Util {

    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b & 0xFF));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encrypt1(String text) {
        return encrypt(text);
    }

    public static String encrypt32(String text) {
        return encrypt(text);
    }

    /**
     * Whether this phone holds the gateway's key: the key kept under gwSn in "gwData" must have the
     * digest gwKeyMd5 that the server gives. A checkKeyMd5 of "0" means the server asks no check.
     */
    public static boolean checkMd5IsCorrect(String gwKeyMd5, String gwSn, String checkKeyMd5) {
        if ("0".equals(checkKeyMd5)) return true;
        String key = SPUtils.getInstance("gwData").getString(gwSn);
        return !TextUtils.isEmpty(key) && encrypt(key).equals(gwKeyMd5);
    }
}

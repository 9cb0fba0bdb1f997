package cn.soltera.marshmallow_family.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The gateway-key operations that sign lock commands: the app keeps the gateway's RSA private key
 * (PKCS#8) as Base64 text and sends a random value with that value encrypted by the key.
 */
public class RSAUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** A random value of 16 digits. */
    public static String getRandom() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    public static String base64ToString(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * The private key from its Base64 text; the decoded text may itself be the key's PEM or Base64
     * form, as the gateway hands out its certificate. Null when there is no valid key.
     */
    public static PrivateKey keyStrToPrivate(String keyStr) {
        if (keyStr == null || keyStr.isEmpty()) return null;
        try {
            byte[] der = Base64.decode(keyStr, Base64.DEFAULT);
            try {
                return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
            } catch (GeneralSecurityException notDer) {
                String inner = new String(der, StandardCharsets.UTF_8).replaceAll("-----[A-Z ]+-----|\\s", "");
                return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(inner, Base64.DEFAULT)));
            }
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The data encrypted with the private key, as Base64 text. */
    public static String encryptDataByPrivateKey(byte[] data, PrivateKey key) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return base64ToString(cipher.doFinal(data));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

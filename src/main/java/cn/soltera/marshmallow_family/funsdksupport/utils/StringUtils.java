package cn.soltera.marshmallow_family.funsdksupport.utils;

/** String checks for the camera screens. */
public final class StringUtils {

    private StringUtils() {
    }

    /** True for null, an empty string or only blanks. */
    public static boolean isStringNULL(String s) {
        return s == null || s.trim().isEmpty();
    }
}

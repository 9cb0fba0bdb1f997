// Stand-in for MPAndroidChart's Utils (com.github.mikephil.charting), written for this app
package com.github.mikephil.charting.utils;

import android.os.Build;

import java.util.Locale;

public final class Utils {
    private Utils() {
    }

    /** The number rounded half-up to digitCount decimals, "." as the decimal point and, when asked, "," between thousands. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        return String.format(Locale.US, "%" + (separateThousands ? "," : "") + "." + Math.max(0, digitCount) + "f", number);
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}

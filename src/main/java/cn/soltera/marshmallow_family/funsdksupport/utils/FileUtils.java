package cn.soltera.marshmallow_family.funsdksupport.utils;

import java.text.DecimalFormat;

/** File sizes for display. */
public final class FileUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FileUtils() {
    }

    /** A size given in unit (0 B, 1 KB, 2 MB, 3 GB) shown in the largest unit below 1024, e.g. 14848 MB as "14.5GB". */
    public static String FormetFileSize(long size, int unit) {
        double value = size;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("#.##").format(value) + UNITS[unit];
    }
}

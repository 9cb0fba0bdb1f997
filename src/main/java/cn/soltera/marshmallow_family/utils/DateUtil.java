/*
 * Converts between Unix timestamps and display strings in the device's default time zone, and
 * builds zero-padded hour and minute label lists for pickers. Most methods take seconds as decimal
 * strings and multiply by 1000. The exceptions are string2long and stringTwolong, which return
 * milliseconds, and formatTime, which takes milliseconds. A new SimpleDateFormat is built on each
 * call, except that formatMS reuses the shared date field.
 */
package cn.soltera.marshmallow_family.utils;

import cn.soltera.marshmallow_family.R;

import com.blankj.utilcode.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DateUtil {
    /**
     * Reused by formatMS, which overwrites its time on every call, so the object holds the last
     * time formatted.
     */
    private static volatile java.util.Date date = null;

    static {
        date = new Date();
    }

    public static String times(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Integer.parseInt rejects values outside int range and anything that is not an integer,
        // throwing NumberFormatException. The 1000L factor makes the multiply run in long, so
        // large second counts do not overflow before conversion.
        int i = Integer.parseInt(time);
        String time_str = format.format(new java.util.Date(i * 1000L));
        return time_str;
    }

    public static String formatData(java.util.Date date) {
        // Only minute-of-hour and second are kept, so whole hours are dropped: 3725 seconds, which
        // is 1 h 2 min 5 s, shows as "02:05".
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
        return dateFormat.format(date);
    }

    public static String formatDateYMD(java.util.Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    /**
     * The input is a second count such as "125", which becomes 125000 ms on the shared date and
     * formats as "02:05".
     */
    public static String formatMS(String time) {
        long i = Long.parseLong(time);
        long ms = i * 1000;
        date.setTime(ms);
        return formatData(date);
    }

    public static String formatDate(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        int i = Integer.parseInt(time);
        String time_str = format.format(new java.util.Date(i * 1000L));
        return time_str;
    }

    /**
     * Returns milliseconds, not seconds, so passing its result to long2string gives the wrong time
     * unless it is first divided by 1000. In UTC, "1970-01-01 00:00:10" gives 10000, and text that
     * does not match the pattern throws ParseException.
     */
    public static long string2long(String string_time) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = sdf.parse(string_time);
        long long_time = date.getTime();
        return long_time;
    }

    public static long stringTwolong(String string_time) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = sdf.parse(string_time);
        long long_time = date.getTime();
        return long_time;
    }

    public static String long2string(long long_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // long_time is in seconds; the multiply is done in long, so it does not overflow.
        Date date = new Date(long_time * 1000);
        String string_time = sdf.format(date);

        return string_time;
    }

    public static String string2String(String timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        int i = Integer.parseInt(timestamp);
        String time_str = format.format(new java.util.Date(i * 1000L));
        return time_str;
    }

    /**
     * The argument is in milliseconds. The method splits it into hours, minutes and seconds by
     * integer division and pads each part to two digits, for example 3725000 gives "01:02:05".
     * Hours do not wrap at 24, so 360000000 gives "100:00:00", and a null argument fails when it
     * is unboxed.
     */
    public static String formatTime(Long secondsth) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;

        Long hour = (secondsth) / hh;
        Long minute = (secondsth - hour * hh) / mi;
        Long second = (secondsth - hour * hh - minute * mi) / ss;

        StringBuffer sb = new StringBuffer();
        if (hour < 10) {
            sb.append("0" + hour + ":");
        } else {
            sb.append(hour + ":");
        }
        if (minute < 10) {
            sb.append("0" + minute + ":");
        } else {
            sb.append(minute + ":");
        }
        if (second < 10) {
            sb.append("0" + second);
        } else {
            sb.append(second);
        }
        return sb.toString();
    }

    public static List<String> create24hour() {
        List<String> listDate = new ArrayList<>();
        // The unit suffix comes from an app string resource, so every label carries the localized
        // unit text.
        String hour = Utils.getApp().getString(R.string.app_common_hour_);
        for (int i = 0; i < 24; i++) {
            // The branches for 0 to 9 add a leading zero, so the 24 labels run from "00" to "23"
            // followed by the suffix.
            if (i == 0) {
                listDate.add("00" + hour);
            } else if (i == 1) {
                listDate.add("01" + hour);
            } else if (i == 2) {
                listDate.add("02" + hour);
            } else if (i == 3) {
                listDate.add("03" + hour);
            } else if (i == 4) {
                listDate.add("04" + hour);
            } else if (i == 5) {
                listDate.add("05" + hour);
            } else if (i == 6) {
                listDate.add("06" + hour);
            } else if (i == 7) {
                listDate.add("07" + hour);
            } else if (i == 8) {
                listDate.add("08" + hour);
            } else if (i == 9) {
                listDate.add("09" + hour);
            } else {
                listDate.add(i + hour);
            }
        }
        return listDate;
    }

    public static List<String> create60min() {
        List<String> listDate = new ArrayList<>();
        String min = Utils.getApp().getString(R.string.app_common_min);
        // Same padding as create24hour, producing 60 labels from "00" to "59" followed by the
        // minute suffix.
        for (int i = 0; i < 60; i++) {
            if (i == 0) {
                listDate.add("00" + min);
            } else if (i == 1) {
                listDate.add("01" + min);
            } else if (i == 2) {
                listDate.add("02" + min);
            } else if (i == 3) {
                listDate.add("03" + min);
            } else if (i == 4) {
                listDate.add("04" + min);
            } else if (i == 5) {
                listDate.add("05" + min);
            } else if (i == 6) {
                listDate.add("06" + min);
            } else if (i == 7) {
                listDate.add("07" + min);
            } else if (i == 8) {
                listDate.add("08" + min);
            } else if (i == 9) {
                listDate.add("09" + min);
            } else {
                listDate.add(i + min);
            }
        }
        return listDate;
    }
}

/*
 * Converts air-conditioner state between the device form and "airTimer*" timer parameters, and
 * builds display text for schedules, camera alarm times and hex dumps. factoryUpACStateString
 * reads live state from a KKACZipManagerV2 into a string map. factoryACStateString takes such a
 * map, with values as String or Double, and writes it back into ACStateBean JSON, using
 * objectToInt as the shared parser. Power values invert, and modes 3 and 4 swap, in both
 * directions. The schedule methods map weekday codes 0 (Sunday) to 6 (Saturday) to localized names
 * read through Utils.getApp() resources. Every method is static and stateless.
 */
package cn.soltera.marshmallow_family.utils;

import android.text.TextUtils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.ACStateBean;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hzy.tvmao.KKACZipManagerV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 字符串工具类
 */

public class StringUtil {

    /**
     * 将空调当前状态转换为定时参数
     */
    public static Map<String, String> factoryUpACStateString(KKACZipManagerV2 kk) {
        // A null manager gives null rather than an empty map, so callers must check before using
        // the result.
        if (kk == null) return null;
        Map<String, String> map = new HashMap<>();
        //当前温度
        map.put("airTimerTem", "" + kk.getCurTemp());
        // Power is inverted: device state 0 (on) becomes action "1" and device state 1 (off)
        // becomes "0". Any other state leaves airTimerAction out of the map.
        if (kk.getPowerState() == 0) {
            //开
            map.put("airTimerAction", "1");
        } else if (kk.getPowerState() == 1) {
            //关
            map.put("airTimerAction", "0");
        }
        // Modes 3 and 4 are swapped between device and phone numbering, so device mode 3 is stored
        // as "4" and mode 4 as "3". All other modes pass through unchanged.
        if (kk.getCurModelType() == 3) {
            map.put("airTimerModel", "4");
        } else if (kk.getCurModelType() == 4) {
            map.put("airTimerModel", "3");
        } else {
            map.put("airTimerModel", "" + kk.getCurModelType());
        }
        // Wind speed and up/down direction are copied as raw numbers with no remapping.
        map.put("airTimerWindSpeed", "" + kk.getCurWindSpeed());
        map.put("airTimerWindSwept", "" + kk.getCurUDDirect());
        return map;
    }

    /**
     * Parses acInfo into an ACStateBean, applies each airTimer* key present in the map, and
     * re-serializes the bean, so fields the map does not touch keep their parsed values. A null
     * map or null/empty acInfo returns acInfo unchanged, and JSON that parses to null returns "".
     */
    public static String factoryACStateString(Map<String, Object> map, String acInfo) {
        if (map == null || acInfo == null || TextUtils.isEmpty(acInfo)) return acInfo;

        Gson gson = new Gson();

        ACStateBean acStateBean = gson.fromJson(acInfo, new TypeToken<ACStateBean>() {
        }.getType());
        if (acStateBean == null) return "";


        //开关机状态
        if (map.containsKey("airTimerAction")) {
            // objectToInt returns -1 for null or for types other than String and Double, so those
            // values are skipped. A non-numeric string throws NumberFormatException.
            int curPowerState = objectToInt(map.get("airTimerAction"));
            if (curPowerState != -1) {
                // Phone format (0 off, 1 on) is inverted to device format (0 on, 1 off). Values
                // other than 0 and 1 leave the power state as parsed.
                if (curPowerState == 0) {
                    //手机格式:0关 1开,设备格式:0开 1关,取反
                    acStateBean.setCurPowerState(1);
                } else if (curPowerState == 1) {
                    acStateBean.setCurPowerState(0);
                }
            }
        }

        //设备模式
        if (map.containsKey("airTimerModel")) {
            int curModelType = objectToInt(map.get("airTimerModel"));
            if (curModelType != -1) {
                // The phone mode is swapped back to device numbering before it is stored. For
                // example, "3" becomes index 4.
                if (curModelType == 3) {
                    //手机与设备的模式3、4互换
                    acStateBean.setCurIndex(4);
                } else if (curModelType == 4) {
                    acStateBean.setCurIndex(3);
                } else {
                    acStateBean.setCurIndex(curModelType);
                }
            }
        }

        //设置温度状态
        if (map.containsKey("airTimerTem")) {
            int curTemp = objectToInt(map.get("airTimerTem"));
            // Temperature is stored per mode, in the model list entry for the device mode, which
            // is re-derived from airTimerModel. If that key is absent, map.get gives null and
            // objectToInt gives -1, so the temperature is skipped. For example, airTimerTem "26"
            // with airTimerModel "3" sets curTmp 26 on modelList entry 4. The list must have an
            // entry at that index.
            int curModelType = objectToInt(map.get("airTimerModel"));
            if (curModelType == 4) {
                curModelType = 3;
            } else if (curModelType == 3) {
                curModelType = 4;
            }
            if (curTemp != -1 && curModelType != -1) {
                acStateBean.getModelList().get(curModelType).setCurTmp(curTemp);
            }
        }

        //设置上下扫风
        if (map.containsKey("airTimerWindSwept")) {
            int curUDDirect = objectToInt(map.get("airTimerWindSwept"));
            // The direction is set on the bean itself, not per mode. The derived mode only decides
            // whether the step runs: it is skipped when airTimerModel is missing or is of an
            // unsupported type.
            int curModelType = objectToInt(map.get("airTimerModel"));
            //手机与设备的模式3、4互换
            if (curModelType == 4) {
                curModelType = 3;
            } else if (curModelType == 3) {
                curModelType = 4;
            }
            if (curUDDirect != -1 && curModelType != -1) {
                acStateBean.setCurUDDirect(curUDDirect);
            }
        }

        //设置风速
        if (map.containsKey("airTimerWindSpeed")) {
            int curWindSpeed = objectToInt(map.get("airTimerWindSpeed"));
            // Wind speed, like temperature, goes into the model entry for the swapped device mode,
            // and needs a usable airTimerModel.
            int curModelType = objectToInt(map.get("airTimerModel"));
            if (curModelType == 4) {
                curModelType = 3;
            } else if (curModelType == 3) {
                curModelType = 4;
            }
            if (curWindSpeed != -1 && curModelType != -1) {
                acStateBean.getModelList().get(curModelType).setCurWindSpeed(curWindSpeed);
            }
        }
        return gson.toJson(acStateBean);
    }

    /**
     * Lets map values arrive either as text or as Double. Strings go through Integer.parseInt, so
     * "26" gives 26 but "26.0" throws. Doubles are truncated toward zero, so 26.7 gives 26. Null
     * and every other type give -1, which callers treat as absent.
     */
    private static int objectToInt(Object object) {
        if (object instanceof String) {

            String string = (String) object;

            return Integer.parseInt(string);
        }
        if (object instanceof Double) {

            return (int) ((Double) object).doubleValue();
        }
        return -1;
    }


    /**
     * 智能场景-有效时间(每天/工作日/周几)
     */
    public static String smartSceneValidTime(String startTime, String EndTime, String repeatType, String validWeek) {

        StringBuffer sb = new StringBuffer();

        // EndTime must not be null. A range ending at "00:00" is shown as ending at "24:00", so it
        // reads for example "08:00-24:00" instead of looking like an empty span.
        if (EndTime.equals("00:00")) {
            EndTime = "24:00";
        }

        // repeatType "1" is every day, "2" working days, "3" listed weekdays and "0" once. Any
        // other value, including null, returns "". The "(start-end)" suffix is added only when
        // both times are non-empty.
        if (("1").equals(repeatType)) {
            //每天
            sb.append(Utils.getApp().getResources().getString(R.string.everyday));
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(EndTime)) {
                sb.append("(" + startTime + "-" + EndTime + ")");
            }
        } else if (("2").equals(repeatType)) {
            //工作日
            sb.append(Utils.getApp().getResources().getString(R.string.Working_day));
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(EndTime)) {
                sb.append("(" + startTime + "-" + EndTime + ")");
            }
        } else if (("3").equals(repeatType)) {
            //周几
            if (!TextUtils.isEmpty(validWeek)) {
                // Each recognized code 0 to 6 is appended with a leading comma. Unrecognized
                // tokens are dropped silently, so "1,x,3" lists only Monday and Wednesday.
                String[] weekArr = validWeek.split(",");

                for (String str : weekArr) {
                    if (("0").equals(str)) {
                        sb.append(",");
                        sb.append(Utils.getApp().getResources().getString(R.string.Sunday));
                    } else if (("1").equals(str)) {
                        sb.append(",");
                        sb.append(Utils.getApp().getResources().getString(R.string.Monday));
                    } else if (("2").equals(str)) {
                        sb.append(",");
                        sb.append(Utils.getApp().getResources().getString(R.string.Tuesday));
                    } else if (("3").equals(str)) {
                        sb.append(",");
                        sb.append(Utils.getApp().getResources().getString(R.string.Wednesday));
                    } else if (("4").equals(str)) {
                        sb.append(",");
                        sb.append(Utils.getApp().getResources().getString(R.string.Thursday));
                    } else if (("5").equals(str)) {
                        sb.append(",");
                        sb.append(Utils.getApp().getResources().getString(R.string.Friday));
                    } else if (("6").equals(str)) {
                        sb.append(",");
                        sb.append(Utils.getApp().getResources().getString(R.string.Saturday));
                    }
                }
            }
            // Removes the leading comma left by the loop, so "1,3" gives "Monday,Wednesday" in the
            // app language. If no day matched, the result is just the time range.
            if (sb.length() > 0) {
                sb.deleteCharAt(0);
            }
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(EndTime)) {
                sb.append("(" + startTime + "-" + EndTime + ")");
            }
        } else if (("0").equals(repeatType)) {
            //只执行一次有效时间(0)
            sb.append(Utils.getApp().getResources().getString(R.string.only_one));
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(EndTime)) {
                sb.append("(" + startTime + "-" + EndTime + ")");
            }
        }
        return sb.toString();
    }


    /**
     * 只执行一次(0),每天(1),工作日(2),周几(3)
     */
    public static String fatoryAntiWeek(String antiState, String antiWeek) {
        // Uses the same repeat codes as smartSceneValidTime but returns only the day text, with no
        // time range. A null or empty state gives "".
        if (TextUtils.isEmpty(antiState)) return "";
        if (("0").equals(antiState)) {
            //只执行一次(0)
            return Utils.getApp().getResources().getString(R.string.only_one);
        } else if (("1").equals(antiState)) {
            //每天(1)
            return Utils.getApp().getResources().getString(R.string.everyday);
        } else if (("2").equals(antiState)) {
            //工作日(2)
            return Utils.getApp().getResources().getString(R.string.Working_day);
        } else if (("3").equals(antiState)) {
            //如果是周几,获取返回的时间
            if (!TextUtils.isEmpty(antiWeek)) {
                String[] weekArr = antiWeek.split(",");
                StringBuffer sb = new StringBuffer();
                for (String str : weekArr) {
                    if (("0").equals(str)) {
                        sb.append(",");
                        sb.append(Utils.getApp().getResources().getString(R.string.Sunday));
                    } else if (("1").equals(str)) {
                        sb.append(",");
                        sb.append(Utils.getApp().getResources().getString(R.string.Monday));
                    } else if (("2").equals(str)) {
                        sb.append(",");
                        sb.append(Utils.getApp().getResources().getString(R.string.Tuesday));
                    } else if (("3").equals(str)) {
                        sb.append(",");
                        sb.append(Utils.getApp().getResources().getString(R.string.Wednesday));
                    } else if (("4").equals(str)) {
                        sb.append(",");
                        sb.append(Utils.getApp().getResources().getString(R.string.Thursday));
                    } else if (("5").equals(str)) {
                        sb.append(",");
                        sb.append(Utils.getApp().getResources().getString(R.string.Friday));
                    } else if (("6").equals(str)) {
                        sb.append(",");
                        sb.append(Utils.getApp().getResources().getString(R.string.Saturday));
                    }
                }
                // Removes the leading comma. On an empty buffer, when no token matched,
                // StringBuffer.delete clamps the end to the length, so the call does nothing and
                // "" is returned.
                sb.delete(0, 1);
                return sb.toString();
            }
        }
        // Reached for unknown states and for state "3" with an empty weekday list.
        return "";
    }


    //工厂空调定时时间处理
    public static String factoryAirConditionTime(String period, String validWeekDays) {
        // day collects the localized names to display, and dayNumber collects the same codes as
        // digits. The digits are used only to recognize the full week or the Monday-to-Friday set.
        StringBuffer day = new StringBuffer();
        StringBuffer dayNumber = new StringBuffer();

        // Period "0" means once and "1" means the listed weekdays. Any other period leaves day
        // empty and returns "".
        if (("0").equals(period)) {
            // 一次
            day.append(Utils.getApp().getResources().getString(R.string.only_one));
        } else if (("1").equals(period)) {
            //周期
            if (!TextUtils.isEmpty(validWeekDays)) {
                String[] weekSet = validWeekDays.split(",");
                for (String week : weekSet) {
                    if (("0").equals(week)) {
                        dayNumber.append(",");
                        dayNumber.append(0);
                        day.append(",");
                        day.append(Utils.getApp().getResources().getString(R.string.Sunday));
                    } else if (("1").equals(week)) {
                        dayNumber.append(",");
                        dayNumber.append(1);
                        day.append(",");
                        day.append(Utils.getApp().getResources().getString(R.string.Monday));
                    } else if (("2").equals(week)) {
                        dayNumber.append(",");
                        dayNumber.append(2);
                        day.append(",");
                        day.append(Utils.getApp().getResources().getString(R.string.Tuesday));
                    } else if (("3").equals(week)) {
                        dayNumber.append(",");
                        dayNumber.append(3);
                        day.append(",");
                        day.append(Utils.getApp().getResources().getString(R.string.Wednesday));
                    } else if (("4").equals(week)) {
                        dayNumber.append(",");
                        dayNumber.append(4);
                        day.append(",");
                        day.append(Utils.getApp().getResources().getString(R.string.Thursday));
                    } else if (("5").equals(week)) {
                        dayNumber.append(",");
                        dayNumber.append(5);
                        day.append(",");
                        day.append(Utils.getApp().getResources().getString(R.string.Friday));
                    } else if (("6").equals(week)) {
                        dayNumber.append(",");
                        dayNumber.append(6);
                        day.append(",");
                        day.append(Utils.getApp().getResources().getString(R.string.Saturday));
                    }
                }
            }
            if (dayNumber.length() > 0) {
                dayNumber.deleteCharAt(0); //删除开头的逗号
            }
            if (day.length() > 0) {
                day.deleteCharAt(0);//删除开头的逗号
            }
            // This is an exact string comparison, so order and duplicates matter. "1,2,3,4,5"
            // becomes the working-day label, but "5,4,3,2,1" or "1,1,2,3,4,5" is returned as a
            // list of names.
            if ((dayNumber.toString()).equals("0,1,2,3,4,5,6")) {
                //是否是每天
                return Utils.getApp().getResources().getString(R.string.everyday);
            } else if ((dayNumber.toString()).equals("1,2,3,4,5")) {
                //是否是工作日
                return Utils.getApp().getResources().getString(R.string.Working_day);
            }
        }
        return day.toString();
    }


    /**
     * @param startTime          开始时间 时分
     * @param endTime            结束时间 时分
     * @param antiValidWeekDays  周一,周二
     */
    public static String antiValidTime(String startTime, String endTime, String antiValidWeekDays) {
        StringBuffer sb = new StringBuffer();
        sb.append("");
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            // Compares "HH:mm" values as integers after removing the colon. For example, "22:00"
            // (2200) >= "06:00" (600) means the range crosses midnight, so the end time gets the
            // next-day label. Equal times are treated the same way. Non-numeric times throw
            // NumberFormatException.
            if (Integer.parseInt(startTime.replace(":", "")) >= Integer.parseInt(endTime.replace(":", ""))) {
                //跨天下一天...
                sb.append(startTime + " - " + Utils.getApp().getString(R.string.app_security_the_next_day )+ endTime) ;
            } else {
                sb.append(startTime + " - " + endTime) ;
            }
        }

        // The weekday text is appended as given, wrapped in parentheses, with no mapping from
        // codes.
        if (null == antiValidWeekDays || TextUtils.isEmpty(antiValidWeekDays)) return sb.toString();

        sb.append("(" + antiValidWeekDays + ")");
        return sb.toString();
    }


    /**
     * 回显摄像头报警时间
     *
     * @param cameraAlarmTime
     */
    public static String[] recoveryCameraAlarmTime(String cameraAlarmTime) {
        // Null or empty input gives null, as does input without a dash after the first two
        // characters.
        if (cameraAlarmTime == null || TextUtils.isEmpty(cameraAlarmTime)) return null;
        // Skips the first two characters, splits the rest on "-" and cuts the last three
        // characters from each side. For example, "AB08:00:00-18:00:00" gives {"08:00", "18:00"}.
        // Each side needs at least three characters, or substring throws.
        String substring = cameraAlarmTime.substring(2);
        if (substring.contains("-")) {
            String[] times = substring.split("-");
            String time1 = times[0].substring(0, times[0].length() - 3);
            String time2 = times[1].substring(0, times[1].length() - 3);
            return new String[]{time1, time2};
        }
        return null;
    }


    /**
     * 0表示周日,1表示周一-6表示周六
     *
     * @param validWeekDays
     */
    public static String recoveryCameraAlarmWeek(String[][] validWeekDays, int column) {
        // Rows 0 to 6 stand for Sunday to Saturday, and column selects which entry of each row is
        // checked. The array must have at least seven rows, each long enough for column. A day is
        // included when DeviceUtils.isCameraOpenOrClose returns true for its entry.
        if (validWeekDays == null) return "";
        StringBuffer day = new StringBuffer();
        StringBuffer dayNumber = new StringBuffer();
        for (int i = 0; i < 7; i++) {
            if (DeviceUtils.isCameraOpenOrClose(validWeekDays[i][column])) {
                switch (i) {
                    case 0:
                        // Day names are concatenated with no separator, unlike the comma-separated
                        // lists elsewhere in this class.
                        day.append(Utils.getApp().getResources().getString(R.string.Sunday));
                        dayNumber.append(0);
                        break;

                    case 1:
                        day.append(Utils.getApp().getResources().getString(R.string.Monday));
                        dayNumber.append(1);
                        break;

                    case 2:
                        day.append(Utils.getApp().getResources().getString(R.string.Tuesday));
                        dayNumber.append(2);
                        break;

                    case 3:
                        day.append(Utils.getApp().getResources().getString(R.string.Wednesday));
                        dayNumber.append(3);
                        break;

                    case 4:
                        day.append(Utils.getApp().getResources().getString(R.string.Thursday));
                        dayNumber.append(4);
                        break;

                    case 5:
                        day.append(Utils.getApp().getResources().getString(R.string.Friday));
                        dayNumber.append(5);
                        break;

                    case 6:
                        day.append(Utils.getApp().getResources().getString(R.string.Saturday));
                        dayNumber.append(6);
                        break;

                    default:
                        break;
                }
            }
        }
        // Because the loop always runs from 0 to 6, all seven days give exactly "0123456" and are
        // shown as every day.
        if ((dayNumber.toString()).equals("0123456")) {
            return Utils.getApp().getResources().getString(R.string.everyday);
        }
        if (day.length() > 0) {
            return day.toString();
        }
        return "";
    }

    /**
     * 摄像头报警事件格式化 60 to 01:00  3600 to 01:00:00
     *
     * @param cameraAlarmTime 秒数
     */
    public static String cameraAlarmFormatTimes(int cameraAlarmTime) {
        // Splits a count of seconds into hours, minutes and seconds. For example, 3725 gives
        // minute 62, hour 1 and second 5, and formats as "01:02:05". 59 gives "00:59" and 60 gives
        // "01:00".
        String timeStr = null;
        int minute = cameraAlarmTime / 60;
        int hour = minute / 60;
        int second = cameraAlarmTime % 60;
        if (hour == 0 && minute == 0) {
            timeStr = "00:" + String.format("%02d", second);
        } else if (hour == 0) {
            timeStr = String.format("%02d:%02d", minute, second);
        } else {
            // minute holds total minutes, so minute - hour * 60 leaves only the minutes within the
            // current hour.
            timeStr = String.format("%02d:%02d:%02d", hour, minute - hour * 60, second);
        }
        return timeStr;
    }

    /**
     * 背景音乐
     * 转String来自内容对象
     *
     * @param map
     */
    @SafeVarargs
    public static String bgMusicCommand(Map<String, String>... map) {
        // Collects the varargs maps into a list, so Gson writes a JSON array of objects, for
        // example [{"k":"v"}]. Calling it with no arguments gives "[]".
        List<Map<String, String>> mapList = new ArrayList<>();
        for (Map<String, String> stringStringMap : map) {
            mapList.add(stringStringMap);
        }
        Gson gson = new Gson();
        return gson.toJson(mapList);
    }

    /**
     * Null or empty input gives "". Otherwise each byte becomes two uppercase hex digits, high
     * nibble first.
     */
    public static String byte2Hexstr(byte[] b) {
        if (b == null)
            return "";
        if (b.length < 1)
            return "";

        StringBuilder stringBuilder = new StringBuilder(b.length * 2);

        for (int i = 0; i < b.length; i++) {
            // Masking with 0xF is needed because >> sign-extends negative bytes. For example, byte
            // -1 gives (-1 >> 4) & 0xF = 15, so the output is "FF".
            stringBuilder.append(getHexChar((b[i] >> 4) & 0xF));
            stringBuilder.append(getHexChar(b[i] & 0xF));
        }
        return stringBuilder.toString();
    }


    /**
     * Maps a nibble to a hex digit: 0 to 9 become '0' to '9', and 10 to 15 become 'A' to 'F'.
     * Callers only pass masked values from 0 to 15.
     */
    private static char getHexChar(int i) {
        if (i >= 0 && i < 10)
            return (char) (i + '0');
        return (char) (i - 10 + 'A');
    }

}

/*
 * Classifies devices by their type-code string, maps door lock codes to a version, and edits
 * camera alarm schedules held as a grid of strings indexed by day and segment. It also checks
 * whether fingerprint unlock is both switched on in preferences and usable on the device.
 */
package cn.soltera.marshmallow_family.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import moe.feng.support.biometricprompt.BiometricPromptCompat;

public class DeviceUtils {

    /**
     * 判断是否网关
     */
    public static boolean isGateWay(String dtype) {
        if (dtype == null) return false;
        return "1".equals(dtype);
    }

    /**
     * 是否传感器
     */
    public static boolean isSensor(String dtype) {
        if (dtype == null) return false;
        return "2".equals(dtype);
    }

    /**
     * 是否背景音乐
     */
    public static boolean isBgMusic(String dtype) {
        // Without a null guard this still returns false for null, because the literal is the
        // receiver of equals.
        return "51".equals(dtype);
    }

    /**
     * 是否环境监测
     */
    public static boolean isFone(String dtype) {
        if (dtype == null) return false;
        return "101".equals(dtype);
    }

    /**
     * 是否环境（卫星）监测
     */
    public static boolean isFoneSatellite(String dtype) {
        if (dtype == null) return false;
        return "102".equals(dtype);
    }

    /**
     * 是否摄像头
     */
    public static boolean isCamera(String dtype) {
        if (dtype == null) return false;
        return "201".equals(dtype);
    }

    /**
     * 是否鼓形摄像头
     */
    public static boolean isDrumCamera(String dtype) {
        if (dtype == null) return false;
        return "202".equals(dtype);
    }
    /**
     * 是否门铃摄像头
     */
    public static boolean isDoorbell(String dtype) {
        if (dtype == null) return false;
        return "203".equals(dtype);
    }

    /**
     * 是否门铃摄像头 低功耗
     */
    public static boolean isDoorBellLow(String dtype) {
        return "204".equals(dtype);
    }

    /**
     * Covers the camera-family codes 201 to 204: camera, drum camera, doorbell and low-power
     * doorbell.
     */
    public static boolean isXMProduct(String dtype) {
        return isCamera(dtype) || isDrumCamera(dtype) || isDoorbell(dtype) || isDoorBellLow(dtype);
    }

    /**
     * 第一代门锁
     */
    public static boolean isDoorFirstGeneration(String dtype) {
        return "IL1-01".equals(dtype);
    }

    /**
     * 第二代门锁
     */
    public static boolean isDoorSecoundGeneration(String dtype) {
        return "IL1-02".equals(dtype);
    }

    /**
     * 获取门锁版本号
     */
    public static String getSlockVer(String dtype){
        // "IL1-01" maps to "1" and "IL1-02" maps to "2"; any other code, including null, gives the
        // empty string.
        if (isDoorFirstGeneration(dtype)){
            return "1";
        }else if (isDoorSecoundGeneration(dtype)){
            return "2";
        }


        return "";
    }

    /**
     * 摄像头后去开关状态
     */
    public static boolean isCameraOpenOrClose(String enableValue) {
        // Only the first character counts: "1" gives true, while "0", any other character, null or
        // an empty string gives false.
        if (!TextUtils.isEmpty(enableValue)) {
            if ("0".equals(enableValue.substring(0, 1))) {
                return false;
            } else if ("1".equals(enableValue.substring(0, 1))) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * 修改摄像头告警时间段开关
     *
     * @param position   第几个段
     * @param weekOfDays 星期数
     * @param enable     是否开关打开
     */
    public static String[][] changeCameraAlarmEnable(String[][] weekData, int position, int weekOfDays, boolean enable) {

        // The grid is changed in place, and the same array is returned. Only the first character
        // of cell [weekOfDays][position] is replaced, so "0AB" becomes "1AB" when enable is true.
        // An empty cell makes substring(1) throw, and a null grid is returned unchanged.
        if (weekData != null) {
            if (enable) {
                weekData[weekOfDays][position] = "1" + weekData[weekOfDays][position].substring(1);
            } else {
                weekData[weekOfDays][position] = "0" + weekData[weekOfDays][position].substring(1);
            }
        }


        return weekData;
    }

    /**
     * 修改摄像头告警时间段时间
     *
     * @param position  第几个段
     * @param beginTime 开始时间
     * @param endTime   结束时间
     */
    public static String[][] changeCameraAlarmTime(String[][] weekData, int position, String beginTime, String endTime) {
        if (weekData != null) {
            // Rewrites the same segment for all seven days, so weekData needs at least seven rows
            // and each cell at least two characters. The first two characters are kept and the
            // rest is rebuilt. For example, prefix "1x" with begin "08:00" and end "18:30" gives
            // "1x08:00:00-18:30:00".
            for (int i = 0; i < 7; i++) {  //i为星期
                weekData[i][position] = weekData[i][position].substring(0, 2) + beginTime + ":00" + "-" + endTime + ":00";
            }
        }

        return weekData;
    }

    /**
     * 判断是否打开指纹密码解锁
     */
    public static boolean isOpenBiometricProm(Context context) {
        boolean isBiometric = SPUtils.getInstance("config").getBoolean("biometric", false);
        // All three conditions must hold; because of short-circuit evaluation, the hardware is not
        // queried when the "biometric" flag in the "config" preferences is off.
        if (isBiometric && BiometricPromptCompat.isHardwareDetected(context)
                && BiometricPromptCompat.hasEnrolledFingerprints(context)) {
            return true;
        } else {
            return false;
        }
    }
}

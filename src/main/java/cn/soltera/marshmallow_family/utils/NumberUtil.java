/*
 * Rounds decimal values half-up, to two places as a double and to three places as a string.
 */
package cn.soltera.marshmallow_family.utils;

import java.math.BigDecimal;

public class NumberUtil {

    /**
     * 小数点保留两位小数
     */
    public static double getTwoDecimal(Double value){
        // new BigDecimal(double) takes the exact binary value, so 2.675, stored as 2.67499...,
        // rounds to 2.67; a null value fails when it is unboxed.
        BigDecimal b = new BigDecimal(value);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 小数点保留三位
     */
    public static String getThreeDecimal(String value){
        BigDecimal b = new BigDecimal(value);
        // The string constructor keeps the decimal exactly, so "1.2345" rounds to 1.235.
        // Converting back through double drops trailing zeros, so "1.5" returns "1.5", not
        // "1.500".
        double rounded = b.setScale(3,BigDecimal.ROUND_HALF_UP).doubleValue();
        return "" + rounded;
    }
}

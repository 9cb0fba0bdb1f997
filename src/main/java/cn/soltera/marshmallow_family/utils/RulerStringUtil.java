package cn.soltera.marshmallow_family.utils;

/**
 * Values of a ruler's scale marks: mark index times the ruler's factor.
 */
public class RulerStringUtil {

    /** The mark's value as shown under it: whole numbers without a decimal point. */
    public static String resultValueOf(float index, float factor) {
        float value = index * factor;
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.valueOf(value);
    }

    /** The mark's value rounded to a whole unit. */
    public static int returnUnitNum(float index, float factor) {
        return Math.round(index * factor);
    }
}

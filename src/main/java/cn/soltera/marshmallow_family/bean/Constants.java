/*
 * Defines string keys for remote buttons and two ways to get lists of them. One method picks a
 * fixed, ordered subset by an integer device type, and the other returns a single combined list.
 * Both build a new ArrayList on every call, so callers may sort or edit the result without
 * affecting later calls. The combined list covers every constant except the four digit keys, which
 * only device type 10 uses.
 */
package cn.soltera.marshmallow_family.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, and the class offers nothing beyond the key constants and the two list
 * builders.
 */
public class Constants {

    /**
     * Lists carry these lowercase values, not the constant names; for example, the NEVIGATE
     * constants hold values such as "navigate_up", and string matching sees only those values.
     */
    public static final String REMOTE_KEY_POWER = "power";
    public static final String REMOTE_KEY_OK = "ok";
    public static final String REMOTE_KEY_NEVIGATE_UP = "navigate_up";
    public static final String REMOTE_KEY_NEVIGATE_DOWN = "navigate_down";
    public static final String REMOTE_KEY_NEVIGATE_LEFT = "navigate_left";
    public static final String REMOTE_KEY_NEVIGATE_RIGHT = "navigate_right";
    public static final String REMOTE_KEY_LAST = "last";
    public static final String REMOTE_KEY_BACK = "back";
    public static final String REMOTE_KEY_MENU = "menu";
    public static final String REMOTE_KEY_MUTE = "mute";
    public static final String REMOTE_KEY_VOLUME_UP = "volume_up";
    public static final String REMOTE_KEY_VOLUME_DOWN = "volume_down";
    public static final String REMOTE_KEY_CHANNEL_DOWN = "channel_down";
    public static final String REMOTE_KEY_CHANNEL_UP = "channel_up";
    public static final String REMOTE_KEY_SWING_MODE = "swing_mode";
    public static final String REMOTE_KEY_SWING = "swing";
    public static final String REMOTE_KEY_FAN_SPEED = "fan_speed";
    public static final String REMOTE_KEY_HOME_PAGE = "homepage";
    public static final String REMOTE_KEY_INPUT = "input";
    public static final String REMOTE_KEY_MODE = "mode";
    public static final String REMOTE_KEY_TEMPERATURE_UP = "temperature_up";
    public static final String REMOTE_KEY_TEMPERATURE_DOWN = "temperature_down";
    public static final String REMOTE_KEY_SET = "set";
    public static final String REMOTE_KEY_RESERVATION = "reservation";
    /**
     * The digit keys are the strings "1" to "4", not ints; only device type 10 puts them in a
     * list, and getChannelButtonKey leaves them out.
     */
    public static final String REMOTE_KEY_ONE = "1";
    public static final String REMOTE_KEY_TWO = "2";
    public static final String REMOTE_KEY_THREE = "3";
    public static final String REMOTE_KEY_FOUR = "4";
    public static final String REMOTE_KEY_ZOOM_UP = "zoom_up";
    public static final String REMOTE_KEY_ZOOM_DOWN = "zoom_down";

    // Device types without a branch here (e.g. 5) get an empty list
    public static List<String> getChannelButtonKeyForDeviceType(int deviceType) {
        // A fresh list per call; branches are tested in the order 1, 2, 10, 3, 6, 12, 8, 7, but
        // each compares against a distinct value, so the order does not change the result.
        List<String> buttonList = new ArrayList<>();
        // Type 1: 14 keys, namely power, ok, the four navigate keys, last, back, menu and mute,
        // then the volume and channel pairs.
        if (deviceType == 1) {
            buttonList.add(REMOTE_KEY_POWER);
            buttonList.add(REMOTE_KEY_OK);
            buttonList.add(REMOTE_KEY_NEVIGATE_UP);
            buttonList.add(REMOTE_KEY_NEVIGATE_DOWN);
            buttonList.add(REMOTE_KEY_NEVIGATE_LEFT);
            buttonList.add(REMOTE_KEY_NEVIGATE_RIGHT);
            buttonList.add(REMOTE_KEY_LAST);
            buttonList.add(REMOTE_KEY_BACK);
            buttonList.add(REMOTE_KEY_MENU);
            buttonList.add(REMOTE_KEY_MUTE);
            buttonList.add(REMOTE_KEY_VOLUME_UP);
            buttonList.add(REMOTE_KEY_VOLUME_DOWN);
            buttonList.add(REMOTE_KEY_CHANNEL_DOWN);
            buttonList.add(REMOTE_KEY_CHANNEL_UP);
        } else if (deviceType == 2) {
            buttonList.add(REMOTE_KEY_POWER);
            buttonList.add(REMOTE_KEY_OK);
            buttonList.add(REMOTE_KEY_NEVIGATE_UP);
            buttonList.add(REMOTE_KEY_NEVIGATE_DOWN);
            buttonList.add(REMOTE_KEY_NEVIGATE_LEFT);
            buttonList.add(REMOTE_KEY_NEVIGATE_RIGHT);
            buttonList.add(REMOTE_KEY_HOME_PAGE);
            buttonList.add(REMOTE_KEY_INPUT);
            buttonList.add(REMOTE_KEY_VOLUME_UP);
            buttonList.add(REMOTE_KEY_VOLUME_DOWN);
            buttonList.add(REMOTE_KEY_BACK);
            buttonList.add(REMOTE_KEY_MENU);
            buttonList.add(REMOTE_KEY_MUTE);
        } else if (deviceType == 10) {
            buttonList.add(REMOTE_KEY_POWER);
            buttonList.add(REMOTE_KEY_ONE);
            buttonList.add(REMOTE_KEY_TWO);
            buttonList.add(REMOTE_KEY_THREE);
            buttonList.add(REMOTE_KEY_FOUR);
        } else if (deviceType == 3) {
            buttonList.add(REMOTE_KEY_POWER);
            buttonList.add(REMOTE_KEY_OK);
            buttonList.add(REMOTE_KEY_NEVIGATE_UP);
            buttonList.add(REMOTE_KEY_NEVIGATE_DOWN);
            buttonList.add(REMOTE_KEY_NEVIGATE_LEFT);
            buttonList.add(REMOTE_KEY_NEVIGATE_RIGHT);
            buttonList.add(REMOTE_KEY_HOME_PAGE);
            buttonList.add(REMOTE_KEY_BACK);
            buttonList.add(REMOTE_KEY_MENU);
            buttonList.add(REMOTE_KEY_VOLUME_UP);
            buttonList.add(REMOTE_KEY_VOLUME_DOWN);
        } else if (deviceType == 6) {
            buttonList.add(REMOTE_KEY_POWER);
            buttonList.add(REMOTE_KEY_OK);
            buttonList.add(REMOTE_KEY_NEVIGATE_UP);
            buttonList.add(REMOTE_KEY_NEVIGATE_DOWN);
            buttonList.add(REMOTE_KEY_NEVIGATE_LEFT);
            buttonList.add(REMOTE_KEY_NEVIGATE_RIGHT);
            buttonList.add(REMOTE_KEY_BACK);
            buttonList.add(REMOTE_KEY_MENU);
            buttonList.add(REMOTE_KEY_INPUT);
            buttonList.add(REMOTE_KEY_VOLUME_UP);
            buttonList.add(REMOTE_KEY_VOLUME_DOWN);
            buttonList.add(REMOTE_KEY_ZOOM_DOWN);
            buttonList.add(REMOTE_KEY_ZOOM_UP);
        } else if (deviceType == 12) {
            buttonList.add(REMOTE_KEY_POWER);
            buttonList.add(REMOTE_KEY_MODE);
            buttonList.add(REMOTE_KEY_RESERVATION);
            buttonList.add(REMOTE_KEY_OK);
            buttonList.add(REMOTE_KEY_SET);
            buttonList.add(REMOTE_KEY_TEMPERATURE_UP);
            buttonList.add(REMOTE_KEY_TEMPERATURE_DOWN);
        } else if (deviceType == 8) {
            buttonList.add(REMOTE_KEY_POWER);
            buttonList.add(REMOTE_KEY_SWING);
            buttonList.add(REMOTE_KEY_SWING_MODE);
            buttonList.add(REMOTE_KEY_FAN_SPEED);
        } else if (deviceType == 7) {
            buttonList.add(REMOTE_KEY_POWER);
            buttonList.add(REMOTE_KEY_OK);
            buttonList.add(REMOTE_KEY_NEVIGATE_UP);
            buttonList.add(REMOTE_KEY_NEVIGATE_DOWN);
            buttonList.add(REMOTE_KEY_NEVIGATE_LEFT);
            buttonList.add(REMOTE_KEY_NEVIGATE_RIGHT);
            buttonList.add(REMOTE_KEY_MENU);
            buttonList.add(REMOTE_KEY_MUTE);
            buttonList.add(REMOTE_KEY_VOLUME_UP);
            buttonList.add(REMOTE_KEY_VOLUME_DOWN);
        }
        // The result is never null, so callers can iterate it without a null check even for
        // unmatched types.
        return buttonList;
    }

    public static List<String> getChannelButtonKey() {
        // Takes no device type and returns 26 keys: every constant above except the four digit
        // keys, each appearing once.
        List<String> buttonList = new ArrayList<>();
        // The order is fixed by these calls and differs from the per-type lists (type 8 gives
        // swing before swing_mode, this list the reverse), so index positions cannot be shared
        // between the two methods.
        buttonList.add(REMOTE_KEY_POWER);
        buttonList.add(REMOTE_KEY_SWING_MODE);
        buttonList.add(REMOTE_KEY_SWING);
        buttonList.add(REMOTE_KEY_FAN_SPEED);


        buttonList.add(REMOTE_KEY_MENU);
        buttonList.add(REMOTE_KEY_MUTE);
        buttonList.add(REMOTE_KEY_VOLUME_UP);
        buttonList.add(REMOTE_KEY_VOLUME_DOWN);

        buttonList.add(REMOTE_KEY_BACK);
        buttonList.add(REMOTE_KEY_ZOOM_UP);
        buttonList.add(REMOTE_KEY_ZOOM_DOWN);
        buttonList.add(REMOTE_KEY_LAST);

        buttonList.add(REMOTE_KEY_CHANNEL_UP);
        buttonList.add(REMOTE_KEY_CHANNEL_DOWN);

        buttonList.add(REMOTE_KEY_HOME_PAGE);
        buttonList.add(REMOTE_KEY_INPUT);
        buttonList.add(REMOTE_KEY_MODE);
        buttonList.add(REMOTE_KEY_TEMPERATURE_UP);
        buttonList.add(REMOTE_KEY_TEMPERATURE_DOWN);
        buttonList.add(REMOTE_KEY_SET);
        buttonList.add(REMOTE_KEY_OK);
        buttonList.add(REMOTE_KEY_RESERVATION);
        buttonList.add(REMOTE_KEY_NEVIGATE_UP);
        buttonList.add(REMOTE_KEY_NEVIGATE_DOWN);
        buttonList.add(REMOTE_KEY_NEVIGATE_LEFT);
        buttonList.add(REMOTE_KEY_NEVIGATE_RIGHT);
        return buttonList;
    }
}

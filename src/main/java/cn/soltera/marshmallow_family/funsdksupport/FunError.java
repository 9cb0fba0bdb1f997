/*
 * Turns a camera SDK result code into text for the user. Known codes each get their own string
 * resource; any other code gets a general message with the number filled in.
 */
package cn.soltera.marshmallow_family.funsdksupport;

import cn.soltera.marshmallow_family.R;

import com.blankj.utilcode.util.Utils;
import com.lib.FunSDK;

/** Texts for the camera SDK's error codes. */
public final class FunError {

    private FunError() {
    }

    public static CharSequence getErrorStr(Integer errCode) {
        // A null code is read as 0 and then matched like any other code.
        int code = errCode == null ? 0 : errCode;
        switch (code) {
            case FunSDK.EE_DEV_OFFLINE:
                // Strings come from the application held by Utils, so Utils must be set up with
                // the app before this is called.
                return Utils.getApp().getString(R.string.app_camera_device_off_online);
            case FunSDK.EE_NOT_LOGIN:
                return Utils.getApp().getString(R.string.fun_error_not_login);
            case FunSDK.EE_PASSWORD:
                return Utils.getApp().getString(R.string.fun_error_password);
            case FunSDK.EE_CONFIG_NOT_FOUND:
                return Utils.getApp().getString(R.string.fun_error_not_supported);
            case FunSDK.EE_DEV_ADDED:
                return Utils.getApp().getString(R.string.fun_error_added);
            default:
                // Any unlisted code, 0 included unless it is one of the cases above, fills the
                // general message's format argument.
                return Utils.getApp().getString(R.string.fun_error_other, code);
        }
    }
}

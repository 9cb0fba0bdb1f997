/*
 * Wraps a platform Toast so that a window-token failure during show goes to an optional listener
 * instead of being thrown; build it with makeText, set the listener if needed, then call show.
 */
package cn.soltera.library.Toast;

import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * A Toast whose show() reports a bad window token to its listener instead of crashing.
 */
public class ToastCompat {

    private final Toast toast;
    private BadTokenListener badTokenListener;

    private ToastCompat(Toast toast) {
        this.toast = toast;
    }

    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        return new ToastCompat(Toast.makeText(context, text, duration));
    }

    public void setBadTokenListener(BadTokenListener listener) {
        badTokenListener = listener;
    }

    public void show() {
        try {
            // Only WindowManager.BadTokenException is caught; any other exception from show still
            // propagates to the caller.
            toast.show();
        } catch (WindowManager.BadTokenException e) {
            if (badTokenListener != null) badTokenListener.onBadTokenCaught(toast);
        }
    }
}

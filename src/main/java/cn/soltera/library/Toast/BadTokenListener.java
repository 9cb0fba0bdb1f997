package cn.soltera.library.Toast;

import android.support.annotation.NonNull;
import android.widget.Toast;

/**
 * Callback for a toast whose show() failed with a bad window token.
 */
public interface BadTokenListener {
    /**
     * Called when {@link Toast#show()} has caught a {@link
     * android.view.WindowManager.BadTokenException}.
     *
     * @param toast the {@link Toast} was shown
     */
    void onBadTokenCaught(@NonNull Toast toast);
}

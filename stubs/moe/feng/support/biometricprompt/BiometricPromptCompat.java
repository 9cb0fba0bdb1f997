// Stand-in for BiometricPromptCompat (moe.feng.support.biometricprompt), written for this app: a dialog with the
// title and the negative button while Android's fingerprint API authenticates; its result goes to the callback.
package moe.feng.support.biometricprompt;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

public class BiometricPromptCompat {

    public interface IAuthenticationResult {
    }

    public interface IAuthenticationCallback {
        void onAuthenticationError(int errorCode, CharSequence errString);

        void onAuthenticationHelp(int helpCode, CharSequence helpString);

        void onAuthenticationSucceeded(IAuthenticationResult result);

        void onAuthenticationFailed();
    }

    private final Builder builder;

    private BiometricPromptCompat(Builder builder) {
        this.builder = builder;
    }

    private static FingerprintManager manager(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? null
                : (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public static boolean isHardwareDetected(Context context) {
        FingerprintManager fm = manager(context);
        return fm != null && fm.isHardwareDetected();
    }

    public static boolean hasEnrolledFingerprints(Context context) {
        FingerprintManager fm = manager(context);
        return fm != null && fm.hasEnrolledFingerprints();
    }

    public void authenticate(final CancellationSignal cancel, final IAuthenticationCallback callback) {
        FingerprintManager fm = manager(builder.context);
        if (fm == null || !fm.isHardwareDetected()) {
            callback.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE, "Fingerprint hardware not available");
            return;
        }
        if (!fm.hasEnrolledFingerprints()) {
            callback.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_NO_FINGERPRINTS, "No fingerprints enrolled");
            return;
        }
        // The library shows its own fingerprint dialog below Android P and the system
        // BiometricPrompt from P on. This stub always shows a plain AlertDialog, with only the
        // title and the negative button, over FingerprintManager. Below Android M it reports
        // hardware as unavailable.
        final AlertDialog dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setNegativeButton(builder.negativeText, (d, which) -> {
                    cancel.cancel();
                    if (builder.negativeListener != null) builder.negativeListener.onClick(d, which);
                })
                .setOnCancelListener(d -> cancel.cancel())
                .show();
        fm.authenticate(null, cancel, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                dialog.dismiss();
                callback.onAuthenticationError(errorCode, errString);
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                callback.onAuthenticationHelp(helpCode, helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                dialog.dismiss();
                // The library's result gives access to the crypto object; this stub's result is
                // empty, since it authenticates with no crypto object.
                callback.onAuthenticationSucceeded(new IAuthenticationResult() {
                });
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onAuthenticationFailed();
            }
        }, null);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title, negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public BiometricPromptCompat build() {
            return new BiometricPromptCompat(this);
        }
    }
}

package app.alerts;

import android.content.Context;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Class that handles fingerprint identification of user.
 * <p>
 * Has connections to views using callback interface Callbacks
 */
public class FingerprintSession implements FingerprintHandler.Listener {

    /**
     * Current context.
     */
    public Context context;

    /**
     * Fingerprint handler to use with this session.
     */
    public FingerprintHandler fingerprintHandler;

    /**
     * This class can notify view of user's actions using Callbacks interface.
     */
    public Callbacks callbacks;

    public String name;

    /**
     * Session title.
     */
    public String title;

    /**
     * Session initialization.
     *
     * @param context current context
     * @param title session title
     */
    public FingerprintSession(Context context, String title) {
        this.context = context;
        this.title = title;
        // The handler exists only on API 23 and up. Below that, startListening and stopListening
        // do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintHandler = new FingerprintHandler(context);
            // The handler casts this listener back to FingerprintSession to reach callbacks.
            fingerprintHandler.listener = this;
        }
    }

    /**
     * Checks whether the code has exactly four characters.
     *
     * @param code code that needs to be verified.
     * @return true if code is not null and four characters long, false otherwise
     */
    public static boolean isFourDigitCode(String code) {
        // Only the length is checked, so "abcd" passes too.
        return !(code == null || code.length() != 4);
    }

    /**
     * Start receiving events from user.
     */
    public void startListening() {
        // Reports every exception, including the unchecked one createKey throws, through onError.
        try {
            if (fingerprintHandler != null) {
                fingerprintHandler.startListening();
            }
        } catch (Exception e) {
            if (callbacks != null) {
                callbacks.onError();
            }
        }
    }

    /**
     * Stop listening to events from user.
     */
    public void stopListening() {
        try {
            // Acts only while a request is active. The signal is set to null afterwards, so a
            // second call does nothing.
            if (fingerprintHandler != null && fingerprintHandler.cancellationSignal != null) {
                // Set before cancel so the CANCELED error and any late callbacks are ignored.
                fingerprintHandler.cancelled = true;
                fingerprintHandler.cancellationSignal.cancel();
                fingerprintHandler.cancellationSignal = null;
                // Removes a pending onAuthenticated so it cannot fire after stop.
                if (fingerprintHandler.pendingRunnable != null) {
                    fingerprintHandler.handler.removeCallbacks(fingerprintHandler.pendingRunnable);
                    fingerprintHandler.pendingRunnable = null;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Callbacks interface.
     */
    public interface Callbacks {

        void showTitle(String title);

        void onReady();

        void showHelp(CharSequence text);

        void showSuccess(CharSequence text);

        void onAuthenticated();

        void onError();

    }

}

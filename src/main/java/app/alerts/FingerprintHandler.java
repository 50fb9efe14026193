package app.alerts;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import ru.ixtenix.oleg.gsm.trinket.R;

/**
 * Wrapper around AuthenticationCallback.
 * Used to validate user's fingerprint while authenticating.
 * <p>
 * Used for FingerprintSession
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    /**
     * Listener object.
     */
    public Listener listener;

    /**
     * Context to use.
     */
    public Context context;

    /**
     * Context for authentication. Used to register callbacks for canceling authentication.
     */
    public CancellationSignal cancellationSignal;

    /**
     * Handler to post {@link Runnable}s.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Pending task.
     */
    public Runnable pendingRunnable;

    /**
     * Is authentication cancelled.
     */
    public boolean cancelled;

    /**
     * FingerprintManager to help authenticate.
     */
    public FingerprintManager fingerprintManager;

    /**
     * Cipher parameter needed to authenticate
     */
    public Cipher cipher;

    /**
     * KeyStore object. Used in cipher.
     */
    public KeyStore keyStore;

    /**
     * Create an object of this class.
     *
     * @param context context
     */
    public FingerprintHandler(Context context) {
        // The system service is looked up once here, and every later call reuses it.
        this.context = context;
        fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    /**
     * Creates a key in Android keystore.
     */
    public final void createKey() {
        // Each call generates a key under the same alias. startListening then reads that alias
        // back, so it always gets the key generated just before.
        try {
            KeyGenerator keyGenerator =
                    KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            KeyGenParameterSpec.Builder builder =
                    new KeyGenParameterSpec.Builder("gsm_trinket_fingerprint_key",
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(true)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
            keyGenerator.init(builder.build());
            keyGenerator.generateKey();
        } catch (NoSuchProviderException
                | NoSuchAlgorithmException
                | InvalidAlgorithmParameterException e) {
            // These checked failures become unchecked and are not caught in startListening;
            // FingerprintSession.startListening catches them and reports onError.
            throw new RuntimeException(e);
        }
    }

    /**
     * Return true if fingerprint authentication is available on the device.
     */
    public boolean isFingerprintAvailable() {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Needs hardware, at least one enrolled finger and a secure lock screen. An auth-bound key
        // cannot be generated without a secure lock screen.
        return fingerprintManager != null
               && fingerprintManager.isHardwareDetected()
               && fingerprintManager.hasEnrolledFingerprints()
               && keyguardManager != null && keyguardManager.isDeviceSecure();
    }

    /**
     * Shows a status text through the session callbacks.
     *
     * @param text New text status.
     */
    public final void notifyStatus(CharSequence text) {
        if (listener != null) {
            // Assumes the listener is a FingerprintSession; any other Listener throws
            // ClassCastException.
            FingerprintSession.Callbacks callbacks = ((FingerprintSession) listener).callbacks;
            if (callbacks != null) {
                callbacks.showHelp(text);
            }
        }
    }

    /**
     * Start this objects listener. Listener will now start listening to events.
     */
    public void startListening() {
        // Returns without any callback, so the view gets no event at all.
        if (!isFingerprintAvailable()) {
            return;
        }
        boolean keyInitialized = false;
        try {
            if (keyStore == null) {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
            }
            createKey();
            // The AndroidKeyStore must be loaded before getKey.
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey("gsm_trinket_fingerprint_key", null);
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                                        + KeyProperties.BLOCK_MODE_CBC + "/"
                                        + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // No IV is given, so the provider chooses one. In this class the cipher is only handed
            // to authenticate.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            keyInitialized = true;
        } catch (NoSuchPaddingException | KeyStoreException | CertificateException
                | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
        }
        // Any keystore or cipher failure ends here without starting authentication or telling the
        // view.
        if (!keyInitialized) {
            return;
        }
        failedAttempts = 0;
        FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);

        // Each start gets a fresh signal. stopListening cancels it and sets it to null.
        cancellationSignal = new CancellationSignal();
        // Cleared before authenticate so callbacks from this request are reported again.
        cancelled = false;
        // With a null handler, callbacks arrive on the main thread.
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    /**
     * How many times user have failed to identify their finger.
     */
    public int failedAttempts;

    /**
     * Authentication error callback.
     *
     * @param errMsgId error code
     * @param errString error description
     */
    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Drops errors after stopListening and the CANCELED error the system sends when the signal
        // is cancelled.
        if (!cancelled && errMsgId != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
            // A lockout before any failure in this session means the sensor was already locked
            // when listening started, so only onError is sent, with no help text.
            if (failedAttempts == 0 && errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                if (listener != null && ((FingerprintSession) listener).callbacks != null) {
                    ((FingerprintSession) listener).callbacks.onError();
                }
            } else {
                failedAttempts++;
                if (listener != null && ((FingerprintSession) listener).callbacks != null) {
                    ((FingerprintSession) listener).callbacks.onError();
                }
                if (listener != null && ((FingerprintSession) listener).callbacks != null) {
                    ((FingerprintSession) listener).callbacks.showHelp(errString);
                }
            }
        }
    }

    /**
     * Authentication failed callback.
     */
    @Override
    public void onAuthenticationFailed() {
        // Counted even after cancellation. Help events below add to the same counter.
        failedAttempts++;
        if (!cancelled) {
            notifyStatus(context.getString(R.string.error_incorrect_fingerprint));
        }
    }

    /**
     * Authentication help callback.
     *
     * @param helpMsgId help code
     * @param helpString help text
     */
    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        failedAttempts++;
        if (!cancelled && listener != null && ((FingerprintSession) listener).callbacks != null) {
            ((FingerprintSession) listener).callbacks.showHelp(helpString);
        }
    }

    /**
     * Authentication success callback.
     *
     * @param result cryptographic data
     */
    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        failedAttempts = 0;
        if (listener != null) {
            String text = context.getString(R.string.correct_fingerprint);
            if (((FingerprintSession) listener).callbacks != null) {
                ((FingerprintSession) listener).callbacks.showSuccess(text);
            }
            // onAuthenticated runs 1000 ms later so the success text stays visible. The runnable
            // is kept so stopListening can remove it, and the listener is checked again when it
            // runs.
            pendingRunnable = new Runnable() {

                @Override
                public void run() {
                    if (listener != null && ((FingerprintSession) listener).callbacks != null) {
                        ((FingerprintSession) listener).callbacks.onAuthenticated();
                    }
                }
            };
            handler.postDelayed(pendingRunnable, 1000);
        }
    }

    /**
     * Interface class used as listener.
     */
    public interface Listener {

    }

}

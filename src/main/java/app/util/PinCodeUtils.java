package app.util;

import app.alerts.FingerprintSession;

/**
 * PIN code helpers.
 */
public final class PinCodeUtils {

    private PinCodeUtils() {
    }

    /** True when a PIN is set, that is the stored code has four characters. */
    public static boolean isFourDigitCode(String code) {
        return FingerprintSession.isFourDigitCode(code);
    }
}

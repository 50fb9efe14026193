package app.util;

import android.app.Activity;

/**
 * Activity helpers.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** A touch outside the input fields closes the soft keyboard. */
    public static void handleTouch(Activity activity) {
        ViewUtils.hideKeyboard(activity);
    }
}

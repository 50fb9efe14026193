package app.util;

import android.app.Activity;

import app.input.SimDialer;

/**
 * Opening web links.
 */
public final class Links {

    private Links() {
    }

    /** Opens the URL in a browser picked by the user; see SimDialer.openUrl. */
    public static void openUrl(Activity activity, String url) {
        SimDialer.openUrl(activity, url);
    }
}

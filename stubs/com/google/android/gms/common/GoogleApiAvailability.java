// Stand-in for com.google.android.gms.common.GoogleApiAvailability (Google Play services base
// library), which the app uses before opening its Google map screen. The real class is not usable
// here together with the maps stand-in; this one does the same check plainly: is the Google Play
// services package installed and enabled on the device. Under Robolectric it is not installed
// unless a test installs a package named GOOGLE_PLAY_SERVICES_PACKAGE. The status codes are those
// of the library's ConnectionResult, which the app compares by value.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

/** Checks that Google Play services is present, and offers a dialog to get it when it is not. */
public class GoogleApiAvailability {

    private static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";
    private static final int SUCCESS = 0;
    private static final int SERVICE_MISSING = 1;
    private static final int SERVICE_DISABLED = 3;

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** SUCCESS, SERVICE_MISSING or SERVICE_DISABLED. */
    public int isGooglePlayServicesAvailable(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
            return info.enabled ? SUCCESS : SERVICE_DISABLED;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }

    /** Whether the user can fix the error (by installing or enabling the package). */
    public boolean isUserResolvableError(int errorCode) {
        return errorCode == SERVICE_MISSING
                || errorCode == SERVICE_DISABLED;
    }

    /**
     * A dialog telling the user what is wrong; its button opens the store page of the package (or
     * its settings page when it is disabled) for the given request code. Null when the error cannot
     * be fixed by the user.
     */
    public Dialog getErrorDialog(final Activity activity, final int errorCode, final int requestCode,
                                 DialogInterface.OnCancelListener cancelListener) {
        if (!isUserResolvableError(errorCode)) {
            return null;
        }
        final boolean missing = errorCode == SERVICE_MISSING;
        return new AlertDialog.Builder(activity)
                .setMessage(missing
                        ? "This app needs Google Play services, which is not installed on your device."
                        : "This app needs Google Play services, which is disabled on your device.")
                .setPositiveButton(missing ? "Install" : "Enable", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = missing
                                ? new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + GOOGLE_PLAY_SERVICES_PACKAGE))
                                : new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:" + GOOGLE_PLAY_SERVICES_PACKAGE));
                        try {
                            activity.startActivityForResult(intent, requestCode);
                        } catch (ActivityNotFoundException ignored) {
                            // nothing can show the page; the dialog just closes
                        }
                    }
                })
                .setOnCancelListener(cancelListener)
                .create();
    }
}

// Stand-in for com.google.android.gms.common.ConnectionResult (Google Play services base library).
// Only the status codes that GoogleApiAvailability (also a stand-in here) reports.
package com.google.android.gms.common;

/** Status codes of the Google Play services availability check. */
public final class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_DISABLED = 3;

    private ConnectionResult() {
    }
}

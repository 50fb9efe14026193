// Stand-in for the Google Mobile Ads consent library's ConsentInformation: keeps the user's
// consent status in the app's preferences. There is no consent server here, so an info update
// answers with the stored status and the user's location stays unknown.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {

    private static ConsentInformation instance;

    private final Context appContext;
    private final SharedPreferences preferences;

    private ConsentInformation(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences("consent_information", Context.MODE_PRIVATE);
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new ConsentInformation(context.getApplicationContext());
        }
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(getConsentStatus()));
    }

    public void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString("consent_status", status.name()).apply();
    }

    /** The stored status (used by the stand-in form). */
    ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(
                preferences.getString("consent_status", ConsentStatus.UNKNOWN.name()));
    }

    /** With no consent server the location is never known, so this is always true. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}

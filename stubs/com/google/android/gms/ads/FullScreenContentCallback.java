// Stand-in for Google Mobile Ads (AdMob) FullScreenContentCallback: told when a full-screen ad is
// shown, dismissed or fails to show.
package com.google.android.gms.ads;

public class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}

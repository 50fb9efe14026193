// Stand-in for Google Mobile Ads (AdMob) RewardedAd. A load always succeeds; showing displays
// nothing real: the ad reports itself shown, then the earned reward, then dismissed, on the main
// thread, as an ad watched to its end. Only a test may have the user close it early (closedEarly).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {

    /** Test hook: while true, the user closes a shown ad early and earns no reward. */
    public static boolean closedEarly;

    private FullScreenContentCallback callback;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        final boolean earned = !closedEarly;
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback shownTo = callback;
            if (shownTo != null) {
                shownTo.onAdShowedFullScreenContent();
            }
            if (earned && rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem() { });
            }
            if (shownTo != null) {
                shownTo.onAdDismissedFullScreenContent();
            }
        });
    }
}

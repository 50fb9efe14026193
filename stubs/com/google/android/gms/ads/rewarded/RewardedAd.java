// Stand-in for Google Mobile Ads (AdMob) RewardedAd. A load always succeeds; showing displays
// nothing real: the ad reports itself shown and then dismissed, on the main thread. The user earns
// the reward only when a test asks for it (earnRewardOnShow).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {

    /** Test hook: while true, showing an ad also tells its listener that the reward was earned. */
    public static boolean earnRewardOnShow;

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
        final boolean earned = earnRewardOnShow;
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

package app.navigation;

import android.os.Handler;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

/**
 * Loads the exit interstitial. On failure it clears the reference and retries after 10000 ms,
 * repeating until an ad loads or the activity is closing.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

  public final MainActivity activity;

  public InterstitialLoadCallback(MainActivity act) {
    activity = act;
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    activity.exitInterstitialAd = null;
    if (activity.isFinishing()) {
      return;
    }
    // new Handler() binds to the calling thread's Looper, so this callback must run on a thread
    // that has one.
    new Handler().postDelayed(new LoadInterstitialRunnable(this), 10000);
  }

  @Override
  public void onAdLoaded(InterstitialAd ad) {
    activity.exitInterstitialAd = ad;
    ad.setFullScreenContentCallback(new InterstitialDismissCallback(this));
  }
}

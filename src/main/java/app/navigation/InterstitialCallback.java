package app.navigation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

/**
 * Clears interstitialAd and starts loading the next ad at once when the ad shows or fails to show.
 * Dismiss leaves the field alone: by then it is empty or holds that next ad.
 */
public class InterstitialCallback extends FullScreenContentCallback {

  public final MainActivity.InterstitialController owner;

  public InterstitialCallback(MainActivity.InterstitialController owner) {
    this.owner = owner;
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    super.onAdFailedToShowFullScreenContent(adError);
    MainActivity main = owner.activity;
    main.interstitialAd = null;
    main.loadInterstitialAd();
  }

  @Override
  public void onAdShowedFullScreenContent() {
    super.onAdShowedFullScreenContent();
    MainActivity main = owner.activity;
    main.interstitialAd = null;
    main.loadInterstitialAd();
  }
}

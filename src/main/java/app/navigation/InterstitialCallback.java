package app.navigation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

/**
 * Clears interstitialAd when the ad ends. After showing, failing to show or being dismissed, the
 * next ad starts loading at once.
 */
public class InterstitialCallback extends FullScreenContentCallback {

  public final MainActivity.InterstitialController owner;

  public InterstitialCallback(MainActivity.InterstitialController owner) {
    this.owner = owner;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    super.onAdDismissedFullScreenContent();
    owner.activity.interstitialAd = null;
    owner.activity.loadInterstitialAd();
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

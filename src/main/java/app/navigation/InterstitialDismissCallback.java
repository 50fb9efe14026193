/*
 * When the exit interstitial is dismissed, clears exitInterstitialAd and finishes MainActivity, so
 * closing that ad ends the activity; InterstitialLoadCallback attaches this to each ad it loads.
 */
package app.navigation;

import com.google.android.gms.ads.FullScreenContentCallback;

import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

public class InterstitialDismissCallback extends FullScreenContentCallback {

  public final InterstitialLoadCallback loader;

  public InterstitialDismissCallback(InterstitialLoadCallback loader) {
    this.loader = loader;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    super.onAdDismissedFullScreenContent();
    MainActivity main = loader.activity;
    main.exitInterstitialAd = null;
    main.finish();
  }
}

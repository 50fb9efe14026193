/*
 * Retry step for the exit interstitial: loads a new ad for the fixed unit id with a fresh
 * InterstitialLoadCallback, which posts this runnable again if loading fails.
 */
package app.navigation;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

public final class LoadInterstitialRunnable implements Runnable {

  public final InterstitialLoadCallback loader;

  public LoadInterstitialRunnable(InterstitialLoadCallback loader) {
    this.loader = loader;
  }

  @Override
  public void run() {
    MainActivity act = loader.activity;
    InterstitialAd.load(act, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", act.createAdRequest(), new InterstitialLoadCallback(act));
  }
}

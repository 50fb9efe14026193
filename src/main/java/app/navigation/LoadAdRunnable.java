/*
 * Runnable wrapper that calls loadInterstitialAd on the activity held by the given interstitial
 * controller.
 */
package app.navigation;

import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

public final class LoadAdRunnable implements Runnable {

  public final MainActivity.InterstitialController owner;

  public LoadAdRunnable(MainActivity.InterstitialController owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.activity.loadInterstitialAd();
  }
}

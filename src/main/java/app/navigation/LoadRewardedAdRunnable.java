/*
 * Runnable wrapper that calls loadRewardedAd on the activity held by the given rewarded
 * controller.
 */
package app.navigation;

import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

public final class LoadRewardedAdRunnable implements Runnable {

  public final MainActivity.RewardedController owner;

  public LoadRewardedAdRunnable(MainActivity.RewardedController owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.activity.loadRewardedAd();
  }
}

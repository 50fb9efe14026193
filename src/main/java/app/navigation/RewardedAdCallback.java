package app.navigation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

/**
 * Same lifecycle as InterstitialCallback, applied to rewardedAd: cleared and reloaded on show or on
 * failure to show; dismiss leaves the ad that reload brings.
 */
public class RewardedAdCallback extends FullScreenContentCallback {

  public final MainActivity.RewardedController owner;

  public RewardedAdCallback(MainActivity.RewardedController owner) {
    this.owner = owner;
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    super.onAdFailedToShowFullScreenContent(adError);
    MainActivity main = owner.activity;
    main.rewardedAd = null;
    main.loadRewardedAd();
  }

  @Override
  public void onAdShowedFullScreenContent() {
    super.onAdShowedFullScreenContent();
    MainActivity main = owner.activity;
    main.rewardedAd = null;
    main.loadRewardedAd();
  }
}

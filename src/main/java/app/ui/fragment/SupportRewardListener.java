/*
 * Single shared reward callback, handed to the rewarded ad by MainMenuClickListener so no new
 * listener is made per click.
 */
package app.ui.fragment;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class SupportRewardListener implements OnUserEarnedRewardListener {

    public static final SupportRewardListener INSTANCE = new SupportRewardListener();

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        int code = SupportFragment.defaultFlag;
    }
}

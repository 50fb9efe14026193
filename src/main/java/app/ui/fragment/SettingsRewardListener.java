/*
 * Reward callback that, once the user earns the ad reward, opens the trinket settings for the
 * stored pending action on the given TrinketListFragment.
 */
package app.ui.fragment;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class SettingsRewardListener implements OnUserEarnedRewardListener {
    public final TrinketListFragment fragment;
    public final String pendingAction;

    public SettingsRewardListener(TrinketListFragment fragment, String pendingAction) {
        this.fragment = fragment;
        this.pendingAction = pendingAction;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // isBusy is set before either branch, so the fragment is marked busy even while the open
        // waits for resume.
        fragment.isBusy = true;
        // When isResumed() is false, the open is stored in pendingRunnable with the pendingAction
        // captured at construction.
        if (fragment.isResumed())
            fragment.openTrinketSettings(pendingAction);
        else
            fragment.pendingRunnable =  () -> fragment.openTrinketSettings(pendingAction);
    }
}

package app.ui.fragment;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardPendingListener implements OnUserEarnedRewardListener {
    public final TrinketListFragment2 fragment;

    public RewardPendingListener(TrinketListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // The reward is recorded first. applyReward runs at once only when g0() is true. Otherwise
        // an ApplyRewardTask waits in pendingAction.
        fragment.rewardEarned = true;
        if (fragment.g0()) {
            fragment.applyReward();
        } else {
            // Otherwise keep the action to run later
            fragment.pendingAction = new ApplyRewardTask(fragment);
        }
    }
}

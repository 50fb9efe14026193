package app.ui.fragment;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RestoreRewardListener implements OnUserEarnedRewardListener {
    public final TrinketListFragment fragment;

    public RestoreRewardListener(TrinketListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // The reward is recorded first. openRestore runs at once only when isResumed() is true.
        // Otherwise a DeferredRestoreRunnable waits in pendingRunnable.
        fragment.isBusy = true;
        if (fragment.isResumed()) {
            fragment.openRestore();
        } else {
            // Otherwise keep the action to run later
            fragment.pendingRunnable = new DeferredRestoreRunnable(fragment);
        }
    }
}

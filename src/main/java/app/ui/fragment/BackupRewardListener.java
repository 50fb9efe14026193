package app.ui.fragment;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Reward callback. It marks the owner busy, then opens backup at once or leaves a runnable in
 * pendingRunnable for later.
 */
public final class BackupRewardListener implements OnUserEarnedRewardListener {
    public final TrinketListFragment owner;

    public BackupRewardListener(TrinketListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        owner.isBusy = true;
        if (owner.isResumed()) {
            owner.openBackup();
        } else {
            owner.pendingRunnable = new DeferredBackupRunnable(owner);
        }
    }
}

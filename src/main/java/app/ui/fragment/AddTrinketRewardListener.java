package app.ui.fragment;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.ui.dialog.AddTrinketDialogFragment;

public final class AddTrinketRewardListener implements OnUserEarnedRewardListener {
    public final TrinketListFragment fragment;

    public AddTrinketRewardListener(TrinketListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // The reward is recorded first. The dialog opens with request code 1014 only when
        // isResumed() is true. Otherwise the task waits in pendingRunnable.
        fragment.isBusy = true;
        if (fragment.isResumed()) {
            AddTrinketDialogFragment.show(fragment, 1014);
        } else {
            // Otherwise keep the action to run later
            fragment.pendingRunnable = new DeferredAddTrinketRunnable(fragment);
        }
    }
}

/*
 * Click handler on the support screen that shows an ad based on the owner fragment's flags, then
 * refreshes its reward button. Nothing happens unless the host is MainActivity.
 */
package app.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

public final class MainMenuClickListener implements View.OnClickListener {

    public final SupportFragment owner;
    public MainMenuClickListener(SupportFragment owner) {
        this.owner = owner;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(@NonNull View view) {
        FragmentActivity activity = owner.getActivity();
        if(activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            // A pending reward shows the rewarded ad only if it is ready, but the flag is cleared
            // either way; otherwise an earned ads-free reward triggers an interstitial and is
            // cleared.
            if (owner.pendingRewardAction) {
                OnUserEarnedRewardListener listener = SupportRewardListener.INSTANCE;
                if (mainActivity.isRewardedAdReady()) {
                    mainActivity.rewardedAd.show(mainActivity, listener);
                }
                owner.pendingRewardAction = false;
            }
            else if (owner.adsFreeRewarded) {
                mainActivity.showInterstitialAd();

                owner.adsFreeRewarded = false;
            }
            owner.updateRewardButton();
        }
    }
}

package app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.alerts.FingerprintSession;
import app.billing.purchase.BillingManager;
import app.billing.purchase.QuerySkuDetailsTask;
import app.billing.purchase.SkuIds;
import app.databinding.PurchaseCardsBinding;
import app.input.AppLogger;
import app.navigation.BaseActivity;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

/**
 * Fragment with different support actions to control app's development and additional features.
 */
public class SupportFragment extends BaseBindingFragment<PurchaseCardsBinding> implements SkuDetailsResponseListener, BillingManager.BillingListener {

    /**
     * Fixed at 0 in the static block below.
     */
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }

    /**
     * Client to control app's billing
     */
    public BillingManager billingManager = null;

    /**
     * Details of available products by SKU
     */
    public HashMap<String, SkuDetails> skuDetailsMap = null;
    /**
     * List of available purchases
     */
    public ArrayList<Purchase> purchaseList = null;

    /**
     * <code>true</code> if the activity has an ad loaded
     */
    public boolean adsFreeRewarded = false;

    /**
     * Additional flag that enables the reward button
     */
    public boolean pendingRewardAction = false;

    @Override
    public int getLayoutId() {
        return R.layout.fmt_support;
    }

    /**
     * Handles deep link commands passed with the activity's intent
     *
     * @param intent intent of the host activity
     */
    public void handleDeepLink(final Intent intent) {
        // Does nothing without an intent or a data URI. The command is the URI authority, e.g.
        // "open_schedule".
        if (isStateSaved() || intent == null || intent.getData() == null) {
            return;
        }
        final String command = intent.getData().getAuthority();
        if ("open_schedule".equals(command)) {
            // Clearing the data and writing the intent back to the activity stops the same command
            // from firing again. onStart passes the activity's intent here each time it runs.
            intent.setData(Uri.EMPTY);
            final Activity activity = getActivity();
            if (activity != null) {
                activity.setIntent(intent);
            }
            TargetScreen action = TargetScreen.GO_TO_SCHEDULES;
            int position = appConfig.getCurrentItem();
            String code = appConfig.getPinCode();
            // With a four-digit PIN set, the target and item position go to the PIN screen as
            // arguments. onActivityResult reads them back under request code 1018. Otherwise the
            // screen opens at once.
            if (FingerprintSession.isFourDigitCode(code)) {
                final Bundle args = new Bundle();
                args.putSerializable("action", action);
                args.putSerializable("position", position);
                final PinFragment pin = PinFragment.newInstanceForResult(this, 1018,
                        PinFragment.PinMode.CONFIRM_ACTION, args);
                final FragmentActivity activity2 = getActivity();
                if (activity2 instanceof BaseActivity) {
                    ((BaseActivity) activity2).showFragment(pin, true);
                }
            } else {
                openSchedules(position);
            }
        } else if ("open_notifications_settings".equals(command)) {
            intent.setData(Uri.EMPTY);
            final Activity activity = getActivity();
            if (activity != null) {
                activity.setIntent(intent);
            }
            TargetScreen action = TargetScreen.GO_TO_NOTIFICATION_SETTINGS;
            int position = appConfig.getCurrentItem();
            String code = appConfig.getPinCode();
            // Same PIN flow as the schedule branch, with the notification settings target.
            if (FingerprintSession.isFourDigitCode(code)) {
                final Bundle args = new Bundle();
                args.putSerializable("action", action);
                args.putSerializable("position", position);
                final PinFragment pin = PinFragment.newInstanceForResult(this, 1018,
                        PinFragment.PinMode.CONFIRM_ACTION, args);
                final FragmentActivity activity2 = getActivity();
                if (activity2 instanceof BaseActivity) {
                    ((BaseActivity) activity2).showFragment(pin, true);
                }
            } else {
                openNotificationSettings(position);
            }
        }
    }

    /**
     * A state flag of activity
     *
     * @return <code>true</code> if billing manager is available and ready
     */
    public final boolean isBillingReady() {
        // False when no manager was taken from MainActivity.
        return billingManager != null && billingManager.isReady();
    }

    /**
     * Sets "progress" state to determine if billing is configured
     *
     * @param visible <code>true</code> if progress loader should be shown
     */
    public final void setProgressVisible(boolean visible) {
        binding.setFree(visible);
        binding.executePendingBindings();
    }

    @Override
    public void onStart() {
        // Deep links are handled again here, so a command still on the activity's intent runs now.
        super.onStart();
        final Activity activity = getActivity();
        if (activity != null) {
            handleDeepLink(activity.getIntent());
        }
    }

    /**
     * Completes layout configuration once the view is created
     *
     * @param savedInstanceState   If the fragment is being re-created from a previous saved state, this is the state.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The billing manager comes only from a MainActivity host. With any other host it stays
        // null and the billing queries are skipped.
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            billingManager = ((MainActivity) activity).billingManager;
        }
        if (isBillingReady()) {
            // Only the missing data is queried. Each callback hides the loader once both parts are
            // present. When both are already held, the loader is hidden at once.
            if (skuDetailsMap == null || purchaseList == null) {
                if (skuDetailsMap == null) {
                    queryInventory();
                }
                if (purchaseList == null) {
                    billingManager.queryPurchases();
                }
            } else {
                setProgressVisible(false);
            }
        } else {
            setProgressVisible(false);
        }
        // The rewarded ad is loaded only on first creation, not after a restore. The reward card
        // is enabled when the activity holds an interstitialAd.
        if (savedInstanceState == null && activity instanceof MainActivity) {
            MainActivity mainActivity = ((MainActivity) activity);
            mainActivity.loadRewardedAd();
            adsFreeRewarded = mainActivity.interstitialAd != null;
            updateRewardButton();
        }
    }

    @Override
    public void onSetupFinished(int responseCode) {
        // 3: billing unavailable, 0: setup succeeded
        if (responseCode == 3) {
            // Buttons are redrawn from whatever data is held. With no purchase list they show the
            // billing-unavailable text.
            setProgressVisible(false);
            refreshViews();
        } else if (responseCode == 0) {
            // Both queries start here. Each result callback waits for the other's data before
            // refreshing the cards.
            billingManager.queryPurchases();
            queryInventory();
        }
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        // The list is refilled in place, so an update with no purchases clears every held
        // purchase. Cards refresh only when SKU details are also present and isAdded() is true.
        if (purchaseList == null) {
            purchaseList = new ArrayList<>();
        }
        purchaseList.clear();
        purchaseList.addAll(purchases);
        if (isAdded() && skuDetailsMap != null) {
            updateAdsButton();
            updateSupportButton();
            setProgressVisible(false);
        }
        AppLogger.debug("BillingManager callback: onPurchasesUpdated");
    }

    /**
     * Receives result from an action on other fragment
     *
     * @param requestCode source to provide result from
     * @param resultCode result status
     * @param data data from action
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only PIN confirmations under 1018 are handled. A missing position reads as -1, which
            // both open methods ignore.
            if (requestCode == 1018 && data != null) {
                TargetScreen target = (TargetScreen) data.getSerializableExtra("action");
                if (target!= null) {
                    switch (target) {
                        case GO_TO_SCHEDULES:
                            openSchedules(data.getIntExtra("position", -1));
                            break;
                        case GO_TO_NOTIFICATION_SETTINGS:
                            openNotificationSettings(data.getIntExtra("position", -1));
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void refreshViews() {
        updateRewardButton();
        if (!binding.donateCard.hasOnClickListeners()) {
            binding.donateCard.setOnClickListener(new MarketLinkClickListener(this));
        }
        updateAdsButton();
        updateSupportButton();
    }

    /**
     * Method passes result from callback of consuming purchase.
     *
     * @param purchaseToken purchase token that was consumed
     * @param success utilization status
     */
    @Override
    public void onConsumeFinished(String purchaseToken, int success) {
        if (purchaseList != null) {
            // Removes the first purchase whose token equals the consumed token, whatever the success
            // value. No match leaves the list as it was.
            int position = -1;
            for (int i = 0; i < purchaseList.size(); i++) {
                if (purchaseList.get(i).getPurchaseToken().equals(purchaseToken)) {
                    position = i;
                    break;
                }
            }
            if (position >= 0 && purchaseList.size() > position) {
                purchaseList.remove(position);
            }
        }
        if (isAdded()) {
            updateSupportButton();
        }
    }

    /**
     * Receives product details ({@link SkuDetailsResponseListener#onSkuDetailsResponse})
     *
     * @param result status of query
     * @param details list of purchase's details
     */
    @Override
    public void onSkuDetailsResponse(BillingResult result,
                                     List<SkuDetails> details) {
        // The result status is not checked. Details are keyed by SKU, and a repeated key replaces
        // the earlier entry. A null list still creates the map, so SKUs that did not come back
        // show the unknown price.
        if (skuDetailsMap == null) {
            skuDetailsMap = new HashMap<>();
        }
        if (details != null) {
            for (SkuDetails d : details) {
                skuDetailsMap.put(d.getSku(), d);
            }
        }
        if (isAdded() && purchaseList != null) {
            updateAdsButton();
            updateSupportButton();
            setProgressVisible(false);
        }
        AppLogger.debug("BillingManager callback: onSkuDetailsResponse");
    }

    /**
     * Updates remove ads button and reflects its purchase state
     */
    public final void updateAdsButton() {
        // The listener is attached once; later calls only refresh text and enabled state.
        if (!binding.adsCard.hasOnClickListeners()) {
            binding.adsCard.setOnClickListener(new AdsFreeClickListener(this));
        }
        String text = null;
        // 1: purchased, 2: pending
        int adsPurchaseState = 0;
        if (purchaseList != null) {
            // Only the first purchase whose SKUs include "ads_free" counts, and its state gives the
            // state.
            for (Purchase p : purchaseList) {
                if (p.getSkus().contains("ads_free")) {
                    adsPurchaseState = p.getPurchaseState();
                    break;
                }
            }
            if (adsPurchaseState == 1) {
                text = getString(R.string.support_activity_ads_already_disabled);
            } else if (adsPurchaseState == 2) {
                text = getString(R.string.support_activity_ads_wait_for_payment);
            } else {
                // Not bought and not pending: shows the store price, or the unknown text until
                // details arrive.
                SkuDetails details = skuDetailsMap != null ? skuDetailsMap.get("ads_free") : null;
                if (details != null) {
                    text = details.getPrice();
                } else {
                    text = getString(R.string.support_activity_price_unknown);
                }
            }
        } else {
            text = getString(R.string.support_activity_billing_unavailable);
        }
        binding.adsPriceText.setText(text);
        // Disabled while bought or pending, and until details for "ads_free" are loaded.
        binding.adsCard.setEnabled(adsPurchaseState != 1
                && adsPurchaseState != 2
                && skuDetailsMap != null && skuDetailsMap.containsKey("ads_free"));
    }

    /**
     * Updates reward button and its enabled state
     */
    public final void updateRewardButton() {
        if (!binding.supportCard.hasOnClickListeners()) {
            binding.supportCard.setOnClickListener(new MainMenuClickListener(this));
        }
        // Enabled when an ad was found at creation or a reward action is pending.
        binding.supportCard.setEnabled(adsFreeRewarded || pendingRewardAction);
    }

    /**
     * Updates donate button and reflects its purchase state
     */
    public final void updateSupportButton() {
        if (!binding.removeCard.hasOnClickListeners()) {
            binding.removeCard.setOnClickListener(new SupportClickListener(this));
        }
        String text = null;
        // 1: purchased, 2: pending
        int purchaseState = 0;
        if (purchaseList != null) {
            for (Purchase p : purchaseList) {
                // Unlike the ads card, a completed purchase (state 1) still shows the price. The
                // card is disabled for it below.
                if (p.getSkus().contains("support")) {
                    purchaseState = p.getPurchaseState();
                    break;
                }
            }
            if (purchaseState == 2) {
                text = getString(R.string.support_activity_ads_wait_for_payment);
            } else {
                SkuDetails details = skuDetailsMap != null ? skuDetailsMap.get("support") : null;
                if (details != null) {
                    text = details.getPrice();
                } else {
                    text = getString(R.string.support_activity_price_unknown);
                }
            }
        } else {
            text = getString(R.string.support_activity_billing_unavailable);
        }
        binding.removeText.setText(text);
        binding.removeCard.setEnabled(purchaseState != 2
                && purchaseState != 1
                && skuDetailsMap != null && skuDetailsMap.containsKey("support"));
    }

    /**
     * Query for product details ({@link SkuDetailsResponseListener#onSkuDetailsResponse}); runs at once when the billing
     * service is connected, otherwise after connecting
     */
    public final void queryInventory() {
        // billingManager must be set before this call, or it throws. Results arrive in onSkuDetailsResponse().
        setProgressVisible(true);
        BillingManager manager = this.billingManager;
        List<String> skuList = Arrays.asList(SkuIds.SKUS);
        QuerySkuDetailsTask task = new QuerySkuDetailsTask(manager, skuList, "inapp", this);
        // When connected, the task is posted on the manager's handler. Otherwise it runs once the
        // connection is made.
        if (manager.serviceBound) {
            manager.mainHandler.post(task);
        } else {
            manager.startConnection(task);
        }
    }

    /**
     * Opens schedule list
     *
     * @param position index of trinket to show schedules for
     */
    public final void openSchedules(final int position) {
        // Negative positions are ignored, e.g. the -1 default from onActivityResult. Any exception
        // in lookup or navigation is swallowed, so an out-of-range index does nothing.
        if (position < 0) {
            return;
        }
        try {
            final TrinketBaseInfo trinketInfo = appConfig.getTrinkets().get(position);
            if (trinketInfo != null) {
                final ScheduleListFragment fragment = ScheduleListFragment.newInstance(
                        String.format(Locale.US, "trinket%1$d.realm", trinketInfo.getId()));
                final FragmentActivity activity = getActivity();
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showFragment(fragment, true);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens list of notification settings
     *
     * @param position index of trinket to show settings for
     */
    public final void openNotificationSettings(final int position) {
        // Same rules as openSchedules: negative or failing positions do nothing.
        if (position < 0) {
            return;
        }
        try {
            final TrinketBaseInfo trinketInfo = appConfig.getTrinkets().get(position);
            if (trinketInfo != null) {
                final NotificationSettingsFragment fragment = NotificationSettingsFragment.newInstance(
                        String.format(Locale.US, "trinket%1$d.realm", trinketInfo.getId()));
                final FragmentActivity activity = getActivity();
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showFragment(fragment, true);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Internal representation of fragment's target screens. This enum is used only to determine
     * next screen user should be redirected to after PIN-code check.
     */
    public enum TargetScreen {

        /**
         * Opens schedule list
         */
        GO_TO_SCHEDULES,
        /**
         * Opens notification settings
         */
        GO_TO_NOTIFICATION_SETTINGS,
    }
}

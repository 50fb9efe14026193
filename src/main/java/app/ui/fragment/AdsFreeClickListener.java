/*
 * Starts a purchase of the "ads_free" item on click, but only when the owning support fragment
 * reports billing ready. A PurchaseFlowTask built from the fragment's billing manager and that
 * item's sku details is posted to the manager's main handler when the service is bound. Otherwise
 * it is handed to startConnection. Progress is shown afterwards.
 */
package app.ui.fragment;

import android.view.View;

import app.billing.purchase.BillingManager;
import app.billing.purchase.PurchaseFlowTask;

public final class AdsFreeClickListener implements View.OnClickListener {

    public final SupportFragment fragment;

    public AdsFreeClickListener(SupportFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onClick(View view) {
        String sku = "ads_free";
        if (fragment.isBillingReady()) {
            BillingManager billingManager = fragment.billingManager;
            PurchaseFlowTask launchTask =
                    new PurchaseFlowTask(billingManager, null,
                            fragment.skuDetailsMap.get(sku));

            // The bound flag chooses between running the task right away on the handler and
            // letting the connection step receive it.
            if (billingManager.serviceBound) {
                billingManager.mainHandler.post(launchTask);
            } else {
                billingManager.startConnection(launchTask);
            }

            fragment.setProgressVisible(true);
        }
    }
}

/*
 * Logs the code, message and item count of a SKU details response, then delivers the same response
 * to the wrapped listener through mainHandler.
 */
package app.billing.purchase;

import com.android.billingclient.api.SkuDetailsResponseListener;

import app.input.AppLogger;

import java.util.List;

/**
 * Wraps another SkuDetailsResponseListener so that its callback runs on the main looper instead of the caller's thread.
 */
public final class SkuDetailsForwarder implements SkuDetailsResponseListener {
    public final BillingManager manager;
    public final SkuDetailsResponseListener listener;

    public SkuDetailsForwarder(final BillingManager manager, final SkuDetailsResponseListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onSkuDetailsResponse(final com.android.billingclient.api.BillingResult result, List skuDetails) {
        // A null list is logged as 0 items but is still forwarded to the wrapped listener as null.
        final int count = skuDetails != null ? skuDetails.size() : 0;
        AppLogger.debug("BillingManager Query SkuDetails code: " + result.getResponseCode() + "; message: "
                + result.getDebugMessage() + ". Received  " + count + " sku descriptions");
        manager.mainHandler.post(() -> listener.onSkuDetailsResponse(result, skuDetails));
    }
}

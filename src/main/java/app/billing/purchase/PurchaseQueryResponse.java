/*
 * Receives the result of a purchases query and logs how long it took since startTime. On success
 * with a ready client, it posts PurchaseRefresher so the manager's list is rebuilt on the main
 * thread; otherwise the result is logged and dropped.
 */
package app.billing.purchase;

import app.input.AppLogger;

import java.util.List;

public final class PurchaseQueryResponse implements com.android.billingclient.api.PurchasesResponseListener {
    public final BillingManager manager;
    public final long startTime;

    public PurchaseQueryResponse(final BillingManager manager, final long startTime) {
        this.manager = manager;
        this.startTime = startTime;
    }

    public final void onQueryPurchasesResponse(final com.android.billingclient.api.BillingResult result,
                                               final List purchases) {
        AppLogger.info("BillingManager Querying purchases elapsed time: "
                + (System.currentTimeMillis() - startTime) + "ms");
        final int resultCode = result.getResponseCode();
        // Code 0 is the Play Billing OK code; an unready client or any other code drops the
        // purchases without telling the listener.
        if (manager.isReady() && resultCode == 0) {
            AppLogger.debug("BillingManager Query purchases was successful. User has "
                    + purchases.size() + " purchases");
            manager.mainHandler.post(new PurchaseRefresher(manager, result, purchases));
        } else {
            AppLogger.warn("BillingManager Billing client was null or result code (" + resultCode
                    + ") was bad - quitting");
        }
    }
}

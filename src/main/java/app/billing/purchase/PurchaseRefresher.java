/*
 * Replaces the manager's purchase list with a query result: it clears the list, then posts
 * PurchaseUpdateHandler, which adds back each purchase whose signature checks out before the
 * listener is called.
 */
package app.billing.purchase;

import java.util.List;

public final class PurchaseRefresher implements Runnable {
    public final BillingManager manager;
    public final com.android.billingclient.api.BillingResult result;
    public final List purchases;

    public PurchaseRefresher(final BillingManager manager, final com.android.billingclient.api.BillingResult result, final List purchases) {
        this.manager = manager;
        this.result = result;
        this.purchases = purchases;
    }

    @Override
    public final void run() {
        manager.purchases.clear();
        manager.mainHandler.post(new PurchaseUpdateHandler(manager, result, purchases));
    }
}

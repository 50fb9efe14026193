/*
 * Logs a successful billing setup and then starts a purchase query through the manager's
 * queryPurchases.
 */
package app.billing.purchase;

import app.input.AppLogger;

public final class SetupSuccessTask implements Runnable {
    public final BillingManager manager;

    public SetupSuccessTask(BillingManager billingManager) {
        this.manager = billingManager;
    }

    @Override
    public final void run() {
        BillingManager manager = this.manager;
        AppLogger.debug("BillingManager Setup successful. Querying inventory.");
        manager.queryPurchases();
    }
}

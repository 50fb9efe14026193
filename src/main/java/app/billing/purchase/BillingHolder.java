/*
 * Holds a BillingManager so the setup tasks can reach and change its state.
 */
package app.billing.purchase;

public final class BillingHolder {
    public final BillingManager manager;

    public BillingHolder(BillingManager billingManager) {
        this.manager = billingManager;
    }

}

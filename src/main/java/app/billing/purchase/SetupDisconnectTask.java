/*
 * Clears the manager's serviceBound flag. The flag stays false until a SetupResultTask with code 0
 * sets it again.
 */
package app.billing.purchase;

public final class SetupDisconnectTask implements Runnable {
    public final BillingHolder outer;

    public SetupDisconnectTask(BillingHolder billingManagerHolder) {
        this.outer = billingManagerHolder;
    }

    @Override
    public final void run() {
        this.outer.manager.serviceBound = false;
    }
}

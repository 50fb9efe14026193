/*
 * Delivers a setup response code to the manager's listener, if there is one. Only on code 0 does
 * it mark the service bound and run the optional callback. Any other code leaves serviceBound as
 * it was and skips the callback.
 */
package app.billing.purchase;

public final class SetupResultTask implements Runnable {
    public final BillingHolder outer;
    public final int code;
    public final Runnable callback;

    public SetupResultTask(BillingHolder billingManagerHolder, int i, Runnable runnable) {
        this.outer = billingManagerHolder;
        this.code = i;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        BillingHolder holder = this.outer;
        int i = this.code;
        Runnable runnable = this.callback;
        BillingManager.BillingListener billingListener = holder.manager.listener;
        if (null != billingListener) {
            billingListener.onSetupFinished(i);
        }
        if (i == 0) {
            // The flag is set before the callback runs, so the callback already sees the service
            // as bound.
            holder.manager.serviceBound = true;
            if (null != runnable) {
                runnable.run();
            }
        }
    }
}

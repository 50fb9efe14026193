/*
 * Delivers the consume result for one token to the manager's listener; it is posted to mainHandler
 * so onConsumeFinished runs on the main thread, and nothing happens when the listener is null.
 */
package app.billing.purchase;

public final class ConsumeFailureNotifier implements Runnable {
    public final BillingManager manager;
    public final String token;
    public final com.android.billingclient.api.BillingResult result;

    public ConsumeFailureNotifier(final BillingManager manager,
                                  final String token,
                                  final com.android.billingclient.api.BillingResult result) {
        this.manager = manager;
        this.token = token;
        this.result = result;
    }

    @Override
    public final void run() {
        final BillingManager.BillingListener listener = manager.listener;
        if (listener != null) {
            listener.onConsumeFinished(this.token, this.result.getResponseCode());
        }
    }
}

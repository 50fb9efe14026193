/*
 * Sends a consume request for one purchase token once the billing client is ready. Failures that
 * occur before the request is scheduled are reported through ConsumeFailureNotifier on the main
 * thread. A scheduled request reports its outcome to ConsumeResponseHandler.
 */
package app.billing.purchase;

import g.a.a.a.v;
import g.a.a.a.z;

public final class PurchaseConsumer implements Runnable {
    public final BillingManager manager;
    public final String token;

    public PurchaseConsumer(final BillingManager manager, final String token) {
        this.manager = manager;
        this.token = token;
    }

    @Override
    public final void run() {
        // When the manager is not ready, the token is only removed from consumingTokens, and the
        // listener is not told.
        if (manager.isReady()) {
            if (this.token == null) {
                // A null token is rejected only on the ready path; when not ready, a null token
                // just reaches the remove call.
                throw new IllegalArgumentException("Purchase token must be set");
            }
            final com.android.billingclient.api.ConsumeParams consumeParams = new com.android.billingclient.api.ConsumeParams();
            consumeParams.a = this.token;
            final com.android.billingclient.api.BillingClient client = manager.client;
            final ConsumeResponseHandler responseHandler = new ConsumeResponseHandler(manager);
            final g.a.a.a.d_2 clientImpl = (g.a.a.a.d_2) client;
            if (!clientImpl.isReady()) {
                // Client not connected: report the failure right away
                final com.android.billingclient.api.BillingResult failure = g.a.a.a.p.l;
                // The token is read back from the params, so the failure report names exactly the
                // token that was sent.
                final String purchaseToken = consumeParams.a;
                final BillingManager target = responseHandler.manager;
                target.mainHandler.post(new ConsumeFailureNotifier(target, purchaseToken, failure));
            } else if (clientImpl.f(new v(clientImpl, consumeParams, responseHandler), 30000L,
                    new z(responseHandler, consumeParams), clientImpl.c()) == null) {
                // The consume request could not be scheduled
                final com.android.billingclient.api.BillingResult failure = clientImpl.e();
                final String purchaseToken = consumeParams.a;
                final BillingManager target = responseHandler.manager;
                target.mainHandler.post(new ConsumeFailureNotifier(target, purchaseToken, failure));
            }
        } else {
            manager.consumingTokens.remove(this.token);
        }
    }
}

package app.billing.purchase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

/**
 * Receives the result of a consume request: the token is no longer being consumed, and the
 * listener hears the result on the main looper through ConsumeFailureNotifier, as it does for a
 * consume that could not be sent.
 */
public final class ConsumeResponseHandler implements ConsumeResponseListener {
    public final BillingManager manager;

    public ConsumeResponseHandler(final BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConsumeResponse(final BillingResult result, final String token) {
        manager.consumingTokens.remove(token);
        manager.mainHandler.post(new ConsumeFailureNotifier(manager, token, result));
    }
}

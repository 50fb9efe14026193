/*
 * A single shared listener that only logs the acknowledgement's response code and debug message.
 * It changes no state, so an acknowledgement result does nothing beyond this log line.
 */
package app.billing.purchase;

import app.input.AppLogger;

public final class AcknowledgeListener implements com.android.billingclient.api.AcknowledgePurchaseResponseListener {
    public static final AcknowledgeListener INSTANCE = new AcknowledgeListener();

    public final void onAcknowledgePurchaseResponse(com.android.billingclient.api.BillingResult result) {
        String tag = BillingManager.TAG;
        AppLogger.debug(new StringBuilder(65).append("BillingManager acknowledgePurchase: ").append(result.getResponseCode()).append(" ").append(result.getDebugMessage()).toString());
    }
}

// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (g.a.a.a.b in this
// release).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}

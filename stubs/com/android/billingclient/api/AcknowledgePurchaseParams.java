// Stand-in for Google Play Billing's AcknowledgePurchaseParams (g.a.a.a.a in this release). The
// release builds it inline and sets the token field itself.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    /** The purchase token. */
    public String a;
}

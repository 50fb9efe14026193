// Stand-in for Google Play Billing's SkuDetailsResponseListener (g.a.a.a.j_2 in this release).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}

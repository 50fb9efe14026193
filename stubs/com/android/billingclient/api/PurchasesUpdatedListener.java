// Stand-in for Google Play Billing's PurchasesUpdatedListener (g.a.a.a.i_2 in this release).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}

// Stand-in for Google Play Billing's BillingClient (g.a.a.a.c in this release). The Play billing
// service is played in this process by the stand-in client (g.a.a.a.d_2): it lists this app's
// in-app products with prices and answers unpaid, since no store takes payment here.
package com.android.billingclient.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BillingClient {

    /**
     * Test hook: the purchases the stand-in store reports as owned. Empty unless a test adds one
     * (for example new Purchase(json, signature)); tests clear it themselves.
     */
    public static final List<Purchase> ownedPurchases = new CopyOnWriteArrayList<>();

    public abstract void endConnection();

    public abstract boolean isReady();
}

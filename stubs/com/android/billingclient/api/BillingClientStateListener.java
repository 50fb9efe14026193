// Stand-in for Google Play Billing's BillingClientStateListener (g.a.a.a.e_2 in this release).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}

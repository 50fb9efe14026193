// Stand-in for Google Play Billing's BillingFlowParams (g.a.a.a.f_2 in this release). The release
// builds it inline and sets and reads these fields itself.
package com.android.billingclient.api;

import java.util.ArrayList;

public final class BillingFlowParams {
    /** Whether the first product names its package (extra parameters are then needed). */
    public boolean a;
    /** Obfuscated account id. */
    public String b;
    /** Purchase token of the product being replaced. */
    public String c;
    /** Obfuscated profile id. */
    public String d;
    /** Proration mode (0 = none). */
    public int e;
    /** The products to buy. */
    public ArrayList<SkuDetails> f;
    /** Whether this is a VR purchase flow. */
    public boolean g;
}

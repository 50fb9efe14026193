// Stand-in for Google Play Billing's ConsumeParams (g.a.a.a.h_2 in this release). The release
// builds it inline and sets the token field itself.
package com.android.billingclient.api;

public final class ConsumeParams {
    /** The purchase token. */
    public String a;
}

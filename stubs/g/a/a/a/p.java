// Stand-in for Google Play Billing internals (g.a.a.a.p in this release): the fixed results the
// client reports without asking the store.
package g.a.a.a;

import com.android.billingclient.api.BillingResult;

public final class p {
    /** Acknowledging is not supported. */
    public static final BillingResult b = result(-2, "Client does not support acknowledging purchases.");
    /** No billing service on this device. */
    public static final BillingResult c = result(3, "Billing service unavailable on device.");
    /** A connection is already being made. */
    public static final BillingResult d = result(5, "Client is already in the process of connecting to billing service.");
    /** Empty product type. */
    public static final BillingResult f = result(5, "Invalid product type.");
    /** Extra buy-intent parameters are not supported. */
    public static final BillingResult g = result(-2, "Client does not support extra params.");
    /** Offer tokens are not supported. */
    public static final BillingResult h = result(-2, "Client does not support offer id token.");
    /** Empty purchase token. */
    public static final BillingResult i = result(5, "Invalid purchase token.");
    /** OK. */
    public static final BillingResult k = result(0, "");
    /** Not connected. */
    public static final BillingResult l = result(-1, "Service connection is disconnected.");
    /** Timed out. */
    public static final BillingResult m = result(-3, "Timeout communicating with service.");
    /** Subscriptions are not supported. */
    public static final BillingResult n = result(-2, "Client does not support subscriptions.");
    /** Multi-item purchases are not supported. */
    public static final BillingResult o = result(-2, "Client does not support multi-item purchases.");

    private p() {
    }

    static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }
}

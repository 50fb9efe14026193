// Stand-in for Google Play Billing internals (g.a.a.a.q in this release): one product id of a
// product-details query.
package g.a.a.a;

public final class q {
    /** The product id. */
    public final String a;

    public q(String sku) {
        a = sku;
    }
}

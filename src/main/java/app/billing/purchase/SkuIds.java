/*
 * Lists the two SKU id strings as one public array.
 */
package app.billing.purchase;

public final class SkuIds {
    public static final String[] SKUS = {
            "ads_free",
            "support"
    };
}

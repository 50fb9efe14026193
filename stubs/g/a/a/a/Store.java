// Stand-in for the Play billing service, played in this process by the stand-in client: this
// app's in-app products with their prices, and the purchases a test has put in
// BillingClient.ownedPurchases (none otherwise). It takes no payment, so a buy request is answered
// "billing unavailable".
package g.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Every purchase method reads or changes the shared BillingClient.ownedPurchases list: a query
 * returns a copy, an acknowledge replaces the matching entry with one marked acknowledged, and a
 * consume removes it. A token that matches nothing gives false, and a type other than "inapp"
 * gives an empty list.
 */
final class Store {

    static final BillingResult ITEM_NOT_OWNED = p.result(8, "Item is not owned by the user.");

    /** In-app products: id, price, price in micros, currency, title. */
    private static final String[][] PRODUCTS = {
            {"ads_free", "$1.99", "1990000", "USD", "Ads free"},
            {"support", "$0.99", "990000", "USD", "Support"},
    };

    private Store() {
    }

    static List<SkuDetails> skuDetails(String packageName, String type, List<String> skus) throws JSONException {
        List<SkuDetails> details = new ArrayList<>();
        if (!"inapp".equals(type)) {
            return details;
        }
        for (String[] product : PRODUCTS) {
            if (skus.contains(product[0])) {
                JSONObject json = new JSONObject()
                        .put("productId", product[0])
                        .put("type", type)
                        .put("price", product[1])
                        .put("price_amount_micros", Long.parseLong(product[2]))
                        .put("price_currency_code", product[3])
                        .put("title", product[4])
                        .put("packageName", packageName);
                details.add(new SkuDetails(json.toString()));
            }
        }
        return details;
    }

    static List<Purchase> purchases(String type) {
        return "inapp".equals(type) ? new ArrayList<>(BillingClient.ownedPurchases) : new ArrayList<>();
    }

    static boolean acknowledge(String token) throws JSONException {
        for (Purchase purchase : BillingClient.ownedPurchases) {
            if (purchase.getPurchaseToken().equals(token)) {
                JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
                BillingClient.ownedPurchases.set(BillingClient.ownedPurchases.indexOf(purchase),
                        new Purchase(json.toString(), purchase.getSignature()));
                return true;
            }
        }
        return false;
    }

    static boolean consume(String token) {
        for (Purchase purchase : BillingClient.ownedPurchases) {
            if (purchase.getPurchaseToken().equals(token)) {
                return BillingClient.ownedPurchases.remove(purchase);
            }
        }
        return false;
    }

    static Bundle buyIntent() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 3);
        bundle.putString("DEBUG_MESSAGE", "No store takes payment in this build.");
        return bundle;
    }
}

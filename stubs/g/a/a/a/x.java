// Stand-in for Google Play Billing internals (g.a.a.a.x in this release): the product-details
// request, answered by the stand-in store.
package g.a.a.a;

import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Gathers each q's id and answers the listener at once with OK and the store's matching products.
 */
public final class x implements Callable<Void> {
    private final d_2 client;
    private final String type;
    private final List<q> skus;
    private final SkuDetailsResponseListener listener;

    public x(d_2 client, String type, List<q> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        List<String> ids = new ArrayList<>();
        for (q sku : skus) {
            ids.add(sku.a);
        }
        listener.onSkuDetailsResponse(p.k, Store.skuDetails(client.e.getPackageName(), type, ids));
        return null;
    }
}

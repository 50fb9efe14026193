// Stand-in for Google Play Billing internals (g.a.a.a.k_2 in this release): the owned-purchases
// query, answered by the stand-in store.
package g.a.a.a;

import com.android.billingclient.api.PurchasesResponseListener;

import java.util.concurrent.Callable;

public final class k_2 implements Callable<Void> {
    private final String type;
    private final PurchasesResponseListener listener;

    public k_2(d_2 client, String type, PurchasesResponseListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.onQueryPurchasesResponse(p.k, Store.purchases(type));
        return null;
    }
}

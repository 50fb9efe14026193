/*
 * Fetches SkuDetails for a list of SKU ids of one type and passes the answer to a
 * SkuDetailsForwarder that wraps the caller's listener. Nothing happens when the manager is not
 * ready. A client that is not ready, or an empty type, is reported at once with a preset result
 * and a null list. Otherwise every id is checked and wrapped in q before the query is submitted
 * through f.
 */
package app.billing.purchase;

import android.text.TextUtils;

import g.a.a.a.b0;
import com.android.billingclient.api.SkuDetailsResponseListener;
import g.a.a.a.x;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public final class QuerySkuDetailsTask implements Runnable {
    public final BillingManager manager;
    public final List skus;
    public final String skuType;
    public final SkuDetailsResponseListener listener;

    public QuerySkuDetailsTask(BillingManager billingManager, List list, String str, SkuDetailsResponseListener listener) {
        this.manager = billingManager;
        this.skus = list;
        this.skuType = str;
        this.listener = listener;
    }

    @Override
    public final void run() {
        BillingManager manager = this.manager;
        List list = this.skus;
        String str = this.skuType;
        SkuDetailsResponseListener listener = this.listener;
        if (!manager.isReady()) return;
        ArrayList<String> arrayList = new ArrayList<>(list);
        com.android.billingclient.api.BillingClient client = manager.client;
        // A null type throws, but an empty type is reported to the listener as an error instead.
        if (str == null) {
            throw new IllegalArgumentException("SKU type must be set");
        }
        SkuDetailsForwarder response = new SkuDetailsForwarder(manager, listener);
        g.a.a.a.d_2 clientImpl = (g.a.a.a.d_2) client;
        if (!clientImpl.isReady()) {
            response.onSkuDetailsResponse(g.a.a.a.p.l, null);
        } else if (TextUtils.isEmpty(str)) {
            g.c.b.b.h.j.a.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
            response.onSkuDetailsResponse(g.a.a.a.p.f, null);
        } else {
            ArrayList skuParams = new ArrayList<>();
            // Every id is checked before anything is submitted, so one empty id throws and no
            // query is sent. Example: ["a", ""] throws on the second element.
            for (String sku : arrayList) {
                if (TextUtils.isEmpty(sku)) {
                    throw new IllegalArgumentException("SKU must be set.");
                }
                skuParams.add(new g.a.a.a.q(sku));
            }
            // A null Future means the query was not submitted, and the listener then gets the
            // client's e() result with a null list.
            if ((Future) clientImpl.f(new x(clientImpl, str, skuParams, response), 30000L, new b0(response), clientImpl.c()) == null) {
                response.onSkuDetailsResponse(clientImpl.e(), null);
            }
        }
    }
}

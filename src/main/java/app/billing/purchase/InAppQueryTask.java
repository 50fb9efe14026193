/*
 * Asks the billing client for in-app purchases and hands the answer to a PurchaseQueryResponse
 * bound to the manager. The query does nothing when the manager is not ready. When the client is
 * not ready, or the query cannot be submitted, the same response object is called directly with a
 * result and the l_2.d list, so success and failure arrive through one receiver.
 */
package app.billing.purchase;

import android.text.TextUtils;

import g.a.a.a.a0;

import java.util.concurrent.Future;

public final class InAppQueryTask implements Runnable {
    public final BillingManager manager;

    public InAppQueryTask(BillingManager billingManager) {
        this.manager = billingManager;
    }

    @Override
    public final void run() {
        BillingManager manager = this.manager;
        if (!manager.isReady()) return;
        // The time is taken before the query starts, so the response gets the moment the query
        // began rather than the moment it finished.
        long currentTimeMillis = System.currentTimeMillis();
        com.android.billingclient.api.BillingClient client = manager.client;
        PurchaseQueryResponse response = new PurchaseQueryResponse(manager, currentTimeMillis);
        g.a.a.a.d_2 clientImpl = (g.a.a.a.d_2) client;
        // A client that is not ready yields a preset result at once, and no query is submitted.
        if (!clientImpl.isReady()) {
            com.android.billingclient.api.BillingResult result = g.a.a.a.p.l;
            g.c.b.b.h.j.m_2<Object> emptyList = g.c.b.b.h.j.k_2.b;
            response.onQueryPurchasesResponse(result, g.c.b.b.h.j.l_2.d);
        } else if (TextUtils.isEmpty("inapp")) {
            g.c.b.b.h.j.a.f("BillingClient", "Please provide a valid SKU type.");
            com.android.billingclient.api.BillingResult result = g.a.a.a.p.f;
            g.c.b.b.h.j.m_2<Object> emptyList = g.c.b.b.h.j.k_2.b;
            response.onQueryPurchasesResponse(result, g.c.b.b.h.j.l_2.d);
        } else if ((Future) clientImpl.f(new g.a.a.a.k_2(clientImpl, "inapp", response), 30000L, new a0(response), clientImpl.c()) == null) {
            com.android.billingclient.api.BillingResult result = clientImpl.e();
            g.c.b.b.h.j.m_2<Object> emptyList = g.c.b.b.h.j.k_2.b;
            response.onQueryPurchasesResponse(result, g.c.b.b.h.j.l_2.d);
        }
    }
}

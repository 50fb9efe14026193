package app.billing.purchase;

import android.text.TextUtils;

import g.a.a.a.a0;

import java.util.concurrent.Future;

/**
 * Queries owned in-app purchases. The outcome always reaches the PurchaseQueryResponse, either
 * from the async call or right here with an empty list.
 */
public final class InAppQueryTask implements Runnable {
    public final BillingManager manager;

    public InAppQueryTask(BillingManager billingManager) {
        this.manager = billingManager;
    }

    @Override
    public final void run() {
        BillingManager manager = this.manager;
        if (!manager.isReady()) return;
        long currentTimeMillis = System.currentTimeMillis();
        g.a.a.a.c client = manager.client;
        // The start time is carried in the response.
        PurchaseQueryResponse response = new PurchaseQueryResponse(manager, currentTimeMillis);
        g.a.a.a.d_2 clientImpl = (g.a.a.a.d_2) client;
        if (!clientImpl.b()) {
            g.a.a.a.g_2 result = g.a.a.a.p.l;
            g.c.b.b.h.j.m_2<Object> emptyList = g.c.b.b.h.j.k_2.b;
            response.a(result, g.c.b.b.h.j.l_2.d);
        } else if (TextUtils.isEmpty("inapp")) {
            g.c.b.b.h.j.a.f("BillingClient", "Please provide a valid SKU type.");
            g.a.a.a.g_2 result = g.a.a.a.p.f;
            g.c.b.b.h.j.m_2<Object> emptyList = g.c.b.b.h.j.k_2.b;
            response.a(result, g.c.b.b.h.j.l_2.d);
        } else if ((Future) clientImpl.f(new g.a.a.a.k_2(clientImpl, "inapp", response), 30000L, new a0(response), clientImpl.c()) == null) {
            g.a.a.a.g_2 result = clientImpl.e();
            g.c.b.b.h.j.m_2<Object> emptyList = g.c.b.b.h.j.k_2.b;
            response.a(result, g.c.b.b.h.j.l_2.d);
        }
    }
}

/*
 * Acknowledges one purchase token through the billing client and reports every outcome to the
 * shared AcknowledgeListener. When the manager is not ready, nothing is sent and the token is
 * instead dropped from the manager's acknowledgingTokens.
 */
package app.billing.purchase;

import android.text.TextUtils;

import g.a.a.a.t;
import g.a.a.a.u;

import java.util.concurrent.Future;

public final class AcknowledgeTask implements Runnable {
    public final BillingManager manager;
    public final String token;

    public AcknowledgeTask(BillingManager billingManager, String str) {
        this.manager = billingManager;
        this.token = str;
    }

    @Override
    public final void run() {
        BillingManager manager = this.manager;
        String str = this.token;
        if (manager.isReady()) {
            // A null token throws even though the manager is ready. An empty token does not throw:
            // it reaches the client checks below and is reported through the listener.
            if (str == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            com.android.billingclient.api.AcknowledgePurchaseParams params = new com.android.billingclient.api.AcknowledgePurchaseParams();
            params.a = str;
            com.android.billingclient.api.BillingClient client = manager.client;
            AcknowledgeListener listener = AcknowledgeListener.INSTANCE;
            g.a.a.a.d_2 clientImpl = (g.a.a.a.d_2) client;
            // The checks run in order: client not ready, then empty token, then k false. Each one
            // reports its own preset result from p at once, and only when all of them pass is the
            // work submitted through f.
            if (!clientImpl.isReady()) {
                listener.onAcknowledgePurchaseResponse(g.a.a.a.p.l);
            } else if (TextUtils.isEmpty(params.a)) {
                g.c.b.b.h.j.a.f("BillingClient", "Please provide a valid purchase token.");
                listener.onAcknowledgePurchaseResponse(g.a.a.a.p.i);
            } else if (!clientImpl.k) {
                listener.onAcknowledgePurchaseResponse(g.a.a.a.p.b);
            } else if ((Future) clientImpl.f(new u(clientImpl, params, listener), 30000L, new t(listener), clientImpl.c()) == null) {
                listener.onAcknowledgePurchaseResponse(clientImpl.e());
            }
        } else {
            manager.acknowledgingTokens.remove(str);
        }
    }
}

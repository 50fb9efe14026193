// Stand-in for Google Play Billing internals (g.a.a.a.a0 in this release): reports a timed-out
// owned-purchases query.
package g.a.a.a;

import com.android.billingclient.api.PurchasesResponseListener;

import java.util.Collections;

public final class a0 implements Runnable {
    private final PurchasesResponseListener listener;

    public a0(PurchasesResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onQueryPurchasesResponse(p.m, Collections.emptyList());
    }
}

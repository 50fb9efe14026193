// Stand-in for Google Play Billing internals (g.a.a.a.t in this release): reports a timed-out
// acknowledge request.
package g.a.a.a;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

public final class t implements Runnable {
    private final AcknowledgePurchaseResponseListener listener;

    public t(AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgePurchaseResponse(p.m);
    }
}

// Stand-in for Google Play Billing internals (g.a.a.a.b0 in this release): reports a timed-out
// product-details request.
package g.a.a.a;

import com.android.billingclient.api.SkuDetailsResponseListener;

public final class b0 implements Runnable {
    private final SkuDetailsResponseListener listener;

    public b0(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(p.m, null);
    }
}

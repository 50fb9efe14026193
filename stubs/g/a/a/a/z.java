// Stand-in for Google Play Billing internals (g.a.a.a.z in this release): reports a timed-out
// consume request.
package g.a.a.a;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;

public final class z implements Runnable {
    private final ConsumeResponseListener listener;
    private final ConsumeParams params;

    public z(ConsumeResponseListener listener, ConsumeParams params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.onConsumeResponse(p.m, params.a);
    }
}

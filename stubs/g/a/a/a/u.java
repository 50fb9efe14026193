// Stand-in for Google Play Billing internals (g.a.a.a.u in this release): the acknowledge request,
// answered by the stand-in store.
package g.a.a.a;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

import java.util.concurrent.Callable;

public final class u implements Callable<Void> {
    private final AcknowledgePurchaseParams params;
    private final AcknowledgePurchaseResponseListener listener;

    public u(d_2 client, AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() throws Exception {
        listener.onAcknowledgePurchaseResponse(Store.acknowledge(params.a) ? p.k : Store.ITEM_NOT_OWNED);
        return null;
    }
}

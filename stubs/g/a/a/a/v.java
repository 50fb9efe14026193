// Stand-in for Google Play Billing internals (g.a.a.a.v in this release): the consume request,
// answered by the stand-in store.
package g.a.a.a;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;

import java.util.concurrent.Callable;

public final class v implements Callable<Void> {
    private final ConsumeParams params;
    private final ConsumeResponseListener listener;

    public v(d_2 client, ConsumeParams params, ConsumeResponseListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        listener.onConsumeResponse(Store.consume(params.a) ? p.k : Store.ITEM_NOT_OWNED, params.a);
        return null;
    }
}

// Stand-in for Google Play Billing internals (g.a.a.a.w in this release): the plain buy-intent
// request. The stand-in store takes no payment and answers "billing unavailable".
package g.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class w implements Callable<Bundle> {

    public w(d_2 client, SkuDetails skuDetails, String type) {
    }

    @Override
    public Bundle call() {
        return Store.buyIntent();
    }
}

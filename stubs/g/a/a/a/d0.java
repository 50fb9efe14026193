// Stand-in for Google Play Billing internals (g.a.a.a.d0 in this release): the buy-intent request
// with extra parameters. The stand-in store takes no payment and answers "billing unavailable".
package g.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class d0 implements Callable<Bundle> {

    public d0(d_2 client, int apiVersion, SkuDetails skuDetails, String type,
              BillingFlowParams params, Bundle extraParams) {
    }

    @Override
    public Bundle call() {
        return Store.buyIntent();
    }
}

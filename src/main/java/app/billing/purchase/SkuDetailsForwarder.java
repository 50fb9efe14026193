package app.billing.purchase;

import g.a.a.a.j_2;

import app.input.AppLogger;

import java.util.List;

/**
 * Wraps another j_2 so that its callback runs on the main looper instead of the caller's thread.
 */
public final class SkuDetailsForwarder implements j_2 {
    public final BillingManager manager;
    public final j_2 listener;

    public SkuDetailsForwarder(final BillingManager manager, final j_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void u(final g.a.a.a.g_2 result, List skuDetails) {
        // A null list is logged as 0 entries but passed on as null.
        final int count = skuDetails != null ? skuDetails.size() : 0;
        AppLogger.debug("BillingManager Query SkuDetails code: " + result.a + "; message: "
                + result.b + ". Received  " + count + " sku descriptions");
        manager.mainHandler.post(() -> listener.u(result, skuDetails));
    }
}

// Stand-in for Google Play Billing's client implementation (g.a.a.a.d_2 in this release, whose
// connection code is inlined into BillingManager). Once the app's bind to the Play billing service
// connects, the stand-in store in this process answers every request; nothing is sent to the Play
// service.
package g.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class d_2 extends BillingClient {

    private static final BillingResult ERROR = p.result(6, "An internal error occurred.");

    /** State: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a_4;
    /** Library version sent with the bind. */
    public final String b;
    /** Main-thread handler. */
    public final Handler c = new Handler(Looper.getMainLooper());
    /** Purchases-updated broadcast receiver holder. */
    public final s d;
    /** Application context. */
    public final Context e;
    /** The service connection. */
    public o g_4;
    /** Feature support, known once connected: subscriptions, extra buy params, acknowledge,
     * offer tokens, API 15, multi-item purchases. */
    public boolean h, j, k, m, n, o;
    /** Whether pending purchases are enabled. */
    public final boolean p_2;

    public d_2(String version, boolean enablePendingPurchases, Context context,
               PurchasesUpdatedListener listener) {
        b = version != null ? version : "4.0.0";
        p_2 = enablePendingPurchases;
        e = context.getApplicationContext();
        d = new s(e, listener);
    }

    @Override
    public boolean isReady() {
        return a_4 == 2;
    }

    @Override
    public void endConnection() {
        if (d.b.b) {
            d.a_4.unregisterReceiver(d.b);
            d.b.b = false;
        }
        if (g_4 != null) {
            try {
                e.unbindService(g_4);
            } catch (IllegalArgumentException notBound) {
                // The bind never succeeded.
            }
            g_4 = null;
        }
        a_4 = 3;
    }

    /** The handler of the calling thread, or the main one. */
    public Handler c() {
        return Looper.myLooper() == null ? c : new Handler(Looper.myLooper());
    }

    /** Reports a failed purchase flow to the purchases-updated listener. */
    public void d(BillingResult result) {
        c.post(() -> d.b.a.onPurchasesUpdated(result, null));
    }

    /** The result for a request that could not be made in the current state. */
    public BillingResult e() {
        return a_4 == 0 || a_4 == 3 ? p.l : ERROR;
    }

    /**
     * Runs a request against the stand-in store. The store answers at once, so the request is done
     * before this returns and its timeout can never pass.
     */
    public <T> Future<T> f(Callable<T> request, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask<T> task = new FutureTask<>(request);
        task.run();
        return task;
    }
}

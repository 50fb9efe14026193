// Stand-in for Google Play Billing internals (g.a.a.a.o in this release): the connection to the
// Play billing service. Once connected, the stand-in store answers; the service's binder is not used.
package g.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingClientStateListener;

public final class o implements ServiceConnection {

    private final d_2 client;
    private final BillingClientStateListener listener;

    public o(d_2 client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (client.a_4 == 3) {
            return;
        }
        g.c.b.b.h.j.a.e("BillingClient", "Billing service connected.");
        client.a_4 = 2;
        client.h = true;
        client.j = true;
        client.k = true;
        client.m = true;
        client.n = true;
        client.o = true;
        listener.onBillingSetupFinished(p.k);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (client.a_4 == 3) {
            return;
        }
        g.c.b.b.h.j.a.f("BillingClient", "Billing service disconnected.");
        client.a_4 = 0;
        listener.onBillingServiceDisconnected();
    }
}

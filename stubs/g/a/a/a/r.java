// Stand-in for Google Play Billing internals (g.a.a.a.r in this release): receives the
// purchases-updated broadcast (sent by ProxyBillingActivity after a buy intent) and hands its result
// and purchases to the purchases-updated listener.
package g.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class r extends BroadcastReceiver {
    /** The purchases-updated listener: told of each broadcast, and by the client of failed flows. */
    public final PurchasesUpdatedListener a;
    /** Whether the receiver is registered. */
    public boolean b;
    /** Its holder. */
    public final s c;

    public r(s holder, PurchasesUpdatedListener listener) {
        c = holder;
        a = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        BillingResult result = BillingResult.newBuilder()
                .setResponseCode(g.c.b.b.h.j.a.a(extras, "BillingBroadcastManager"))
                .setDebugMessage(g.c.b.b.h.j.a.d(extras, "BillingBroadcastManager"))
                .build();
        List<Purchase> purchases = new ArrayList<>();
        if (extras != null) {
            ArrayList<String> data = extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            for (int i = 0; data != null && signatures != null && i < data.size() && i < signatures.size(); i++) {
                try {
                    purchases.add(new Purchase(data.get(i), signatures.get(i)));
                } catch (JSONException e) {
                    g.c.b.b.h.j.a.f("BillingBroadcastManager", "Got an exception trying to decode the purchase: " + e);
                }
            }
        }
        a.onPurchasesUpdated(result, purchases);
    }
}

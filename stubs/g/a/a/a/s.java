// Stand-in for Google Play Billing internals (g.a.a.a.s in this release): holds the receiver of the
// purchases-updated broadcast and the context it is registered on.
package g.a.a.a;

import android.content.Context;

import com.android.billingclient.api.PurchasesUpdatedListener;

public final class s {
    /** The context the receiver is registered on. */
    public final Context a_4;
    /** The receiver. */
    public final r b;

    public s(Context context, PurchasesUpdatedListener listener) {
        a_4 = context;
        b = new r(this, listener);
    }
}

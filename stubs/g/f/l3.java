// Stand-in for OneSignal (g.f.l3 in this release): initialisation with a context and the handler
// for opened push notifications. There is no push service here, so no notification ever arrives
// and none is ever opened.
package g.f;

import android.content.Context;

import java.util.Objects;

import core.util.Callbacks;

public final class l3 {
    /** The handler told when the user opens a notification. */
    public static Callbacks.Listener n_2;
    /** Whether initialisation is done. */
    public static boolean o_2;

    private l3() {
    }

    /** initWithContext(context). */
    public static synchronized void A(Context context) {
        Objects.requireNonNull(context, "context");
        o_2 = true;
    }

    /**
     * Hands the notifications opened before the handler was set to the handler. No notification
     * is ever opened here, so there are none to hand on.
     */
    public static synchronized void i() {
    }
}

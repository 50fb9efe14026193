package app.billing.purchase;

import app.input.AppLogger;

/**
 * A stateless shared instance. Acknowledge results are only logged, with their code and debug
 * message.
 */
public final class AcknowledgeListener implements g.a.a.a.b {
    public static final AcknowledgeListener INSTANCE = new AcknowledgeListener();

    public final void a(g.a.a.a.g_2 result) {
        String tag = BillingManager.TAG;
        AppLogger.doDebug(new StringBuilder(65).append("BillingManager acknowledgePurchase: ").append(result.a).append(" ").append(result.b).toString());
    }
}

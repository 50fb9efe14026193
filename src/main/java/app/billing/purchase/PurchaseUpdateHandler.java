/*
 * Processes a batch of purchases on the main thread. For an OK result, it verifies each signature
 * against BillingManager.signatureKey and appends verified purchases to manager.purchases. It
 * starts an acknowledgement for each purchased but unacknowledged one, then passes the whole list
 * to the listener. The same path serves live updates and query results; only PurchaseRefresher
 * clears the list first.
 */
package app.billing.purchase;

import com.android.billingclient.api.Purchase;

import app.input.AppLogger;

import java.io.IOException;
import java.util.List;

public final class PurchaseUpdateHandler implements Runnable {
    public final BillingManager manager;
    public final com.android.billingclient.api.BillingResult result;
    public final List purchases;

    public PurchaseUpdateHandler(final BillingManager manager,
                                 final com.android.billingclient.api.BillingResult result,
                                 final List purchases) {
        this.manager = manager;
        this.result = result;
        this.purchases = purchases;
    }

    @Override
    public final void run() {
        // In Play Billing, 0 is OK and 1 is USER_CANCELED; every other code is only logged.
        final int resultCode = this.result.getResponseCode();
        if (resultCode == 0) {
            for (Purchase purchase : (List<Purchase>) this.purchases) {
                final String originalJson = purchase.getOriginalJson();
                final String signature = purchase.getSignature();
                boolean isValid;
                // An IOException counts as a bad signature, so that purchase is skipped and the
                // rest of the batch is still processed.
                try {
                    isValid = SignatureVerifier.verifyPurchase(BillingManager.signatureKey, originalJson, signature);
                } catch (IOException e) {
                    AppLogger.error("BillingManager Got an exception trying to validate a purchase: " + e);
                    isValid = false;
                }
                if (!isValid) {
                    AppLogger.info("BillingManager Got a purchase: " + purchase
                            + "; but signature is bad. Skipping...");
                    continue;
                }
                AppLogger.debug("BillingManager Got a verified purchase: " + purchase);
                // Purchased but not yet acknowledged: acknowledge it once
                if (purchase.getPurchaseState() == 1) {
                    // State 1 is PURCHASED; pending and other states are still added to the list
                    // below but never acknowledged here.
                    final String token = purchase.getPurchaseToken();
                    if (!purchase.isAcknowledged()
                            && !manager.acknowledgingTokens.contains(token)) {
                        // The token is recorded before the task runs, so a repeated update for the
                        // same token cannot start a second acknowledgement.
                        manager.acknowledgingTokens.add(token);
                        final AcknowledgeTask acknowledger = new AcknowledgeTask(manager, token);
                        if (manager.serviceBound) {
                            manager.mainHandler.post(acknowledger);
                        } else {
                            // Reconnecting recreates the client, and the acknowledgement then runs
                            // as the setup follow-up.
                            manager.startConnection(acknowledger);
                        }
                    }
                }
                manager.purchases.add(purchase);
            }
            final BillingManager.BillingListener listener = manager.listener;
            if (listener != null) {
                // Called after every OK batch, even one whose purchases were all skipped.
                listener.onPurchasesUpdated(manager.purchases);
            }
        } else if (resultCode == 1) {
            AppLogger.info("BillingManager onPurchasesUpdated() - user cancelled the purchase flow - skipping");
        } else {
            AppLogger.warn("BillingManager onPurchasesUpdated() got unknown resultCode: " + this.result);
        }
    }
}

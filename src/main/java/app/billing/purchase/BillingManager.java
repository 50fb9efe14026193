/*
 * Manages one connection to the Play billing service and forwards its callbacks to the main thread
 * through mainHandler. The constructor starts a connection at once, with SetupSuccessTask as the
 * follow-up. queryPurchases and purchase acknowledgement post their task directly when
 * serviceBound is true; otherwise they reconnect first and pass the task along as the follow-up.
 * Client purchase updates go to PurchaseUpdateHandler. That handler checks each signature against
 * signatureKey and fills the shared purchases list, and results reach the app through
 * BillingListener.
 */
package app.billing.purchase;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import g.a.a.a.s;
import g.f.t4;

import app.input.AppLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingManager implements com.android.billingclient.api.PurchasesUpdatedListener
{
    /**
     * Passed to SignatureVerifier.verifyPurchase for every purchase; it is assigned once in the
     * static initializer below and never changed afterwards.
     */
    public static final String signatureKey;
    public static final String TAG = "BillingManager";
    /**
     * Cleared at the start of every startConnection; queryPurchases and PurchaseUpdateHandler read
     * it to choose between posting a task directly and reconnecting first.
     */
    public boolean serviceBound;
    public final Activity activity;
    public final BillingListener listener;
    public com.android.billingclient.api.BillingClient client;
    /**
     * Verified purchases added by PurchaseUpdateHandler and handed as this same list to
     * listener.onPurchasesUpdated; PurchaseRefresher clears it before a query result is applied.
     */
    public final List<Purchase> purchases = new ArrayList<>();
    /**
     * Tokens with a consume in progress; PurchaseConsumer removes its token when the manager is
     * not ready.
     */
    public final Set<String> consumingTokens = new HashSet<>();
    /**
     * Tokens already sent for acknowledgement, so a purchase seen in several updates starts only
     * one acknowledgement.
     */
    public final Set<String> acknowledgingTokens = new HashSet<>();
    /**
     * The billing callbacks in these files are re-posted through this handler, so listener calls
     * and changes to the list and sets above run on the main looper.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        // The four pieces are joined in this fixed order; changing any piece or the order changes
        // the key, and signature checks against it would then fail.
        final char[] chars = (t4.P(t4
                .c("mfumPO7EbnMwdyjAMzuGUhCiVaKd7kJstcFDy1F8aeqackGcbiima9qacoaafeqab1W0gIKHQKGbnaJibiim", 9)) +
                t4.c(t4.P("2DT1j8iD4wYCL4T+yW5Vj8ApM80u1QfGI9h0DZnGEZtOyxXa1FSwth8z66nyoaY0se1JjuI3z8x6AgPbVcL/Rkp6YIMzxC"), -5) +
                t4.P(t4.c("gslDXtrZIYKwK7NPVzKZ3283gvf9ptfrRWqbccpunr1cLt0h1zXGuKVG4a3pfUXirIDMtmqomqu", -2)) +
                t4.c(t4.P("baqadiqEQCUhCDM4gmr6J6vowV82dAl/bKDXbgOoCUfcHLfGefOpAbV6ZMUqabDvXqmvIGV2U9zOPObYdhdrXq1VTvNZMy9iyF62tIsdbwFMoMRsdr9twMxUA40t5VWLzvbAT8odvLb"), 4))
                .toCharArray();
        // Swap the case of every letter of the assembled key
        for (int index = 0; index < chars.length; index++) {
            // Characters that are not letters keep their value; only letters change case.
            if (Character.isAlphabetic(chars[index])) {
                if (Character.isLowerCase(chars[index])) {
                    chars[index] = Character.toUpperCase(chars[index]);
                } else {
                    chars[index] = Character.toLowerCase(chars[index]);
                }
            }
        }
        signatureKey = new String(chars);
    }

    /**
     * Setup starts inside the constructor, so the client is created and binding begins before the
     * caller gets the object back.
     */
    public BillingManager(final Activity activity, final BillingListener listener) {
        AppLogger.debug("BillingManager Creating Billing client.");
        this.activity = activity;
        this.listener = listener;
        AppLogger.debug("BillingManager Starting setup.");
        startConnection(new SetupSuccessTask(this));
    }

    /**
     * False before any client exists or while the client is not connected; PurchaseConsumer and
     * PurchaseQueryResponse check it before acting.
     */
    public boolean isReady() {
        return client != null && client.isReady();
    }

    /**
     * When bound, the InAppQueryTask is posted; otherwise a new connection is started with that
     * task as the follow-up.
     */
    public void queryPurchases() {
        final Runnable onReady = new InAppQueryTask(this);
        if (this.serviceBound) {
            this.mainHandler.post(onReady);
        } else {
            startConnection(onReady);
        }
    }

    // Recreates the billing client and binds it to the Play Store billing service
    public final void startConnection(final Runnable onSetupFinished) {
        // The previous client is closed before it is replaced, and errors from closing it are
        // ignored so they cannot stop the reconnection.
        if (this.client != null) {
            try {
                this.client.endConnection();
            } catch (final Exception ignored) {
            }
        }
        this.serviceBound = false;
        // Thrown only after the old client has been closed and serviceBound cleared.
        if (this.activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // This manager is passed as the purchases listener, so client purchase updates arrive in
        // onPurchasesUpdated below.
        this.client = new g.a.a.a.d_2(null, true, this.activity, this);
        final com.android.billingclient.api.BillingClientStateListener listener = new com.android.billingclient.api.BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(final com.android.billingclient.api.BillingResult result) {
                final int resultCode = result.getResponseCode();
                AppLogger.debug("BillingManager Setup finished. Response code: " + resultCode);
                // The result code and the original follow-up go together to SetupResultTask on the
                // main thread, which decides what runs next.
                BillingManager.this.mainHandler.post(new SetupResultTask(new BillingHolder(BillingManager.this), resultCode, onSetupFinished));
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Disconnects are also handled on the main thread, through SetupDisconnectTask.
                BillingManager.this.mainHandler.post(new SetupDisconnectTask(new BillingHolder(BillingManager.this)));
            }
        };
        // The branches below follow the client's state field: per their log messages, 1 means a
        // connection is in progress and 3 means the client is closed; any other value starts a new
        // bind.
        g.a.a.a.d_2 client = (g.a.a.a.d_2) this.client;

        // When the client is already connected, the listener is called at once and nothing is
        // rebound.
        if (client.isReady()) {
            g.c.b.b.h.j.a.e("BillingClient", "Service connection is valid. No need to re-initialize.");
            listener.onBillingSetupFinished(g.a.a.a.p.k);
        } else {
            if (client.a_4 == 1) {
                g.c.b.b.h.j.a.f("BillingClient", "Client is already in the process of connecting to billing service.");
                listener.onBillingSetupFinished(g.a.a.a.p.d);
                return;
            } else if (client.a_4 == 3) {
                g.c.b.b.h.j.a.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                listener.onBillingSetupFinished(g.a.a.a.p.l);
                return;
            } else {
                // The state is set to 1 before binding, so a second call made while binding takes
                // the early return above.
                client.a_4 = 1;
                s broadcastManager = client.d;
                g.a.a.a.r receiver = broadcastManager.b;
                Context context = broadcastManager.a_4;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The flag keeps the receiver from being registered twice when setup is attempted
                // again on the same client.
                if (!receiver.b) {
                    context.registerReceiver(receiver.c.b, filter);
                    receiver.b = true;
                }
                g.c.b.b.h.j.a.e("BillingClient", "Starting in-app billing setup.");
                // The object built from the client and the listener is stored and then passed to
                // bindService below as the service connection.
                client.g_4 = new g.a.a.a.o(client, listener);
                Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                serviceIntent.setPackage("com.android.vending");
                // Only the first resolved service is used, and only if it belongs to
                // com.android.vending and has a class name.
                List<ResolveInfo> resolveInfos = client.e.getPackageManager().queryIntentServices(serviceIntent, 0);
                if (resolveInfos != null && !resolveInfos.isEmpty()) {
                    ResolveInfo resolveInfo = resolveInfos.get(0);
                    ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName component = new ComponentName(packageName, className);
                            Intent explicitServiceIntent = new Intent(serviceIntent);
                            explicitServiceIntent.setComponent(component);
                            explicitServiceIntent.putExtra("playBillingLibraryVersion", client.b);
                            // Flag 1 is Context.BIND_AUTO_CREATE; on success the method returns,
                            // and the setup result comes later through the connection.
                            if (client.e.bindService(explicitServiceIntent, client.g_4, 1)) {
                                g.c.b.b.h.j.a.e("BillingClient", "Service was bonded successfully.");
                                return;
                            }

                            g.c.b.b.h.j.a.f("BillingClient", "Connection to Billing service is blocked.");
                        } else {
                            g.c.b.b.h.j.a.f("BillingClient", "The device doesn't have valid Play Store.");
                        }
                    }
                }
                // Every failed path reaches this point: no service found, no service info, wrong
                // package, or a refused bind. The state is reset to 0 so a later call can try
                // again.
                client.a_4 = 0;
                g.c.b.b.h.j.a.e("BillingClient", "Billing service unavailable on device.");
                listener.onBillingSetupFinished(g.a.a.a.p.c);
            }
        }
    }

    @Override
    public void onPurchasesUpdated(final com.android.billingclient.api.BillingResult result, final List<Purchase> purchases) {
        // Purchase updates from the client are moved to the main thread before they are verified
        // or stored.
        this.mainHandler.post(new PurchaseUpdateHandler(this, result, purchases));
    }

    /**
     * Within these files, onPurchasesUpdated and onConsumeFinished are called from tasks posted to
     * mainHandler, and each caller checks for a null listener first.
     */
    public interface BillingListener {
        void onSetupFinished(int resultCode);

        void onPurchasesUpdated(List<Purchase> purchases);

        void onConsumeFinished(String token, int resultCode);
    }
}

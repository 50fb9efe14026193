/*
 * Starts the billing purchase screen for one SkuDetails. It validates the SKU list, fills
 * BillingFlowParams, and checks the client's capability flags. It then submits a d0 or w task
 * through f and waits up to 5000 ms for the returned Bundle. A zero response code starts
 * ProxyBillingActivity with the returned PendingIntent. Every failure is reported through
 * clientImpl.d with a result, after which the method returns without starting anything.
 */
package app.billing.purchase;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import app.input.AppLogger;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import g.a.a.a.d0;
import g.a.a.a.w;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseFlowTask implements Runnable {
    public final BillingManager manager;
    public final ArrayList skus;
    public final SkuDetails skuDetails;

    public PurchaseFlowTask(BillingManager billingManager, ArrayList arrayList, SkuDetails skuDetails) {
        this.manager = billingManager;
        this.skus = arrayList;
        this.skuDetails = skuDetails;
    }

    @Override
    public final void run() {
        BillingManager manager = this.manager;
        ArrayList arrayList = this.skus;
        SkuDetails skuDetails = this.skuDetails;
        // When the manager is not ready the method returns quietly, with nothing reported to the
        // client.
        if (!manager.isReady()) return;
        // The log only shows whether skus is non-null; the list itself is not read anywhere else
        // in run.
        AppLogger.debug(new StringBuilder(78).append("BillingManager Launching in-app purchase flow. Replace old SKU? ").append(arrayList != null).toString());
        // The list always holds exactly the one skuDetails passed in, so a null skuDetails throws
        // IllegalArgumentException at the null check below.
        ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
        skuDetailsList.add(skuDetails);
        if (skuDetailsList.isEmpty()) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        }
        int size = skuDetailsList.size();
        for (int index = 0; index < size; index++) {
            if (skuDetailsList.get(index) == null) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
        }
        // With more than one entry, all entries must share the first entry's type and c() value. A
        // pair where either side is "play_pass_subs" is exempt. Example: "inapp" followed by
        // "subs" throws.
        if (skuDetailsList.size() > 1) {
            SkuDetails first = skuDetailsList.get(0);
            String firstType = first.getType();
            int typeCount = skuDetailsList.size();
            for (int index = 0; index < typeCount; index++) {
                SkuDetails other = skuDetailsList.get(index);
                if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs") && !firstType.equals(other.getType())) {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }
            String firstPackage = first.c();
            int packageCount = skuDetailsList.size();
            for (int index = 0; index < packageCount; index++) {
                SkuDetails other = skuDetailsList.get(index);
                if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs")
                        && !firstPackage.equals(other.c())) {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
        }
        com.android.billingclient.api.BillingFlowParams params = new com.android.billingclient.api.BillingFlowParams();
        // Only a is derived, from whether the first SKU's c() is non-empty. Every other field is
        // cleared, so a is the only value that can trip the extra-params check below.
        params.a = !((SkuDetails) skuDetailsList.get(0)).c().isEmpty();
        params.b = null;
        params.d = null;
        params.c = null;
        params.e = 0;
        params.f = skuDetailsList;
        params.g = false;
        com.android.billingclient.api.BillingClient client = manager.client;
        Activity activity = manager.activity;
        g.a.a.a.d_2 clientImpl = (g.a.a.a.d_2) client;
        // A client that is not ready is reported through d before any request is built.
        if (!clientImpl.isReady()) {
            clientImpl.d(g.a.a.a.p.l);
            return;
        }
        ArrayList<SkuDetails> flowSkus = new ArrayList<>();
        flowSkus.addAll(params.f);
        SkuDetails firstDetails = flowSkus.get(0);
        String skuType = firstDetails.getType();
        // Three capability gates run in order: a subs item needs h, extra params need j, and more
        // than one SKU needs o. Each failing gate logs, reports its own preset result and returns.
        if (skuType.equals("subs") && !clientImpl.h) {
            g.c.b.b.h.j.a.f("BillingClient", "Current client doesn't support subscriptions.");
            clientImpl.d(g.a.a.a.p.n);
            return;
        }
        if ((params.g || params.b != null || params.d != null || params.e != 0 || params.a) && !clientImpl.j) {
            g.c.b.b.h.j.a.f("BillingClient", "Current client doesn't support extra params for buy intent.");
            clientImpl.d(g.a.a.a.p.g);
            return;
        }
        if (flowSkus.size() > 1 && !clientImpl.o) {
            g.c.b.b.h.j.a.f("BillingClient", "Current client doesn't support multi-item purchases.");
            clientImpl.d(g.a.a.a.p.o);
            return;
        }
        // Joins each SkuDetails' string form with ", " for logging, leaving no separator after the
        // last item. Example: items X and Y give "X, Y".
        String skuDescription = "";
        for (int index = 0; index < flowSkus.size(); index++) {
            String prefix = String.valueOf(skuDescription);
            String item = String.valueOf(flowSkus.get(index));
            skuDescription = new StringBuilder(prefix.length() + item.length()).append(prefix).append(item).toString();
            if (index < flowSkus.size() - 1) {
                skuDescription = String.valueOf(skuDescription).concat(", ");
            }
        }
        g.c.b.b.h.j.a.e("BillingClient",
                new StringBuilder(String.valueOf(skuDescription).length() + 41 + skuType.length())
                        .append("Constructing buy intent for ").append(skuDescription)
                        .append(", item type: ").append(skuType).toString());
        Future future;
        // When j is set, a d0 task gets a Bundle of extra params. Otherwise a w task is sent with
        // only the first SKU and its type.
        if (clientImpl.j) {
            boolean acknowledgeSupported = clientImpl.k;
            boolean pendingPurchasesEnabled = clientImpl.p_2;
            String libraryVersion = clientImpl.b;
            Bundle extraParams = new Bundle();
            // The Bundle always carries the library version b. Each optional key below is added
            // only when its source value is non-empty, non-zero or true.
            extraParams.putString("playBillingLibraryVersion", libraryVersion);
            int prorationMode = params.e;
            if (prorationMode != 0) {
                extraParams.putInt("prorationMode", prorationMode);
            }
            if (!TextUtils.isEmpty(params.b)) {
                extraParams.putString("accountId", params.b);
            }
            if (!TextUtils.isEmpty(params.d)) {
                extraParams.putString("obfuscatedProfileId", params.d);
            }
            if (params.g) {
                extraParams.putBoolean("vr", true);
            }
            if (!TextUtils.isEmpty(null)) {
                extraParams.putStringArrayList("skusToReplace",
                        new ArrayList<>(Arrays.asList(new String[]{null})));
            }
            if (!TextUtils.isEmpty(params.c)) {
                extraParams.putString("oldSkuPurchaseToken", params.c);
            }
            if (!TextUtils.isEmpty(null)) {
                extraParams.putString("oldSkuPurchaseId", null);
            }
            if (!TextUtils.isEmpty(null)) {
                extraParams.putString("paymentsPurchaseParams", null);
            }
            // This flag is sent only when both k and p_2 are set.
            if (acknowledgeSupported && pendingPurchasesEnabled) {
                extraParams.putBoolean("enablePendingPurchases", true);
            }
            ArrayList<String> skuDetailsTokens = new ArrayList<>();
            ArrayList<String> offerIdTokens = new ArrayList<>();
            ArrayList<String> offerIds = new ArrayList<>();
            ArrayList<Integer> offerTypes = new ArrayList<>();
            ArrayList<String> serializedDocIds = new ArrayList<>();
            int detailsCount = flowSkus.size();
            boolean hasOfferIdToken = false;
            boolean hasOfferId = false;
            boolean hasOfferType = false;
            boolean hasSerializedDocId = false;
            // The offer lists stay parallel, with one entry per SKU even when that entry is empty
            // or 0, so index i refers to the same SKU in every list. The has flags decide whether
            // each list is sent at all. skuDetailsTokens differs: it receives only non-empty
            // tokens.
            for (int index = 0; index < detailsCount; index++) {
                SkuDetails details = flowSkus.get(index);
                if (!details.b.optString("skuDetailsToken").isEmpty()) {
                    skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                }
                String originalJson = details.getOriginalJson();
                String offerIdToken = "";
                try {
                    // The token is parsed from the original JSON. If that JSON cannot be parsed,
                    // the token stays empty instead of failing the flow.
                    offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                } catch (JSONException ignored) {
                }
                String offerId = details.b.optString("offer_id");
                int offerType = details.b.optInt("offer_type");
                String serializedDocId = details.b.optString("serializedDocid");
                offerIdTokens.add(offerIdToken);
                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                offerIds.add(offerId);
                hasOfferId |= !TextUtils.isEmpty(offerId);
                offerTypes.add(Integer.valueOf(offerType));
                hasOfferType |= offerType != 0;
                hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                serializedDocIds.add(serializedDocId);
            }
            if (!skuDetailsTokens.isEmpty()) {
                extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
            }
            if (hasOfferIdToken) {
                // An offer id token without m support ends the flow with a preset result before
                // anything is sent.
                if (!clientImpl.m) {
                    clientImpl.d(g.a.a.a.p.h);
                    return;
                }
                extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
            }
            if (hasOfferId) {
                extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
            }
            if (hasOfferType) {
                extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
            }
            if (hasSerializedDocId) {
                extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
            }
            boolean hasPackageName;
            // hasPackageName is used again when apiVersion is chosen below.
            if (!TextUtils.isEmpty(firstDetails.c())) {
                extraParams.putString("skuPackageName", firstDetails.c());
                hasPackageName = true;
            } else {
                hasPackageName = false;
            }
            if (!TextUtils.isEmpty(null)) {
                extraParams.putString("accountName", null);
            }
            // The first SKU is the main item and the rest go into additionalSkus and
            // additionalSkuTypes, in the same order. Example: three SKUs give two entries in each
            // list.
            if (flowSkus.size() > 1) {
                ArrayList<String> additionalSkus = new ArrayList<>(flowSkus.size() - 1);
                ArrayList<String> additionalSkuTypes = new ArrayList<>(flowSkus.size() - 1);
                for (int index = 1; index < flowSkus.size(); index++) {
                    additionalSkus.add(flowSkus.get(index).getSku());
                    additionalSkuTypes.add(flowSkus.get(index).getType());
                }
                extraParams.putStringArrayList("additionalSkus", additionalSkus);
                extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
            }
            // When the launching activity's intent carries PROXY_PACKAGE, that package and its
            // version name are forwarded. If the package cannot be found, the version is recorded
            // as "package not found" instead of failing.
            if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                extraParams.putString("proxyPackage", proxyPackage);
                try {
                    extraParams.putString("proxyPackageVersion",
                            clientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    extraParams.putString("proxyPackageVersion", "package not found");
                }
            }
            // The value is 15 when n is set and a package name was added, otherwise 9 when k is
            // set, otherwise 7 or 6 depending on params.g. params.g is always false here, so the
            // last branch gives 6. Example: n false and k true gives 9.
            int apiVersion;
            if (clientImpl.n && hasPackageName) {
                apiVersion = 15;
            } else if (clientImpl.k) {
                apiVersion = 9;
            } else {
                apiVersion = params.g ? 7 : 6;
            }
            future = clientImpl.f(new d0(clientImpl, apiVersion, firstDetails, skuType, params, extraParams), 5000L, null, clientImpl.c);
        } else {
            future = clientImpl.f(new w(clientImpl, firstDetails, skuType), 5000L, null, clientImpl.c);
        }
        try {
            // The thread blocks for at most 5000 ms. The response code and debug message are then
            // read from the Bundle through a.
            Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
            int responseCode = g.c.b.b.h.j.a.a(buyIntentBundle, "BillingClient");
            String debugMessage = g.c.b.b.h.j.a.d(buyIntentBundle, "BillingClient");
            // A non-zero code is passed on to d as a BillingResult carrying that code and message,
            // and no activity is started.
            if (responseCode != 0) {
                g.c.b.b.h.j.a.f("BillingClient",
                        new StringBuilder(52).append("Unable to buy item, Error response code: ").append(responseCode)
                                .toString());
                com.android.billingclient.api.BillingResult.Builder resultBuilder = com.android.billingclient.api.BillingResult.newBuilder();
                resultBuilder.setResponseCode(responseCode);
                resultBuilder.setDebugMessage(debugMessage);
                clientImpl.d(resultBuilder.build());
                return;
            }
            // On success the returned BUY_INTENT is handed to ProxyBillingActivity, which is
            // started from the manager's activity.
            Intent intent = new Intent(activity, ProxyBillingActivity.class);
            intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
            activity.startActivity(intent);
        } catch (TimeoutException | CancellationException e) {
            g.c.b.b.h.j.a.f("BillingClient",
                    new StringBuilder(String.valueOf(skuDescription).length() + 68)
                            .append("Time out while launching billing flow: ; for sku: ").append(skuDescription)
                            .append("; try to reconnect").toString());
            clientImpl.d(g.a.a.a.p.m);
            return;
        } catch (Exception e) {
            g.c.b.b.h.j.a.f("BillingClient",
                    new StringBuilder(String.valueOf(skuDescription).length() + 69)
                            .append("Exception while launching billing flow: ; for sku: ").append(skuDescription)
                            .append("; try to reconnect").toString());
            clientImpl.d(g.a.a.a.p.l);
            return;
        }
        com.android.billingclient.api.BillingResult okResult = g.a.a.a.p.k;
    }
}

// Stand-in for Google Play Billing's ProxyBillingActivity: starts the store's buy intent (the
// "BUY_INTENT" extra) and hands its result back to the app as the purchases-updated broadcast.
// The stand-in store answers every buy request with "billing unavailable", so nothing starts it.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {

    private static final int REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_CODE, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException | RuntimeException e) {
            Bundle result = new Bundle();
            result.putInt("RESPONSE_CODE", 6);
            result.putString("DEBUG_MESSAGE", "An internal error occurred.");
            sendResult(result);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            Bundle result = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
            if (!result.containsKey("RESPONSE_CODE") && resultCode != RESULT_OK) {
                result.putInt("RESPONSE_CODE", 1);
            }
            sendResult(result);
            finish();
        }
    }

    private void sendResult(Bundle result) {
        Intent broadcast = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        broadcast.setPackage(getPackageName());
        broadcast.putExtras(result);
        sendBroadcast(broadcast);
    }
}

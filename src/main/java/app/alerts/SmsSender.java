package app.alerts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import io.realm.Realm;

import app.input.AppLogger;
import app.trinket.config.DefaultConstants;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

public class SmsSender {
    public Context context = GSMTrinket.instance.localizedContext;

    // Opens the SMS app with the message addressed to the trinket stored in the given realm.
    public final void sendSms(String query, String realmName) {
        // An empty realm name sends nothing. Any exception, including a failed start, is
        // logged; the caller gets no signal.
        if (!TextUtils.isEmpty(realmName)) {
            try {
                try (Realm realm = GSMTrinket.openNamedRealm(realmName)) {
                    Trinket trinket = realm.where(Trinket.class).findFirst();
                    if (null != trinket) {
                        // The number comes from the first Trinket in the named realm. Without one,
                        // nothing is started.
                        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:" + trinket.getPhoneNumber()))
                                .putExtra("sms_body", query)
                                .putExtra("exit_on_sent", true)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // NEW_TASK lets the start work from a context that is not an activity.
                        context.startActivity(sendIntent);
                    }
                }
            } catch (Exception e) {
                Log.e("SmsSender", "Could not start SMS send for realm " + realmName, e);
            }
        }
    }

    /**
     * Synchronized, so only one logged send runs at a time on this instance.
     */
    public synchronized void sendSmsLogged(String query, String realmName, int i) {
        AppLogger.debug("entered");
        int logLevel = DefaultConstants.LOG_LEVEL;
        sendSms(query, realmName);
        AppLogger.debug("finished");
    }
}

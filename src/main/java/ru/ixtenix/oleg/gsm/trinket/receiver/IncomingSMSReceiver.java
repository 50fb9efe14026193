package ru.ixtenix.oleg.gsm.trinket.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

import app.sms.log.AssignLogIdTransaction;

import common.util.Utils;

import io.realm.Realm;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;

/**
 * Logs an SMS from a trinket's number as an INCOMING message in that trinket's realm and, when the
 * trinket uses custom notifications, shows it. The broadcast is not aborted.
 */
public class IncomingSMSReceiver extends BroadcastReceiver {

    /** The id AssignLogIdTransaction gave the message stored last. */
    public int lastLogId;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        // A long message arrives in parts, in order; the parts are joined per sender, whose
        // number is normalised the way the settings store a trinket's number and then, like the
        // stored numbers, put in international form by the SIM's country: the network sends
        // +79161234567 where the user may have typed 8 916 123-45-67.
        String country = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .getSimCountryIso().toUpperCase(Locale.US);
        Map<String, StringBuilder> bodies = new LinkedHashMap<>();
        for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            if (sms != null) {
                String sender = international(Utils.normalizePhoneNumber(sms.getOriginatingAddress()), country);
                if (!bodies.containsKey(sender)) {
                    bodies.put(sender, new StringBuilder());
                }
                bodies.get(sender).append(sms.getMessageBody());
            }
        }
        try (Realm config = Realm.getDefaultInstance()) {
            AppConfig appConfig = config.where(AppConfig.class).findFirst();
            if (appConfig == null || Utils.isEmpty(appConfig.getTrinkets())) {
                return;
            }
            for (Map.Entry<String, StringBuilder> body : bodies.entrySet()) {
                for (TrinketBaseInfo info : appConfig.getTrinkets()) {
                    if (!body.getKey().isEmpty() && body.getKey().equals(international(info.getPhoneNumber(), country))) {
                        String realmName = String.format(Locale.US, "trinket%1$d.realm", info.getId());
                        boolean notify;
                        try (Realm realm = GSMTrinket.openNamedRealm(realmName)) {
                            // The date is the time of receipt, set by the constructor.
                            LogMessage message = new LogMessage(LogMessage.MessageType.INCOMING);
                            message.setMessage(body.getValue().toString());
                            message.setDetails(GSMTrinket.instance.localizedContext.getString(R.string.incoming_sms_receiver_details));
                            realm.executeTransaction(new AssignLogIdTransaction(this, realm, message));
                            Trinket trinket = realm.where(Trinket.class).findFirst();
                            notify = trinket != null && trinket.isUseCustomNotification();
                        }
                        // onReceive runs on the main thread, whose looper the notification's
                        // Handler needs.
                        if (notify) {
                            GSMTrinket.instance.getDataStore().showIncomingNotification(realmName, lastLogId, 0);
                        }
                    }
                }
            }
        }
    }

    /** E.164 form by the SIM's country; a number it cannot read (or no country) stays as it is. */
    static String international(String number, String country) {
        String e164 = PhoneNumberUtils.formatNumberToE164(number, country);
        return e164 != null ? e164 : number;
    }
}

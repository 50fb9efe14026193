/*
 * Feeds raw SMS broadcasts to the app and checks what its receiver does with them. The two-part
 * message from the first trinket's number is joined and logged in trinket0.realm, the single one
 * from the second trinket is logged in trinket1.realm, and the one from an unknown number is
 * logged nowhere. Only the first trinket, which has custom notification on, is notified, with a
 * repeat alarm due 15 minutes later. Firing that alarm shows the notification again, and
 * dismissing it cancels both notification and alarm; deliver builds each PDU by hand, and sms
 * wraps them as a received-SMS intent.
 */
package ru.ixtenix.oleg.gsm.trinket.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import common.util.Utils;
import io.realm.Realm;
import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.TestSupport;
import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

@RunWith(RobolectricTestRunner.class)
public class IncomingSmsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void trinketSmsIsLoggedNotifiedRepeatedAndStoppedBySwipe() throws Exception {
        // Set before the trinkets are stored, since the test expects the typed local form 8 916
        // 123-45-67 to match the sender +79161234567.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("ru");
        addTrinket(0, "Gate", "8 916 123-45-67", true);
        addTrinket(1, "Relay", "+7 903 555-00-11", false);
        long before = System.currentTimeMillis();
        // Both parts of one message go in a single broadcast and are expected to be logged as one
        // text.
        app.sendBroadcast(sms(deliver("+79161234567", "Alarm: ", 2, 1), deliver("+79161234567", "door open", 2, 2)));
        app.sendBroadcast(sms(deliver("+79035550011", "Relay on", 1, 1)));
        // No trinket has this number, so each realm still holds exactly one log entry below.
        app.sendBroadcast(sms(deliver("+79990000000", "Spam", 1, 1)));
        TestSupport.settle();

        LogMessage gate = onlyMessage("trinket0.realm");
        assertEquals(LogMessage.MessageType.INCOMING, gate.getType());
        assertEquals("Alarm: door open", gate.getMessage());
        assertEquals(app.getString(R.string.incoming_sms_receiver_details), gate.getDetails());
        assertEquals("Relay on", onlyMessage("trinket1.realm").getMessage());

        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // Only Gate has custom notification on, so one notification is shown, tagged with its
        // realm and keyed by the logged message's id.
        assertEquals(1, notifications.size());
        Notification shown = notifications.getNotification("trinket0.realm", gate.getId());
        assertEquals("gsm_trinket_first_incoming_message_channel", shown.getChannelId());
        assertEquals("Gate", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Alarm: door open", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm repeat = onlyAlarm(alarms);
        // The repeat is due 15 minutes after receipt; bounding it by the time before sending and
        // the time now allows for however long the broadcasts took.
        assertTrue(repeat.getTriggerAtMs() >= before + 15 * 60_000L
                && repeat.getTriggerAtMs() <= System.currentTimeMillis() + 15 * 60_000L);

        // After the first repeat, one alarm is still scheduled, since the trinket allows two
        // repetitions.
        alarms.fireAlarm(repeat);
        TestSupport.settle();
        // The repeat replaces the notification under the same tag and id, but on a channel named
        // after the realm rather than the first-message channel.
        Notification again = notifications.getNotification("trinket0.realm", gate.getId());
        assertEquals("trinket0.realm", again.getChannelId());
        onlyAlarm(alarms);

        // The delete intent is what dismissing the notification sends; it must cancel the
        // notification and the pending repeat.
        again.deleteIntent.send();
        TestSupport.settle();
        assertEquals(0, notifications.size());
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    /**
     * Stores the trinket with its number normalized, two repetitions and no sound on the first
     * notification, through TestSupport.store, so it is also listed in the settings.
     */
    private static void addTrinket(int id, String name, String typedNumber, boolean notify) {
        Trinket trinket = new Trinket();
        trinket.setId(id);
        trinket.setName(name);
        trinket.setPhoneNumber(Utils.normalizePhoneNumber(typedNumber));
        trinket.setUseCustomNotification(notify);
        trinket.setNumberOfNotificationRepetitions(2);
        trinket.setNotPlayNotificationSoundFirstTime(true);
        TestSupport.store(trinket);
    }

    /**
     * Fails unless the realm holds exactly one log entry, then returns it.
     */
    private static LogMessage onlyMessage(String realmName) {
        try (Realm realm = GSMTrinket.openNamedRealm(realmName)) {
            List<LogMessage> log = realm.where(LogMessage.class).findAll();
            assertEquals(1, log.size());
            return log.get(0);
        }
    }

    private static ShadowAlarmManager.ScheduledAlarm onlyAlarm(ShadowAlarmManager alarms) {
        assertEquals(1, alarms.getScheduledAlarms().size());
        return alarms.getScheduledAlarms().get(0);
    }

    private static Intent sms(byte[]... pdus) {
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", (Object[]) pdus).putExtra("format", "3gpp");
    }

    /** An SMS-DELIVER PDU (3GPP TS 23.040) in UCS-2, with a concatenation header for a part of several. */
    private static byte[] deliver(String sender, String text, int part, int parts) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(parts > 1 ? 0x44 : 0x04);
        // The leading '+' is dropped, and the digits are written two per byte with the second
        // digit in the high half; a lone last digit is padded with F, so 79161234567 ends in 0xF7.
        String digits = sender.substring(1);
        pdu.write(digits.length());
        pdu.write(0x91);
        for (int i = 0; i < digits.length(); i += 2) {
            int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF;
            pdu.write(high << 4 | (digits.charAt(i) - '0'));
        }
        pdu.write(0x00);
        pdu.write(0x08);
        pdu.writeBytes(new byte[]{0x52, 0x10, 0x51, 0x21, 0x43, 0x65, 0x00});
        // Multipart PDUs carry this six-byte header with parts and part in its last two bytes; its
        // other bytes are the same in every part built here.
        byte[] header = parts > 1 ? new byte[]{5, 0, 3, 42, (byte) parts, (byte) part} : new byte[0];
        // UTF-16BE gives two bytes per character, so the length byte for the part "Alarm: " with
        // its header is 6 + 14 = 20.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(header.length + body.length);
        pdu.writeBytes(header);
        pdu.writeBytes(body);
        return pdu.toByteArray();
    }
}

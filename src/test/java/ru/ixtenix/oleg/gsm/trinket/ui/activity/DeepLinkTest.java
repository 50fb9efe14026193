/*
 * Opens the app from the two links an incoming-message notification leaves: the notification's own
 * content intent and the show intent of the repeat alarm it schedules. Setup stores two trinkets,
 * logs an unread message for the second and shows its notification. Each test then starts the app
 * with a link, or hands the link to an app already running as a new intent, and checks the screen
 * reached. The message link must mark the message read, clear the notification and its alarm, and
 * turn the pager to the second trinket; the settings link must open that trinket's notification
 * settings, going through the PIN screen when a PIN is set.
 */
package ru.ixtenix.oleg.gsm.trinket.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ui.fragment.OutgoingLogTransaction;
import app.ui.fragment.NotificationSettingsFragment;
import app.ui.fragment.PinFragment;
import app.ui.fragment.WelcomeFragment;
import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.TestSupport;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;

/** The gsmtrinket:// links of a message notification and of its repeat alarm. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private final NotificationManager notifications = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    private final AlarmManager alarms = (AlarmManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    /**
     * The stored settings returned by agree, kept so a test can set a PIN before the app starts.
     */
    private AppConfig config;
    /**
     * Id the logging transaction gives the message, read after it runs; the notification and the
     * read-state check both use it.
     */
    private int messageId;

    /** Two trinkets; the second got an unread SMS, notified with one repeat due. */
    @Before
    public void incomingMessage() {
        config = TestSupport.agree();
        for (int id = 0; id < 2; id++) {
            Trinket trinket = new Trinket();
            trinket.setId(id);
            trinket.setName("Trinket " + id);
            // One repetition makes showing the notification schedule exactly one repeat alarm,
            // which the settings link is taken from.
            trinket.setNumberOfNotificationRepetitions(1);
            TestSupport.store(trinket);
        }
        try (Realm realm = GSMTrinket.openNamedRealm("trinket1.realm")) {
            LogMessage message = new LogMessage(LogMessage.MessageType.INCOMING);
            message.setMessage("ALARM");
            realm.executeTransaction(new OutgoingLogTransaction(realm, message));
            messageId = message.getId();
        }
        GSMTrinket.instance.getDataStore().showIncomingNotification("trinket1.realm", messageId, 0);
        TestSupport.settle();
        assertEquals(1, notifications.getActiveNotifications().length);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    private Intent messageLink() {
        // The intent saved in the notification's content PendingIntent, which is what a tap on the
        // notification would start.
        return shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
    }

    private void assertMessageOpened(MainActivity activity) {
        try (Realm realm = GSMTrinket.openNamedRealm("trinket1.realm")) {
            assertEquals(LogMessage.MessageType.INCOMING_READ,
                    realm.where(LogMessage.class).equalTo("mId", messageId).findFirst().getType());
        }
        assertEquals(0, notifications.getActiveNotifications().length);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        // Page 1 is the second trinket, the one the message came from.
        assertEquals(1, ((WelcomeFragment) TestSupport.current(activity)).binding.pager.getCurrentItem());
    }

    @Test
    public void messageLinkStartsTheAppOnItsTrinket() {
        assertMessageOpened(TestSupport.start(messageLink()).get());
    }

    @Test
    public void messageLinkReachesTheRunningApp() {
        ActivityController<MainActivity> controller = TestSupport.start();
        // Started without a link, the pager shows the first trinket, so a move to page 1 can only
        // come from the new intent.
        assertEquals(0, ((WelcomeFragment) TestSupport.current(controller.get())).binding.pager.getCurrentItem());
        controller.pause().newIntent(messageLink()).resume();
        TestSupport.settle();
        assertMessageOpened(controller.get());
    }

    private Intent settingsLink() {
        // The repeat alarm is read back as the next alarm clock, and its show intent is the link
        // under test.
        return shadowOf(alarms.getNextAlarmClock().getShowIntent()).getSavedIntent();
    }

    /** The repeat alarm's link opens that trinket's notification settings, behind the PIN check. */
    @Test
    public void notificationSettingsLinkAsksThePinThenOpensTheSettings() {
        // Set before the start so the link meets the PIN check; the running-app test sets no PIN
        // here and reaches the settings directly.
        config.setPinCode("1234");
        MainActivity activity = TestSupport.start(settingsLink()).get();

        PinFragment pin = (PinFragment) TestSupport.current(activity);
        // The PIN screen is in CONFIRM_ACTION mode, and typing the stored 1234 replaces it with
        // the linked settings.
        assertEquals(PinFragment.PinMode.CONFIRM_ACTION, pin.mode);
        TestSupport.typePin(pin, "1234");

        NotificationSettingsFragment settings = (NotificationSettingsFragment) TestSupport.current(activity);
        assertEquals("trinket1.realm", settings.getArguments().getString("realmName"));
    }

    @Test
    public void notificationSettingsLinkReachesTheRunningApp() {
        ActivityController<MainActivity> controller = TestSupport.start();
        controller.pause().newIntent(settingsLink()).resume();
        TestSupport.settle();
        NotificationSettingsFragment settings = (NotificationSettingsFragment) TestSupport.current(controller.get());
        assertEquals("trinket1.realm", settings.getArguments().getString("realmName"));
    }
}

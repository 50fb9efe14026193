/*
 * Edits a trinket's settings through the settings screen that `TestSupport.addTrinket` opens. It
 * taps rows, fills the text, password and list dialogs, and then reads the stored `Trinket` and
 * app config. Dialogs are found by their simple class name used as the fragment tag. Some tests
 * prepare shadow system services first, such as phone-state permission, SIM subscriptions and the
 * media player, to reach rows and paths that depend on the device.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.util.Arrays;

import app.ui.dialog.RingtonePickerDialog;
import app.ui.dialog.SmsPasswordDialog;
import app.ui.dialog.TextInputDialog;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.TestSupport;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class TrinketSettingsTest {

    private MainActivity activity;

    private View row(int id) {
        // Looks the row up in whichever fragment is current, so it fails if the expected screen is
        // not showing.
        return TestSupport.current(activity).getView().findViewById(id);
    }

    private <T> T dialog(Class<T> type) {
        // Fragment tags match the dialog's simple class name; the result is null when no such
        // dialog is open.
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    /**
     * Fills the text dialog currently open, confirms it, and settles so the value is stored before
     * the next step.
     */
    private void type(String text) {
        TextInputDialog input = dialog(TextInputDialog.class);
        input.binding.input.setText(text);
        input.binding.includedButtons.okButton.performClick();
        TestSupport.settle();
    }

    private void openSettings() {
        activity = TestSupport.startAgreed();
        TestSupport.addTrinket(activity, "Gate", "111");
    }

    @Test
    public void namePhonePasswordAndVibrationAreStored() {
        openSettings();
        TestSupport.click(activity, R.id.trinket_name);
        type("Front gate");
        TestSupport.click(activity, R.id.trinket_phone);
        // The phone number is stored with spaces, brackets and dashes removed, giving
        // `+79007654321`.
        type("+7 (900) 765-43-21");
        TestSupport.click(activity, R.id.sms_password);
        SmsPasswordDialog password = dialog(SmsPasswordDialog.class);
        password.binding.inputField.setText("0000");
        // The second radio button sets the password position to the end.
        password.binding.secondRadio.performClick();
        password.binding.includedHeader.okButton.performClick();
        TestSupport.settle();
        // Vibration is on by default, so this single tap turns it off.
        TestSupport.click(activity, R.id.vibration);

        Trinket trinket = TestSupport.trinket(0);
        assertEquals("Front gate", trinket.getName());
        assertEquals("+79007654321", trinket.getPhoneNumber());
        assertEquals("0000", trinket.getSmsPassword());
        assertEquals(Trinket.SmsPasswordPosition.END, trinket.getSmsPasswordPosition());
        assertFalse(trinket.isVibrateOnClick());
        // The app config's list entry and the activity title are kept in step with the trinket's
        // name and number.
        TrinketBaseInfo info = activity.appConfig.getTrinkets().get(0);
        assertEquals("Front gate", info.getName());
        assertEquals("+79007654321", info.getPhoneNumber());
        assertEquals("Front gate", activity.getTitle().toString());
        // Without the phone-state permission and two SIM slots, the call SIM row stays hidden.
        assertEquals(View.GONE, row(R.id.call_sim_card).getVisibility());
    }

    /** With the phone-state permission and two SIM slots the call SIM row shows, and the slot picked is stored. */
    @Test
    public void callSimSlotShowsWithTwoSlotsAndThePermission() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SubscriptionManager subscriptions = (SubscriptionManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        shadowOf(subscriptions).setActiveSubscriptionInfoList(Arrays.asList(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setDisplayName("Home").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setDisplayName("Work").buildSubscriptionInfo()));
        openSettings();
        assertEquals(View.VISIBLE, row(R.id.call_sim_card).getVisibility());
        TestSupport.click(activity, R.id.call_sim_card);
        // List entries do not map one-to-one to slots: choosing entry 2 stores slot index 1.
        TestSupport.choose(activity, 2);
        assertEquals(1, TestSupport.trinket(0).getCallSimSlot());
    }

    @Test
    public void notificationSettingsAreStoredAndOpenTheTrinketsChannel() {
        openSettings();
        TestSupport.click(activity, R.id.incoming_sms_settings);
        // The first tap turns custom notifications off and disables the dependent row; the second
        // tap turns them back on.
        TestSupport.click(activity, R.id.use_notification);
        assertFalse(TestSupport.trinket(0).isUseCustomNotification());
        assertFalse(row(R.id.not_play_first_time).isEnabled());
        TestSupport.click(activity, R.id.use_notification);
        TestSupport.click(activity, R.id.not_play_first_time);
        TestSupport.click(activity, R.id.repetition_count);
        // Entries are picked by position: entry 2 gives 2 repetitions and entry 5 gives a 30
        // period.
        TestSupport.choose(activity, 2);
        TestSupport.click(activity, R.id.repetition_period);
        TestSupport.choose(activity, 5);
        TestSupport.click(activity, R.id.notificationSettings);

        Trinket trinket = TestSupport.trinket(0);
        assertTrue(trinket.isUseCustomNotification());
        assertTrue(trinket.isNotPlayNotificationSoundFirstTime());
        assertEquals(2, trinket.getNumberOfNotificationRepetitions());
        assertEquals(30, trinket.getPeriodOfNotificationRepetitions());
        // The channel id is the trinket's realm file name, and the channel takes the trinket's
        // name.
        NotificationChannel channel = ((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("trinket0.realm");
        assertEquals("Gate", channel.getName().toString());
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Earlier activity starts are skipped until the channel-settings intent turns up.
        while (!Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS.equals(settings.getAction())) {
            settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("trinket0.realm", settings.getStringExtra(Settings.EXTRA_CHANNEL_ID));
    }

    /** The sound picker closes without a preview; a device's player throws on stop() before it has played. */
    @Test
    public void soundPickerClosesWithoutAPreview() {
        openSettings();
        TestSupport.click(activity, R.id.incoming_sms_settings);
        TestSupport.click(activity, R.id.sound);
        RingtonePickerDialog picker = dialog(RingtonePickerDialog.class);
        // `ASSERT` makes the shadow player fail on any call made in an invalid state. Cancelling
        // must therefore close the picker without stopping a player that never played.
        shadowOf(picker.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        picker.binding.includedButtons.cancelButton.performClick();
        TestSupport.settle();
        assertNull(dialog(RingtonePickerDialog.class));
    }
}

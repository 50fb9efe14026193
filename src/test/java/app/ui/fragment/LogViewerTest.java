/*
 * Robolectric tests seed the realm "trinket0.realm" of a newly added trinket "Gate" with two log
 * entries. One is a delivered outgoing SMS; the other is a later incoming message carrying
 * coordinates. The tests check how the trinket page, the log viewer and the log settings show and
 * change these entries. openTrinketSettings must run first: it sets activity and incomingId and
 * stores custom tint colours before logging. Two tests ask the data store to show a notification
 * for the incoming entry, which is expected to post one notification and schedule one alarm;
 * tapping the entry should mark it read and remove both. Helpers read an entry's type back by id,
 * find rows and dialogs, and gather the visible texts of a view tree.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.trinket.list.LogAdapter;
import app.ui.dialog.IncomingFormatDialog;
import app.ui.dialog.InformationDialogFragment;
import app.ui.dialog.LogMessageDialog;
import io.realm.Realm;
import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.TestSupport;
import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class LogViewerTest {

    /**
     * SENT and DELIVERED are 60,000 ms (one minute) apart, and the incoming entry is dated a
     * further minute later; it is expected at row 0 in both lists.
     */
    private static final Date SENT = new Date(1_700_000_000_000L);
    private static final Date DELIVERED = new Date(1_700_000_060_000L);
    /**
     * Body of the incoming message: expected in its details dialog, passed as the "text" argument
     * of CoordinatesFragment, and shown as "55.75" (its first five characters) once the incoming
     * format is set to 5.
     */
    private static final String COORDINATES = "55.7558N 37.6173E";

    private MainActivity activity;
    /**
     * Id of the incoming entry as returned by log(); type() looks it up to check the read state.
     */
    private int incomingId;

    @Test
    public void trinketPageTintsEntriesByTypeAndTapMarksReadAndStopsRepeats() {
        openTrinketSettings();
        // The notification is posted while settings are still open, so the tap on the panel later
        // has a notification and an alarm to remove.
        GSMTrinket.instance.getDataStore().showIncomingNotification("trinket0.realm", incomingId, 0);
        activity.onBackPressed();
        TestSupport.settle();
        TrinketFragment page = TestSupport.page(activity);
        RecyclerView log = page.binding.secondList;
        // Row 0 is the unread incoming entry tinted with its custom colour, and row 1 is the
        // delivered command with its own colour; both colours are set in openTrinketSettings.
        assertRow(row(log, 0), R.drawable.ic_log_incoming_unread, 0xFFCC0000);
        assertRow(row(log, 1), R.drawable.ic_log_delivered, 0xFF0000CC);
        ShadowNotificationManager notifications = shadowOf(GSMTrinket.instance.getSystemService(NotificationManager.class));
        ShadowAlarmManager alarms = shadowOf(GSMTrinket.instance.getSystemService(AlarmManager.class));
        // One notification and one alarm exist before the tap, so the zero counts after it show
        // that the tap removed them.
        assertEquals(1, notifications.size());
        assertEquals(1, alarms.getScheduledAlarms().size());

        row(log, 0).itemView.performClick();
        TestSupport.settle();
        assertEquals(LogMessage.MessageType.INCOMING_READ, type(incomingId));
        assertEquals(0, notifications.size());
        assertEquals(0, alarms.getScheduledAlarms().size());
        // The dialog opened by the tap must list the coordinates among its visible texts.
        assertTrue(texts(((LogMessageDialog) page.getParentFragmentManager().findFragmentByTag("LogMessageDialog"))
                .binding.getRoot()).contains(COORDINATES));
    }

    @Test
    public void logViewerShowsDetailsDeletesWithUndoAndTapEndsRepeats() {
        openTrinketSettings();
        GSMTrinket.instance.getDataStore().showIncomingNotification("trinket0.realm", incomingId, 0);
        TestSupport.click(activity, R.id.log_settings);
        TestSupport.click(activity, R.id.view_log);
        LogViewerFragment viewer = (LogViewerFragment) TestSupport.current(activity);
        RecyclerView log = viewer.binding.recyclerView;
        // The viewer's subtitles are the details strings passed to log(), newest entry first.
        assertEquals("Incoming SMS", row(log, 0).binding.subtitle.getText().toString());
        assertEquals("Relay: on", row(log, 1).binding.subtitle.getText().toString());

        row(log, 1).itemView.performClick();
        TestSupport.settle();
        LogMessageDialog details = dialog();
        List<String> shown = texts(details.binding.getRoot());
        assertTrue(shown.contains("SET 1"));
        assertTrue(shown.contains(DateFormat.format("dd.MM.yy kk:mm:ss", SENT).toString()));
        assertTrue(shown.contains(DateFormat.format("dd.MM.yy kk:mm:ss", DELIVERED).toString()));
        // The outgoing entry's dialog hides cancel; for the incoming entry, cancel is what opens
        // the coordinates screen.
        assertEquals(View.GONE, details.binding.includedLayout.cancelButton.getVisibility());
        details.binding.includedLayout.okButton.performClick();

        // Swiping row 1 drops it from the adapter; undo must put the same entry back at position
        // 1.
        TestSupport.swipe(log, 1);
        assertEquals(1, viewer.adapter.getItemCount());
        TestSupport.undo(viewer.snackbar);
        assertEquals(2, viewer.adapter.getItemCount());
        assertEquals("Relay: on", row(log, 1).binding.subtitle.getText().toString());

        row(log, 0).itemView.performClick();
        TestSupport.settle();
        assertEquals(LogMessage.MessageType.INCOMING_READ, type(incomingId));
        ShadowAlarmManager alarms = shadowOf(GSMTrinket.instance.getSystemService(AlarmManager.class));
        // Firing the leftover alarm after the entry is read must not schedule a new one.
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        TestSupport.settle();
        assertEquals(0, alarms.getScheduledAlarms().size());
        // Cancel on the incoming entry's dialog is expected to open CoordinatesFragment with the
        // message text.
        dialog().binding.includedLayout.cancelButton.performClick();
        TestSupport.settle();
        Fragment map = TestSupport.current(activity);
        assertTrue(map instanceof CoordinatesFragment);
        assertEquals(COORDINATES, map.getArguments().getString("text"));
    }

    @Test
    public void logSettingsChangeFormatsAndClearTheLog() {
        openTrinketSettings();
        TestSupport.click(activity, R.id.log_settings);
        LogSettingsFragment settings = (LogSettingsFragment) TestSupport.current(activity);
        // One click on plus is expected to raise the stored display size to 37 percent.
        TestSupport.click(activity, R.id.plus);
        assertEquals(37, settings.trinket.getDisplaySizeInPercent());

        TestSupport.click(activity, R.id.date_format);
        // Date format choice 4 and time format choice 1 combine into "yyyy-MM-dd kk:mm"; the date
        // row's subtitle shows only today's date in the chosen date pattern.
        TestSupport.choose(activity, 4);
        TestSupport.click(activity, R.id.time_format);
        TestSupport.choose(activity, 1);
        assertEquals("yyyy-MM-dd kk:mm", settings.trinket.getLogDateTimeFormat());
        assertEquals(DateFormat.format("yyyy-MM-dd", new Date()).toString(), settings.binding.prefThird.subtitle);

        TestSupport.click(activity, R.id.incoming_format);
        IncomingFormatDialog format = (IncomingFormatDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("IncomingFormatDialog");
        format.binding.contentLayout.performClick();
        // An empty input must disable OK; the value 5 re-enables it and is stored as the incoming
        // format.
        format.binding.inputField.setMaskedText("");
        assertFalse(format.binding.buttonsLayout.okButton.isEnabled());
        format.binding.inputField.setMaskedText("5");
        format.binding.buttonsLayout.okButton.performClick();
        TestSupport.settle();
        assertEquals(5, settings.trinket.getIncomingMessageLogFormat());
        assertEquals(activity.getString(R.string.log_settings_inc_format_summary3, 5), settings.binding.prefFourth.subtitle);

        TestSupport.click(activity, R.id.view_log);
        assertEquals("55.75", row(((LogViewerFragment) TestSupport.current(activity)).binding.recyclerView, 0)
                .binding.subtitle.getText().toString());
        activity.onBackPressed();
        TestSupport.settle();
        // Fetched again after returning from the viewer rather than reusing the earlier instance.
        settings = (LogSettingsFragment) TestSupport.current(activity);
        assertTrue(settings.binding.prefFirst.isEnabled());
        // Clearing asks for confirmation first; after OK the realm holds no LogMessage rows, and
        // the first and sixth rows turn disabled because the log is empty.
        TestSupport.click(activity, R.id.clear_log);
        ((InformationDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InformationDialogFragment"))
                .binding.includedButtons.okButton.performClick();
        TestSupport.settle();
        try (Realm realm = GSMTrinket.openNamedRealm("trinket0.realm")) {
            assertEquals(0, realm.where(LogMessage.class).findAll().size());
        }
        assertFalse(settings.binding.prefFirst.isEnabled());
        assertFalse(settings.binding.prefSixth.isEnabled());
    }

    /** Adds "Gate" (its settings open) and logs a delivered command, then a reply. */
    private void openTrinketSettings() {
        // Runs before the realm is opened so the trinket "Gate" and its realm exist; the trinket
        // is read back as the first Trinket in that realm.
        activity = TestSupport.startAgreed();
        TestSupport.addTrinket(activity, "Gate", "+7 916 123-45-67");
        try (Realm realm = GSMTrinket.openNamedRealm("trinket0.realm")) {
            Trinket trinket = realm.where(Trinket.class).findFirst();
            // Distinct opaque colours, so the icon tints checked later can be traced to these two
            // settings.
            trinket.setColorLogIncomingUnread(0xFFCC0000);
            trinket.setColorLogDeliveredCommand(0xFF0000CC);
            trinket.setNumberOfNotificationRepetitions(-1);
            log(realm, LogMessage.MessageType.OUTGOING_SMS, "SET 1", "Relay: on", SENT.getTime(), SENT, DELIVERED);
            // The incoming entry has no send or delivery dates, unlike the outgoing one.
            incomingId = log(realm, LogMessage.MessageType.INCOMING, COORDINATES, "Incoming SMS",
                    DELIVERED.getTime() + 60_000L, null, null);
        }
    }

    /**
     * Builds a LogMessage and commits it through OutgoingLogTransaction inside executeTransaction,
     * then returns its id, which type() later matches against the "mId" field.
     */
    private static int log(Realm realm, LogMessage.MessageType type, String text, String details, long date,
                           Date sent, Date delivered) {
        LogMessage message = new LogMessage(type);
        message.setMessage(text);
        message.setDetails(details);
        message.setDate(date);
        message.setSendDate(sent);
        message.setDeliveredDate(delivered);
        realm.executeTransaction(new OutgoingLogTransaction(realm, message));
        return message.getId();
    }

    /**
     * Opens its own realm each time; if no entry has that id, findFirst returns null and getType
     * throws.
     */
    private static LogMessage.MessageType type(int id) {
        try (Realm realm = GSMTrinket.openNamedRealm("trinket0.realm")) {
            return realm.where(LogMessage.class).equalTo("mId", id).findFirst().getType();
        }
    }

    private LogMessageDialog dialog() {
        return (LogMessageDialog) activity.getSupportFragmentManager().findFragmentByTag("LogMessageDialog");
    }

    private static LogAdapter.LogViewHolder row(RecyclerView list, int position) {
        return (LogAdapter.LogViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Compares the resource the icon drawable was created from, and the default colour of its tint
     * list.
     */
    private static void assertRow(LogAdapter.LogViewHolder row, int icon, int tint) {
        assertEquals(icon, shadowOf(row.binding.icon.getDrawable()).getCreatedFromResId());
        assertEquals(tint, row.binding.icon.getImageTintList().getDefaultColor());
    }

    /**
     * Depth-first walk that collects the text of each visible TextView, buttons included.
     * Visibility is checked only on each view itself, so children of a hidden group are still
     * visited.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}

/*
 * Builds a trinket with four action rows and one saved request, then presses buttons under each
 * click-protection mode. It reads the started SMS and call intents, and the log, to check what was
 * sent. `openPanel` must run first: it sets the protection mode, creates the trinket and fills the
 * `trinket` field that `addAction` and the assertions use. SMS text is the password joined to the
 * command, with a parameter value inserted into parametrized commands.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.trinket.list.ActionAdapter;
import app.ui.dialog.InformationDialogFragment;
import app.ui.dialog.TextInputDialog;
import io.realm.Sort;
import ru.ixtenix.oleg.gsm.trinket.TestSupport;
import ru.ixtenix.oleg.gsm.trinket.model.ActionItem;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;
import ru.ixtenix.oleg.gsm.trinket.model.RequestItem;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketButton;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class TrinketPanelTest {

    /**
     * Set by `openPanel`; `addAction` and the log queries use it.
     */
    private Trinket trinket;

    /**
     * `parameterPosition` is where the right button's name is inserted into the left command. For
     * example, command `T=;` at position 2 with the value `21` becomes `T=21;`, and the password
     * prefix makes it `1234T=21;`.
     */
    private void addAction(String name, TrinketButton.Type leftType, String leftName, String leftCommand,
                           TrinketButton.Type rightType, String rightName, int parameterPosition) {
        ActionItem item = new ActionItem();
        item.setName(name);
        item.setParameterPosition(parameterPosition);
        item.getLeftButton().setType(leftType);
        item.getLeftButton().setName(leftName);
        item.getLeftButton().setCommand(leftCommand);
        item.getRightButton().setType(rightType);
        item.getRightButton().setName(rightName);
        trinket.addActionItem(item);
    }

    /** Trinket "Gate" with password 1234, four rows of buttons and a saved request: its page. */
    private TrinketFragment openPanel(AppConfig.ClickProtection protection) {
        MainActivity activity = TestSupport.startAgreed();
        activity.appConfig.setClickProtection(protection);
        TestSupport.addTrinket(activity, "Gate", "+79001234567");
        trinket = TestSupport.trinket(0);
        trinket.setSmsPassword("1234");
        addAction("Guard", TrinketButton.Type.SMS, "Arm", "ARM", TrinketButton.Type.CALL, "Call", 0);
        addAction("Heat", TrinketButton.Type.PARAMETRIZED, "Set", "T=;", TrinketButton.Type.PARAMETER, "21", 2);
        addAction("Relay", TrinketButton.Type.DTMF, "Open", "1#2", TrinketButton.Type.NONE, "", 0);
        addAction("Old", TrinketButton.Type.PARAMETRIZED, "Set", "T=;", TrinketButton.Type.PARAMETER, "", 2);
        RequestItem request = new RequestItem();
        request.setName("Status");
        request.setCommand("STATUS?");
        trinket.addRequestItem(request);
        // Back leaves the settings screen that adding a trinket opens, showing the trinket's page.
        // Clearing removes intents started while setting up.
        activity.onBackPressed();
        TestSupport.settle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return TestSupport.page(activity);
    }

    private static View button(TrinketFragment page, int row, boolean left) {
        // Rows are found by adapter position, so the row's holder must already be laid out.
        ActionAdapter.ActionViewHolder holder =
                (ActionAdapter.ActionViewHolder) page.binding.list.findViewHolderForAdapterPosition(row);
        return (left ? holder.binding.leftButton : holder.binding.rightButton).binding.actionButton;
    }

    private static void press(TrinketFragment page, int row, boolean left) {
        button(page, row, left).performClick();
        TestSupport.settle();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * SMS are sent as a send-to intent addressed to the trinket's number, with the text in the
     * `sms_body` extra.
     */
    private static String nextSms() {
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("sms:+79001234567", sms.getDataString());
        return sms.getStringExtra("sms_body");
    }

    private static void confirm(TrinketFragment page) {
        // Nothing may be started before OK is pressed, so the dialog really gates the send.
        assertNull(nextStarted());
        ((InformationDialogFragment) page.getParentFragmentManager().findFragmentByTag("InformationDialogFragment"))
                .binding.includedButtons.okButton.performClick();
        TestSupport.settle();
    }

    @Test
    public void buttonsSendSmsWithPasswordAndParameterAndCallWithTones() {
        TrinketFragment page = openPanel(AppConfig.ClickProtection.NO);

        press(page, 0, true);
        assertEquals("1234ARM", nextSms());
        press(page, 1, true);
        assertEquals("1234T=21;", nextSms());
        // Row 3's parameter is empty, so nothing is inserted and the command goes out as typed
        // after the password.
        press(page, 3, true);
        assertEquals("1234T=;", nextSms());
        press(page, 0, false);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getScheme());
        assertEquals("+79001234567", call.getData().getSchemeSpecificPart());
        press(page, 2, true);
        // A DTMF button places a call whose number is followed by the tone string.
        assertEquals("+790012345671#2", nextStarted().getData().getSchemeSpecificPart());

        List<LogMessage> log = trinket.getRealm().where(LogMessage.class).findAll().sort("mId", Sort.ASCENDING);
        // Five presses give five entries in press order: three SMS, one call and one DTMF call.
        // That is why index 3 is the call and index 4 holds the tones.
        assertEquals(5, log.size());
        assertEquals(LogMessage.MessageType.OUTGOING_SMS, log.get(0).getType());
        assertEquals("1234ARM", log.get(0).getMessage());
        assertEquals("Heat: Set", log.get(1).getDetails());
        assertEquals(LogMessage.MessageType.OUTGOING_CALL, log.get(3).getType());
        assertEquals("1#2", log.get(4).getMessage());
        assertEquals(5, page.binding.secondList.getAdapter().getItemCount());
    }

    @Test
    public void confirmedPressesParameterDialogAndSavedRequest() {
        TrinketFragment page = openPanel(AppConfig.ClickProtection.CONFIRMATION_DIALOG);
        // With the password at the end, `T=25;` becomes `T=25;1234`.
        trinket.setSmsPasswordPosition(Trinket.SmsPasswordPosition.END);

        press(page, 1, false);
        TextInputDialog input = (TextInputDialog) page.getParentFragmentManager().findFragmentByTag("TextInputDialog");
        // Whitespace-only input keeps OK disabled; a real value is saved as the right button's
        // name and shown on it.
        input.binding.input.setText(" ");
        assertFalse(input.binding.includedButtons.okButton.isEnabled());
        input.binding.input.setText("25");
        input.binding.includedButtons.okButton.performClick();
        TestSupport.settle();
        assertEquals("25", trinket.getActions().get(1).getRightButton().getName());
        assertEquals("25", ((TextView) button(page, 1, false)).getText().toString());

        press(page, 1, true);
        confirm(page);
        assertEquals("T=25;1234", nextSms());

        // Tapping the frame opens a popup of saved requests; item 0 is `Status`. Its log entry is
        // at index 1 because the parametrized SMS came first.
        page.binding.frame.performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shadowOf(menu).performItemClick(0);
        TestSupport.settle();
        confirm(page);
        assertEquals("STATUS?1234", nextSms());
        assertEquals("Status", trinket.getRealm().where(LogMessage.class).findAll().sort("mId").get(1).getDetails());
    }

    @Test
    public void doubleClickProtectionSendsOnlyOnASecondPressWithin300Ms() throws InterruptedException {
        TrinketFragment page = openPanel(AppConfig.ClickProtection.DOUBLE_CLICK);
        // Under double-click protection, the first press only arms the button and the second press
        // within the window sends. After the 400 ms sleep the window has passed, so the next press
        // counts as a first press again.
        button(page, 0, true).performClick();
        assertNull(nextStarted());
        button(page, 0, true).performClick();
        assertEquals("1234ARM", nextSms());
        Thread.sleep(400);
        button(page, 0, true).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void longClickProtectionSendsOnlyOnALongPress() {
        TrinketFragment page = openPanel(AppConfig.ClickProtection.LONG_CLICK);
        // A normal press sends nothing under this mode; only a long press sends.
        press(page, 0, true);
        assertNull(nextStarted());
        button(page, 0, true).performLongClick();
        assertEquals("1234ARM", nextSms());
    }
}

/*
 * Checks a trinket's colour settings screen. openColors stores two trinkets and walks from trinket
 * 0's settings to the colour screen. The tests set colours through the picker dialog or the
 * palette menu, then compare the Trinket fields with the text on each card. CARDS and colors list
 * the same fifteen colours in the same order, so index i in one matches index i in the other.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding.ItemCardBindingImpl;
import app.ui.dialog.ColorPickerDialogFragment;
import app.ui.dialog.SingleChoiceDialog;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.TestSupport;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ColorSettingsTest {

    /**
     * Keep in step with colors: a card added here needs its getter at the same index there.
     */
    private static final int[] CARDS = {R.id.displayColorView, R.id.bodyColorView, R.id.buttonsColorView,
            R.id.bodyTextColorView, R.id.buttonsTextColorView, R.id.parameterTextColorView,
            R.id.incomingUnreadColorView, R.id.incomingReadColorView, R.id.sendingCommandView,
            R.id.sentCommandView, R.id.deliveredCommandView, R.id.dtmfCommandView, R.id.outgoingCallView,
            R.id.unreadErrorColorView, R.id.readErrorColorView};

    private MainActivity activity;

    private static int[] colors(Trinket t) {
        return new int[]{t.getColorDisplay(), t.getColorBody(), t.getColorButtons(), t.getColorBodyText(),
                t.getColorButtonsText(), t.getColorParameterText(), t.getColorLogIncomingUnread(),
                t.getColorLogIncomingRead(), t.getColorLogSendingCommand(), t.getColorLogSentCommand(),
                t.getColorLogDeliveredCommand(), t.getColorLogDtmfCommand(), t.getColorLogOutgoingCall(),
                t.getColorLogUnreadError(), t.getColorLogReadError()};
    }

    /** Trinkets 0 and 1 exist; trinket 0's settings → log settings → colours. */
    private ColorSettingsFragment openColors() {
        TestSupport.agree();
        // Trinket 1 exists so the palette has another trinket's colours to offer.
        for (int id = 0; id < 2; id++) {
            Trinket trinket = new Trinket();
            trinket.setId(id);
            trinket.setName("T" + id);
            TestSupport.store(trinket);
        }
        activity = TestSupport.start().get();
        activity.showFragment(TrinketSettingsFragment.newInstance("trinket0.realm"), true);
        TestSupport.settle();
        TestSupport.click(activity, R.id.log_settings);
        TestSupport.click(activity, R.id.color_settings);
        return (ColorSettingsFragment) TestSupport.current(activity);
    }

    private String shown(ColorSettingsFragment screen, int card) {
        View root = screen.binding.getRoot().findViewById(card);
        // Each card keeps its generated binding in the view tag R.id.dataBinding, and its
        // valueView shows the colour text.
        return ((ItemCardBindingImpl) root.getTag(R.id.dataBinding)).valueView.getText().toString();
    }

    @Test
    public void eachColourIsStoredInItsFieldAndShownOnItsCard() {
        ColorSettingsFragment screen = openColors();
        for (int i = 0; i < CARDS.length; i++) {
            TestSupport.click(activity, CARDS[i]);
            ColorPickerDialogFragment picker = (ColorPickerDialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("ColorPickerDialogFragment");
            // Each card gets a different grey, 0x101010 times i + 1, so card 0 gets "#101010" and
            // card 14 gets "#F0F0F0". A colour saved into the wrong field then fails the check.
            picker.binding.hexColor.setText(String.format("#%06X", 0x101010 * (i + 1)));
            picker.binding.includedLayout.okButton.performClick();
            TestSupport.settle();
        }
        int[] stored = colors(TestSupport.trinket(0));
        for (int i = 0; i < CARDS.length; i++) {
            // parseColor of six hex digits gives an opaque colour, which the stored field must
            // match.
            assertEquals(Color.parseColor(String.format("#%06X", 0x101010 * (i + 1))), stored[i]);
            assertEquals(String.format("#%06X", 0x101010 * (i + 1)), shown(screen, CARDS[i]));
        }
    }

    @Test
    public void paletteCopiesTheOtherTrinketsColours() {
        ColorSettingsFragment screen = openColors();
        TestSupport.trinket(1).setColorButtons(0xFF00FF00);
        assertTrue(TestSupport.menu(activity, R.id.menu_palette));
        SingleChoiceDialog dialog = (SingleChoiceDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("SingleChoiceDialog");
        // The palette lists three entries, and picking position 2 copies trinket 1's colours, seen
        // here in its buttons colour.
        assertEquals(3, dialog.binding.list.getAdapter().getItemCount());
        TestSupport.choose(activity, 2);
        assertEquals(0xFF00FF00, TestSupport.trinket(0).getColorButtons());
        // The card shows the stored 0xFF00FF00 as six hex digits, without alpha.
        assertEquals("#00FF00", shown(screen, R.id.buttonsColorView));
    }
}

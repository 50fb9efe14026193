package app.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding.ItemCardBindingImpl;
import app.ui.dialog.ColorPickerDialogFragment;
import app.ui.dialog.SaveTrinketTransaction;
import app.ui.dialog.SingleChoiceDialog;
import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.TestSupport;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketBaseInfo;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ColorSettingsTest {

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

    private static Trinket trinket(int id) {
        return GSMTrinket.openNamedRealm("trinket" + id + ".realm").where(Trinket.class).findFirst();
    }

    /** Trinkets 0 and 1 exist; trinket 0's settings → log settings → colours. */
    private ColorSettingsFragment openColors() {
        try (Realm r = Realm.getDefaultInstance()) {
            AppConfig config = r.where(AppConfig.class).findFirst();
            config.setUserAgreeWithTerms(true);
            config.setShowFullVersionDialog(false);
            for (int id = 0; id < 2; id++) {
                Trinket trinket = new Trinket();
                trinket.setId(id);
                try (Realm tr = GSMTrinket.openNamedRealm("trinket" + id + ".realm")) {
                    tr.executeTransaction(new SaveTrinketTransaction(trinket));
                }
                TrinketBaseInfo info = new TrinketBaseInfo();
                info.setId(id);
                info.setName("T" + id);
                config.addTrinketBaseInfo(info);
            }
        }
        activity = TestSupport.start().get();
        activity.showFragment(TrinketSettingsFragment.newInstance("trinket0.realm"), true);
        TestSupport.settle();
        click(R.id.log_settings);
        click(R.id.color_settings);
        return (ColorSettingsFragment) TestSupport.current(activity);
    }

    private void click(int id) {
        ((BaseBindingFragment<?>) TestSupport.current(activity)).binding.getRoot().findViewById(id).performClick();
        TestSupport.settle();
    }

    private String shown(ColorSettingsFragment screen, int card) {
        View root = screen.binding.getRoot().findViewById(card);
        return ((ItemCardBindingImpl) DataBindingUtil.getBinding(root)).valueView.getText().toString();
    }

    @Test
    public void eachColourIsStoredInItsFieldAndShownOnItsCard() {
        ColorSettingsFragment screen = openColors();
        for (int i = 0; i < CARDS.length; i++) {
            click(CARDS[i]);
            ColorPickerDialogFragment picker = (ColorPickerDialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("ColorPickerDialogFragment");
            picker.binding.hexColor.setText(String.format("#%06X", 0x101010 * (i + 1)));
            picker.binding.includedLayout.okButton.performClick();
            TestSupport.settle();
        }
        int[] stored = colors(trinket(0));
        for (int i = 0; i < CARDS.length; i++) {
            assertEquals(Color.parseColor(String.format("#%06X", 0x101010 * (i + 1))), stored[i]);
            assertEquals(String.format("#%06X", 0x101010 * (i + 1)), shown(screen, CARDS[i]));
        }
    }

    @Test
    public void paletteCopiesTheOtherTrinketsColours() {
        ColorSettingsFragment screen = openColors();
        trinket(1).setColorButtons(0xFF00FF00);
        screen.onOptionsItemSelected(activity.binding.toolbar.getMenu().findItem(R.id.menu_palette));
        TestSupport.settle();
        SingleChoiceDialog dialog = (SingleChoiceDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("SingleChoiceDialog");
        assertEquals(3, dialog.binding.list.getAdapter().getItemCount());
        dialog.binding.list.findViewHolderForAdapterPosition(2).itemView.performClick();
        dialog.binding.includedButtons.okButton.performClick();
        TestSupport.settle();
        assertEquals(0xFF00FF00, trinket(0).getColorButtons());
        assertEquals("#00FF00", shown(screen, R.id.buttonsColorView));
    }
}

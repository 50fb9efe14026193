/*
 * Robolectric tests drive MainActivity through the general settings screens and check that each
 * choice lands in the activity's appConfig and shows in the setting's subtitle, and for some
 * choices also on the trinket panel. Most tests start from openSettings, which stores one trinket
 * whose single action has an SMS button, then opens the settings menu. choose clicks a preference
 * row and picks a list index, and backToPanel presses back until the welcome screen is current so
 * the first action row can be inspected. The full version notice test starts its own activities
 * and never opens settings.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.trinket.list.ActionAdapter;
import app.ui.dialog.BatteryOptimizationDialogFragment;
import app.ui.dialog.FullVersionDialog;
import app.ui.dialog.InformationDialogFragment;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.TestSupport;
import ru.ixtenix.oleg.gsm.trinket.model.ActionItem;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.model.TrinketButton;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;
import ru.ixtenix.oleg.gsm.trinket.ui.view.PreferenceView;

@RunWith(RobolectricTestRunner.class)
public class GeneralSettingsTest {

    /**
     * Set by openSettings; choose, backToPanel and openSchedules all read it, so each test must
     * call openSettings first.
     */
    private MainActivity activity;

    /** An agreed install with trinket "Gate" (one SMS button), opened at the general settings. */
    private GeneralSettingsFragment openSettings() {
        // Only the left button is filled in, as an SMS button, so its press leads to the SMS
        // confirmation text built from "Guard" and "Arm"; the right button is left blank.
        TrinketButton arm = new TrinketButton();
        arm.setType(TrinketButton.Type.SMS);
        arm.setName("Arm");
        arm.setCommand("ARM");
        ActionItem guard = new ActionItem();
        guard.setName("Guard");
        guard.setLeftButton(arm);
        guard.setRightButton(new TrinketButton());
        Trinket trinket = new Trinket();
        trinket.setName("Gate");
        trinket.setPhoneNumber("+79001234567");
        trinket.getActions().add(guard);
        // Both calls come before start() so the activity already finds the agreement and the
        // stored trinket when it is created.
        TestSupport.agree();
        TestSupport.store(trinket);
        activity = TestSupport.start().get();
        // The menu call must report the settings item as handled; the cast then fails at once if
        // another screen became current.
        assertTrue(TestSupport.menu(activity, R.id.menu_settings));
        return (GeneralSettingsFragment) TestSupport.current(activity);
    }

    /**
     * The position is an enum ordinal, so the order of the offered list must match the declaration
     * order of that enum.
     */
    private void choose(int row, int position) {
        TestSupport.click(activity, row);
        TestSupport.choose(activity, position);
    }

    /**
     * Reads the plain subtitle field of the PreferenceView with that id inside the given
     * fragment's binding root.
     */
    private String subtitle(BaseBindingFragment<?> screen, int row) {
        return ((PreferenceView) screen.binding.getRoot().findViewById(row)).subtitle;
    }

    private TrinketFragment backToPanel() {
        // The loop's only exit is reaching WelcomeFragment; settling after each back press lets
        // the fragment transaction finish before the check runs again.
        while (!(TestSupport.current(activity) instanceof WelcomeFragment)) {
            activity.onBackPressed();
            TestSupport.settle();
        }
        return TestSupport.page(activity);
    }

    /**
     * Position 0 is the "Guard" action; the holder is null if that row has not been laid out.
     */
    private static ActionAdapter.ActionViewHolder firstRow(TrinketFragment page) {
        return (ActionAdapter.ActionViewHolder) page.binding.list.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void languageRuSwitchesTheAppTexts() {
        openSettings();
        choose(R.id.app_language, AppConfig.Language.RU.ordinal());

        assertEquals(AppConfig.Language.RU, activity.appConfig.getLanguage());
        // Fetched again after the change rather than reusing the earlier fragment, so the asserts
        // read whatever settings screen is current after the language switch.
        GeneralSettingsFragment shown = (GeneralSettingsFragment) TestSupport.current(activity);
        assertEquals("Язык", ((PreferenceView) shown.binding.getRoot().findViewById(R.id.app_language)).title);
        assertEquals("Русский", subtitle(shown, R.id.app_language));
    }

    @Test
    public void clickProtectionConfirmsAButtonPress() {
        GeneralSettingsFragment settings = openSettings();
        choose(R.id.click_protect, AppConfig.ClickProtection.CONFIRMATION_DIALOG.ordinal());
        assertEquals(AppConfig.ClickProtection.CONFIRMATION_DIALOG, activity.appConfig.getClickProtection());
        assertEquals(activity.getString(R.string.click_protect_summary4), subtitle(settings, R.id.click_protect));

        TrinketFragment page = backToPanel();
        // With CONFIRMATION_DIALOG chosen, the press is expected to open an
        // InformationDialogFragment whose text is confirm_send_sms filled with the action name,
        // then the button name.
        firstRow(page).binding.leftButton.binding.actionButton.performClick();
        TestSupport.settle();
        InformationDialogFragment confirm = (InformationDialogFragment) page.getParentFragmentManager()
                .findFragmentByTag("InformationDialogFragment");
        assertEquals(activity.getString(R.string.confirm_send_sms, "Guard", "Arm"),
                confirm.getArguments().getCharSequence("text").toString());
    }

    @Test
    public void buttonFontSizeIsStoredAndShown() {
        openSettings();
        TestSupport.click(activity, R.id.fonts);
        FontsSettingsFragment fonts = (FontsSettingsFragment) TestSupport.current(activity);
        choose(R.id.buttons_font, AppConfig.FontSize.VERY_LARGE.ordinal());
        assertEquals(AppConfig.FontSize.VERY_LARGE, activity.appConfig.getTrinketButtonFontSize());
        assertEquals(activity.getString(R.string.very_large_font), subtitle(fonts, R.id.buttons_font));

        TrinketFragment page = backToPanel();
        TextView text = firstRow(page).binding.leftButton.binding.actionButton;
        // VERY_LARGE is expected as 22sp. For example, a scaledDensity of 2.0 gives 44.0 px, and
        // the check allows 0.01 px either way.
        assertEquals(22f * activity.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01f);
    }

    @Test
    public void rowsOpenLicencesAndPrivacyPage() {
        GeneralSettingsFragment settings = openSettings();
        // Earlier started intents are cleared so getNextStartedActivity returns the one this click
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        settings.binding.getRoot().findViewById(R.id.open_source).performClick();
        // The captured intent builds and sets up the licences activity, so its title can be
        // checked.
        OssLicensesMenuActivity licences = Robolectric.buildActivity(OssLicensesMenuActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(activity.getString(R.string.open_source_libraries), licences.getTitle().toString());

        settings.binding.getRoot().findViewById(R.id.personal_data).performClick();
        // The privacy row starts a chooser, so the page's view intent sits in its EXTRA_INTENT
        // extra.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://privacy.example/personal",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void fullVersionNoticeShowsAtStartUntilTurnedOff() {
        // No agreement is stored here; the notice is expected to appear on this first start.
        MainActivity first = TestSupport.start().get();
        FullVersionDialog notice = (FullVersionDialog) first.getSupportFragmentManager().findFragmentByTag("FullVersionDialog");
        // Ticking the box before OK is what turns the notice off; OK is also expected to open the
        // project site through a chooser.
        notice.binding.checkBox.setChecked(true);
        shadowOf(first).clearNextStartedActivities();
        notice.binding.buttonsLayout.okButton.performClick();
        TestSupport.settle();
        assertFalse(first.appConfig.isShowFullVersionDialog());
        Intent site = shadowOf(first).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://project-site.example/", site.getDataString());
        // A fresh start confirms the turned-off flag persists: no FullVersionDialog is added.
        assertNull(TestSupport.start().get().getSupportFragmentManager().findFragmentByTag("FullVersionDialog"));
    }

    /**
     * Returns null when clicking the schedules row shows no battery notice, which the final assert
     * of the battery test depends on.
     */
    private BatteryOptimizationDialogFragment openSchedules() {
        TestSupport.click(activity, R.id.schedules);
        return (BatteryOptimizationDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("BatteryOptimizationDialogFragment");
    }

    @Test
    public void batteryNoticeOnSchedulesUntilTurnedOff() {
        openSettings();
        // Opens the settings of the stored trinket by its realm name, "trinket0.realm".
        activity.showFragment(TrinketSettingsFragment.newInstance("trinket0.realm"), true);
        TestSupport.settle();
        BatteryOptimizationDialogFragment notice = openSchedules();
        notice.binding.enabledCheckbox.setChecked(true);
        // Cancel with the box ticked is expected to clear the flag as well; the back press and
        // settle come before the second openSchedules click.
        notice.binding.includedButtons.cancelButton.performClick();
        activity.onBackPressed();
        TestSupport.settle();
        assertFalse(activity.appConfig.isShowBatteryOptimizationDialog());
        assertNull(openSchedules());
    }
}

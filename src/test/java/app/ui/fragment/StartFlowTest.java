/*
 * Walks the first-launch path through the main activity. That path runs from the full-version
 * dialog, through the user agreement, to the welcome page, and the tests also cover declining the
 * agreement and following the privacy link. Other tests check that navigation after a migration
 * waits for resume, and that the PIN lock appears only when a PIN and a nonzero security level are
 * both set. Each test starts its own activity; starting a second one inside a test checks what was
 * persisted.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ui.dialog.FullVersionDialog;
import ru.ixtenix.oleg.gsm.trinket.TestSupport;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private static FullVersionDialog fullVersionDialog(MainActivity activity) {
        // Returns null once the dialog has been dismissed, which is how `assertNull` confirms it
        // closed.
        return (FullVersionDialog) activity.getSupportFragmentManager().findFragmentByTag("FullVersionDialog");
    }

    /** Fresh install: the notice and the agreement; accepting leads to the add-trinket prompt, and stays. */
    @Test
    public void freshStartAcceptingTheAgreementShowsTheAddTrinketPrompt() {
        MainActivity activity = TestSupport.start().get();
        FullVersionDialog dialog = fullVersionDialog(activity);
        // The box is ticked before the dialog is closed; the restart at the end of this test
        // checks that the dialog does not come back.
        dialog.binding.checkBox.performClick();
        dialog.binding.buttonsLayout.cancelButton.performClick();
        TestSupport.settle();
        assertNull(fullVersionDialog(activity));

        UserAgreementFragment agreement = (UserAgreementFragment) TestSupport.current(activity);
        // Ticking this box is what makes OK accept: pressing OK without it finishes the activity
        // and leaves the agreement flag false, as the next test shows.
        agreement.binding.dontAskCheckBox.performClick();
        agreement.binding.okButton.performClick();
        TestSupport.settle();

        WelcomeFragment welcome = (WelcomeFragment) TestSupport.current(activity);
        // No trinket exists yet, so the empty prompt shows and the pager is hidden.
        assertEquals(View.VISIBLE, welcome.binding.emptyLayout.getVisibility());
        assertEquals(View.GONE, welcome.binding.pager.getVisibility());
        assertTrue(activity.appConfig.isUserAgreeWithTerms());

        activity = TestSupport.start().get();
        assertNull(fullVersionDialog(activity));
        assertTrue(TestSupport.current(activity) instanceof WelcomeFragment);
    }

    @Test
    public void decliningTheAgreementLeavesTheApp() {
        MainActivity activity = TestSupport.start().get();
        UserAgreementFragment agreement = (UserAgreementFragment) TestSupport.current(activity);
        agreement.binding.okButton.performClick();
        assertTrue(activity.isFinishing());
        assertFalse(activity.appConfig.isUserAgreeWithTerms());
    }

    @Test
    public void privacyLinkOpensThePolicyInTheBrowser() {
        MainActivity activity = TestSupport.start().get();
        UserAgreementFragment agreement = (UserAgreementFragment) TestSupport.current(activity);
        Spanned text = (Spanned) agreement.binding.messageText.getText();
        PrivacyLinkSpan[] links = text.getSpans(0, text.length(), PrivacyLinkSpan.class);
        assertTrue(links.length > 0);
        // Clearing first ensures the next started activity is the one fired by the span click.
        shadowOf(activity).clearNextStartedActivities();
        links[0].onClick(agreement.binding.messageText);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The link is opened through a chooser, and the view intent sits inside it as an extra.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://policy.example/personal", view.getDataString());
    }

    @Test
    public void migrationFinishedInTheBackgroundNavigatesOnResume() {
        // The activity is created and started but not resumed. Settling lets the update screen
        // finish and set `navigated`, but the agreement appears only after `resume()`.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        TestSupport.settle();
        assertTrue(((UpdateFinishFragment) TestSupport.current(controller.get())).navigated);
        controller.resume();
        TestSupport.settle();
        assertTrue(TestSupport.current(controller.get()) instanceof UserAgreementFragment);
    }

    /** After the agreement: a PIN with security level 1 locks the start; level 0 or no PIN does not. */
    @Test
    public void secondStartShowsThePinScreenOnlyWithPinAndSecurityLevel() {
        AppConfig config = TestSupport.agree();
        config.setPinCode("1234");

        // The PIN is set while the security level keeps its default, which is enough to open in
        // unlock mode.
        PinFragment pin = (PinFragment) TestSupport.current(TestSupport.start().get());
        assertEquals(PinFragment.PinMode.UNLOCK_APP, pin.mode);

        config.setSecurityLevel(0);
        assertTrue(TestSupport.current(TestSupport.start().get()) instanceof WelcomeFragment);

        config.setSecurityLevel(1);
        // An empty PIN counts as no PIN, even with level 1.
        config.setPinCode("");
        assertTrue(TestSupport.current(TestSupport.start().get()) instanceof WelcomeFragment);
    }
}

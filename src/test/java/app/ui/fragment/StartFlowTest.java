package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ui.dialog.FullVersionDialog;
import ru.ixtenix.oleg.gsm.trinket.TestSupport;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private static FullVersionDialog fullVersionDialog(MainActivity activity) {
        return (FullVersionDialog) activity.getSupportFragmentManager().findFragmentByTag("FullVersionDialog");
    }

    /** Fresh install: the notice and the agreement; accepting leads to the add-trinket prompt, and stays. */
    @Test
    public void freshStartAcceptingTheAgreementShowsTheAddTrinketPrompt() {
        MainActivity activity = TestSupport.start().get();
        FullVersionDialog dialog = fullVersionDialog(activity);
        dialog.binding.checkBox.performClick();
        dialog.binding.buttonsLayout.cancelButton.performClick();
        TestSupport.settle();
        assertNull(fullVersionDialog(activity));

        UserAgreementFragment agreement = (UserAgreementFragment) TestSupport.current(activity);
        agreement.binding.dontAskCheckBox.performClick();
        agreement.binding.okButton.performClick();
        TestSupport.settle();

        WelcomeFragment welcome = (WelcomeFragment) TestSupport.current(activity);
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
    public void migrationFinishedInTheBackgroundNavigatesOnResume() {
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
        MainActivity first = TestSupport.start().get();
        first.appConfig.setUserAgreeWithTerms(true);
        first.appConfig.setPinCode("1234");

        PinFragment pin = (PinFragment) TestSupport.current(TestSupport.start().get());
        assertEquals(PinFragment.PinMode.UNLOCK_APP, pin.mode);

        first.appConfig.setSecurityLevel(0);
        assertTrue(TestSupport.current(TestSupport.start().get()) instanceof WelcomeFragment);

        first.appConfig.setSecurityLevel(1);
        first.appConfig.setPinCode("");
        assertTrue(TestSupport.current(TestSupport.start().get()) instanceof WelcomeFragment);
    }
}

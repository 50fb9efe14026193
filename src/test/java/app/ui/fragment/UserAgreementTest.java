package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.ixtenix.oleg.gsm.trinket.TestSupport;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class UserAgreementTest {

    @Test
    public void privacyLinkOpensThePolicyInTheBrowser() {
        MainActivity activity = TestSupport.start().get();
        UserAgreementFragment agreement = (UserAgreementFragment) TestSupport.current(activity);
        Spanned text = (Spanned) agreement.binding.messageText.getText();
        PrivacyLinkSpan[] links = text.getSpans(0, text.length(), PrivacyLinkSpan.class);
        assertTrue(links.length > 0);
        shadowOf(activity).clearNextStartedActivities();
        links[0].onClick(agreement.binding.messageText);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://policy.example/personal", view.getDataString());
    }
}

/*
 * Checks the support screen in two setups: with ads on and a billing service registered, and with
 * neither. `openSupport` optionally registers that service with the shadow package manager and
 * sets the ads flag. It then agrees, starts the activity, and goes from general settings to the
 * support row. Purchases come from the static `BillingClient.ownedPurchases` list, which tests
 * fill in before opening the screen and which is cleared after each one.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.TestSupport;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;
import ru.ixtenix.oleg.gsm.trinket.ui.view.PreferenceView;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    private MainActivity activity;

    @After
    public void clearStore() {
        // The list is static, so it would carry owned purchases into the next test without this.
        BillingClient.ownedPurchases.clear();
    }

    /** General settings → support; ads on means the Play Store's billing service is there too. */
    private SupportFragment openSupport(boolean ads) {
        if (ads) {
            // Registering a service component with the billing bind intent filter lets the billing
            // connection resolve a service, which the no-ads case lacks.
            ComponentName store = new ComponentName("com.android.vending", "BillingService");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(store);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForService(store,
                    new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        }
        TestSupport.agree().setDisplayAds(ads);
        activity = TestSupport.start().get();
        // Clearing here means the only started activity read later is the donate intent.
        shadowOf(activity).clearNextStartedActivities();
        assertTrue(TestSupport.menu(activity, R.id.menu_settings));
        GeneralSettingsFragment settings = (GeneralSettingsFragment) TestSupport.current(activity);
        PreferenceView row = settings.binding.getRoot().findViewById(R.id.support);
        // The support row's title and the visibility of the personalized-ads row both depend on
        // the ads flag.
        assertEquals(activity.getString(ads ? R.string.support_activity_button_ads_text : R.string.support_title), row.title);
        assertEquals(ads ? View.VISIBLE : View.GONE,
                settings.binding.getRoot().findViewById(R.id.personalized_ads).getVisibility());
        row.performClick();
        TestSupport.settle();
        return (SupportFragment) TestSupport.current(activity);
    }

    @Test
    public void bothProductsListedUnpaidAndABadlySignedPurchaseLeavesAdsOn() throws Exception {
        // This owned purchase carries a signature that, going by the test name, does not verify.
        // So the screen lists no purchase and ads stay on.
        BillingClient.ownedPurchases.add(new Purchase(
                "{\"productId\":\"ads_free\",\"purchaseToken\":\"token1\",\"purchaseState\":0}", "c2lnbmF0dXJl"));
        SupportFragment support = openSupport(true);

        assertEquals("$1.99", support.binding.adsPriceText.getText().toString());
        assertEquals("$0.99", support.binding.removeText.getText().toString());
        assertTrue(support.binding.adsCard.isEnabled());
        assertTrue(support.binding.removeCard.isEnabled());
        assertTrue(support.purchaseList.isEmpty());
        assertTrue(support.binding.supportCard.isEnabled());

        // Tapping the ads card changes neither the ads flag, nor the purchase list, nor the shown
        // price.
        support.binding.adsCard.performClick();
        TestSupport.settle();
        assertTrue(activity.appConfig.isDisplayAds());
        assertTrue(support.purchaseList.isEmpty());
        assertEquals("$1.99", support.binding.adsPriceText.getText().toString());

        support.binding.donateCard.performClick();
        // The donate card opens the store page for the app's own package id.
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutStoreOrAdsNothingIsOffered() {
        SupportFragment support = openSupport(false);
        String unavailable = activity.getString(R.string.support_activity_billing_unavailable);
        assertEquals(unavailable, support.binding.adsPriceText.getText().toString());
        assertEquals(unavailable, support.binding.removeText.getText().toString());
        assertFalse(support.binding.adsCard.isEnabled());
        assertFalse(support.binding.removeCard.isEnabled());
        // With ads off, neither ad object is created.
        assertNull(activity.interstitialAd);
        assertNull(activity.rewardedAd);
        assertFalse(support.binding.supportCard.isEnabled());
    }
}

package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.dialog.SaveTrinketTransaction;
import io.realm.Realm;
import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.TestSupport;
import ru.ixtenix.oleg.gsm.trinket.model.AppConfig;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class CoordinatesScreenTest {

    /** The library calls the fragment's onCreate, onCreateView and options-menu methods. */
    @Test
    public void coordinatesScreenParsesItsTextAndShowsOnlyItsHelpMenu() {
        try (Realm realm = Realm.getDefaultInstance()) {
            AppConfig config = realm.where(AppConfig.class).findFirst();
            config.setUserAgreeWithTerms(true);
            config.setShowFullVersionDialog(false);
        }
        try (Realm realm = GSMTrinket.openNamedRealm("trinket0.realm")) {
            realm.executeTransaction(new SaveTrinketTransaction(new Trinket()));
        }
        MainActivity activity = TestSupport.start().get();
        CoordinatesFragment coordinates = new CoordinatesFragment();
        coordinates.getArguments().putString("realmName", "trinket0.realm");
        coordinates.getArguments().putString("text", "$GPRMC,123519,A,5545.1234,N,03737.5000,E,022.4,084.4,230394,003.1,W*6A");
        activity.showFragment(coordinates, true);
        TestSupport.settle();

        assertSame(coordinates, TestSupport.current(activity));
        assertEquals("55.752057", coordinates.binding.latDegreesInput.getText().toString());
        assertEquals("37.625", coordinates.binding.lngDegreesInput.getText().toString());
        Menu menu = activity.binding.toolbar.getMenu();
        assertEquals(1, menu.size());
        assertTrue(menu.performIdentifierAction(R.id.menu_help, 0));
        TestSupport.settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("InformationDialog"));
    }
}

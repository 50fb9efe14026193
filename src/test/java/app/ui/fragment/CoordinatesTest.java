/*
 * Tests the coordinates screen reached from a log entry. start stores trinket 0 with one incoming
 * SMS and its map types, and openCoordinates taps that log row and then the dialog button that
 * opens the screen. The tests check the latitude and longitude read from the text, the format and
 * hemisphere spinners, and the Google and Yandex map screens opened from there. The map screens
 * save the type picked in the toolbar spinner back into the trinket. Google Play services count as
 * present only in the test that installs their package.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ui.dialog.LogMessageDialog;
import ru.ixtenix.oleg.gsm.trinket.GSMTrinket;
import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.TestSupport;
import ru.ixtenix.oleg.gsm.trinket.model.LogMessage;
import ru.ixtenix.oleg.gsm.trinket.model.Trinket;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;
import ru.yandex.yandexmapkit.MapController;
import ru.yandex.yandexmapkit.utils.GeoPoint;

@RunWith(RobolectricTestRunner.class)
public class CoordinatesTest {

    private MainActivity activity;

    /** Trinket 0 (Google map type 2, Yandex layer 1) has this incoming SMS in its log. */
    private void start(String sms) {
        Trinket trinket = new Trinket();
        trinket.setGoogleMapType(2);
        trinket.setYandexMapType(1);
        LogMessage message = new LogMessage(LogMessage.MessageType.INCOMING);
        message.setMessage(sms);
        TestSupport.agree();
        TestSupport.store(trinket);
        try (Realm r = GSMTrinket.openNamedRealm("trinket0.realm")) {
            // The message goes straight into the trinket's realm file before the activity starts,
            // so the trinket page lists it as row 0.
            r.executeTransaction(t -> t.insertOrUpdate(message));
        }
        activity = TestSupport.start().get();
    }

    /** Taps the log entry on the trinket's page, then the dialog's "go to map". */
    private CoordinatesFragment openCoordinates() {
        TrinketFragment page = TestSupport.page(activity);
        page.binding.secondList.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.settle();
        LogMessageDialog dialog = (LogMessageDialog) page.getParentFragmentManager().findFragmentByTag("LogMessageDialog");
        // The dialog's cancelButton is the one that leads to the coordinates screen.
        dialog.binding.includedLayout.cancelButton.performClick();
        TestSupport.settle();
        return (CoordinatesFragment) TestSupport.current(activity);
    }

    private static void assertShown(CoordinatesFragment screen, String lat, String lng) {
        assertEquals(lat, screen.binding.latDegreesInput.getText().toString());
        assertEquals(lng, screen.binding.lngDegreesInput.getText().toString());
    }

    @Test
    public void googleLinkOpensBothMapsWithAMarkerThere() {
        // An enabled package under this name in Robolectric's package manager lets the app see
        // Google Play services and open the Google map.
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        services.applicationInfo = new ApplicationInfo();
        services.applicationInfo.packageName = services.packageName;
        services.applicationInfo.enabled = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(services);
        start("Position: http://maps.google.com/maps?q=55.751244,37.618423 battery 80%");

        CoordinatesFragment coordinates = openCoordinates();
        assertShown(coordinates, "55.751244", "37.618423");
        coordinates.binding.googleButton.performClick();
        TestSupport.settle();
        MapFragment google = (MapFragment) TestSupport.current(activity);
        GoogleMap map = google.googleMap;
        // The stored map type 2 is applied when the map opens. Picking spinner position 1 then
        // gives type 3, which is written back to the trinket.
        assertEquals(2, map.getMapType());
        Spinner types = activity.binding.mapTypeSpinner;
        assertEquals(View.VISIBLE, types.getVisibility());
        // The toolbar keeps the primary colour while the spinner shows, and the spinner text must
        // differ from that colour to stay readable.
        assertEquals(activity.getColor(R.color.colorPrimary), ((ColorDrawable) activity.binding.toolbar.getBackground()).getColor());
        assertNotEquals(activity.getColor(R.color.colorPrimary), ((TextView) types.getSelectedView()).getCurrentTextColor());
        types.setSelection(1);
        TestSupport.settle();
        assertEquals(3, map.getMapType());
        assertEquals(3, google.trinket.getGoogleMapType());
        Marker marker = map.getMarkers().get(0);
        assertEquals(55.751244, marker.getPosition().latitude, 1e-9);
        assertEquals(37.618423, marker.getPosition().longitude, 1e-9);
        assertEquals(55.751244, map.getCameraPosition().target.latitude, 1e-9);

        activity.onBackPressed();
        TestSupport.settle();
        openCoordinates().binding.yandexButton.performClick();
        TestSupport.settle();
        YandexMapFragment yandexScreen = (YandexMapFragment) TestSupport.current(activity);
        MapController yandex = yandexScreen.binding.mapView.getMapController();
        // The stored Yandex layer 1 is the current layer; picking position 2 selects layer 2 and
        // saves 2.
        assertEquals(yandex.getListMapLayer().get(1), yandex.getCurrentMapLayer());
        types.setSelection(2);
        TestSupport.settle();
        assertEquals(yandex.getListMapLayer().get(2), yandex.getCurrentMapLayer());
        assertEquals(2, yandexScreen.trinket.getYandexMapType());
        GeoPoint point = yandex.getOverlayManager().getOverlays().get(0).getOverlayItems().get(0).getGeoPoint();
        assertEquals(55.751244, point.getLat(), 1e-9);
        assertEquals(37.618423, point.getLon(), 1e-9);
        assertEquals(37.618423, yandex.getMapCenter().getLon(), 1e-9);
    }

    /**
     * Opens the Yandex map from the given screen and returns the position of the first item in the
     * first overlay.
     */
    private GeoPoint yandexMarker(CoordinatesFragment screen) {
        screen.binding.yandexButton.performClick();
        TestSupport.settle();
        MapController yandex = ((YandexMapFragment) TestSupport.current(activity)).binding.mapView.getMapController();
        return yandex.getOverlayManager().getOverlays().get(0).getOverlayItems().get(0).getGeoPoint();
    }

    @Test
    public void southWestRmcSentenceInDmsWithoutPlayServicesGoesToYandex() {
        // The RMC fields are degrees and minutes. 3751.65 S is 37 + 51.65 / 60 = 37.860833,
        // negated for south, and 14507.36 W is 145 + 7.36 / 60 = 145.122667, negated for west.
        start("$GPRMC,081836,A,3751.65,S,14507.36,W,000.0,360.0,130998,011.3,E*62");
        CoordinatesFragment coordinates = openCoordinates();
        assertShown(coordinates, "-37.860833", "-145.122667");
        // Format position 2 shows whole degrees and whole minutes, so 51.65 minutes shows as "51"
        // and 7.36 as "7"; the choice is saved in the trinket.
        coordinates.binding.formatSpinner.setSelection(2);
        TestSupport.settle();
        assertEquals(2, coordinates.trinket.getGPSCoordinatesFormat());
        assertShown(coordinates, "-37", "-145");
        assertEquals("51", coordinates.binding.latMinutesInput.getText().toString());
        assertEquals("7", coordinates.binding.lngMinutesInput.getText().toString());
        EditText minutes = coordinates.binding.latMinutesInput;
        // The minutes field must be tall enough for one full text line plus its padding.
        assertTrue(minutes.getHeight() >= minutes.getPaddingTop() + minutes.getLineHeight() + minutes.getPaddingBottom());

        // Without Play services the Google button only shows an alert and the screen stays, while
        // the Yandex map still gets the full-precision point.
        coordinates.binding.googleButton.performClick();
        TestSupport.settle();
        assertTrue(TestSupport.current(activity) instanceof CoordinatesFragment);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        GeoPoint point = yandexMarker(coordinates);
        assertEquals(-37.860833, point.getLat(), 1e-6);
        assertEquals(-145.122667, point.getLon(), 1e-6);
    }

    /** A hemisphere word after a number is skipped; before the mend, the lone "n" threw out of onViewCreated. */
    @Test
    public void hemisphereWordsBetweenNumbersAreSkipped() {
        start("55.751244 n 37.618423 e");
        assertShown(openCoordinates(), "55.751244", "37.618423");
    }

    /** Just south of the equator the degrees field holds "-0", and the point stays south when read back. */
    @Test
    public void pointJustSouthOfTheEquatorKeepsItsSignInDms() {
        start("-0.5 -78.5");
        CoordinatesFragment coordinates = openCoordinates();
        coordinates.binding.formatSpinner.setSelection(2);
        TestSupport.settle();
        // The whole degrees of -0.5 would be 0 with no sign, so the minus is kept as text for the
        // latitude to stay south.
        assertShown(coordinates, "-0", "-78");
        assertEquals(-0.5, yandexMarker(coordinates).getLat(), 1e-6);
    }

    /** The library calls the screen's options-menu methods: its help entry alone replaces the trinkets screen's items. */
    @Test
    public void coordinatesScreenShowsOnlyItsHelpMenu() {
        start("Alarm! Door open");
        openCoordinates();
        // Exactly one toolbar item remains, and it is the help entry, which opens the
        // InformationDialog.
        assertEquals(1, activity.binding.toolbar.getMenu().size());
        assertTrue(TestSupport.menu(activity, R.id.menu_help));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("InformationDialog"));
    }

    @Test
    public void textWithoutCoordinatesShowsZerosAndATypedSouthPointIsMapped() {
        start("Alarm! Door open");
        CoordinatesFragment coordinates = openCoordinates();
        // With no numbers in the text, both fields show 0.
        assertShown(coordinates, "0", "0");
        coordinates.binding.latDegreesInput.setText("10.5");
        coordinates.binding.lngDegreesInput.setText("20.25");
        // Latitude spinner position 2 picks south, so the typed 10.5 becomes -10.5 on the map
        // while the longitude stays positive.
        coordinates.binding.latSpinner.setSelection(2);
        TestSupport.settle();
        GeoPoint point = yandexMarker(coordinates);
        assertEquals(-10.5, point.getLat(), 1e-9);
        assertEquals(20.25, point.getLon(), 1e-9);
    }
}

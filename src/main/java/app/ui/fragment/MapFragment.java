/*
 * Shows a Google MapView centred on coordinates passed in the arguments, with a marker describing
 * the place. onViewCreated wires the map-type spinner from the MainActivity toolbar, creates the
 * MapView and requests the map asynchronously. onMapReady then stores googleMap and
 * cameraPosition, moves the camera, reverse-geocodes the point and refreshes the options menu. The
 * menu code reads those two fields, so the location item stays hidden until onMapReady has run.
 * The fragment's lifecycle callbacks are forwarded one by one to the MapView, which needs them to
 * work.
 */
package app.ui.fragment;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.databinding.GoogleMapFragmentBinding;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

public class MapFragment extends BaseBindingFragment<GoogleMapFragmentBinding> implements OnMapReadyCallback {

    /**
     * Home view for the location menu item; null until onMapReady builds it.
     */
    public CameraPosition cameraPosition;
    /**
     * Set once in onMapReady and read by the menu code.
     */
    public GoogleMap googleMap;
    /**
     * Belongs to the activity toolbar, not to this fragment; it stays null when the host is not
     * MainActivity, and then the show and hide steps are skipped.
     */
    public Spinner mapTypeSpinner;

    @Override
    public int getLayoutId() {
        return R.layout.fmt_google_maps;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            case (R.id.menu_location):
                GoogleMap map = googleMap;
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                // Throws if the map is not ready yet, a case the hidden menu item keeps from
                // arising.
                Objects.requireNonNull(map);
                Objects.requireNonNull(cameraUpdate, "CameraUpdate must not be null.");
                // Moves back to the cameraPosition saved in onMapReady().
                map.animateCamera(cameraUpdate);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {

        // The license item is always hidden on this screen.
        menu.findItem(R.id.menu_license).setVisible(false);
        // googleMap stays null until onMapReady() runs. The refreshOptionsMenu call at the end of
        // onMapReady() re-runs this to reveal the item.
        menu.findItem(R.id.menu_location).setVisible(googleMap != null); // Disable location menu until map is ready
    }

    @Override
    public void onStart() {
        super.onStart();

        // The MapView gets each lifecycle call right after the fragment's own.
        binding.mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();

        // While this fragment is resumed the toolbar spinner takes the place of the title, so the
        // title is blanked.
        if (mapTypeSpinner != null) {
            mapTypeSpinner.setVisibility(View.VISIBLE);
            Activity a = getActivity();
            if (a != null)
                a.setTitle("");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();

        // Hidden again so other screens that share the toolbar do not show the map-type choice.
        if (mapTypeSpinner != null)
            mapTypeSpinner.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up Map Type spinner
        if (getActivity() instanceof MainActivity) {
            mapTypeSpinner = ((MainActivity) getActivity()).binding.mapTypeSpinner;

            // Entries come from R.array.map_type, so their order has to match the position mapping
            // below.
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                    R.array.map_type,
                    R.layout.layout_toolbar_spinner_item);

            adapter.setDropDownViewResource(R.layout.layout_spinner_drop_down);

            mapTypeSpinner.setAdapter(adapter);
            int mapType = trinket.getGoogleMapType();
            // Maps the stored map type to a spinner position: 1 to 0, 3 to 1, 2 to 2 and 4 to 3;
            // any other value leaves the current selection unchanged.
            switch (mapType) {
                case 1:
                    mapTypeSpinner.setSelection(0);
                    break;
                case 3:
                    mapTypeSpinner.setSelection(1);
                    break;
                case 2:
                    mapTypeSpinner.setSelection(2);
                    break;
                case 4:
                    mapTypeSpinner.setSelection(3);
                    break;
                default:
                    break;
            }
            mapTypeSpinner.setOnItemSelectedListener(new MapTypeSelectedListener(this));
        }

        // Create the map view with relaxed thread policy
        MapView mapView = binding.mapView;
        Objects.requireNonNull(mapView);
        // StrictMode is relaxed to permitAll only for the onCreate call; the finally block
        // restores the previous policy even if onCreate throws.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
        try {
            mapView.onCreate(savedInstanceState);
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }

        // Set the onMapReady listener
        MapView asyncMapView = binding.mapView;
        Objects.requireNonNull(asyncMapView);
        // onMapReady() receives the map.
        asyncMapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(final GoogleMap map) {

        // Save reference to the map
        googleMap = map;

        // Initialize the map
        googleMap.setMapType(trinket.getGoogleMapType());
        googleMap.setBuildingsEnabled(true);

        // Enable UI settings
        UiSettings mapUiSettings;
        mapUiSettings = map.getUiSettings();
        Objects.requireNonNull(mapUiSettings);
        mapUiSettings.setZoomControlsEnabled(true);
        mapUiSettings.setCompassEnabled(true);
        mapUiSettings.setMapToolbarEnabled(true);
        mapUiSettings.setZoomGesturesEnabled(true);
        mapUiSettings.setScrollGesturesEnabled(true);
        mapUiSettings.setRotateGesturesEnabled(true);

        // Get coordinates from arguments
        double latitude = getArguments().getDouble("latitude");
        // Missing keys read as 0.0, so without arguments the map centres on latitude 0, longitude
        // 0.
        double longitude = getArguments().getDouble("longitude");
        float zoom = 14.0F;

        // Create a LatLng object for the current location
        LatLng latLng = new LatLng(latitude, longitude);

        // Show the current location on the map
        Objects.requireNonNull(latLng, "location must not be null.");
        // Zoom 14 with tilt 0 and bearing 0.
        cameraPosition = new CameraPosition(latLng, zoom, 0, 0);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        Objects.requireNonNull(cameraUpdate, "CameraUpdate must not be null.");
        // moveCamera jumps without animation, unlike the animateCamera used by the menu item.
        map.moveCamera(cameraUpdate);

        // Initialize geocoder
        String snippet;
        Geocoder geocoder;
        Activity a = getActivity();
        geocoder = new Geocoder(a);

        // Get address
        try {
            // Asks for at most one result; an empty list makes get(0) throw, and the catch below
            // handles that like any geocoder failure.
            List<Address> list = geocoder.getFromLocation(latitude, longitude, 1);

            String countryName = list.get(0).getCountryName();
            String locality = list.get(0).getLocality();
            String address = list.get(0).getAddressLine(0);

            // Gives "country, locality, first address line" from the single result.
            snippet = countryName + ", " + locality + ", " + address;
        } catch (Exception e) {
            // Failed to get address
            DecimalFormat dec = new DecimalFormat("###.#####");
            // The pattern keeps at most five decimals and drops trailing zeros: latitude
            // 55.7558261 prints as 55.75583 and longitude 37.6173 as 37.6173.
            snippet = getString(R.string.fragment_enter_coord_lat) + " " + dec.format(latitude) + "; " + getString(R.string.fragment_enter_coord_lng) + " " + dec.format(longitude);
        }

        // Add a marker to the current location in the map
        GoogleMap markerMap = googleMap;
        // The snippet is either the geocoded address or the coordinate fallback built above.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(getString(R.string.fragment_enter_coord_marker_title));
        markerOptions.snippet(snippet);
        BitmapDescriptor markerIcon;
        // Hue 240 is the blue default marker.
        markerIcon = BitmapDescriptorFactory.defaultMarker(240.0F);
        markerOptions.icon(markerIcon);
        Objects.requireNonNull(markerMap);
        Objects.requireNonNull(markerOptions, "MarkerOptions must not be null.");
        markerMap.addMarker(markerOptions);

        // Enable OptionsMenu
        refreshOptionsMenu();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Forwarded so the MapView can release memory along with the fragment.
        binding.mapView.onLowMemory();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.map_menu, menu);
    }

    @Override
    public void onDestroy() {

        binding.mapView.onDestroy();
        // The map view is torn down before the fragment's own onDestroy.
        super.onDestroy();
    }
}

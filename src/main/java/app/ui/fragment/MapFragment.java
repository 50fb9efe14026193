package app.ui.fragment;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.databinding.GoogleMapFragmentBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import g.c.b.b.h.a.v13;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

import ru.ixtenix.oleg.gsm.trinket.R;
import ru.ixtenix.oleg.gsm.trinket.ui.activity.MainActivity;

/**
 * Map screen for the coordinates passed in the arguments. It also owns the activity's toolbar
 * spinner, which it shows while resumed and hides on pause.
 */
public class MapFragment extends BaseBindingFragment<GoogleMapFragmentBinding> implements g.c.b.b.i.d_2 {

    public CameraPosition cameraPosition;
    public g.c.b.b.i.b googleMap;
    public Spinner mapTypeSpinner;

    @Override
    public int getLayoutId() {
        return R.layout.fmt_google_maps;
    }

    /**
     * The location item only appears after the map is delivered (see onPrepareOptionsMenu). By
     * then googleMap and cameraPosition are both set.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            case (R.id.menu_location):
                g.c.b.b.i.b map = googleMap;
                g.c.b.b.i.a cameraUpdate = v13.f(cameraPosition);
                Objects.requireNonNull(map);
                try {
                    g.c.b.b.d.a.k(cameraUpdate, "CameraUpdate must not be null.");
                    // Moves back to the cameraPosition saved in n(). A RemoteException is rethrown
                    // unchecked.
                    map.a.N1(cameraUpdate.a);
                    return true;
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
            default:
                return false;
        }
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {

        menu.findItem(R.id.menu_license).setVisible(false);
        // googleMap stays null until n() runs. The refreshOptionsMenu call at the end of n()
        // re-runs this to reveal the item.
        menu.findItem(R.id.menu_location).setVisible(googleMap != null); // Disable location menu until map is ready
    }

    @Override
    public void onStart() {
        super.onStart();

        g.c.b.b.f.a lifecycleHelper = binding.mapView.a_4;
        lifecycleHelper.c(null, new g.c.b.b.f.h_2(lifecycleHelper));
    }

    @Override
    public void onResume() {
        super.onResume();
        g.c.b.b.f.a lifecycleHelper = binding.mapView.a_4;
        lifecycleHelper.c(null, new g.c.b.b.f.g_2(lifecycleHelper));

        // The spinner exists only when the host is MainActivity. Its title is cleared while the
        // spinner is visible.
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
        g.c.b.b.i.m_2 lifecycleHelper = binding.mapView.a_4;
        g.c.b.b.i.l_2 mapDelegate = lifecycleHelper.a;
        if (mapDelegate != null) {
            try {
                mapDelegate.b.K0();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        } else {
            lifecycleHelper.b(4);
        }

        // The spinner is the activity's own view, so it must be hidden when this fragment leaves
        // the foreground.
        if (mapTypeSpinner != null)
            mapTypeSpinner.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up Map Type spinner
        if (getActivity() instanceof MainActivity) {
            mapTypeSpinner = ((MainActivity) getActivity()).binding.toolbarSpinner;

            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                    R.array.map_type,
                    R.layout.layout_toolbar_spinner_item);

            adapter.setDropDownViewResource(R.layout.layout_spinner_drop_down);

            mapTypeSpinner.setAdapter(adapter);
            int mapType = trinket.getGoogleMapType();
            // The stored map type is not the spinner position: 3 maps to position 1 and 2 to
            // position 2. Unknown types leave the current selection unchanged.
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
            // Attached after setSelection, so the initial selection is made before this listener
            // is set.
            mapTypeSpinner.setOnItemSelectedListener(new MapTypeSelectedListener(this));
        }

        // Create the map view with relaxed thread policy
        MapView mapView = binding.mapView;
        Objects.requireNonNull(mapView);
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        // The thread policy is relaxed only around the map view's creation step, which is passed
        // savedInstanceState.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
        try {
            g.c.b.b.f.a lifecycleHelper = mapView.a_4;
            lifecycleHelper.c(savedInstanceState, new g.c.b.b.f.e_2(lifecycleHelper, savedInstanceState));
            if (mapView.a_4.a == null) {
                g.c.b.b.f.a.a(mapView);
            }
        } finally {
            // Restored in finally, so the old policy returns even if creation throws.
            StrictMode.setThreadPolicy(threadPolicy);
        }

        // Set the onMapReady listener
        MapView asyncMapView = binding.mapView;
        Objects.requireNonNull(asyncMapView);
        g.c.b.b.d.a.f("getMapAsync() must be called on the main thread");
        g.c.b.b.d.a.k(this, "callback must not be null.");
        g.c.b.b.i.m_2 mapLifecycleHelper = asyncMapView.a_4;
        g.c.b.b.i.l_2 mapDelegate = mapLifecycleHelper.a;
        // With no delegate yet, this fragment is queued in the helper's list instead of being
        // registered directly. Either way, n() receives the map.
        if (mapDelegate != null) {
            try {
                mapDelegate.b.I(new g.c.b.b.i.k_2(this));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        } else {
            mapLifecycleHelper.i.add(this);
        }
    }

    /**
     * Receives the map registered in onViewCreated. It applies the stored map type, UI settings,
     * the camera and a marker, then reveals the location menu item.
     */
    @Override
    public void n(final g.c.b.b.i.b map) {

        // Save reference to the map
        googleMap = map;

        // Initialize the map
        googleMap.a(trinket.getGoogleMapType());
        try {
            googleMap.a.L(true);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // Enable UI settings
        g.c.b.b.i.g_2 mapUiSettings;
        try {
            // The UI settings wrapper is created once and cached in map.b. Later calls reuse it.
            if (map.b == null) {
                g.c.b.b.i.h.d_2 uiSettingsDelegate = map.a.s0();
                map.b = new g.c.b.b.i.g_2(uiSettingsDelegate);
            }
            mapUiSettings = map.b;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        Objects.requireNonNull(mapUiSettings);
        try {
            mapUiSettings.a.y0(true);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        try {
            mapUiSettings.a.h3(true);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        try {
            mapUiSettings.a.h1(true);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        try {
            mapUiSettings.a.o2(true);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        try {
            mapUiSettings.a.W2(true);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        try {
            mapUiSettings.a.q2(true);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // Get coordinates from arguments
        double latitude = getArguments().getDouble("latitude");
        double longitude = getArguments().getDouble("longitude");
        float zoom = 14.0F;

        // Create a LatLng object for the current location
        LatLng latLng = new LatLng(latitude, longitude);

        // Show the current location on the map
        g.c.b.b.d.a.k(latLng, "location must not be null.");
        // Zoom 14 with zero tilt and bearing. It is kept in a field so the location menu item can
        // return here.
        cameraPosition = new CameraPosition(latLng, zoom, 0, 0);
        g.c.b.b.i.a cameraUpdate = v13.f(cameraPosition);
        try {
            g.c.b.b.d.a.k(cameraUpdate, "CameraUpdate must not be null.");
            map.a.M1(cameraUpdate.a);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // Initialize geocoder
        String snippet;
        Geocoder geocoder;
        Activity a = getActivity();
        geocoder = new Geocoder(a);

        // Get address
        try {
            // An empty result makes get(0) throw. That exception is caught below and the
            // coordinate snippet is used instead.
            List<Address> list = geocoder.getFromLocation(latitude, longitude, 1);

            String countryName = list.get(0).getCountryName();
            String locality = list.get(0).getLocality();
            String address = list.get(0).getAddressLine(0);

            // String concatenation turns a missing country, locality or address line into the text
            // "null".
            snippet = countryName + ", " + locality + ", " + address;
        } catch (Exception e) {
            // Failed to get address
            DecimalFormat dec = new DecimalFormat("###.#####");
            snippet = getString(R.string.fragment_enter_coord_lat) + " " + dec.format(latitude) + "; " + getString(R.string.fragment_enter_coord_lng) + " " + dec.format(longitude);
        }

        // Add a marker to the current location in the map
        g.c.b.b.i.b markerMap = googleMap;
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.a_4 = latLng;
        markerOptions.b_3 = getString(R.string.fragment_enter_coord_marker_title);
        markerOptions.c = snippet;
        g.c.b.b.i.i.a markerIcon;
        try {
            g.c.b.b.h.g.f_2 descriptorFactory = v13.c;
            g.c.b.b.d.a.k(descriptorFactory, "IBitmapDescriptorFactory is not initialized");
            g.c.b.b.f.b iconWrapper = descriptorFactory.B0(240.0F);
            markerIcon = new g.c.b.b.i.i.a(iconWrapper);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        markerOptions.d = markerIcon;
        Objects.requireNonNull(markerMap);
        try {
            g.c.b.b.d.a.k(markerOptions, "MarkerOptions must not be null.");
            markerMap.a.Y2(markerOptions);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // Enable OptionsMenu
        refreshOptionsMenu();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Forwarded only when the map delegate exists; otherwise nothing happens.
        g.c.b.b.i.l_2 mapDelegate = binding.mapView.a_4.a;
        if (mapDelegate != null) {
            try {
                mapDelegate.b.onLowMemory();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.map_menu, menu);
    }

    @Override
    public void onDestroy() {

        g.c.b.b.i.m_2 lifecycleHelper = binding.mapView.a_4;
        g.c.b.b.i.l_2 mapDelegate = lifecycleHelper.a;
        if (mapDelegate != null) {
            try {
                mapDelegate.b.onDestroy();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        } else {
            lifecycleHelper.b(1);
        }
        // The map delegate is torn down before the fragment's own onDestroy.
        super.onDestroy();
    }
}

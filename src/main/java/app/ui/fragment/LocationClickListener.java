/*
 * Turns the coordinates typed into CoordinatesFragment into signed values and, when Google Play
 * services are available, replaces that screen with a MapFragment centred on them, carrying the
 * same realm name.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.GoogleApiAvailability;

import app.navigation.BaseActivity;

public final class LocationClickListener implements View.OnClickListener {
    public final CoordinatesFragment fragment;

    public LocationClickListener(CoordinatesFragment coordinatesFragment) {
        this.fragment = coordinatesFragment;
    }

    @Override
    public final void onClick(View view) {
        // The fields are overwritten from the inputs on every tap, even when the map does not
        // open.
        fragment.latitude = fragment.readLatitude();
        fragment.longitude = fragment.readLongitude();
        // Format index 2 flips the sign: a typed latitude 55.7 becomes -55.7.
        if (fragment.latFormatIndex == 2) {
            fragment.latitude = -fragment.latitude;
        }
        if (fragment.lngFormatIndex == 2) {
            fragment.longitude = -fragment.longitude;
        }
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        boolean servicesAvailable = true;
        int resultCode = availability.isGooglePlayServicesAvailable(fragment.getActivity());
        // Any nonzero result keeps the map closed. Only codes accepted by isUserResolvableError
        // also show a dialog, with request code 2404.
        if (resultCode != 0) {
            if (availability.isUserResolvableError(resultCode)) {
                availability.getErrorDialog(fragment.getActivity(), resultCode, 2404, null).show();
            }
            servicesAvailable = false;
        }
        if (servicesAvailable) {
            // The top back-stack entry of the parent manager is popped before the map is pushed.
            fragment.getParentFragmentManager().popBackStack();
            String realmName = fragment.getArguments().getString("realmName");
            // The map gets the signed values, read after any flip above.
            double latitude = fragment.latitude;
            double longitude = fragment.longitude;
            Fragment mapFragment = new MapFragment();
            Bundle arguments = mapFragment.getArguments();
            arguments.putString("realmName", realmName);
            arguments.putDouble("latitude", latitude);
            arguments.putDouble("longitude", longitude);
            FragmentActivity activity = fragment.getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showFragment(mapFragment, true);
            }
        }
    }
}

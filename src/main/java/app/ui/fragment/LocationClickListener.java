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
        CoordinatesFragment coordinatesFragment = this.fragment;
        coordinatesFragment.latitude = coordinatesFragment.readLatitude();
        coordinatesFragment.longitude = coordinatesFragment.readLongitude();
        // Format index 2 means the entered value is negated. For example, 12.5 becomes -12.5.
        // Latitude and longitude are checked separately.
        if (coordinatesFragment.latFormatIndex == 2) {
            coordinatesFragment.latitude = -coordinatesFragment.latitude;
        }
        if (coordinatesFragment.lngFormatIndex == 2) {
            coordinatesFragment.longitude = -coordinatesFragment.longitude;
        }
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        boolean servicesAvailable = true;
        int resultCode = availability.isGooglePlayServicesAvailable(coordinatesFragment.getActivity());
        // Any nonzero result keeps the map closed. Only codes accepted by isUserResolvableError
        // also show a dialog, with request code 2404.
        if (resultCode != 0) {
            if (availability.isUserResolvableError(resultCode)) {
                availability.getErrorDialog(coordinatesFragment.getActivity(), resultCode, 2404, null).show();
            }
            servicesAvailable = false;
        }
        if (servicesAvailable) {
            coordinatesFragment.getParentFragmentManager().popBackStack();
            String realmName = coordinatesFragment.getArguments().getString("realmName");
            double latitude = coordinatesFragment.latitude;
            double longitude = coordinatesFragment.longitude;
            // The map receives the realm name and the signed coordinates computed above.
            Fragment mapFragment = new MapFragment();
            Bundle arguments = mapFragment.getArguments();
            arguments.putString("realmName", realmName);
            arguments.putDouble("latitude", latitude);
            arguments.putDouble("longitude", longitude);
            FragmentActivity activity = coordinatesFragment.getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showFragment(mapFragment, true);
            }
        }
    }
}

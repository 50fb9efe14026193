package app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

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
        Object lock = g.c.b.b.e.c.c;
        g.c.b.b.e.c availability = g.c.b.b.e.c.d;
        boolean servicesAvailable = true;
        int resultCode = availability.d(coordinatesFragment.E());
        // Any nonzero result keeps the map closed. Only codes accepted by isUserRecoverableError
        // also show a dialog, with request code 2404.
        if (resultCode != 0) {
            if (g.c.b.b.e.e_2.isUserRecoverableError(resultCode)) {
                availability.f(coordinatesFragment.E(), resultCode, 2404, null).show();
            }
            servicesAvailable = false;
        }
        if (servicesAvailable) {
            coordinatesFragment.t.Y();
            String realmName = coordinatesFragment.h.getString("realmName");
            double latitude = coordinatesFragment.latitude;
            double longitude = coordinatesFragment.longitude;
            // The map receives the realm name and the signed coordinates computed above.
            Fragment mapFragment = new MapFragment();
            Bundle arguments = mapFragment.h;
            arguments.putString("realmName", realmName);
            arguments.putDouble("latitude", latitude);
            arguments.putDouble("longitude", longitude);
            f.o.b.n activity = coordinatesFragment.E();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showFragment(mapFragment, true);
            }
        }
    }
}

/*
 * Reads the coordinates typed into the owning coordinates fragment and flips the sign of each one
 * whose format index is 2. It stores the results back on that fragment and pops it off the parent
 * back stack. It then opens a YandexMapFragment carrying the realm name and the signed
 * coordinates, through showFragment only when the host activity is a BaseActivity.
 */
package app.ui.fragment;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.navigation.BaseActivity;

public final class MapOpenClickListener implements View.OnClickListener {

    public final CoordinatesFragment mapPicker;

    public MapOpenClickListener(CoordinatesFragment owner) {
        mapPicker = owner;
    }

    @Override
    public void onClick(View view) {
        mapPicker.latitude = mapPicker.readLatitude();
        mapPicker.longitude = mapPicker.readLongitude();

        // format index 2 stands for a negative coordinate
        if (mapPicker.latFormatIndex == 2) {
            // For example, a typed latitude of 55.75 with latFormatIndex 2 is stored as -55.75.
            mapPicker.latitude = -mapPicker.latitude;
        }
        if (mapPicker.lngFormatIndex == 2) {
            mapPicker.longitude = -mapPicker.longitude;
        }

        mapPicker.getParentFragmentManager().popBackStack();

        String realmName = mapPicker.getArguments().getString("realmName");
        double latitude = mapPicker.latitude;
        double longitude = mapPicker.longitude;
        Fragment fragment = new YandexMapFragment();
        fragment.getArguments().putString("realmName", realmName);
        fragment.getArguments().putDouble("latitude", latitude);
        fragment.getArguments().putDouble("longitude", longitude);

        Activity activity = mapPicker.getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showFragment(fragment, true);
        }
    }
}

/*
 * Keeps the map type of MapFragment in step with a spinner. A selection stores a map type number
 * on the trinket and, when the map already exists, applies the same number to it.
 */
package app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

public class MapTypeSelectedListener implements AdapterView.OnItemSelectedListener {

    public final MapFragment fragment;

    public MapTypeSelectedListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The spinner order differs from the stored numbers: positions 0, 1, 2 and 3 give 1, 3, 2
        // and 4, so position 1 stores 3. The trinket is updated even while googleMap is null, and
        // any other position changes nothing.
        switch (position) {
            case 0:
                fragment.trinket.setGoogleMapType(1);
                if (fragment.googleMap != null) {
                    fragment.googleMap.setMapType(1);
                }
                break;
            case 1:
                fragment.trinket.setGoogleMapType(3);
                if (fragment.googleMap != null) {
                    fragment.googleMap.setMapType(3);
                }
                break;
            case 2:
                fragment.trinket.setGoogleMapType(2);
                if (fragment.googleMap != null) {
                    fragment.googleMap.setMapType(2);
                }
                break;
            case 3:
                fragment.trinket.setGoogleMapType(4);
                if (fragment.googleMap != null) {
                    fragment.googleMap.setMapType(4);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}

// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps SDK). The real marker lives in
// the Google Play services map renderer (absent on the JVM); this one keeps where it was put.
package com.google.android.gms.maps.model;

/** A marker placed on a GoogleMap by addMarker. */
public final class Marker {

    private final LatLng position;

    /** Made by GoogleMap.addMarker only. */
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }
}

// Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Maps SDK). The real maps
// library needs the Google Play services app, which the JVM does not have; see MapView here.
package com.google.android.gms.maps;

/** Receives the GoogleMap of a MapView once it is ready (MapView.getMapAsync). */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

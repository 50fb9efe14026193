// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps SDK). The real one
// is a handle to an image inside the Google Play services map renderer, which the JVM does not
// have; the stand-in map draws no image, so this one holds nothing.
package com.google.android.gms.maps.model;

/** Image of a marker. */
public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}

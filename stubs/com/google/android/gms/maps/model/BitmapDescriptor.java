// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps SDK). The real one
// is a handle to an image inside the Google Play services map renderer, which the JVM does not
// have; here it only records the marker hue it was made for.
package com.google.android.gms.maps.model;

/** Image of a marker: the default marker tinted with a hue (degrees, 0..360). */
public final class BitmapDescriptor {

    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }

    @Override
    public String toString() {
        return "BitmapDescriptor{defaultMarker hue=" + hue + "}";
    }
}

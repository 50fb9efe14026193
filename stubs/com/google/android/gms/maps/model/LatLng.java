// Stand-in for com.google.android.gms.maps.model.LatLng (Google Maps SDK, play-services-maps).
// The maps library only works through the map renderer inside the Google Play services app, which
// does not exist on the JVM, so the app's map screen is built against this plain stand-in.
package com.google.android.gms.maps.model;

/**
 * A point on the earth. As in the maps API, latitude is clamped to [-90, 90] and longitude is
 * wrapped into [-180, 180).
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        if (-180.0 <= longitude && longitude < 180.0) {
            this.longitude = longitude;
        } else {
            this.longitude = ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        }
        this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
    }
}

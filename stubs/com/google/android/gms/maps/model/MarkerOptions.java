// Stand-in for com.google.android.gms.maps.model.MarkerOptions (Google Maps SDK). The real maps
// library needs the Google Play services app (absent on the JVM); this keeps the position the app
// sets so the marker it adds can be checked. Title, snippet and icon would only be drawn, and the
// stand-in map draws nothing.
package com.google.android.gms.maps.model;

/** Builder of a marker: position, title, snippet and icon. */
public final class MarkerOptions {

    private LatLng position;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}

// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps SDK). The real marker lives in
// the Google Play services map renderer (absent on the JVM); this one keeps what it was added with.
package com.google.android.gms.maps.model;

/** A marker placed on a GoogleMap by addMarker. */
public final class Marker {

    private final LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;

    /** Made by GoogleMap.addMarker only. */
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    @Override
    public String toString() {
        return "Marker{" + position + " title=" + title + " snippet=" + snippet
                + " icon=" + icon + "}";
    }
}

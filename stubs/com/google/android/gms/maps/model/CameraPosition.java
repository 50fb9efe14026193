// Stand-in for com.google.android.gms.maps.model.CameraPosition (Google Maps SDK). The real maps
// library needs the Google Play services app to draw anything, which the JVM does not have; this
// plain value class keeps the point the app's map screen looks at so the screen can be checked
// (zoom, tilt and bearing would only change the drawing, and the stand-in map draws nothing).
package com.google.android.gms.maps.model;

/** Where the camera looks: target point, zoom level, tilt and bearing (degrees). */
public final class CameraPosition {

    public final LatLng target;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        if (target == null) {
            throw new NullPointerException("camera target must not be null.");
        }
        this.target = target;
    }
}

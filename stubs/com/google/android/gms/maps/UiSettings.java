// Stand-in for com.google.android.gms.maps.UiSettings (Google Maps SDK). The real settings are
// forwarded to the Google Play services map renderer (absent on the JVM); the stand-in map draws
// no controls and takes no gestures, so there is nothing for them to switch.
package com.google.android.gms.maps;

/** The map's built-in controls and gestures. */
public final class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}

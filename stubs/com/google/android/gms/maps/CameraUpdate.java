// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps SDK). The real one wraps a
// command for the Google Play services map renderer, which the JVM does not have; this one holds
// the camera position it moves to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera move, made by CameraUpdateFactory and applied by GoogleMap.moveCamera/animateCamera. */
public final class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}

// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Maps SDK), which in the real
// library asks the Google Play services map renderer (absent on the JVM) for camera commands.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Makes CameraUpdate objects. */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** A move to the given camera position. */
    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        if (cameraPosition == null) {
            throw new NullPointerException("cameraPosition must not be null.");
        }
        return new CameraUpdate(cameraPosition);
    }
}

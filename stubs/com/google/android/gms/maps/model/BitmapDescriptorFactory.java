// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (Google Maps SDK), which
// in the real library asks the Google Play services map renderer (absent on the JVM) for images.
package com.google.android.gms.maps.model;

/** Makes marker images. */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** The default marker pin tinted with the given hue; hue must lie in [0, 360). */
    public static BitmapDescriptor defaultMarker(float hue) {
        if (hue < 0f || hue >= 360f) {
            throw new IllegalArgumentException("hue must be in [0, 360): " + hue);
        }
        return new BitmapDescriptor();
    }
}

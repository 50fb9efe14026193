// Stand-in for Yandex MapKit's "my location" overlay (not served by any package registry), the
// object OverlayManager.getMyLocation() returns. There is no location here, so switching it on or
// off changes nothing.
package ru.yandex.yandexmapkit.overlay;

import ru.yandex.yandexmapkit.MapController;

/** Shows the device's own position when enabled. */
public class MyLocationOverlay extends Overlay {

    public MyLocationOverlay(MapController mapController) {
        super(mapController);
    }

    public void setEnabled(boolean enabled) {
    }
}

// Stand-in for Yandex MapKit's "my location" overlay (not served by any package registry), the
// object OverlayManager.getMyLocation() returns; it can only be switched on or off here.
package ru.yandex.yandexmapkit.overlay;

import ru.yandex.yandexmapkit.MapController;

/** Shows the device's own position when enabled (the stand-in only keeps the switch). */
public class MyLocationOverlay extends Overlay {

    private boolean enabled = true;

    public MyLocationOverlay(MapController mapController) {
        super(mapController);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

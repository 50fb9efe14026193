// Stand-in for ru.yandex.yandexmapkit.OverlayManager (Yandex MapKit, not served by any package
// registry). Keeps the overlays added to the map, so the map screen's marker can be checked.
package ru.yandex.yandexmapkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.yandex.yandexmapkit.overlay.MyLocationOverlay;
import ru.yandex.yandexmapkit.overlay.Overlay;

/** The overlays of a map, plus its built-in "my location" overlay. */
public class OverlayManager {

    private final MyLocationOverlay myLocation;
    private final List<Overlay> overlays = new ArrayList<>();

    public OverlayManager(MapController mapController) {
        myLocation = new MyLocationOverlay(mapController);
    }

    public MyLocationOverlay getMyLocation() {
        return myLocation;
    }

    public void addOverlay(Overlay overlay) {
        if (!overlays.contains(overlay)) {
            overlays.add(overlay);
        }
    }

    /** The overlays added, in order (the "my location" overlay is not among them). */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }
}

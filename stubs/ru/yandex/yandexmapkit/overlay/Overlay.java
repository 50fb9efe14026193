// Stand-in for ru.yandex.yandexmapkit.overlay.Overlay (Yandex MapKit, not served by any package
// registry). A set of items (markers) shown over the map; this one keeps them and draws nothing.
package ru.yandex.yandexmapkit.overlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.yandex.yandexmapkit.MapController;

/** A group of overlay items of one map. */
public class Overlay {

    private final MapController mapController;
    private final List<OverlayItem> items = new ArrayList<>();

    public Overlay(MapController mapController) {
        this.mapController = mapController;
    }

    public void addOverlayItem(OverlayItem item) {
        items.add(item);
        mapController.notifyRepaint();
    }

    public List<OverlayItem> getOverlayItems() {
        return Collections.unmodifiableList(items);
    }
}

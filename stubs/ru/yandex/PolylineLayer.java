// Stand-in for a Yandex MapKit internal (not served by any package registry): the source of
// polylines that the committed MapKit file PolylineTileRenderer draws.
package ru.yandex;

import java.util.HashMap;
import java.util.Map;

import ru.yandex.yandexmapkit.MapController;
import ru.yandex.yandexmapkit.map.Tile;

/** Polylines by tile, their styles, and whether they are shown. */
public class PolylineLayer {

    private final MapController mapController;
    private final StyleCache styleCache = new StyleCache();
    private final Map<Long, PolylineTileData> tileData = new HashMap<>();
    private boolean visible = true;

    public PolylineLayer(MapController mapController) {
        this.mapController = mapController;
    }

    public MapController getMapController() {
        return mapController;
    }

    public StyleCache getStyleCache() {
        return styleCache;
    }

    public boolean isVisible() {
        return visible;
    }

    /** The polylines of the tile, or null when none. */
    public synchronized PolylineTileData getTileData(Tile tile) {
        return tileData.get(tile.getId());
    }
}

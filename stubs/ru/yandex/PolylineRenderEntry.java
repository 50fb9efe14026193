// Stand-in for a Yandex MapKit internal (not served by any package registry): what the committed
// MapKit file PolylineTileRenderer last drew on a tile (data version and zoom).
package ru.yandex;

import ru.yandex.yandexmapkit.map.TileRenderEntry;

/** A tile's record of the polyline renderer. */
public class PolylineRenderEntry extends TileRenderEntry {

    public int zoom;
    private int version = -1;

    public PolylineRenderEntry(PolylineTileRenderer renderer) {
        super(renderer);
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

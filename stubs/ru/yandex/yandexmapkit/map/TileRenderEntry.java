// Stand-in for a Yandex MapKit internal (not served by any package registry): the record a tile
// keeps for each TileRenderListener drawn on it (base of the committed PolylineRenderEntry's kind).
package ru.yandex.yandexmapkit.map;

/** A tile's record of one render listener. */
public class TileRenderEntry {

    public final TileRenderListener listener;

    public TileRenderEntry(TileRenderListener listener) {
        this.listener = listener;
    }
}

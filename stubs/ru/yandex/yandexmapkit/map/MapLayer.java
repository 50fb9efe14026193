// Stand-in for ru.yandex.yandexmapkit.map.MapLayer (Yandex MapKit, not served by any package
// registry). A layer the map can show (scheme, satellite, hybrid).
package ru.yandex.yandexmapkit.map;

/** One of the map's layers, by id. */
public class MapLayer {

    public final int layerId;

    public MapLayer(int layerId) {
        this.layerId = layerId;
    }
}

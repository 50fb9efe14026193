// Stand-in for ru.yandex.yandexmapkit.map.MapLayer (Yandex MapKit, not served by any package
// registry). A layer the map can show (scheme, satellite, hybrid).
package ru.yandex.yandexmapkit.map;

/** One of the map's layers: its id and name. */
public class MapLayer {

    public final int layerId;
    public final String name;

    public MapLayer(int layerId, String name) {
        this.layerId = layerId;
        this.name = name;
    }

    @Override
    public String toString() {
        return "MapLayer(" + layerId + ", " + name + ")";
    }
}

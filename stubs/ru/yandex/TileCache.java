// Stand-in for a Yandex MapKit internal (not served by any package registry): the tiles a
// TileProvider has made, kept in the committed MapKit hash set TileSet.
package ru.yandex;

import ru.yandex.yandexmapkit.map.Tile;
import ru.yandex.yandexmapkit.map.TileRenderListener;

/** Tiles by id. */
public class TileCache {

    private final TileSet tiles = new TileSet(256);

    public synchronized Tile get(long id) {
        return tiles.get(id);
    }

    public synchronized void put(Tile tile) {
        if (!tiles.contains(tile.getId())) {
            tiles.add(tile.getId(), tile);
        }
    }

    public synchronized void clear() {
        tiles.clear();
    }

    /** Takes the render listener off every cached tile. */
    public synchronized void removeListener(TileRenderListener listener) {
        for (Tile[] bucket : tiles.buckets) {
            if (bucket != null) {
                for (Tile tile : bucket) {
                    if (tile != null && tile.removeListener(listener)) {
                        tile.dirty = true;
                    }
                }
            }
        }
    }
}

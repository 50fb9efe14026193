// Stand-in for a Yandex MapKit internal (not served by any package registry): the tile source the
// committed MapKit file TiledSurface draws from. The stand-in makes and caches Tile objects and
// marks download requests, but downloads nothing (there is no tile server here).
package ru.yandex;

import android.os.SystemClock;

import ru.yandex.yandexmapkit.map.Tile;

/** Hands out tiles by position, zoom and layer. */
public class TileProvider {

    /** The tile shown where there is no map. */
    public final Tile noMapTile = new Tile(0, 0, 0, 0);

    private final TileCache cache = new TileCache();

    /** The cached tile, or a new one (added to the cache). */
    public synchronized Tile getTile(int tileX, int tileY, int zoom, int layerId) {
        Tile tile = cache.get(Tile.makeId(tileX, tileY, zoom, layerId));
        if (tile == null) {
            tile = new Tile(tileX, tileY, zoom, layerId);
            cache.put(tile);
        }
        return tile;
    }

    /** Asks for the tile's image once (marks it requested; there is no server to ask). */
    public synchronized void requestDownload(Tile tile) {
        if (tile.downloadState == 0) {
            tile.downloadState = 1;
        }
    }

    /** Would send the requests made since the last flush; there is no server to send them to. */
    public void flush() {
    }

    /** Notes that the tile was just shown, so it is kept longer. */
    public void markUsed(Tile tile) {
        tile.lastUsed = SystemClock.uptimeMillis();
    }

    public synchronized void clear() {
        cache.clear();
    }

    public TileCache getCache() {
        return cache;
    }
}

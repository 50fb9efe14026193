// Stand-in for a Yandex MapKit internal (not served by any package registry): something that draws
// over map tiles, such as the committed PolylineTileRenderer; TiledSurface keeps a list of them.
package ru.yandex.yandexmapkit.map;

import android.graphics.Canvas;

/** Draws its content over a tile's image. */
public interface TileRenderListener {

    /** The per-tile record of this listener (what it last drew there). */
    TileRenderEntry createEntry(Tile tile);

    /** Drawing order: lower first. */
    byte getPriority();

    boolean isVisible();

    /** Whether the tile must be drawn again for this listener. */
    boolean needsUpdate(Tile tile);

    /** Draws onto the tile's canvas; true when something was drawn. */
    boolean renderTile(Tile tile, Canvas canvas);
}

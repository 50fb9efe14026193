// Stand-in for a Yandex MapKit internal (not served by any package registry): the tile counters
// the committed MapKit file TiledSurface creates (it only makes and hands one out).
package ru.yandex;

/** Tile counters of one surface. */
public class TileStatistics {
}

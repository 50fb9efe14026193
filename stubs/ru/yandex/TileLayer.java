// Stand-in for a Yandex MapKit internal (not served by any package registry): element type of the
// layer pool of the committed MapKit file TiledSurface (only the type is used).
package ru.yandex;

/** One layer of data drawn into a tile. */
public class TileLayer {
}

// Stand-in for a Yandex MapKit internal (not served by any package registry): a point in world
// units (zoom-23 plane), used by the committed MapKit file TiledSurface.
package ru.yandex.yandexmapkit.utils;

/** A point of the world plane. */
public class Point {

    public long x;
    public long y;

    public Point() {
    }

    public Point(long x, long y) {
        this.x = x;
        this.y = y;
    }
}

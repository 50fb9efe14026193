// Stand-in for a Yandex MapKit internal (not served by any package registry): one polyline as the
// committed MapKit file PolylineTileRenderer reads it (coordinates in zoom-23 world units).
package ru.yandex;

/** A polyline: points, bounds, nesting level and style. */
public class PolylineData {
    /** Styles by delta zoom, filled in from StyleCache on first draw. */
    public PolylineStyle[] styles;
    public int styleId;
    public int styleType;
    public int minX;
    public int minY;
    public int maxX;
    public int maxY;
    public int level;
    /** x, y pairs. */
    public int[] points;
    /** Number of ints used in points (twice the number of points). */
    public int coordCount;
}

// Stand-in for a Yandex MapKit internal (not served by any package registry): the polylines that
// touch one tile, as the committed MapKit file PolylineTileRenderer reads them.
package ru.yandex;

/** Polylines of a tile, with the data version and the zoom they were made for. */
public class PolylineTileData {
    public int version;
    public int zoom;
    public int polylineCount;
    public PolylineData[] polylines;
}

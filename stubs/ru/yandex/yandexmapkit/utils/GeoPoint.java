// Stand-in for ru.yandex.yandexmapkit.utils.GeoPoint (Yandex MapKit, not served by any package
// registry). A plain latitude/longitude pair.
package ru.yandex.yandexmapkit.utils;

/** A point on the earth in degrees. */
public class GeoPoint {

    private final double lat;
    private final double lon;

    public GeoPoint(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}

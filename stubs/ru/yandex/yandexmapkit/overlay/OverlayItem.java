// Stand-in for ru.yandex.yandexmapkit.overlay.OverlayItem (Yandex MapKit, not served by any
// package registry). A marker at a point; the stand-in draws no image, so it keeps the point only.
package ru.yandex.yandexmapkit.overlay;

import android.graphics.drawable.Drawable;

import ru.yandex.yandexmapkit.utils.GeoPoint;

/** A marker image at a point of the map. */
public class OverlayItem {

    private final GeoPoint geoPoint;

    public OverlayItem(GeoPoint geoPoint, Drawable drawable) {
        this.geoPoint = geoPoint;
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }

    /** Vertical shift of the image in pixels, e.g. to put a pin's tip on the point. */
    public void setOffsetY(int offsetY) {
    }
}

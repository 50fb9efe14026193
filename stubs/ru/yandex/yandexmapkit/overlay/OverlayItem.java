// Stand-in for ru.yandex.yandexmapkit.overlay.OverlayItem (Yandex MapKit, not served by any
// package registry). A marker: a point, its image and the image's offset.
package ru.yandex.yandexmapkit.overlay;

import android.graphics.drawable.Drawable;

import ru.yandex.yandexmapkit.utils.GeoPoint;

/** A marker image at a point of the map. */
public class OverlayItem {

    private final GeoPoint geoPoint;
    private final Drawable drawable;
    private int offsetY;

    public OverlayItem(GeoPoint geoPoint, Drawable drawable) {
        this.geoPoint = geoPoint;
        this.drawable = drawable;
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    /** Vertical shift of the image in pixels, e.g. to put a pin's tip on the point. */
    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public int getOffsetY() {
        return offsetY;
    }
}

// Stand-in for a Yandex MapKit internal (not served by any package registry): a point in screen
// pixels, used by the committed MapKit file TiledSurface (rotation centre).
package ru.yandex.yandexmapkit.utils;

/** A point of the screen in pixels. */
public class ScreenPoint {

    private final float x;
    private final float y;

    public ScreenPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}

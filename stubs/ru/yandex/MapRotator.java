// Stand-in for a Yandex MapKit internal (not served by any package registry): the rotation of the
// map view, as the committed MapKit file TiledSurface uses it (MapController.getMapRotator()).
package ru.yandex;

import android.graphics.PointF;
import android.view.View;

import ru.yandex.yandexmapkit.utils.ScreenPoint;

/** Turns points by the map's angle around the centre of the view. */
public class MapRotator {

    private final View view;
    private float angle;
    private float cos = 1f;
    private float sin = 0f;
    private ScreenPoint center = new ScreenPoint(0f, 0f);

    public MapRotator(View view) {
        this.view = view;
    }

    /** Map angle in degrees, clockwise (nothing turns the map here, so it stays 0). */
    public synchronized float getAngle() {
        return angle;
    }

    /** Takes the view's current size and the angle into account. */
    public synchronized void update() {
        center = new ScreenPoint(view.getWidth() / 2f, view.getHeight() / 2f);
        double radians = Math.toRadians(angle);
        cos = (float) Math.cos(radians);
        sin = (float) Math.sin(radians);
    }

    public synchronized ScreenPoint getCenter() {
        return center;
    }

    /** The point turned by the angle around the view centre. */
    public synchronized PointF rotate(float x, float y) {
        return turn(x, y, center.getX(), center.getY(), cos, sin);
    }

    /** The point turned back (by minus the angle) around the view centre. */
    public synchronized PointF unrotate(float x, float y) {
        return turn(x, y, center.getX(), center.getY(), cos, -sin);
    }

    /** The point turned by the angle around (pivotX, pivotY). */
    public synchronized PointF rotateAround(float x, float y, float pivotX, float pivotY) {
        return turn(x, y, pivotX, pivotY, cos, sin);
    }

    private static PointF turn(float x, float y, float pivotX, float pivotY, float cos, float sin) {
        float dx = x - pivotX;
        float dy = y - pivotY;
        return new PointF(pivotX + dx * cos - dy * sin, pivotY + dx * sin + dy * cos);
    }
}

// Stand-in for Yandex MapKit's internal helper class (not served by any package registry), with
// the helpers the committed MapKit files TiledSurface and PolylineTileRenderer call. The one-letter
// names are the names those files call them by.
package ru.yandex.yandexmapkit.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import ru.yandex.yandexmapkit.map.Tile;

/** Small geometry and bitmap helpers of the tile code. */
public final class Utils {

    /** Deepest zoom of the tile grid; world coordinates are kept at this zoom. */
    private static final int MAX_ZOOM = 23;

    private Utils() {
    }

    /** Whether tile (x, y) exists at the zoom: 0 <= x, y < 2^zoom. */
    public static boolean isValidTile(int x, int y, int zoom) {
        if (zoom < 0 || zoom > MAX_ZOOM) {
            return false;
        }
        int count = 1 << zoom;
        return x >= 0 && y >= 0 && x < count && y < count;
    }

    /** A copy of the bitmap with its colours inverted (alpha kept), for night mode. */
    public static Bitmap invertColors(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix invert = new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(invert));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    /** Whether point (px, py) lies in the rectangle at (x, y) of size width x height. */
    public static boolean isPointInRect(int x, int y, int width, int height, int px, int py) {
        return px >= x && py >= y && px < x + width && py < y + height;
    }

    /** Whether the rectangle at (x, y) of size width x height overlaps the tile square. */
    public static boolean a(int x, int y, int width, int height) {
        int size = (int) (Tile.getSizeTile() * Tile.getFactorScaleTile());
        return x < size && y < size && x + width > 0 && y + height > 0;
    }

    /** The value rounded up to whole pixels. */
    public static int a(float value) {
        return (int) Math.ceil(value);
    }

    /** The absolute value. */
    public static int a(int value) {
        return value < 0 ? -value : value;
    }
}
